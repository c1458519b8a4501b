/*
 * Shows a full-screen popup that displays the user's nickname, profile text and avatar from a
 * nullable BeanUserInfoDBM, and turns taps on those fields into IEditInfoEventListener calls. The
 * init block binds the lateinit views first and only then fills them, because initData reads those
 * views. refreshData swaps in a new bean and re-renders it, and showPopupWindow does this before
 * anchoring the window below a view, so each display reflects the latest info. The back view
 * dismisses the window, while the other three views never dismiss it themselves.
 */
package com.obtetro.velravia.marker.android.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IEditInfoEventListener
import com.obtetro.velravia.marker.module_api.bean.BeanUserInfoDBM

class PopupWindowEditInfo(
    private val mContext: Context,
    private var beanUserInfoDBM: BeanUserInfoDBM?,
    private val eventListener: IEditInfoEventListener
) : PopupWindow(), View.OnClickListener {

    private lateinit var editBack: ImageView
    private lateinit var headImage: ShapeableImageView
    private lateinit var nickName: TextView
    private lateinit var userProfile: TextView


    init {
        initView(mContext)

        initData()

    }

    private fun initView(context: Context) {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.pop_edit_information, null)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = view

        editBack = view.findViewById(R.id.edit_information_back)
        headImage = view.findViewById(R.id.edit_information_head_portrait)
        nickName = view.findViewById(R.id.edit_information_nick_name)
        userProfile = view.findViewById(R.id.edit_information_personal_profile)

        editBack.setOnClickListener(this)
        headImage.setOnClickListener(this)
        nickName.setOnClickListener(this)
        userProfile.setOnClickListener(this)
    }

    private fun initData() {
        // A null bean or a null field shows an empty string rather than the text "null".
        nickName.text = beanUserInfoDBM?.nickName ?: ""
        userProfile.text = beanUserInfoDBM?.userProfile ?: ""

        // Falls back to the default header image when no avatar URL is known
        beanUserInfoDBM?.headImgUrl?.let { url ->
            Glide.with(mContext).load(url).into(headImage)
        } ?: headImage.let {
            it.setImageResource(R.mipmap.icon_header)
        }
    }

    fun refreshData(userInfo: BeanUserInfoDBM?) {
        beanUserInfoDBM = userInfo
        initData()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.edit_information_back -> {
                dismiss()
            }
            R.id.edit_information_head_portrait -> {
                eventListener.updateHeader()
            }
            R.id.edit_information_nick_name -> {
                // Passes the stored bean value rather than the TextView text, defaulting to an
                // empty string when the bean or its nickName is null.
                eventListener.onNickNameChanged(beanUserInfoDBM?.nickName?: "")
            }
            R.id.edit_information_personal_profile -> {
                eventListener.onUserProfileChanged(beanUserInfoDBM?.userProfile?: "")
            }
        }
    }

    fun showPopupWindow(userInfo: BeanUserInfoDBM?, view: View) {
        refreshData(userInfo)
        showAsDropDown(view)
    }

}
