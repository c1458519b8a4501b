/*
 * Hosts a tabbed ViewPager of PixelSpellBeansListFragment pages and returns a result to the screen
 * that opened it. When an edit is started, the package id is recorded as pending. A Room LiveData
 * for the current user's pixel relations then pushes the matching row to every fragment and clears
 * the pending id. On back, the activity reports every id that was ever pending and whether a login
 * happened through its popup.
 */
package com.obtetro.velravia.marker.android.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.AdapterViewPager
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.bean.PixelEditArgs
import com.obtetro.velravia.marker.android.databinding.ActivityPixelSpellBeansListBinding
import com.obtetro.velravia.marker.android.extend.addActivityBackCallback
import com.obtetro.velravia.marker.android.fragment.PixelSpellBeansListFragment
import com.obtetro.velravia.marker.android.spf.SPFAppInfo
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import com.obtetro.velravia.marker.module_common.tools.LogInfoUtils
import kotlinx.coroutines.launch

class ActivityPixelSpellBeansList : BaseActivity<ActivityPixelSpellBeansListBinding>(), View.OnClickListener {

    /**
     * The ids come from a set, so an id that was edited twice is reported once. The result code is
     * always RESULT_OK, even when nothing changed.
     */
    private fun onBack() {
        val intent = Intent()
        intent.putStringArrayListExtra("refreshPackageId", ArrayList(refreshPackageIds))
        intent.putExtra("refreshLoginStatus", updateLoginStatus)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun initViewBinding(): ActivityPixelSpellBeansListBinding = ActivityPixelSpellBeansListBinding.inflate(layoutInflater)

    override fun initView() {
        // If the login popup is showing, back only dismisses it, and the next back finishes the
        // screen. With no popup, back finishes at once.
        addActivityBackCallback(true) {
            mLoginPopupWindow?.let {
                if (it.isShowing) {
                    it.dismiss()
                } else {
                    onBack()
                }
            } ?: run {
                onBack()
            }
        }

        mBinding.activityPixelSpellBeansListBackIcon.setOnClickListener(this)

        initViewPager()
    }

    override fun initData() {
        lifecycleScope.launch {
            // A null user id queries with an empty string. The observer is tied to this activity's
            // lifecycle, so it stops when the activity is destroyed.
            DBUserManager.instance.daoPixel().observePixelRelations(SPFAppInfo.userId ?: "")
                .observe(this@ActivityPixelSpellBeansList) { dbList ->
                    // 数据更新
                    LogInfoUtils.printLogE("Main", "size = ${dbList?.size}")
                    if (dbList.isNullOrEmpty()) {
                        return@observe
                    }

                    // Emissions are ignored unless an edit launched from here is still pending.
                    if (mCurPaintedId == null) {
                        return@observe
                    }

                    // Each row whose packageId matches is sent to every fragment in the list.
                    dbList.forEach { dbm ->
                        if (dbm.packageId == mCurPaintedId) {
                            pixelSpellBeansSecondLevelPageList.forEach { fragment ->
                                fragment.updateTemplateData(dbm)
                            }
                        }
                    }

                    // The pending id is cleared once its row shows up, so later emissions are
                    // skipped. For example, editing "p1" and then an emission containing "p1"
                    // updates the fragments once, and the next emission does nothing. Clearing
                    // does not remove "p1" from refreshPackageIds.
                    if (dbList.any { it.packageId == mCurPaintedId }) {
                        mCurPaintedId = null
                    }
                }
        }
    }

    /**
     * A null paintedId leaves any earlier pending id in place. When logged out, the edit starts
     * only from the popup's callback, and that callback also sets updateLoginStatus.
     */
    fun startActivityEdit(paintedId: String? = null, fileType: Int, width: Int = 0, height: Int = 0, isBlock: Boolean = false, businessType: String) {
        paintedId?.let {
            mCurPaintedId = paintedId
        }

        SPFAppInfo.userId?.let {
            ActivityPixelEdit.start(this, PixelEditArgs(fileType, paintedId, width = width, height = height, isBlock = isBlock, businessType = PixelEditArgs.parseBusinessType(businessType)))
        } ?: run {
            showLoginPopup("4", businessType) {
                updateLoginStatus = true
                ActivityPixelEdit.start(this, PixelEditArgs(fileType, paintedId, width = width, height = height, isBlock = isBlock, businessType = PixelEditArgs.parseBusinessType(businessType)))
            }
        }
    }

    var mCurPaintedId: String? = null
        set(value) {
            field = value
            // Only non-null values are added to the set, so the set keeps every id that was
            // assigned even after the field is reset to null.
            value?.let {
                refreshPackageIds.add(it)
            }
        }

    private var updateLoginStatus = false

    /**
     * This is the initial page index, and it defaults to 0 when the "location" extra is absent.
     */
    private val location: Int by lazy {
        intent.getIntExtra("location", 0)
    }

    private val refreshPackageIds = mutableSetOf<String>()

    val pixelSpellBeansSecondLevelPageList = mutableListOf<PixelSpellBeansListFragment>()

    /**
     * 初始化ViewPager
     */
    private fun initViewPager() {
        // The pager receives exactly one page, so the mediator creates only tab 0 and the
        // position-1 branches have no tab to act on.
        pixelSpellBeansSecondLevelPageList.add(PixelSpellBeansListFragment.newInstance(true))
        val fragmentAdapter = AdapterViewPager(this, pixelSpellBeansSecondLevelPageList)
        mBinding.activityPixelSpellBeansViewPager.apply {
            offscreenPageLimit = 1
            adapter = fragmentAdapter
        }
        // attach() creates one tab per adapter item, so the tabs exist only after this call.
        TabLayoutMediator(mBinding.activityPixelSpellBeansTabLayout, mBinding.activityPixelSpellBeansViewPager) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = getString(R.string.home_pixel_blocks)
                }
                1 -> {
                    tab.text = getString(R.string.home_spell_beans)
                }
            }
        }.attach()

        val tabLayoutBuild = mBinding.activityPixelSpellBeansTabLayout

        // 初始化TabLayout选项卡条目的自定义View
        initTabLayout(tabLayoutBuild)

        mBinding.activityPixelSpellBeansTabLayout.apply {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    updateTabView(tab, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    updateTabView(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            })
        }

        // 设置当前item
        mBinding.activityPixelSpellBeansViewPager.setCurrentItem(location, false)
    }

    private fun initTabLayout(tabLayout: TabLayout) {
        for (index in 0 until tabLayout.tabCount) {
            //获得每一个tab
            val tab: TabLayout.Tab? = tabLayout.getTabAt(index)
            //给每一个tab设置view
            if (tab != null) {
                val inflate = View.inflate(this, R.layout.home_tab, null)
                val tabTextView = inflate.findViewById<TextView>(R.id.home_tab_title)
                // Tab 0 keeps the layout's defaults, while tab 1 starts dimmed at 13sp to look
                // unselected.
                when (index) {
                    0 -> {
                        tabTextView.text = getString(R.string.home_pixel_blocks)
                    }
                    1 -> {
                        tabTextView.text = getString(R.string.home_spell_beans)
                        tabTextView.alpha = 0.3f
                        // getDimension returns pixels, and textSize expects sp, so dividing by
                        // density converts back. For example, 26px at density 2 gives 13.
                        tabTextView.textSize = this.resources.getDimension(R.dimen.sp_13) / this.resources.displayMetrics.density
                    }
                }
                tab.customView = inflate
            }
        }
    }

    private fun updateTabView(tab: TabLayout.Tab, isSelect: Boolean) {
        // A tab without the custom view yields null, and then every update below does nothing.
        val view = tab.customView?.findViewById<TextView>(R.id.home_tab_title)
        if (isSelect) {
            view?.isSelected = true
            view?.alpha = 1.0f
            view?.textSize = this@ActivityPixelSpellBeansList.resources.getDimension(R.dimen.sp_17) / this@ActivityPixelSpellBeansList.resources.displayMetrics.density
        } else {
            view?.isSelected = false
            view?.alpha = 0.3f
            view?.textSize = this@ActivityPixelSpellBeansList.resources.getDimension(R.dimen.sp_13) / this@ActivityPixelSpellBeansList.resources.displayMetrics.density
        }
    }

    override fun onClick(v: View?) {
        // Only the back icon is handled, and any other id or a null view is ignored.
        when (v?.id) {
            R.id.activity_pixel_spell_beans_list_back_icon -> {
                onBack()
            }
        }
    }

}
