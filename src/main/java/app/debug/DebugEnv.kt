package app.debug

import app.spf.SpfConfigBase

object DebugEnv : SpfConfigBase() {

    override fun prefsName(): String = "pixel_debug_env"

    /**
     * Stored in the pixel_debug_env preferences file; an unset flag reads as false.
     */
    var useUserTestEnv: Boolean by booleanPref(false)

    var useResourceTestEnv: Boolean by booleanPref(false)
}
