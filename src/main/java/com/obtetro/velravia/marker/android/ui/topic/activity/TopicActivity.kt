/*
 * Shows a topic page with a header, a post button and two list pages. initView draws placeholder
 * header text from the intent extras and builds the two-page pager. initData asks TopicViewModel
 * for the topic detail, and bindTopicDetail overwrites the header with it when it arrives.
 * mTopicDetail and mShowDefaultBanner are shared between that binding and onConfigurationChanged,
 * so the banner can be rebuilt for a new orientation from the cached detail. Listeners and the tab
 * mediator are kept in fields so each init step can drop its previous instance and onDestroy can
 * release them.
 */
package com.obtetro.velravia.marker.android.ui.topic.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.SystemBarInsets
import com.base.module.tools.model_base.tools.dpToPxInt
import com.base.module.tools.model_base.tools.setGuidelineBeginDefault
import com.base.module.tools.model_base.tools.setOnSingleClick
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.AdapterViewPager
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.bean.topic.BeanTopicSummaryApiItem
import com.obtetro.velravia.marker.android.databinding.ActivityTopicBinding
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.tools.TabViewHelper
import com.obtetro.velravia.marker.android.ui.topic.dialog.GoToPostDialog
import com.obtetro.velravia.marker.android.ui.topic.fragment.TopicWorkListFragment
import com.obtetro.velravia.marker.android.ui.topic.vm.TopicViewModel
import app.screen.TemplateConfig
import androidx.core.math.MathUtils
import com.bumptech.glide.signature.ObjectKey
import kotlin.math.abs
import java.util.Locale

/**
 * 话题页入口 Activity：
 * - 负责解析路由入参（`TOPIC` / `TOPIC_ID`）；
 * - 初始化话题头图、基础文案与最新/热门双 Tab 列表；
 * - 处理“去发布”按钮的登录门禁与弹层展示。
 */
class TopicActivity : BaseActivity<ActivityTopicBinding>() {

	companion object {
		private const val TOPIC_TITLE_BAR_HEIGHT_DP = 54
		private const val TOPIC_TYPE_OFFICIAL = "official"
		const val TOPIC = "TOPIC"
		const val TOPIC_ID = "TOPIC_ID"
		// 发布作品的业务类型，默认 velravia
		const val BUSINESS_TYPE = "BUSINESS_TYPE"

		/**
		 * 启动话题页，businessType 默认 velravia。
		 */
		@JvmStatic
		fun start(context: Context, topicId: String, topic: String, businessType: String = "velravia") {
			// The business type defaults to "velravia" here, and mTopicBusinessType applies the
			// same default again for intents built elsewhere.
			context.startActivity(createIntent(context, topicId, topic, businessType))
		}

		/**
		 * 构建话题页 Intent。
		 */
		fun createIntent(
			context: Context,
			topicId: String,
			topic: String,
			businessType: String = "velravia"
		): Intent = Intent(context, TopicActivity::class.java)
			.putExtra(TOPIC_ID, topicId)
			.putExtra(TOPIC, topic)
			.putExtra(BUSINESS_TYPE, businessType)
	}

	private val mTopicViewModel: TopicViewModel by viewModels()

	/**
	 * Read on first access. A missing extra becomes an empty string. The trimmed text feeds both
	 * the initial title and both list fragments.
	 */
	private val mTopicText: String by lazy {
		val s = intent.getStringExtra(TOPIC) ?: ""
		s.trim()
	}

	/**
	 * A missing id becomes an empty string, which is still passed to queryTopicDetail and to both
	 * fragments.
	 */
	private val mTopicId: String by lazy {
		val raw = intent.getStringExtra(TOPIC_ID) ?: ""
		raw.trim()
	}

	private val mTopicBusinessType: String by lazy {
		val raw = intent.getStringExtra(BUSINESS_TYPE)?.trim().orEmpty()
		// A blank or missing extra also falls back to "velravia", not only calls through start().
		if (raw.isEmpty()) "velravia" else raw
	}

	/**
	 * 话题接口详情缓存，头部横竖屏刷新时复用。
	 */
	private var mTopicDetail: BeanTopicSummaryApiItem? = null

	/**
	 * These three are held so the init methods can detach an earlier instance before adding a new
	 * one, and so onDestroy can release them.
	 */
	private var mTopicAppBarOffsetListener: AppBarLayout.OnOffsetChangedListener? = null
	private var mTopicTabSelectedListener: TabLayout.OnTabSelectedListener? = null
	private var mTabLayoutMediator: TabLayoutMediator? = null

