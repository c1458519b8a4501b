/*
 * Runs the screen where a user publishes a new work or edits one already released. Intent extras
 * built by the two companion factories supply the preview image, the pixel relation and the color
 * card; in edit mode they also supply the prior title, content, flags and topics. The content
 * field watches typed text for a '#' token at the cursor, asks ReleaseViewModel for matching
 * suggestions and shows them in a list above the keyboard. A global layout listener reads IME
 * insets to track keyboard visibility and height, and that state gates both the input action bar
 * and the suggestion list. Submitting sends title, content, checkbox flags and topic metadata to
 * releaseWork or updateReleasedWork, and release states from LiveData drive the loading dialog,
 * the button state and the RESULT_OK finish.
 */
package com.obtetro.velravia.marker.android.ui.release.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.dpToPxInt
import com.base.module.tools.model_base.tools.setGuidelineBeginDefault
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.Gson
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.bean.release.BeanReleaseRecommendTopic
import com.obtetro.velravia.marker.android.bean.release.BeanReleaseTopicMetaInput
import com.obtetro.velravia.marker.android.bean.release.BeanReleaseTopicTispWord
import com.obtetro.velravia.marker.android.databinding.ActivityReleaseBinding
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.ui.release.adapter.ReleaseRecommendTopicAdapter
import com.obtetro.velravia.marker.android.ui.release.adapter.ReleaseTopicTispWordAdapter
import com.obtetro.velravia.marker.android.ui.release.view.MentionTopicUserEditText
import com.obtetro.velravia.marker.android.ui.release.vm.ReleaseState
import com.obtetro.velravia.marker.android.ui.release.vm.ReleaseTopicTispWordResult
import com.obtetro.velravia.marker.android.ui.release.vm.ReleaseViewModel
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import java.util.Locale

/**
 * 作品发布页容器 Activity。
 */
class ReleaseActivity : BaseActivity<ActivityReleaseBinding>(), View.OnClickListener {
    /**
     * Describes the '#' token around the cursor. start is the index of '#', and end is the
     * exclusive index where the token stops, which may lie past the cursor. keyword is only the
     * text between '#' and the cursor, trimmed.
     */
    data class TopicInputContext(
        val start: Int,
        val end: Int,
        val keyword: String,
    )

    companion object {
        /**
         * Upper bound on topics. hasReachedTopicLimit compares it with the count of TOPIC-type
         * entries that the content view reports in getMentionMetaList.
         */
        private const val TOPIC_LIMIT_MAX = 5
        private const val TOPIC_PREFIX_CHAR = '#'
        /**
         * Characters that end a topic keyword when scanning around the cursor: whitespace, ASCII
         * and full-width punctuation, brackets, quotes, slashes and a few operators. '#' and '@'
         * are checked separately by the scanners.
         */
        private const val TOPIC_DELIMITER_CHARS = " \n\t,.;:!?，。；：！？、()[]{}<>\"'“”‘’/\\|+=-"
        /**
         * Set form of the delimiters, used for membership tests in isTopicDelimiter.
         */
        private val TOPIC_DELIMITER_CHAR_SET = TOPIC_DELIMITER_CHARS.toSet()

        /**
         * The caller reads these two extras from the result intent after the screen finishes with
         * RESULT_OK.
         */
        const val RELEASE_SUCCESS = "RELEASE_SUCCESS"
        const val RELEASE_MOMENT_ID = "RELEASE_MOMENT_ID"
        /**
         * Public input keys. The private keys below can only be set through the two factory
         * methods.
         */
        const val IMAGE_URL = "IMAGE_URL"
        const val PIXEL_RELATION_JSON = "PIXEL_RELATION_JSON"
        private const val RELEASE_COLOR_CARD_ID = "RELEASE_COLOR_ID"
        private const val RELEASE_COLOR_CARD_NAME = "RELEASE_COLOR_NAME"
        private const val KEY_TOPIC_ID = "KEY_TOPIC_ID"
        private const val KEY_TOPIC_NAME = "KEY_TOPIC_NAME"
        private const val RELEASE_EDIT_MODE = "RELEASE_EDIT_MODE"
        private const val EDIT_MOMENT_ID = "EDIT_MOMENT_ID"
        private const val EDIT_TITLE = "EDIT_TITLE"
        private const val EDIT_CONTENT = "EDIT_CONTENT"
        private const val EDIT_COPYABLE = "EDIT_COPYABLE"
        private const val EDIT_DOWNLOADABLE = "EDIT_DOWNLOADABLE"
        private const val EDIT_TOPIC_META_JSON = "EDIT_TOPIC_META_JSON"

        /**
         * Builds the intent for a new release. When both topicId and topicName are non-empty,
         * bindInitialReleaseInfo inserts that topic into the content at startup. Null arguments
         * are stored as null extras, and the lazy fields read them back as empty strings.
         */
        fun createReleaseIntent(
            context: Context,
            imageUrl: String?,
            pixelRelationJson: String,
            colorCardId: String,
            colorCardName: String,
            topicId: String? = null,
            topicName: String? = null,
        ): Intent {
            return Intent(context, ReleaseActivity::class.java).apply {
                putExtra(IMAGE_URL, imageUrl)
                putExtra(PIXEL_RELATION_JSON, pixelRelationJson)
                putExtra(RELEASE_COLOR_CARD_ID, colorCardId)
                putExtra(RELEASE_COLOR_CARD_NAME, colorCardName)
                putExtra(KEY_TOPIC_ID, topicId)
                putExtra(KEY_TOPIC_NAME, topicName)
            }
        }

        /**
         * Builds the intent for editing a released work. It sets the edit-mode flag, so
         * bindInitialReleaseInfo prefills the fields and submitRelease calls updateReleasedWork.
         * topicMetaJson is parsed as a JSON array of BeanReleaseTopicMetaInput, and an empty or
         * unparsable string yields no extra topics. No preselected topic extras are set in this
         * mode.
         */
        fun createEditIntent(
            context: Context,
            imageUrl: String?,
            pixelRelationJson: String,
            momentId: String,
            title: String?,
            content: String?,
            copyable: Boolean,
            downloadable: Boolean,
            colorCardId: String?,
            colorCardName: String?,
            topicMetaJson: String,
        ): Intent {
            return Intent(context, ReleaseActivity::class.java).apply {
                putExtra(IMAGE_URL, imageUrl)
                putExtra(PIXEL_RELATION_JSON, pixelRelationJson)
                putExtra(RELEASE_COLOR_CARD_ID, colorCardId)
                putExtra(RELEASE_COLOR_CARD_NAME, colorCardName)
                putExtra(RELEASE_EDIT_MODE, true)
                putExtra(EDIT_MOMENT_ID, momentId)
                putExtra(EDIT_TITLE, title)
                putExtra(EDIT_CONTENT, content)
                putExtra(EDIT_COPYABLE, copyable)
                putExtra(EDIT_DOWNLOADABLE, downloadable)
                putExtra(EDIT_TOPIC_META_JSON, topicMetaJson)
            }
        }
    }

