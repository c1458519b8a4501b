/*
 * Holds drawing-tool state: the selected tool, the stroke width and the eraser width, plus fixed
 * colour constants. The state lives in static fields, so the INSTANCE accessors and direct static
 * access read and write the same process-wide values.
 */
package com.obtetro.velravia.marker.android.tools;

import org.jetbrains.annotations.NotNull;

public final class ToolSettings {
    public static final int COLOR_TRANSLUCENT_BLACK = 436207616;
    public static final int COLOR_BLUE_RGB = 3371496;
    public static final int COLOR_DEEP_BLUE_RGB = 2039784;
    public static final int COLOR_LIME_RGB = 11329320;
    public static final int COLOR_GRAY = -7105645;
    public static final @NotNull ToolSettings INSTANCE = new ToolSettings();

    public final int getSelectedTool() {
        return selectedTool;
    }

    public final int getStrokeWidth() {
        return strokeWidth;
    }

    public final int getEraserWidth() {
        return eraserWidth;
    }

    public final void setSelectedTool(int tool) {
        selectedTool = tool;
    }

    public final void setStrokeWidth(int width) {
        strokeWidth = width;

    }

    public final void setEraserWidth(int width) {
        eraserWidth = width;
    }

    /**
     * Starts at -1 until setSelectedTool is called. Both widths start at 10.
     */
    public static int selectedTool = -1;
    public static int strokeWidth = 10;
    public static int eraserWidth = 10;
}
