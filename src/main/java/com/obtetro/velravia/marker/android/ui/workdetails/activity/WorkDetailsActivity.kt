/*
 * Shows one published work: its image, author, like and want-copy counts, and a comment list with
 * nested replies, plus an inline bar for writing comments. The work's fields come either from
 * intent extras, written by the legacy start and createIntent, or from WorkDetailsViewModel's
 * moment detail. initWorkDetail then draws them into mWorkDetailLayout and the comment-list
 * header. Comment data arrives through WorkDetailsCommentViewModel LiveData, set up in
 * setMainCommentList, and is fed to AdapterComment inside a ConcatAdapter that wraps it between a
 * header row and a footer row. The header views are bound in initHeaderView, called from initView,
 * and stay null until then, so text written to them earlier is lost. Like, dislike, want-copy and
 * collect taps change local state and labels at once and send the request through a view model
 * without waiting for a reply.
 */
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
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.drawToBitmap
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pixel.PixelSpfConfig
import app.screen.ScreenMetrics
import app.screen.TemplateConfig
import app.ui.workdetail.LandWorkDetailLayout
import app.ui.workdetail.NormalWorkDetailLayout
import app.ui.workdetail.WorkDetailLayout
import com.base.module.tools.model_base.tools.DebugLog
import com.base.module.tools.model_base.tools.SystemBarInsets
import com.base.module.tools.model_base.tools.dpToPxInt
import com.base.module.tools.model_base.tools.setMargins
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseNodeAdapter
import com.google.gson.Gson
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.ZApp
import com.obtetro.velravia.marker.android.activity.ActivityWorkDetailsMenuListener
import com.obtetro.velravia.marker.android.activity.CheckImageExistsRunner
import com.obtetro.velravia.marker.android.activity.OpenTemplateEditAction
import com.obtetro.velravia.marker.android.adapter.AdapterComment
import com.obtetro.velravia.marker.android.adapter.base.SingleViewAdapter
import com.obtetro.velravia.marker.android.appInterface.IDialogClickEventListener
import com.obtetro.velravia.marker.android.appInterface.IDialogDismissEventListener
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.base.BaseFragment
import com.obtetro.velravia.marker.android.bean.ChildComment
import com.obtetro.velravia.marker.android.bean.MainComment
import com.obtetro.velravia.marker.android.bean.MoreComment
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentDetailInfo
import com.obtetro.velravia.marker.android.databinding.ActivityWorkDetailsBinding
import com.obtetro.velravia.marker.android.dialog.BeanDialogInputImageItem
import com.obtetro.velravia.marker.android.dialog.DialogInputImageAdapter
import com.obtetro.velravia.marker.android.dialog.DialogWorkDetailsSettings
import com.obtetro.velravia.marker.android.dialog.InputBoxDialog
import com.obtetro.velravia.marker.android.dialog.PermissionSettingsDialog
import com.obtetro.velravia.marker.android.dialog.PublicOneButtonDialog
import com.obtetro.velravia.marker.android.dialog.PublicTwoButtonDialog
import com.obtetro.velravia.marker.android.extend.addActivityBackCallback
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.fragment.PreviewFragment
import com.obtetro.velravia.marker.android.tools.EventTracker
import com.obtetro.velravia.marker.android.tools.MediaScanner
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
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import login.LoginHelper
import me.grantland.widget.AutofitTextView
import session.UserSession
import java.io.File

