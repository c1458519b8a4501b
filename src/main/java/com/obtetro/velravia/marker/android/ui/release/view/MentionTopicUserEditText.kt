package com.obtetro.velravia.marker.android.ui.release.view

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.obtetro.velravia.marker.android.R
import java.util.Locale

/**
 * 支持话题（#话题）提及的输入框。插入的话题以 span 记录其 id，手动输入的 "#xxx" 也按话题计入。
 */
class MentionTopicUserEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    enum class MentionType {
        TOPIC,
        USER
    }

    /**
     * topicId and topicName are empty for USER; userId is empty for a topic. sortKey is the
     * mention's position in the text.
     */
    data class MentionUserItem(
        val type: MentionType,
        val topicId: String = "",
        val topicName: String = "",
        val userId: String = "",
        val sortKey: Int = 0,
    )

    /**
     * Marks inserted mention text; the text it covers must stay "#name" for the meta to count.
     */
    private class MentionSpan(color: Int, val meta: MentionUserItem) : ForegroundColorSpan(color)

    private var mentionTextColor: Int = Color.parseColor("#FF4A90E2")
    private var mentionTopicEnabled: Boolean = true

    /**
     * 0 means no limit.
     */
    private var mentionTopicWordMaxLength: Int = 0

    /**
     * Whole-text limit; 0 means none.
     */
    private var maxLength: Int = 0

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MentionTopicUserEditText, defStyleAttr, 0)
        mentionTextColor = a.getColor(R.styleable.MentionTopicUserEditText_mentionTextColor, mentionTextColor)
        mentionTopicEnabled = a.getBoolean(R.styleable.MentionTopicUserEditText_mentionTopicEnabled, true)
        mentionTopicWordMaxLength = a.getInt(R.styleable.MentionTopicUserEditText_mentionTopicWordMaxLength, 0)
        maxLength = a.getInt(R.styleable.MentionTopicUserEditText_mentionMaxLength, 0)
        a.recycle()
        if (maxLength > 0) {
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
    }

    /**
     * Replaces the selection with "#name " and marks "#name" as a topic with the given id. Returns
     * false, leaving the text unchanged, when topics are disabled, the name is empty or too long,
     * or the text would pass the length limit.
     */
    fun insertTopic(topicName: String, topicId: String): Boolean {
        val name = topicName.trim()
        if (!mentionTopicEnabled || name.isEmpty()) return false
        if (mentionTopicWordMaxLength > 0 && name.length > mentionTopicWordMaxLength) return false
        val editable = text ?: return false
        val start = minOf(selectionStart, selectionEnd).coerceAtLeast(0)
        val end = maxOf(selectionStart, selectionEnd).coerceAtLeast(0)
        val mentionText = "$TOPIC_PREFIX$name"
        val insertText = "$mentionText "
        if (maxLength > 0 && editable.length - (end - start) + insertText.length > maxLength) return false
        editable.replace(start, end, insertText)
        editable.setSpan(
            MentionSpan(mentionTextColor, MentionUserItem(MentionType.TOPIC, topicId = topicId, topicName = name)),
            start,
            start + mentionText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setSelection(start + insertText.length)
        return true
    }

    /**
     * Topics in text order (by sortKey, the position of the '#'), once per name (ignoring case). A tag runs from '#' to the next
     * whitespace or '#', unless its inserted span still covers exactly "#name" (then it keeps that
     * span's name and id); typed tags and edited ones use the name as id.
     */
    fun getMentionMetaList(): List<MentionUserItem> {
        val editable = text ?: return emptyList()
        val content = editable.toString()
        val spans = editable.getSpans(0, editable.length, MentionSpan::class.java)
        val result = ArrayList<MentionUserItem>()
        val seen = HashSet<String>()
        var index = 0
        while (index < content.length) {
            if (content[index] != TOPIC_PREFIX) {
                index++
                continue
            }
            val span = spans.firstOrNull {
                editable.getSpanStart(it) == index &&
                    content.substring(index, editable.getSpanEnd(it)) == "$TOPIC_PREFIX${it.meta.topicName}"
            }
            var end = span?.let { editable.getSpanEnd(it) } ?: (index + 1)
            while (span == null && end < content.length && content[end] != TOPIC_PREFIX && !content[end].isWhitespace()) {
                end++
            }
            if (end > index + 1) {
                val name = content.substring(index + 1, end)
                val meta = span?.meta ?: MentionUserItem(MentionType.TOPIC, topicId = name, topicName = name)
                if (seen.add(name.lowercase(Locale.ROOT))) {
                    result.add(meta.copy(sortKey = index))
                }
            }
            index = end
        }
        return result.sortedWith(KeyComparator<MentionUserItem>())
    }

    companion object {
        private const val TOPIC_PREFIX = '#'
    }
}
