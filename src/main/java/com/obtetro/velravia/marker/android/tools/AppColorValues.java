/*
 * Groups five int color constants, written as packed hexadecimal values, behind a shared INSTANCE
 * holder.
 */
package com.obtetro.velravia.marker.android.tools;

import org.jetbrains.annotations.NotNull;

public final class AppColorValues {

    @NotNull
    public static final AppColorValues INSTANCE = new AppColorValues();

    public static final int COLOR_1 = 0x1A000000;

    public static final int COLOR_2 = 0x3371E8;

    public static final int COLOR_3 = 0x1F1FE8;

    public static final int COLOR_4 = 0xACDF28;

    public static final int COLOR_5 = 0xFF939393;

}
