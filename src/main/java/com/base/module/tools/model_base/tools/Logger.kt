package com.base.module.tools.model_base.tools

// The message is only built while logging is enabled; it is not written anywhere.
var enabled: Boolean = false

/**
 * The tag is ignored, and the message lambda runs only while enabled is true.
 */
inline fun debugLazy(tag: String, message: () -> String) {
    if (enabled) {
        message()
    }
}

inline fun infoLazy(tag: String, message: () -> String) {
    if (enabled) {
        message()
    }
}

inline fun warnLazy(tag: String, message: () -> String) {
    if (enabled) {
        message()
    }
}

inline fun errorLazy(tag: String, message: () -> String) {
    if (enabled) {
        message()
    }
}

/**
 * Log switch and entry points for the call sites. Like the functions above, it reads [enabled]
 * and writes nothing.
 */
object Logger {

    @get:JvmName("isEnabledValue")
    val isEnabled: Boolean
        get() = enabled

    fun isEnabled(): Boolean = enabled

    fun isDebug(): Boolean = enabled

    fun e(msg: String) {
    }

    fun log(tag: String, msg: String) {
    }

    fun logQuiet(tag: String, msg: String) {
    }

    inline fun d(message: () -> String) {
        if (enabled) {
            message()
        }
    }
}

fun isLogEnabled(): Boolean = enabled
