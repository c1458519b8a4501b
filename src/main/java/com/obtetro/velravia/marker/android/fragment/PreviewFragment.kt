/*
 * Shows the preview and result screen for one pixel artwork, and lets the user save, share,
 * release, copy, edit or delete it. refreshView asks ViewModelPixelPreview for the work's relation
 * record. Its observer either unzips the resources or goes straight to queryAndParsePixelInfo, and
 * ViewModelPixel then delivers parsed data that fills the canvas, the material grid, the size
 * labels and the drawing-setting panel. The preview runtime data is cached in PixelDataLoader
 * under the uuid and released in quitFragment and onDestroyView. Share and save-sheet taps store
 * their action in mSaveFun and run it through requestPermission. A release goes through
 * prepareReleaseDataAndLaunch to ReleaseActivity, and a successful result sets mReleaseSuccess,
 * which sends back navigation to ActivityMain.
 */
package com.obtetro.velravia.marker.android.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.base.module.tools.model_base.tools.Logger
import com.obtetro.velravia.marker.android.tools.MediaScanner
import com.base.module.tools.model_base.tools.dpToPxInt
import com.base.module.tools.model_base.tools.setMargins
import com.base.module.tools.model_base.tools.setVisibleNullable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityFinishWork
import com.obtetro.velravia.marker.android.activity.ActivityMain
import com.obtetro.velravia.marker.android.activity.ActivityPixelEdit
import com.obtetro.velravia.marker.android.activity.preview.view.SaveImageOperateView
import com.obtetro.velravia.marker.android.adapter.AdapterFinishColorList
import com.obtetro.velravia.marker.android.appInterface.IDrawingSettingListener
import com.obtetro.velravia.marker.android.base.BaseFragment
import com.obtetro.velravia.marker.android.bean.PixelEditArgs
import com.obtetro.velravia.marker.android.databinding.FragmentPreviewBinding
import com.obtetro.velravia.marker.android.dialog.EditReleaseDeleteDialog
import com.obtetro.velravia.marker.android.extend.addFragmentBackCallback
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.tools.EventTracker
import com.obtetro.velravia.marker.android.tools.JumpLinkHandler
import com.obtetro.velravia.marker.android.tools.PermissionHelper
import com.obtetro.velravia.marker.android.tools.PixelDataLoader
import com.obtetro.velravia.marker.android.ui.mine.fragment.CommentRateDialogFragment
import com.obtetro.velravia.marker.android.ui.pic.activity.ActivityPicToPixel
import com.obtetro.velravia.marker.android.ui.preview.activity.ActivityDrawPreview
import com.obtetro.velravia.marker.android.ui.release.activity.ReleaseActivity
import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity
import com.obtetro.velravia.marker.android.viewModel.ViewModelBanner
import com.obtetro.velravia.marker.android.viewModel.ViewModelPixel
import com.obtetro.velravia.marker.android.viewModel.ViewModelPixelPreview
import com.obtetro.velravia.marker.android.viewModel.ViewModelSyncData
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.room.DBDataManager
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import com.obtetro.velravia.marker.pixelpaint.bean.BeanMaterialNumber
import com.obtetro.velravia.marker.pixelpaint.bean.PixelRuntimeData
import com.obtetro.velravia.marker.pixelpaint.tools.BitmapSaver
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.FileType
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils
import com.obtetro.velravia.marker.android.net.UserNetRepository
import com.obtetro.velravia.marker.android.ui.relatedwork.net.RelatedWorkRepository
import device.DeviceInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rate.CommentRatePrefs
import com.obtetro.velravia.marker.android.appInterface.IDialogClickEventListener
import com.obtetro.velravia.marker.android.appInterface.IDialogEditEventListener
import com.obtetro.velravia.marker.android.appInterface.ILoginPhoneListener
import login.LoginHelper
import app.pixel.PixelSpfConfig

class PreviewFragment : BaseFragment<FragmentPreviewBinding>() {

    /**
     * Created lazily so requireActivity is only called on the first show, after the fragment is
     * attached. The first action copies the work, the second deletes it, the third releases it and
     * the fourth continues editing it.
     */
    private val dialogEdit by lazy {
        EditReleaseDeleteDialog(requireActivity(), object : IDialogEditEventListener {
            override fun onFirstEditAction() = copyEditWork()
            override fun onSecondEditAction() = deleteUserWork()
            override fun onThirdEditAction() = prepareReleaseDataAndLaunch()
            override fun onFourthEditAction() = continueEditWork()
        })
    }

    /**
     * Supplies the work's relation record, the uploaded thumbnail URL and the release outcome, and
     * performs the copy used by copyEditWork.
     */
    private val viewModelPixelPreview by viewModels<ViewModelPixelPreview>()

    /**
     * Pending save or share action. onClick sets it just before requestPermission, so a value left
     * over from a denied request is replaced on the next tap. It is invoked and cleared once the
     * permission step passes.
     */
    private var mSaveFun: (() -> Unit)? = null

    /**
     * Parses pixel files for every file type. Its pixelImageMutableLiveData delivers the parsed
     * game tool, and the observer in initData then clears the view model's copies.
     */
    private val viewModelPixel by viewModels<ViewModelPixel>()

    /**
     * Public, and used here to unzip downloaded resources while a work is being copied.
     */
    val viewModelSyncData by viewModels<ViewModelSyncData>()

    /**
     * Loads the mixed-bead colour info shown on the spell-beans store card.
     */
    private val viewModelBanner by viewModels<ViewModelBanner>()

    private var pendingSaveArtWork = false

    private var pendingSaveSheet = false

    /** 预览时产出的运行时数据 */
    private var mPreviewRuntimeData: PixelRuntimeData? = null

    /**
     * Lazy, and only needed when a drawing task is saved for a work that has a templateMomentId.
     */
    private val mRelatedWorkRepository: RelatedWorkRepository by lazy {
        RelatedWorkRepository()
    }

    /**
     * Public holder that onDetach recycles and nulls, so it must not be drawn after the fragment
     * detaches.
     */
    var thumbBitmap: Bitmap? = null

    /**
     * These three flags build the tag_status string in eventTDClick, in the order label, grid,
     * colour. For example label true, grid false and colour true give "101".
     */
    private var isChooseLabel = true
    private var isChooseGrid = true
    private var isChooseColor = true

    /**
     * A missing argument defaults to velravia. An unknown name makes valueOf throw
     * IllegalArgumentException.
     */
    private val businessType: BusinessType by lazy {
        // Decides which store link a store tap opens and whether texture_type is added to
        // analytics events.
        val businessTypeString = arguments?.getString(BUSINESS)
        businessTypeString?.let { BusinessType.valueOf(it) } ?: BusinessType.velravia
    }

    /**
     * A missing argument means Template, and an unknown name makes valueOf throw. Album and
     * FreeCreator choose their own parse paths, and FreeCreator also changes the bottom bar and
     * the release gate.
     */
    private val fileType: FileType by lazy {
        val typeString = arguments?.getString(FILE_TYPE)
        typeString?.let { FileType.valueOf(it) } ?: FileType.Template
    }

    /**
     * Sent as the "type" analytics property. Album gives "photo", FreeCreator gives "create", and
     * Template or any other type gives "model".
     */
    private val eventType: String by lazy {
        when (fileType) {
            FileType.Album -> "photo"
            FileType.FreeCreator -> "create"
            else -> "model"
        }
    }

    /**
     * Gate that releaseWork checks. The pixel observer recomputes it each time parsed data
     * arrives.
     */
    private var isAllowViewBlueprint = true

    /**
     * Used to read the package's business relation and, when there is no templateMomentId, to
     * parse a template by package.
     */
    private val packageId by lazy {
        arguments?.getString(PACKAGE_ID)
    }

