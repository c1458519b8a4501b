/*
 * Holds fixed string keys: a project identifier, a platform name, two home template codes and a
 * home banner code.
 */
package com.obtetro.velravia.marker.module_api.constant

class AppConstant {
    companion object {
        const val PAINT_LY_PROJECT_ID = "1549315767652646913"
        const val PAINT_LY_PLATFORM = "android"
        const val HOME_BLOCK_TEMPLATE = "home_hot_block_template"
        const val HOME_PIN_DOU_TEMPLATE = "home_hot_pindou_template"
        const val HOME_BANNER_CODE = "home_banner"
    }
}
