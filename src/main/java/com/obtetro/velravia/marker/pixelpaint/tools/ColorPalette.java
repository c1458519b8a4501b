/*
 * Holds ARGB color constants as signed ints; INSTANCE is a stateless singleton with no methods.
 */
package com.obtetro.velravia.marker.pixelpaint.tools;

import org.jetbrains.annotations.NotNull;

public final class ColorPalette {
    public static final int LIGHT_GRAY = -1776412;
    public static final int LIGHT_SHADOW_COLOR = 436207616;
    @NotNull
    public static final ColorPalette INSTANCE = new ColorPalette();
    public static final int PALE_GRAY = -725015;
    public static final int SHADOW_COLOR = 855638016;
}
