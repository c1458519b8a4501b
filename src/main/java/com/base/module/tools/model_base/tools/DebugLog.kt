package com.base.module.tools.model_base.tools

// Log entry points kept for the call sites; they write nothing.
object DebugLog {
    @JvmStatic
    fun logDebug(tag: String = "", msg: String) {
    }

    @JvmStatic
    fun logInfo(tag: String = "", msg: String) {
    }

    @JvmStatic
    fun logWarn(tag: String = "", msg: String) {
    }

    @JvmStatic
    fun logError(tag: String = "", msg: String) {
    }
}
