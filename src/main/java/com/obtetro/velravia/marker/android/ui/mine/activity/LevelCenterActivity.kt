/*
 * Shows the level center screen: a gallery banner of levels, a strip naming the previous, current
 * and next level, and a list of level tasks. Data comes from LevelCenterViewModel through LiveData
 * observers registered in initData, and onResume queries again each time the screen comes back.
 * Level info and the banner list arrive separately, so whichever comes second builds the banner
 * through ensureLevelBanner. A 1-based level maps to banner position level - 1, clamped to the
 * list. On tablets the side-item width of the banner is recomputed after rotation.
 */
package com.obtetro.velravia.marker.android.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.dpToPx
import com.base.module.tools.model_base.tools.setGuidelineBeginDefault
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityMain
import com.obtetro.velravia.marker.android.activity.ActivityMineLocalDraft
import com.obtetro.velravia.marker.android.appInterface.IWebViewEventListener
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.bean.level.BeanLevelBannerItem
import com.obtetro.velravia.marker.android.bean.level.BeanLevelCenterInfo
import com.obtetro.velravia.marker.android.bean.level.BeanLevelTask
import com.obtetro.velravia.marker.android.bean.level.LevelTaskStatus
import com.obtetro.velravia.marker.android.databinding.ActivityLevelCenterBinding
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.popup.WebViewPopup
import com.obtetro.velravia.marker.android.ui.authentication.activity.PhoneActivity
import com.obtetro.velravia.marker.android.ui.main.model.DeepLinkNavigator
import com.obtetro.velravia.marker.android.ui.main.model.DeepLinkParser
import com.obtetro.velravia.marker.android.ui.message2.activity.Message2Activity
import com.obtetro.velravia.marker.android.ui.mine.adapter.LevelBannerAdapter
import com.obtetro.velravia.marker.android.ui.mine.adapter.LevelTaskAdapter
import com.obtetro.velravia.marker.android.ui.mine.vm.LevelCenterViewModel
import com.youth.banner.listener.OnPageChangeListener
import interaction.MineInteractionRepository

/**
 * Handles its own clicks; initView registers this activity as the listener for the back and rule
 * views.
 */
class LevelCenterActivity : BaseActivity<ActivityLevelCenterBinding>(), View.OnClickListener {

    private val mLevelCenterViewModel by viewModels<LevelCenterViewModel>()
    private var mLevelBannerAdapter: LevelBannerAdapter? = null
    /**
     * Stays null until the first level info arrives, so the first load is never reported as a
     * level change.
     */
    private var mLastCurrentLevel: Int? = null
    /**
     * The 1-based level the banner shows. Each level info emission resets it to the current level,
     * and each page selection sets it to position + 1. updateBannerItem reads it to restore the
     * page after rotation.
     */
    private var mCurMoveLevel: Int? = null
    /**
     * Lazy so the adapter is built on first use, with onTaskClick as its row callback.
     */
    private val mTaskAdapter: LevelTaskAdapter by lazy {
        LevelTaskAdapter(this::onTaskClick)
    }

    /**
     * Banner items, empty until the banner LiveData emits; index i is shown as level i + 1.
     */
    private var mBannerDataList = emptyList<BeanLevelBannerItem>()

    /**
     * Built on the first rule click; its close callback does nothing.
     */
    private val mWebViewPopup by lazy {
        WebViewPopup(
            this,
            object : IWebViewEventListener {
                override fun onWebViewClosed() {}
            }
        )
    }

