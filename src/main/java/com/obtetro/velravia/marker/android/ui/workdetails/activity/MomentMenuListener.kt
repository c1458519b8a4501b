/*
 * Turns each work details menu choice into an action on the activity and, for most choices, a
 * click event sent through eventTDClick. Each event carries the group "menu" or "othermenu", the
 * business type, a mode based on whether the texture is "block", the moment id, repaintAble "1"
 * only when copyable is true, and the option name. No state is kept here. Every value is read from
 * the activity when the click happens, so a null mMomentInfo gives repaintAble "0" and the
 * non-block mode.
 */
package com.obtetro.velravia.marker.android.ui.workdetails.activity

import androidx.lifecycle.lifecycleScope
import com.base.module.tools.model_base.tools.NetworkUtils
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IDialogWorkDetailsListener
import com.obtetro.velravia.marker.android.extend.showToast
import app.pixel.PixelSpfConfig
import kotlinx.coroutines.launch

/** 作品詳細メニューの各操作を処理するリスナー */
class MomentMenuListener(
    private val activity: WorkDetailsActivity
) : IDialogWorkDetailsListener {

    override fun onDesignClick() {
        activity.controlPreviewFragment(true)
        activity.eventTDClick(
            "menu", activity.resolvedBusinessType(), WorkDetailsActivity.describeMode(activity.mMomentInfo?.texture == "block"),
            activity.resolvedMomentId(), repaintAble = if (activity.mMomentInfo?.copyable == true) "1" else "0",
            option = "design"
        )
    }

    override fun onRepaintClick() {
        // copyWork runs only through the login gate, but the event below is sent at once either
        // way.
        activity.executeAfterWorkDetailsLogin({ activity.copyWork() })
        activity.eventTDClick(
            "othermenu", activity.resolvedBusinessType(), WorkDetailsActivity.describeMode(activity.mMomentInfo?.texture == "block"),
            activity.resolvedMomentId(), repaintAble = if (activity.mMomentInfo?.copyable == true) "1" else "0",
            option = "repaint"
        )
    }

    override fun onEditReleaseClick() {
        // Opens the edit page and records no click event.
        activity.openEditReleasePage()
    }

    override fun onSaveClick() {
        // The permission request runs for every user, but only the work's owner, matched against
        // PixelSpfConfig.getUserId2(), produces events.
        activity.requestPermission()
        if (activity.mMomentInfo?.userId == PixelSpfConfig.getUserId2()) {
            activity.eventTDClick(
                "menu", activity.resolvedBusinessType(), WorkDetailsActivity.describeMode(activity.mMomentInfo?.texture == "block"),
                activity.resolvedMomentId(), repaintAble = if (activity.mMomentInfo?.copyable == true) "1" else "0",
                option = "save"
            )
            // The same save click is recorded a second time, under the "othermenu" group.
            activity.eventTDClick(
                "othermenu", activity.resolvedBusinessType(),
                WorkDetailsActivity.describeMode(activity.mMomentInfo?.texture == "block"), activity.resolvedMomentId(),
                repaintAble = if (activity.mMomentInfo?.copyable == true) "1" else "0",
                option = "save"
            )
        }
    }

    override fun onUnpostClick() {
        // When offline, a toast is shown and the method returns before unposting, so no event is
        // sent either.
        if (!NetworkUtils.hasInternetCapability()) {
            activity.getString(R.string.public_network_error).showToast(true)
            return
        }
        activity.workUnRelease()
        activity.eventTDClick(
            "menu", activity.resolvedBusinessType(), WorkDetailsActivity.describeMode(activity.mMomentInfo?.texture == "block"),
            activity.resolvedMomentId(), repaintAble = if (activity.mMomentInfo?.copyable == true) "1" else "0",
            option = "unpost"
        )
    }

    override fun onShareClick() {
        // Sharing runs in a coroutine on the activity's lifecycle scope, so the event below is
        // sent before the image is saved, and also when nothing ends up shared.
        activity.lifecycleScope.launch { shareBitmap(activity) }
        activity.eventTDClick(
            "menu", activity.resolvedBusinessType(), WorkDetailsActivity.describeMode(activity.mMomentInfo?.texture == "block"),
            activity.resolvedMomentId(), repaintAble = if (activity.mMomentInfo?.copyable == true) "1" else "0",
            option = "share"
        )
    }

    override fun onPermissionSettingsClick() {
        activity.permissionSettingsDialog.show()
        // The check states are refreshed after the dialog is shown.
        activity.permissionSettingsDialog.updateCheckStates()
        activity.eventTDClick(
            "menu", activity.resolvedBusinessType(), WorkDetailsActivity.describeMode(activity.mMomentInfo?.texture == "block"),
            activity.resolvedMomentId(), repaintAble = if (activity.mMomentInfo?.copyable == true) "1" else "0",
            option = "permission"
        )
    }

    override fun onReportClick() {
        // Reporting goes through the same login gate as repaint, with an extra argument, and the
        // event is sent whether or not the report runs.
        activity.executeAfterWorkDetailsLogin({ activity.workDetailsReportWork() }, "velravia")
        activity.eventTDClick(
            "othermenu", activity.resolvedBusinessType(), WorkDetailsActivity.describeMode(activity.mMomentInfo?.texture == "block"),
            activity.resolvedMomentId(), repaintAble = if (activity.mMomentInfo?.copyable == true) "1" else "0",
            option = "report"
        )
    }

    override fun onDrawPreviewClick() {
        // Like edit release, this opens a page and records no event.
        activity.openDrawPreview()
    }
}
