package com.obtetro.velravia.marker.pixelpaint.manager

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import app.screen.TemplateConfig
import com.obtetro.velravia.marker.pixelpaint.appInterface.IMatrixChangeListener
import com.obtetro.velravia.marker.pixelpaint.bean.PixelControlInfo
import com.obtetro.velravia.marker.pixelpaint.tools.ToolMode
import java.util.LinkedList
import java.util.Queue
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Touch gesture controller.
 *
 * The manager owns single-finger pan, pinch zoom, fling inertia, double-tap zoom,
 * scale/matrix animations, mask animation and long-press detection, and changes the
 * control matrix held by [PixelControlInfo].
 */
open class PixelGestureManager(
    mContext: Context,
    private val mControlInfo: PixelControlInfo,
    private val mListener: IMatrixChangeListener
) {
    // 缩放动画时为保持在边界内计算出的偏移量
    private var mTranslateX = 0f
    private var mTranslateY = 0f
    private var mDeltaX = 0f
    private var mDeltaY = 0f
    private var mDragged = false

    // 遮罩区域
    private var mMaskRect: RectF? = null

    // 手势状态
    private var mState = STATE_IDLE
    /**
     * Set to RECOVER on a long press or plain release so the next onFling is consumed; onFling
     * sets it back to IDLE.
     */
    private var mTouchState = STATE_IDLE //用来保存触摸事件状态

    // 矩阵变化监听
    private var mListeners: MutableList<OuterMatrixChangedListener>? = null
    private var mPendingListeners: MutableList<OuterMatrixChangedListener>? = null

    /**
     * Nesting depth of notifyOuterListeners; listener changes made while it is above zero go to
     * mPendingListeners.
     */
    private var mNotifyDepth = 0

    // 遮罩动画
    private var mMaskAnimator: MaskAnimator? = null


    // 缩放行为所需的临时数据缓存
    private var mScaleBase = 0f
    private var mScaleAnimator: ScaleAnimator? = null

    // fling
    private var mFlingAnimator: FlingAnimator? = null
    private var mDownTime: Long = 0
    private var mLastX = 0f
    private var mLastY = 0f
    private var mCurX = 0f
    private var mCurY = 0f
    private var mLongPressed = false
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    // 用于判定是否在view范围内，影响划到边缘的回弹效果
    private val mBoundsMargin: Float = TemplateConfig.shortSide / 5f

    /**
     * During a drag, this is the finger position already applied to the matrix; during a pinch,
     * the latest finger midpoint, which snapScaleToBounds uses as its pivot.
     */
    private val mDownPoint = PointF()
    /**
     * The pinch midpoint in content coordinates, before the control matrix.
     */
    private val mFocusPoint = PointF()

    /**
     * 是否允许长按
     */
    private var mGestureEnabled: Boolean = true

    // 手势检测器
    private val mGestureDetector: GestureDetector = GestureDetector(
        mContext, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                return true
            }

            override fun onFling(
                event: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                //长按或还原之后的fling事件消耗掉，且动画中不触发fling事件
                if (mTouchState == STATE_RECOVER) {
                    mTouchState = STATE_IDLE
                    return true
                }
                val scaleAnimator = mScaleAnimator
                val running = scaleAnimator != null && scaleAnimator.isRunning
                if (mState != STATE_IDLE || running || mState == STATE_RECOVER) {
                    return true
                }
                startFling(velocityX, velocityY)
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                val matrixScale = getScaleX(mControlInfo.mControlMatrix)
                if (matrixScale != mControlInfo.minScale) {
                    val scaleAnimator = mScaleAnimator
                    if (scaleAnimator == null || !scaleAnimator.isRunning) {
                        mListener.onMatrixTranslate(e.x, e.y)
                    }
                }
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                // 如果之前已经长按，就不在回调
                if (mLongPressed) return
                if (mState != STATE_DRAG) {
                    mLongPressed =
                        isTapGesture(mLastX, mLastY, e.x, e.y, mDownTime, e.eventTime, 300L)
                    if (!mGestureEnabled) {
                        mLongPressed = false
                    }
                    if (mLongPressed) {
                        mListener.onMatrixPositionChanged(
                            mLastX.toInt(),
                            mLastY.toInt()
                        )
                    }
                }
            }
        })

    private fun onLongPressTimeout() {
        if (!mGestureEnabled) return
        mListener.onMatrixPositionChanged(mLastX.toInt(), mLastY.toInt())
    }

    /**
     * Gets the canvas rect of an image in the view coordinate system. If the image
     * is not initialized, [RectF.setEmpty] is called.
     *
     * @param dst the [RectF] to hold the image rect (might be `null`)
     * @return the provided [dst] or a new object if it was `null`
     */
    fun getMappedBitmapRect(dst: RectF?): RectF {
        var dst = dst
        // A reused dst is cleared first, so it stays empty when there is no bitmap.
        if (dst != null) {
            dst.setEmpty()
        } else {
            dst = RectF()
        }
        if (hasBitmap()) {
            val viewMatrix = MathUtils.obtainMatrix()
            computeViewMatrix(viewMatrix)

            dst.set(0f, 0f, mControlInfo.mBmWidth.toFloat(), mControlInfo.mBmHeight.toFloat())
            viewMatrix.mapRect(dst)
            MathUtils.recycleMatrix(viewMatrix)
        }
        return dst
    }

    /**
     * Computes the matrix to fit image into view.
     *
     * @param dst the [Matrix] to hold the result (might be `null`)
     * @return the provided [dst] or a new object if it was `null`
     */
    fun computeFitMatrix(dst: Matrix?): Matrix {
        var dst = dst
        if (dst != null) {
            dst.reset()
        } else {
            dst = Matrix()
        }
        if (hasBitmap()) {
            val bmRect = MathUtils.obtainRectWith(
                0f, 0f,
                mControlInfo.mBmWidth.toFloat(), mControlInfo.mBmHeight.toFloat()
            )
            val dstRect = MathUtils.obtainRectWith(
                0f,
                0f,
                mControlInfo.mBmWidth.toFloat(),
                mControlInfo.mBmHeight.toFloat()
            )
            dst.setRectToRect(bmRect, dstRect, Matrix.ScaleToFit.CENTER)
            MathUtils.recycleRect(dstRect)
            MathUtils.recycleRect(bmRect)
        }
        return dst
    }

    /**
     * @return a copy of the image's mask rect
     */
    fun copyMaskRect(): RectF? {
        return mMaskRect?.let { RectF(it) }
    }

    /**
     * Copies the image's control matrix to the [out] matrix.
     */
    fun copyControlMatrix(out: Matrix?): Matrix {
        var out = out
        // The returned matrix is separate from the control matrix; changing it does not move the
        // image.
        if (out == null) {
            out =
                Matrix(mControlInfo.mControlMatrix)
        } else {
            out.set(mControlInfo.mControlMatrix)
        }
        return out
    }

    /**
     * Receives an event when the image matrix changes.
     */
    interface OuterMatrixChangedListener {
        fun onMatrixChanged(scrollerView: PixelGestureManager?)
    }

    /**
     * Adds a matrix change listener.
     *
     * @param listener the listener to add (`null` is ignored)
     */
    fun addOuterListener(listener: OuterMatrixChangedListener?) {
        if (listener == null) {
            return
        }
        if (mNotifyDepth == 0) {
            if (mListeners == null) {
                mListeners = ArrayList()
            }
            mListeners?.add(listener)
            return
        }
        // During a notification the change goes to a copy of the current list, which replaces
        // mListeners once the outermost notification ends.
        if (mPendingListeners == null) {
            mPendingListeners =
                if (mListeners != null) ArrayList(mListeners ?: emptyList()) else ArrayList()
        }
        mPendingListeners?.add(listener)
    }

    /**
     * Removes a matrix change listener.
     *
     * @param listener the listener to remove (`null` is ignored)
     */
    fun removeOuterListener(listener: OuterMatrixChangedListener?) {
        if (listener == null) {
            return
        }
        if (mNotifyDepth == 0) {
            if (mListeners != null) {
                mListeners?.remove(listener)
            }
            return
        }
        // This uses the same copy-during-notification rule as addOuterListener; with no listener
        // list there is nothing to remove.
        if (mPendingListeners == null && mListeners != null) {
            mPendingListeners = ArrayList(mListeners ?: emptyList())
        }
        if (mPendingListeners != null) {
            mPendingListeners?.remove(listener)
        }
    }

    // return scale x for matrix
    fun getScaleX(matrix: Matrix): Float {
        val values = FloatArray(9)
        matrix.getValues(values)
        val scaleX = values[Matrix.MSCALE_X]
        // A zero or non-finite scale falls back to 1, so toBitmapX and toBitmapY never divide by
        // zero.
        return if (scaleX == 0f || scaleX.isNaN()
            || scaleX.isInfinite()
        ) {
            1f
        } else scaleX
    }

    // return scale y for matrix
    fun getScaleY(matrix: Matrix): Float {
        val values = FloatArray(9)
        matrix.getValues(values)
        val scaleY = values[Matrix.MSCALE_Y]
        return if (scaleY == 0f || scaleY.isNaN()
            || scaleY.isInfinite()
        ) {
            1f
        } else scaleY
    }

    // return transX for matrix
    fun getTranslateX(matrix: Matrix): Float {
        val values = FloatArray(9)
        matrix.getValues(values)
        return values[2]
    }

    // return transY for matrix
    fun getTranslateY(matrix: Matrix): Float {
        val values = FloatArray(9)
        matrix.getValues(values)
        return values[5]
    }

    // 根据输入的的view坐标X和底图生成的坐标系坐标映射，求出底图生成像素X
    fun toBitmapX(x: Float): Int {
        val transX = getTranslateX(mControlInfo.mControlMatrix)
        val scaleX = getScaleX(mControlInfo.mControlMatrix)
        // This inverts scale and translation only. Example: transX 100, scale 4, x 140 gives 10.
        // toInt truncates toward zero, so a point up to one bitmap pixel left of the image also
        // gives 0.
        return ((x - transX) / scaleX).toInt()
    }

    // 根据输入的的view坐标Y和底图生成的坐标系坐标映射，求出底图生成像素Y
    fun toBitmapY(y: Float): Int {
        val transY = getTranslateY(mControlInfo.mControlMatrix)
        val scaleY = getScaleY(mControlInfo.mControlMatrix)
        return ((y - transY) / scaleY).toInt()
    }

    /**
     * Returns the image's current scale.
     */
    val scale: Float
        get() = getScaleX(mControlInfo.mControlMatrix)

    /**
     * The tolerance absorbs float error, since animated interpolation may stop a hair away from
     * minScale.
     */
    fun isAtMinScale(): Boolean = scale <= mControlInfo.minScale + 0.0001f

    private fun isTapGesture(
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float,
        downTime: Long,
        upTime: Long,
        minDuration: Long
    ): Boolean {
        // Movement is measured in bitmap pixels, not screen pixels; at scale 4, 10 bitmap pixels
        // allow about 40 screen pixels. It counts only when held at least minDuration ms.
        val dx = abs(toBitmapX(x2) - toBitmapX(x1)).toFloat()
        val dy = abs(toBitmapY(y2) - toBitmapY(y1)).toFloat()

        return dx <= 10 && dy <= 10 && upTime - downTime >= minDuration
    }

    fun hasBitmap(): Boolean {
        return mControlInfo.mBmWidth > 0 && mControlInfo.mBmHeight > 0
    }

    /**
     * 返回当前内容可视的上下范围。
     * - 显示数字时使用完整高度
     * - 设置了 padding 时使用 padding 区域
     * - 否则使用完整高度
     */
    private fun getPaddingRange(): Pair<Float, Float> {
        // showTopPadding and showBottomPadding are used as y coordinates of the visible band, not
        // as insets. The smaller becomes the top and the larger the bottom, both clamped to
        // 0..layoutDh. Example: 1500 and 200 with layoutDh 1800 give 200..1500.
        if (mControlInfo.showNumber) {
            return Pair(0f, mControlInfo.layoutDh.toFloat())
        }
        val h = mControlInfo.layoutDh
        // 当top和bottom都为0时，使用完整高度范围；否则使用padding区域
        val shouldUseFullRange =
            mControlInfo.showTopPadding == 0 && mControlInfo.showBottomPadding == 0
        val topPadding = when {
            shouldUseFullRange -> 0
            else -> minOf(mControlInfo.showTopPadding, mControlInfo.showBottomPadding)
        }.coerceIn(0, h).toFloat()
        val bottomPadding = when {
            shouldUseFullRange -> h
            else -> maxOf(mControlInfo.showTopPadding, mControlInfo.showBottomPadding)
        }.coerceIn(topPadding.toInt(), h).toFloat()
        return Pair(topPadding, bottomPadding)
    }

    private fun getViewBounds(): RectF {
        val scalePadding = getScaleX(mControlInfo.mControlMatrix) <= mControlInfo.minScale + 0.0001f
        val (top, bottom) = getPaddingRange()
        //显示数字或者最小值时，这边都不再自动间隔一段距离
        val boundsMargin = if (mControlInfo.showNumber || scalePadding) 0f else mBoundsMargin
        // Each margin is at most half the span it belongs to, so the bounds never turn inside
        // out. With layoutDw 1080 the horizontal margin is at most 540. computeBoundsOffset can
        // then centre an image that fits and keep a larger image's edges outside the bounds.
        val horizontalMargin = boundsMargin.coerceAtMost(mControlInfo.layoutDw / 2f)
        val verticalMargin =
            boundsMargin.coerceAtMost((bottom - top) / 2f)
        val topBounds = top + verticalMargin
        val bottomBounds = bottom - verticalMargin
        return MathUtils.obtainRectWith(
            horizontalMargin,
            topBounds,
            mControlInfo.layoutDw - horizontalMargin,
            bottomBounds
        )
    }

    /**
     * 判断手势是否在最小显示时
     */
    private fun isSingleTapAtMinScale(event: MotionEvent): Boolean {
        return event.pointerCount == 1
                && mControlInfo.showNumber
                && isAtMinScale()
    }

    /**
     * 判断手势是否需要向下穿透
     */
    fun shouldPassThrough(event: MotionEvent?): Boolean = when {
        // 如果事件为空，那就还是传递给原来的手势冲突方法
        event == null -> true
        event.actionMasked != MotionEvent.ACTION_MOVE -> true
        else -> !isSingleTapAtMinScale(event)
    }

    fun handleTouchEvent(event: MotionEvent): Boolean {
        // 不允许编辑时，单点在最小缩放时让手势继续下传
        if (!mControlInfo.allowEdit && event.actionMasked == MotionEvent.ACTION_MOVE && isSingleTapAtMinScale(event)) {
            mHandler.removeCallbacksAndMessages(null)
            if (isBelowMinScaleTouch(event)) {
                //当前事件低于最小缩放时，恢复至最小缩放
                recoverToMinScaleWithAnim()
            }
            mState = STATE_IDLE
            mDownPoint.set(event.x, event.y)
            mLastX = event.x
            mLastY = event.y
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mDownTime = event.downTime
                mLastX = event.x
                mLastY = event.y
                mTouchState = STATE_IDLE

                val scaleAnimator = mScaleAnimator
                // A touch during a scale animation lets it finish; otherwise running animators
                // such as a fling are stopped.
                if (scaleAnimator == null || !scaleAnimator.isRunning) {
                    cancelAnimators()
                    mState = STATE_IDLE
                    mDownPoint.set(event.x, event.y)
                }
                mListener.onMatrixIdle()
                if (mControlInfo.mToolMode != ToolMode.ModeTool) {
                    // A fallback long press fires after 500 ms. It is removed on up, on a second
                    // finger, on a move that is not a long press, and in the pass-through branch.
                    // removeCallbacksAndMessages(null) clears everything on this handler, which
                    // only this class posts to.
                    mHandler.postDelayed({ this.onLongPressTimeout() }, 500)
                } else if (mControlInfo.modeToolsRectPaintFinished) {
                    // 画板模式画完矩形后，按在矩形上时进入画板绘制状态
                    if (mListener.onMatrixScroll(event.x, event.y)) {
                        mListener.onMatrixTouch(event)
                        mState = STATE_TOOL_DRAW
                    }
                } else {
                    // 画矩形的过程要一直更新
                    mListener.onMatrixTouch(event)
                }
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // 有两个点按下时，如果开启了长按事件，这里直接置空，不再触发长按事件，
                // 否则从2点按下到1点抬起，仍然会一直触发长按事件
                mLongPressed = false
                mHandler.removeCallbacksAndMessages(null)
                cancelAnimators()
                mState = STATE_ZOOM
                updatePinchBase(
                    event.getX(0), event.getY(0),
                    event.getX(1), event.getY(1)
                )
            }

            // With exactly two pointers nothing changes here, and the remaining single finger then
            // does nothing, because STATE_ZOOM only acts on two pointers.
            MotionEvent.ACTION_POINTER_UP -> if (mState == STATE_ZOOM) {
                if (event.pointerCount > 2) {
                    // more than two fingers are down, see which will be left
                    if (event.action shr 8 == 0) {
                        updatePinchBase(
                            event.getX(1), event.getY(1),
                            event.getX(2), event.getY(2)
                        )
                    } else if (event.action shr 8 == 1) {
                        updatePinchBase(
                            event.getX(0), event.getY(0),
                            event.getX(2), event.getY(2)
                        )
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val scaleAnimator = mScaleAnimator
                // Moves are ignored while a scale animation runs, so the finger does not fight it.
                if (scaleAnimator == null || !scaleAnimator.isRunning) {
                    // In tool mode a single finger goes to the tool while the rect is still being
                    // drawn or while drawing inside the finished rect; otherwise moves fall
                    // through to drag and zoom.
                    if (event.pointerCount == 1 && mControlInfo.mToolMode == ToolMode.ModeTool && (mState == STATE_TOOL_DRAW || !mControlInfo.modeToolsRectPaintFinished)) {
                        // 画板
                        mListener.onMatrixTouch(event)
                    } else {
                        when (mState) {
                            STATE_ZOOM -> {
                                if (event.pointerCount > 1) {
                                    val dist = MathUtils.distance(
                                        event.getX(0), event.getY(0), event.getX(1), event.getY(1)
                                    )
                                    val mid = MathUtils.midpoint(
                                        event.getX(0), event.getY(0),
                                        event.getX(1), event.getY(1)
                                    )
                                    mid.getOrNull(0)?.let { midX ->
                                        mid.getOrNull(1)?.let { midY ->
                                            mDownPoint.set(
                                                midX,
                                                midY
                                            )
                                        }
                                    }
                                    mid.getOrNull(0)?.let { midX ->
                                        mid.getOrNull(1)?.let { midY ->
                                            applyPinchScale(
                                                mFocusPoint,
                                                mScaleBase,
                                                dist,
                                                mDownPoint
                                            )
                                        }
                                    }
                                }
                            }

                            else -> {
                                // A long press by movement: held at least 300 ms and within 10
                                // bitmap pixels of the previous event position.
                                if (!mLongPressed && mState != STATE_DRAG) {
                                    mLongPressed = isTapGesture(
                                        mLastX, mLastY,
                                        event.x, event.y, mDownTime, event.eventTime, 300
                                    )
                                    if (!mGestureEnabled) mLongPressed = false
                                    if (mLongPressed) {
                                        mListener.onMatrixPositionChanged(
                                            mLastX.toInt(),
                                            mLastY.toInt()
                                        )
                                    }
                                }
                                mCurX = event.x
                                mCurY = event.y

                                mDeltaX = mCurX - mLastX
                                mDeltaY = mCurY - mLastY

                                // While mLongPressed stays true every move lands here, so the
                                // image does not pan during a long press.
                                if (mLongPressed) {
                                    mState = STATE_RECOVER
                                    mTouchState = STATE_RECOVER
                                    mListener.onMatrixStateChanged(
                                        mLongPressed,
                                        mLastX.toInt(),
                                        mLastY.toInt()
                                    )
                                    mLastX = mCurX
                                    mLastY = mCurY
                                } else {
                                    mHandler.removeCallbacksAndMessages(null)
                                    if (mState == STATE_DRAG) {
                                        // Offsets are measured from mDownPoint, which is reset
                                        // after each step, so each translate applies only the new
                                        // movement.
                                        translateBy(
                                            event.x - mDownPoint.x,
                                            event.y - mDownPoint.y
                                        )
                                        mDownPoint.set(event.x, event.y)
                                        mListener.onMatrixReset()
                                    } else if (abs(mDeltaX) >= 25f || abs(mDeltaY) >= 25f) {
                                        mDragged = true
                                        mState = STATE_DRAG
                                        translateBy(
                                            mCurX - mDownPoint.x,
                                            mCurY - mDownPoint.y
                                        )
                                        mDownPoint.set(mCurX, mCurY)
                                        mListener.onMatrixScaleStart()
                                    }
                                }
                                mLastX = mCurX
                                mLastY = mCurY
                            }
                        }
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                // 画板模式
                if (mControlInfo.mToolMode == ToolMode.ModeTool && (!mControlInfo.modeToolsRectPaintFinished || mState == STATE_TOOL_DRAW)) {
                    mListener.onMatrixTouch(event)
                }
                mHandler.removeCallbacksAndMessages(null)
                // 非拖动状态下抬起时，取消长按
                if (mLongPressed && mState != STATE_DRAG) {
                    mListener.onMatrixSizeChanged(
                        mLastX.toInt(),
                        mLastY.toInt()
                    )
                }
                mLongPressed = false
                when (mState) {
                    // RECOVER is set before the gesture detector sees this ACTION_UP, so onFling
                    // swallows the fling that ends a tap or long press and resets mTouchState
                    // itself.
                    STATE_IDLE, STATE_RECOVER -> {
                        mState = STATE_RECOVER
                        mTouchState = STATE_RECOVER
                        mListener.onMatrixStateChanged(
                            false,
                            mLastX.toInt(),
                            mLastY.toInt()
                        )
                    }

                    // A pinch ends by animating back inside the scale and position limits.
                    STATE_ZOOM -> snapScaleToBounds()
                }
                mListener.onMatrixOffsetChanged(mLastX.toInt(), mLastY.toInt())
                mState = STATE_IDLE
            }
        }

        // During board drawing the detector receives no events, so no fling, double tap or
        // detector long press can fire.
        if (mState != STATE_TOOL_DRAW) {
            // 非画板绘制状态下交给手势检测器
            mGestureDetector.onTouchEvent(event)
        }
        if (event.action == MotionEvent.ACTION_UP) {
            mListener.onMatrixEnd()
        }
        return true
    }

    private fun isBelowMinScaleTouch(event: MotionEvent): Boolean {
        return event.pointerCount == 1
                && mControlInfo.showNumber
                && (scale < mControlInfo.minScale - 0.0001f)
    }

    // Updates all layered matrices to the latest changes.
    private fun computeViewMatrix(out: Matrix): Matrix {
        out.reset()
        // Combine all the change layers
        out.set(computeFitMatrix(out))
        out.postConcat(mControlInfo.mControlMatrix)
        return out
    }

    /**
     * Animates the control matrix to match the provided [matrix].
     *
     * @param matrix   the target matrix to animate to
     * @param duration the duration of the animation in milliseconds
     */
    fun animateToMatrix(matrix: Matrix?, duration: Long) {
        if (matrix == null) {
            return
        }
        mState = STATE_IDLE
        cancelAnimators()
        if (duration <= 0L) {
            mControlInfo.mControlMatrix.set(matrix)
            notifyOuterListeners()
            mListener.onMatrixReset()
            return
        }
        mScaleAnimator = ScaleAnimator(
            mControlInfo.mControlMatrix,
            matrix, duration
        )
        mScaleAnimator!!.start()
    }

    /**
     * Animates the current image back to min scale.
     *
     * @param duration the duration of the animation in milliseconds; default is 180
     */
    fun recoverToMinScaleWithAnim(duration: Long = 180) {
        if (!hasBitmap()) return
        // 动画进行中不回弹
        val scaleAnimator = mScaleAnimator
        if (scaleAnimator == null || !scaleAnimator.isRunning) {
            val scale = scale
            val minScale: Float = mControlInfo.minScale
            if (scale < minScale - 0.0001f && scale > 0) {
                // Scaling by minScale/scale about the view centre brings the scale to exactly
                // minScale: 0.8 against 1 gives 1.25. The scale > 0 check keeps the factor
                // positive.
                animateScaleAbout(
                    minScale / scale, 0f, 0f,
                    mControlInfo.layoutDw / 2f,
                    mControlInfo.layoutDh / 2f,
                    duration = duration
                )
            }
        }
    }

    /**
     * Resets the gesture state and cancels any running animator.
     */
    fun resetGesture() {
        mHandler.removeCallbacksAndMessages(null)
        mMaskAnimator?.cancel()
        mMaskAnimator = null
        cancelAnimators()
        mState = STATE_IDLE
        mTouchState = STATE_IDLE

        mLongPressed = false
        mDragged = false
    }

    /**
     * Clears all state.
     */
    fun clearState() {
        mControlInfo.mControlMatrix.reset()
        notifyOuterListeners()
        // 清理时置为null
        mMaskRect = null
        mState = STATE_IDLE
        mDownPoint.set(0f, 0f)
        mFocusPoint.set(0f, 0f)
        mScaleBase = 0f
        mMaskAnimator?.cancel()
        mMaskAnimator = null
        cancelAnimators()
        mListener.onMatrixReset()
    }

    // 设置遮罩区域，时长大于0且已有遮罩时带动画
    fun setMaskRectWithAnim(maskRect: RectF?, duration: Long) {
        if (maskRect == null) {
            return
        }
        mMaskAnimator?.cancel()
        mMaskAnimator = null
        // With no existing mask there is nothing to animate from, so the first mask is applied at
        // once.
        if (duration <= 0L || mMaskRect == null) {
            if (mMaskRect == null) {
                mMaskRect = RectF()
            }
            mMaskRect!!.set(maskRect)
            mListener.onMatrixReset()
            return
        }
        // The start values are copied into arrays here, so the animator can keep writing into the
        // same mMaskRect object.
        mMaskAnimator = MaskAnimator(mMaskRect!!, maskRect, duration)
        mMaskAnimator!!.start()
    }

    // 判定view 是否处于图片占满 显示范围内
    private fun computeBoundsOffset(rect: RectF, viewRect: RectF): Pair<Float, Float> {
        // Returns the shift that brings rect back into viewRect. The rect is centred when it fits;
        // otherwise the overhanging edge is pulled in. Example: viewRect 0..100 with rect 20..220
        // gives offsetX -20.
        val imgW = rect.width()
        val imgH = rect.height()
        val viewW = viewRect.width()
        val viewH = viewRect.height()
        var offsetX = 0f
        var offsetY = 0f

        when {
            imgW <= viewW -> offsetX = viewRect.left + (viewW - imgW) / 2f - rect.left

            rect.left > viewRect.left -> offsetX = viewRect.left - rect.left

            rect.right < viewRect.right -> offsetX = viewRect.right - rect.right
        }

        when {
            imgH <= viewH -> offsetY = viewRect.top + (viewH - imgH) / 2f - rect.top

            rect.top > viewRect.top -> offsetY = viewRect.top - rect.top

            rect.bottom < viewRect.bottom -> offsetY = viewRect.bottom - rect.bottom
        }
        return offsetX to offsetY
    }

    // 记录手指落点的矩阵cScale 与 映射后的坐标系中的 中点
    private fun updatePinchBase(
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float
    ) {
        val dist = MathUtils.distance(x1, y1, x2, y2)
        if (dist <= 0) return

        // Dividing the scale by the finger distance makes the later scale equal mScaleBase *
        // newDist, which is the scale when the fingers landed times the spread ratio. Example:
        // scale 2 at 200 px, then fingers 300 px apart, gives 3. A non-positive distance returns
        // early so there is no division by zero, and the previous base stays.
        mScaleBase = getScaleX(mControlInfo.mControlMatrix) / dist
        // The finger midpoint is mapped back through the inverse control matrix, so it names the
        // same content point however the matrix changes during the pinch.
        val newPt = MathUtils.mapPointsInverse(
            MathUtils.midpoint(x1, y1, x2, y2),
            mControlInfo.mControlMatrix
        )
        newPt.getOrNull(0)?.let { newX ->
            newPt.getOrNull(1)?.let { newY -> mFocusPoint.set(newX, newY) }
        }
    }

    // 缩放图像，同时处理边界
    private fun applyPinchScale(
        focusPoint: PointF,
        scaleBase: Float,
        dist: Float,
        offsetPoint: PointF
    ) {
        if (!hasBitmap())
            return
        val scale = scaleBase * dist
        //图的缩放矩阵
        val scaleMat = MathUtils.obtainMatrix()
        // The matrix is rebuilt from scratch rather than concatenated onto the current one. It
        // scales about the content focus point, then shifts that point to sit under the current
        // finger midpoint. The bounds check puts the fit matrix in front, but its correction is a
        // plain translation, so it applies to the control matrix unchanged.
        scaleMat.postScale(scale, scale, focusPoint.x, focusPoint.y)
        // 位移到手指中心的矩阵
        scaleMat.postTranslate(offsetPoint.x - focusPoint.x, offsetPoint.y - focusPoint.y)

        //初始化运行缩放矩阵
        val fitMat = MathUtils.obtainMatrix()
        //计算得出initMat
        computeFitMatrix(fitMat)
        // 初始运行矩阵+当前叠加运行矩阵
        val viewMat = MathUtils.obtainMatrixCopy(fitMat)
        // 应用当前手势的缩放矩阵
        viewMat.postConcat(scaleMat)

        // 缩放后图像占据的区域
        val curRect = MathUtils.obtainRectWith(
            0f, 0f, mControlInfo.mBmWidth.toFloat(), mControlInfo.mBmHeight.toFloat()
        )
        // 应用手势
        viewMat.mapRect(curRect)
        // 缩放过程中 包容的view 视图
        val viewRect = getViewBounds()

        //获取手势缩放后的左右偏移量
        val (transX, transY) = computeBoundsOffset(curRect, viewRect)

        // 如果图片在极值 move过程中，仍然缩放了，需要位移
        if (transX != 0f || transY != 0f) {
            // 极限状态下移动到极限
            scaleMat.postTranslate(transX, transY)
        }

        //应用矩阵
        mControlInfo.mControlMatrix.set(scaleMat)

        // recycle all temporary objects
        MathUtils.recycleRect(curRect)
        MathUtils.recycleRect(viewRect)
        MathUtils.recycleMatrix(viewMat)
        MathUtils.recycleMatrix(fitMat)
        MathUtils.recycleMatrix(scaleMat)

        notifyOuterListeners()
        mListener.onMatrixReset()
    }


    // 调整缩放自适应边界
    fun snapScaleToBounds() {
        if (!hasBitmap()) {
            return
        }
        // 底图应用上运行matrix后的坐标系
        val baseMatrix = MathUtils.obtainMatrix()
        computeViewMatrix(baseMatrix)
        // 视图矩阵的缩放量
        val fitScaleValue = getScaleX(baseMatrix)
        //当前矩阵应用的缩放量
        val currentScale = getScaleX(mControlInfo.mControlMatrix)
        // fitScaleValue is the total of fit and control. Example: a total of 12 with maxScale 8
        // gives scaleDelta 0.667. The pivot mDownPoint is the last pinch midpoint.
        val maxScaleValue = mControlInfo.maxScale
        //当前缩放值，如果大于最大缩放限定值，则需要用矩阵调整缩放
        var scaleDelta = 1f
        //图片显示比例矩阵 如果大于原始比例超过最大比例
        if (fitScaleValue > maxScaleValue) {
            //校准比例，使图片的显示比例回到当前限定值
            scaleDelta = maxScaleValue / fitScaleValue
        }
        //如果图片比例 小于一 限制到一
        if (currentScale * scaleDelta < 1f) {
            // This overrides any max-scale reduction so the control scale ends at least 1.
            // Example: control 0.8 gives 1.25.
            scaleDelta = 1f / currentScale
        }

        //判定是否需要对图像进行调整
        val scaleChanged = scaleDelta != 1f
        //已应用手势且对当前适配矩阵进行调整的矩阵
        val changedMatrix = MathUtils.obtainMatrixCopy(baseMatrix)
        //变化缩放递进
        changedMatrix.postScale(scaleDelta, scaleDelta, mDownPoint.x, mDownPoint.y)

        val curRect = MathUtils.obtainRectWith(
            0f, 0f, mControlInfo.mBmWidth.toFloat(), mControlInfo.mBmHeight.toFloat()
        )
        // 缩放校准
        changedMatrix.mapRect(curRect)
        // 容器视图
        val viewRect = getViewBounds()
        // 当前视图边界 的偏移量
        val (transX, transY) = computeBoundsOffset(curRect, viewRect)
        //运行结束后居中，校准比例时，同样需要调整矩阵
        val scaleAdjust = scaleChanged || transX != 0f || transY != 0f
        if (scaleAdjust) {
            val tempMatrix = MathUtils.obtainMatrixCopy(mControlInfo.mControlMatrix)
            // 在当前矩阵递进缩放 以及当前选择点偏移
            tempMatrix.postScale(
                scaleDelta, scaleDelta, mDownPoint.x,
                mDownPoint.y
            )
            tempMatrix.postTranslate(transX, transY)
            // 停止正在执行中动画
            cancelAnimators()
            // 开始动画
            mScaleAnimator = ScaleAnimator(
                mControlInfo.mControlMatrix,
                tempMatrix
            )
            mScaleAnimator!!.start()
            // ScaleAnimator copies the matrix values in its constructor, so the target can go back
            // to the pool right after start.
            MathUtils.recycleMatrix(tempMatrix)
        }

        MathUtils.recycleRect(curRect)
        MathUtils.recycleRect(viewRect)
        MathUtils.recycleMatrix(changedMatrix)
        MathUtils.recycleMatrix(baseMatrix)
    }

    // 重置初始矩阵
    fun resetToInitialMatrix() {
        mControlInfo.mControlMatrix.reset()
        mControlInfo.mControlMatrix.set(mControlInfo.initControlMatrix)
        mListener.onMatrixReset()
    }

    /**
     * Animates the current control matrix to scale by the given factor
     * about the given focus point. The destination matrix is re-positioned
     * so the image stays within the view bounds.
     *
     * @param scale      the degree of scaling
     * @param translateX the x translation
     * @param translateY the y translation
     * @param focusX     the focus point x
     * @param focusY     the focus point y
     * @param duration   the duration of the animation in milliseconds
     */
    fun animateScaleAbout(
        scale: Float, translateX: Float,
        translateY: Float, focusX: Float, focusY: Float, duration: Long
    ) {
        // first calculate the scaled matrix
        val viewMat = MathUtils.obtainMatrix()
        computeViewMatrix(viewMat)
        val scaledViewMat = MathUtils.obtainMatrixCopy(viewMat)
        // The translation comes before the scale, so it is itself scaled about the focus point.
        scaledViewMat.postTranslate(translateX, translateY)
        scaledViewMat.postScale(scale, scale, focusX, focusY)

        val curRect = MathUtils.obtainRectWith(
            0f, 0f, mControlInfo.mBmWidth.toFloat(), mControlInfo.mBmHeight.toFloat()
        )
        scaledViewMat.mapRect(curRect)
        val viewRect = getViewBounds()
        val (x, y) = computeBoundsOffset(curRect, viewRect)
        // The bounds correction is computed on fit plus control, then appended to the control
        // matrix as a final translation.
        mTranslateX = x
        mTranslateY = y

        // then calculate the corresponding mControlMatrix
        val tempMatrix = MathUtils.obtainMatrixCopy(mControlInfo.mControlMatrix)
        tempMatrix.postTranslate(translateX, translateY)
        tempMatrix.postScale(scale, scale, focusX, focusY)
        tempMatrix.postTranslate(mTranslateX, mTranslateY)

        cancelAnimators()

        // smoothly animate the control matrix to the post-scale matrix
        mScaleAnimator = ScaleAnimator(
            mControlInfo.mControlMatrix,
            tempMatrix, duration
        )
        mScaleAnimator!!.start()

        MathUtils.recycleMatrix(tempMatrix)
        MathUtils.recycleRect(curRect)
        MathUtils.recycleRect(viewRect)
        MathUtils.recycleMatrix(scaledViewMat)
        MathUtils.recycleMatrix(viewMat)
    }

    // 触摸过程中平移，或者fling
    private fun translateBy(dx: Float, dy: Float): Boolean {
        if (!hasBitmap()) {
            return false
        }
        val scale = getScaleX(mControlInfo.mControlMatrix)
        val minScale = mControlInfo.minScale

        // At or below min scale, horizontal dragging is dropped; vertical movement still passes
        // through the bounds clamp.
        val finalDx = if (scale <= minScale + 0.0001f) 0f else dx
        val finalDy = dy

        val bmRect = MathUtils.obtainRect()
        getMappedBitmapRect(bmRect)
        val viewBoundsRect = getViewBounds()
        bmRect.offset(finalDx, finalDy)

        // adjust the dx/dy to let the image stays inside the bounds
        val (transXOffset, transYOffset) = computeBoundsOffset(bmRect, viewBoundsRect)
        val transX = finalDx + transXOffset
        val transY = finalDy + transYOffset

        MathUtils.recycleRect(bmRect)
        MathUtils.recycleRect(viewBoundsRect)

        // The correction is computed in view space and added as a post-translation. It matches
        // because computeViewMatrix applies the control matrix last.
        mControlInfo.mControlMatrix.postTranslate(transX, transY)

        notifyOuterListeners()
        // whether the image was actually moved
        return transX != 0f || transY != 0f
    }

    // 触摸结束后，惯性滚动
    private fun startFling(vx: Float, vy: Float) {
        if (!hasBitmap()) {
            return
        }
        cancelAnimators()
        // Fling velocity arrives in pixels per second; dividing by 60 gives pixels per frame at
        // about 60 fps. Example: 3000 px/s starts at 50 px a frame, and with FLING_FRICTION 0.9 it
        // drops below 1 px after 38 frames.
        mFlingAnimator = FlingAnimator(vx / 60, vy / 60)
        mFlingAnimator!!.start()
    }

    // 计算双击缩放的上限
    private fun clampToMaxScale(
        fitScale: Float,
        viewScale: Float
    ): Float =
        if (viewScale * fitScale < mControlInfo.maxScale) mControlInfo.maxScale else fitScale


    // 双击缩放，放大到某个程度停止
    fun doubleTapZoomAt(mMenuX: Float, mMenuY: Float) {
        if (!hasBitmap()) {
            return
        }
        val fitMat = MathUtils.obtainMatrix()
        computeFitMatrix(fitMat)
        val fitScale = getScaleX(fitMat)
        val viewScale = getScaleX(mControlInfo.mControlMatrix)
        val transScale = fitScale * viewScale

        val dw = mControlInfo.layoutDw
        val (top, bottom) = getPaddingRange()
        val centerY = (top + bottom) / 2f
        // Calculate target transformation
        var targetScale: Float = mControlInfo.doubleTapScale
        // 目标缩放不超过上限，且不小于适配缩放
        targetScale = clampToMaxScale(fitScale, viewScale).coerceAtMost(targetScale)
        targetScale = targetScale.coerceAtLeast(fitScale)

        val tempMatrix = MathUtils.obtainMatrixCopy(mControlInfo.mControlMatrix)
        // Example: fit 1, control 2, doubleTapScale 4, maxScale 8. clampToMaxScale gives 8, so the
        // target is 4 and the factor 2. Once the total reaches maxScale, the cap drops to fitScale
        // and the target becomes fitScale.
        val scaleFactor = targetScale / transScale
        // 以点击点缩放，并将点击点移到显示区域中心
        tempMatrix.postScale(scaleFactor, scaleFactor, mMenuX, mMenuY)
        tempMatrix.postTranslate(dw / 2f - mMenuX, centerY - mMenuY)

        val postRevertMat = MathUtils.obtainMatrixCopy(fitMat)
        postRevertMat.postConcat(tempMatrix)

        val curRect = MathUtils.obtainRectWith(
            0f, 0f, mControlInfo.mBmWidth.toFloat(), mControlInfo.mBmHeight.toFloat()
        )
        postRevertMat.mapRect(curRect)
        val viewRect = getViewBounds()
        // obtain the transX and transY to keep the image inside the bounds
        val (transX, transY) = computeBoundsOffset(curRect, viewRect)
        tempMatrix.postTranslate(transX, transY)

        cancelAnimators()
        // start animator
        mScaleAnimator = ScaleAnimator(
            mControlInfo.mControlMatrix,
            tempMatrix
        )
        mScaleAnimator!!.start()
        // recycle all temporary objects
        MathUtils.recycleRect(curRect)
        MathUtils.recycleRect(viewRect)
        MathUtils.recycleMatrix(postRevertMat)
        MathUtils.recycleMatrix(tempMatrix)
        MathUtils.recycleMatrix(fitMat)
    }

    // 是否允许长按
    fun setGestureEnabled(enabled: Boolean) {
        this.mGestureEnabled = enabled
    }

    fun getControlInfo() = mControlInfo

    private fun notifyOuterListeners() {
        if (mListeners == null) {
            return
        }
        // This counts nested notifications. While the count is above zero, add and remove edit
        // mPendingListeners instead, and the outermost call swaps that copy in, so the list being
        // iterated is never modified mid-loop.
        mNotifyDepth++
        for (listener in mListeners ?: emptyList()) {
            listener.onMatrixChanged(this)
        }
        mNotifyDepth--
        if (mNotifyDepth == 0 && mPendingListeners != null) {
            mListeners = mPendingListeners
            mPendingListeners = null
        }
    }

    // cancel all animators
    private fun cancelAnimators() {
        // Nulling after cancel matters because touch handling checks mScaleAnimator's isRunning to
        // decide whether moves may act.
        mScaleAnimator?.cancel()
        mScaleAnimator = null
        mFlingAnimator?.cancel()
        mFlingAnimator = null
    }

    fun getState() = mState

    /**
     * Calculator contains several useful and often mathematical algorithms.
     */
    internal object MathUtils {
        private val matrixPool: MatrixPool = MatrixPool(16)
        private val rectFPool: RectFPool = RectFPool(16)

        /**
         * Computes and returns the distance between two points.
         *
         * @param x1 the x coordinate of point 1
         * @param y1 the y coordinate of point 1
         * @param x2 the x coordinate of point 2
         * @param y2 the y coordinate of point 2
         * @return the distance between the two points
         */
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            val x = x1 - x2
            val y = y1 - y2
            return sqrt((x * x + y * y).toDouble()).toFloat()
        }

        /**
         * Returns the midpoint between two points.
         *
         * @param x1 the x coordinate of point 1
         * @param y1 the y coordinate of point 1
         * @param x2 the x coordinate of point 2
         * @param y2 the y coordinate of point 2
         * @return the midpoint
         */
        fun midpoint(x1: Float, y1: Float, x2: Float, y2: Float): FloatArray {
            return floatArrayOf((x1 + x2) / 2f, (y1 + y2) / 2f)
        }

        fun getScaleXY(matrix: Matrix?): FloatArray {
            if (matrix != null) {
                val values = FloatArray(9)
                matrix.getValues(values)
                return floatArrayOf(values[Matrix.MSCALE_X], values[Matrix.MSCALE_Y])
            }
            // A null matrix gives zeros, unlike the fallback of 1 in getScaleX.
            return FloatArray(2)
        }

        /**
         * Maps the input point with the inverse of the matrix.
         *
         * @param pts a float array holding x and y
         * @param matrix the matrix to invert and apply to the point
         * @return a float array with the inverse mapped point
         */
        fun mapPointsInverse(pts: FloatArray?, matrix: Matrix?): FloatArray {
            if (pts == null || matrix == null) {
                return FloatArray(2)
            }
            val invert = obtainMatrix()
            // For a singular matrix, invert leaves the pooled identity untouched, so the point
            // comes back unmapped.
            matrix.invert(invert)
            val p = FloatArray(2)
            invert.mapPoints(p, pts)
            recycleMatrix(invert)
            return p
        }

        /**
         * Puts a matrix obtained with [obtainMatrix] back to the pool.
         *
         * @param matrix matrix to recycle
         */
        fun recycleMatrix(matrix: Matrix) {
            matrixPool.recycle(matrix)
        }

        /**
         * Returns a matrix that is ready to use. The matrix can be acquired
         * either by a new instance creation or by the [MatrixPool] which
         * keeps track of recycled instances.
         */
        fun obtainMatrix(): Matrix {
            return matrixPool.obtain()
        }

        /**
         * Acquires a matrix from the pool and copies the contents of [src] to
         * the acquired matrix.
         */
        fun obtainMatrixCopy(src: Matrix?): Matrix {
            val copy = matrixPool.obtain()
            if (src != null) {
                copy.set(src)
            }
            return copy
        }

        /**
         * Puts a rect obtained with [obtainRect] back to the pool.
         *
         * @param rectF rect to recycle
         */
        fun recycleRect(rectF: RectF) {
            rectFPool.recycle(rectF)
        }

        /**
         * Returns a [RectF] that is ready to use. The rect can be acquired
         * either by a new instance creation or by the [RectFPool] which
         * keeps track of recycled instances.
         */
        fun obtainRect(): RectF {
            return rectFPool.obtain()
        }

        /**
         * Acquires a [RectF] from the pool and sets the contents to be equivalent to
         * the parameters.
         */
        fun obtainRectWith(
            left: Float,
            top: Float,
            right: Float,
            bottom: Float
        ): RectF {
            val pooledRect = rectFPool.obtain()
            // Kotlin indexed-set syntax: this calls RectF.set(left, top, right, bottom).
            pooledRect[left, top, right] = bottom
            return pooledRect
        }
    }

    /**
     * This class implements an animator to match a scale matrix.
     */
    private inner class ScaleAnimator @JvmOverloads constructor(
        start: Matrix,
        end: Matrix,
        duration: Long = DEFAULT_DURATION.toLong()
    ) :
        ValueAnimator(), ValueAnimator.AnimatorUpdateListener {
        private var startMatrix: FloatArray

        // target matrix to reach
        private val endMatrix: FloatArray
        private val curMatrix: FloatArray


        init {
            this.setFloatValues(0f, 1f)
            this.setDuration(duration)
            this.addUpdateListener(this)
            startMatrix = FloatArray(9)
            endMatrix = FloatArray(9)
            curMatrix = FloatArray(9)
            start.getValues(startMatrix)
            end.getValues(endMatrix)
        }

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val f = animation.animatedValue as Float
            var i = 0
            while (i < 9) {
                // All nine values are interpolated one by one; for a scale-and-translate matrix
                // the result stays scale-and-translate. f follows the animator's default easing,
                // not linear time.
                curMatrix[i] = startMatrix[i] + (endMatrix[i] - startMatrix[i]) * f
                i++
            }

            mControlInfo.mControlMatrix.setValues(curMatrix)

            notifyOuterListeners()
            // call the listener
            mListener.onMatrixReset()
            // Only the final frame reports the gesture end; a cancelled animation never reaches f
            // = 1 and so never reports it.
            if (f == 1f) {
                // call the listener
                mListener.onMatrixEnd()
            }
        }
    }

    /**
     * This class implements an animator which animate the mask from one [RectF]
     * to another.
     */
    private inner class MaskAnimator(
        start: RectF,
        end: RectF,
        duration: Long
    ) :
        ValueAnimator(), ValueAnimator.AnimatorUpdateListener {
        // start rect of the animation, left-top-right-bottom
        private val startRect: FloatArray

        // end rect of the animation, left-top-right-bottom
        private val endRect: FloatArray

        // current rect of the animation, left-top-right-bottom
        private val curRect: FloatArray


        init {
            setFloatValues(0f, 1f)
            setDuration(duration)
            this.addUpdateListener(this)
            // create arrays for the rect values
            startRect = FloatArray(4)
            endRect = FloatArray(4)
            curRect = FloatArray(4)
            // put start and end rect values into float arrays
            startRect[0] = start.left
            startRect[1] = start.top
            startRect[2] = start.right
            startRect[3] = start.bottom
            endRect[0] = end.left
            endRect[1] = end.top
            endRect[2] = end.right
            endRect[3] = end.bottom
        }

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val f = animation.getAnimatedValue() as Float
            var i = 0
            while (i < 4) {
                // calculate the animation rect at this moment
                curRect[i] = startRect[i] + (endRect[i] - startRect[i]) * f
                i++
            }
            if (mMaskRect == null) {
                mMaskRect = RectF()
            }
            mMaskRect!!.set(curRect[0], curRect[1], curRect[2], curRect[3])
            // call the listener
            mListener.onMatrixReset()
        }
    }

    /**
     * This class implements an animator for image to fling (fast scroll) by
     * acceleration.
     */
    private inner class FlingAnimator(vx: Float, vy: Float) : ValueAnimator(),
        ValueAnimator.AnimatorUpdateListener {
        // velocity of the fling
        private val velocity: FloatArray

        init {
            this.setFloatValues(0f, 1f)
            // The duration only has to outlast any fling; onAnimationUpdate cancels the animator
            // once movement stops or the speed falls below 1 px.
            this.setDuration(1000000)
            this.addUpdateListener(this)
            velocity = floatArrayOf(vx, vy)
        }

        override fun onAnimationUpdate(animation: ValueAnimator) {
            // translateBy returns false when the bounds clamp cancels the whole step, which ends
            // the fling at an edge.
            val moved = translateBy(velocity[0], velocity[1])
            // call the listener
            mListener.onMatrixReset()

            // decelerate the velocity
            velocity[0] *= FLING_FRICTION
            val velocityX = velocity[0]
            velocity[1] *= FLING_FRICTION
            val velocityY = velocity[1]
            // stop condition
            if (!moved || MathUtils.distance(
                    0f, 0f, velocityX,
                    velocityY
                ) < 1f
            ) {
                // call the listener
                mListener.onMatrixEnd()
                // stop the fling
                animation.cancel()
            }
        }
    }

    /**
     * Pool to recycle [Matrix] to get rid of the trouble of frequent new/gc.
     * This class overrides the create and reset methods from the ObjectsPool.
     */
    internal class MatrixPool(maxSize: Int) : ObjectsPool<Matrix>(maxSize) {
        override fun createInstance(): Matrix {
            return Matrix()
        }

        override fun resetInstance(instance: Matrix): Matrix {
            instance.reset()
            return instance
        }
    }

    /**
     * Pool to recycle [RectF] to get rid of the trouble of frequent new/gc.
     * This class overrides the create and reset methods from the ObjectsPool.
     */
    internal class RectFPool(maxSize: Int) : ObjectsPool<RectF>(maxSize) {
        override fun createInstance(): RectF {
            return RectF()
        }

        override fun resetInstance(instance: RectF): RectF {
            instance.setEmpty()
            return instance
        }
    }

    /**
     * Super class to implement a pool, so we can recycle the objects by putting
     * them back to the pool and reuse them.
     *
     * @param T the type of object to save in the pool
     */
    internal abstract class ObjectsPool<T>(private val maxSize: Int) {
        // a queue for saving the recycled instances, the maximum size
        private val pool: Queue<T> = LinkedList()

        /**
         * Objects beyond maxSize are left for the garbage collector. A recycled object may be
         * handed out by the next obtain, so callers must not use it afterwards.
         */
        fun recycle(obj: T?) {
            // only put back if not exceeds the capacity of the pool
            if (obj != null && pool.size < maxSize) {
                pool.offer(obj)
            }
        }

        // returns a ready-to-use instance
        fun obtain(): T {
            // Recycled instances are reset, to an identity matrix or an empty rect, before reuse;
            // new instances already start that way.
            return if (pool.size == 0) {
                createInstance()
            } else resetInstance(pool.remove())
        }

        protected abstract fun createInstance(): T

        protected abstract fun resetInstance(instance: T): T
    }

    companion object {
        // 默认状态
        private const val STATE_IDLE = 0

        // 拖动、左右移动状态
        private const val STATE_DRAG = 1

        // 缩放状态
        private const val STATE_ZOOM = 2

        // 动画状态
        private const val STATE_ANIMATING = 3

        // 长按或抬起后的还原状态
        private const val STATE_RECOVER = 4

        // 画板的特殊状态
        private const val STATE_TOOL_DRAW = 5

        // 拖动摩擦系数
        private const val FLING_FRICTION = .9f

        // 默认的缩放动画时长
        private const val DEFAULT_DURATION = 300
    }


}