    /**
     * Bundle.getInt returns 0 for a missing key. Only the value 1 lets showTopView show the more
     * button, and newInstance stores previewType under this key.
     */
    private val mEnterType: Int by lazy {
        arguments?.getInt(ENTER_TYPE) ?: 0
    }

    /**
     * Link opened by the velravia store buttons. showPixelMallImage sets it.
     */
    private var curJumpUrl: String? = null
    /**
     * Holds only the id query value taken from the package's jump link, filled by
     * queryBusinessData.
     */
    private var curTemplateJumpUrl: String? = null
    private var mOtherImagePath: String? = null

    /**
     * Current work record. It is set by the relation observer and may be replaced in
     * saveAndLaunchRelease. Its status, type, jimuMode and businessType drive the top bar, the
     * bottom bar, the store cards and the analytics properties.
     */
    var beanPixelRelationDBM: BeanPixelRelationDBM? = null
    private var mNickName: String? = null

    /**
     * Forwarded to the editor arguments and to free-creator parsing. When it is null, the
     * spell-beans query uses "178".
     */
    var colorsCount: String? = null

    /**
     * Always holds either the portrait or the landscape constant, as normalised by
     * resolveOrientation.
     */
    private var mCurrentOrientation = 0

    /**
     * Id value taken from the mixed-bead colour info link, and opened by spellBeansGoStore.
     */
    private var jumpLink: String? = null

    /**
     * Filled by the previewImageThumb observer. If a release starts before that observer runs, the
     * release intent receives null.
     */
    private var mReleasePreviewImageUrl: String? = null

    /**
     * Set from the ReleaseActivity result. While it is true, both the back key and the back button
     * open ActivityMain and finish the host instead of closing the preview.
     */
    private var mReleaseSuccess = false

    /**
     * When the argument is missing, analytics events send "edit" as the source.
     */
    private val source by lazy {
        arguments?.getString(SOURCE)
    }

    /**
     * Nullable because arguments may be null, so callers use == true or ?: false.
     */
    private val isSkipDraw by lazy {
        arguments?.getBoolean(IS_SKIP_DRAW, false)
    }

    private val isBlock by lazy {
        arguments?.getBoolean(IS_BLOCK, false)
    }

    /**
     * Missing topic arguments become empty strings before they are forwarded to the release
     * intent.
     */
    private val mTopicId: String by lazy {
        arguments?.getString(KEY_TOPIC_ID) ?: ""
    }

