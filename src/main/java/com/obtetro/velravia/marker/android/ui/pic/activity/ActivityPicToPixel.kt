/*
 * Turns a cropped photo into a pixel-art bitmap and lets the user tune it before saving. The image
 * path from the intent is decoded on the IO dispatcher, scaled so its long side is 400 px, and
 * snapped to the colours of one colour card. It is then rescaled to the chosen canvas size and,
 * depending on the current flags, mapped to the card again and cleared of rare colours. The result
 * is shown in an orientation-specific content holder whose colour list comes from counting pixels
 * per colour. Overlay panels change the canvas size, mode, merging, effects or single colours, and
 * toolbar taps are ignored while a panel is open. Finishing or editing hands the preview bitmap to
 * ViewModelPixel, saves progress, and then shows a preview or opens the editor.
 */
package com.obtetro.velravia.marker.android.ui.pic.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.module.tools.model_base.tools.ColorUtils2
import com.base.module.tools.model_base.tools.DebugLog
import com.base.module.tools.model_base.tools.setVisibleNullable
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityPixelEdit
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.bean.BeanPicColorInfo
import com.obtetro.velravia.marker.android.bean.ColorInfo
import com.obtetro.velravia.marker.android.bean.PixelEditArgs
import com.obtetro.velravia.marker.android.databinding.ActivityPicToPixelBinding
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.fragment.PreviewFragment
import com.obtetro.velravia.marker.android.ui.pic.adapter.PicColorListAdapter
import com.obtetro.velravia.marker.android.ui.pic.manager.WrapContentLinearLayoutManager
import com.obtetro.velravia.marker.android.ui.pic.view.ColorCanvasSizeView
import com.obtetro.velravia.marker.android.ui.pic.view.ColorChangeView
import com.obtetro.velravia.marker.android.ui.pic.view.ColorEffectView
import com.obtetro.velravia.marker.android.ui.pic.view.ColorModeView
import com.obtetro.velravia.marker.android.ui.pic.view.ColorOptimizationView
import com.obtetro.velravia.marker.android.ui.pic.view.ColorPicCardView
import com.obtetro.velravia.marker.android.ui.pic.view.LandContentView
import com.obtetro.velravia.marker.android.ui.pic.view.NormalContentView
import com.obtetro.velravia.marker.android.ui.pic.view.PicItemViewHolder
import com.obtetro.velravia.marker.android.viewModel.ViewModelPixel
import com.obtetro.velravia.marker.pixelpaint.bean.BeanColorCard
import com.obtetro.velravia.marker.pixelpaint.bean.PixelColorShowTag
import com.obtetro.velravia.marker.pixelpaint.extends_.parseColorOrDefault
import com.obtetro.velravia.marker.pixelpaint.tools.BitmapUtils
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.FileType
import com.obtetro.velravia.marker.pixelpaint.tools.PixelColorV2Config
import interaction.MineInteractionRepository
import app.profile.ProfileStore
import java.io.File
import java.io.FileInputStream
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 描述 : 图片转像素
 **/
class ActivityPicToPixel : BaseActivity<ActivityPicToPixelBinding>(), View.OnClickListener {
    /**
     * Created once by addFragment and kept; later calls only refresh it.
     */
    private var previewPixelFragment: PreviewFragment? = null
    /**
     * Replaced each time switchContentView builds a holder for a new orientation; holders are
     * never reused across rotations.
     */
    private var mCurrentContentView: PicItemViewHolder? = null
    /**
     * Throws rather than returning null, so code on coroutines that reads it assumes
     * switchContentView has already run in initView.
     */
    internal val mContentView: PicItemViewHolder
        get() = mCurrentContentView ?: throw IllegalStateException("Pic content view is not initialized")
    /**
     * Copy of the preview taken when the first effect filter is applied. Each later filter starts
     * from this copy, so filters replace one another instead of stacking; it is recycled and
     * cleared on confirm or cancel.
     */
    private var mTempBitmap: Bitmap? = null
    /**
     * The decoded photo scaled to mMaxSize and snapped to the card. Every canvas-size change
     * rescales from this bitmap, never from the previous size bitmap, so shrinking and regrowing
     * loses no detail beyond this stage.
     */
    private var initBitmap: Bitmap? = null
    /**
     * Result of the last canvas-size build; reset and orientation rebuilds fall back to it.
     */
    internal var mSizeBitmap: Bitmap? = null

    /**
     * Dithering, anti-aliasing and bitmap filtering are off, so scaling samples the nearest source
     * pixel and adds no blended colours that would grow the colour list.
     */
    private val mBitmapPaint = Paint().apply {
        isDither = false
        isAntiAlias = false
        isFilterBitmap = false
    }
    internal val viewModelPixel: ViewModelPixel by viewModels()
    /**
     * Shared by createInitBitmap and createSizeBitmap; each resets it before use.
     */
    private val mBitmapMatrix = Matrix()
    /**
     * Size of the last built bitmap, kept so a rotation can reapply the preview ratio without
     * rebuilding.
     */
    private var mBitmapWidth: Int = 0
    private var mBitmapHeight: Int = 0
    /**
     * Starts at 0, which is neither value resolveOrientation returns, so the first
     * switchContentView call always builds a holder.
     */
    private var mCurrentOrientation = 0
    /**
     * Whether the colour list is expanded; the list-control button flips it.
     */
    private var mRecyclerStatus = true
    /**
     * The setter only refreshes the label and the list expansion. The bitmap picks up the new
     * value at the next changeCanvasSize or effect refresh.
     */
    private var mIsShowColorMerge: Boolean = false
        set(value) {
            field = value
            changeShowColorMerge()
        }

    /**
     * 0 is colour-card mode: the label shows color_card_mode and bitmapToNewBitmap maps pixels to
     * the card. Any other value is free mode.
     */
    private var mColorModeStyle: Int = 0
        set(value) {
            field = value
            changeColorModeStyle()
        }

    /**
     * Built on the IO dispatcher by createColorCardList. While it is null, the card-mapping
     * functions return their input unchanged and the colour list lists raw colours.
     */
    private var mBeanColorCard: BeanColorCard? = null
    /**
     * Length in pixels of the long side of the generated bitmap; the size panel changes it.
     */
    internal var mCanvasSize = 52
    private val mMaxSize = 400
    /**
     * Filled from the PHOTO extra that start puts in the intent.
     */
    private val mImagePath by lazy { intent.getStringExtra(PHOTO) }
    /**
     * Generated once per activity instance, so finish and edit both save under the same id.
     */
    private val uuid: String = UUID.randomUUID().toString()
    /**
     * A concurrent map, because card lookups run on IO and Default dispatcher threads:
     * createSizeBitmap runs on IO and refreshColorFilter runs on Default.
     */
    private val mColorCardMatchCacheMap = ConcurrentHashMap<Int, Int>()

