package model

import android.net.Uri

/**
 * One cell of the feedback image grid: a picked image, or the add tile.
 */
data class FeedbackImageItem(
    val uri: Uri? = null,
    val isAddButton: Boolean = false
)
