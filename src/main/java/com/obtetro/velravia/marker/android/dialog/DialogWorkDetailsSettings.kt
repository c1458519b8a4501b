/*
 * A bottom sheet of actions for a single work. onCreate reads three flags from the arguments.
 * initView wires the click handlers and calls showViewInfo, which shows either the owner buttons
 * (cancel and edit release) or the others (copy and report). Every action dismisses the sheet
 * first, then forwards to eventListener. refreshUserInfo replaces the flags later and redraws only
 * if the view exists; otherwise the stored values are applied when initView runs.
 */
package com.obtetro.velravia.marker.android.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.base.module.tools.model_base.base.BaseBottomSheetDialogFragment
import com.base.module.tools.model_base.tools.setVisibleNullable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IDialogWorkDetailsListener
import com.obtetro.velravia.marker.android.databinding.DialogWorkDetailsSettingsBinding

import app.pixel.PixelSpfConfig

class DialogWorkDetailsSettings : BaseBottomSheetDialogFragment<DialogWorkDetailsSettingsBinding>(), View.OnClickListener {
    companion object {
        private const val KEY_USER_ID = "key_user_id"
        private const val KEY_COPYABLE = "key_copyable"
        private const val KEY_DOWNLOAD = "key_download"

        /**
         * Flags go through the arguments Bundle, so the framework restores them when it recreates
         * the fragment.
         */
        fun newInstance(isUserId: Boolean, isCopyable: Boolean, isDownload: Boolean): DialogWorkDetailsSettings {
            val dialog = DialogWorkDetailsSettings()
            val bundle = Bundle()
            bundle.putBoolean(KEY_USER_ID, isUserId)
            bundle.putBoolean(KEY_COPYABLE, isCopyable)
            bundle.putBoolean(KEY_DOWNLOAD, isDownload)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun initViewBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
    ): DialogWorkDetailsSettingsBinding = DialogWorkDetailsSettingsBinding.inflate(inflater, container, false)



    override fun initData() {
    }

    override fun initObserver() {
    }

    /**
     * The owner layout needs both a non-null userId2 and isUserId. If userId2 is null, the
     * non-owner layout is shown. For example, with isUserId false and copyable false, only the
     * report button is shown.
     */
    private fun showViewInfo(isUserId: Boolean) {
        // 需要判断一下，自己作品还是别人的作品
        PixelSpfConfig.instance.userId2?.let { myUserId ->
            if (isUserId) {
                setVisibleNullable(mBinding.buttonCancelRelease, true)
                setVisibleNullable(mBinding.buttonEditRelease, true)
                setVisibleNullable(mBinding.unCreatorButtonGoCopy, false)
                setVisibleNullable(mBinding.unCreatorButtonReportWork, false)
            } else {
                setVisibleNullable(mBinding.buttonCancelRelease, false)
                setVisibleNullable(mBinding.buttonEditRelease, false)
                setVisibleNullable(mBinding.unCreatorButtonGoCopy, copyable)
                setVisibleNullable(mBinding.unCreatorButtonReportWork, true)
            }
        }?: let {
            setVisibleNullable(mBinding.buttonCancelRelease, false)
            setVisibleNullable(mBinding.buttonEditRelease, false)
            setVisibleNullable(mBinding.unCreatorButtonGoCopy, copyable)
            setVisibleNullable(mBinding.unCreatorButtonReportWork, true)
        }
    }

    override fun initView() {
        mBinding.buttonCancelRelease.setOnClickListener(this)
        mBinding.buttonSaveAlbum.setOnClickListener(this)
        mBinding.buttonShare.setOnClickListener(this)
        mBinding.buttonEditRelease.setOnClickListener(this)
        mBinding.unCreatorButtonGoCopy.setOnClickListener(this)
        mBinding.unCreatorButtonReportWork.setOnClickListener(this)
        mBinding.ivClose.setOnClickListener(this)
        mBinding.llDrawPreviewLayout.setOnClickListener(this)

        // Uses the flags read in onCreate, which runs before this view setup.
        showViewInfo(userId)
    }

    private var userId: Boolean = false
    private var copyable: Boolean = false
    private var download: Boolean = false // 用于判断当前的作品是否可以下载

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userId = it.getBoolean(KEY_USER_ID)
            copyable = it.getBoolean(KEY_COPYABLE)
            download = it.getBoolean(KEY_DOWNLOAD)
        }
        // Opens fully expanded with zero peek height and no collapsed stop, so a downward drag
        // hides the sheet.
        initState = BottomSheetBehavior.STATE_EXPANDED
        peekHeight = 0
        expandHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        isDraggable = true
        isHideable = true
        skipCollapsed = true
    }

    fun refreshUserInfo(
        userId: Boolean,
        copyable: Boolean,
        download: Boolean,
    ) {
        this.userId = userId
        this.copyable = copyable
        this.download = download
        // Without a view, mBinding cannot be touched, so only the fields change and the next
        // initView call applies them.
        if (view != null) {
            showViewInfo(userId)
        }
    }


    override fun onClick(v: View?) {
        // Every branch dismisses before notifying the listener; ivClose only dismisses.
        when (v?.id) {

            // 取消发布
            R.id.buttonCancelRelease -> {
                dismiss()
                eventListener?.onUnpostClick()
            }

            // 保存作品到相册
            R.id.buttonSaveAlbum -> {
                dismiss()
                eventListener?.onSaveClick()
            }

            // 分享
            R.id.buttonShare -> {
                dismiss()
                eventListener?.onShareClick()
            }

            // 重新编辑发布
            R.id.buttonEditRelease -> {
                dismiss()
                eventListener?.onEditReleaseClick()
            }

            // 去拷贝
            R.id.unCreatorButtonGoCopy -> {
                dismiss()
                eventListener?.onRepaintClick()
            }

            // 举报当前作品
            R.id.unCreatorButtonReportWork -> {
                dismiss()
                eventListener?.onReportClick()
            }

            R.id.ivClose -> {
                dismiss()
            }

            R.id.llDrawPreviewLayout -> {
                dismiss()
                eventListener?.onDrawPreviewClick()
            }
        }
    }



    /**
     * Not saved in the arguments, so a recreated instance has no listener until setEventListener
     * is called again, and its action buttons only dismiss.
     */
    private var eventListener: IDialogWorkDetailsListener? = null
    /**
     * apply returns the dialog itself, so this call can be chained after newInstance.
     */
    fun setEventListener(listener: IDialogWorkDetailsListener) = apply {
        this.eventListener = listener
    }
}
