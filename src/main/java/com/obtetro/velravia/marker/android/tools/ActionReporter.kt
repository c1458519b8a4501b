/*
 * Builds property lists for analytics events on the details page and passes them to EventTracker
 * with the page "details" and section "content". Most entry points fill a list with
 * addCommonParams first and then append keys for the specific action. reportOther builds its own
 * list instead. reportAction routes each known action name to reportDetails, which logs a click
 * event. reportOther logs a show event, and the two reply methods log task events. Every property
 * is created through createParam.
 */
package com.obtetro.velravia.marker.android.tools

import com.obtetro.velravia.marker.android.tools.EventTracker.EventProperty

object ActionReporter {
    /**
     * Appends to the caller's list in a fixed order: islogin, business_type, texture_type when it
     * applies, then moment_id. A velravia call adds four entries and any other business type adds
     * three.
     */
    fun addCommonParams(
        properties: MutableList<EventProperty>,
        businessType: String,
        textureType: String,
        momentId: String,
        loginStatus: Int
    ) {
        properties.add(createParam("islogin", loginStatus))
        properties.add(createParam("business_type", businessType))
        // texture_type is sent only for the "velravia" business type.
        if (businessType == "velravia") {
            properties.add(createParam("texture_type", textureType))
        }
        properties.add(createParam("moment_id", momentId))
    }

    /**
     * Each call starts a fresh list, so extras never carry over between events. extraParams go
     * after the common keys, and with the default empty list only the common keys are sent.
     */
    fun reportDetails(
        action: String,
        businessType: String,
        textureType: String,
        momentId: String,
        loginStatus: Int,
        extraParams: List<EventProperty> = emptyList(),
    ) {
        val properties = mutableListOf<EventProperty>()
        addCommonParams(
            properties,
            businessType,
            textureType,
            momentId,
            loginStatus
        )
        properties.addAll(extraParams)
        EventTracker.logClickWithPage(
            "details",
            "content",
            action,
            properties = properties
        )
    }

    /**
     * The optional arguments default to an empty string, so an action still sends its extra keys
     * when the caller omits them. For example, "like" without likeType sends like_type as an empty
     * string.
     */
    fun reportAction(
        action: String,
        businessType: String,
        textureType: String,
        momentId: String,
        loginStatus: Int,
        likeType: String = "",
        repaintType: String = "",
        repaintAble: String = "",
        option: String = "",
        bindNum: String = "",
        commentId: String = ""
    ) {
        // The when has no else branch, so an action name other than these seven logs nothing.
        // "menu" and "othermenu" send the same two extra keys.
        when (action) {
            "like" -> reportDetails(
                "like", businessType, textureType, momentId, loginStatus,
                listOf(
                    createParam("like_type", likeType),
                )
            )

            "profilephoto" -> reportDetails(
                "profilephoto", businessType, textureType, momentId, loginStatus,
                emptyList()
            )

            "repaint" -> reportDetails(
                "repaint", businessType, textureType, momentId, loginStatus,
                listOf(
                    createParam("repaint_type", repaintType),
                ),
            )

            "commentreply" -> reportDetails(
                "commentreply", businessType, textureType, momentId, loginStatus,
                listOf(
                    createParam("bind_num", bindNum),
                    createParam("comment_id", commentId),
                )
            )

            "reply" -> reportDetails(
                "reply", businessType, textureType, momentId, loginStatus,
                listOf(
                    createParam("bind_num", bindNum),
                )
            )

            "menu" -> reportDetails(
                "menu", businessType, textureType, momentId, loginStatus,
                listOf(
                    createParam("repaintable", repaintAble),
                    createParam("option", option),
                )
            )

            "othermenu" -> reportDetails(
                "othermenu", businessType, textureType, momentId, loginStatus,
                listOf(
                    createParam("repaintable", repaintAble),
                    createParam("option", option),
                )
            )
        }
    }

    /**
     * Logs a show event and does not use addCommonParams. Any businessType other than "velravia",
     * including null, is reported as "mixedbead" and sends no texture_type.
     */
    fun reportOther(
        businessType: String?,
        textureType: String,
        momentId: String,
        repaintAble: Boolean,
        loginStatus: Int
    ) {
        EventTracker.logShowWithPage(
            "details",
            "content",
            "other",
            properties = mutableListOf<EventProperty>().apply {
                add(createParam("islogin", loginStatus))
                if (businessType == "velravia") {
                    add(createParam("business_type", "velravia"))
                    add(createParam("texture_type", textureType))
                    add(createParam("moment_id", momentId))
                    // The Boolean is sent as the string "1" or "0".
                    add(createParam("repaintable", if (repaintAble) "1" else "0"))
                } else {
                    add(createParam("business_type", "mixedbead"))
                    add(createParam("moment_id", momentId))
                    add(createParam("repaintable", if (repaintAble) "1" else "0"))
                }
            }
        )
    }

    fun reportReply(
        businessType: String,
        textureType: String,
        momentId: String,
        commentId: String,
        loginStatus: Int
    ) {
        val properties = mutableListOf<EventProperty>()
        addCommonParams(
            properties,
            businessType,
            textureType,
            momentId,
            loginStatus
        )
        // bind_num is always "1" here, while reportAction passes the caller's bindNum through.
        properties.add(createParam("bind_num", "1"))
        properties.add(createParam("comment_id", commentId))
        EventTracker.logTaskWithPage(
            "details",
            "content",
            "replystatus",
            true,
            properties = properties
        )
    }

    fun reportCommentReply(
        businessType: String,
        textureType: String,
        momentId: String,
        parentCommentId: String,
        subCommentId: String,
        loginStatus: Int
    ) {
        val properties = mutableListOf<EventProperty>()
        addCommonParams(
            properties,
            businessType,
            textureType,
            momentId,
            loginStatus
        )
        properties.add(createParam("bind_num", "1"))
        // The parent comment goes under the same comment_id key that reportReply uses, and the
        // child goes under subcomment_id.
        properties.add(createParam("comment_id", parentCommentId))
        properties.add(createParam("subcomment_id", subCommentId))
        EventTracker.logTaskWithPage(
            "details",
            "content",
            "comreplystatus",
            true,
            properties = properties
        )
    }

    /**
     * Takes Any, so login status goes through as an Int while the other values go through as
     * strings. The call delegates directly to EventTracker.createProperty.
     */
    fun createParam(key: String, value: Any): EventProperty {
        return EventTracker.createProperty(key, value)
    }
}
