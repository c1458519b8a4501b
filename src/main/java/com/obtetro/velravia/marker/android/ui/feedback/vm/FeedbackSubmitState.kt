/*
 * Models the four submit states a feedback page shows, with Failure carrying the error text.
 */
package com.obtetro.velravia.marker.android.ui.feedback.vm

sealed class FeedbackSubmitState {
    object Idle : FeedbackSubmitState()
    object Submitting : FeedbackSubmitState()
    object Success : FeedbackSubmitState()
    data class Failure(val message: String) : FeedbackSubmitState()
}
