package com.base.module.tools.model_base.color.base;

/**
 * Paint settings handed to IColorEachListener.applyPaintInfo; no caller reads a member.
 */
public class BeanPaintInfo {
}