    private val mTopicName: String by lazy {
        arguments?.getString(KEY_TOPIC_NAME) ?: ""
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentPreviewBinding.inflate(inflater, container, false)

    private val mPreviewAdapter by lazy {
        AdapterFinishColorList()
    }

    /**
     * Public entry that puts the canvas thumbnail into the velravia custom-product card and hides
     * the spell-beans card. The private overload then fills the image, the description and the
     * jump URL.
     */
    fun showPixelMallImage(usedColorsSize: Int, maxPixelsBuys: Int) {
        // Shown only when the mall is enabled and the work's business type is "velravia". The
        // thumbnail is rendered with neither the sheet nor the art overlay.
        if(!PixelSpfConfig.showStoreSub) {
            return
        }
        if(beanPixelRelationDBM?.businessType != "velravia") {
            return
        }
        val bitmap = mBinding.fragmentPreviewPixelCustomImg.saveThumbnailPicToAlbum(false, false)
        mBinding.fragmentCustomProductLayout.root.visibility = View.VISIBLE
        mBinding.fragmentSpellBeansProductLayout.root.visibility = View.GONE
        showPixelMallImage(bitmap, usedColorsSize, maxPixelsBuys)
    }

    /**
     * The used-colour count and the maximum number of purchasable pixels are passed in that order
     * as format arguments of the description string.
     */
    private fun showPixelMallImage(bitmap: Bitmap, usedColorsSize: Int, maxPixelsBuys: Int) {
        mBinding.fragmentCustomProductLayout.customizedGoodsImage.setImageBitmap(bitmap)
        mBinding.fragmentCustomProductLayout.pixelProductDescribe.text = getString(
            R.string.customize_goods_describe,
            usedColorsSize,
            maxPixelsBuys
        )
        // Uses the template's link id when there is one, and otherwise falls back to
        // PixelSpfConfig.blockFreeCreatorId. That fallback also applies if queryBusinessData has
        // not finished yet.
        curJumpUrl = curTemplateJumpUrl ?: PixelSpfConfig.blockFreeCreatorId
    }

    /**
     * Materials shown in the colour grid. The adapter gets either the first visibleCount entries
     * or the whole list.
     */
    private val mList: MutableList<BeanMaterialNumber> = ArrayList()
    /**
     * Colour card id and name come from the parsed preview data and are passed unchanged to the
     * release intent.
     */
    private var mColorCardId: String = ""
    private var mColorCardName: String = ""
    /**
     * Shows 20 entries on a tablet and 10 on a phone, which is two rows of the 10- or 5-column
     * grid. For example, 14 colours on a phone show 10 with "open all" visible. Tapping it shows
     * all 14 and swaps in "close", and closing shows 10 again. The same 14 on a tablet fit, so
     * both toggles are hidden. Both click listeners are reinstalled on every call.
     */
    private fun changeMoreListVisible() {
        val visibleCount = if (DeviceInfo.isTablet()) 20 else 10
        if (mList.size > visibleCount) {
            mPreviewAdapter.submitList(mList.subList(0, visibleCount))
            mBinding.fragmentPreviewOpenAllColor.setVisibleNullable(true)
            mBinding.fragmentPreviewCloseColor.setVisibleNullable(false)
        } else {
            mPreviewAdapter.submitList(mList)
            mBinding.fragmentPreviewOpenAllColor.setVisibleNullable(false)
            mBinding.fragmentPreviewCloseColor.setVisibleNullable(false)
        }
        mBinding.fragmentPreviewOpenAllColor.setOnClickListener {
            mPreviewAdapter.submitList(mList)
            mBinding.fragmentPreviewOpenAllColor.setVisibleNullable(false)
            mBinding.fragmentPreviewCloseColor.setVisibleNullable(true)
        }
        mBinding.fragmentPreviewCloseColor.setOnClickListener {
            mPreviewAdapter.submitList(mList.subList(0, visibleCount))
            mBinding.fragmentPreviewOpenAllColor.setVisibleNullable(true)
            mBinding.fragmentPreviewCloseColor.setVisibleNullable(false)
        }
        mPreviewAdapter.notifyDataSetChanged()
    }

    /**
     * Registers every observer first, then starts the load chain in a coroutine. That chain runs
     * the relation record, then an optional unzip, then parsing, then the pixel observer. It does
     * nothing when mContext is null.
     */
    override fun initData() {
        mContext ?: return
        if (Logger.isEnabled()) {
            "$uuid ---> PreviewFragment initData"
        }
        // This dialog is dismissed by the previewImageThumb and userReleaseWork observers.
        mLoadingDialog?.showWithTitle()

        // 保存初始方向, 供 onConfigurationChanged 过滤非方向变化.
        mCurrentOrientation = resolveOrientation(mBinding.root.resources.configuration.orientation)
        // Must run after mCurrentOrientation is set, because it picks the width factors from it.
        updatePixelBeansWidth()

        // Runs once per parsed work. It builds preview data, caches it, fills the labels, the
        // canvas, the material grid and the setting panel, and finally clears the view model's
        // state.
        viewModelPixel.pixelImageMutableLiveData.observe(viewLifecycleOwner) { pixelGameTool ->
            val previewData = pixelGameTool.runtimeData.createPreviewRuntimeData()
            mPreviewRuntimeData = previewData
            // 缓存预览运行时数据
            PixelDataLoader.cache(uuid, isSkipDraw == true, previewData)
            // Kept for the release intent, which needs the current colour card.
            mColorCardId = previewData.queryCurColorCardId()
            mColorCardName = previewData.queryCurColorCardName()
            // The paint size wins when it is positive. For example, paintWidth 0 and width 48 show
            // a width of 48.
            val previewWidth = if (previewData.paintWidth > 0) previewData.paintWidth else previewData.width
            val previewHeight = if (previewData.paintHeight > 0) previewData.paintHeight else previewData.height
            mBinding.fragmentPreviewPixelSize.text =
                getString(R.string.public_image_size, previewWidth, previewHeight)

            if (Logger.isEnabled()) {
                "PreViewFragment initData  width = ${previewData.width}   height = ${previewData.height}  size = ${previewData.colorBeanArrayList?.size}"
            }
            // The listener receives the same preview data the canvas was built from.
            mBinding.fragmentPreviewPixelCustomImg.initPixel(previewData, PixelControlListener(this, previewData))
            val materialList = previewData.materialList
            // Sorts materialList in place, largest material first.
            materialList.sortByDescending { it.size }

            mList.clear()
            mList.addAll(previewData.queryMaterialList())
            // For example, materials with 30, 12 and 8 pixels give a total of 50.
            val totalPixelNumber = mList.sumOf { it.size }
            mBinding.fragmentPreviewPixelTotalCount.text =
                getString(R.string.total_pixel_number, totalPixelNumber)

            changeMoreListVisible()

            // Free-creator works can be released only with more than one colour and at least 10
            // pixels in total. For example, two colours with 4 and 5 pixels sum to 9 and block a
            // release, while every other file type is always allowed.
            if (fileType == FileType.FreeCreator) {
                isAllowViewBlueprint = if (mList.size == 1) {
                    false
                } else {
                    mList.sumOf { it.size } >= 10
                }
            } else {
                isAllowViewBlueprint = true
            }

            // A second runtime data object, created with the true flag, feeds the drawing-setting
            // panel.
            val previewRuntimeData = previewData.createPreviewRuntimeData(true)
            mBinding.fragmentPreviewDrawingSetting.updateData(
                previewRuntimeData,
                isSkipDraw == true,
                false
            )
            // Later edits in the panel replace the cached data, so clearCache in quitFragment and
            // onDestroyView releases the latest object.
            mBinding.fragmentPreviewDrawingSetting.onRuntimeDataChanged = { newData ->
                mPreviewRuntimeData = newData
                PixelDataLoader.cache(uuid, isSkipDraw == true, newData)
            }

            // Drops the view model's copies and the LiveData value, so a new observer does not
            // receive this parse again.
            viewModelPixel.mPixelGameTool = null
            viewModelPixel.mPixelRuntimeData = null
            viewModelPixel.pixelImageMutableLiveData.clearValue()
        }

        viewModelPixel.mNickNameLiveData.observe(viewLifecycleOwner) { nickName ->
            mNickName = nickName
            // The observer takes the nickname as non-null when it passes it to the setting panel.
            mBinding.fragmentPreviewDrawingSetting.updateNickName(nickName!!)
        }
        // Triggers the nickname observer above.
        viewModelPixel.queryNickName()

        // 显示图片信息与数据
        viewModelPixelPreview.previewBeanPixelRelationData.observe(viewLifecycleOwner) {
            // Keeps the record for the bars, the analytics events, release, copy and delete.
            beanPixelRelationDBM = it
            // A null type is passed as an empty string, and the existence check is false when no
            // path comes back.
            val filePath = FileUtils.getConfigPath(it.type ?: "", it.uuid)
            val fileExists = filePath?.let { path -> FileUtils.fileExists(path) } ?: false
            // Resources are unzipped when the record is flagged with updateResource 1 or the
            // config file is missing. For example, updateResource 0 with an existing config file
            // skips straight to parsing.
            if (it.updateResource == 1 || !fileExists) {
                // 需要更新资源
                unZipFile(it)
            } else {
                queryAndParsePixelInfo()
                // The page-view-begin event is logged only on this path, not after an unzip.
                eventResultTDPvBegin()
                it.type?.let { type ->
                    showPreviewBitmap(type, it.uuid, it.businessType)
                }
            }

            // 展示商城商品图
            showSpellBeanMallImage()

            // 显示右上角操作栏
            showTopView()
            // 显示底部操作栏
            showBottomView()
        }

        // 预览图地址
        viewModelPixelPreview.previewImageThumb.observe(viewLifecycleOwner) {
            // Stores the uploaded thumbnail URL for the release intent and closes the loading
            // dialog shown in initData.
            mReleasePreviewImageUrl = it
            lifecycleScope.launch {
                mLoadingDialog?.dismiss()
            }
        }

        // Refreshes both bars after a release attempt, and tells the editing or finish host to
        // show the preview only when the release succeeded.
        viewModelPixelPreview.userReleaseWork.observe(viewLifecycleOwner) {
            mLoadingDialog?.dismiss()
            showTopView()
            showBottomView()
            if (it) {
                (activity as? ActivityPixelEdit)?.controlPreviewFragment(true)
                (activity as? ActivityFinishWork)?.controlPreviewFragment(true)
            }
        }
        // Loads the colour image with a FitCenter and a 20-pixel RoundedCorners transform, and
        // stores only the link's id value for spellBeansGoStore.
        viewModelBanner.liveDataMixbeadColorInfo.observe(viewLifecycleOwner) {
            Glide.with(this)
                .load(it.extensionImg)
                .apply(
                    RequestOptions().transform(FitCenter(), RoundedCorners(20))
                )
                .into(mBinding.fragmentSpellBeansProductLayout.spellBeansProductImage)
            it.jumpLink?.let {
                jumpLink = extractIdQueryValue(it)
            }
            mBinding.fragmentSpellBeansProductLayout.spellBeansProductDescribe.text =
                getString(R.string.spell_beans_goods_describe, it.colorsCount)
        }

        // 刷新 iOS 数据后重新解析图片信息
        viewModelPixel.refreshIOSDataLiveData.observe(viewLifecycleOwner) {
            // Parses the work again, using the data that syncIOSData produced.
            queryAndParsePixelInfo()
        }
        // queryBusinessData is suspending, so curTemplateJumpUrl is already set before refreshView
        // starts the relation chain.
        lifecycleScope.launch {
            packageId?.let {
                queryBusinessData(it)
            }

            refreshView()
        }
    }

    /**
     * Reads the relation for this package. It keeps the first resource's other-resource path and
     * the id value from the package jump link, and leaves both fields unchanged when no relation
     * exists.
     */
    private suspend fun queryBusinessData(packageId: String) {
        val relation = DBDataManager.getInstance().daoPackage().queryBusinessRelationById(packageId)
        if (relation != null) {
            mOtherImagePath = relation.resources?.get(0)?.contentSnapshot?.otherResource
            relation.beanBusinessPackageDBM?.jumpLinkUrl?.let {
                curTemplateJumpUrl = extractIdQueryValue(it)
            }
        }
    }

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires.
     * When every permission is granted, the stored action runs once and is cleared. On denial, the
     * pending flags are cleared and dialogPermission appears only when a rationale should be
     * shown.
     */
    private var launcherRequestPermission = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        val granted = PermissionHelper.allGranted(result)
        mPrivacyTips?.dismiss()
        if (granted) {
            mSaveFun?.invoke()
            mSaveFun = null
        } else {
            clearPendingSaveAction()
            if (PermissionHelper.shouldShowRationale(requireActivity(), result)) {
                dialogPermission.show()
            }
        }
    }

    private fun clearPendingSaveAction() {
        pendingSaveArtWork = false
        pendingSaveSheet = false
    }

