/*
 * Shows a five-star rating dialog whose footer and header change with the chosen star count.
 * initView collects the star views and saves the layout's original smile icon, title and subtitle,
 * which updateStarState later restores. A tap on a star fills all stars up to it, then shows the
 * single-button row for four or more stars or the two-button row for fewer; those buttons open the
 * app store comment page or the feedback screen and then dismiss. The dialog width is a fraction
 * of the screen width, recomputed on tablets when the configuration changes.
 */
package com.obtetro.velravia.marker.android.ui.mine.fragment

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible

import app.screen.TemplateConfig

import com.base.module.tools.model_base.base.BaseDialogFragment
import com.base.module.tools.model_base.tools.AppStoreUtil
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.databinding.DialogCommentRateBinding
import com.obtetro.velravia.marker.android.ui.feedback.activity.FeedbackActivity

/**
 * @Description: 评论评分弹窗
 */
class CommentRateDialogFragment : BaseDialogFragment<DialogCommentRateBinding>() {

    companion object {
        const val TAG_COMMENT_RATE_DIALOG = "TAG_COMMENT_RATE_DIALOG"
        /**
         * With 4, a rating of 4 or 5 shows the store button and a rating of 1 to 3 shows the
         * feedback choice.
         */
        private const val MIN_ENCOURAGE_STAR_COUNT = 4
    }

    private lateinit var mStarViewList: List<AppCompatImageView>
    private var mCurrentStarCount = 0
    private var mEncourageSmileDrawable: Drawable? = null
    private var mEncourageTitle: CharSequence? = null
    private var mEncourageSubTitle: CharSequence? = null

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogCommentRateBinding {
        return DialogCommentRateBinding.inflate(inflater, container, false)
    }

    /**
     * Returns a fraction of the screen width: 0.33 for a tablet in landscape, 0.55 for a tablet
     * otherwise, 0.88 for any other device; on a 2000 px wide landscape tablet that gives 660 px.
     */
    override fun widthParams(): Float {
        return if (TemplateConfig.instance.isTablet()) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                0.33f
            } else {
                0.55f
            }
        } else {
            0.88f
        }
    }

    override fun heightParams(): Float {
        // WRAP_CONTENT is negative, so onConfigurationChanged passes it through as a layout flag
        // instead of scaling it by screen height.
        return ViewGroup.LayoutParams.WRAP_CONTENT.toFloat()
    }

    override fun backgroundDrawableResource(): Int {
        return android.R.color.transparent
    }

    override fun initView() {
        mStarViewList = listOf(
            mBinding.ivCommentStar1,
            mBinding.ivCommentStar2,
            mBinding.ivCommentStar3,
            mBinding.ivCommentStar4,
            mBinding.ivCommentStar5
        )
        // These are captured before any tap changes them, since the low-rating branch overwrites
        // these views and these fields hold the only copy of the originals.
        mEncourageSmileDrawable = mBinding.ivCommentSmile.drawable
        mEncourageTitle = mBinding.tvCommentTitle.text
        mEncourageSubTitle = mBinding.tvCommentSubTitle.text

        mBinding.ivCommentClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.btnCommentEncourage.setOnClickListener {
            jumpToAppStore()
            dismissAllowingStateLoss()
        }
        mBinding.btnCommentLater.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.btnCommentFeedback.setOnClickListener {
            jumpToFeedback()
            dismissAllowingStateLoss()
        }
        mStarViewList.forEachIndexed { index, starView ->
            starView.setOnClickListener {
                // Positions are zero-based, so the third star (index 2) rates 3.
                updateStarState(index + 1)
            }
        }
    }

    override fun initData() {
    }

    override fun initObserver() {
    }

    private fun jumpToAppStore() {
        val activity = activity ?: return
        // Returns without navigating if the fragment is no longer attached to an activity.
        AppStoreUtil.jumpToAppComment(activity, "com.velravia.maker.android")
    }

    private fun jumpToFeedback() {
        val context = context ?: return
        FeedbackActivity.start(context)
    }

    /**
     * 刷新星级按钮状态
     */
    private fun updateStarState(starCount: Int) {
        mCurrentStarCount = starCount
        mStarViewList.forEachIndexed { index, starView ->
            starView.setImageResource(
                if (index < mCurrentStarCount) {
                    R.drawable.ic_ratting_star_sel
                } else {
                    R.drawable.ic_ratting_star_nor
                }
            )
        }
        val isEncourageState = mCurrentStarCount >= MIN_ENCOURAGE_STAR_COUNT
        mBinding.llCommentActionSingle.isVisible = isEncourageState
        mBinding.llCommentActionDouble.isVisible = !isEncourageState
        // The low-rating branch changes the icon and texts. Going back to four or more stars
        // restores the ones from the layout.
        if (!isEncourageState) {
            mBinding.ivCommentSmile.setImageResource(R.drawable.ic_ratting_ok)
            mBinding.tvCommentTitle.text = getString(R.string.comment_rate_title_2)
            mBinding.tvCommentSubTitle.text = getString(R.string.comment_rate_sub_title_2)
        } else {
            mBinding.ivCommentSmile.setImageDrawable(mEncourageSmileDrawable)
            mBinding.tvCommentTitle.text = mEncourageTitle
            mBinding.tvCommentSubTitle.text = mEncourageSubTitle
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only tablets are resized here, because only their width fraction depends on orientation.
        if (!TemplateConfig.instance.isTablet()) return
        val window = dialog?.window
        window?.setLayout(
            (resources.displayMetrics.widthPixels * widthParams()).toInt(),
            if (heightParams() > 0) {
                (resources.displayMetrics.heightPixels * heightParams()).toInt()
            } else {
                heightParams().toInt()
            }
        )
    }
}