	/**
	 * Holds the topic name without its outer '#'. initView fills it from the extra, and
	 * bindTopicDetail replaces it only when the server name is not blank.
	 */
	private var mTopicName: String = ""
	/**
	 * Starts true so the bundled image shows until a non-empty cover URL has been handed to Glide.
	 */
	private var mShowDefaultBanner = true

	/**
	 * Built on the first tap, so the dialog captures mTopicId and mTopicName as they are at that
	 * moment. A name that changes later does not reach a dialog that already exists.
	 */
	private val mGoToPostDialog: GoToPostDialog by lazy {
		GoToPostDialog.newInstance(mTopicId, mTopicName)
	}

	override fun initViewBinding(): ActivityTopicBinding = ActivityTopicBinding.inflate(layoutInflater)

	/**
	 * 服务端详情到达后，以接口返回值替换本地入参中的展示字段。
	 * - 以接口 topicName 为准写入标题与引用行；
	 * - 曝光数 > 0 时用 exposureCount，否则用 momentCount；
	 * - 简介为空时拼默认句；
	 * - 刷新头图与官方角标。
	 */
	private fun bindTopicDetail(detail: BeanTopicSummaryApiItem) {
		mTopicDetail = detail
		// Example: " #Travel# " becomes "Travel". Only one '#' is stripped from each end, so
		// "##A##" becomes "#A#". A blank result keeps the title set in initView.
		val normalized = detail.topicName.trim().removePrefix("#").removeSuffix("#")
		if (normalized.isNotEmpty()) {
			mTopicName = normalized
			val titleText = "# $normalized"
			mBinding.titleBar.setTitleText(titleText)
			mBinding.tvTopicName.text = titleText
		}
		if (Logger.isEnabled()) {
			"TopicActivity bindTopicDetail  detail = $detail"
		}
		// This has to come after mTopicDetail is assigned, because updateTopicBannerIcon reads the
		// cover URLs from that field.
		updateTopicBannerIcon(resources.configuration.orientation)
		mBinding.ivTopicLabel.visibility = if (isOfficialTopic(detail)) View.VISIBLE else View.GONE

		// 曝光数 > 0 时用 exposureCount，否则用 momentCount
		val displayCount = (detail.exposureCount.takeIf { it > 0 } ?: detail.momentCount)
		mBinding.tvTopicViewsNum.text = composeTopicViewCountText(displayCount)

		val introRaw = detail.description?.trim().orEmpty()
		if (introRaw.isNotEmpty()) {
			mBinding.tvTopicIntro.text = introRaw
			mBinding.tvTopicIntro.visibility = View.VISIBLE
		} else {
			// mTopicName is only used here when the server name normalised to blank, so it keeps
			// the name from the intent extra.
			val introShowText = if (normalized.isNotEmpty()) "#$normalized" else "#$mTopicName"
			mBinding.tvTopicIntro.text = getString(R.string.topic_intro_template, introShowText)

			// 逻辑拆解：判断是否需要显示简介控件
			val shouldShow = introShowText.isNotEmpty()
			mBinding.tvTopicIntro.visibility = if (shouldShow) View.VISIBLE else View.GONE
		}
	}

	/**
	 * 展示区阅读人数仅使用 **汉字「万」** 作为量级单位。
	 * - 小于 10000：原数字 + 「浏览」。
	 * - 大于或等于 10000：保留一位小数的「万」量级（如 1.3万），去掉末尾 `.0`；再拼「浏览」。
	 *
	 * @param count 参与计数与换算的阅读人数。
	 * @return 可直接写入话题浏览数文案的摘要串（已含「浏览」字样）。
	 */
	private fun composeTopicViewCountText(count: Int): String {
		val viewsPlaceholder = if (count >= 10_000) {
			// Locale.ROOT keeps '.' as the decimal separator so the ".0" check works on every
			// device locale. Example: 12345 gives 1.2345 and prints "1.2". 20000 gives "2.0",
			// which is trimmed to "2". 99999 rounds to "10.0", which is trimmed to "10".
			var chunk = String.format(Locale.ROOT, "%.1f", count / 10_000f)
			// 保留一位后为 x.0 时去掉末尾 .0
			if (chunk.endsWith(".0")) {
				chunk = chunk.removeSuffix(".0")
			}
			"$chunk\u4E07"
		} else {
			// Counts below 10000, including 0 and negatives, are printed as plain integers.
			count.toString()
		}
		return "$viewsPlaceholder\u6D4F\u89C8"
	}

