/*
 * Derives a brush size from progress and replaces a color's alpha channel.
 */
package com.base.module.tools.model_base.tools;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

public final class ColorHelper {
    // Shrinks by 2 per step, never below 1.
    public static final int calcBrushSize(int progress) {
        // Example: progress 3 gives 2; progress 4 gives 0, clamped to 1.
        return Math.max(8 - (progress * 2), 1);
    }

    @ColorInt
    public static final int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
