/*
 * Shows a preview of a pixel artwork chosen by a progress UUID, with bottom and top tools to step
 * through its colours, highlight one colour, mirror, switch direction, open colour panels and
 * toggle a timer. initData first tries data cached by PixelDataLoader. If that data is unusable,
 * it queries the ViewModel and waits for its LiveData. Either way initPreviewRuntime builds a
 * ColorIndexCache off the main thread, then stores the data and hands both to the preview layout.
 * Tool handlers share mPixelRuntimeData and mDefaultIndex, and updateSelectDefaultColor clamps the
 * index after every change. initData calls setMDirection, which reads the lateinit
 * mDrawPreviewToolsScreen, so initView must already have run.
 */
package com.obtetro.velravia.marker.android.ui.preview.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.preview.ColorIndexCache
import app.preview2.DrawPreviewBottomTools
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.ColorUtils2
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.dpToPxInt
import com.base.module.tools.model_base.tools.setMargins
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.databinding.ActivityDrawPreviewBinding
import com.obtetro.velravia.marker.android.tools.PixelDataLoader
import com.obtetro.velravia.marker.android.ui.preview.view.CustomTimerView
import com.obtetro.velravia.marker.android.ui.preview.view.PreviewColorCardListView
import com.obtetro.velravia.marker.android.ui.preview.view.PreviewColorShowView
import com.obtetro.velravia.marker.android.viewModel.ViewModelPixel
import com.obtetro.velravia.marker.pixelpaint.appInterface.IPreviewControlListener
import com.obtetro.velravia.marker.pixelpaint.bean.PixelRuntimeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The activity is its own click listener: it is passed to DrawPreviewBottomTools and set on the
 * close and zoom icons, and onClick dispatches by view id.
 */
class ActivityDrawPreview : BaseActivity<ActivityDrawPreviewBinding>(), View.OnClickListener {

    /**
     * Read lazily from the launch intent on first access; false when the extra is absent.
     */
    private val mSkipDraw: Boolean by lazy { intent.getBooleanExtra(SKIP_DRAW, false) }
    /**
     * Null when launched without the extra; then initData sends no query.
     */
    private val mProgressUUId: String? by lazy { intent.getStringExtra(PROGRESS_UUID) }

    private var mHorizontalMirror: Boolean = false
    private var mHighlightStatus: Boolean = false
    /**
     * Takes only the values 1 and 2; initData starts it at 1 and the direction button toggles
     * between them.
     */
    private var mDirection = 1

    /**
     * Position in materialList of the selected colour. It can briefly hold -1 or size after
     * indexOfFirst or a step, and updateSelectDefaultColor clamps it back into range.
     */
    private var mDefaultIndex: Int = 0

    /**
     * Stays null until the init coroutine finishes; every handler that reads it does nothing while
     * it is null.
     */
    private var mPixelRuntimeData: PixelRuntimeData? = null

    private lateinit var mDrawPreviewToolsScreen: DrawPreviewBottomTools
    /**
     * Non-null exactly while the timer overlay is attached; showTimerView toggles it.
     */
    internal var mCustomTimerView: CustomTimerView? = null
    /**
     * Kept so a new initPreviewRuntime call can cancel an earlier load before it overwrites the
     * preview.
     */
    private var mPreviewInitJob: Job? = null

    companion object {

        private const val SKIP_DRAW = "skip_draw"

        private const val PROGRESS_UUID = "progress_uuid"

        @JvmStatic
        fun launch(context: Context, uuid: String, skipDraw: Boolean) {
            // An explicit intent carrying the UUID and skip flag that the lazy fields above read
            // back.
            val intent = Intent(context, ActivityDrawPreview::class.java)
                .putExtra(PROGRESS_UUID, uuid)
                .putExtra(SKIP_DRAW, skipDraw)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, uuid: String, skipDraw: Boolean) {
            // Same behaviour as launch, exposed under a second name.
            launch(context, uuid, skipDraw)
        }
    }

    override fun initViewBinding(): ActivityDrawPreviewBinding {
        return ActivityDrawPreviewBinding.inflate(layoutInflater)
    }

