/*
 * Fetches message data from the server through ApiClient and publishes it to observers through
 * three LiveData fields. Each public method launches its own coroutine in viewModelScope, awaits
 * one ApiClient call and posts the result with postValue. The calls share no state beyond these
 * fields and can run in any order. A null list or summary response posts nothing, so observers
 * keep their last value.
 */
package com.obtetro.velravia.marker.android.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obtetro.velravia.marker.android.bean.BeanMessage
import com.obtetro.velravia.marker.android.net.ApiClient
import com.obtetro.velravia.marker.module_api.bean.ResponseMessageSummary
import kotlinx.coroutines.launch

class ViewModelMessage : ViewModel() {
    val liveDataMessageList = MutableLiveData<List<BeanMessage>>()
    val liveDataMessageSummary = MutableLiveData<ResponseMessageSummary<BeanMessage>>()
    val liveDataMessageReadAll = MutableLiveData<String>()


    fun messageReadAll(messageType: String) {
        viewModelScope.launch {
            // Unlike the two queries below, this result is posted without a null check.
            var responseMessage = ApiClient.markAllMessagesRead(messageType)
            liveDataMessageReadAll.postValue(responseMessage)
        }
    }

    fun queryMessageList(parentType: String) {
        viewModelScope.launch {
            val response = ApiClient.fetchMessageList(parentType);
            response?.let {
                // Only the list inside the response is posted, and the rest of the response is
                // dropped.
                liveDataMessageList.postValue(response.list)
            }
        }
    }

    fun queryMessageSummary() {
        viewModelScope.launch {
            val response = ApiClient.fetchMessageSummary()
            response?.let {
                liveDataMessageSummary.postValue(response)
            }
        }
    }
}
