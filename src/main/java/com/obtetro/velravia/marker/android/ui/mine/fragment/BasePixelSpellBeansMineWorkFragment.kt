/*
 * Loads the signed-in user's painted works for one work type and business type through
 * ViewModelMePage, splits them into local drafts and other works, and hands the display list to
 * subclasses through submitWorkList. Data flows from initData through queryMineWorkData to the
 * view model, and back through the LiveData observer into renderMyWorkData, which updates the
 * shared draft summary fields before building the list. Those fields are written by
 * updateLocalDraftSummary, reset by clearData and read when the synthetic draft entry row is
 * built. Taps go through startWorkDetails, which routes by work type and status to an editor, a
 * finish screen or a details page. Deletes from confirmDeleteWork or from the two result launchers
 * reload either the parent MyWorkFragment's pages or this page alone.
 */
package com.obtetro.velravia.marker.android.ui.mine.fragment

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.NetworkUtils
import com.base.module.tools.model_base.tools.setVisibleNullable
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityFinishWork
import com.obtetro.velravia.marker.android.activity.ActivityMain
import com.obtetro.velravia.marker.android.activity.ActivityMineLocalDraft
import com.obtetro.velravia.marker.android.activity.ActivityPixelEdit
import com.obtetro.velravia.marker.android.appInterface.IDialogClickEventListener
import com.obtetro.velravia.marker.android.appInterface.IPixelSpellBeansWorkPage
import com.obtetro.velravia.marker.android.appInterface.IProfileRefreshEventListener
import com.obtetro.velravia.marker.android.base.BaseFragment
import com.obtetro.velravia.marker.android.bean.PixelEditArgs
import com.obtetro.velravia.marker.android.databinding.FragmentMinePixelSpellBeansBinding
import com.obtetro.velravia.marker.android.dialog.PublicTwoButtonDialog
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.net.UserNetRepository
import com.obtetro.velravia.marker.android.tools.EventTracker
import com.obtetro.velravia.marker.android.ui.profile.activity.ProfileActivity
import com.obtetro.velravia.marker.android.ui.relatedwork.vm.MomentLikeViewModel
import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity
import com.obtetro.velravia.marker.android.viewModel.ViewModelMePage
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.FileType
import app.pixel.PixelSpfConfig
import interaction.MineInteractionRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses must supply clearWorkList, submitWorkList and initRecyclerView, and may override the
 * draft-entry hooks, buildAdapterDisplayList and observeLikeChangedEvent.
 */
