/*
 * Runs the pixel editing screen. Its arguments arrive as a parcelable in the launching Intent and
 * are read lazily. They decide which saved row is looked up, how the pixel file is parsed, which
 * toolbar configs load and which analytics properties are sent. Editing starts only after two
 * separate events: the 500 ms delay in initView sets isStartLoad, and viewModelPixel delivers the
 * parsed image into mPixelRuntimeData. editRunnable is run from both places, builds
 * EditToolsManager and initializes the canvas only once both are in place, and then clears itself.
 * Toolbar actions come back through mEditToolsListener and are mostly forwarded to
 * pixelManagerLayout. Saving, the preview fragment, auto-save, exit routing by backType and the
 * collapsible jump-to-paint tab are handled here.
 */
package com.obtetro.velravia.marker.android.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import com.base.module.tools.model_base.tools.DebugLog
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.dpToPx
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.edit.EditToolsManager
import com.obtetro.velravia.marker.android.appInterface.IEditToolsListener
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.base.BaseFragment
import com.obtetro.velravia.marker.android.bean.BeanEditConfig
import com.obtetro.velravia.marker.android.bean.PixelEditArgs
import com.obtetro.velravia.marker.android.databinding.ActivityPixelEditBinding
import com.obtetro.velravia.marker.android.dialog.PublicTwoButtonDialog
import com.obtetro.velravia.marker.android.extend.addActivityBackCallback
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.fragment.PreviewFragment
import com.obtetro.velravia.marker.android.tools.EditConfigUtils
import com.obtetro.velravia.marker.android.tools.EventTracker
import com.obtetro.velravia.marker.android.viewModel.ViewModelPixel
import com.obtetro.velravia.marker.android.viewModel.ViewModelSyncData
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.net.ServerManager
import com.obtetro.velravia.marker.module_api.room.DBDataManager
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import com.obtetro.velravia.marker.pixelpaint.bean.BeanColor
import com.obtetro.velravia.marker.pixelpaint.bean.BeanPadDiagramReference
import com.obtetro.velravia.marker.pixelpaint.bean.PixelRuntimeData
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.FileType
import com.obtetro.velravia.marker.pixelpaint.tools.PaintMode
import com.obtetro.velravia.marker.pixelpaint.tools.ToolMode
import app.pixel.PixelSpfConfig
import app.ui.dialog.AutoSaveDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import interaction.MineInteractionRepository
import app.screen.TemplateConfig

/**
 * 像素编辑页面
 */
class ActivityPixelEdit : BaseActivity<ActivityPixelEditBinding>(), View.OnClickListener {

    /**
     * Intent building and parsing share one extra key, so arguments must be packed by createIntent
     * and read back by parseArgs.
     */
    companion object {
        private const val EXTRA_PIXEL_EDIT_ARGS = "extra_pixel_edit_args"
        /**
         * The same tag is used when the preview fragment is added and when initView looks it up
         * again after the activity is recreated.
         */
        private const val PREVIEW_FRAGMENT_TAG = "PREVIEW_FRAGMENT"

        /**
         * Builds an explicit intent to this activity with the arguments stored as a parcelable
         * under EXTRA_PIXEL_EDIT_ARGS.
         */
        fun createIntent(
            context: Context,
            args: PixelEditArgs,
        ): Intent {
            return Intent(context, ActivityPixelEdit::class.java).apply {
                putExtra(EXTRA_PIXEL_EDIT_ARGS, args)
            }
        }

        fun start(
            context: Context,
            args: PixelEditArgs,
        ) {
            context.startActivity(createIntent(context, args))
        }

        /**
         * Use this when the caller needs a result: exitActivity with backType 1 sets RESULT_OK and
         * puts the uuid under "continueUUid".
         */
        fun launch(
            launcher: ActivityResultLauncher<Intent>,
            context: Context,
            args: PixelEditArgs,
        ) {
            launcher.launch(createIntent(context, args))
        }

        /**
         * Throws IllegalStateException when the extra is missing. Because editArgs is lazy, the
         * failure appears on the first read of any argument-derived property, not when the
         * activity is created.
         */
        fun parseArgs(intent: Intent): PixelEditArgs {
            return IntentCompat.getParcelableExtra(
                intent,
                EXTRA_PIXEL_EDIT_ARGS,
                PixelEditArgs::class.java,
            ) ?: error("PixelEditArgs is required. Use ActivityPixelEdit.start(...) or ActivityPixelEdit.launch(...).")
        }
    }

    internal val viewModelPixel: ViewModelPixel by viewModels()

    private val viewModelSyncData: ViewModelSyncData by viewModels()

    /**
     * The paint mode last pushed into the canvas. It stays null until the first selection, so the
     * first selection is always applied.
     */
    internal var selectToolsType: PaintMode? = null

    /**
     * Holds ORIENTATION_LANDSCAPE or ORIENTATION_PORTRAIT once resolveOrientation has run. Before
     * initView it is 0.
     */
    private var mCurrentOrientation = 0

    /**
     * The bottom edge of the drawing tools in tablet landscape. It is cached after the first
     * positive measurement so later bound updates skip measuring.
     */
    private var mLandscapeDrawingToolsBottom: Int? = null

    /**
     * These three are filled by initToolShowView from the config entries keyed ModeRecommendPaint,
     * ModeQuickPaint and ModeFreePaint.
     */
    private var beanRecommendConfig: BeanEditConfig? = null
    private var beanQuickConfig: BeanEditConfig? = null
    private var beanFreeConfig: BeanEditConfig? = null

    /**
     * Used as the analytics page name and passed as the preview fragment's source.
     */
    private val eventPage = "edit"

    private val editArgs by lazy { parseArgs(intent) }

    // 文件类型
    internal val fileType: Int by lazy {
        editArgs.type
    }

    // 操作文件的uuid
    private val uuId: String? by lazy {
        editArgs.uuid
    }

    private val id: String? by lazy {
        editArgs.id
    }

