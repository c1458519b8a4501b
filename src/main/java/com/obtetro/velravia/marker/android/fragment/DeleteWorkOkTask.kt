/*
 * Deletes a work, first on the server when the bean has a non-empty id and then in the local
 * database. Local deletion happens only when the server step is skipped or returns code 6000. The
 * loading dialog stays up from the start until every exit.
 */
package com.obtetro.velravia.marker.android.fragment

import com.base.module.tools.model_base.tools.NetUtils
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.net.UserNetRepository
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes the work on the server (if it has an id) and then locally, refreshing the page afterwards.
 */
internal suspend fun BasePixelSpellBeansMineWorkFragment.runDeleteWork(beanPixel: BeanPixelRelationDBM) {
    // Set only by the generic catch, so the failure toast is shown once after the try block.
    var deleteFail = false
    mLoadingDialog?.show()
    try {
        var canDeleteLocalData = true
        // An empty id means the work exists only locally, so the server call is skipped and the
        // local row is deleted at once.
        if (beanPixel.id.isNotEmpty()) { //要删除服务端的数据
            if (!NetUtils.hasInternetCapability()) {
                canDeleteLocalData = false
                withContext(Dispatchers.Main) {
                    showToast(getString(R.string.public_network_error), true)
                }
            } else {
                val userDelPixArtResp = withContext(Dispatchers.IO) {
                    UserNetRepository.deleteUserResource(beanPixel.id)
                }
                // A null response or any code other than 6000 keeps the local row and shows a
                // toast instead.
                if (userDelPixArtResp == null || userDelPixArtResp.code != 6000) {
                    canDeleteLocalData = false
                    withContext(Dispatchers.Main) {
                        // Prefers the server's own message and falls back to the generic
                        // delete-fail text.
                        showToast(userDelPixArtResp?.msg ?: getString(R.string.preview_delete_fail))
                    }
                }
            }
        }

        if (canDeleteLocalData) {
            withContext(Dispatchers.IO) {
                DBUserManager.getInstance().daoPixel().deletePixelRelation(beanPixel)
            }
            withContext(Dispatchers.Main) {
                val parent = this@runDeleteWork.parentFragment
                // Inside MyWorkMineFragment the parent refreshes its data, which takes the place
                // of refreshing only this fragment.
                if (parent is MyWorkMineFragment) {
                    parent.refreshAllData()
                } else {
                    this@runDeleteWork.refreshAllData()
                }
            }
        }
    } catch (cancel: CancellationException) {
        // The dialog is dismissed before rethrowing, so cancellation still propagates without
        // leaving it on screen.
        mLoadingDialog?.dismiss()
        throw cancel
    } catch (throwable: Throwable) {
        deleteFail = true
    }
    if (deleteFail) {
        showToast(getString(R.string.preview_delete_fail))
    }
    // Reached on every non-cancelled path because all other throwables are caught above.
    mLoadingDialog?.dismiss()
}
