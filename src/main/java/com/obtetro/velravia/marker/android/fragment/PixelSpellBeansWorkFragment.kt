/*
 * Shows one of two lists in a two-column staggered grid, picked from the fragment arguments: the
 * user's own pixel works (AdapterMinePixelSpellBeans fed by
 * ViewModelMePage.templatePaintedListLiveData), or moment lists (MomentListAdapter). The moment
 * lists come from ViewModelHall's profile work query when isProfile is true, or from
 * ViewModelMePage's liked query when showType is CreatorType.like. initView picks the adapter and
 * turns pull-to-refresh and load-more on only for the moment lists. initData registers the
 * LiveData observers before it issues the first query, and the isLoadMore field, set before each
 * query, tells those observers whether to append or replace. Item taps either toggle likes through
 * MomentLikeViewModel, whose result LiveData redraws one row, or open profile, detail, edit or
 * finish screens, mostly logged through eventTDClick.
 */
package com.obtetro.velravia.marker.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityFinishWork
import com.obtetro.velravia.marker.android.activity.ActivityMain
import com.obtetro.velravia.marker.android.activity.ActivityPixelEdit
import com.obtetro.velravia.marker.android.adapter.AdapterMinePixelSpellBeans
import com.obtetro.velravia.marker.android.adapter.AdapterNewHot
import com.obtetro.velravia.marker.android.appInterface.IDialogZoomImgEventListener
import com.obtetro.velravia.marker.android.appInterface.IProfileRefreshEventListener
import com.obtetro.velravia.marker.android.base.BaseFragment
import com.obtetro.velravia.marker.android.bean.BeanUserCreateHallData
import com.obtetro.velravia.marker.android.databinding.FragmentMinePixelSpellBeansBinding
import com.obtetro.velravia.marker.android.dialog.DialogZoomImg
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.tools.EventTracker
import com.obtetro.velravia.marker.android.viewModel.ViewModelHall
import com.obtetro.velravia.marker.android.viewModel.ViewModelMePage
import com.obtetro.velravia.marker.android.bean.PixelEditArgs
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentListItem
import com.obtetro.velravia.marker.android.ui.moment.adapter.MomentListAdapter
import com.obtetro.velravia.marker.android.ui.profile.activity.ProfileActivity
import com.obtetro.velravia.marker.android.ui.relatedwork.vm.MomentLikeViewModel
import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity
import com.chad.library.adapter4.BaseQuickAdapter
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.CreatorType
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.DebugLog
import com.base.module.tools.model_base.tools.NetworkUtils
import session.UserSession
import app.pixel.PixelSpfConfig

/**
 * Every lazy field below reads the arguments Bundle, so instances must be built through
 * newInstance; without arguments the flags come back null and the own-work branch is taken.
 */
class PixelSpellBeansWorkFragment : BaseFragment<FragmentMinePixelSpellBeansBinding>() {

    /**
     * Set by the host; on pull-to-refresh in profile mode its refreshProfile is called before the
     * list reloads, and when it is null only the list reloads.
     */
    var mEventListener: IProfileRefreshEventListener? = null
    /**
     * Adapter position of the last own-work item opened; onResume passes it to mAdapter.updateItem
     * with true. It starts at 0, so the first row is the one updated if nothing was opened yet.
     */
    private var productPosition = 0
    /**
     * Built on first use with requireContext, so it must not be touched before the fragment is
     * attached; closing animates back to the matching grid item and picking an image scrolls the
     * grid to it.
     */
    private val dialogZoomImg: DialogZoomImg by lazy {
        DialogZoomImg(requireContext(), object : IDialogZoomImgEventListener {
            override fun onZoomChanged(position: Int) {
                closeZoomDialog(position)
            }

            // Scrolls the grid to the position the dialog reports, using the same index as its
            // image list.
            override fun onZoomLevelSelected(position: Int) {
                mBinding.fragmentMinePixelSpellBeansRecyclerView.smoothScrollToPosition(position)
            }
        })
    }

    // 当前是否查询更多
    private var isLoadMore = false

