/*
 * A bottom sheet dialog fragment that shows the fragment_create_hall layout. The layout is
 * inflated only once and the same view is returned each time the fragment's view is recreated.
 * After the dialog exists, onStart makes the sheet's container background transparent.
 */
package com.obtetro.velravia.marker.android.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CreatePageFragment : BottomSheetDialogFragment() {

    private var contentView: View? = null

    @SuppressLint("PrivateResource")
    private fun initView() {
        // This runs from onStart because the dialog's window and its design_bottom_sheet container
        // exist only after the dialog has been created; if either is missing, the safe calls skip
        // it.
        dialog?.window?.findViewById<View?>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(com.obtetro.velravia.marker.android.R.color.trans)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // contentView is kept as a field, so a recreated view reuses the first inflated one.
        if (contentView == null) {
            contentView = inflater.inflate(
                com.obtetro.velravia.marker.android.R.layout.fragment_create_hall,
                container,
                false
            )
        } else {
            // Detach the cached view from its old parent before reusing it
            (contentView?.parent as? ViewGroup)?.removeView(contentView)
        }
        return contentView
    }

    override fun onStart() {
        super.onStart()

        initView()
    }
}
