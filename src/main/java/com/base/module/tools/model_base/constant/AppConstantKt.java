/*
 * Holds the application name string that FileNameSuffix.appName re-exports as a constant.
 */
package com.base.module.tools.model_base.constant;

import org.jetbrains.annotations.NotNull;

public final class AppConstantKt {

    @NotNull
    public static final String appName = "AiTuBiZhi";
}
