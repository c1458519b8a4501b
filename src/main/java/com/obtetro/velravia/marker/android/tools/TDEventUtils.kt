/*
 * Sends analytics events (clicks, page-view begin and end, shows, tasks and user properties) to
 * QQSDKAnalytics and logs each payload. Most events come in three forms. The WithPage form
 * serializes a list of EventProperty into a JSONObject and keeps each value's own type. The
 * WithPageArgs form turns alternating key/value varargs into that list and drops the event when
 * the count is odd. The plain form builds the JSONObject straight from the varargs, turns each
 * value into a string and adds a projectid key. Every sending method catches any Throwable and
 * only logs it, so a tracking call never throws into its caller.
 */
package com.obtetro.velravia.marker.android.tools

import com.base.module.tools.model_base.tools.LogInfoUtils
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.logString
import com.qq.control.QQSDKAnalytics
import org.json.JSONArray
import org.json.JSONObject

object TDEventUtils {

    /**
     * Only the plain track* methods log under this tag; the WithPage methods and toEventProperties
     * log under their own literal tag.
     */
    const val LOG_TAG = "TDEventUtils"

    /**
     * 页面点击事件统计
     * @param page String
     * @param container String
     * @param eventCode String?
     * @param properties List<EventProperty>
     */
    fun trackClickWithPage(
        page: String,
        container: String,
        eventCode: String?,
        properties: List<EventProperty>
    ) {
        // Any Throwable from serialization or from the SDK is logged with the eventCode and
        // swallowed, so the click is simply lost.
        try {
            val jsonObject = properties.toJsonObject()
            // The SDK receives a string holding a JSON array with exactly one object, for example
            // [{"id":3}].
            val jsonArray = JSONArray().put(jsonObject)
            LogInfoUtils.warn(
                "think==event==",
                "click --> $page == $container == $eventCode == $jsonObject"
            )
            QQSDKAnalytics.instance()
                .logClickEventWithPage(page, container, eventCode, jsonArray.toString())
        } catch (e: Throwable) {
            "$eventCode error = ${e.message}".logString("think==event==")
        }
    }

    /**
     * 页面点击事件统计
     * @param page String
     * @param container String
     * @param eventCode String?
     * @param property Array<out Any>
     */
    fun trackClickWithPageArgs(
        page: String,
        container: String,
        eventCode: String?,
        vararg property: Any
    ) {
        // An odd vararg count gives null here, already logged by toEventProperties, so nothing is
        // sent rather than a partial event.
        val eventProperties = eventCode.toEventProperties(property) ?: return
        trackClickWithPage(page, container, eventCode, eventProperties)
    }

    fun trackClick(action: String, vararg property: Any) {
        try {
            // Keys and values alternate, so an odd count means a key has no value; the throw is
            // caught below and no event is sent.
            if (property.size % 2 != 0) {
                throw RuntimeException("property length must to be even, action = $action")
            }
            val jsonObject = JSONObject()
            // The array holds a reference to jsonObject, so the pairs added after this line still
            // appear when the array is turned into a string.
            val jsonArray =
                JSONArray().put(jsonObject)

            val length = property.size / 2
            for (i in 0 until length) {
                // Keys go through toString and values through string templates, so
                // trackClick("tap", "id", 3, "src", null) yields
                // {"id":"3","src":"null","projectid":…}; a repeated key keeps its last value.
                jsonObject.put(property[i * 2].toString(), "${property[i * 2 + 1]}")
            }
            // This is put after the caller's pairs, so a caller-supplied projectid key is
            // overwritten.
            jsonObject.put("projectid", "YOUR_PROJECT_ID")
            Logger.log(LOG_TAG, "click --> $action == $jsonObject")
            QQSDKAnalytics.instance().logClickEvent(action, jsonArray.toString())
        } catch (e: Throwable) {
            Logger.logQuiet(LOG_TAG, "click error --> ${e.message}")
        }
    }