    override fun initViewBinding(): ActivityLevelCenterBinding {
        return ActivityLevelCenterBinding.inflate(layoutInflater)
    }



    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, LevelCenterActivity::class.java)
        }

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }
    }

    override fun initData() {
        observeViewModel()
    }

    override fun initView() {
        mBinding.vLevelCenterStatusBar.setGuidelineBeginDefault()
        mBinding.ivLevelCenterBack.setOnClickListener(this)
        mBinding.tvLevelRule.setOnClickListener(this)
        // Tablets show tasks in two columns; other devices show a single list.
        mBinding.rvLevelCenterTask.layoutManager = if (TemplateConfig.isTablet) {
            GridLayoutManager(this, 2 )
        } else {
            LinearLayoutManager(this)
        }
        mBinding.rvLevelCenterTask.adapter = mTaskAdapter

        // The scaled width of the centered item and 44dp of padding are taken from the screen side
        // for the current orientation, the rest is halved for the two sides, and the result is
        // turned from pixels to dp. Example: shortSide 1600px at density 2 gives (1600 - 662 - 88)
        // / 2 / 2 = 212.
        if (TemplateConfig.isTablet) {
            val bannerPaddingHorizontal = 44f.dpToPx()
            val templateLevelBannerItemViewSH = 156f.dpToPx() * 2.121795f
            val bannerItemWidth: Int
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                bannerItemWidth =
                    (((TemplateConfig.longSide - templateLevelBannerItemViewSH - bannerPaddingHorizontal) / 2f) / resources.displayMetrics.density).toInt()
            } else {
                bannerItemWidth =
                    (((TemplateConfig.shortSide - templateLevelBannerItemViewSH - bannerPaddingHorizontal) / 2f) / resources.displayMetrics.density).toInt()
            }
            mBinding.bannerLevelCenterLevel.setBannerGalleryEffect(
                bannerItemWidth,
                22
            )
        } else {
            // Phones subtract no padding and halve the rest twice; both arguments get the same
            // value. Example: shortSide 1080px at density 3 gives (1080 - 993) / 2 / 2 / 3 = 7.
            val templateLevelBannerItemViewSH = 156f.dpToPx() * 2.121795f
            val bannerItemWidth =
                (((TemplateConfig.shortSide - templateLevelBannerItemViewSH) / 2f / 2f) / resources.displayMetrics.density).toInt()
            mBinding.bannerLevelCenterLevel.setBannerGalleryEffect(
                bannerItemWidth,
                bannerItemWidth
            )
        }

        // With auto loop off, the page changes only on a swipe or a setCurrentItem call.
        mBinding.bannerLevelCenterLevel.isAutoLoop(false)
        mBinding.bannerLevelCenterLevel.addOnPageChangeListener(object :
            OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The setCurrentItem calls in ensureLevelBanner and updateBannerItem also reach here,
            // so the dot strip and mCurMoveLevel follow both swipes and code-driven moves.
            override fun onPageSelected(position: Int) {
                mCurMoveLevel = position + 1
                updateLevelDotSection(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivLevelCenterBack -> finish()
            // The popup loads the rule page and is then shown centered over the root view.
            R.id.tvLevelRule -> {
                mWebViewPopup.showWebPage(
                    "\u7b49\u7ea7\u89c4\u5219",
                    "http://resource.cdn.example/velravia/index.html"
                )
                mWebViewPopup.showAtCenter(mBinding.root)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posted to the banner's queue, so the width is recomputed after the configuration change
        // has been dispatched rather than during it.
        mBinding.bannerLevelCenterLevel.post {
            updateBannerItem(newConfig.orientation)
        }
    }

    override fun onResume() {
        super.onResume()
        // Querying on every resume refreshes task statuses and the level after the user returns
        // from a task screen.
        mLevelCenterViewModel.queryLevelCenterData()
    }

    private fun observeViewModel() {
        // The order matters: mLastCurrentLevel and mCurMoveLevel are updated first, then the old
        // adapter's level, and then the banner is rebuilt for the new level.
        mLevelCenterViewModel.getLiveDataLevelInfo().observe(this) { levelInfo ->
            notifyMineLevelChangedIfNeeded(levelInfo.currentLevel)
            updateLevelInfo(levelInfo)
            ensureLevelBanner(levelInfo.currentLevel)
        }
        mLevelCenterViewModel.getLiveDataTaskList().observe(this) { tasks ->
            mTaskAdapter.submitList(tasks.toMutableList())
        }
        // Null or blank messages are dropped without a toast.
        mLevelCenterViewModel.getLiveDataToast().observe(this) { message ->
            if (!message.isNullOrBlank()) {
                showToast(message)
            }
        }
        // If level info has not arrived yet, the list is only stored; the level info observer
        // builds the banner once it comes.
        mLevelCenterViewModel.getLiveDataLevelBannerList().observe(this) { levelBannerList ->
            mBannerDataList = levelBannerList
            val currentLevel = mLevelCenterViewModel.getLiveDataLevelInfo().value?.currentLevel ?: return@observe
            ensureLevelBanner(currentLevel)
        }
    }

    /**
     * Reports a change only between two emissions that differ, for example 3 then 4. The first
     * emission and a repeated level only record the value. It also resets mCurMoveLevel, which
     * drops any page the user swiped to.
     */
    private fun notifyMineLevelChangedIfNeeded(currentLevel: Int) {
        val lastCurrentLevel = mLastCurrentLevel
        mLastCurrentLevel = currentLevel
        mCurMoveLevel = currentLevel
        if (lastCurrentLevel != null && lastCurrentLevel != currentLevel) {
            MineInteractionRepository.onLevelChanged()
        }
    }

    /**
     * The adapter is null before the first banner build, and ensureLevelBanner replaces it right
     * after this call.
     */
    private fun updateLevelInfo(levelInfo: BeanLevelCenterInfo) {
        mLevelBannerAdapter?.updateCurrentLevel(levelInfo.currentLevel)
    }

    /**
     * Each call builds a new adapter. With no banner data it only clears the dot strip.
     */
    private fun ensureLevelBanner(currentLevel: Int) {
        if (mBannerDataList.isEmpty()) {
            updateLevelDotSection(0)
            return
        }
        mLevelBannerAdapter = LevelBannerAdapter(mBannerDataList, currentLevel)
        mBinding.bannerLevelCenterLevel.setAdapter(mLevelBannerAdapter)
        // Example: level 12 with 10 items gives position 9, and level 0 gives position 0.
        val currentPosition = (currentLevel - 1).coerceIn(0, mBannerDataList.lastIndex)
        mBinding.bannerLevelCenterLevel.setCurrentItem(currentPosition, false)
        updateLevelDotSection(currentPosition)
    }

    /**
     * Neighbours are read with getOrNull, so the first item hides the left dot and the last item
     * hides the right one.
     */
    private fun updateLevelDotSection(position: Int) {
        if (mBannerDataList.isEmpty()) {
            mBinding.tvLevelDotMidName.text = ""
            bindSideLevelDot(null, mBinding.ivLevelDotLeft, mBinding.tvLevelDotLeftName)
            bindSideLevelDot(null, mBinding.ivLevelDotRight, mBinding.tvLevelDotRightName)
            return
        }
        val currentIndex = position.coerceIn(0, mBannerDataList.lastIndex)
        mBinding.tvLevelDotMidName.text = mBannerDataList[currentIndex].levelName
        bindSideLevelDot(
            mBannerDataList.getOrNull(currentIndex - 1),
            mBinding.ivLevelDotLeft,
            mBinding.tvLevelDotLeftName
        )
        bindSideLevelDot(
            mBannerDataList.getOrNull(currentIndex + 1),
            mBinding.ivLevelDotRight,
            mBinding.tvLevelDotRightName
        )
    }

    /**
     * INVISIBLE rather than GONE, so the hidden dot and name keep their space in the layout.
     */
    private fun bindSideLevelDot(item: BeanLevelBannerItem?, iconView: AppCompatImageView, nameView: AppCompatTextView) {
        if (item == null) {
            iconView.visibility = View.INVISIBLE
            nameView.visibility = View.INVISIBLE
            nameView.text = ""
            return
        }
        iconView.visibility = View.VISIBLE
        nameView.visibility = View.VISIBLE
        nameView.text = item.levelName
    }


    /**
     * Claimable tasks are claimed through the view model, unfinished tasks open their route, and
     * finished tasks ignore the click.
     */
    private fun onTaskClick(task: BeanLevelTask) {
        when (task.status) {
            LevelTaskStatus.CLAIMABLE -> mLevelCenterViewModel.claimTask(task)
            LevelTaskStatus.UNFINISHED -> jumpByRoute(task.jumpRoute)
            LevelTaskStatus.FINISHED -> Unit
        }
    }

    /**
     * Returns at once on non-tablets, so a rotation there leaves the banner as it is.
     */
    private fun updateBannerItem(orientation: Int = resources.configuration.orientation) {
        if (!TemplateConfig.isTablet) {
            return
        }
        mCurMoveLevel?.takeIf { mBannerDataList.isNotEmpty() }?.let { currentLevel ->
            mLevelBannerAdapter?.updateCurrentLevel(currentLevel)
            // The banner moves to a neighbouring position first and then to the target, so the
            // last call always changes the page rather than repeating it. Example: with 5 items,
            // level 5 gives target 4 and move 3, and level 2 gives target 1 and move 2. With one
            // item both are 0.
            val targetPosition = (currentLevel - 1).coerceIn(0, mBannerDataList.lastIndex)
            val movePosition = if (targetPosition == mBannerDataList.lastIndex) {
                (targetPosition - 1).coerceIn(0, mBannerDataList.lastIndex)
            } else {
                (targetPosition + 1).coerceIn(0, mBannerDataList.lastIndex)
            }
            if (Logger.isDebug()) {
                "LevelCenterActivity targetPosition = $targetPosition, movePosition = $movePosition"
            }
            mBinding.bannerLevelCenterLevel.setCurrentItem(movePosition, false)
            mBinding.bannerLevelCenterLevel.setCurrentItem(targetPosition, false)
            updateLevelDotSection(targetPosition)
        }
        // Runs even when there is no banner data or level yet.
        val bannerItemWidth = calculateBannerItemWidth(orientation)
        mBinding.bannerLevelCenterLevel.setBannerGalleryEffect(
            bannerItemWidth,
            22
        )
    }

    /**
     * Same formula as the tablet branch of initView, but a negative remainder is clamped to 0, so
     * the width is never below zero.
     */
    private fun calculateBannerItemWidth(orientation: Int): Int {
        val templateLevelBannerItemViewSH = 156f.dpToPx() * 2.121795f
        val remainingWidth = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TemplateConfig.longSide - templateLevelBannerItemViewSH - 44f.dpToPx()
        } else {
            TemplateConfig.shortSide - templateLevelBannerItemViewSH - 44f.dpToPx()
        }
        return ((remainingWidth / 2f).coerceAtLeast(0f) / resources.displayMetrics.density).toInt()
    }

    /**
     * A blank route, or one that fails to parse, becomes null and is still passed to the
     * navigator. The literal routes below are used only when the navigator returns false.
     */
    private fun jumpByRoute(route: String) {
        val normalizedRoute = route.trim()
        val parsedRoute = runCatching {
            if (normalizedRoute.isBlank()) null else DeepLinkParser.parseRoute(Uri.parse(normalizedRoute))
        }.getOrNull()
        if (DeepLinkNavigator.navigate(this, parsedRoute)) {
            return
        }
        // Matches the trimmed route exactly; any other route opens the main screen.
        when (normalizedRoute) {
            "app://bind_phone" -> PhoneActivity.start(
                this,
                1
            )
            "app://daily_login" -> showToast(getString(R.string.level_center_daily_login_tip))
            "app://save_blueprint" -> ActivityMineLocalDraft.start(this, "FreeCreator", "velravia")
            "app://home",
            "app://publish" -> ActivityMain.start(this)
            "app://interaction" -> Message2Activity.start(this)
            else -> ActivityMain.start(this)
        }
    }
}
