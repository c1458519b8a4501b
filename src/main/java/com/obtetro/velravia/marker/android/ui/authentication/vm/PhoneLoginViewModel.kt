/*
 * Runs phone-number authentication requests for a UI. Each public method launches a coroutine in
 * viewModelScope, calls one UserRepository method and posts the outcome to one of the LiveData
 * fields for observers. Sending a code reports only a Boolean and shows a Toast on failure. The
 * other four methods post the repository result unchanged, including null.
 */
package com.obtetro.velravia.marker.android.ui.authentication.vm

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obtetro.velravia.marker.android.ZApp
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthActionResult
import com.obtetro.velravia.marker.android.repository.MarkerRepositoryImpl
import com.obtetro.velravia.marker.android.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhoneLoginViewModel : ViewModel() {
    /**
     * Points at the MarkerRepositoryImpl object rather than a passed-in instance, so every
     * instance of this view model uses that same repository.
     */
    private val userRepository: UserRepository = MarkerRepositoryImpl

    val liveDataUserSendCodeResult = MutableLiveData<Boolean>()
    val liveDataUserLoginByPhone = MutableLiveData<BeanAuthActionResult?>()
    val liveDataUserBindPhone = MutableLiveData<BeanAuthActionResult?>()
    val liveDataUserChangeMobile = MutableLiveData<BeanAuthActionResult?>()

    /**
     * A null result and any code other than 6000 both post false. The Toast shows the server's msg
     * for a non-6000 code, or a fixed text when the result is null.
     */
    fun userSendCode(phone: String, scene: String = SCENE_LOGIN) {
        viewModelScope.launch {
            val result = userRepository.userSendCode(phone, scene)
            if (result != null) {
                // 6000 is the success code
                liveDataUserSendCodeResult.postValue(result.code == 6000)
                if (result.code != 6000) {
                    // A Toast has to be created and shown on the main thread, so the coroutine
                    // switches to Dispatchers.Main first.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(ZApp.context(), result.msg, Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                liveDataUserSendCodeResult.postValue(false)
                withContext(Dispatchers.Main) {
                    Toast.makeText(ZApp.context(), "获取验证码失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Observers of liveDataUserLoginByPhone receive whatever registerAccount returns, null
     * included.
     */
    fun userLoginByMobile(phone: String, code: String) {
        viewModelScope.launch {
            val result = userRepository.registerAccount(phone, code)
            liveDataUserLoginByPhone.postValue(result)
        }
    }

    fun userChangeMobile(phone: String, code: String) {
        viewModelScope.launch {
            val result = userRepository.bindAccount(phone, code)
            liveDataUserChangeMobile.postValue(result)
        }
    }

    /**
     * Also posts to liveDataUserChangeMobile, so one observer there receives results from both
     * this method and userChangeMobile.
     */
    fun userBindMobile(phone: String, code: String) {
        viewModelScope.launch {
            val result = userRepository.loginByPassword(phone, code)
            liveDataUserChangeMobile.postValue(result)
        }
    }

    /**
     * Posts loginByCode's result to liveDataUserBindPhone.
     */
    fun checkCode(phone: String, code: String, scene:String = SCENE_CHANGE_PHONE) {
        viewModelScope.launch {
            val result = userRepository.loginByCode(phone, code, scene)
            liveDataUserBindPhone.postValue(result)
        }
    }

    /**
     * Scene values passed to the repository; SCENE_BIND_PHONE is not used as a default here.
     */
    companion object {
        const val SCENE_LOGIN = "login"
        const val SCENE_BIND_PHONE = "bind_phone"
        const val SCENE_CHANGE_PHONE = "change_phone"
    }
}