    /**
     * Wires each button to onClick. The share, close and more buttons are wired later by
     * showTopView, because their visibility depends on the record.
     */
    override fun initView() {
        if (Logger.isEnabled()) {
            "$uuid ---> PreviewFragment initView showDialog"
        }
        mBinding.fragmentPreviewBack.run {
            setMargins(dpToPxInt(10f), dpToPxInt(10f))
            setOnClickListener(this@PreviewFragment)
        }

        mBinding.saveGoCustomReleaseLayout.layoutGoCustomize.buttonGoStore.setOnClickListener(this)
        mBinding.saveGoCustomReleaseLayout.layoutGoCustomizeOrRelease.buttonGoCustom.setOnClickListener(
            this
        )

        mBinding.fragmentCustomProductLayout.productBg.setOnClickListener(this)
        mBinding.saveGoCustomReleaseLayout.tvPreviewDraw.setOnClickListener(this)
        mBinding.fragmentSpellBeansProductLayout.spellBeansProductBg.setOnClickListener(this)
        mBinding.saveGoCustomReleaseLayout.layoutGoCustomizeOrRelease.buttonRelease.setOnClickListener(
            this
        )
        mBinding.saveGoCustomReleaseLayout.buttonSaveArtwork.setOnClickListener(this)
        mBinding.saveGoCustomReleaseLayout.buttonSaveMaterialSheet.setOnClickListener(this)
        // Saving the artwork is driven from this panel's callbacks, not from a direct save.
        mBinding.fragmentPreviewDrawingSetting.mListener = mDrawingSettingListener

        initMaterialRecyclerView()
        callback = addFragmentBackCallback(true) {
            // 若绘制设置在展开态, 返回键仅收起设置而不退出当前页.
            if (mBinding.fragmentPreviewDrawingSetting.isVisible) {
                mBinding.fragmentPreviewDrawingSetting.isVisible = false
                return@addFragmentBackCallback
            }
            // 如果发布了作品 点击返回按钮 关闭当前页面并且跳转到ActivityMain
            if (mReleaseSuccess) {
                val act = activity ?: return@addFragmentBackCallback
                ActivityMain.start(act)
                act.finish()
                return@addFragmentBackCallback
            }
            // The back event is logged only on this path, not when the setting panel is collapsed
            // or after a release.
            quitFragment()
            eventResultSaveOrShareOrBackOrFinishClick()
        }
    }

    /**
     * The first callback shows the saving dialog and saves the drawing task, and the second
     * dismisses that dialog. The third records 2610 in the rating prefs and may show the rating
     * dialog, and the fourth hides the panel.
     */
    private val mDrawingSettingListener = object : IDrawingSettingListener {
        override fun onSettingFirstChanged() {
            mLoadingDialog?.showWithTitle(getString(R.string.save_loading))
            triggerSaveDrawingTaskIfNeed()
        }

        override fun onSettingSecondChanged() {
            mLoadingDialog?.dismiss()
        }

        override fun onSettingThirdChanged() {
            CommentRatePrefs.record(2610)
            showCommentRateDialogIfNeed()
        }

        override fun onSettingFourthChanged() {
            mBinding.fragmentPreviewDrawingSetting.isVisible = false
        }
    }

    /**
     * Shows at most one rating dialog. It is skipped when the prefs say no, when the fragment is
     * not added, or when state is already saved, since a FragmentManager transaction after that
     * throws. A dialog already under the tag also blocks it. onDialogShown is recorded only after
     * show is called.
     */
    private fun showCommentRateDialogIfNeed() {
        if (!CommentRatePrefs.shouldShowDialog()) return
        if (!isAdded || childFragmentManager.isStateSaved) return
        val exists = childFragmentManager.findFragmentByTag("TAG_COMMENT_RATE_DIALOG")
        if (exists is CommentRateDialogFragment) return
        CommentRateDialogFragment().show(
            childFragmentManager,
            "TAG_COMMENT_RATE_DIALOG"
        )
        CommentRatePrefs.onDialogShown()
    }

    /**
     * Uses 10 columns on a tablet and 5 on a phone, which matches the 20 and 10 entries shown in
     * changeMoreListVisible.
     */
    private fun initMaterialRecyclerView() {
        val context = mContext ?: return
        val layoutManager = GridLayoutManager(
            context,
            if (DeviceInfo.isTablet()) {
                10
            } else {
                5
            }
        )
        layoutManager.orientation = GridLayoutManager.VERTICAL
        mBinding.fragmentPreviewPixelColorRecycler.setLayoutManager(layoutManager)
        mBinding.fragmentPreviewPixelColorRecycler.setAdapter(mPreviewAdapter)
    }

    /**
     * With a templateMomentId, the editor opens by moment id with copyable set to true. Otherwise
     * it opens by packageId and uuid, and without a record nothing opens.
     */
    fun continueEditWork() {
        if (!beanPixelRelationDBM?.templateMomentId.isNullOrEmpty()) {
            ActivityPixelEdit.start(
                requireActivity(),
                PixelEditArgs(
                    type = FileType.valueOf(beanPixelRelationDBM?.type ?: FileType.Template.name).ordinal,
                    isBlock = beanPixelRelationDBM?.jimuMode == "block",
                    businessType = PixelEditArgs.parseBusinessType(beanPixelRelationDBM?.businessType),
                    templateMomentId = beanPixelRelationDBM?.templateMomentId,
                    copyable = true,
                    colorsCount = colorsCount
                )
            )
        } else {
            beanPixelRelationDBM?.let { dbm ->
                val typeRawValue = dbm.type?.let { FileType.valueOf(it).ordinal } ?: FileType.Template.ordinal
                ActivityPixelEdit.start(
                    requireActivity(),
                    PixelEditArgs(
                        type = typeRawValue,
                        id = dbm.packageId,
                        uuid = dbm.uuid,
                        isBlock = dbm.jimuMode == "block",
                        businessType = PixelEditArgs.parseBusinessType(dbm.businessType),
                        source = source,
                        templateMomentId = dbm.templateMomentId,
                        colorsCount = colorsCount
                    )
                )
            }
        }
    }

    /**
     * copyPinDouData produces a new record, using viewModelSyncData to unzip the copied resources.
     * A null result shows the network toast, and otherwise the editor opens on the copy with
     * copyable set to true.
     */
    fun copyEditWork() {
        mLoadingDialog?.showWithTitle()
        lifecycleScope.launch {
            val beanPixelRelationDBM =
                viewModelPixelPreview.copyPinDouData { zipUrl, bizType, oldUuid, newUuid, copyUploadTask ->
                    viewModelSyncData.unzipFile(zipUrl, bizType, oldUuid, newUuid, copyUploadTask)
                }
            withContext(Dispatchers.Main) {
                mLoadingDialog?.dismiss()
                if(beanPixelRelationDBM == null) {
                    showToast(getString(R.string.public_dialog_network_sub_title))
                } else {
                    ActivityPixelEdit.start(
                        requireActivity(),
                        PixelEditArgs(
                            type = beanPixelRelationDBM.type?.let { FileType.valueOf(it).ordinal } ?: FileType.Template.ordinal,
                            id = beanPixelRelationDBM.packageId,
                            uuid = beanPixelRelationDBM.uuid,
                            isBlock = beanPixelRelationDBM.jimuMode == "block",
                            businessType = PixelEditArgs.parseBusinessType(beanPixelRelationDBM.businessType),
                            source = source,
                            templateMomentId = beanPixelRelationDBM.templateMomentId,
                            copyable = true,
                            colorsCount = colorsCount
                        )
                    )
                }

            }
        }
    }

    /**
     * Recycling makes the bitmap unusable, so it is nulled at once.
     */
    override fun onDetach() {
        super.onDetach()
        thumbBitmap?.recycle()
        thumbBitmap = null
    }

