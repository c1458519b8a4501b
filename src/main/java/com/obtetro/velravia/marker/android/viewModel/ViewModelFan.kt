/*
 * Fetches follow and fan lists, and follows or unfollows users, through ApiClient inside
 * viewModelScope. Results are published to LiveData for the screen. Both list queries post into
 * the same liveDataUserDataList, so observers see whichever result arrives last.
 */
package com.obtetro.velravia.marker.android.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obtetro.velravia.marker.android.net.ApiClient
import com.obtetro.velravia.marker.module_api.bean.BeanUserInfoDBM
import kotlinx.coroutines.launch

class ViewModelFan : ViewModel() {
    val liveDataUserDataList = MutableLiveData<List<BeanUserInfoDBM>>()

    /** 第一个参数是在list中的位置，用于刷新，第二个参数是关注结果 **/
    val liveDataAttentionState = MutableLiveData<Pair<Int, Boolean>>()

    /**
     * 关注
     * @param otherUserId 关注用户id
     * @param position 所在列表位置
     */
    fun clickAttention(otherUserId: String, position: Int) {
        viewModelScope.launch {
            ApiClient.attention(otherUserId)
            // Posts a fixed true here and false in clickCancelAttention, paired with the row
            // position so that row can be refreshed; rapid postValue calls may merge, so only the
            // latest pair reaches observers.
            liveDataAttentionState.postValue(Pair(position, true))
        }
    }

    /**
     * 取消关注
     * @param otherUserId 取消关注用户id
     * @param position 所在列表位置
     */
    fun clickCancelAttention(otherUserId: String, position: Int) {
        viewModelScope.launch {
            ApiClient.cancelAttention(otherUserId)
            liveDataAttentionState.postValue(Pair(position, false))
        }
    }

    fun queryAttentionList() {
        viewModelScope.launch {
            // 数据查询
            val beanUserInfoList = ApiClient.getAttentionList()
            // A null result posts nothing, so observers keep the previous list.
            if (beanUserInfoList != null) {
                liveDataUserDataList.postValue(beanUserInfoList)
            }
        }
    }

    fun queryFanList() {
        viewModelScope.launch {
            // 数据查询
            val beanUserInfoList = ApiClient.getFanList()
            if (beanUserInfoList != null) {
                liveDataUserDataList.postValue(beanUserInfoList)
            }
        }
    }
}
