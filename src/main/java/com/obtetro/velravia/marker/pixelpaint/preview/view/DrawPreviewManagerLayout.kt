/*
 * Hosts a stack of preview layers inflated from one layout and keeps a single PreviewControl and
 * PreviewResource that every layer is handed. initPreviewData stores a setup closure and runs it
 * only while the view has a positive size, either right away or later from onSizeChanged; the
 * closure loads the resource, fits the control, builds the gesture manager and gives the shared
 * pair to each layer. After setup, touches go to the gesture manager, whose callbacks resize
 * squares or select a color. The public update methods change the shared state, then invalidate or
 * refresh the layers that depend on it.
 */
package com.obtetro.velravia.marker.pixelpaint.preview.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import matrix.getScaleX
import app.preview.ColorIndexCache
import app.preview.PreviewControl
import app.preview.PreviewResource
import com.base.module.tools.model_base.tools.Logger
import com.obtetro.velravia.marker.pixelpaint.R
import com.obtetro.velravia.marker.pixelpaint.appInterface.IMatrixChangeListener
import com.obtetro.velravia.marker.pixelpaint.appInterface.IPreviewControlListener
import com.obtetro.velravia.marker.pixelpaint.appInterface.IPreviewResourceListener
import com.obtetro.velravia.marker.pixelpaint.bean.PixelRuntimeData
import com.obtetro.velravia.marker.pixelpaint.databinding.LayoutDrawPreviewBinding
import com.obtetro.velravia.marker.pixelpaint.preview.manager.PreviewGestureManager

class DrawPreviewManagerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    // 控制数据
    private val mControlInfo = PreviewControl()

    /**
     * A page selection is forwarded to mControlListener, and a change of selected color redraws
     * the highlight layer.
     */
    private val mResourceInfo = PreviewResource(object : IPreviewResourceListener {
        override fun onPreviewPageSeleced(mRealIndex: Int) {
            mControlListener?.onPreviewPageSelected(mRealIndex)
        }

        override fun onSelectColorChanged() {
            mBinding.layerHighlightPaint.refreshHighlight()
        }

    })

    /**
     * Inflated without a parent, so init attaches the root by hand to fill this layout.
     */
    private val mBinding: LayoutDrawPreviewBinding = LayoutDrawPreviewBinding.bind(
        inflate(
            context,
            R.layout.layout_draw_preview,
            null
        )
    )

    init {
        addView(mBinding.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }


    /**
     * 创建手势管理器
     */
    private fun createGestureManager() {
        // Only onMatrixReset and onMatrixStateChanged do work; the other callbacks are left empty.
        val mPreviewGestureListener = object : IMatrixChangeListener {
            override fun onMatrixEnd() {

            }

            override fun onMatrixTranslate(mOffsetX: Float, mOffsetY: Float) {}
            override fun onMatrixScaleStart() {}
            override fun onMatrixScaleEnd() {}
            override fun onMatrixIdle() {

            }

            override fun onMatrixTouch(event: MotionEvent?) {

            }

            override fun onMatrixSizeChanged(mSizeWidth: Int, mSizeHeight: Int) {}
            override fun onMatrixPositionChanged(mX: Int, mY: Int) {}
            override fun onMatrixScroll(startX: Float, startY: Float): Boolean {
                return false
            }

            override fun onMatrixOffsetChanged(mOffsetX: Int, mOffsetY: Int) {}

            // Square size follows the matrix scale, e.g. an initSquareSize of 20 at a scale of 1.5
            // gives 30; the line, paint and highlight layers are then invalidated to draw at that
            // size.
            override fun onMatrixReset() {
                val square =
                    getScaleX(mControlInfo.mControlMatrix) * mControlInfo.initSquareSize
                mControlInfo.squareSize = square
                mBinding.layerPreviewLine.invalidate()
                mBinding.layerPreviewPaint.invalidate()
                mBinding.layerHighlightPaint.invalidate()
            }

            // The reported point is turned into a cell index by the control, and that index
            // selects a color in the resource; the log line is written only while Logger is
            // enabled.
            override fun onMatrixStateChanged(isIdleState: Boolean, x: Int, y: Int) {
                val mIndex: Int = mControlInfo.getIndexAt(x, y)
                if (Logger.isEnabled()) {
                    Log.d(
                        "DrawPreviewManagerLayout",
                        "DrawPreviewManagerLayout x = " + x + "  y = " + y + "  mIndex = " + mIndex
                    )
                }
                // 选中一个颜色
                mResourceInfo.changeColor(mIndex)
            }
        }

        // Built only inside the setup closure, so mPreviewManager stays null until the first setup
        // has run.
        mPreviewManager = PreviewGestureManager(context, mControlInfo, mPreviewGestureListener)
    }


    // 手势管理类
    private var mPreviewManager: PreviewGestureManager? = null
    var mControlListener: IPreviewControlListener? = null

    /**
     * Kept so setup can run again after a size change; each initPreviewData call replaces it.
     */
    private var mInitPreviewFun: (() -> Unit)? = null


    /**
     * 获取预览控件的布局尺寸，控制初始化时是宽高为0
     */
    private fun getLayoutWidth(): Int {
        // Uses this view's own width once it is positive, and falls back to the inner root
        // layout's width while it is still 0.
        var width = mBinding.layerRootLayout.width
        if (this.width > 0) {
            width = this.width
        }
        return width
    }

    /**
     * 获取预览控件的布局尺寸，控制初始化时是宽高为0
     */
    private fun getLayoutHeight(): Int {
        var height = mBinding.layerRootLayout.height
        if (this.height > 0) {
            height = this.height
        }
        return height
    }

    /**
     * 运行初始化方法
     */
    private fun runInitPreviewFun() {
        // Setup waits while either size is 0; each run stores the current size in the control
        // first, so fitToData works with the present layout size.
        val mWidth = getLayoutWidth()
        val mHeight = getLayoutHeight()
        if (mWidth > 0 && mHeight > 0) {
            mControlInfo.layoutDw = mWidth
            mControlInfo.layoutDh = mHeight
            mInitPreviewFun?.run {
                invoke()
            }
        }
    }

    /**
     * 初始化预览布局，加载预览信息
     */
    fun initPreviewData(
        mPixelData: PixelRuntimeData,
        colorIndexCache: ColorIndexCache? = null
    ) {
        // Order matters: the resource is loaded and the control fitted before the gesture manager
        // and the layers receive them, and the listener hears the reset last. Highlight data is
        // set only when a cache is passed.
        mInitPreviewFun = {
            colorIndexCache?.run {
                mBinding.layerHighlightPaint.setHighlightData(
                    mPixelData,
                    colorIndexCache
                )
            }
            mResourceInfo.loadResource(mPixelData)
            mControlInfo.fitToData(mPixelData)
            createGestureManager()
            mBinding.layerPreviewLine.setPreviewData(mControlInfo, mResourceInfo)
            mBinding.layerPreviewPaint.setPreviewData(mControlInfo, mResourceInfo)
            mBinding.layerHighlightPaint.setPreviewData(mControlInfo, mResourceInfo)
            mControlListener?.onPreviewControlReset()
        }
        runInitPreviewFun()
    }

    /**
     * Every positive size change reruns the whole stored setup, which refits the control and
     * builds a new gesture manager.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            runInitPreviewFun()
        }
    }

    /*
    * 获取系统触摸事件转发给手势管理器
    */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Before setup there is no gesture manager, so the default View handling applies.
        if (mPreviewManager == null) {
            return super.onTouchEvent(event)
        }
        // A copy made with MotionEvent.obtain is passed on, and the gesture manager's result
        // becomes this method's result.
        val mEvent = event?.let { MotionEvent.obtain(it) }
        return mPreviewManager!!.handleTouchEvent(mEvent!!)
    }


    /**
     * 手动调用重新显示预览作品
     */
    fun refreshAfterColorCardChanged(
        mPixelData: PixelRuntimeData,
        colorIndexCache: ColorIndexCache? = null
    ) {
        // Highlight data is replaced only when a new cache is given; without one, the old data
        // stays until the clear below.
        colorIndexCache?.run {
            mBinding.layerHighlightPaint.setHighlightData(
                mPixelData,
                colorIndexCache
            )
        }
        // 先记录之前选中的颜色的index
        val lastSelectedColor = mResourceInfo.getSelectColor()
        // 再加载预览资源，因为要初始化数据然后才能显示
        mResourceInfo.loadResource(mPixelData)
        //  重新显示快速绘制作品
        mBinding.layerPreviewPaint.refreshPaint()

        // 比较之前选中的颜色index和现在选中的颜色index
        if (lastSelectedColor == mResourceInfo.getSelectColor()) {
            // 1、如果之前选中的颜色index和现在相同，就刷新一下高亮的显示
            if (colorIndexCache == null) {
                // 如果新的颜色卡没有颜色编号则取消高亮
                mBinding.layerHighlightPaint.clearHighlight()
            } else {
                mBinding.layerHighlightPaint.refreshHighlight()
            }
        } else {
            // 2、如果之前选中的颜色index和现在不同，就不重新取消高亮了
        }
    }

    /**
     * 填满预览区域，居中显示
     */
    fun scaleToDefaultPosition() {
        // Animates back to the initial control matrix over 300 ms; does nothing before setup.
        mPreviewManager?.setMatrixAnimated(mControlInfo.initControlMatrix, 300L)
    }


    /**
     * 设置当前高亮显示的颜色Index
     */
    fun updateHighlightColorIndex(index: Int) {
        // The resource records the new highlight color index.
        mResourceInfo.refreshHighlightColor(index)
    }


    /**
     * 更新高亮的方向
     */
    fun updateHighlightDirection(direction: Int) {
        // The direction is stored as the resource's mode, and the highlight layer is refreshed to
        // apply it.
        mResourceInfo.mode = direction
        mBinding.layerHighlightPaint.refreshHighlight()
    }

    /**
     * 设置左右镜像
     */
    fun updateHorizontalMirror(horizontalVisible: Boolean) {
        // The paint layer is invalidated, and the highlight layer updates its own mirror.
        mControlInfo.showHorizontalMirror = horizontalVisible
        mBinding.layerPreviewPaint.invalidate()
        mBinding.layerHighlightPaint.updateMirror()
    }

    /**
     * 颜色十字/标注显示变化
     */
    fun updateShowHighlightConfig(colorSelected: Boolean) {
        // Both the highlight and paint layers are invalidated so they redraw with the new flag.
        mResourceInfo.colorSelected = colorSelected
        mBinding.layerHighlightPaint.invalidate()
        mBinding.layerPreviewPaint.invalidate()
    }

}
