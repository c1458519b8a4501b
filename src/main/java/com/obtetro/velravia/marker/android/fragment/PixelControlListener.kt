package com.obtetro.velravia.marker.android.fragment

import com.obtetro.velravia.marker.pixelpaint.appInterface.IPixelControlChangeListener
import com.obtetro.velravia.marker.pixelpaint.bean.PixelRuntimeData

class PixelControlListener(private val fragment: PreviewFragment, private val data: PixelRuntimeData) : IPixelControlChangeListener {

    override fun initSuccess() {
        // The mall card reports how many colours and pixels the work uses.
        val materials = data.queryMaterialList()
        fragment.showPixelMallImage(materials.size, materials.sumOf { it.size })

        // The loading dialog closes only after the image has been shown.
        fragment.mLoadingDialog?.dismiss()

    }
}