    /**
     * Scoped to this activity by the viewModels delegate. Every query and every submit from this
     * screen goes through it.
     */
    private val mReleaseViewModel: ReleaseViewModel by viewModels()
    /**
     * Adapter for the horizontal recommended-topic row. A click inserts that topic and opens the
     * keyboard.
     */
    private val mReleaseRecommendTopicAdapter: ReleaseRecommendTopicAdapter by lazy {
        ReleaseRecommendTopicAdapter { topic ->
            onRecommendTopicClick(topic)
        }
    }
    /**
     * Adapter for the vertical suggestion list shown while a '#' keyword is typed. A click
     * replaces the typed token with the chosen topic.
     */
    private val mReleaseTopicTispWordAdapter: ReleaseTopicTispWordAdapter by lazy {
        ReleaseTopicTispWordAdapter { topic ->
            onTopicTispWordClick(topic)
        }
    }

    /**
     * Empty when the extra is absent, and bindImage then loads nothing.
     */
    private val mImageUrl: String by lazy { intent.getStringExtra(IMAGE_URL) ?: "" }
    private val mColorCardId: String by lazy {
        intent.getStringExtra(RELEASE_COLOR_CARD_ID) ?: ""
    }
    private val mColorCardName: String by lazy {
        intent.getStringExtra(RELEASE_COLOR_CARD_NAME) ?: ""
    }
    /**
     * Null when the extra is missing, empty or not parsable as BeanPixelRelationDBM, because Gson
     * exceptions are swallowed by runCatching. initData then shows a save-failed toast and
     * finishes, and submit returns early without it.
     */
    private val mBeanPixelRelationDBM: BeanPixelRelationDBM? by lazy {
        val json = intent.getStringExtra(PIXEL_RELATION_JSON) ?: ""
        if (json.isEmpty()) {
            null
        } else {
            runCatching { Gson().fromJson(json, BeanPixelRelationDBM::class.java) }.getOrNull()
        }
    }
    /**
     * Both are empty when absent, which always happens in edit mode because createEditIntent never
     * sets them.
     */
    private val mTopicId: String by lazy { intent.getStringExtra(KEY_TOPIC_ID) ?: "" }
    private val mTopicName: String by lazy { intent.getStringExtra(KEY_TOPIC_NAME) ?: "" }
    /**
     * Defaults to false, so an intent without the flag opens in new-release mode.
     */
    private val mIsEditReleaseMode: Boolean by lazy {
        intent.getBooleanExtra(RELEASE_EDIT_MODE, false)
    }
    private val mEditMomentId: String by lazy { intent.getStringExtra(EDIT_MOMENT_ID) ?: "" }
    private val mEditTitle: String by lazy { intent.getStringExtra(EDIT_TITLE) ?: "" }
    private val mEditContent: String by lazy { intent.getStringExtra(EDIT_CONTENT) ?: "" }
    /**
     * Defaults to true when missing. This field and the next are only used to preset the
     * checkboxes in edit mode.
     */
    private val mEditCopyable: Boolean by lazy {
        intent.getBooleanExtra(EDIT_COPYABLE, true)
    }
    private val mEditDownloadable: Boolean by lazy {
        intent.getBooleanExtra(EDIT_DOWNLOADABLE, true)
    }
    /**
     * Topics saved with the edited work. buildEditContentWithTopics appends them to the content as
     * '#name' text. Any parse failure gives an empty list instead of an exception.
     */
    private val mEditTopicMetaList: List<BeanReleaseTopicMetaInput> by lazy {
        val json = intent.getStringExtra(EDIT_TOPIC_META_JSON) ?: ""
        if (json.isEmpty()) {
            emptyList()
        } else {
            runCatching {
                Gson().fromJson(json, Array<BeanReleaseTopicMetaInput>::class.java).toList()
            }.getOrDefault(emptyList())
        }
    }