    /**
     * viewModels() scopes each of these to this fragment instance, so two tabs of this fragment do
     * not share query state.
     */
    private val viewModelMePage: ViewModelMePage by viewModels()
    private val viewModelHall: ViewModelHall by viewModels()
    private val mMomentLikeViewModel: MomentLikeViewModel by viewModels()

    /**
     * Thumbnail URLs of the moment list in adapter order, handed to the zoom dialog; items with a
     * null thumbnail are skipped.
     */
    private val curUrlList = ArrayList<String>()
    /**
     * Null when no showType was passed; every comparison with a CreatorType name then fails.
     */
    private val type by lazy { arguments?.getString(SHOW_TYPE) }
    /**
     * Tab name sent with tracking events, e.g. FreeCreator maps to "create"; a null or unknown
     * type is reported as "model".
     */
    private val eventType by lazy {
        when (type) {
            CreatorType.Template.name -> "model"
            CreatorType.Album.name -> "photo"
            CreatorType.FreeCreator.name -> "create"
            CreatorType.like.name -> "likes"
            else -> "model"
        }
    }
    /**
     * Required by every query below; when it is null, no query is issued.
     */
    private val businessType by lazy { arguments?.getString(BUSINESS_TYPE) }
    /**
     * Boolean? rather than Boolean because arguments may be null, which is why every check
     * compares with true.
     */
    private val isProfile by lazy { arguments?.getBoolean(IS_PROFILE) }
    private val profileUserId by lazy { arguments?.getString(OTHER_USER_ID) }

    /**
     * Because lazy keeps its first result, this stays null for the fragment's life if mContext was
     * null on first access, so every use goes through ?.; the adapter starts empty and is filled
     * by the own-work observer.
     */
    private val mAdapter by lazy {

        mContext?.let {
            val beanPixelRelationDBMList: ArrayList<BeanPixelRelationDBM> = arrayListOf()
            AdapterMinePixelSpellBeans(
                it,
                beanPixelRelationDBMList,
                TemplateConfig.templateGapX
            ).apply {

                // One listener serves both registered child views and dispatches on the clicked
                // view's id.
                val onChildClick = BaseQuickAdapter.OnItemChildClickListener<BeanPixelRelationDBM> { adapter, childView, position ->
                    val item = adapter.items[position]

                    when (childView.id) {
                        // A like toggle needs hallProductId; hasLike decides between cancel and
                        // like, and the position is passed so the result in mLikeStateLiveData can
                        // redraw just that row.
                        R.id.adapter_work_like_count_layout -> {
                            val hallProductId = item.hallProductId
                            if (hallProductId != null) {
                                if (item.hasLike) {
                                    mMomentLikeViewModel.cancelLikeMoment(
                                        item.id,
                                        hallProductId,
                                        item.businessType,
                                        position,
                                        item.userId
                                    )
                                } else {
                                    mMomentLikeViewModel.likeMoment(
                                        item.id,
                                        hallProductId,
                                        item.businessType,
                                        position,
                                        item.userId
                                    )
                                }
                            }
                        }

                        // The position is saved before navigating so onResume can redraw this row
                        // when the user returns.
                        R.id.adapterWorkParentLayout -> {
                            productPosition = position
                            startWorkDetails(item)
                        }
                    }
                }
                // Only views registered here deliver child clicks; any other id in the item layout
                // is ignored.
                addOnItemChildClickListener(R.id.adapter_work_like_count_layout, onChildClick)
                addOnItemChildClickListener(R.id.adapterWorkParentLayout, onChildClick)
            }
        }
    }
    /**
     * Needs mContext at first access; initLikeRecyclerView only reaches it inside mContext?.let.
     */
    private val mLikeAdapter by lazy {
        MomentListAdapter(mContext!!, arrayListOf()).apply {
            val onChildClick = BaseQuickAdapter.OnItemChildClickListener<BeanMomentListItem> { adapter, childView, position ->

                val item = adapter.items[position]

                when (childView.id) {
                    // In profile mode the author's profile opens only if it is neither the profile
                    // already shown nor the current user; elsewhere the tap is tracked and opens
                    // any author but the current user.
                    R.id.adapterNewHotIcon, R.id.adapterNewHotAuthor -> {
                        if (isProfile == true) {
                            if (item.userId != profileUserId &&
                                item.userId != UserSession.currentUserId()
                            ) {
                                loginListener(item.userId)
                            }
                        } else {
                            eventTDClick("profilephoto")
                            if (UserSession.currentUserId() != item.userId) {
                                loginListener(item.userId)
                            }
                        }
                    }

                    // Likes use the fragment's businessType argument, not a per-item value;
                    // tracking only happens when hosted by ActivityMain, with an empty momentId
                    // when it is null.
                    R.id.flLike -> {
                        loginLikedListener(item, position)

                        if (requireActivity() is ActivityMain) {
                            eventTDClick("like", momentId = item.momentId ?: "")
                        }
                    }

                    // Tracked as content with status released, matching how startWorkDetails
                    // labels statuses other than 1 and 2.
                    R.id.adapterNewHotParentLayout -> {

                        if (requireActivity() is ActivityMain) {
                            eventTDClick("content", "released")
                        }
                        // Details open only when momentId is non-null and non-empty.
                        item.momentId?.let {
                            if (it.isNotEmpty()) {
                                // The third argument, 2, is passed as is.
                                WorkDetailsActivity.openWorkDetails(requireContext(), it, 2)
                            }
                        }
                    }
                }
            }
            // All four ids share one listener; a new clickable child needs both a branch above and
            // a registration here.
            addOnItemChildClickListener(R.id.adapterNewHotIcon, onChildClick)
            addOnItemChildClickListener(R.id.adapterNewHotAuthor, onChildClick)
            addOnItemChildClickListener(R.id.flLike, onChildClick)
            addOnItemChildClickListener(R.id.adapterNewHotParentLayout, onChildClick)
        }
    }