    override fun initData() {
        val loadedData = PixelDataLoader.getCached(mProgressUUId, mSkipDraw)
        // Cached data is reused only if it belongs to this UUID, has positive width and height,
        // and has colour beans. Anything else falls through to the ViewModel query.
        val reusableData = loadedData?.takeIf { data ->
            data.uuid == mProgressUUId &&
                data.width > 0 &&
                data.height > 0 &&
                !data.colorBeanArrayList.isNullOrEmpty()
        }
        if (reusableData != null) {
            initPreviewRuntime(reusableData)
        } else {
            // The observer turns the loaded tool's runtime data into preview data, then drops the
            // ViewModel's references and value once the preview copy exists.
            mViewModelPixel.pixelImageMutableLiveData.observe(this) { pixelGameTool ->
                initPreviewRuntime(pixelGameTool.runtimeData.createPreviewRuntimeData())
                mViewModelPixel.mPixelGameTool = null
                mViewModelPixel.mPixelRuntimeData = null
                mViewModelPixel.pixelImageMutableLiveData.clearValue()
            }
            // The query result arrives through the observer registered just above.
            mProgressUUId?.let {
                mViewModelPixel.queryPixelInfoByUUID(it, mSkipDraw)
            }
        }
        // Pushes direction 1 to both the tools and the preview layout; this needs
        // mDrawPreviewToolsScreen from initView.
        setMDirection(1)
    }

    private fun initPreviewRuntime(data: PixelRuntimeData) {
        // Cancelling first means that, if two loads overlap, only the latest one reaches the
        // preview layout.
        mPreviewInitJob?.cancel()
        mPreviewInitJob = lifecycleScope.launch {
            // The cache is built on Dispatchers.Default. The remaining lines resume on
            // lifecycleScope's main dispatcher, so view calls stay on the UI thread.
            val colorIndexCache = withContext(Dispatchers.Default) {
                buildHighlightColorIndexCache(data)
            }
            // Assigned only after the cache exists, so handlers never see data that the preview
            // layout has not received.
            mPixelRuntimeData = data
            mBinding.dplPreviewLayout.initPreviewData(data, colorIndexCache)
            updateHighlightColor()
            updateSelectDefaultColor()
        }
    }

    private fun buildHighlightColorIndexCache(data: PixelRuntimeData): ColorIndexCache {
        // Multiplied as Long so large sizes cannot overflow Int. For example, 100×80 gives a
        // capacity of 8000, while 50000×50000 is about 2.5e9 and falls back to 0, as does a zero
        // or negative size.
        val cellCount = data.width.toLong() * data.height.toLong()
        val capacity = if (cellCount in 1L..Int.MAX_VALUE.toLong()) {
            cellCount.toInt()
        } else {
            0
        }
        // Normal drawings build the cache from the click-rect colour map; skip-drawing data builds
        // it from colour beans, keyed by each bean's saveParseColor.
        return if (data.skipDrawing.not()) {
            ColorIndexCache.fromClickRects(
                data.mClickRectColorHashMap,
                capacity,
            )
        } else {
            ColorIndexCache.fromColorBeans(
                data.colorBeanArrayList,
                capacity,
                { colorBean -> colorBean.saveParseColor },
            )
        }
    }

