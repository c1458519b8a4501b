/*
 * Shows one system message in full. Companion helpers pack the title, content, optional image URL
 * and timestamp into an Intent, and the activity reads them back lazily from its own intent.
 * initData fills the title, time and body views, with fallbacks for blank or missing values, and
 * loads the image only when a URL exists. initView sets up the title bar. createIntent and start
 * simply forward to buildIntent and startActivity.
 */
package com.obtetro.velravia.marker.android.ui.message2.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.base.module.tools.model_base.tools.DateUtils
import com.base.module.tools.model_base.tools.setGuidelineBeginDefault
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.databinding.ActivityMessage2SystemDetailBinding

class Message2SystemDetailActivity : BaseActivity<ActivityMessage2SystemDetailBinding>() {

    companion object {
        const val TITLE = "TITLE"
        const val CONTENT = "CONTENT"
        const val IMAGE_URL = "IMAGE_URL"
        const val TIMESTAMP = "TIMESTAMP"

        @JvmStatic
        fun createIntent(context: Context, title: String, content: String, imageUrl: String?, timestamp: Long): Intent {
            return buildIntent(context, title, content, imageUrl, timestamp)
        }

        @JvmStatic
        fun start(context: Context, title: String, content: String, imageUrl: String?, timestamp: Long) {
            startActivity(context, title, content, imageUrl, timestamp)
        }

        /**
         * A null imageUrl is stored as an empty string, so the receiving side sees a blank URL and
         * hides the image view.
         */
        fun buildIntent(context: Context, title: String, content: String, imageUrl: String?, timestamp: Long): Intent {
            return Intent(context, Message2SystemDetailActivity::class.java)
                .putExtra(TITLE, title)
                .putExtra(CONTENT, content)
                .putExtra(IMAGE_URL, imageUrl.orEmpty())
                .putExtra(TIMESTAMP, timestamp)
        }

        fun startActivity(context: Context, title: String, content: String, imageUrl: String?, timestamp: Long) {
            context.startActivity(buildIntent(context, title, content, imageUrl, timestamp))
        }
    }

    /**
     * Each extra is read from the intent on first access rather than at construction, when the
     * activity's intent may still be null; a missing string extra becomes an empty string.
     */
    private val mTitle: String by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra(TITLE).orEmpty()
    }
    private val mContent: String by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra(CONTENT).orEmpty()
    }
    private val mImageUrl: String by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra(IMAGE_URL).orEmpty()
    }
    /**
     * A missing timestamp defaults to 0, which initData treats as having no time.
     */
    private val mTimestamp: Long by lazy(LazyThreadSafetyMode.NONE) {
        intent.getLongExtra(TIMESTAMP, 0L)
    }

    override fun initViewBinding(): ActivityMessage2SystemDetailBinding {
        return ActivityMessage2SystemDetailBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // A blank title falls back to the system tab string, and that resolved title also becomes
        // the body when content is blank. For example, an empty title and empty content show the
        // tab string in both views.
        val title = mTitle.ifBlank { getString(R.string.message2_tab_system) }
        mBinding.tvMessage2SystemDetailTitle.text = title
        // Only a positive timestamp is formatted; 0 or a negative value leaves the time view
        // empty.
        mBinding.tvMessage2SystemDetailTime.text = if (mTimestamp > 0L) DateUtils.formatDate(mTimestamp) else ""
        mBinding.tvMessage2SystemDetailContent.text = mContent.ifBlank { title }

        // A blank URL hides the image with GONE, so it takes no layout space. Otherwise the image
        // is shown and loaded center-cropped, with the placeholder displayed until it arrives.
        if (mImageUrl.isBlank()) {
            mBinding.ivMessage2SystemDetailImage.visibility = View.GONE
        } else {
            mBinding.ivMessage2SystemDetailImage.visibility = View.VISIBLE
            Glide.with(this)
                .load(mImageUrl)
                .transform(CenterCrop())
                .placeholder(R.mipmap.interactive_message_icon)
                .into(mBinding.ivMessage2SystemDetailImage)
        }
    }

    override fun initView() {
        val guidelineView = mBinding.glTitleBar
        guidelineView.setGuidelineBeginDefault()
        mBinding.titleBar.setTitleText(getString(R.string.message2_system_detail_title))
    }

}
