package app.debug

import app.spf.SpfConfigBase

object DebugEnv : SpfConfigBase() {

    override fun getSpfName(): String = "pixel_debug_env"

    /**
     * Stored in the pixel_debug_env preferences file; an unset flag reads as false.
     */
    var useUserTestEnv: Boolean by booleanPref(false)

    var useResourceTestEnv: Boolean by booleanPref(false)

    /**
     * ApiUrls picks the debug hosts while either test environment is switched on.
     */
    fun isDebug(): Boolean = useUserTestEnv || useResourceTestEnv
}
