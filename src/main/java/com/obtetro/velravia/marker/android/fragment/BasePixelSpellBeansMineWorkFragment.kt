/*
 * Shows the signed-in user's own pixel works in a list and routes a tapped work to the editor, the
 * finish page or the work details page, depending on the work's type and status. Rows arrive
 * through an observer on the page view model and are split into local drafts and normal works. The
 * draft summary fields are filled from that split, and only then is the display list built and
 * handed to the subclass's submitWorkList. Like and unlike requests go through the hall view
 * model, and clicks are reported with the fragment's type and businessType as event properties.
 */
package com.obtetro.velravia.marker.android.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.base.module.tools.model_base.tools.NetUtils
import com.base.module.tools.model_base.tools.setVisibleOrGone
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityFinishWork
import com.obtetro.velravia.marker.android.activity.ActivityMain
import com.obtetro.velravia.marker.android.activity.ActivityMineLocalDraft
import com.obtetro.velravia.marker.android.activity.ActivityPixelEdit
import com.obtetro.velravia.marker.android.appInterface.IDialogClickEventListener
import com.obtetro.velravia.marker.android.appInterface.IPixelSpellBeansWorkPage
import com.obtetro.velravia.marker.android.appInterface.IProfileRefreshEventListener
import com.obtetro.velravia.marker.android.base.BaseFragment
import com.obtetro.velravia.marker.android.bean.BeanUserCreateHallData
import com.obtetro.velravia.marker.android.bean.PixelEditArgs
import com.obtetro.velravia.marker.android.databinding.FragmentMinePixelSpellBeansBinding
import com.obtetro.velravia.marker.android.dialog.DialogPublicTwoButton
import com.obtetro.velravia.marker.android.extend.showToast
import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.android.spf.SPFAppInfo
import com.obtetro.velravia.marker.android.tools.TDEventUtils
import com.obtetro.velravia.marker.android.ui.profile.activity.ProfileActivity
import com.obtetro.velravia.marker.android.ui.relatedwork.vm.MomentLikeViewModel
import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity
import com.obtetro.velravia.marker.android.viewModel.ViewModelMePage
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.FileType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BasePixelSpellBeansMineWorkFragment : BaseFragment<FragmentMinePixelSpellBeansBinding>(),
    IPixelSpellBeansWorkPage {

    /**
     * Result of splitting one query result. When no split applies, localDraftList is empty and
     * normalList holds every row.
     */
    data class WorkSplit(
        val localDraftList: List<BeanPixelRelationDBM>,
        val normalList: List<BeanPixelRelationDBM>
    )

    /**
     * Its templatePaintedListLiveData is observed in initMyWorkData, and its
     * queryAlreadyPaintedTemplate is called by queryMineWorkData.
     */
    val viewModelMePage: ViewModelMePage by viewModels()

    /**
     * Sends like and cancel-like requests, and its mLikeToastLiveData messages are shown as
     * toasts.
     */
    val viewModelHall: MomentLikeViewModel by viewModels()

    /**
     * Read once from the "showType" argument and null without arguments. It drives draft
     * detection, the empty text, the event tab name and the draft page opened.
     */
    val type by lazy {
        arguments?.getString("showType")
    }

    /**
     * Read once from the "businessType" argument. When null or empty, the like requests and click
     * events fall back to the item's value or "velravia".
     */
    val businessType by lazy {
        arguments?.getString("businessType")
    }

    /**
     * False when the fragment has no arguments or the flag is missing.
     */
    val onlyLocalDraft by lazy {
        arguments?.getBoolean("onlyLocalDraft", false) ?: false
    }

    /**
     * Draft summary written only by updateLocalDraftSummary. The count decides whether the draft
     * entry row is inserted, and the cover and time are copied into that row.
     */
    var localDraftCount = 0
    var localDraftCover: String? = null
    var localDraftLastUpdateTime = 0L
    /**
     * Maps type to the "tab_name" event value, and any unlisted type, including null, becomes
     * "model".
     */
    private val eventType by lazy {
        when (type) {
            "FreeCreator" -> "create"
            "like" -> "likes"
            "Album" -> "photo"
            else -> "model"
        }
    }

    /**
     * The observer is registered before the first query, so the rows emitted by the live data,
     * including those from later refreshAllData calls, go through renderMyWorkData.
     */
    private fun initMyWorkData() {
        viewModelMePage.templatePaintedListLiveData.observe(viewLifecycleOwner) {
            renderMyWorkData(it.toMutableList())
        }
        queryMineWorkData()
    }

    /**
     * For "FreeCreator", any status other than 3 counts as a draft, so status 1 and 2 are drafts.
     * For "Template", only status 1 is a draft. Every other type has no drafts.
     */
    internal fun isLocalDraftItem(dbm: BeanPixelRelationDBM): Boolean {
        return when (type) {
            "FreeCreator" -> dbm.status != 3
            "Template" -> dbm.status == 1
            else -> false
        }
    }

    /**
     * Status 1 gives "unfinished" and 2 gives "finished". Any other value, such as 0 or 3, is
     * reported as "released".
     */
    private fun mapStatusToEventValue(status: Int): String {
        return when (status) {
            1 -> "unfinished"
            2 -> "finished"
            else -> "released"
        }
    }

    private fun openAlbumWork(
        dbm: BeanPixelRelationDBM,
        context: android.content.Context,
        activity: androidx.fragment.app.FragmentActivity,
        main: ActivityMain?
    ) {
        // Status 1 opens the editor without a colour count. Every other status goes to the finish
        // page with the "profile" source.
        if (dbm.status == 1) {
            openPixelEdit(dbm, context, main, FileType.Album, showColor = false)
        } else {
            ActivityFinishWork.start(
                activity,
                dbm.uuid,
                dbm.businessType,
                dbm.type ?: "Template",
                dbm.packageId,
                "profile",
                isBlock = dbm.jimuMode == "block"
            )
        }
    }

    private fun openFreeCreatorWork(
        dbm: BeanPixelRelationDBM,
        context: android.content.Context,
        activity: androidx.fragment.app.FragmentActivity,
        main: ActivityMain?
    ) {
        // Statuses other than 1, 2 and 3 open nothing.
        when (dbm.status) {
            1 -> {
                // The uuid is registered with PixelSpfConfig before the editor opens.
                PixelSpfConfig.addItem(dbm.uuid)
                openPixelEdit(dbm, context, main, FileType.FreeCreator, showColor = true)
            }

            2 -> {
                ActivityFinishWork.start(
                    activity,
                    dbm.uuid,
                    dbm.businessType,
                    dbm.type ?: "Template",
                    dbm.packageId,
                    "profile",
                    isBlock = dbm.jimuMode == "block"
                )
            }

            3 -> {
                // A status 3 work with a null or empty hallProductId opens nothing.
                dbm.hallProductId?.takeIf { it.isNotEmpty() }?.let {
                    WorkDetailsActivity.openWorkDetails(context, it, 2)
                }
            }
        }
    }

    /**
     * Inside ActivityMain the main activity starts the editor. Otherwise ActivityPixelEdit is
     * started directly with the same values packed into PixelEditArgs, and path becomes its id.
     */
    private fun openPixelEdit(
        dbm: BeanPixelRelationDBM,
        context: android.content.Context,
        main: ActivityMain?,
        type: FileType,
        path: String? = null,
        showColor: Boolean
    ) {
        // The stored type name wins over the type parameter. For example, a null dbm.type with
        // FileType.Album uses Album's ordinal. valueOf throws for a name that is not a FileType
        // constant.
        val fileTypeOrdinal = FileType.valueOf(dbm.type ?: type.name).ordinal
        // A null colour count is passed when showColor is false, which is the Album path.
        val colorsCount = if (showColor) dbm.colorsCount else null
        if (main != null) {
            // This branch converts businessType with BusinessType.valueOf, while the other branch
            // uses PixelEditArgs.parseBusinessType.
            main.startActivityEdit(
                path,
                fileTypeOrdinal,
                dbm.uuid,
                isBlock = dbm.jimuMode == "block",
                businessType = BusinessType.valueOf(dbm.businessType),
                source = "profile",
                colorsCount = colorsCount
            )
        } else {
            ActivityPixelEdit.start(
                context,
                PixelEditArgs(
                    type = fileTypeOrdinal,
                    id = path,
                    uuid = dbm.uuid,
                    isBlock = dbm.jimuMode == "block",
                    businessType = PixelEditArgs.parseBusinessType(dbm.businessType),
                    source = "profile",
                    colorsCount = colorsCount
                )
            )
        }
    }

    private fun openTemplateWork(
        dbm: BeanPixelRelationDBM,
        context: android.content.Context,
        activity: androidx.fragment.app.FragmentActivity,
        main: ActivityMain?
    ) {
        if (dbm.status == 1) {
            // An unfinished template with no templateMomentId but a non-empty packageId opens
            // through openPixelEdit, with the packageId as path. Otherwise the editor is started
            // directly with the templateMomentId, even inside ActivityMain.
            if (dbm.templateMomentId.isNullOrEmpty() && dbm.packageId.isNotEmpty()) {
                openPixelEdit(dbm, context, main, FileType.Template, dbm.packageId, showColor = true)
            } else {
                ActivityPixelEdit.start(
                    context,
                    PixelEditArgs(
                        type = FileType.valueOf(dbm.type ?: "Template").ordinal,
                        uuid = dbm.uuid,
                        isBlock = dbm.jimuMode == "block",
                        businessType = PixelEditArgs.parseBusinessType(dbm.businessType),
                        templateMomentId = dbm.templateMomentId,
                        colorsCount = dbm.colorsCount
                    )
                )
            }
        } else {
            if (main != null) {
                // The main activity's mCurPaintedId is set to the package before the finish page
                // starts.
                main.mCurPaintedId = dbm.packageId
            }
            ActivityFinishWork.start(
                activity,
                dbm.uuid,
                dbm.businessType,
                dbm.type ?: "Template",
                dbm.packageId,
                "profile",
                isBlock = dbm.jimuMode == "block",
                templateMomentId = dbm.templateMomentId
            )
        }
    }

    private fun queryMineWorkData() {
        // With no signed-in user, the list is cleared and the retry view is shown instead of
        // querying.
        if (SPFAppInfo.userId == null) {
            clearWorkList()
            updateEmptyWorkVisibility(false)
            return
        }
        // A missing type or businessType argument returns without querying and leaves the current
        // list as it is.
        val currentType = type ?: return
        val currentBusinessType = businessType ?: return
        viewModelMePage.queryAlreadyPaintedTemplate(currentType, currentBusinessType)
    }

    private fun refreshLocalDraftSummaryFromAllBusiness(
        list: MutableList<BeanPixelRelationDBM>,
        split: WorkSplit
    ) {
        // With a blank userId or type, the summary falls back to the drafts in this split and the
        // list is submitted right away.
        val userId = SPFAppInfo.userId.orEmpty()
        val pixelType = type.orEmpty()
        if (userId.isEmpty() || pixelType.isEmpty()) {
            updateLocalDraftSummary(split.localDraftList)
            submitWorkDisplayList(list, split)
            return
        }
        // refreshLocalDraftSummary runs in a coroutine on the IO dispatcher, tied to this
        // fragment's lifecycle. It receives the full list and the split so that it can take over
        // the summary and the submission.
        lifecycleScope.launch(Dispatchers.IO) {
            refreshLocalDraftSummary(userId, pixelType, list, split)
        }
    }

    private fun renderMyWorkData(list: MutableList<BeanPixelRelationDBM>) {
        // The summary must be updated before submitWorkDisplayList, because
        // buildAdapterDisplayList reads localDraftCount to decide whether to add the entry row.
        val split = splitWorkListByLocalDraft(list)
        if (shouldRefreshLocalDraftSummaryByAllBusiness()) {
            refreshLocalDraftSummaryFromAllBusiness(list, split)
            return
        }
        updateLocalDraftSummary(split.localDraftList)
        submitWorkDisplayList(list, split)
    }

    /**
     * The draft-only page for "Template" has its own empty text. Other draft-only pages share one
     * text, and normal pages use the create hint.
     */
    private fun resolveEmptyText(): String {
        return if (onlyLocalDraft) {
            if (type == "Template") {
                getString(R.string.mine_template_unfinished_empty)
            } else {
                getString(R.string.mine_local_draft_empty)
            }
        } else {
            getString(R.string.mine_create_hint)
        }
    }

    /**
     * True only when the subclass handles the draft entry and a non-empty businessType is set.
     */
    private fun shouldRefreshLocalDraftSummaryByAllBusiness(): Boolean {
        return shouldHandleLocalDraftEntry() && !businessType.isNullOrEmpty()
    }

    private fun shouldSplitLocalDraft(): Boolean {
        return shouldHandleLocalDraftEntry() || onlyLocalDraft
    }

    private fun splitWorkListByLocalDraft(list: MutableList<BeanPixelRelationDBM>): WorkSplit {
        // With no split, the draft list is empty, so updateLocalDraftSummary sets the count to 0.
        if (!shouldSplitLocalDraft()) {
            return WorkSplit(mutableListOf(), list.toMutableList())
        }
        val localDraftList = ArrayList<BeanPixelRelationDBM>()
        val normalList = ArrayList<BeanPixelRelationDBM>()
        list.forEach { dbm ->
            if (isLocalDraftItem(dbm)) {
                localDraftList.add(dbm)
            } else {
                normalList.add(dbm)
            }
        }
        // Drafts are sorted newest first, while normal rows keep their query order.
        localDraftList.sortByDescending { it.lastUpdateTime }
        return WorkSplit(localDraftList, normalList)
    }

    internal fun submitWorkDisplayList(
        workData: MutableList<BeanPixelRelationDBM>,
        workSplit: WorkSplit
    ) {
        val displayData = buildAdapterDisplayList(workData, workSplit)
        submitWorkList(displayData)
        // The retry view is shown only when the built display list is empty.
        updateEmptyWorkVisibility(displayData.isNotEmpty())
    }

    internal fun updateLocalDraftSummary(localDraftList: List<BeanPixelRelationDBM>) {
        localDraftCount = localDraftList.size
        // With update times 100 and 250, the cover and time come from the row at 250. An empty
        // list gives a count of 0, a null cover and a time of 0.
        val latest = localDraftList.maxByOrNull { it.lastUpdateTime }
        localDraftCover = latest?.thumbnail
        localDraftLastUpdateTime = latest?.lastUpdateTime ?: 0L
        onLocalDraftSummaryChanged(localDraftCount)
    }

    open fun buildAdapterDisplayList(
        sourceList: MutableList<BeanPixelRelationDBM>,
        workSplit: WorkSplit
    ): MutableList<BeanPixelRelationDBM> {
        // Draft-only pages show just the drafts. Pages that handle the entry show the normal rows,
        // with one entry row in front when at least one draft exists. Every other page gets the
        // source list unchanged.
        return when {
            onlyLocalDraft -> {
                workSplit.localDraftList.toMutableList()
            }

            shouldHandleLocalDraftEntry() -> {
                val normalDisplay = workSplit.normalList.toMutableList()
                if (localDraftCount > 0) {
                    normalDisplay.add(0, buildLocalDraftEntryItem())
                }
                normalDisplay
            }

            else -> sourceList
        }
    }

    // Placeholder item that opens the local draft page
    fun buildLocalDraftEntryItem(): BeanPixelRelationDBM {
        // The fixed id and the draft summary's cover and update time mark this row apart from the
        // rows that come from the query.
        val entry = BeanPixelRelationDBM()
        entry.id = "__local_draft_entry__"
        entry.type = type
        entry.status = 2
        entry.thumbnail = localDraftCover
        entry.lastUpdateTime = localDraftLastUpdateTime
        return entry
    }

    fun confirmDeleteWork(
        beanPixel: BeanPixelRelationDBM,
        @StringRes titleRes: Int = R.string.dialog_delete_work_title,
        @StringRes contentRes: Int = R.string.dialog_delete_work_content
    ) {
        // A detached fragment shows no dialog.
        val context = context ?: return
        DialogPublicTwoButton(
            mContext = context,
            title = getString(titleRes),
            tips = getString(contentRes),
            operateButton = getString(R.string.dialog_delete_button),
            clickListener = object : IDialogClickEventListener {
                // Only the confirm button triggers a deletion, and runDeleteWork runs in a
                // coroutine tied to the fragment's lifecycle.
                override fun onConfirmClick() {
                    lifecycleScope.launch {
                        runDeleteWork(beanPixel)
                    }
                }
            }
        ).show()
    }

    /**
     * Empties the list and shows the retry view. The query itself is not re-run here.
     */
    override fun clearData() {
        clearWorkList()
        updateEmptyWorkVisibility(false)
    }

    /**
     * Subclass hook that empties its adapter when there is no user or on clearData.
     */
    abstract fun clearWorkList()

    abstract fun initRecyclerView()

    /**
     * Receives the list already built by buildAdapterDisplayList, with the draft entry row
     * included when one applies.
     */
    abstract fun submitWorkList(dataList: List<BeanPixelRelationDBM>)

    /**
     * The default of false turns off both the draft entry row and the background draft summary
     * refresh.
     */
    open fun shouldHandleLocalDraftEntry(): Boolean {
        return false
    }

    open fun observeLikeChangedEvent() {}

    /**
     * Called after every summary update with the new draft count, including 0.
     */
    open fun onLocalDraftSummaryChanged(count: Int) {}

    fun updateEmptyWorkVisibility(hasWorkData: Boolean) {
        // The retry view is visible only when there is no work data.
        mBinding.flMineWorkRetry.setVisibleOrGone(!hasWorkData)
    }

    override fun onClick(v: android.view.View?) {}

    fun eventTDClick(
        action: String,
        status: String = "",
        momentId: String = ""
    ) {
        // An action other than the three listed sends no event.
        when (action) {
            "profilephoto" -> {
                TDEventUtils.trackClickWithPage(
                    "profile",
                    "content",
                    "profilephoto",
                    emptyList()
                )
            }

            "content" -> {
                // The "status" value comes from the caller, and startWorkDetails passes
                // mapStatusToEventValue's result.
                val contentProperty = TDEventUtils.toEventProperty("tab_name", eventType)
                val statusProperty = TDEventUtils.toEventProperty("status", status)
                // A missing businessType is reported as "velravia".
                val businessTypeValue = businessType ?: "velravia"
                val businessTypeProperty = TDEventUtils.toEventProperty("business_type", businessTypeValue)
                TDEventUtils.trackClickWithPage(
                    "profile",
                    "content",
                    "content",
                    listOf(contentProperty, statusProperty, businessTypeProperty)
                )
            }

            "like" -> {
                // Unlike the "content" event, this event has no tab name or status property.
                val businessTypeValue = businessType ?: "velravia"
                val businessTypeProperty = TDEventUtils.toEventProperty("business_type", businessTypeValue)
                val momentIdProperty = TDEventUtils.toEventProperty("moment_id", momentId)
                TDEventUtils.trackClickWithPage(
                    "profile",
                    "content",
                    "like",
                    listOf(businessTypeProperty, momentIdProperty)
                )
            }
        }
    }

    fun loginLikedListener(item: BeanUserCreateHallData, position: Int) {
        // The fragment's businessType wins. The item's value is used only when the fragment has
        // none, and "velravia" is used when neither has one.
        val realBusinessType = if (businessType.isNullOrEmpty()) {
            item.businessType ?: "velravia"
        } else {
            businessType ?: return
        }
        // A work that is already liked is unliked, and any other work is liked. A null momentId
        // returns without sending a request.
        if (item.hasLike) {
            viewModelHall.cancelLikeMoment(
                item.productId,
                item.momentId ?: return,
                businessType = realBusinessType,
                position,
                item.userId
            )
        } else {
            viewModelHall.likeMoment(
                item.productId,
                item.momentId ?: return,
                businessType = realBusinessType,
                position,
                item.userId
            )
        }
    }

    fun loginListener(userId: String) {
        // Opens the profile of the given user, and does nothing when there is no context.
        mContext?.let { context ->
            ProfileActivity.launch(context, userId)
        }
    }

    override fun setProfileRefreshEventListener(listener: IProfileRefreshEventListener?) {
    }

    fun observeCommonToast() {
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
        viewModelHall.mLikeToastLiveData.observe(viewLifecycleOwner) { message ->
            showToast(message)
        }
    }

    fun openLocalDraftPage() {
        val context = context ?: return
        // A missing type opens nothing, and the third argument is always an empty string.
        val resolvedType = type ?: return
        ActivityMineLocalDraft.start(context, resolvedType, "")
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMinePixelSpellBeansBinding {
        return FragmentMinePixelSpellBeansBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // Without a context, no observer is registered and no query runs.
        if (mContext == null) {
            return
        }
        // The toast observer and the like observer are registered before the first query, and
        // initMyWorkData is last because it starts the query.
        observeCommonToast()
        observeLikeChangedEvent()
        initMyWorkData()
    }

    override fun initView() {
        // Pull-to-refresh and load-more are both turned off, so new data comes only from
        // refreshAllData.
        mBinding.flMineWorkRetry.setTitleText(resolveEmptyText())
        mBinding.fragmentSpellBeansRefreshLayout.setEnableRefresh(false)
        mBinding.fragmentSpellBeansRefreshLayout.setEnableLoadMore(false)
        initRecyclerView()
    }

    /**
     * Re-runs the query only. The observer registered in initData renders the new rows.
     */
    override fun refreshAllData() {
        if (mContext == null) {
            return
        }
        queryMineWorkData()
    }

    fun startWorkDetails(beanPixel: BeanPixelRelationDBM) {
        // Without a network connection, a toast is shown and nothing opens.
        if (!NetUtils.hasInternetCapability()) {
            showToast(getString(R.string.public_network_error), true)
            return
        }

        val context = mContext ?: return
        val mActivity = activity ?: return
        val mainActivity = mActivity as? ActivityMain
        // A type other than these three opens nothing, but the click event below is still sent.
        when (beanPixel.type) {
            "FreeCreator" -> openFreeCreatorWork(beanPixel, context, mActivity, mainActivity)
            "Template" -> openTemplateWork(beanPixel, context, mActivity, mainActivity)
            "Album" -> openAlbumWork(beanPixel, context, mActivity, mainActivity)
        }
        // For example, a status 3 work is reported with the status value "released".
        eventTDClick("content", mapStatusToEventValue(beanPixel.status))
    }
}