    /**
     * Button ids are routed here because initView and showTopView pass this fragment as the
     * listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // After a release, the back button leaves through ActivityMain. Otherwise it only
            // closes the preview, and the back event is logged either way.
            R.id.fragment_preview_back -> {
                if (Logger.isEnabled()) {
                    "previewFragment back mReleaseSuccess = $mReleaseSuccess"
                }
                // 如果发布了作品 点击返回按钮 关闭当前页面并且跳转到ActivityMain
                if (mReleaseSuccess) {
                    val act = activity ?: return
                    Logger.isEnabled()
                    ActivityMain.start(act)
                    act.finish()
                } else {
                    quitFragment()
                }
                eventResultSaveOrShareOrBackOrFinishClick()
            }
            // Only reachable when showTopView made the more button visible.
            R.id.more_button -> {
                dialogEdit.show()
            }
            // Always leaves through ActivityMain and finishes the host, without calling
            // quitFragment.
            R.id.fragment_preview_close -> {
                val act = activity ?: return
                ActivityMain.start(act)
                act.finish()
            }
            // The share runs only after the permission step. It saves an untagged thumbnail and
            // opens the chooser.
            R.id.fragmentPreviewShare -> {
                mSaveFun = {
                    onClickShare()
                }
                requestPermission()
                eventTDClick("share")
            }
            R.id.button_release -> {
                releaseWork()
            }
            R.id.button_go_custom,
            R.id.product_bg, R.id.spell_beans_product_bg, R.id.buttonGoStore -> {
                // While the store button shows the "to be published" text, tapping it releases the
                // work. Otherwise velravia opens curJumpUrl, mixedbead opens jumpLink, and any other
                // business type opens nothing. All of these still log "buy".
                if (mBinding.saveGoCustomReleaseLayout.layoutGoCustomize.buttonGoStore.text == getString(
                        R.string.preview_to_be_published
                    )
                ) {
                    releaseWork()
                } else {
                    if (businessType == BusinessType.velravia) {
                        val act = activity ?: return
                        JumpLinkHandler.openLink(act, curJumpUrl)
                    } else if (businessType == BusinessType.mixedbead) {
                        spellBeansGoStore()
                    }
                    eventTDClick("buy")
                }
            }
            // Opens the setting panel. The actual artwork save is triggered by that panel's
            // listener.
            R.id.buttonSaveArtwork -> {
                mBinding.fragmentPreviewDrawingSetting.isVisible = true
            }
            // The sheet save runs through the permission step and toggles the save panel.
            R.id.button_save_material_sheet -> {
                mSaveFun = {
                    createSaveImageOperateView()
                }
                requestPermission()
                eventTDClick("save_paper")
            }
            // Opens the full draw preview for this uuid, and does nothing without a context or a
            // uuid.
            R.id.tvPreviewDraw -> {
                val context = mContext ?: return
                val drawUuid = uuid ?: return
                ActivityDrawPreview.launch(context, drawUuid, isSkipDraw ?: false)
            }
            else -> {}
        }
    }

    /**
     * Runs only when the store is enabled and the record's business type is "mixedbead". It swaps
     * the custom card for the spell-beans card and requests its data.
     */
    private fun showSpellBeanMallImage() {
        if(!PixelSpfConfig.showStoreSub) {
            return
        }
        if (beanPixelRelationDBM?.businessType != "mixedbead") {
            return
        }
        mBinding.fragmentCustomProductLayout.root.visibility = View.GONE
        mBinding.fragmentSpellBeansProductLayout.root.visibility = View.VISIBLE
        showSpellBeansMallImage()
    }

    /**
     * The observer on liveDataMixbeadColorInfo fills the card when this query returns.
     */
    private fun showSpellBeansMallImage() {
        val colorsCount = colorsCount ?: "178"
        viewModelBanner.queryMixbeadsColordata(colorsCount)
    }

    /**
     * Opens the id value stored in jumpLink by the colour info observer.
     */
    private fun spellBeansGoStore() {
        val activity = activity ?: return
        JumpLinkHandler.openLink(activity, jumpLink)
    }

    /**
     * 保存绘画中的数据
     */
    private fun triggerSaveDrawingTaskIfNeed() {
        // Only works with a template moment can save a drawing task.
        val taskId = templateMomentId
        if (taskId.isNullOrEmpty()) {
            return
        }
        lifecycleScope.launch {
            mRelatedWorkRepository.saveDrawingTask(taskId)
        }
    }

    /**
     * 控制顶部按钮的显示
     */
    fun showTopView() {
        // Status 3, or any enter type other than 1, shows close and share. Only enter type 1 with
        // a status other than 3 shows the more button. For example, enter type 1 with status 2
        // shows the more button.
        if((beanPixelRelationDBM?.status == 3) || (mEnterType != 1)) {
            mBinding.moreButton.setVisibleNullable(false)
            mBinding.fragmentPreviewClose.setVisibleNullable(true)
            mBinding.fragmentPreviewShare.setVisibleNullable(true)
            mBinding.fragmentPreviewClose.setOnClickListener(this)
            mBinding.fragmentPreviewShare.setOnClickListener(this)
        } else {
            mBinding.moreButton.setVisibleNullable(true)
            mBinding.fragmentPreviewClose.setVisibleNullable(false)
            mBinding.fragmentPreviewShare.setVisibleNullable(false)
            mBinding.moreButton.setOnClickListener(this)
        }
    }

    /**
     * 控制底部操作按钮的显示
     */
    fun showBottomView() {
        // A free-creator work with status 3 shows the store layout, and any other status shows the
        // customise-or-release layout. Every other file type shows the store layout.
        if (fileType == FileType.FreeCreator) {
            if (beanPixelRelationDBM?.status == 3) {
                mBinding.saveGoCustomReleaseLayout.layoutGoCustomize.root.visibility = View.VISIBLE
                mBinding.saveGoCustomReleaseLayout.layoutGoCustomizeOrRelease.root.visibility = View.GONE
            } else {
                mBinding.saveGoCustomReleaseLayout.layoutGoCustomize.root.visibility = View.GONE
                mBinding.saveGoCustomReleaseLayout.layoutGoCustomizeOrRelease.root.visibility = View.VISIBLE
            }
        } else {
            mBinding.saveGoCustomReleaseLayout.layoutGoCustomize.root.visibility = View.VISIBLE
            mBinding.saveGoCustomReleaseLayout.layoutGoCustomizeOrRelease.root.visibility = View.GONE
        }
    }

    /**
     * Hides the draw-lock view on the main thread through lifecycleScope.
     */
    fun showPreviewBitmap(systemFileType: String, uuid: String?, businessType: String) {
        lifecycleScope.launch {
            mBinding.fragmentPreviewDrawLock.isVisible = false
        }
    }

    /**
     * 解析图片信息
     */
    fun queryAndParsePixelInfo() {
        // Picks the parser by file type. Album is parsed by uuid, and FreeCreator by uuid with
        // colorsCount. Any other type is parsed by templateMomentId when present, and otherwise by
        // packageId. Without either id, nothing is parsed. Results come back through
        // pixelImageMutableLiveData.
        mContext ?: return
        val uuid = this.uuid ?: return
        if (fileType == FileType.Album) {
            viewModelPixel.imageToPixelByUUid(uuid,
                fromHistory = true,
                skipDraw = isSkipDraw ?: false)
        } else if (fileType == FileType.FreeCreator) {
            viewModelPixel.freeCreatorFileParse(
                uuid = uuid,
                fromHistory = true,
                colorsCount = colorsCount,
                skipDraw = isSkipDraw ?: false
            )
        } else {
            if (!templateMomentId.isNullOrEmpty()) {
                templateMomentId?.let { momentId ->
                    viewModelPixel.parseCurCopyPixelFile(
                        momentId,
                        this.uuid,
                        FileType.Template,
                        businessType,
                        fromHistory = true,
                        isBlock = isBlock ?: false,
                        skipDraw = isSkipDraw ?: false
                    )
                }
            } else {
                packageId?.let {
                    viewModelPixel.queryCurPixelFile(
                        it,
                        FileType.Template,
                        businessType,
                        fromHistory = true,
                        this.uuid,
                        isBlock = isBlock ?: false,
                        skipDraw = isSkipDraw ?: false
                    )
                }
            }

        }
    }