    /**
     * 页面浏览开始统计
     * @param page String
     * @param properties List<EventProperty>
     */
    fun trackPageBeginWithPage(page: String, properties: List<EventProperty>) {
        try {
            // Unlike trackPageBegin, no projectid is added and the values keep their types.
            val jsonObject = properties.toJsonObject()
            val jsonArray = JSONArray().put(jsonObject)
            LogInfoUtils.warn("think==event==", "pvBegin --> $page == $jsonObject")
            QQSDKAnalytics.instance().logPageViewBeginEventWithPage(page, jsonArray.toString())
        } catch (e: Throwable) {
            ("error = ${e.message}").logString("think==event==")
        }
    }

    /**
     * 页面浏览开始统计
     * @param page String
     * @param property Array<out Any>
     */
    fun trackPageBeginWithPageArgs(page: String, vararg property: Any) {
        // A null receiver makes toEventProperties log its error without an event-code prefix.
        val eventProperties = null.toEventProperties(property) ?: return
        trackPageBeginWithPage(page, eventProperties)
    }

    fun trackPageBegin(action: String, vararg property: Any) {
        try {
            if (property.size % 2 != 0) {
                if (property.isNotEmpty()) {
                    throw RuntimeException("property length must to be even, action = $action")
                } else {
                    QQSDKAnalytics.instance().logPageViewBeginEvent(action, "")
                    return
                }
            }
            val jsonObject = JSONObject()
            val jsonArray =
                JSONArray().put(jsonObject)

            // With no varargs the size is 0, which is even, so the event is still sent with an
            // object holding only projectid.
            val length = property.size / 2
            for (i in 0 until length) {
                jsonObject.put(property[i * 2].toString(), "${property[i * 2 + 1]}")
            }
            jsonObject.put("projectid", "YOUR_PROJECT_ID")
            Logger.log(LOG_TAG, "pvBegin --> $action == $jsonObject")
            QQSDKAnalytics.instance().logPageViewBeginEvent(action, jsonArray.toString())
        } catch (e: Throwable) {
            Logger.logQuiet(LOG_TAG, "pvBegin error --> ${e.message}")
        }
    }

    /**
     * 页面浏览结束统计
     * @param page String
     * @param properties List<EventProperty>
     */
    fun trackPageEndWithPage(page: String, properties: List<EventProperty>) {
        try {
            val jsonObject = properties.toJsonObject()
            val jsonArray = JSONArray().put(jsonObject)
            LogInfoUtils.warn("think==event==", "PvEnd --> $page == $jsonObject")
            QQSDKAnalytics.instance().logPageViewEndEventWithPage(page, jsonArray.toString())
        } catch (e: Throwable) {
            ("error = ${e.message}").logString("think==event==")
        }
    }

    /**
     * 页面浏览结束统计
     * @param page String
     * @param property Array<out Any>
     */
    fun trackPageEndWithPageArgs(page: String, vararg property: Any) {
        // As with page begin, an odd vararg count drops the end event; callers that pair begin and
        // end calls can end up with a begin and no end.
        val eventProperties = null.toEventProperties(property) ?: return
        trackPageEndWithPage(page, eventProperties)
    }

    fun trackPageEnd(action: String, vararg property: Any) {
        try {
            if (property.size % 2 != 0) {
                if (property.isNotEmpty()) {
                    throw RuntimeException("property length must to be even, action = $action")
                } else {
                    QQSDKAnalytics.instance().logPageViewEndEvent(action, "")
                    return
                }
            }
            val jsonObject = JSONObject()
            val jsonArray =
                JSONArray().put(jsonObject)

            // Same pairing as trackPageBegin; three varargs throw, and zero send only projectid.
            val length = property.size / 2
            for (i in 0 until length) {
                jsonObject.put(property[i * 2].toString(), "${property[i * 2 + 1]}")
            }
            jsonObject.put("projectid", "YOUR_PROJECT_ID")
            Logger.log(LOG_TAG, "pvEnd --> $action == $jsonObject")
            QQSDKAnalytics.instance().logPageViewEndEvent(action, jsonArray.toString())
        } catch (e: Throwable) {
            Logger.logQuiet(LOG_TAG, "pvEnd error --> ${e.message}")
        }
    }

