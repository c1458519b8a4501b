/*
 * Lists five kinds of interaction with a user's posts and comments, as the constant comments
 * describe; getEntries returns them as one list.
 */
package com.obtetro.velravia.marker.android.bean.message2;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntriesKt;

/**
 * 消息互动类型
 */
public enum Message2InteractionType {
    /**
     * 点赞作品
     */
    LIKE_POST,

    /**
     * 点赞评论
     */
    LIKE_COMMENT,

    /**
     * 收藏作品
     */
    FAVORITE_POST,

    /**
     * 我的作品评论
     */
    COMMENT_POST,

    /**
     * 我的评论有人继续评论
     */
    REPLY_COMMENT;

    /**
     * Cached once, so every getEntries call reuses this list instead of copying values().
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<Message2InteractionType> getEntries() {
        return $ENTRIES;
    }
}
