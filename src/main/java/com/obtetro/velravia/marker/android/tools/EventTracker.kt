/*
 * Builds analytics payloads from caller-supplied key/value data and hands them to QQSDKAnalytics
 * as click, page-view begin and end, show, task and user-property events. Callers pass either a
 * flat vararg of alternating keys and values or a list of EventProperty. The track*WithPage entry
 * points turn the vararg into that list with buildProperties. The log*WithPage methods then turn
 * the list into a JSONObject with toJsonObject, wrap it in a one-element JSONArray and send the
 * array's text. The plain track* methods skip EventProperty, stringify every key and value and add
 * a fixed projectid entry. Every send sits inside runCatching, so a bad payload or an SDK
 * exception is logged and the event is dropped rather than thrown to the caller.
 */
package com.obtetro.velravia.marker.android.tools

import com.base.module.tools.model_base.tools.DebugLog
import com.base.module.tools.model_base.tools.PixelArtLog
import com.base.module.tools.model_base.tools.logWithTag
import com.qq.control.QQSDKAnalytics
import org.json.JSONArray
import org.json.JSONObject

object EventTracker {

    /**
     * Tag for the log lines of the plain track* methods; the list-based paths log under a separate
     * literal tag instead.
     */
    const val TAG = "TDEventUtils"

    /**
     * One key/value pair of an event; the value keeps its own type until toJsonObject, unlike the
     * plain track* paths, which send everything as strings.
     */
    data class EventProperty(
        val key: String,
        val value: Any?
    )

    /**
     * Example: properties [("level", 3)] is sent as [{"level":3}]. On failure the logged message
     * is prefixed with element, which reads "null" when element is null.
     */
    fun logClickWithPage(page: String, container: String, element: String?, properties: List<EventProperty>) {
        runCatching {
            val jsonObject = toJsonObject(properties)
            val jsonArray = JSONArray().put(jsonObject)
            DebugLog.logError("think==event==", "click --> $page == $container == $element == $jsonObject")
            QQSDKAnalytics.instance().logClickEventWithPage(page, container, element, jsonArray.toString())
        }.onFailure { throwable ->
            "$element error = ${throwable.message}".logWithTag("think==event==")
        }
    }

    fun trackClickWithPage(page: String, container: String, element: String?, vararg property: Any) {
        // An odd-length vararg makes buildProperties return null, so nothing is sent; that helper
        // has already logged the error, prefixed with element.
        val properties = buildProperties(element, property) ?: return
        logClickWithPage(page, container, element, properties)
    }

    /**
     * Example: trackClick("tap", "slot", 2) sends [{"slot":"2","projectid":…}]; every key and
     * value goes through toString, so numbers and booleans arrive as text.
     */
    fun trackClick(action: String, vararg property: Any) {
        runCatching {
            // An odd count throws here, is caught by onFailure below and only logged, so nothing
            // reaches the SDK.
            if (property.size % 2 != 0) throw RuntimeException("property length must to be even, action = $action")

            val eventJson = JSONObject()
            val json = JSONArray()
            // The object is added before it is filled; the array holds that same object, so the
            // later puts still appear in json.toString().
            json.put(eventJson)
            for (i in 0 until property.size / 2) {
                eventJson.put(property[2 * i].toString(), property[2 * i + 1].toString())
            }
            // Put after the caller's pairs, so a caller key named projectid is overwritten by this
            // entry.
            eventJson.put("projectid", "YOUR_PROJECT_ID")
            PixelArtLog.logDebug(TAG, "click --> $action == $eventJson")
            QQSDKAnalytics.instance().logClickEvent(action, json.toString())
        }.onFailure { throwable ->
            PixelArtLog.logInfo(TAG, "click error --> ${throwable.message}")
        }
    }

    /**
     * Same wrapping as logClickWithPage, for the start of a page view, with no container or
     * element.
     */
    fun logPageViewBeginWithPage(page: String, properties: List<EventProperty>) {
        runCatching {
            val jsonObject = toJsonObject(properties)
            val jsonArray = JSONArray().put(jsonObject)
            DebugLog.logError("think==event==", "pvBegin --> $page == $jsonObject")
            QQSDKAnalytics.instance().logPageViewBeginEventWithPage(page, jsonArray.toString())
        }.onFailure { throwable ->
            "error = ${throwable.message}".logWithTag("think==event==")
        }
    }

