package com.base.module.tools.model_base.tools

// Log entry points kept for the call sites; they write nothing.
object PixelArtLog {

    /**
     * Default tag for all four methods; an explicit null tag is accepted as well.
     */
    const val DEFAULT_TAG = "PixelArt"

    @JvmStatic
    fun logDebug(tag: String? = DEFAULT_TAG, msg: String) {
    }

    @JvmStatic
    fun logInfo(tag: String? = DEFAULT_TAG, msg: String?) {
    }

    @JvmStatic
    fun logWarn(tag: String? = DEFAULT_TAG, msg: String) {
    }

    @JvmStatic
    fun logError(tag: String? = DEFAULT_TAG, msg: String?) {
    }

}