    /**
     * 页面内容曝光
     * @param page String
     * @param container String
     * @param eventCode String?
     * @param properties List<EventProperty>
     */
    fun trackShowWithPage(
        page: String,
        container: String,
        eventCode: String?,
        properties: List<EventProperty>
    ) {
        try {
            val jsonObject = properties.toJsonObject()
            val jsonArray = JSONArray().put(jsonObject)
            LogInfoUtils.warn(
                "think==event==",
                "show --> $page == $container == $eventCode == $jsonObject"
            )
            // eventCode may be null and is passed on to the SDK unchanged.
            QQSDKAnalytics.instance()
                .logShowEventWithPage(page, container, eventCode, jsonArray.toString())
        } catch (e: Throwable) {
            ("error = ${e.message}").logString("think==event==")
        }
    }

    /**
     * 页面内容曝光
     * @param page String
     * @param container String
     * @param eventCode String?
     * @param property Array<out Any>
     */
    fun trackShowWithPageArgs(
        page: String,
        container: String,
        eventCode: String?,
        vararg property: Any
    ) {
        // The eventCode doubles as the error-log prefix, so a failed show can be traced to its
        // code.
        val eventProperties = eventCode.toEventProperties(property) ?: return
        trackShowWithPage(page, container, eventCode, eventProperties)
    }

    fun trackShow(action: String, vararg property: Any) {
        try {
            // Unlike trackPageBegin, an empty call still goes through the pairing loop and sends
            // an object with only projectid.
            if (property.size % 2 != 0) {
                throw RuntimeException("property length must to be even, action = $action")
            }
            val jsonObject = JSONObject()
            val jsonArray =
                JSONArray().put(jsonObject)

            val length = property.size / 2
            for (i in 0 until length) {
                jsonObject.put(property[i * 2].toString(), "${property[i * 2 + 1]}")
            }
            jsonObject.put("projectid", "YOUR_PROJECT_ID")
            Logger.log(LOG_TAG, "show --> $action == $jsonObject")
            QQSDKAnalytics.instance().logShowEvent(action, jsonArray.toString())
        } catch (e: Throwable) {
            Logger.logQuiet(LOG_TAG, "show error --> ${e.message}")
        }
    }

    /**
     * 行为/事件统计
     * @param page String
     * @param container String
     * @param eventCode String?
     * @param properties List<EventProperty>
     */
    fun trackTaskWithPage(
        page: String,
        container: String,
        eventCode: String?,
        isbool: Boolean,
        properties: List<EventProperty>
    ) {
        try {
            val jsonObject = properties.toJsonObject()
            val jsonArray = JSONArray().put(jsonObject)
            LogInfoUtils.warn(
                "think==event==",
                "task --> $page == $container == $eventCode == $isbool == $jsonObject"
            )
            // isbool is forwarded unchanged, and it also appears in the warning log line above.
            QQSDKAnalytics.instance().logTaskEventWithPage(
                page,
                container,
                eventCode,
                isbool,
                jsonArray.toString()
            )
        } catch (e: Throwable) {
            ("error = ${e.message}").logString("think==event==")
        }
    }

    /**
     * 行为/事件统计
     * @param page String
     * @param container String
     * @param eventCode String?
     * @param property Array<out Any>
     */
    fun trackTaskWithPageArgs(
        page: String,
        container: String,
        eventCode: String?,
        isbool: Boolean,
        vararg property: Any
    ) {
        // isbool sits before the varargs, so it has to be given positionally; it is never read as
        // a key or value.
        val eventProperties = eventCode.toEventProperties(property) ?: return
        trackTaskWithPage(page, container, eventCode, isbool, eventProperties)
    }