abstract class BasePixelSpellBeansMineWorkFragment :
    BaseFragment<FragmentMinePixelSpellBeansBinding>(), IPixelSpellBeansWorkPage {

    /**
     * Result of splitWorkListByLocalDraft. When splitting is off, localDraftList is empty and
     * normalList holds a copy of every work.
     */
    data class WorkSplit(
        val localDraftList: List<BeanPixelRelationDBM>,
        val normalList: List<BeanPixelRelationDBM>,
    )

    /**
     * viewModels() scopes both view models to this fragment instance, so each page keeps its own
     * query state.
     */
    val viewModelMePage: ViewModelMePage by viewModels()
    val mMomentLikeViewModel: MomentLikeViewModel by viewModels()

    /**
     * Each argument is read once, on first access, and is null when arguments or the key is
     * missing; queryMineWorkData does nothing while type or businessType is null.
     */
    val type: String? by lazy { arguments?.getString("SHOW_TYPE") }
    val businessType: String? by lazy { arguments?.getString("BUSINESS_TYPE") }
    /**
     * Resolves to false when there are no arguments.
     */
    val onlyLocalDraft: Boolean by lazy {
        arguments?.getBoolean("ONLY_LOCAL_DRAFT") ?: false
    }
    val mTopicId: String? by lazy { arguments?.getString("KEY_TOPIC_ID") }
    val mTopicName: String? by lazy { arguments?.getString("KEY_TOPIC_NAME") }
    /**
     * Sent as the tab_name click property. Any unlisted type, including null, falls back to
     * "model", the same value as "Template".
     */
    private val eventType by lazy {
        when (type) {
            "FreeCreator" -> "create"
            "Template" -> "model"
            "Album" -> "photo"
            "like" -> "likes"
            else -> "model"
        }
    }

    /**
     * Summary of the newest local draft. Written by updateLocalDraftSummary, reset by clearData
     * and read by buildLocalDraftEntryItem and buildAdapterDisplayList.
     */
    var localDraftCount: Int = 0
    var localDraftCover: String? = null
    var localDraftLastUpdateTime: Long = 0L

    /**
     * Registered as a property initializer, so the launcher exists before the fragment is created,
     * which the Activity Result API requires. A refresh happens only when the result is RESULT_OK
     * and WORK_DELETED is true; any other result changes nothing.
     */
    private val mFinishWorkLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data?.getBooleanExtra(
                    "WORK_DELETED", false
                ) == true
            ) {
                refreshAfterWorkDeleted()
            }
        }

    /**
     * Applies the same deletion check to results from the local draft page opened by
     * openLocalDraftPage.
     */
    private val mLocalDraftLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data?.getBooleanExtra(
                    "WORK_DELETED", false
                ) == true
            ) {
                refreshAfterWorkDeleted()
            }
        }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentMinePixelSpellBeansBinding =
        FragmentMinePixelSpellBeansBinding.inflate(inflater, container, false)

    override fun onClick(v: View?) {
    }

    /**
     * With the default false, the list is shown unsplit unless onlyLocalDraft is set.
     */
    open fun shouldHandleLocalDraftEntry(): Boolean = false

    /**
     * For example, a FreeCreator work with status 1 or 2 counts as a draft and one with status 3
     * does not. Template and Album works count only at status 1, and other types never count, so
     * all of them land in normalList.
     */
    private fun isLocalDraftItem(beanPixel: BeanPixelRelationDBM): Boolean =
        when (type) {
            "FreeCreator" -> beanPixel.status != 3
            "Template" -> beanPixel.status == 1
            "Album" -> beanPixel.status == 1
            else -> false
        }

    /**
     * Called with the new count after every summary update, and with 0 from clearData.
     */
    open fun onLocalDraftSummaryChanged(count: Int) {
    }

    /**
     * Returns silently when there is no context or type. A null businessType is passed as an empty
     * string, and the result comes back through mLocalDraftLauncher.
     */
    fun openLocalDraftPage() {
        val ctx = context ?: return
        val safeType = type ?: return
        mLocalDraftLauncher.launch(
            ActivityMineLocalDraft.createIntent(
                ctx,
                safeType,
                businessType ?: "",
                mTopicId,
                mTopicName,
            )
        )
    }

    /**
     * onlyLocalDraft wins over the entry hook. When the hook is off, the caller's list is returned
     * unchanged. Otherwise the normal works get the entry row at index 0 whenever a draft exists.
     * Example: 5 works, 2 of them drafts, entry on: 3 normal rows plus 1 entry row gives 4 rows.
     */
    open fun buildAdapterDisplayList(
        sourceList: MutableList<BeanPixelRelationDBM>,
        workSplit: WorkSplit,
    ): MutableList<BeanPixelRelationDBM> {
        return when {
            onlyLocalDraft -> workSplit.localDraftList.toMutableList()
            !shouldHandleLocalDraftEntry() -> sourceList
            else -> {
                workSplit.normalList.toMutableList().also { normalList ->
                    if (localDraftCount > 0) {
                        normalList.add(0, buildLocalDraftEntryItem())
                    }
                }
            }
        }
    }

    /**
     * Builds a synthetic row with a fixed id, this page's type, status 2, and the cover and time
     * of the newest draft. It reads the summary fields, so it must run after
     * updateLocalDraftSummary.
     */
    fun buildLocalDraftEntryItem(): BeanPixelRelationDBM {
        return BeanPixelRelationDBM().apply {
            id = "__local_draft_entry__"
            // The qualified this is needed because inside apply a bare type would refer to the
            // row's own type property.
            type = this@BasePixelSpellBeansMineWorkFragment.type
            status = 2
            thumbnail = localDraftCover
            lastUpdateTime = localDraftLastUpdateTime
        }
    }

    /**
     * Tells a hosting ActivityMineLocalDraft that a work was deleted. A parent MyWorkFragment then
     * reloads all of its child pages; without one, only this page reloads.
     */
    private fun refreshAfterWorkDeleted() {
        (activity as? ActivityMineLocalDraft)?.markWorkDeleted()
        val parentWorkFragment = parentFragment as? MyWorkFragment
        if (parentWorkFragment != null) {
            parentWorkFragment.refreshAllChildPageData(true)
        } else {
            refreshAllData()
        }
    }

    /**
     * Any status other than 1 or 2, including 3, is reported as "released".
     */
    private fun mapStatusToEventValue(status: Int): String {
        return when (status) {
            1 -> "unfinished"
            2 -> "finished"
            else -> "released"
        }
    }

    /**
     * Returns before a view exists because clearWorkList and updateEmptyWorkVisibility touch the
     * binding. Passing false makes the empty view visible.
     */
    override fun clearData() {
        if (view == null) return
        localDraftCount = 0
        localDraftCover = null
        localDraftLastUpdateTime = 0L
        onLocalDraftSummaryChanged(0)
        clearWorkList()
        updateEmptyWorkVisibility(false)
    }

    abstract fun clearWorkList()

    abstract fun submitWorkList(list: List<BeanPixelRelationDBM>)

    override fun setProfileRefreshEventListener(listener: IProfileRefreshEventListener?) {
    }

    /**
     * Shows a confirm dialog; only the confirm button starts the delete.
     */
    fun confirmDeleteWork(
        beanPixel: BeanPixelRelationDBM,
        @StringRes titleResId: Int = R.string.dialog_delete_work_title,
        @StringRes contentResId: Int = R.string.dialog_delete_work_content,
    ) {
        val ctx = context ?: return
        val deleteTitle = getString(titleResId)
        val deleteContent = getString(contentResId)
        val deleteText = getString(R.string.dialog_delete_button)
        PublicTwoButtonDialog(
            ctx,
            deleteTitle,
            deleteContent,
            operateButton = deleteText,
            eventListener = object : IDialogClickEventListener {
                override fun onConfirmClick() {
                    // Runs in lifecycleScope, so the work is cancelled if the fragment is
                    // destroyed partway through.
                    lifecycleScope.launch {
                        mLoadingDialog?.show()
                        try {
                            // A work with an empty id skips the server step and is only removed
                            // from the local database.
                            if (beanPixel.id.isNotEmpty()) {
                                if (!NetworkUtils.hasInternetCapability()) {
                                    withContext(Dispatchers.Main) {
                                        showToast(getString(R.string.public_network_error), true)
                                    }
                                    // return@launch still runs the finally block, so the loading
                                    // dialog is dismissed.
                                    return@launch
                                }

                                val resourceLinkResponse = withContext(Dispatchers.IO) {
                                    UserNetRepository.fetchResourceLink(beanPixel.id)
                                }
                                // A null response or any code other than 6000 shows the server
                                // message, or the fallback text, and keeps the local row.
                                if (resourceLinkResponse?.code != 6000) {
                                    withContext(Dispatchers.Main) {
                                        showToast(resourceLinkResponse?.msg
                                            ?: getString(R.string.preview_delete_fail))
                                    }
                                    return@launch
                                }
                            }

                            // The local row is deleted only after the server check has passed or
                            // been skipped.
                            withContext(Dispatchers.IO) {
                                DBUserManager.getInstance().daoPixel().deletePixelRelation(beanPixel)
                            }
                            withContext(Dispatchers.Main) {
                                // Only the four listed types send a work-count change. Other
                                // types, such as "like", skip it.
                                if (shouldNotifyWorkCountChanged(type)) {
                                    MineInteractionRepository.notifyWorkCountChanged(
                                        beanPixel.hallProductId,
                                        false,
                                        type,
                                        beanPixel.businessType
                                    )
                                }
                                val parentWorkFragment = parentFragment as? MyWorkFragment
                                if (parentWorkFragment != null) {
                                    parentWorkFragment.refreshAllChildPageData(true)
                                } else {
                                    refreshAllData()
                                }
                            }
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Throwable) {
                            // Any other error from the network, the database or the notify call
                            // ends here. The local row may already be gone, depending on which
                            // step threw.
                            showToast(getString(R.string.preview_delete_fail))
                        } finally {
                            mLoadingDialog?.dismiss()
                        }
                    }
                }
            }
        ).show()
    }

    private fun shouldNotifyWorkCountChanged(type: String?): Boolean = when (type) {
        "FreeCreator",
        "Template",
        "Copy",
        "Album" -> true

        else -> false
    }

    /**
     * Ignored until a context is attached.
     */
    override fun refreshAllData() {
        if (mContext == null) {
            return
        }
        queryMineWorkData()
    }

    /**
     * The observers are registered before initMyWorkData fires the first query, so the first
     * emission is not missed. They use viewLifecycleOwner, so this must run after the view is
     * created.
     */
    override fun initData() {
        if (mContext == null) {
            return
        }
        observeCommonToast()
        observeLikeChangedEvent()
        initMyWorkData()
    }

    open fun observeLikeChangedEvent() {
    }

    override fun initView() {
        // The empty text depends on onlyLocalDraft and type, and is fixed once here.
        mBinding.flMineWorkRetry.setTitleText(resolveEmptyText())
        mBinding.flMineWorkRetry.setImage(R.mipmap.empty_template)
        // Pull-to-refresh and load-more are both off; every load goes through queryMineWorkData.
        mBinding.fragmentSpellBeansRefreshLayout.setEnableRefresh(false)
        mBinding.fragmentSpellBeansRefreshLayout.setEnableLoadMore(false)
        initRecyclerView()
    }

    abstract fun initRecyclerView()

    private fun initMyWorkData() {
        // Each emission is copied into a new mutable list before rendering, so splitting and the
        // entry row never change the LiveData's own list.
        viewModelMePage.templatePaintedListLiveData.observe(viewLifecycleOwner) {
            renderMyWorkData(it.toMutableList())
        }
        queryMineWorkData()
    }

    private fun queryMineWorkData() {
        // With no signed-in user id, the list is cleared and the empty view is shown without
        // querying.
        if (PixelSpfConfig.getUserId2() == null) {
            clearWorkList()
            updateEmptyWorkVisibility(false)
            return
        }
        // A missing type or business type leaves the current list as it is.
        val safeType = type ?: return
        val safeBusinessType = businessType ?: return
        viewModelMePage.queryAlreadyPaintedTemplate(safeType, safeBusinessType)
    }

    /**
     * The summary is updated before the display list is built because the entry row reads those
     * fields.
     */
    private fun renderMyWorkData(list: MutableList<BeanPixelRelationDBM>) {
        val workSplit = splitWorkListByLocalDraft(list)
        updateLocalDraftSummary(workSplit.localDraftList)
        submitWorkDisplayList(list, workSplit)
    }

    private fun splitWorkListByLocalDraft(
        list: MutableList<BeanPixelRelationDBM>,
    ): WorkSplit {
        // Copies the list so that normalList does not share the caller's instance.
        if (!shouldSplitLocalDraft()) {
            return WorkSplit(mutableListOf(), list.toMutableList())
        }

        // Partition keeps the original order for normal works. Drafts are then sorted newest
        // first, so update times 10, 30, 20 become 30, 20, 10.
        return list.partition { beanPixel ->
            isLocalDraftItem(beanPixel)
        }.let { (draftList, normalList) ->
            WorkSplit(
                localDraftList = draftList.sortedByDescending { it.lastUpdateTime }.toMutableList(),
                normalList = normalList.toMutableList(),
            )
        }
    }

    private fun shouldSplitLocalDraft(): Boolean {
        return shouldHandleLocalDraftEntry() || onlyLocalDraft
    }

    /**
     * An empty list gives count 0, a null cover and time 0.
     */
    private fun updateLocalDraftSummary(localDraftList: List<BeanPixelRelationDBM>) {
        localDraftCount = localDraftList.size
        // On equal times, maxByOrNull keeps the first such draft in list order.
        val latestDraft = localDraftList.maxByOrNull { it.lastUpdateTime }
        localDraftCover = latestDraft?.thumbnail
        localDraftLastUpdateTime = latestDraft?.lastUpdateTime ?: 0L
        onLocalDraftSummaryChanged(localDraftCount)
    }

    private fun submitWorkDisplayList(
        sourceList: MutableList<BeanPixelRelationDBM>,
        workSplit: WorkSplit,
    ) {
        val displayList = buildAdapterDisplayList(sourceList, workSplit)
        submitWorkList(displayList)
        // Since the entry row counts as content, drafts alone are enough to hide the empty view.
        updateEmptyWorkVisibility(displayList.isNotEmpty())
    }

    /**
     * Passing true hides the empty view and false shows it.
     */
    fun updateEmptyWorkVisibility(hasWork: Boolean) {
        mBinding.flMineWorkRetry.setVisibleNullable(!hasWork)
    }

    private fun resolveEmptyText(): String {
        return if (onlyLocalDraft) {
            when (type) {
                "Template" -> getString(R.string.mine_template_unfinished_empty)
                "Album" -> getString(R.string.mine_album_unfinished_empty)
                else -> getString(R.string.mine_local_draft_empty)
            }
        } else {
            getString(R.string.mine_create_hint)
        }
    }

    fun observeCommonToast() {
        // Shows each message posted by the like view model for as long as the view lives.
        mMomentLikeViewModel.mLikeToastLiveData.observe(viewLifecycleOwner) { toastMsg ->
            showToast(toastMsg)
        }
    }

    /**
     * Goes through mFinishWorkLauncher so that a deletion on the finish screen reloads the list. A
     * null work type falls back to the given FileType name, and the source is always "profile".
     */
    private fun launchFinishWork(
        context: Context,
        beanPixel: BeanPixelRelationDBM,
        fallbackFileType: FileType,
        fromBlockEditor: Boolean,
        momentId: String? = null,
        topicId: String? = null,
        topicName: String? = null,
    ) {
        mFinishWorkLauncher.launch(
            ActivityFinishWork.createIntent(
                context,
                beanPixel.uuid,
                beanPixel.businessType,
                beanPixel.type ?: fallbackFileType.name,
                beanPixel.packageId,
                "profile",
                isBlock = fromBlockEditor,
                templateMomentId = momentId,
                topicId = topicId,
                topicName = topicName,
            )
        )
    }

    /**
     * FileType.valueOf throws IllegalArgumentException for a type name that is not a constant, and
     * its ordinal is what the editor receives. colorsCount is passed only when continuing a draft.
     */
    private fun openPixelEdit(
        beanPixel: BeanPixelRelationDBM,
        context: Context,
        mActivity: ActivityMain?,
        fallbackFileType: FileType,
        packageId: String? = null,
        continueDraft: Boolean,
    ) {
        val typeFile = FileType.valueOf(beanPixel.type ?: fallbackFileType.name).ordinal
        val colorCount = beanPixel.colorsCount.takeIf { continueDraft }
        // Inside ActivityMain the editor opens through startActivityEdit, where
        // BusinessType.valueOf likewise throws on an unknown name. Elsewhere ActivityPixelEdit
        // starts directly with backType 2.
        if (mActivity != null) {
            mActivity.startActivityEdit(
                packageId,
                typeFile,
                beanPixel.uuid,
                isBlock = beanPixel.jimuMode == "block",
                businessType = BusinessType.valueOf(beanPixel.businessType),
                source = "profile",
                colorsCount = colorCount,
                topicId = mTopicId,
                topicName = mTopicName,
            )
        } else {
            // Message is built only when logging is enabled.
            if (Logger.isEnabled()) {
                val draftOnly = onlyLocalDraft
                val uuid = beanPixel.uuid
                val activityName = activity?.localClassName
                "openPixelEdit  onlyLocalDraft = $draftOnly  packageId = $packageId  uuid = $uuid  activity = $activityName"
            }
            ActivityPixelEdit.start(
                context,
                PixelEditArgs(
                    type = typeFile,
                    id = packageId,
                    uuid = beanPixel.uuid,
                    isBlock = beanPixel.jimuMode == "block",
                    businessType = PixelEditArgs.parseBusinessType(beanPixel.businessType),
                    source = "profile",
                    backType = 2,
                    colorsCount = colorCount,
                    topicId = mTopicId,
                    topicName = mTopicName,
                )
            )
        }
    }

    /**
     * At status 1, a non-empty templateMomentId or a missing packageId opens ActivityPixelEdit
     * directly with that moment id and the full colorsCount. Otherwise openPixelEdit runs with the
     * package id. Example: momentId "" and packageId "p1" takes the openPixelEdit path.
     */
    private fun openTemplateWork(
        beanPixel: BeanPixelRelationDBM,
        context: Context,
        mActivity: ActivityMain?,
    ) {
        if (beanPixel.status == 1) {
            if (!beanPixel.templateMomentId.isNullOrEmpty() || beanPixel.packageId.isNullOrEmpty()) {
                ActivityPixelEdit.start(
                    context,
                    PixelEditArgs(
                        type = FileType.valueOf(beanPixel.type ?: "Template").ordinal,
                        uuid = beanPixel.uuid,
                        isBlock = beanPixel.jimuMode == "block",
                        businessType = PixelEditArgs.parseBusinessType(beanPixel.businessType),
                        colorsCount = beanPixel.colorsCount,
                        templateMomentId = beanPixel.templateMomentId,
                    )
                )
            } else {
                openPixelEdit(
                    beanPixel = beanPixel,
                    context = context,
                    mActivity = mActivity,
                    fallbackFileType = FileType.Template,
                    packageId = beanPixel.packageId,
                    continueDraft = true,
                )
            }
        } else {
            // The package id is recorded only when the host is ActivityMain, and this happens
            // before the finish screen opens.
            mActivity?.mCurPaintedId = beanPixel.packageId
            launchFinishWork(
                context = context,
                beanPixel = beanPixel,
                fallbackFileType = FileType.Template,
                fromBlockEditor = beanPixel.jimuMode == "block",
                momentId = beanPixel.templateMomentId,
            )
        }
    }

    /**
     * Status 1 opens the editor without a package id or color count. Every other status opens the
     * finish screen without topic data.
     */
    private fun openAlbumWork(
        beanPixel: BeanPixelRelationDBM,
        context: Context,
        mActivity: ActivityMain?,
    ) {
        if (beanPixel.status == 1) {
            openPixelEdit(
                beanPixel = beanPixel,
                context = context,
                mActivity = mActivity,
                fallbackFileType = FileType.Album,
                continueDraft = false,
            )
        } else {
            launchFinishWork(
                context = context,
                beanPixel = beanPixel,
                fallbackFileType = FileType.Album,
                fromBlockEditor = beanPixel.jimuMode == "block",
            )
        }
    }

    /**
     * Statuses outside 1, 2 and 3 do nothing.
     */
    private fun openFreeCreatorWork(
        beanPixel: BeanPixelRelationDBM,
        context: Context,
        mActivity: ActivityMain?,
    ) {
        when (beanPixel.status) {
            1 -> {
                // Records the uuid in PixelSpfConfig before the editor opens.
                PixelSpfConfig.addItem(beanPixel.uuid)
                openPixelEdit(
                    beanPixel = beanPixel,
                    context = context,
                    mActivity = mActivity,
                    fallbackFileType = FileType.FreeCreator,
                    continueDraft = true,
                )
            }

            2 -> {
                // Message is built only when logging is enabled.
                if (Logger.isEnabled()) {
                    val uuid: String? = beanPixel.uuid
                    val id: String? = beanPixel.id
                    "openFreeCreatorWork uuid = $uuid   id = $id   beanPixel = $beanPixel"
                }
                launchFinishWork(
                    context = context,
                    beanPixel = beanPixel,
                    fallbackFileType = FileType.FreeCreator,
                    fromBlockEditor = beanPixel.jimuMode == "block",
                    topicId = mTopicId,
                    topicName = mTopicName,
                )
            }

            // A status-3 work opens details only when hallProductId is non-empty; otherwise the
            // tap does nothing.
            3 -> {
                val momentId = beanPixel.hallProductId
                if (!momentId.isNullOrEmpty()) {
                    val momentIntent = WorkDetailsActivity.createIntent(
                        context,
                        momentId,
                        2,
                        beanPixel.uuid,
                    )
                    // Message is built only when logging is enabled.
                    if (Logger.isEnabled()) {
                        "BasePixelSpellBeansMineWorkFragment  momentId = $momentId"
                    }
                    // Started directly rather than through a launcher, so no deletion result comes
                    // back from this page.
                    context.startActivity(momentIntent)
                }
            }
        }
    }

    /**
     * The network check runs first for every type. Without a context the method returns and no
     * event is sent.
     */
    fun startWorkDetails(beanPixel: BeanPixelRelationDBM) {
        if (!NetworkUtils.hasInternetCapability()) {
            showToast(getString(R.string.public_network_error), true)
            return
        }
        val context = mContext ?: return
        val mActivity = activity as? ActivityMain
        when (beanPixel.type) {
            "FreeCreator" -> openFreeCreatorWork(
                beanPixel = beanPixel,
                context = context,
                mActivity = mActivity,
            )

            "Template" -> openTemplateWork(
                beanPixel = beanPixel,
                context = context,
                mActivity = mActivity,
            )

            "Album" -> openAlbumWork(
                beanPixel = beanPixel,
                context = context,
                mActivity = mActivity,
            )
        }
        // Logged even when the type is unlisted and no page was opened.
        eventTDClick("content", mapStatusToEventValue(beanPixel.status))
    }

    fun loginListener(userId: String) {
        mContext?.let { ctx ->
            ProfileActivity.start(ctx, userId)
        }
    }

    /**
     * Unknown actions log nothing. A missing businessType is reported as "velravia".
     */
    fun eventTDClick(action: String, status: String = "", momentId: String = "") {
        // "content" sends the tab name, the status string and the business type. "like" sends the
        // business type and moment id, and any unset status or momentId goes out as an empty
        // string.
        when (action) {
            "profilephoto" -> {
                EventTracker.logClickWithPage(
                    "profile",
                    "content",
                    action,
                    emptyList(),
                )
            }

            "content" -> {
                EventTracker.logClickWithPage(
                    "profile",
                    "content",
                    action,
                    listOf(
                        EventTracker.createProperty("tab_name", eventType),
                        EventTracker.createProperty("status", status),
                        EventTracker.createProperty("business_type", businessType ?: "velravia")
                    ),
                )
            }

            "like" -> {
                EventTracker.logClickWithPage(
                    "profile",
                    "content",
                    action,
                    listOf(
                        EventTracker.createProperty("business_type", businessType ?: "velravia"),
                        EventTracker.createProperty("moment_id", momentId),
                    ),
                )
            }
        }
    }
}
