/*
 * Companion-object string constants: names of three color JSON files and three login type keys.
 */
package com.obtetro.velravia.marker.android.constant

class AppConfigConstant {
    companion object {
        val COLOR_JIMU_MUEN = "JimuMenuColor.json"

        val COLOR_BOARD = "BoardColor.json"

        val COLOR_PIN_DOU_MENU = "PindouMenuColor.json"

        val LOGIN_TYPE_WACHAT = "wachat"
        val LOGIN_TYPE_QQ = "qq"
        val LOGIN_TYPE_DOU_YIN = "douyin"
    }

}
