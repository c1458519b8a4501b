/*
 * Holds one moment entry of a list in mutable properties: ids, text fields, publish time, audit
 * and business fields, the collect, like and comment counts with matching viewer flags, author
 * profile fields, copy and download flags, and width and height kept as strings.
 */
package com.obtetro.velravia.marker.android.bean.moment

/**
 * Every parameter has a default, so an instance can be built with no arguments; the generated
 * equals, hashCode and copy cover all properties, counts and flags included.
 */
data class BeanMomentListItem(
    var id: String = "",
    var userId: String = "",
    var productId: String = "",
    var thumbnail: String? = null,
    var topic: String? = null,
    var content: String? = null,
    var title: String? = null,


    var publishTime: Long = 0,
    var auditStatus: Int = 1,
    var businessType: String? = null,
    var hasCollect: Boolean = false,
    var collectCount: Int = 0,
    var hasLike: Boolean = false,
    var likeCount: Int = 0,
    var momentId: String? = null,
    var commentCount: Int = 0,

    var nickName: String? = null,
    var fullyName: String? = null,
    var headImgUrl: String? = null,

    var copyable: Boolean = false,
    var downloadable: Boolean = false,
    var wantCopy: Boolean = false,
    var requestCopyCount: Int = 0,

    var height: String? = null,
    var width: String? = null,
)
