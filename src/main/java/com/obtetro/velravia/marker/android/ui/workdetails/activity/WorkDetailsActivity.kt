package com.obtetro.velravia.marker.android.ui.workdetails.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.FollowStatus
import app.pixel.PixelSpfConfig
import app.screen.TemplateConfig
import app.ui.workdetail.LandWorkDetailLayout
import app.ui.workdetail.NormalWorkDetailLayout
import app.ui.workdetail.WorkDetailLayout
import com.base.module.tools.model_base.tools.DebugLog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityPixelEdit
import com.obtetro.velravia.marker.android.adapter.AdapterComment
import com.obtetro.velravia.marker.android.adapter.base.SingleViewAdapter
import com.obtetro.velravia.marker.android.appInterface.IDialogClickEventListener
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.base.BaseFragment
import com.obtetro.velravia.marker.android.bean.ChildComment
import com.obtetro.velravia.marker.android.bean.MainComment
import com.obtetro.velravia.marker.android.bean.MoreComment
import com.obtetro.velravia.marker.android.bean.PixelEditArgs
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentDetailAuthor
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentDetailInfo
import com.obtetro.velravia.marker.android.databinding.ActivityWorkDetailsBinding
import com.obtetro.velravia.marker.android.databinding.WorkDetailAdapterHeaderViewBinding
import com.obtetro.velravia.marker.android.dialog.BeanDialogInputImageItem
import com.obtetro.velravia.marker.android.dialog.DialogInputImageAdapter
import com.obtetro.velravia.marker.android.dialog.DialogWorkDetailsSettings
import com.obtetro.velravia.marker.android.dialog.InputBoxDialog
import com.obtetro.velravia.marker.android.dialog.PermissionSettingsDialog
import com.obtetro.velravia.marker.android.dialog.PublicTwoButtonDialog
import com.obtetro.velravia.marker.android.extend.addActivityBackCallback
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.fragment.PreviewFragment
import com.obtetro.velravia.marker.android.tools.MediaScanner
import com.obtetro.velravia.marker.android.tools.WorkDetailsEventTracker
import com.obtetro.velravia.marker.android.ui.comment.fragment.CommentImagePreviewDialogFragment
import com.obtetro.velravia.marker.android.ui.mine.vm.RelationshipFollowViewModel
import com.obtetro.velravia.marker.android.ui.preview.activity.ActivityDrawPreview
import com.obtetro.velravia.marker.android.ui.profile.activity.ProfileActivity
import com.obtetro.velravia.marker.android.ui.relatedwork.vm.MomentLikeViewModel
import com.obtetro.velravia.marker.android.ui.release.activity.ReleaseActivity
import com.obtetro.velravia.marker.android.ui.workdetails.vm.WorkDetailsAttentionViewModel
import com.obtetro.velravia.marker.android.ui.workdetails.vm.WorkDetailsCommentViewModel
import com.obtetro.velravia.marker.android.ui.workdetails.vm.WorkDetailsViewModel
import com.obtetro.velravia.marker.android.viewModel.ViewModelPixelPreview
import com.obtetro.velravia.marker.android.viewModel.ViewModelSyncData
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.CreatorType
import com.obtetro.velravia.marker.pixelpaint.tools.FileType
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import login.LoginHelper
import java.io.File

class WorkDetailsActivity : BaseActivity<ActivityWorkDetailsBinding>(), View.OnClickListener {

    /**
     * What the inline input bar sends: a top-level comment (BaseActivity.COMMENT_INPUT_TYPE_COMMENT)
     * or a reply under rootCommentId, answering parentCommentId. parentPosition is the main
     * comment's row in the comment list.
     */
    class CommentInputContext(
        val type: Int,
        val momentId: String,
        val replyName: String = "",
        val rootCommentId: String = "",
        val parentCommentId: String = "",
        val parentPosition: Int = 0,
        val replyToUserId: String? = null,
        val replyToLevel: Int? = null,
    )

    var mMomentInfo: BeanMomentDetailInfo? = null
    private var mAuthorInfo: BeanMomentDetailAuthor? = null
    var mCopyUUID: String? = null
    var queryUUID: String? = null //当前用户如果打开了自己创建的作品作品则需要请求该uuid去打开编辑大图
    private var mPreviewFragment: PreviewFragment? = null
    private var mInputContext: CommentInputContext? = null
    private val mInputImages = mutableListOf<Uri>()

    private val viewModelPixelPreview: ViewModelPixelPreview by viewModels()

    private val viewModelWorkDetails: WorkDetailsViewModel by viewModels()

    // The same instance BaseActivity uses for its comment dialog, since both are scoped to this
    // activity.
    private val viewModelComment: WorkDetailsCommentViewModel by viewModels()

    private val viewModelAttention: WorkDetailsAttentionViewModel by viewModels()

    private val viewModelFollow: RelationshipFollowViewModel by viewModels()

    private val viewModelLike: MomentLikeViewModel by viewModels()

    private val viewModelSync: ViewModelSyncData by viewModels()

    /**
     * Read lazily from the launching intent. A missing SOURCE extra is treated as 1.
     */
    val mMomentId: String? by lazy { intent.getStringExtra(MOMENT_ID) }
    private val source: Int by lazy { intent.getIntExtra(SOURCE, 1) }
    private val uuid: String? by lazy { intent.getStringExtra(UUID)?.takeIf { it.isNotEmpty() } }

    private val mCommentAdapter: AdapterComment by lazy { AdapterComment() }

    /**
     * Landscape tablets get the two-pane layout with the image beside the comments.
     */
    private val mWorkDetailLayout: WorkDetailLayout by lazy {
        if (TemplateConfig.isTablet && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LandWorkDetailLayout()
        } else {
            NormalWorkDetailLayout()
        }
    }

    private lateinit var mHeaderBinding: WorkDetailAdapterHeaderViewBinding

    private val mInputImageAdapter: DialogInputImageAdapter by lazy {
        DialogInputImageAdapter(
            mOnAddClick = { pickCommentImage() },
            mOnDeleteClick = { uri ->
                if (mInputImages.remove(uri)) refreshInputImages()
            }
        )
    }

    /**
     * Built once with the values known at first access; its result comes back through
     * queryPermissionSettings.
     */
    val mPermissionSettingsDialog: PermissionSettingsDialog by lazy {
        PermissionSettingsDialog(
            this,
            mMomentInfo?.copyable == true,
            mMomentInfo?.downloadable == true,
            ::queryPermissionSettings,
        )
    }

