/*
 * Shows one reference image either as a large square panel or as a small draggable window, and
 * switches between the two with a move-and-scale animation. Fixed sizes are worked out once from
 * the parent and TemplateConfig, then written into the ConstraintLayout params of both panels;
 * positions are set inside posted runnables because they need laid-out widths. On a tablet in
 * landscape, bounds stored by updateSmallViewInitPosition confine both panels; otherwise the whole
 * parent is the allowed area. currentDisplayState saves the window position as fractions, and
 * updateSmallViewInitPosition maps them back, while the animating flag blocks clicks and drags
 * during a transition.
 */
package com.obtetro.velravia.marker.android.activity.edit.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import app.screen.TemplateConfig

import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.dpToPx
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.databinding.LayoutSmallWindowReferenceBinding

import kotlin.math.abs
import kotlin.math.min

/**
 * Implements OnClickListener itself so that the two icon taps go to onClick, which starts the
 * matching animation.
 */
class SmallWindowReferenceShowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), View.OnClickListener {

    /**
     * Inflated without a root; init then adds it as the only child at full size.
     */
    private val binding = LayoutSmallWindowReferenceBinding.bind(
        View.inflate(context, R.layout.layout_small_window_reference, null)
    )

    /**
     * True while the big panel is visible. setShowBig, both animation guards, handleTouch and
     * currentDisplayState all read it.
     */
    private var bigShown = true
    private var animating = false
    /**
     * Used by the skipIfSame check in setImageUrl; currentDisplayState returns null while it is
     * still null.
     */
    private var currentImgUrl: String? = null

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Raw screen coordinates are stored because the small window moves under the finger, which
     * would shift coordinates taken relative to the view.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    private var downSmallX = 0f
    private var downSmallY = 0f
    private var dragged = false

    /**
     * A value of zero means not yet computed. ensureFixedSizeByParent fills these once, and later
     * calls keep the first values.
     */
    private var fixedSmallWidth = 0
    private var fixedSmallHeight = 0
    private var fixedBigWidth = 0
    private var fixedBigHeight = 0

    /**
     * Set when updateSmallViewInitPosition posts a placement and cleared when that placement
     * finishes or runs out of retries. While it is set, onSizeChanged does not restore the old
     * position, so it cannot overwrite the requested one.
     */
    private var positionPending = false
    /**
     * Kept as given, unclamped; getLandscapeBounds clamps it to the parent on every read.
     */
    private var padLandscapeBounds: SmallWindowReferenceBounds? = null

    /**
     * Resting spot of the big panel, used as the end point of the collapseBigView animation.
     */
    private var bigInitX = 0f
    private var bigInitY = 0f

