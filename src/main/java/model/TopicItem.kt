package model

/**
 * A topic as the hall's featured row shows it: title is the display form ("# name"), time the
 * view-count text and url the cover image.
 */
data class TopicItem(
    val topicId: String,
    val name: String,
    val title: String,
    val time: String,
    val url: String?,
)
