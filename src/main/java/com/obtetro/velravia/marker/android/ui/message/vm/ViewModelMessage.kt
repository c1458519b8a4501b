/*
 * Exposes message data to the UI through three LiveData fields, each filled by a coroutine in
 * viewModelScope that calls ApiClient and posts the result. The three request methods are
 * independent, so calls may overlap and the last post to a field is what observers see. The
 * coroutines are cancelled when the ViewModel is cleared.
 */
package com.obtetro.velravia.marker.android.ui.message.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obtetro.velravia.marker.android.bean.BeanMessage
import com.obtetro.velravia.marker.android.net.ApiClient
import com.obtetro.velravia.marker.module_api.bean.ResponseMessageSummary

import kotlinx.coroutines.launch

class ViewModelMessage : ViewModel(){

    private val userRepository = ApiClient

    val liveDataMessageList = MutableLiveData<List<BeanMessage>>()
    val liveDataMessageSummary = MutableLiveData<ResponseMessageSummary<BeanMessage>>()
    val liveDataMessageReadAll = MutableLiveData<String>()

    fun messageReadAll(messageType: String) {
        viewModelScope.launch {
            val response = userRepository.markAllMessagesRead(messageType)
            // The response is posted without a null check, unlike the two query results below.
            liveDataMessageReadAll.postValue(response)
        }
    }

    fun queryMessageList(parentType: String) {
        viewModelScope.launch {
            val response = userRepository.fetchMessageList(parentType)
            // A null response posts nothing, so observers keep the last list they received and get
            // no notification.
            if (response != null) {
                liveDataMessageList.postValue(response.list)
            }
        }
    }

    fun queryMessageSummary() {
        viewModelScope.launch {
            val response = userRepository.fetchMessageSummary()
            // As with the list query, a null response posts nothing and the previous summary
            // stays.
            if (response != null) {
                liveDataMessageSummary.postValue(response)
            }
        }
    }
}
