/*
 * Drives phone-number authentication: sending a verification code, logging in, binding a phone and
 * changing the mobile number. Each public method launches a coroutine in viewModelScope, calls the
 * matching ApiClient request and posts the outcome to its own LiveData for the UI to observe. When
 * debugTest is true, every method skips the network and posts a locally built success result.
 */
package com.obtetro.velravia.marker.android.viewModel

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obtetro.velravia.marker.android.ZApp
import com.obtetro.velravia.marker.android.net.ApiClient
import com.obtetro.velravia.marker.module_api.bean.BeanActionResponse
import com.obtetro.velravia.marker.module_api.bean.BeanUserInfoDBM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ViewModelLoginPhone : ViewModel() {

    /**
     * Only assigned here, so all four requests go to ApiClient unless this initial value is
     * changed.
     */
    private var debugTest = false

    /**
     * True only when sendCode answered with code 6000, or in debug mode; false covers both a null
     * reply and any other code.
     */
    val liveDataUserSendCodeResult = MutableLiveData<Boolean>()

    /**
     * Receives the ApiClient reply unchanged, so observers must check its code themselves, unlike
     * the send-code result.
     */
    val liveDataUserLoginByPhone = MutableLiveData<BeanActionResponse<BeanUserInfoDBM>>()

    val liveDataUserBindPhone = MutableLiveData<BeanActionResponse<BeanUserInfoDBM>>()

    val liveDataUserChangeMobile = MutableLiveData<BeanActionResponse<BeanUserInfoDBM>>()


    fun userBindPhone(phone: String, code: String) {
        viewModelScope.launch {
            if (debugTest) {
                // The stub uses code 6000, the same value userSendCode treats as success, with an
                // empty user object.
                val beanUserInfoDBM = BeanUserInfoDBM()
                // 打包数据
                val beanActionResponse =
                    BeanActionResponse(
                        6000,
                        "成功",
                        beanUserInfoDBM
                    )

                liveDataUserBindPhone.postValue(beanActionResponse)
                return@launch
            }

            // postValue hands the reply to the main thread later instead of setting it
            // synchronously.
            val beanActionResponse = ApiClient.bindPhone(phone, code)
            liveDataUserBindPhone.postValue(beanActionResponse)
        }
    }

    fun userChangeMobile(phone: String, code: String) {
        viewModelScope.launch {
            if (debugTest) {
                val beanUserInfoDBM = BeanUserInfoDBM()
                // 打包数据
                val beanActionResponse =
                    BeanActionResponse(
                        6000,
                        "成功",
                        beanUserInfoDBM
                    )

                liveDataUserChangeMobile.postValue(beanActionResponse)
                return@launch
            }

            val beanActionResponse = ApiClient.changeMobile(phone, code)
            liveDataUserChangeMobile.postValue(beanActionResponse)
        }
    }


    fun userLoginByMobile(phone: String, code: String) {
        viewModelScope.launch {
            if (debugTest) {
                val beanUserInfoDBM = BeanUserInfoDBM()
                // 打包数据
                val beanActionResponse =
                    BeanActionResponse(
                        6000,
                        "成功",
                        beanUserInfoDBM
                    )

                liveDataUserLoginByPhone.postValue(beanActionResponse)
                return@launch
            }

            val beanActionResponse = ApiClient.loginByPhone(phone, code)
            liveDataUserLoginByPhone.postValue(beanActionResponse)
        }
    }

    fun userSendCode(phone: String) {
        viewModelScope.launch {

            if (debugTest) {
                liveDataUserSendCodeResult.postValue(true)
                return@launch
            }

            val beanActionResponse = ApiClient.sendCode(phone)
            // A null reply gets its own fixed failure message because there is no server msg to
            // show.
            if (beanActionResponse == null) {
                liveDataUserSendCodeResult.postValue(false)
                // Toasts must be shown on the main thread, so the call switches there explicitly.
                withContext(Dispatchers.Main) {
                    Toast.makeText(ZApp.getContext(), "获取验证码失败", Toast.LENGTH_SHORT).show()
                }
                return@launch
            } else {
                // Example: code 6000 posts true and shows nothing; any other code, such as 4001,
                // posts false and toasts the server's msg.
                liveDataUserSendCodeResult.postValue(beanActionResponse.code == 6000)
                if (beanActionResponse.code != 6000) {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(ZApp.getContext(), beanActionResponse.msg, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }
    }


}