    /**
     * addView must run before setupViews, because the runnable that setupViews posts reads this
     * layout's width and the child views.
     */
    init {
        addView(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setupViews()
        initExtra()
    }

    /**
     * Returns bounds only when bounds are stored, the device is a tablet in landscape and the
     * parent size is positive. Each edge is clamped into the parent, and a rectangle that ends up
     * empty gives null. For example, start 100, top 50, end 2000, bottom 900 in a 1920x1080 parent
     * keeps everything but end, which becomes 1920. Note that the constructor takes top before
     * start.
     */
    fun getLandscapeBounds(parentWidth: Int, parentHeight: Int): SmallWindowReferenceBounds? {
        val bounds = padLandscapeBounds ?: return null
        if (!TemplateConfig.isTablet || resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            return null
        }
        if (parentWidth <= 0 || parentHeight <= 0) return null
        val start = bounds.start.coerceIn(0, parentWidth)
        val top = bounds.top.coerceIn(0, parentHeight)
        val end = bounds.end.coerceIn(start, parentWidth)
        val bottom = bounds.bottom.coerceIn(top, parentHeight)
        if (end <= start || bottom <= top) return null
        return SmallWindowReferenceBounds(top, start, end, bottom)
    }

    /**
     * Without bounds, returns fixedBigWidth, or fixedBigHeight when the width is unset; this can
     * be 0 before ensureFixedSizeByParent has run. With bounds, returns the shorter bounds side
     * minus 60dp, and at least 1. For example, bounds of 1820x850 px at density 3 give
     * min(1820−180, 850−180) = 670.
     */
    fun getBigViewSize(parentWidth: Int, parentHeight: Int): Int {
        val bounds = getLandscapeBounds(parentWidth, parentHeight)
        return if (bounds == null) {
            fixedBigWidth.takeIf { it > 0 } ?: fixedBigHeight
        } else {
            val horizontalPadding = 60f.dpToPx()
            val maxWidth = bounds.end - bounds.start - horizontalPadding
            val maxHeight = bounds.bottom - bounds.top - horizontalPadding
            min(maxWidth, maxHeight).toInt().coerceAtLeast(1)
        }
    }

    /**
     * The big image accepts pan and pinch. The small image has touch and pinch turned off, so
     * drags are handled by handleTouch on its frame. Neither image can be dragged as a view or
     * snap to edges.
     */
    fun setupViews() {
        binding.ivReferenceSmallIcon.setOnClickListener(this)
        binding.ivReferenceBigIcon.setOnClickListener(this)
        binding.ivReferenceBigImgView.setAllowViewDrag(false)
        binding.ivReferenceBigImgView.setAllowImagePan(true)
        binding.ivReferenceBigImgView.setSnapToEdgeEnabled(false)
        binding.ivReferenceBigImgView.setOnlyVerticalPanForLongImage(true)
        binding.ivReferenceBigImgView.setTouchEnabled(true)
        binding.ivReferenceBigImgView.setPinchScaleEnabled(true)
        binding.ivReferenceSmallImgView.setAllowViewDrag(false)
        binding.ivReferenceSmallImgView.setAllowImagePan(true)
        binding.ivReferenceSmallImgView.setSnapToEdgeEnabled(false)
        binding.ivReferenceSmallImgView.setOnlyVerticalPanForLongImage(true)
        binding.ivReferenceSmallImgView.setTouchEnabled(false)
        binding.ivReferenceSmallImgView.setPinchScaleEnabled(false)
        binding.flReferenceSmallView.setOnTouchListener { _, event -> handleTouch(event) }
        // Keeps both icons drawn above the panels, which sit in the same parent.
        binding.ivReferenceBigIcon.bringToFront()
        binding.ivReferenceSmallIcon.bringToFront()

        // Runs after the first layout pass, when width and height are real. Sizes must be fixed
        // before the params are applied, and the params before the big panel is positioned,
        // because each step reads what the previous one produced.
        post {
            ensureFixedSizeByParent(width, height)
            applyFixedLayoutSizes(width, height)
            updateBigViewInitialPosition(width, height)
            bigInitX = binding.flReferenceBigView.x
            bigInitY = binding.flReferenceBigView.y
        }
        // The big panel is shown first. Its placement waits for the posted runnable above.
        setShowBig(true)
    }

    fun initExtra() {}

    /**
     * Snaps the small window to the nearer side edge after layout. For example, in a parent 1080
     * wide, a 266-wide window at x = 600 has its center at 733, which is more than 540, so it
     * slides to x = 814 over 180 ms.
     */
    fun alignSmallWindowLater() {
        post {
            val centerX = binding.flReferenceSmallView.x + binding.flReferenceSmallView.width / 2f
            val align = width / 2f
            val targetX = if (centerX > align) {
                (width - binding.flReferenceSmallView.width).toFloat()
            } else {
                0f
            }
            binding.flReferenceSmallView.animate().x(targetX).setDuration(180).start()
        }
    }

    /**
     * With landscape bounds active, only clamps the current position into the bounds. Otherwise it
     * puts the window flush left or right and sets y as a share of the parent height. For example,
     * with a parent 2000 high, yPercent 0.5 and a window 266 high, y = 1000, which is within maxY
     * 1734.
     */
    fun restoreSmallViewPosition(
        keepRightSide: Boolean,
        yPercent: Float,
        parentWidth: Int,
        parentHeight: Int
    ) {
        val targetView = binding.flReferenceSmallView
        val moveRange = computeMoveRange(parentWidth, parentHeight, targetView.width.toFloat(), targetView.height.toFloat())
        if (getLandscapeBounds(parentWidth, parentHeight) != null) {
            targetView.x = targetView.x.coerceIn(moveRange.minX, moveRange.maxX)
            targetView.y = targetView.y.coerceIn(moveRange.minY, moveRange.maxY)
            if (Logger.isEnabled) {
                Logger.e("restoreSmallViewPositionByPercent pad landscape x = ${targetView.x}  y = ${targetView.y}")
            }
            return
        }
        val maxX = (parentWidth - targetView.width).coerceAtLeast(0).toFloat()
        val maxY = (parentHeight - targetView.height).coerceAtLeast(0).toFloat()
        targetView.x = if (keepRightSide) maxX else 0f
        targetView.y = (parentHeight * yPercent).coerceIn(0f, maxY)
        if (Logger.isEnabled) {
            Logger.e(
                "restoreSmallViewPositionByPercent mSmallView.x = ${targetView.x}  mSmallView.y = ${targetView.y}" +
                        "  mKeepRightSide = $keepRightSide  mYPercent = $yPercent" +
                        "  mParentWidth = $parentWidth  mParentHeight = $parentHeight"
            )
        }
    }

    /**
     * The bounds are stored before posting, so that getLandscapeBounds inside the posted placement
     * already sees them; positionPending protects that placement from onSizeChanged.
     */
    fun updateSmallViewInitPosition(
        pixelShowTop: Int?,
        padLandscapeBounds: SmallWindowReferenceBounds? = null,
        displayState: SmallWindowReferenceDisplayState? = null,
        onReady: (() -> Unit)? = null
    ) {
        if (Logger.isEnabled) {
            Logger.e("updateSmallViewInitPosition  mPixelShowTop = $pixelShowTop  mPadLandscapeBounds = $padLandscapeBounds")
        }
        this.padLandscapeBounds = padLandscapeBounds
        positionPending = true
        postSmallViewInit(pixelShowTop, displayState, onReady)
    }

    /**
     * Places the big panel and records the spot as bigInitX/Y for collapseBigView. Without bounds
     * it uses the measured size if there is one; with bounds it always uses the computed square
     * size.
     */
    fun updateBigViewInitialPosition(parentWidth: Int, parentHeight: Int) {
        if (Logger.isEnabled) {
            Logger.e(
                "updateBigViewInitialPosition mParentWidth = $parentWidth   mParentHeight = $parentHeight" +
                        "  dw = ${TemplateConfig.shortSide}   dh = ${TemplateConfig.longSide}"
            )
        }
        if (parentWidth <= 0 || parentHeight <= 0) return
        val targetView = binding.flReferenceBigView
        val bounds = getLandscapeBounds(parentWidth, parentHeight)
        val viewSize = getBigViewSize(parentWidth, parentHeight)
        val targetWidth = if (bounds == null && targetView.width > 0) {
            targetView.width
        } else {
            viewSize
        }
        val targetHeight = if (bounds == null && targetView.height > 0) {
            targetView.height
        } else {
            viewSize
        }
        if (targetWidth <= 0 || targetHeight <= 0) return
        // In landscape, x is centered on TemplateConfig.longSide rather than on the parent width,
        // then clamped into the allowed area, and y is centered between minY and bottom. For
        // example, with no bounds, a 2400x1080 parent, longSide 2400 and a 900 panel give x = 750
        // and y = 90.
        if (parentWidth > parentHeight) {
            val minX = bounds?.start?.toFloat() ?: 0f
            val minY = bounds?.top?.toFloat() ?: 0f
            val maxX = (bounds?.end?.toFloat() ?: parentWidth.toFloat()) - targetWidth
            val bottom = bounds?.bottom?.toFloat() ?: parentHeight.toFloat()
            val maxY = bottom - targetHeight
            // Raising each max to at least its min keeps the coerceIn calls below from throwing
            // when the panel is larger than the area.
            val availableMaxX = maxX.coerceAtLeast(minX)
            val availableMaxY = maxY.coerceAtLeast(minY)
            val startX = ((TemplateConfig.longSide - targetWidth) / 2f).coerceIn(minX, availableMaxX)
            val startY = ((bottom - minY - targetHeight) / 2f + minY).coerceIn(minY, availableMaxY)
            targetView.x = startX
            targetView.y = startY
            bigInitX = startX
            bigInitY = startY
            if (Logger.isEnabled) {
                Logger.e(
                    "updateBigViewInitialPosition landscape mTargetX = $startX  mTargetY = $startY" +
                            "  mParentWidth = $parentWidth  mParentHeight = $parentHeight"
                )
            }
        } else {
            // In portrait, x is centered and y is placed at 39% of the free height, matching the
            // 0.39 vertical bias set in applyFixedLayoutSizes. For example, a 1080x2000 parent and
            // a 900 panel give x = 90 and y = 429.
            val availableMaxX = (parentWidth - targetWidth).coerceAtLeast(0).toFloat()
            val availableMaxY = (parentHeight - targetHeight).coerceAtLeast(0).toFloat()
            val startX = (((parentWidth - targetWidth) / 2f)).coerceIn(0f, availableMaxX)
            val startY = (((parentHeight - targetHeight) * 0.39f)).coerceIn(0f, availableMaxY)
            targetView.x = startX
            targetView.y = startY
            bigInitX = startX
            bigInitY = startY
            if (Logger.isEnabled) {
                Logger.e("updateBigViewInitialPosition portrait mTargetX = $startX  mTargetY = $startY")
            }
        }
    }

    /**
     * While the parent or the window still has a zero size, it reposts itself up to MAX_RETRY more
     * times, so there are at most four tries. If every try fails, it clears positionPending and
     * never calls onReady. On success it redoes sizing and big-panel placement before placing the
     * small window.
     */
    private fun postSmallViewInit(
        pixelShowTop: Int?,
        displayState: SmallWindowReferenceDisplayState?,
        onReady: (() -> Unit)?,
        retry: Int = 0
    ) {
        post {
            val targetView = binding.flReferenceSmallView
            val parentWidth = width.toFloat()
            val parentHeight = height.toFloat()
            val targetWidth = targetView.width.toFloat()
            val targetHeight = targetView.height.toFloat()
            if (parentWidth <= 0f || parentHeight <= 0f || targetWidth <= 0f || targetHeight <= 0f) {
                if (retry < MAX_RETRY) {
                    postSmallViewInit(pixelShowTop, displayState, onReady, retry + 1)
                } else {
                    positionPending = false
                }
                return@post
            }
            ensureFixedSizeByParent(parentWidth.toInt(), parentHeight.toInt())
            applyFixedLayoutSizes(parentWidth.toInt(), parentHeight.toInt())
            updateBigViewInitialPosition(parentWidth.toInt(), parentHeight.toInt())
            val moveRange = computeMoveRange(parentWidth.toInt(), parentHeight.toInt(), targetWidth, targetHeight)
            val landscapeBounds = getLandscapeBounds(parentWidth.toInt(), parentHeight.toInt())
            // A saved horizontal fraction is mapped back into the current range; with no saved
            // state the window starts at minX, which is the left edge or the start of the bounds.
            val startX = displayState?.let {
                lerpByFraction(it.horizontalPositionFraction, moveRange.minX, moveRange.maxX)
            } ?: moveRange.minX
            // The first matching source wins: saved state, then the top of the bounds, then
            // pixelShowTop, then 60% of the height. For example, a 2000-high parent with none of
            // the others gives 1200, which the line after the log then clamps to maxY.
            val baseY = when {
                displayState != null -> lerpByFraction(displayState.verticalPositionFraction, moveRange.minY, moveRange.maxY)
                landscapeBounds != null -> moveRange.minY
                pixelShowTop != null -> pixelShowTop.toFloat()
                else -> parentHeight * 0.6f
            }
            if (Logger.isEnabled) {
                Logger.e(
                    "updateSmallViewInitPosition mPixelShowTop = $pixelShowTop" +
                            "  mParentWidth = $parentWidth  mParentHeight = $parentHeight" +
                            "  mSmallWidth = $targetWidth  mSmallHeight = $targetHeight" +
                            "  mTargetX = $startX  mTargetY = $baseY"
                )
            }
            targetView.x = startX
            targetView.y = baseY.coerceIn(moveRange.minY, moveRange.maxY)
            // The saved transform is applied to both images, so whichever one becomes visible
            // shows the same crop.
            if (displayState != null) {
                binding.ivReferenceBigImgView.setImageTransform(displayState.imageTransformState)
                binding.ivReferenceSmallImgView.setImageTransform(displayState.imageTransformState)
                setShowBig(displayState.showBig)
            }
            positionPending = false
            if (Logger.isEnabled) {
                Logger.e("updateSmallViewInitPosition mSmallView.x = ${targetView.x}  mSmallView.y = ${targetView.y}")
            }
            // Reached only on the success path, after positionPending is cleared.
            onReady?.invoke()
        }
    }

    /**
     * A new image resets both images to a vertical fraction of 0.5 and shows the big panel, then
     * repositions that panel once layout has run.
     */
    fun setImageUrl(imgUrl: String, skipIfSame: Boolean = false) {
        if (skipIfSame && currentImgUrl == imgUrl) return
        currentImgUrl = imgUrl
        binding.ivReferenceBigImgView.setImageUrl(imgUrl)
        binding.ivReferenceSmallImgView.setImageUrl(imgUrl)
        binding.ivReferenceBigImgView.setImageVerticalFraction(0.5f)
        binding.ivReferenceSmallImgView.setImageVerticalFraction(0.5f)
        setShowBig(true)
        post {
            updateBigViewInitialPosition(width, height)
            bigInitX = binding.flReferenceBigView.x
            bigInitY = binding.flReferenceBigView.y
        }
    }

    /**
     * Switches to the small window at once, with no animation, unless a transition is running.
     */
    fun showSmallIfIdle() {
        if (animating) return
        setShowBig(false)
    }

    /**
     * The big icon and the big panel share one visibility, and the small window gets the opposite.
     * INVISIBLE rather than GONE keeps the hidden panel measured, so the width checks in the
     * animations and the range math still see real sizes.
     */
    fun setShowBig(show: Boolean) {
        bigShown = show
        binding.ivReferenceBigIcon.visibility = if (show) VISIBLE else INVISIBLE
        binding.flReferenceBigView.visibility = if (show) VISIBLE else INVISIBLE
        binding.flReferenceSmallView.visibility = if (!show) VISIBLE else INVISIBLE
        binding.ivReferenceBigIcon.bringToFront()
        binding.ivReferenceSmallIcon.bringToFront()
    }

    /**
     * Shrinks the big panel onto the small window's rectangle, then swaps to the small window. If
     * either panel has no width yet, it reposts itself until layout gives both a size.
     */
    fun expandBigView() {
        if (animating || !bigShown) return
        if (binding.flReferenceBigView.width == 0 || binding.flReferenceSmallView.width == 0) {
            post { expandBigView() }
            return
        }
        animating = true
        val bigView = binding.flReferenceBigView
        val smallView = binding.flReferenceSmallView
        val bigStartX = bigView.x
        val bigStartY = bigView.y
        // Copies the big image's transform, or just its vertical fraction, to the small image, so
        // the swap at the end shows the same view.
        val currentBigTransform = binding.ivReferenceBigImgView.getImageTransform()
        if (currentBigTransform != null) {
            binding.ivReferenceSmallImgView.setImageTransform(currentBigTransform)
        } else {
            binding.ivReferenceSmallImgView.setImageVerticalFraction(binding.ivReferenceBigImgView.getImageVerticalFraction())
        }
        val smallStartX = smallView.x
        val smallStartY = smallView.y
        // For example, a 266 window and a 900 panel give a scale of about 0.296.
        val scaleX = smallView.width / bigView.width.toFloat()
        val scaleY = smallView.height / bigView.height.toFloat()
        // Pivot at the top-left corner, so after scaling the panel's corner stays at the animated
        // X/Y and lands exactly on the small window's rectangle.
        bigView.pivotX = 0f
        bigView.pivotY = 0f
        binding.ivReferenceBigIcon.isEnabled = false
        binding.flReferenceBigView.isEnabled = false
        // The small window stays hidden during the animation, so only the moving panel is seen.
        smallView.visibility = INVISIBLE
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(bigView, X, bigStartX, smallStartX),
            ObjectAnimator.ofFloat(bigView, Y, bigStartY, smallStartY),
            ObjectAnimator.ofFloat(bigView, SCALE_X, 1f, scaleX),
            ObjectAnimator.ofFloat(bigView, SCALE_Y, 1f, scaleY),
            ObjectAnimator.ofFloat(binding.ivReferenceBigIcon, ALPHA, 1f, 0f)
        )
        animatorSet.duration = 220
        animatorSet.startDelay = 10
        // Puts the big panel back at its start position and full scale before hiding it, so the
        // next time it is shown it appears in place at full size.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                bigView.scaleX = 1f
                bigView.scaleY = 1f
                bigView.x = bigStartX
                bigView.y = bigStartY
                binding.ivReferenceBigIcon.alpha = 1f
                setShowBig(false)
                binding.ivReferenceBigIcon.isEnabled = true
                binding.flReferenceBigView.isEnabled = true
                animating = false
            }
        })
        animatorSet.start()
    }

    /**
     * The reverse of expandBigView. The big panel starts scaled down over the small window and
     * grows back to bigInitX/Y. It waits for layout the same way.
     */
    fun collapseBigView() {
        if (animating || bigShown) return
        if (binding.flReferenceBigView.width == 0 || binding.flReferenceSmallView.width == 0) {
            post { collapseBigView() }
            return
        }
        // Refreshes bigInitX/Y for the current parent size before they become the animation
        // target.
        updateBigViewInitialPosition(width, height)
        animating = true
        val bigView = binding.flReferenceBigView
        val smallView = binding.flReferenceSmallView
        val smallStartX = smallView.x
        val smallStartY = smallView.y
        val scaleX = smallView.width / bigView.width.toFloat()
        val scaleY = smallView.height / bigView.height.toFloat()
        val currentSmallTransform = binding.ivReferenceSmallImgView.getImageTransform()
        if (currentSmallTransform != null) {
            binding.ivReferenceBigImgView.setImageTransform(currentSmallTransform)
        } else {
            binding.ivReferenceBigImgView.setImageVerticalFraction(binding.ivReferenceSmallImgView.getImageVerticalFraction())
        }
        // Makes the big panel visible before it is moved and scaled over the small window; since
        // setShowBig hides the small window, only the growing panel is seen.
        setShowBig(true)
        bigView.pivotX = 0f
        bigView.pivotY = 0f
        bigView.x = smallStartX
        bigView.y = smallStartY
        bigView.scaleX = scaleX
        bigView.scaleY = scaleY
        binding.ivReferenceBigIcon.alpha = 0f
        binding.flReferenceSmallView.visibility = INVISIBLE
        binding.ivReferenceSmallIcon.isEnabled = false
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(bigView, X, smallStartX, bigInitX),
            ObjectAnimator.ofFloat(bigView, Y, smallStartY, bigInitY),
            ObjectAnimator.ofFloat(bigView, SCALE_X, scaleX, 1f),
            ObjectAnimator.ofFloat(bigView, SCALE_Y, scaleY, 1f),
            ObjectAnimator.ofFloat(binding.ivReferenceBigIcon, ALPHA, 0f, 1f)
        )
        animatorSet.duration = 240
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                bigView.x = bigInitX
                bigView.y = bigInitY
                bigView.scaleX = 1f
                bigView.scaleY = 1f
                binding.ivReferenceBigIcon.alpha = 1f
                setShowBig(true)
                binding.ivReferenceSmallIcon.isEnabled = true
                animating = false
            }
        })
        animatorSet.start()
    }

    /**
     * The side and the vertical share are read against the old size before posting, while the
     * window still sits where the user left it. For example, x = 800 with width 266 and oldw 1080
     * puts the center at 933, which is at least 540, so it keeps the right side; y = 1000 with
     * oldh 2000 gives 0.5.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w <= 0 || h <= 0) return
        val smallView = binding.flReferenceSmallView
        val keepRightSide = if (oldw > 0) {
            smallView.x + smallView.width / 2f >= oldw / 2f
        } else {
            smallView.x + smallView.width / 2f >= w / 2f
        }
        val yPercent = if (oldh > 0) (smallView.y / oldh).coerceIn(0f, 1f) else 0f
        // Read now, not inside the runnable, so a placement that is still pending at resize time
        // decides the window position instead of the restore.
        val hadPendingState = positionPending
        post {
            ensureFixedSizeByParent(w, h)
            applyFixedLayoutSizes(w, h)
            updateBigViewInitialPosition(w, h)
            if (!hadPendingState) {
                restoreSmallViewPosition(keepRightSide, yPercent, w, h)
            }
            bigInitX = binding.flReferenceBigView.x
            bigInitY = binding.flReferenceBigView.y
        }
    }

    /**
     * Does nothing unless both panels use ConstraintLayout params. The big panel is made a square
     * of getBigViewSize with the same 0.5 landscape and 0.39 portrait bias that
     * updateBigViewInitialPosition uses; the small window gets its fixed size once that is known.
     */
    fun applyFixedLayoutSizes(parentWidth: Int, parentHeight: Int) {
        val bigParams = binding.flReferenceBigView.layoutParams as? ConstraintLayout.LayoutParams ?: return
        val smallParams = binding.flReferenceSmallView.layoutParams as? ConstraintLayout.LayoutParams ?: return
        val bigSize = getBigViewSize(parentWidth, parentHeight)
        if (bigSize > 0) {
            bigParams.width = bigSize
            bigParams.height = bigSize
            bigParams.dimensionRatio = null
            bigParams.verticalBias = if (parentWidth > parentHeight) 0.5f else 0.39f
            binding.flReferenceBigView.layoutParams = bigParams
        }
        if (fixedSmallWidth > 0 && fixedSmallHeight > 0) {
            smallParams.width = fixedSmallWidth
            smallParams.height = fixedSmallHeight
            smallParams.dimensionRatio = null
            binding.flReferenceSmallView.layoutParams = smallParams
        }
    }

    /**
     * Returns null until an image is set and both this layout and the small window have a size.
     * The image transform is taken from whichever image is visible.
     */
    fun currentDisplayState(): SmallWindowReferenceDisplayState? {
        val imgUrl = currentImgUrl ?: return null
        val smallView = binding.flReferenceSmallView
        if (width <= 0 || height <= 0 || smallView.width <= 0 || smallView.height <= 0) return null
        // Uses the same landscape bounds as the restore in postSmallViewInit, so the fractions map
        // back into the same range.
        val moveRange = computeMoveRange(width, height, smallView.width.toFloat(), smallView.height.toFloat())
        val verticalFraction = fractionOf(smallView.y, moveRange.minY, moveRange.maxY)
        return SmallWindowReferenceDisplayState(
            imageUrl = imgUrl,
            showBig = bigShown,
            horizontalPositionFraction = fractionOf(smallView.x, moveRange.minX, moveRange.maxX),
            verticalPositionFraction = verticalFraction,
            imageTransformState = (if (bigShown) binding.ivReferenceBigImgView else binding.ivReferenceSmallImgView).getImageTransform()
        )
    }

    /**
     * By default the bounds come from getLandscapeBounds. Each max is raised to at least its min,
     * so callers can use coerceIn without risk of an exception. For example, with no bounds, a
     * 1080x2000 parent and a 266 window give x from 0 to 814 and y from 0 to 1734.
     */
    private fun computeMoveRange(
        parentWidth: Int,
        parentHeight: Int,
        targetWidth: Float,
        targetHeight: Float,
        bounds: SmallWindowReferenceBounds? = getLandscapeBounds(parentWidth, parentHeight)
    ): SmallWindowMoveRange {
        val minX = bounds?.start?.toFloat() ?: 0f
        val minY = bounds?.top?.toFloat() ?: 0f
        val maxX = ((bounds?.end?.toFloat() ?: parentWidth.toFloat()) - targetWidth).coerceAtLeast(minX)
        val maxY = ((bounds?.bottom?.toFloat() ?: parentHeight.toFloat()) - targetHeight).coerceAtLeast(minY)
        return SmallWindowMoveRange(minX, minY, maxX, maxY)
    }

    /**
     * Runs its sizing only until both fixed widths are set. The small window becomes a square of
     * 24.6% of TemplateConfig.shortSide, so 1080 gives 265. The big panel becomes the shorter
     * parent side minus 60dp, and at least 1.
     */
    fun ensureFixedSizeByParent(parentWidth: Int, parentHeight: Int) {
        if (Logger.isEnabled) {
            Logger.e(
                "ensureFixedSizeByParent mParentWidth = $parentWidth   mParentHeight = $parentHeight" +
                        "  mSmallFixedWidth = $fixedSmallWidth  mSmallFixedHeight = $fixedSmallHeight" +
                        " mBigFixedWidth = $fixedBigWidth  mBigFixedHeight = $fixedBigHeight"
            )
        }
        if (parentWidth <= 0 || parentHeight <= 0) return
        if (fixedSmallWidth > 0 && fixedBigWidth > 0) return
        val side = minOf(parentWidth, parentHeight).toFloat()
        if (fixedSmallWidth <= 0 || fixedSmallHeight <= 0) {
            val width = TemplateConfig.shortSide * 0.246f
            fixedSmallWidth = width.toInt()
            fixedSmallHeight = width.toInt()
        }
        if (fixedBigWidth <= 0 || fixedBigHeight <= 0) {
            val bigSize = (side - 60f.dpToPx()).toInt().coerceAtLeast(1)
            fixedBigWidth = bigSize
            fixedBigHeight = bigSize
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivReferenceBigIcon -> expandBigView()
            R.id.ivReferenceSmallIcon -> collapseBigView()
        }
    }

    /**
     * Active only while the small window is shown and nothing is animating. A press on the small
     * icon returns false so that the icon's click still fires. On release, it returns false for a
     * tap that never turned into a drag, so the view's own handling still sees that release.
     */
    private fun handleTouch(event: MotionEvent): Boolean {
        if (bigShown || animating) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Compares the event's coordinates, which are relative to the small window frame,
                // with the icon's left, top, right and bottom.
                if (isTouchingSmallIcon(event)) return false
                downRawX = event.rawX
                downRawY = event.rawY
                downSmallX = binding.flReferenceSmallView.x
                downSmallY = binding.flReferenceSmallView.y
                dragged = false
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                // Until the finger passes touchSlop on either axis, the window stays put. With a
                // slop of 24, dx = 10 moves nothing; dx = 30 starts the drag and moves the window
                // the full 30 from where it was at the press.
                if (!dragged && (abs(dx) > touchSlop || abs(dy) > touchSlop)) dragged = true
                if (!dragged) return true
                val moveRange = computeMoveRange(width, height, binding.flReferenceSmallView.width.toFloat(), binding.flReferenceSmallView.height.toFloat())
                binding.flReferenceSmallView.x = (downSmallX + dx).coerceIn(moveRange.minX, moveRange.maxX)
                binding.flReferenceSmallView.y = (downSmallY + dy).coerceIn(moveRange.minY, moveRange.maxY)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragged) settleSmallWindowAfterDrag(event.actionMasked)
                return dragged
            }
            else -> return false
        }
    }

    private fun isTouchingSmallIcon(event: MotionEvent): Boolean {
        return Rect(
            binding.ivReferenceSmallIcon.left,
            binding.ivReferenceSmallIcon.top,
            binding.ivReferenceSmallIcon.right,
            binding.ivReferenceSmallIcon.bottom
        ).contains(event.x.toInt(), event.y.toInt())
    }

    /**
     * Animates the small window to the top-left corner of the given bounds, clamped into the
     * current move range, over 180 ms. type is only logged.
     */
    fun moveSmallWindowToBounds(type: Int, bounds: SmallWindowReferenceBounds) {
        post {
            val moveRange = computeMoveRange(
                width,
                height,
                binding.flReferenceSmallView.width.toFloat(),
                binding.flReferenceSmallView.height.toFloat()
            )
            val targetX = bounds.start.toFloat().coerceIn(moveRange.minX, moveRange.maxX)
            val targetY = bounds.top.toFloat().coerceIn(moveRange.minY, moveRange.maxY)
            if (Logger.isEnabled) {
                Logger.e("moveSmallWindowToActiveBoundsStart type = $type  x = $targetX  y = $targetY")
            }
            binding.flReferenceSmallView.animate()
                .x(targetX)
                .y(targetY)
                .setDuration(180)
                .start()
        }
    }

    /**
     * Snaps to the nearer side edge only in portrait, with a laid-out size and no landscape
     * bounds. In landscape the window stays where it was dropped.
     */
    private fun settleSmallWindowAfterDrag(type: Int) {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && (width <= 0 || height <= 0)) {
            if (Logger.isEnabled) {
                Logger.e("settleSmallWindowAfterDrag skip landscape type = $type  width = $width  height = $height")
            }
            return
        }
        if (width > 0 && height > 0) {
            val bounds = getLandscapeBounds(width, height)
            if (bounds != null) {
                return
            }
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (Logger.isEnabled) {
                    Logger.e("settleSmallWindowAfterDrag skip snap landscape type = $type  width = $width  height = $height")
                }
                return
            }
            if (Logger.isEnabled) {
                Logger.e("settleSmallWindowAfterDrag type = $type  width = $width  height = $height  mBound = $bounds")
            }
            alignSmallWindowLater()
            return
        }
        if (Logger.isEnabled) {
            Logger.e("settleSmallWindowAfterDrag delay type = $type  width = $width  height = $height  mPadLandscapeBounds = $padLandscapeBounds")
        }
        post {
            // Only reads the laid-out size; no settling follows here
            if (width > 0 && height > 0) {
            }
        }
    }

    /**
     * The fraction is clamped first, so for example 0.25 over 0..814 gives 203.5, and 1.4 gives
     * 814.
     */
    private fun lerpByFraction(fraction: Float, min: Float, max: Float): Float {
        return min + (max - min) * fraction.coerceIn(0f, 1f)
    }

    /**
     * Returns 0 for an empty range instead of dividing by zero. For example, 407 over 0..814 gives
     * 0.5.
     */
    private fun fractionOf(value: Float, min: Float, max: Float): Float {
        if (max <= min) return 0f
        return ((value - min) / (max - min)).coerceIn(0f, 1f)
    }

    /**
     * Allowed range for the top-left corner of a panel, with max never below min.
     */
    private data class SmallWindowMoveRange(
        val minX: Float,
        val minY: Float,
        val maxX: Float,
        val maxY: Float
    )

    companion object {
        /**
         * Extra posts postSmallViewInit may make while sizes are still zero.
         */
        const val MAX_RETRY = 3
        const val DEFAULT_SIZE_DP = 30f
    }
}