    private val mColorItemAdapter: PicColorListAdapter by lazy {
        PicColorListAdapter().apply {
            // On confirm, ColorChangeView hands back the row's replacement from before this edit.
            // If there was one, the preview colour is swapped from that earlier replacement to the
            // new one. Otherwise it is swapped from the original colour, because the original no
            // longer appears in the preview once a replacement has been applied.
            mColorChangeListener = {
                showColorChangeView(it) { isShow, newColorInfo ->
                    if (isShow) {
                        if (newColorInfo != null) {
                            mContentView.previewImageView.replaceColor(newColorInfo, it.changeColorInfo)
                        } else {
                            mContentView.previewImageView.replaceColor(it.originColorInfo, it.changeColorInfo)
                        }
                        updateItemData(it)
                    }
                }
            }
            // Undoes a replacement by mapping the current replacement back to the original, then
            // clears the field so the row shows the original again.
            mColorReturnListener = {
                mContentView.previewImageView.replaceColor(it.changeColorInfo, it.originColorInfo)
                it.changeColorInfo = null
                updateItemData(it)
            }
        }
    }

    /**
     * Rows handed to the adapter; calculateSizeChangeNum rebuilds this list in place.
     */
    private val mBeanColorInfoList = ArrayList<BeanPicColorInfo>()

    /**
     * Raised by each filter request, confirm and cancel. A running refreshColorFilter keeps its
     * result only if no newer raise happened while it worked.
     */
    private var mColorFilterVersion = 0

    /**
     * The editor's result is only logged; nothing else reads it.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            DebugLog.logDebug("continueBackId", it.data?.getStringExtra("continueUUid").toString())
        }

    /**
     * Passed as a string both to createImageToPixel and to the editor arguments.
     */
    private var colorsCount = "48"

    override fun initViewBinding(): ActivityPicToPixelBinding {
        return ActivityPicToPixelBinding.inflate(layoutInflater)
    }

    /**
     * The first build uses first = true, so no saved state is restored and no recount starts here;
     * initData does both.
     */
    override fun initView() {
        val orientation = resolveOrientation(resources.configuration.orientation)
        switchContentView(orientation, null, true)
        // The loading layout's id has no branch in onClick, so a tap on it does nothing.
        mBinding.clInitLoadingLayout.setOnClickListener(this)
    }

    override fun initData() {
        // A missing path shows a toast and finishes at once; nothing is decoded.
        if (mImagePath == null) {
            Toast.makeText(
                this,
                "裁剪图片失败，请重试",
                Toast.LENGTH_LONG
            ).show()
            finish()
            return
        }

        // These assignments run the setters, so the mode and merge labels are shown before the
        // bitmap exists.
        mColorModeStyle = 0
        mIsShowColorMerge = true

        // The card list must exist first, because createInitBitmap snaps to card colours and would
        // return the photo unchanged if mBeanColorCard were still null.
        lifecycleScope.launch(Dispatchers.IO) {
            createColorCardList()
            // If decodeStream returns null, initBitmap stays null, createSizeBitmap returns early
            // and no preview is set, but the loading layout is still hidden.
            mImagePath?.let { imagePath ->
                FileInputStream(File(imagePath)).use { bis ->
                    BitmapFactory.decodeStream(bis)
                }?.let { bitmap ->
                    initBitmap = createInitBitmap(bitmap)
                }
            }

            createSizeBitmap(mCanvasSize)

            withContext(Dispatchers.Main) {
                mSizeBitmap?.let {
                    mContentView.previewImageView.setImage(it, BusinessType.velravia)
                }
            }

            // Reads the bitmap back from the preview after setImage, so the counts describe
            // exactly what is shown.
            calculateSizeChangeNum(mContentView.previewImageView.originBitmap)

            withContext(Dispatchers.Main) {
                //隐藏
                mBinding.clInitLoadingLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Every branch except the title checks judgeFameLayoutStatus first, so while an overlay panel
     * is open the toolbar buttons do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvPicToPixelTitle -> {
                finish()
            }

            R.id.clPicToPixelSizeRootLayout -> {
                if (judgeFameLayoutStatus()) {
                    return
                }
                showChangeCanvasSizeView()
            }

            R.id.clPicToPixelColorModeLayout -> {
                if (judgeFameLayoutStatus()) {
                    return
                }
                showColorModeView()
            }

            R.id.clPicToPixelDitherOptimizationLayout -> {
                if (judgeFameLayoutStatus()) {
                    return
                }
                showColorOptimizationView()
            }

            R.id.clEffectAdjustContentLayout -> {
                if (judgeFameLayoutStatus()) {
                    return
                }
                showEffectAdjustmentView()
            }

            R.id.tvPicToPixelColorListControl -> {
                if (judgeFameLayoutStatus()) {
                    return
                }
                // Flips the flag and pushes it to the holder together with the merge flag.
                mRecyclerStatus = !mRecyclerStatus
                changeRecyclerStatus()
            }

            R.id.tvPicToPixelColorReset -> {
                //重置
                if (judgeFameLayoutStatus()) {
                    return
                }
                changePicToPixelColorReset()
            }

            R.id.tvPicToPixelEdit -> {
                //开始编辑此图稿，进入编辑界面
                if (judgeFameLayoutStatus()) {
                    return
                }
                startPicToPixelEdit()
            }

            R.id.tvPicToPixelFinish -> {
                //完成
                if (judgeFameLayoutStatus()) {
                    return
                }
                startPreviewFragment()
            }
        }
    }

    /**
     * Runs on Main. createImageToPixel receives the displayed bitmap, so colour replacements and
     * confirmed effects are part of what gets saved.
     */
    private fun startPreviewFragment() {
        lifecycleScope.launch(Dispatchers.Main) {
            dialogLoading.show()
            val bitmap = mContentView.previewImageView.originBitmap
            // With no preview bitmap there is nothing to save, so the dialog closes and nothing
            // else happens.
            if (bitmap == null) {
                dialogLoading.dismiss()
                return@launch
            }
            viewModelPixel.createImageToPixel(
                bitmap,
                uuid,
                "velravia",
                false,
                false,
                true,
                colorsCount
            )
            // Set before saveProgress runs.
            viewModelPixel.mPixelRuntimeData?.startUpdatePaint = true
            // If saving fails or no game tool exists, the dialog simply closes without a message.
            if (viewModelPixel.mPixelGameTool?.saveProgress() == true) {
                // Uploads the saved work, then shows the preview and tells the album (or toasts the failure).
                withContext(Dispatchers.IO) {
                    pixelUploadCoroutine()
                }
            }
            dialogLoading.dismiss()
        }
    }

    /**
     * Unlike the finish path, a missing preview bitmap skips createImageToPixel but still attempts
     * saveProgress.
     */
    private fun startPicToPixelEdit() {
        lifecycleScope.launch(Dispatchers.Main) {
            dialogLoading.show()
            mContentView.previewImageView.originBitmap?.let { bitmap ->
                viewModelPixel.createImageToPixel(
                    bitmap,
                    uuid,
                    "velravia",
                    false,
                    false,
                    true,
                    colorsCount
                )
            }
            viewModelPixel.mPixelRuntimeData?.startUpdatePaint = true
            // A failed or missing save shows a toast and leaves the user on this screen.
            if (viewModelPixel.mPixelGameTool?.saveProgress() != true) {
                dialogLoading.dismiss()
                showToast(getString(R.string.public_save_failed_please_try))
                return@launch
            }
            // The album is notified before the upload starts. The Boolean from
            // UploadFileCoroutine.run decides whether the editor opens.
            val result = withContext(Dispatchers.IO) {
                //保存成功
                notifyMineAlbumWorkSaved()
                UploadFileCoroutine(this@ActivityPicToPixel).run()
            }
            dialogLoading.dismiss()
            // On success the editor gets the saved uuid and size (0 when runtime data is missing),
            // and this activity finishes.
            if (result) {
                ActivityPixelEdit.launch(
                    launcher,
                    this@ActivityPicToPixel,
                    PixelEditArgs(
                        type = FileType.Album.ordinal,
                        uuid = viewModelPixel.mPixelRuntimeData?.uuid,
                        width = viewModelPixel.mPixelRuntimeData?.width ?: 0,
                        height = viewModelPixel.mPixelRuntimeData?.height ?: 0,
                        businessType = BusinessType.velravia,
                        source = "home",
                        colorsCount = colorsCount,
                    )
                )
                finish()
            } else {
                showToast(getString(R.string.public_save_failed_please_try))
            }
        }
    }

    /**
     * Only a change between landscape and portrait rebuilds the holder, and the old holder's view
     * state is carried over.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = resolveOrientation(newConfig.orientation)
        if (orientation == mCurrentOrientation) {
            return
        }
        switchContentView(orientation, mCurrentContentView?.saveState(), false)
    }

    /**
     * True when either overlay container has any child, that is, when a panel is open.
     */
    private fun judgeFameLayoutStatus(): Boolean {
        if (mBinding.fmPicToPixelLayout.childCount == 0 && mBinding.fmPicToPixelColorListLayout.childCount == 0) {
            return false
        }
        return true
    }

    /**
     * Anything that is not landscape, including undefined, is treated as portrait, so only two
     * holder types exist.
     */
    private fun resolveOrientation(configurationOrientation: Int): Int {
        return if (configurationOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            Configuration.ORIENTATION_LANDSCAPE
        } else {
            Configuration.ORIENTATION_PORTRAIT
        }
    }

    private fun createContentView(orientation: Int): PicItemViewHolder {
        return if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LandContentView()
        } else {
            NormalContentView()
        }
    }

