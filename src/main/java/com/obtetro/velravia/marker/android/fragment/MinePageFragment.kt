/*
 * Renders the signed-in user's profile page: a collapsing header with avatar, nickname, stats and
 * level banner, an operations banner, and a five-tab pager of MyWorkFragment lists. The user info
 * LiveData from MinePageViewModel drives renderLoginState, which stores the profile and then
 * either fills the header through loginSuccess or resets it through signOut. Refresh requests come
 * from a preference listener on the user ID key, onResume, MainViewModel version counters,
 * MineInteractionRepository events and activity results, and most of them end in
 * dispatchLoginStateChanged or a per-tab refresh. The state they share is beanUserInfo, the myWork
 * list indexed by the MINE_TAB constants, and the last-seen version fields that make each signal
 * act once. myWork stays empty until initData calls initViewPager, so every tab lookup goes
 * through getOrNull.
 */
package com.obtetro.velravia.marker.android.fragment

import android.app.Activity
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.operation.OperationJumpRouter
import app.pixel.PixelSpfConfig
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.NetworkUtils
import com.base.module.tools.model_base.tools.SystemBarInsets
import com.base.module.tools.model_base.tools.dpToPx
import com.base.module.tools.model_base.tools.dpToPxInt
import com.base.module.tools.model_base.tools.setMargins
import com.base.module.tools.model_base.tools.setVisibleNullable
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityMain
import com.obtetro.velravia.marker.android.adapter.AdapterViewPager
import com.obtetro.velravia.marker.android.base.BaseFragment
import com.obtetro.velravia.marker.android.bean.BeanUserSummaryInfo
import com.obtetro.velravia.marker.android.bean.operations.BeanOperationSlotApiItem
import com.obtetro.velravia.marker.android.bean.profile.BeanProfileHome
import com.obtetro.velravia.marker.android.databinding.FragmentMineBinding
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.tools.EventTracker
import com.obtetro.velravia.marker.android.tools.SpanUtils
import com.obtetro.velravia.marker.android.tools.TabViewHelper
import com.obtetro.velravia.marker.android.tools.UserLevelImageHelper
import com.obtetro.velravia.marker.android.tools.ViewClickUtils
import com.obtetro.velravia.marker.android.tools.ViewPagerTouchSlopHelper
import com.obtetro.velravia.marker.android.ui.main.vm.MainViewModel
import com.obtetro.velravia.marker.android.ui.message2.activity.Message2Activity
import com.obtetro.velravia.marker.android.ui.mine.activity.EditInfoActivity
import com.obtetro.velravia.marker.android.ui.mine.activity.FanAndAttentionActivity
import com.obtetro.velravia.marker.android.ui.mine.activity.LevelCenterActivity
import com.obtetro.velravia.marker.android.ui.mine.activity.SettingActivity
import com.obtetro.velravia.marker.android.ui.mine.fragment.MyWorkFragment
import com.obtetro.velravia.marker.android.ui.mine.vm.MinePageViewModel
import com.obtetro.velravia.marker.android.ui.mine.vm.WorkNumViewModel
import com.obtetro.velravia.marker.android.ui.operations.adapter.OperationBannerImageAdapter
import com.obtetro.velravia.marker.android.ui.operations.vm.OperationsBannerViewModel
import com.obtetro.velravia.marker.android.ui.search.activity.SearchActivity
import interaction.MineInteractionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.bumptech.glide.signature.ObjectKey

class MinePageFragment : BaseFragment<FragmentMineBinding>(), View.OnClickListener {

    /**
     * Last user ID sent to the view model, or null when signed out or not yet sent.
     * dispatchLoginStateChanged compares against it so an unforced call for the same user does
     * nothing.
     */
    private var mLastLoginUserId: String? = null