	/**
	 * “去发布”按钮主逻辑：经登录门禁后弹出话题发布弹层。
	 */
	private fun gotoPost() {
		// The dialog is only shown from inside the lambda, so whether it opens is decided by
		// executeWithLoginGate.
		executeWithLoginGate("", "", {
			mGoToPostDialog.show(supportFragmentManager, GoToPostDialog::class.java.simpleName)
		})
	}

	/**
	 * AppBar 滚动联动：
	 * - 标题栏标题淡入；
	 * - 背景白底同步透明度；
	 * - 仅在折叠完成时显示吸顶 Tab 背景。
	 */
	private fun initTopicAppBar() {
		// Removing the old listener first keeps repeated calls from stacking listeners on the
		// AppBar.
		mTopicAppBarOffsetListener?.let { mBinding.ablTopicHeader.removeOnOffsetChangedListener(it) }
		mTopicAppBarOffsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
			val totalScrollRange = appBarLayout.totalScrollRange
			// A zero scroll range would divide by zero below, so the collapsed title simply stays
			// hidden.
			if (totalScrollRange <= 0) {
				mBinding.titleBar.setTitleAlpha(0f)
				return@OnOffsetChangedListener
			}
			// verticalOffset runs from 0 to minus the scroll range while collapsing. Example: -150
			// of a 300 range gives 0.5 alpha for both the title and the white background.
			val ratio = MathUtils.clamp(
				abs(verticalOffset).toFloat() / totalScrollRange.toFloat(),
				0f,
				1f
			)
			mBinding.titleBar.setTitleAlpha(ratio)
			mBinding.vWhiteBg.alpha = ratio
			// The clamp makes ratio exactly 1f only at full collapse, so the tab background
			// appears only when the header is fully collapsed.
			mBinding.vTabBg.visibility = if (ratio == 1f) View.VISIBLE else View.GONE
		}.also { mBinding.ablTopicHeader.addOnOffsetChangedListener(it) }
	}

	/**
	 * 为每个 Tab 设置自定义标题视图：第 0 个为「热门」，其余为「最新」。
	 */
	private fun initTopicTabLayout(tabLayout: TabLayout) {
		// This relies on tabs already existing: it is called after the mediator attaches, which
		// creates one tab per pager page.
		val tabCount = tabLayout.tabCount
		for (index in 0 until tabCount) {
			val tab = tabLayout.getTabAt(index)
			if (tab != null) {
				val view = View.inflate(this, R.layout.home_tab, null)
				val tvTitle = view.findViewById<TextView>(R.id.home_tab_title)
				TabViewHelper.setTextSizeFromDimen(tvTitle, R.dimen.sp_15)
				tvTitle.text = getString(if (index == 0) R.string.hall_hot else R.string.hall_new)
				// The first tab starts fully opaque and the others at 0.3, matching page 0 being
				// selected at start. Later changes go through updateTabView.
				tvTitle.alpha = if (index == 0) 1f else 0.3f
				tab.customView = view
			}
		}
	}

	/**
	 * Tab + ViewPager2 列表行为：
	 * - 第 0 个 tab 对应热门列表，调用 [TopicWorkListFragment.createInstance] 时第三个参数为 `true`。
	 * - 第 1 个 tab 对应最新列表，第三个参数为 `false`。
	 * 两个 Fragment 仅通过 [TopicWorkListFragment.createInstance] 区分参数，无额外处理。
	 */
	private fun initTopicViewPager() {
		val fragmentList = listOf(
			TopicWorkListFragment.createInstance(mTopicId, mTopicText, true, mTopicBusinessType),
			TopicWorkListFragment.createInstance(mTopicId, mTopicText, false, mTopicBusinessType)
		)
		mBinding.vpTopicContent.adapter = AdapterViewPager(this, fragmentList)
		// lastIndex is 1 for two pages, so the page not on screen is kept alive rather than
		// rebuilt.
		mBinding.vpTopicContent.offscreenPageLimit = fragmentList.lastIndex
		mTabLayoutMediator?.detach()
		mTabLayoutMediator = TabLayoutMediator(mBinding.tabTopicSort, mBinding.vpTopicContent) { tab, position ->
			tab.text = getString(if (position == 0) R.string.hall_hot else R.string.hall_new)
			TabViewHelper.disableTabTooltip(tab)
		}.also { it.attach() }
		// Must run after attach(). Before it the TabLayout has no tabs and no custom views would
		// be set.
		initTopicTabLayout(mBinding.tabTopicSort)
		mTopicTabSelectedListener?.let { mBinding.tabTopicSort.removeOnTabSelectedListener(it) }
		mTopicTabSelectedListener = object : TabLayout.OnTabSelectedListener {
			override fun onTabSelected(tab: TabLayout.Tab?) {
				tab?.let { updateTabView(it, true) }
			}

			override fun onTabUnselected(tab: TabLayout.Tab?) {
				tab?.let { updateTabView(it, false) }
			}

			override fun onTabReselected(tab: TabLayout.Tab?) = Unit
		}.also { mBinding.tabTopicSort.addOnTabSelectedListener(it) }
	}

	/**
	 * 官方话题判断：
	 * - 接口返回 `official == true`；或 `topicType` 为 `official` 大小写不敏感。
	 */
	private fun isOfficialTopic(item: BeanTopicSummaryApiItem): Boolean {
		if (item.official) {
			return true
		}
		// Example: a topicType of " OFFICIAL " counts as official, while a null topicType counts
		// only if official is true.
		return item.topicType?.trim()?.equals(TOPIC_TYPE_OFFICIAL, ignoreCase = true) == true
	}

	/**
	 * 同步 Tab 选中/未选中的文本样式。
	 *
	 * @param tab    被回调的 Tab；
	 * @param selected `true` 为选中，`false` 为未选中。
	 */
	private fun updateTabView(tab: TabLayout.Tab, selected: Boolean) {
		TabViewHelper.styleTab(tab, selected)
	}

	/**
	 * 根据屏幕方向刷新头图区域的宽高比与背景资源。
	 */
	private fun updateTopicBannerIcon(orientation: Int) {
		// 根据方向更新头图区域宽高比
		mBinding.ivTopBg.apply {
			// The cast requires ivTopBg to sit directly in a ConstraintLayout. The "H," prefix
			// makes height follow width: 1080:204 on tablet landscape, 810:204 on tablet portrait,
			// and 393:256 on other devices.
			val constraintLP = layoutParams as ConstraintLayout.LayoutParams
			if(TemplateConfig.instance.isTablet()){
				constraintLP.dimensionRatio = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
					 "H,1080:204"
				} else {
					"H,810:204"
				}
			}else{
				constraintLP.dimensionRatio ="H,393:256"
			}

			// Reassigning the layout params is what makes the new ratio take effect on the next
			// layout.
			layoutParams = constraintLP
		}
		// Before the detail arrives nothing is loaded from the network, and the image depends only
		// on mShowDefaultBanner.
		val detail = mTopicDetail
		if (detail != null) {
			fun loadTopicBanner(url: String?) {
				if (url.isNullOrEmpty()) {
					mShowDefaultBanner = true
					return
				}
				mShowDefaultBanner = false
				Glide.with(mBinding.ivTopBg)
					.load(url)
					.signature(ObjectKey(url))
					.placeholder(R.drawable.ic_topic_top_bg_sw)
					.error(R.drawable.ic_topic_top_bg_sw)
					.into(mBinding.ivTopBg)
			}
			// Elvis only skips null values. An empty landscape URL is still chosen over
			// coverUrlHd, and loadTopicBanner then treats it as missing and falls back to the
			// default image.
			val bannerUrl = if (TemplateConfig.instance.isTablet()) {
				if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
					detail.coverUrlHdLandscape ?: detail.coverUrlHd ?: detail.coverUrl
				} else {
					detail.coverUrlHd ?: detail.coverUrl
				}
			} else {
				detail.coverUrl
			}
			if(Logger.isEnabled()){
				"TopicActivity updateTopicBannerIcon  coverUrl = $bannerUrl"
			}
			loadTopicBanner(bannerUrl)
		}
		// Bundled images are used only when no URL was loaded. On tablets the landscape or
		// portrait drawable is picked to match the ratio set above.
		if (mShowDefaultBanner){
			if (TemplateConfig.instance.isTablet()){
				if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
					mBinding.ivTopBg.setImageResource(R.drawable.ic_topic_top_bg_land)
				} else {
					mBinding.ivTopBg.setImageResource(R.drawable.ic_topic_top_bg_sw)
				}
			}else{
				mBinding.ivTopBg.setImageResource(R.drawable.ic_topic_top_bg)
			}
		}
	}

	/**
	 * 吸顶最小高度：`topInset + TOPIC_TITLE_BAR_HEIGHT_DP − round_margin_top`。
	 */
	private fun updateTopicCollapsingToolbarMinHeight() {
		val approxStatusBarPx = resources.getDimensionPixelSize(R.dimen.round_margin_top)
		val topicRowDp = TOPIC_TITLE_BAR_HEIGHT_DP
		val topicRowPx = topicRowDp.toFloat().dpToPxInt()
		// The collapsed header stops at the status-bar inset plus the 54 dp title row, less
		// round_margin_top. This is the same inset-plus-row sum that glMargin starts at.
		mBinding.ctlMineToolbar.minimumHeight = SystemBarInsets.top + topicRowPx - approxStatusBarPx
	}

	override fun initData() {
		// Null details are ignored. The post button only becomes visible once a real detail has
		// arrived.
		mTopicViewModel.topicDetailLiveData.observe(this) { detail ->
			bindTopicDetail(detail ?: return@observe)
			mBinding.llGoToPost.visibility = View.VISIBLE
		}
		mTopicViewModel.liveDataTopicDetailError.observe(this) { err ->
			err ?: return@observe
			// Only these two error codes hide the post button. Any other error leaves its
			// visibility unchanged.
			when (err.errorCode) {
				40013,
				40411,
				-> mBinding.llGoToPost.visibility = View.GONE
				else -> Unit
			}
		}
		mTopicViewModel.liveDataToast.observe(this) { msg ->
			if (!msg.isNullOrEmpty())
				showToast(msg)
		}
		// 请求话题详情
		mTopicViewModel.queryTopicDetail(mTopicId)
	}

	/**
	 * 初始化界面：
	 * - 标题/副标题占位（标题栏区与 AppBar 须同源 [SystemBarInsets.top]）；
	 * - AppBar 与外置 [com.google.android.material.tabs.TabLayout] 滚动联动 + ViewPager2（热门/最新）。
	 */
	override fun initView() {
		mBinding.vTopicStatusBar.setGuidelineBeginDefault()
		// The guideline sits below the status bar and the 54 dp title row, which are converted to
		// pixels.
		mBinding.glMargin.setGuidelineBegin(SystemBarInsets.top + TOPIC_TITLE_BAR_HEIGHT_DP.toFloat().dpToPxInt())
		updateTopicCollapsingToolbarMinHeight()

		mTopicName = mTopicText.trim().removePrefix("#").removeSuffix("#")
		val titleText = "# $mTopicName"
		mBinding.titleBar.setTitleText(titleText)
		// The title starts hidden, and the AppBar offset listener fades it in as the header
		// collapses.
		mBinding.titleBar.setTitleAlpha(0f)
		mBinding.tvTopicName.text = titleText

		// 以 0 作为默认占位值；详情接口返回后由 bindTopicDetail 复写。
		mBinding.tvTopicViewsNum.text = composeTopicViewCountText(0)
		mBinding.tvTopicIntro.text = getString(R.string.topic_intro_template, mTopicName)
		mBinding.tvTopicIntro.visibility = if (mTopicName.isNotEmpty()) View.VISIBLE else View.GONE
		mBinding.ivTopicLabel.visibility = View.GONE

		mBinding.llGoToPost.setOnSingleClick { gotoPost() }
		initTopicAppBar()
		initTopicViewPager()
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		// Both the collapsed minimum height and the banner ratio and image are recomputed for the
		// new orientation, using the cached mTopicDetail.
		updateTopicCollapsingToolbarMinHeight()
		updateTopicBannerIcon(newConfig.orientation)
	}

	/**
	 * 释放 AppBar、Tab 监听与 TabLayoutMediator。
	 */
	override fun onDestroy() {
		// Each listener and the mediator are removed and cleared before super.onDestroy, while
		// mBinding can still reach the views.
		mTopicAppBarOffsetListener?.let { mBinding.ablTopicHeader.removeOnOffsetChangedListener(it) }
		mTopicAppBarOffsetListener = null
		mTopicTabSelectedListener?.let { mBinding.tabTopicSort.removeOnTabSelectedListener(it) }
		mTopicTabSelectedListener = null
		mTabLayoutMediator?.detach()
		mTabLayoutMediator = null
		super.onDestroy()
	}

}