    /**
     * The empty-state title depends on two flags: profile versus own page, then liked versus
     * created.
     */
    override fun initView() {

        if (isProfile == true) {
            mBinding.flMineWorkRetry.setTitleText(if (type == CreatorType.like.name) {
                getString(R.string.profile_like_no_data)
            } else {
                getString(R.string.profile_create_no_data)
            })
        } else {
            mBinding.flMineWorkRetry.setTitleText(if (type == CreatorType.like.name) {
                getString(R.string.mine_liked_hint)
            } else {
                getString(R.string.mine_create_hint)
            })
        }

        // Moment lists (liked or profile) page through the server, so refresh and load-more are
        // on; the own-work list has both off and reloads only through refreshAllData.
        if (type == CreatorType.like.name || isProfile == true) {
            mBinding.fragmentSpellBeansRefreshLayout.run {
                setEnableRefresh(true)
                setEnableLoadMore(true)

                // In profile mode the host is told to refresh first, then the first page is
                // requested again.
                setOnRefreshListener {
                    if (isProfile == true) {
                        mEventListener?.refreshProfile()
                    }
                    refreshOrLoadMoreData(isProfile == true, false)
                }

                setOnLoadMoreListener {
                    refreshOrLoadMoreData(isProfile == true, true)
                }
            }

            // ----------------------------------------------------------------
            // RecyclerViews
            // ----------------------------------------------------------------
            initLikeRecyclerView()
        } else {

            // Own works load in one call with no paging, so both gestures are disabled.
            mBinding.fragmentSpellBeansRefreshLayout.run {
                setEnableRefresh(false)
                setEnableLoadMore(false)
            }

            initRecyclerView()
        }
    }

    /**
     * Finds the item at position in the grid and closes the dialog toward its window coordinates.
     * If that holder is not laid out, likeView is null and the array stays {0, 0}, so the close
     * point is (0, -96); an item at (40, 500) gives (40.0, 404.0).
     */
    private fun closeZoomDialog(position: Int) {

        val likeView = mBinding.fragmentMinePixelSpellBeansRecyclerView.findViewHolderForAdapterPosition(
            position
        )?.itemView?.findViewById<View>(R.id.adapterNewHotParentLayout)
        val array = IntArray(2)

        likeView?.getLocationInWindow(array)
        DebugLog.logDebug(
            "Pixel",
            "array location 0 = ${array[0]}  1 = ${array[1]}"
        )
        // y 向上偏移 96
        dialogZoomImg.closeToPoint(array[0].toFloat(), array[1] - 96f)
    }

