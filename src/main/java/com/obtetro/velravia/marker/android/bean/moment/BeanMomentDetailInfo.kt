/*
 * Holds the full detail of one moment as a mutable data class: author names and avatar, media and
 * canvas sizes, counts for collects, likes, comments and copy requests, their matching flags, and
 * its topic list.
 */
package com.obtetro.velravia.marker.android.bean.moment

/**
 * Every property has a default, so Kotlin also emits a no-argument constructor. Ids default to
 * empty strings, counts and publishTime to zero, flags to false, topicList to an empty list and
 * the rest to null. Image and canvas sizes are strings, so callers must parse them before doing
 * arithmetic.
 */
data class BeanMomentDetailInfo(
        var id: String = "",
        var userId: String = "",
        var productId: String = "",
        var resource: String? = null,
        var thumbnail: String? = null,
        var topic: String? = null,
        var content: String? = null,
        var title: String? = null,
        var publishTime: Long = 0,
        var businessType: String? = null,
        var texture: String? = null,
        var hasCollect: Boolean = false,
        var collectCount: Int = 0,
        var hasLike: Boolean = false,
        var likeCount: Int = 0,
        var momentId: String? = null,
        var commentCount: Int = 0,
        var nickName: String? = null,
        var fullyName: String? = null,
        var headImgUrl: String? = null,
        var imageHeight: String? = null,
        var imageWidth: String? = null,
        var canvasWidth: String? = null,
        var canvasHeight: String? = null,
        var colorCardId: String? = null,
        var colorCardName: String? = null,
        var copyable: Boolean = false,
        var downloadable: Boolean = false,
        var wantCopy: Boolean = false,
        var requestCopyCount: Int = 0,
        var topicList: List<BeanMomentDetailTopic> = emptyList()
)
