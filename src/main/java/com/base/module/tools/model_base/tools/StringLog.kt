package com.base.module.tools.model_base.tools

// Kept for the call sites; writes nothing.
fun String.logWithTag(tag: String = "") {
}