    /**
     * Opens the dialog over the tapped view using the same 96 offset as closeZoomDialog, so
     * opening and closing points line up.
     */
    private fun showZoomDialog(location: IntArray, width: Int, position: Int, url: String) {
        dialogZoomImg.setImageList(curUrlList, position)
        dialogZoomImg.showWithImage(location[0].toFloat(), location[1] - 96f, width, url)
    }

    // ----------------------------------------------------------------
    // 用户根据数据联网
    // ----------------------------------------------------------------

    /**
     * 刷新/加载更多数据
     * @param loadMore true：加载更多 false：刷新
     */
    private fun refreshOrLoadMoreData(pixelViewShow: Boolean = isProfile == true, loadMore: Boolean) {
        // The observers run later, when the async result arrives, and read this field to pick
        // addAll over submitList, so it must be written before the query starts.
        isLoadMore = loadMore

        // pixelViewShow defaults to isProfile == true, so callers that pass only loadMore hit the
        // profile query in profile mode and the liked query otherwise.
        if (pixelViewShow) {
            initProfileWork0rLikedData(loadMore)
        } else {
            initOrUpdateLikedData(loadMore)
        }
    }

    /**
     * Routes a tapped own-work item first by type (Template, FreeCreator, Album), then by status.
     * Without network it only shows a toast; when the host is not ActivityMain nothing else
     * happens, tracking included.
     */
    private fun startWorkDetails(beanPixel: BeanPixelRelationDBM) {

        if (!NetworkUtils.hasInternetCapability()) {
            // showToast returns Unit, so this returns from the function right after the toast.
            return getString(R.string.public_network_error).showToast(true)
        }

        if (requireActivity() is ActivityMain) {
            // Template status 1 opens the editor directly with PixelEditArgs when templateMomentId
            // is set or packageId is empty, e.g. templateMomentId null and packageId "" gives
            // length 0 and takes the direct path; otherwise ActivityMain.startActivityEdit opens
            // it by packageId.
            if (beanPixel.type == CreatorType.Template.name) {
                if (beanPixel.status == 1) {
                    if (!beanPixel.templateMomentId.isNullOrEmpty() || beanPixel.packageId.length <= 0) {
                        ActivityPixelEdit.start(
                            requireContext(), PixelEditArgs(
                            CreatorType.valueOf(beanPixel.type ?: CreatorType.Template.name).ordinal,
                            uuid = beanPixel.uuid,
                            isBlock = beanPixel.jimuMode == "block",
                            templateMomentId = beanPixel.templateMomentId,
                            businessType = PixelEditArgs.parseBusinessType(beanPixel.businessType),
                            colorsCount = beanPixel.colorsCount
                        ))
                    } else {
                        // 编辑
                        (requireActivity() as ActivityMain).startActivityEdit(
                            id = beanPixel.packageId,
                            fileType = CreatorType.valueOf(beanPixel.type ?: CreatorType.Template.name).ordinal,
                            uuid = beanPixel.uuid,
                            isBlock = beanPixel.jimuMode == "block",
                            businessType = BusinessType.valueOf(beanPixel.businessType),
                            source = "profile",
                            colorsCount = beanPixel.colorsCount
                        )
                    }
                } else {
                    // 完成
                    (requireActivity() as ActivityMain).apply {
                        // Stored on the host before the finish screen opens, keyed by this item's
                        // packageId.
                        this.mCurPaintedId = beanPixel.packageId
                    }

                    // 完成页面
                    ActivityFinishWork.start(
                        requireActivity(),
                        beanPixel.uuid,
                        beanPixel.businessType,
                        beanPixel.type ?: CreatorType.Template.name,
                        beanPixel.packageId,
                        "profile",
                        beanPixel.jimuMode == "block",
                        templateMomentId = beanPixel.templateMomentId
                    )
                }
            } else if (beanPixel.type == CreatorType.FreeCreator.name) {
                // FreeCreator status 1 reopens the editor, 2 opens the finish screen, 3 opens the
                // published details; any other status only reaches the tracking call.
                when (beanPixel.status) {
                    1 -> {
                        // For mixedbead items the comma-separated uuid list in PixelSpfConfig is
                        // rebuilt with this uuid first, and only when the stored string already
                        // contains a comma. Stored "a,b,c" with uuid "b" becomes [a, c] after
                        // remove, then "b,a,c"; uuid "d" gives "d,a,b,c".
                        if (beanPixel.businessType == BusinessType.mixedbead.name) {
                            // 如果包含−需要移除
                            PixelSpfConfig.userLastPaintFreePaintUUId?.let { preUuids ->
                                if (preUuids.contains(",")) {
                                    // 拼豆 删除之前记录数据 重新记录最新
                                    val uuids = PixelSpfConfig.userLastPaintFreePaintUUId?.split(",") as MutableList<String>
                                    if (uuids.isNotEmpty()) {
                                        uuids.remove(beanPixel.uuid)
                                    }
                                    // The new string starts with this uuid, and the remaining
                                    // entries are appended in their old order, each after a comma.
                                    var newUuids = beanPixel.uuid
                                    uuids.forEach { str -> newUuids += ",$str" }
                                    PixelSpfConfig.userLastPaintFreePaintUUId = newUuids
                                }
                            }
                        }
                        // 编辑
                        (requireActivity() as ActivityMain).startActivityEdit(
                            fileType = CreatorType.valueOf(beanPixel.type ?: CreatorType.FreeCreator.name).ordinal,
                            uuid = beanPixel.uuid,
                            isBlock = beanPixel.jimuMode == "block",
                            businessType = BusinessType.valueOf(beanPixel.businessType),
                            source = "profile",
                            colorsCount = beanPixel.colorsCount
                        )
                    }

                    // Unlike the Template branch, no templateMomentId is passed here.
                    2 -> {
                        // 完成
                        ActivityFinishWork.start(
                            requireActivity(),
                            beanPixel.uuid,
                            beanPixel.businessType,
                            beanPixel.type ?: CreatorType.Template.name,
                            beanPixel.packageId,
                            "profile",
                            beanPixel.jimuMode == "block"
                        )
                    }

                    // Nullable flags (wantCopy, copyable, downloadable) default to false before
                    // being passed on.
                    3 -> {
                        // 发布
                        WorkDetailsActivity.start(
                            beanPixel.userId,
                            requireContext(),
                            beanPixel.headImgUrl,
                            beanPixel.nickName,
                            beanPixel.thumbnail,
                            beanPixel.title,
                            beanPixel.content,
                            beanPixel.businessType,
                            beanPixel.likeCount,
                            beanPixel.requestCopyCount,
                            beanPixel.wantCopy ?: false,
                            beanPixel.hallProductId,
                            beanPixel.id,
                            beanPixel.hasLike,
                            beanPixel.copyable ?: false,
                            beanPixel.downloadable ?: false,
                            beanPixel.uuid,
                            beanPixel.jimuMode == "block",
                            beanPixel.zipResource,
                            beanPixel.id,
                            2
                        )
                    }
                }
            } else if (beanPixel.type == CreatorType.Album.name) {
                // Album status 1 reopens the editor without colorsCount; any other status opens
                // the finish screen.
                if (beanPixel.status == 1) {
                    // 编辑
                    (requireActivity() as ActivityMain).startActivityEdit(
                        fileType = CreatorType.valueOf(beanPixel.type ?: CreatorType.Album.name).ordinal,
                        uuid = beanPixel.uuid,
                        isBlock = beanPixel.jimuMode == "block",
                        businessType = BusinessType.valueOf(beanPixel.businessType),
                        source = "profile"
                    )
                } else {
                    ActivityFinishWork.start(
                        requireActivity(),
                        beanPixel.uuid,
                        beanPixel.businessType,
                        beanPixel.type ?: CreatorType.Template.name,
                        beanPixel.packageId,
                        "profile",
                        beanPixel.jimuMode == "block"
                    )
                }
            }
            // Runs after any route; status 1 is logged as unfinished, 2 as finished and every
            // other value as released.
            eventTDClick(
                "content",
                if (beanPixel.status == 1) "unfinished" else if (beanPixel.status == 2) "finished" else "released"
            )
        }
    }

