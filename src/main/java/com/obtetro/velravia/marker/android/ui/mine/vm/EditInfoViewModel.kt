/*
 * Edits the current user's profile away from the main thread and reports the result through
 * callbacks. updateUserInfo sends an optional avatar resource id, nickname and profile text to the
 * repository on the IO dispatcher and passes the raw ApiV2Result to the caller.
 * uploadAvatarAndUpdate uploads a file with the current authorization header, then uses the
 * returned resource id as the avatar in the same repository update. Both coroutines run in
 * viewModelScope, so if the ViewModel is cleared first, the callback never fires.
 */
package com.obtetro.velravia.marker.android.ui.mine.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obtetro.velravia.marker.android.bean.profile.BeanProfileHome
import com.obtetro.velravia.marker.android.net.ResourceUploadManager
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.TokenManager
import com.obtetro.velravia.marker.android.repository.MarkerRepositoryImpl
import com.obtetro.velravia.marker.android.repository.UserRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditInfoViewModel : ViewModel() {

    /**
     * This is a direct reference to the MarkerRepositoryImpl object, so every instance of this
     * ViewModel uses the same repository.
     */
    private val mUserRepository: UserRepository = MarkerRepositoryImpl

    /**
     * The header is read on each upload, so it reflects the token at call time; a null value is
     * passed on to the upload as is.
     */
    private fun resolveAuthorizationToken(): String? = TokenManager.getAuthorizationHeader()

    fun updateUserInfo(
            avatarResourceId: String? = null,
            nickName: String? = null,
            userProfile: String? = null,
            onResult: (ApiV2Result<BeanProfileHome>) -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // The repository takes nickname first, then avatar id, then profile, which differs
                // from this method's parameter order.
                mUserRepository.userInfoUpdate(nickName, avatarResourceId, userProfile)
            }
            // The callback runs on viewModelScope's main dispatcher after the IO work has
            // finished.
            onResult(result)
        }
    }

    fun uploadAvatarAndUpdate(avatarFile: File, onResult: (BeanProfileHome?) -> Unit) {
        viewModelScope.launch {
            val home = withContext(Dispatchers.IO) {
                val responses = ResourceUploadManager.uploadFiles(
                    listOf(avatarFile),
                    "profile_background",
                    authorization = resolveAuthorizationToken()
                )
                // Only the first response counts, and only if its success flag is true; an empty
                // list or a failed upload gives null.
                val uploadResult = responses.firstOrNull()?.takeIf { it.success }
                val resourceId = uploadResult?.records?.resourceId
                // A null or blank id stops the work before any profile update, so the callback
                // receives null.
                if (resourceId.isNullOrBlank()) {
                    return@withContext null
                }
                // The id goes into the avatar slot with the nickname and profile left null. An
                // Error result becomes null, so the caller cannot tell an upload failure from an
                // update failure.
                mUserRepository.userInfoUpdate(null, resourceId, null).let { updateResult ->
                    when (updateResult) {
                        is ApiV2Result.ApiV2Success -> updateResult.payload
                        is ApiV2Result.Error -> null
                    }
                }
            }
            onResult(home)
        }
    }

}
