/*
 * Main screen of the app, holding a bottom tab bar over a ViewPager2 of pages, with a separate
 * centre view that opens the create flow. Incoming intents are turned into routes in a fixed
 * order: a deep-link URI first, then the tab and action extras, then the message flag. Tab and
 * page positions shift by one depending on whether the store tab is shown, so buildMainTabSpecs,
 * initViewPager, meTabPosition and selectMainTab must agree on that layout. Opening the pixel
 * editor goes through a network check and a login gate, and mCurPaintedId links that call to the
 * painted-template observation that onResume restarts. On the first run with a user id, initData
 * also starts a one-time IO pass over FreeCreator history: each entry whose image size does not
 * match its config is rebuilt, zipped, uploaded and saved again, and its database row is replaced.
 */
package com.obtetro.velravia.marker.android.activity

import android.Manifest
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.base.module.tools.model_base.tools.DebugLog
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.NetworkUtils
import com.base.module.tools.model_base.tools.dpToPx
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.AdapterViewPager
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.bean.BeanMessage
import com.obtetro.velravia.marker.android.bean.BeanUploadParameter
import com.obtetro.velravia.marker.android.bean.PixelEditArgs
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthActionResult
import com.obtetro.velravia.marker.android.databinding.ActivityMainBinding
import com.obtetro.velravia.marker.android.appInterface.IDialogClickEventListener
import com.obtetro.velravia.marker.android.dialog.PublicTwoButtonDialog
import com.obtetro.velravia.marker.android.extend.addActivityBackCallback
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.fragment.HallPageFragment
import com.obtetro.velravia.marker.android.fragment.HomePageFragment
import com.obtetro.velravia.marker.android.fragment.MinePageFragment
import com.obtetro.velravia.marker.android.net.UserNetRepository
import com.obtetro.velravia.marker.android.popup.PixelFreeCreatorPopup
import com.obtetro.velravia.marker.android.popup.SpellBeansSizePopup
import com.obtetro.velravia.marker.android.repository.MarkerRepositoryImpl
import com.obtetro.velravia.marker.android.tools.EventTracker
import com.obtetro.velravia.marker.android.tools.TabViewHelper
import com.obtetro.velravia.marker.android.ui.home.activity.HomeCategorySecondActivity
import com.obtetro.velravia.marker.android.ui.main.model.AppDeepLinkRoute
import com.obtetro.velravia.marker.android.ui.main.model.AppDeepLinkRoute.ActionRoute
import com.obtetro.velravia.marker.android.ui.main.model.AppDeepLinkRoute.HomeTab
import com.obtetro.velravia.marker.android.ui.main.model.DeepLinkNavigator
import com.obtetro.velravia.marker.android.ui.main.model.DeepLinkParser
import com.obtetro.velravia.marker.android.ui.main.vm.MainViewModel
import com.obtetro.velravia.marker.android.ui.mall.fragment.MallPageFragment
import com.obtetro.velravia.marker.android.ui.mine.fragment.CommentRateDialogFragment
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import com.obtetro.velravia.marker.pixelpaint.bean.BeanUUIDConfig
import com.obtetro.velravia.marker.pixelpaint.tools.ColorMath
import com.obtetro.velravia.marker.pixelpaint.tools.FileType
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.velravia.module_messagepush.PushEventListener

import app.pixel.PixelSpfConfig
import push.AliPushInit
import rate.CommentRatePrefs
import app.screen.TemplateConfig

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements View.OnClickListener only for the centre create view, vMainTabCreate, which initView
 * registers.
 */
