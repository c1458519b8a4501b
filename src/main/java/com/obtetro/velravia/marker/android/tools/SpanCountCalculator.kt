/*
 * Adds one grid column for tablet layouts in landscape, so a base of 3 becomes 4, while phones and
 * portrait keep the base count.
 */
package com.obtetro.velravia.marker.android.tools

import android.content.Context
import android.content.res.Configuration
import app.screen.TemplateConfig

object SpanCountCalculator {

    fun adjustSpanCount(
        context: Context,
        baseSpanCount: Int,
        orientation: Int = context.resources.configuration.orientation
    ): Int {
        // Zero or negative counts are returned unchanged.
        if (baseSpanCount <= 0) return baseSpanCount
        val isTablet = TemplateConfig.isTabletLayout(context)
        return if (isTablet && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            baseSpanCount + 1
        } else {
            baseSpanCount
        }
    }
}