    /**
     * Only these three actions are tracked, and any other action is ignored. A missing
     * businessType argument is reported as velravia.
     */
    private fun eventTDClick(action: String, status: String = "", momentId: String = "") {
        // Each event uses page "profile" and group "content"; the remaining arguments are
        // key-value pairs in turn, e.g. "tab_name" followed by eventType.
        when (action) {
            "content" -> {
                EventTracker.trackClickWithPage(
                    "profile",
                    "content",
                    action,
                    "tab_name",
                    eventType,
                    "status",
                    status,
                    "business_type",
                    businessType ?: BusinessType.velravia.name
                )
            }

            "like" -> {
                EventTracker.trackClickWithPage(
                    "profile",
                    "content",
                    action,
                    "business_type",
                    businessType ?: BusinessType.velravia.name,
                    "moment_id",
                    momentId
                )
            }

            "profilephoto" -> {
                EventTracker.trackClickWithPage(
                    "profile",
                    "content",
                    action
                )
            }
        }
    }

    // ----------------------------------------------------------------
    // 主页我的作品/我的喜欢
    // ----------------------------------------------------------------

    private fun initProfileWork0rLikedData(isLoadMore: Boolean) {
        // Local copy of the lazy value so it can be null-checked once and used inside the let.
        val businessType = businessType

        businessType?.let {
            // The user id comes from ProfileActivity.mOtherUserId when hosted there and from the
            // session otherwise; a null id is sent as an empty string, and type is required
            // non-null here.
            val uId =
                if ((requireActivity() is ProfileActivity))
                    (requireActivity() as ProfileActivity).mOtherUserId
                else
                    UserSession.currentUserId()

            // 别人的主页显示作品
            viewModelHall.queryProfileWorkData(isLoadMore, uId ?: "", type!!, it)
        }
    }

