/*
 * Shows a user's level badge in an ImageView by mapping a nullable level to one of six drawables.
 * setLevel converts the level with levelToResource and passes the drawable to showLevelImage. The
 * two top badges play as looping Lottie animations on a LottieAnimationView; otherwise the badge
 * is set as a static image.
 */
package com.obtetro.velravia.marker.android.tools

import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.obtetro.velravia.marker.android.R

object UserLevelImageHelper {
    const val MIN_LEVEL = 1
    const val MAX_LEVEL = 6
    const val LEVEL_1 = 1
    const val LEVEL_2 = 2
    const val LEVEL_3 = 3
    const val LEVEL_4 = 4
    const val LEVEL_5 = 5

    const val LOTTIE_LV5_PATH = "lottie/user_level/ic_user_lv5.json"
    const val LOTTIE_LV6_PATH = "lottie/user_level/ic_user_lv6.json"

    fun setLevel(imageView: ImageView, level: Int?) {
        showLevelImage(imageView, levelToResource(level))
    }

    // The two highest levels are animated when the view supports Lottie
    fun showLevelImage(imageView: ImageView, resId: Int) {
        // The also block runs whether or not the safe call returns null, so plain ImageViews get
        // the static image too. On a Lottie view, any running animation is stopped first.
        when (resId) {
            R.drawable.ic_user_lv5 -> playLottieAnimation(imageView, LOTTIE_LV5_PATH)
            R.drawable.ic_user_lv6 -> playLottieAnimation(imageView, LOTTIE_LV6_PATH)
            else -> (imageView as? LottieAnimationView)?.cancelAnimation()
                .also { imageView.setImageResource(resId) }
        }
    }

    fun playLottieAnimation(imageView: ImageView, path: String) {
        // A view that cannot play Lottie falls back to the matching static badge drawable.
        val lottieView = imageView as? LottieAnimationView ?: run {
            imageView.setImageResource(pathToResource(path))
            return
        }

        // Clears any static image left by an earlier call before loading the animation, which then
        // loops until cancelAnimation is called.
        lottieView.setImageDrawable(null)
        lottieView.setAnimation(path)
        lottieView.repeatCount = LottieDrawable.INFINITE
        lottieView.playAnimation()
    }

    fun clearImage(imageView: ImageView) {
        (imageView as? LottieAnimationView)?.cancelAnimation()
        imageView.setImageDrawable(null)
    }

    /**
     * Null becomes level 1 and out-of-range values are clamped, so 0 gives ic_user_lv1 and 9 gives
     * ic_user_lv6. Level 6 reaches the else branch because there is no LEVEL_6 constant.
     */
    fun levelToResource(level: Int?): Int {
        return when ((level ?: MIN_LEVEL).coerceIn(MIN_LEVEL, MAX_LEVEL)) {
            LEVEL_1 -> R.drawable.ic_user_lv1
            LEVEL_2 -> R.drawable.ic_user_lv2
            LEVEL_3 -> R.drawable.ic_user_lv3
            LEVEL_4 -> R.drawable.ic_user_lv4
            LEVEL_5 -> R.drawable.ic_user_lv5
            else -> R.drawable.ic_user_lv6
        }
    }

    /**
     * Any path other than the level 5 path maps to ic_user_lv6.
     */
    fun pathToResource(path: String): Int {
        return if (path == LOTTIE_LV5_PATH) {
            R.drawable.ic_user_lv5
        } else {
            R.drawable.ic_user_lv6
        }
    }


}
