/*
 * Builds analytics property lists for the "details" page and its "content" area, then sends them
 * through TDEventUtils. Clicks go from trackAction to sendDetailsEvent. trackReply and
 * trackCommentReply report reply results as task events, always with true. trackOtherAction
 * reports a show event. Each of these builds a fresh list, so no state is shared between calls.
 */
package com.obtetro.velravia.marker.android.tools

import com.obtetro.velravia.marker.android.tools.TDEventUtils.EventProperty

object WorkDetailsEventTracker {

    /**
     * Properties are added in a fixed order: islogin, business_type, texture_type (only for
     * "velravia"), then moment_id. Callers append extras after these.
     */
    private fun addCommonProperties(
        eventProperties: MutableList<EventProperty>,
        businessType: String,
        textureType: String,
        momentId: String,
        isLogin: Int,
    ) {
        // isLogin is passed on as an Int and is not turned into a string.
        eventProperties.add(createProperty("islogin", isLogin))
        eventProperties.add(createProperty("business_type", businessType))
        // The match is exact and case-sensitive. For any other type the texture_type key is left
        // out entirely, not sent empty.
        if (businessType == "velravia") {
            eventProperties.add(createProperty("texture_type", textureType))
        }
        eventProperties.add(createProperty("moment_id", momentId))
    }

    fun trackAction(
        action: String,
        businessType: String,
        textureType: String,
        momentId: String,
        isLogin: Int,
        likeType: String = "",
        repaintType: String = "",
        repaintAble: String = "",
        option: String = "",
        bindNum: String = "",
        commentId: String = "",
    ) {
        // Only seven action strings send anything, and any other action is silently dropped.
        // Arguments the chosen branch does not use are ignored. An unused default sends an empty
        // string, so "like" without likeType sends like_type "". "menu" and "othermenu" send the
        // same two extra keys, and "profilephoto" sends only the common ones.
        when (action) {
            "like" -> sendDetailsEvent(
                action = "like",
                businessType = businessType,
                textureType = textureType,
                momentId = momentId,
                isLogin = isLogin,
                extraProperties = listOf(createProperty("like_type", likeType)),
            )

            "repaint" -> sendDetailsEvent(
                action = "repaint",
                businessType = businessType,
                textureType = textureType,
                momentId = momentId,
                isLogin = isLogin,
                extraProperties = listOf(createProperty("repaint_type", repaintType)),
            )

            "othermenu" -> sendDetailsEvent(
                action = "othermenu",
                businessType = businessType,
                textureType = textureType,
                momentId = momentId,
                isLogin = isLogin,
                extraProperties = listOf(
                    createProperty("repaintable", repaintAble),
                    createProperty("option", option),
                ),
            )

            "menu" -> sendDetailsEvent(
                action = "menu",
                businessType = businessType,
                textureType = textureType,
                momentId = momentId,
                isLogin = isLogin,
                extraProperties = listOf(
                    createProperty("repaintable", repaintAble),
                    createProperty("option", option),
                ),
            )

            "reply" -> sendDetailsEvent(
                action = "reply",
                businessType = businessType,
                textureType = textureType,
                momentId = momentId,
                isLogin = isLogin,
                extraProperties = listOf(createProperty("bind_num", bindNum)),
            )

            "commentreply" -> sendDetailsEvent(
                action = "commentreply",
                businessType = businessType,
                textureType = textureType,
                momentId = momentId,
                isLogin = isLogin,
                extraProperties = listOf(
                    createProperty("bind_num", bindNum),
                    createProperty("comment_id", commentId),
                ),
            )

            "profilephoto" -> sendDetailsEvent(
                action = "profilephoto",
                businessType = businessType,
                textureType = textureType,
                momentId = momentId,
                isLogin = isLogin,
            )
        }
    }

    /**
     * The common properties always come first and the extras are appended after them. The action
     * string is passed to TDEventUtils.trackClickWithPage next to the fixed "details" and
     * "content".
     */
    private fun sendDetailsEvent(
        action: String,
        businessType: String,
        textureType: String,
        momentId: String,
        isLogin: Int,
        extraProperties: List<EventProperty> = emptyList(),
    ) {
        // A new list is made for each event, so one event's properties never reach another.
        val eventProperties = mutableListOf<EventProperty>()
        addCommonProperties(eventProperties, businessType, textureType, momentId, isLogin)
        eventProperties.addAll(extraProperties)
        TDEventUtils.trackClickWithPage("details", "content", action, eventProperties)
    }

    /**
     * Unlike trackAction("commentreply"), where the caller supplies bindNum, this sends bind_num
     * fixed at "1". It adds the parent id as comment_id and the child id as subcomment_id, all
     * under the task name "comreplystatus".
     */
    fun trackCommentReply(
        businessType: String,
        textureType: String,
        momentId: String,
        parentCommentId: String,
        subCommentId: String,
        isLogin: Int,
    ) {
        val eventProperties = mutableListOf<EventProperty>()
        addCommonProperties(eventProperties, businessType, textureType, momentId, isLogin)
        eventProperties.add(createProperty("bind_num", "1"))
        eventProperties.add(createProperty("comment_id", parentCommentId))
        eventProperties.add(createProperty("subcomment_id", subCommentId))
        TDEventUtils.trackTaskWithPage("details", "content", "comreplystatus", true, eventProperties)
    }

    /**
     * This has the same shape as trackCommentReply, without subcomment_id and under the task name
     * "replystatus".
     */
    fun trackReply(
        businessType: String,
        textureType: String,
        momentId: String,
        commentId: String,
        isLogin: Int,
    ) {
        val eventProperties = mutableListOf<EventProperty>()
        addCommonProperties(eventProperties, businessType, textureType, momentId, isLogin)
        eventProperties.add(createProperty("bind_num", "1"))
        eventProperties.add(createProperty("comment_id", commentId))
        TDEventUtils.trackTaskWithPage("details", "content", "replystatus", true, eventProperties)
    }

    /**
     * businessType may be null here, so the common helper is not used. Any value other than
     * "velravia", null included, is reported as "mixedbead".
     */
    fun trackOtherAction(
        businessType: String?,
        textureType: String,
        momentId: String,
        repaintable: Boolean,
        isLogin: Int,
    ) {
        val isVelravia = businessType == "velravia"
        val eventProperties = mutableListOf(
            createProperty("islogin", isLogin),
            createProperty("business_type", if (isVelravia) "velravia" else "mixedbead"),
        )
        if (isVelravia) {
            eventProperties.add(createProperty("texture_type", textureType))
        }
        eventProperties.add(createProperty("moment_id", momentId))
        // Here repaintable comes in as a Boolean and is sent as "1" or "0". trackAction instead
        // sends whatever string the caller passes.
        eventProperties.add(createProperty("repaintable", if (repaintable) "1" else "0"))
        TDEventUtils.trackShowWithPage("details", "content", "other", eventProperties)
    }

    /**
     * Values may be Int, String or null. Turning them into an EventProperty is left entirely to
     * TDEventUtils.toEventProperty.
     */
    private fun createProperty(key: String, value: Any?): EventProperty =
        TDEventUtils.toEventProperty(key, value)
}
