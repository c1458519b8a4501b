package com.obtetro.velravia.marker.module_common.spf

object SPFCommon: SPFDelegate() {
    /**
     * As an object, this single instance is shared by every caller.
     */
    override val sharedPreferencesName = "spf_common"

}
