/*
 * Classifies ARGB ints: near white means red, green and blue are each at least 250, exactly white
 * means each is 255, and transparent means alpha 0. The @JvmStatic methods are called statically,
 * while isWhiteOrTransparent and isExactlyWhite need INSTANCE.
 */
package com.obtetro.velravia.marker.pixelpaint.tools;

import android.graphics.Color;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class PixelColorFilter {
    public static final int WHITE_THRESHOLD = 250;
    @NotNull
    public static final PixelColorFilter INSTANCE = new PixelColorFilter();

    @JvmStatic
    public static final boolean isNearWhiteOrTransparent(int color) {
        return isNearWhite(color) || isTransparent(color);
    }

    @JvmStatic
    public static final boolean isNearWhite(int color) {
        // Alpha is not checked here, so a fully transparent 0x00FAFAFA also counts as near white.
        return Color.red(color) >= 250 && Color.green(color) >= 250 && Color.blue(color) >= 250;
    }

    @JvmStatic
    public static final boolean isTransparent(int color) {
        return Color.alpha(color) == 0;
    }

    public final boolean isWhiteOrTransparent(int color) {
        return isExactlyWhite(color) || isTransparent(color);
    }

    public final boolean isExactlyWhite(int color) {
        return Color.red(color) == 255 && Color.green(color) == 255 && Color.blue(color) == 255;
    }
}
