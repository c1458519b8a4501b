/*
 * Sends follow and unfollow requests for a target user and reports each outcome, including
 * rejected input, as a RelationshipFollowActionResult on liveDataFollowAction. follow and
 * cancelFollow both pass into submitFollowAction. It trims the id, calls the repository inside
 * viewModelScope and resolves the returned FollowStatus. On success it also notifies
 * MineInteractionRepository. source and position are copied unchanged into every result.
 */
package com.obtetro.velravia.marker.android.ui.mine.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obtetro.velravia.marker.android.bean.relationship.RelationshipFollowActionResult
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.ui.mine.net.RelationshipRepository

import app.model.FollowStatus
import app.pixel.PixelSpfConfig
import interaction.MineInteractionRepository

import kotlinx.coroutines.launch

class RelationshipFollowViewModel : ViewModel() {

    /**
     * There is one repository per ViewModel instance; its calls run in viewModelScope and are
     * cancelled when the ViewModel is cleared.
     */
    private val mRelationshipRepository = RelationshipRepository()

    private val _liveDataFollowAction = MutableLiveData<RelationshipFollowActionResult>()
    /**
     * The mutable type itself is exposed; observers match results to requests by source,
     * targetUserId and position.
     */
    val liveDataFollowAction: MutableLiveData<RelationshipFollowActionResult> = _liveDataFollowAction

    /**
     * Returns at once; the outcome arrives later on liveDataFollowAction.
     */
    fun follow(targetUserId: String, source: String, position: Int? = null) {
        submitFollowAction(
            isFollow = true,
            targetUserId = targetUserId,
            source = source,
            position = position
        )
    }

    /**
     * Works like follow with isFollow false, which also selects the other failure message.
     */
    fun cancelFollow(targetUserId: String, source: String, position: Int? = null) {
        submitFollowAction(
            isFollow = false,
            targetUserId = targetUserId,
            source = source,
            position = position
        )
    }

    private fun submitFollowAction(
        isFollow: Boolean,
        targetUserId: String,
        source: String,
        position: Int?
    ) {
        // Trimming means an id such as "  42 " is sent and reported as "42", and an id made only
        // of whitespace counts as empty.
        val normalizedTargetUserId = targetUserId.trim()
        if (normalizedTargetUserId.isEmpty()) {
            // An empty id never reaches the network: a failed result with an empty targetUserId
            // and FollowStatus.NONE is posted at once.
            _liveDataFollowAction.postValue(
                RelationshipFollowActionResult(
                    source = source,
                    targetUserId = "",
                    position = position,
                    isFollow = isFollow,
                    success = false,
                    followStatus = FollowStatus.NONE,
                    message = if (isFollow) "关注失败，请稍后重试" else "取消关注失败，请稍后重试"
                )
            )
            return
        }

        // postValue is used for every result, so posting works whatever thread the repository call
        // resumes on.
        viewModelScope.launch {
            val result = if (isFollow) {
                mRelationshipRepository.follow(normalizedTargetUserId)
            } else {
                mRelationshipRepository.cancelFollow(normalizedTargetUserId)
            }
            // Any result that is not ApiV2Success is reported as a failure with the generic
            // message.
            if (result is ApiV2Result.ApiV2Success) {
                val payload = result.payload
                // The target counts as self when it matches the logged-in user's id.
                val followStatus = FollowStatus.resolve(
                    followStatus = payload.followStatus,
                    followed = payload.followed,
                    isSelf = normalizedTargetUserId == PixelSpfConfig.getUserId2()
                )
                // followerCount and followingCount are null when the payload carries no stats.
                _liveDataFollowAction.postValue(
                    RelationshipFollowActionResult(
                        source = source,
                        targetUserId = normalizedTargetUserId,
                        position = position,
                        isFollow = isFollow,
                        success = true,
                        followStatus = followStatus,
                        followerCount = payload.stats?.followerCount,
                        followingCount = payload.stats?.followingCount,
                        message = null
                    )
                )
                // Runs after the result is posted and only on success, passing the resolved status
                // on to MineInteractionRepository.
                MineInteractionRepository.notifyFollowChanged(
                    targetUserId = normalizedTargetUserId,
                    relationship = followStatus.status
                )
            } else {
                // Unlike the empty-input case, a failure keeps the trimmed id and reports
                // FollowStatus.NONE.
                _liveDataFollowAction.postValue(
                    RelationshipFollowActionResult(
                        source = source,
                        targetUserId = normalizedTargetUserId,
                        position = position,
                        isFollow = isFollow,
                        success = false,
                        followStatus = FollowStatus.NONE,
                        message = if (isFollow) "关注失败，请稍后重试" else "取消关注失败，请稍后重试"
                    )
                )
            }
        }
    }

    /**
     * Values that callers pass as source; the ViewModel only copies source into results and never
     * branches on it.
     */
    companion object {
        const val SOURCE_MESSAGE_NEW_FRIEND = "message_new_friend"
        const val SOURCE_WORK_DETAILS = "work_details"
        const val SOURCE_FAN_AND_ATTENTION = "fan_and_attention"
        const val SOURCE_PROFILE = "profile"
        const val SOURCE_SEARCH = "search"
    }
}
