/*
 * Opens a screen that lists only local drafts by hosting a fragment from MineWorkFragmentFactory
 * in one container. Callers build the launch intent with createIntent or start, and the lazy
 * fields read those extras back with defaults. initData adds the fragment only once, using a tag,
 * and initView picks the title from showType. markWorkDeleted sets a result flag that the
 * launching screen can read.
 */
package com.obtetro.velravia.marker.android.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.base.module.tools.model_base.tools.setGuidelineBeginDefault
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.databinding.ActivityMineLocalDraftBinding
import com.obtetro.velravia.marker.android.ui.mine.fragment.MineWorkFragmentFactory
import kotlin.jvm.JvmStatic

class ActivityMineLocalDraft : BaseActivity<ActivityMineLocalDraftBinding>() {

    companion object {

        /**
         * Topic keys are private, while "showType" and "businessType" are literal keys that
         * createIntent and the lazy fields must spell the same way.
         */
        private const val KEY_TOPIC_ID = "KEY_TOPIC_ID"

        private const val KEY_TOPIC_NAME = "KEY_TOPIC_NAME"

        /**
         * Public so the caller can read this boolean from the returned result intent.
         */
        const val WORK_DELETED = "WORK_DELETED"

        /**
         * Null topicId or topicName are still put as extras and read back as null by mTopicId and
         * mTopicName.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            showType: String,
            businessType: String,
            topicId: String? = null,
            topicName: String? = null,
        ): Intent = Intent(context, ActivityMineLocalDraft::class.java)
            .putExtra("showType", showType)
            .putExtra("businessType", businessType)
            .putExtra(KEY_TOPIC_ID, topicId)
            .putExtra(KEY_TOPIC_NAME, topicName)

        @JvmStatic
        fun start(
            context: Context,
            showType: String,
            businessType: String,
            topicId: String? = null,
            topicName: String? = null,
        ) {
            // Launched without asking for a result, so markWorkDeleted's result only matters to
            // callers that use createIntent with a result launcher.
            val intent = createIntent(context, showType, businessType, topicId, topicName)
            context.startActivity(intent)
        }

    }

    /**
     * A missing extra falls back to "FreeCreator", which gets the default local-draft title in
     * initView.
     */
    private val showType: String by lazy { intent.getStringExtra("showType") ?: "FreeCreator" }

    private val businessType: String by lazy { intent.getStringExtra("businessType") ?: "" }

    private val mTopicId: String? by lazy { intent.getStringExtra(KEY_TOPIC_ID) }

    private val mTopicName: String? by lazy { intent.getStringExtra(KEY_TOPIC_NAME) }

    override fun initViewBinding(): ActivityMineLocalDraftBinding = ActivityMineLocalDraftBinding.inflate(layoutInflater)

    override fun initData() {
        val tag = "local_draft_fragment"
        // After recreation the fragment manager restores the tagged fragment, so adding it again
        // would stack a duplicate.
        if (supportFragmentManager.findFragmentByTag(tag) != null) return
        val fragment = MineWorkFragmentFactory.newInstance(
            showType = showType,
            businessType = businessType,
            isProfile = false,
            onlyLocalDraft = true,
            topicId = mTopicId,
            topicName = mTopicName,
        )
        supportFragmentManager.beginTransaction()
            .replace(R.id.activityMineLocalDraftContainer, fragment, tag)
            .commitAllowingStateLoss()
    }

    override fun initView() {
        mBinding.glTitleBar.setGuidelineBeginDefault()
        // "Template" and "Album" get their own titles, and any other value, such as "FreeCreator",
        // gets the local-draft title.
        mBinding.titleBar.setTitleText(
            when (showType) {
                "Template" -> getString(R.string.mine_template_unfinished_title)
                "Album" -> getString(R.string.mine_album_unfinished_title)
                else -> getString(R.string.mine_local_draft)
            },
        )
    }

    /**
     * Only sets the result and does not finish, so repeated calls just overwrite it with the same
     * RESULT_OK and WORK_DELETED=true.
     */
    fun markWorkDeleted() {
        setResult(Activity.RESULT_OK, Intent().putExtra(WORK_DELETED, true))
    }

}
