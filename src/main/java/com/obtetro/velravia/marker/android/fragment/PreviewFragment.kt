package com.obtetro.velravia.marker.android.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.base.module.tools.model_base.tools.Logger
import com.obtetro.velravia.marker.android.appInterface.IDialogClickEventListener
import com.obtetro.velravia.marker.android.appInterface.ILoginPhoneListener
import com.obtetro.velravia.marker.android.activity.ActivityFinishWork
import com.obtetro.velravia.marker.android.activity.ActivityPixelEdit
import com.obtetro.velravia.marker.android.viewModel.ViewModelSyncData
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import com.obtetro.velravia.marker.pixelpaint.bean.BeanMaterialNumber
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils
import login.LoginHelper
import app.pixel.PixelSpfConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreviewFragment : Fragment() {

    private var beanPixelRelationDBM: BeanPixelRelationDBM? = null

    private val viewModelSyncData: ViewModelSyncData by viewModels()

    private suspend fun loadPixelRelation() {
        // With no current record the query runs with an empty id.
        val mId = beanPixelRelationDBM?.id ?: ""
        beanPixelRelationDBM = withContext(Dispatchers.IO) {
            DBUserManager.getInstance().daoPixel().queryPixelRelationById(mId)
        }

        withContext(Dispatchers.Main) {
            // 更新界面并通知所在页面发布成功
            showTopView()
            showBottomView()

            (activity as? ActivityPixelEdit)?.updateReleaseSuccess()
            (activity as? ActivityPixelEdit)?.controlPreviewFragment(true)
            (activity as? ActivityFinishWork)?.controlPreviewFragment(true)
        }
    }

    // 查询作品关系数据后启动发布页面
    private suspend fun saveAndLaunchRelease(beanList: BeanPixelRelationDBM) {
        val dbm = withContext(Dispatchers.IO) {
            DBUserManager.getInstance().daoPixel()
                .queryPixelRelationByUuid(beanList.uuid, PixelSpfConfig.getUserId2() ?: "")
        }
        // A failed lookup keeps the current record, and the release page opens either way.
        if (dbm != null) {
            beanPixelRelationDBM = dbm
        }
        launchReleaseWorkActivity()
    }

    // 解压缩逻辑并处理回调
    private suspend fun unzipPixel(pixel: BeanPixelRelationDBM?) {
        val mPixel = pixel ?: return
        val type = mPixel.type
        val uuid = mPixel.uuid
        val zipUrl = mPixel.resource
        // Without a type or resource there is nothing to unzip, so nothing is shown or saved.
        if (type == null || zipUrl == null) {
            return
        }

        viewModelSyncData.unzipFile(zipUrl, type, uuid, uuid) {
            // Set before the insert below so the saved row carries 0.
            mPixel.updateResource = 0

            mPixel.type?.let { type ->
                showPreviewBitmap(type, mPixel.uuid, mPixel.businessType)
            }

            // An empty id returns false after the preview is shown, so the record is neither saved
            // nor parsed.
            if (pixel.id == "") {
                return@unzipFile false
            }

            if (Logger.isEnabled()) {
                StringBuilder().append("PreviewFragment unZipFile success mPixel = ").append(mPixel)
            }
            // 保存到数据库
            DBUserManager.getInstance().daoPixel().insertPixelRelation(mPixel)

            // Album entries are parsed locally only when pixel.json exists under the history path
            // for this uuid; otherwise the data is synced by uuid.
            if (type == "Album") {
                val isExist = FileUtils.fileExists(FileUtils.getHistoryEntryPath(type, uuid, "pixel.json"))
                if (isExist) {
                    queryAndParsePixelInfo()
                } else {
                    syncIOSData(uuid)
                }
            } else {
                queryAndParsePixelInfo()
            }

            true
        }
    }

    class DialogClickListener(private val context: Context, private val fragment: PreviewFragment): IDialogClickEventListener {

        override fun onConfirmClick() {
        }

        override fun onCancelClick() {
            // Cancelling starts phone login, and a successful login goes on to the release.
            LoginHelper.startPhoneLogin(context, 1, listener = LoginPhoneListener(fragment))
        }

    }

    class LoginPhoneListener (private val fragment: PreviewFragment): ILoginPhoneListener {

        override fun onPhoneLogin(type: Int, phone: String) {
            // Only type 0 stores the bound phone and continues the release; other types do
            // nothing.
            if (type == 0) {
                PixelSpfConfig.hasBoundPhone = true
                PixelSpfConfig.boundPhone = phone
                fragment.prepareReleaseDataAndLaunch()
            }
        }
    }

    // 按尺寸从大到小排序
    class SizeComparator: Comparator<BeanMaterialNumber> {
        override fun compare(o1: BeanMaterialNumber, o2: BeanMaterialNumber): Int {
            // Passing o2 before o1 reverses the natural order, so the largest size sorts first.
            return compareValues(o2.size, o1.size)
        }
    }
}
