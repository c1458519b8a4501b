/*
 * Screen that shows a single PreviewFragment for a work, configured from intent extras written by
 * start or createIntent in the companion. The extras are read lazily, so each is looked up on
 * first use, which happens when initView calls controlPreviewFragment(true). That call builds the
 * fragment once, picks its arguments by fileType, adds it to the frame and shows it; later calls
 * refresh and reshow it. Callers learn of a deletion through the result set by
 * finishAfterWorkDeleted.
 */
package com.obtetro.velravia.marker.android.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.base.BaseFragment
import com.obtetro.velravia.marker.android.databinding.ActivityFinishWorkBinding
import com.obtetro.velravia.marker.android.fragment.PreviewFragment
import kotlin.jvm.JvmStatic

class ActivityFinishWork : BaseActivity<ActivityFinishWorkBinding>() {

    private var mPreviewFragment: PreviewFragment? = null
    /**
     * This reads the literal "uuid", which is the same key as UUID in the companion, and gives
     * null if the extra is absent.
     */
    private val uuid by lazy {
        intent.getStringExtra("uuid") //作品 ID
    }
    private val packageId by lazy {
        intent.getStringExtra("packageId") //模板 ID
    }
    private val businessType by lazy {
        // A missing extra falls back to "velravia". The same applies to fileType below, which falls
        // back to "Template".
        intent.getStringExtra(BUSINESS) ?: "velravia"//业务类型
    }
    private val fileType by lazy {
        intent.getStringExtra(FILETYPE) ?: "Template" //作品类型 (创作类型)
    }
    private val isBlock by lazy {
        intent.getBooleanExtra(IS_BLOCK, false)
    }

    private val source by lazy {
        intent.getStringExtra(SOURCE)
    }

    private val templateMomentId by lazy { intent.getStringExtra(TEMPLATE_MOMENT_ID) }
    private val mTopicId by lazy { intent.getStringExtra(KEY_TOPIC_ID) } //是否是基于主题创作
    private val mTopicName by lazy { intent?.getStringExtra(KEY_TOPIC_NAME) }
    private val manager = supportFragmentManager
    override fun initViewBinding(): ActivityFinishWorkBinding {
        return ActivityFinishWorkBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }


    /**
     * commitAllowingStateLoss lets the add go through even after the activity state is saved, at
     * the cost that the change can be lost if that state is restored.
     */
    private fun BaseFragment<*>.addFragment() {
        val transaction = manager.beginTransaction()
        transaction.add(R.id.activity_finish_work_frame, this).commitAllowingStateLoss()
    }

    private fun BaseFragment<*>.showFragment() {
        val transaction = manager.beginTransaction()
        transaction.show(this).commitAllowingStateLoss()
    }

    override fun initView() {
        controlPreviewFragment(true)
    }

    /**
     * With isShow true, the first call creates the fragment and later calls only refresh and show
     * the existing one. With isShow false the activity finishes, but only if a fragment was ever
     * created.
     */
    fun controlPreviewFragment(isShow: Boolean) {
        if (isShow) {
            if (mPreviewFragment == null) {
                // "Template" always gets a fragment, even with a null uuid, and passes
                // templateMomentId. "FreeCreator" and "Album" need a non-null uuid and pass the
                // topic instead. Any other fileType leaves the field null, so nothing is added or
                // shown and the next call tries again; e.g. "Album" with a null uuid gives no
                // fragment.
                mPreviewFragment = if (fileType == "Template") {
                    // A missing source becomes "profile".
                    PreviewFragment.newInstance(uuid, packageId, businessType, 1, fileType, source ?: "profile", templateMomentId, isBlock = isBlock, previewType = 1)
                } else if (fileType == "FreeCreator" || fileType == "Album") {
                    if (uuid != null)
                        PreviewFragment.newInstance(uuid, packageId,
                            businessType,
                            1,
                            fileType,
                            source ?: "profile",
                            isBlock = isBlock,
                            previewType = 1,
                            topicId = mTopicId, topicName = mTopicName)
                    else
                        null
                } else
                    null
                // Adding happens only right after creation, so the fragment is never added to the
                // frame twice.
                mPreviewFragment?.addFragment()
            } else
                mPreviewFragment?.let {
                    it.refreshView()
                }
            mPreviewFragment?.showFragment()
        } else {
            mPreviewFragment?.let {
                finish()
            }
        }
    }

    fun finishAfterWorkDeleted() {
        // The caller receives RESULT_OK with WORK_DELETED set to true in the data intent.
        setResult(Activity.RESULT_OK, Intent().putExtra(WORK_DELETED, true))
        finish()
    }

    companion object {
        /**
         * This key is public so callers can read the flag from the result intent; the other keys
         * are private to the launch path below.
         */
        const val WORK_DELETED = "WORK_DELETED"
        private const val UUID = "uuid" //作品 ID
        private const val PACKAGE_ID = "packageId" //模板 ID
        private const val BUSINESS = "business" //业务类型
        private const val FILETYPE = "fileType" //作品类型 (创作类型)
        private const val IS_BLOCK = "isBlock"
        private const val SOURCE = "source"
        private const val TEMPLATE_MOMENT_ID = "templateMomentId"
        private const val COPY_ABLE = "copyable"
        private const val KEY_TOPIC_ID = "KEY_TOPIC_ID"//  是否是基于主题创作
        private const val KEY_TOPIC_NAME = "KEY_TOPIC_NAME"// 主题名称

        /**
         * Launches this screen with the intent from createIntent, passing every argument through
         * unchanged.
         */
        @JvmStatic
        fun start(
                context: Context,
                uuid: String,
                business: String,
                fileType: String,
                packageId: String? = null,
                source: String? = null,
                isBlock: Boolean = false,
                copyable: Boolean = false,
                templateMomentId: String? = null,
                topicId: String? = null, //主题 ID
                topicName: String? = null//主题名称
        ) {
            context.startActivity(
                    createIntent(
                            context = context,
                            uuid = uuid,
                            business = business,
                            fileType = fileType,
                            packageId = packageId,
                            source = source,
                            isBlock = isBlock,
                            templateMomentId = templateMomentId,
                            copyable = copyable,
                            topicId = topicId,
                            topicName = topicName
                    )
            )
        }

        @JvmStatic
        fun createIntent(
                context: Context,
                uuid: String,
                business: String,
                fileType: String,
                packageId: String? = null,
                source: String? = null,
                isBlock: Boolean = false,
                copyable: Boolean = false,
                templateMomentId: String? = null,
                topicId: String? = null,
                topicName: String? = null,
        ): Intent {
            // Optional arguments are put even when null, and getStringExtra then returns null, so
            // the activity's fallbacks apply; e.g. a null source shows as "profile".
            return Intent(
                    context,
                    ActivityFinishWork::class.java
            ).putExtra(UUID, uuid)
                    .putExtra(BUSINESS, business)
                    .putExtra(FILETYPE, fileType)
                    .putExtra(PACKAGE_ID, packageId)
                    .putExtra(SOURCE, source)
                    .putExtra(IS_BLOCK, isBlock)
                    .putExtra(COPY_ABLE, copyable)
                    .putExtra(TEMPLATE_MOMENT_ID, templateMomentId)
                    .putExtra(KEY_TOPIC_ID, topicId)
                    .putExtra(KEY_TOPIC_NAME, topicName)
        }
    }
}
