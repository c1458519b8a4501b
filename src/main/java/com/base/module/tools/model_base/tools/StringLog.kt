package com.base.module.tools.model_base.tools

// Kept for the call sites; writes nothing.
fun String.logWithTag(tag: String = "") {
}

// The same call in its plain form, logWithTag(msg, tag).
@JvmName("logWithTagOf")
fun logWithTag(msg: String, tag: String) {
    msg.logWithTag(tag)
}