    /**
     * Fires on every preference change, but only the user ID key forces a profile reload. It is
     * live only between onStart and onStop.
     */
    private val mLoginStateChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == SPF_KEY_USER_ID) {
            dispatchLoginStateChanged(forceRefresh = true)
        }
    }

    /**
     * The two by viewModels() models belong to this fragment. MainViewModel and WorkNumViewModel
     * are activity-scoped, so clearing the work cache also affects anything else in the host
     * activity that reads it.
     */
    private val mMinePageViewModel : MinePageViewModel by viewModels()
    private val mMainViewModel : MainViewModel by activityViewModels()
    private val mWorkNumViewModel : WorkNumViewModel by activityViewModels()
    private val mOperationsBannerViewModel : OperationsBannerViewModel by viewModels()

    /**
     * Profile currently shown, or null when signed out. The collapsed-header info, the level
     * banner and the edit-result merge all read it.
     */
    private var beanUserInfo: BeanProfileHome? = null
    /**
     * Set in initView to ivMineHeader so that loginSuccess and signOut can switch its click
     * handling.
     */
    private var headPortraitMinePage: ShapeableImageView? = null
    /**
     * Holds the five tab pages in MINE_TAB order, with the collect tab at position 4.
     * initViewPager fills it.
     */
    private val myWork = ArrayList<MyWorkFragment>()

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMineBinding {
        return FragmentMineBinding.inflate(inflater, container, false)
    }

    /**
     * Builds the three stat labels from the profile. The first label sums likes and collects, so
     * 12 likes and 3 collects show as 15. It needs mContext to be set because getString and the
     * span builder run against resources.
     */
    private fun initLikedView(beanResult: BeanProfileHome){
        if (mContext==null){
            return
        }

        val likedPhotos = beanResult.likesCount+beanResult.collectCount

        mBinding.tvMineLiked.text = SpanUtils.buildLabelSpan(
            getString(R.string.mine_liked_count_and_collect, likedPhotos), "获赞与收藏", Color.WHITE)

        mBinding.tvMineAttention.text = SpanUtils.buildLabelSpan(
            getString(R.string.mine_attention_count, beanResult.attentionCount), "关注", Color.WHITE)
        ViewClickUtils.setClickListenerByCount(mBinding.tvMineAttention, beanResult.attentionCount, this)

        mBinding.tvMineFans.text = SpanUtils.buildLabelSpan(
            getString(R.string.mine_fan_count, beanResult.fansCount), "粉丝", Color.WHITE)
        ViewClickUtils.setClickListenerByCount(mBinding.tvMineFans, beanResult.fansCount, this)
    }

    /**
     * The collapsed toolbar height equals the bottom of the top action row: status bar inset +
     * 10dp margin + 32dp icon + 12dp gap, which is 54dp plus the inset.
     */
    override fun initView() {
        val toolbarHeight = mineTopActionBottomOffset()
        mBinding.ctlMineToolbar.minimumHeight = toolbarHeight
        mBinding.vMineTopActionBg.updateLayoutParams<android.view.ViewGroup.LayoutParams> {
            height = toolbarHeight
        }
        // The anchor and the settings icon get the same start and top margins, so both line up
        // with the row that mineTopActionBottomOffset measures.
        mBinding.vMineTopActionAnchor.setMargins(
            dpToPxInt(MINE_TOP_ACTION_START_MARGIN_DP.toFloat()),
            dpToPxInt(MINE_TOP_ACTION_TOP_MARGIN_DP.toFloat()) + SystemBarInsets.top
        )
        mBinding.ivMineSetting.setMargins(
            dpToPxInt(MINE_TOP_ACTION_START_MARGIN_DP.toFloat()),
            dpToPxInt(MINE_TOP_ACTION_TOP_MARGIN_DP.toFloat()) + SystemBarInsets.top
        )
        mBinding.btnMineLogin.setOnClickListener(this)
        mBinding.ivMineSetting.setOnClickListener(this)
        headPortraitMinePage = mBinding.ivMineHeader
        mBinding.llMineEditIntroduction.setOnClickListener(this)
        mBinding.ivMineNotificationIcon.setOnClickListener(this)
        mBinding.ivMineSearch.setOnClickListener(this)
        mBinding.ivLevelBg.setOnClickListener(this)
        mBinding.ivLevelBottom.setOnClickListener(this)
        initOperationBanner()
        // The offset i runs from 0 when expanded down to -totalScrollRange when fully collapsed.
        // The header alpha is (range + i) / range; with a range of 600 and i = -150 that gives
        // 0.75.
        mBinding.ablMineAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { ablMine, i ->
            val totalScrollRange = ablMine.totalScrollRange
            // A zero range would divide by zero, so the listener returns before any fading when
            // nothing can scroll.
            if (totalScrollRange <= 0) return@OnOffsetChangedListener
            val alpha = (totalScrollRange + i).toFloat() / totalScrollRange
            ablMine.alpha = alpha.coerceIn(0f, 1f)
            // The top action background fades on its own scale, and its alpha also decides whether
            // the collapsed avatar and nickname slide in.
            val actionBgAlpha = mineTopActionBgAlpha(i)
            mBinding.vMineTopActionBg.alpha = actionBgAlpha
            updateMineTopUserInfoByActionBgAlpha(actionBgAlpha)
        })
    }

    /**
     * A null profile means signed out. Otherwise the UI work is posted to the main dispatcher, and
     * the fragment's attachment is checked again once the coroutine runs.
     */
    private fun loginSuccess(beanResult: BeanProfileHome?){
        if (beanResult==null){
            signOut()
            return
        }

        val mContext: MinePageFragment = this@MinePageFragment
        lifecycleScope.launch(Dispatchers.Main) {
            if (!mContext.isAdded || mContext.activity==null || mContext.view == null){
                return@launch
            }

            updateLoginStateVisibility(true)
            // Banners are requested only after a login. signOut hides the banner view.
            queryOperationBanner()

            ViewClickUtils.setClickListener(
                mBinding.tvMineNickName, true, mContext)
            ViewClickUtils.setClickListener(
                headPortraitMinePage, true, mContext)

            mBinding.tvMineNickName.text = beanResult.nickName
            mBinding.tvMineNickName2.text = beanResult.nickName
            UserLevelImageHelper.setLevel(mBinding.ivMineLevel, beanResult.level)

            val hasHeadImg = hasAvatar(beanResult.headImgUrl)
            // beanUserInfo was already assigned in renderLoginState, so this reloads the level
            // banner for the new profile.
            updateConfiguration()
            this@MinePageFragment.mContext?.let {
                if (hasHeadImg) {
                    // The same URL is loaded into the large avatar and into its copy in the
                    // collapsed top bar.
                    Glide.with(it)
                        .load(beanResult.headImgUrl)
                        .placeholder(R.mipmap.icon_header)
                        .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop())
                        .into(mBinding.ivMineHeader)
                    Glide.with(it)
                        .load(beanResult.headImgUrl)
                        .placeholder(R.mipmap.icon_header)
                        .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop())
                        .into(mBinding.ivMineHeader2)
                } else {
                    mBinding.ivMineHeader.setImageResource(R.mipmap.icon_header)
                    mBinding.ivMineHeader2.setImageResource(R.mipmap.icon_header)
                }
            }
            // The no-avatar mask appears exactly when the URL is null or blank.
            updateMineHeaderNoAvatarMask(shouldShow = !hasHeadImg)

            // A null introduction falls back to the no-introduction tip string.
            mBinding.tvMinePersonalIntroduction.text =
                beanResult.userProfile ?: getString(R.string.no_introduce_tips)


            initLikedView(beanResult)
            // The header may already be scrolled when the profile arrives. The collapsed info is
            // checked again with the current alpha because no offset event may follow.
            updateMineTopUserInfoByActionBgAlpha(mBinding.vMineTopActionBg.alpha)
        }
    }

    /**
     * Bottom edge of the top action row in pixels. At density 3 with a 72px inset: 72 + 30 + 96 +
     * 36 = 234.
     */
    private fun mineTopActionBottomOffset(): Int {
        return SystemBarInsets.top +
                dpToPxInt(MINE_TOP_ACTION_TOP_MARGIN_DP.toFloat()) +
                dpToPxInt(MINE_TOP_ACTION_SIZE_DP.toFloat()) +
                dpToPxInt(MINE_TOP_ACTION_BOTTOM_GAP_DP.toFloat())
    }

    /**
     * Before layout the avatar bottom is 0, so the current alpha is kept. Otherwise the fade runs
     * over the gap between the avatar bottom and the action row bottom. With an avatar bottom of
     * 500 and a row bottom of 234, the distance is 266, so an offset of -133 gives 0.5 and -300
     * clamps to 1. A zero or negative gap shows the background fully at once.
     */
    private fun mineTopActionBgAlpha(offset: Int): Float {
        val startAlpha = mBinding.ivMineHeader.bottom.takeIf { it > 0 }?.let { avatarBottom ->
            val fadeDistance = avatarBottom - mineTopActionBottomOffset()
            if (fadeDistance <= 0) {
                MINE_TOP_ACTION_BG_VISIBLE_ALPHA
            } else {
                (-offset.toFloat() / fadeDistance.toFloat())
                    .coerceIn(0f, MINE_TOP_ACTION_BG_VISIBLE_ALPHA)
            }
        } ?: mBinding.vMineTopActionBg.alpha

        return startAlpha
    }

    /**
     * Distance that moves a view's top down to the action row bottom, never negative. With a row
     * bottom of 234 and a view top of 100 the result is 134. Before layout it falls back to the
     * computed offset.
     */
    private fun mineTopUserInfoHiddenTranslationY(view: View): Float {
        val actionBottom = mBinding.vMineTopActionBg.bottom.takeIf { it > 0 } ?: mineTopActionBottomOffset()
        return (actionBottom - view.top).coerceAtLeast(0).toFloat()
    }

    /**
     * The collapsed info shows only when a profile is loaded and the background has reached full
     * opacity.
     */
    private fun updateMineTopUserInfoByActionBgAlpha(alpha: Float) {
        setMineTopUserInfoVisible(beanUserInfo != null && alpha >= MINE_TOP_ACTION_BG_VISIBLE_ALPHA, animated = true)
    }

    /**
     * Animated calls return early when the requested state is already current. Non-animated calls
     * always apply, which lets signOut force the hidden state. mMineTopUserInfoVisible records the
     * target state.
     */
    private fun setMineTopUserInfoVisible(visible: Boolean, animated: Boolean) {
        val avatarView = mBinding.ivMineHeader2
        val nicknameView = mBinding.tvMineNickName2
        if (animated && mMineTopUserInfoVisible == visible) return
        mMineTopUserInfoVisible = visible
        listOf(avatarView, nicknameView).forEach { view ->
            view.animate().cancel()
            val hiddenTranslationY = mineTopUserInfoHiddenTranslationY(view)
            if (visible) {
                if (animated) {
                    // The edit-introduction row is hidden while the collapsed info is up and shown
                    // again when it leaves, but only on the animated paths.
                    setVisibleNullable(mBinding.llMineEditIntroduction, false)
                }
                // A slide-in starts from the hidden offset only when the view was not already
                // visible. A visible view keeps its current position.
                if (view.visibility != View.VISIBLE) {
                    view.translationY = hiddenTranslationY
                    view.visibility = View.VISIBLE
                }
                if (animated) {
                    view.animate()
                        .translationY(0f)
                        .setDuration(MINE_TOP_USER_INFO_ANIM_DURATION_MS)
                        .setInterpolator(DecelerateInterpolator())
                        .start()
                } else {
                    view.translationY = 0f
                }
            } else if (animated && view.visibility == View.VISIBLE) {
                setVisibleNullable(mBinding.llMineEditIntroduction, true)
                view.animate()
                    .translationY(hiddenTranslationY)
                    .setDuration(MINE_TOP_USER_INFO_ANIM_DURATION_MS)
                    .setInterpolator(AccelerateInterpolator())
                    .withEndAction {
                        // The flag is read again when the slide ends because a show request may
                        // have arrived meanwhile. Hiding without this check would leave a wanted
                        // view invisible.
                        if (!mMineTopUserInfoVisible) {
                            view.visibility = View.INVISIBLE
                        }
                    }
                    .start()
            } else {
                // Non-animated hides, and animated hides of a view that is already not visible,
                // snap straight to the hidden offset.
                view.translationY = hiddenTranslationY
                view.visibility = View.INVISIBLE
            }
        }
    }

    private fun updateMineHeaderNoAvatarMask(shouldShow: Boolean) {
        setVisibleNullable(mBinding.vMineHeaderMask, shouldShow)
        setVisibleNullable(mBinding.ivMineHeaderMaskIcon, shouldShow)
    }


    /**
     * Resets the header to its signed-out state on the main dispatcher once the fragment is still
     * attached. It clears the work cache, banner, badge, avatars, level and each tab's data, then
     * asks ActivityMain, when that is the host, to refresh.
     */
    private fun signOut(){
        val mContext: MinePageFragment = this@MinePageFragment
        lifecycleScope.launch(Dispatchers.Main) {
            if (!mContext.isAdded || mContext.activity==null || mContext.view == null){
                return@launch
            }

            mWorkNumViewModel.clearCache()

            updateLoginStateVisibility(false)
            mBinding.banner.visibility = View.GONE
            updateNotificationBadge(0)
            ViewClickUtils.setClickListener(
                mBinding.tvMineNickName, false, mContext)
            ViewClickUtils.setClickListener(
                headPortraitMinePage, false, mContext)

            mBinding.ivMineHeader.setImageResource(R.mipmap.icon_header)
            mBinding.ivMineHeader2.setImageResource(R.mipmap.icon_header)
            UserLevelImageHelper.clearImage(mBinding.ivMineLevel)
            // Passing false for animated bypasses the unchanged-state early return, so the
            // collapsed info is always forced hidden.
            setMineTopUserInfoVisible(false,false)
            updateMineHeaderNoAvatarMask(shouldShow = true)

            for (mWork in myWork) {
                mWork.clearAllData()
            }

            (activity as? ActivityMain)?.refreshAllData()
        }
    }

    companion object {
        private const val MINE_TOP_ACTION_SIZE_DP = 32
        private const val MINE_TOP_ACTION_START_MARGIN_DP = 18
        private const val MINE_TOP_ACTION_TOP_MARGIN_DP = 10
        private const val MINE_TOP_ACTION_BOTTOM_GAP_DP = 12
        private const val MINE_TOP_ACTION_BG_VISIBLE_ALPHA = 1f
        private const val MINE_TOP_USER_INFO_ANIM_DURATION_MS = 180L

        // Tab 索引，对应 myWork 列表中的位置
        private const val MINE_TAB_CREATION = 0
        private const val MINE_TAB_ALBUM = 1
        private const val MINE_TAB_LIKED = 2
        private const val MINE_TAB_TEMPLATE = 3
        /**
         * The profile banner query asks for at most 2 items, and the dot indicator appears only
         * when 2 or more arrive.
         */
        private const val MAX_PROFILE_BANNER_COUNT = 2
        private const val MIN_INDICATOR_BANNER_COUNT = 2
        /**
         * Preference key whose change triggers a forced login dispatch.
         */
        private const val SPF_KEY_USER_ID = "userId"

        fun newInstance(): MinePageFragment {
            val args = Bundle()
            val fragment = MinePageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set when a net refresh is requested while the fragment is detached. onResume replays the
     * request through flushPendingRefreshLoadDataFromNet.
     */
    private var mPendingRefreshLoadDataFromNet = false
    /**
     * These fields outlive the view. When a recreated view observes again and LiveData delivers
     * the same latest version, that version is skipped.
     */
    private var mLastMineTabRefreshVersion = 0L
    private var mLastMineMessageCountRefreshVersion = 0L
    private var mLastMineUserInfoRefreshVersion = 0L
    private var mMineTopUserInfoVisible = false

    /**
     * Order matters here. The observers are attached first, then initViewPager fills myWork, and
     * only then does the forced dispatch run, so that tab lookups in later callbacks find their
     * fragments.
     */
    override fun initData() {
        mMinePageViewModel.liveDataMessageUnreadCount.observe(viewLifecycleOwner) { unreadCount ->
            updateNotificationBadge(unreadCount)
        }
        mMinePageViewModel.liveDataLatestUserInfo.observe(viewLifecycleOwner) { userInfo ->
            renderLoginState(userInfo)
        }
        mMainViewModel.liveDataMineTabRefreshVersion.observe(viewLifecycleOwner) { version ->
            if (version != null && version > mLastMineTabRefreshVersion) {
                mLastMineTabRefreshVersion = version
                refreshLoadDataFromNet()
            }
        }
        mMainViewModel.liveDataMineMessageCountRefreshVersion.observe(viewLifecycleOwner) { version ->
            if (version != null && version > mLastMineMessageCountRefreshVersion) {
                mLastMineMessageCountRefreshVersion = version
                refreshMessageCount()
            }
        }
        mMainViewModel.liveDataMineUserInfoRefreshVersion.observe(viewLifecycleOwner) { version ->
            if (version != null && version > mLastMineUserInfoRefreshVersion) {
                mLastMineUserInfoRefreshVersion = version
                // Passing null makes refreshAllUserInfoData force a reload when someone is signed
                // in.
                refreshAllUserInfoData(null)
            }
        }
        mWorkNumViewModel.liveDataWorkSummary.observe(viewLifecycleOwner) { summary ->
            if (summary != null) {
                trackWorkNumberThinkTD(summary)
            }
        }
        mOperationsBannerViewModel.liveDataOperationBannerList.observe(viewLifecycleOwner) { bannerList ->
            showOperationBanner(bannerList)
        }
        observeMineInteractionState()
        initViewPager()
        dispatchLoginStateChanged(forceRefresh = true)
        refreshMessageCount()
    }

    /**
     * Collection runs in the view lifecycle scope and stops when the view is destroyed. Events
     * with a version no higher than the last handled one are dropped.
     */
    private fun observeMineInteractionState() {
        viewLifecycleOwner.lifecycleScope.launch {
            MineInteractionRepository.events().collect { interactionEvent ->
                if (interactionEvent == null) return@collect
                if (interactionEvent.version <= mLastMineInteractionVersion) return@collect

                mLastMineInteractionVersion = interactionEvent.version
                // Like changes on the user's own work are patched in place in the creation tab.
                // The generic refresh runs only when that patch reports false.
                if (applyOwnCreationLikeState(interactionEvent)) {
                    return@collect
                }

                when (interactionEvent.action) {
                    MineInteractionRepository.Action.LIKE_RECORD,
                    MineInteractionRepository.Action.LIKE_CANCEL,
                    MineInteractionRepository.Action.WORK_CREATED,
                    MineInteractionRepository.Action.WORK_UPDATED,
                    MineInteractionRepository.Action.WORK_REPLACED,
                    MineInteractionRepository.Action.MERGE_WORK_UPDATED,
                    MineInteractionRepository.Action.TEMPLATE_CREATED -> refreshCreationData()

                    // A deletion without a work ID is ignored.
                    MineInteractionRepository.Action.WORK_DELETED -> {
                        if (interactionEvent.mineWorkId != null) {
                            refreshCreationData()
                        }
                    }

                    MineInteractionRepository.Action.COLLECT_TAG,
                    MineInteractionRepository.Action.FOLLOW -> refreshInteractionData()

                    // A like refresh without a target user or a work ID is ignored, and otherwise
                    // only the liked tab reloads.
                    MineInteractionRepository.Action.LIKE_REFRESH -> {
                        if (interactionEvent.targetUserId != null || interactionEvent.mineWorkId != null) {
                            refreshLikedData()
                        }
                    }

                    MineInteractionRepository.Action.USER_INFO_UPDATED -> dispatchLoginStateChanged(forceRefresh = true)
                }
            }
        }
    }

    /**
     * Starts at 0, so the first event with a positive version is accepted.
     */
    internal var mLastMineInteractionVersion: Long = 0L
    /**
     * Returns false unless the work ID, the stored user ID and the event's target user ID are all
     * non-blank after trimming and the two user IDs match. After that, the creation tab's own
     * Boolean result decides.
     */
    internal fun applyOwnCreationLikeState(interactionEvent: MineInteractionRepository.InteractionEvent): Boolean {
        val mineWorkId = interactionEvent.mineWorkId?.trim()?.takeIf { it.isNotEmpty() } ?: return false
        val currentUserId = PixelSpfConfig.userId2?.trim()?.takeIf { it.isNotEmpty() } ?: return false
        val targetUserId = interactionEvent.targetUserId?.trim()?.takeIf { it.isNotEmpty() } ?: return false
        if (currentUserId != targetUserId) return false

        val myCreationFragment = myWork.getOrNull(MINE_TAB_CREATION) ?: return false
        return myCreationFragment.updateOwnCreationLikeState(
            mineWorkId = mineWorkId,
            like = interactionEvent.liked
        )
    }

    /**
     * The badge first shows the cached count from PixelSpfConfig, then a fresh query is started
     * whose result reaches the badge through the unread-count observer. When signed out the badge
     * is hidden.
     */
    private fun refreshMessageCount() {
        if (!isAdded) return
        val config = PixelSpfConfig
        if (config.userId2.isNullOrBlank()) {
            updateNotificationBadge(0)
            return
        }
        updateNotificationBadge(config.messageUnreadCount)
        mMinePageViewModel.queryMessageUnreadCount()
    }

    /**
     * The profile is stored before loginSuccess so that updateConfiguration and the collapsed-info
     * check see the new value.
     */
    private fun renderLoginState(userInfo: BeanProfileHome?) {
        beanUserInfo = userInfo
        loginSuccess(userInfo)
    }

    /**
     * Signed out, the cache and every tab are cleared. Signed in, the profile, the work summary
     * and every tab are force-reloaded.
     */
    internal fun refreshInteractionData() {
        if (!isAdded || activity == null) return
        val config = PixelSpfConfig
        if (config.userId2.isNullOrBlank()) {
            mWorkNumViewModel.clearCache()
            myWork.forEach { it.clearAllData() }
            return
        }
        dispatchLoginStateChanged(forceRefresh = true)
        mWorkNumViewModel.queryWorkSummary(false, forceRefresh = true)
        myWork.forEach { it.refreshAllChildPageData(forceRefresh = true) }
    }

    /**
     * Touches only the liked tab at index 2.
     */
    internal fun refreshLikedData() {
        if (!isAdded || activity == null) return
        val config = PixelSpfConfig
        if (config.userId2.isNullOrBlank()) {
            mWorkNumViewModel.clearCache()
            myWork.getOrNull(MINE_TAB_LIKED)?.clearAllData()
            return
        }
        myWork.getOrNull(MINE_TAB_LIKED)?.refreshAllChildPageData(forceRefresh = true)
    }

    /**
     * With no arguments, mineWorkId is null and getCreationFragment routes to the creation tab.
     * refreshAllCreationData runs only when the lookup finds no fragment.
     */
    internal fun refreshCreationData(
        mineWorkId: String? = null,
        businessType: String? = null,
    ) {
        if (!isAdded || activity == null) return
        val config = PixelSpfConfig
        if (config.userId2.isNullOrBlank()) {
            mWorkNumViewModel.clearCache()
            getCreationFragment(mineWorkId)?.clearAllData()
            return
        }
        dispatchLoginStateChanged(forceRefresh = true)
        mWorkNumViewModel.queryWorkSummary(false, forceRefresh = true)
        val targetCreationFragment = getCreationFragment(mineWorkId)
        if (targetCreationFragment == null) {
            refreshAllCreationData()
            return
        }
        targetCreationFragment.refreshBusinessTypeData(businessType)
    }

    /**
     * Both "Template" and "Copy" map to the template tab, and "Album" maps to the album tab. Any
     * other value, null included, maps to the creation tab. The result is null only when myWork
     * has too few entries.
     */
    private fun getCreationFragment(mineWorkId: String?): MyWorkFragment? {
        return when (mineWorkId) {
            "FreeCreator" -> myWork.getOrNull(MINE_TAB_CREATION)
            "Template" -> myWork.getOrNull(MINE_TAB_TEMPLATE)
            "Copy" -> myWork.getOrNull(MINE_TAB_TEMPLATE)
            "Album" -> myWork.getOrNull(MINE_TAB_ALBUM)
            else -> myWork.getOrNull(MINE_TAB_CREATION)
        }
    }

    /**
     * Reloads the creation, album and template tabs and leaves the liked and collect tabs
     * untouched.
     */
    private fun refreshAllCreationData() {
        listOf(MINE_TAB_CREATION, MINE_TAB_ALBUM, MINE_TAB_TEMPLATE).forEach { index ->
            myWork.getOrNull(index)?.refreshAllChildPageData(forceRefresh = true)
        }
    }

    /**
     * Unlike the interaction refreshes, the work summary here is queried with forceRefresh false.
     */
    private fun refreshLoadDataFromNet() {
        if (!isAdded) {
            mPendingRefreshLoadDataFromNet = true
            return
        }
        mPendingRefreshLoadDataFromNet = false
        mMinePageViewModel.refreshMineDataFromNet()
        mWorkNumViewModel.queryWorkSummary(false, forceRefresh = false)
    }

    /**
     * A null argument while signed in becomes a forced reload. Any other value, including null
     * while signed out, goes to overrideUserInfo.
     */
    private fun refreshAllUserInfoData(userInfo: BeanProfileHome?) {
        if (userInfo == null && !PixelSpfConfig.userId2.isNullOrBlank()) {
            dispatchLoginStateChanged(forceRefresh = true)
            return
        }
        mMinePageViewModel.overrideUserInfo(userInfo)
    }

    /**
     * Skips the refresh when the logged-in user has not changed, unless forced.
     */
    internal fun dispatchLoginStateChanged(forceRefresh: Boolean) {
        if (!isAdded || activity == null) return
        
        // Blank or whitespace-only IDs count as signed out, so " " and null take the same path.
        val currentLoginUserId = PixelSpfConfig.userId2?.trim()?.takeIf { it.isNotEmpty() }
        if (currentLoginUserId == mLastLoginUserId && !forceRefresh) return

        if (currentLoginUserId == null) {
            mWorkNumViewModel.clearCache()
        }

        mLastLoginUserId = currentLoginUserId
        mMinePageViewModel.onLoginStateChanged(currentLoginUserId, true)
    }

    /**
     * 初始化ViewPager和TabLayout
     */
    private fun initViewPager() {
        // Clearing first keeps exactly five entries when the view is recreated. The insertion
        // order must match the MINE_TAB indices and the literal position 4.
        myWork.clear()
        myWork.add(MyWorkFragment.newInstance("FreeCreator"))
        myWork.add(MyWorkFragment.newInstance("Album"))
        myWork.add(MyWorkFragment.newInstance("like"))
        myWork.add(MyWorkFragment.newInstance("Template"))
        myWork.add(MyWorkFragment.newInstance("profile_collect"))
        val viewPagerAdapter = AdapterViewPager(
            requireActivity(), myWork)

        // A limit of 5 keeps every one of the five pages alive, so their data survives tab
        // switches.
        mBinding.vpMine.offscreenPageLimit = 5
        mBinding.vpMine.adapter = viewPagerAdapter
        ViewPagerTouchSlopHelper.increaseTouchSlop(mBinding.vpMine)
        // The mediator creates the tabs on attach, so initTabLayout has to run afterwards to
        // install the custom views.
        TabLayoutMediator(mBinding.tabMine, mBinding.vpMine) {
                tab: TabLayout.Tab, position: Int ->
            when (position) {
                MINE_TAB_CREATION -> tab.text = getString(R.string.mine_my_creation)
                MINE_TAB_ALBUM -> tab.text = getString(R.string.public_photo_import_2)
                MINE_TAB_LIKED -> tab.text = getString(R.string.mine_liked)
                MINE_TAB_TEMPLATE -> tab.text = getString(R.string.mine_template_filling)
                4 -> tab.text = getString(R.string.work_details_collect)
            }
            TabViewHelper.disableTabTooltip(tab)
        }.attach()

        initTabLayout(mBinding.tabMine)
        mBinding.tabMine.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    updateTabView(tab, true)
                    
                    // The template tab reloads every time it is selected.
                    if (tab.position == MINE_TAB_TEMPLATE && myWork.size > tab.position) {
                        myWork[tab.position].refreshAllData()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null) updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Unselected tabs start at 0.3 alpha and the first tab at full alpha, matching the pager's
     * initial page. Nothing changes if mContext is null.
     */
    private fun initTabLayout(tabLayout: TabLayout) {
        val tabContext = mContext ?: return
        val tabCount = tabLayout.tabCount
        for (i in 0 until tabCount) {
            val tab: TabLayout.Tab = tabLayout.getTabAt(i) ?: continue
            val customView = View.inflate(tabContext, R.layout.home_tab, null)
            val titleTextView = customView.findViewById<TextView>(R.id.home_tab_title)
            TabViewHelper.setTextSizeFromDimen(titleTextView, R.dimen.sp_13)
            when (i) {
                MINE_TAB_CREATION -> titleTextView.text = getString(R.string.mine_my_creation)
                MINE_TAB_ALBUM -> {
                    titleTextView.text = getString(R.string.public_photo_import_2)
                    titleTextView.alpha = 0.3f
                }
                MINE_TAB_LIKED -> {
                    titleTextView.text = getString(R.string.mine_liked)
                    titleTextView.alpha = 0.3f
                }
                MINE_TAB_TEMPLATE -> {
                    titleTextView.text = getString(R.string.mine_template_filling)
                    titleTextView.alpha = 0.3f
                }
                4 -> {
                    titleTextView.text = getString(R.string.work_details_collect)
                    titleTextView.alpha = 0.3f
                }
            }
            tab.customView = customView
        }
    }

    private fun updateTabView(tab: TabLayout.Tab, isSelected: Boolean) {
        TabViewHelper.styleTab(tab, isSelected)
    }

    /**
     * EditInfoActivity在关闭后执行回调
     */
    private val editInfoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            return@registerForActivityResult
        }

        val data = result.data ?: return@registerForActivityResult
        // A missing flag reads as false, and the result is then ignored.
        if (!data.getBooleanExtra("EXTRA_RESULT_CHANGED", false)) {
            return@registerForActivityResult
        }

        // 局部更新当前页面显示，差异化更新用户变化的信息字段
        val updatedUserInfo = beanUserInfo?.copy(
            nickName = data.getStringExtra("EXTRA_RESULT_NICK_NAME"),
            headImgUrl = data.getStringExtra("EXTRA_RESULT_HEAD_IMG_URL"),
            userProfile = data.getStringExtra("EXTRA_RESULT_USER_PROFILE")
        )

        if (updatedUserInfo != null) {
            refreshAllUserInfoData(updatedUserInfo)
        } else {
            dispatchLoginStateChanged(forceRefresh = true)
        }
    }


    /**
     * Starts EditInfoActivity with the current values, each of which may be null, and
     * editInfoLauncher handles the result.
     */
    private fun openEditInfoPage() {
        val mineEditContext = context ?: return
        val currentUserInfo = beanUserInfo
        editInfoLauncher.launch(
            EditInfoActivity.createIntent(
                context = mineEditContext,
                nickName = currentUserInfo?.nickName,
                userProfile = currentUserInfo?.userProfile,
                headImgUrl = currentUserInfo?.headImgUrl
            )
        )
    }


   /**
    * Acts only on an OK result carrying the user-state flag. It then reloads the profile and asks
    * ActivityMain to refresh.
    */
   private val settingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val data = result.data ?: return@registerForActivityResult
        if (!data.getBooleanExtra("EXTRA_USER_STATE_CHANGED", false)) return@registerForActivityResult
        dispatchLoginStateChanged(forceRefresh = true)
        (activity as? ActivityMain)?.refreshAllData()
    }

    /**
     * Inside ActivityMain the login gate wraps the launch. Under any other host the page opens
     * only when the stored user ID is non-empty.
     */
    private fun openLevelCenterPage() {
        val activityMain = activity as? ActivityMain
        if (activityMain != null) {
            activityMain.executeWithLoginGate("6", "", {
                LevelCenterActivity.start(activityMain)
            })
        } else {
            val hasLogin = !PixelSpfConfig.userId2.isNullOrEmpty()
            if (hasLogin) {
                context?.let {
                    LevelCenterActivity.start(it)
                }
            }
        }
    }

    /**
     * Same routing as the level page, except that the fallback treats any non-null user ID as
     * logged in.
     */
    private fun openSearchPage() {
        val activityMain = activity as? ActivityMain
        if (activityMain != null) {
            activityMain.executeWithLoginGate("6", "", {
                SearchActivity.start(activityMain, "profile")
            })
        } else {
            val hasLogin = PixelSpfConfig.userId2 != null
            if (hasLogin) {
                activity?.let {
                    SearchActivity.start(it, "profile")
                }
            }
        }
    }

    private fun openSettingPage() {
        val mineSettingContext = context ?: return
        settingLauncher.launch(SettingActivity.createIntent(mineSettingContext))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The login button first requires a network connection and then runs the login gate
            // with an empty action.
            R.id.btnMineLogin -> {
                if (!NetworkUtils.hasInternetCapability()) {
                    showToast(getString(R.string.public_network_error), true)
                    return
                }
                val activityMain = activity as? ActivityMain ?: return
                activityMain.executeWithLoginGate("6", "", {
                })
            }
            R.id.ivMineSetting -> {
                eventTDClick("other")
                openSettingPage()
            }
            R.id.ivMineHeader, R.id.tvMineNickName, R.id.llMineEditIntroduction -> {
                eventTDClick("profileedit")
                openEditInfoPage()
            }
            R.id.tvMineAttention -> {
                // Attention opens FanAndAttentionActivity with 1 and fans with 0.
                FanAndAttentionActivity.launch(requireActivity(), 1)
                eventTDClick("focus")
            }
            R.id.tvMineFans -> {
                FanAndAttentionActivity.launch(requireActivity(), 0)
                eventTDClick("fans")
            }
            R.id.ivMineNotificationIcon -> {
                Message2Activity.launch(requireActivity())
                EventTracker.logClickWithPage("profile", "content", "notice", emptyList())
            }
            R.id.ivMineSearch -> openSearchPage()
            R.id.ivLevelBg,  R.id.ivLevelBottom -> openLevelCenterPage()
        }
    }

    /**
     * The unforced dispatch reloads only if the user changed while the fragment was away. A
     * refresh deferred while detached is then replayed.
     */
    override fun onResume() {
        super.onResume()
        eventTDShow()
        refreshMessageCount()
        dispatchLoginStateChanged(false)
        flushPendingRefreshLoadDataFromNet()
    }

    private fun flushPendingRefreshLoadDataFromNet() {
        if (!mPendingRefreshLoadDataFromNet) return
        if (!isAdded) return
        refreshLoadDataFromNet()
    }

    override fun onStart() {
        super.onStart()
        // Registered here and unregistered in onStop before super, so no preference callback
        // reaches a stopped fragment.
        PixelSpfConfig.preferences.registerOnSharedPreferenceChangeListener(mLoginStateChangeListener)
    }

    override fun onStop() {
        PixelSpfConfig.preferences.unregisterOnSharedPreferenceChangeListener(mLoginStateChangeListener)
        super.onStop()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the tablet ratios and the level banner for the new orientation.
        updateConfiguration(newConfig.orientation)
    }

    private fun eventTDShow() {
        // islogin is 1 when any user ID is stored, otherwise 0.
        EventTracker.logShowWithPage(
            "profile",
            "content",
            "other",
            listOf(
                EventTracker.createProperty(
                    "islogin",
                    if (PixelSpfConfig.userId2==null) 0 else 1
                )
            )
        )
    }

    private fun eventTDClick(content: String) {
        EventTracker.logClickWithPage(
            "profile",
            "content",
            content,
            emptyList()
        )
    }

    /**
     * Sends the totals and the per-source counts of works, photos and templates as user properties
     * each time a non-null summary arrives.
     */
    private fun trackWorkNumberThinkTD(summary: BeanUserSummaryInfo) {
        val props = listOf(
            EventTracker.createProperty("sum_of_works", summary.freeCreator.total),
            EventTracker.createProperty("sum_of_photos", summary.album.total),
            EventTracker.createProperty("sum_of_models", summary.template.total),
            EventTracker.createProperty("sum_of_works_velravia", summary.freeCreator.velravia),
            EventTracker.createProperty("sum_of_works_mixedbead", summary.freeCreator.mixedbead),
            EventTracker.createProperty("sum_of_photos_velravia", summary.album.velravia),
            EventTracker.createProperty("sum_of_photos_mixedbead", summary.album.mixedbead),
            EventTracker.createProperty("sum_of_models_velravia", summary.template.velravia),
            EventTracker.createProperty("sum_of_models_mixedbead", summary.template.mixedbead)
        )
        EventTracker.logUserProperties(props)
    }

    /**
     * The banner shows only when signed in with at least one item, and the indicator only with 2
     * or more items. With a single item the banner is visible and the indicator is gone.
     */
    private fun showOperationBanner(bannerList: List<BeanOperationSlotApiItem>) {
        val showLabel = PixelSpfConfig.userId2 != null && bannerList.isNotEmpty()
        val needIndicator = bannerList.size >= MIN_INDICATOR_BANNER_COUNT
        mBinding.banner.setDatas(bannerList)
        mBinding.flOperationBannerIndicator.visibility = if (showLabel && needIndicator) View.VISIBLE else View.GONE
        mBinding.banner.visibility = if (showLabel) View.VISIBLE else View.GONE
    }

    private fun hasAvatar(url: String?): Boolean {
        return !url.isNullOrBlank()
    }

    /**
     * The adapter starts empty, and showOperationBanner supplies the data later. Clicks hand the
     * item and the root view to OperationJumpRouter.
     */
    private fun initOperationBanner() {
        mBinding.banner.isClickable = true
        mBinding.banner.setAdapter(
            OperationBannerImageAdapter(emptyList(), resources.configuration.orientation)
        )
            .addBannerLifecycleObserver(this)
            .setBannerRound(dpToPx(12f))
            .setIndicator(mBinding.vOperationBannerIndicator, false)
            .setIndicatorSelectedWidth(dpToPxInt(6f))
            .setIndicatorNormalWidth(dpToPxInt(4f))
            .setIndicatorSpace(dpToPxInt(4f))
            .setIndicatorSelectedColor(Color.parseColor("#FFC3E519"))
            .setIndicatorNormalColor(Color.parseColor("#FFDDDDDD"))
            .setOnBannerListener { data, _ ->
                val item = data as? BeanOperationSlotApiItem ?: return@setOnBannerListener
                // A click that arrives after detach has no context and is dropped.
                val safeContext = context ?: return@setOnBannerListener
                OperationJumpRouter.handleJump(safeContext, mBinding.root, item)
            }
        updateConfiguration()
    }


    /**
     * On tablets the ratios switch with orientation. "H,1000:98" makes the height follow the
     * width, so a 1000px-wide banner is 98px tall. The level banner then needs both mContext and a
     * loaded profile.
     */
    private fun updateConfiguration(orientation: Int= resources.configuration.orientation){
        if (TemplateConfig.isTablet()){
            mBinding.ivLevelBg.updateLayoutParams<ConstraintLayout.LayoutParams> {
                if (orientation==Configuration.ORIENTATION_LANDSCAPE){
                    dimensionRatio = "H,1000:98"
                }else{
                    dimensionRatio = "H,761:98"
                }
            }

            mBinding.banner.updateLayoutParams<ConstraintLayout.LayoutParams> {
                if (orientation==Configuration.ORIENTATION_LANDSCAPE){
                    dimensionRatio = "H,1080:80"
                }else{
                    dimensionRatio = "H,810:80"
                }
            }
            (mBinding.banner.adapter as? OperationBannerImageAdapter)?.updateOrientation(orientation)
        }

        val context = mContext?:return
        val bean = beanUserInfo?:return

        // Tablet URLs fall back from the landscape pad banner to the pad banner to the common
        // banner, picked by the current resources orientation.
        val mUrl = if (TemplateConfig.isTablet()){
            if ( resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                bean.levelPadLandBanner ?: bean.levelPadBanner ?: bean.levelBanner
            } else {
                bean.levelPadBanner ?: bean.levelBanner
            }
        }else{
            bean.levelBanner
        }
        if (Logger.isDebug()) {
            StringBuilder().append("loginSuccess mUrl = ").append(mUrl)
        }
        Glide.with(context)
            .load(mUrl)
            .signature(ObjectKey(mUrl ?: System.currentTimeMillis())) // Keyed by the URL, or the current time when there is none.
            .placeholder(R.drawable.ic_mine_level_banner)
            .error(R.drawable.ic_mine_level_banner)
            .into(mBinding.ivLevelBg)
    }

    /**
     * Swaps the signed-in and signed-out view groups. While signed in, ivLevelBottom's top
     * constraint is unset; while signed out, it sits below vNoLoginSpace. In both states its
     * bottom stays aligned to ivLevelBg.
     */
    private fun updateLoginStateVisibility(isLogin: Boolean) {
        setVisibleNullable(mBinding.tvMineNickName, isLogin)
        setVisibleNullable(mBinding.ivMineLevel, isLogin)
        setVisibleNullable(mBinding.llMineEditIntroduction, isLogin)
        setVisibleNullable(mBinding.llMineLikedStats, isLogin)
        setVisibleNullable(mBinding.ivMineNotificationIcon, isLogin)
        setVisibleNullable(mBinding.tvMinePersonalIntroduction, isLogin)

        setVisibleNullable(mBinding.btnMineLogin, !isLogin)
        setVisibleNullable(mBinding.tvNoLoginDes, !isLogin)
        setVisibleNullable(mBinding.vNoLoginSpace, !isLogin)

        setVisibleNullable(mBinding.ivLevelBg, isLogin)
        mBinding.ivLevelBottom.updateLayoutParams<ConstraintLayout.LayoutParams> {
            val targetTopView = if (isLogin) ConstraintLayout.LayoutParams.UNSET else R.id.vNoLoginSpace
            topToBottom = targetTopView
            bottomToBottom = R.id.ivLevelBg
        }
    }

    /**
     * Zero or a negative count hides the badge, and its text is set only for positive counts.
     */
    private fun updateNotificationBadge(unreadCount: Long) {
        setVisibleNullable(mBinding.tvMineNotificationNum, unreadCount > 0)
        if (unreadCount > 0) {
            mBinding.tvMineNotificationNum.text = unreadCount.toString()
        }
    }

    /**
     * Requests the profile banner slot, capped at MAX_PROFILE_BANNER_COUNT items.
     */
    private fun queryOperationBanner() {
        mOperationsBannerViewModel.queryOperationBanner(
            slotType = "PROFILE_BANNER",
            maxLimit = MAX_PROFILE_BANNER_COUNT
        )
    }
}