    /**
     * Skips the rebuild when the holder already matches the orientation.
     */
    private fun switchContentView(orientation: Int, savedState: SparseArray<Parcelable>?, first: Boolean) {
        if (mCurrentOrientation == orientation && mCurrentContentView != null) {
            return
        }
        // Taken before the holder is replaced, so whatever the old preview showed (replacements,
        // effects) is carried into the new one.
        val oldSizeBitmap = mCurrentContentView?.previewImageView?.originBitmap
        val contentView = createContentView(orientation)
        mCurrentContentView = contentView
        // If inflation returns null, the new holder is already stored but nothing is attached and
        // mCurrentOrientation keeps its old value.
        val rootView = contentView.inflateRootView(this) ?: return
        mBinding.fmPicToPixelContentLayout.removeAllViews()
        mBinding.fmPicToPixelContentLayout.addView(rootView, FrameLayout.LayoutParams(-1, -1))
        // Recorded only after the new root is attached.
        mCurrentOrientation = orientation

        mCurrentContentView?.setClickListener(this)
        // The same adapter is bound again so the rows survive the rotation. A new layout manager
        // is created because a LayoutManager can be attached to only one RecyclerView.
        initColorListRecyclerView()

        refreshContentViewData(oldSizeBitmap)

        // On rotation the old view state is restored and colours are recounted with
        // modifyColorList = false, so existing rows and their replacements are kept.
        if (!first) {
            mCurrentContentView?.restoreState(savedState)
            lifecycleScope.launch(Dispatchers.Default) {
                calculateSizeChangeNum(mContentView.previewImageView.originBitmap, false)
            }
            // The same rule as createSizeBitmap: the ratio is set only for bitmaps wider than
            // tall.
            if (mBitmapWidth > 0 && mBitmapHeight > 0 && mBitmapWidth > mBitmapHeight) {
                mContentView.setPreviewRatio(mBitmapWidth, mBitmapHeight)
            }
        }
    }

    /**
     * A new holder starts blank, so this pushes the size label, mode and merge labels, the
     * expansion state and the image into it. It falls back to mSizeBitmap when no old preview
     * existed.
     */
    private fun refreshContentViewData(previewBitmap: Bitmap?) {
        mCurrentContentView?.setNameText(mCanvasSize.toString())
        changeColorModeStyle()
        changeShowColorMerge()
        changeRecyclerStatus()

        val bitmap = previewBitmap ?: mSizeBitmap
        // A recycled bitmap can no longer be drawn, so it is skipped.
        if (bitmap != null && !bitmap.isRecycled) {
            mCurrentContentView?.previewImageView?.setImage(bitmap, BusinessType.velravia)
        }
    }

    private fun initColorListRecyclerView() {
        val classicColorListManager = WrapContentLinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mCurrentContentView?.bindRecycler(mColorItemAdapter, classicColorListManager)
    }

    private fun changeRecyclerStatus() {
        mCurrentContentView?.setExpanded(mRecyclerStatus, mIsShowColorMerge)
    }

    /**
     * Puts mSizeBitmap back in the preview and recounts with a cleared list. Effect results never
     * write mSizeBitmap, so they are dropped too.
     */
    private fun changePicToPixelColorReset() {
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                mSizeBitmap?.let {
                    mContentView.previewImageView.setImage(it, BusinessType.velravia)
                }
            }

