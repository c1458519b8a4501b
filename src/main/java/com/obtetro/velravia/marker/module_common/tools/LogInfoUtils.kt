/*
 * Exposes printLogE as a JVM static method with an optional tag and a message.
 */
package com.obtetro.velravia.marker.module_common.tools

import kotlin.jvm.JvmStatic

object LogInfoUtils {

    @JvmStatic
    fun printLogE(tag: String="", msg:String) {
    }

}
