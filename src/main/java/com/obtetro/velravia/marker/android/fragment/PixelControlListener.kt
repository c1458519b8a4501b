package com.obtetro.velravia.marker.android.fragment

import com.obtetro.velravia.marker.pixelpaint.appInterface.IPixelControlChangeListener
import com.obtetro.velravia.marker.pixelpaint.bean.PixelRuntimeData

class PixelControlListener(private val fragment: PreviewFragment, private val data: PixelRuntimeData) : IPixelControlChangeListener {

    override fun initSuccess() {
        // Sized from the runtime data captured when this listener was built.
        fragment.showPixelMallImage(data.width, data.height)

        // The loading dialog closes only after the image has been shown.
        fragment.mLoadingDialog?.dismiss()

    }
}
