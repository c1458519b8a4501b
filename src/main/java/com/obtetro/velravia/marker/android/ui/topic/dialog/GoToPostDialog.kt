/*
 * Bottom sheet with three choices for posting into a topic: start a new free-creation drawing,
 * open local drafts, or cancel. newInstance stores the topic id and name in the fragment
 * arguments, and the lazy properties read them back on first use. Both forward actions pass the id
 * and name on to the next activity, then dismiss the sheet. initView sends all three buttons to
 * the single onClick dispatcher.
 */
package com.obtetro.velravia.marker.android.ui.topic.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.base.module.tools.model_base.base.BaseBottomSheetDialogFragment
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityMineLocalDraft
import com.obtetro.velravia.marker.android.activity.ActivityPixelEdit
import com.obtetro.velravia.marker.android.bean.PixelEditArgs
import com.obtetro.velravia.marker.android.databinding.DialogGoToPostBinding
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.FileType

class GoToPostDialog : BaseBottomSheetDialogFragment<DialogGoToPostBinding>(), View.OnClickListener {

    /**
     * A missing argument becomes an empty string, never null; the lazy read runs on first click,
     * after arguments were attached by newInstance.
     */
    private val mTopicId: String by lazy {
        arguments?.getString(KEY_TOPIC_ID).orEmpty()
    }

    private val mTopicName: String by lazy {
        arguments?.getString(KEY_TOPIC_NAME).orEmpty()
    }

    companion object{
        private const val KEY_TOPIC_ID = "KEY_TOPIC_ID"
        private const val KEY_TOPIC_NAME = "KEY_TOPIC_NAME"

        /**
         * The values go through the arguments Bundle rather than constructor parameters, so they
         * survive when the system recreates the fragment.
         */
        fun newInstance(
            topicId: String,
            topicName: String
        ): GoToPostDialog {
            return GoToPostDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_TOPIC_ID, topicId)
                    putString(KEY_TOPIC_NAME, topicName)
                }
            }
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        contain: ViewGroup?
    ): DialogGoToPostBinding {
        return DialogGoToPostBinding.inflate(inflater, contain, false)
    }

    override fun initView() {
        mBinding.tvCreate.setOnClickListener(this)
        mBinding.tvLocalDraft.setOnClickListener(this)
        mBinding.tvCancel.setOnClickListener(this)
    }

    /**
     * Opens the editor on a fresh 32 by 32 canvas with no existing id or uuid, carrying the
     * current topic id and name.
     */
    private fun openPixelEdit() {
        ActivityPixelEdit.start(
            requireContext(), PixelEditArgs(
                type = FileType.FreeCreator.ordinal,
                id = null,
                uuid = null,
                width = 32,
                height = 32,
                isBlock = false,
                businessType = BusinessType.velravia,
                source = "",
                topicId = mTopicId,
                topicName = mTopicName
            )
        )
    }

    override fun initData() {

    }

    override fun initObserver() {

    }

    /**
     * Each action starts its activity before dismissing, because requireContext throws once the
     * fragment is no longer attached.
     */
    override fun onClick(v: View?) {
        // Any other id, including a null view, matches no branch and does nothing.
        when (v?.id) {
            R.id.tvCreate -> {
                openPixelEdit()
                dismiss()
            }
            R.id.tvLocalDraft -> {
                // Local drafts open with the FreeCreator type name plus the same topic id and name
                // used by the create path.
                ActivityMineLocalDraft.start(requireContext(), FileType.FreeCreator.name, "", mTopicId, mTopicName)
                dismiss()
            }
            R.id.tvCancel -> {
                dismiss()
            }
        }
    }
}
