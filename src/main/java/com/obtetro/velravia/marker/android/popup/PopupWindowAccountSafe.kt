/*
 * Shows a full-screen account-security popup that reports the QQ and Douyin binding state of a
 * user and forwards taps to an IAccountSafeEventListener. The views are found and click handlers
 * are wired once, in the constructor. showPopWindow refreshes the labels through initData before
 * showing the popup. onClick then routes each row to the listener according to the label text that
 * initData left. The popup closes itself only on the back button; the other actions are left to
 * the listener.
 */
package com.obtetro.velravia.marker.android.popup

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IAccountSafeEventListener
import com.obtetro.velravia.marker.module_api.bean.BeanUserInfoDBM

class PopupWindowAccountSafe(private val mContext: Context,private val eventListener: IAccountSafeEventListener) : PopupWindow(mContext),
    View.OnClickListener {


    private lateinit var wechatBtn: LinearLayout
    private lateinit var qqBtn: LinearLayout
    private lateinit var douYinBtn: LinearLayout
    private lateinit var wechatBoundState: AppCompatTextView
    private lateinit var qqBoundState: AppCompatTextView
    private lateinit var douYinBoundState: AppCompatTextView
    private lateinit var cancelAccountBtn: AppCompatTextView
    private lateinit var backBtn: ImageView
    /**
     * Inflates the layout without a parent, sizes the popup to fill its parent and registers this
     * popup as the click listener for the back, platform and cancel-account views. It must run
     * before any method that reads the lateinit fields.
     */
    private fun initView(mContext:Context){
        val inflater = LayoutInflater.from(mContext)
        val rootView: View = inflater.inflate(R.layout.pop_account_safe, null)

        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        this.contentView = rootView

        backBtn = rootView.findViewById(R.id.pop_account_safe_back)
        wechatBtn = rootView.findViewById(R.id.pop_wechat_layout)
        qqBtn = rootView.findViewById(R.id.pop_qq_layout)
        douYinBtn = rootView.findViewById(R.id.pop_dou_yin_layout)
        cancelAccountBtn = rootView.findViewById(R.id.pop_cancel_account)
        backBtn.setOnClickListener(this)
        wechatBtn.setOnClickListener(this)
        qqBtn.setOnClickListener(this)
        douYinBtn.setOnClickListener(this)
        cancelAccountBtn.setOnClickListener(this)

        wechatBoundState = rootView.findViewById(R.id.pop_wechat_binding_state)
        qqBoundState = rootView.findViewById(R.id.pop_qq_binding_state)
        douYinBoundState = rootView.findViewById(R.id.pop_dou_yin_binding_state)
    }

    /**
     * Runs once per instance, so every lateinit view field is set before showPopWindow, initData
     * or onClick can be called.
     */
    init {
        initView(mContext)
    }

    fun showPopWindow(userInfoDBM: BeanUserInfoDBM?,view: View){
        initData(userInfoDBM)
        // Shown centered in the window that holds view, with no offset.
        showAtLocation(view,Gravity.CENTER,0,0)
    }

    /**
     * A null userInfoDBM counts as unbound for both platforms, because the safe call yields null.
     * For example, a user with qqId set and douyinId null shows bound for QQ and unbound for
     * Douyin.
     */
    fun initData(userInfoDBM: BeanUserInfoDBM?){
        if (userInfoDBM?.qqId!=null){
            qqBoundState.text = mContext.getString(R.string.bound)
        }else{
            qqBoundState.text = mContext.getString(R.string.unbound)
        }

        if (userInfoDBM?.douyinId!=null){
            douYinBoundState.text = mContext.getString(R.string.bound)
        }else{
            douYinBoundState.text = mContext.getString(R.string.unbound)
        }
    }
    /**
     * The choice between accountBoundStateListener and accountUnBoundStateListener follows the
     * label's current text compared with a fixed literal. Any other label text, including the
     * unbound string, leads to accountUnBoundStateListener. The QQ row passes "qq" and the Douyin
     * row passes "douyin".
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.pop_account_safe_back ->{
                dismiss()
            }
            R.id.pop_wechat_layout ->{
                if (wechatBoundState.text == "已绑定"){
                    eventListener.accountBoundStateListener("")
                }else{
                    eventListener.accountUnBoundStateListener("")
                }
            }
            R.id.pop_qq_layout ->{
                if (qqBoundState.text == "已绑定"){
                    eventListener.accountBoundStateListener("qq")
                }else{
                    eventListener.accountUnBoundStateListener("qq")
                }
            }
            R.id.pop_dou_yin_layout ->{
                if (douYinBoundState.text == "已绑定"){
                    eventListener.accountBoundStateListener("douyin")
                }else{
                    eventListener.accountUnBoundStateListener("douyin")
                }
            }
            R.id.pop_cancel_account ->{
                eventListener.cancelAccountListener()
            }
        }
    }
}
