/*
 * Holds one top-level comment's data plus a list of child nodes to show beneath it. Most members
 * are plain getters and setters with no checks; getChildNode is the one with logic, turning a
 * positive subCommentCounts into a MoreComment placeholder when no children are loaded. The child
 * list is shared by reference: the getter returns the live list and the setter keeps the list it
 * is given, so later changes made by callers show up here.
 */
package com.obtetro.velravia.marker.android.bean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class MainComment {
    @Nullable
    private String comment;

    @Nullable
    private String commentId;

    private long createTime;

    private int level;

    @Nullable
    private String momentId;

    private boolean hasLike;

    private boolean hasUnlike;

    private int likeCount;

    private int unlikeCount;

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
     * Read by getChildNode to decide whether to add a MoreComment; it is never compared with the
     * list's actual size.
     */
    private int subCommentCounts;

    /**
     * 留言等级
     */
    private int commentLevel;

    /**
     * Typed as Object so the list can mix MoreComment placeholders with entries of other types; it
     * starts as an empty list.
     */
    @Nullable
    private List<Object> childNode = new ArrayList<>();

    /**
     * Never returns null, even after setChildNode(null), because a fresh empty list is created
     * first; reading it can also change state by inserting a placeholder.
     */
    @Nullable
    public final List<Object> getChildNode() {
        if (childNode == null) childNode = new ArrayList<>();
        // Only an empty list gets the placeholder, so it is added once: with subCommentCounts 3
        // the first call yields [MoreComment(3, 0)], and later calls see a non-empty list and add
        // nothing. A list that already has children, or a count of 0 or less, gets no placeholder.
        if (subCommentCounts > 0 && childNode != null && childNode.isEmpty()) {
            if (childNode != null) {
                childNode.add(new MoreComment(subCommentCounts, 0));
            }
        }
        return childNode;
    }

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

    public final int getSubCommentCounts() {
        return this.subCommentCounts;
    }

    public final int getCommentLevel() {
        return this.commentLevel;
    }

    /**
     * Keeps the given list itself, not a copy; null is allowed, and getChildNode replaces it with
     * a new empty list on its next call.
     */
    public final void setChildNode(@Nullable List<Object> childNode) {
        this.childNode = childNode;
    }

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

    /**
     * Changing the count after getChildNode has added a placeholder neither updates that
     * placeholder nor adds another, since the list is no longer empty.
     */
    public final void setSubCommentCounts(int subCommentCounts) {
        this.subCommentCounts = subCommentCounts;
    }

    public final void setCommentLevel(int commentLevel) {
        this.commentLevel = commentLevel;
    }
}
