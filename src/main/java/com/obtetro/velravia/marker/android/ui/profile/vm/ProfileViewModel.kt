/*
 * Loads another user's profile home data on viewModelScope and publishes it, plus a follow status
 * derived from it, through two LiveData fields.
 */
package com.obtetro.velravia.marker.android.ui.profile.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.FollowStatus
import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.android.bean.profile.BeanProfileHome
import com.obtetro.velravia.marker.android.repository.MarkerRepositoryImpl
import com.obtetro.velravia.marker.android.repository.UserRepository
import kotlinx.coroutines.launch

class ProfileViewModel : ViewModel() {
    private val mUserRepository: UserRepository = MarkerRepositoryImpl.instance

    val profileListData = MutableLiveData<BeanProfileHome>()
    val liveDataAttentionState = MutableLiveData<FollowStatus>()

    /**
     * The third argument tells the resolver whether the profile belongs to the signed-in user,
     * found by comparing against getUserId2.
     */
    private fun resolveFollowStatus(data: BeanProfileHome, otherUserId: String): FollowStatus {
        return FollowStatus.AttentionStateResolver.resolve(
            data.followStatus,
            data.hasAttention,
            otherUserId == PixelSpfConfig.instance.getUserId2()
        )
    }

    fun queryProfileData(otherUserId: String) {
        viewModelScope.launch {
            val data = mUserRepository.queryProfileHome(otherUserId)
            profileListData.postValue(data)
            // A null result still posts null to profileListData and then NONE, so both fields
            // update on every query.
            val status = data?.let { resolveFollowStatus(it, otherUserId) } ?: FollowStatus.NONE
            liveDataAttentionState.postValue(status)
        }
    }
}