/**
 * Every click listener set in initView and initHeaderView is this activity, so onClick picks the
 * action by view id.
 */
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

    /**
     * The fields from here through otherUserId are written in one block by queryWorkDetailsData,
     * from the fetched moment or from intent extras. initWorkDetail renders them.
     */
    private var header: String? = null
    private var username: String? = null
    private var workImage: String? = null
    private var title: String? = null
    private var content: String? = null
    /**
     * Public, and rewritten by queryPermissionSettings. The value here when workDetailsDialog is
     * built, or when permissionSettingsDialog is first used, is what those dialogs receive.
     */
    var copyable = false
    private var downloadable = false
    /**
     * likeCount, requestCopyCount, hasLike and wantCopy are changed locally by loginLikedListener
     * and loginCopyListener. onBack returns hasLike and wantCopy to the caller as result extras.
     */
    private var likeCount = 0
    private var requestCopyCount = 0
    private var hasLike = false
    private var wantCopy = false
    var businessType: String? = null
    /**
     * True in the fetched path when the moment's texture is "block". Every tracking call turns it
     * into the texture_type value "block" or "normal".
     */
    var isBlock = false
    private var resource: String? = null
    /**
     * The moment's own id, from momentInfo.id or the ID extra. Together with resource it is needed
     * to unzip the work file for the size label, and it is sent with permissionSettings and
     * queryUserCancelRelease.
     */
    private var workId: String? = null
    var otherUserId: String? = null
    /**
     * Created the first time controlPreviewFragment(true) finds a uuid. After that it is only
     * shown, hidden or refreshed, never re-created.
     */
    private var mPreviewFragment: PreviewFragment? = null
    var productId: String? = null
    /**
     * Set only from the UUID extra in the extras path. When it is null, initData observes
     * userCreateUUID to fill queryUUID. The preview and openDrawPreview try uuid first and fall
     * back to queryUUID.
     */
    var uuid: String? = null
    var queryUUID: String? = null //当前用户如果打开了自己创建的作品作品则需要请求该uuid去打开编辑大图
    // The fetched moment, as the edit-release page and the menu helpers read it; set by source 1.
    var mMomentInfo: BeanMomentDetailInfo? = null
    var mCopyUUID: String? = null
    /**
     * Set by showCommentInputBar and cleared by hideCommentInputBar. sendComment does nothing
     * while it is null, so a send needs the bar to have been opened through showCommentInputBar.
     */
    private var mInputContext: CommentInputContext? = null
    /**
     * Images picked for the inline bar, in pick order. They are capped at
     * InputBoxDialog.MAX_IMAGE_COUNT by the picker callback and emptied on each
     * showCommentInputBar.
     */
    private val mInputImages = mutableListOf<Uri>()
    /**
     * Records the main comment row whose replies were last requested through setChildCommentList.
     */
    private var curParentPosition = 0
    /**
     * width and height are the pixel dimensions read from the unzipped hall file in
     * initWorkDetail. They appear only in the size label.
     */
    private var width = 0
    private var height = 0
    /**
     * Assigned in initRecyclerView. Every scroll call uses a safe call, so scrolls requested
     * before then are skipped.
     */
    private var linearLayoutManager: LinearLayoutManager? = null

    /**
     * All view models are obtained with viewModels(), so they are scoped to this activity and
     * outlive configuration changes.
     */
    private val viewModelPixelPreview: ViewModelPixelPreview by viewModels()

    private val viewModelLike: MomentLikeViewModel by viewModels()

    private val viewModelWorkDetails: WorkDetailsViewModel by viewModels()

    // The same instance BaseActivity uses for its comment dialog, since both are scoped to this
    // activity.
    private val viewModelComment: WorkDetailsCommentViewModel by viewModels()

    private val viewModelSync: ViewModelSyncData by viewModels()

    private val viewModelAttention: WorkDetailsAttentionViewModel by viewModels()

    private val viewModelFollow: RelationshipFollowViewModel by viewModels()

    /**
     * addFragment, showFragment and hideFragment all commit through this manager.
     */
    private val manager: FragmentManager = supportFragmentManager

    /**
     * The intent values below are lazy, so each is read from the launching intent on first access
     * and cached for the activity's life.
     */
    val momentId: String? by lazy { intent.getStringExtra(MOMENT_ID) }
    /**
     * A missing SOURCE extra counts as 1. setMainCommentList's scroll-to-comment logic runs only
     * when this intent value is 1.
     */
    private val source: Int by lazy { intent.getIntExtra(SOURCE, 1) }
    /**
     * commentId and rootCommentId are put only by startWithComment. They pick the comment the list
     * scrolls to once the main comments load.
     */
    private val commentId: String? by lazy { intent.getStringExtra(COMMENT_ID) }
    private val rootCommentId: String? by lazy { intent.getStringExtra(ROOT_COMMENT_ID) }

    /**
     * The comments adapter. initRecyclerView adds it to mConcatAdapter after the header adapter.
     */
    private val mCommentAdapter: AdapterComment by lazy { AdapterComment() }

    // The list's header and footers sit in their own adapters around the comments.
    private val mConcatAdapter = ConcatAdapter()

    /**
     * Landscape tablets get the two-pane layout with the image beside the comments.
     */
    private val mWorkDetailLayout: WorkDetailLayout by lazy {
        // Evaluated once, on first use, so the layout kind is fixed for this activity instance
        // even if orientation changes while it lives.
        if (TemplateConfig.isTablet && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LandWorkDetailLayout()
        } else {
            NormalWorkDetailLayout()
        }
    }

    /**
     * The add tile opens the picker through pickCommentImage. A delete refreshes the list only
     * when the URI was actually in mInputImages.
     */
    private val mInputImageAdapter: DialogInputImageAdapter by lazy {
        DialogInputImageAdapter(
            mOnAddClick = { pickCommentImage() },
            mOnDeleteClick = { uri ->
                if (mInputImages.remove(uri)) refreshInputImages()
            }
        )
    }

    /**
     * A new menu is built for each show, so ownership, copyable and downloadable are read at that
     * moment.
     */
    private val workDetailsDialog: DialogWorkDetailsSettings
        get() = DialogWorkDetailsSettings.newInstance(
            UserSession.userId() == otherUserId,
            copyable,
            downloadable,
        ).setEventListener(ActivityWorkDetailsMenuListener(this))

    /**
     * Lazy, so the copyable and downloadable values are taken at first use and later shows reuse
     * this one dialog. Its result goes back through queryPermissionSettings.
     */
    val permissionSettingsDialog: PermissionSettingsDialog by lazy {
        PermissionSettingsDialog(
            this,
            copyable,
            downloadable,
            ::queryPermissionSettings,
        )
    }

    /**
     * Registered as a field initializer, so registration happens before the activity is started,
     * as the Activity Result API requires.
     */
    private val launcherCommentImages =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uriList ->
            // Excess picks are cut to the limit, as in InputBoxDialog.
            val remain = InputBoxDialog.MAX_IMAGE_COUNT - mInputImages.size
            // An empty list means the picker was cancelled. For example, with one slot left and
            // four images picked, only the first picked URI is kept.
            if (uriList.isEmpty() || remain <= 0) return@registerForActivityResult
            mInputImages.addAll(uriList.take(remain))
            refreshInputImages()
        }

    /**
     * Callback for requestPermission's system prompt. It receives a map from each asked permission
     * to whether it was granted.
     */
    private val launcherRequestPermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // The flag ends false if any one requested permission was refused.
            var isAllGranted = true
            it.entries.map { permission ->
                if (permission.value == false) {
                    isAllGranted = false
                }
            }
            // The privacy tip shown by requestPermission is closed whatever the outcome.
            privacyTips.dismiss()
            if (isAllGranted) {
                // On a grant, requestPermission runs again. It now passes its checks and goes
                // straight to saveFile.
                requestPermission()
            } else {
                // After a refusal, shouldShowRequestPermissionRationale returning false means the
                // system will not show the prompt again, so the settings dialog is offered
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.READ_MEDIA_IMAGES
                        )
                    ) {
                        dialogPermission.show()
                    }
                } else {
                    // On older versions the settings dialog opens when either the read or the
                    // write permission has no rationale left to show.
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
     * These header views are bound by initHeaderView and stay null before it runs. Every write to
     * them uses a safe call.
     */
    var headerViewDetailImage: ImageView? = null
    private var headerViewDetailCopyable: AppCompatTextView? = null
    private var headerViewDetailSize: TextView? = null
    private var headerViewDetailNoCommentsText: TextView? = null
    private var headerViewDetailDivider: View? = null
    private var headerViewDetailTitle: AutofitTextView? = null
    private var headerViewDetailContent: TextView? = null
    private var headerViewDetailStatus: AppCompatTextView? = null
    private var headerViewDetailDownload: TextView? = null
    /**
     * Set when the list is opened on a main comment (see setMainCommentList). It stops the later
     * child-comment scroll from moving the list again.
     */
    private var isScrolling = false

    /**
     * commitAllowingStateLoss lets the transaction run even after state was saved. Such a change
     * can be lost if the activity is later restored.
     */
    private fun addFragment(fragment: BaseFragment<*>) {
        val transaction = manager.beginTransaction()
        transaction.add(R.id.flWorkDetailsFrame, fragment)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Optimistic toggle of a reply's like; the row is redrawn by the caller. "2" is the level sent
     * for replies, "1" for main comments. Liking also clears a dislike. For example, likeCount 5
     * with hasLike false becomes 6 and true, and a second tap brings it back to 5.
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
     * Toggles a reply's dislike. A dislike drops an existing like and takes one off its count:
     * likeCount 6 with hasLike true becomes 5, hasLike false, hasUnlike true. Cancelling a dislike
     * leaves the count alone.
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
     * The explanation dialog appears only on the first copy ever, since the flag is cleared before
     * it is shown. In that case checkCopyable runs only when the dialog is dismissed. Its answer
     * arrives through checkCopyableData, observed in repaintWork.
     */
    fun copyWork() {
        if (PixelSpfConfig.isFirstCopy) {
            PixelSpfConfig.isFirstCopy = false
            val content = getString(R.string.dialog_copy_content)
            PublicOneButtonDialog(this, content = content, showTitle = false, showContent = true,
                showTips = false, canceledOnTouchOutside = true,
                dismissListener = object : IDialogDismissEventListener {
                    override fun dismiss() {
                        momentId?.let { viewModelWorkDetails.checkCopyable(it) }
                    }
                }).show()
        } else {
            momentId?.let { viewModelWorkDetails.checkCopyable(it) }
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
        repaintAble: String = "",
        option: String = "",
        bindNum: String = "",
        commentId: String = ""
    ) {
        // isLogin is 1 when a user id exists, else 0. Both values go into every event below.
        val isVelravia = businessType == BusinessType.velravia.name
        val isLogin = if (UserSession.userId() == null) 0 else 1
        // One branch for each of seven actions; any other action string sends nothing. Each branch
        // sends texture_type only when isVelravia.
        when (action) {
            "like" -> {
                if (isVelravia) {
                    // like_type carries the caller's likeType. onClick passes "1" when the tap
                    // adds a like and "0" when it removes one.
                    EventTracker.trackClickWithPage(
                        "details",
                        "content",
                        "like",
                        "islogin", isLogin,
                        "business_type", businessType,
                        "texture_type", textureType,
                        "moment_id", momentId,
                        "like_type", likeType,
                    )
                } else {
                    EventTracker.trackClickWithPage(
                        "details",
                        "content",
                        "like",
                        "islogin", isLogin,
                        "business_type", businessType,
                        "moment_id", momentId,
                        "like_type", likeType,
                    )
                }
            }

            "profilephoto" -> {
                if (isVelravia) {
                    EventTracker.trackClickWithPage(
                        "details",
                        "content",
                        "profilephoto",
                        "islogin", isLogin,
                        "business_type", businessType,
                        "texture_type", textureType,
                        "moment_id", momentId,
                    )
                } else {
                    EventTracker.trackClickWithPage(
                        "details",
                        "content",
                        "profilephoto",
                        "islogin", isLogin,
                        "business_type", businessType,
                        "moment_id", momentId,
                    )
                }
            }

            "repaint" -> {
                if (isVelravia) {
                    // repaint_type comes from onClick: "1" when the tap adds a want-copy, "0" when
                    // it cancels one.
                    EventTracker.trackClickWithPage(
                        "details",
                        "content",
                        "repaint",
                        "islogin", isLogin,
                        "business_type", businessType,
                        "texture_type", textureType,
                        "moment_id", momentId,
                        "repaint_type", repaintType,
                    )
                } else {
                    EventTracker.trackClickWithPage(
                        "details",
                        "content",
                        "repaint",
                        "islogin", isLogin,
                        "business_type", businessType,
                        "moment_id", momentId,
                        "repaint_type", repaintType,
                    )
                }
            }

            "menu" -> {
                if (isVelravia) {
                    // menu and othermenu send the same keys and differ only in the action name;
                    // repaintable and option come from the caller.
                    EventTracker.trackClickWithPage(
                        "details",
                        "content",
                        "menu",
                        "islogin", isLogin,
                        "business_type", businessType,
                        "texture_type", textureType,
                        "moment_id", momentId,
                        "repaintable", repaintAble,
                        "option", option,
                    )
                } else {
                    EventTracker.trackClickWithPage(
                        "details",
                        "content",
                        "menu",
                        "islogin", isLogin,
                        "business_type", businessType,
                        "moment_id", momentId,
                        "repaintable", repaintAble,
                        "option", option,
                    )
                }
            }

            "othermenu" -> {
                if (isVelravia) {
                    EventTracker.trackClickWithPage(
                        "details",
                        "content",
                        "othermenu",
                        "islogin", isLogin,
                        "business_type", businessType,
                        "texture_type", textureType,
                        "moment_id", momentId,
                        "repaintable", repaintAble,
                        "option", option,
                    )
                } else {
                    EventTracker.trackClickWithPage(
                        "details",
                        "content",
                        "othermenu",
                        "islogin", isLogin,
                        "business_type", businessType,
                        "moment_id", momentId,
                        "repaintable", repaintAble,
                        "option", option,
                    )
                }
            }

            "reply" -> {
                if (isVelravia) {
                    // bind_num is "1" when PixelSpfConfig.boundPhone is non-null, else "0", as
                    // worked out by the callers on the IO dispatcher.
                    EventTracker.trackClickWithPage(
                        "details",
                        "content",
                        "reply",
                        "islogin", isLogin,
                        "business_type", businessType,
                        "texture_type", textureType,
                        "moment_id", momentId,
                        "bind_num", bindNum,
                    )
                } else {
                    EventTracker.trackClickWithPage(
                        "details",
                        "content",
                        "reply",
                        "islogin", isLogin,
                        "business_type", businessType,
                        "moment_id", momentId,
                        "bind_num", bindNum,
                    )
                }
            }

            "commentreply" -> {
                if (isVelravia) {
                    // commentreply adds comment_id, the id of the tapped main comment or reply, to
                    // the reply keys.
                    EventTracker.trackClickWithPage(
                        "details",
                        "content",
                        "commentreply",
                        "islogin", isLogin,
                        "business_type", businessType,
                        "texture_type", textureType,
                        "moment_id", momentId,
                        "bind_num", bindNum,
                        "comment_id", commentId,
                    )
                } else {
                    EventTracker.trackClickWithPage(
                        "details",
                        "content",
                        "commentreply",
                        "islogin", isLogin,
                        "business_type", businessType,
                        "moment_id", momentId,
                        "bind_num", bindNum,
                        "comment_id", commentId,
                    )
                }
            }
        }
    }

    /**
     * Inflated without a parent, so the XML root's layout params are dropped. Full-width params
     * are set by hand for the RecyclerView row.
     */
    private fun footerView(): View {
        val footerView = LayoutInflater.from(this)
            .inflate(R.layout.item_recycler_footer, null)
        footerView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        val textView = footerView.findViewById<TextView>(R.id.tvRecyclerFooterText)
        textView.text = getString(R.string.work_details_comments_no_more)
        return footerView
    }

    /**
     * Hiding keeps the fragment and its state, so a later showFragment brings back the same
     * preview.
     */
    private fun hideFragment(fragment: BaseFragment<*>) {
        val transaction = manager.beginTransaction()
        transaction.hide(fragment)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Inflated without a parent like the footer. It binds the header fields this activity writes
     * to later and returns the view that becomes list position 0.
     */
    private fun initHeaderView(): View {
        val headerView =
            LayoutInflater.from(this).inflate(R.layout.work_detail_adapter_header_view, null)
        // The list row takes the list's full width.
        headerView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        headerViewDetailImage = headerView.findViewById(R.id.ivWorkDetailsImage)
        headerViewDetailCopyable = headerView.findViewById(R.id.tvWorkDetailsCopyable)
        headerViewDetailSize = headerView.findViewById(R.id.tvWorkDetailsSize)
        headerViewDetailNoCommentsText =
            headerView.findViewById(R.id.tvWorkDetailsNoComments)
        headerViewDetailDivider = headerView.findViewById(R.id.vWorkDetailsCommentDivider)
        headerViewDetailTitle = headerView.findViewById(R.id.tvWorkDetailsTitle)
        headerViewDetailContent = headerView.findViewById(R.id.tvWorkDetailsContent)
        headerViewDetailStatus = headerView.findViewById(R.id.tvWorkDetailsCopyableStatus)
        headerViewDetailDownload =
            headerView.findViewById(R.id.tvWorkDetailsDownloadable)
        // The two-pane layout shows the image beside the comments instead of above them.
        headerViewDetailImage?.isVisible = mWorkDetailLayout.getDetailsImage() == null
        // Uses whatever workImage holds while the view is built; in the fetched path that is
        // usually still null. initWorkDetail loads the image again through Glide once the data is
        // known.
        headerViewDetailImage?.setImageURI(if (workImage != null) Uri.parse(workImage) else null)
        headerViewDetailCopyable?.setOnClickListener(this)
        return headerView
    }

    /**
     * Must run after the layout root is attached in initView, because the list comes from
     * mWorkDetailLayout. The adapter order is header first, then comments; setMainCommentList
     * appends a footer.
     */
    private fun initRecyclerView() {
        val headerView = initHeaderView()
        linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mWorkDetailLayout.getCommentsList()?.layoutManager = linearLayoutManager
        // The header view takes list position 0, so comment row i sits at list position i + 1.
        // The scroll calls below add that offset; the comment adapter's own calls do not.
        mConcatAdapter.addAdapter(SingleViewAdapter(headerView))
        mWorkDetailLayout.getCommentsList()?.adapter = mConcatAdapter.apply { addAdapter(mCommentAdapter) }
        // All twelve child-view ids share one handler. Inside, position indexes
        // mCommentAdapter.items, the flat list of main comments, replies and MoreComment rows.
        for (id in intArrayOf(
            R.id.ivMainCommentHeader,
            R.id.tvMainCommentContent,
            R.id.tvMainCommentReplyButton,
            R.id.llMainCommentLikeLayout,
            R.id.ivMainCommentDislikeIcon,
            R.id.ivChildCommentHeader,
            R.id.tvChildCommentContent,
            R.id.tvChildCommentReplyButton,
            R.id.llChildCommentLikeLayout,
            R.id.ivChildCommentDislikeIcon,
            R.id.llMoreCommentOpenLayout,
            R.id.llMoreCommentCloseLayout
        )) mCommentAdapter.addOnItemChildClickListener(id) { adapterBase, view, position ->
            val mAdapter = adapterBase as BaseNodeAdapter
            // findParentPosition gives the row of the main comment that owns the tapped child
            // row.
            val parent = mCommentAdapter.findParentPosition(position)
            when (view.id) {
                R.id.ivChildCommentHeader -> {
                    // The cast holds because only reply rows contain this view id.
                    val childCommentData = mAdapter.items[position] as ChildComment
                    val userId = childCommentData.userId
                    // Logged-out users get the login popup first. Once logged in, the profile
                    // opens only if the reply's author is not the user who just logged in. A
                    // user's own profile is never opened from here.
                    if (userId != null) {
                        if (UserSession.userId() == null) {
                            // The business type, defaulting to velravia, is the content sent with
                            // the "10" popup; every login popup in this class uses the same pair.
                            val content = "${businessType ?: BusinessType.velravia.name}"
                            showLoginPopup("10", content) {
                                if (UserSession.userId() != userId) {
                                    ProfileActivity.start(this, userId)
                                }
                            }
                        } else if (UserSession.userId() != userId) {
                            ProfileActivity.start(this, userId)
                        }
                    }
                }

                // Opens the reply bar for a reply, provided the moment id, the replier's nickname,
                // the root comment id and the reply's own id are all non-null. If any is missing
                // nothing opens, but the commentreply event below is still sent.
                R.id.tvChildCommentContent, R.id.tvChildCommentReplyButton -> {
                    val childCommentData = mAdapter.items[position] as ChildComment
                    val momentIdLocal = momentId
                    if (momentIdLocal != null) {
                        val nickName = childCommentData.userNickName
                        if (nickName != null) {
                            val rootCommentId = childCommentData.rootCommentId
                            if (rootCommentId != null) {
                                val commentId = childCommentData.commentId
                                if (commentId != null) {
                                    if (UserSession.userId() == null) {
                                        val content = "${businessType ?: BusinessType.velravia.name}"
                                        // After this login, unZipData runs instead of the input
                                        // bar, so the user has to tap again to reply.
                                        showLoginPopup("10", content) { unZipData() }
                                    } else {
                                        // For a reply to a reply, the root comment id and the
                                        // tapped comment id both go to the input. The last
                                        // argument is the owning main comment's data index.
                                        gateCommentInput(CommentInputContext(
                                            2,
                                            momentIdLocal,
                                            nickName,
                                            rootCommentId,
                                            commentId,
                                            parent
                                        ))
                                    }
                                }
                            }
                        }
                    }
                    // Runs for every tap on the reply text or button, whether or not the bar
                    // opened.
                    lifecycleScope.launch {
                        val mobile = withContext(Dispatchers.IO) {
                            PixelSpfConfig.boundPhone
                        }
                        eventTDClick(
                            "commentreply",
                            businessType ?: BusinessType.velravia.name,
                            if (isBlock) "block" else "normal",
                            momentId ?: "",
                            bindNum = if (mobile == null) "0" else "1",
                            commentId = childCommentData.commentId ?: ""
                        )
                    }
                }

                R.id.ivMainCommentHeader -> {
                    // The cast holds because only main comment rows contain this view id.
                    val mainCommentData = mAdapter.items[position] as MainComment
                    val userId = mainCommentData.userId
                    if (userId != null) {
                        if (UserSession.userId() == null) {
                            val content = "${businessType ?: BusinessType.velravia.name}"
                            showLoginPopup("10", content) {
                                if (UserSession.userId() != userId) {
                                    ProfileActivity.start(this, userId)
                                }
                            }
                        } else if (UserSession.userId() != userId) {
                            ProfileActivity.start(this, userId)
                        }
                    }
                }

                // Replying to a main comment opens the bar with the same prerequisites as for a
                // reply, apart from the root id.
                R.id.tvMainCommentContent, R.id.tvMainCommentReplyButton -> {
                    val mainCommentData = mAdapter.items[position] as MainComment
                    val momentIdLocal = momentId
                    if (momentIdLocal != null) {
                        val nickName = mainCommentData.userNickName
                        if (nickName != null) {
                            val commentId = mainCommentData.commentId
                            if (commentId != null) {
                                if (UserSession.userId() == null) {
                                    val content = "${businessType ?: BusinessType.velravia.name}"
                                    showLoginPopup("10", content) { unZipData() }
                                } else {
                                    // A main comment is both root and parent of its reply, so its
                                    // id fills both fields, and its own row is the parent
                                    // position.
                                    gateCommentInput(CommentInputContext(2, momentIdLocal, nickName, commentId, commentId, position))
                                }
                            }
                        }
                    }
                    lifecycleScope.launch {
                        val mobile = withContext(Dispatchers.IO) {
                            PixelSpfConfig.boundPhone
                        }
                        eventTDClick(
                            "commentreply",
                            businessType ?: BusinessType.velravia.name,
                            if (isBlock) "block" else "normal",
                            momentId ?: "",
                            bindNum = if (mobile == null) "0" else "1",
                            commentId = mainCommentData.commentId ?: ""
                        )
                    }
                }

                // Loads more replies for the owning main comment. The count passed leaves out the
                // trailing MoreComment row: a main comment holding three replies plus MoreComment
                // has childNode size 4, so 3 is sent. With no children the value becomes 0.
                R.id.llMoreCommentOpenLayout -> {
                    val mainCommentData = mAdapter.items[parent] as MainComment
                    val commentId = mainCommentData.commentId
                    if (commentId != null) {
                        setChildCommentList(
                            parent,
                            commentId,
                            (mainCommentData.childNode?.size ?: 1) - 1
                        )
                        DebugLog.logDebug("ChildPos", "position = $position,  parent = $parent")
                    }
                }

                // Folds the replies back to a single MoreComment row carrying the total reply
                // count, and tells the view model the thread is closed.
                R.id.llMoreCommentCloseLayout -> {
                    val mainCommentData = mAdapter.items[parent] as MainComment
                    val adapterData = arrayListOf<Any>()
                    adapterData.add(MoreComment(mainCommentData.subCommentCounts))
                    mCommentAdapter.replaceChildren(mainCommentData, adapterData)
                    mainCommentData.commentId?.let { viewModelComment.closeChildComment(it) }
                }

                // Like toggle for a main comment. A logged-out user gets the login popup instead,
                // and after login unZipData runs, not the like.
                R.id.llMainCommentLikeLayout -> {
                    val mainCommentData = mAdapter.items[position] as MainComment
                    DebugLog.logDebug("commentPosition", "position = $position")
                    val momentIdLocal = mainCommentData.momentId
                    if (momentIdLocal != null) {
                        val commentId = mainCommentData.commentId
                        if (commentId != null) {
                            if (UserSession.userId() == null) {
                                val content = "${businessType ?: BusinessType.velravia.name}"
                                showLoginPopup("10", content) { unZipData() }
                            } else {
                                mainCommentLikeOrCancelLike(mainCommentData, momentIdLocal, commentId)
                            }
                        }
                    }
                    // position is the comment adapter's own row, so no header offset is added. The
                    // refresh also runs when the like was not applied because the user is not
                    // logged in.
                    mCommentAdapter.notifyItemChanged(position)
                }

                // Dislike toggle for a main comment, gated by login the same way as the like
                // above.
                R.id.ivMainCommentDislikeIcon -> {
                    val mainCommentData = mAdapter.items[position] as MainComment
                    val momentIdLocal = mainCommentData.momentId
                    if (momentIdLocal != null) {
                        val commentId = mainCommentData.commentId
                        if (commentId != null) {
                            if (UserSession.userId() == null) {
                                val content = "${businessType ?: BusinessType.velravia.name}"
                                showLoginPopup("10", content) { unZipData() }
                            } else {
                                mainCommentDisLikeOrCancelDisLike(
                                    mainCommentData,
                                    momentIdLocal,
                                    commentId
                                )
                            }
                        }
                    }
                    mCommentAdapter.notifyItemChanged(position)
                }

                // Like toggle for a reply, with the same login gate.
                R.id.llChildCommentLikeLayout -> {
                    val childCommentData = mAdapter.items[position] as ChildComment
                    val momentIdLocal = childCommentData.momentId
                    if (momentIdLocal != null) {
                        val commentId = childCommentData.commentId
                        if (commentId != null) {
                            if (UserSession.userId() == null) {
                                val content = "${businessType ?: BusinessType.velravia.name}"
                                showLoginPopup("10", content) { unZipData() }
                            } else {
                                childCommentLikeOrCancelLike(
                                    childCommentData,
                                    momentIdLocal,
                                    commentId
                                )
                            }
                        }
                    }
                    mCommentAdapter.notifyItemChanged(position)
                }

                // Dislike toggle for a reply, with the same login gate.
                R.id.ivChildCommentDislikeIcon -> {
                    val childCommentData = mAdapter.items[position] as ChildComment
                    val momentIdLocal = childCommentData.momentId
                    if (momentIdLocal != null) {
                        val commentId = childCommentData.commentId
                        if (commentId != null) {
                            if (UserSession.userId() == null) {
                                val content = "${businessType ?: BusinessType.velravia.name}"
                                showLoginPopup("10", content) { unZipData() }
                            } else {
                                childCommentUnLikeOrCancelDisLike(
                                    childCommentData,
                                    momentIdLocal,
                                    commentId
                                )
                            }
                        }
                    }
                    mCommentAdapter.notifyItemChanged(position)
                }
                else -> {}
            }
        }
        // A tapped comment picture opens the preview at that picture.
        intArrayOf(
            R.id.ivMainCommentImage1, R.id.ivMainCommentImage2, R.id.ivMainCommentImage3,
            R.id.ivChildCommentImage1, R.id.ivChildCommentImage2, R.id.ivChildCommentImage3
        ).forEachIndexed { index, id ->
            mCommentAdapter.addOnItemChildClickListener(id) { _, _, position ->
                val item = mCommentAdapter.items[position]
                // A main comment row gives its picturesUrl, otherwise a reply's does. If the row
                // is neither, null is passed on to parsePictureUrls.
                val pictures = (item as? MainComment)?.picturesUrl ?: (item as? ChildComment)?.picturesUrl
                // index % 3 maps each id to its picture slot. Main images have indices 0 to 2 and
                // reply images 3 to 5, so ivChildCommentImage2 at index 4 opens slot 1.
                CommentImagePreviewDialogFragment.show(supportFragmentManager, ArrayList(AdapterComment.parsePictureUrls(pictures)), index % 3)
            }
        }
    }

    /**
     * Draws the current work fields into the layout and the header. It is called again on every
     * fetched moment emission, so it must be able to run more than once.
     */
    private fun initWorkDetail() {
        // The layout must provide an avatar image, or the non-null assertion throws.
        Glide.with(this).load(header).apply(RequestOptions().transform(CenterCrop())).placeholder(R.mipmap.icon)
            .into(mWorkDetailLayout.getAvatarImage()!!)
        // The work image goes into the two-pane side image when present, else into the list header
        // image.
        currentWorkDetailsImageView()?.let {
            Glide.with(this).load(workImage).apply(RequestOptions().transform(FitCenter())).into(it)
        }
        mWorkDetailLayout.getUsernameText()?.text = username
        mCommentAdapter.setAuthorUserId(otherUserId)
        // The attention button is hidden on the viewer's own work.
        mWorkDetailLayout.getAttentionView()?.isVisible = UserSession.userId() != otherUserId
        // The attention state is fetched only for another user's work. The result arrives through
        // liveDataAttentionState, observed in initData.
        if (UserSession.userId() != otherUserId) otherUserId?.let { viewModelAttention.queryAttentionState(it) }
        if (!title.isNullOrEmpty()) {
            headerViewDetailTitle?.visibility = View.VISIBLE
            headerViewDetailTitle?.text = title
        } else {
            headerViewDetailTitle?.visibility = View.GONE
        }
        if (!content.isNullOrEmpty()) {
            headerViewDetailContent?.visibility = View.VISIBLE
            headerViewDetailContent?.text = content
        } else {
            headerViewDetailContent?.visibility = View.GONE
        }
        headerViewDetailStatus?.text =
            getString(R.string.work_details_copyable_status, (if (copyable) "是" else "否"))
        headerViewDetailDownload?.text =
            getString(R.string.work_details_downloadable_status, (if (downloadable) "是" else "否"))
        // A count of 0 shows the label text instead of "0". The want-copy count below follows the
        // same rule.
        mWorkDetailLayout.getLikeCountText()?.text =
            if (likeCount == 0) getString(R.string.public_like) else likeCount.toString()
        mWorkDetailLayout.getCopyCountText()?.text =
            if (requestCopyCount == 0) getString(R.string.work_details_want_copy) else requestCopyCount.toString()
        mWorkDetailLayout.getLikeImage()?.setImageResource(if (hasLike) R.mipmap.work_details_like_sel else R.mipmap.work_details_like_nor)
        // The copy layout has no icon of its own now; its selected state shows the want-copy mark.
        mWorkDetailLayout.getDrawingLayout()?.isSelected = wantCopy
        // Runs off the click path. It stops early if resource or workId is null or the hall file
        // cannot be unzipped, and then the size label keeps its layout text.
        lifecycleScope.launch {
            val resource = resource ?: return@launch
            val workId = workId ?: return@launch
            val jsonObject = viewModelSync.unZipHallFile(resource, workId) ?: return@launch
            width = jsonObject.width
            height = jsonObject.height
            DebugLog.logDebug("Pixel", "width1 = $width,   height1 = $height")
            headerViewDetailSize?.text =
                getString(
                    R.string.work_details_image_size,
                    width,
                    height
                )
        }
    }

    /**
     * Toggles want-copy. The request is sent only when momentId, otherUserId and productId are all
     * known, but the mark and count change anyway. Example: with a count of 1, cancelling shows
     * the want-copy label and leaves 0; adding from 0 shows "1".
     */
    private fun loginCopyListener() {
        if (wantCopy) {
            if (momentId != null && otherUserId != null && productId != null) {
                viewModelWorkDetails.cancelRequestCopy(momentId!!, otherUserId!!, productId!!)
            }
            mWorkDetailLayout.getDrawingLayout()?.isSelected = false
            mWorkDetailLayout.getCopyCountText()?.text =
                if (requestCopyCount - 1 == 0) getString(R.string.work_details_want_copy) else (requestCopyCount - 1).toString()
            requestCopyCount--
            wantCopy = false
        } else {
            if (momentId != null && otherUserId != null && productId != null) {
                viewModelWorkDetails.requestCopy(momentId!!, otherUserId!!, productId!!)
            }
            mWorkDetailLayout.getDrawingLayout()?.isSelected = true
            mWorkDetailLayout.getCopyCountText()?.text = (requestCopyCount + 1).toString()
            requestCopyCount++
            wantCopy = true
        }
    }

    /**
     * Only works once the moment has been fetched; in the extras path mMomentInfo stays null and
     * the tap does nothing. The flag on the shared detail object is flipped before the reply
     * arrives.
     */
    private fun loginCollectListener() {
        val info = mMomentInfo ?: return
        val momentId = momentId ?: return
        if (info.hasCollect) {
            viewModelWorkDetails.cancelCollectMoment(momentId, info.productId, resolvedBusinessType())
        } else {
            viewModelWorkDetails.collectMoment(momentId, info.productId, resolvedBusinessType())
        }
        info.hasCollect = !info.hasCollect
        mWorkDetailLayout.getCollectImage()?.isSelected = info.hasCollect
    }

    /**
     * Toggles the work's like. The request needs momentId, while the image, label and count change
     * regardless. Example: likeCount 1 with hasLike true becomes 0 and the label shows the like
     * text.
     */
    private fun loginLikedListener() {
        if (hasLike) {
            if (momentId != null) {
                viewModelLike.cancelLikeMoment(
                    productId ?: "",
                    momentId!!,
                    businessType ?: BusinessType.velravia.name,
                    userId = otherUserId ?: ""
                )
            }
            mWorkDetailLayout.getLikeImage()?.setImageResource(R.mipmap.work_details_like_nor)
            mWorkDetailLayout.getLikeCountText()?.text =
                if (likeCount - 1 == 0) getString(R.string.public_like) else (likeCount - 1).toString()
            likeCount--
            hasLike = false
        } else {
            if (momentId != null) {
                viewModelLike.likeMoment(
                    productId ?: "",
                    momentId!!,
                    businessType ?: BusinessType.velravia.name,
                    userId = otherUserId ?: ""
                )
            }
            mWorkDetailLayout.getLikeImage()?.setImageResource(R.mipmap.work_details_like_sel)
            mWorkDetailLayout.getLikeCountText()?.text = (likeCount + 1).toString()
            likeCount++
            hasLike = true
        }
    }

    /**
     * Main-comment counterpart of childCommentUnLikeOrCancelDisLike, sending level "1".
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
     * Main-comment counterpart of childCommentLikeOrCancelLike, sending level "1".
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
     * The system back callback set in initView and the back image both end here, so the caller
     * always receives the final like and want-copy state with RESULT_OK.
     */
    private fun onBack() {
        val intent = Intent()
        intent.putExtra(HAS_LIKE, hasLike)
        intent.putExtra(WANT_COPY, wantCopy)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * The parameters shadow the fields of the same name, so the activity's copyable and
     * downloadable properties are set through this. The server request and the two labels are
     * updated as well.
     */
    fun queryPermissionSettings(copyable: Boolean, downloadable: Boolean) {
        // Stored before anything else, so a workDetailsDialog built afterwards shows the new
        // values.
        this.copyable = copyable
        this.downloadable = downloadable
        if (momentId != null) {
            // The server update is sent only when momentId exists; the labels below are updated
            // either way.
            viewModelWorkDetails.permissionSettings(momentId!!, copyable, downloadable, workId)
        }
        if (copyable) {
            headerViewDetailStatus?.text = getString(
                R.string.work_details_copyable_status,
                getString(R.string.public_yes)
            )
        } else {
            headerViewDetailStatus?.text = getString(
                R.string.work_details_copyable_status,
                getString(R.string.public_no)
            )
        }
        if (downloadable) {
            headerViewDetailDownload?.text = getString(
                R.string.work_details_downloadable_status,
                getString(R.string.public_yes)
            )
        } else {
            headerViewDetailDownload?.text = getString(
                R.string.work_details_downloadable_status,
                getString(R.string.public_no)
            )
        }
    }

    /**
     * Source 1 registers observers and starts the fetch. Source 2 copies the extras and draws at
     * once. Any other value leaves every field unset.
     */
    private fun queryWorkDetailsData(source: Int) {
        when (source) {
            1 -> {
                // Each emission overwrites all fields and redraws. Only this path sets
                // mMomentInfo, which loginCollectListener and openEditReleasePage need.
                viewModelWorkDetails.liveDataGetMomentDetail.observe(this) {
                    mMomentInfo = it.momentInfo
                    header = it.authorInfo?.headImgUrl
                    username = it.authorInfo?.nickName
                    workImage = it.momentInfo.thumbnail
                    title = it.momentInfo.title
                    content = it.momentInfo.content
                    copyable = it.momentInfo.copyable
                    downloadable = it.momentInfo.downloadable
                    likeCount = it.momentInfo.likeCount
                    requestCopyCount = it.momentInfo.requestCopyCount
                    hasLike = it.momentInfo.hasLike
                    wantCopy = it.momentInfo.wantCopy
                    businessType = it.momentInfo.businessType
                    // Any texture other than "block", including null, counts as normal.
                    isBlock = it.momentInfo.texture == "block"
                    otherUserId = it.momentInfo.userId
                    resource = it.momentInfo.resource
                    productId = it.momentInfo.productId
                    workId = it.momentInfo.id
                    initWorkDetail()
                    mWorkDetailLayout.getCollectImage()?.isSelected = it.momentInfo.hasCollect
                }
                // A true value swaps the content layout for the empty view; false or null shows
                // the content.
                viewModelWorkDetails.liveDataMomentDetailNotFound.observe(this) {
                    mBinding.tvEmpty.isVisible = it == true
                    mBinding.fmWorkDetailsContentLayout.isVisible = it != true
                }
                // Nothing is fetched without a momentId, and the screen keeps its empty state.
                if (momentId != null) viewModelWorkDetails.getMomentDetail(momentId!!)
            }
            2 -> {
                header = intent.getStringExtra(HEADER)
                username = intent.getStringExtra(USER_NAME)
                workImage = intent.getStringExtra(WORK_IMAGE)
                title = intent.getStringExtra(TITLE)
                content = intent.getStringExtra(CONTENT)
                // Missing boolean and int extras default to false and 0.
                copyable = intent.getBooleanExtra(COPY_ABLE, false)
                downloadable = intent.getBooleanExtra(DOWN_LOAD_ABLE, false)
                likeCount = intent.getIntExtra(LIKE_COUNT, 0)
                requestCopyCount = intent.getIntExtra(REQUEST_COPY_COUNT, 0)
                hasLike = intent.getBooleanExtra(HAS_LIKE, false)
                wantCopy = intent.getBooleanExtra(WANT_COPY, false)
                businessType = intent.getStringExtra(BUSINESS_TYPE)
                isBlock = intent.getBooleanExtra(IS_BLOCK, false)
                otherUserId = intent.getStringExtra(OTHER_USERID)
                resource = intent.getStringExtra(RESOURCE)
                // uuid is read only in this path.
                uuid = intent.getStringExtra(UUID)
                productId = intent.getStringExtra(PRODUCT_ID)
                workId = intent.getStringExtra(ID)
                initWorkDetail()
            }
        }
    }

    /**
     * Reacts to the checkCopyable answer started by copyWork. A null answer is ignored. If copying
     * is allowed, the other user's file is unzipped with an OpenTemplateEditAction for workId as
     * the continuation; otherwise a toast is shown.
     */
    private fun repaintWork() {
        viewModelWorkDetails.checkCopyableData.observe(this) {
            it ?: return@observe
            if (it.copyable) {
                // If resource or workId is null, an allowed copy does nothing.
                resource?.let { resource ->
                    workId?.let { workId ->
                        viewModelSync.unZipOtherUserFile(
                            resource,
                            workId,
                            OpenTemplateEditAction(
                                this,
                                workId
                            )
                        )
                    }
                }
            } else {
                // The toast is shown on the main dispatcher; the IO coroutine does nothing else.
                lifecycleScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        getString(R.string.work_details_not_copyable).showToast(true)
                    }
                }
            }
        }
    }

    /**
     * && binds tighter than ||, so access counts as granted when both legacy storage permissions
     * are held, or when READ_MEDIA_IMAGES alone is held.
     */
    fun requestPermission() {
        if (ContextCompat.checkSelfPermission(
                ZApp.appContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                ZApp.appContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                ZApp.appContext(),
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            saveFile()
        } else {
            // The tip stays over the screen while the system prompt is open; the launcher callback
            // dismisses it.
            val privacyTipContent = Pair(
                getString(R.string.privacy_tip_title_photo),
                getString(R.string.privacy_tip_content_photo)
            )
            // Android 13 and later ask only for READ_MEDIA_IMAGES; older versions ask for both
            // storage permissions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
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

    /**
     * Saves the image as it is currently drawn, at view size, not the source file. The file is
     * named after the current millisecond time. The loading dialog is closed inside the let, once
     * the save attempt ends.
     */
    private fun saveFile() {
        dialogLoading.show()
        lifecycleScope.launch {
            currentWorkDetailsImageView()?.let {
                val filePath = FileUtils.saveBitmapToPictures(
                    it.drawToBitmap(),
                    System.currentTimeMillis().toString()
                )
                // On a successful write the file is also scanned so the gallery picks it up, then
                // the success toast shows. A failed write shows no toast.
                if (filePath != null) {
                    scanFileToAlbum(listOf(filePath), listOf("image/*"))
                    withContext(Dispatchers.Main) {
                        getString(R.string.save_success).showToast(true)
                    }
                }
                withContext(Dispatchers.Main) {
                    dialogLoading.dismiss()
                }
            }
        }
    }

    /**
     * Hands the paths and MIME types to MediaScanner, one entry per file in the same order.
     */
    private fun scanFileToAlbum(fileNameList: List<String>, fileMimeTypeList: List<String>) {
        val mediaStoreHelper = MediaScanner(this, fileNameList, fileMimeTypeList)
        mediaStoreHelper.scan()
    }

    /**
     * position is the main comment's adapter row. It comes back as triple.first in
     * childCommentData, where the replies are inserted.
     */
    private fun setChildCommentList(position: Int, commentId: String, childNode: Int) {
        curParentPosition = position
        momentId?.let {
            viewModelComment.loadChildCommentList(
                it,
                commentId,
                childNode,
                position
            )
        }
    }

    /**
     * Sets up the four comment observers and starts the main list load. It is called once from
     * initData.
     */
    private fun setMainCommentList() {
        viewModelComment.mainCommentData.observe(this) {
            // A null emission, or a null or empty list, falls through to show the divider and the
            // no-comments text.
            if (it != null) {
                if (!it.list.isNullOrEmpty()) {
                    mCommentAdapter.submitMainComments(it.list)
                    headerViewDetailDivider?.visibility = View.GONE
                    headerViewDetailNoCommentsText?.visibility = View.GONE
                    // The footer row goes after the comments in the concat adapter, each time a
                    // non-empty list arrives.
                    mConcatAdapter.addAdapter(SingleViewAdapter(footerView()))
                    // Reads the intent's source, not the argument initData passed, so a
                    // startWithComment open with source 1 scrolls to its comment.
                    if (source == 1) {
                        var curIndex = 0
                        // curIndex stays 0 when no main comment has rootCommentId.
                        for ((index, item) in mCommentAdapter.items.withIndex()) {
                            if (item is MainComment && rootCommentId == item.commentId) {
                                curIndex = index
                                break
                            }
                        }
                        // When neither id was passed, both are null and equal, so the list scrolls
                        // to its first comment row, unless some main comment has a null id. Equal
                        // ids mean the target is a main comment; otherwise its replies are loaded
                        // with scrolling to commentId.
                        if (commentId == rootCommentId) {
                            isScrolling = true
                            // The offset is half of ScreenMetrics.screenWidth minus 150dp. For
                            // example, if width() is 1080 and 150dp is 450px, the row lands 90px
                            // below the top of the list.
                            linearLayoutManager?.scrollToPositionWithOffset(
                                curIndex + 1,
                                ScreenMetrics.screenWidth / 2 - dpToPxInt(150f)
                            )
                        } else {
                            // Returning here also skips the empty-state lines at the end of the
                            // observer, which suits a non-empty list.
                            val momentId = momentId ?: return@observe
                            val rootCommentId = rootCommentId ?: return@observe
                            viewModelComment.loadChildCommentList(
                                momentId,
                                rootCommentId,
                                0,
                                curIndex,
                                isScroll2Position = true,
                                scrollCommentId = commentId
                            )
                        }
                    }
                    // Skips the empty-state lines below, which only apply when there is nothing to
                    // show.
                    return@observe
                }
            }
            headerViewDetailDivider?.visibility = View.VISIBLE
            headerViewDetailNoCommentsText?.visibility = View.VISIBLE
        }
        // Started after the main observer is registered, and only with a momentId.
        if (momentId != null) viewModelComment.loadMainCommentList(momentId!!)
        // triple.first is the main comment's adapter row, second is copied into the MoreComment
        // row, third is the loaded replies, and four feeds the scroll position. Emissions without
        // replies are ignored.
        viewModelComment.childCommentData.observe(this) {
            val triple = it ?: return@observe
            if (triple.third != null) {
                val childCommentList = triple.third
                val mainCommentData = mCommentAdapter.items[triple.first] as MainComment
                // When replies are already shown, the new ones go in just before the last child,
                // and that last child must be the MoreComment row or the cast below throws.
                // Example: three replies plus MoreComment give size 4, so the new replies are
                // inserted at index 3.
                if ((mainCommentData.childNode?.size ?: 0) > 0) {
                    mCommentAdapter.appendChildren(
                        mCommentAdapter.items[triple.first] as MainComment,
                        (mCommentAdapter.items[triple.first] as MainComment).childNode?.size?.minus(1)
                            ?: 0,
                        triple.third as List<Any>
                    )
                    val mainComment = mCommentAdapter.items[triple.first] as MainComment
                    mCommentAdapter.updateMainCommentByPosition(triple.first, mainComment)
                    val moreComment =
                        (mCommentAdapter.items[triple.first] as MainComment).childNode?.get(
                            (mCommentAdapter.items[triple.first] as MainComment).childNode?.size?.minus(1)
                                ?: 0
                        ) as MoreComment
                    // The MoreComment row is changed in place, and updateChild redraws it.
                    moreComment.isShow = triple.second
                    mCommentAdapter.updateChild(
                        mCommentAdapter.items[triple.first] as MainComment,
                        (mCommentAdapter.items[triple.first] as MainComment).childNode?.size?.minus(1)
                            ?: 0,
                        moreComment
                    )
                } else {
                    // First load for this comment: the replies go in from index 0. A MoreComment
                    // row is added after them only when fewer than 10 replies came back.
                    val adapterData = arrayListOf<Any>()
                    adapterData.addAll(childCommentList!!)
                    if (childCommentList.size < 10) {
                        adapterData.add(MoreComment(childCommentList.size, triple.second))
                    }
                    mCommentAdapter.appendChildren(
                        mCommentAdapter.items[triple.first] as MainComment,
                        0,
                        adapterData
                    )
                }
                // This scroll runs only for source 1, and not when the open already scrolled to a
                // main comment.
                if (source == 1 && !isScrolling) linearLayoutManager?.scrollToPositionWithOffset(
                    triple.first + (triple.four) + 2,
                    ScreenMetrics.screenWidth / 2 - dpToPxInt(150f)
                )
            }
        }
        // A newly published top-level comment. The empty-state views are hidden before the null
        // check, so even a null emission hides them.
        viewModelComment.publishCommentData.observe(this) {
            headerViewDetailDivider?.visibility = View.GONE
            headerViewDetailNoCommentsText?.visibility = View.GONE
            // The new comment becomes the first comment row, which is list position 1 after the
            // header, so the scroll below brings it into view.
            mCommentAdapter.addMainCommentAt(0, it ?: return@observe)
            linearLayoutManager?.scrollToPositionWithOffset(
                1,
                ScreenMetrics.screenWidth / 2 - dpToPxInt(150f)
            )
            // Every business type other than velravia is sent without texture_type.
            if (
                businessType != BusinessType.velravia.name
            ) {
                EventTracker.trackTaskWithPage(
                    "details",
                    "content",
                    "replystatus",
                    true,
                    "islogin", if (UserSession.userId() == null) 0 else 1,
                    "business_type", (businessType ?: BusinessType.velravia.name),
                    "moment_id", (momentId ?: ""),
                    "bind_num", "1",
                    "comment_id", (it.commentId ?: "")
                )
            } else {
                EventTracker.trackTaskWithPage(
                    "details",
                    "content",
                    "replystatus",
                    true,
                    "islogin", if (UserSession.userId() == null) 0 else 1,
                    "business_type", (businessType ?: BusinessType.velravia.name),
                    "texture_type", if (isBlock) "block" else "normal",
                    "moment_id", (momentId ?: ""),
                    "bind_num", "1",
                    "comment_id", (it.commentId ?: "")
                )
            }
        }
        // After a reply is sent, the main comment's children are replaced by the returned list
        // plus a MoreComment row. That row holds the total reply count and 1 or 2 depending on
        // triple.second.
        viewModelComment.addSubCommentData.observe(this) {
            val triple = it ?: return@observe
            if (triple.third != null) {
                val childCommentArray = triple.third
                val mainCommentData = mCommentAdapter.items[triple.first] as MainComment
                val adapterData = arrayListOf<Any>()
                adapterData.addAll(childCommentArray!!)
                adapterData.add(MoreComment(mainCommentData.subCommentCounts, if (triple.second) 1 else 2))
                mCommentAdapter.replaceChildren(mainCommentData, adapterData)
                DebugLog.logDebug("WorkDetail", "triple = ${triple.first}")
                // triple.first is the adapter row, so 1 is added for the header to reach the main
                // comment's list position.
                linearLayoutManager?.scrollToPositionWithOffset(
                    triple.first + 1,
                    ScreenMetrics.screenWidth / 2 - dpToPxInt(150f)
                )
                if (businessType != BusinessType.velravia.name) {
                    EventTracker.trackTaskWithPage(
                        "details",
                        "content",
                        "comreplystatus",
                        true,
                        "islogin", if (UserSession.userId() == null) 0 else 1,
                        "business_type", (businessType ?: BusinessType.velravia.name),
                        "moment_id", (momentId ?: ""),
                        "bind_num", "1",
                        "comment_id", (childCommentArray[0].parentCommentId ?: ""),
                        "subcomment_id", (childCommentArray[0].commentId ?: "")
                    )
                } else {
                    EventTracker.trackTaskWithPage(
                        "details",
                        "content",
                        "comreplystatus",
                        true,
                        "islogin", if (UserSession.userId() == null) 0 else 1,
                        "business_type", (businessType ?: BusinessType.velravia.name),
                        "texture_type", if (isBlock) "block" else "normal",
                        "moment_id", (momentId ?: ""),
                        "bind_num", "1",
                        "comment_id", (childCommentArray[0].parentCommentId ?: ""),
                        "subcomment_id", (childCommentArray[0].commentId ?: "")
                    )
                }
            }
        }
    }

    /**
     * From Android N on, the file is shared as a content URI through FileProvider, because file
     * URIs passed to other apps throw there. Both intents carry FLAG_ACTIVITY_NEW_TASK, so the
     * given context need not be an activity.
     */
    fun share(context: Context, fileUrl: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        val file = File(fileUrl)
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(
                context, "com.velravia.maker.android.fileprovider",
                file
            )
        } else {
            uri = Uri.fromFile(file)
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val chooseIntent = Intent.createChooser(intent, resources.getString(R.string.app_name))
        chooseIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(chooseIntent)
    }

    /**
     * Pairs with hideFragment on the same preview fragment, so showing restores the hidden
     * instance as it was.
     */
    private fun showFragment(fragment: BaseFragment<*>) {
        val transaction = manager.beginTransaction()
        transaction.show(fragment)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Opens the author's profile, after login when needed. It does nothing for the user's own work
     * or when the author is unknown. The profilephoto event is sent whether or not anything
     * opened.
     */
    private fun startActivityProfile() {
        if (UserSession.userId() == null) {
            val content = "${businessType ?: BusinessType.velravia.name}"
            showLoginPopup("10", content) {
                if (UserSession.userId() != otherUserId) otherUserId?.let { authorId ->
                    ProfileActivity.start(
                        this,
                        authorId
                    )
                }
            }
        } else {
            if (UserSession.userId() != otherUserId) otherUserId?.let {
                ProfileActivity.start(
                    this,
                    it
                )
            }
        }
        val texture = if (isBlock) "block" else "normal"
        eventTDClick(
            "profilephoto",
            businessType ?: BusinessType.velravia.name,
            texture,
            momentId ?: ""
        )
    }

    /**
     * Acts only when the work's author id equals the current user id. It asks for the user-created
     * uuid and then looks up the local relation by productId on the IO dispatcher. The loading
     * dialog is dismissed by unZipFile, or right away when productId is null.
     */
    fun unZipData() {
        if (otherUserId == UserSession.userId()) {
            productId?.let { viewModelWorkDetails.parsePixelFile(it) }
            dialogLoading.show()
            lifecycleScope.launch(Dispatchers.IO) {
                productId?.let { productId ->
                    val beanPixelRelationDBM =
                        DBUserManager.getInstance().daoPixel().queryPixelRelationById(productId)
                    unZipFile(beanPixelRelationDBM)
                } ?: withContext(Dispatchers.Main) {
                    dialogLoading.dismiss()
                }
            }
        }
    }

    /**
     * Must run off the main thread, as unZipData calls it. It only unzips when the relation's
     * updateResource is 1 and both type and resource exist. Every path that found a relation
     * dismisses the loading dialog.
     */
    suspend fun unZipFile(beanPixelRelationDBM: BeanPixelRelationDBM?) {
        if (beanPixelRelationDBM == null) {
            withContext(Dispatchers.Main) { dialogLoading.dismiss() }
        } else {
            DebugLog.logDebug("Pixel", "WorkDetail unZipFile updateResource = ${beanPixelRelationDBM.updateResource}")
            if (beanPixelRelationDBM.updateResource == 1) {
                val uuid = beanPixelRelationDBM.uuid
                val type = beanPixelRelationDBM.type
                val resource = beanPixelRelationDBM.resource
                if (type != null && resource != null) {
                    // uuid goes in both id positions, and CheckImageExistsRunner.invoke is the
                    // completion handler.
                    viewModelSync.unzipFile(
                        resource,
                        type,
                        uuid,
                        uuid,
                        CheckImageExistsRunner(
                            type,
                            uuid,
                            beanPixelRelationDBM
                        )::invoke
                    )
                }
            }
            withContext(Dispatchers.Main) {
                dialogLoading.dismiss()
            }
        }
        DebugLog.logDebug("Pixel", "refresh Pixel Info")
    }

    /**
     * Asks for confirmation first.
     */
    fun workDetailsReportWork() {
        PublicTwoButtonDialog(
            this,
            getString(R.string.dialog_report_work_title),
            operateButton = getString(R.string.public_confirm),
            showTips = false,
            eventListener = object : IDialogClickEventListener {
                override fun onCancelClick() {
                }

                // onConfirmClick performs the report and shows the toast right away without
                // waiting for the result; onCancelClick does nothing.
                override fun onConfirmClick() {
                    // The report is sent only with a momentId, but the toast appears either way
                    // without waiting for the answer.
                    momentId?.let { viewModelWorkDetails.reportWork(it) }
                    getString(R.string.dialog_report_work_toast).showToast(true)
                }
            }
        ).show()
    }

    /**
     * On confirm, the cancel-release request is started and the screen finishes right away,
     * without waiting for the result.
     */
    fun workUnRelease() {
        PublicTwoButtonDialog(
            this,
            getString(R.string.dialog_cancel_release_title),
            getString(R.string.dialog_cancel_release_content),
            operateButton = getString(R.string.public_confirm),
            eventListener = object : IDialogClickEventListener {
                override fun onCancelClick() {
                }

                override fun onConfirmClick() {
                    dialogLoading.show()
                    momentId?.let { viewModelPixelPreview.queryUserCancelRelease(it, workId) }
                    finish()
                }
            }
        ).show()
    }

    /**
     * The fragment is created only once uuid or queryUUID is known; without either, showing does
     * nothing. Later shows refresh the existing fragment before showing it.
     */
    fun controlPreviewFragment(isShow: Boolean) {
        if (isShow) {
            if (mPreviewFragment == null) {
                (uuid ?: queryUUID)?.let { mUUID ->
                    mPreviewFragment =
                        PreviewFragment.newInstance(
                            mUUID,
                            businessType = businessType ?: BusinessType.velravia.name,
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

    /**
     * The work image shown on this screen: the side image of the two-pane layout, else the one
     * in the comment list header.
     */
    fun currentWorkDetailsImageView(): ImageView? =
        mWorkDetailLayout.getDetailsImage() ?: headerViewDetailImage

    /**
     * Falls back to velravia when the work gave no business type.
     */
    fun resolvedBusinessType(): String = businessType ?: BusinessType.velravia.name

    /**
     * An empty string stands in for a missing id.
     */
    fun resolvedMomentId(): String = momentId ?: ""

    /**
     * Uses the same "10" gate code as the showLoginPopup calls in this class.
     */
    fun executeAfterWorkDetailsLogin(action: () -> Unit, businessType: String = resolvedBusinessType()) {
        executeWithLoginGate("10", businessType, action)
    }

    /**
     * The author's edit page gets the work's local relation, built from the detail when this
     * device has none.
     */
    fun openEditReleasePage() {
        // Needs the fetched detail, so it does nothing in the extras path. It also needs the
        // moment id and PixelSpfConfig.getUserId2(). A null relation from LoadPixelRelationTask
        // cancels the open.
        val info = mMomentInfo ?: return
        val momentId = momentId ?: return
        val userId = PixelSpfConfig.getUserId2() ?: return
        lifecycleScope.launch {
            val relation = LoadPixelRelationTask(
                this@WorkDetailsActivity, info, userId, resolvedBusinessType(), momentId
            ).invoke() ?: return@launch
            // The relation and topicList go to the edit page as JSON strings.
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

    /**
     * Looks up this user's stored relation for the moment on the IO dispatcher. If there is none,
     * it builds one in memory from the detail, with id = productId, hallProductId = the moment id
     * and jimuMode = texture.
     */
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
     * Does nothing until uuid or queryUUID is known; uuid wins when both are set.
     */
    fun openDrawPreview() {
        val drawUuid = uuid ?: queryUUID ?: return
        ActivityDrawPreview.launch(this, drawUuid, false)
    }

    /**
     * Each open starts clean: no images, empty text, and a hint that says either comment or reply
     * to replyName. The send button is then disabled until something is typed or picked.
     */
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

    /**
     * Text and images are left as they are; the next showCommentInputBar resets them.
     */
    private fun hideCommentInputBar() {
        mBinding.clWorkDetailsInputContainer.isVisible = false
        mInputContext = null
    }

    /**
     * Confirm starts the login flow; PhoneLoginCallback receives inputContext. Cancel does
     * nothing.
     */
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

    /**
     * At the limit a toast names the maximum and the picker does not open.
     */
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
        // The add tile goes last, so the list reads images first, then add.
        val dataList = mInputImages.map { BeanDialogInputImageItem(it) }.toMutableList()
        if (mInputImages.size < InputBoxDialog.MAX_IMAGE_COUNT) {
            dataList.add(BeanDialogInputImageItem(isAddItem = true))
        }
        mInputImageAdapter.submitList(dataList)
        // The strip stays hidden while only the add tile would show.
        mBinding.rvWorkDetailsInputImgList.isVisible = mInputImages.isNotEmpty()
        updateSendButton()
    }

    /**
     * Send is enabled only while the trimmed text is non-empty or an image is attached, as in
     * InputBoxDialog.
     */
    private fun updateSendButton() {
        // Whitespace alone does not count as text.
        val hasText = !mBinding.etWorkDetailsInputContent.text?.toString()?.trim().isNullOrEmpty()
        val enabled = hasText || mInputImages.isNotEmpty()
        mBinding.tvWorkDetailsInputSendAction.isEnabled = enabled
        mBinding.tvWorkDetailsInputSendAction.alpha = if (enabled) 1f else InputBoxDialog.DISABLED_ALPHA
    }

    /**
     * The context, text and images are read before hideCommentInputBar clears mInputContext. A
     * top-level comment goes to publishComment; anything else is sent as a reply with the root,
     * parent and position saved when the bar opened.
     */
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

    /**
     * Called for setup. The header and list views must already exist for the data path to fill
     * them.
     */
    override fun initData() {
        // Only the old start/createIntent send the details as extras; the newer entry points send
        // the ids alone, so their details are fetched as for source 1.
        queryWorkDetailsData(if (intent.hasExtra(HEADER)) source else 1)
        // These read productId, otherUserId and uuid as they stand right after
        // queryWorkDetailsData. The fetched path sets them only when its LiveData delivers.
        unZipData()
        repaintWork()
        // Without a uuid from the extras, the author's local uuid is requested, and queryUUID is
        // filled when a non-null value arrives.
        if (uuid == null) {
            viewModelWorkDetails.userCreateUUID.observe(this) {
                if (it != null) queryUUID = it
            }
            productId?.let { viewModelWorkDetails.parsePixelFile(it) }
        }
        setMainCommentList()
        // The attention button is redrawn whenever its state changes, whether from
        // queryAttentionState or from a follow result below.
        viewModelAttention.liveDataAttentionState.observe(this) {
            mWorkDetailLayout.getAttentionView()?.bindFollowStatus(it)
        }
        viewModelFollow.liveDataFollowAction.observe(this) {
            // Follow results are shared with other screens, so only those tagged with this
            // screen's source are handled.
            if (it.source != RelationshipFollowViewModel.SOURCE_WORK_DETAILS) return@observe
            if (it.success) {
                // A successful follow or unfollow writes its status back into the attention state.
                viewModelAttention.liveDataAttentionState.value = it.followStatus
            } else if (!it.message.isNullOrBlank()) {
                it.message.showToast(true)
            }
        }
    }

    /**
     * Attaches the chosen layout, wires the clicks, and then builds the comment list, which needs
     * the attached layout.
     */
    override fun initView() {
        mBinding.fmWorkDetailsContentLayout.addView(mWorkDetailLayout.getOrCreateRootView(this))
        // The back image sits 10dp below the status bar inset, 20dp from the side.
        mWorkDetailLayout.getBackImage()?.setMargins(
            dpToPxInt(20f),
            SystemBarInsets.top + dpToPxInt(10f)
        )
        // Routes system back through onBack, so the caller gets the like and want-copy result
        // there too.
        addActivityBackCallback(true) {
            onBack()
        }
        mWorkDetailLayout.getBackImage()?.setOnClickListener(this)
        mWorkDetailLayout.getAvatarImage()?.setOnClickListener(this)
        mWorkDetailLayout.getUsernameText()?.setOnClickListener(this)
        mWorkDetailLayout.getMoreImage()?.setOnClickListener(this)
        mWorkDetailLayout.getLikeLayout()?.setOnClickListener(this)
        mWorkDetailLayout.getCollectLayout()?.setOnClickListener(this)
        mWorkDetailLayout.getAttentionView()?.setOnClickListener(this)
        mWorkDetailLayout.getDrawingLayout()?.setOnClickListener(this)
        mWorkDetailLayout.getCommentsEditView()?.setOnClickListener(this)
        mBinding.tvWorkDetailsInputSendAction.setOnClickListener(this)
        // The window is edge to edge and does not shrink for the keyboard: the input bar is raised
        // by the keyboard's height above the system bars (those are the root's bottom padding).
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.clWorkDetailsInputContainer) { v, insets ->
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Example: a keyboard inset of 900px with a 48px system bar gives an 852px margin.
                // With the keyboard closed, 0 - 48 is raised to 0.
                bottomMargin = (insets.getInsets(WindowInsetsCompat.Type.ime()).bottom -
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom).coerceAtLeast(0)
            }
            insets
        }
        mBinding.ivWorkDetailsInputAddImg.setOnClickListener(this)
        mBinding.rvWorkDetailsInputImgList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvWorkDetailsInputImgList.adapter = mInputImageAdapter
        // Only onTextChanged is used, to keep the send button in step with the text.
        mBinding.etWorkDetailsInputContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSendButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // The bar starts hidden and opens only through showCommentInputBar.
        mBinding.clWorkDetailsInputContainer.isVisible = false
        mBinding.tvEmpty.isVisible = false
        initRecyclerView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The menu builds a fresh dialog on every tap.
            R.id.ivWorkDetailsMore -> {
                // Ownership is re-evaluated on each show, because login can change after the
                // work was loaded.
                workDetailsDialog.show(supportFragmentManager, "DialogWorkDetailsSettings")
            }

            // The repaint event records the state before the tap. Logged-out users get the login
            // popup, and after login unZipData runs, not the toggle.
            R.id.llWorkDrawing -> {
                eventTDClick(
                    "repaint",
                    businessType ?: BusinessType.velravia.name,
                    if (isBlock) "block" else "normal",
                    momentId ?: "",
                    repaintType = if (wantCopy) "0" else "1"
                )
                if (UserSession.userId() == null) {
                    val content = "${businessType ?: BusinessType.velravia.name}"
                    showLoginPopup("10", content) { unZipData() }
                } else {
                    loginCopyListener()
                }
            }

            // The like event records the state before the tap. The toggle itself needs a logged-in
            // user.
            R.id.llWorkLike -> {
                eventTDClick(
                    "like",
                    businessType ?: BusinessType.velravia.name,
                    if (isBlock) "block" else "normal",
                    momentId ?: "",
                    if (hasLike) "0" else "1"
                )
                if (UserSession.userId() == null) {
                    val content = "${businessType ?: BusinessType.velravia.name}"
                    showLoginPopup("10", content) { unZipData() }
                } else {
                    loginLikedListener()
                }
            }

            // Collect goes through the login gate; loginCollectListener needs the fetched detail.
            R.id.llWorkCollect -> executeAfterWorkDetailsLogin({ loginCollectListener() })

            // Needs a known author. Whether to follow or unfollow is decided from the state at tap
            // time, before the login gate runs.
            R.id.tvWorkDetailsAttention -> {
                val userId = otherUserId ?: return
                val following = viewModelAttention.liveDataAttentionState.value?.isFollowing() == true
                executeAfterWorkDetailsLogin({
                    if (following) {
                        viewModelFollow.cancelFollow(userId, RelationshipFollowViewModel.SOURCE_WORK_DETAILS)
                    } else {
                        viewModelFollow.follow(userId, RelationshipFollowViewModel.SOURCE_WORK_DETAILS)
                    }
                })
            }

            R.id.ivWorkDetailsBack -> {
                onBack()
            }

            // Only shows an explanation dialog about copying; no setting changes here.
            R.id.tvWorkDetailsCopyable -> {
                val message = getString(R.string.dialog_open_copy_title)
                val content = getString(R.string.dialog_open_copy_content)
                val tips = getString(R.string.dialog_open_copy_tips)
                PublicOneButtonDialog(
                    this, message, content, tips, showContent = true, canceledOnTouchOutside = true
                ).show()
            }

            R.id.ivWorkDetailsAvatar, R.id.tvWorkDetailsUsername -> {
                startActivityProfile()
            }

            // Opens the top-level comment bar for a logged-in user with a momentId. The reply
            // event is sent on every tap.
            R.id.tvWorkDetailsCommentsEdit -> {
                if (UserSession.userId() == null) {
                    val content = "${businessType ?: BusinessType.velravia.name}"
                    showLoginPopup("10", content) { unZipData() }
                } else {
                    // Type 1 with parent position 0 is how a top-level comment is opened here.
                    if (momentId != null) gateCommentInput(CommentInputContext(1, momentId!!, parentPosition = 0))
                }
                lifecycleScope.launch {
                    val mobile = withContext(Dispatchers.IO) {
                        PixelSpfConfig.boundPhone
                    }
                    eventTDClick(
                        "reply",
                        businessType ?: BusinessType.velravia.name,
                        if (isBlock) "block" else "normal",
                        momentId ?: "",
                        bindNum =
                        if (mobile == null) "0" else "1"
                    )
                }
            }

            R.id.tvWorkDetailsInputSendAction -> sendComment()

            R.id.ivWorkDetailsInputAddImg -> pickCommentImage()
        }
    }

    /**
     * Supplies the binding that BaseActivity exposes as mBinding.
     */
    override fun initViewBinding() = ActivityWorkDetailsBinding.inflate(layoutInflater)

    /**
     * Intent extra keys for both entry styles. HAS_LIKE and WANT_COPY also key the result that
     * onBack returns.
     */
    companion object {

        const val BUSINESS_TYPE = "businessType"
        const val COMMENT_ID = "commentId"
        const val CONTENT = "content"
        const val COPY_ABLE = "copyable"
        const val DOWN_LOAD_ABLE = "downloadable"
        const val HAS_LIKE = "hasLike"
        const val HEADER = "header"
        const val ID = "id"
        const val IS_BLOCK = "isBlock"
        const val LIKE_COUNT = "likeCount"
        const val MOMENT_ID = "momentId"
        const val OTHER_USERID = "otherUserId"
        const val PRODUCT_ID = "productId"
        // The stored key is "wantCopyCount". Both the writer and the reader use this constant, so
        // they stay in step.
        const val REQUEST_COPY_COUNT = "wantCopyCount"
        const val RESOURCE = "resource"
        const val ROOT_COMMENT_ID = "rootCommentId"
        const val SOURCE = "source" // 从哪个地方打开了详细页面 1---通知进入 2---常规方式
        const val TITLE = "title"
        const val USER_NAME = "username"
        const val UUID = "uuid"
        const val WANT_COPY = "wantCopy"
        const val WORK_IMAGE = "workImage"

        // Same mapping that the tracking calls in this class write inline.
        fun describeMode(isBlock: Boolean): String = if (isBlock) "block" else "normal"

        /**
         * The newer callers' entry points: only the ids go in the intent, and the details are
         * fetched (see initData). uuid is the author's local work, when the caller has it.
         */
        @JvmStatic
        fun createIntent(context: Context, momentId: String, source: Int, uuid: String? = null): Intent {
            // Sends no HEADER extra, so initData fetches the details as for source 1, while source
            // is still stored for the scroll logic.
            return Intent(context, WorkDetailsActivity::class.java)
                .putExtra(MOMENT_ID, momentId)
                .putExtra(SOURCE, source)
                .putExtra(UUID, uuid)
        }

        // Same intent as createIntent without a uuid.
        @JvmStatic
        fun newIntent(context: Context, momentId: String, source: Int): Intent =
            createIntent(context, momentId, source)

        // Starts the activity from the given context with the id-only intent.
        @JvmStatic
        fun openWorkDetails(context: Context, momentId: String, source: Int) {
            context.startActivity(createIntent(context, momentId, source))
        }

        // Legacy intent with every detail as an extra. Because HEADER is always put, initData uses
        // the given source, and 2 reads these extras.
        @JvmStatic
        fun createIntent(
            otherUserId: String?,
            context: Context,
            header: String?,
            username: String?,
            workImage: String?,
            title: String?,
            content: String?,
            businessType: String?,
            likeCount: Int?,
            requestCopyCount: Int = 0,
            wantCopy: Boolean = false,
            momentId: String?,
            productId: String?,
            hasLike: Boolean = false,
            copyAble: Boolean,
            doneLoadAble: Boolean,
            uuid: String? = "",
            isBlock: Boolean,
            resource: String?,
            workId: String?,
            source: Int
        ): Intent {
            // A null header still counts, since hasExtra checks only that the key is present.
            return Intent(context, WorkDetailsActivity::class.java)
                .putExtra(OTHER_USERID, otherUserId)
                .putExtra(HEADER, header)
                .putExtra(USER_NAME, username)
                .putExtra(WORK_IMAGE, workImage)
                .putExtra(TITLE, title)
                .putExtra(CONTENT, content)
                .putExtra(BUSINESS_TYPE, businessType)
                .putExtra(LIKE_COUNT, likeCount)
                .putExtra(REQUEST_COPY_COUNT, requestCopyCount)
                .putExtra(WANT_COPY, wantCopy)
                .putExtra(MOMENT_ID, momentId)
                .putExtra(PRODUCT_ID, productId)
                .putExtra(HAS_LIKE, hasLike)
                .putExtra(COPY_ABLE, copyAble)
                .putExtra(DOWN_LOAD_ABLE, doneLoadAble)
                .putExtra(UUID, uuid)
                .putExtra(IS_BLOCK, isBlock)
                .putExtra(RESOURCE, resource)
                .putExtra(ID, workId)
                .putExtra(SOURCE, source)
        }

        // Opens the screen on one comment: rootCommentId is the main comment, and commentId is the
        // same id or one of its replies. The scroll only happens when source is 1.
        fun startWithComment(
            context: Context,
            momentId: String,
            source: Int,
            rootCommentId: String,
            commentId: String
        ) {
            val intent = Intent(context, WorkDetailsActivity::class.java)
                .putExtra(MOMENT_ID, momentId)
                .putExtra(SOURCE, source)
                .putExtra(ROOT_COMMENT_ID, rootCommentId)
                .putExtra(COMMENT_ID, commentId)
            context.startActivity(intent)
        }

        // Builds the same extras as the legacy createIntent, starts the activity, and then sends a
        // show event for the opened work.
        @JvmStatic
        fun start(
            otherUserId: String?,
            context: Context,
            header: String?,
            username: String?,
            workImage: String?,
            title: String?,
            content: String?,
            businessType: String?,
            likeCount: Int?,
            requestCopyCount: Int = 0,
            wantCopy: Boolean = false,
            momentId: String?,
            productId: String?,
            hasLike: Boolean = false,
            copyAble: Boolean,
            doneLoadAble: Boolean,
            uuid: String? = "",
            isBlock: Boolean,
            resource: String?,
            workId: String?,
            source: Int
        ) {
            val intent = Intent(context, WorkDetailsActivity::class.java)
                .putExtra(OTHER_USERID, otherUserId)
                .putExtra(HEADER, header)
                .putExtra(USER_NAME, username)
                .putExtra(WORK_IMAGE, workImage)
                .putExtra(TITLE, title)
                .putExtra(CONTENT, content)
                .putExtra(BUSINESS_TYPE, businessType)
                .putExtra(LIKE_COUNT, likeCount)
                .putExtra(REQUEST_COPY_COUNT, requestCopyCount)
                .putExtra(WANT_COPY, wantCopy)
                .putExtra(MOMENT_ID, momentId)
                .putExtra(PRODUCT_ID, productId)
                .putExtra(HAS_LIKE, hasLike)
                .putExtra(COPY_ABLE, copyAble)
                .putExtra(DOWN_LOAD_ABLE, doneLoadAble)
                .putExtra(UUID, uuid)
                .putExtra(IS_BLOCK, isBlock)
                .putExtra(RESOURCE, resource)
                .putExtra(ID, workId)
                .putExtra(SOURCE, source)
            // The show event goes out after startActivity returns.
            context.startActivity(intent)
            // Any business type other than velravia is logged as mixedbead, and texture_type is sent
            // only for velravia.
            if (businessType == BusinessType.velravia.name) {
                // repaintable is "1" when the caller marked the work copyable.
                EventTracker.trackShowWithPage(
                    "details",
                    "content",
                    "other",
                    "islogin", if (UserSession.userId() == null) 0 else 1,
                    "business_type", (BusinessType.velravia.name),
                    "texture_type", if (isBlock) "block" else "normal",
                    "moment_id", (momentId ?: ""),
                    "repaintable", if (copyAble) "1" else "0"
                )
            } else {
                EventTracker.trackShowWithPage(
                    "details",
                    "content",
                    "other",
                    "islogin", if (UserSession.userId() == null) 0 else 1,
                    "business_type", (BusinessType.mixedbead.name),
                    "moment_id", (momentId ?: ""),
                    "repaintable", if (copyAble) "1" else "0"
                )
            }
        }
    }
}
