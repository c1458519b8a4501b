/*
 * Defines three level task states: unfinished, claimable, and finished once claimed.
 */
package com.obtetro.velravia.marker.android.bean.level;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntriesKt;

/**
 * 等级任务状态
 */
public enum LevelTaskStatus {
    /**
     * 未完成
     */
    UNFINISHED,

    /**
     * 待领取
     */
    CLAIMABLE,

    /**
     * 已完成（已领取）
     */
    FINISHED;

    /**
     * Built once from values(), which returns a new array on each call, so getEntries hands back
     * the same list every time.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<LevelTaskStatus> getEntries() {
        return $ENTRIES;
    }
}
