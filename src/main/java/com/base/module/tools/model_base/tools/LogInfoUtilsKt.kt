package com.base.module.tools.model_base.tools

/**
 * 字符串日志打印，输出已关闭
 */
fun String.logString(tag: String = "") {
}