    /**
     * Opens the given user's profile only while a context is available.
     */
    private fun loginListener(userId: String) {
        mContext?.let {
            ProfileActivity.start(it, userId)
        }
    }

    /**
     * 登录点赞完成后的事件
     */
    private fun loginLikedListener(item: BeanMomentListItem, position: Int) {
        // hasLike chooses between cancel and like, and nothing is sent when momentId is null;
        // businessType!! throws if the fragment was created without that argument.
        if (item.hasLike) {
            val momentId = item.momentId
            if (momentId != null) {
                mMomentLikeViewModel.cancelLikeMoment(item.productId, momentId, businessType!!, position, item.userId)
            }
        } else {
            val momentId = item.momentId
            if (momentId != null) {
                mMomentLikeViewModel.likeMoment(item.productId, momentId, businessType!!, position, item.userId)
            }
        }
    }

    private fun initOrUpdateLikedData(isLoadMore: Boolean) {

        // When logged out, the list is cleared, the empty view shown and the indicators stopped,
        // yet the query below is still issued.
        if (UserSession.currentUserId() == null) {
            mLikeAdapter.submitList(arrayListOf())
            mBinding.flMineWorkRetry.visibility = View.VISIBLE
            mBinding.fragmentSpellBeansRefreshLayout.finishRefresh()
            mBinding.fragmentSpellBeansRefreshLayout.finishLoadMore()
        }

        // The liked query is skipped when no businessType was passed.
        businessType?.let {
            viewModelMePage.queryLikedPaintedData(isLoadMore, it)
        }
    }

    // ----------------------------------------------------------------
    // 我的作品涂色状态
    // ----------------------------------------------------------------

