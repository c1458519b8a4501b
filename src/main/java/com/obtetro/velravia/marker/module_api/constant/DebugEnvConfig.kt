package com.obtetro.velravia.marker.module_api.constant

import com.base.module.tools.model_base.spf.SPFDelegate

object DebugEnvConfig : SPFDelegate() {

    override fun getPrefsName(): String {
        return "pixel_debug_env"
    }
    /**
     * Both flags persist in the "pixel_debug_env" prefs file and read false until set.
     */
    // The setters' JVM names are moved off setUse…TestEnv, which the public functions below take.
    @set:JvmName("storeUseResourceTestEnv")
    private var useResourceTestEnv by boolProp(false)
    @set:JvmName("storeUseUserTestEnv")
    private var useUserTestEnv by boolProp(false)

    fun getUseResourceTestEnv2(): Boolean = useResourceTestEnv

    fun getUseUserTestEnv2(): Boolean = useUserTestEnv

    fun setUseResourceTestEnv(enabled: Boolean) {
        useResourceTestEnv = enabled
    }

    fun setUseUserTestEnv(enabled: Boolean) {
        useUserTestEnv = enabled
    }
}
