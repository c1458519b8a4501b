/*
 * Exposes error, warn, debug and info as Java-static calls with an optional tag that defaults to
 * empty; every body discards its message.
 */
package com.base.module.tools.model_base.tools

/**
 * 日志输出已关闭，各方法均为空实现
 */
object LogInfoUtils {

    @JvmStatic
    fun error(tag: String = "", msg: String) {
    }

    @JvmStatic
    fun warn(tag: String = "", msg: String) {
    }

    @JvmStatic
    fun debug(tag: String = "", msg: String) {
    }

    @JvmStatic
    fun info(tag: String = "", msg: String) {
    }
}
