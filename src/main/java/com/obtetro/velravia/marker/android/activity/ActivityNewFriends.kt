/*
 * Shows the user's message records fetched with the "userRelation" query in a vertical list, with
 * an empty-state view when nothing comes back and a "no more" footer after the items. initView
 * wires the back button and attaches the adapter to the RecyclerView, and initData observes the
 * view model's message list before asking it to run the query. Tapping an item's header view opens
 * the profile of that message's sender.
 */
package com.obtetro.velravia.marker.android.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.ui.profile.activity.ProfileActivity
import com.obtetro.velravia.marker.android.adapter.AdapterNewFriends
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.bean.BeanMessage
import com.obtetro.velravia.marker.android.databinding.ActivityNewFriendsBinding
import com.obtetro.velravia.marker.android.viewModel.ViewModelMessage
import com.base.module.tools.model_base.tools.dpToPxInt
import com.base.module.tools.model_base.tools.setMargins

class ActivityNewFriends : BaseActivity<ActivityNewFriendsBinding>(), View.OnClickListener {

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ActivityNewFriends::class.java))
        }

    }

    private val viewModelMessage: ViewModelMessage by viewModels()

    private val mNewFriendsAdapter: AdapterNewFriends by lazy { AdapterNewFriends() }

    /**
     * Inflated with no parent, so a new footer view is built on every call; it is called again on
     * each non-empty emission of the list.
     */
    private fun footerView(): View {
        val footerView = LayoutInflater.from(this).inflate(R.layout.item_recycler_footer, null)
        val footerText = footerView.findViewById<TextView>(R.id.tvRecyclerFooterText)
        footerText.text = getString(R.string.work_details_comments_no_more)
        return footerView
    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mBinding.activityNewFriendsRecyclerView.layoutManager = linearLayoutManager
        mBinding.activityNewFriendsRecyclerView.adapter = mNewFriendsAdapter
        // The adapter only reports child clicks for ids registered here, so the header id must be
        // added for the listener below to fire.
        mNewFriendsAdapter.addChildClickViewIds(R.id.adapter_new_friends_header)
        mNewFriendsAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.data[position] as BeanMessage
            when (view.id) {
                R.id.adapter_new_friends_header -> {
                    // Items whose sendUserId is null do nothing when their header is tapped.
                    bean.sendUserId?.let {
                        ProfileActivity.start(
                            this,
                            it
                        )
                    }
                }
            }
        }
    }

    override fun initData() {
        // Each emission replaces the adapter's data with a mutable copy of the list; the observer
        // is tied to this activity's lifecycle.
        viewModelMessage.liveDataMessageList.observe(this) {
            if (it.isNotEmpty()) {
                mBinding.activityNewFriendsEmptyData.visibility = View.GONE
                mNewFriendsAdapter.setNewInstance(it.toMutableList())
                mNewFriendsAdapter.setFooterView(footerView())
            } else {
                mBinding.activityNewFriendsEmptyData.visibility = View.VISIBLE
            }
        }

        // Issued after the observer is registered so the result reaches it.
        viewModelMessage.queryMessageList("userRelation")
    }

    override fun initView() {
        // 10 dp is converted to pixels and applied as the back button's margins.
        dpToPxInt(10f).let {
            mBinding.activityNewFriendsBack.setMargins(it)
        }
        mBinding.activityNewFriendsBack.setOnClickListener(this)

        initRecyclerView()
    }

    /**
     * Only the back button is given this listener; any other id falls through.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.activity_new_friends_back -> finish()
        }
    }

    override fun initViewBinding(): ActivityNewFriendsBinding {
        return ActivityNewFriendsBinding.inflate(layoutInflater)
    }
}
