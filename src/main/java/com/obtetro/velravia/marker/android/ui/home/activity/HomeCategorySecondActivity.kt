/*
 * Shows the templates of one home category, read from the TITLE and ID extras, in a staggered grid
 * with a footer, and opens the pixel editor when a template is tapped. A tap records the package
 * id, checks the network, then passes the open action through the base class's login gate. On the
 * next onResume the stored relation for that package is read on the IO dispatcher and patched into
 * the adapter, and the id is cleared. Every opened package id and any login change are collected
 * and returned as the activity result when the user leaves. A store category lookup decides
 * whether the bottom store bar is shown.
 */
package com.obtetro.velravia.marker.android.ui.home.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.pixel.PixelSpfConfig
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.NetworkUtils
import com.base.module.tools.model_base.tools.setGuidelineBeginDefault
import com.base.module.tools.model_base.tools.setVisibleNullable
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityPixelEdit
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
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessKeys
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.FileType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeCategorySecondActivity : BaseActivity<ActivityHomeCategorySecondBinding>() {

    private val mViewModelHome by viewModels<ViewModelHome>()

    private val mTitle by lazy { intent.getStringExtra(TITLE) }
    private val mId by lazy { intent.getStringExtra(ID) }

    /**
     * Id of the package most recently sent to the editor; onResume consumes it and sets it back to
     * null.
     */
    private var mCurPaintedId: String? = null
    /**
     * Set only by the second login-gate callback and returned by onBack as refreshLoginStatus.
     */
    private var mUpdateLoginStatus = false
    /**
     * Linked set, so a package opened several times is listed once, in first-opened order.
     */
    private val mRefreshPackageIds: MutableSet<String> = linkedSetOf()
    private val mAdapter by lazy { AdapterTemplate(this, true, ArrayList()) }
    override fun initViewBinding(): ActivityHomeCategorySecondBinding {
        return ActivityHomeCategorySecondBinding.inflate(layoutInflater)
    }

    /**
     * The title, horn and bottom bar are shown only when the title equals the pixel blocks string
     * and PixelSpfConfig.showStoreSub2 is true; the result lets callers combine it with other
     * conditions.
     */
    private fun changeGoStoreVisible(): Boolean {
        val visible = mTitle == getString(R.string.public_pixel_blocks) &&
                PixelSpfConfig.showStoreSub2
        setVisibleNullable(mBinding.tvPixelTitle, visible)
        setVisibleNullable(mBinding.ivPixelHorn, visible)
        setVisibleNullable(mBinding.clBottomLayout, visible)
        return visible
    }

    private fun footerView() =
        View.inflate(this, R.layout.item_recycler_footer, null).apply {
            findViewById<TextView>(R.id.tvRecyclerFooterText).text =
                getString(R.string.featured_templates_more)
        }

    /**
     * The footer is a separate adapter in a ConcatAdapter, so template positions in mAdapter start
     * at 0 and clicks never reach the footer.
     */
    private fun initRecyclerView() {
        mBinding.rvHomeCategorySecond.layoutManager =
            StaggeredGridLayoutManager(TemplateConfig.getSpanCount(), StaggeredGridLayoutManager.VERTICAL)
        mBinding.rvHomeCategorySecond.adapter = ConcatAdapter(
            mAdapter, SingleViewAdapter(footerView())
        )
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.items.getOrNull(position) as BeanHomeCategoryDBM? ?: return@setOnItemClickListener
            val businessRelation = item.beanExtensionCategoryRelation.beanBusinessRelation
            val templateResource = businessRelation?.resources?.firstOrNull()
            val templateType = templateResource?.contentSnapshot?.typeCode == "template"
            val pindouTemplate = templateResource?.contentSnapshot?.typeCode == "pindouTemplate"
            // Exact match against a fixed texture description; any other or missing value means
            // not a block.
            val isPixelBlock = businessRelation?.beanBusinessPackageDBM?.goodsTextureDesc == "积木材质"
            val originSize = businessRelation?.beanBusinessPackageDBM?.colorsCount
            val code = templateResource?.contentSnapshot?.code
            val text = templateResource?.defaultText
            // Only pindouTemplate selects mixedbead; "template", any other code or null fall back
            // to velravia, e.g. typeCode null → velravia.
            val businessType = if (templateType) BusinessType.velravia else if (pindouTemplate) BusinessType.mixedbead else BusinessType.velravia
            startActivityEdit(
                packageId = businessRelation?.beanBusinessPackageDBM?.id,
                fileType = FileType.Template.ordinal,
                isPixelBlock = isPixelBlock,
                businessType = businessType,
                from = "home",
                colorsKey = originSize ?: (BusinessKeys.businessTypeKey(businessType)),
                pixelCode = code ?: ""
            )

            EventTracker.logClickWithPage(
                "home", "content", "model", listOf(
                    EventTracker.createProperty(
                        "islogin", if (PixelSpfConfig.userId2 == null) 0 else 1
                    ),
                    EventTracker.createProperty("fodderpk_name", code ?: ""),
                    EventTracker.createProperty("fodder_name", text ?: ""),
                    EventTracker.createProperty("business_type", businessType),
                    EventTracker.createProperty("subtitle", mTitle ?: "")
                )
            )
        }
    }

    /**
     * Written from the IO dispatcher in pixelMallData and read on the main thread when the store
     * button is clicked.
     */
    private var mCurJumpUrlId: String? = null

    // Hands the painted package ids and the login change back to the caller.
    private fun onBack() {
        val data = Intent()
        data.putStringArrayListExtra("refreshPackageId", ArrayList(mRefreshPackageIds))
        data.putExtra("refreshLoginStatus", mUpdateLoginStatus)
        setResult(RESULT_OK, data)
        finish()
    }

    private fun openPixelEdit(
        packageId: String? = null,
        localId: String? = null,
        fileType: Int,
        width: Int = 0,
        height: Int = 0,
        isPixelBlock: Boolean = false,
        businessType: BusinessType,
        from: String,
        colorsKey: String,
        pixelCode: String? = null
    ) {
        ActivityPixelEdit.start(
            this, PixelEditArgs(
                type = fileType,
                id = packageId,
                uuid = localId,
                width = width,
                height = height,
                isBlock = isPixelBlock,
                businessType = businessType,
                source = from,
                colorsCount = colorsKey
            )
        )
    }

    private fun startActivityEdit(
        packageId: String? = null,
        localId: String? = null,
        fileType: Int,
        width: Int = 0,
        height: Int = 0,
        isPixelBlock: Boolean = false,
        businessType: BusinessType,
        from: String,
        colorsKey: String,
        pixelCode: String? = null
    ) {
        // The id is recorded before the network check, so an offline tap still adds it to the
        // refresh set returned by onBack.
        packageId?.let { setMCurPaintedId(it) }
        if (!NetworkUtils.hasInternetCapability()) {
            showToast(getString(R.string.public_network_error), true)
            return
        }

        // Built once so both login-gate outcomes open the editor with identical arguments.
        val openEditAction = {
            openPixelEdit(
                packageId = packageId,
                localId = localId,
                fileType = fileType,
                width = width,
                height = height,
                isPixelBlock = isPixelBlock,
                businessType = businessType,
                from = from,
                colorsKey = colorsKey,
                pixelCode = pixelCode
            )
        }
        executeWithLoginGate(
            source = "4",
            type = businessType.name,
            onLoggedIn = openEditAction,
        ) {
            mUpdateLoginStatus = true
            openEditAction()
        }
    }

    private fun setMCurPaintedId(painted: String?) {
        mCurPaintedId = painted
        // Passing null clears the current id but leaves the refresh set unchanged.
        painted?.let {
            mRefreshPackageIds.add(it)
        }
    }

    private fun updateTemplateData(beanPixelRelation: BeanPixelRelationDBM? = null) {
        // Only template relations with a package id need the package row; everything else,
        // including a null relation, is passed to the adapter as it is.
        if (beanPixelRelation != null
            && beanPixelRelation.type == "Template" && beanPixelRelation.packageId.isNotEmpty()
        ) {
            // The DAO call runs inside lifecycleScope, so it is cancelled if the activity is
            // destroyed before the adapter update.
            lifecycleScope.launch {
                val businessPackage =
                    DBDataManager.instance.daoPackage().queryBusinessPackageById(beanPixelRelation.packageId)
                mAdapter.updateNotify(beanPixelRelation, businessPackage)
            }
        } else {
            mAdapter.updateNotify(beanPixelRelation)
        }
    }

    private fun pixelMallData() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val category = DBDataManager.instance.daoCategory().queryCategoryByType("STORE")
                // Without a STORE category the store views still follow changeGoStoreVisible,
                // which depends only on title and flag.
                if (category == null) {
                    withContext(Dispatchers.Main) { changeGoStoreVisible() }
                    return@withContext
                }

                val url = category.storeAddressUrl ?: run {
                    withContext(Dispatchers.Main) { changeGoStoreVisible() }
                    return@withContext
                }
                mCurJumpUrlId = JumpLinkHandler.parseJumpId(url)
                // The bottom bar is shown only when a jump id was parsed and changeGoStoreVisible
                // returns true; with a null id changeGoStoreVisible is not called, so the title
                // and horn keep their current visibility.
                withContext(Dispatchers.Main) {
                    setVisibleNullable(
                        mBinding.clBottomLayout,
                        mCurJumpUrlId?.let { changeGoStoreVisible() } ?: false
                    )

                    // The listener reads mCurJumpUrlId at click time, not the value seen when it
                    // was set.
                    mBinding.tvHomeCategorySecondGoStore.setOnClickListener {
                        JumpLinkHandler.openJumpLink(this@HomeCategorySecondActivity, mCurJumpUrlId)
                    }
                }
            }
        }
    }

    private fun updateRecyclerCountAndRefresh(orientation: Int = resources.configuration.orientation) {
        // Phones keep the span count from TemplateConfig.getSpanCount(); only tablets switch by
        // orientation.
        if (!TemplateConfig.isTablet) return
        updateRecyclerSpanCount(orientation)
        refreshAdapterAfterOrientationChanged()
    }

    private fun refreshAdapterAfterOrientationChanged() {
        // Nothing to redraw when the list is empty.
        if (mAdapter.itemCount <= 0) return
        if (Logger.isEnabled()) "refreshAdapterAfterOrientationChanged itemCount = ${mAdapter.itemCount}"
        mAdapter.let {
            // Posted so the range change is applied after the recycler has laid out with the new
            // span count.
            mBinding.rvHomeCategorySecond.post {
                it.notifyItemRangeChanged(0, it.itemCount)
            }
        }
    }

    // Tablets show 5 columns in landscape and 4 in portrait.
    private fun updateRecyclerSpanCount(orientation: Int) {
        val layoutManager = mBinding.rvHomeCategorySecond.layoutManager as? StaggeredGridLayoutManager ?: return
        val targetSpanCount = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 5 else 4
        // Skips work when the count already matches, e.g. a portrait tablet that already has 4
        // spans.
        if (layoutManager.spanCount == targetSpanCount) return
        if (Logger.isEnabled()) "updateRecyclerSpanCount orientation = $orientation  targetSpanCount = $targetSpanCount"
        layoutManager.spanCount = targetSpanCount
    }

    override fun initData() {
        mViewModelHome.liveDataHomeCategorySecondInfo.observe(this) {
            // Null or empty results are ignored, so a list already shown stays on screen.
            if (!it.isNullOrEmpty()) {
                mAdapter.submitList(it)
            }
        }
        // Without an ID extra no query is made and the list stays empty.
        mId?.let { mViewModelHome.queryHomeCategorySecondData(it) }

        pixelMallData()
    }

    override fun initView() {
        mBinding.glTitleBar.setGuidelineBeginDefault()
        mBinding.titleBar.apply {
            setTitleText(mTitle)
            setOnBackClickListener { onBack() }
        }
        // Back first closes an open login popup; only a second back leaves and sends the result.
        addActivityBackCallback(true) {
            if (mLoginPopupWindow?.isShowing == true) {
                mLoginPopupWindow?.dismiss()
            } else {
                onBack()
            }
        }

        initRecyclerView()
        // Runs after initRecyclerView so a layout manager exists to adjust; otherwise the cast
        // fails and nothing changes.
        updateRecyclerCountAndRefresh()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Uses the new configuration's orientation, since resources may not report it yet.
        updateRecyclerCountAndRefresh(newConfig.orientation)
    }

    override fun onResume() {
        super.onResume()
        // Without a pending package or a logged-in user nothing is refreshed, and mCurPaintedId is
        // left set for a later resume.
        val currentPaintedId = mCurPaintedId ?: return
        val userId2 = PixelSpfConfig.userId2 ?: return
        lifecycleScope.launch(Dispatchers.IO) {
            // Falls back to a bare template relation when nothing is stored for the package yet.
            val beanPixelRelationDBM =
                DBUserManager.instance.daoPixel().queryPixelRelationsByPackage(userId2, currentPaintedId)
                    ?.firstOrNull() ?: BeanPixelRelationDBM(
                    packageId = currentPaintedId,
                    type = "Template"
                )
            withContext(Dispatchers.Main) {
                updateTemplateData(beanPixelRelationDBM)
                // Cleared after the update so returning again without a new tap does not query the
                // same package twice.
                setMCurPaintedId(null)
            }
        }
    }

    companion object {

        const val TITLE = "TITLE"
        const val ID = "ID"

        @JvmStatic
        fun start(context: Context, title: String, id: String) {
            // Both extras are needed: TITLE drives the title bar and store check, ID drives the
            // category query.
            val intent = Intent(context, HomeCategorySecondActivity::class.java)
                .putExtra(TITLE, title).putExtra(ID, id)
            context.startActivity(intent)
        }
    }
}
