/*
 * Lists three paint modes and exposes them as an EnumEntries list built once from values(), in
 * declaration order.
 */
package com.base.module.tools.model_base.color.base;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntriesKt;

public enum PaintType {
    Painting,
    Eraser,
    Absorber;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PaintType> getEntries() {
        return $ENTRIES;
    }
}