class ActivityMain : BaseActivity<ActivityMainBinding>(), View.OnClickListener {
    /**
     * The constants are the intent extra keys written by start and read, then removed, by
     * handleAppRoute.
     */
    companion object {
        const val MAIN_ROUTE_TAB = "MAIN_ROUTE_TAB"
        const val MAIN_ROUTE_ACTION = "MAIN_ROUTE_ACTION"
        const val APP_DEEP_LINK_URI = "APP_DEEP_LINK_URI"
        const val ENTER_MESSAGE = "ENTER_MESSAGE"

        /**
         * Builds the launch intent. Blank or null strings are never put, so later getStringExtra
         * reads return null for them and their routes are not taken.
         */
        @JvmStatic
        fun start(
            context: Context,
            enterMessage: Boolean = false,
            appDeepLinkUri: String? = null,
            mainRouteTab: String? = null,
            mainRouteAction: String? = null
        ) {
            val intent = Intent(context, ActivityMain::class.java)
            intent.putExtra(ENTER_MESSAGE, enterMessage)
            if (!appDeepLinkUri.isNullOrBlank()) {
                intent.putExtra(APP_DEEP_LINK_URI, appDeepLinkUri)
            }
            if (!mainRouteTab.isNullOrBlank()) {
                intent.putExtra(MAIN_ROUTE_TAB, mainRouteTab)
            }
            if (!mainRouteAction.isNullOrBlank()) {
                intent.putExtra(MAIN_ROUTE_ACTION, mainRouteAction)
            }
            // An Activity caller is replaced without animation: the zero-resource custom animation
            // opens the screen, the caller finishes, and on API 34 and above its close transition
            // is also set to none. Other contexts get a plain start.
            if (context is Activity) {
                context.startActivity(
                    intent,
                    ActivityOptions.makeCustomAnimation(context, 0, 0).toBundle()
                )
                context.finish()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    context.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
                }
            } else {
                context.startActivity(intent)
            }
        }
    }

    /**
     * A null iconRes gives a tab with a title but no icon; buildMainTabSpecs uses this for the
     * create slot that sits under vMainTabCreate.
     */
    private data class MainTabSpec(
        @param:StringRes val titleRes: Int,
        @param:DrawableRes val iconRes: Int? = null
    )

    private val mMainViewModel: MainViewModel by viewModels()

    /**
     * Created again on every initViewPager call. The painted-template observer in initData and
     * refreshAllData use it, and both do nothing while it is null.
     */
    internal var mHomePageFragment: HomePageFragment? = null

    /**
     * 大厅界面
     * */
    private var mHallPageFragment: HallPageFragment? = null

    /**
     * 商店界面
     * */
    private var mMallPageFragment: MallPageFragment? = null

    /**
     * 我的界面
     * */
    private var mMePageFragment: MinePageFragment? = null

    /**
     * Holds the time of the last back press that showed the exit toast. Zero means no press is
     * pending; a second press within 2000 ms of it closes the screen.
     */
    private var mClickBackTimeStamp: Long = 0

    /**
     * Receives the result from HomeCategorySecondActivity, which startPixelSpell launches. A
     * non-null "refreshPackageId" list starts LoadTemplateDataTask in lifecycleScope.
     * needRefreshLogin is a nullable Boolean, so a missing result intent counts as false, and a
     * user-info refresh is requested only when it is true and a user id is stored.
     */
    private var launcherActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val newPackageIdList =
                it.data?.getStringArrayListExtra("refreshPackageId")
            val needRefreshLogin =
                it.data?.getBooleanExtra("refreshLoginStatus", false)
            if (newPackageIdList != null) {
                lifecycleScope.launch {
                    LoadTemplateDataTask(
                        newPackageIdList,
                        this@ActivityMain
                    ).run()
                }
            }
            if (needRefreshLogin == true && PixelSpfConfig.instance.getUserId2() != null) {
                mMainViewModel.requestMineUserInfoRefresh()
            }
        }

    /**
     * The privacy tip shown before the notification request in initView is dismissed here, whether
     * the permission was granted or denied.
     */
    private var mPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            privacyTips.dismiss()
        }

    /**
     * Created lazily on first use. The callback's first argument is passed to OpenEditorTask as
     * colorsCount, with null replaced by an empty string, and the task runs in lifecycleScope, so
     * it is cancelled with the activity.
     */
    private val popPixelCreator: PixelFreeCreatorPopup by lazy {
        PixelFreeCreatorPopup(this) { targetActivity, enterWay, targetWidthCount, targetHeightCount, businessType ->
            lifecycleScope.launch {
                OpenEditorTask(
                    this@ActivityMain,
                    width = targetWidthCount,
                    height = targetHeightCount,
                    isBlock = enterWay,
                    businessType = businessType,
                    colorsCount = targetActivity ?: ""
                ).run()
            }
        }
    }

    /**
     * Public twin of popPixelCreator. It takes the same callback shape but runs
     * OpenEditorDeferredTask.
     */
    val popSpellBeansCreator: SpellBeansSizePopup by lazy {
        SpellBeansSizePopup(this) { targetActivity, enterWay, targetWidthCount, targetHeightCount, businessType ->
            lifecycleScope.launch {
                OpenEditorDeferredTask(
                    this@ActivityMain,
                    width = targetWidthCount,
                    height = targetHeightCount,
                    isBlock = enterWay,
                    businessType = businessType,
                    colorsCount = targetActivity ?: ""
                ).run()
            }
        }
    }

    /**
     * Shown by openCreatePage when saved work exists. Confirm first clears the stored last
     * free-paint UUID, then starts a fresh 32×32 free paint. Cancel hands off to
     * DiscardDialogListener.
     */
    private val dialogWorkUnFinish by lazy {
        val title = getString(R.string.public_work_un_finish_title)
        val content =
            getString(R.string.dialog_un_finish_content_1)
        val confirm = getString(R.string.dialog_un_finish_new_build_button)
        val cancel = getString(R.string.dialog_un_finish_continue_button)
        val listener = object : IDialogClickEventListener {
            override fun onConfirmClick() {
                PixelSpfConfig.instance.userLastPaintFreePaintUUId = null
                startFreePaint()
            }

            override fun onCancelClick() = DiscardDialogListener(this@ActivityMain).onCancelClick()
        }
        PublicTwoButtonDialog(
            this,
            title,
            content,
            cancelButton = cancel,
            operateButton = confirm,
            eventListener = listener
        )
    }

    /**
     * Set by startActivityEdit when an id is passed, even if the network check then stops the
     * launch. onResume observes the painted template for it, and the observer in initData sets it
     * back to null on each emission.
     */
    var mCurPaintedId: String? = null

    /**
     * Supplies the view binding that BaseActivity exposes as mBinding.
     */
    override fun initViewBinding() = ActivityMainBinding.inflate(layoutInflater)

    /**
     * The order must match the fragment list in initViewPager. The mall spec is inserted at index
     * 3 only when getShowStoreSub2 is true, giving five specs; otherwise there are four.
     */
    private fun buildMainTabSpecs(): List<MainTabSpec> {
        val result = mutableListOf(
            MainTabSpec(R.string.tab_home, R.drawable.home_selector),
            MainTabSpec(R.string.tab_hall, R.drawable.hall_selector),
            MainTabSpec(R.string.tab_create)
        )
        if (PixelSpfConfig.instance.getShowStoreSub2()) {
            result += MainTabSpec(R.string.tab_mall, R.drawable.mall_selector)
        }
        result += MainTabSpec(R.string.tab_me, R.drawable.mine_selector)
        return result
    }

    /**
     * A selected tab shows its title at full alpha and an unselected one at 0.4. A missing icon is
     * made INVISIBLE rather than GONE, so it still takes space and all tabs keep the same layout.
     */
    private fun buildMainTabView(spec: MainTabSpec, selected: Boolean): View {
        return View.inflate(this, R.layout.main_bottom_tab, null).apply {
            val ivIcon = findViewById<ImageView>(R.id.ivMainTabImage)
            val tvTitle = findViewById<TextView>(R.id.tvMainTabTitle)
            tvTitle.text = getString(spec.titleRes)
            tvTitle.alpha = if (selected) 1f else 0.4f
            val iconRes = spec.iconRes
            if (iconRes != null) {
                ivIcon.visibility = View.VISIBLE
                ivIcon.setImageResource(iconRes)
            } else {
                ivIcon.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Only the "create" and "business_chosen" keys are tracked; any other key does nothing. For
     * "create", islogin is 1 when a user id is stored and 0 otherwise.
     */
    private fun eventTDClick(key: String, businessType: String = "") {
        if (key == "create") {
            EventTracker.logClickWithPage(
                "home", "content", "create", listOf(
                    EventTracker.createProperty(
                        "islogin", if (PixelSpfConfig.instance.getUserId2() != null)
                            1
                        else
                            0
                    )
                )
            )
            return
        }
        if (key == "business_chosen") {
            EventTracker.logClickWithPage(
                "home", "window", "business_chosen", listOf(
                    EventTracker.createProperty(
                        "business_type", businessType
                    )
                )
            )
        }
    }

    /**
     * Deep links take priority. When DeepLinkNavigator.navigate returns false for the parsed URI
     * route, including a null one, a second navigate is made from the extras. Example: an intent
     * with no URI, no tab or action extras and ENTER_MESSAGE true falls back to EnterMessageRoute.
     * With nothing set, null is passed as the route.
     */
    private fun handleAppRoute(intent: Intent?) {
        val deepLinkRoute = parseAppDeepLinkRoute(intent)
        if (!DeepLinkNavigator.navigate(
                this,
                deepLinkRoute,
                ::handleMainDeepLinkRoute
            )
        ) {
            val tab = HomeTab.parse(intent?.getStringExtra(MAIN_ROUTE_TAB))
            val action = ActionRoute.parse(intent?.getStringExtra(MAIN_ROUTE_ACTION))
            DeepLinkNavigator.navigate(
                this,
                if (tab != null || action != null) {
                    AppDeepLinkRoute.MainRoute(tab, action)
                } else if (intent?.getBooleanExtra(ENTER_MESSAGE, false) == true) {
                    AppDeepLinkRoute.EnterMessageRoute
                } else {
                    null
                },
                ::handleMainDeepLinkRoute
            )
        }
        // Route extras and data are stripped after use so the same intent, kept across recreation
        // and read again in initData, does not replay the route.
        intent?.data = null
        intent?.removeExtra(MAIN_ROUTE_TAB)
        intent?.removeExtra(MAIN_ROUTE_ACTION)
        intent?.removeExtra(APP_DEEP_LINK_URI)
        intent?.removeExtra(ENTER_MESSAGE)
    }

    /**
     * Builds a fresh set of page fragments each time it is called. The mall page is kept only when
     * the store tab is enabled, so mMallPageFragment is null otherwise.
     */
    private fun initViewPager() {
        mHomePageFragment = HomePageFragment()
        mHallPageFragment = HallPageFragment()
        mMePageFragment = MinePageFragment()
        mMallPageFragment = null
        val fragments = ArrayList<Fragment>()
        fragments.add(mHomePageFragment!!)
        fragments.add(mHallPageFragment!!)
        //中间空白页面（仅用于占位）
        fragments.add(Fragment())
        if (PixelSpfConfig.instance.getShowStoreSub2()) {
            mMallPageFragment = MallPageFragment()
            fragments.add(mMallPageFragment!!)
        }
        fragments.add(mMePageFragment!!)
        val adapter =
            AdapterViewPager(this, fragments)
        // Setting the limit to 4 keeps up to four pages on each side alive, which covers every
        // page of a five-page pager. Swiping is turned off, so pages change only through tab
        // selection.
        mBinding.vpMain.offscreenPageLimit = 4
        mBinding.vpMain.adapter = adapter
        mBinding.vpMain.isUserInputEnabled = false
        val tabSpecs = buildMainTabSpecs()
        // Auto-refresh and smooth scroll are both off. getOrNull leaves a tab unconfigured if the
        // pager has more pages than specs. Only position 0 is built as selected, which matches the
        // pager's start page.
        TabLayoutMediator(
            mBinding.tabMain,
            mBinding.vpMain,
            false,
            false
        ) { tab, position ->
            val spec = tabSpecs.getOrNull(position) ?: return@TabLayoutMediator
            tab.text = getString(spec.titleRes)
            tab.customView = buildMainTabView(spec, position == 0)
            TabViewHelper.disableTabTooltip(tab)
        }.attach()
        // A selected tab is restyled after its case runs. Position 2 is the placeholder and does
        // nothing. meTabPosition is read again on each selection, so it gives 3 or 4 depending on
        // the current store setting.
        mBinding.tabMain.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    when (it.position) {
                        0 -> {
                        }

                        1 -> {
                            //切换至大厅界面
                            mHallPageFragment?.changeTabRefreshData()
                        }

                        2 -> {
                        }

                        // Refreshing the Mine tab goes through the login gate, so the refresh is
                        // only requested through that gate's callback.
                        meTabPosition() -> {
                            executeWithLoginGate("6", "", {
                                mMainViewModel.requestMineTabRefresh()
                            })
                        }
                    }
                    updateTabView(it, true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    updateTabView(it, false)
                    // Leaving the hall tab at position 1 also logs that fragment's tab event.
                    if (it.position == 1) {
                        mHallPageFragment?.changeTabEventTD()
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * The Mine tab is last: position 4 when the mall tab is shown and 3 when it is not.
     */
    private fun meTabPosition(): Int = if (PixelSpfConfig.instance.getShowStoreSub2()) 4 else 3

    /**
     * MALL falls back to HOME at position 0 while the store tab is hidden. Selecting the tab
     * already moves the pager through the mediator; setCurrentItem is only a fallback for when the
     * two differ, such as when getTabAt returns null.
     */
    private fun selectMainTab(tab: HomeTab) {
        val position = when (tab) {
            HomeTab.HOME -> 0
            HomeTab.HALL -> 1
            HomeTab.MALL -> if (PixelSpfConfig.instance.getShowStoreSub2()) 3 else 0
            HomeTab.MINE -> meTabPosition()
        }
        val pixelTab = mBinding.tabMain.getTabAt(position)
        if (pixelTab != null) {
            pixelTab.select()
        }
        if (mBinding.vpMain.currentItem != position) {
            mBinding.vpMain.setCurrentItem(position)
        }
    }

    /**
     * Runs behind the login gate. The callback returns early if the activity is finishing or
     * destroyed, so neither the editor nor the dialog opens on a dead window. With no saved items,
     * a new free paint starts directly.
     */
    private fun openCreatePage() {
        eventTDClick("create")
        executeWithLoginGate("3", "", {
            if (isFinishing || isDestroyed) {
                return@executeWithLoginGate
            }
            if (!PixelSpfConfig.instance.hasSavedItems()) {
                startFreePaint()
            } else {
                dialogWorkUnFinish.show()
            }
        })
    }

    /**
     * Only bundles its arguments into PixelEditArgs. It has no checks; startActivityEdit's network
     * and login checks come before it.
     */
    private fun openPixelEdit(
        id: String? = null,
        fileType: Int,
        uuid: String? = null,
        width: Int = 0,
        height: Int = 0,
        isBlock: Boolean = false,
        businessType: BusinessType,
        source: String,
        colorsCount: String? = null,
        fodderpkName: String? = null,
        topicId: String? = null,
        topicName: String? = null
    ) {
        ActivityPixelEdit.start(
            this, PixelEditArgs(
                type = fileType,
                id = id,
                uuid = uuid,
                width = width,
                height = height,
                isBlock = isBlock,
                businessType = businessType,
                source = source,
                colorsCount = colorsCount,
                fodderpkName = fodderpkName,
                topicId = topicId,
                topicName = topicName
            )
        )
    }

    /**
     * A non-blank APP_DEEP_LINK_URI extra, after trimming, wins over intent.data; a blank one
     * falls back to intent.data. Any exception during parsing becomes null, and no URI means no
     * route.
     */
    private fun parseAppDeepLinkRoute(intent: Intent?): AppDeepLinkRoute? {
        val uri = runCatching {
            intent?.getStringExtra(APP_DEEP_LINK_URI)
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
                ?.let { Uri.parse(it) }
                ?: intent?.data
        }.getOrNull() ?: return null
        return DeepLinkParser.parseRoute(uri)
    }

    /**
     * The template observer passes non-null values to the home page and clears mCurPaintedId on
     * every emission, including null ones.
     */
    override fun initData() {
        mMainViewModel.liveDataCurrentPaintedTemplate.observe(this) {
            if (Logger.isEnabled()) {
                "ActivityMain initData pixelDb = $it"
            }
            if (it != null) mHomePageFragment?.updateTemplateData(it)
            mCurPaintedId = null
        }
        handleAppRoute(intent)
        // One-time sync guarded by versionDataSync. Without a user the flag is set at once and no
        // sync runs. Otherwise each FreeCreator relation is synced in turn, and the flag is set
        // only after the loop ends, so a cancelled coroutine leaves the sync to run again on a
        // later launch.
        lifecycleScope.launch(Dispatchers.IO) {
            if (PixelSpfConfig.instance.versionDataSync) return@launch
            if (PixelSpfConfig.instance.getUserId2() == null) {
                PixelSpfConfig.instance.versionDataSync = true
                return@launch
            }
            val userId = PixelSpfConfig.instance.getUserId2() ?: return@launch
            //同步本地 FreeCreator 资源（仅执行一次）
            DBUserManager.getInstance().daoPixel()
                .queryPixelRelationsByUserAndType(userId, "FreeCreator")
                ?.forEach { p -> syncFreeCreatorResourceIfNeeded(p) }
            PixelSpfConfig.instance.versionDataSync = true
        }
    }

    /**
     * Any missing file, parse error, rebuild, zip, upload or save failure returns early and leaves
     * the database row untouched. The size check reads only the PNG bounds through
     * inJustDecodeBounds, so no pixel memory is allocated. Example: a config of 32×32 with a 16×16
     * image goes on to rebuild, while a 32×32 image returns at once. Width and height below 1 are
     * raised to 1.
     */
    private suspend fun syncFreeCreatorResourceIfNeeded(dbm: BeanPixelRelationDBM) {
        val uuid = dbm.uuid.ifBlank { return }
        val historyDir = File(FileUtils.getHistoryPath("FreeCreator", uuid))
        if (!historyDir.exists() || !historyDir.isDirectory) return

        val configFile = File(FileUtils.getHistoryEntryPath("FreeCreator", uuid, "config.json"))
        val imageFile = File(FileUtils.getHistoryEntryPath("FreeCreator", uuid, "image.png"))
        if (!configFile.exists() || !imageFile.exists()) return

        val uuidConfig = runCatching {
            Gson().fromJson(
                configFile.readText(),
                BeanUUIDConfig::class.java
            )
        }
            .onFailure { DebugLog.logError("Pixel", "parse config fail uuid=$uuid, ${it.message}") }
            .getOrNull() ?: return

        val targetWidth = uuidConfig.width.coerceAtLeast(1)
        val targetHeight = uuidConfig.height.coerceAtLeast(1)
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(imageFile.absolutePath, options)
        if (options.outWidth == targetWidth && options.outHeight == targetHeight) return

        val pixelTxtFile = File(FileUtils.getHistoryEntryPath("FreeCreator", uuid, "pixel.txt"))
        if (!rebuildImageAndPixelTxt(imageFile, pixelTxtFile, targetWidth, targetHeight)) return

        if (!FileUtils.zipHistory("FreeCreator", uuid)) {
            DebugLog.logError("Pixel", "compress free creator fail uuid=$uuid")
            return
        }
        val zipPath = FileUtils.getZipPath("FreeCreator", uuid)
        if (zipPath == null) {
            DebugLog.logError("Pixel", "zip file missing after compress uuid=$uuid")
            return
        }

        val uploadZipUrl = UserNetRepository.uploadMomentImage(File(zipPath))
        if (uploadZipUrl == null) {
            DebugLog.logError("Pixel", "upload zip fail uuid=$uuid")
            return
        }

        // A status of zero or less is sent as 1. A blank id becomes null. A blank row userId falls
        // back to the current user id, or to an empty string if none is stored.
        val beanUploadParameter = BeanUploadParameter(
            resource = uploadZipUrl,
            thumbnail = dbm.thumbnail ?: "",
            playModel = dbm.type ?: "FreeCreator",
            status = if (dbm.status > 0) dbm.status else 1,
            id = dbm.id.takeIf { it.isNotBlank() },
            userId = dbm.userId.ifBlank { PixelSpfConfig.instance.getUserId2() ?: "" },
            businessType = dbm.businessType,
            texture = dbm.jimuMode,
            templateMomentId = dbm.templateMomentId
        )
        val saveOrUpdateId =
            MarkerRepositoryImpl.requestUploadToken(beanUploadParameter)
        if (saveOrUpdateId == null) {
            DebugLog.logError("Pixel", "saveOrUpdate fail uuid=$uuid")
            return
        }
        if (Logger.isEnabled()) {
            "uuid = $uuid  saveOrUpdateId = $saveOrUpdateId"
        }
        // The row is updated only after both the upload and the save succeed. The same uploaded
        // URL goes into zipResource and resource.
        dbm.id = saveOrUpdateId
        dbm.zipResource = uploadZipUrl
        dbm.resource = uploadZipUrl
        dbm.status = beanUploadParameter.status
        // The row is replaced by deleting it and inserting it again, keyed by uuid, the resolved
        // user id and type, rather than updated in place.
        DBUserManager.getInstance().daoPixel()
            .deletePixelRelationByUuidAndType(
                uuid,
                dbm.userId.ifBlank { PixelSpfConfig.instance.getUserId2() ?: "" },
                "FreeCreator"
            )
        DBUserManager.getInstance().daoPixel().insertPixelRelation(dbm)
    }

    /**
     * 按目标尺寸用白色像素重建 image.png 和 pixel.txt
     */
    private fun rebuildImageAndPixelTxt(
        imageFile: File,
        pixelTxtFile: File,
        targetWidth: Int,
        targetHeight: Int
    ): Boolean {
        // Any exception, including the error() raised when the old image cannot be deleted, is
        // logged and turned into false. The pixel array holds targetWidth × targetHeight white
        // pixels in row-major order with a stride of targetWidth, so a 32×32 target gives 1024
        // pixels and 1024 lines.
        return runCatching {
            imageFile.parentFile?.let { if (!it.exists()) it.mkdirs() }
            if (imageFile.exists() && !imageFile.delete()) {
                error("delete old image fail: ${imageFile.absolutePath}")
            }
            val pixels = IntArray(targetWidth * targetHeight) { Color.WHITE }
            val bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
            // The bitmap is recycled in finally, so its memory is freed even if the write or the
            // compression throws. PNG is lossless, so the quality value of 100 does not change the
            // output.
            try {
                bitmap.setPixels(pixels, 0, targetWidth, 0, 0, targetWidth, targetHeight)
                imageFile.outputStream().use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
            } finally {
                bitmap.recycle()
            }
            pixelTxtFile.parentFile?.let { if (!it.exists()) it.mkdirs() }
            val lines = ArrayList<String>(pixels.size)
            pixels.forEach { lines.add(ColorMath.toHexColor(it)) }
            // Each pixel becomes one hex colour line, in the same row-major order, joined by the
            // platform line separator with no trailing newline.
            pixelTxtFile.writeText(lines.joinToString(System.lineSeparator()))
            true
        }.onFailure { e ->
            DebugLog.logError("Pixel", "rebuild image/pixel fail, ${e.message}")
        }.getOrDefault(false)
    }

    /**
     * Sets the screen orientation before any views are set up, then registers the push listener,
     * asks for notification permission on API 33 and above, builds the pager, installs the back
     * handler and sizes the create view.
     */
    override fun initView() {
        updateScreenOrientationByDevice()
        // Registered under the key "main", which onDestroy removes. A "revoke" message lowers the
        // unread count but never below 0; any other type raises it by one. Both cases then request
        // a refresh of the Mine message count.
        AliPushInit.addPushListener("main", object : PushEventListener {
            override fun onPushEvent(content: String) {
                //消息推送
                val bean = Gson().fromJson(content, BeanMessage::class.java)
                when {
                    bean.type == "revoke" -> {
                        //撤回消息
                        PixelSpfConfig.instance.messageUnreadCount =
                            (PixelSpfConfig.instance.messageUnreadCount - 1).coerceAtLeast(0L)
                    }
                    else -> {
                        PixelSpfConfig.instance.messageUnreadCount =
                            PixelSpfConfig.instance.messageUnreadCount + 1
                    }
                }
                mMainViewModel.requestMineMessageCountRefresh()
                DebugLog.logError("AliPush", "main push notificationMessage")
            }
        })
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Posting to the decor view delays the tip until the window view exists to anchor
                // it. The tip stays up until mPermissionLauncher's callback dismisses it.
                window.decorView.post {
                    privacyTips.show(
                        Pair(
                            getString(R.string.privacy_tip_title_notify),
                            getString(R.string.privacy_tip_content_notify)
                        ), window.decorView
                    )
                    mPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
        initViewPager()
        // Back presses close the login popup, then the pixel creator popup, then the spell-beans
        // popup, one per press. Only when none is showing does the double-press rule apply.
        // Example: a press at 10000 ms shows the toast; a second at 11500 ms, 1500 ms later,
        // finishes; one at 12500 ms instead restarts the window and shows the toast again.
        this.addActivityBackCallback(true) {
            if (mLoginPopupWindow?.isShowing == true) {
                mLoginPopupWindow?.dismiss()
                return@addActivityBackCallback
            }
            if (popPixelCreator.isShowing) {
                popPixelCreator.dismiss()
                return@addActivityBackCallback
            }
            if (popSpellBeansCreator.isShowing) {
                popSpellBeansCreator.dismiss()
                return@addActivityBackCallback
            }
            val currentTimeMillis = System.currentTimeMillis()
            if (mClickBackTimeStamp == 0L || currentTimeMillis - mClickBackTimeStamp > 2000) {
                mClickBackTimeStamp = currentTimeMillis
                val tips = getString(R.string.toast_back_app_again_click)
                showToast(tips, true)
            } else if (currentTimeMillis - mClickBackTimeStamp < 2000) {
                finish()
            }
        }
        // Sets the centre view to one fifth of the short side after 42 dp is taken off. Example:
        // if the short side is 1080 px and dpToPx(42f) gives 126, the width is 954 / 5 = 190.8,
        // truncated to 190.
        mBinding.vMainTabCreate.layoutParams?.width =
            ((TemplateConfig.instance.getShortSide() - dpToPx(42f)) / 5).toInt()
        mBinding.vMainTabCreate.setOnClickListener(this)
    }

    /**
     * After a successful login, the home page data is refreshed first, then the Mine tab and the
     * user info are requested again.
     */
    override fun loginSuccessRefresh(result: BeanAuthActionResult) {
        refreshAllData()
        mMainViewModel.requestMineUserInfoRefresh()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.vMainTabCreate -> {
                openCreatePage()
            }
        }
    }

    /**
     * Observation of the painted template is cleared before super.onDestroy; the push listener is
     * removed after it.
     */
    override fun onDestroy() {
        mMainViewModel.clearObserveCurrentPaintedTemplate()
        super.onDestroy()
        AliPushInit.removePushListener("main")
    }

    /**
     * setIntent makes later reads of intent return this one. handleAppRoute then strips its route
     * data so it cannot replay.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleAppRoute(intent)
    }

    /**
     * While mCurPaintedId is set, each resume restarts observing that template for the current
     * user id, or an empty string if none is stored; otherwise observation stops.
     */
    override fun onResume() {
        super.onResume()
        showCommentRateDialogIfNeed()
        if (mCurPaintedId != null) {
            mMainViewModel.observeCurrentPaintedTemplate(
                PixelSpfConfig.instance.getUserId2() ?: "",
                mCurPaintedId
            )
        } else {
            mMainViewModel.clearObserveCurrentPaintedTemplate()
        }
    }

    /**
     * Skipped after state is saved, because showing a DialogFragment commits a transaction that
     * would throw at that point. The tag check stops a second copy when one is already attached.
     * The dialog is marked as shown as soon as it is shown.
     */
    private fun showCommentRateDialogIfNeed() {
        if (!CommentRatePrefs.shouldShowRateDialog()) return
        if (supportFragmentManager.isStateSaved) return
        if (supportFragmentManager.findFragmentByTag("TAG_COMMENT_RATE_DIALOG") is CommentRateDialogFragment) return
        CommentRateDialogFragment().show(
            supportFragmentManager,
            "TAG_COMMENT_RATE_DIALOG"
        )
        CommentRatePrefs.markRateDialogShown()
    }

    /**
     * Refreshes the home page only while it exists, but always requests the Mine tab refresh.
     */
    fun refreshAllData() {
        mHomePageFragment?.refreshAllData()
        mMainViewModel.requestMineTabRefresh()
    }

    private fun updateTabView(tab: TabLayout.Tab, selected: Boolean) {
        TabViewHelper.styleMainTab(tab, selected)
    }

    /**
     * Always opens a fixed 32×32 FreeCreator canvas with the velravia business type and source
     * "home", through startActivityEdit.
     */
    internal fun startFreePaint() {
        run {
            startActivityEdit(
                fileType = FileType.FreeCreator.ordinal,
                width = 32,
                height = 32,
                businessType = BusinessType.velravia,
                source = "home"
            )
        }
    }

    /**
     * Without network, a toast is shown and nothing else happens. Otherwise the editor opens
     * behind the login gate, with the business type name passed to it. mCurPaintedId is recorded
     * before either check.
     */
    fun startActivityEdit(
        id: String? = null,
        fileType: Int,
        uuid: String? = null,
        width: Int = 0,
        height: Int = 0,
        isBlock: Boolean = false,
        businessType: BusinessType,
        source: String,
        colorsCount: String? = null,
        fodderpkName: String? = null,
        topicId: String? = null,
        topicName: String? = null
    ) {
        if (id != null) {
            mCurPaintedId = id
        }
        if (!NetworkUtils.hasInternetCapability()) {
            showToast(getString(R.string.public_network_error), true)
            return
        }
        executeWithLoginGate("2", businessType.name, {
            openPixelEdit(
                id = id,
                fileType = fileType,
                uuid = uuid,
                width = width,
                height = height,
                isBlock = isBlock,
                businessType = businessType,
                source = source,
                colorsCount = colorsCount,
                fodderpkName = fodderpkName,
                topicId = topicId,
                topicName = topicName
            )
        })
    }

    /**
     * Hands the chosen photo and the business type name to ImgCropActivity.
     */
    override fun selectPhotoFinish(photoUri: String, businessType: BusinessType) {
        ImgCropActivity.start(this, photoUri, businessType.name)
    }

    /**
     * Tablet layouts follow every sensor orientation; all other layouts stay in portrait.
     */
    private fun updateScreenOrientationByDevice() {
        requestedOrientation = if (TemplateConfig.instance.isTabletLayout(this)) {
            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Opens the category screen with TITLE and ID extras; launcherActivityResult handles its
     * result.
     */
    fun startPixelSpell(title: String, id: String) {
        launcherActivityResult.launch(
            Intent(
                this,
                HomeCategorySecondActivity::class.java
            ).putExtra("TITLE", title).putExtra("ID", id)
        )
    }

    /**
     * Used as the callback for DeepLinkNavigator.navigate. It selects the tab first, if one is
     * given, then runs the create action when requested, so a route can do both.
     */
    fun handleMainDeepLinkRoute(route: AppDeepLinkRoute.MainRoute) {
        route.tab?.let { selectMainTab(it) }
        if (route.action == ActionRoute.CREATE) {
            openCreatePage()
        }
    }
}