    private fun initOrUpdatePixelData() {

        // When logged out, the own-work list is emptied and the empty view shown before the query
        // below.
        if (UserSession.currentUserId() == null) {
            mAdapter?.submitList(arrayListOf())
            mBinding.flMineWorkRetry.visibility = View.VISIBLE
        }

        // Local copies allow smart casts; the query runs only when both type and businessType are
        // present.
        val type = type
        businessType?.let { businessType ->
            if (type != null) {
                viewModelMePage.queryAlreadyPaintedTemplate(type, businessType)
            }
        }
    }

    // ----------------------------------------------------------------
    // RecyclerViews
    // ----------------------------------------------------------------

    private fun initRecyclerView() {

        // Two-column vertical staggered grid; setting changeDuration to 0 makes updateItem redraws
        // (like toggles, onResume) replace the row without a cross-fade.
        mContext?.let {
            mBinding.fragmentMinePixelSpellBeansRecyclerView.layoutManager =
                StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            mBinding.fragmentMinePixelSpellBeansRecyclerView.adapter = mAdapter

            mBinding.fragmentMinePixelSpellBeansRecyclerView.itemAnimator?.changeDuration = 0L
        }
    }

    /**
     * Same grid setup as initRecyclerView, but bound to the moment adapter.
     */
    private fun initLikeRecyclerView() {

        mContext?.let {
            mBinding.fragmentMinePixelSpellBeansRecyclerView.layoutManager =
                StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            mBinding.fragmentMinePixelSpellBeansRecyclerView.adapter = mLikeAdapter

            mBinding.fragmentMinePixelSpellBeansRecyclerView.itemAnimator?.changeDuration = 0L
        }
    }

