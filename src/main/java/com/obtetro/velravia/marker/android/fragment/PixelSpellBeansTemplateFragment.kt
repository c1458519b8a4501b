/*
 * Shows a one-column list of home-page template categories for one of two business types, chosen
 * by a boolean argument that newInstance stores. initView sets up the adapter, a "see all" click
 * handler and an exposure listener. initData observes the view model's home data list and asks it
 * to query a theme key, and each emitted list is submitted to the adapter. Clicks and exposures
 * log tracking events tagged velravia or mixedbead from the same flag. updateTemplateData lets
 * callers push one changed record, filtered by business type and optionally paired with its
 * package row read on the IO dispatcher.
 */
package com.obtetro.velravia.marker.android.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.DebugLog
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityMain
import com.obtetro.velravia.marker.android.adapter.AdapterHomeCategory
import com.obtetro.velravia.marker.android.base.BaseFragment
import com.obtetro.velravia.marker.android.databinding.FragmentHomePixelSpellBeansBinding
import com.obtetro.velravia.marker.android.tools.EventTracker
import com.obtetro.velravia.marker.android.tools.RVItemExposureListener
import com.obtetro.velravia.marker.android.viewModel.ViewModelHome
import com.obtetro.velravia.marker.module_api.bean.BeanBusinessPackageDBM
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.room.DBDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic

class PixelSpellBeansTemplateFragment : BaseFragment<FragmentHomePixelSpellBeansBinding>() {

