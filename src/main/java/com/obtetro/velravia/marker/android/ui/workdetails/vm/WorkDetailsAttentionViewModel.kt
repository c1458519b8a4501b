/*
 * Loads the follow state toward another user from their profile home and publishes it as LiveData;
 * a missing profile yields NONE.
 */
package com.obtetro.velravia.marker.android.ui.workdetails.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obtetro.velravia.marker.android.repository.MarkerRepositoryImpl
import com.obtetro.velravia.marker.android.repository.UserRepository
import app.pixel.PixelSpfConfig
import kotlinx.coroutines.launch
import app.model.FollowStatus

public class WorkDetailsAttentionViewModel : ViewModel() {

    private val mUserRepository: UserRepository = MarkerRepositoryImpl


    val liveDataAttentionState: MutableLiveData<FollowStatus> = MutableLiveData()

    fun queryAttentionState(otherUserId: String) {
        viewModelScope.launch {
            val home = mUserRepository.queryProfileHome(otherUserId)
            // The third argument tells the resolver whether the profile is the signed-in user's
            // own, compared by id.
            val state = if (home != null) {
                FollowStatus.AttentionStateResolver.resolve(
                    home.followStatus,
                    home.hasAttention,
                    otherUserId == PixelSpfConfig.userId
                )
            } else {
                FollowStatus.NONE
            }
            // postValue can be called from any thread; if several posts arrive before delivery,
            // observers get only the latest.
            liveDataAttentionState.postValue(state)
        }
    }
}