    /**
     * Observers use the fragment's view lifecycle as owner, so they stay active only as long as
     * the fragment view.
     */
    override fun initData() {

        // Without a context no observer is registered and no data is loaded.
        mContext ?: return

        // The pair's first and second values go to updateItem; moment-list modes update
        // mLikeAdapter, the own-work mode updates mAdapter.
        mMomentLikeViewModel.mLikeStateLiveData.observe(viewLifecycleOwner) {
            if (isProfile == true || type == CreatorType.like.name) {
                // 我的喜欢/我的创作
                mLikeAdapter.updateItem(it.first, it.second)
            } else {
                mAdapter?.updateItem(it.first, it.second)
            }
        }

        mMomentLikeViewModel.mLikeToastLiveData.observe(viewLifecycleOwner) {
            it!!.showToast()
        }


        // Observers are registered before the first query so its result is not missed; if
        // isProfile is true and type is like, both observers are attached to the same adapter,
        // while refreshOrLoadMoreData queries only the profile source.
        if (isProfile == true || type == CreatorType.like.name) {
            // 别人的主页显示作品
            if (isProfile == true) {
                // A non-null page is appended on load-more or replaces the list on refresh; a null
                // page ends the pending gesture as failed. A refresh with no items and hasMore
                // false leaves an empty list, stops further loading and shows the empty view.
                viewModelHall.profileWorkData.observe(viewLifecycleOwner) {

                    if (it != null) {
                        if (isLoadMore) {
                            mLikeAdapter.addAll(it.list)
                            mBinding.fragmentSpellBeansRefreshLayout.finishLoadMore()
                        } else {
                            mLikeAdapter.submitList(it.list)
                            mBinding.fragmentSpellBeansRefreshLayout.finishRefresh()
                            // Cleared only on refresh and refilled below, so after load-more it
                            // holds thumbnails from every loaded page.
                            curUrlList.clear()
                        }

                        for (item in it.list) {
                            item.thumbnail?.let { url -> curUrlList.add(url) }
                        }

                        // Once set, later load-more gestures report no more data.
                        if (!it.hasMore) {
                            mBinding.fragmentSpellBeansRefreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        // The empty view follows the adapter's whole content, not only the page
                        // just received.
                        if (mLikeAdapter.items.isNotEmpty()) {
                            mBinding.flMineWorkRetry.visibility = View.GONE
                        } else {
                            mBinding.flMineWorkRetry.visibility = View.VISIBLE
                        }
                    } else if (isLoadMore) {
                        // A null result ends load-more or refresh as failed.
                        mBinding.fragmentSpellBeansRefreshLayout.finishLoadMore(false)
                    } else {
                        mBinding.fragmentSpellBeansRefreshLayout.finishRefresh(false)
                    }
                }
            }

            // 我的喜欢
            if (type == CreatorType.like.name) {
                // Same handling as the profile observer, fed by the liked-list query.
                viewModelMePage.likedPaintedListLiveData.observe(viewLifecycleOwner) {

                    if (it != null) {
                        if (isLoadMore) {
                            mLikeAdapter.addAll(it.list)
                            mBinding.fragmentSpellBeansRefreshLayout.finishLoadMore()
                        } else {
                            mLikeAdapter.submitList(it.list)
                            mBinding.fragmentSpellBeansRefreshLayout.finishRefresh()
                            curUrlList.clear()
                        }

                        for (item in it.list) {
                            item.thumbnail?.let { url -> curUrlList.add(url) }
                        }

                        if (!it.hasMore) {
                            mBinding.fragmentSpellBeansRefreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        if (mLikeAdapter.items.isNotEmpty()) {
                            mBinding.flMineWorkRetry.visibility = View.GONE
                        } else {
                            mBinding.flMineWorkRetry.visibility = View.VISIBLE
                        }
                    } else if (isLoadMore) {
                        mBinding.fragmentSpellBeansRefreshLayout.finishLoadMore(false)
                    } else {
                        mBinding.fragmentSpellBeansRefreshLayout.finishRefresh(false)
                    }
                }
            }

            // First page request, issued after the observers are in place.
            refreshOrLoadMoreData(loadMore = false)
        } else {
            // Own works have no paging; their observer and first query are set up together.
            initMyWorkData()
        }
    }

    private fun initMyWorkData() {
        // isLoadMore is reset after each result so the next one replaces the list; the empty view
        // follows the adapter's content.
        viewModelMePage.templatePaintedListLiveData.observe(viewLifecycleOwner) {
            if (isLoadMore) {
                mAdapter?.addAll(it!!)
            } else {
                mAdapter?.submitList(it)
            }
            isLoadMore = false

            if (mAdapter?.items.isNullOrEmpty()) {
                mBinding.flMineWorkRetry.visibility = View.VISIBLE
            } else {
                mBinding.flMineWorkRetry.visibility = View.GONE
            }
        }

        // Query issued after the observer is registered.
        initOrUpdatePixelData()
    }

    /**
     * Redraws the last opened own-work row with true on every resume, in any mode.
     */
    override fun onResume() {
        super.onResume()
        mAdapter?.updateItem(productPosition, true)
    }

    /**
     * Entry point for the host. Like mode reloads the first page through refreshOrLoadMoreData;
     * any other type, including profile mode with a non-like type, re-runs the own-work query.
     */
    fun refreshAllData() {
        mContext ?: return
        if (type == CreatorType.like.name) {
            refreshOrLoadMoreData(loadMore = false)
        } else {
            initOrUpdatePixelData()
        }
    }

    override fun onClick(v: View?) {

    }

    companion object {
        /**
         * Argument keys read back by the lazy fields above.
         */
        const val SHOW_TYPE = "showType" // 数据类型 作品/喜欢
        const val BUSINESS_TYPE = "businessType"
        const val IS_PROFILE = "isProfile"
        const val OTHER_USER_ID = "otherUserId"

        /**
         * Bundles all four values; a null otherUserId is stored as null and read back as null by
         * profileUserId.
         */
        fun newInstance(
            showType: String,
            businessType: String,
            isProfile: Boolean,
            otherUserId: String? = null
        ): PixelSpellBeansWorkFragment {
            return PixelSpellBeansWorkFragment().apply {
                this.arguments = Bundle().apply {
                    this.putString(SHOW_TYPE, showType)
                    this.putString(BUSINESS_TYPE, businessType)
                    this.putBoolean(IS_PROFILE, isProfile)
                    this.putString(OTHER_USER_ID, otherUserId)
                }
            }
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMinePixelSpellBeansBinding {
        // attachToParent is false because the fragment's container adds the returned view itself.
        return FragmentMinePixelSpellBeansBinding.inflate(inflater, container, false)
    }
}
