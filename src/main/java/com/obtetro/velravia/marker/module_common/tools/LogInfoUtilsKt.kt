@file:JvmName("LogInfoUtilsKt")

package com.obtetro.velravia.marker.module_common.tools

/**
 * From Java this is LogInfoUtilsKt.printLogE(msg, tag), and tag must be passed explicitly.
 */
fun String.printLogE(tag: String="") {
}

// The same call in its plain form, printLogE(msg, tag).
@JvmName("printLogEOf")
fun printLogE(msg: String, tag: String) {
    msg.printLogE(tag)
}
