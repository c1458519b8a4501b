/*
 * Groups fixed strings shared across the app: the qq, douyin and wechat channel names, the mobile
 * platform tag, the APP_KEY and CLIENT_UUID values, and the palette file name, which has no
 * directory part.
 */
package app.config;

import org.jetbrains.annotations.NotNull;

/**
 * Shared app-level constants.
 */
public final class AppConstants {
    @NotNull
    public static final String QQ_CHANNEL = "qq";
    @NotNull
    public static final String DOUYIN_CHANNEL = "douyin";
    @NotNull
    public static final String WECHAT_CHANNEL = "wechat";

    @NotNull
    public static final String MOBILE_PLATFORM = "mobile";

    @NotNull
    public static final String APP_KEY = "YOUR_APP_KEY";
    @NotNull
    public static final String CLIENT_UUID = "YOUR_CLIENT_UUID";
    @NotNull
    public static final String PALETTE_FILE = "PaletteColor.json";
    @NotNull
    public static final AppConstants INSTANCE = new AppConstants();
}
