/*
 * Answers the options of the work-details menu dialog by calling into the WorkDetailsActivity it
 * wraps. For share, repaint, save, permission settings, unpost and report it also logs a click
 * through eventTDClick. Every event is built from the same activity state: businessType or else
 * the velravia business name, block or normal from isBlock, momentId or an empty string, and
 * copyable as 1 or 0, under the menu or othermenu tab. Repaint and report check UserSession.userId
 * first and show a login popup in place of the action when nobody is signed in, while unpost
 * checks the network first.
 */
package com.obtetro.velravia.marker.android.activity

import androidx.lifecycle.lifecycleScope
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IDialogWorkDetailsListener
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.base.module.tools.model_base.tools.NetworkUtils
import kotlinx.coroutines.launch
import session.UserSession

/**
 * Holds no state of its own, so every value logged is read from the activity at the moment the
 * option is tapped.
 */
class ActivityWorkDetailsMenuListener(private val activity: WorkDetailsActivity) :
    IDialogWorkDetailsListener {
    override fun onShareClick() {
        // launch returns at once, so the share event below is logged before the coroutine has
        // finished. The coroutine is cancelled along with the activity's lifecycle.
        activity.lifecycleScope.launch {
            activity.ShareHeaderImageCoroutine()
        }
        // Example: businessType null, isBlock true, momentId null and copyable false log business
        // velravia, texture block, an empty momentId and repaintAble 0 under the menu tab.
        activity.eventTDClick(
            action = "menu",
            businessType = if (activity.businessType != null) activity.businessType!! else BusinessType.velravia.name,
            textureType = if (activity.isBlock) "block" else "normal",
            momentId = activity.momentId ?: "",
            repaintAble = if (activity.copyable) "1" else "0",
            option = "share"
    )
    }

    override fun onDesignClick() {
        // Unlike most options, design logs no click event.
        activity.lifecycleScope.launch {
            activity.MenuClickCoroutine()
        }
    }

    override fun onRepaintClick() {
        // With no signed-in user, the login popup is shown with UserInfoUnZipHandler as its
        // callback and copyWork is not called here. The repaint event is logged in both cases.
        when {
            UserSession.userId == null -> activity.showLoginPopup(
                source = "10",
                type = activity.businessType
                    ?: BusinessType.velravia.name,
                invoke = UserInfoUnZipHandler(activity)
            )
            else -> {
                activity.copyWork()
            }
        }
        activity.eventTDClick(
            action = "othermenu",
            businessType = if (activity.businessType != null) activity.businessType!! else BusinessType.velravia.name,
            textureType = if (activity.isBlock) "block" else "normal",
            momentId = activity.momentId ?: "",
            repaintAble = if (activity.copyable) "1" else "0",
            option = "repaint"
        )
    }

    override fun onSaveClick() {
        // Permission is requested for every user. The save event is logged under the menu tab
        // when otherUserId equals the signed-in id, and under the othermenu tab otherwise. If both
        // ids are null, they count as equal.
        activity.requestPermission()
        if (activity.otherUserId == UserSession.userId) {
            activity.eventTDClick(
                action = "menu",
                businessType = if (activity.businessType != null) activity.businessType!! else BusinessType.velravia.name,
                textureType = if (activity.isBlock) "block" else "normal",
                momentId = activity.momentId ?: "",
                repaintAble = if (activity.copyable) "1" else "0",
                option = "save"
            )
        } else {
            activity.eventTDClick(
                action = "othermenu",
                businessType = if (activity.businessType != null) activity.businessType!! else BusinessType.velravia.name,
                textureType = if (activity.isBlock) "block" else "normal",
                momentId = activity.momentId ?: "",
                repaintAble = if (activity.copyable) "1" else "0",
                option = "save"
            )
        }
    }

    override fun onPermissionSettingsClick() {
        // The check states are refreshed each time the dialog is opened, after it is shown.
        activity.permissionSettingsDialog.show()
        activity.permissionSettingsDialog.updateCheckStates()
        activity.eventTDClick(
            action = "menu",
            businessType = if (activity.businessType != null) activity.businessType!! else BusinessType.velravia.name,
            textureType = if (activity.isBlock) "block" else "normal",
            momentId = activity.momentId ?: "",
            repaintAble = if (activity.copyable) "1" else "0",
            option = "permission"
        )
    }

    override fun onUnpostClick() {
        // Without network capability a toast is shown and the method returns, so neither
        // workUnRelease nor the unpost event happens.
        if (!NetworkUtils.hasInternetCapability()) {
            val toast = activity.getString(R.string.public_network_error)
            showToast(toast, true)
            return
        }
        activity.workUnRelease()
        activity.eventTDClick(
            action = "menu",
            businessType = if (activity.businessType != null) activity.businessType!! else BusinessType.velravia.name,
            textureType = if (activity.isBlock) "block" else "normal",
            momentId = activity.momentId ?: "",
            repaintAble = if (activity.copyable) "1" else "0",
            option = "unpost"
        )
    }

    override fun onReportClick() {
        // Unlike onRepaint, this popup always passes the velravia business and uses
        // userInfoUnZipCallback.
        if (UserSession.userId == null) {
            activity.showLoginPopup(
                source = "10",
                type = BusinessType.velravia.name,
                invoke = UserInfoUnZipCallback(activity)
            )
        } else {
            activity.workDetailsReportWork()
        }
        // The report event is logged whether or not the login popup was shown.
        activity.eventTDClick(
            action = "othermenu",
            businessType = if (activity.businessType != null) activity.businessType!! else BusinessType.velravia.name,
            textureType = if (activity.isBlock) "block" else "normal",
            momentId = activity.momentId ?: "",
            repaintAble = if (activity.copyable) "1" else "0",
            option = "report"
        )
    }

    override fun onEditReleaseClick() {
        // Edit-release and draw-preview only forward to the activity and log no event.
        activity.openEditReleasePage()
    }

    override fun onDrawPreviewClick() {
        activity.openDrawPreview()
    }
}
