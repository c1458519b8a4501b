/*
 * Shows another user's profile screen, with the user id read from an intent extra. initView wires
 * the click targets and an AppBar offset listener. initData builds three work-list pages,
 * registers observers on two view models, and then requests the profile. Profile data fills the
 * header, and both the attention-state stream and follow-action results pass through
 * updateAttentionStats, which stores the follow status and whether the follow action may be shown.
 * As the header collapses, the scroll offset becomes an alpha for the back background; at full
 * alpha a compact avatar, nickname and follow button slide in, and mProfileTopUserInfoVisible and
 * mShouldShowProfileFollowAction keep those two paths in agreement.
 */
package com.obtetro.velravia.marker.android.ui.profile.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import com.base.module.tools.model_base.tools.SystemBarInsets
import com.base.module.tools.model_base.tools.dpToPxInt
import com.base.module.tools.model_base.tools.setMargins
import com.base.module.tools.model_base.tools.setVisibleOrGone
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.AdapterViewPager
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.bean.profile.BeanProfileHome
import com.obtetro.velravia.marker.android.databinding.ActivityProfileBinding
import com.obtetro.velravia.marker.android.dialog.DialogCancelFollowConfirm
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.tools.SpanUtils
import com.obtetro.velravia.marker.android.tools.TabViewHelper
import com.obtetro.velravia.marker.android.tools.UserLevelImageHelper
import com.obtetro.velravia.marker.android.ui.mine.activity.FanAndAttentionActivity
import com.obtetro.velravia.marker.android.ui.mine.fragment.MyWorkFragment
import com.obtetro.velravia.marker.android.ui.mine.vm.RelationshipFollowViewModel
import com.obtetro.velravia.marker.android.ui.profile.vm.ProfileViewModel
import app.model.FollowStatus
import com.bumptech.glide.request.RequestOptions

/**
 * Implements View.OnClickListener itself, so every listener set in initView routes back to the
 * single id switch in onClick.
 */
class ProfileActivity : BaseActivity<ActivityProfileBinding>(), View.OnClickListener {

    /* ====== VM ====== */
    private val mProfileViewModel: ProfileViewModel by viewModels()
    /**
     * Its follow results are filtered by source and target id in queryProfileData, so actions with
     * another source tag or another target user are ignored on this screen.
     */
    private val mRelationshipFollowViewModel: RelationshipFollowViewModel by viewModels()

    /* ====== 参数 ====== */
    val mOtherUserId: String? by lazy { intent.getStringExtra(OTHER_USER_ID) }

    /* ====== 状态 ====== */
    /** 顶部用户信息卡当前是否展示。 */
    private var mProfileTopUserInfoVisible = false

    /** 当前资料页用户的关注状态。 */
    private var mFollowStatus = FollowStatus.NONE

    /** 资料页是否允许展示关注/取消关注操作。 */
    private var mShouldShowProfileFollowAction = true

    /* ====== 列表 ====== */
    private val mProfileWorkFragmentList = ArrayList<MyWorkFragment>()

    /* ===================== 生命周期 ===================== */
    override fun initViewBinding(): ActivityProfileBinding =
        ActivityProfileBinding.inflate(layoutInflater)

    /** 渲染“获赞与收藏”以及关注/粉丝数。 */
    private fun initLikedView(beanProfileHome: BeanProfileHome) {
        // 获赞与收藏
        mBinding.iuProfileContentLayout.tvProfileLikedCount.text = SpanUtils.buildLabelSpan(
            getString(
                R.string.mine_liked_count_and_collect,
                beanProfileHome.likesCount + beanProfileHome.collectCount
            ),
            "获赞与收藏",
            Color.parseColor("#FF010101")
        )
        // 关注数量
        updateAttentionCountText(beanProfileHome.attentionCount)
        // 粉丝数量
        updateFansCountText(beanProfileHome.fansCount)
    }

    /**
     * Builds the pager before observing and requesting data. Both steps read mOtherUserId, which
     * the lazy delegate takes from the intent on first access.
     */
    override fun initData() {
        initViewPager()
        queryProfileData()
    }