    fun trackPageViewBeginWithPage(page: String, vararg property: Any) {
        // Passes null as the name, so an odd-length error is logged without a prefix.
        val properties = buildProperties(null, property) ?: return
        logPageViewBeginWithPage(page, properties)
    }

    fun trackPageViewBegin(action: String, vararg property: Any) {
        runCatching {
            when {
                // Zero is even, so an empty argument list also takes this branch and sends an
                // object holding only projectid.
                property.size % 2 == 0 -> {
                    val eventJson = JSONObject()
                    val json = JSONArray()
                    json.put(eventJson)
                    for (i in 0 until property.size / 2) {
                        eventJson.put(property[2 * i].toString(), property[2 * i + 1].toString())
                    }
                    eventJson.put("projectid", "YOUR_PROJECT_ID")
                    PixelArtLog.logDebug(TAG, "pvBegin --> $action == $eventJson")
                    QQSDKAnalytics.instance().logPageViewBeginEvent(action, json.toString())
                }

                // Reached only for odd counts; the exception is caught and logged by onFailure
                // below.
                property.isNotEmpty() -> throw RuntimeException("property length must to be even, action = $action")

                else -> QQSDKAnalytics.instance().logPageViewBeginEvent(action, "")
            }
        }.onFailure { throwable ->
            PixelArtLog.logInfo(TAG, "pvBegin error --> ${throwable.message}")
        }
    }

    fun logPageViewEndWithPage(page: String, properties: List<EventProperty>) {
        runCatching {
            val jsonObject = toJsonObject(properties)
            val jsonArray = JSONArray().put(jsonObject)
            DebugLog.logError("think==event==", "PvEnd --> $page == $jsonObject")
            QQSDKAnalytics.instance().logPageViewEndEventWithPage(page, jsonArray.toString())
        }.onFailure { throwable ->
            "error = ${throwable.message}".logWithTag("think==event==")
        }
    }

    fun trackPageViewEndWithPage(page: String, vararg property: Any) {
        val properties = buildProperties(null, property) ?: return
        logPageViewEndWithPage(page, properties)
    }

    /**
     * Same branching as trackPageViewBegin, sending to the page-view end call instead.
     */
    fun trackPageViewEnd(action: String, vararg property: Any) {
        runCatching {
            when {
                property.size % 2 == 0 -> {
                    val eventJson = JSONObject()
                    val json = JSONArray()
                    json.put(eventJson)
                    for (i in 0 until property.size / 2) {
                        eventJson.put(property[2 * i].toString(), property[2 * i + 1].toString())
                    }
                    eventJson.put("projectid", "YOUR_PROJECT_ID")
                    PixelArtLog.logDebug(TAG, "pvEnd --> $action == $eventJson")
                    QQSDKAnalytics.instance().logPageViewEndEvent(action, json.toString())
                }

                property.isNotEmpty() -> throw RuntimeException("property length must to be even, action = $action")

                else -> QQSDKAnalytics.instance().logPageViewEndEvent(action, "")
            }
        }.onFailure { throwable ->
            PixelArtLog.logInfo(TAG, "pvEnd error --> ${throwable.message}")
        }
    }

    fun logShowWithPage(page: String, container: String, element: String?, properties: List<EventProperty>) {
        runCatching {
            val jsonObject = toJsonObject(properties)
            val jsonArray = JSONArray().put(jsonObject)
            DebugLog.logError("think==event==", "show --> $page == $container == $element == $jsonObject")
            QQSDKAnalytics.instance().logShowEventWithPage(page, container, element, jsonArray.toString())
        }.onFailure { throwable ->
            "error = ${throwable.message}".logWithTag("think==event==")
        }
    }

    fun trackShowWithPage(page: String, container: String, element: String?, vararg property: Any) {
        val properties = buildProperties(element, property) ?: return
        logShowWithPage(page, container, element, properties)
    }

