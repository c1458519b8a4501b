package com.obtetro.velravia.marker.android.bean

import session.UserSession

/**
 * userId is read from UserSession when the object is built and falls back to an empty string.
 * Every field stays mutable afterwards.
 */
data class BeanUploadParameter(
    var originalResourceId: String? = null,
    var code: String? = null,
    var resource: String = "",
    var thumbnail: String = "",
    var playModel: String = "",
    var status: Int = 1,
    var id: String? = null,
    var userId: String = UserSession.userId ?: "",
    var businessType: String = "velravia",
    var texture:String? = null,
    var templateMomentId: String? = null,
    var resourceId: String? = null,
    var resourceUrl: String? = null,
    var thumbnailResourceId: String? = null,
    var thumbnailUrl: String? = null,
    ) : BeanParameter() {
}
