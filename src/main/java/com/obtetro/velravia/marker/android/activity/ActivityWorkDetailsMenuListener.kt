package com.obtetro.velravia.marker.android.activity

import androidx.lifecycle.lifecycleScope
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IDialogWorkDetailsListener
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.base.module.tools.model_base.tools.NetworkUtils
import kotlinx.coroutines.launch
import session.UserSession

/**
 * Routes each work-details menu action to the activity and logs a click event for it. It holds the
 * activity, so it must not outlive it.
 */
class ActivityWorkDetailsMenuListener(private val activity: ActivityWorkDetails) :
    IDialogWorkDetailsListener {
    override fun onShare() {
        // Sharing runs in the activity's lifecycle scope, so it is cancelled when the activity is
        // destroyed. The click event below is sent right away, without waiting for the share to
        // finish.
        activity.lifecycleScope.launch {
            activity.shareHeaderImageCoroutine(activity)
        }
        activity.eventTDClick(
            tabName = "menu",
            business = if (activity.businessType != null) activity.businessType!! else BusinessType.velravia.name,
            area = if (activity.isBlock) "block" else "normal",
            momentId = activity.momentId ?: "",
            copyable = if (activity.copyable) "1" else "0",
            name = "share"
    )
    }

    override fun onSaveWorkStart() {
        activity.lifecycleScope.launch {
            activity.menuClickCoroutine(activity)
        }
    }

    override fun onRepaint() {
        when {
            // A signed-out user gets the login popup instead of a copy. The repaint event is
            // logged in both cases.
            UserSession.userId == null -> activity.showLoginPopup(
                type = "10",
                businessType = activity.businessType
                    ?: BusinessType.velravia.name,
                callback = activity.userInfoUnZipHandler(activity)
            )
            else -> {
                activity.copyWork()
            }
        }
        activity.eventTDClick(
            tabName = "othermenu",
            business = if (activity.businessType != null) activity.businessType!! else BusinessType.velravia.name,
            area = if (activity.isBlock) "block" else "normal",
            momentId = activity.momentId ?: "",
            copyable = if (activity.copyable) "1" else "0",
            name = "repaint"
        )
    }

    override fun onSave() {
        // Permission is requested for every user. Save events are logged only when otherUserId
        // equals the signed-in id, and then under both tabs. If both ids are null, they count as
        // equal.
        activity.requestPermission()
        if (activity.otherUserId == UserSession.userId) {
            activity.eventTDClick(
                tabName = "menu",
                business = if (activity.businessType != null) activity.businessType!! else BusinessType.velravia.name,
                area = if (activity.isBlock) "block" else "normal",
                momentId = activity.momentId ?: "",
                copyable = if (activity.copyable) "1" else "0",
                name = "save"
            )
            activity.eventTDClick(
                tabName = "othermenu",
                business = if (activity.businessType != null) activity.businessType!! else BusinessType.velravia.name,
                area = if (activity.isBlock) "block" else "normal",
                momentId = activity.momentId ?: "",
                copyable = if (activity.copyable) "1" else "0",
                name = "save"
            )
        }
    }

    override fun onPermissionRequest() {
        activity.permissionSettingsDialog.show()
        activity.permissionSettingsDialog.refresh()
        activity.eventTDClick(
            tabName = "menu",
            business = if (activity.businessType != null) activity.businessType!! else BusinessType.velravia.name,
            area = if (activity.isBlock) "block" else "normal",
            momentId = activity.momentId ?: "",
            copyable = if (activity.copyable) "1" else "0",
            name = "permission"
        )
    }

    override fun onUnpost() {
        // When offline, only a toast is shown. Neither the unpost nor its click event happens.
        if (!NetworkUtils.hasInternetCapability()) {
            val toast = activity.getString(R.string.public_network_error)
            showToast(toast, true)
            return
        }
        activity.workUnRelease()
        activity.eventTDClick(
            tabName = "menu",
            business = if (activity.businessType != null) activity.businessType!! else BusinessType.velravia.name,
            area = if (activity.isBlock) "block" else "normal",
            momentId = activity.momentId ?: "",
            copyable = if (activity.copyable) "1" else "0",
            name = "unpost"
        )
    }

    override fun onReport() {
        // Unlike onRepaint, this popup always passes the velravia business and uses
        // userInfoUnZipCallback.
        if (UserSession.userId == null) {
            activity.showLoginPopup(
                type = "10",
                businessType = BusinessType.velravia.name,
                callback = activity.userInfoUnZipCallback(activity)
            )
        } else {
            activity.workDetailsReportWork()
        }
        activity.eventTDClick(
            tabName = "othermenu",
            business = if (activity.businessType != null) activity.businessType!! else BusinessType.velravia.name,
            area = if (activity.isBlock) "block" else "normal",
            momentId = activity.momentId ?: "",
            copyable = if (activity.copyable) "1" else "0",
            name = "report"
        )
    }
}
