/*
 * Plays a one-shot burst effect for one square cell whose top-left corner is at (animX, animY). A
 * colored square is drawn widened, and its edges shrink back to the cell. Two waves of small
 * squares fly out from the cell's center and fade. The constructor picks the directions, builds
 * seven ValueAnimators and starts them together, so the effect runs as soon as the object exists.
 * Each animator writes shared fields (offsets, sizes, paint alpha, animLength) on its updates, and
 * drawAnimColorBean reads them whenever the owner redraws after refreshListener.onAnimRefresh
 * fires.
 */
package com.obtetro.velravia.marker.pixelpaint.manager

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.graphics.Canvas
import android.graphics.Paint
import android.util.Log
import android.view.animation.DecelerateInterpolator
import com.obtetro.velravia.marker.pixelpaint.appInterface.IPririRiaRefreshListener

/**
 * squareSize scales every travel distance and particle size. animX and animY are the cell's
 * top-left corner, because drawing adds squareSize / 2 to reach the center.
 */
class PririRiaManager(private val squareSize: Float,
                       color: Int,
                       animX : Float,
                       animY : Float,
                       private val refreshListener : IPririRiaRefreshListener){
    /**
     * Direction codes for the first wave, with three distinct values from 1..5: 1 up, 2 left, 3
     * right, 4 up-left, 5 up-right, as the when branches in drawAnimColorBean use them.
     */
    private val mFirstParticleList = ArrayList<Int>()
    /**
     * Codes for the second wave are drawn independently, so the two waves may share some
     * directions or none.
     */
    private val mSecondParticleList = ArrayList<Int>()

    /**
     * The two particle paints are separate so each wave fades on its own timeline. drawPaint is
     * never faded, so the widened square stays opaque.
     */
    private val mParticlePaint = Paint()
    private val mParticlePaint2 = Paint()
    private val drawPaint = Paint()

    /**
     * Each offset is the distance travelled from the center. X and Y of a wave are always set to
     * the same value, so diagonal particles move at 45 degrees.
     */
    private var particleXOffset1 : Float = 0F
    private var particleXOffset2 : Float = 0F
    private var particleYOffset1 : Float = 0F
    private var particleYOffset2 : Float = 0F
    /**
     * rectSize, rectSize1 and rectSize2 are first-wave particle sides, and rectSize3 to rectSize5
     * are second-wave sides. The 0.9 and 1.1 factors vary neighboring sizes. With squareSize 40,
     * the end values are 20, 18 and 22.
     */
    private var rectSize : Float = 0F
    private var rectSize1 : Float = 0F
    private var rectSize2 : Float = 0F
    private var rectSize3 : Float = 0F
    private var rectSize4 : Float = 0F
    private var rectSize5 : Float = 0F
    /**
     * Starts at 15, the first value of RectAnimator, so a draw before that animator's first update
     * already shows the widened square.
     */
    private var animLength : Float = 15F
    private var aniX : Float = animX
    private var aniY : Float = animY
    private var rectAnimator : RectAnimator? = null

    private var mParticleAnimator : ParticleAnimator? = null
    private var mRectSizeAnimator : RectSizeAnimator? = null
    private var mAlphaAnimator : AlphaAnimator? = null

    private var mParticleAnimator2 : ParticleAnimator2? = null
    private var mRectSizeAnimator2 : RectSizeAnimator2? = null
    private var mAlphaAnimator2 : AlphaAnimator2? = null

    /**
     * Turns true only when RectSizeAnimator2 ends, at about 600 ms (100 ms delay plus 500 ms).
     * That is the latest end time of the seven animators.
     */
    var isFinish : Boolean = false
        private set

    init {
        mParticlePaint.color = color
        mParticlePaint2.color = color
        drawPaint.color = color
        //从1到5中随机取3个不重复的方向
        while (mFirstParticleList.size < 3){
            val value : Int = (Math.random() * 5 + 1).toInt()
            if (!mFirstParticleList.contains(value)) {
                mFirstParticleList.add(value)
            }
        }
        while (mSecondParticleList.size < 3){
            val value : Int = (Math.random() * 5 + 1).toInt()
            if (!mSecondParticleList.contains(value)) {
                mSecondParticleList.add(value)
            }
        }
        // The animation starts here, so the fields already change before the owner's first draw.
        registerForView()
    }

    /**
     * The animators are inner classes that read squareSize and write this manager's fields, so
     * they are built only after the paints and lists are ready.
     */
    private fun registerForView() {
        rectAnimator = RectAnimator()
        mParticleAnimator = ParticleAnimator()
        mRectSizeAnimator = RectSizeAnimator()
        mAlphaAnimator = AlphaAnimator()

        mParticleAnimator2 = ParticleAnimator2()
        mRectSizeAnimator2 = RectSizeAnimator2()
        mAlphaAnimator2 = AlphaAnimator2()

        // All seven animators play with rectAnimator, so they start together. The second-wave
        // animators still wait out their own 100 ms startDelay inside the set.
        val animatorSet = AnimatorSet()
        animatorSet.play(rectAnimator)
                .with(mParticleAnimator)
                .with(mRectSizeAnimator)
                .with(mAlphaAnimator)
                .with(mParticleAnimator2)
                .with(mRectSizeAnimator2)
                .with(mAlphaAnimator2)
        animatorSet.start()
    }

    /**
     * Draws one frame from the current field values: the widened square first, then both waves
     * over it. Each particle's top-left corner starts at the cell center and moves by its wave's
     * offset. Example with squareSize 40 at the end of wave one, direction 4: the offset is 60 and
     * rectSize1 is 18, so left = aniX + 20 - 60 = aniX - 40 and right = aniX - 22.
     */
    fun drawAnimColorBean(canvas : Canvas) {
        drawAnimColorRect(canvas, aniX, aniY)
        for (i in mFirstParticleList){
            when(i){
                1 -> {
                    canvas.drawRect(
                            aniX + squareSize / 2,
                            aniY + squareSize / 2 - particleYOffset1,
                            aniX + squareSize / 2 + rectSize,
                            aniY + squareSize / 2 + rectSize - particleYOffset1,
                            mParticlePaint)
                }
                2 -> {
                    canvas.drawRect(
                            aniX + squareSize / 2 - particleXOffset1,
                            aniY + squareSize / 2,
                            aniX + squareSize / 2 + rectSize2 - particleXOffset1,
                            aniY + squareSize / 2 + rectSize2,
                            mParticlePaint)
                }
                3 -> {
                    canvas.drawRect(
                            aniX + squareSize / 2 + particleXOffset1,
                            aniY + squareSize / 2,
                            aniX + squareSize / 2 + rectSize + particleXOffset1,
                            aniY + squareSize / 2 + rectSize,
                            mParticlePaint)
                }
                4 -> {
                    canvas.drawRect(
                            aniX + squareSize / 2 - particleXOffset1,
                            aniY + squareSize / 2 - particleYOffset1,
                            aniX + squareSize / 2 + rectSize1 - particleXOffset1,
                            aniY + squareSize / 2 + rectSize1 - particleYOffset1,
                            mParticlePaint)
                }
                5 -> {
                    canvas.drawRect(
                            aniX + squareSize / 2 + particleXOffset1,
                            aniY + squareSize / 2 - particleYOffset1,
                            aniX + squareSize / 2 + rectSize + particleXOffset1,
                            aniY + squareSize / 2 + rectSize - particleYOffset1,
                            mParticlePaint)
                }
            }
        }
        // The second wave uses its own offsets, sizes and paint, trailing the first by 100 ms.
        // Directions 1 and 4 use rectSize3, 2 and 5 use rectSize4, and 3 uses rectSize5.
        for (i in mSecondParticleList){
            when(i){
                1 -> {
                    canvas.drawRect(
                            aniX + squareSize / 2,
                            aniY + squareSize / 2 - particleYOffset2,
                            aniX + squareSize / 2 + rectSize3,
                            aniY + squareSize / 2 + rectSize3 - particleYOffset2,
                            mParticlePaint2)
                }
                2 -> {
                    canvas.drawRect(
                            aniX + squareSize / 2 - particleXOffset2,
                            aniY + squareSize / 2,
                            aniX + squareSize / 2 + rectSize4 - particleXOffset2,
                            aniY + squareSize / 2 + rectSize4,
                            mParticlePaint2)
                }
                3 -> {
                    canvas.drawRect(
                            aniX + squareSize / 2 + particleXOffset2,
                            aniY + squareSize / 2,
                            aniX + squareSize / 2 + rectSize5 + particleXOffset2,
                            aniY + squareSize / 2 + rectSize5,
                            mParticlePaint2)
                }
                4 -> {
                    canvas.drawRect(
                            aniX + squareSize / 2 - particleXOffset2,
                            aniY + squareSize / 2 - particleYOffset2,
                            aniX + squareSize / 2 + rectSize3 - particleXOffset2,
                            aniY + squareSize / 2 + rectSize3 - particleYOffset2,
                            mParticlePaint2)
                }
                5 -> {
                    canvas.drawRect(
                            aniX + squareSize / 2 + particleXOffset2,
                            aniY + squareSize / 2 - particleYOffset2,
                            aniX + squareSize / 2 + rectSize4 + particleXOffset2,
                            aniY + squareSize / 2 + rectSize4 - particleYOffset2,
                            mParticlePaint2)
                }
            }
        }
    }

    /**
     * Example: squareSize 40 at (100, 100) with animLength 15 draws from (85, 85) to (155, 155).
     * At animLength 0 the rectangle matches the cell exactly.
     */
    private fun drawAnimColorRect(canvas : Canvas, x : Float, y : Float) {
        //四边按animLength向外扩展
        canvas.drawRect(x - animLength, y - animLength,
                x + squareSize + animLength, y + squareSize + animLength, drawPaint)
    }

    /**
     * Fades the first wave from opaque to clear over 500 ms. DecelerateInterpolator puts most of
     * the fade near the start.
     */
    inner class AlphaAnimator : ValueAnimator(), AnimatorUpdateListener {
        init {
            interpolator = DecelerateInterpolator()
            setIntValues(255, 0)
            duration = PARTICLE_ANIMATOR_DURATION_VALUE
            addUpdateListener(this)
        }
        override fun onAnimationUpdate(animation: ValueAnimator) {
            mParticlePaint.alpha = animation.animatedValue as Int
        }
    }

    /**
     * The same fade for the second wave, delayed by 100 ms.
     */
    inner class AlphaAnimator2 : ValueAnimator(), AnimatorUpdateListener {
        init {
            startDelay = 100L
            interpolator = DecelerateInterpolator()
            setIntValues(255, 0)
            duration = PARTICLE_ANIMATOR_DURATION_VALUE
            addUpdateListener(this)
        }
        override fun onAnimationUpdate(animation: ValueAnimator) {
            mParticlePaint2.alpha = animation.animatedValue as Int
        }
    }

    /**
     * Moves the first wave out to 1.5 times squareSize from the center, for example 60 px for a 40
     * px cell. That carries particles past the cell edge, which is only half a square from the
     * center.
     */
    inner class ParticleAnimator : ValueAnimator(), AnimatorUpdateListener {
        init {
            interpolator = DecelerateInterpolator()
            setFloatValues(0f, squareSize * 1.5f)
            duration = PARTICLE_ANIMATOR_DURATION_VALUE
            addUpdateListener(this)
        }

        override fun onAnimationUpdate(animation: ValueAnimator) {
            particleXOffset1 = animation.animatedValue as Float
            particleYOffset1 = particleXOffset1
        }
    }

    /**
     * The second wave's travel uses the same range and starts 100 ms later.
     */
    inner class ParticleAnimator2 : ValueAnimator(), AnimatorUpdateListener {
        init {
            startDelay = 100L
            interpolator = DecelerateInterpolator()
            setFloatValues(0f, squareSize * 1.5f)
            duration = PARTICLE_ANIMATOR_DURATION_VALUE
            addUpdateListener(this)
        }

        override fun onAnimationUpdate(animation: ValueAnimator) {
            particleXOffset2 = animation.animatedValue as Float
            particleYOffset2 = particleXOffset2
        }
    }

    /**
     * Grows first-wave particles from 0 to half a square. It is also one of the two redraw
     * sources, and when it ends it cancels the first group of animators.
     */
    inner class RectSizeAnimator : ValueAnimator(), AnimatorUpdateListener, Animator.AnimatorListener {
        init {
            interpolator = DecelerateInterpolator()
            setFloatValues(0f, squareSize * 0.5f)
            duration = PARTICLE_ANIMATOR_DURATION_VALUE
            addUpdateListener(this)
            addListener(this)
        }

        override fun onAnimationUpdate(animation: ValueAnimator) {
            rectSize = animation.animatedValue as Float
            rectSize1 = rectSize * 0.9f
            rectSize2 = rectSize * 1.1f
            // Redraws are requested here and in RectSizeAnimator2, so updates from every other
            // animator reach the screen only on these frames.
            refreshListener.onAnimRefresh()
        }

        override fun onAnimationStart(animation: Animator){

        }

        /**
         * This ends at 500 ms, after RectAnimator (300 ms) has finished and while the first-wave
         * animators of equal length are at their end. The cancels stop any of them that are still
         * running.
         */
        override fun onAnimationEnd(animation: Animator){
            rectAnimator?.cancel()
            mParticleAnimator?.cancel()
            mRectSizeAnimator?.cancel()
            mAlphaAnimator?.cancel()
        }

        override fun onAnimationCancel(animation: Animator){
            Log.d("pixel==anim", "Cancel")
        }

        override fun onAnimationRepeat(animation: Animator){
            Log.d("pixel==anim", "Repeat")
        }
    }

    /**
     * Grows second-wave particle sizes like RectSizeAnimator, but 100 ms later. That makes it the
     * last redraw source and the one that marks completion.
     */
    inner class RectSizeAnimator2 : ValueAnimator(), AnimatorUpdateListener, Animator.AnimatorListener {
        init {
            startDelay = 100L
            interpolator = DecelerateInterpolator()
            setFloatValues(0f, squareSize * 0.5f)
            duration = PARTICLE_ANIMATOR_DURATION_VALUE
            addUpdateListener(this)
            addListener(this)
        }

        override fun onAnimationUpdate(animation: ValueAnimator) {
            rectSize3 = animation.animatedValue as Float
            rectSize4 = rectSize3 * 0.9f
            rectSize5 = rectSize3 * 1.1f
            refreshListener.onAnimRefresh()
        }

        override fun onAnimationStart(animation: Animator){

        }

        /**
         * isFinish is set before the refresh, so the redraw this triggers already sees the effect
         * as finished.
         */
        override fun onAnimationEnd(animation: Animator){
            isFinish = true
            refreshListener.onAnimRefresh()
            mParticleAnimator2?.cancel()
            mRectSizeAnimator2?.cancel()
            mAlphaAnimator2?.cancel()
        }

        override fun onAnimationCancel(animation: Animator){
            Log.d("pixel==anim", "Cancel")
        }

        override fun onAnimationRepeat(animation: Animator){
            Log.d("pixel==anim", "Repeat")
        }
    }

    /**
     * Pulls the widened square back to the cell in 300 ms, faster than the 500 ms particle
     * animators. It has no redraw call of its own.
     */
    inner class RectAnimator: ValueAnimator(), AnimatorUpdateListener {
        init {
            interpolator = DecelerateInterpolator()
            setFloatValues(15f, 0f)
            duration = RECT_ANIMATOR_DURATION_VALUE
            addUpdateListener(this)
        }

        override fun onAnimationUpdate(animation: ValueAnimator){
            //外扩长度从15收缩到0
            animLength = animation.animatedValue as Float
        }
    }

    /**
     * These durations fix the end times above. The whole effect lasts
     * PARTICLE_ANIMATOR_DURATION_VALUE plus the 100 ms second-wave delay.
     */
    companion object {
        private const val RECT_ANIMATOR_DURATION_VALUE = 300L
        private const val PARTICLE_ANIMATOR_DURATION_VALUE = 500L
    }
}