    private val mWidth: Int by lazy {
        editArgs.width
    }

    private val mHeight: Int by lazy {
        editArgs.height
    }

    private val isBlock: Boolean by lazy {
        editArgs.isBlock
    }

    private val source: String? by lazy {
        editArgs.source
    }

    private val backType: Int by lazy {
        editArgs.backType
    }

    private val templateMomentId: String? by lazy {
        editArgs.templateMomentId
    }

    private val copyable: Boolean by lazy {
        editArgs.copyable
    }

    private val autoOpenBlueprint: Boolean by lazy {
        editArgs.autoOpenBlueprint
    }

    private val colorsCount: String? by lazy {
        editArgs.colorsCount
    }

    private val fodderPkName: String? by lazy {
        editArgs.fodderpkName
    }

    /**
     * Keeps the template's original-image URL when it arrives before EditToolsManager exists.
     * editRunnable hands it over once the manager is built.
     */
    private var mPendingTemplateReferenceUrl: String? = null

    private val mTopicId by lazy {
        editArgs.topicId
    }

    private val mTopicName by lazy {
        editArgs.topicName
    }

    /**
     * Any value other than landscape, including undefined, is treated as portrait, so callers only
     * ever see these two cases.
     */
    private fun resolveOrientation(orientation: Int): Int {
        return if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Configuration.ORIENTATION_LANDSCAPE
        } else {
            Configuration.ORIENTATION_PORTRAIT
        }
    }

    override fun initViewBinding(): ActivityPixelEditBinding {
        return ActivityPixelEditBinding.inflate(layoutInflater)
    }

    /**
     * Template, Copy and any unknown ordinal all map to "model". Only "model" sessions show the
     * jump-to-paint tab.
     */
    private val eventType: String by lazy {
        when (fileType) {
            FileType.Template.ordinal -> {
                "model"
            }

            FileType.Album.ordinal -> {
                "photo"
            }

            FileType.FreeCreator.ordinal -> {
                "create"
            }

            FileType.Copy.ordinal -> {
                "model"
            }

            else -> {
                "model"
            }
        }
    }

    private val businessType: BusinessType by lazy {
        editArgs.businessType
    }

    private val manager = supportFragmentManager

    /**
     * Created lazily so the string resources are read only when the dialog is first needed. It is
     * shown on exit when the canvas reports saveable work.
     */
    private val dialogSaveEdit by lazy {
        PublicTwoButtonDialog(
            this,
            getString(R.string.dialog_save_edit_title_value),
            getString(R.string.dialog_save_edit_content_value),
            getString(R.string.dialog_save_edit_no_button),
            getString(R.string.dialog_save_edit_yes_button),
            eventListener = SaveDialogClickListener(this@ActivityPixelEdit)
        )
    }

    private var mPixelRuntimeData: PixelRuntimeData? = null

    /**
     * Not null while a preview fragment is attached. initView restores it by tag after recreation,
     * and hiding the preview sets it back to null.
     */
    private var mPreviewFragment: PreviewFragment? = null

    internal var mEditToolsManager: EditToolsManager? = null

    /**
     * If isStateEnable is false, this does nothing. commitAllowingStateLoss lets the transaction
     * run even after state is saved, so it can be lost on restore.
     */
    private fun addFragment(fragment: BaseFragment<*>) {
        if (!isStateEnable) {
            return
        }
        val transition = manager.beginTransaction()
        //加入fragment到Activity当中
        transition.add(R.id.fragmentShowView, fragment, PREVIEW_FRAGMENT_TAG)
        //提交事务
        transition.commitAllowingStateLoss()
    }

    /**
     * Removes the fragment rather than hiding it, so the next preview builds a new instance.
     */
    private fun hideFragment(fragment: BaseFragment<*>) {
        if (!isStateEnable) {
            return
        }
        val transition = manager.beginTransaction()
        transition.remove(fragment)
        transition.commitAllowingStateLoss()
    }

    private fun showFragment(fragment: BaseFragment<*>) {
        if (!isStateEnable) {
            return
        }
        val transition = manager.beginTransaction()
        transition.show(fragment)
        transition.commitAllowingStateLoss()
    }

    /**
     * Shows the preview and pauses the load-time timer, or removes the preview and restarts the
     * timer. showTag is passed to the new fragment as isSkipDraw. When mPixelInfo is null, no
     * fragment is created, but the container is still made visible.
     */
    fun controlPreviewFragment(isShow: Boolean, showTag: Boolean = false) {
        if (isShow) {
            val pixelInfo = viewModelPixel.mPixelInfo
            if (pixelInfo != null) {
                // An existing fragment is only refreshed, which keeps its state instead of
                // building a new one.
                val fragment = mPreviewFragment
                if (fragment == null) {
                    val newFragment = PreviewFragment.newInstance(
                        pixelInfo.uuid,
                        pixelInfo.packageId,
                        mPixelRuntimeData?.businessType?.name ?: businessType.name,
                        fileType = resolveFileTypeName(),
                        source = eventPage,
                        templateMomentId = templateMomentId,
                        isSkipDraw = showTag,
                        isBlock = isBlock,
                        topicId = mTopicId,
                        topicName = mTopicName
                    )
                    mPreviewFragment = newFragment
                    addFragment(newFragment)
                } else {
                    fragment.refreshView()
                }
                // Read again because the branch above may just have created and stored a new
                // fragment.
                val tempFragment = mPreviewFragment
                if (tempFragment != null) {
                    showFragment(tempFragment)
                    viewModelPixel.cancelLoadTimeInfo()
                }
            }
            mBinding.fragmentShowView.visibility = View.VISIBLE
            mBinding.pixelEditJumpPaintLayout.visibility = View.GONE
        } else {
            // The container is hidden and the timer restarted only when a fragment was actually
            // attached.
            val fragment = mPreviewFragment
            if (fragment != null) {
                hideFragment(fragment)
                mBinding.fragmentShowView.visibility = View.GONE
                // The jump tab comes back only for "model" sessions, matching the setup in
                // initView.
                if (eventType == "model") {
                    mBinding.pixelEditJumpPaintLayout.visibility = View.VISIBLE
                } else {
                    mBinding.pixelEditJumpPaintLayout.visibility = View.GONE
                }
                viewModelPixel.startLoadTimeInfo()
            }
            // Cleared so the next show creates a fresh fragment.
            mPreviewFragment = null
        }
    }

    /**
     * Passes a top limit only on tablets in landscape. The limit is the cached tools bottom if
     * present; otherwise it is measured, and kept only when positive. Example: a first landscape
     * pass that measures 240 caches and passes 240. A measurement of 0 passes null, and the next
     * call measures again. Portrait always passes null.
     */
    private fun applyPixelManagerOrientationBounds(ori: Int) {
        val orientation = resolveOrientation(ori)
        val topLimit = if (TemplateConfig.isTablet() && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mLandscapeDrawingToolsBottom
                ?: mEditToolsManager?.getDrawingToolsBottom(mBinding.pixelEditToolsFrameLayout)?.takeIf { it > 0 }?.also { toolsBottom ->
                    mLandscapeDrawingToolsBottom = toolsBottom
                }
                ?: mLandscapeDrawingToolsBottom
        } else {
            null
        }
        mBinding.pixelManagerLayout.updateOrientationCanvasBounds(orientation, topLimit)
        mCurrentOrientation = orientation
    }

    /**
     * Receives every toolbar action from EditToolsManager. Most actions are forwarded to
     * pixelManagerLayout; save, exit, preview and loading are handled by this activity.
     */
    private val mEditToolsListener = object : IEditToolsListener {
        override fun onBusinessTypeChanged() {
            viewModelPixel.saveBusinessInfo()
            mBinding.pixelManagerLayout.refreshBusinessType()
        }

        override fun onRotate() {
            mBinding.pixelManagerLayout.selectToolsRotationAngle()
        }

        // Saves with status 1. On success it records the free-paint last UUID and, for backType 1,
        // sets imageToSave so that exitActivity keeps the data instead of deleting it.
        override fun onSave() {
            if (mBinding.pixelManagerLayout.isAllowSave()) {
                savePaintProgress(1) {
                    if (it) {
                        viewModelPixel.saveFreePaintLastUUID(true)
                        if (backType == 1) {
                            imageToSave = true
                        }
                    }
                    showToast(getString(if (it) R.string.public_save_success else R.string.public_save_failed))
                }
            } else {
                showToast(getString(R.string.pixel_edit_user_work_un_start))
            }
        }

        override fun onPadDiagramReferenceToggle(status: Boolean) {
            mBinding.pixelManagerLayout.padDiagramReferenceStartOrEnd(status)
        }

        override fun onSymmetricDrawingToggle(status: Boolean) {
            mBinding.pixelManagerLayout.symmetricDrawingStartOrEnd(status)
        }

        override fun onClearPaint() {
            mBinding.pixelManagerLayout.clearPaint()
        }

        override fun onLandscapeRectBoundaryStatusChanged(status: Boolean) {
            mBinding.pixelManagerLayout.updateLandscapeSettingRectBoundaryUseStatus(status)
        }

        override fun onHorizontalMirror() {
            mBinding.pixelManagerLayout.selectToolsHorizontalMirrorImage()
        }

        override fun onReferenceLineTempStatus(st: Boolean, width: Int, color: String) {
            mBinding.pixelManagerLayout.referenceLineTempStatus(st, width, color)
        }

        // Follows the same rule as the system back callback: ask about saving when there is work,
        // otherwise exit with deletion allowed.
        override fun onExit() {
            if (mBinding.pixelManagerLayout.isAllowSave()) {
                dialogSaveEdit.show()
            } else {
                exitActivity(true)
            }
        }

        override fun onSymmetricDrawingLock(status: Boolean) {
            mBinding.pixelManagerLayout.symmetricDrawingLockResult(status)
        }

        override fun onCanvasSizeChanged() {
            mBinding.pixelManagerLayout.refreshAfterCanvasSizeChanged()
            mEditToolsManager?.refreshTools()
        }

        override fun onPadDiagramReferenceChanged(mBean: BeanPadDiagramReference) {
            mBinding.pixelManagerLayout.padDiagramReferenceTempStatus(mBean)
        }

        override fun onClearSelection() {
            mBinding.pixelManagerLayout.clearSelection()
        }

        // An index outside PaintMode's entries is ignored; for example, -1 gives null from
        // getOrNull.
        override fun onPaintTypeSelected(index: Int, color: Int) {
            PaintMode.entries.getOrNull(index)?.let { mode ->
                updateEditToolsType(mode, color)
            }
        }

        override fun onCloseSelection() {
            mBinding.pixelManagerLayout.closeSelection()
        }

        override fun onDeleteSelection() {
            mBinding.pixelManagerLayout.selectToolsDeleteImage()
        }

        override fun onFinishSelection() {
            mBinding.pixelManagerLayout.finishSelection()
        }

        override fun onUndo() {
            mBinding.pixelManagerLayout.startReturnPreviousPaint()
        }

        override fun onRedo() {
            mBinding.pixelManagerLayout.startEnterNextStepPaint()
        }

        override fun onCopySelection() {
            mBinding.pixelManagerLayout.selectToolsCopyImage()
        }

        override fun onHintColor(colorIndex: Int) {
            mBinding.pixelManagerLayout.hintUserIndex(colorIndex)
        }

        override fun onSymmetricDrawingTempStatus(st: Boolean, option: Int, lockStatus: Int) {
            mBinding.pixelManagerLayout.symmetricDrawingTempStatus(st, option, lockStatus)
        }

        // Codes 1 to 5 select a tool mode. Any other value, such as 0, falls back to ModePaint.
        override fun onModeChanged(mode: Int) {
            val toolMode = when (mode) {
                1 -> ToolMode.ModePaint
                2 -> ToolMode.ModeClear
                3 -> ToolMode.ModeBucket
                4 -> ToolMode.ModePick
                5 -> ToolMode.ModeTool
                else -> ToolMode.ModePaint
            }
            mBinding.pixelManagerLayout.changeMode(toolMode)
        }

        override fun onReferenceLineClose() {
            mBinding.pixelManagerLayout.referenceLineCloseStatus()
        }

        // A colour-card change refreshes the canvas first, then the recommend list, then the
        // tools, so that the tools see the updated canvas.
        override fun onColorCardChanged() {
            mBinding.pixelManagerLayout.refreshAfterColorCardChanged()
            refreshRecommendAdapterListForColorCard()
            mEditToolsManager?.refreshTools()
        }

        override fun onBackgroundSelected() {
            mBinding.pixelManagerLayout.bgSelectUpdate()
        }

        override fun onLoadingChanged(status: Boolean) {
            if (status) {
                dialogLoading.show()
            } else {
                dialogLoading.hide()
            }
        }

        override fun onOpenPhotoAlbum() {
            openPhotoAlbum()
        }

        override fun onVerticalMirror() {
            mBinding.pixelManagerLayout.selectToolsVerticalMirrorImage()
        }

        // Pauses the timer before saving with status 2, then opens the preview with drawing not
        // skipped. The click and page-end analytics are logged whether or not preview entry was
        // allowed.
        override fun onEnterPreview() {
            if (mBinding.pixelManagerLayout.isAllowEnterPreview()) {
                viewModelPixel.cancelLoadTimeInfo()
                savePaintProgress(2) {
                    if (it) {
                        viewModelPixel.saveFreePaintLastUUID(false)
                    }
                    if (backType == 1) {
                        imageToSave = true
                    }
                    controlPreviewFragment(true, false)
                }
            } else {
                showToast(getString(R.string.pixel_edit_user_un_paint))
            }
            eventTDClick()
            eventTDPvEnd()
        }
    }

    /**
     * The preview fragment is restored before anything else. The loading dialog stays up until
     * editRunnable dismisses it.
     */
    override fun initView() {
        mPreviewFragment = supportFragmentManager.findFragmentByTag(PREVIEW_FRAGMENT_TAG) as? PreviewFragment
        updateScreenOrientationByDevice()
        mCurrentOrientation = resolveOrientation(resources.configuration.orientation)
        eventTDPvBegin()
        initToolShowView()
        dialogLoading.show()
        // This delay is one of the two conditions editRunnable waits for. If the image has already
        // arrived, the canvas is built here.
        mBinding.pixelManagerLayout.postDelayed({
            isStartLoad = true
            editRunnable?.run()
        }, 500L)
        // Non-"model" sessions remove the jump tab from the layout altogether instead of only
        // hiding it.
        if (eventType == "model") {
            mBinding.pixelEditJumpPaintLayout.visibility = View.VISIBLE
            mBinding.pixelEditJumpPaintTv.setOnClickListener(this)
            mBinding.pixelEditJumpPaintIcon.setOnClickListener(this)
            // The tab collapses automatically 3 s after it is shown.
            mHideJumpPaintRunnable = Runnable { hideJumpPaintTv() }
            startShowOrHideJumpPaint()
        } else {
            mBinding.pixelEditRootLayout.removeView(mBinding.pixelEditJumpPaintLayout)
        }
        addActivityBackCallback(true) {
            if (mBinding.pixelManagerLayout.isAllowSave()) {
                dialogSaveEdit.show()
            } else {
                exitActivity(true)
            }
        }
    }

    /**
     * For template files, the package click is reported on IO when the package id matches a stored
     * resource.
     */
    override fun initData() {
        lifecycleScope.launch(Dispatchers.IO) {
            if (fileType == FileType.Template.ordinal) {
                id?.let { id ->
                    DBDataManager.getInstance().daoResource().queryResourceContentByPackage(id)?.let {
                        ServerManager.commitPackageClick(it.id)
                        ServerManager.queryClickResource()
                    }
                }
            }
        }

        // A fresh download of the zip goes through the same unzip-and-refresh path as the first
        // load.
        viewModelPixel.liveDataDownZipAgain.observe(this) {
            lifecycleScope.launch {
                unZipFile(it)
            }
        }

        // Each true tick of the one-minute timer triggers an auto-save, unless a release has
        // already succeeded. The first time, an AutoSaveDialog asks the user; confirming it sets
        // firstShowAutoSave, so later ticks save without asking. The null check stops a second
        // dialog from stacking on top of one still pending.
        viewModelPixel.liveDataTime1Minute.observe(this) {
            if (Logger.isEnabled()) {
                "UploadPixelInfo start mReleaseSuccess = $mReleaseSuccess  it = $it"
            }
            if (!mReleaseSuccess && it) {
                if (!PixelSpfConfig.firstShowAutoSave) {
                    if (mAutoSaveDialog == null) {
                        mAutoSaveDialog = AutoSaveDialog(this) {
                            PixelSpfConfig.firstShowAutoSave = true
                            mAutoSaveDialog = null
                            mEditToolsManager?.onAutoSaveStart()
                            // When the canvas reports nothing to auto-save, the tools are told the
                            // auto-save has ended without any upload.
                            if (mBinding.pixelManagerLayout.autoSaveProgress()) {
                                viewModelPixel.uploadPixelInfo {
                                    mEditToolsManager?.onAutoSaveEnd()
                                }
                            } else {
                                mEditToolsManager?.onAutoSaveEnd()
                            }
                        }
                        mAutoSaveDialog?.show()
                    }
                } else {
                    mEditToolsManager?.onAutoSaveStart()
                    if (mBinding.pixelManagerLayout.autoSaveProgress()) {
                        viewModelPixel.uploadPixelInfo {
                            mEditToolsManager?.onAutoSaveEnd()
                        }
                    } else {
                        mEditToolsManager?.onAutoSaveEnd()
                    }
                }
            }
        }

        viewModelPixel.liveDataSaveSelectTab.observe(this) {
            PaintMode.entries.getOrNull(it)?.let { mode ->
                if (Logger.isEnabled()) {
                    "liveData paintType = ${mode.name}"
                }
            }
        }

        viewModelPixel.pixelOriginUrlMutableLiveData.observe(this) {
            if (Logger.isEnabled()) {
                "ActivityPixelEdit  observe  it = $it"
            }
            it?.let {
                initOriginalImg(it)
            }
        }

        // Fixes the canvas padding from the screen sides. Example: long side 2400 gives top 312
        // and bottom 1680; short side 1080 gives a horizontal top of 313.2 and a bottom of 1080
        // minus 3 dp.
        editRunnable = Runnable {
            mPixelRuntimeData?.let { runtimeData ->
                if (isStartLoad) {
                    Logger.isEnabled()
                    val config = TemplateConfig
                    val mPaddingTopMax = config.getLongSide() * 0.13f
                    val mPaddingBottomMax = config.getLongSide() * 0.7f

                    val mPaddingTopMin = config.getShortSide() * 0.29f
                    val mPaddingBottomMin = config.getShortSide() - dpToPx(3f)

                    runtimeData.showCenterTopPadding = mPaddingTopMax
                    runtimeData.showCenterBottomPadding = mPaddingBottomMax
                    runtimeData.showHorizontalTopPadding = mPaddingTopMin
                    runtimeData.showHorizontalBottomPadding = mPaddingBottomMin

                    // The tools manager only exists from here on, so every mEditToolsManager call
                    // before this point does nothing.
                    mEditToolsManager = EditToolsManager(
                        lifecycleScope,
                        mBinding.pixelEditToolsFrameLayout,
                        runtimeData,
                        mEditToolsListener,
                    )
                    // Hands over any original-image URL that arrived before the manager was built.
                    val mTemplateUrl = mPendingTemplateReferenceUrl
                    if (mTemplateUrl != null) {
                        mEditToolsManager?.setTemplateReferenceUrl(mTemplateUrl)
                    }

                    mBinding.pixelManagerLayout.initPixel(
                        runtimeData,
                        PixelControlListener(this@ActivityPixelEdit)
                    )
                    // Posted so the canvas bounds are computed after layout, when the tools have a
                    // measured size.
                    mBinding.pixelManagerLayout.post {
                        applyPixelManagerOrientationBounds(resources.configuration.orientation)
                    }
                    dialogLoading.dismiss()
                    // True when the canvas does not yet allow entering the preview. It feeds the
                    // "first" or "continue" action_type in the click analytics.
                    isFirstPaint = !mBinding.pixelManagerLayout.isAllowEnterPreview()
                    // Cleared so the canvas is built only once, even though both the delay and the
                    // observer call this runnable.
                    editRunnable = null
                }
            }
        }

        // Stores the runtime data and tries editRunnable, which builds the canvas only if the 500
        // ms delay has passed. When autoOpenBlueprint is set, the preview opens once with drawing
        // skipped.
        viewModelPixel.pixelImageMutableLiveData.observe(this) {
            Logger.isEnabled()
            mPixelRuntimeData = it.runtimeData

            if (fileType != FileType.FreeCreator.ordinal) {
                val mColorValues = mutableListOf<BeanColor>()
                mPixelRuntimeData?.curOriginalBitmapParseDataMap?.let { beanColorValueInfoHashMap ->
                    for (beanColorValueInfo in beanColorValueInfoHashMap.values) {
                        val beanColor = BeanColor(colorInt = beanColorValueInfo.curShowColor)
                        mColorValues.add(beanColor)
                    }
                    mColorValues.firstOrNull()?.isSeleted = true
                }
            }

            editRunnable?.run()

            if (autoOpenBlueprint && !hasAutoOpenedBlueprint) {
                hasAutoOpenedBlueprint = true
                controlPreviewFragment(true, true)
            }
        }

        // Finds the saved relation row for the current user. Without a user id the row stays null
        // and unZipFile falls back to a plain refresh.
        lifecycleScope.launch {
            dialogLoading.show()
            val mUserId = PixelSpfConfig.getUserId2()
            var beanPixelRelationDBM: BeanPixelRelationDBM? = null
            if (mUserId != null) {
                val id = id
                val uuId = uuId
                val templateMomentId = templateMomentId
                // The lookup order differs by business type. Non-mixedbead tries package id, then
                // uuid, then moment id. Mixedbead first tries package id together with uuid, then
                // uuid, package id and moment id alone. Example: a mixedbead session with only a
                // uuid uses queryPixelRelationByUuid.
                if (businessType != BusinessType.mixedbead) {
                    if (id != null) {
                        beanPixelRelationDBM = DBUserManager.getInstance().daoPixel().queryPixelRelationByPackage(id, mUserId)
                    } else {
                        if (uuId != null) {
                            beanPixelRelationDBM = DBUserManager.getInstance().daoPixel().queryPixelRelationByUuid(uuId, mUserId)
                        } else {
                            if (templateMomentId != null) {
                                beanPixelRelationDBM =
                                    DBUserManager.getInstance().daoPixel().queryPixelRelationByMomentId(templateMomentId, mUserId)
                            }
                        }
                    }
                } else {
                    if (id != null && uuId != null) {
                        beanPixelRelationDBM =
                            DBUserManager.getInstance().daoPixel().queryPixelRelationByPackageAndUuid(id, mUserId, uuId)
                    } else if (uuId != null) {
                        beanPixelRelationDBM = DBUserManager.getInstance().daoPixel().queryPixelRelationByUuid(uuId, mUserId)
                    } else if (id != null) {
                        beanPixelRelationDBM = DBUserManager.getInstance().daoPixel().queryPixelRelationByPackage(id, mUserId)
                    } else if (templateMomentId != null) {
                        beanPixelRelationDBM =
                            DBUserManager.getInstance().daoPixel()
                                .queryPixelRelationByMomentId(templateMomentId, PixelSpfConfig.getUserId2() ?: "")
                    }
                }
            }
            unZipFile(beanPixelRelationDBM)
        }
    }

    /**
     * Unzips only when the row has updateResource 1 and both type and resource are present. The
     * unzip callback then refreshes. Every other path, including a null row or a null unzip
     * result, refreshes directly.
     */
    internal suspend fun unZipFile(beanPixelRelationDBM: BeanPixelRelationDBM?) {
        if (beanPixelRelationDBM == null) {
            refreshPixelInfo()
            DebugLog.logError("Pixel", "refresh Pixel Info")
            return
        }
        if (beanPixelRelationDBM.updateResource == 1) {
            val uuid = beanPixelRelationDBM.uuid
            val type = beanPixelRelationDBM.type
            if (Logger.isEnabled()) {
                "ActivityPixelEdit beanPixelRelationDBM = $beanPixelRelationDBM"
            }
            val resource: String? = beanPixelRelationDBM.resource
            if (type != null && resource != null) {
                val unzipResult = viewModelSyncData.unzipFile(resource, type, uuid, uuid) {
                    refreshPixelInfo()
                    true
                }
                // 解压未返回结果时直接刷新
                if (unzipResult == null) {
                    refreshPixelInfo()
                }
            } else {
                refreshPixelInfo()
            }
        } else {
            refreshPixelInfo()
        }
        DebugLog.logError("Pixel", "refresh Pixel Info")
    }

    /**
     * Copy files and copyable templates are both parsed as copies of the template given by
     * templateMomentId. Plain templates are queried by package id. Free creations use the width,
     * height and colour count. Album files use the uuid. Any other ordinal loads nothing.
     */
    internal fun refreshPixelInfo() {
        if (fileType == FileType.Copy.ordinal) {
            viewModelPixel.parseCurCopyPixelFile(
                templateMomentId ?: "",
                uuId,
                FileType.Template,
                businessType,
                false,
                isBlock
            )
        } else if (fileType == FileType.Template.ordinal) {
            if (copyable) {
                viewModelPixel.parseCurCopyPixelFile(
                    templateMomentId ?: "",
                    uuId,
                    FileType.Template,
                    businessType,
                    false,
                    isBlock
                )
            } else {
                viewModelPixel.queryCurPixelFile(
                    id ?: "",
                    FileType.Template,
                    businessType,
                    uuid = uuId,
                    isBlock = isBlock
                )
            }
        } else if (fileType == FileType.FreeCreator.ordinal) {
            viewModelPixel.freeCreatorFileParse(
                uuId,
                Pair(mWidth, mHeight),
                businessType.name,
                isBlock,
                false,
                colorsCount
            )
        } else if (fileType == FileType.Album.ordinal) {
            viewModelPixel.albumFileParse(uuId, false)
        }
    }

    /**
     * After this call, savePaintProgress does nothing and the auto-save observer skips its work.
     */
    fun updateReleaseSuccess() {
        mReleaseSuccess = true
        viewModelPixel.cancelLoadTimeInfo()
    }

    /**
     * The flag is only recorded here. The notification is sent once, from finish.
     */
    internal fun markMineWorkSaved() {
        mHasSavedWork = true
    }

    /**
     * Does nothing after a release succeeds; in that case the callback never runs. The save and
     * its upload run on IO in SavePaintProgressCoroutine, which stores funType as the row's status
     * (1 saved, 2 finished) and calls back on Main only on success.
     */
    fun savePaintProgress(funType: Int, showTag: Boolean = false, invoke: (Boolean) -> Unit) {
        if (mReleaseSuccess) return
        dialogLoading.show()
        lifecycleScope.launch(Dispatchers.IO) {
            SavePaintProgressCoroutine(funType, this@ActivityPixelEdit, showTag, invoke).run()
        }
    }

    /**
     * Velravia sessions also report texture_type; the other properties are the same in both
     * branches.
     */
    private fun eventTDClick() {
        if (businessType == BusinessType.velravia) {
            EventTracker.logClickWithPage(
                eventPage, "content", "preview", listOf(
                    EventTracker.createProperty("type", eventType),
                    EventTracker.createProperty("business_type", businessType.name),
                    EventTracker.createProperty(
                        "action_type",
                        if (isFirstPaint) "first" else "continue"
                    ),
                    EventTracker.createProperty("texture_type", if (isBlock) "block" else "normal"),
                    EventTracker.createProperty("fodderpk_name", fodderPkName ?: "")
                )
            )
        } else {
            EventTracker.logClickWithPage(
                eventPage, "content", "preview", listOf(
                    EventTracker.createProperty("type", eventType),
                    EventTracker.createProperty("business_type", businessType.name),
                    EventTracker.createProperty(
                        "action_type",
                        if (isFirstPaint) "first" else "continue"
                    ),
                    EventTracker.createProperty("fodderpk_name", fodderPkName ?: "")
                )
            )
        }
    }

    /**
     * source defaults to "home" when it is absent. The page-end event below sends the same
     * properties.
     */
    private fun eventTDPvBegin() {
        if (businessType == BusinessType.velravia) {
            EventTracker.logPageViewBeginWithPage(
                eventPage, listOf(
                    EventTracker.createProperty("type", eventType),
                    EventTracker.createProperty("business_type", businessType.name),
                    EventTracker.createProperty("source", source ?: "home"),
                    EventTracker.createProperty("texture_type", if (isBlock) "block" else "normal")
                )
            )
        } else {
            EventTracker.logPageViewBeginWithPage(
                eventPage, listOf(
                    EventTracker.createProperty("type", eventType),
                    EventTracker.createProperty("business_type", businessType.name),
                    EventTracker.createProperty("source", source ?: "home")
                )
            )
        }
    }

    private fun eventTDPvEnd() {
        if (businessType == BusinessType.velravia) {
            EventTracker.logPageViewEndWithPage(
                eventPage, listOf(
                    EventTracker.createProperty("type", eventType),
                    EventTracker.createProperty("business_type", businessType.name),
                    EventTracker.createProperty("source", source ?: "home"),
                    EventTracker.createProperty("texture_type", if (isBlock) "block" else "normal")
                )
            )
        } else {
            EventTracker.logPageViewEndWithPage(
                eventPage, listOf(
                    EventTracker.createProperty("type", eventType),
                    EventTracker.createProperty("business_type", businessType.name),
                    EventTracker.createProperty("source", source ?: "home")
                )
            )
        }
    }

    /**
     * backType 1: if deletion is requested and nothing was saved, the current data is deleted
     * before finishing; otherwise RESULT_OK returns the uuid. backType 2 simply finishes. Any
     * other value opens the main screen first. Example: backType 1 and exiting with no saveable
     * work calls deleteCurData.
     */
    fun exitActivity(isDelete: Boolean = false) {
        eventTDPvEnd()
        if (Logger.isEnabled()) {
            "ActivityPixelEdit exitActivity isDelete = $isDelete  backType = $backType  imageToSave = $imageToSave"
        }
        when (backType) {
            1 -> {
                if (isDelete && !imageToSave) {
                    lifecycleScope.launch {
                        viewModelPixel.deleteCurData()
                        withContext(Dispatchers.Main) {
                            finish()
                        }
                    }
                } else {
                    val intent = Intent()
                    intent.putExtra("continueUUid", uuId)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }

            2 -> {
                finish()
            }

            else -> {
                //跳转到首页
                ActivityMain.start(this)
                finish()
            }
        }
    }

    /**
     * Every finish path goes through here, so a saved work is reported before the activity closes.
     */
    override fun finish() {
        notifyMineWorkSavedIfNeeded()
        super.finish()
    }

    /**
     * Clears the canvas data and stops the timer before the base teardown runs.
     */
    override fun onDestroy() {
        mBinding.pixelManagerLayout.clearData()
        viewModelPixel.cancelLoadTimeInfo()
        super.onDestroy()
    }

    /**
     * Set after a successful save for backType 1, so that exitActivity does not delete the data.
     */
    private var imageToSave = false
    private var mReleaseSuccess = false
    /**
     * Set by the 500 ms delay in initView and read by editRunnable.
     */
    private var isStartLoad = false
    private var editRunnable: Runnable? = null
    private var mHasSavedWork = false
    /**
     * Guarantees that the saved-work notification is sent at most once per activity.
     */
    private var mHasNotifiedSavedWork = false
    private var hasAutoOpenedBlueprint = false

    //是否第一次使用像素画
    private var isFirstPaint = false

    private var mAutoSaveDialog: AutoSaveDialog? = null

    /**
     * Dismisses the loading dialog and passes the chosen photo to the tools manager, if the
     * manager exists.
     */
    override fun selectPhotoFinish(photoUri: String, businessType: BusinessType) {
        dialogLoading.dismiss()
        mEditToolsManager?.onPhotoSelected(photoUri)
    }

    // 初始化底部编辑功能
    private fun initToolShowView() {
        val blockTag = if (isBlock) "blockPixel" else if (BusinessType.velravia == businessType) "velravia" else "mixedbead"
        val type = resolveFileTypeName()
        val configs = if (copyable) {
            EditConfigUtils.getConfigsForType("Copy")
        } else {
            EditConfigUtils.getConfigsForType(type)
        }
        configs?.get(blockTag)?.forEach {
            when (it.key) {
                "ModeRecommendPaint" -> {
                    beanRecommendConfig = it.value
                }

                "ModeFreePaint" -> {
                    beanFreeConfig = it.value
                }

                "ModeQuickPaint" -> {
                    beanQuickConfig = it.value
                }
            }
        }

        when (businessType) {
            BusinessType.velravia -> {

            }

            BusinessType.mixedbead -> {

            }
        }
    }

    /**
     * Only template sessions use the original image. The URL is kept so editRunnable can pass it
     * on if the manager does not exist yet.
     */
    private fun initOriginalImg(originUrl: String) {
        if (fileType == FileType.Template.ordinal) {
            mPendingTemplateReferenceUrl = originUrl
            mEditToolsManager?.setTemplateReferenceUrl(originUrl)
        }
    }

    /**
     * Copy files are reported as Template when a saved work is announced.
     */
    private fun resolveMineWorkTypeName(): String {
        return if (FileType.entries.getOrNull(fileType) == FileType.Copy) {
            FileType.Template.name
        } else {
            resolveFileTypeName()
        }
    }

    /**
     * An ordinal outside FileType falls back to the last entry's name; for example, fileType 99
     * gives FileType.entries.last().name.
     */
    private fun resolveFileTypeName(): String {
        return FileType.entries.getOrNull(fileType)?.name ?: FileType.entries.last().name
    }

    /**
     * The colour is applied on every call. The paint type is pushed only when it differs from the
     * last one applied.
     */
    private fun updateEditToolsType(
        selectType: PaintMode,
        color: Int,
    ) {
        mBinding.pixelManagerLayout.changeColorSelect(color)
        if (selectToolsType != selectType) {
            mBinding.pixelManagerLayout.changePaintType(selectType)
            selectToolsType = selectType
        }
    }

    /**
     * Tablet layouts may rotate with the sensor; all other devices are locked to portrait.
     */
    private fun updateScreenOrientationByDevice() {
        requestedOrientation = if (TemplateConfig.isTabletLayout(this)) {
            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun notifyMineWorkSavedIfNeeded() {
        if (!mHasSavedWork || mHasNotifiedSavedWork) return
        mHasNotifiedSavedWork = true
        MineInteractionRepository.onMineWorkSaved(
            resolveMineWorkTypeName(),
            businessType.name
        )
    }

    private fun refreshRecommendAdapterListForColorCard() {
        val runtimeData = mPixelRuntimeData ?: return
        val colors = runtimeData.curOriginalBitmapParseDataMap.values.sortedWith(QuickColoringComparator())
            .map { BeanColor(colorInt = it.curShowColor) }
        if (colors.isEmpty()) return
    }

    /**
     * Not null while a collapse or expand animation is running. Both directions return early while
     * it is set, so two animations never overlap.
     */
    private var mObjectAnim: ValueAnimator? = null
    private var mHideJumpPaintRunnable: Runnable? = null

    // 记录View的宽度
    private var mJumpPaintWidth = 0F

    private var mJumpPaintShow = true

    /**
     * Tapping the tab while it is expanded saves with status 1 and then opens the preview with
     * drawing skipped; tapping it while collapsed expands it. The icon toggles the tab, first
     * cancelling the pending auto-hide so it cannot fire after a manual collapse.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.pixelEditJumpPaintTv -> {
                if (mJumpPaintShow) {
                    //需要保存展示预览
                    viewModelPixel.cancelLoadTimeInfo()
                    savePaintProgress(1, true) {
                        if (backType == 1) {
                            imageToSave = true
                        }
                        controlPreviewFragment(true, true)
                    }
                } else {
                    showJumpPaintTv()
                }
            }

            R.id.pixelEditJumpPaintIcon -> {
                if (mJumpPaintShow) {
                    removeJumpPaintCallback()
                    hideJumpPaintTv()
                } else {
                    showJumpPaintTv()
                }
            }

            else -> {

            }
        }
    }

    /**
     * Shrinks the tab from its current width to 5 dp over 300 ms. factor falls from 1 to 0 and
     * drives scaleX, while the icon turns from 0 to 180 degrees. Example: width 300 and end width
     * 15 give, at progress 157.5, factor 0.5, scaleX 0.5 and rotation 90. The zero check avoids
     * dividing by zero when both widths are equal.
     */
    private fun hideJumpPaintTv() {
        if (!mJumpPaintShow || mObjectAnim != null) return
        mObjectAnim?.apply {
            cancel()
            mObjectAnim = null
        }
        mJumpPaintWidth = mBinding.pixelEditJumpPaintTv.width.toFloat()
        val endW = dpToPx(5f)
        mObjectAnim = ValueAnimator.ofFloat(mJumpPaintWidth, endW).apply {
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                val factor = (mJumpPaintWidth - endW).let {
                    if (it == 0f) {
                        0f
                    } else {
                        (progress - endW) / it
                    }
                }
                mBinding.pixelEditJumpPaintTv.apply {
                    val tempParams = layoutParams
                    tempParams.width = progress.toInt()
                    layoutParams = tempParams
                }
                mBinding.pixelEditJumpPaintTv.scaleX = (factor).coerceIn(0f, 1f)
                mBinding.pixelEditJumpPaintIcon.rotation = 180f * (1 - factor)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                // Snaps the width, scale and rotation to their end values so that rounding in the
                // last frame does not leave a partial state.
                override fun onAnimationEnd(animation: Animator) {
                    mBinding.pixelEditJumpPaintTv.apply {
                        val tempParams = layoutParams
                        tempParams.width = endW.toInt()
                        layoutParams = tempParams
                    }
                    mBinding.pixelEditJumpPaintTv.scaleX = 0F
                    mBinding.pixelEditJumpPaintIcon.rotation = 180F
                    mJumpPaintShow = false
                    mObjectAnim = null
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            duration = 300
            start()
        }
    }

    /**
     * Reverse of hideJumpPaintTv. factor is (full minus progress) divided by (full minus 5 dp),
     * falling from 1 to 0, so scaleX grows to 1 and the icon turns back to 0. Nothing happens if
     * the full width was never recorded.
     */
    private fun showJumpPaintTv() {
        if (mJumpPaintShow || mObjectAnim != null) return
        mObjectAnim?.apply {
            cancel()
            mObjectAnim = null
        }
        val startW = dpToPx(5f)
        if (mJumpPaintWidth == 0f) return
        mObjectAnim = ValueAnimator.ofFloat(startW, mJumpPaintWidth).apply {
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                val factor = ((mJumpPaintWidth - startW).let {
                    if (it == 0f) {
                        0f
                    } else {
                        (mJumpPaintWidth - progress) / it
                    }
                })
                mBinding.pixelEditJumpPaintTv.apply {
                    val tempParams = layoutParams
                    tempParams.width = progress.toInt()
                    layoutParams = tempParams
                }
                mBinding.pixelEditJumpPaintTv.scaleX = (1 - factor).coerceIn(0f, 1f)
                mBinding.pixelEditJumpPaintIcon.rotation = 180f * (factor)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    mBinding.pixelEditJumpPaintTv.apply {
                        val tempParams = layoutParams
                        tempParams.width = mJumpPaintWidth.toInt()
                        layoutParams = tempParams
                    }
                    mBinding.pixelEditJumpPaintTv.scaleX = 1F
                    mBinding.pixelEditJumpPaintIcon.rotation = 0F
                    // Expanding schedules the 3 s auto-collapse again.
                    startShowOrHideJumpPaint()
                    mJumpPaintShow = true
                    mObjectAnim = null
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            duration = 300
            start()
        }
    }

    /**
     * Posts mHideJumpPaintRunnable, which initView sets only for "model" sessions.
     */
    private fun startShowOrHideJumpPaint() {
        mBinding.pixelEditJumpPaintLayout.postDelayed(mHideJumpPaintRunnable, 3000)
    }

    private fun removeJumpPaintCallback() {
        mBinding.pixelEditJumpPaintLayout.removeCallbacks(mHideJumpPaintRunnable)
    }

    /**
     * The bounds update is posted so it runs after the new configuration has been laid out and the
     * tools can be measured.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mEditToolsManager?.onConfigurationChanged(newConfig)
        mBinding.pixelManagerLayout.post {
            applyPixelManagerOrientationBounds(newConfig.orientation)
        }
    }
}
