/*
 * Shows the feedback history entries in a vertical list with a back button. initView attaches the
 * shared adapter to the RecyclerView. initData subscribes to the view model's history and toast
 * LiveData and then starts the query. Each emitted list is copied into the adapter and shows or
 * hides the empty-state text. When no user id is stored, the query runs through
 * executeWithLoginGate instead of immediately.
 */
package com.obtetro.velravia.marker.android.ui.feedback.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.pixel.PixelSpfConfig
import com.base.module.tools.model_base.tools.setGuidelineBeginDefault
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.databinding.ActivityFeedbackHistoryBinding
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.ui.feedback.adapter.FeedbackHistoryAdapter
import com.obtetro.velravia.marker.android.ui.feedback.vm.FeedbackViewModel

class FeedbackHistoryActivity : BaseActivity<ActivityFeedbackHistoryBinding>(),
    View.OnClickListener {

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, FeedbackHistoryActivity::class.java)

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }
    }

    private val mFeedbackViewModel: FeedbackViewModel by viewModels()
    /**
     * Lazy single instance, so the RecyclerView set up in initView and the history observer in
     * initData work on the same adapter.
     */
    private val mFeedbackHistoryAdapter by lazy { FeedbackHistoryAdapter() }

    override fun initViewBinding(): ActivityFeedbackHistoryBinding {
        return ActivityFeedbackHistoryBinding.inflate(layoutInflater)
    }

    override fun initData() {
        mFeedbackViewModel.liveDataFeedbackHistoryList.observe(this) { items ->
            val list = items ?: emptyList()
            mFeedbackHistoryAdapter.submitList(list.toMutableList())
            mBinding.tvFeedbackHistoryEmpty.visibility =
                if (list.isEmpty()) View.VISIBLE else View.GONE
        }
        mFeedbackViewModel.liveDataToast.observe(this) { text ->
            if (!text.isNullOrEmpty()) {
                text.showToast(true)
            }
        }
        verifyLoginAndLoadHistory()
    }

    override fun initView() {
        mBinding.vFeedbackHistoryStatusBar.setGuidelineBeginDefault()
        mBinding.ivFeedbackHistoryBack.setOnClickListener(this)
        mBinding.rvFeedbackHistory.layoutManager = LinearLayoutManager(this)
        mBinding.rvFeedbackHistory.adapter = mFeedbackHistoryAdapter
    }

    // Loads the history right away when a user id is stored, otherwise only after login
    private fun verifyLoginAndLoadHistory() {
        if (PixelSpfConfig.instance.userId.isNullOrEmpty()) {
            // The query is handed over as a callback, so it runs only when executeWithLoginGate
            // invokes it.
            executeWithLoginGate(
                "7",
                "",
                {
                    mFeedbackViewModel.queryFeedbackHistory()
                }
            )
            // Returning here stops the direct query below from running without a stored user id.
            return
        }
        mFeedbackViewModel.queryFeedbackHistory()
    }

    override fun onClick(v: View?) {
        // A null view has a null id, so it matches nothing and the activity stays open.
        if (v?.id == R.id.ivFeedbackHistoryBack) {
            finish()
        }
    }
}
