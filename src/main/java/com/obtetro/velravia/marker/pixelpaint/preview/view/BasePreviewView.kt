/*
 * Holds the PreviewControl and PreviewResource pair that a preview layer draws from;
 * setPreviewData swaps both in, then asks the subclass to redraw through refreshPreview.
 */
package com.obtetro.velravia.marker.pixelpaint.preview.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.preview.PreviewControl
import app.preview.PreviewResource

/**
 * 预览控件基础类
 *
 */
abstract class BasePreviewView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    // 基础定义
    /**
     * 布局控制参数
     */
    var mControl: PreviewControl = PreviewControl()

    /**
     * 预览参数
     */
    var mResource: PreviewResource = PreviewResource()


    /**
     * 绑定控制参数和预览参数
     */
    fun setPreviewData(mPreviewControl: PreviewControl, mPreviewResource: PreviewResource) {
        // Both references are replaced before refreshPreview runs, so the subclass redraws against
        // the new pair.
        mControl = mPreviewControl
        mResource = mPreviewResource
        refreshPreview()
    }

    abstract fun refreshPreview()

}