    /**
     * The extraction runs on the IO dispatcher into the drawing path, and parsing is only
     * requested after it returns.
     */
    private fun unZipFile(it: BeanPixelRelationDBM) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // 将下载的文件解压至绘图路径
                FileUtils.unZipQrCodeFile(it.uuid, it.type ?: "")
                queryAndParsePixelInfo()
                it.type?.let { type ->
                    showPreviewBitmap(type, it.uuid, it.businessType)
                }
            }
        }
    }

    /**
     * Without this argument, neither parsing nor refreshView does anything.
     */
    private val uuid by lazy {
        arguments?.getString(UUID)
    }

    private val templateMomentId by lazy {
        arguments?.getString(TEMPLATE_MOMENT_ID)
    }

    /**
     * Turns off the back callback so the next back press reaches the host, and releases the cached
     * runtime data. It then tells each known host type to hide the preview and clears the canvas.
     */
    private fun quitFragment() {
        callback?.isEnabled = false
        PixelDataLoader.clearCache(mPreviewRuntimeData)
        (activity as? ActivityPixelEdit)?.controlPreviewFragment(false)
        (activity as? ActivityFinishWork)?.controlPreviewFragment(false)
        (activity as? WorkDetailsActivity)?.controlPreviewFragment(false)
        (activity as? ActivityPicToPixel)?.controlPreviewFragment(false)
        mBinding.fragmentPreviewPixelCustomImg.clearData()
    }

    /**
     * Turns the back callback back on and reloads the relation record, which runs the whole
     * observer chain again. It is also called after a successful release.
     */
    fun refreshView() {
        mContext ?: return
        callback?.isEnabled = true
        uuid?.let {
            viewModelPixelPreview.queryPixelData(it)
        }
    }

    /**
     * Serialises the current record with Gson and logs the title-input show event. It then opens
     * ReleaseActivity, whose result is handled by mReleaseWorkLauncher.
     */
    fun launchReleaseWorkActivity() {
        if (!isAdded) return
        val beanPixelRelationDBM = beanPixelRelationDBM ?: return
        val pixelArtJson = Gson().toJson(beanPixelRelationDBM)

        eventTDShow()
        mReleaseWorkLauncher.launch(
            ReleaseActivity.createReleaseIntent(
                requireContext(),
                mReleasePreviewImageUrl,
                pixelArtJson,
                mColorCardId,
                mColorCardName,
                mTopicId,
                mTopicName
            )
        )
    }

    /**
     * A record with status above 1 goes straight to the release page. Otherwise the paint progress
     * is saved first with argument 2, which only an ActivityPixelEdit host can do. After a true
     * result, the record is reloaded from mPixelInfo and the release page opens.
     */
    fun prepareReleaseDataAndLaunch() {
        val dbm = beanPixelRelationDBM ?: return
        if (dbm.status > 1) {
            launchReleaseWorkActivity()
        } else {
            (activity as? ActivityPixelEdit)?.savePaintProgress(2) {
                if (it == true) {
                    lifecycleScope.launch {
                        mLoadingDialog?.showWithTitle(getString(R.string.public_releasing))
                        viewModelPixel.mPixelInfo?.let { saveAndLaunchRelease(it) }
                    }
                }
            }
        }
    }

    /**
     * Releasing is blocked with a toast when isAllowViewBlueprint is false, and the release click
     * is logged in both cases.
     */
    private fun releaseWork() {
        if (isAllowViewBlueprint) {
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    prepareReleaseDataAndLaunch()
                }
            }
        } else {
            showToast(getString(R.string.toast_please_perfect_work))
        }
        eventTDClick("release")
    }

    /**
     * Rebuilds pixel data from the artwork's image with cutting enabled. The parsed result reaches
     * the same pixel observer.
     */
    fun syncIOSData(artUuid: String) {
        viewModelPixel.imageToPixelByUUid(artUuid, fromHistory = true, isCutImage = true)
    }

    private fun scanFile(vararg vargs: String) {
        val originList = ArrayList<String>()
        val mimeType = ArrayList<String>()
        if (vargs.size % 2 != 0) {
            return
        }
        for (i in vargs.indices) {
            if (i % 2 == 0) {
                originList.add(vargs[i])
            } else {
                mimeType.add(vargs[i])
            }
        }
        MediaScanner(context, originList, mimeType).scan()
    }

    /**
     * Renders the canvas with the chosen overlays and writes it to the photo folder under "uuid_"
     * followed by the current milliseconds and ".jpg". It then passes that path to the callback,
     * all on the calling thread.
     */
    private fun saveThumbnailPath(
        isNeedSaveSheet: Boolean,
        isNeedSaveArt: Boolean,
        function: (String) -> Unit
    ) {
        val bitmap =
            mBinding.fragmentPreviewPixelCustomImg.saveThumbnailPicToAlbum(
                isNeedSaveSheet,
                isNeedSaveArt
            )
        val name = "uuid_" + System.currentTimeMillis() + ".jpg"
        val mPath = getPhotoSavePathNew(name)
        BitmapSaver.saveBitmapToPng(mPath, bitmap)
        function(mPath)
    }

    /**
     * 显示或移除保存图片的操作面板
     */
    private fun createSaveImageOperateView() {
        // Acts as a toggle: a second call while the panel is present removes it and hides the
        // container.
        val viewContext = mContext ?: return
        if (mBinding.fragmentSaveImageDialog.childCount != 0) {
            mBinding.fragmentSaveImageDialog.removeAllViews()
            mBinding.fragmentSaveImageDialog.visibility = View.GONE
            return
        }
        val operateView = SaveImageOperateView(viewContext)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        mBinding.fragmentSaveImageDialog.visibility = View.VISIBLE
        mBinding.fragmentSaveImageDialog.addView(operateView, params)
        operateView.playShowAnim()
        // The panel calls back with two nulls when the user cancels, and then the panel is only
        // hidden. Otherwise a null choice counts as false, and the image is saved, scanned into
        // the media store and confirmed with a toast before the hide animation starts.
        operateView.setStartHideAnimFun { isNeedSaveSheet, isNeedSaveArt, hideAnim ->
            if (isNeedSaveSheet == null && isNeedSaveArt == null) {
                hideAnim()
            } else {
                this@PreviewFragment.saveThumbnailPath(
                    isNeedSaveSheet ?: false,
                    isNeedSaveArt ?: false
                ) { mPath ->
                    this@PreviewFragment.scanFile(
                        mPath,
                        "image/*"
                    )

                    Toast.makeText(context, R.string.save_pic_to_album, Toast.LENGTH_LONG).show()
                }
                hideAnim()
            }
        }
        // Runs after the hide animation ends, emptying the container so the next call builds a new
        // panel.
        operateView.setEndRemoveViewFun {
            mBinding.fragmentSaveImageDialog.removeAllViews()
            mBinding.fragmentSaveImageDialog.visibility = View.GONE
        }
    }

    /**
     * Shares a thumbnail without the sheet or the art overlay, and skips the share when the
     * fragment has no activity.
     */
    private fun onClickShare() {
        this@PreviewFragment.saveThumbnailPath(
            false,
            false
        ) { mPath ->
            val act = activity ?: return@saveThumbnailPath
            this@PreviewFragment.share(act, mPath)
        }
    }

    /**
     * Asks the server with the record's id. A null response shows the failure toast, and any code
     * other than 6000 shows the server's message. With 6000, the uuid's prefs entry and the
     * database row are removed, and an ActivityFinishWork host finishes.
     */
    fun deleteUserWork() {
        mLoadingDialog?.showWithTitle()
        lifecycleScope.launch {
            val beanPixelRelationDBM = beanPixelRelationDBM ?: return@launch
            val actionResponse =
                UserNetRepository.fetchResourceLink(beanPixelRelationDBM.id)
            if (actionResponse == null) {
                showToast(getString(R.string.preview_delete_fail))
            } else if (actionResponse.code != 6000) {
                showToast(actionResponse.msg)
            } else {
                // 删除本地数据
                this@PreviewFragment.beanPixelRelationDBM?.let {
                    PixelSpfConfig.removeItem(it.uuid)
                    DBUserManager.getInstance().daoPixel().deletePixelRelation(it)
                }
                (activity as? ActivityFinishWork)?.finishAfterWorkDeleted()
            }
            mLoadingDialog?.dismiss()
        }
    }

    /**
     * Other configuration changes, such as font or locale, keep the same normalised orientation
     * and leave the layout alone.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val newOrientation = resolveOrientation(newConfig.orientation)
        if (newOrientation == mCurrentOrientation) return
        mCurrentOrientation = newOrientation
        updatePixelBeansWidth()
    }

    /**
     * Any value other than landscape, including square or undefined, counts as portrait.
     */
    private fun resolveOrientation(orientation: Int): Int {
        return if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            Configuration.ORIENTATION_PORTRAIT
        } else {
            Configuration.ORIENTATION_LANDSCAPE
        }
    }

    override fun onDestroyView() {
        // Runs before super, so the cache is released while the data reference is still held.
        PixelDataLoader.clearCache(mPreviewRuntimeData)
        mPreviewRuntimeData = null
        super.onDestroyView()
    }

    /**
     * 平板上按屏幕方向调整预览图与商品图的宽度比例.
     */
    private fun updatePixelBeansWidth() {
        // Phones keep the widths from the layout file.
        if (!DeviceInfo.isTablet()) return
        // In landscape the canvas takes 0.45 of the width and the bead card 0.30, and in portrait
        // they take 0.6 and 0.4. The card is only resized for mixed-bead works.
        val widthFactor = if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (businessType == BusinessType.mixedbead) {
                mBinding.fragmentSpellBeansProductLayout.spellBeansProductBg.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 0.30f
                }
            }
            0.45f
        } else {
            if (businessType == BusinessType.mixedbead) {
                mBinding.fragmentSpellBeansProductLayout.spellBeansProductBg.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 0.4f
                }
            }
            0.6f
        }
        mBinding.fragmentPreviewPixelCustomImg.updateLayoutParams<ConstraintLayout.LayoutParams> {
            matchConstraintPercentWidth = widthFactor
        }
    }

    /**
     * On Android 11 and later, files go to a PixelArt folder under DCIM. Earlier versions use a
     * "Paint By Number" folder at the root of external storage. The folder is created when
     * missing, and the name is appended to give the full path.
     */
    fun getPhotoSavePathNew(name: String?): String {
        val savePath: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val dcim: File =
                File(
                    Environment.getExternalStorageDirectory()
                        .toString() + File.separator + Environment.DIRECTORY_DCIM
                )
            val saveDir: File = File(dcim, "PixelArt")
            if (!saveDir.exists()) {
                saveDir.mkdirs()
            }
            savePath = saveDir.getAbsolutePath() + File.separator + name
        } else {
            val sdcardDir: File =
                File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Paint By Number/")
            if (!sdcardDir.exists()) {
                sdcardDir.mkdirs()
            }
            savePath = sdcardDir.getAbsolutePath() + File.separator + name
        }
        return savePath
    }

    fun share(mContext: Context, mPath: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.setType("image/*")

        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        intent.putExtra(
            Intent.EXTRA_STREAM,
            FileProvider.getUriForFile(
                mContext,
                "com.velravia.maker.android.fileprovider",
                File(mPath)
            )
        )
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val chooserIntent = Intent.createChooser(
            intent, getString(R.string.app_name)
        )
        chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(chooserIntent)
    }

    /**
     * Argument keys shared by newInstance and the lazy properties that read them.
     */
    companion object {
        private const val BUSINESS = "business"
        private const val PACKAGE_ID = "packageId"
        private const val STATUS = "status"
        private const val FILE_TYPE = "fileType"
        private const val UUID = "uuid"
        private const val SOURCE = "source"
        private const val TEMPLATE_MOMENT_ID = "templateMomentId"
        private const val IS_SKIP_DRAW = "isSkipDraw"
        private const val IS_BLOCK = "isBlock"
        private const val ENTER_TYPE = "enterType"
        private const val KEY_TOPIC_ID = "KEY_TOPIC_ID"
        private const val KEY_TOPIC_NAME = "KEY_TOPIC_NAME"

        /**
         * The businessType and fileType arguments must be enum constant names, or the lazy readers
         * throw. previewType is stored under ENTER_TYPE, and 1 enables the more button.
         */
        fun newInstance(
            uuid: String? = null,
            packageId: String? = null,
            businessType: String,
            status: Int = 0,
            fileType: String,
            source: String,
            templateMomentId: String? = null,
            isSkipDraw: Boolean = false,
            isBlock: Boolean = false,
            previewType: Int = 0,
            topicId: String? = null,
            topicName: String? = null
        ): PreviewFragment = PreviewFragment().apply {
            arguments = Bundle().apply {
                putString(UUID, uuid)
                putString(PACKAGE_ID, packageId)
                putString(BUSINESS, businessType)
                putInt(STATUS, status)
                putString(FILE_TYPE, fileType)
                putString(SOURCE, source)
                putString(TEMPLATE_MOMENT_ID, templateMomentId)
                putBoolean(IS_SKIP_DRAW, isSkipDraw)
                putBoolean(IS_BLOCK, isBlock)
                putInt(ENTER_TYPE, previewType)
                putString(KEY_TOPIC_ID, topicId)
                putString(KEY_TOPIC_NAME, topicName)
            }
        }
    }

    /**
     * When no legacy storage request is needed, the action runs at once and is cleared. Otherwise
     * a privacy tip is shown over the root view while the system prompt is up, and
     * launcherRequestPermission dismisses it and handles the result.
     */
    private fun requestPermission() {
        if (!PermissionHelper.needsLegacyStorageRequest(requireContext())) {
            mSaveFun?.invoke()
            mSaveFun = null
            return
        }
        val saveMoment = Pair(
            getString(R.string.privacy_tip_title_photo),
            getString(R.string.privacy_tip_content_photo)
        )
        mPrivacyTips?.show(saveMoment, mBinding.root)
        launcherRequestPermission.launch(PermissionHelper.getRequiredPermissions())
    }

    /**
     * Logs the back click on the result page. Velravia works also send texture_type, which is
     * "block" for block-mode records and "normal" otherwise.
     */
    private fun eventResultSaveOrShareOrBackOrFinishClick() {
        val texture_type =
            if (beanPixelRelationDBM?.jimuMode == "block") "block" else "normal"
        // texture_type is added only for velravia events.
        if (businessType.name == BusinessType.velravia.name) {
            EventTracker.logClickWithPage(
                "result",
                "content",
                "back",
                listOf(
                    EventTracker.createProperty("type", eventType),
                    EventTracker.createProperty("business_type", businessType.name),
                    EventTracker.createProperty("source", source ?: "edit"),
                    EventTracker.createProperty("texture_type", texture_type)
                ),
            )
        } else {
            EventTracker.logClickWithPage(
                "result",
                "content",
                "back",
                listOf(
                    EventTracker.createProperty("type", eventType),
                    EventTracker.createProperty("business_type", businessType.name),
                    EventTracker.createProperty("source", source ?: "edit")
                ),
            )
        }
    }

    /**
     * Logs the start of a result-page view, with the same property rules as the back event.
     */
    private fun eventResultTDPvBegin() {
        val texture_type =
            if (beanPixelRelationDBM?.jimuMode == "block") "block" else "normal"
        if (businessType.name == BusinessType.velravia.name) {
            EventTracker.logPageViewBeginWithPage(
                "result",
                listOf(
                    EventTracker.createProperty("type", eventType),
                    EventTracker.createProperty("business_type", businessType.name),
                    EventTracker.createProperty("source", source ?: "edit"),
                    EventTracker.createProperty("texture_type", texture_type)
                ),
            )
        } else {
            EventTracker.logPageViewBeginWithPage(
                "result",
                listOf(
                    EventTracker.createProperty("type", eventType),
                    EventTracker.createProperty("business_type", businessType.name),
                    EventTracker.createProperty("source", source ?: "edit")
                ),
            )
        }
    }

    /**
     * Maps an action name to a click on the "paper" page. Velravia works add texture_type, "save"
     * adds tag_status, and "buy" sends only type and source. Names outside the five handled ones
     * log nothing.
     */
    fun eventTDClick(eventName: String) {
        val texture_type =
            if (beanPixelRelationDBM?.jimuMode == "block") "block" else "normal"
        val tagStatus = buildString {
            append(if (isChooseLabel) "1" else "0")
            append(if (isChooseGrid) "1" else "0")
            append(if (isChooseColor) "1" else "0")
        }
        val isVelravia = businessType == BusinessType.velravia
        val source = source ?: "edit"
        when (eventName) {
            "release" -> {
                EventTracker.logClickWithPage(
                    "paper",
                    "content",
                    "release",
                    if (isVelravia) {
                        listOf(
                            EventTracker.createProperty("type", eventType),
                            EventTracker.createProperty("business_type", businessType.name),
                            EventTracker.createProperty("source", source),
                            EventTracker.createProperty("texture_type", texture_type),
                        )
                    } else {
                        listOf(
                            EventTracker.createProperty("type", eventType),
                            EventTracker.createProperty("business_type", businessType.name),
                            EventTracker.createProperty("source", source),
                        )
                    }
                )
            }

            "share" -> {
                EventTracker.logClickWithPage(
                    "paper",
                    "content",
                    "share",
                    if (isVelravia) {
                        listOf(
                            EventTracker.createProperty("type", eventType),
                            EventTracker.createProperty("business_type", businessType.name),
                            EventTracker.createProperty("source", source),
                            EventTracker.createProperty("texture_type", texture_type),
                        )
                    } else {
                        listOf(
                            EventTracker.createProperty("type", eventType),
                            EventTracker.createProperty("business_type", businessType.name),
                            EventTracker.createProperty("source", source),
                        )
                    }
                )
            }

            "save" -> {
                EventTracker.logClickWithPage(
                    "paper",
                    "content",
                    "save",
                    if (isVelravia) {
                        listOf(
                            EventTracker.createProperty("type", eventType),
                            EventTracker.createProperty("business_type", businessType.name),
                            EventTracker.createProperty("source", source),
                            EventTracker.createProperty("texture_type", texture_type),
                            EventTracker.createProperty("tag_status", tagStatus)
                        )
                    } else {
                        listOf(
                            EventTracker.createProperty("type", eventType),
                            EventTracker.createProperty("business_type", businessType.name),
                            EventTracker.createProperty("source", source),
                            EventTracker.createProperty("tag_status", tagStatus)
                        )
                    }
                )
            }

            "save_paper" -> {
                EventTracker.logClickWithPage(
                    "paper",
                    "content",
                    "save_paper",
                    if (isVelravia) {
                        listOf(
                            EventTracker.createProperty("type", eventType),
                            EventTracker.createProperty("business_type", businessType.name),
                            EventTracker.createProperty("source", source),
                            EventTracker.createProperty("texture_type", texture_type)
                        )
                    } else {
                        listOf(
                            EventTracker.createProperty("type", eventType),
                            EventTracker.createProperty("business_type", businessType.name),
                            EventTracker.createProperty("source", source),
                        )
                    }
                )
            }

            "buy" -> {
                EventTracker.logClickWithPage(
                    "paper", "content", "buy",
                    listOf(
                        EventTracker.createProperty("type", eventType),
                        EventTracker.createProperty("source", source)
                    ),
                )
            }
        }

    }

    /**
     * Logs that the title input of the release page is shown, carrying only the business type.
     */
    private fun eventTDShow() {

        EventTracker.logShowWithPage(
            "result",
            "content",
            "titleinput",
            listOf(
                EventTracker.createProperty("business_type", businessType.name)
            )
        )
    }

    private fun extractIdQueryValue(url: String?): String? {
        val queryPart = runCatching {
            url?.let { Uri.parse(it) }?.getQueryParameter("id")
        }.getOrNull()
            ?.trim()
            .orEmpty()

        if (queryPart.isNotEmpty()) {
            return queryPart
        }

        return url
            ?.substringAfter("id=", "")
            ?.substringBefore("&")
            ?.substringBefore("#")
            ?.trim()
            .orEmpty()
            .takeIf { it.isNotEmpty() }
    }
    /**
     * Registered while the fragment is being constructed. Only an OK result whose data has
     * RELEASE_SUCCESS set to true triggers refreshView, and a cancelled or false result still
     * stores its outcome in mReleaseSuccess.
     */
    private val mReleaseWorkLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val data = result.data ?: return@registerForActivityResult
            val isReleaseSuccess = data.getBooleanExtra(
                "RELEASE_SUCCESS",
                false
            )
            if (Logger.isEnabled()) {
                "registerForActivityResult isReleaseSuccess = $isReleaseSuccess"
            }
            mReleaseSuccess = isReleaseSuccess
            if (isReleaseSuccess) {
                lifecycleScope.launch {
                    refreshView()
                }
            }
        }

    private suspend fun loadPixelRelation() {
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
        // Reloads the record by uuid for the current user, using an empty id when there is none.
        // If no row is found, the old record is kept, and the release page opens either way.
        val dbm = withContext(Dispatchers.IO) {
            DBUserManager.getInstance().daoPixel()
                .queryPixelRelationByUuid(beanList.uuid, PixelSpfConfig.getUserId2() ?: "")
        }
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
        if (type == null || zipUrl == null) {
            return
        }

        viewModelSyncData.unzipFile(zipUrl, type, uuid, uuid) {
            mPixel.updateResource = 0

            mPixel.type?.let { type ->
                showPreviewBitmap(type, mPixel.uuid, mPixel.businessType)
            }

            if (pixel.id == "") {
                return@unzipFile false
            }

            if (Logger.isEnabled()) {
                StringBuilder().append("PreviewFragment unZipFile success mPixel = ").append(mPixel)
            }
            // 保存到数据库
            DBUserManager.getInstance().daoPixel().insertPixelRelation(mPixel)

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

    /**
     * Confirm does nothing. Cancel starts the phone login, whose listener resumes the release on
     * success.
     */
    class DialogClickListener(private val context: Context, private val fragment: PreviewFragment): IDialogClickEventListener {

        override fun onConfirmClick() {
        }

        override fun onCancelClick() {
            LoginHelper.startPhoneLogin(context, 1, listener = LoginPhoneListener(fragment))
        }

    }

    /**
     * A login of type 0 stores the bound phone in preferences and restarts the release flow. Any
     * other type is ignored.
     */
    class LoginPhoneListener (private val fragment: PreviewFragment): ILoginPhoneListener {

        override fun onPhoneLogin(type: Int, phone: String) {
            if (type == 0) {
                PixelSpfConfig.hasBoundPhone = true
                PixelSpfConfig.boundPhone = phone
                fragment.prepareReleaseDataAndLaunch()
            }
        }
    }

    // 按尺寸从大到小排序
    class SizeComparator: Comparator<BeanMaterialNumber> {
        /**
         * Arguments are compared in swapped order, so larger sizes sort first. For example, sizes
         * 5 and 9 put the 9 before the 5.
         */
        override fun compare(o1: BeanMaterialNumber, o2: BeanMaterialNumber): Int {
            return compareValues(o2.size, o1.size)
        }
    }
}
