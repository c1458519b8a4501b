/*
 * Shows a scrollable list of system notifications loaded through ViewModelMessage. initView sets
 * up the back control and gives the RecyclerView its layout manager and the shared adapter.
 * initData observes the view model's message list, then requests the "official" list. Each
 * non-empty result replaces the adapter's items and adds a "no more" footer. An empty result shows
 * the empty-state view instead.
 */
package com.obtetro.velravia.marker.android.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.AdapterSystemNotification
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.databinding.ActivitySystemNotificationBinding
import com.obtetro.velravia.marker.android.viewModel.ViewModelMessage
import com.base.module.tools.model_base.tools.dpToPxInt
import com.base.module.tools.model_base.tools.setMargins

class ActivitySystemNotification : BaseActivity<ActivitySystemNotificationBinding>(), View.OnClickListener {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ActivitySystemNotification::class.java))
        }
    }

    /**
     * viewModels() ties the view model to this activity, so it and its LiveData survive
     * configuration changes.
     */
    private val viewModelMessage: ViewModelMessage by viewModels()

    /**
     * Created once on first access, so initRecyclerView and the observer in initData work on the
     * same adapter instance.
     */
    private val mSystemNotificationAdapter by lazy {
        AdapterSystemNotification()
    }

    override fun initViewBinding(): ActivitySystemNotificationBinding {
        return ActivitySystemNotificationBinding.inflate(layoutInflater)
    }

    override fun initView() {
        mBinding.activitySystemNotificationBack.setMargins(dpToPxInt(10F))
        mBinding.activitySystemNotificationBack.setOnClickListener(this)
        initRecyclerView()
    }

    /**
     * Each call inflates a fresh footer view whose text is set to the "no more" string.
     */
    private fun footerView(): View {
        return LayoutInflater
            .from(this)
            .inflate(R.layout.item_recycler_footer, null).apply {
                findViewById<TextView>(R.id.tvRecyclerFooterText).text =
                    getString(R.string.work_details_comments_no_more)
            }
    }

    private fun initRecyclerView() {
        mBinding.activitySystemNotificationRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mBinding.activitySystemNotificationRecyclerView.adapter = mSystemNotificationAdapter
    }


    override fun initData() {
        viewModelMessage.liveDataMessageList.observe(this) {
            // For an empty list only the empty-state view changes, and items from an earlier
            // emission stay in the adapter.
            if (it.isNotEmpty()) {
                mBinding.activitySystemNotificationEmptyData.visibility = View.GONE
                // toMutableList hands the adapter a new mutable copy instead of the LiveData's own
                // list.
                mSystemNotificationAdapter.setNewInstance(it.toMutableList())
                mSystemNotificationAdapter.setFooterView(footerView())
            } else {
                mBinding.activitySystemNotificationEmptyData.visibility = View.VISIBLE
            }
        }
        // The observer is registered first, so the loaded list reaches the adapter through it.
        viewModelMessage.queryMessageList("official")
    }

    override fun onClick(v: View?) {
        // A null view or any other id falls to the empty branch and does nothing.
        when (v?.id) {
            R.id.activity_system_notification_back -> {
                finish()
            }
            else -> {

            }
        }
    }
}
