/*
 * Shows the "interact" message list from ViewModelMessage, with a back button and an empty-state
 * view. initData subscribes to the view model's LiveData before asking it to query, so the result
 * reaches the observer. Each emitted list either shows the empty view or replaces the adapter's
 * rows and adds a "no more" footer. Taps on row children are routed by view id to a reply call,
 * the work details screen or the sender's profile.
 */
package com.obtetro.velravia.marker.android.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.ui.profile.activity.ProfileActivity
import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity
import com.obtetro.velravia.marker.android.adapter.AdapterInteractiveMessage
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.bean.BeanMessage
import com.obtetro.velravia.marker.android.databinding.ActivtyInteractiveMessageBinding
import com.obtetro.velravia.marker.android.viewModel.ViewModelMessage

import com.base.module.tools.model_base.tools.dpToPxInt
import com.base.module.tools.model_base.tools.setMargins

class ActivityInteractiveMessage:BaseActivity<ActivtyInteractiveMessageBinding>(),View.OnClickListener {

    companion object {

        /**
         * JvmStatic lets Java callers write ActivityInteractiveMessage.start(context) without
         * going through Companion.
         */
        @JvmStatic
        fun start(context: Context){
            val intent = Intent(context,ActivityInteractiveMessage::class.java)
            context.startActivity(intent)
        }

    }

    /**
     * Built on first access in initRecyclerView, and the same instance is later fed by the
     * observer in initData.
     */
    private val mInteractiveMessageAdapter:AdapterInteractiveMessage by lazy {
        AdapterInteractiveMessage()
    }

    /**
     * Scoped to this activity, so the view model and its LiveData outlive configuration changes.
     */
    private val viewModelMessage: ViewModelMessage by viewModels()

    override fun initViewBinding(): ActivtyInteractiveMessageBinding {
        return ActivtyInteractiveMessageBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Only the first value is given; the other three keep their defaults
        mBinding.activityInteractiveMessageBack.setMargins(
            dpToPxInt(10f)
        )
        mBinding.activityInteractiveMessageBack.setOnClickListener(this)
        initRecyclerView()
    }

    override fun initData() {
        viewModelMessage.liveDataMessageList.observe(this, Observer {
            // The value is asserted non-null; an empty list only shows the empty view and returns
            // without touching the adapter's current rows.
            if(it!!.isEmpty()) {
                mBinding.activityInteractiveMessageEmptyData.visibility = View.VISIBLE
                return@Observer
            }
            mBinding.activityInteractiveMessageEmptyData.visibility = View.GONE
            // Copied into a new mutable list so the adapter does not share the LiveData's list.
            mInteractiveMessageAdapter.setNewInstance(it.toMutableList())
            // A fresh footer is inflated and set on every non-empty emission.
            mInteractiveMessageAdapter.setFooterView(footerView())
        })
        // The result arrives through the observer registered just above.
        viewModelMessage.queryMessageList("interact")
    }

    private fun initRecyclerView() {
        val layoutMgr = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mBinding.activityInteractiveMessageRecyclerView.layoutManager = layoutMgr
        mBinding.activityInteractiveMessageRecyclerView.adapter = mInteractiveMessageAdapter
        // Only these four child ids fire the child click listener below.
        mInteractiveMessageAdapter.addChildClickViewIds(
            R.id.adapter_interactive_header,R.id.adapter_interactive_comments_content,R.id.adapter_interactive_show_image,
            R.id.adapter_interactive_reply_button
        )
        mInteractiveMessageAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.data[position] as BeanMessage
            when(view.id) {
                R.id.adapter_interactive_reply_button -> {
                    // The reply call runs only when all four fields are non-null; otherwise the
                    // tap does nothing.
                    bean.momentId?.let { momentId ->
                        bean.senderNickname?.let { senderNickname ->
                            bean.rootCommentId?.let { rootCommentId ->
                                bean.commentId?.let { commentId ->
                                    bindPhone(2,momentId,senderNickname,rootCommentId,commentId,0)
                                }
                            }
                        }
                    }
                }
                R.id.adapter_interactive_comments_content,R.id.adapter_interactive_show_image -> {
                    // Needs momentId, rootCommentId and commentId; unlike reply, a missing
                    // senderNickname does not block it.
                    bean.momentId?.let { momentId ->
                        bean.rootCommentId?.let { rootCommentId ->
                            bean.commentId?.let { commentId ->
                                WorkDetailsActivity.startWithComment(this, momentId,1,rootCommentId,commentId)
                            }
                        }
                    }
                }
                R.id.adapter_interactive_header -> {
                    // A null sendUserId makes the header tap do nothing.
                    bean.sendUserId?.let { sendUserId ->
                        ProfileActivity.start(this,sendUserId)
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view is ignored.
        v ?: return
        when(v.id){
            R.id.activity_interactive_message_back -> {
                finish()
            }
        }
    }

    private fun footerView():View {
        // It is inflated without a parent, so each call builds a new, unattached footer view.
        val view = LayoutInflater.from(this).inflate(R.layout.item_recycler_footer,null)
        (view.findViewById<TextView>(R.id.tvRecyclerFooterText)).text = getString(R.string.work_details_comments_no_more)
        return view
    }
}
