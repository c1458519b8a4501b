/*
 * Holds the screen size and the derived square template and preview sizes in mutable companion
 * fields. All of them stay zero until init runs with a Context.
 */
package com.obtetro.velravia.marker.module_common.tools

import android.content.Context

class TemplateConfig {

    companion object {

        /**
         * 一屏的宽度
         */
        var dw = 0

        /**
         * 一屏的高度
         */
        var dh = 0


        /**
         * 模板尺寸，宽度等于高度
         */
        var templateHeight = 0
        var templateWidth = 0


        /**
         * 预览区域的尺寸
         */
        var previewDw = 0

        var previewDH = 0

        fun init(mContext: Context) {
            dw = mContext.resources.displayMetrics.widthPixels
            dh = mContext.resources.displayMetrics.heightPixels
            // Half the width left after 51 dp. At 1080 px and density 3 this is (1080 - 153) / 2 =
            // 463 px after integer division.
            templateHeight = (dw - DpUtils.dip2px(51f)) / 2
            templateWidth = templateHeight
            // The preview is square and 100 dp narrower than the screen, so at density 3 it is
            // 1080 - 300 = 780 px.
            previewDw = dw - DpUtils.dip2px(100f)
            previewDH = previewDw

        }


    }


}