    /**
     * Same checks and payload shape as trackClick, sent as a show event.
     */
    fun trackShow(action: String, vararg property: Any) {
        runCatching {
            if (property.size % 2 != 0) throw RuntimeException("property length must to be even, action = $action")

            val eventJson = JSONObject()
            val json = JSONArray()
            json.put(eventJson)
            for (i in 0 until property.size / 2) {
                eventJson.put(property[2 * i].toString(), property[2 * i + 1].toString())
            }
            eventJson.put("projectid", "YOUR_PROJECT_ID")
            PixelArtLog.logDebug(TAG, "show --> $action == $eventJson")
            QQSDKAnalytics.instance().logShowEvent(action, json.toString())
        }.onFailure { throwable ->
            PixelArtLog.logInfo(TAG, "show error --> ${throwable.message}")
        }
    }

    /**
     * flag is passed to the SDK unchanged and printed in the debug line; this method gives it no
     * other meaning.
     */
    fun logTaskWithPage(
        page: String,
        container: String,
        element: String?,
        flag: Boolean,
        properties: List<EventProperty>
    ) {
        runCatching {
            val jsonObject = toJsonObject(properties)
            val jsonArray = JSONArray().put(jsonObject)
            DebugLog.logError("think==event==", "task --> $page == $container == $element == $flag == $jsonObject")
            QQSDKAnalytics.instance().logTaskEventWithPage(page, container, element, flag, jsonArray.toString())
        }.onFailure { throwable ->
            "error = ${throwable.message}".logWithTag("think==event==")
        }
    }

    fun trackTaskWithPage(page: String, container: String, element: String?, flag: Boolean, vararg property: Any) {
        val properties = buildProperties(element, property) ?: return
        logTaskWithPage(page, container, element, flag, properties)
    }

    fun trackTask(action: String, vararg property: Any) {
        runCatching {
            if (property.size % 2 != 0) throw RuntimeException("property length must to be even, action = $action")

            val eventJson = JSONObject()
            val json = JSONArray()
            json.put(eventJson)
            for (i in 0 until property.size / 2) {
                eventJson.put(property[2 * i].toString(), property[2 * i + 1].toString())
            }
            eventJson.put("projectid", "YOUR_PROJECT_ID")
            PixelArtLog.logDebug(TAG, "task --> $action == $eventJson")
            QQSDKAnalytics.instance().logTaskEvent(action, json.toString())
        }.onFailure { throwable ->
            PixelArtLog.logInfo(TAG, "task error --> ${throwable.message}")
        }
    }

    /**
     * Unlike the event methods, the object is sent directly rather than wrapped in an array, and
     * setUserProperty always gets false as its second argument here.
     */
    fun logUserProperties(properties: List<EventProperty>) {
        runCatching {
            val jsonObject = toJsonObject(properties)
            DebugLog.logError("think==event==", "user --> $jsonObject")
            QQSDKAnalytics.instance().setUserProperty(jsonObject, false)
        }.onFailure { throwable ->
            "error = ${throwable.message}".logWithTag("think==event==")
        }
    }

    fun logUserPropertyPairs(vararg property: Any) {
        val properties = buildProperties(null, property) ?: return
        logUserProperties(properties)
    }

    fun createProperty(key: String, value: Any?): EventProperty = EventProperty(key, value)

    // Pairs alternating key/value arguments; returns null if the count is odd.
    fun buildProperties(name: String?, properties: Array<out Any>): List<EventProperty>? {
        return runCatching {
            if (properties.size % 2 != 0) throw IllegalArgumentException("property length must to be even")
            // Keys are stringified and values kept as they are: ["a", 1, "b", null] gives [("a",
            // 1), ("b", null)]. Any exception, not only the odd-count one, is logged and turned
            // into null by getOrNull.
            List(properties.size / 2) { index ->
                EventProperty(properties[2 * index].toString(), properties[2 * index + 1])
            }
        }.onFailure { throwable ->
            (if (name == null) {
                "error = ${throwable.message}"
            } else {
                "$name error = ${throwable.message}"
            }).logWithTag("think==event==")
        }.getOrNull()
    }

    fun toJsonObject(properties: List<EventProperty>): JSONObject {
        val jsonObject = JSONObject()
        // A later entry with the same key overwrites an earlier one, and a null value removes the
        // key instead of storing JSON null, so ("b", null) leaves no "b". A put that throws, such
        // as a non-finite double, is caught by the caller's runCatching.
        properties.forEach { property ->
            jsonObject.put(property.key, property.value)
        }
        return jsonObject
    }
}
