/*
 * Drives an account-security screen. It keeps one AccountSafeUiState in mUiState, builds it first
 * from the locally stored phone data, then replaces it with the server's list of bindings for
 * phone, wechat, qq and douyin. Bind, unbind and delete calls go through AccountApiRepository with
 * the header from TokenManager, and their outcomes are posted to separate LiveData channels for
 * toasts, success, deletion and one special bind error. After a successful bind or unbind the
 * local state is patched at once and then refreshed from the server. State changes after the first
 * load go through updateUiState, so the field and the posted value stay equal.
 */
package com.obtetro.velravia.marker.android.ui.mine.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.AccountSafeUiState
import app.pixel.PixelSpfConfig
import com.base.module.tools.model_base.tools.PhoneUtils
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.TokenManager
import com.obtetro.velravia.marker.android.ui.mine.net.AccountApiRepository
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountSafeViewModel : ViewModel() {

    /**
     * Created once per ViewModel; every network call in this class goes through it.
     */
    private val mAccountRepository = AccountApiRepository()

    val liveDataUiState = MutableLiveData<AccountSafeUiState>()
    val liveDataToast = MutableLiveData<String>()
    /**
     * Posted true only after the server confirmed a delete with success == true and local user
     * data has been cleared.
     */
    val liveDataAccountDeleted = MutableLiveData<Boolean>()
    /**
     * Shared success signal for bind, unbind, delete and onPhoneBound; it does not say which
     * action succeeded.
     */
    val liveDataActionSucceed = MutableLiveData<Boolean>()
    val liveDataBindThirdError = MutableLiveData<ApiV2Result.Error>()

    /**
     * Latest state. Each copy(...) in this class starts from it, so it must be assigned before
     * posting, which updateUiState does.
     */
    private var mUiState = AccountSafeUiState()

    fun queryAccountSafeState() {
        // 先读取本地状态，再同步远端绑定信息
        viewModelScope.launch {
            // Prefs are read on the IO dispatcher, and the result is assigned back on the
            // launching coroutine's context.
            mUiState = withContext(Dispatchers.IO) {
                val userId = PixelSpfConfig.instance.userId2
                // No stored user id means signed out, so a default state with nothing bound is
                // shown.
                if (userId.isNullOrEmpty()) {
                    AccountSafeUiState()
                } else {
                    val phone = PixelSpfConfig.instance.boundPhone ?: ""
                    val phoneBoundState = PixelSpfConfig.instance.hasBoundPhone
                    val maskedPhone = if (phone.isBlank()) "" else PhoneUtils.maskPhone(phone)
                    // Third-party flags are not stored locally, so they start false. With only the
                    // phone counted, canUnbind here is always false because at most one item is
                    // bound.
                    val canUnbind = calculateCanUnbind(phoneBoundState, false, false, false)
                    AccountSafeUiState(
                        phone = phone,
                        maskedPhone = maskedPhone,
                        phoneBound = phoneBoundState,
                        wechatBound = false,
                        qqBound = false,
                        douyinBound = false,
                        canUnbind = canUnbind
                    )
                }
            }
            liveDataUiState.postValue(mUiState)
            // Runs after the local state is posted, so the screen shows local data first and the
            // remote result overwrites it when it arrives.
            queryThirdBindingsRemote()
        }
    }

    fun bindThird(provider: String, authCode: String? = null, openId: String? = null) {
        viewModelScope.launch {
            // authCode and openId are both optional; which one a provider needs is left to the
            // caller and the repository.
            val bindResult = mAccountRepository.bindThirdParty(
                provider = provider,
                code = authCode,
                openId = openId,
                accessToken = resolveAuthorizationToken()
            )
            when (bindResult) {
                is ApiV2Result.ApiV2Success -> {
                    updateProviderStatus(provider, true)
                    liveDataActionSucceed.postValue(true)
                    // The local flag set just above is followed by a full server refresh, which
                    // can overwrite it, canUnbind included.
                    queryThirdBindingsRemote()
                }
                is ApiV2Result.Error -> {
                    // 该错误码交由界面单独处理
                    if (bindResult.errorCode == 40995) {
                        // Error code 40995 goes to its own channel instead of a toast; every other
                        // error shows errorText.
                        liveDataBindThirdError.postValue(bindResult)
                    } else {
                        liveDataToast.postValue(bindResult.errorText)
                    }
                }
            }
        }
    }

    fun unbindThird(provider: String) {
        viewModelScope.launch {
            val unbindResult = mAccountRepository.unbindThird(
                provider = provider,
                accessToken = resolveAuthorizationToken()
            )
            when (unbindResult) {
                is ApiV2Result.ApiV2Success -> {
                    updateProviderStatus(provider, false)
                    liveDataActionSucceed.postValue(true)
                    queryThirdBindingsRemote()
                }
                is ApiV2Result.Error -> {
                    // Unlike binding, every unbind error is shown as a toast.
                    liveDataToast.postValue(unbindResult.errorText)
                }
            }
        }
    }

    fun deleteCurrentAccount() {
        viewModelScope.launch {
            val deleteResult = mAccountRepository.deleteAccount(
                accessToken = resolveAuthorizationToken()
            )
            when (deleteResult) {
                is ApiV2Result.ApiV2Success -> {
                    // A success response whose payload flag is null or false is treated as a
                    // refusal. Its resultMessage is shown and local data is kept.
                    if (deleteResult.payload.success == true) {
                        clearLocalUserState()
                        liveDataAccountDeleted.postValue(true)
                        liveDataActionSucceed.postValue(true)
                    } else {
                        liveDataToast.postValue(deleteResult.resultMessage)
                    }
                }
                is ApiV2Result.Error -> {
                    liveDataToast.postValue(deleteResult.errorText)
                }
            }
        }
    }

    fun onPhoneBound(phone: String) {
        val normalizedPhone = phone.trim()
        // Input such as "  " trims to empty and is ignored, leaving prefs and state untouched.
        if (normalizedPhone.isEmpty()) {
            return
        }
        PixelSpfConfig.instance.apply {
            hasBoundPhone = true
            boundPhone = normalizedPhone
        }
        // canUnbind is recomputed with the phone counted as bound. For example, phone plus wechat
        // gives two bound items and true.
        updateUiState(
            mUiState.copy(
                phone = normalizedPhone,
                maskedPhone = PhoneUtils.maskPhone(normalizedPhone),
                phoneBound = true,
                canUnbind = calculateCanUnbind(
                    true,
                    mUiState.wechatBound,
                    mUiState.qqBound,
                    mUiState.douyinBound
                )
            )
        )
        liveDataActionSucceed.postValue(true)
    }

    private suspend fun queryThirdBindingsRemote() {
        val listResult = mAccountRepository.queryThirdBindings(
            accessToken = resolveAuthorizationToken()
        )
        when (listResult) {
            is ApiV2Result.ApiV2Success -> {
                // Provider names are trimmed and lowercased before matching, so " Phone " matches
                // "phone". If no phone entry exists, the null-safe chain below yields false.
                val phoneBindingItem = listResult.payload.bindings.firstOrNull {
                    it.provider?.trim()?.lowercase(Locale.ROOT) == PROVIDER_PHONE
                }
                // Kotlin's nullable equals returns false for a null status, and ignoreCase makes
                // "BOUND" match too.
                val phoneBoundState = phoneBindingItem?.bindStatus.equals(BIND_STATUS_BOUND, true)
                val remotePhone = if (phoneBoundState) {
                    phoneBindingItem?.maskedIdentity?.trim().orEmpty()
                } else {
                    ""
                }
                // associate keeps the last entry when a provider appears twice. A null provider
                // becomes the key "", which no lookup below uses.
                val providerStateMap = listResult.payload.bindings
                    .associate {
                        (it.provider?.trim()?.lowercase(Locale.ROOT).orEmpty()) to
                            it.bindStatus.equals(BIND_STATUS_BOUND, true)
                    }
                val wechatBound = providerStateMap[PROVIDER_WECHAT] ?: false
                val qqBound = providerStateMap[PROVIDER_QQ] ?: false
                val douyinBound = providerStateMap[PROVIDER_DOUYIN] ?: false

                // 远端返回后同步本地手机号绑定字段。
                PixelSpfConfig.instance.hasBoundPhone = phoneBoundState
                // The server identity is saved as the phone only if it passes isMobileNumber.
                // Otherwise the number already in prefs stays there and is used as phone below.
                if (PhoneUtils.isMobileNumber(remotePhone)) {
                    PixelSpfConfig.instance.boundPhone = remotePhone
                }
                val localPhone = PixelSpfConfig.instance.boundPhone.orEmpty()
                // The display prefers the server's identity, then the stored number, and both pass
                // through maskPhone.
                val displayPhone = when {
                    remotePhone.isNotEmpty() -> PhoneUtils.maskPhone(remotePhone)
                    localPhone.isNotBlank() -> PhoneUtils.maskPhone(localPhone)
                    else -> ""
                }
                // A canUnbind value sent by the server wins; the local count is used only when
                // that value is null.
                val canUnbind = listResult.payload.canUnbind ?: calculateCanUnbind(
                    phoneBound = PixelSpfConfig.instance.hasBoundPhone,
                    wechatBound = wechatBound,
                    qqBound = qqBound,
                    douyinBound = douyinBound
                )
                updateUiState(
                    mUiState.copy(
                        phone = localPhone,
                        maskedPhone = displayPhone,
                        phoneBound = phoneBoundState,
                        wechatBound = wechatBound,
                        qqBound = qqBound,
                        douyinBound = douyinBound,
                        canUnbind = canUnbind
                    )
                )
            }
            is ApiV2Result.Error -> {
                // When any provider is already shown as bound, a failed refresh stays silent and
                // the previous state remains.
                if (!mUiState.wechatBound && !mUiState.qqBound && !mUiState.douyinBound) {
                    liveDataToast.postValue(listResult.errorText)
                }
            }
        }
    }

    private fun resolveAuthorizationToken(): String? {
        return TokenManager.getAuthorizationHeader()
    }

    /**
     * Unknown provider names leave the state unchanged, but updateUiState still reposts it.
     */
    private fun updateProviderStatus(provider: String, bound: Boolean) {
        val nextState = when (provider.trim().lowercase(Locale.ROOT)) {
            PROVIDER_WECHAT -> mUiState.copy(
                wechatBound = bound,
                canUnbind = calculateCanUnbind(
                    mUiState.phoneBound,
                    bound,
                    mUiState.qqBound,
                    mUiState.douyinBound
                )
            )
            PROVIDER_QQ -> mUiState.copy(
                qqBound = bound,
                canUnbind = calculateCanUnbind(
                    mUiState.phoneBound,
                    mUiState.wechatBound,
                    bound,
                    mUiState.douyinBound
                )
            )
            PROVIDER_DOUYIN -> mUiState.copy(
                douyinBound = bound,
                canUnbind = calculateCanUnbind(
                    mUiState.phoneBound,
                    mUiState.wechatBound,
                    mUiState.qqBound,
                    bound
                )
            )
            else -> mUiState
        }
        updateUiState(nextState)
    }

    /**
     * postValue can be called from any thread. LiveData delivers only the last of several values
     * posted before the main thread runs.
     */
    private fun updateUiState(state: AccountSafeUiState) {
        mUiState = state
        liveDataUiState.postValue(mUiState)
    }

    /**
     * Runs on IO because it deletes database rows and writes prefs. It is called only after the
     * server confirmed the deletion.
     */
    private suspend fun clearLocalUserState() {
        withContext(Dispatchers.IO) {
            val userId = PixelSpfConfig.instance.userId2.orEmpty()
            // Related rows are deleted only when a user id is stored; an empty id skips the
            // database.
            if (userId.isNotEmpty()) {
                DBUserManager.getInstance().daoPixel().deletePixelRelationsByUser(userId)
            }
            PixelSpfConfig.instance.apply {
                this.userId = null
                this.userLastPaintFreePaintUUId = null
            }
            // The session is cleared last, after the rows keyed by the user id are gone.
            TokenManager.clearSession()
        }
    }

    /**
     * Unbinding is allowed only while more than one method is bound, so removing one still leaves
     * another. For example, phone alone gives a count of 1 and false; phone plus qq gives 2 and
     * true.
     */
    internal fun calculateCanUnbind(
        phoneBound: Boolean,
        wechatBound: Boolean,
        qqBound: Boolean,
        douyinBound: Boolean
    ): Boolean {
        val boundCount = listOf(phoneBound, wechatBound, qqBound, douyinBound)
            .count { it }
        return boundCount > 1
    }

    companion object {
        const val PROVIDER_PHONE = "phone"
        const val PROVIDER_WECHAT = "wechat"
        const val PROVIDER_QQ = "qq"
        const val PROVIDER_DOUYIN = "douyin"
        /**
         * Compared, ignoring case, with each binding's bindStatus.
         */
        private const val BIND_STATUS_BOUND = "bound"
    }
}
