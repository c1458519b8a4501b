/*
 * Sends like and unlike requests for a moment through the user repository and reports each outcome
 * on two LiveData fields: a (position, liked) pair on success, and a message on failure. On
 * success it also updates MineInteractionRepository and, for the signed-in user only, the locally
 * stored relation row. Each request runs in viewModelScope and is cancelled when the ViewModel is
 * cleared.
 */
package com.obtetro.velravia.marker.android.ui.relatedwork.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pixel.PixelSpfConfig
import com.base.module.tools.model_base.tools.PixelArtLog
import com.obtetro.velravia.marker.android.repository.MarkerRepositoryImpl
import com.obtetro.velravia.marker.android.repository.UserRepository
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import interaction.MineInteractionRepository
import kotlinx.coroutines.launch

/**
 * The repository defaults to the shared MarkerRepositoryImpl instance but can be passed in.
 */
class MomentLikeViewModel(
    private val mUserRepository: UserRepository = MarkerRepositoryImpl.instance
) : ViewModel() {

    /**
     * The Int is the list position the caller passed (0 when omitted), so the view can refresh one
     * item; the Boolean is the new like state.
     */
    val mLikeStateLiveData = MutableLiveData<Pair<Int, Boolean>>()

    val mLikeToastLiveData = MutableLiveData<String>()

    /**
     * Updates the stored relation row of a product after a like or unlike action.
     * Only applies when the user is the current user.
     */
    private suspend fun syncLikeDb(productId: String, userId: String, like: Boolean) {
        // Only the current user's relations are stored locally.
        if (userId != PixelSpfConfig.instance.getUserId2()) return

        val pixelRelationDao = DBUserManager.instance.daoPixel()

        // Query existing record.
        val existing = pixelRelationDao.queryPixelRelationByHallProductId(productId, userId)
        // When no row is stored for this product and user, nothing is written: rows are only
        // updated here, never created.
        if (existing != null) {
            // Already exists, update hasLike and likeCount.
            existing.hasLike = like
            // The count moves by one, and an unlike is clamped at zero, so a stored 0 goes to -1
            // and then back to 0.
            existing.likeCount =
                if (like) existing.likeCount + 1 else (existing.likeCount - 1).let { if (it < 0) 0 else it }
            DBUserManager.instance.daoPixel().insertPixelRelation(existing)
        }
    }

    fun cancelLikeMoment(
        productId: String,
        momentId: String,
        businessType: String,
        position: Int = 0,
        userId: String
    ) {
        PixelArtLog.logDebug(TAG, "取消点赞")
        viewModelScope.launch {
            val response = mUserRepository.unlikeComment(productId, momentId, businessType)
            if (response != null) {
                // Only code 6000 counts as done; any other code shows the server message, or the
                // fixed fallback text when that message is empty.
                if (response.code == 6000) {
                    mLikeStateLiveData.postValue(Pair(position, false))
                    // Update the interaction repository
                    MineInteractionRepository.updateLikeState(momentId, false, userId)
                    // Sync the like state to the local database
                    syncLikeDb(productId, userId, false)
                } else {
                    mLikeToastLiveData.postValue(response.msg.ifEmpty { "取消点赞失败" })
                }
            } else {
                // A null response gets the same fallback text as an empty server message.
                mLikeToastLiveData.postValue("取消点赞失败")
            }
        }
    }

    fun likeMoment(
        productId: String,
        momentId: String,
        businessType: String,
        position: Int = 0,
        userId: String
    ) {
        PixelArtLog.logDebug(TAG, "点赞")
        viewModelScope.launch {
            val response = mUserRepository.likeComment(productId, momentId, businessType)
            if (response != null) {
                // The state is posted before the repository and database updates, so the view
                // still changes if those later steps throw.
                if (response.code == 6000) {
                    mLikeStateLiveData.postValue(Pair(position, true))
                    // Update the interaction repository
                    MineInteractionRepository.updateLikeState(momentId, true, userId)
                    // Sync the like state to the local database
                    syncLikeDb(productId, userId, true)
                } else {
                    mLikeToastLiveData.postValue(response.msg.ifEmpty { "点赞失败" })
                }
            } else {
                mLikeToastLiveData.postValue("点赞失败")
            }
        }
    }

    companion object {
        private const val TAG = "MomentLikeViewModel"
    }
}
