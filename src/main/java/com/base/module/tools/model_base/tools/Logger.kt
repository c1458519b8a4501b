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