    /**
     * Recomputed from IME insets on every global layout. When it is false,
     * refreshTopicTispWordByInput and handleTopicTispWordResult hide the suggestion list.
     */
    private var mIsKeyboardVisible: Boolean = false
    /**
     * Last positive keyboard height, equal to the IME bottom inset minus the system bar bottom
     * inset. It is kept while the keyboard is hidden so that the content focus listener can place
     * the action bar again.
     */
    private var mKeyboardHeight: Int = 0
    /**
     * True only while ReleaseState.Loading is active. It disables the submit button and makes
     * onClick ignore repeat submits.
     */
    private var mIsReleaseLoading: Boolean = false
    /**
     * Reentrancy guard. The content watcher rewrites its own text, which fires onTextChanged
     * again, and while this is true that nested call returns at once.
     */
    private var mIsBlockingTopicInput: Boolean = false
    /**
     * The '#' token last found at the cursor. Results for an older keyword are dropped by
     * comparing against it, and suggestion clicks use its range to delete the typed token.
     */
    private var mCurrentTopicInputContext: TopicInputContext? = null

    /**
     * Called on every layout pass of the root, which is how this screen notices the keyboard
     * opening, closing and changing height. onDestroy removes it.
     */
    private val mKeyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        updateInputPanelByKeyboard()
    }

    /**
     * Any change to the title re-evaluates whether submit is enabled.
     */
    private val mTitleWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateReleaseButtonState()
        }

        override fun afterTextChanged(s: Editable?) = Unit
    }

    /**
     * Strips newly inserted '#' characters once the topic limit is reached. After every change it
     * also refreshes the topic suggestions.
     */
    private val mContentWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (mIsBlockingTopicInput) {
                return
            }
            // count is the number of inserted characters, so pure deletions are never filtered.
            if (count <= 0 || s == null) {
                return
            }
            // Below the limit, '#' is allowed through unchanged.
            if (!hasReachedTopicLimit()) {
                return
            }

            // Clamped so that subSequence stays in bounds. Example: pasting "a#b" at the limit
            // yields the segment "a#b", which becomes "ab"; the cursor goes to start+2 and the
            // limit toast appears.
            val endIndex = (start + count).coerceAtMost(s.length)
            val insertedSegment = s.subSequence(start, endIndex).toString()
            if (!insertedSegment.contains(TOPIC_PREFIX_CHAR)) {
                return
            }

            val sanitizedSegment = insertedSegment.replace(TOPIC_PREFIX_CHAR.toString(), "")
            if (sanitizedSegment == insertedSegment) {
                return
            }

            val editable = mBinding.etReleaseContent.text ?: return
            // Set before replace because replace re-enters this watcher, and cleared afterwards so
            // that later typing is checked again.
            mIsBlockingTopicInput = true
            editable.replace(start, endIndex, sanitizedSegment)
            // Moves the cursor to just after the sanitized text, clamped to the new length.
            val nextCursor = (start + sanitizedSegment.length).coerceAtMost(editable.length)
            mBinding.etReleaseContent.setSelection(nextCursor)
            mIsBlockingTopicInput = false
            showTopicCountLimitToast()
        }

        // Runs after every edit, including the nested guarded one and programmatic setText, so
        // suggestions always follow the final text and cursor.
        override fun afterTextChanged(s: Editable?) {
            refreshTopicTispWordByInput()
        }
    }

    override fun initViewBinding(): ActivityReleaseBinding {
        return ActivityReleaseBinding.inflate(layoutInflater)
    }

    /**
     * An empty URL leaves the preview untouched. The time-based signature gives every bind a new
     * cache key, so Glide reloads instead of reusing a cached copy of the same URL. The image is
     * center-cropped and its corners are rounded to 6dp.
     */
    private fun bindImage(imageUrl: String) {
        if (imageUrl.isEmpty()) {
            return
        }
        Glide.with(this)
            .load(imageUrl)
            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(dpToPxInt(6f))))
            .signature(ObjectKey(System.currentTimeMillis()))
            .into(mBinding.ivReleasePreview)
    }

    /**
     * Edit mode relabels the submit button, fills the title, the content with its topics, a cursor
     * at the end and both checkboxes, then returns before the preselected-topic step. In
     * new-release mode the intent topic is inserted only if both its id and name exist. The caller
     * attaches the watchers first, so this text passes through them.
     */
    private fun bindInitialReleaseInfo() {
        bindImage(mImageUrl)
        if (mIsEditReleaseMode) {
            mBinding.tvReleaseSubmitAction.text = getString(R.string.release_work_save_edit)
            mBinding.etReleaseTitle.setText(mEditTitle)
            val contentWithTopics = buildEditContentWithTopics()
            mBinding.etReleaseContent.setText(contentWithTopics)
            mBinding.etReleaseContent.setSelection(contentWithTopics.length)
            mBinding.cbReleaseCopyable.isChecked = mEditCopyable
            mBinding.cbReleaseDownloadable.isChecked = mEditDownloadable
            return
        }

        if (mTopicId.isNotEmpty() && mTopicName.isNotEmpty()) {
            insertTopic(mTopicName, mTopicId)
        }
    }

    /**
     * Rebuilds the edit-mode content from the trimmed saved text plus every saved topic that is
     * not already written as '#name'. Matching ignores case through lowercase(Locale.ROOT), and
     * add returning false also skips duplicates within the list. Example: "Hi #Cat" with metas
     * ["cat", "#Dog#", "dog"] gives "Hi #Cat #Dog".
     */
    private fun buildEditContentWithTopics(): String {
        val baseContent = mEditContent.trim()
        val builder = StringBuilder(baseContent)
        val contentTopics = parseContentTopicNameList(baseContent)
        val reservedTopicKeySet = contentTopics
            .map { it.lowercase(Locale.ROOT) }
            .toMutableSet()

        mEditTopicMetaList.forEach { topicMeta ->
            val topicName = normalizeTopicName(topicMeta.topicName) ?: return@forEach
            val topicKey = topicName.lowercase(Locale.ROOT)
            if (!reservedTopicKeySet.add(topicKey)) {
                return@forEach
            }
            // Adds a separating space only when the text is non-empty and does not already end in
            // whitespace, so empty content starts directly with '#'.
            if (builder.isNotEmpty() && !builder.last().isWhitespace()) {
                builder.append(" ")
            }
            builder.append(TOPIC_PREFIX_CHAR).append(topicName)
        }

        return builder.toString()
    }

    /**
     * Converts the view's TOPIC mentions, in the order the view returns them, into request
     * metadata, passing sortKey through as sortNo. The result serves both the limit check and the
     * submitted topic list.
     */
    private fun collectTopicMetaList(): List<BeanReleaseTopicMetaInput> {
        return mBinding.etReleaseContent.getMentionMetaList()
            .asSequence()
            .filter { it.type == MentionTopicUserEditText.MentionType.TOPIC }
            .map { topic ->
                BeanReleaseTopicMetaInput(
                    topicId = topic.topicId,
                    topicName = topic.topicName,
                    sortNo = topic.sortKey,
                )
            }
            .toList()
    }

    /**
     * Walks left from the cursor. A delimiter or '@' met before any '#' means there is no token.
     * When '#' is found, the token end extends right past the cursor up to the next delimiter,
     * '#', '@' or the end of the text. Example: "go #cats now" with the cursor at 7 gives start 3,
     * end 8 and keyword "cat".
     */
    private fun findCurrentTopicInputContext(content: String, cursorIndex: Int): TopicInputContext? {
        if (content.isEmpty()) {
            return null
        }

        // The cursor is clamped into the text, and a cursor at 0 skips the loop and returns null.
        val safeCursor = cursorIndex.coerceIn(0, content.length)
        for (index in safeCursor - 1 downTo 0) {
            val currentChar = content[index]
            if (currentChar == TOPIC_PREFIX_CHAR) {
                for (inner in (index + 1) until safeCursor) {
                    val keywordChar = content[inner]
                    if (isTopicDelimiter(keywordChar) || keywordChar == TOPIC_PREFIX_CHAR || keywordChar == '@') {
                        return null
                    }
                }

                // The end reaches past the cursor so that a suggestion click removes the whole
                // word, while the keyword covers only the part typed before the cursor.
                var endIndex = safeCursor
                while (endIndex < content.length) {
                    val endChar = content[endIndex]
                    if (isTopicDelimiter(endChar) || endChar == TOPIC_PREFIX_CHAR || endChar == '@') {
                        break
                    }
                    endIndex++
                }

                val keyword = content.substring(index + 1, safeCursor).trim()
                return TopicInputContext(
                    start = index,
                    end = endIndex,
                    keyword = keyword,
                )
            }

            if (isTopicDelimiter(currentChar) || currentChar == '@') {
                return null
            }
        }
        return null
    }

    /**
     * Applies a response only while the keyboard is up, the content has focus and a token context
     * exists. A response whose keyword differs from the current one is ignored without hiding the
     * list.
     */
    private fun handleTopicTispWordResult(result: ReleaseTopicTispWordResult) {
        if (!mIsKeyboardVisible || !mBinding.etReleaseContent.hasFocus()) {
            hideTopicTispWordList(clearContext = true)
            return
        }

        val currentContext = mCurrentTopicInputContext ?: run {
            hideTopicTispWordList(clearContext = true)
            return
        }
        if (result.keyword != currentContext.keyword) {
            return
        }

        // With no matches and a non-empty keyword, a synthetic entry is put first. Its
        // isCreateNewTopic flag makes a click write '#keyword ' as text; for keyword "cat" its id
        // is "create_topic_cat".
        val topicList = result.topicList.toMutableList()
        if (topicList.isEmpty() && currentContext.keyword.isNotEmpty()) {
            topicList.add(
                0,
                BeanReleaseTopicTispWord(
                    topicId = "create_topic_${currentContext.keyword}",
                    topicName = currentContext.keyword,
                    browseCountText = "添加新话题",
                    isCreateNewTopic = true,
                )
            )
        }
        // An empty keyword with no results hides the list but keeps the context, so a later
        // matching response can still show it.
        if (topicList.isEmpty()) {
            hideTopicTispWordList(clearContext = false)
            return
        }

        mReleaseTopicTispWordAdapter.submitList(topicList)
        showTopicTispWordList()
    }

    /**
     * Recounted from the content view on each call rather than cached, so deleted topics free a
     * slot immediately.
     */
    private fun hasReachedTopicLimit(): Boolean {
        return collectTopicMetaList().size >= TOPIC_LIMIT_MAX
    }

    /**
     * Used by the done button. Clearing focus at the end also runs the content focus listener's
     * hide path.
     */
    private fun hideAllInputPanel() {
        hideContentKeyboard()
        hideInputActionBar()
        hideTopicTispWordList(clearContext = true)
        mBinding.etReleaseContent.clearFocus()
    }

    /**
     * Hides the IME both through the insets controller and through InputMethodManager, using the
     * content field's window token.
     */
    private fun hideContentKeyboard() {
        val controller = WindowInsetsControllerCompat(window, mBinding.root)
        controller.hide(WindowInsetsCompat.Type.ime())
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputManager?.hideSoftInputFromWindow(mBinding.etReleaseContent.windowToken, 0)
    }

    /**
     * The margin is reset to 0 and layoutParams is reassigned only when it changes. An
     * unconditional assignment would request another layout from inside the global layout listener
     * that calls this.
     */
    private fun hideInputActionBar() {
        val params = mBinding.clReleaseInputActionBar.layoutParams as ConstraintLayout.LayoutParams
        if (params.bottomMargin != 0) {
            params.bottomMargin = 0
            mBinding.clReleaseInputActionBar.layoutParams = params
        }
        mBinding.clReleaseInputActionBar.visibility = View.GONE
    }

    /**
     * Also re-anchors the bottom of the content field to the recommended row. Passing clearContext
     * as false keeps the current token so that a later result can still be shown.
     */
    private fun hideTopicTispWordList(clearContext: Boolean) {
        mBinding.rvTopicTispWord.visibility = View.GONE
        updateReleaseContentBottomSafeArea(showTopicTispWordList = false)
        if (clearContext) {
            mCurrentTopicInputContext = null
        }
    }

    private fun initRecommendTopicRecyclerView() {
        mBinding.rvReleaseTopicRecommend.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvReleaseTopicRecommend.adapter = mReleaseRecommendTopicAdapter
    }

    private fun initTopicTispWordRecyclerView() {
        mBinding.rvTopicTispWord.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mBinding.rvTopicTispWord.adapter = mReleaseTopicTispWordAdapter
    }

    /**
     * Replaces the current selection with the text, or inserts it at the cursor, then moves the
     * cursor after it. min/max handle a reversed selection and coerceAtLeast handles -1. At the
     * limit, text containing '#' is refused with a toast.
     */
    private fun insertTextToContent(text: String) {
        if (text.isEmpty()) {
            return
        }
        if (text.contains(TOPIC_PREFIX_CHAR) && hasReachedTopicLimit()) {
            showTopicCountLimitToast()
            return
        }
        val editable = mBinding.etReleaseContent.text ?: return
        val start = mBinding.etReleaseContent.selectionStart.coerceAtLeast(0)
        val end = mBinding.etReleaseContent.selectionEnd.coerceAtLeast(0)
        val lower = minOf(start, end)
        val upper = maxOf(start, end)
        editable.replace(lower, upper, text)
        mBinding.etReleaseContent.setSelection((lower + text.length).coerceAtMost(editable.length))
    }

    /**
     * Trims the name and removes one leading '#'. It refuses an empty name, and at the limit it
     * refuses with a toast. Otherwise it returns the content view's own insertTopic result. The id
     * defaults to the name.
     */
    private fun insertTopic(inputTopicName: String, inputTopicId: String = inputTopicName): Boolean {
        val topicName = inputTopicName.trim().removePrefix("#")
        if (topicName.isEmpty()) {
            return false
        }
        if (hasReachedTopicLimit()) {
            showTopicCountLimitToast()
            return false
        }
        return mBinding.etReleaseContent.insertTopic(topicName, inputTopicId)
    }

    /**
     * Inserts '#name ' as plain text at selectionStart without replacing a selection, and leaves
     * the cursor after the trailing space. It does no limit check, so its callers here check
     * first.
     */
    private fun insertTopicFallbackText(topicName: String) {
        val editable = mBinding.etReleaseContent.text ?: return
        val start = mBinding.etReleaseContent.selectionStart.coerceAtLeast(0)
        val insertText = "${TOPIC_PREFIX_CHAR}$topicName "
        editable.insert(start, insertText)
        val nextCursor = (start + insertText.length).coerceAtMost(editable.length)
        mBinding.etReleaseContent.setSelection(nextCursor)
    }

    /**
     * Valid only when the title is non-blank after trimming. Content may be empty.
     */
    private fun isTitleValid(): Boolean {
        val title = mBinding.etReleaseTitle.text?.toString()?.trim()
        return !title.isNullOrEmpty()
    }

    private fun isTopicDelimiter(char: Char): Boolean {
        return char in TOPIC_DELIMITER_CHAR_SET
    }

    /**
     * Trims, removes one leading and one trailing '#', then trims again. Null or blank input gives
     * null; for example " #Dog# " becomes "Dog".
     */
    private fun normalizeTopicName(inputTopicName: String?): String? {
        val topicName = inputTopicName?.trim() ?: return null
        val normalized = topicName.removePrefix("#").removeSuffix("#").trim()
        return normalized.ifEmpty { null }
    }

    /**
     * A null list is submitted as an empty one.
     */
    private fun observeRecommendTopicList() {
        mReleaseViewModel.liveDataRecommendTopicList.observe(this) { topicList ->
            mReleaseRecommendTopicAdapter.submitList((topicList ?: ArrayList()).toMutableList())
        }
    }

    /**
     * Idle and Failure both dismiss the dialog and refresh the submit button, and Failure also
     * asks the view model to reset. Success dismisses the dialog, returns RESULT_OK with
     * RELEASE_SUCCESS and the release id, and finishes.
     */
    private fun observeReleaseState() {
        mReleaseViewModel.liveDataReleaseState.observe(this) { state ->
            when (state) {
                is ReleaseState.Idle -> {
                    mIsReleaseLoading = false
                    if (dialogLoading.isShowing) {
                        dialogLoading.dismiss()
                    }
                    updateReleaseButtonState()
                }

                is ReleaseState.Loading -> {
                    mIsReleaseLoading = true
                    if (!dialogLoading.isShowing) {
                        dialogLoading.show()
                    }
                    updateReleaseButtonState()
                }

                is ReleaseState.Success -> {
                    mIsReleaseLoading = false
                    if (dialogLoading.isShowing) {
                        dialogLoading.dismiss()
                    }
                    val resultIntent = Intent().apply {
                        putExtra(RELEASE_SUCCESS, true)
                        putExtra(RELEASE_MOMENT_ID, state.releaseId)
                    }
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }

                is ReleaseState.Failure -> {
                    mIsReleaseLoading = false
                    if (dialogLoading.isShowing) {
                        dialogLoading.dismiss()
                    }
                    updateReleaseButtonState()
                    mReleaseViewModel.resetReleaseState()
                }
            }
        }
    }

    /**
     * Empty messages are ignored.
     */
    private fun observeToast() {
        mReleaseViewModel.liveDataToast.observe(this) { message ->
            if (message.isNotEmpty()) {
                showToast(message)
            }
        }
    }

    private fun observeTopicTispWordResult() {
        mReleaseViewModel.liveDataTopicTispWordResult.observe(this) { result ->
            handleTopicTispWordResult(result)
        }
    }

    /**
     * Opens the keyboard even when insertTopic refused at the limit, so the user can keep typing.
     */
    private fun onRecommendTopicClick(topic: BeanReleaseRecommendTopic) {
        val topicName = topic.topicName.trim().removePrefix("#")
        if (topicName.isEmpty()) {
            return
        }
        insertTopic(topicName, topic.topicId)
        showContentKeyboard()
    }

    /**
     * The context is copied into a local first because the edits below fire the content watcher,
     * which may replace or clear mCurrentTopicInputContext. The typed token is removed and the
     * chosen topic inserted. Create-new entries always go in as text. Existing topics go in
     * through insertTopic, with a text fallback if it returns false below the limit.
     */
    private fun onTopicTispWordClick(topic: BeanReleaseTopicTispWord) {
        val context = mCurrentTopicInputContext ?: return
        val topicName = topic.topicName.trim().removePrefix("#")
        if (topicName.isEmpty()) {
            hideTopicTispWordList(clearContext = true)
            return
        }
        if (hasReachedTopicLimit()) {
            showTopicCountLimitToast()
            hideTopicTispWordList(clearContext = true)
            return
        }

        val editable = mBinding.etReleaseContent.text ?: return
        // Example: for "go #ca now" with context 3..6, the text becomes "go  now" and the cursor
        // moves to 3.
        editable.replace(context.start, context.end, "")
        mBinding.etReleaseContent.setSelection(context.start.coerceAtMost(editable.length))

        val inserted = if (topic.isCreateNewTopic) {
            insertTopicFallbackText(topicName)
            true
        } else {
            insertTopic(topicName, topic.topicId)
        }
        if (!inserted && !hasReachedTopicLimit()) {
            insertTopicFallbackText(topicName)
        }
        hideTopicTispWordList(clearContext = true)
    }

    /**
     * Scans for '#' and takes the following run, up to the next '#' or whitespace, as a name
     * before normalizing it. Unlike the cursor scanner, it keeps punctuation. Example: "a #x #y#z"
     * gives ["x","y","z"], and a lone '#' yields nothing.
     */
    private fun parseContentTopicNameList(content: String): List<String> {
        val topicNameList = mutableListOf<String>()
        var tagStartIndex = 0
        while (tagStartIndex < content.length) {
            if (content[tagStartIndex] != TOPIC_PREFIX_CHAR) {
                tagStartIndex++
                continue
            }
            tagStartIndex++
            var tagEndIndex = tagStartIndex
            while (tagEndIndex < content.length &&
                content[tagEndIndex] != TOPIC_PREFIX_CHAR &&
                !content[tagEndIndex].isWhitespace()
            ) {
                tagEndIndex++
            }
            if (tagEndIndex > tagStartIndex) {
                val topicName = normalizeTopicName(content.substring(tagStartIndex, tagEndIndex))
                if (topicName != null) {
                    topicNameList.add(topicName)
                }
            }
            tagStartIndex = tagEndIndex
        }
        return topicNameList
    }

    /**
     * Called after every content edit and when the content regains focus with the keyboard up. It
     * stores the token at selectionStart and queries the view model. The list appears only once
     * the matching result reaches handleTopicTispWordResult.
     */
    private fun refreshTopicTispWordByInput() {
        if (!mIsKeyboardVisible || !mBinding.etReleaseContent.hasFocus()) {
            hideTopicTispWordList(clearContext = true)
            return
        }

        val content = mBinding.etReleaseContent.text?.toString().orEmpty()
        val currentTopicInputContext = findCurrentTopicInputContext(
            content = content,
            cursorIndex = mBinding.etReleaseContent.selectionStart.coerceAtLeast(0),
        ) ?: run {
            hideTopicTispWordList(clearContext = true)
            return
        }

        mCurrentTopicInputContext = currentTopicInputContext
        mReleaseViewModel.queryTopicTispWordList(currentTopicInputContext.keyword)
    }

    /**
     * Focus is requested first. Showing the IME is posted so it runs after the focus change is
     * processed, and it goes through both the insets controller and InputMethodManager.
     */
    private fun showContentKeyboard() {
        mBinding.etReleaseContent.requestFocus()
        mBinding.etReleaseContent.post {
            val controller = WindowInsetsControllerCompat(window, mBinding.root)
            controller.show(WindowInsetsCompat.Type.ime())
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputManager?.showSoftInput(mBinding.etReleaseContent, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Uses the keyboard height as the bottom margin so the bar sits above the keyboard. As in
     * hideInputActionBar, params are reassigned only when the value changes.
     */
    private fun showInputActionBar(bottomMargin: Int) {
        val params = mBinding.clReleaseInputActionBar.layoutParams as ConstraintLayout.LayoutParams
        if (params.bottomMargin != bottomMargin) {
            params.bottomMargin = bottomMargin
            mBinding.clReleaseInputActionBar.layoutParams = params
        }
        mBinding.clReleaseInputActionBar.visibility = View.VISIBLE
    }

    /**
     * The limit is passed as the format argument of the message.
     */
    private fun showTopicCountLimitToast() {
        showToast(getString(R.string.release_topic_count_limit_tip, TOPIC_LIMIT_MAX))
    }

    private fun showTopicTispWordList() {
        mBinding.rvTopicTispWord.visibility = View.VISIBLE
        updateReleaseContentBottomSafeArea(showTopicTispWordList = true)
    }

    /**
     * An empty title or content is sent as null, and the content is sent untrimmed. Edit mode
     * sends the moment id and no color card, while a new release sends the color card from the
     * intent.
     */
    private fun submitRelease(pixelRelation: BeanPixelRelationDBM) {
        val title = mBinding.etReleaseTitle.text?.toString().orEmpty().ifEmpty { null }
        val content = mBinding.etReleaseContent.text?.toString().orEmpty().ifEmpty { null }
        val copyable = mBinding.cbReleaseCopyable.isChecked
        val downloadable = mBinding.cbReleaseDownloadable.isChecked
        val topicMetaList = collectTopicMetaList()

        if (mIsEditReleaseMode) {
            mReleaseViewModel.updateReleasedWork(
                momentId = mEditMomentId,
                beanPixelRelationDBM = pixelRelation,
                title = title,
                content = content,
                copyable = copyable,
                downloadable = downloadable,
                topicMetaList = topicMetaList,
            )
            return
        }

        mReleaseViewModel.releaseWork(
            beanPixelRelationDBM = pixelRelation,
            title = title,
            content = content,
            copyable = copyable,
            downloadable = downloadable,
            colorCardId = mColorCardId,
            colorCardName = mColorCardName,
            topicMetaList = topicMetaList,
        )
    }

    /**
     * Keyboard height is the IME bottom inset minus the system bar bottom inset, floored at 0; an
     * IME inset of 900 with a bar of 120 gives 780. The keyboard counts as visible only when the
     * IME is reported visible and the height is positive. Hiding it clears the bar, the
     * suggestions and the token.
     */
    private fun updateInputPanelByKeyboard() {
        val rootWindowInsets = ViewCompat.getRootWindowInsets(mBinding.root)
        val imeInset = rootWindowInsets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
        val navigationInset = rootWindowInsets?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom ?: 0
        val keyboardHeight = (imeInset - navigationInset).coerceAtLeast(0)
        val visible = rootWindowInsets?.isVisible(WindowInsetsCompat.Type.ime()) == true && keyboardHeight > 0

        mIsKeyboardVisible = visible
        if (visible) {
            mKeyboardHeight = keyboardHeight
            if (mBinding.etReleaseContent.hasFocus()) {
                showInputActionBar(mKeyboardHeight)
            }
        } else {
            hideInputActionBar()
            hideTopicTispWordList(clearContext = true)
        }
    }

    /**
     * Enabled only when the title is non-blank and no release is loading. Clickability and
     * background follow the same flag.
     */
    private fun updateReleaseButtonState() {
        val enabled = isTitleValid() && !mIsReleaseLoading
        mBinding.tvReleaseSubmitAction.isEnabled = enabled
        mBinding.tvReleaseSubmitAction.isClickable = enabled
        mBinding.tvReleaseSubmitAction.setBackgroundResource(
            if (enabled) {
                R.drawable.bg_finish_button
            } else {
                R.drawable.bg_finish_button_unenable
            }
        )
    }

    /**
     * Anchors the bottom of the content field to the suggestion list or to the recommended row.
     * Params are reassigned only when the anchor changes.
     */
    private fun updateReleaseContentBottomSafeArea(showTopicTispWordList: Boolean) {
        val params = mBinding.etReleaseContent.layoutParams as ConstraintLayout.LayoutParams
        val targetBarrierId = if (showTopicTispWordList) {
            R.id.rvTopicTispWord
        } else {
            R.id.rvReleaseTopicRecommend
        }
        if (params.bottomToTop != targetBarrierId) {
            params.bottomToTop = targetBarrierId
            mBinding.etReleaseContent.layoutParams = params
        }

        if (showTopicTispWordList) {
            // 展开推荐词列表时确保光标仍可见。
            mBinding.etReleaseContent.post {
                mBinding.etReleaseContent.bringPointIntoView(
                    mBinding.etReleaseContent.selectionStart.coerceAtLeast(0)
                )
            }
        }
    }

    /**
     * Registers all observers and requests the recommended topics. A missing or invalid pixel
     * relation then shows a toast and finishes the screen.
     */
    override fun initData() {
        observeReleaseState()
        observeToast()
        observeRecommendTopicList()
        observeTopicTispWordResult()
        mReleaseViewModel.queryRecommendTopicList()
        if (mBeanPixelRelationDBM == null) {
            showToast(getString(R.string.public_save_failed_please_try))
            finish()
        }
    }

    /**
     * Order matters here. Click and text listeners are attached before bindInitialReleaseInfo so
     * the prefill passes through them, and updateReleaseButtonState runs last to reflect a
     * prefilled title.
     */
    override fun initView() {
        mBinding.glTitleBar.setGuidelineBeginDefault()

        initRecommendTopicRecyclerView()
        initTopicTispWordRecyclerView()

        mBinding.ivReleaseClose.setOnClickListener(this)
        mBinding.vReleaseCopyCheckRegion.setOnClickListener(this)
        mBinding.vReleaseDownloadCheckRegion.setOnClickListener(this)
        mBinding.tvReleaseSubmitAction.setOnClickListener(this)
        mBinding.tvReleaseInputEmoji.setOnClickListener(this)
        mBinding.tvReleaseInputTopic.setOnClickListener(this)
        mBinding.tvReleaseInputDone.setOnClickListener(this)
        mBinding.tvPostTopic.setOnClickListener(this)

        mBinding.etReleaseTitle.addTextChangedListener(mTitleWatcher)
        mBinding.etReleaseContent.addTextChangedListener(mContentWatcher)

        // The action bar and suggestions only serve the content field, so focusing the title hides
        // them.
        mBinding.etReleaseTitle.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hideInputActionBar()
                hideTopicTispWordList(clearContext = true)
            }
        }
        // Gaining focus while the keyboard is already up restores the bar at the saved height and
        // re-scans for a token. This covers moving from the title to the content without any inset
        // change.
        mBinding.etReleaseContent.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                hideInputActionBar()
                hideTopicTispWordList(clearContext = true)
                return@setOnFocusChangeListener
            }
            if (mIsKeyboardVisible) {
                showInputActionBar(mKeyboardHeight)
                refreshTopicTispWordByInput()
            }
        }

        // Dims the label when unchecked. It also fires on programmatic changes, such as the edit
        // prefill or the tap-region toggles.
        mBinding.cbReleaseCopyable.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                mBinding.tvReleaseCopy.setTextColor(getColor(R.color.text_color_E6000000))
            } else {
                mBinding.tvReleaseCopy.setTextColor(getColor(R.color.text_color_black_trans))
            }
        }

        mBinding.cbReleaseDownloadable.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                mBinding.tvReleaseDownloadable.setTextColor(getColor(R.color.text_color_E6000000))
            } else {
                mBinding.tvReleaseDownloadable.setTextColor(getColor(R.color.text_color_black_trans))
            }
        }

        mBinding.clReleaseRoot.viewTreeObserver.addOnGlobalLayoutListener(mKeyboardLayoutListener)
        bindInitialReleaseInfo()
        updateReleaseButtonState()
    }

    /**
     * The tap regions toggle the checkboxes. The topic buttons insert a bare '#' at the cursor,
     * which is refused at the limit, so the watcher finds an empty-keyword token. Submit rechecks
     * the title and loading state and does nothing without a pixel relation.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivReleaseClose -> finish()
            R.id.vReleaseCopyCheckRegion -> {
                mBinding.cbReleaseCopyable.isChecked = !mBinding.cbReleaseCopyable.isChecked
            }

            R.id.vReleaseDownloadCheckRegion -> {
                mBinding.cbReleaseDownloadable.isChecked = !mBinding.cbReleaseDownloadable.isChecked
            }

            R.id.tvReleaseInputEmoji -> {
                showContentKeyboard()
            }

            R.id.tvReleaseInputTopic, R.id.tvPostTopic -> {
                insertTextToContent("#")
                showContentKeyboard()
            }

            R.id.tvReleaseInputDone -> {
                hideAllInputPanel()
            }

            R.id.tvReleaseSubmitAction -> {
                if (!isTitleValid() || mIsReleaseLoading) {
                    return
                }
                val pixelRelation = mBeanPixelRelationDBM ?: return
                if (Logger.isEnabled()) {
                    StringBuilder().append("ReleaseActivity start beanPixelRelationDBM = ").append(pixelRelation)
                }
                submitRelease(pixelRelation)
            }
        }
    }

    /**
     * Watchers and the layout listener are removed before super. The observer is touched only if
     * alive, because removing a listener from a dead ViewTreeObserver throws.
     */
    override fun onDestroy() {
        mBinding.etReleaseTitle.removeTextChangedListener(mTitleWatcher)
        mBinding.etReleaseContent.removeTextChangedListener(mContentWatcher)
        if (mBinding.clReleaseRoot.viewTreeObserver.isAlive) {
            mBinding.clReleaseRoot.viewTreeObserver.removeOnGlobalLayoutListener(mKeyboardLayoutListener)
        }
        super.onDestroy()
    }
}
