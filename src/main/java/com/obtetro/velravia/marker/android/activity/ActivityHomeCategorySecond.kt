/*
 * Shows a two-column staggered grid of templates for the category id and title passed in the
 * launching intent, with a footer row appended after the list. initData asks the view model to
 * load the list by id and observes its result, while pixelMallData reads a STORE category from the
 * local database on IO and sets the store banner's visibility on Main. Tapping an item records its
 * package id through mCurPaintedId and opens the pixel editor after a network check and, without a
 * user, a login popup. On resume that id drives a user-database lookup that refreshes the adapter,
 * and onBack returns every recorded id and the login flag as the activity result.
 */
package com.obtetro.velravia.marker.android.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.AdapterTemplate
import com.obtetro.velravia.marker.android.adapter.base.SingleViewAdapter
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.bean.BeanHomeCategoryDBM
import com.obtetro.velravia.marker.android.bean.PixelEditArgs
import com.obtetro.velravia.marker.android.databinding.ActivityHomeCategorySecondBinding
import com.obtetro.velravia.marker.android.extend.addActivityBackCallback
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.tools.EventTracker
import com.obtetro.velravia.marker.android.tools.JumpLinkHandler
import com.obtetro.velravia.marker.android.viewModel.ViewModelHome
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.room.DBDataManager
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.CreatorType
import com.base.module.tools.model_base.tools.NetworkUtils
import com.base.module.tools.model_base.tools.setGuidelineBeginDefault
import session.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActivityHomeCategorySecond : BaseActivity<ActivityHomeCategorySecondBinding>(), View.OnClickListener {

    private val viewModelHome: ViewModelHome by viewModels()
    /**
     * Both are read lazily from the launching intent, so they are null when the activity was
     * started without the extras that start() sets; a null id skips the query in initData.
     */
    private val pageTitle by lazy { intent.getStringExtra(TITLE) }
    private val id by lazy { intent.getStringExtra(ID) }

    /**
     * Set to true only in the login popup's success callback in startActivityEdit, and sent back
     * by onBack as "refreshLoginStatus".
     */
    private var updateLoginStatus = false
    /**
     * A set, so a package opened twice is reported once; onBack copies it into an ArrayList for
     * the result intent.
     */
    private val refreshPackageIds = mutableSetOf<String>()

    private val mAdapter: AdapterTemplate by lazy { AdapterTemplate(this, true, arrayListOf()) }
    /**
     * Holds only the latest opened package, which onResume uses, while the setter adds every
     * non-null value to refreshPackageIds; assigning null leaves the set unchanged.
     */
    private var mCurPaintedId: String? = null
        set(value) {
            field = value
            if (value != null) {
                refreshPackageIds.add(value)
            }
        }

    // 结合跳转URL
    var curJumpUrlId: String? = null

    // 电商平台
    private fun changeGoStoreVisible(): Boolean {
        // 判断当前页面和登录状态
        return if (pageTitle == getString(R.string.public_pixel_blocks) && UserSession.userId != null) {
            // The title, horn icon and bottom bar show only when the page title equals the
            // public_pixel_blocks string and a user id exists; the Boolean tells pixelMallData
            // which branch ran.
            mBinding.tvPixelTitle.visibility = View.VISIBLE
            mBinding.ivPixelHorn.visibility = View.VISIBLE
            mBinding.clBottomLayout.visibility = View.VISIBLE
            true
        } else {
            mBinding.tvPixelTitle.visibility = View.GONE
            mBinding.ivPixelHorn.visibility = View.GONE
            mBinding.clBottomLayout.visibility = View.GONE
            false
        }
    }

    companion object {
        const val ID = "id"
        const val TITLE = "title"

        @JvmStatic
        fun start(context: Context, title: String, id: String) {
            val intent = Intent(context, ActivityHomeCategorySecond::class.java)
                .putExtra(TITLE, title)
                .putExtra(ID, id)
            context.startActivity(intent)
        }
    }

    override fun initViewBinding(): ActivityHomeCategorySecondBinding {
        return ActivityHomeCategorySecondBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // 适配
        mBinding.glTitleBar.setGuidelineBeginDefault()

        // An open login popup is closed first; only when none is showing does back go through
        // onBack, so the result intent is set before finishing.
        addActivityBackCallback(true) {
            if (mLoginPopupWindow?.isShowing == true) {
                mLoginPopupWindow?.dismiss()
            } else {
                onBack()
            }
        }
        mBinding.titleBar.setTitleText(pageTitle)
        mBinding.titleBar.setOnBackClickListener { onBack() }
        initRecyclerView()
    }

    override fun initData() {
        // Null or empty emissions are ignored, so the grid keeps its previous items instead of
        // being cleared.
        viewModelHome.liveDataHomeCategorySecondInfo.observe(this) {
            if (!it.isNullOrEmpty()) {
                mAdapter.submitList(it)
            }
        }

        id?.let {
            viewModelHome.queryHomeCategorySecondData(it)
        }
        // Runs regardless of whether id is null, so the store banner is set up even when no
        // category data is queried.
        pixelMallData()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.activity_home_category_second_back_icon -> {
                onBack()
            }
        }
    }

    private fun footerView(): View {
        // Inflated without a parent, so the layout_ attributes on the footer's XML root are not
        // applied.
        val footView = LayoutInflater.from(this).inflate(R.layout.item_recycler_footer, null)
        footView.findViewById<TextView>(R.id.tvRecyclerFooterText).text = getString(R.string.featured_templates_more)
        return footView
    }

    private fun initRecyclerView() {
        mBinding.rvHomeCategorySecond.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // The footer adapter comes after mAdapter, so the footer is always the last row.
        mBinding.rvHomeCategorySecond.adapter = ConcatAdapter(mAdapter, SingleViewAdapter(footerView()))

        mAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.items[position] as BeanHomeCategoryDBM
            val beanBusinessRelation = item.beanExtensionCategoryRelation.beanBusinessRelation
            // Type, code and text are all taken from the first resource only.
            val isTemplate = beanBusinessRelation?.resources?.get(0)?.contentSnapshot?.typeCode == "template"
            val isPindou = beanBusinessRelation?.resources?.get(0)?.contentSnapshot?.typeCode == "pindouTemplate"
            val isBlock = beanBusinessRelation?.beanBusinessPackageDBM?.goodsTextureDesc == "积木材质"
            val colorsCount = beanBusinessRelation?.beanBusinessPackageDBM?.colorsCount
            val code = beanBusinessRelation?.resources?.get(0)?.contentSnapshot?.code
            val defaultText = beanBusinessRelation?.resources?.get(0)?.defaultText
            // Falls back to velravia unless the type code is exactly "pindouTemplate", including
            // when the relation or snapshot is null.
            val businessType = if (isTemplate || !isPindou) {
                BusinessType.velravia
            } else {
                BusinessType.mixedbead
            }
            // fileType is always the Template ordinal here; a missing colorsCount becomes "jimu"
            // for velravia and "old" for mixedbead, so a pindouTemplate item without a count sends
            // "old".
            startActivityEdit(
                id = beanBusinessRelation?.beanBusinessPackageDBM?.id,
                fileType = CreatorType.Template.ordinal,
                isBlock = isBlock,
                businessType = businessType,
                source = "home",
                colorsCount = colorsCount ?: if (businessType == BusinessType.velravia) "jimu" else "old",
                fodderpkName = code ?: ""
            )
            // Tracking runs as soon as startActivityEdit returns, so it is sent even when that
            // call stopped at the network check or is waiting on the login popup; islogin is 1
            // only when a user id exists at click time.
            val isLogin: Int = if (UserSession.userId == null) 0 else 1
            EventTracker.trackClickWithPage(
                "home", "content", "model",
                "islogin", isLogin,
                "fodderpk_name", code ?: "",
                "fodder_name", defaultText ?: "",
                "business_type", businessType,
                "subtitle", pageTitle ?: ""
            )
        }
    }

    private fun pixelMallData() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val daoCategoryDBM = DBDataManager.instance.daoCategory().queryCategoryByType("STORE")
                if (daoCategoryDBM == null) {
                    // Without a STORE category the banner follows the title-and-login rule alone.
                    withContext(Dispatchers.Main) { changeGoStoreVisible() }
                } else {
                    daoCategoryDBM.storeAddressUrl?.let {
                        // Everything after the first "id=" becomes the jump id, so a URL ending in
                        // "id=42&k=1" gives "42&k=1"; with no "id=" the id is null.
                        val idIndex = it.indexOf("id=")
                        val id = if (idIndex >= 0) it.substring(idIndex + 3, it.length) else null
                        curJumpUrlId = id

                        withContext(Dispatchers.Main) {
                            // 适配显示
                            mBinding.clBottomLayout.visibility = if (curJumpUrlId != null && changeGoStoreVisible()) View.VISIBLE else View.GONE
                            // The listener reads curJumpUrlId when tapped, not when it is set.
                            mBinding.tvHomeCategorySecondGoStore.setOnClickListener {
                                JumpLinkHandler.openJumpLink(this@ActivityHomeCategorySecond, curJumpUrlId)
                            }
                        }

                    } ?: withContext(Dispatchers.Main) { changeGoStoreVisible() }
                }
            }

        }
    }

    private fun onBack() {
        val intent = Intent()
        // "refreshPackageId" lists every package opened from this page, whether or not the editor
        // actually started.
        intent.putStringArrayListExtra("refreshPackageId", ArrayList(refreshPackageIds))
        intent.putExtra("refreshLoginStatus", updateLoginStatus)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


    /**
     * The package id is recorded before any check, so it is returned and refreshed on resume even
     * when the network check stops the editor from opening. Without network a toast is shown and
     * nothing opens; without a user the editor opens only from the login popup's success callback,
     * which also sets updateLoginStatus; otherwise it opens at once with the same arguments.
     */
    private fun startActivityEdit(
        id: String? = null,
        uuid: String? = null,
        fileType: Int,
        width: Int = 0,
        height: Int = 0,
        isBlock: Boolean = false,
        businessType: BusinessType,
        source: String,
        colorsCount: String,
        fodderpkName: String? = null,
    ) {
        id?.let {
            mCurPaintedId = it
        }

        if (!NetworkUtils.hasInternetCapability()) {
            showToast(getString(R.string.public_network_error), true)
            return
        }

        if (UserSession.userId == null) {
            showLoginPopup("4", businessType.name) {
                updateLoginStatus = true
                ActivityPixelEdit.start(this, PixelEditArgs(fileType, id, uuid, width, height, isBlock, businessType, source, 2, colorsCount = colorsCount, fodderpkName = fodderpkName))
            }
        } else {
            ActivityPixelEdit.start(this, PixelEditArgs(fileType, id, uuid, width, height, isBlock, businessType, source, 2, colorsCount = colorsCount, fodderpkName = fodderpkName))
        }
    }

    override fun onResume() {
        super.onResume()
        // Both early returns guard the conditions that the !! reads below depend on: an opened
        // package and a logged-in user.
        if (mCurPaintedId == null) {
            return
        }
        if (UserSession.userId == null) {
            return
        }

        lifecycleScope.launch(Dispatchers.IO) {
            val listPixelRelationDBM = DBUserManager.instance.daoPixel().queryPixelRelationsByPackage(UserSession.userId!!, mCurPaintedId!!)
            listPixelRelationDBM?.let {
                var beanRelationBean: BeanPixelRelationDBM
                // A package with no stored relation still gets a new Template relation for that
                // id, so the row is refreshed either way; a null query result skips the update
                // entirely.
                if (it.isEmpty()) {
                    beanRelationBean = BeanPixelRelationDBM(packageId = mCurPaintedId!!, type = CreatorType.Template.name)
                } else {
                    beanRelationBean = it[0]
                }

                withContext(Dispatchers.Main) {
                    updateTemplateData(beanRelationBean)
                }
            }
        }
    }

    private fun updateTemplateData(beanPixelDB: BeanPixelRelationDBM? = null) {
        // Only a Template relation with a non-empty package id also loads the business package and
        // passes both to the adapter; any other relation, or null, updates the adapter with the
        // relation alone.
        if (beanPixelDB != null && beanPixelDB.type == CreatorType.Template.name && beanPixelDB.packageId.isNotEmpty()) {
            lifecycleScope.launch {
                val daoPackageDBM = DBDataManager.instance.daoPackage()
                val businessPackageDBM = daoPackageDBM.queryBusinessPackageById(beanPixelDB.packageId)
                mAdapter.updateNotify(beanPixelDB, businessPackageDBM)
            }
        } else {
            mAdapter.updateNotify(beanPixelDB)
        }
    }
}
