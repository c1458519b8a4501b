/*
 * Shows a full-screen popup for editing the user's profile text, pre-filled with the text passed
 * in at construction and paired with a live "length/50" counter. Construction inflates the layout
 * and binds every lateinit view before any click or text event can arrive. showPopupWindow later
 * replaces the text and anchors the window below a given view. Tapping back closes the window,
 * while save hands the current text to IUpdateUserInfoListener along with a callback that
 * dismisses it.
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

import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IUpdateUserInfoListener

class PopupWindowChangeProfile(mContext: Context, private val mProfileContent: String, private val mEventListener: IUpdateUserInfoListener) : PopupWindow(), View.OnClickListener {

    private lateinit var changeProfileBack: ImageView
    private lateinit var saveButton: TextView
    private lateinit var profileContent: EditText
    private lateinit var profileNum: TextView

    init {
        initView(mContext)
    }

    private fun initView(mContext: Context) {
        val layoutInflater = LayoutInflater.from(mContext)
        val view = layoutInflater.inflate(R.layout.pop_change_profile, null)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = view
        // Focusable so the EditText inside the popup can take focus and receive keyboard input.
        isFocusable = true
        changeProfileBack = view.findViewById(R.id.change_profile_back)
        saveButton = view.findViewById(R.id.change_profile_save_button)
        profileContent = view.findViewById(R.id.profile)
        profileNum = view.findViewById(R.id.profile_number)
        profileContent.setText(mProfileContent)
        // Set by hand because the TextWatcher is attached only further down, so this first setText
        // fires no counter update; a 12-character profile, for example, shows "12/50".
        profileNum.text = "${mProfileContent.length}/50"
        changeUserProfile(mProfileContent)
        changeProfileBack.setOnClickListener(this)
        saveButton.setOnClickListener(this)
        // Keeps the character counter in sync with the edited text
        profileContent.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                profileNum.text = "${s?.length}/50"
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.change_profile_back -> {
                dismiss()
            }
            R.id.change_profile_save_button -> {
                // The window closes only when the listener invokes the supplied lambda, so it
                // stays open unless the listener runs that callback.
                mEventListener.requestUserInfoUpdate(profileContent.text.toString()) {
                    dismiss()
                }

            }
        }
    }

    fun changeUserProfile(profile: String) {
        profileContent.setText(profile)
    }

    fun showPopupWindow(profile: String, view: View) {
        // The watcher is attached by now, so this setText also refreshes the counter.
        changeUserProfile(profile)
        showAsDropDown(view)
    }

}
