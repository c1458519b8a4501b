/*
 * Loads configType.json from the app's assets once, on an IO coroutine in the app scope, into a
 * map nested three levels deep. The outer key is the file type. getConfigsForType then reads from
 * that map. Until parsing finishes, or if it fails, the map stays empty and lookups return null.
 */
package com.obtetro.velravia.marker.android.tools

import com.base.module.tools.model_base.tools.logWithTag
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obtetro.velravia.marker.android.ZApp
import com.obtetro.velravia.marker.android.bean.BeanEditConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.InputStreamReader
import java.util.concurrent.atomic.AtomicBoolean

object EditConfigUtils {
    /**
     * Parsed contents of configType.json, keyed by file type.
     */
    var configsByType: MutableMap<String, Map<String, Map<String, BeanEditConfig>>> = mutableMapOf()
    private val loaded = AtomicBoolean(false)

    fun loadConfigAsync() {
        // The flag flips before parsing starts, so only the first call launches work, and a failed
        // parse is not retried by later calls.
        if (!loaded.compareAndSet(false, true)) return
        ZApp.instance().scope.launch(Dispatchers.IO) {
            parseAssetsConfigJson()
        }
    }

    private fun parseAssetsConfigJson() {
        // Any failure is caught and only its message is logged, leaving the map as it was. This
        // covers a missing asset, bad JSON, or Gson returning null, which makes the !! throw.
        kotlin.runCatching {
            val assetManager = ZApp.instance().assets
            val input = assetManager.open("configType.json")
            val jsonStr = input.use { stream ->
                InputStreamReader(stream).use { it.readText() }
            }
            // The anonymous TypeToken subclass keeps the nested generic type at runtime, so Gson
            // builds maps of BeanEditConfig.
            val type = object : TypeToken<Map<String, Map<String, Map<String, BeanEditConfig>>>>() {}.type
            val configMap: Map<String, Map<String, Map<String, BeanEditConfig>>>? = Gson().fromJson(jsonStr, type)
            configsByType.putAll(configMap!!)
        }.onFailure {
            it.message?.logWithTag("Catch")
        }
    }

    fun getConfigsForType(fileType: String): Map<String, Map<String, BeanEditConfig>>? {
        // Returns null both before loading and when the type key is absent.
        if (configsByType.isEmpty()) return null
        return configsByType[fileType]
    }
}
