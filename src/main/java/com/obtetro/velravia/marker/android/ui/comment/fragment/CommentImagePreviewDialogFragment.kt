/*
 * Shows a full-screen, undimmed dialog that pages through comment images. show() passes the URLs
 * and start index as arguments, and initView wires the dismiss clicks before building the pager.
 * The pager setup cleans the list, clamps the start index, and feeds the adapter and indicator.
 * Only then does it register the page callback, which keeps the counter text and dots in step with
 * swipes until onDestroyView removes it.
 */
package com.obtetro.velravia.marker.android.ui.comment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.base.module.tools.model_base.base.BaseDialogFragment
import com.base.module.tools.model_base.tools.setGuidelineBeginDefault
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.databinding.ActivityCommentImagePreviewBinding
import com.obtetro.velravia.marker.android.ui.comment.adapter.CommentImagePreviewAdapter
import kotlin.jvm.JvmStatic

class CommentImagePreviewDialogFragment : BaseDialogFragment<ActivityCommentImagePreviewBinding>() {
    companion object {
        private const val IMAGE_URL_LIST = "IMAGE_URL_LIST"
        private const val START_INDEX = "START_INDEX"
        private const val TAG_COMMENT_IMAGE_PREVIEW_DIALOG = "TAG_COMMENT_IMAGE_PREVIEW_DIALOG"

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            imageUrlList: ArrayList<String>,
            startIndex: Int
        ) {
            // Looking up the shared tag and dismissing an open instance first keeps a second call
            // from stacking another preview on top.
            val existingFragment = fragmentManager.findFragmentByTag(TAG_COMMENT_IMAGE_PREVIEW_DIALOG)
            if (existingFragment is CommentImagePreviewDialogFragment) {
                existingFragment.dismissAllowingStateLoss()
            }

            CommentImagePreviewDialogFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(IMAGE_URL_LIST, imageUrlList)
                    putInt(START_INDEX, startIndex)
                }
            }.show(fragmentManager, TAG_COMMENT_IMAGE_PREVIEW_DIALOG)
        }
    }

    private val mCommentImagePreviewAdapter by lazy { CommentImagePreviewAdapter() }
    /**
     * Holds the cleaned URLs; this is the list handed to the adapter, and its size drives the
     * counter text and dot count.
     */
    private val mImageUrlList = arrayListOf<String>()
    private var mStartIndex = 0

    private val mPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updatePreviewIndexText(position)
        }
    }

    override fun backgroundDrawableResource(): Int = android.R.color.transparent

    override fun heightParams(): Float = ViewGroup.LayoutParams.MATCH_PARENT.toFloat()

    override fun widthParams(): Float = 1f

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityCommentImagePreviewBinding {
        return ActivityCommentImagePreviewBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        mBinding.glTitleBar.setGuidelineBeginDefault()

        mBinding.tvCommentImagePreviewBack.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Taps that reach the root view also close the preview, as the back text does.
        mBinding.clCommentImagePreviewRoot.setOnClickListener {
            dismissAllowingStateLoss()
        }

        initImagePreviewPager()
    }

    override fun initData() {
    }

    override fun initObserver() {
    }

    override fun onStart() {
        super.onStart()
        // Zero dim and a cleared FLAG_DIM_BEHIND stop the window from darkening what lies behind
        // the dialog.
        dialog?.window?.apply {
            setDimAmount(0f)
            clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun onDestroyView() {
        // Removed before super so the pager stops calling updatePreviewIndexText, which writes to
        // the binding, while the view is torn down.
        mBinding.vpCommentImagePreview.unregisterOnPageChangeCallback(mPageChangeCallback)
        super.onDestroyView()
    }

    private fun initImagePreviewPager() {
        // Blank URLs are dropped. Missing arguments or an empty result close the dialog at once,
        // and the return skips registering the callback.
        val resolvedImageUrlList = arguments?.getStringArrayList(IMAGE_URL_LIST)
            ?.filter { it.isNotBlank() }
            .orEmpty()
        if (resolvedImageUrlList.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }

        mImageUrlList.clear()
        mImageUrlList += resolvedImageUrlList
        // Clamped to the cleaned list: 5 with three images becomes 2, and -1 becomes 0.
        mStartIndex = (arguments?.getInt(START_INDEX) ?: 0).coerceIn(0, mImageUrlList.lastIndex)

        mBinding.vpCommentImagePreview.adapter = mCommentImagePreviewAdapter
        mCommentImagePreviewAdapter.submitList(mImageUrlList)
        // Jumps to the start page without animation. The callback is not registered yet, so the
        // counter and dots are set by hand below.
        mBinding.vpCommentImagePreview.setCurrentItem(mStartIndex, false)
        mBinding.vCommentImageIndicator.apply {
            setIndicatorCount(mImageUrlList.size)
            setSelectedIndex(mStartIndex)
            isVisible = mImageUrlList.size > 1
        }
        updatePreviewIndexText(mStartIndex)
        mBinding.vpCommentImagePreview.registerOnPageChangeCallback(mPageChangeCallback)
    }

    /**
     * Shows a one-based position: page index 0 of three images passes 1 and 3 to the format
     * string. The selected dot is moved to match.
     */
    private fun updatePreviewIndexText(currentIndex: Int) {
        mBinding.tvCommentImagePreviewIndex.text = getString(
            R.string.comment_image_preview_index,
            currentIndex + 1,
            mImageUrlList.size
        )
        mBinding.vCommentImageIndicator.setSelectedIndex(currentIndex)
    }
}
