/*
 * Handles the two buttons of a dialog for ActivityMain. Confirming starts a fresh free paint.
 * Cancelling tries to resume a saved free-creator work. On cancel, the saved uuid list from
 * PixelSpfConfig is walked from its end on the IO dispatcher, and each uuid is looked up in the
 * Room dao. Uuids that are missing or not FreeCreator are pruned from the stored list. Every path
 * switches back to the main dispatcher before navigating.
 */
package com.obtetro.velravia.marker.android.activity

import androidx.lifecycle.lifecycleScope
import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.android.appInterface.IDialogClickEventListener
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.FileType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiscardDialogListener(private val activity: ActivityMain) : IDialogClickEventListener {

    override fun onConfirmClick() {
        activity.startFreePaint()
    }

    override fun onCancelClick() {
        // The list is read before the coroutine starts; an empty list goes straight to a free
        // paint.
        val list = PixelSpfConfig.getItems()
        activity.lifecycleScope.launch(Dispatchers.IO) {
            if (list.isEmpty()) {
                withContext(Dispatchers.Main) {
                    activity.startFreePaint()
                }
                return@launch
            }
            // A null user id is queried as an empty string.
            val userId = PixelSpfConfig.userId2 ?: ""
            val deleteList = ArrayList<String>()
            var targetBean: BeanPixelRelationDBM? = null
            // Stop at the first saved uuid that is still a free-creator work; the ones checked before it are stale
            for (uuid in list.reversed()) {
                val bean = DBUserManager.getInstance().daoPixel().queryPixelRelationByUuid(uuid, userId)
                if (bean != null && bean.type == "FreeCreator") {
                    targetBean = bean
                    break
                }
                deleteList.add(uuid)
            }
            if (deleteList.isNotEmpty()) {
                PixelSpfConfig.apply {
                    // The stored items are read again here rather than reusing list. For example,
                    // with saved [a, b, c] and only a being FreeCreator, c and b are checked and
                    // deleted, [a] is kept, and a is opened.
                    val savedItems = getItems()
                    savedItems.removeAll(deleteList.toSet())
                    saveItems(savedItems)
                }
            }
            withContext(Dispatchers.Main) {
                targetBean?.let {
                    // An unknown businessType name falls back to velravia instead of aborting the
                    // resume.
                    var businessTypeEnum = try {
                        BusinessType.valueOf(it.businessType)
                    } catch (e: Throwable) {
                        BusinessType.velravia
                    }
                    // Block mode is chosen only when jimuMode is exactly "block".
                    activity.startActivityEdit(
                        fileType = FileType.FreeCreator.ordinal,
                        uuid = it.uuid,
                        isBlock = it.jimuMode == "block",
                        businessType = businessTypeEnum,
                        source = "home"
                    )
                } ?: run {
                    // Reached when no uuid matched, including when every saved uuid was pruned.
                    activity.startFreePaint()
                }
            }
        }
    }
}