    override fun initView() {
        // Stays visible until the preview reports onPreviewControlReset.
        dialogLoading.show()
        mBinding.ivDrawPreviewClose.setMargins(dpToPxInt(10f), dpToPxInt(10f))
        mBinding.ivDrawPreviewClose.setOnClickListener(this)
        mBinding.ivZoomIcon.setOnClickListener(this)

        mDrawPreviewToolsScreen = DrawPreviewBottomTools(
            layoutInflater,
            mBinding.fmDrawPreviewBottomLayout,
            mBinding.fmDrawPreviewTopToolsLayout,
            this
        )
        // Sets the initial orientation here; onConfigurationChanged keeps it current afterwards.
        mDrawPreviewToolsScreen.setOrientation(resources.configuration.orientation)

        mBinding.dplPreviewLayout.mControlListener = (object : IPreviewControlListener {
            override fun onPreviewControlReset() {
                // Posted to Main so the dialog and timer view are touched on the UI thread,
                // whatever thread the preview calls back on.
                lifecycleScope.launch(Dispatchers.Main) {
                    dialogLoading.dismiss()
                    // Guarded because showTimerView toggles, and an unguarded call would close a
                    // timer that is already open.
                    if (mCustomTimerView == null) {
                        showTimerView()
                    }
                }
            }

            override fun onPreviewPageSelected(showColor: Int) {
                mPixelRuntimeData?.let {
                    // indexOfFirst yields -1 when no material has this colour;
                    // updateSelectDefaultColor then clamps it to 0.
                    mDefaultIndex = it.materialList
                        .indexOfFirst { number ->
                            number.showColor == showColor
                        }
                    // Selecting a page always turns highlighting on, besides moving the selected
                    // colour.
                    setMHighlightStatus(true)
                    updateHighlightColor()
                    updateSelectDefaultColor()
                    if (Logger.isEnabled) {
                        "ActivityDrawPreview color = $showColor mDefaultIndex = $mDefaultIndex"
                    }
                }

            }
        })

        screenViewChanged(resources.configuration.orientation)
    }

    override fun onClick(v: View?) {
        // A null view matches no branch, so nothing happens.
        when (v?.id) {
            //关闭
            R.id.ivDrawPreviewClose -> {
                finish()
                return
            }
            //左选色
            R.id.ivPreviousIcon -> {
                lastColorSelect()
                return
            }
            //右选色
            R.id.ivNextIcon -> {
                nextColorSelect()
                return
            }
            // 色卡
            R.id.tvColorMoreIcon -> {
                createColorShowListView()
                return
            }
            // 突出显示
            R.id.tvHighlightIcon -> {
                setMHighlightStatus(!mHighlightStatus)
                return
            }
            // 项目色卡
            R.id.tvColorCardIcon -> {
                createColorCardListView()
                return
            }
            // 计时器
            R.id.tvTimerIcon -> {
                showTimerView()
                return
            }
            // 水平镜像
            R.id.tvMirrorImageIcon -> {
                setMHorizontalMirror(!mHorizontalMirror)
                return
            }
            // 切换方向
            R.id.tvDirectionIcon -> {
                setMDirection(if (mDirection == 1) 2 else 1)
                return
            }
            R.id.ivZoomIcon -> {
                // Returns the preview to its default zoom and position.
                mBinding.dplPreviewLayout.scaleToDefaultPosition()
            }
        }
    }

    private fun setMDirection(direction: Int) {
        mDirection = direction
        changeDirection(direction)
    }

    private fun setMHorizontalMirror(mirror: Boolean) {
        mHorizontalMirror = mirror
        changeHorizontalMirror(mHorizontalMirror)
    }

    private fun setMHighlightStatus(hint: Boolean) {
        mHighlightStatus = hint
        updateHighlightStatus()
    }

    private fun changeDirection(direction: Int) {
        mDrawPreviewToolsScreen.setDirection(direction)
        mBinding.dplPreviewLayout.updateHighlightDirection(direction)
    }

    private fun changeHorizontalMirror(isMirror: Boolean) {
        mDrawPreviewToolsScreen.setMirrorSelected(isMirror)
        mBinding.dplPreviewLayout.updateHorizontalMirror(isMirror)
    }

    /**
     * 之前颜色选择
     */
    private fun lastColorSelect() {
        // Can reach -1 at the first colour; the clamp below keeps it at 0, so stepping back from
        // the start does nothing.
        mDefaultIndex--
        updateHighlightColor()
        updateSelectDefaultColor()
    }

    /**
     * 下一个颜色选择
     */
    private fun nextColorSelect() {
        // Example: with 5 materials and index 4, this gives 5, which the clamp sets back to 4.
        mDefaultIndex++
        updateHighlightColor()
        updateSelectDefaultColor()
    }

    /**
     * 更新突出显示颜色
     */
    private fun updateHighlightColor() {
        mBinding.dplPreviewLayout.updateHighlightColorIndex(mDefaultIndex)
    }

