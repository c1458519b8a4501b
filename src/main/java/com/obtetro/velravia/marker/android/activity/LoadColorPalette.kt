/*
 * Loads the colour palette configuration and turns its hex strings into Android colour ints,
 * grouped by key, on the IO dispatcher. A config file on disk is used when it exists. Otherwise
 * the bundled asset is read. The parsed bean is returned together with the converted map, so
 * callers keep both the raw entries and ready-to-use ints.
 */
package com.obtetro.velravia.marker.android.activity

import android.graphics.Color
import app.screen.BaseApplication
import com.google.gson.Gson
import com.obtetro.velravia.marker.pixelpaint.bean.BeanParseColor
import com.obtetro.velravia.marker.pixelpaint.extends_.ensureHashPrefix
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils
import java.io.File
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ActivityImageToResult.loadColorPalette(): Pair<BeanParseColor, Map<String, List<Int>>> =
    withContext(Dispatchers.IO) {
        val jsonPath = FileUtils.getColorJsonPath
        val configFile = File(jsonPath)
        // A file at the configured path takes priority over the asset copy shipped with the app.
        val parseColor = if (!configFile.exists()) {
            val string = BaseApplication.get().assets.open("velraviaColors_v1.json")
                .use { inputStream ->
                    InputStreamReader(inputStream).use { bufferReader ->
                        Gson().fromJson(bufferReader, BeanParseColor::class.java)
                    }
                }
            string
        } else {
            Gson().fromJson(configFile.readText(), BeanParseColor::class.java)
        }
        val colors = mutableMapOf<String, MutableList<Int>>()
        // Only velravia uses the pixel groups; every other business type uses pindou.
        val map = if (business == BusinessType.velravia)
            parseColor.pixel
        else parseColor.pindou

        // Each group keeps its key and the order of its entries, so index i in the int list
        // matches entry i in the bean. For example, a group "A" with ["FF0000", "00FF00"] becomes
        // "A" -> [0xFFFF0000, 0xFF00FF00] as signed ints.
        map.forEach {
            val itColors: MutableList<Int> = mutableListOf()
            it.value.forEach { beanColor ->
                itColors.add(Color.parseColor(beanColor.color?.ensureHashPrefix()))
            }
            colors[it.key] = itColors
        }
        return@withContext Pair(parseColor, colors)
    }
