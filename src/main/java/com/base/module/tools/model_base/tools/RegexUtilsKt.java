package com.base.module.tools.model_base.tools;

import kotlin.text.Regex;

import org.jetbrains.annotations.Nullable;

public final class RegexUtilsKt {
    /**
     * Null and empty input return false before any pattern is built. Otherwise the result is
     * containsMatchIn on a Regex of '|'-joined alternatives, and a new Regex is compiled on every
     * call.
     */
    public static final boolean isMajorCity(@Nullable String str) {
        boolean isEmpty;
        if (str != null && str.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }
        if (isEmpty) {
            return false;
        }
        return new Regex("\u5317\u4eac\u5e02|\u4e0a\u6d77\u5e02|\u5357\u4eac\u5e02|\u676d\u5dde\u5e02|\u798f\u5dde\u5e02|\u53a6\u95e8\u5e02|\u9f99\u5ca9\u5e02|\u6b66\u6c49\u5e02|\u8944\u9633\u5e02|\u5341\u5830\u5e02|\u5e7f\u5dde\u5e02|\u6df1\u5733\u5e02|\u73e0\u6d77\u5e02|\u4e1c\u839e\u5e02|\u6210\u90fd\u5e02|\u77f3\u5bb6\u5e84\u5e02|\u9999\u6e2f").containsMatchIn(str);
    }
}
