/*
 * Holds shared string values: two mutable placeholder markers, six mutable single-letter keys and
 * two compile-time key constants.
 */
package com.base.module.tools.model_base.constant

object BaseConstant {
    var unsetValue = "noset"
    var uninitValue = "noinit"

    const val CHANNEL_NAME_KEY = "CHANNEL_NAME"
    const val ANIMATION_SPEED_KEY = "animation_speed"

    var keyA = "a"
    var keyD = "d"
    var keyB = "b"
    var keyC = "c"
    var keyE = "e"
    var keyF = "f"
}
