/*
 * Shows a full-screen editor for the profile text and hands non-empty text to the listener for
 * saving. The constructor binds the layout and wires the back button, the save button and a
 * TextWatcher that keeps the character counter current. Save checks for empty text and network
 * access, then calls requestUserInfoUpdate; only a non-null result closes the popup. Every
 * dismissal notifies the listener through onUserInfoUpdated.
 */
package com.obtetro.velravia.marker.android.popup

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.base.module.tools.model_base.tools.NetworkUtils
import com.base.module.tools.model_base.tools.setGuidelineBeginDefault
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IUpdateUserInfoListener
import com.obtetro.velravia.marker.android.base.BaseBindingPopup
import com.obtetro.velravia.marker.android.bean.profile.BeanProfileHome
import com.obtetro.velravia.marker.android.databinding.PopChangeProfileBinding
import com.obtetro.velravia.marker.android.extend.showToast

class ChangeProfilePopup(private val mContext: Context, private val mProfileContent: String, private val mEventListener: IUpdateUserInfoListener) : BaseBindingPopup<PopChangeProfileBinding>(mContext), View.OnClickListener {

    init {
        // The binding is assigned before setupView, which relies on it being non-null.
        this.binding = PopChangeProfileBinding.bind(View.inflate(mContext, R.layout.pop_change_profile, null))
        setupView()
    }

    private fun setupView() {
        // 设置 PopupWindow 的宽度和高度
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = binding!!.root

        binding!!.glTitleBar.setGuidelineBeginDefault()
        binding!!.titleBar.setOnBackClickListener { dismiss() }

        // 设置 PopupWindow 是否可获取焦点
        isFocusable = true

        // The counter starts from the constructor text; the watcher is attached afterwards, so it
        // does not run for these initial setText calls but does for later showProfile calls.
        binding!!.profile.setText(mProfileContent)
        binding!!.profileNumber.text = "${mProfileContent.length}/50"

        showProfile(mProfileContent)
        binding!!.changeProfileSaveButton.setOnClickListener(this)

        // 添加文本变化监听器
        binding!!.profile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length against 50, so 12 characters display as "12/50".
                binding!!.profileNumber.text = "${s?.length}/50"
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    // 显示简介的方法
    fun showProfile(profile: String) {
        binding!!.profile.setText(profile)
    }

    // 显示 PopupWindow 的方法
    fun showWithProfile(profile: String, view: View) {
        showProfile(profile)
        // NO_GRAVITY with zero offsets pins the full-screen popup to the top-left of the anchor's
        // window; the anchor only supplies that window.
        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0)
    }

    // 处理点击事件
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.change_profile_save_button -> {
                val profile = binding!!.profile.text.toString()

                when {
                    // Only emptiness is checked, so whitespace-only text goes on to the network
                    // check and the save request.
                    profile == "" -> {
                        mContext.getString(R.string.change_profile_please_enter_profile).showToast()
                    }
                    !NetworkUtils.hasInternetCapability() -> {
                        mContext.getString(R.string.public_network_error).showToast(true)
                    }
                    else -> {
                        // The result arrives through the callback, and onSaveResult decides
                        // whether to close.
                        mEventListener.requestUserInfoUpdate(profile) {
                            onSaveResult(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Null data keeps the popup open; otherwise closes the popup and shows the save toast.
     */
    private fun onSaveResult(data: BeanProfileHome?) {
        if (data == null) return
        dismiss()
        mContext.getString(R.string.public_save_success).showToast()
    }

    override fun dismiss() {
        // Called on back press and after a successful save alike, so the listener is told to
        // refresh even without a change.
        super.dismiss()
        mEventListener.onUserInfoUpdated()
    }
}
