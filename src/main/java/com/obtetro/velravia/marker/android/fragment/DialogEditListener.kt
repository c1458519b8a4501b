/*
 * Routes four edit menu actions of a PreviewFragment to copy, delete, share and continue-edit.
 * Each action is refused with a network error toast when no internet capability is reported.
 */
package com.obtetro.velravia.marker.android.fragment

import com.base.module.tools.model_base.tools.NetworkUtils
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IDialogEditEventListener
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils

class DialogEditListener(private val fragment: PreviewFragment) : IDialogEditEventListener {
    override fun onFirstEditAction() {
        // The early return keeps the fragment action from running offline, and the same guard is
        // repeated in all four actions.
        if (!NetworkUtils.hasInternetCapability()) {
            fragment.getString(R.string.public_network_error).showToast(true)
            return
        }

        fragment.copyEditWork()
    }

    override fun onSecondEditAction() {
        if (!NetworkUtils.hasInternetCapability()) {
            fragment.getString(R.string.public_network_error).showToast(true)
            return
        }

        fragment.deleteUserWork()
    }

    override fun onThirdEditAction() {
        if (!NetworkUtils.hasInternetCapability()) {
            fragment.getString(R.string.public_network_error).showToast(true)
            return
        }

        // A missing bean or uuid leaves shareImage null, so nothing is shared; a null type is
        // passed on as an empty string.
        val shareImage = fragment.beanPixelRelationDBM?.uuid?.let { uuid ->
            FileUtils.getThumbPath(fragment.beanPixelRelationDBM?.type ?: "", uuid)
        }
        shareImage?.let {
            fragment.share(fragment.requireActivity(), it)
        }
        // The share click event is recorded even when no thumbnail path was found.
        fragment.eventTDClick("share")
    }

    override fun onFourthEditAction() {
        if (!NetworkUtils.hasInternetCapability()) {
            fragment.getString(R.string.public_network_error).showToast(true)
            return
        }

        fragment.continueEditWork()
    }
}