    private val launcherCommentImages =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uriList ->
            // Excess picks are cut to the limit, as in InputBoxDialog.
            val remain = InputBoxDialog.MAX_IMAGE_COUNT - mInputImages.size
            if (uriList.isEmpty() || remain <= 0) return@registerForActivityResult
            mInputImages.addAll(uriList.take(remain))
            refreshInputImages()
        }

    private val launcherRequestPermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            var isAllGranted = true
            // map is used only for its side effect: any single denied permission clears
            // isAllGranted.
            it.entries.map { permission ->
                if (permission.value == false) {
                    isAllGranted = false
                }
            }
            // The privacy tip shown before launching the request is dismissed on every outcome,
            // granted or not.
            privacyTips.dismiss()
            if (isAllGranted) {
                // After a grant this re-runs the check, which now passes and calls saveFile.
                requestPermission()
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // After a denial, shouldShowRequestPermissionRationale returns false once the
                    // system will no longer prompt. Only then is dialogPermission shown.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.READ_MEDIA_IMAGES
                        )
                    ) {
                        dialogPermission.show()
                    }
                } else {
                    // Below TIRAMISU the dialog shows if either storage permission can no longer
                    // be prompted for.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) || !ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        dialogPermission.show()
                    }
                }
            }
        }

    /**
     * commitAllowingStateLoss lets the transaction run even after onSaveInstanceState. In that
     * case the change is not kept across state restore.
     */
    private fun addFragment(fragment: BaseFragment<*>) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.flWorkDetailsFrame, fragment)
        transaction.commitAllowingStateLoss()
    }

    /**
     * This is an optimistic toggle: the request is sent and the local counters change before any
     * reply. Liking clears a local dislike without sending a cancel-dislike request. Child
     * comments pass "2"; the main-comment versions pass "1".
     */
    private fun childCommentLikeOrCancelLike(
        childCommentData: ChildComment,
        momentId: String,
        commentId: String
    ) {
        if (childCommentData.hasLike) {
            viewModelComment.cancelLikeComment(momentId, commentId, "2")
            childCommentData.likeCount = childCommentData.likeCount - 1
            childCommentData.hasLike = false
        } else {
            if (childCommentData.hasUnlike) {
                childCommentData.hasUnlike = false
            }
            viewModelComment.likeComment(momentId, commentId, "2")
            childCommentData.likeCount = childCommentData.likeCount + 1
            childCommentData.hasLike = true
        }
    }

    /**
     * Disliking removes an existing like locally, decrementing likeCount, and marks hasUnlike.
     * Cancelling a dislike leaves likeCount unchanged.
     */
    private fun childCommentUnLikeOrCancelDisLike(
        childCommentData: ChildComment,
        momentId: String,
        commentId: String
    ) {
        if (childCommentData.hasUnlike) {
            viewModelComment.cancelDislikeComment(momentId, commentId, "2")
            childCommentData.hasUnlike = false
        } else {
            if (childCommentData.hasLike) {
                childCommentData.likeCount = childCommentData.likeCount - 1
                childCommentData.hasLike = false
            }
            viewModelComment.dislikeComment(momentId, commentId, "2")
            childCommentData.hasUnlike = true
        }
    }

    /**
     * A draft already made from this work is reopened (CopyUuidTask). Otherwise the notice flag is
     * cleared before the dialog shows, so it appears only once; checkCopyable runs after it, and
     * its result is handled by the repaintWork observer.
     */
    fun copyWork() {
        lifecycleScope.launch(Dispatchers.IO) {
            CopyUuidTask(this@WorkDetailsActivity).invoke()
            if (mCopyUUID != null) return@launch
            withContext(Dispatchers.Main) {
                if (PixelSpfConfig.isFirstCopy) {
                    PixelSpfConfig.isFirstCopy = false
                    PublicTwoButtonDialog(
                        this@WorkDetailsActivity,
                        getString(R.string.dialog_copy_content),
                        operateButton = getString(R.string.public_confirm),
                        showTips = false,
                        eventListener = object : IDialogClickEventListener {
                            override fun onCancelClick() {
                            }

                            override fun onConfirmClick() {
                                mMomentId?.let { viewModelWorkDetails.checkCopyable(it) }
                            }
                        }).show()
                } else {
                    mMomentId?.let { viewModelWorkDetails.checkCopyable(it) }
                }
            }
        }
    }

    /**
     * texture_type is sent only for the velravia business type. Parameters not used by an action
     * default to "".
     */
    fun eventTDClick(
        action: String,
        businessType: String,
        textureType: String,
        momentId: String,
        likeType: String = "",
        repaintType: String = "",
        copyable: String = "",
        li: String = "",
        bindNum: String = "",
        commentId: String = ""
    ) {
        WorkDetailsEventTracker.trackAction(
            action, businessType, textureType, momentId, isLogin(),
            likeType, repaintType, copyable, li, bindNum, commentId
        )
    }

    // islogin is 1 when a user id exists and 0 otherwise.
    private fun isLogin(): Int = if (PixelSpfConfig.getUserId2() == null) 0 else 1

    fun resolvedBusinessType(): String = mMomentInfo?.businessType ?: BusinessType.velravia.name

    fun resolvedMomentId(): String = mMomentId ?: ""

    private fun textureType(): String = describeMode(mMomentInfo?.texture == "block")

    private fun isOwner(): Boolean {
        val userId = PixelSpfConfig.getUserId2()
        return userId != null && userId == mMomentInfo?.userId
    }

    fun executeAfterWorkDetailsLogin(action: () -> Unit, businessType: String = resolvedBusinessType()) {
        executeWithLoginGate("10", businessType, action)
    }

    private fun hideFragment(fragment: BaseFragment<*>) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.hide(fragment)
        transaction.commitAllowingStateLoss()
    }

    private fun initHeaderView(): View {
        mHeaderBinding = WorkDetailAdapterHeaderViewBinding.inflate(LayoutInflater.from(this))
        mHeaderBinding.tvWorkDetailsCopyable.setOnClickListener(this)
        mHeaderBinding.ivWorkDetailsImage.setOnClickListener(this)
        // The two-pane layout shows the image beside the comments instead of above them.
        mHeaderBinding.ivWorkDetailsImage.isVisible = mWorkDetailLayout.getDetailsImage() == null
        return mHeaderBinding.root
    }

    private fun initRecyclerView() {
        val recyclerView = mWorkDetailLayout.getCommentsList() ?: return
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The header is a separate adapter, so positions handed to the comment listeners are
        // positions in the comment rows alone.
        recyclerView.adapter = ConcatAdapter(SingleViewAdapter(initHeaderView()), mCommentAdapter)
        mCommentAdapter.addOnItemChildClickListener(R.id.ivMainCommentHeader) { _, _, position ->
            (mCommentAdapter.nodeItems().getOrNull(position) as? MainComment)?.userId?.let { openProfile(it) }
        }
        mCommentAdapter.addOnItemChildClickListener(R.id.ivChildCommentHeader) { _, _, position ->
            (mCommentAdapter.nodeItems().getOrNull(position) as? ChildComment)?.userId?.let { openProfile(it) }
        }
        for (id in intArrayOf(R.id.tvMainCommentContent, R.id.tvMainCommentReplyButton)) {
            mCommentAdapter.addOnItemChildClickListener(id) { _, _, position ->
                val mainCommentData = mCommentAdapter.nodeItems().getOrNull(position) as? MainComment
                    ?: return@addOnItemChildClickListener
                val momentId = mMomentId ?: return@addOnItemChildClickListener
                val commentId = mainCommentData.commentId ?: return@addOnItemChildClickListener
                // A main comment is its own root, so its id is passed twice, and position is its
                // own row.
                val inputContext = CommentInputContext(
                    COMMENT_INPUT_TYPE_REPLY, momentId, mainCommentData.userNickName.orEmpty(),
                    commentId, commentId, position, mainCommentData.userId, mainCommentData.level
                )
                executeAfterWorkDetailsLogin({ gateCommentInput(inputContext) })
                eventTDClick(
                    "commentreply", resolvedBusinessType(), textureType(), resolvedMomentId(),
                    bindNum = if (PixelSpfConfig.hasBoundPhone) "1" else "0", commentId = commentId
                )
            }
        }
        for (id in intArrayOf(R.id.tvChildCommentContent, R.id.tvChildCommentReplyButton)) {
            mCommentAdapter.addOnItemChildClickListener(id) { _, _, position ->
                val childCommentData = mCommentAdapter.nodeItems().getOrNull(position) as? ChildComment
                    ?: return@addOnItemChildClickListener
                val momentId = mMomentId ?: return@addOnItemChildClickListener
                val rootCommentId = childCommentData.rootCommentId ?: return@addOnItemChildClickListener
                val commentId = childCommentData.commentId ?: return@addOnItemChildClickListener
                // For a reply to a reply, the root comment id and the tapped comment id both go
                // to the input; the position is the owning main comment's row.
                val inputContext = CommentInputContext(
                    COMMENT_INPUT_TYPE_REPLY, momentId, childCommentData.userNickName.orEmpty(),
                    rootCommentId, commentId, mCommentAdapter.findParentPosition(position),
                    childCommentData.userId, childCommentData.level
                )
                executeAfterWorkDetailsLogin({ gateCommentInput(inputContext) })
                eventTDClick(
                    "commentreply", resolvedBusinessType(), textureType(), resolvedMomentId(),
                    bindNum = if (PixelSpfConfig.hasBoundPhone) "1" else "0", commentId = commentId
                )
            }
        }
        mCommentAdapter.addOnItemChildClickListener(R.id.llMoreCommentOpenLayout) { _, _, position ->
            // MoreComment rows are children, so the main comment is found through its parent row.
            val parent = mCommentAdapter.findParentPosition(position)
            val mainCommentData = mCommentAdapter.nodeItems().getOrNull(parent) as? MainComment
                ?: return@addOnItemChildClickListener
            val commentId = mainCommentData.commentId ?: return@addOnItemChildClickListener
            val momentId = mMomentId ?: return@addOnItemChildClickListener
            // Replies already shown are skipped; the trailing MoreComment is not counted.
            viewModelComment.loadChildCommentList(
                momentId,
                commentId,
                (mainCommentData.childNode?.size ?: 1) - 1,
                parent
            )
        }
        mCommentAdapter.addOnItemChildClickListener(R.id.llMoreCommentCloseLayout) { _, _, position ->
            val parent = mCommentAdapter.findParentPosition(position)
            val mainCommentData = mCommentAdapter.nodeItems().getOrNull(parent) as? MainComment
                ?: return@addOnItemChildClickListener
            // Collapsing replaces every reply with a single MoreComment that carries
            // subCommentCounts, keeping the "last child is MoreComment" rule the childCommentData
            // observer relies on.
            mCommentAdapter.replaceChildren(mainCommentData, listOf(MoreComment(mainCommentData.subCommentCounts)))
            mainCommentData.commentId?.let { viewModelComment.closeChildComment(it) }
        }
        mCommentAdapter.addOnItemChildClickListener(R.id.llMainCommentLikeLayout) { _, _, position ->
            val mainCommentData = mCommentAdapter.nodeItems().getOrNull(position) as? MainComment
                ?: return@addOnItemChildClickListener
            // Like and dislike use the comment's own momentId, not the activity's momentId extra.
            val momentId = mainCommentData.momentId ?: return@addOnItemChildClickListener
            val commentId = mainCommentData.commentId ?: return@addOnItemChildClickListener
            executeAfterWorkDetailsLogin({
                mainCommentLikeOrCancelLike(mainCommentData, momentId, commentId)
                mCommentAdapter.notifyItemChanged(position)
            })
        }
        mCommentAdapter.addOnItemChildClickListener(R.id.ivMainCommentDislikeIcon) { _, _, position ->
            val mainCommentData = mCommentAdapter.nodeItems().getOrNull(position) as? MainComment
                ?: return@addOnItemChildClickListener
            val momentId = mainCommentData.momentId ?: return@addOnItemChildClickListener
            val commentId = mainCommentData.commentId ?: return@addOnItemChildClickListener
            executeAfterWorkDetailsLogin({
                mainCommentDisLikeOrCancelDisLike(mainCommentData, momentId, commentId)
                mCommentAdapter.notifyItemChanged(position)
            })
        }
        mCommentAdapter.addOnItemChildClickListener(R.id.llChildCommentLikeLayout) { _, _, position ->
            val childCommentData = mCommentAdapter.nodeItems().getOrNull(position) as? ChildComment
                ?: return@addOnItemChildClickListener
            val momentId = childCommentData.momentId ?: return@addOnItemChildClickListener
            val commentId = childCommentData.commentId ?: return@addOnItemChildClickListener
            executeAfterWorkDetailsLogin({
                childCommentLikeOrCancelLike(childCommentData, momentId, commentId)
                mCommentAdapter.notifyItemChanged(position)
            })
        }
        mCommentAdapter.addOnItemChildClickListener(R.id.ivChildCommentDislikeIcon) { _, _, position ->
            val childCommentData = mCommentAdapter.nodeItems().getOrNull(position) as? ChildComment
                ?: return@addOnItemChildClickListener
            val momentId = childCommentData.momentId ?: return@addOnItemChildClickListener
            val commentId = childCommentData.commentId ?: return@addOnItemChildClickListener
            executeAfterWorkDetailsLogin({
                childCommentUnLikeOrCancelDisLike(childCommentData, momentId, commentId)
                mCommentAdapter.notifyItemChanged(position)
            })
        }
        val imageIds = intArrayOf(
            R.id.ivMainCommentImage1, R.id.ivMainCommentImage2, R.id.ivMainCommentImage3,
            R.id.ivChildCommentImage1, R.id.ivChildCommentImage2, R.id.ivChildCommentImage3
        )
        imageIds.forEachIndexed { index, id ->
            mCommentAdapter.addOnItemChildClickListener(id) { _, _, position ->
                val pictures = when (val item = mCommentAdapter.nodeItems().getOrNull(position)) {
                    is MainComment -> item.picturesUrl
                    is ChildComment -> item.picturesUrl
                    else -> null
                }
                val urls = AdapterComment.parsePictureUrls(pictures)
                if (urls.isEmpty()) return@addOnItemChildClickListener
                CommentImagePreviewDialogFragment.show(supportFragmentManager, ArrayList(urls), index % 3)
            }
        }
    }

    /**
     * A main comment with replies starts with a single "show N replies" row (a MoreComment with
     * isShow 0) as its only child; the replies themselves are loaded when that row is opened.
     */
    private fun submitMainComments(list: List<MainComment>) {
        list.forEach { mainComment ->
            if (mainComment.subCommentCounts > 0 && mainComment.childNode.isNullOrEmpty()) {
                mainComment.childNode = mutableListOf<Any>(MoreComment(mainComment.subCommentCounts))
            }
        }
        mCommentAdapter.submitMainComments(list)
    }

    private fun initWorkDetail() {
        val info = mMomentInfo ?: return
        mWorkDetailLayout.getAvatarImage()?.let {
            Glide.with(this).load(mAuthorInfo?.headImgUrl ?: info.headImgUrl).apply(RequestOptions().transform(CenterCrop()))
                .placeholder(R.mipmap.icon).into(it)
        }
        (mWorkDetailLayout.getDetailsImage() ?: mHeaderBinding.ivWorkDetailsImage).let {
            Glide.with(this).load(info.thumbnail).apply(RequestOptions().transform(FitCenter())).into(it)
        }
        mWorkDetailLayout.getUsernameText()?.text = mAuthorInfo?.nickName ?: info.nickName
        mHeaderBinding.tvWorkDetailsTitle.isVisible = !info.title.isNullOrEmpty()
        mHeaderBinding.tvWorkDetailsTitle.text = info.title
        mHeaderBinding.tvWorkDetailsContent.isVisible = !info.content.isNullOrEmpty()
        mHeaderBinding.tvWorkDetailsContent.text = info.content
        showPermissionLabels(info.copyable, info.downloadable)
        if (!info.canvasWidth.isNullOrEmpty() && !info.canvasHeight.isNullOrEmpty()) {
            mHeaderBinding.tvWorkDetailsSize.text =
                getString(R.string.work_details_image_size, info.canvasWidth, info.canvasHeight)
        }
        mHeaderBinding.tvCardNameNum.text = info.colorCardName
        // The attention button is hidden on the viewer's own work.
        mWorkDetailLayout.getAttentionView()?.isVisible = !isOwner()
        showLikeState()
        showCollectState()
        mWorkDetailLayout.getCopyCountText()?.text =
            if (info.requestCopyCount == 0) getString(R.string.work_details_want_copy) else info.requestCopyCount.toString()
    }

    /**
     * A zero count shows the action label instead of the number.
     */
    private fun showLikeState() {
        val info = mMomentInfo ?: return
        mWorkDetailLayout.getLikeCountText()?.text =
            if (info.likeCount == 0) getString(R.string.public_like) else info.likeCount.toString()
        mWorkDetailLayout.getLikeImage()?.setImageResource(
            if (info.hasLike) R.mipmap.work_details_like_sel else R.mipmap.work_details_like_nor
        )
    }

    private fun showCollectState() {
        mWorkDetailLayout.getCollectImage()?.isSelected = mMomentInfo?.hasCollect == true
    }

    private fun showPermissionLabels(copyable: Boolean, downloadable: Boolean) {
        mHeaderBinding.tvWorkDetailsCopyableStatus.text = getString(
            R.string.work_details_copyable_status,
            getString(if (copyable) R.string.public_yes else R.string.public_no)
        )
        mHeaderBinding.tvWorkDetailsDownloadable.text = getString(
            R.string.work_details_downloadable_status,
            getString(if (downloadable) R.string.public_yes else R.string.public_no)
        )
    }

    /**
     * Like state changes only once the server has accepted the action.
     */
    private fun loginLikedListener() {
        val info = mMomentInfo ?: return
        val momentId = mMomentId ?: return
        if (info.hasLike) {
            viewModelLike.cancelLikeMoment(info.productId, momentId, resolvedBusinessType(), 0, info.userId)
        } else {
            viewModelLike.likeMoment(info.productId, momentId, resolvedBusinessType(), 0, info.userId)
        }
    }

    private fun loginCollectListener() {
        val info = mMomentInfo ?: return
        val momentId = mMomentId ?: return
        if (info.hasCollect) {
            viewModelWorkDetails.cancelCollectMoment(momentId, info.productId, resolvedBusinessType())
        } else {
            viewModelWorkDetails.collectMoment(momentId, info.productId, resolvedBusinessType())
        }
        info.hasCollect = !info.hasCollect
        showCollectState()
    }

    /**
     * This is the same rule as the child version, for main comments with "1": a dislike drops any
     * like and decrements likeCount.
     */
    private fun mainCommentDisLikeOrCancelDisLike(
        mainCommentData: MainComment,
        momentId: String,
        commentId: String
    ) {
        if (mainCommentData.hasUnlike) {
            viewModelComment.cancelDislikeComment(momentId, commentId, "1")
            mainCommentData.hasUnlike = false
        } else {
            if (mainCommentData.hasLike) {
                mainCommentData.likeCount = mainCommentData.likeCount - 1
                mainCommentData.hasLike = false
            }
            viewModelComment.dislikeComment(momentId, commentId, "1")
            mainCommentData.hasUnlike = true
        }
    }

    /**
     * A like on a main comment clears any dislike locally and adds 1. A second tap sends cancel
     * and subtracts 1.
     */
    private fun mainCommentLikeOrCancelLike(
        mainCommentData: MainComment,
        momentId: String,
        commentId: String
    ) {
        if (mainCommentData.hasLike) {
            viewModelComment.cancelLikeComment(momentId, commentId, "1")
            mainCommentData.likeCount = mainCommentData.likeCount - 1
            mainCommentData.hasLike = false
        } else {
            if (mainCommentData.hasUnlike) {
                mainCommentData.hasUnlike = false
            }
            viewModelComment.likeComment(momentId, commentId, "1")
            mainCommentData.likeCount = mainCommentData.likeCount + 1
            mainCommentData.hasLike = true
        }
    }

    /**
     * The final like state goes back to the caller under the same key used for the incoming
     * extras.
     */
    private fun onBack() {
        if (mBinding.clWorkDetailsInputContainer.isVisible) {
            hideCommentInputBar()
            return
        }
        val intent = Intent()
        intent.putExtra(HAS_LIKE, mMomentInfo?.hasLike == true)
        intent.putExtra(WANT_COPY, mMomentInfo?.wantCopy == true)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Only the server request and the two labels are updated here; the dialog keeps its own
     * copy of the values.
     */
    fun queryPermissionSettings(copyable: Boolean, downloadable: Boolean) {
        mMomentId?.let {
            // The request is sent only when momentId is known. The labels below update either way.
            viewModelWorkDetails.permissionSettings(it, copyable, downloadable, mMomentInfo?.productId)
        }
        mMomentInfo?.copyable = copyable
        mMomentInfo?.downloadable = downloadable
        showPermissionLabels(copyable, downloadable)
    }

    /**
     * Every launch fetches the detail from the server; initWorkDetail re-runs on each emission.
     */
    private fun queryWorkDetailsData() {
        viewModelWorkDetails.liveDataGetMomentDetail.observe(this) {
            mMomentInfo = it.momentInfo
            mAuthorInfo = it.authorInfo
            mCommentAdapter.setAuthorUserId(it.momentInfo.userId)
            initWorkDetail()
            if (!isOwner() && it.momentInfo.userId.isNotEmpty()) {
                viewModelAttention.queryAttentionState(it.momentInfo.userId)
            }
            // Without a uuid from the intent, the author's uuid is looked up into queryUUID;
            // controlPreviewFragment falls back to it.
            if (uuid == null && isOwner()) viewModelWorkDetails.parsePixelFile(it.momentInfo.productId)
        }
        viewModelWorkDetails.liveDataMomentDetailNotFound.observe(this) {
            mBinding.tvEmpty.isVisible = it == true
            mBinding.fmWorkDetailsContentLayout.isVisible = it != true
        }
        viewModelWorkDetails.liveDataToast.observe(this) {
            if (!it.isNullOrEmpty()) it.showToast(true)
        }
        viewModelWorkDetails.userCreateUUID.observe(this) {
            if (it != null) queryUUID = it
        }
        viewModelAttention.liveDataAttentionState.observe(this) {
            mWorkDetailLayout.getAttentionView()?.bindFollowStatus(it)
        }
        viewModelFollow.liveDataFollowAction.observe(this) {
            if (it.source != FOLLOW_SOURCE) return@observe
            if (it.success) {
                mWorkDetailLayout.getAttentionView()?.bindFollowStatus(it.followStatus)
            } else if (!it.message.isNullOrBlank()) {
                it.message.showToast(true)
            }
        }
        viewModelLike.mLikeStateLiveData.observe(this) { (_, liked) ->
            val info = mMomentInfo ?: return@observe
            if (info.hasLike == liked) return@observe
            info.hasLike = liked
            info.likeCount = if (liked) info.likeCount + 1 else (info.likeCount - 1).coerceAtLeast(0)
            showLikeState()
        }
        viewModelLike.mLikeToastLiveData.observe(this) {
            it.showToast(true)
        }
        mMomentId?.let { viewModelWorkDetails.getMomentDetail(it) }
    }

    /**
     * This reacts to checkCopyable results. When the work is copyable and its resource is known,
     * the drawing is downloaded into resource/<work id>, a copy is made in the user's drafts and
     * the editor opens on it. Otherwise a toast is shown.
     */
    private fun repaintWork() {
        viewModelWorkDetails.checkCopyableData.observe(this) {
            // A null result is ignored without a toast.
            it ?: return@observe
            val info = mMomentInfo ?: return@observe
            val resource = info.resource
            if (it.copyable && !resource.isNullOrEmpty() && info.id.isNotEmpty()) {
                viewModelSync.unZipOtherUserFile(resource, info.id) {
                    viewModelWorkDetails.copyTemplateInitValue(
                        info.id,
                        type = FileType.Template,
                        businessType = PixelEditArgs.parseBusinessType(info.businessType)
                    ) { copyUuid ->
                        if (copyUuid.isEmpty()) return@copyTemplateInitValue
                        mCopyUUID = copyUuid
                        ActivityPixelEdit.start(
                            this,
                            PixelEditArgs(
                                type = FileType.Template.ordinal,
                                uuid = copyUuid,
                                isBlock = info.texture == "block",
                                businessType = PixelEditArgs.parseBusinessType(info.businessType),
                                backType = 2,
                                templateMomentId = mMomentId,
                                copyable = info.copyable,
                            )
                        )
                    }
                }
            } else {
                getString(R.string.work_details_not_copyable).showToast(true)
            }
        }
    }

    fun requestPermission() {
        // && binds tighter than ||, so this reads as (READ and WRITE external storage granted) or
        // READ_MEDIA_IMAGES granted. Either pair is enough to save.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            saveFile()
        } else {
            val privacyTipContent = Pair(
                getString(R.string.privacy_tip_title_photo),
                getString(R.string.privacy_tip_content_photo)
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The tip is shown before launch and stays up while the system permission prompt
                // is visible.
                privacyTips.show(privacyTipContent, window.decorView)
                launcherRequestPermission.launch(arrayOf(Manifest.permission.READ_MEDIA_IMAGES))
            } else {
                privacyTips.show(privacyTipContent, window.decorView)
                launcherRequestPermission.launch(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
            }
        }
    }

    private fun saveFile() {
        dialogLoading.show()
        lifecycleScope.launch {
            currentWorkDetailsImageView()?.let {
                // The image view is drawn to a bitmap as currently rendered, and the file is named
                // with the current time in milliseconds.
                val filePath = FileUtils.saveBitmapToPictures(
                    it.drawToBitmap(),
                    System.currentTimeMillis().toString()
                )
                if (filePath != null) {
                    scanFileToAlbum(listOf(filePath), listOf("image/*"))
                    ShowSaveSuccessTask(this@WorkDetailsActivity).invoke()
                }
            }
            // The loading dialog is dismissed whether or not the save returned a path.
            DismissLoadingTask(this@WorkDetailsActivity).invoke()
        }
    }

    private fun scanFileToAlbum(fileNameList: List<String>, fileMimeTypeList: List<String>) {
        val mediaStoreHelper = MediaScanner(this, fileNameList, fileMimeTypeList)
        mediaStoreHelper.scan()
    }

    /**
     * The work image shown on this screen: the side image of the two-pane layout, else the one
     * in the comment list header.
     */
    fun currentWorkDetailsImageView(): ImageView? =
        mWorkDetailLayout.getDetailsImage() ?: if (::mHeaderBinding.isInitialized) mHeaderBinding.ivWorkDetailsImage else null

    private fun setMainCommentList() {
        viewModelComment.mainCommentData.observe(this) {
            val list = it?.list
            // A null or empty list shows the divider and the "no comments" text.
            val isEmpty = list.isNullOrEmpty()
            mHeaderBinding.vWorkDetailsCommentDivider.isVisible = isEmpty
            mHeaderBinding.tvWorkDetailsNoComments.isVisible = isEmpty
            submitMainComments(list.orEmpty())
        }
        viewModelComment.childCommentData.observe(this) {
            val triple = it ?: return@observe
            val childCommentList = triple.third ?: return@observe
            // triple.first is the main comment's row, as passed to loadChildCommentList.
            val mainCommentData = mCommentAdapter.nodeItems().getOrNull(triple.first) as? MainComment
                ?: return@observe
            val childNode = mainCommentData.childNode
            if (!childNode.isNullOrEmpty()) {
                // When the main comment already has children, the new page goes in just before
                // the trailing MoreComment. For example, [A, B, More] becomes [A, B, C, D, More]
                // after inserting C and D at index 2.
                mCommentAdapter.appendChildren(mainCommentData, childNode.size - 1, childCommentList)
                val lastIndex = (mainCommentData.childNode?.size ?: 1) - 1
                val moreComment = mainCommentData.childNode?.getOrNull(lastIndex) as? MoreComment
                    ?: return@observe
                // triple.second is forwarded to the MoreComment unchanged.
                moreComment.isShow = triple.second
                mCommentAdapter.updateChild(mainCommentData, lastIndex, moreComment)
            } else {
                val adapterData = arrayListOf<Any>()
                adapterData.addAll(childCommentList)
                // On the first page a MoreComment is added only when fewer than 10 replies came
                // back. With 10 or more, the list is inserted with no trailing node.
                if (childCommentList.size < 10) {
                    adapterData.add(MoreComment(childCommentList.size, triple.second))
                }
                mCommentAdapter.appendChildren(mainCommentData, 0, adapterData)
            }
        }
        viewModelComment.publishCommentData.observe(this) {
            it ?: return@observe
            mHeaderBinding.vWorkDetailsCommentDivider.isVisible = false
            mHeaderBinding.tvWorkDetailsNoComments.isVisible = false
            // A newly published main comment goes to the top of the list.
            mCommentAdapter.addMainCommentAt(0, it)
            mWorkDetailLayout.getCommentsList()?.scrollToPosition(0)
            WorkDetailsEventTracker.trackReply(
                resolvedBusinessType(), textureType(), resolvedMomentId(), it.commentId ?: "", isLogin()
            )
        }
        viewModelComment.addSubCommentData.observe(this) {
            val triple = it ?: return@observe
            val childCommentArray = triple.third
            // triple.first must be the row of a MainComment; anything else is ignored.
            val mainCommentData = mCommentAdapter.nodeItems().getOrNull(triple.first) as? MainComment
                ?: return@observe
            val adapterData = arrayListOf<Any>()
            adapterData.addAll(childCommentArray)
            // The MoreComment is rebuilt with the main comment's subCommentCounts. Its second
            // value is 1 when triple.second is true and 2 otherwise.
            adapterData.add(MoreComment(mainCommentData.subCommentCounts, if (triple.second) 1 else 2))
            mCommentAdapter.replaceChildren(mainCommentData, adapterData)
            val first = childCommentArray.firstOrNull() ?: return@observe
            WorkDetailsEventTracker.trackCommentReply(
                resolvedBusinessType(), textureType(), resolvedMomentId(),
                first.parentCommentId ?: "", first.commentId ?: "", isLogin()
            )
        }
        mMomentId?.let { viewModelComment.loadMainCommentList(it) }
    }

    fun share(context: Context, fileUrl: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        val file = File(fileUrl)
        val uri: Uri = FileProvider.getUriForFile(
            context, "com.velravia.maker.android.fileprovider",
            file
        )
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // NEW_TASK on both intents lets the chooser start from a context that is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val chooseIntent = Intent.createChooser(intent, resources.getString(R.string.app_name))
        chooseIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(chooseIntent)
    }

    private fun showFragment(fragment: BaseFragment<*>) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.show(fragment)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Profiles are opened only for other users; the login callback checks again, because the
     * account that just logged in may be the author.
     */
    private fun openProfile(userId: String) {
        executeAfterWorkDetailsLogin({
            if (PixelSpfConfig.getUserId2() != userId) ProfileActivity.start(this, userId)
        })
    }

    private fun startActivityProfile() {
        mMomentInfo?.userId?.takeIf { it.isNotEmpty() }?.let { openProfile(it) }
        eventTDClick("profilephoto", resolvedBusinessType(), textureType(), resolvedMomentId())
    }

    fun workDetailsReportWork() {
        PublicTwoButtonDialog(
            this,
            getString(R.string.dialog_report_work_title),
            operateButton = getString(R.string.public_confirm),
            showTips = false,
            eventListener = object : IDialogClickEventListener {
                override fun onCancelClick() {
                }

                // The report is sent and the toast shown right away without waiting for the
                // result.
                override fun onConfirmClick() {
                    mMomentId?.let { viewModelWorkDetails.reportWork(it) }
                    getString(R.string.dialog_report_work_toast).showToast(true)
                }
            }
        ).show()
    }

    fun workUnRelease() {
        PublicTwoButtonDialog(
            this,
            getString(R.string.dialog_cancel_release_title),
            getString(R.string.dialog_cancel_release_content),
            operateButton = getString(R.string.public_confirm),
            eventListener = object : IDialogClickEventListener {
                override fun onCancelClick() {
                }

                // The activity finishes right after the cancel-release request is issued.
                override fun onConfirmClick() {
                    dialogLoading.show()
                    mMomentId?.let { viewModelPixelPreview.queryUserCancelRelease(it, mMomentInfo?.productId) }
                    finish()
                }
            }
        ).show()
    }

    /**
     * The author's edit page gets the work's local relation, built from the detail when this
     * device has none.
     */
    fun openEditReleasePage() {
        val info = mMomentInfo ?: return
        val momentId = mMomentId ?: return
        val userId = PixelSpfConfig.getUserId2() ?: return
        lifecycleScope.launch {
            val relation = LoadPixelRelationTask(
                this@WorkDetailsActivity, info, userId, resolvedBusinessType(), momentId
            ).invoke() ?: return@launch
            startActivity(
                ReleaseActivity.createEditIntent(
                    this@WorkDetailsActivity,
                    info.thumbnail,
                    Gson().toJson(relation),
                    momentId,
                    info.title,
                    info.content,
                    info.copyable,
                    info.downloadable,
                    info.colorCardId,
                    info.colorCardName,
                    Gson().toJson(info.topicList)
                )
            )
        }
    }

    suspend fun buildEditReleasePixelRelation(
        info: BeanMomentDetailInfo,
        currentUserId: String,
        businessType: String,
        editMomentId: String,
    ): BeanPixelRelationDBM? = withContext(Dispatchers.IO) {
        DBUserManager.getInstance().daoPixel().queryPixelRelationByHallProductId(editMomentId, currentUserId)
            ?: BeanPixelRelationDBM(
                userId = currentUserId,
                id = info.productId,
                businessType = businessType,
                thumbnail = info.thumbnail,
                resource = info.resource,
                title = info.title,
                content = info.content,
                hallProductId = editMomentId,
                copyable = info.copyable,
                downloadable = info.downloadable,
                jimuMode = info.texture,
            )
    }

    /**
     * The author's own design: the preview page of the local work.
     */
    fun openBlueprintPage() {
        controlPreviewFragment(true)
    }

    fun openDrawPreview() {
        val drawUuid = uuid ?: queryUUID ?: return
        ActivityDrawPreview.launch(this, drawUuid, false)
    }

    /**
     * The preview fragment is created and added once, using uuid if set and queryUUID otherwise.
     * Later calls only refresh and show it. With neither id nothing is created, and show and hide
     * do nothing.
     */
    fun controlPreviewFragment(isShow: Boolean) {
        if (isShow) {
            if (mPreviewFragment == null) {
                (uuid ?: queryUUID)?.let { mUUID ->
                    mPreviewFragment =
                        PreviewFragment.newInstance(
                            mUUID,
                            businessType = resolvedBusinessType(),
                            fileType = CreatorType.FreeCreator.name,
                            source = "details",
                        )
                    mPreviewFragment?.let { addFragment(it) }
                }
            } else {
                mPreviewFragment?.refreshView()
            }
            mPreviewFragment?.let { showFragment(it) }
        } else {
            mPreviewFragment?.let { hideFragment(it) }
        }
    }

    fun showCommentInputBar(inputContext: CommentInputContext) {
        mInputContext = inputContext
        mInputImages.clear()
        refreshInputImages()
        mBinding.etWorkDetailsInputContent.setText("")
        mBinding.etWorkDetailsInputContent.hint =
            if (inputContext.type == COMMENT_INPUT_TYPE_COMMENT) {
                getString(R.string.dialog_input_box_edit_hint)
            } else {
                getString(R.string.dialog_input_box_reply_hint, inputContext.replyName)
            }
        mBinding.clWorkDetailsInputContainer.isVisible = true
        mBinding.etWorkDetailsInputContent.requestFocus()
        updateSendButton()
    }

    private fun hideCommentInputBar() {
        mBinding.clWorkDetailsInputContainer.isVisible = false
        mInputContext = null
    }

    fun showBindMobileDialogForCommentInput(inputContext: CommentInputContext) {
        PublicTwoButtonDialog(
            this,
            getString(R.string.dialog_bind_mobile_title),
            getString(R.string.dialog_bind_mobile_tips),
            operateButton = getString(R.string.dialog_bind_mobile_bind),
            eventListener = object : IDialogClickEventListener {
                override fun onConfirmClick() {
                    LoginHelper.login(this@WorkDetailsActivity, 1, null, PhoneLoginCallback(this@WorkDetailsActivity, inputContext))
                }

                override fun onCancelClick() {
                }
            }
        ).show()
    }

    private fun pickCommentImage() {
        if (mInputImages.size >= InputBoxDialog.MAX_IMAGE_COUNT) {
            getString(R.string.dialog_input_box_image_max_tip, InputBoxDialog.MAX_IMAGE_COUNT).showToast(true)
            return
        }
        launcherCommentImages.launch("image/*")
    }

    /**
     * While under the limit a trailing add tile is shown after the picked images.
     */
    private fun refreshInputImages() {
        val dataList = mInputImages.map { BeanDialogInputImageItem(it) }.toMutableList()
        if (mInputImages.size < InputBoxDialog.MAX_IMAGE_COUNT) {
            dataList.add(BeanDialogInputImageItem(isAddItem = true))
        }
        mInputImageAdapter.submitList(dataList)
        mBinding.rvWorkDetailsInputImgList.isVisible = mInputImages.isNotEmpty()
        updateSendButton()
    }

    /**
     * Send is enabled only while the trimmed text is non-empty or an image is attached, as in
     * InputBoxDialog.
     */
    private fun updateSendButton() {
        val hasText = !mBinding.etWorkDetailsInputContent.text?.toString()?.trim().isNullOrEmpty()
        val enabled = hasText || mInputImages.isNotEmpty()
        mBinding.tvWorkDetailsInputSendAction.isEnabled = enabled
        mBinding.tvWorkDetailsInputSendAction.alpha = if (enabled) 1f else InputBoxDialog.DISABLED_ALPHA
    }

    private fun sendComment() {
        if (!mBinding.tvWorkDetailsInputSendAction.isEnabled) return
        val inputContext = mInputContext ?: return
        val content = mBinding.etWorkDetailsInputContent.text?.toString().orEmpty().trim()
        val images = mInputImages.toList()
        hideCommentInputBar()
        if (inputContext.type == COMMENT_INPUT_TYPE_COMMENT) {
            viewModelComment.publishComment(inputContext.momentId, content, images)
        } else {
            viewModelComment.replyComment(
                inputContext.rootCommentId,
                inputContext.parentCommentId,
                inputContext.momentId,
                content,
                images,
                inputContext.parentPosition,
                inputContext.replyToUserId,
                inputContext.replyName,
                inputContext.replyToLevel
            )
        }
    }

    override fun initData() {
        queryWorkDetailsData()
        repaintWork()
        setMainCommentList()
    }

    override fun initView() {
        mBinding.fmWorkDetailsContentLayout.addView(mWorkDetailLayout.getOrCreateRootView(this))
        // System back goes through onBack as well, so the like state is always returned as the
        // result.
        addActivityBackCallback(true) {
            onBack()
        }
        mWorkDetailLayout.getBackImage()?.setOnClickListener(this)
        mWorkDetailLayout.getAvatarImage()?.setOnClickListener(this)
        mWorkDetailLayout.getUsernameText()?.setOnClickListener(this)
        mWorkDetailLayout.getMoreImage()?.setOnClickListener(this)
        mWorkDetailLayout.getLikeLayout()?.setOnClickListener(this)
        mWorkDetailLayout.getCollectLayout()?.setOnClickListener(this)
        mWorkDetailLayout.getDrawingLayout()?.setOnClickListener(this)
        mWorkDetailLayout.getAttentionView()?.setOnClickListener(this)
        mWorkDetailLayout.getCommentsEditView()?.setOnClickListener(this)
        mBinding.tvWorkDetailsInputSendAction.setOnClickListener(this)
        mBinding.ivWorkDetailsInputAddImg.setOnClickListener(this)
        mBinding.rvWorkDetailsInputImgList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvWorkDetailsInputImgList.adapter = mInputImageAdapter
        mBinding.etWorkDetailsInputContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSendButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        mBinding.clWorkDetailsInputContainer.isVisible = false
        mBinding.tvEmpty.isVisible = false
        initRecyclerView()
    }

    override fun onClick(v: View?) {
        when (v) {
            null -> return
            mWorkDetailLayout.getMoreImage() -> {
                // Ownership is re-evaluated on each show, because login can change after the
                // work was loaded.
                val info = mMomentInfo ?: return
                DialogWorkDetailsSettings.newInstance(isOwner(), info.copyable, info.downloadable)
                    .setEventListener(MomentMenuListener(this))
                    .show(supportFragmentManager, "DialogWorkDetailsSettings")
            }

            mWorkDetailLayout.getDrawingLayout() -> {
                eventTDClick(
                    "repaint", resolvedBusinessType(), textureType(), resolvedMomentId(),
                    repaintType = if (mMomentInfo?.wantCopy == true) "0" else "1"
                )
                executeAfterWorkDetailsLogin({ copyWork() })
            }

            mWorkDetailLayout.getLikeLayout() -> {
                eventTDClick(
                    "like", resolvedBusinessType(), textureType(), resolvedMomentId(),
                    if (mMomentInfo?.hasLike == true) "0" else "1"
                )
                executeAfterWorkDetailsLogin({ loginLikedListener() })
            }

            mWorkDetailLayout.getCollectLayout() -> {
                executeAfterWorkDetailsLogin({ loginCollectListener() })
            }

            mWorkDetailLayout.getAttentionView() -> {
                val userId = mMomentInfo?.userId?.takeIf { it.isNotEmpty() } ?: return
                val following = viewModelAttention.liveDataAttentionState.value?.isFollowing() == true
                executeAfterWorkDetailsLogin({
                    if (following) {
                        viewModelFollow.cancelFollow(userId, FOLLOW_SOURCE)
                    } else {
                        viewModelFollow.follow(userId, FOLLOW_SOURCE)
                    }
                })
            }

            mWorkDetailLayout.getBackImage() -> {
                onBack()
            }

            mHeaderBinding.tvWorkDetailsCopyable -> {
                PublicTwoButtonDialog(
                    this,
                    getString(R.string.dialog_open_copy_title),
                    getString(R.string.dialog_open_copy_content) + "\n" + getString(R.string.dialog_open_copy_tips),
                    operateButton = getString(R.string.public_confirm),
                    eventListener = object : IDialogClickEventListener {
                        override fun onCancelClick() {
                        }

                        override fun onConfirmClick() {
                        }
                    }
                ).show()
            }

            mHeaderBinding.ivWorkDetailsImage -> {
                controlPreviewFragment(true)
            }

            mWorkDetailLayout.getAvatarImage(), mWorkDetailLayout.getUsernameText() -> {
                startActivityProfile()
            }

            mWorkDetailLayout.getCommentsEditView() -> {
                // A new top-level comment goes to index 0.
                val momentId = mMomentId ?: return
                executeAfterWorkDetailsLogin({
                    gateCommentInput(CommentInputContext(COMMENT_INPUT_TYPE_COMMENT, momentId))
                })
                eventTDClick(
                    "reply", resolvedBusinessType(), textureType(), resolvedMomentId(),
                    bindNum = if (PixelSpfConfig.hasBoundPhone) "1" else "0"
                )
            }

            mBinding.tvWorkDetailsInputSendAction -> sendComment()

            mBinding.ivWorkDetailsInputAddImg -> pickCommentImage()
        }
    }

    override fun initViewBinding() = ActivityWorkDetailsBinding.inflate(layoutInflater)

    companion object {

        const val HAS_LIKE = "hasLike"
        const val MOMENT_ID = "momentId"
        const val SOURCE = "source" // 从哪个地方打开了详细页面 1---通知进入 2---常规方式
        const val UUID = "uuid"
        const val WANT_COPY = "wantCopy"
        private const val FOLLOW_SOURCE = "work_details"

        fun describeMode(isBlock: Boolean): String = if (isBlock) "block" else "normal"

        /**
         * uuid is the local work of the author, when the caller has it; without it the author's
         * work is looked up after the detail loads.
         */
        @JvmStatic
        fun createIntent(context: Context, momentId: String, source: Int, uuid: String? = null): Intent {
            return Intent(context, WorkDetailsActivity::class.java)
                .putExtra(MOMENT_ID, momentId)
                .putExtra(SOURCE, source)
                .putExtra(UUID, uuid)
        }

        @JvmStatic
        fun newIntent(context: Context, momentId: String, source: Int): Intent =
            createIntent(context, momentId, source)

        @JvmStatic
        fun openWorkDetails(context: Context, momentId: String, source: Int) {
            context.startActivity(createIntent(context, momentId, source))
        }
    }
}
