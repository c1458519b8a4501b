/*
 * Computes grid and pager sizes from the screen width, plus device-memory flags that decide
 * whether ads, the bottom Lottie and the template pager show. init fills the layout values and
 * then calls runMemoryInfo; until then every field keeps its default. Both methods wrap their work
 * in runCatching, so an exception is only logged, leaving fields set before it and defaults after
 * it.
 */
package com.base.module.tools.model_base

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import com.base.module.tools.model_base.tools.LogInfoUtils
import com.base.module.tools.model_base.tools.dpToPx
import com.base.module.tools.model_base.tools.dpToPxInt

object TemplateConfig {
    const val TAG = "TemplateConfig"

    var screenWidth = 0
        set(value) {
            field = value
        }
    var screenHeight = 0
        set(value) {
            field = value
        }

    var tablet : Boolean = false
    const val defaultScale = 1f

    var lowVersion: Boolean = false

    var showAds = false

    var showBottomLottie = true

    var showTemplatePager = true

    var gap = 0

    var pagerHeight = 100

    var spanCount = 2

    var templateItemWidth = 100
        set(value) {
            field = value
        }

    var heightRatio = 100f

    var templateMargin = 100
        set(value) {
            field = value
        }

    var templatePadding = 100
        set(value) {
            field = value
        }

    var templateNewWidth = 100
        set(value) {
            field = value
        }

    var templateNewHeight = 100
        set(value) {
            field = value
        }

    var bottomWidth = 0
        set(value) {
            field = value
        }
    var bottomHeight = 0
        set(value) {
            field = value
        }

    /**
     * These are 3 GiB and 4 GiB in bytes; the Long literal on the last factor keeps the product
     * from overflowing Int.
     */
    const val showAdsThreshold : Long = 3 * 1024 * 1024 * 1024L
    const val lowVersionThreshold : Long = 4 * 1024 * 1024 * 1024L

    fun init(context: Context) {
        runCatching {
            screenWidth = context.resources.displayMetrics.widthPixels
            screenHeight = context.resources.displayMetrics.heightPixels

            tablet = isTabletLayout(context)
            // Tablet layouts use three columns and phones two; every division below depends on
            // this count.
            spanCount = if (tablet) 3 else 2

            // Phone example: 1080 px, with 20dp and 14dp at 60 and 42 px, gives 1020 / 2 - 42 =
            // 468 px, which is also used as the width.
            templateNewHeight = if (tablet){
                ((screenWidth - 72f.dpToPx()) / spanCount - 24f.dpToPx()).toInt()
            }else{
                ((screenWidth - 20f.dpToPx()) / spanCount - 14f.dpToPx()).toInt()
            }

            // A float fraction of the width, 12% on tablets and 14% on phones; a 1080 px phone
            // gets 151.2.
            heightRatio = screenWidth * (if (tablet) 0.12f else 0.14f)

            templateNewWidth = templateNewHeight

            // The width less 51dp, halved with integer division; templateMargin reuses the same
            // value.
            templatePadding = (screenWidth - 51f.dpToPxInt()) / 2

            templateMargin = templatePadding

            bottomHeight = screenWidth - 100f.dpToPxInt()
            bottomWidth = bottomHeight

            LogInfoUtils.info(TAG, "dw = $screenWidth dh = $screenHeight " +
                    " templateSpanCount $spanCount " +
                    "templateNewWidth $templateNewWidth " +
                    "templateNewHeight = $templateNewHeight"
            )

            // Keeps a 356:110 aspect ratio on the width left after 58dp.
            pagerHeight = ((screenWidth - 58f.dpToPx()) / 356.0f * 110.0f).toInt()

            templateItemWidth = ((screenWidth - 54f.dpToPx()) / spanCount).toInt()

            runMemoryInfo(context)
        }.onFailure {
            LogInfoUtils.info(TAG, "TemplateConfig init onFail : ${it.message}")
        }
    }

    /**
     * Returns true for LARGE and also XLARGE, since the size bits are compared with >=.
     */
    fun isTabletLayout(context: Context): Boolean {
        val sScreenLayoutSizeMask = Configuration.SCREENLAYOUT_SIZE_MASK
        val sScreenLayoutSizeLarge = Configuration.SCREENLAYOUT_SIZE_LARGE
        return (context.resources.configuration.screenLayout and sScreenLayoutSizeMask) >= sScreenLayoutSizeLarge
    }

    fun runMemoryInfo(context: Context) {
        runCatching {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            val totalMemory = memoryInfo.totalMem
            val availableMemory = memoryInfo.availMem
            LogInfoUtils.info(TAG,"totalMemory : ${totalMemory / (1024 * 1024)} MB")
            LogInfoUtils.info(TAG,"availableMemory : ${availableMemory / (1024 * 1024)} MB")
            // This value is only logged and feeds no flag.
            val isLowMemory = memoryInfo.lowMemory

            // A device with between 3 and 4 GiB gets both lowVersion and showAds set to true.
            lowVersion = totalMemory <= lowVersionThreshold

            showAds = totalMemory > showAdsThreshold

            // These flags are only ever cleared here and never restored, so a later call cannot
            // turn them back on.
            if (lowVersion) {
                showBottomLottie = false
                showTemplatePager = false
            }

            LogInfoUtils.info(TAG, "LowMemory : $isLowMemory  lowVersion = ${lowVersion} " +
                    " totalMem = $totalMemory " +
                    " value = ${lowVersionThreshold}  showAds = $showAds"
            )
            LogInfoUtils.info(TAG, "showBottomLottie : $showBottomLottie  " +
                    "showTemplatePager : $showTemplatePager"
            )
        }.onFailure {
            LogInfoUtils.info(TAG, "TemplateConfig runMemoryInfo onFail : ${it.message}")
        }
    }

}
