/*
 * Shows a vertical list of users in one of two modes, chosen by an int extra that start puts on
 * the intent: 0 loads the fan list, and any other value loads the attention list and its title.
 * The activity observes two LiveData streams from ViewModelFan. One delivers a whole list that
 * replaces the adapter contents. The other delivers a (position, state) pair that patches a single
 * row after a follow or unfollow click. Button clicks pass the row position to the view model so
 * its answer can find the same row again.
 */
package com.obtetro.velravia.marker.android.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.ui.profile.activity.ProfileActivity
import com.obtetro.velravia.marker.android.adapter.AdapterFanAndAttention
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.databinding.ActivityFanAttentionBinding
import com.obtetro.velravia.marker.android.viewModel.ViewModelFan
import com.obtetro.velravia.marker.module_api.bean.BeanUserInfoDBM
import com.base.module.tools.model_base.tools.SystemBarInsets
import session.UserSession

class ActivityFanAndAttention : BaseActivity<ActivityFanAttentionBinding>() {

    /**
     * A missing extra reads as 0, so the list opens in fan mode.
     */
    private val type: Int by lazy {
        intent.getIntExtra(TYPE, 0)
    }

    private val viewModelFan: ViewModelFan by viewModels()

    private val mFanAdapter: AdapterFanAndAttention by lazy {
        AdapterFanAndAttention().apply {
            addChildClickViewIds(
                R.id.adapter_fan_attention_btn,
                R.id.adapter_fan_attention_image_head_url,
                R.id.adapter_fan_attention_user_name
            )
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.adapter_fan_attention_btn -> {
                        // The current hasAttention value decides whether the click unfollows or
                        // follows; the position is sent along and returned through
                        // liveDataAttentionState.
                        val item = adapter.data[position] as BeanUserInfoDBM
                        if (item.hasAttention) {
                            viewModelFan.clickCancelAttention(item.userId, position)
                        } else {
                            viewModelFan.clickAttention(item.userId, position)
                        }
                    }

                    R.id.adapter_fan_attention_image_head_url,
                    R.id.adapter_fan_attention_user_name -> {
                        val userId = (adapter.data[position] as BeanUserInfoDBM).userId
                        // Opening one's own profile from this list is skipped
                        if (UserSession.currentUserId() != userId) {
                            ProfileActivity.start(this@ActivityFanAndAttention, userId)
                        }
                    }
                }
            }
        }
    }

    override fun initViewBinding(): ActivityFanAttentionBinding {
        return ActivityFanAttentionBinding.inflate(layoutInflater)
    }

    override fun initData() {

        viewModelFan.liveDataUserDataList.observe(this@ActivityFanAndAttention) {
            // Each emission swaps in a fresh mutable copy of the list rather than merging it into
            // the shown rows.
            mFanAdapter.setNewInstance(it.toMutableList())
        }

        viewModelFan.liveDataAttentionState.observe(this) {
            // The first value is turned into the row index and the second is passed to that row,
            // so only one row changes.
            mFanAdapter.updateItem(it.first.toInt(), it.second)
        }

        if (type == 0) {
            viewModelFan.queryFanList()
        } else {
            viewModelFan.queryAttentionList()
        }

    }

    override fun initView() {

        initRecyclerView()

        if (type == 0) {
            mBinding.activityFanTitle.text = getString(R.string.activity_fan)
        } else {
            mBinding.activityFanTitle.text = getString(R.string.public_attention)
        }

        // The top padding pushes the toolbar below the system bar area.
        mBinding.activityFanToolbar.setPadding(0, SystemBarInsets.top, 0, 0)

        mBinding.activityFanAttentionBack.setOnClickListener {
            finish()
        }
    }

    private fun initRecyclerView() {
        mBinding.activityFanRecyclerView.apply {
            layoutManager =
                LinearLayoutManager(this@ActivityFanAndAttention, RecyclerView.VERTICAL, false)
            adapter = mFanAdapter
        }
    }

    companion object {
        /**
         * The same key is written by start and read by the lazy type field, so both must use this
         * constant.
         */
        const val TYPE: String = "type"

        @JvmStatic
        fun start(context: Context, type: Int) {
            val intent = Intent(context, ActivityFanAndAttention::class.java).putExtra(TYPE, type)
            context.startActivity(intent)
        }
    }

}
