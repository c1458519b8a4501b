/*
 * Base class for the pixel-painting overlay views. It holds the draw-enabled flag, two matrices,
 * and the control and content info that subclasses read when drawing. bind swaps in new info and
 * calls the subclass's refresh, which recomputes the flag; recycle is the subclass's release hook.
 */
package com.obtetro.velravia.marker.pixelpaint.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.obtetro.velravia.marker.pixelpaint.bean.PixelControlInfo
import com.obtetro.velravia.marker.pixelpaint.bean.PixelResourceInfo

abstract class BasePixelView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * The JvmName annotations rename the property's accessors to loadingFlag. Without them, they
     * would clash with the hand-written isLoading() and setLoading() below, which have the default
     * accessors' JVM signatures.
     */
    @get:JvmName("loadingFlag") @set:JvmName("loadingFlag")
    var isLoading: Boolean = false

    // The layers call the flag in its Java accessor forms too.
    fun isLoading(): Boolean = isLoading
    fun setLoading(loading: Boolean) {
        isLoading = loading
    }
    /**
     * This returns the same flag as isLoading.
     */
    fun isReady(): Boolean = isLoading
    val mBitmapSize = 2048
    val mCanvasMatrix: Matrix = Matrix()
    val mZoomMatrix: Matrix = Matrix()

    var mControlInfo = PixelControlInfo()
    /**
     * mControlInfo is declared first, so it is already set when this initializer runs.
     */
    var mContentInfo = PixelResourceInfo(mControlInfo)

    abstract fun recycle()
    abstract fun refresh()

    /**
     * Each helper fills a new 9-value array from the matrix and returns one entry; the scale
     * entries equal the scale only when the matrix has no rotation or skew.
     */
    fun getScaleX(matrix: Matrix): Float {
        val p = FloatArray(9)
        matrix.getValues(p)
        return p[Matrix.MSCALE_X]
    }

    fun getScaleY(matrix: Matrix): Float {
        val p = FloatArray(9)
        matrix.getValues(p)
        return p[Matrix.MSCALE_Y]
    }

    fun getTranslateX(matrix: Matrix): Float {
        val p = FloatArray(9)
        matrix.getValues(p)
        return p[Matrix.MTRANS_X]
    }

    fun getTranslateY(matrix: Matrix): Float {
        val p = FloatArray(9)
        matrix.getValues(p)
        return p[Matrix.MTRANS_Y]
    }

    fun bind(contentInfo: PixelResourceInfo, controlInfo: PixelControlInfo) {
        mContentInfo = contentInfo
        mControlInfo = controlInfo
        refresh()
    }

    /**
     * This returns a new rect bounding the mapped corners and leaves the input rect unchanged.
     */
    fun mapToZoom(mRect: RectF): RectF {
        val dstRect = RectF()
        this.mZoomMatrix.mapRect(dstRect, mRect)
        return dstRect
    }
}