    /**
     * 更新突出显示状态
     */
    private fun updateHighlightStatus() {
        mDrawPreviewToolsScreen.setHighlightSelected(mHighlightStatus)
        mBinding.dplPreviewLayout.updateShowHighlightConfig(mHighlightStatus)
    }

    /**
     * 更新选择默认颜色
     */
    private fun updateSelectDefaultColor() {
        // While no data is loaded, the index and tag are left untouched.
        mPixelRuntimeData?.let {
            if (it.materialList.isEmpty()) {
                mDefaultIndex = 0
                // An empty material list resets the index and shows an empty tag with black text.
                mDrawPreviewToolsScreen.setColorTag(null, "", "", Color.BLACK)
            } else {
                if (mDefaultIndex < 0) mDefaultIndex = 0
                if (mDefaultIndex >= it.materialList.size) mDefaultIndex = it.materialList.size - 1
                val number = it.materialList[mDefaultIndex]
                // The tag text colour is Color.BLACK when ColorUtils2.isDarkColor returns true for
                // the swatch, otherwise Color.WHITE.
                val colorName = if (ColorUtils2.isDarkColor(number.showColor)) Color.BLACK else Color.WHITE
                mDrawPreviewToolsScreen.setColorTag(
                    number.showColor, number.colorCardTag, "x${number.size}", colorName
                )
            }

        }
    }

    /**
     * 色卡的切换
     */
    private fun createColorCardListView() {
        // Both colour panels share fmTempContentLayout. Any child there means a panel is open, so
        // this button closes whichever one is showing instead of opening a second.
        if (mBinding.fmTempContentLayout.childCount != 0) {
            mBinding.fmTempContentLayout.removeAllViews()
            mDrawPreviewToolsScreen.setColorCardSelected(false)
        } else {
            val mMaterialEditMenuPop = PreviewColorCardListView(this)
            mBinding.fmTempContentLayout.addView(
                mMaterialEditMenuPop, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            )
            mPixelRuntimeData?.let { mMaterialEditMenuPop.setRuntimeData(it) }
            mMaterialEditMenuPop.startShowAnim()
            // The panel can show the loading dialog; updateColorCard hides it on every path.
            mMaterialEditMenuPop.setShowLoading {
                dialogLoading.show()
            }
            // Receives the chosen card id, or null when nothing changed; only a non-null id
            // triggers a data update.
            mMaterialEditMenuPop.setStartHideAnimFun {
                if (it != null) {
                    updateColorCard(it)
                }
            }
            // Runs after the hide animation, clearing the panel and the button's selected state.
            mMaterialEditMenuPop.setEndRemoveViewFun {
                mBinding.fmTempContentLayout.removeAllViews()
                mDrawPreviewToolsScreen.setColorCardSelected(false)
            }
            mDrawPreviewToolsScreen.setColorCardSelected(true)
        }
    }

    private fun updateColorCard(cardId: String) {
        // Early exits still hide the dialog, because the panel may have shown it before calling
        // back.
        val currentData = mPixelRuntimeData ?: run {
            dialogLoading.hide()
            return
        }
        val colorName = currentData.colorCardList.find { it.cardId == cardId }?.name ?: run {
            dialogLoading.hide()
            return
        }

        lifecycleScope.launch {
            try {
                val result = withContext(Dispatchers.Default) {
                    // A detached copy is changed off the main thread, so the current data used by
                    // the preview is never mutated mid-render.
                    val updatedData = currentData.createDetachedCopy().also {
                        it.updateColorCardName(colorName)
                    }
                    updatedData to buildHighlightColorIndexCache(updatedData)
                }
                val (updatedData, colorIndexCache) = result
                // The identity check drops the result if the data was replaced in the meantime,
                // for example by a reload or another card change.
                if (mPixelRuntimeData === currentData) {
                    mPixelRuntimeData = updatedData
                    mBinding.dplPreviewLayout.refreshAfterColorCardChanged(updatedData, colorIndexCache)
                    updateHighlightColor()
                    updateSelectDefaultColor()
                }
            } finally {
                // In finally, the dialog is hidden even when the coroutine is cancelled or the
                // copy throws.
                dialogLoading.hide()
            }
        }
    }