            calculateSizeChangeNum(mContentView.previewImageView.originBitmap)
        }
    }

    /**
     * Changes only the label and the list expansion; the bitmap is not rebuilt here.
     */
    private fun changeShowColorMerge() {
        mCurrentContentView?.setRatioText(
            if (mIsShowColorMerge) {
                getString(R.string.color_optimization_merge)
            } else {
                getString(R.string.color_optimization_origin)
            },
        )

        mCurrentContentView?.setExpanded(mRecyclerStatus, mIsShowColorMerge)
    }

    private fun changeColorModeStyle() {
        mCurrentContentView?.setOriginColorText(
            if (mColorModeStyle == 0) {
                getString(R.string.color_card_mode)
            } else {
                getString(R.string.color_card_mode_free)
            },
        )
    }

    /**
     * Acts as a toggle: if a panel is already open, it is removed and nothing new opens.
     */
    private fun showChangeCanvasSizeView() {
        mCurrentContentView?.setContentAlpha(1f)
        if (mBinding.fmPicToPixelLayout.childCount != 0) {
            mBinding.fmPicToPixelLayout.removeAllViews()
            mBinding.fmPicToPixelLayout.visibility = View.GONE
            return
        }

        val colorCanvasSizeView = ColorCanvasSizeView(this)
        val layoutParams = FrameLayout.LayoutParams(-1, -1)
        mBinding.fmPicToPixelLayout.addView(
            colorCanvasSizeView, layoutParams
        )
        mBinding.fmPicToPixelLayout.visibility = View.VISIBLE
        colorCanvasSizeView.bindData(mCanvasSize, ProfileStore.level)
        colorCanvasSizeView.show()

        // A null value means cancel. Otherwise the new size is stored before the hide animation
        // finishes, so changeCanvasSize sees it when the end callback passes true.
        colorCanvasSizeView.setStartHideAnimFun { bean, endEdARfunction ->
            if (bean == null) {
                endEdARfunction()
            } else {
                mCanvasSize = bean
                endEdARfunction()
            }
        }
        colorCanvasSizeView.setEndRemoveViewFun {
            mBinding.fmPicToPixelLayout.removeAllViews()
            mBinding.fmPicToPixelLayout.visibility = View.GONE
            if (it) {
                //通知修改画布尺寸
                changeCanvasSize()
            }
        }
    }

    /**
     * The chosen mode only updates mColorModeStyle and its label. No rebuild is started here; the
     * mode takes effect at the next changeCanvasSize or effect refresh.
     */
    private fun showColorModeView() {
        mCurrentContentView?.setContentAlpha(1f)
        if (mBinding.fmPicToPixelLayout.childCount != 0) {
            mBinding.fmPicToPixelLayout.removeAllViews()
            mBinding.fmPicToPixelLayout.visibility = View.GONE
            return
        }

        val colorModeView = ColorModeView(this)
        val layoutParams = FrameLayout.LayoutParams(-1, -1)
        mBinding.fmPicToPixelLayout.addView(
            colorModeView, layoutParams
        )
        mBinding.fmPicToPixelLayout.visibility = View.VISIBLE
        colorModeView.show()

        colorModeView.setStartHideAnimFun { bean, endEdARfunction ->
            if (bean == null) {
                endEdARfunction()
            } else {
                mColorModeStyle = bean
                endEdARfunction()
            }
        }
        colorModeView.setEndRemoveViewFun {
            mBinding.fmPicToPixelLayout.removeAllViews()
            mBinding.fmPicToPixelLayout.visibility = View.GONE
        }
    }

    /**
     * The panel opens with the current merge flag checked. A confirmed value goes through the
     * setter, and the end callback rebuilds the canvas when it passes true.
     */
    private fun showColorOptimizationView() {
        mCurrentContentView?.setContentAlpha(1f)
        if (mBinding.fmPicToPixelLayout.childCount != 0) {
            mBinding.fmPicToPixelLayout.removeAllViews()
            mBinding.fmPicToPixelLayout.visibility = View.GONE
            return
        }

        val colorOptimizationView = ColorOptimizationView(this)
        val layoutParams = FrameLayout.LayoutParams(-1, -1)
        mBinding.fmPicToPixelLayout.addView(
            colorOptimizationView, layoutParams
        )
        mBinding.fmPicToPixelLayout.visibility = View.VISIBLE

        colorOptimizationView.setMergeChecked(mIsShowColorMerge)

        colorOptimizationView.setStartHideAnimFun { bean, endEdARfunction ->
            if (bean == null) {
                endEdARfunction()
            } else {
                mIsShowColorMerge = bean
                endEdARfunction()
            }
        }
        colorOptimizationView.setEndRemoveViewFun {
            mBinding.fmPicToPixelLayout.removeAllViews()
            mBinding.fmPicToPixelLayout.visibility = View.GONE
            if (it) {
                //通知修改画布
                changeCanvasSize()
            }
        }
    }

    /**
     * The content is dimmed to 0.3 while the panel is open and restored to 1 when it is removed.
     */
    private fun showEffectAdjustmentView() {
        mCurrentContentView?.setContentAlpha(1f)
        if (mBinding.fmPicToPixelLayout.childCount != 0) {
            mBinding.fmPicToPixelLayout.removeAllViews()
            mBinding.fmPicToPixelLayout.visibility = View.GONE
            return
        }

        val colorEffectView = ColorEffectView(this)
        val layoutParams = FrameLayout.LayoutParams(-1, -1)
        mBinding.fmPicToPixelLayout.addView(
            colorEffectView, layoutParams
        )
        mBinding.fmPicToPixelLayout.visibility = View.VISIBLE
        colorEffectView.show()

        mCurrentContentView?.setContentAlpha(0.3f)

        // Each effect change starts a refreshColorFilter; a null filter is ignored.
        colorEffectView.setMEffectListener { cif ->
            if (cif != null) {
                refreshColorFilter(cif)
            }
        }

        // A null value cancels: the preview returns to the copy taken before the first filter.
        // Anything else keeps the filtered preview and recounts its colours.
        colorEffectView.setStartHideAnimFun { b, endEdARfunction ->
            if (b == null) {
                clearCurColorFilter()
                endEdARfunction()
            } else {
                updateCurBitmap()
                endEdARfunction()
            }
        }
        colorEffectView.setEndRemoveViewFun {
            mCurrentContentView?.setContentAlpha(1f)
            mBinding.fmPicToPixelLayout.removeAllViews()
            mBinding.fmPicToPixelLayout.visibility = View.GONE
        }
    }

    /**
     * Opens the single-colour editor for one list row.
     */
    private fun showColorChangeView(
        info: BeanPicColorInfo,
        endEnd: (Boolean, ColorInfo?) -> Unit
    ) {
        mCurrentContentView?.setContentAlpha(1f)
        if (mBinding.fmPicToPixelLayout.childCount != 0) {
            mBinding.fmPicToPixelLayout.removeAllViews()
            mBinding.fmPicToPixelLayout.visibility = View.GONE
            return
        }

        val colorChangeView = ColorChangeView(this)
        val layoutParams = FrameLayout.LayoutParams(-1, -1)
        mBinding.fmPicToPixelLayout.addView(
            colorChangeView, layoutParams
        )
        mBinding.fmPicToPixelLayout.visibility = View.VISIBLE

        // A snapshot of the row's replacement, so cancel can restore it and confirm can tell the
        // caller what the preview currently shows.
        val changeBeforeData = info.changeColorInfo

        colorChangeView.bindInfo(info)

        // The card picker opens in the second overlay container, so both panels can be open at
        // once; after a pick, the row is bound again to show the new colour.
        colorChangeView.setShowColorListView { color ->
            showColorPicCardView(color) {
                if (it) {
                    colorChangeView.bindInfo(info)
                }
            }
        }

        // Cancel restores the snapshot. Confirm reports true with the snapshot, which the adapter
        // listener uses as the colour to replace.
        colorChangeView.setStartHideAnimFun { bean, endEdARfunction ->
            if (bean == null) {
                info.changeColorInfo = changeBeforeData
                endEdARfunction()
            } else {
                endEnd.invoke(true, changeBeforeData)
                endEdARfunction()
            }
        }

        colorChangeView.setEndRemoveViewFun {
            mBinding.fmPicToPixelLayout.removeAllViews()
            mBinding.fmPicToPixelLayout.visibility = View.GONE
        }
    }

    /**
     * Picks the card whose cardId is "1000", or else the first card; first() throws
     * NoSuchElementException when the query returns no cards.
     */
    private fun createColorCardList() {
        val allPixelColorList = PixelColorV2Config.queryAllPixelColorList()
        val classPixelCard = allPixelColorList.firstOrNull { it.cardId == "1000" }
            ?: allPixelColorList.first()

        val colorShowTags = ArrayList<PixelColorShowTag>().apply {
            classPixelCard.colors.forEach {
                add(
                    PixelColorShowTag(
                        it.tag, it.color, "#${it.color}".parseColorOrDefault(), true
                    )
                )
            }
        }
        mBeanColorCard = BeanColorCard(
            name = classPixelCard.name, cardId = classPixelCard.cardId, sequence = classPixelCard.sequence, mColorCard = colorShowTags
        )
        //颜色卡片变化后，旧的颜色替换缓存不再保留。
        mColorCardMatchCacheMap.clear()
    }

    /**
     * Example: a 1200×800 photo with mMaxSize 400 gives 400×266 at scale 0.3333 (800/1200×400 =
     * 266.67, truncated). The scaled copy is then snapped to the card, but the decoded source
     * bitmap is not recycled here.
     */
    private fun createInitBitmap(bitmap: Bitmap): Bitmap {
        val createSizeBitmapSize = calculateCreateSizeBitmapSize(bitmap, mMaxSize)
        val width = createSizeBitmapSize.first
        val height = createSizeBitmapSize.second
        val scaleSize = createSizeBitmapSize.third
        val newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(newBitmap)
        mBitmapMatrix.reset()
        //缩放一次，
        mBitmapMatrix.postScale(scaleSize, scaleSize)
        canvas.drawBitmap(bitmap, mBitmapMatrix, mBitmapPaint)
        return changeBitmapToColorCardBitmap(newBitmap)
    }

    /**
     * Suspends only to set the preview ratio on Main. It rescales initBitmap to the canvas size,
     * then applies the current mode and merge flags. Example: 400×266 at size 52 gives 52×34.
     */
    private suspend fun createSizeBitmap(canvasSize: Int) {
        val inputBitmap = initBitmap ?: return
        val createSizeBitmapSize = calculateCreateSizeBitmapSize(inputBitmap, canvasSize)
        val width = createSizeBitmapSize.first
        val height = createSizeBitmapSize.second
        val scaleSize = createSizeBitmapSize.third
        // Both sizes are 0 only when the source has a zero side; in that case the old mSizeBitmap
        // is kept.
        if (width == 0 && height == 0) {
            return
        }
        // The previous result is recycled before the new one is built.
        mSizeBitmap?.recycle()
        mSizeBitmap = null
        mBitmapWidth = width
        mBitmapHeight = height
        if (width > height) {
            withContext(Dispatchers.Main) {
                mContentView.setPreviewRatio(width, height)
            }
        }
        val newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(newBitmap)
        mBitmapMatrix.reset()
        mBitmapMatrix.postScale(scaleSize, scaleSize)
        initBitmap?.let {
            canvas.drawBitmap(it, mBitmapMatrix, mBitmapPaint)
        }
        mSizeBitmap = bitmapToNewBitmap(newBitmap, mColorModeStyle == 0, mIsShowColorMerge)
    }

    /**
     * The long side becomes sizeValue, the short side is scaled and truncated, and the third value
     * is the matrix scale. Example: 600×900 at 52 gives height 52, width 34 (600/900×52 = 34.67)
     * and scale 52/900 ≈ 0.0578.
     */
    private fun calculateCreateSizeBitmapSize(bitmap: Bitmap, sizeValue: Int): Triple<Int, Int, Float> {
        val originWidth = bitmap.width
        val originHeight = bitmap.height
        if (originHeight == 0 || originWidth == 0) {
            return Triple(0, 0, 0f)
        }
        val width: Int
        val height: Int
        val size: Float
        if (originHeight == originWidth) {
            width = sizeValue
            height = sizeValue
            size = sizeValue.toFloat() / originWidth.toFloat()
        } else if (originWidth > originHeight) {
            width = sizeValue
            size = sizeValue.toFloat() / originWidth.toFloat()
            height = (originHeight.toFloat() / originWidth.toFloat() * sizeValue).toInt()
        } else {
            height = sizeValue
            size = sizeValue.toFloat() / originHeight.toFloat()
            width = (originWidth.toFloat() / originHeight.toFloat() * sizeValue).toInt()
        }
        return Triple(width, height, size)
    }

    /**
     * The input bitmap is recycled, so callers must pass a bitmap they no longer need. Card
     * mapping runs before merging, so merging works on card colours.
     */
    private fun bitmapToNewBitmap(bitmap: Bitmap, colorCardMode: Boolean, colorMerge: Boolean): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        var pixels = BitmapUtils.getPixels(bitmap)
        //改变模式（颜色卡片或自由模式）
        if (colorCardMode) {
            pixels = pixelsColorToColorCardColor(pixels)
        }
        //判断合并比率过低的颜色
        if (colorMerge) {
            pixels = pixelsMergeSmallColor(pixels)
        }

        bitmap.recycle()
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    /**
     * Recycles the input and returns a new bitmap only when a card exists; with no card, the same
     * unrecycled bitmap comes back.
     */
    private fun changeBitmapToColorCardBitmap(bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = BitmapUtils.getPixels(bitmap)
        val colorCardInts = mBeanColorCard?.mColorCard?.let { result ->
            ArrayList<Int>().apply {
                result.forEach {
                    it.colorInt?.let { cardColor -> add(cardColor) }
                }
            }
        } ?: return bitmap
        val finalColor = IntArray(width * height)

        for (i in pixels.indices) {
            val pixel = pixels[i]
            // Only exactly 0 is left as is; transparent pixels with non-zero colour bits are still
            // mapped.
            if (pixel == 0) {
                finalColor[i] = 0
            } else {
                finalColor[i] = findNearestColorCardColor(pixel, colorCardInts)
            }
        }

        bitmap.recycle()
        return Bitmap.createBitmap(finalColor, width, height, Bitmap.Config.ARGB_8888)
    }

    /**
     * The same mapping as changeBitmapToColorCardBitmap, but on a pixel array, so
     * bitmapToNewBitmap can chain it with merging.
     */
    private fun pixelsColorToColorCardColor(pixels: IntArray): IntArray {
        val colorCardInts = mBeanColorCard?.mColorCard?.let { result ->
            ArrayList<Int>().apply {
                result.forEach {
                    it.colorInt?.let { cardColor -> add(cardColor) }
                }
            }
        } ?: return pixels
        val finalColor = IntArray(pixels.size)
        for (i in pixels.indices) {
            val pixel = pixels[i]
            if (pixel == 0) {
                // 颜色卡片模式下，透明点不走颜色卡片逻辑，保持透明
                finalColor[i] = 0
            } else {
                finalColor[i] = findNearestColorCardColor(pixel, colorCardInts)
            }
        }
        return finalColor
    }

    /**
     * Counts opaque pixels per colour. Colours under 1% of that total are small. Example: with
     * 10,000 counted pixels, any colour with fewer than 100 pixels is small.
     */
    private fun pixelsMergeSmallColor(pixels: IntArray): IntArray {
        val colorCountMap = LinkedHashMap<Int, Int>()
        var availablePixelCount = 0
        for (pixel in pixels) {
            if (pixel == 0) {
                continue
            }
            availablePixelCount++
            colorCountMap[pixel] = (colorCountMap[pixel] ?: 0) + 1
        }
        // An image with only 0 pixels is returned unchanged.
        if (availablePixelCount == 0) {
            return pixels
        }

        val smallColorList = ArrayList<Map.Entry<Int, Int>>()
        val mainColorList = ArrayList<Int>()
        for (colorEntry in colorCountMap.entries) {
            val ratio = colorEntry.value.toFloat() / availablePixelCount.toFloat()
            if (ratio < COLOR_MERGE_SMALL_RATIO) {
                smallColorList.add(colorEntry)
            } else {
                mainColorList.add(colorEntry.key)
            }
        }

        // First round: each small colour maps to the nearest main colour whose
        // ColorUtils2.colorDistance is at most 13.
        val firstRoundMergeColorMap = LinkedHashMap<Int, Int>()
        for (colorEntry in smallColorList) {
            val smallColor = colorEntry.key
            var nearestColor = smallColor
            var nearestDistance = Double.MAX_VALUE
            for (mainColor in mainColorList) {
                if (smallColor == mainColor) {
                    continue
                }
                val distance = ColorUtils2.colorDistance(smallColor, mainColor)
                if (distance <= COLOR_MERGE_DISTANCE_THRESHOLD && nearestDistance > distance) {
                    nearestDistance = distance
                    nearestColor = mainColor
                }
            }
            // A small colour with no main colour within the threshold gets no entry and moves to
            // the second round.
            if (nearestColor != smallColor) {
                firstRoundMergeColorMap[smallColor] = nearestColor
            }
        }

        val remainSmallColorList = ArrayList<Map.Entry<Int, Int>>()
        for (colorEntry in smallColorList) {
            if (!firstRoundMergeColorMap.containsKey(colorEntry.key)) {
                remainSmallColorList.add(colorEntry)
            }
        }
        // Sorted by count, smallest first, so mergeRemainSmallColor compares each colour only with
        // more frequent ones.
        mergeRemainSmallColor(remainSmallColorList.sortedBy { it.value }, firstRoundMergeColorMap)

        // Chains are resolved to their end colour. The first-round map stays unchanged while they
        // are read.
        val finalMergeColorMap = LinkedHashMap<Int, Int>()
        for (mapEntry in firstRoundMergeColorMap.entries) {
            //多轮映射后找到最终颜色，避免连续合并只合成中间态。
            finalMergeColorMap[mapEntry.key] = findFinalMergeColor(mapEntry.key, firstRoundMergeColorMap)
        }

        val finalColor = IntArray(pixels.size)
        for (i in pixels.indices) {
            val pixel = pixels[i]
            if (pixel == 0) {
                // 透明点不参与小颜色合并
                finalColor[i] = 0
            } else {
                // Colours without an entry, including all main colours, stay as they are.
                finalColor[i] = finalMergeColorMap[pixel] ?: pixel
            }
        }
        return finalColor
    }

    /**
     * Second round among small colours that found no main colour. Each colour maps to the nearest
     * later colour with a strictly larger count, within the same threshold. Example: counts A=5,
     * B=20, C=60, all close together: A maps to whichever of B or C is nearer, and B maps to C.
     */
    private fun mergeRemainSmallColor(remainSmallColorList: List<Map.Entry<Int, Int>>, firstRoundMergeColorMap: MutableMap<Int, Int>) {
        // With fewer than two colours there is nothing to pair.
        if (remainSmallColorList.size < 2) {
            return
        }
        for (i in remainSmallColorList.indices) {
            val smallColorEntry = remainSmallColorList[i]
            val smallColor = smallColorEntry.key
            val smallCount = smallColorEntry.value
            var nearestColor = smallColor
            var nearestDistance = Double.MAX_VALUE
            for (j in i + 1 until remainSmallColorList.size) {
                val compareColorEntry = remainSmallColorList[j]
                val compareColor = compareColorEntry.key
                val compareCount = compareColorEntry.value
                if (smallColor == compareColor) {
                    continue
                }
                // Equal counts are skipped, so two equally rare colours never merge into each
                // other and the mappings always point toward larger counts.
                if (smallCount >= compareCount) {
                    continue
                }
                val distance = ColorUtils2.colorDistance(smallColor, compareColor)
                if (distance <= COLOR_MERGE_DISTANCE_THRESHOLD && nearestDistance > distance) {
                    nearestDistance = distance
                    nearestColor = compareColor
                }
            }
            if (nearestColor != smallColor) {
                firstRoundMergeColorMap[smallColor] = nearestColor
            }
        }
    }

    /**
     * Follows mappings until a colour has no entry. Example: A→B and B→C, with no entry for C,
     * gives C. If a colour repeats, the loop stops and the source colour itself is returned.
     */
    private fun findFinalMergeColor(sourceColor: Int, firstRoundMergeColorMap: Map<Int, Int>): Int {
        val visitedColorSet = LinkedHashSet<Int>()
        var currentColor = sourceColor
        while (visitedColorSet.add(currentColor)) {
            val nextColor = firstRoundMergeColorMap[currentColor] ?: return currentColor
            currentColor = nextColor
        }
        return sourceColor
    }

    /**
     * Counts the bitmap's colours and, when modifyColorList is true or the list is empty, rebuilds
     * the rows. Then it posts the rows and the size, pixel and colour-count texts on Main.
     */
    private suspend fun calculateSizeChangeNum(bitmap: Bitmap?, modifyColorList: Boolean = true) {
        bitmap ?: return

        val width = bitmap.width
        val height = bitmap.height
        val pixels = BitmapUtils.getPixels(bitmap)

        val tempMap = LinkedHashMap<Int, Int>()
        var totalPixelCount = 0

        for (color in pixels) {
            if (color == 0) {
                continue   // 过滤透明背景
            }
            totalPixelCount++

            tempMap[color] = (tempMap[color] ?: 0) + 1
        }

        if (modifyColorList) {
            mBeanColorInfoList.clear()
        }

        if (mBeanColorInfoList.isEmpty()) {
            // Keyed by card colour in card order. When two entries share a colour, associate keeps
            // the last tag.
            val mColorCard = mBeanColorCard?.mColorCard?.associate { it.colorInt to it.tag }
            if (mColorCard != null){
                var i = 0
                // Only card colours that occur in the image get a row, indexed 0, 1, 2… in card
                // order. The colour-count text still counts every distinct colour, including ones
                // not on the card.
                mColorCard.forEach {
                    if (it.key != null) {
                        if (tempMap.containsKey(it.key)) {
                            val colorInt = it.key ?: Color.WHITE
                            val colorHex = ColorUtils2.toHex(colorInt)
                            val colorInfo = ColorInfo(colorInt, colorHex, it.value)
                            mBeanColorInfoList.add(
                                BeanPicColorInfo(
                                    colorIndex = i,
                                    originColorInfo = colorInfo,
                                    colorNum = tempMap[it.key] ?: 0
                                )
                            )
                            i++
                        }
                    }
                }
            } else {
                // With no card, every distinct colour gets a row in first-seen order, and its
                // index is used as the tag.
                var i = 0
                tempMap.forEach {
                    val colorInt = it.key
                    val colorHex = ColorUtils2.toHex(colorInt)
                    val colorInfo = ColorInfo(colorInt, colorHex, i.toString())
                    mBeanColorInfoList.add(
                        BeanPicColorInfo(
                            colorIndex = i,
                            originColorInfo = colorInfo,
                            colorNum = it.value
                        )
                    )
                    i++
                }
            }
        }

        // For example, a 52×34 bitmap shows "生成尺寸：52×34".
        val sizeValueText = "生成尺寸：${width}×${height}"
        val pixelCountText = "总像素数：${totalPixelCount}"
        val colorCountText = "颜色数：${tempMap.size}"

        withContext(Dispatchers.Main) {

            // The adapter receives this same list object each time, not a copy.
            mColorItemAdapter.updateData(mBeanColorInfoList)

            mCurrentContentView?.setSizeTexts(
                sizeValueText = sizeValueText,
                pixelCountText = pixelCountText,
                colorCountText = colorCountText
            )
        }
    }

    /**
     * Rebuilds from initBitmap with the current mode and merge flags and clears the colour list,
     * which drops row replacements. The loading dialog closes after the recount.
     */
    private fun changeCanvasSize() {
        mContentView.setNameText(mCanvasSize.toString())

        dialogLoading.show()

        lifecycleScope.launch(Dispatchers.IO) {
            createSizeBitmap(mCanvasSize)

            withContext(Dispatchers.Main) {
                mSizeBitmap?.let {
                    mContentView.previewImageView.setImage(it, BusinessType.velravia)
                }
            }

            calculateSizeChangeNum(mContentView.previewImageView.originBitmap)

            withContext(Dispatchers.Main) {
                dialogLoading.dismiss()
            }
        }
    }

    /**
     * Acts as a toggle on the second overlay container. It lists every card colour except the
     * row's original colour.
     */
    private fun showColorPicCardView(info: BeanPicColorInfo, endFunction: (Boolean) -> Unit) {
        mCurrentContentView?.setContentAlpha(1f)
        if (mBinding.fmPicToPixelColorListLayout.childCount != 0) {
            mBinding.fmPicToPixelColorListLayout.removeAllViews()
            mBinding.fmPicToPixelColorListLayout.visibility = View.GONE
            return
        }

        val colorPicCardView = ColorPicCardView(this)
        val layoutParams = FrameLayout.LayoutParams(-1, -1)
        mBinding.fmPicToPixelColorListLayout.addView(
            colorPicCardView, layoutParams
        )
        mBinding.fmPicToPixelColorListLayout.visibility = View.VISIBLE

        val mColorInfoList = ArrayList<ColorInfo>()
        val mHighLevelColorInfoList = ArrayList<ColorInfo>()
        // Card colours within distance 10 of the original also go into the near list. A card entry
        // with a null colorInt can appear in the near list through its parsed string, but never in
        // the full list.
        mBeanColorCard?.mColorCard?.forEach {
            val itColor = it.colorInt ?: it.color.parseColorOrDefault()
            if (itColor == info.originColorInfo.color) {
                return@forEach
            }
            if (ColorUtils2.colorDistance(info.originColorInfo.color, itColor) < 10.0) {
                mHighLevelColorInfoList.add(
                    ColorInfo(
                        color = itColor, colorStr = it.color, colorTag = it.tag
                    )
                )
            }
            it.colorInt?.let { nonNullColor ->
                mColorInfoList.add(
                    ColorInfo(
                        color = nonNullColor, colorStr = it.color, colorTag = it.tag
                    )
                )
            }
        }

        colorPicCardView.bindData(mColorInfoList, mHighLevelColorInfoList, mBeanColorCard?.name)

        colorPicCardView.setStartHideAnimFun { bean, endEdARfunction ->
            if (bean == null) {
                endEdARfunction()
            } else {
                // The pick is written into the row before the callback, so ColorChangeView sees it
                // when it binds the row again.
                info.changeColorInfo = bean
                //改变了颜色
                endFunction.invoke(true)
                endEdARfunction()
            }
        }

        colorPicCardView.setEndRemoveViewFun {
            mBinding.fmPicToPixelColorListLayout.removeAllViews()
            mBinding.fmPicToPixelColorListLayout.visibility = View.GONE
        }
    }

    /**
     * Raising the version drops any filter result still being computed. The preview gets a copy of
     * mTempBitmap because the temp bitmap is recycled right after.
     */
    private fun clearCurColorFilter() {
        mColorFilterVersion++
        mContentView.previewImageView.clearColorFilter()
        mTempBitmap?.let {
            val newBitmap = it.copy(Bitmap.Config.ARGB_8888, true)
            if (newBitmap != null) {
                mContentView.previewImageView.setImage(newBitmap, BusinessType.velravia)
            }
            it.recycle()
            mTempBitmap = null
        }
    }

    /**
     * Keeps the filtered preview as the new state, drops the temp copy so the next effect session
     * starts from it, and recounts its colours on Default.
     */
    private fun updateCurBitmap() {
        mColorFilterVersion++
        mTempBitmap?.recycle()
        mTempBitmap = null
        lifecycleScope.launch(Dispatchers.Default) {
            val bitmap = mContentView.previewImageView.originBitmap
            calculateSizeChangeNum(bitmap)
        }
    }

    /**
     * Captures a version and, on the first call only, copies the preview into mTempBitmap. Each
     * call filters a fresh copy of that bitmap, so slider changes never compound. The mode and
     * merge flags are read on Main before the work moves to Default.
     */
    private fun refreshColorFilter(cif: ColorMatrixColorFilter) {
        val version = ++mColorFilterVersion
        lifecycleScope.launch(Dispatchers.Main) {
            dialogLoading.show()

            if (mTempBitmap == null) {
                mTempBitmap = mContentView.previewImageView.originBitmap?.copy(Bitmap.Config.ARGB_8888, true)
            }

            mTempBitmap?.let {
                it.copy(Bitmap.Config.ARGB_8888, true)?.let { newBitmap ->
                    val colorMode = mColorModeStyle == 0
                    val mergeMode = mIsShowColorMerge
                    val newSizeBitmap = withContext(Dispatchers.Default) {
                        colorFilterBitmapChanged(newBitmap, cif)
                        bitmapToNewBitmap(newBitmap, colorMode, mergeMode)
                    }
                    // A newer request, cancel or confirm raised the version while this one ran, so
                    // this result is not shown.
                    if (version == mColorFilterVersion) {
                        //重新加载图片
                        mContentView.previewImageView.setImage(newSizeBitmap, BusinessType.velravia)
                    }
                }
            }

            dialogLoading.dismiss()
        }
    }

    /**
     * Draws the bitmap onto itself through the filter, changing it in place, and returns the same
     * instance.
     */
    private fun colorFilterBitmapChanged(bitmap: Bitmap, cif: ColorMatrixColorFilter): Bitmap {
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isFilterBitmap = false
        paint.isAntiAlias = false
        paint.isDither = false
        paint.colorFilter = cif
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return bitmap
    }

    /**
     * Showing adds the fragment or refreshes it; hiding only hides the container and keeps the
     * fragment.
     */
    fun controlPreviewFragment(previewState: Boolean) {
        if (previewState) {
            //展示
            addFragment()
            setVisibleNullable(mBinding.fmPicToPixelFragmentLayout, true)
        } else {
            //不展示
            setVisibleNullable(mBinding.fmPicToPixelFragmentLayout, false)
        }
    }

    /**
     * Does nothing when isStateEnable is false. commitAllowingStateLoss lets the transaction
     * commit even after the state has been saved.
     */
    private fun addFragment() {
        if (!isStateEnable){
            return
        }
        val previewPixelFragment = this.previewPixelFragment
        if (previewPixelFragment == null) {
            val fragment = PreviewFragment.newInstance(
                uuid = viewModelPixel.mPixelInfo?.uuid,
                packageId = viewModelPixel.mPixelInfo?.packageId,
                businessType = "velravia",
                fileType = "Album", source = "photoedit",
            )
            this.previewPixelFragment = fragment
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fmPicToPixelFragmentLayout, fragment)
                commitAllowingStateLoss()
            }
        } else {
            previewPixelFragment.refreshView()
        }
    }

    /**
     * 找到最合适的颜色卡片颜色，优先使用缓存
     */
    private fun findNearestColorCardColor(originalColor: Int, cardColorList: List<Int>): Int {
        // Example: 0xFF123456 and 0xFF1A3F5C fall into the same bucket (1, 3, 5), so the second
        // colour reuses the first one's answer even if its own exact nearest card colour differs.
        // The card list is not part of the key; only createColorCardList clears the map.
        val cacheKey = createColorCardMatchCacheKey(originalColor)
        val cachedColor = mColorCardMatchCacheMap[cacheKey]
        if (cachedColor != null) {
            return cachedColor
        }
        val nearestColor = calculateNearestColorCardColor(originalColor, cardColorList)
        mColorCardMatchCacheMap[cacheKey] = nearestColor
        return nearestColor
    }

    /**
     * 计算和目标颜色最接近的颜色卡片颜色（取候选中的最优解）
     */
    private fun calculateNearestColorCardColor(originalColor: Int, cardColorList: List<Int>): Int {
        // With an empty card there is nothing to map to, so the colour is kept.
        if (cardColorList.isEmpty()) {
            return originalColor
        }
        // A fast weighted RGB pass keeps the 16 closest card colours, and only those are compared
        // again with ColorUtils2.colorDistance.
        val candidateCount = min(COLOR_CARD_MATCH_CANDIDATE_SIZE, cardColorList.size)
        val candidateColorList = IntArray(candidateCount)
        val candidateDistanceList = IntArray(candidateCount)
        for (i in 0 until candidateCount) {
            candidateDistanceList[i] = Int.MAX_VALUE
        }

        for (cardColor in cardColorList) {
            // An exact card match returns at once; the caller still caches it.
            if (originalColor == cardColor) {
                return cardColor
            }
            val rgbDistance = calculateRgbDistance(originalColor, cardColor)
            // Sorted insertion with shifting. Example with three slots: distances [10, 40, MAX]
            // and a new distance of 25 become [10, 25, 40], and the displaced MAX is dropped.
            for (i in 0 until candidateCount) {
                if (rgbDistance < candidateDistanceList[i]) {
                    for (j in candidateCount - 1 downTo i + 1) {
                        candidateDistanceList[j] = candidateDistanceList[j - 1]
                        candidateColorList[j] = candidateColorList[j - 1]
                    }
                    candidateDistanceList[i] = rgbDistance
                    candidateColorList[i] = cardColor
                    break
                }
            }
        }

        // Second pass: the candidate with the smallest precise distance wins, and ties keep the
        // earlier, cheaper one.
        var nearestColor = originalColor
        var nearestDistance = Double.MAX_VALUE
        for (i in 0 until candidateCount) {
            val candidateColor = candidateColorList[i]
            val preciseDistance = ColorUtils2.colorDistance(originalColor, candidateColor)
            if (preciseDistance < nearestDistance) {
                nearestDistance = preciseDistance
                nearestColor = candidateColor
            }
            // A zero distance cannot be beaten, so the search stops.
            if (preciseDistance == 0.0) {
                break
            }
        }
        return nearestColor
    }

    /**
     * RGB 加权平方距离
     */
    private fun calculateRgbDistance(firstColor: Int, secondColor: Int): Int {
        // Weights 30, 59 and 11 per squared channel difference. Example: a red difference of 10
        // gives 100×30 = 3000. The largest value is 255²×100 = 6,502,500, which fits in an Int.
        val redDiff = Color.red(firstColor) - Color.red(secondColor)
        val greenDiff = Color.green(firstColor) - Color.green(secondColor)
        val blueDiff = Color.blue(firstColor) - Color.blue(secondColor)
        return redDiff * redDiff * COLOR_RGB_DISTANCE_RED_WEIGHT + greenDiff * greenDiff * COLOR_RGB_DISTANCE_GREEN_WEIGHT + blueDiff * blueDiff * COLOR_RGB_DISTANCE_BLUE_WEIGHT
    }

    /**
     * 生成颜色替换缓存 key，按 16 级量化单通道后再拼接 RGBA
     */
    private fun createColorCardMatchCacheKey(originalColor: Int): Int {
        // Alpha keeps all 8 bits, and red, green and blue keep their top 4 bits. Example:
        // 0xFF123456 becomes 255 shl 24 or 1 shl 16 or 3 shl 8 or 5, which is 0xFF010305.
        val alpha = Color.alpha(originalColor)
        val red = Color.red(originalColor) shr COLOR_CARD_MATCH_BUCKET_SHIFT
        val green = Color.green(originalColor) shr COLOR_CARD_MATCH_BUCKET_SHIFT
        val blue = Color.blue(originalColor) shr COLOR_CARD_MATCH_BUCKET_SHIFT
        return (alpha shl COLOR_ALPHA_SHIFT) or (red shl COLOR_RED_BUCKET_SHIFT) or (green shl COLOR_GREEN_BUCKET_SHIFT) or blue
    }

    internal fun notifyMineAlbumWorkSaved() {
        // Reports the save to the repository as an "Album" work of business "velravia".
        MineInteractionRepository.onMineWorkSaved("Album", "velravia")
    }

    companion object {
        /**
         * A colour is small when it covers under 1% of the opaque pixels.
         */
        private const val COLOR_MERGE_SMALL_RATIO = 0.01f
        /**
         * The maximum ColorUtils2.colorDistance at which two colours may be merged.
         */
        private const val COLOR_MERGE_DISTANCE_THRESHOLD = 13f
        /**
         * How many weighted-RGB candidates go on to the precise distance check.
         */
        private const val COLOR_CARD_MATCH_CANDIDATE_SIZE = 16
        /**
         * Each channel is shifted right by 4, which leaves 16 levels per channel in the cache key.
         */
        private const val COLOR_CARD_MATCH_BUCKET_SHIFT = 4
        private const val COLOR_RED_BUCKET_SHIFT = 16
        private const val COLOR_GREEN_BUCKET_SHIFT = 8
        private const val COLOR_ALPHA_SHIFT = 24
        private const val COLOR_RGB_DISTANCE_RED_WEIGHT = 30
        private const val COLOR_RGB_DISTANCE_GREEN_WEIGHT = 59
        private const val COLOR_RGB_DISTANCE_BLUE_WEIGHT = 11
        private const val PHOTO = "photo"

        @JvmStatic
        fun start(context: Context, mImagePath: String) {
            val newIntent = Intent(context, ActivityPicToPixel::class.java)
            newIntent.putExtra(PHOTO, mImagePath)
            context.startActivity(newIntent)
        }
    }
}
