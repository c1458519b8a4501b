/*
 * Holds one child comment's data as plain mutable fields: its text, ids, the user fields, a second
 * set of targetUser fields, like and unlike state, and several level values. Each getter returns
 * its field and each setter overwrites it with no check or conversion, so a value is only as valid
 * as whoever set it. Nullable strings start as null, numbers at 0 and booleans at false until set.
 * No method links one field to another, so related values, such as a level and its drawable id,
 * must be kept in step by the caller.
 */
package com.obtetro.velravia.marker.android.bean;

import org.jetbrains.annotations.Nullable;

public final class ChildComment {
    @Nullable
    private String comment;

    @Nullable
    private String commentId;

    /**
     * Defaults to 0 when never set; the class imposes no unit or range on it.
     */
    private long createTime;

    /**
     * Independent of commentLevel and targetUserLevel; nothing here derives one level from
     * another.
     */
    private int level;

    @Nullable
    private String momentId;

    /**
     * hasLike and hasUnlike are separate flags, so both may be true at once, and setting either
     * does not change likeCount or unlikeCount.
     */
    private boolean hasLike;

    private boolean hasUnlike;

    /**
     * A plain int that accepts any value, negatives included; nothing in this class increments or
     * decrements it.
     */
    private int likeCount;

    private int unlikeCount;

    /**
     * Changing level does not update this id, and changing this id does not update level, so
     * callers must set both.
     */
    private int levelDrawableResId;

    @Nullable
    private String picturesUrl;

    @Nullable
    private String projectId;

    @Nullable
    private String thumbnail;

    @Nullable
    private String userHeadImage;

    @Nullable
    private String userId;

    @Nullable
    private String userNickName;

    /**
     * The three targetUser fields describe a second user apart from userId, userNickName and
     * userHeadImage, and all stay null until set.
     */
    @Nullable
    private String targetUserHeadImage;

    @Nullable
    private String targetUserId;

    @Nullable
    private String targetUserNickName;

    private int commentLevel;

    /**
     * parentCommentId and rootCommentId are stored independently; nothing checks that they are set
     * together or that they differ.
     */
    @Nullable
    private String parentCommentId;

    @Nullable
    private String rootCommentId;

    private int targetUserLevel;

    /**
     * Paired with targetUserLevel only by callers; neither setter updates the other value.
     */
    private int targetUserLevelDrawableResId;

    @Nullable
    public final String getComment() {
        return this.comment;
    }

    @Nullable
    public final String getCommentId() {
        return this.commentId;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    public final int getLevel() {
        return this.level;
    }

    @Nullable
    public final String getMomentId() {
        return this.momentId;
    }

    public final boolean getHasLike() {
        return this.hasLike;
    }

    public final boolean getHasUnlike() {
        return this.hasUnlike;
    }

    public final int getLikeCount() {
        return this.likeCount;
    }

    public final int getUnlikeCount() {
        return this.unlikeCount;
    }

    public final int getLevelDrawableResId() {
        return this.levelDrawableResId;
    }

    @Nullable
    public final String getPicturesUrl() {
        return this.picturesUrl;
    }

    @Nullable
    public final String getProjectId() {
        return this.projectId;
    }

    @Nullable
    public final String getThumbnail() {
        return this.thumbnail;
    }

    @Nullable
    public final String getUserHeadImage() {
        return this.userHeadImage;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    @Nullable
    public final String getUserNickName() {
        return this.userNickName;
    }

    @Nullable
    public final String getTargetUserHeadImage() {
        return this.targetUserHeadImage;
    }

    @Nullable
    public final String getTargetUserId() {
        return this.targetUserId;
    }

    @Nullable
    public final String getTargetUserNickName() {
        return this.targetUserNickName;
    }

    public final int getCommentLevel() {
        return this.commentLevel;
    }

    @Nullable
    public final String getParentCommentId() {
        return this.parentCommentId;
    }

    @Nullable
    public final String getRootCommentId() {
        return this.rootCommentId;
    }

    public final int getTargetUserLevel() {
        return this.targetUserLevel;
    }

    public final int getTargetUserLevelDrawableResId() {
        return this.targetUserLevelDrawableResId;
    }

    /**
     * Every setter below stores its argument unchanged, null included, with no validation and no
     * notice to other code.
     */
    public final void setComment(@Nullable String comment) {
        this.comment = comment;
    }

    public final void setCommentId(@Nullable String commentId) {
        this.commentId = commentId;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setMomentId(@Nullable String momentId) {
        this.momentId = momentId;
    }

    public final void setHasLike(boolean hasLike) {
        this.hasLike = hasLike;
    }

    public final void setHasUnlike(boolean hasUnlike) {
        this.hasUnlike = hasUnlike;
    }

    public final void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public final void setUnlikeCount(int unlikeCount) {
        this.unlikeCount = unlikeCount;
    }

    public final void setLevelDrawableResId(int levelDrawableResId) {
        this.levelDrawableResId = levelDrawableResId;
    }

    public final void setPicturesUrl(@Nullable String picturesUrl) {
        this.picturesUrl = picturesUrl;
    }

    public final void setProjectId(@Nullable String projectId) {
        this.projectId = projectId;
    }

    public final void setThumbnail(@Nullable String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public final void setUserHeadImage(@Nullable String userHeadImage) {
        this.userHeadImage = userHeadImage;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    public final void setUserNickName(@Nullable String userNickName) {
        this.userNickName = userNickName;
    }

    public final void setTargetUserHeadImage(@Nullable String targetUserHeadImage) {
        this.targetUserHeadImage = targetUserHeadImage;
    }

    public final void setTargetUserId(@Nullable String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public final void setTargetUserNickName(@Nullable String targetUserNickName) {
        this.targetUserNickName = targetUserNickName;
    }

    public final void setCommentLevel(int commentLevel) {
        this.commentLevel = commentLevel;
    }

    public final void setParentCommentId(@Nullable String parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public final void setRootCommentId(@Nullable String rootCommentId) {
        this.rootCommentId = rootCommentId;
    }

    public final void setTargetUserLevel(int targetUserLevel) {
        this.targetUserLevel = targetUserLevel;
    }

    public final void setTargetUserLevelDrawableResId(int targetUserLevelDrawableResId) {
        this.targetUserLevelDrawableResId = targetUserLevelDrawableResId;
    }
}