    /** 配置 back 按钮、关注入口和 AppBar offset 监听。 */
    override fun initView() {
        // Setting isAppearanceLightStatusBars to false asks for light-coloured status bar icons
        // over the header.
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController?.isAppearanceLightStatusBars = false

        // status bar inset 折叠头部配置
        val toolBarHeight = profileBackBottomOffset()
        // The collapsed height is the status bar inset plus the back button's top margin, size and
        // bottom gap. For a 24dp inset that gives 24 + 10 + 32 + 12 = 78dp. Used as the minimum
        // height, it keeps that strip on screen when the AppBar is fully collapsed.
        mBinding.ctlProfileToolbar.minimumHeight = toolBarHeight
        mBinding.clToolBar.layoutParams =
            mBinding.clToolBar.layoutParams.apply { height = toolBarHeight }

        // The top margin uses the same constant that profileBackBottomOffset adds, so the button
        // position and the collapsed bar height change together.
        mBinding.ivProfileBack.setMargins(
            dpToPxInt(PROFILE_BACK_START_MARGIN_DP.toFloat()),
            dpToPxInt(PROFILE_BACK_TOP_MARGIN_DP.toFloat())
        )
        mBinding.ivProfileBack.setOnClickListener(this)
        // 顶部/底部的关注按钮都触发同一套关注状态逻辑。
        mBinding.iuProfileContentLayout.llProfileAttention.setOnClickListener(this)
        // The compact follow button in the top bar and the one in the content card share the same
        // click branch, so both follow and unfollow the same way.
        mBinding.llProfileAttention2.setOnClickListener(this)
        mBinding.iuProfileContentLayout.tvProfileAttentionCount.setOnClickListener(this)
        mBinding.iuProfileContentLayout.tvProfileFansCount.setOnClickListener(this)
        //appBar 顶部的背景交互
        mBinding.ablProfile.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val totalScrollRange = appBarLayout.totalScrollRange
            // totalScrollRange is 0 when nothing can scroll, for example before layout. In that
            // case the alpha and the top card are left as they are.
            if (totalScrollRange > 0) {
                val alpha = profileBackBgAlpha(verticalOffset)
                mBinding.vProfileBackBg.alpha = alpha
                // Each offset change re-checks the top card. setProfileTopUserInfoVisible returns
                // early when the visible state has not changed, so repeated offsets do not restart
                // animations.
                updateProfileTopUserInfoByBackBgAlpha(alpha)
            }
        }
    }

    /** 给顶部返回按钮、关注入口和关注/粉丝数分发点击事件。 */
    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        when (v?.id) {
            R.id.ivProfileBack -> finish()
            R.id.llProfileAttention2, R.id.llProfileAttention -> {
                // Without a target user id there is nothing to follow, so the click does nothing.
                val userId = mOtherUserId ?: return
                // Unfollowing waits for the confirmation dialog: cancelFollow runs only from its
                // confirm callback. If the status is neither following nor followable, no request
                // is sent.
                if (mFollowStatus.isFollowing()) {
                    showCancelAttentionConfirmDialog {
                        mRelationshipFollowViewModel.cancelFollow(userId, FOLLOW_SOURCE_PROFILE)
                    }
                } else if (mFollowStatus.canFollow()) {
                    mRelationshipFollowViewModel.follow(userId, FOLLOW_SOURCE_PROFILE)
                }
            }

            R.id.tvProfileAttentionCount -> {
                val userId = mOtherUserId ?: return
                // 关注列表
                FanAndAttentionActivity.start(this, 1, userId)
            }

            R.id.tvProfileFansCount -> {
                val userId = mOtherUserId ?: return
                // 粉丝列表
                FanAndAttentionActivity.start(this, 0, userId)
            }
        }
    }

    /* ===================== Tab / ViewPager ===================== */

    /** 初始化资料页用户作品的 ViewPager 和 tab 文案。 */
    private fun initViewPager() {
        // The list order fixes page positions 0 to 2, which the tab mediator and initTabLayout
        // label with the same three strings.
        mProfileWorkFragmentList.add(MyWorkFragment.newInstance("profile_create", true, mOtherUserId.orEmpty()))
        mProfileWorkFragmentList.add(MyWorkFragment.newInstance("profile_liked", true, mOtherUserId.orEmpty()))
        mProfileWorkFragmentList.add(MyWorkFragment.newInstance("profile_collect", true, mOtherUserId.orEmpty()))

        mBinding.vpProfile.adapter = AdapterViewPager(this, mProfileWorkFragmentList)
        // With exactly three pages, a limit of 3 keeps every page alive once created, so switching
        // tabs does not rebuild them.
        mBinding.vpProfile.offscreenPageLimit = 3

        // attach() creates the tabs, so initTabLayout must run after it; before attach, tabCount
        // is 0 and no custom views would be set.
        TabLayoutMediator(mBinding.tabProfile, mBinding.vpProfile) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.mine_my_creation)
                1 -> tab.text = getString(R.string.mine_liked)
                2 -> tab.text = getString(R.string.work_details_collect)
            }
            TabViewHelper.disableTabTooltip(tab)
        }.attach()

        // tab 初始化
        initTabLayout(mBinding.tabProfile)

        // tab 点击改变相关内容
        mBinding.tabProfile.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.apply { updateTabView(this, true) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.apply { updateTabView(this, false) }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /** 为“我的创作/获赞/收藏”创建自定义 tab 标题样式。 */
    private fun initTabLayout(tabLayout: TabLayout) {
        // Replaces each tab's default view with an inflated layout. Tab 0 keeps full alpha and
        // tabs 1 and 2 start at 0.3, matching the initial selection of the first page.
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i) ?: continue
            val view: View = View.inflate(this, R.layout.home_tab, null)
            val title: TextView = view.findViewById(R.id.home_tab_title)
            TabViewHelper.setTextSizeFromDimen(title, R.dimen.sp_13)
            when (i) {
                0 -> {
                    title.text = getString(R.string.mine_my_creation)
                }

                1 -> {
                    title.text = getString(R.string.mine_liked)
                    title.alpha = 0.3f
                }

                2 -> {
                    title.text = getString(R.string.work_details_collect)
                    title.alpha = 0.3f
                }
            }
            tab.customView = view
        }
    }

    /** tab 选中态样式。 */
    private fun updateTabView(tab: TabLayout.Tab, boolean: Boolean) {
        // Every selection change restyles both the newly selected tab and the one it replaced,
        // through the listener above.
        TabViewHelper.styleMainTab(tab, boolean)
    }

    /* ===================== 数据 ===================== */

    /** 请求资料并填充头像、昵称、等级、简介和社交数。 */
    private fun queryProfileData() {
        // A null profile is skipped, so the header keeps its previous or placeholder content.
        mProfileViewModel.profileListData.observe(this@ProfileActivity) { beanProfileHome ->
            if (beanProfileHome != null) {
                // The header avatar and the compact top-bar avatar load the same URL separately,
                // each with centre crop and the same placeholder.
                Glide.with(this@ProfileActivity).load(beanProfileHome.headImgUrl)
                    .apply(RequestOptions().transform(CenterCrop())).placeholder(R.mipmap.icon).into(mBinding.ivProfileAvatar)
                Glide.with(this@ProfileActivity).load(beanProfileHome.headImgUrl)
                    .apply(RequestOptions().transform(CenterCrop())).placeholder(R.mipmap.icon).into(mBinding.ivProfileAvatar2)
                mBinding.tvProfileNickName.text = beanProfileHome.nickName
                mBinding.tvProfileNickName2.text = beanProfileHome.nickName
                UserLevelImageHelper.setLevel(mBinding.ivProfileLevel, beanProfileHome.level)
                // Falls back to a fixed prompt when the user has no introduction.
                mBinding.tvProfileIntroduction.text = beanProfileHome.userProfile ?: "TA还什么都没有说呢~"
                initLikedView(beanProfileHome)
                // Re-evaluates the top card against the current background alpha. Because animate
                // is true, this changes nothing unless the visible state differs from
                // mProfileTopUserInfoVisible.
                updateProfileTopUserInfoByBackBgAlpha(mBinding.vProfileBackBg.alpha)
            }
        }
        // 监听关注状态
        mProfileViewModel.liveDataAttentionState.observe(this@ProfileActivity) { attentionStatus ->
            updateAttentionStats(attentionStatus)
        }
        // All observers are registered before the profile request at the end of this method is
        // sent. Follow results count only if they carry this screen's source tag and this
        // profile's user id.
        mRelationshipFollowViewModel.liveDataFollowAction.observe(this@ProfileActivity) { result ->
            if (result.source != FOLLOW_SOURCE_PROFILE || result.targetUserId != mOtherUserId) return@observe
            if (result.success) {
                // A successful action passes the new follower and following counts, so both number
                // labels refresh along with the button.
                updateAttentionStats(result.followStatus, result.followingCount, result.followerCount)
            } else {
                // A failure shows a toast only when the message is non-blank; otherwise it is
                // silent.
                result.message?.takeIf { it.isNotBlank() }?.let { it.showToast(true) }
            }
        }
        // 请求资料
        mOtherUserId?.let { userId -> mProfileViewModel.queryProfileData(userId) }
    }

    /**
     * 展示或隐藏顶部头像/昵称卡片。
     *
     * 当 vProfileBackBg 的 alpha >= 1f 时展示。
     */
    private fun setProfileTopUserInfoVisible(visible: Boolean, animate: Boolean) {
        // The early return applies only to animated calls, so a non-animated call always
        // re-applies positions. Every call shown here passes animate as true.
        if (animate && mProfileTopUserInfoVisible == visible) return
        mProfileTopUserInfoVisible = visible

        // The follow button joins the card only while the status allows it. Otherwise any running
        // animation is cancelled and it is hidden, so a pending end action cannot bring it back.
        val userInfoViews = buildList<View> {
            add(mBinding.ivProfileAvatar2)
            add(mBinding.tvProfileNickName2)
            if (mShouldShowProfileFollowAction) {
                add(mBinding.llProfileAttention2)
            } else {
                mBinding.llProfileAttention2.animate().cancel()
                mBinding.llProfileAttention2.isVisible = false
            }
        }

        // Cancelling first lets a reversal mid-animation start from the view's current translation
        // instead of jumping.
        userInfoViews.forEach { view ->
            view.animate().cancel()
            val hiddenTranslationY = profileTopUserInfoHiddenTranslationY(view)
            if (visible) {
                // A view that is not yet VISIBLE is first moved to its hidden offset, so it slides
                // in from there rather than popping in at 0.
                if (!view.isVisible) {
                    view.translationY = hiddenTranslationY
                    view.isVisible = true
                }
                if (animate) {
                    view.animate()
                        .translationY(0f)
                        .setDuration(PROFILE_TOP_USER_INFO_ANIM_DURATION_MS)
                        .setInterpolator(DecelerateInterpolator())
                        .start()
                } else {
                    view.translationY = 0f
                }
            } else if (animate && view.visibility == View.VISIBLE) {
                view.animate()
                    .translationY(hiddenTranslationY)
                    .setDuration(PROFILE_TOP_USER_INFO_ANIM_DURATION_MS)
                    .setInterpolator(AccelerateInterpolator())
                    .withEndAction {
                        if (!mProfileTopUserInfoVisible) {
                            view.visibility = View.INVISIBLE
                        }
                    }
                    .start()
            } else {
                // Covers the non-animated hide and views that were already not VISIBLE: they are
                // placed at the hidden offset immediately.
                view.translationY = hiddenTranslationY
                view.visibility = View.INVISIBLE
            }
        }
    }

    private fun showCancelAttentionConfirmDialog(onConfirm: () -> Unit) {
        DialogCancelFollowConfirm.show(supportFragmentManager, onConfirm)
    }

    /**
     * Counts default to null because the attention-state observer passes only a status; only
     * follow-action results supply counts.
     */
    private fun updateAttentionStats(
        followStatus: FollowStatus,
        followingCount: Int? = null,
        followerCount: Int? = null,
    ) {
        mFollowStatus = followStatus
        // Stored for setProfileTopUserInfoVisible, which decides from it whether the compact
        // follow button takes part in the slide animation.
        mShouldShowProfileFollowAction = followStatus.isVisible
        val visible = followStatus.isVisible
        mBinding.iuProfileContentLayout.llProfileAttention.isVisible = visible
        // While allowed but the top card is hidden, INVISIBLE keeps the button's layout space
        // ready for the slide-in. GONE is used only when the status does not allow the action.
        mBinding.llProfileAttention2.visibility = if (visible) {
            if (mProfileTopUserInfoVisible) View.VISIBLE else View.INVISIBLE
        } else {
            View.GONE
        }
        // When the action is not allowed, text, colours and any passed counts are left unchanged.
        if (!visible) return
        val actionText = followStatus.text
        mBinding.iuProfileContentLayout.tvProfileAttention.text = actionText
        mBinding.tvProfileAttention2.text = actionText
        // Following uses a muted card button and an outlined top button with a close icon.
        // Otherwise both buttons are filled and show the add icon.
        if (followStatus.isFollowing()) {
            mBinding.iuProfileContentLayout.llProfileAttention.setBackgroundColor(Color.parseColor("#FFEBEBEB"))
            mBinding.llProfileAttention2.setBackgroundColor(Color.TRANSPARENT)
            mBinding.llProfileAttention2.delegate.setStrokeWidth(PROFILE_TOP_FOLLOW_STROKE_WIDTH_DP)
            mBinding.llProfileAttention2.delegate.setStrokeColor(Color.WHITE)
            mBinding.iuProfileContentLayout.tvProfileAttention.setTextColor(Color.parseColor("#FF888888"))
            mBinding.tvProfileAttention2.setTextColor(Color.WHITE)
            mBinding.iuProfileContentLayout.ivFollowAdd.setVisibleOrGone(false)
            mBinding.ivFollowAdd2.setVisibleOrGone(false)
            mBinding.iuProfileContentLayout.ivFollowClose.setVisibleOrGone(true)
        } else {
            mBinding.iuProfileContentLayout.llProfileAttention.setBackgroundColor(Color.parseColor("#FFADDF28"))
            mBinding.llProfileAttention2.setBackgroundColor(Color.parseColor("#FFADDF28"))
            mBinding.llProfileAttention2.delegate.setStrokeWidth(0f)
            mBinding.llProfileAttention2.delegate.setStrokeColor(Color.TRANSPARENT)
            mBinding.iuProfileContentLayout.tvProfileAttention.setTextColor(Color.BLACK)
            mBinding.tvProfileAttention2.setTextColor(Color.BLACK)
            mBinding.iuProfileContentLayout.ivFollowAdd.setVisibleOrGone(true)
            mBinding.ivFollowAdd2.setVisibleOrGone(true)
            mBinding.iuProfileContentLayout.ivFollowClose.setVisibleOrGone(false)
        }
        // Each count updates only when it was supplied; a null leaves the current label as it is.
        followingCount?.let(::updateAttentionCountText)
        followerCount?.let(::updateFansCountText)
    }

    private fun updateAttentionCountText(count: Int) {
        mBinding.iuProfileContentLayout.tvProfileAttentionCount.text = SpanUtils.buildLabelSpan(
            getString(R.string.mine_attention_count, count),
            "关注",
            Color.parseColor("#FF010101")
        )
    }

    private fun updateFansCountText(count: Int) {
        mBinding.iuProfileContentLayout.tvProfileFansCount.text = SpanUtils.buildLabelSpan(
            getString(R.string.mine_fan_count, count),
            "粉丝",
            Color.parseColor("#FF010101")
        )
    }

    private fun updateProfileTopUserInfoByBackBgAlpha(alpha: Float) {
        // With a threshold of 1, the card appears only once the background is fully opaque, which
        // means the offset has reached alphaStartOffset.
        val visible = alpha >= PROFILE_BACK_BG_VISIBLE_ALPHA
        setProfileTopUserInfoVisible(
            visible = visible,
            animate = true,
        )
    }

    /**
     * Gives the bottom edge of the back button area in pixels: the status bar inset, then the top
     * margin, the button size and the gap, each converted from dp.
     */
    private fun profileBackBottomOffset(): Int {
        val contentTop = SystemBarInsets.top + dpToPxInt(PROFILE_BACK_TOP_MARGIN_DP.toFloat())
        return contentTop + dpToPxInt(PROFILE_BACK_SIZE_DP.toFloat()) + dpToPxInt(PROFILE_BACK_BOTTOM_GAP_DP.toFloat())
    }

    /**
     * The fade ends when the header avatar's bottom reaches the bar bottom. For an avatar bottom
     * of 600px and a bar offset of 195px, alphaStartOffset is 405, so an offset of -202 gives
     * about 0.5 and -405 or beyond gives 1. Before layout it keeps the current alpha, and if the
     * avatar already sits within the bar it returns full opacity.
     */
    private fun profileBackBgAlpha(verticalOffset: Int): Float {
        val alphaEndOffset = mBinding.ivProfileAvatar.bottom
        if (alphaEndOffset <= 0) return mBinding.vProfileBackBg.alpha
        val alphaStartOffset = alphaEndOffset - profileBackBottomOffset()
        if (alphaStartOffset <= 0) return PROFILE_BACK_BG_VISIBLE_ALPHA
        return (-verticalOffset.toFloat() / alphaStartOffset).coerceIn(0f, 1f)
    }

    /**
     * Pushes the view down so its top meets the back background's bottom, using the computed bar
     * offset before layout. For a bottom of 195 and a view top of 120, that is 75px; the result is
     * never negative.
     */
    private fun profileTopUserInfoHiddenTranslationY(view: View): Float {
        val triggerBottomGap = mBinding.vProfileBackBg.bottom.takeIf { it > 0 } ?: profileBackBottomOffset()
        return (triggerBottomGap - view.top).coerceAtLeast(0).toFloat()
    }

    companion object {
        private const val PROFILE_BACK_START_MARGIN_DP = 17
        private const val PROFILE_BACK_TOP_MARGIN_DP = 10
        private const val PROFILE_BACK_SIZE_DP = 32
        private const val PROFILE_BACK_BOTTOM_GAP_DP = 12
        private const val PROFILE_TOP_USER_INFO_ANIM_DURATION_MS = 180L
        /**
         * The alpha at which the compact user card is shown.
         */
        private const val PROFILE_BACK_BG_VISIBLE_ALPHA = 1f
        private const val PROFILE_TOP_FOLLOW_STROKE_WIDTH_DP = 1f
        const val OTHER_USER_ID = "OTHER_USER_ID"
        /**
         * Tags follow requests sent from this screen and is matched on the results, so actions
         * from other sources do not update this screen.
         */
        private const val FOLLOW_SOURCE_PROFILE = "profile"

        /**
         * Passes the target id as the OTHER_USER_ID extra, which mOtherUserId reads back lazily.
         */
        @JvmStatic
        fun start(context: Context, otherUserId: String) {
            val intent = Intent(context, ProfileActivity::class.java)
                .putExtra(OTHER_USER_ID, otherUserId)
            context.startActivity(intent)
        }

        // The names other screens call start by.
        @JvmStatic
        fun launch(context: Context, otherUserId: String) = start(context, otherUserId)

        @JvmStatic
        fun launchProfileActivity(context: Context, otherUserId: String) = start(context, otherUserId)

        @JvmStatic
        fun openProfile(context: Context, otherUserId: String) = start(context, otherUserId)
    }
}
