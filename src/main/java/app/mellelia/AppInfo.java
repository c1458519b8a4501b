/*
 * Holds the app name; FileNames.appName repeats the same literal separately.
 */
package app.mellelia;

import org.jetbrains.annotations.NotNull;

/**
 * 配置项
 */
public final class AppInfo {

    @NotNull
    public static final String appName = "AiTuBiZhi";

}
