/*
 * Shows a full-screen nickname editor over the current window and sends a valid nickname to the
 * listener for saving. The constructor inflates and binds the layout, then wires the buttons and a
 * TextWatcher that keeps the length counter, delete button and tip in step with the text. Save
 * runs local checks before handing the text to requestUserInfoUpdate, and the callback's result
 * either closes the popup or leaves it open, then is logged through reportResult. Every dismissal,
 * whatever its cause, notifies the listener through onUserInfoUpdated.
 */
package com.obtetro.velravia.marker.android.popup

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.base.module.tools.model_base.tools.NetworkUtils
import com.base.module.tools.model_base.tools.setGuidelineBeginDefault
import com.base.module.tools.model_base.tools.setVisibleNullable
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IUpdateUserInfoListener
import com.obtetro.velravia.marker.android.base.BaseBindingPopup
import com.obtetro.velravia.marker.android.bean.profile.BeanProfileHome
import com.obtetro.velravia.marker.android.databinding.PopChangeNicknameBinding
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.tools.EventTracker
import java.util.regex.Pattern

class ChangeNicknamePopup(private val mContext: Context, private val name: String, private val mEventListener: IUpdateUserInfoListener) : BaseBindingPopup<PopChangeNicknameBinding>(mContext), View.OnClickListener {

    init {
        // The binding is assigned before setupView because setupView dereferences it with !!
        // throughout.
        this.binding = PopChangeNicknameBinding.bind(View.inflate(mContext, R.layout.pop_change_nickname, null))
        setupView()
    }

    fun setupView() {
        // 设置 PopupWindow 的宽度和高度
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = binding!!.root

        binding!!.glTitleBar.setGuidelineBeginDefault()
        binding!!.titleBar.setOnBackClickListener { dismiss() }

        // Focusable plus INPUT_METHOD_NEEDED lets the EditText take focus and raise the soft
        // keyboard, and ADJUST_PAN pans the window instead of resizing the full-screen content.
        isFocusable = true
        inputMethodMode = INPUT_METHOD_NEEDED
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN

        binding!!.nickname.setText(name)
        binding!!.nicknameNumber.text = "${name.length}/15"

        // These setText calls run before the watcher below is attached, so they do not update the
        // tip or the delete button; later calls to showNickname do trigger the watcher.
        showNickname(name)
        binding!!.changeNicknameSaveButton.setOnClickListener(this)
        binding!!.changeNicknameDelete.setOnClickListener(this)

        // 添加文本变化监听器
        binding!!.nickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence is treated as empty text, which hides the delete button and
                // shows the normal tip.
                val nickname = s?.toString() ?: ""
                binding!!.nicknameNumber.text = "${nickname.length}/15"
                binding!!.changeNicknameDelete.setVisibleNullable(nickname.isNotEmpty() == true)

                // 使用正则表达式检查文本是否为字母数字汉字
                val isAlphanumeric = Pattern.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9]+$", nickname)

                // The pattern accepts one or more CJK ideographs, ASCII letters or digits: "ab12"
                // passes, while "ab_1" or "a b" turns the tip red. Empty text skips the error so
                // the plain tip shows.
                if (nickname.isNotEmpty() && !isAlphanumeric) {
                    binding!!.changeNicknameTips.text = mContext.getString(R.string.change_name_error_tips)
                    binding!!.changeNicknameTips.setTextColor(Color.RED)
                } else {
                    binding!!.changeNicknameTips.text = mContext.getString(R.string.change_name_enter_tips)
                    binding!!.changeNicknameTips.setTextColor(mContext.getColor(R.color.text_color_FF8D8C98))
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    // 显示昵称的方法
    fun showNickname(nickName: String) {
        binding!!.nickname.setText(nickName)
    }

    // 显示 PopupWindow 的方法
    fun showWithNickname(nickName: String, view: View) {
        showNickname(nickName)
        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0)
    }

    // 处理点击事件
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.change_nickname_save_button -> {
                val nickname = binding!!.nickname.text.toString()
                val isAlphanumeric = Pattern.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9]+$", nickname)

                when {
                    // Empty text is checked before the pattern, which would also reject it, so the
                    // user sees the more specific empty-name message.
                    nickname == "" -> {
                        mContext.getString(R.string.change_name_nick_is_null).showToast()
                        reportResult("failed")
                    }
                    !isAlphanumeric -> {
                        mContext.getString(R.string.change_name_error_tips).showToast()
                        reportResult("failed")
                    }
                    // The network check runs only after the text is valid, so input errors are
                    // reported even when offline.
                    !NetworkUtils.hasInternetCapability() -> {
                        mContext.getString(R.string.public_network_error).showToast(true)
                        reportResult("failed")
                    }
                    else -> {
                        // No result is logged here; onSaveResult reports success or failure once
                        // the listener calls back.
                        mEventListener.requestUserInfoUpdate(nickname) { data ->
                            onSaveResult(data)
                        }
                    }
                }
            }
            R.id.change_nickname_delete -> {
                // Clearing the text fires the watcher, which hides this delete button and resets
                // the tip.
                binding!!.nickname.setText("")
            }
        }
    }

    private fun onSaveResult(data: BeanProfileHome?) {
        // A non-null profile counts as success: dismiss first, which also fires onUserInfoUpdated,
        // then show the toast. Null leaves the popup open for another try.
        if (data != null) {
            dismiss()
            mContext.getString(R.string.public_save_success).showToast()
        }
        reportResult(if (data == null) "failed" else "success")
    }

    /**
     * Logs one tracking event for the nickname change, with change_result set to "success" or
     * "failed".
     */
    fun reportResult(result: String) {
        EventTracker.logTaskWithPage(
            "profile",
            "content",
            "nickname",
            true,
            listOf(EventTracker.createProperty("change_result", result))
        )
    }

    override fun dismiss() {
        // Runs on back press, after a successful save and on any other dismissal, so
        // onUserInfoUpdated is called even when nothing was saved.
        super.dismiss()
        mEventListener.onUserInfoUpdated()
    }
}
