/*
 * Shows a full-screen popup for editing the nickname. The text field starts with the given name, a
 * counter follows the text length, and saving sends a valid name to an IUpdateUserInfoListener
 * together with a callback that closes the popup. Views are found and listeners are wired once, in
 * the constructor. showPopupWindow can later reload a name and show the popup under an anchor
 * view.
 */
package com.obtetro.velravia.marker.android.popup

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IUpdateUserInfoListener
import java.util.regex.Pattern

class PopupWindowChangeNickName(
    private val mContext: Context,
    private val name: String,
    private val mEventListener: IUpdateUserInfoListener
) : PopupWindow(), View.OnClickListener {

    private lateinit var changeNickNameBack: ImageView
    private lateinit var saveButton: TextView
    private lateinit var nickname: EditText
    private lateinit var nicknameNum: TextView
    private lateinit var clearButton: ImageView

    private fun initView(mContext: Context) {
        val inflater = LayoutInflater.from(mContext)
        val rootView: View = inflater.inflate(R.layout.pop_change_nickname, null, false)
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        this.contentView = rootView
        // The popup must be focusable for the EditText to take keyboard input.
        this.isFocusable = true

        changeNickNameBack = rootView.findViewById(R.id.change_nickname_back)
        saveButton = rootView.findViewById(R.id.change_nickname_save_button)
        nickname = rootView.findViewById(R.id.nickname)
        nicknameNum = rootView.findViewById(R.id.nickname_number)
        clearButton = rootView.findViewById(R.id.change_nickname_delete)

        nickname.setText(name)
        // Set by hand because the TextWatcher is added only further down; a name "Tom" shows
        // "3/15".
        nicknameNum.text = "${name.length}/15"
        changeNickName(name)

        changeNickNameBack.setOnClickListener(this)
        saveButton.setOnClickListener(this)
        clearButton.setOnClickListener(this)
        nickname.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Updates on every edit, including the setText calls from changeNickName and the
                // clear button.
                nicknameNum.text = "${s?.length}/15"
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    init {
        initView(mContext)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.change_nickname_back -> {
                dismiss()
            }
            R.id.change_nickname_save_button -> {
                val text = nickname.text.toString()
                if (text == ""){
                    Toast.makeText(mContext,mContext.getString(R.string.nick_is_null),Toast.LENGTH_SHORT).show()
                }else if (Pattern.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9]+$", text)){
                    mEventListener.requestUserInfoUpdate(text){
                        dismiss()
                    }
                }
                // Checked apart from the branch above, so a name such as "Tom_1" gets this toast
                // and no update request.
                if (!Pattern.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9]+$", nickname.text)) {
                    Toast.makeText(mContext, "用户名不合法", Toast.LENGTH_SHORT).show()
                }
            }
            R.id.change_nickname_delete ->{
                // Clears the field; the watcher then shows "0/15".
                nickname.setText(null)
            }
        }
    }

    fun changeNickName(nickName: String) {
        nickname.setText(nickName)
    }

    /**
     * Reloads the name before showing, so a popup kept between uses shows the current nickname;
     * showAsDropDown places it below view.
     */
    fun showPopupWindow(nickName: String,view: View) {
        changeNickName(nickName)
        showAsDropDown(view)
    }
}
