/*
 * Shows the interaction message list from the activity-scoped Message2ViewModel with
 * pull-to-refresh and load-more, plus an inline comment input bar for replying to an interaction.
 * A reply tap goes through a login gate, then a bound-phone check or a bind dialog, and ends in
 * showCommentInputBar, which stores a CommentInputContext, switches the window to
 * SOFT_INPUT_ADJUST_NOTHING and raises the keyboard. A global layout listener reads the IME insets
 * on each layout pass and sets the input container's bottom margin so it sits above the keyboard.
 * When the keyboard goes away it closes the bar, except while the image picker is open or just
 * returned. Sending calls WorkDetailsCommentViewModel, and its addSubCommentData emission reloads
 * the list.
 */
package com.obtetro.velravia.marker.android.ui.message2.fragment

import android.animation.ValueAnimator
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.module.tools.model_base.tools.setVisibleNullable
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IDialogClickEventListener
import com.obtetro.velravia.marker.android.appInterface.ILoginPhoneListener
import com.obtetro.velravia.marker.android.base.AbsListFragment
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.bean.message2.Message2InteractionMessageItem
import com.obtetro.velravia.marker.android.bean.message2.Message2InteractionType
import com.obtetro.velravia.marker.android.databinding.FragmentMessage2ListBinding
import com.obtetro.velravia.marker.android.dialog.BeanDialogInputImageItem
import com.obtetro.velravia.marker.android.dialog.DialogInputImageAdapter
import com.obtetro.velravia.marker.android.dialog.PublicTwoButtonDialog
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.ui.message2.adapter.Message2InteractionAdapter
import com.obtetro.velravia.marker.android.ui.message2.vm.Message2ViewModel
import com.obtetro.velravia.marker.android.ui.profile.activity.ProfileActivity
import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity
import com.obtetro.velravia.marker.android.ui.workdetails.vm.WorkDetailsCommentViewModel
import com.obtetro.velravia.marker.android.view.RetryView
import app.pixel.PixelSpfConfig
import login.LoginHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Message2InteractionFragment : AbsListFragment<FragmentMessage2ListBinding>() {

    companion object {
        /**
         * Milliseconds to wait after the image picker returns before asking for the keyboard
         * again, giving the restored focus time to settle.
         */
        private const val COMMENT_INPUT_KEYBOARD_RESTORE_DELAY = 120L
        private const val COMMENT_INPUT_CONTAINER_FLY_UP_DURATION = 220L
        /**
         * Send-button alpha values; updateCommentSendButtonState picks one from whether there is
         * text or at least one image.
         */
        private const val DISABLE_ALPHA = 0.3f
        private const val ENABLE_ALPHA = 1.0f
        /**
         * Source value handed to executeWithLoginGate for the reply flow.
         */
        private const val LOGIN_SOURCE_MESSAGE2_REPLY = "10"
        /**
         * Upper bound on attached images, enforced in openCommentImagePicker,
         * appendCommentImageUriList and refreshCommentInsertImageList.
         */
        private const val MAX_COMMENT_IMAGE_COUNT = 9
        /**
         * Code compared in onPhoneLogin; only this value marks the phone as bound and opens the
         * input bar.
         */
        private const val PHONE_BIND_RESULT_SUCCESS = 0
        private const val PHONE_TYPE_BIND_PHONE = 1

        fun newInstance() = Message2InteractionFragment()
    }

    /**
     * Snapshot of what the open input bar will send. commentInputType 1 publishes a comment on
     * momentId; any other value sends a reply, which needs both rootCommentId and parentCommentId.
     * This fragment always builds replies with type 2 and parentPosition 0.
     */
    data class CommentInputContext(
        val commentInputType: Int,
        val momentId: String,
        val replyName: String,
        val rootCommentId: String,
        val parentCommentId: String,
        val replyToUserId: String,
        val parentPosition: Int
    )

    /**
     * Taken from the host activity's ViewModelProvider, so other code that asks that activity's
     * provider for Message2ViewModel gets this same instance.
     */
    private val mMessage2ViewModel: Message2ViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(Message2ViewModel::class.java)
    }

    /**
     * Fragment-scoped; it does the actual publish and reply calls, and its LiveData drives the
     * loading dialog and the list refresh.
     */
    private val mWorkDetailsCommentViewModel: WorkDetailsCommentViewModel by viewModels()

    /**
     * Callbacks in constructor order: item tap, avatar tap, like toggle by interaction id, and
     * reply tap.
     */
    private val mMessage2InteractionAdapter by lazy {
        Message2InteractionAdapter(
            { onInteractionItemClick(it) },
            { onInteractionAvatarClick(it) },
            { mMessage2ViewModel.toggleInteractionCommentLike(it.id) },
            { onReplyClick(it) }
        )
    }
    /**
     * The single owner of the attached image URIs; the image strip only ever gets freshly built
     * copies from refreshCommentInsertImageList.
     */
    private val mSelectedCommentImageUriList = mutableListOf<Uri>()
    /**
     * The first callback comes from the add tile and opens the picker; the second removes the
     * tapped image's URI.
     */
    private val mCommentInputImageAdapter by lazy {
        DialogInputImageAdapter(
            {
                openCommentImagePicker()
            },
            { uri ->
                deleteSelectedCommentImage(uri)
            }
        )
    }

    /**
     * Null whenever the bar is hidden; sendCommentInput does nothing while it is null.
     */
    private var mCurrentCommentInputContext: CommentInputContext? = null
    private var mCommentInputContainerMarginAnimator: ValueAnimator? = null
    /**
     * Keyboard state seen on the previous layout pass. A change from true to false is what closes
     * the bar in updateCommentInputBarByKeyboard.
     */
    private var mIsCommentKeyboardVisible = false
    /**
     * Keyboard height last applied as the container's bottom margin; 0 means no margin is applied.
     */
    private var mLastCommentKeyboardHeight = 0
    /**
     * Makes the fly-up animation play only on the first keyboard-visible pass after each show.
     * Later height changes are applied directly.
     */
    private var mHasPlayedCommentInputContainerEnterAnim = false
    /**
     * True while the system picker is open, so the keyboard hiding for the picker does not close
     * the bar.
     */
    private var mIsPickingCommentImage = false
    /**
     * Set when the picker returns, to let one keyboard-hidden pass through without closing the
     * bar. It is cleared as soon as the keyboard is seen visible.
     */
    private var mSkipKeyboardHideAfterImagePickerResult = false
    /**
     * Keeps the soft-input-mode switch paired: ADJUST_NOTHING is applied once per show and
     * ADJUST_PAN is restored once.
     */
    private var mHasCommentInputSoftModeOverride = false
    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. uriList may be empty, for example when the picker is
     * cancelled. The skip flag is set before the keyboard restore so the next hidden-keyboard pass
     * keeps the bar open.
     */
    private val mCommentImagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uriList ->
            appendCommentImageUriList(uriList)
            mSkipKeyboardHideAfterImagePickerResult = true
            mIsPickingCommentImage = false
            restoreCommentKeyboardAfterImagePicker()
        }
    /**
     * Fires on every layout pass of the root view; updateCommentInputBarByKeyboard returns at once
     * unless the bar is showing.
     */
    private val mCommentInputLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener { updateCommentInputBarByKeyboard() }
    /**
     * Only onTextChanged is used, so the send button updates on each keystroke.
     */
    private val mCommentInputWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateCommentSendButtonState()
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMessage2ListBinding {
        return FragmentMessage2ListBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // A null list is treated as empty. The load-more state here uses the base class's
        // mHasMore, and the hasMore observer below applies the latest LiveData value.
        mMessage2ViewModel.liveDataInteractionList.observe(viewLifecycleOwner) { list ->
            val interactionList = (list ?: arrayListOf()).toMutableList()
            mMessage2InteractionAdapter.submitList(interactionList)
            updateListEmptyState(
                mBinding.rvMessage2List,
                mBinding.flMessage2Retry,
                interactionList.isEmpty()
            )
            finishRefreshOrLoadMore(mBinding.srlMessage2ListRefresh)
            updateLoadMoreState(
                mBinding.srlMessage2ListRefresh,
                mHasMore,
                interactionList.isNotEmpty()
            )
        }

        // A null value counts as no more pages.
        mMessage2ViewModel.liveDataInteractionHasMore.observe(viewLifecycleOwner) { hasMore ->
            updateLoadMoreState(
                mBinding.srlMessage2ListRefresh,
                hasMore == true,
                mMessage2InteractionAdapter.items.isNotEmpty()
            )
        }

        // Shows the host's loading dialog while a submit with images is in progress; nothing
        // happens if the host is not a BaseActivity.
        mWorkDetailsCommentViewModel.commentSubmittingWithImage.observe(viewLifecycleOwner) {
            val baseActivity = activity as? BaseActivity<*> ?: return@observe
            if (it == true) {
                baseActivity.dialogLoading?.show()
            } else {
                baseActivity.dialogLoading?.dismiss()
            }
        }
        // Any emission reloads the whole interaction list from the first page rather than patching
        // one item.
        mWorkDetailsCommentViewModel.addSubCommentData.observe(viewLifecycleOwner) {
            mMessage2ViewModel.refreshInteractionList()
        }

        // Triggers the onRefresh callback bound in initView, which runs refreshData for the first
        // page.
        mBinding.srlMessage2ListRefresh.autoRefresh()
    }

    override fun initView() {
        mBinding.rvMessage2List.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        bindListAdapter(mBinding.rvMessage2List, mMessage2InteractionAdapter)
        initRetryView(
            mBinding.flMessage2Retry,
            getString(R.string.message2_interaction_empty),
            R.mipmap.empty_template,
            RetryView.RetryType.Empty
        )
        bindRefreshAndLoadMore(
            refreshLayout = mBinding.srlMessage2ListRefresh,
            onRefresh = { refreshData() },
            onLoadMore = { loadMoreData() }
        )
        // Horizontal strip of attached images plus the add tile, fed by mCommentInputImageAdapter.
        mBinding.rvMessage2InputImgList.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        mBinding.rvMessage2InputImgList.adapter = mCommentInputImageAdapter
        mBinding.ivMessage2InputAddImg.setOnClickListener(this)
        mBinding.tvMessage2InputSendAction.setOnClickListener(this)

        // Tapping the dimmed action bar outside the panel closes the bar.
        mBinding.flMessage2InputActionBar.setOnClickListener {
            hideCommentInputBar()
        }
        // The empty listener consumes taps inside the panel, so they do not reach the action bar's
        // close listener.
        mBinding.clMessage2InputContainer.setOnClickListener {
            // 点击输入面板本身不收起。
        }
        mBinding.etMessage2InputContent.addTextChangedListener(mCommentInputWatcher)
        // The keyboard's send key behaves like the send button; other editor actions are left to
        // the default handling.
        mBinding.etMessage2InputContent.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendCommentInput()
                true
            } else {
                false
            }
        }
        // Removed again in onDestroyView.
        mBinding.root.viewTreeObserver.addOnGlobalLayoutListener(mCommentInputLayoutListener)
        // Sets the initial disabled look while the field is empty and no image is attached.
        updateCommentSendButtonState()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivMessage2InputAddImg -> openCommentImagePicker()
            R.id.tvMessage2InputSendAction -> sendCommentInput()
        }
    }

    override fun onDestroyView() {
        // Stops the margin animation so its update listener no longer touches the binding, then
        // puts the window's soft input mode back.
        mCommentInputContainerMarginAnimator?.cancel()
        clearCommentInputSoftInputMode()
        mBinding.etMessage2InputContent.removeTextChangedListener(mCommentInputWatcher)
        // Removing a listener from an observer that is no longer alive throws, hence the isAlive
        // check.
        if (mBinding.root.viewTreeObserver.isAlive) {
            mBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(mCommentInputLayoutListener)
        }
        super.onDestroyView()
    }

    private fun refreshData() {
        refreshList(
            refreshLayout = mBinding.srlMessage2ListRefresh,
            request = { mMessage2ViewModel.refreshInteractionList() }
        )
    }

    private fun loadMoreData() {
        loadMoreList { mMessage2ViewModel.loadMoreInteractionList() }
    }

    private fun onReplyClick(item: Message2InteractionMessageItem) {
        // Returns without effect if the host is not a BaseActivity or the interaction has no
        // moment id.
        val baseActivity = activity as? BaseActivity<*> ?: return
        val targetMomentId = item.sourceMessage.momentId.orEmpty()
        if (targetMomentId.isEmpty()) {
            return
        }

        // Root falls back to the comment's own id, while parent prefers the comment id over
        // parentCommentId. Example: rootCommentId "" and commentId "c5" give root "c5" and parent
        // "c5"; rootCommentId "r1" and commentId "c5" give root "r1" and parent "c5".
        var rootId = item.sourceMessage.rootCommentId.orEmpty()
        if (rootId.isBlank()) {
            rootId = item.sourceMessage.commentId.orEmpty()
        }
        var parentId = item.sourceMessage.commentId.orEmpty()
        if (parentId.isBlank()) {
            parentId = item.sourceMessage.parentCommentId.orEmpty()
        }
        // Both fallbacks can still end up empty; then the reply cannot be addressed and nothing
        // opens.
        if (rootId.isEmpty() || parentId.isEmpty()) {
            return
        }

        // The reply is addressed to the user who triggered the interaction, under that user's
        // name.
        executeAfterMessage2InteractionLogin(baseActivity) {
            showCommentInputBarWithPhoneCheck(
                commentInputType = 2,
                momentId = targetMomentId,
                replyName = item.triggerUser.name,
                rootCommentId = rootId,
                parentCommentId = parentId,
                replyToUserId = item.triggerUser.id,
                parentPosition = 0
            )
        }
    }

    private fun sendCommentInput() {
        val context = mCurrentCommentInputContext ?: return
        // Whitespace-only text counts as empty, but an image-only comment is still sent.
        val content = mBinding.etMessage2InputContent.text?.toString().orEmpty().trim()
        if (content.isEmpty() && mSelectedCommentImageUriList.isEmpty()) {
            return
        }

        // toList passes a copy, because hideCommentInputBar below clears
        // mSelectedCommentImageUriList straight after the call.
        if (context.commentInputType == 1) {
            mWorkDetailsCommentViewModel.publishComment(
                context.momentId,
                content,
                mSelectedCommentImageUriList.toList()
            )
        } else {
            // The ids are checked again here; a reply context without them is not sent and the bar
            // stays open.
            if (context.rootCommentId.isBlank() || context.parentCommentId.isBlank()) {
                return
            }
            mWorkDetailsCommentViewModel.replyComment(
                context.rootCommentId,
                context.parentCommentId,
                context.momentId,
                content,
                mSelectedCommentImageUriList.toList(),
                context.parentPosition,
                context.replyToUserId,
                context.replyName
            )
        }
        // The bar closes right after the request is handed off. The outcome arrives later through
        // the view model's LiveData.
        hideCommentInputBar()
    }

    /**
     * The empty-string defaults suit publishing, where reply fields are unused. Opening is posted
     * to the main dispatcher inside lifecycleScope, so it does not run once the lifecycle is
     * destroyed.
     */
    private fun showCommentInputBarWithPhoneCheck(
        commentInputType: Int,
        momentId: String,
        replyName: String = "",
        rootCommentId: String = "",
        parentCommentId: String = "",
        replyToUserId: String = "",
        parentPosition: Int
    ) {
        val inputContext = CommentInputContext(
            commentInputType = commentInputType,
            momentId = momentId,
            replyName = replyName,
            rootCommentId = rootCommentId,
            parentCommentId = parentCommentId,
            replyToUserId = replyToUserId,
            parentPosition = parentPosition
        )
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                if (PixelSpfConfig.hasBoundPhone) {
                    showCommentInputBar(inputContext)
                } else {
                    showBindMobileDialogForCommentInput(inputContext)
                }
            }
        }
    }

    /**
     * onConfirmClick does nothing, and the phone-binding flow is started from onCancelClick. After
     * a successful bind the stored flag and number are updated and the bar opens with the same
     * context; any other result code leaves it closed.
     */
    private fun showBindMobileDialogForCommentInput(inputContext: CommentInputContext) {
        PublicTwoButtonDialog(
            mContext = requireContext(),
            title = getString(R.string.dialog_bind_mobile_title),
            tips = getString(R.string.dialog_bind_mobile_tips),
            operateButton = getString(R.string.dialog_bind_mobile_bind),
            eventListener = object : IDialogClickEventListener {
                override fun onConfirmClick() {
                }

                override fun onCancelClick() {
                    LoginHelper.startPhoneLogin(
                        requireActivity(),
                        PHONE_TYPE_BIND_PHONE,
                        listener = object : ILoginPhoneListener {
                            override fun onPhoneLogin(code: Int, phone: String) {
                                if (code == PHONE_BIND_RESULT_SUCCESS) {
                                    PixelSpfConfig.hasBoundPhone = true
                                    PixelSpfConfig.boundPhone = phone
                                    showCommentInputBar(inputContext)
                                }
                            }
                        }
                    )
                }
            }
        ).show()
    }

    /**
     * The isAdded guard matters because this can be reached from the asynchronous phone-login
     * callback. The soft input mode is switched before the bar becomes visible, and the container
     * is reset before focus and keyboard are requested.
     */
    private fun showCommentInputBar(inputContext: CommentInputContext) {
        if (!isAdded) {
            return
        }
        mCurrentCommentInputContext = inputContext
        mBinding.etMessage2InputContent.hint = if (inputContext.commentInputType == 1) {
            getString(R.string.dialog_input_box_edit_hint)
        } else {
            // A blank reply name is replaced by the fallback sender string in the hint.
            val name = inputContext.replyName.ifBlank { getString(R.string.message_sender_fallback) }
            getString(R.string.dialog_input_box_reply_hint, name)
        }

        // Clears leftovers from a previous session so each open starts with no text and no images.
        mBinding.etMessage2InputContent.text?.clear()
        mSelectedCommentImageUriList.clear()
        refreshCommentInsertImageList()
        updateCommentSendButtonState()
        applyCommentInputSoftInputMode()
        mBinding.flMessage2InputActionBar.isVisible = true
        prepareCommentInputContainerForShow()
        mBinding.etMessage2InputContent.requestFocus()
        showCommentKeyboard()
    }

    /**
     * Posted so it runs after the focus request and layout. isAdded is checked again inside
     * because the fragment may detach before the post runs. Both the insets controller and
     * InputMethodManager are asked to show the IME.
     */
    private fun showCommentKeyboard() {
        if (!isAdded) {
            return
        }
        mBinding.etMessage2InputContent.post {
            if (!isAdded) {
                return@post
            }
            val window = activity?.window ?: return@post
            WindowInsetsControllerCompat(window, mBinding.root).apply {
                show(WindowInsetsCompat.Type.ime())
            }
            val imm = requireContext().getSystemService(InputMethodManager::class.java)
            imm?.showSoftInput(mBinding.etMessage2InputContent, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * The layout listener passes false because by then the keyboard is already gone. Every flag,
     * the margin, the text, the images and the context are reset so the next show starts clean,
     * and the soft input mode is restored last.
     */
    private fun hideCommentInputBar(hideKeyboard: Boolean = true) {
        if (hideKeyboard) {
            hideCommentKeyboard()
        }
        mCommentInputContainerMarginAnimator?.cancel()
        updateCommentInputContainerBottomMargin(0)
        mBinding.clMessage2InputContainer.translationY = 0f
        mBinding.clMessage2InputContainer.alpha = 1f
        mHasPlayedCommentInputContainerEnterAnim = false
        mLastCommentKeyboardHeight = 0
        mIsCommentKeyboardVisible = false
        mIsPickingCommentImage = false
        mSkipKeyboardHideAfterImagePickerResult = false
        mCurrentCommentInputContext = null
        mBinding.etMessage2InputContent.text?.clear()
        mSelectedCommentImageUriList.clear()
        refreshCommentInsertImageList()
        mBinding.etMessage2InputContent.clearFocus()
        mBinding.flMessage2InputActionBar.isVisible = false
        updateCommentSendButtonState()
        clearCommentInputSoftInputMode()
    }

    private fun hideCommentKeyboard() {
        if (!isAdded) {
            return
        }
        val window = activity?.window ?: return
        WindowInsetsControllerCompat(window, mBinding.root).apply {
            hide(WindowInsetsCompat.Type.ime())
        }
        val imm = requireContext().getSystemService(InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(mBinding.etMessage2InputContent.windowToken, 0)
    }

    /**
     * Visibility of the action bar is the one flag used everywhere to decide whether the input bar
     * is open.
     */
    private fun isCommentInputBarShowing(): Boolean {
        return mBinding.flMessage2InputActionBar.isVisible
    }

    /**
     * ADJUST_NOTHING stops the window from resizing or panning for the IME, so the container's
     * bottom margin alone places it above the keyboard.
     */
    private fun applyCommentInputSoftInputMode() {
        if (mHasCommentInputSoftModeOverride) {
            return
        }
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        mHasCommentInputSoftModeOverride = true
    }

    /**
     * Restores SOFT_INPUT_ADJUST_PAN specifically, not whatever mode the window had before the bar
     * opened.
     */
    private fun clearCommentInputSoftInputMode() {
        if (!mHasCommentInputSoftModeOverride) {
            return
        }
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        mHasCommentInputSoftModeOverride = false
    }

    /**
     * Resets the container to the bottom with no margin, offset or fade, so the fly-up animation
     * starts from 0 on the first keyboard pass.
     */
    private fun prepareCommentInputContainerForShow() {
        mCommentInputContainerMarginAnimator?.cancel()
        mLastCommentKeyboardHeight = 0
        mHasPlayedCommentInputContainerEnterAnim = false
        updateCommentInputContainerBottomMargin(0)
        mBinding.clMessage2InputContainer.translationY = 0f
        mBinding.clMessage2InputContainer.alpha = 1f
    }

    /**
     * Returns early when the margin is unchanged. Assigning layoutParams requests a new layout,
     * which would fire the global layout listener again.
     */
    private fun updateCommentInputContainerBottomMargin(bottomMargin: Int) {
        val params = mBinding.clMessage2InputContainer.layoutParams as? FrameLayout.LayoutParams
            ?: return
        if (params.bottomMargin == bottomMargin) {
            return
        }
        params.bottomMargin = bottomMargin
        mBinding.clMessage2InputContainer.layoutParams = params
    }

    /**
     * Animates the bottom margin from its current value to the keyboard height over 220 ms.
     * Example: 0 to 780 moves the panel up by 780 px, with each frame going through
     * updateCommentInputContainerBottomMargin.
     */
    private fun animateCommentInputContainerFlyUp(targetKeyboardHeight: Int) {
        val currentParams =
            mBinding.clMessage2InputContainer.layoutParams as? FrameLayout.LayoutParams ?: return
        val start = currentParams.bottomMargin
        val end = targetKeyboardHeight
        if (start == end) {
            return
        }
        mCommentInputContainerMarginAnimator?.cancel()
        mCommentInputContainerMarginAnimator = ValueAnimator.ofInt(start, end).apply {
            duration = COMMENT_INPUT_CONTAINER_FLY_UP_DURATION
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener { animator ->
                updateCommentInputContainerBottomMargin(animator.animatedValue as Int)
            }
            start()
        }
    }

    private fun updateCommentInputBarByKeyboard() {
        if (!isCommentInputBarShowing()) {
            return
        }
        // With no insets available, both values become 0, which counts as keyboard hidden.
        val rootInsets = ViewCompat.getRootWindowInsets(mBinding.root)
        val imeBottom = rootInsets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
        val systemBarBottom = rootInsets
            ?.getInsets(WindowInsetsCompat.Type.systemBars())
            ?.bottom
            ?: 0
        // Keyboard height above the system bars
        val keyboardHeight = (imeBottom - systemBarBottom).coerceAtLeast(0)
        // Example: an IME bottom of 900 and a system bar bottom of 120 give 780. An IME inset at
        // or below the bar height is clamped to 0 and treated as hidden.
        val keyboardVisible = rootInsets?.isVisible(WindowInsetsCompat.Type.ime()) == true && keyboardHeight > 0

        if (keyboardVisible) {
            mSkipKeyboardHideAfterImagePickerResult = false
            mIsCommentKeyboardVisible = true
            if (!mHasPlayedCommentInputContainerEnterAnim) {
                animateCommentInputContainerFlyUp(keyboardHeight)
                mHasPlayedCommentInputContainerEnterAnim = true
            } else if (mLastCommentKeyboardHeight != keyboardHeight) {
                updateCommentInputContainerBottomMargin(keyboardHeight)
            }
            mLastCommentKeyboardHeight = keyboardHeight
            return
        }

        // Hidden path: drop any margin first, then close the bar only when the keyboard has just
        // changed from shown to hidden.
        val wasKeyboardVisible = mIsCommentKeyboardVisible
        mIsCommentKeyboardVisible = false
        if (mLastCommentKeyboardHeight != 0) {
            updateCommentInputContainerBottomMargin(0)
            mLastCommentKeyboardHeight = 0
        }
        if (wasKeyboardVisible) {
            // The keyboard was hidden for the picker on purpose, so the bar stays open.
            if (mIsPickingCommentImage) {
                return
            }
            // Takes in one hidden pass after the picker returns, then clears the flag so a later
            // dismissal closes the bar as usual.
            if (mSkipKeyboardHideAfterImagePickerResult) {
                mSkipKeyboardHideAfterImagePickerResult = false
                return
            }
            hideCommentInputBar(hideKeyboard = false)
        }
    }

    private fun openCommentImagePicker() {
        // At 9 images the picker does not open, and a toast names the limit instead.
        if (mSelectedCommentImageUriList.size >= MAX_COMMENT_IMAGE_COUNT) {
            showToast(
                getString(R.string.dialog_input_box_image_max_tip, MAX_COMMENT_IMAGE_COUNT),
                true
            )
            return
        }
        mIsPickingCommentImage = true
        mBinding.etMessage2InputContent.clearFocus()
        hideCommentKeyboard()
        mCommentImagePickerLauncher.launch("image/*")
    }

    private fun appendCommentImageUriList(uriList: List<Uri>) {
        if (uriList.isEmpty()) {
            return
        }
        // Example: with 7 already attached and 4 returned, remain is 2, so the first 2 are added
        // and the limit toast is shown for the 2 dropped.
        val remain = MAX_COMMENT_IMAGE_COUNT - mSelectedCommentImageUriList.size
        if (remain <= 0) {
            showToast(
                getString(R.string.dialog_input_box_image_max_tip, MAX_COMMENT_IMAGE_COUNT),
                true
            )
            return
        }
        val trimmed = uriList.take(remain)
        if (trimmed.isNotEmpty()) {
            mSelectedCommentImageUriList.addAll(trimmed)
            refreshCommentInsertImageList()
        }
        if (uriList.size > trimmed.size) {
            showToast(
                getString(R.string.dialog_input_box_image_max_tip, MAX_COMMENT_IMAGE_COUNT),
                true
            )
        }
    }

    private fun deleteSelectedCommentImage(uri: Uri) {
        // Removes only the first matching URI and refreshes only if something was removed.
        val removed = mSelectedCommentImageUriList.remove(uri)
        if (removed) {
            refreshCommentInsertImageList()
        }
    }

    private fun refreshCommentInsertImageList() {
        // An add tile is appended while below the cap, so 9 images give 9 items with no add tile.
        // The strip is hidden when no image is attached, even though the add tile is in its list.
        val items = mSelectedCommentImageUriList.map { uri ->
            BeanDialogInputImageItem(uri)
        }.toMutableList()
        if (mSelectedCommentImageUriList.size < MAX_COMMENT_IMAGE_COUNT) {
            items.add(BeanDialogInputImageItem(isAddItem = true))
        }
        mCommentInputImageAdapter.submitList(items)
        mBinding.rvMessage2InputImgList.setVisibleNullable(mSelectedCommentImageUriList.isNotEmpty())
        updateCommentSendButtonState()
    }

    /**
     * Focus is requested at once, and the keyboard 120 ms later, but only if the bar is still open
     * after the delay.
     */
    private fun restoreCommentKeyboardAfterImagePicker() {
        if (!isCommentInputBarShowing()) {
            return
        }
        mBinding.etMessage2InputContent.requestFocus()
        mBinding.etMessage2InputContent.postDelayed({
            if (!isCommentInputBarShowing()) {
                return@postDelayed
            }
            showCommentKeyboard()
        }, COMMENT_INPUT_KEYBOARD_RESTORE_DELAY)
    }

    private fun updateCommentSendButtonState() {
        // Trimmed text is checked, so spaces alone do not enable sending.
        val hasText = !mBinding.etMessage2InputContent.text?.toString()?.trim().isNullOrEmpty()
        val canSend = hasText || mSelectedCommentImageUriList.isNotEmpty()
        // isClickable is set along with isEnabled, and the alpha gives the visual cue.
        mBinding.tvMessage2InputSendAction.isEnabled = canSend
        mBinding.tvMessage2InputSendAction.isClickable = canSend
        mBinding.tvMessage2InputSendAction.alpha = if (canSend) {
            ENABLE_ALPHA
        } else {
            DISABLE_ALPHA
        }
    }

    /**
     * Interactions without a moment id are ignored. Every listed type opens the same work-details
     * screen with argument 1.
     */
    private fun onInteractionItemClick(item: Message2InteractionMessageItem) {
        val momentId = item.sourceMessage.momentId.orEmpty()
        if (momentId.isEmpty()) {
            return
        }
        when (item.type) {
            Message2InteractionType.LIKE_POST,
            Message2InteractionType.FAVORITE_POST -> {
                WorkDetailsActivity.openWorkDetails(
                    requireContext(),
                    momentId,
                    1
                )
            }

            Message2InteractionType.LIKE_COMMENT,
            Message2InteractionType.COMMENT_POST,
            Message2InteractionType.REPLY_COMMENT -> {
                WorkDetailsActivity.openWorkDetails(requireContext(), momentId, 1)
            }
        }
    }

    private fun onInteractionAvatarClick(item: Message2InteractionMessageItem) {
        // A blank triggering-user id is ignored, so no profile opens.
        val targetUserId = item.triggerUser.id
        if (targetUserId.isBlank()) {
            return
        }
        ProfileActivity.launch(requireContext(), targetUserId)
    }

    /**
     * The same action is passed as both callback arguments of executeWithLoginGate.
     */
    private fun executeAfterMessage2InteractionLogin(activity: BaseActivity<*>, action: () -> Unit) {
        activity.executeWithLoginGate(
            LOGIN_SOURCE_MESSAGE2_REPLY,
            "velravia",
            action,
            { action() }
        )
    }
}
