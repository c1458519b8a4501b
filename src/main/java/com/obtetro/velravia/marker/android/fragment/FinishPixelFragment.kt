/*
 * Shows a finished pixel picture with its size and the colours it uses. initView wires the back
 * and close buttons and a wrapping colour list. initData observes the view model's pixel LiveData,
 * then asks the view model to load the picture by id, by uuid, or both. Each emitted picture
 * updates the size label, redraws ManagerPixelLayout and refills the colour adapter.
 */
package com.obtetro.velravia.marker.android.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityPixelEdit
import com.obtetro.velravia.marker.android.adapter.AdapterFinishColorList
import com.obtetro.velravia.marker.android.base.BaseFragment
import com.obtetro.velravia.marker.android.extend.addFragmentBackCallback
import com.obtetro.velravia.marker.android.viewModel.ViewModelPixel
import com.obtetro.velravia.marker.pixelpaint.appInterface.IPixelControlChangeListener
import com.obtetro.velravia.marker.pixelpaint.view.ManagerPixelLayout

class FinishPixelFragment: BaseFragment(), View.OnClickListener {

    companion object {
        /**
         * Both keys are always put, even when null; refreshView then loads once for each key that
         * is non-null, so passing both starts two loads.
         */
        fun newInstance(id: String? = null, uuid: String? = null): FinishPixelFragment {
            val args = Bundle()
            args.putString("id", id)
            args.putString("uuid", uuid)
            return FinishPixelFragment().apply {
                arguments = args
            }
        }
    }
 
    override fun getLayoutResID(): Int {
        return R.layout.fragment_finish_pixel
    }

    /**
     * Scoped to this fragment, so the observer in initData receives what this fragment's own
     * refreshView loads.
     */
    private val viewModelPixel: ViewModelPixel by viewModels()

    private val id: String? by lazy {
        arguments?.getString("id")
    }

    private val uuid: String? by lazy {
        arguments?.getString("uuid")
    }

    private val mFinishAdapter: AdapterFinishColorList by lazy {
        AdapterFinishColorList()
    }

    override fun initView() {
        // Back presses go to quitFragment rather than the default handling, so the host is told
        // and the pixel view is cleared.
        addFragmentBackCallback(true) {
            quitFragment()
        }

        requireView().findViewById<ImageView>(R.id.fragment_finish_back).also {
            it.setOnClickListener(this)
        }

        requireView().findViewById<ImageView>(R.id.fragment_finish_close).also {
            it.setOnClickListener(this)
        }

        initMaterialRecyclerView()
    }

    private fun initMaterialRecyclerView() {
        // Without a context the RecyclerView gets no layout manager or adapter, and colours set
        // later in initData are not shown.
        if (mContext == null) {
            return
        }

        // Row direction with wrapping and start justification lays colours left to right and
        // breaks onto new lines.
        val flexBoxLayoutManager = FlexboxLayoutManager(requireActivity())
        flexBoxLayoutManager.flexDirection = FlexDirection.ROW
        flexBoxLayoutManager.flexWrap = FlexWrap.WRAP
        flexBoxLayoutManager.justifyContent = JustifyContent.FLEX_START
        requireView().findViewById<RecyclerView>(R.id.fragment_finish_pixel_color_recycler).also {
            it.layoutManager = flexBoxLayoutManager
            it.adapter = mFinishAdapter
        }
    }

    override fun initData() {
        // Tied to viewLifecycleOwner, so emissions stop once the view is destroyed; each emission
        // redraws the whole preview.
        viewModelPixel.pixelImageMutableLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.fragment_finish_pixel_size).also { text ->
                text.text = getString(R.string.preview_image_size, it.width, it.height)
            }

            // The listener's colour-count callback is empty, so progress reported by the pixel
            // view is ignored here.
            requireView().findViewById<ManagerPixelLayout>(R.id.layout_manager_pixel).also { pixelView ->
                pixelView.initPixel(it, 0f, object : IPixelControlChangeListener{
                    override fun onDrawColorNumChange(
                        colorIndex: Int,
                        totalNum: Int,
                        drewNum: Int
                    ) {

                    }

                })
            }

            mFinishAdapter.setNewInstance(it.materialList)
        }
        // Runs after the observer is registered so the loaded picture reaches it.
        refreshView()
    }

    fun refreshView() {
        if (mContext == null) {
            return
        }

        if (id != null) {
            viewModelPixel.queryCurPixelFile(id!!, null, null, true)
        }

        if (uuid != null) {
            viewModelPixel.freeCreatorFileParse(uuid!!, null, null, false, true)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.velravia.maker.android.R.id.fragment_finish_back -> {
                quitFragment()
            }
            // Close finishes the whole activity, while back only leaves this fragment.
            com.velravia.maker.android.R.id.fragment_finish_close -> {
                requireActivity().finish()
            }
        }
    }

    /**
     * Only an ActivityPixelEdit host is told to hide this fragment, but the pixel layout is
     * cleared under any host.
     */
    private fun quitFragment() {
        if (requireActivity() is ActivityPixelEdit) {
            (requireActivity() as ActivityPixelEdit).controlFinishFragment(false)
        }
        requireView().findViewById<ManagerPixelLayout>(R.id.layout_manager_pixel).clearData()
    }

}