    companion object {
        /**
         * Bundle key under which newInstance writes the flag and isPixel reads it back.
         */
        private const val SHOW_PIXEL_PRODUCT = "ShowPixelProduct"

        @JvmStatic
        fun newInstance(showPixelProduct: Boolean = true): PixelSpellBeansTemplateFragment {
            return PixelSpellBeansTemplateFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(
                        SHOW_PIXEL_PRODUCT,
                        showPixelProduct
                    )
                }
            }
        }
    }

    /**
     * getBoolean defaults to true when the key is missing, but a null arguments bundle yields
     * null; every check compares with true, so null takes the mixedbead branch.
     */
    private val isPixel: Boolean? by lazy {
        arguments?.getBoolean(
            SHOW_PIXEL_PRODUCT,
            true
        )
    }

    private val viewModelHome: ViewModelHome by viewModels()

    /**
     * The lazy value is computed once; if context is null at first access, null is cached and
     * every later adapter call through ?. does nothing.
     */
    private val mHomeCategoryAdapter: AdapterHomeCategory? by lazy {
        context?.run {
            AdapterHomeCategory(this, mutableListOf())
        }
    }

    private var mExposureListener: RVItemExposureListener? = null

    override fun initViewBinding(inflater: LayoutInflater, root: ViewGroup?): FragmentHomePixelSpellBeansBinding {
        return FragmentHomePixelSpellBeansBinding.inflate(inflater, root, false)
    }

    private fun initRecyclerView() {
        val context = mContext ?: return
        // A span count of 1 makes the grid behave as a single vertical column.
        val linearLayoutManager = GridLayoutManager(context, 1)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        // 设置缓存刷新数量
        linearLayoutManager.initialPrefetchItemCount = 4
        mBinding.fragmentHomePixelSpellBeansRecyclerView.layoutManager = linearLayoutManager
        mBinding.fragmentHomePixelSpellBeansRecyclerView.adapter = mHomeCategoryAdapter

        // Zero change duration stops the notifyItemChanged and notifyItemRangeChanged calls below
        // from animating rows.
        mBinding.fragmentHomePixelSpellBeansRecyclerView.itemAnimator?.changeDuration = 0
        mHomeCategoryAdapter?.run {
            // 监听单击事件
            addOnItemChildClickListener(R.id.homeCategorySeeAll) { adapter, view, position ->
                val composeData =
                    adapter.items.getOrNull(position) ?: return@addOnItemChildClickListener
                val viewId = view.id
                when (viewId) {
                    R.id.homeCategorySeeAll -> {
                        // Navigation needs the category's defaultText; a null category id is sent
                        // as an empty string.
                        composeData.category?.defaultText?.let {
                            val id = composeData.category?.id
                            (activity as? ActivityMain)?.startPixelSpell(it, id.orEmpty())
                        }

                        DebugLog.logError("xxx", composeData.category?.id.toString())

                        // Click events use the key business_type, while exposure events use
                        // tab_name for the same velravia/mixedbead value.
                        val businessTypeProperty = EventTracker.createProperty("business_type", if (isPixel == true) {
                            "velravia"
                        } else {
                            "mixedbead"
                        })
                        val subtitleProperty = EventTracker.createProperty(
                            "subtitle",
                            composeData.category?.defaultText ?: ""
                        )
                        EventTracker.logClickWithPage(
                            "home",
                            "content",
                            "more",
                            listOf(businessTypeProperty, subtitleProperty)
                        )
                    }
                }
            }
        }
        // Reported positions are looked up in the adapter's current items, so a position past the
        // list end logs nothing.
        mExposureListener = RVItemExposureListener(mBinding.fragmentHomePixelSpellBeansRecyclerView, object : RVItemExposureListener.IOnExposureListener{
            override fun onExposure(position: Int) {
                val composeData = mHomeCategoryAdapter?.items?.getOrNull(position) ?: return

                val tabNameProperty = EventTracker.createProperty("tab_name", if (isPixel == true) {
                    "velravia"
                } else {
                    "mixedbead"
                })
                val subtitleProperty = EventTracker.createProperty(
                    "subtitle",
                    composeData.category?.defaultText ?: ""
                )
                EventTracker.logShowWithPage("home",
                    "content",
                    "sort",
                    listOf(tabNameProperty, subtitleProperty)
                )
            }
        })
    }

    private fun observeHomeData(typeText: String) {
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack observers.
        viewModelHome.liveDataHomeDataList.observe(viewLifecycleOwner) {
            mHomeCategoryAdapter?.submitList(it)
            // Besides submitList, row 0 is notified with the list size as payload, so it is
            // rebound on every emission.
            mHomeCategoryAdapter?.notifyItemChanged(0, it?.size)
            DebugLog.logError("Pixel", "$typeText = $it")
        }
    }

    private fun pixelImageView() {
        // The label only changes the debug log text; the query key itself comes from refreshData.
        observeHomeData("pixel it")
        refreshData()
    }

    private fun refreshAdapterAfterOrientationChanged() {
        // Only tablets rebind rows here; phones return immediately.
        if (!TemplateConfig.isTablet()) return
        // mBinding is touched below only once a view exists.
        if (view == null) return

        val adapter = mHomeCategoryAdapter ?: return
        if (adapter.itemCount <= 0) return

        // Posting defers the rebind of every row until after the view's current message, following
        // the configuration change.
        mBinding.fragmentHomePixelSpellBeansRecyclerView.post {
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }
    }

    private fun spellBeansImageView() {
        // Same observer and refresh as the pixel path; refreshData picks HOME_MIXED_THEME when
        // isPixel is not true.
        observeHomeData("it")
        refreshData()
    }

    override fun initData() {
        if (null == mContext) return
        
        if (isPixel == true) {
            pixelImageView()
        } else {
            spellBeansImageView()
        }
    }

    override fun initView() {
        if (null == mContext) return

        initRecyclerView()
    }

    override fun onClick(v: View?) {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshAdapterAfterOrientationChanged()
    }

    override fun onPause() {
        super.onPause()
        // Exposure events stop while the fragment is paused.
        mExposureListener?.setEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        // Re-enabling waits 200 ms after resume; a pause within that window is followed by this
        // enable anyway.
        mBinding.fragmentHomePixelSpellBeansRecyclerView.postDelayed({
            mExposureListener?.setEnabled(true)
        }, 200)
    }

    /**
     * 刷新界面数据
     */
    fun refreshData() {
        // Without a context no query is issued and the list keeps its previous data.
        if (null == mContext) return
        
        if (isPixel == true) {
            viewModelHome.queryHomeTemplate("HOME_PIXEL_THEME")
        } else {
            viewModelHome.queryHomeTemplate("HOME_MIXED_THEME")
        }
    }

    /**
     * 更新页面上对应模板的数据
     */
    fun updateTemplateData(beanPixelDB: BeanPixelRelationDBM) {
        // Records for the other business type are ignored: with isPixel true a "mixedbead" record
        // returns, with isPixel false or null a "velravia" record returns; any other businessType
        // passes in both cases.
        if (isPixel == true && beanPixelDB.businessType == "mixedbead") {
            return
        } else if (isPixel != true && beanPixelDB.businessType == "velravia") {
            return
        }
        
        // 带有 packageId 的模板先查询所属包的数据再刷新
        if (beanPixelDB.type == "Template" && beanPixelDB.packageId != "") {
            // The package lookup runs on the IO dispatcher and the adapter update switches back to
            // Main; lifecycleScope cancels the work if the fragment is destroyed first, and a null
            // packageData is passed on as is.
            lifecycleScope.launch(Dispatchers.IO) {
                val packageData: BeanBusinessPackageDBM? = DBDataManager.getInstance().daoPackage()
                    .queryBusinessPackageById(beanPixelDB.packageId)
                withContext(Dispatchers.Main) {
                    mHomeCategoryAdapter?.updateNotify(beanPixelDB, packageData)
                }
            }
        } else {
            // Non-template records, or templates with an empty packageId, update the adapter
            // directly on the calling thread.
            mHomeCategoryAdapter?.updateNotify(beanPixelDB)
        }
    }
}
