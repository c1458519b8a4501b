/*
 * Turns raw touch events into edits of the shared transform matrix in
 * controlInfo.controlMatrixRef. One finger pans once it jumps 25 pixels between move events, and
 * two or more fingers pinch-scale so the touched content stays under their midpoint. A release
 * that ends a drag or pinch can start a decaying fling. handleTouchEvent runs its own state
 * machine first and then feeds the same event to a GestureDetector, whose onFling and onDoubleTap
 * read the mode and state the machine just left. Matrix, fling and display-rect animators write on
 * ValueAnimator frames; matrix changes reach OuterMatrixChangedListeners through notifyListeners,
 * while short-lived Matrix and RectF objects come from small pools.
 */
package com.obtetro.velravia.marker.pixelpaint.preview.manager

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import com.obtetro.velravia.marker.pixelpaint.appInterface.IMatrixChangeListener
import java.util.LinkedList
import java.util.Queue
import kotlin.math.abs
import app.preview.PreviewControl
import app.screen.TemplateConfig

/**
 * controlInfo supplies the matrix being edited plus minScale, maxScale, bitmap size, layout size
 * and initMatrix; callback receives the reset, start, end and position reports this class emits.
 */
class PreviewGestureManager(
    mContext: Context,
    mControlInfo: PreviewControl,
    mIMatrixChangeListener: IMatrixChangeListener
) {

    /**
     * The MODE_* values are stored in both mode and state.
     */
    companion object {
        const val MODE_NONE = 0
        const val MODE_DRAG = 1
        const val MODE_ZOOM = 2
        const val MODE_SETTLE = 3
        const val MODE_FLING = 4


        /**
         * Default length in milliseconds for MatrixAnimator when no duration is passed, as in
         * normalizeScale.
         */
        const val ANIMATION_DURATION = 300
        /**
         * Fling speed is multiplied by this each frame, so 30 px per frame becomes 27, then 24.3,
         * and so on.
         */
        const val DECAY_FACTOR = 0.9f

    }

    val controlInfo: PreviewControl = mControlInfo
    private val callback: IMatrixChangeListener = mIMatrixChangeListener

    internal var isDragging = false
    private val touchSlop = TemplateConfig.shortSide / 5f

    /**
     * Difference between the current and previous single-finger position, recomputed on each
     * single-finger MOVE; it decides when a drag begins.
     */
    internal var deltaX = 0f
    internal var deltaY = 0f
    /**
     * Added as a final translation to the target built by animateScaleBy, after the scale, and so
     * also to recoverToMinScale.
     */
    internal var offsetX = 0f
    internal var offsetY = 0f




    /**
     * Bound to the main looper; its queue is emptied on single-finger MOVE, on UP and in
     * resetGestureState.
     */
    private val handler: Handler
    internal var downTime: Long = 0
    /**
     * Last single-finger position: set on DOWN and after each single-finger MOVE, and passed to
     * the callback on UP.
     */
    internal var previousX: Float = 0.toFloat()
    internal var previousY: Float = 0.toFloat()
    internal var touchX: Float = 0.toFloat()
    internal var touchY: Float = 0.toFloat()


    /**
     * When true at UP outside drag mode, UP reports the last position through onMatrixSizeChanged;
     * a second finger going down clears it.
     */
    internal var hasPendingUp = false

    private val gestureDetector: GestureDetector

    /**
     * Screen point the drag last applied, or the latest pinch midpoint; normalizeScale scales
     * about it.
     */
    private val anchorPoint = PointF()
    /**
     * Pinch midpoint in content coordinates, i.e. before the matrix is applied, captured by
     * beginPinch.
     */
    private val pivotPoint = PointF()
    /**
     * Matrix scale per pixel of finger spread at pinch start; scaleAround multiplies it by the
     * current spread.
     */
    private var pinchBaseScale = 0f
    private var matrixAnimator: MatrixAnimator? = null
    private var rectAnimator: RectAnimator? = null

    private var displayRect: RectF? = null
    private var flingAnimator: FlingAnimator? = null
    /**
     * Current gesture phase, writable only inside this class; UP and most entry points return it
     * to MODE_NONE.
     */
    var mode = MODE_NONE
        private set
    /**
     * Set to MODE_FLING on an UP that ends without drag or pinch, so the onFling from that same UP
     * skips the fling. A value left at MODE_FLING is cleared by the next onFling call instead of
     * starting a fling.
     */
    private var state = MODE_NONE
    /**
     * When false, handleTouchEvent consumes events without acting on them.
     */
    private var enabled: Boolean = true

    /**
     * Created on first addListener; read through notifyListeners.
     */
    private var listeners: MutableList<OuterMatrixChangedListener>? = null
    /**
     * Copy of listeners that receives additions and removals made while a notification is in
     * progress.
     */
    private var pendingListeners: MutableList<OuterMatrixChangedListener>? = null
    /**
     * Nesting level of notifyListeners; zero means no notification is running.
     */
    private var notifyDepth = 0

    /**
     * Receives this manager after each matrix change that goes through notifyListeners.
     */
    interface OuterMatrixChangedListener {
        fun onMatrixChanged(manager: PreviewGestureManager?)
    }

    // —— 轻量对象池 ——
    private object GeometryHelper {
        /**
         * GeometryHelper is a nested object, so both pools are shared by all manager instances.
         * Pooled objects must be released only after their last use, because a released object can
         * be handed out again at once.
         */
        private val matrixPool = MatrixPool(16)
        private val rectPool = RectPool(16)

        fun obtainMatrix(): Matrix = matrixPool.acquire()
        fun releaseMatrix(matrix: Matrix) = matrixPool.release(matrix)

        fun obtainRect(): RectF = rectPool.acquire()
        fun obtainRectWith(left: Float, top: Float, right: Float, bottom: Float): RectF =
            rectPool.acquire().apply { set(left, top, right, bottom) }
        fun releaseRect(rect: RectF) = rectPool.release(rect)

        // 从对象池取出矩阵并复制 source
        fun copyMatrix(source: Matrix?): Matrix = matrixPool.acquire().apply { source?.let { set(it) } }

        // 用逆矩阵映射坐标
        fun mapPointsInverse(src: FloatArray?, matrix: Matrix?): FloatArray {
            // Null input yields (0, 0) instead of throwing.
            if (src == null || matrix == null) return floatArrayOf(0f, 0f)
            val result = FloatArray(2)
            // If matrix has no inverse, Matrix.invert leaves the pooled identity untouched and the
            // point comes back unchanged.
            val inverse = obtainMatrix().apply { matrix.invert(this) }
            inverse.mapPoints(result, src)
            releaseMatrix(inverse)
            return result
        }

        // 中点计算
        fun midpoint(x1: Float, y1: Float, x2: Float, y2: Float): FloatArray {
            return floatArrayOf((x1 + x2) / 2f, (y1 + y2) / 2f)
        }

        // 两点距离
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            val dx = x1 - x2
            val dy = y1 - y2
            return Math.sqrt((dx * dx + dy * dy).toDouble()).toFloat()
        }

        // 从矩阵读取缩放
        fun getScaleXY(m: Matrix?): FloatArray {
            if (m == null) return floatArrayOf(0f, 0f)
            val values = FloatArray(9)
            m.getValues(values)
            return floatArrayOf(values[Matrix.MSCALE_X], values[Matrix.MSCALE_Y])
        }
    }

    /**
     * FIFO pool: acquire resets and reuses the oldest released object, or creates one when the
     * queue is empty.
     */
    private abstract class ObjectPool<T>(
        private val maxSize: Int
    ) {
        private val pool: Queue<T> = LinkedList()
        fun acquire(): T = if (pool.isEmpty()) createInstance() else resetInstance(pool.remove())
        /**
         * Nulls are ignored, and objects beyond maxSize are dropped for the garbage collector.
         */
        fun release(obj: T?) { if (obj != null && pool.size < maxSize) pool.offer(obj) }
        protected abstract fun createInstance(): T
        protected abstract fun resetInstance(obj: T): T
    }

    private class MatrixPool(maxSize: Int) : ObjectPool<Matrix>(maxSize) {
        override fun createInstance(): Matrix = Matrix()
        /**
         * Reset to identity so callers can build on it with post* calls.
         */
        override fun resetInstance(obj: Matrix): Matrix = obj.apply { reset() }
    }

    private class RectPool(maxSize: Int) : ObjectPool<RectF>(maxSize) {
        override fun createInstance(): RectF = RectF()
        /**
         * Emptied to all zeros before reuse.
         */
        override fun resetInstance(obj: RectF): RectF = obj.apply { setEmpty() }
    }

    init {
        // The Handler uses the main looper whatever thread constructs this manager.
        this.handler = Handler(Looper.getMainLooper())

        this.gestureDetector =
            GestureDetector(mContext, object : GestureDetector.SimpleOnGestureListener() {
                // Confirmed single taps are consumed with no action.
                override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                    return true
                }

                override fun onDoubleTap(event: MotionEvent): Boolean {
                    // Exact float comparison: any scale other than minScale passes. getScaleX maps
                    // zero, NaN or infinity to 1.
                    if (getScaleX(controlInfo.controlMatrixRef) != controlInfo.minScale) {
                        // The tap position is not forwarded while a matrix animation runs.
                        if (matrixAnimator == null || !matrixAnimator!!.isRunning) {
                            callback.onMatrixTranslate(event.x, event.y)
                        }
                    }
                    return true
                }

                override fun onLongPress(event: MotionEvent) {

                }

                override fun onFling(
                    event1: MotionEvent?,
                    event2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    // GestureDetector reports a fling from the UP event after handleTouchEvent's
                    // UP branch has reset mode to MODE_NONE. A release without drag or pinch set
                    // state to MODE_FLING there, so this call only clears state. After a drag or
                    // pinch, state is untouched and the fling starts unless a matrix animation is
                    // running.
                    if (state == MODE_FLING) {
                        state = MODE_NONE
                    } else {
                        if (mode != MODE_NONE) {
                            return true
                        }
                        if (matrixAnimator != null && matrixAnimator!!.isRunning) {
                            return true
                        }
                        if (mode == MODE_FLING) {
                            return true
                        }
                        startFling(velocityX, velocityY)
                    }


                    return true
                }
            })
    }


    /**
     * Used by shouldPassToParent to keep single-finger moves while the content sits at its
     * smallest scale.
     */
    private fun isSinglePointerAtMin(event: MotionEvent): Boolean {
        return event.pointerCount == 1 && isAtMinScale
    }

    private val isAtMinScale: Boolean
        get() {
            // The 0.0001 tolerance absorbs float error, so 1.00005 against a minScale of 1 still
            // counts as minimum.
            val s = getCurrentScale()
            return s <= controlInfo.minScale + 0.0001f
        }

    /**
     * Reads only MSCALE_X, so rotation or skew is ignored; zero, NaN and infinity fall back to 1,
     * so callers can divide by the result.
     */
    private fun getScaleX(matrix: Matrix): Float {
        val values = FloatArray(9)
        matrix.getValues(values)
        val scale = values[Matrix.MSCALE_X]
        return if (scale == 0f || scale.isNaN() || scale.isInfinite()) 1f else scale
    }

    private fun getScaleY(matrix: Matrix): Float {
        val values = FloatArray(9)
        matrix.getValues(values)
        val scale = values[Matrix.MSCALE_Y]
        return if (scale == 0f || scale.isNaN() || scale.isInfinite()) 1f else scale
    }

    private fun getTranslateX(matrix: Matrix): Float {
        val values = FloatArray(9)
        matrix.getValues(values)
        return values[Matrix.MTRANS_X]
    }

    private fun getTranslateY(matrix: Matrix): Float {
        val values = FloatArray(9)
        matrix.getValues(values)
        return values[Matrix.MTRANS_Y]
    }


    private fun toColumnIndex(x: Float): Int {
        return ((x - getTranslateX(controlInfo.controlMatrixRef)) / getScaleX(controlInfo.controlMatrixRef)).toInt()
    }

    private fun toRowIndex(y: Float): Int {
        return ((y - getTranslateY(controlInfo.controlMatrixRef)) / getScaleY(controlInfo.controlMatrixRef)).toInt()
    }

    private fun isTapGesture(
        startX: Float,
        startY: Float,
        endX: Float,
        endY: Float,
        startTime: Long,
        endTime: Long,
        timeout: Long
    ): Boolean {
        val startIndexX = toColumnIndex(startX)
        val startIndexY = toRowIndex(startY)
        val endIndexX = toColumnIndex(endX)
        val endIndexY = toRowIndex(endY)


        val movedColumns = abs(endIndexX - startIndexX)
        val movedRows = abs(endIndexY - startIndexY)
        return movedColumns <= 10 && movedRows <= 10 && endTime - startTime >= timeout
    }

    /**
     * With a positive duration and an existing rect, animates from the current displayRect to
     * rect. Otherwise it copies rect in at once and calls onMatrixReset. A null rect changes
     * nothing, and a running rect animation is stopped first so two never write displayRect
     * together.
     */
    fun setDisplayRect(rect: RectF?, animator: Long) {
        if (rect == null) return
        if (rectAnimator != null) {
            rectAnimator!!.cancel()
            rectAnimator = null
        }
        if (animator > 0 && displayRect != null) {
            rectAnimator?.cancel()
            // RectAnimator copies both rectangles' edges at construction, so later edits to rect
            // or displayRect do not move its endpoints.
            rectAnimator = RectAnimator(displayRect!!, rect, animator)
            rectAnimator!!.start()
        } else {
            if (displayRect == null) {
                displayRect = RectF()
            }

            displayRect?.set(rect)
            callback.onMatrixReset()
        }
    }

    /**
     * Returns a new RectF so callers cannot mutate internal state; null until setDisplayRect or a
     * rect animation creates one.
     */
    fun getDisplayRectCopy(): RectF? {
        return displayRect?.let { RectF(it) }
    }

    /**
     * Returns true on every path. When disabled, it returns before the GestureDetector sees the
     * event, so taps and flings go undetected as well.
     */
    fun handleTouchEvent(event: MotionEvent): Boolean {
        if (!enabled) return true
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                downTime = event.downTime
                previousX = event.x
                previousY = event.y

                // If a matrix animation is running, anchor and mode stay as they were and the
                // animation continues. Otherwise any fling stops and the down point becomes the
                // drag anchor.
                if (matrixAnimator == null || !matrixAnimator!!.isRunning) {
                    cancelAnimators()
                    mode = MODE_NONE
                    anchorPoint.set(event.x, event.y)
                }
                // Sent on every DOWN, whether or not an animation is running.
                callback.onMatrixIdle()
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // 二指及以上按下，直接进入缩放模式，并以前两指构建基准与枢轴
                hasPendingUp = false
                // Any extra finger stops matrix and fling animations and restarts the pinch from
                // pointers 0 and 1, even when a third finger is the one going down.
                cancelAnimators()
                mode = MODE_ZOOM
                beginPinch(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // During POINTER_UP the lifting finger is still among the indices. Lifting index 2
                // or higher keeps the current pair. With only two fingers, lifting one leaves mode
                // at MODE_ZOOM, and later one-pointer moves do nothing.
                if (mode == MODE_ZOOM && event.pointerCount > 2) {
                    // 有第三指按压的情况：松开的那根手指，选其他两根手指重置基准与枢轴
                    val upIndex = event.action shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                    if (upIndex == 0) {
                        // 抬起第0指，用第1和第2指
                        beginPinch(event.getX(1), event.getY(1), event.getX(2), event.getY(2))
                    } else if (upIndex == 1) {
                        // 抬起第1指，用第0和第2指
                        beginPinch(event.getX(0), event.getY(0), event.getX(2), event.getY(2))
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Moves are dropped while a matrix animation runs, and previousX/Y are not
                // advanced.
                if (matrixAnimator != null && matrixAnimator!!.isRunning) {
                    // Animation is running, ignore touch
                }else{
                    if (mode == MODE_ZOOM) {
                        // 双指及以上，按当前距离与基准比例缩放
                        if (event.pointerCount > 1) {
                            // Only pointers 0 and 1 drive the pinch; their midpoint becomes
                            // anchorPoint, so normalizeScale later scales about the last pinch
                            // centre.
                            val currentDistance =
                                GeometryHelper.distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
                            val mid = GeometryHelper.midpoint(
                                event.getX(0), event.getY(0),
                                event.getX(1), event.getY(1)
                            )
                            val midX = mid.getOrNull(0)
                            val midY = mid.getOrNull(1)
                            if (midX != null && midY != null) {
                                anchorPoint.set(midX, midY)
                            }

                            if (midX != null && midY != null) {
                                // Rebuilds the scale from pinchBaseScale on each move instead of
                                // multiplying by a per-move step, so rounding does not accumulate
                                // across moves.
                                scaleAround(pivotPoint, pinchBaseScale, currentDistance, anchorPoint)
                            }
                        }
                    } else {
                    // —— 单指模式 ——
                    touchX = event.x
                    touchY = event.y

                    // Deltas are measured against the previous MOVE, not the down point, so the
                    // 25-pixel test looks at the jump between two events; motion under 25 pixels
                    // per event never starts a drag.
                    deltaX = (touchX - previousX)
                    deltaY = (touchY - previousY)
                    handler.removeCallbacksAndMessages(null)
                    // 当模式已是拖拽时，直接跟随当前位置平移
                    if (mode == MODE_DRAG) {
                        // In drag mode the matrix follows the finger by its distance from the last
                        // applied point.
                        translateBy(event.x - anchorPoint.x, event.y - anchorPoint.y)
                        anchorPoint.set(event.x, event.y)
                        callback.onMatrixReset()
                    } else {
                        // 任一方向位移超过阈值才进入拖拽
                        if (abs(deltaX) >= 25f || abs(deltaY) >= 25f) {
                            // Example: down at (100, 100) then a MOVE at (130, 105) gives deltaX
                            // 30. Dragging starts and the matrix shifts by (30, 5) from the anchor
                            // at the down point.
                            isDragging = true
                            mode = MODE_DRAG
                            // 从锚点平移到当前位置
                            translateBy(touchX - anchorPoint.x, touchY - anchorPoint.y)
                            anchorPoint.set(touchX, touchY)
                            callback.onMatrixScaleStart()
                        }

                    }
                    previousX = touchX
                    previousY = touchY
                }
                }
            }

            MotionEvent.ACTION_UP -> {
                // Clears queued handler work before reporting the release.
                handler.removeCallbacksAndMessages(null)

                if (hasPendingUp && mode != MODE_DRAG) {
                    callback.onMatrixSizeChanged(previousX.toInt(), previousY.toInt())
                }
                hasPendingUp = false

                // 触发惯性滚动判定（单指释放时）
                if (mode == MODE_NONE || mode == MODE_FLING) {
                    // A release with no drag or pinch arms state for onFling, which the
                    // GestureDetector calls later in this method.
                    mode = MODE_FLING
                    state = MODE_FLING
                    callback.onMatrixStateChanged(false, previousX.toInt(), previousY.toInt())
                }
                // Reported on every UP; mode then returns to MODE_NONE before the GestureDetector
                // sees the event.
                callback.onMatrixOffsetChanged(previousX.toInt(), previousY.toInt())
                mode = MODE_NONE
            }
        }

        // The detector runs after the branches above, so its callbacks read the mode and state set
        // here; for example, onFling on UP finds MODE_NONE.
        gestureDetector.onTouchEvent(event)
        // The unmasked action equals ACTION_UP only when the last finger lifts, so onMatrixEnd
        // follows any fling started by the detector.
        if (event.action == MotionEvent.ACTION_UP) {
            callback.onMatrixEnd()
        }
        return true
    }

    /**
     * 应用新的矩阵。当 duration>0 时使用动画平滑过渡到目标矩阵。
     */
    fun setMatrixAnimated(newMatrix: Matrix?, durationMs: Long) {
        // A null matrix changes nothing. Mode is reset and matrix and fling animations are
        // cancelled before the new matrix applies; the animator copies newMatrix's values, so the
        // caller may reuse it.
        if (newMatrix == null) return
        mode = MODE_NONE
        cancelAnimators()
        if (durationMs <= 0) {
            controlInfo.controlMatrixRef.set(newMatrix)
            notifyListeners()
            callback.onMatrixReset()
        } else {
            matrixAnimator = MatrixAnimator(controlInfo.controlMatrixRef, newMatrix, durationMs)
            matrixAnimator!!.start()
        }
    }

    /**
     * Skipped when the bitmap width or height is not positive.
     */
    private fun scaleAround(
        pivot: PointF,
        baseScale: Float,
        currentDistance: Float,
        targetMid: PointF
    ) {
        if (!hasValidSize()) return

        // With pinchBaseScale 0.01 and fingers 300 px apart, the target is scale 3 before clamping
        // to minScale..maxScale.
        val newScale = clampScale(baseScale * currentDistance)
        // Built from the identity: scaling about the content pivot leaves that point fixed, then
        // the translation moves it under the current finger midpoint. Any earlier translation,
        // rotation or skew in the matrix is replaced.
        val scaleMatrix = GeometryHelper.obtainMatrix().apply {
            postScale(newScale, newScale, pivot.x, pivot.y)
            postTranslate(targetMid.x - pivot.x, targetMid.y - pivot.y)
        }
        controlInfo.controlMatrixRef.set(scaleMatrix)
        GeometryHelper.releaseMatrix(scaleMatrix)
        notifyListeners()
        callback.onMatrixReset()
    }

    private fun beginPinch(x0: Float, y0: Float, x1: Float, y1: Float) {
        // Coincident fingers give zero distance; the method then keeps the previous base and
        // pivot.
        val distance = GeometryHelper.distance(x0, y0, x1, y1)
        if (distance <= 0f) return
        // For example, scale 2 at a 200 px spread gives 0.01, so spreading to 300 px yields scale
        // 3 in scaleAround.
        pinchBaseScale = getScaleX(controlInfo.controlMatrixRef) / distance
        val mid = GeometryHelper.midpoint(x0, y0, x1, y1)
        // The midpoint is mapped into content coordinates through the inverse matrix, so
        // scaleAround can pin that content point under the fingers.
        val pivotMapped = GeometryHelper.mapPointsInverse(mid, controlInfo.controlMatrixRef)
        val pivotX = pivotMapped.getOrNull(0)
        val pivotY = pivotMapped.getOrNull(1)
        if (pivotX != null && pivotY != null) {
            pivotPoint.set(pivotX, pivotY)
        }
    }

    private fun clampScale(targetScale: Float): Float {
        // NaN or infinite targets, and a minScale above maxScale, all yield minScale; otherwise 10
        // with limits 1..8 gives 8.
        if (targetScale.isNaN() || targetScale.isInfinite() || controlInfo.minScale > controlInfo.maxScale) {
            return controlInfo.minScale
        }
        return targetScale.coerceIn(controlInfo.minScale, controlInfo.maxScale)
    }

    /**
     * Shrinks a factor so that scale times factor does not exceed maxScale; scale 4 and factor 3
     * with max 8 gives 2. No lower bound is applied.
     */
    fun limitScaleFactor(factor: Float, scale: Float): Float {
        return if (scale * factor > controlInfo.maxScale) controlInfo.maxScale / scale else factor
    }

    /**
     * Listeners are notified right after the identity is set, before mode, anchors and animations
     * are cleared. The rect animator is cancelled here separately because cancelAnimators does not
     * touch it.
     */
    fun resetMatrix() {
        controlInfo.controlMatrixRef.reset()
        notifyListeners()
        displayRect = null
        mode = MODE_NONE // 重置交互模式，防止旧状态影响后续判断
        anchorPoint.set(0f, 0f)
        pivotPoint.set(0f, 0f)
        pinchBaseScale = 0f
        if (rectAnimator != null) {
            rectAnimator!!.cancel()
            rectAnimator = null
        }
        cancelAnimators()
        callback.onMatrixReset()
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * 矩阵过渡动画：按进度在起止矩阵之间逐项插值。
     */
    private inner class MatrixAnimator @JvmOverloads constructor(
        start: Matrix,
        end: Matrix,
        duration: Long = ANIMATION_DURATION.toLong()
    ) : ValueAnimator(), ValueAnimator.AnimatorUpdateListener {
        /**
         * Both matrices are snapshotted at construction, so later changes to either do not alter
         * the path. Each frame interpolates all nine entries linearly; scale 1 to 3 reads 2 at an
         * animated value of 0.5.
         */
        private val startValues = FloatArray(9)
        private val endValues = FloatArray(9)
        private val currentValues = FloatArray(9)

        init {
            setFloatValues(0f, 1f)
            setDuration(duration)
            addUpdateListener(this)
            start.getValues(startValues)
            end.getValues(endValues)
        }

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val t = animation.animatedValue as Float

            for (i in 0..8) {
                currentValues[i] = startValues[i] + (endValues[i] - startValues[i]) * t
            }

            controlInfo.controlMatrixRef.setValues(currentValues)
            notifyListeners()
            callback.onMatrixReset()


            // Only a frame that reaches exactly 1 reports onMatrixEnd; an animation cancelled
            // earlier never does.
            if (t == 1f) {
                callback.onMatrixEnd()
            }
        }
    }

    /**
     * 快速滑动（fling）动画：根据初速逐帧平移并衰减，无法继续平移或速度过小时结束。
     */
    private inner class FlingAnimator internal constructor(
        velocityX: Float,
        velocityY: Float
    ) : ValueAnimator(),
        ValueAnimator.AnimatorUpdateListener {
        /**
         * Velocity is in pixels per frame. The very long duration keeps frames coming, and the
         * fling ends only through cancel here or in cancelAnimators.
         */
        private val velocity = floatArrayOf(velocityX, velocityY)

        init {
            setFloatValues(0f, 1f)
            setDuration(1000000L)
            addUpdateListener(this)
        }

        override fun onAnimationUpdate(animation: ValueAnimator) {
            // translateBy returns false when both components end up zero, as with a purely
            // horizontal fling at minimum scale, and that ends the fling.
            val consumeAll = translateBy(velocity[0], velocity[1])
            callback.onMatrixReset()

            // Starting at 30 px per frame, the speed falls below 1 after 33 frames, moving about
            // 291 px in all.
            velocity[0] *= DECAY_FACTOR
            val vx = velocity[0]
            velocity[1] *= DECAY_FACTOR
            val vy = velocity[1]

            if (!consumeAll || GeometryHelper.distance(0f, 0f, vx, vy) < 1f) {
                callback.onMatrixEnd()
                animation.cancel()
            }
        }
    }

    private inner class RectAnimator(
        start: RectF,
        end: RectF,
        duration: Long
    ) : ValueAnimator(), ValueAnimator.AnimatorUpdateListener {
        private val startRect = FloatArray(4)
        private val endRect = FloatArray(4)
        private val currentRect = FloatArray(4)

        init {
            setFloatValues(0f, 1f)
            setDuration(duration)
            addUpdateListener(this)
            startRect[0] = start.left
            startRect[1] = start.top
            startRect[2] = start.right
            startRect[3] = start.bottom
            endRect[0] = end.left
            endRect[1] = end.top
            endRect[2] = end.right
            endRect[3] = end.bottom
        }

        /**
         * The same linear interpolation as MatrixAnimator, applied to the four edges, recreating
         * displayRect if it is null.
         */
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val t = animation.animatedValue as Float
            for (i in 0..3) {
                currentRect[i] = startRect[i] + (endRect[i] - startRect[i]) * t
            }
            if (displayRect == null) displayRect = RectF()
            displayRect?.set(currentRect.get(0), currentRect.get(1), currentRect.get(2), currentRect.get(3))
            callback.onMatrixReset()
        }
    }

    private fun isSinglePointerBelowMax(event: MotionEvent): Boolean {
        if (event.pointerCount != 1) return false
        val currentScale = getCurrentScale()
        return currentScale < controlInfo.minScale - 0.0001f
    }

    /**
     * 开始惯性滚动。
     */
    private fun startFling(velocityX: Float, velocityY: Float) {
        // GestureDetector velocities are pixels per second; dividing by 60 gives a per-frame step
        // at 60 frames per second, so 1800 px/s becomes 30 px per frame.
        if (!hasValidSize()) return
        cancelAnimators()
        flingAnimator = FlingAnimator(velocityX / 60F, velocityY / 60F)
        flingAnimator!!.start()
    }

    fun syncDisplayRect() {
        // Returns without notifying anyone when the bitmap size is not positive.
        if (!hasValidSize()) return


        val rect = GeometryHelper.obtainRect()
        computeDisplayRect(rect)

        GeometryHelper.releaseRect(rect)
        notifyListeners()
        callback.onMatrixReset()
    }

    /**
     * scaleAround, translateBy, startFling, recoverToMinScale and normalizeScale return early when
     * the width or height is zero or less.
     */
    private fun hasValidSize(): Boolean {
        val ds = controlInfo
        return ds.bmWidth > 0 && ds.bmHeight > 0
    }

    private fun translateBy(dx: Float, dy: Float): Boolean {
        if (!hasValidSize()) return false
        // At or near minScale the horizontal component is dropped, so only vertical panning
        // remains.
        val dx1 = if (getScaleX(controlInfo.controlMatrixRef) <= controlInfo.minScale + 0.0001f) 0f else dx

        val current = GeometryHelper.obtainRect()
        current.apply { computeDisplayRect(this) }
        current.apply {
            offset(dx1, dy)
        }

        GeometryHelper.releaseRect(current)

        // postTranslate applies after the existing transform, so the shift is in screen pixels
        // regardless of scale.
        controlInfo.controlMatrixRef.postTranslate(dx1, dy)
        // 事件监听
        notifyListeners()


        // True when some movement was applied; FlingAnimator stops on false.
        return dx1 != 0f || dy != 0f
    }

    /**
     * 当缩放小于最小缩放时，动画恢复到最小缩放。
     */
    fun recoverToMinScale(durationMs: Long = 180L) {
        if (!hasValidSize()) return
        if (matrixAnimator != null && matrixAnimator!!.isRunning) return
        val current = getCurrentScale()
        // Does nothing while a matrix animation runs, at or above minScale, or for a non-positive
        // scale. For example, scale 0.5 with minScale 1 animates by a factor of 2 about the layout
        // centre.
        if (current >= controlInfo.minScale - 0.0001f || current <= 0f) return
        animateScaleBy(
            controlInfo.minScale / current,
            0f,
            0f,
            controlInfo.layoutWidth / 2f,
            controlInfo.layoutHeight / 2f,
            durationMs
        )
    }

    /**
     * Stops every animator, including the rect animator, and clears all touch flags, but leaves
     * the matrix, displayRect and anchors as they are.
     */
    fun resetGestureState() {
        handler.removeCallbacksAndMessages(null)
        if (rectAnimator != null) {
            rectAnimator!!.cancel()
        }
        rectAnimator = null
        cancelAnimators()
        mode = MODE_NONE
        state = MODE_NONE
        hasPendingUp = false
        isDragging = false
    }

    /**
     * Copies initMatrix into the shared matrix. Registered OuterMatrixChangedListeners are not
     * notified; only callback.onMatrixReset is called.
     */
    fun restoreInitialMatrix() {
        controlInfo.controlMatrixRef.reset()
        controlInfo.controlMatrixRef.set(controlInfo.initMatrix)
        callback.onMatrixReset()
    }
    fun removeListener(l: OuterMatrixChangedListener?) {
        if (l == null) return
        // During a notification the removal goes to a copy, so the loop in progress still calls
        // the removed listener if it has not yet been reached.
        if (notifyDepth == 0) {
            listeners?.remove(l)
        } else {
            if (pendingListeners == null && listeners != null) {
                pendingListeners = (listeners ?: emptyList()).toMutableList()
            }
            pendingListeners?.remove(l)
        }
    }

    /**
     * Writes into target when one is given, so callers can avoid an allocation; otherwise returns
     * a new copy.
     */
    fun getMatrixCopy(target: Matrix?): Matrix {
        return if (target == null) {
            Matrix(controlInfo.controlMatrixRef)
        } else {
            target.set(controlInfo.controlMatrixRef)
            target
        }
    }

    /**
     * Returns false only for a single-finger MOVE at minimum scale; a null event and all other
     * actions return true.
     */
    fun shouldPassToParent(event: MotionEvent?): Boolean {
        event ?: return true
        val id = event.actionMasked

        return when (id) {
            MotionEvent.ACTION_MOVE  -> {
                !isSinglePointerAtMin(event)
            }
            else -> {
                true
            }
        }
    }


    private fun getCurrentScale(): Float {
        return getScaleX(controlInfo.controlMatrixRef)
    }

    fun addListener(l: OuterMatrixChangedListener?) {
        if (l == null) return
        if (notifyDepth == 0) {
            // The same listener can be added more than once and is then called once per entry.
            if (listeners == null) listeners = mutableListOf()
            listeners?.add(l)
        } else {
            // During a notification the addition takes effect only after the outermost
            // notification ends, so it is not called in the round in progress.
            if (pendingListeners == null) {
                pendingListeners = if (listeners != null) (listeners ?: emptyList())
                    .toMutableList() else mutableListOf()
            }
            pendingListeners?.add(l)
        }
    }

    // 通知期间的增删写入 pendingListeners，最外层通知结束后再替换 listeners
    private fun notifyListeners() {
        // Iterates the list captured at entry. A listener that changes the matrix re-enters here
        // and raises notifyDepth, and only the outermost call swaps pendingListeners in.
        val current = listeners ?: return
        notifyDepth++
        for (listener in current) {
            listener.onMatrixChanged(this)
        }
        notifyDepth--
        if (notifyDepth == 0) {
            val pending = pendingListeners
            if (pending != null) {
                listeners = pending
                pendingListeners = null
            }
        }
    }

    /**
     * Brings the scale back inside the limits by animating about anchorPoint over
     * ANIMATION_DURATION. Because the base matrix equals the control matrix, baseSX equals
     * currentSX. With maxScale 8 and scale 10, the factor is 0.8 and the animation ends at scale
     * 8; a factor of 1 starts nothing.
     */
    fun normalizeScale() {
        if (!hasValidSize()) return
        val base = GeometryHelper.obtainMatrix().apply { computeDisplayMatrix(this) }
        val baseSX = getScaleX(base)
        val currentSX = getScaleX(controlInfo.controlMatrixRef)
        var factor = 1f
        if (baseSX > controlInfo.maxScale) {
            factor = controlInfo.maxScale / baseSX
        }
        // Checked after the max limit, so minScale wins if the two conflict; a scale of 0.5 with
        // minScale 1 gives factor 2.
        if (currentSX * factor < controlInfo.minScale) {
            factor = controlInfo.minScale / currentSX
        }
        val noChange = factor == 1f

        val scaled = GeometryHelper.copyMatrix(base).apply {
            postScale(factor, factor, anchorPoint.x, anchorPoint.y)
        }
        val scaledRect = GeometryHelper.obtainRectWith(0f, 0f, controlInfo.bmWidth.toFloat(), controlInfo.bmHeight.toFloat())
        scaled.mapRect(scaledRect)
        if (!noChange) {
            val target = GeometryHelper.copyMatrix(controlInfo.controlMatrixRef).apply {
                postScale(factor, factor, anchorPoint.x, anchorPoint.y)
                postTranslate(0f, 0f)
            }
            cancelAnimators()
            // MatrixAnimator copies target's values, so target can go back to the pool at once.
            matrixAnimator = MatrixAnimator(controlInfo.controlMatrixRef, target)
            matrixAnimator!!.start()
            GeometryHelper.releaseMatrix(target)
        }
       
        GeometryHelper.releaseRect(scaledRect)
        GeometryHelper.releaseMatrix(scaled)
        GeometryHelper.releaseMatrix(base)
    }
    fun animateScaleBy(
        scaleFactor: Float,
        centerX: Float,
        centerY: Float,
        pivotX: Float,
        pivotY: Float,
        durationMs: Long
    ) {
        val currentScale = getCurrentScale()
        // Clamps the resulting scale first, then turns it back into a relative factor; scale 2
        // times 5 with maxScale 8 gives factor 4.
        val clamped = clampScale(currentScale * scaleFactor)
        val factor = if (currentScale > 0f) clamped / currentScale else 1f
        val base = GeometryHelper.obtainMatrix().apply { computeDisplayMatrix(this) }
        val checker = GeometryHelper.copyMatrix(base).apply {
            postTranslate(centerX, centerY)
            postScale(factor, factor, pivotX, pivotY)
        }
        val checkRect = GeometryHelper.obtainRectWith(0f, 0f, controlInfo.bmWidth.toFloat(), controlInfo.bmHeight.toFloat())
        
        checker.mapRect(checkRect)


        // Target is the current matrix shifted by (centerX, centerY), scaled about the pivot, then
        // shifted by offsetX/offsetY, and animated over durationMs.
        val target = GeometryHelper.copyMatrix(controlInfo.controlMatrixRef).apply {
            postTranslate(centerX, centerY)
            postScale(factor, factor, pivotX, pivotY)
            // 叠加平移
            postTranslate(offsetX, offsetY)

        }
        cancelAnimators()
        matrixAnimator = MatrixAnimator(controlInfo.controlMatrixRef, target, durationMs)
        matrixAnimator!!.start()
        GeometryHelper.releaseMatrix(target)
        GeometryHelper.releaseRect(checkRect)
        
        GeometryHelper.releaseMatrix(checker)
        GeometryHelper.releaseMatrix(base)
    }

    /**
     * Stops only the matrix and fling animators; callers that need the rect animator stopped
     * cancel it themselves. A cancelled MatrixAnimator skips its final frame, so no onMatrixEnd is
     * sent.
     */
    private fun cancelAnimators() {
        if (matrixAnimator != null) {
            matrixAnimator!!.cancel()
        }
        matrixAnimator = null
        if (flingAnimator != null) {
            flingAnimator!!.cancel()
        }
        flingAnimator = null
    }

    /**
     * 边界约束偏移量：
     * - 显示宽度 >= 容器宽度：显示区域左右边缘不得缩进容器内。
     * - 显示宽度 < 容器宽度：显示区域不得越出容器左右边界。
     * - 高度方向同理。
     */
    private fun computeBoundaryOffset(outRect: RectF, containerRect: RectF): Pair<Float, Float> {
        val displayWidth = outRect.width()
        val displayHeight = outRect.height()
        val containerWidth = containerRect.width()
        val containerHeight = containerRect.height()

        val offsetX: Float
        var offsetY = 0f


        // X方向处理
        if (displayWidth >= containerWidth) {
            offsetX = if (outRect.left > containerRect.left) {
                containerRect.left - outRect.left
            } else if (outRect.right < containerRect.right) {
                containerRect.right - outRect.right
            } else {
                0f
            }
        } else {
            offsetX = if (outRect.left < containerRect.left) {
                containerRect.left - outRect.left
            } else if (outRect.right > containerRect.right) {
                containerRect.right - outRect.right
            } else {
                0f
            }
        }


        // Y方向处理
        if (displayHeight >= containerHeight) {
            if (outRect.top > containerRect.top) {
                offsetY = containerRect.top - outRect.top
            } else if (outRect.bottom < containerRect.bottom) {
                offsetY = containerRect.bottom - outRect.bottom
            }
        } else {
            if (outRect.top < containerRect.top) {
                offsetY = containerRect.top - outRect.top
            } else if (outRect.bottom > containerRect.bottom) {
                offsetY = containerRect.bottom - outRect.bottom
            }
        }

        return offsetX to offsetY
    }

    /**
     * 居中偏移：显示尺寸不超过容器时居中，否则消除越界。
     */
    private fun computeCenteringOffset(outRect: RectF, containerRect: RectF): Pair<Float, Float> {
        val displayWidth = outRect.width()
        val displayHeight = outRect.height()
        val containerWidth = containerRect.width()
        val containerHeight = containerRect.height()

        val offsetX: Float
        if (displayWidth <= containerWidth) {
            offsetX = containerRect.left + (containerWidth - displayWidth) / 2f - outRect.left
        } else {
            offsetX = if (outRect.left > containerRect.left) {
                containerRect.left - outRect.left
            } else if (outRect.right < containerRect.right) {
                containerRect.right - outRect.right
            } else {
                0f
            }
        }

        val offsetY: Float
        if (displayHeight <= containerHeight) {
            offsetY = containerRect.top + (containerHeight - displayHeight) / 2f - outRect.top
        } else {
            offsetY = if (outRect.top > containerRect.top) {
                containerRect.top - outRect.top
            } else if (outRect.bottom < containerRect.bottom) {
                containerRect.bottom - outRect.bottom
            } else {
                0f
            }
        }
        return offsetX to offsetY
    }

    /**
     * 计算基础 FIT_CENTER 矩阵（基于 Bitmap 尺寸）
     */
    private fun computeBaseMatrix(outMatrix: Matrix?): Matrix {
        // src and dst are the same rectangle, so setRectToRect yields the identity. An invalid
        // size also leaves the identity, and without outMatrix a new matrix is returned.
        val m = outMatrix ?: Matrix()
        if (outMatrix != null) outMatrix.reset()
        if (hasValidSize()) {
            val src = GeometryHelper.obtainRectWith(0f, 0f, controlInfo.bmWidth.toFloat(), controlInfo.bmHeight.toFloat())
            val dst = GeometryHelper.obtainRectWith(0f, 0f, controlInfo.bmWidth.toFloat(), controlInfo.bmHeight.toFloat())
            m.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER)

            
            GeometryHelper.releaseRect(dst)
            GeometryHelper.releaseRect(src)
        }
        return m
    }

    /**
     * 计算显示矩阵 = baseMatrix(FIT_CENTER) * controlMatrix
     */
    private fun computeDisplayMatrix(outMatrix: Matrix): Matrix {
        val result = outMatrix
        result.reset()
        // computeBaseMatrix fills result in place, so set copies it onto itself; the display
        // matrix then equals the control matrix after postConcat.
        result.set(computeBaseMatrix(result))
        result.postConcat(controlInfo.controlMatrixRef)
        return result
    }

    /**
     * Maps the bitmap bounds through the display matrix, and mapRect returns axis-aligned bounds.
     * A 100×50 bitmap with scale 2 and translation (10, 20) gives (10, 20, 210, 120). An invalid
     * size returns an empty rect.
     */
    fun computeDisplayRect(outRect: RectF?): RectF {
        val rect =           outRect ?: RectF()

        if (outRect != null) {
            outRect.setEmpty()
        }
        if (hasValidSize()) {
            val m = GeometryHelper.obtainMatrix().apply { computeDisplayMatrix(this) }
            rect.set(0f, 0f, controlInfo.bmWidth.toFloat(), controlInfo.bmHeight.toFloat())
            m.mapRect(rect)
            GeometryHelper.releaseMatrix(m)
        }
        return rect
    }
}
