package com.obtetro.velravia.marker.android.ui.mine.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.android.bean.profile.BeanProfileHome
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.repository.MarkerRepositoryImpl
import com.obtetro.velravia.marker.android.repository.UserRepository
import com.obtetro.velravia.marker.android.ui.message2.net.Message2Repository
import kotlinx.coroutines.launch

/**
 * The Me tab's header data: the signed-in user's profile and the unread message count.
 */
class MinePageViewModel : ViewModel() {

    private val mUserRepository: UserRepository = MarkerRepositoryImpl
    private val mMessage2Repository = Message2Repository()

    private var mLoginUserId: String? = null

    val liveDataMessageUnreadCount = MutableLiveData<Long>()
    val liveDataLatestUserInfo = MutableLiveData<BeanProfileHome?>()

    /**
     * A null user id means logged out: the profile is cleared. Otherwise the profile is loaded when
     * forced or when none is shown yet.
     */
    fun onLoginStateChanged(userId: String?, forceRefresh: Boolean) {
        mLoginUserId = userId
        if (userId == null) {
            liveDataMessageUnreadCount.value = 0L
            liveDataLatestUserInfo.value = null
            return
        }
        if (forceRefresh || liveDataLatestUserInfo.value == null) {
            refreshMineDataFromNet()
        }
    }

    /**
     * A failed load keeps the profile already shown.
     */
    fun refreshMineDataFromNet() {
        val userId = mLoginUserId ?: return
        viewModelScope.launch {
            val userInfo = mUserRepository.queryProfileHome(userId) ?: return@launch
            // The user may have logged out or switched while the request ran.
            if (userId == mLoginUserId) {
                liveDataLatestUserInfo.value = userInfo
            }
        }
    }

    fun overrideUserInfo(userInfo: BeanProfileHome?) {
        liveDataLatestUserInfo.value = userInfo
    }

    /**
     * Sums the unread counts of all message channels and keeps the total in PixelSpfConfig, which
     * the tab shows first on its next start.
     */
    fun queryMessageUnreadCount() {
        viewModelScope.launch {
            val result = mMessage2Repository.queryChannelSummary()
            if (result is ApiV2Result.ApiV2Success) {
                val unreadCount = result.payload?.channels?.sumOf { it.unreadCount } ?: 0L
                PixelSpfConfig.messageUnreadCount = unreadCount
                liveDataMessageUnreadCount.value = unreadCount
            }
        }
    }
}
