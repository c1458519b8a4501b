/*
 * Shows a two-column grid of template items in one of two modes, chosen by a boolean fragment
 * argument. initView sets up the grid, item clicks and the header views for that mode. initData
 * subscribes to the view model's template LiveData, then asks for the query whose key matches the
 * mode, so the results come back through the observer and replace the adapter's list. The adapter
 * is built lazily from mContext and may be null, so every use of it goes through a safe call.
 */
package com.obtetro.velravia.marker.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityPixelSpellBeansList
import com.obtetro.velravia.marker.android.adapter.AdapterPixelSpellBeans
import com.obtetro.velravia.marker.android.base.BaseFragment
import com.obtetro.velravia.marker.android.bean.BeanTemplateData
import com.obtetro.velravia.marker.android.databinding.FragmentPixelSpellBeansListBinding
import com.obtetro.velravia.marker.android.viewModel.ViewModelHome
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import app.screen.TemplateConfig
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.FileType
import me.grantland.widget.AutofitTextView

/**
 * 拼豆列表碎片类
 */
class PixelSpellBeansListFragment : BaseFragment<FragmentPixelSpellBeansListBinding>() {
    companion object {
        /**
         * The flag is stored under "ShowPixelProduct", which is the key isPixel reads back; it
         * defaults to true.
         */
        fun newInstance(showPixelProduct: Boolean = true): PixelSpellBeansListFragment {
            val args = Bundle()
            args.putBoolean("ShowPixelProduct", showPixelProduct)
            val fragment = PixelSpellBeansListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModelHome: ViewModelHome by viewModels()

    /**
     * This is null when the fragment has no arguments bundle, and true when the key is missing;
     * every check uses == true or ?: false, so null behaves like the non-pixel mode.
     */
    private val isPixel by lazy {
        arguments?.getBoolean("ShowPixelProduct", true)
    }
    /**
     * Built on first access with an empty list and the gap from TemplateConfig.templateGapX; lazy
     * caches the result, so if mContext was null at that moment the adapter stays null for this
     * instance.
     */
    private val mAdapter by lazy {
        mContext?.let {
            AdapterPixelSpellBeans(
                it,
                arrayListOf(),
                TemplateConfig.templateGapX,
                isPixel ?: false
            )
        }
    }

    /**
     * The layout is inflated without attaching it to the container, leaving attachment to the
     * fragment framework.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPixelSpellBeansListBinding {
        return FragmentPixelSpellBeansListBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        initRecyclerView()
    }

    override fun initData() {
        pixelImageView()
    }

    /**
     * Item taps are handled by the adapter's click listener set in initRecyclerView.
     */
    override fun onClick(v: View) {

    }

    /**
     * 作品集
     */
    private fun pixelImageView() {
        // The observer is bound to the fragment's view lifecycle, so it stops receiving lists
        // when the view is destroyed.
        viewModelHome.pixelTemplateDataLiveData.observe(viewLifecycleOwner,Observer<List<BeanTemplateData>?> { data ->
            mAdapter?.setNewInstance(data?.toMutableList())
            mAdapter?.notifyItemChanged(0, data?.size)
        })

        // The query runs after the observer is registered, so its result reaches this adapter.
        refreshData()
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        // Without a context no query is issued, and the list stays empty.
        if (mContext == null) {
            return
        }
        // Pixel mode queries "home_hot_block_template"; false or null queries
        // "home_hot_pindou_template".
        if (isPixel == true) {
            viewModelHome.queryBlockDataList("home_hot_block_template")
        } else {
            viewModelHome.queryBlockDataList("home_hot_pindou_template")
        }
    }

    /**
     * 初始化 Grid RecyclerView
     */
    private fun initRecyclerView() {
        // Two columns, scrolling vertically.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.orientation = RecyclerView.VERTICAL
        // requireView throws if the view does not exist yet, so this must run only after the view
        // has been created.
        requireView().findViewById<RecyclerView>(R.id.fragment_pixel_spell_beans_list_recyclerView)?.layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.fragment_pixel_spell_beans_list_recyclerView)?.adapter = mAdapter

        // The position indexes the adapter's data directly, and the cast expects every entry to be
        // a BeanTemplateData.
        mAdapter?.setOnItemClickListener{ adapter, view, position ->
            val beanTemplate = adapter.data[position] as BeanTemplateData
            // Under any other host activity, the tap does nothing.
            if (requireActivity() is ActivityPixelSpellBeansList) {
                (requireActivity() as ActivityPixelSpellBeansList).startActivityEdit(
                    beanTemplate.beanBusinessDB.id,
                    FileType.Template.ordinal,
                    businessType = if (isPixel == true) {
                        BusinessType.velravia.name
                    } else {
                        BusinessType.mixedbead.name
                    }
                )
            }
        }

        // Pixel mode shows the title and the horn icon; the other mode hides those and the store
        // link.
        if (isPixel == true) {
            requireView().findViewById<AutofitTextView>(R.id.fragment_pixel_title).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.fragment_pixel_horn).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.fragment_pixel_horn).visibility = View.VISIBLE
        } else {
            requireView().findViewById<AutofitTextView>(R.id.fragment_pixel_title).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.fragment_pixel_horn).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.fragment_go_store).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.fragment_pixel_horn).visibility = View.GONE
        }
    }

    /**
     * 更新 Pixel Template Data
     */
    fun updateTemplateData(beanPixelDB: BeanPixelRelationDBM) {
        // Lets the host forward a changed relation record to the adapter; it has no effect while
        // the adapter is null.
        mAdapter?.updateNotify(beanPixelDB)
    }
}
