/*
 * Shared-preferences delegate object bound to the preferences file named spf_common.
 */
package com.obtetro.velravia.marker.module_common.spf

import com.base.module.tools.model_base.spf.SPFDelegate

object SPFCommon: SPFDelegate() {
    override fun getPrefsName() = "spf_common"

}
