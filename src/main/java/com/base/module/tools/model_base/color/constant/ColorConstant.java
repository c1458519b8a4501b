/*
 * String key constants, with a singleton instance, for block highlighting and paint-animation
 * control.
 */
package com.base.module.tools.model_base.color.constant;

import org.jetbrains.annotations.NotNull;

public final class ColorConstant {

    @NotNull
    public static final ColorConstant instance = new ColorConstant();

    @NotNull
    public static final  String highlightSelectBlock = "highlight_select_block";
    @NotNull
    public static final String paintAnimControl = "paint_anim_control"; // 动画控制
}