    fun trackTask(action: String, vararg property: Any) {
        try {
            if (property.size % 2 != 0) {
                throw RuntimeException("property length must to be even, action = $action")
            }
            val jsonObject = JSONObject()
            val jsonArray = JSONArray().put(jsonObject)

            val length = property.size / 2
            // Pairs are read as (0,1), (2,3) and so on; with six varargs, length is 3 and indices
            // 0 to 5 are used.
            for (i in 0 until length) {
                jsonObject.put(property[i * 2].toString(), "${property[i * 2 + 1]}")
            }
            jsonObject.put("projectid", "YOUR_PROJECT_ID")
            Logger.log(LOG_TAG, "task --> $action == $jsonObject")
            QQSDKAnalytics.instance().logTaskEvent(action, jsonArray.toString())
        } catch (e: Throwable) {
            Logger.logQuiet(LOG_TAG, "task error --> ${e.message}")
        }
    }

    /**
     * 设置用户属性统计
     * @param properties List<EventProperty>
     */
    fun setUserProperties(properties: List<EventProperty>) {
        try {
            val jsonObject = properties.toJsonObject()
            LogInfoUtils.warn("think==event==", "user --> $jsonObject")
            // The JSONObject is passed as an object rather than as a one-element array string like
            // the event methods; false is forwarded unchanged.
            QQSDKAnalytics.instance().setUserProperty(jsonObject, false)
        } catch (e: Throwable) {
            ("error = ${e.message}").logString("think==event==")
        }
    }

    /**
     * 设置用户属性统计
     * @param property Array<out Any>
     */
    fun setUserPropertiesArgs(vararg property: Any) {
        // An odd vararg count leaves the user properties unchanged, because nothing is sent.
        val eventProperties = null.toEventProperties(property) ?: return
        setUserProperties(eventProperties)
    }

    // 将成对的 key/value 参数转为属性列表，接收者用作出错日志的前缀
    private fun String?.toEventProperties(s: Array<out Any>): List<EventProperty>? {
        // The receiver is only used as a prefix for the error log; it has no effect on the list
        // that is built.
        return try {
            if (s.size % 2 != 0) {
                throw IllegalArgumentException("property length must to be even")
            }
            val eventPropertyList = mutableListOf<EventProperty>()
            val length = s.size / 2
            for (i in 0 until length) {
                // Values are kept as given, not turned into strings; they are converted only when
                // toJsonObject puts them into JSON.
                eventPropertyList.add(EventProperty(s[i * 2].toString(), s[i * 2 + 1]))
            }
            return eventPropertyList
        } catch (e: Throwable) {
            (this?.let { "$it error = ${e.message}" } ?: ("error = ${e.message}")).logString("think==event==")
            // null tells every WithPageArgs caller to return without sending.
            null
        }
    }

    /**
     * Public factory so that callers can build the lists that the WithPage methods take.
     */
    fun toEventProperty(key: String, value: Any?) =
        EventProperty(key, value)

    private fun List<EventProperty>.toJsonObject(): JSONObject {
        val jsonObject = JSONObject()
        for (v in this) {
            // JSONObject.put replaces an earlier value for the same key, so the last duplicate
            // wins. On Android a null value removes the key, so EventProperty("a", null) leaves
            // "a" out. NaN or infinite numbers throw JSONException, which the calling track method
            // catches.
            jsonObject.put(v.getKey(), v.getValue())
        }
        return jsonObject
    }

    /**
     * Holds one key/value pair for the WithPage methods; equality and hashCode come from both
     * fields.
     */
    data class EventProperty(private val key: String, private val value: Any?) {
        /**
         * Java callers see these accessors as getEventKey() and getEventValue().
         */
        @JvmName("getEventKey")
        fun getKey() = key

        @JvmName("getEventValue")
        fun getValue() = value
    }
}