    /**
     * 色卡的切换
     */
    private fun createColorShowListView() {
        if (mBinding.fmTempContentLayout.childCount != 0) {
            mBinding.fmTempContentLayout.removeAllViews()
        } else {
            val mMaterialEditMenuPop = PreviewColorShowView(this)
            mBinding.fmTempContentLayout.addView(
                mMaterialEditMenuPop, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            )
            mPixelRuntimeData?.let {
                // getOrNull means the panel gets the list only when the current index is valid.
                val number = it.materialList.getOrNull(mDefaultIndex)
                if (number != null) {
                    val option = number.showColor
                    mMaterialEditMenuPop.setMaterialList(it.materialList, option)
                }
            }
            mMaterialEditMenuPop.startShowAnim()
            mMaterialEditMenuPop.setStartHideAnimFun {
                if (it != null) {
                    // The callback value is a showColor, which is mapped back to its index in
                    // materialList. A colour not found gives -1, which is clamped to 0.
                    mDefaultIndex = it
                    mPixelRuntimeData?.let { data ->
                        mDefaultIndex = data.materialList
                            .indexOfFirst { number ->
                                number.showColor == it
                            }
                    }
                    updateHighlightColor()
                    updateSelectDefaultColor()
                }
            }
            mMaterialEditMenuPop.setEndRemoveViewFun {
                mBinding.fmTempContentLayout.removeAllViews()
            }
        }
    }

    internal fun showTimerView() {
        // The timer toggles: the first call attaches a full-size overlay, and the next resets it
        // and clears fmPreviewContentLayout.
        if (mCustomTimerView == null) {
            mCustomTimerView = CustomTimerView(this)
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            mBinding.fmPreviewContentLayout.addView(mCustomTimerView, layoutParams)
            mCustomTimerView?.visibility = View.VISIBLE
            mDrawPreviewToolsScreen.setTimerSelected(true)
            mCustomTimerView?.bringToFront()
        } else {
            mCustomTimerView?.reset()
            mBinding.fmPreviewContentLayout.removeAllViews()
            mDrawPreviewToolsScreen.setTimerSelected(false)
            mCustomTimerView = null
        }
    }

    private fun screenViewChanged(orientation: Int) {
        // Only tablets adjust margins. Landscape zeroes both bottom margins; portrait pulls the
        // zoom icon down 10dp and the preview down 20dp through negative margins.
        if (TemplateConfig.isTablet) {
            // 平板
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏
                val zoomParams = mBinding.ivZoomIcon.layoutParams as ConstraintLayout.LayoutParams
                zoomParams.bottomMargin = 0
                mBinding.ivZoomIcon.layoutParams = zoomParams
                val previewParams = mBinding.dplPreviewLayout.layoutParams as ConstraintLayout.LayoutParams
                previewParams.bottomMargin = 0
                mBinding.dplPreviewLayout.layoutParams = previewParams
            } else {
                val zoomParams = mBinding.ivZoomIcon.layoutParams as ConstraintLayout.LayoutParams
                zoomParams.bottomMargin = -dpToPxInt(10f)
                mBinding.ivZoomIcon.layoutParams = zoomParams

                val previewParams = mBinding.dplPreviewLayout.layoutParams as ConstraintLayout.LayoutParams
                previewParams.bottomMargin = -dpToPxInt(20f)
                mBinding.dplPreviewLayout.layoutParams = previewParams
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        screenViewChanged(newConfig.orientation)
        mDrawPreviewToolsScreen.setOrientation(newConfig.orientation)
    }

    override fun shouldUpdateScreenOrientationByDevice(): Boolean {
        // Returns false only on API 26 (O); every other version lets the base class follow the
        // device orientation.
        return Build.VERSION.SDK_INT != Build.VERSION_CODES.O
    }

    override fun onResume() {
        super.onResume()
        // FLAG_SECURE is set only while the activity is resumed, which blocks screenshots and
        // display on non-secure screens; onPause clears it.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    /**
     * An activity-scoped ViewModel, created lazily on first access, which happens from initData.
     */
    private val mViewModelPixel by viewModels<ViewModelPixel>()
}
