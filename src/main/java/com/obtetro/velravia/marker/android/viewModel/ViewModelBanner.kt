/*
 * Loads banner records from the local Room database on viewModelScope and publishes the results
 * through LiveData. Each query method launches its own coroutine, reads through DBDataManager's
 * banner DAO and posts only when the lookup produces data. These methods therefore never post null
 * or empty results, and a miss leaves observers with their previous value.
 */
package com.obtetro.velravia.marker.android.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.base.module.tools.model_base.tools.SingleLiveEvent
import com.obtetro.velravia.marker.module_api.bean.BannerInfoBean
import com.obtetro.velravia.marker.module_api.beanrelation.BeanBannerRelationBusiness
import com.obtetro.velravia.marker.module_api.beanrelation.BeanBannerRelationStore
import com.obtetro.velravia.marker.module_api.room.DBDataManager

import kotlinx.coroutines.launch

class ViewModelBanner:ViewModel() {

    private val liveDataStoreInfo =  MutableLiveData<List<BeanBannerRelationStore>>()
    val liveDataRecommendTemplateInfo  = MutableLiveData<BeanBannerRelationBusiness?>()
    val liveDataMixbeadColorInfo = SingleLiveEvent<BannerInfoBean>()
    fun queryMixbeadsColordata(colorsCount: String){
        viewModelScope.launch {
            // Looks up the banner with code "mixbeadsColor" for the given colors count; when there
            // is no match, nothing is posted.
            val queryData = DBDataManager.getInstance().bannerInfoDao().queryBannerByCodeAndColors("mixbeadsColor", colorsCount)
            queryData?.apply {
                liveDataMixbeadColorInfo.postValue(queryData)
            }
        }
    }

    fun queryRecommendedTemplateData(){

        viewModelScope.launch {
            // The chain stops silently at each missing step: a null list, an empty list, a null
            // resourceId or a missing business relation all leave liveDataRecommendTemplateInfo
            // unchanged.
            DBDataManager.getInstance().bannerInfoDao().let { dao ->
                dao.queryBannerRecommendedTemplate("daily_template", System.currentTimeMillis())
                    ?.apply {
                        // Only the first "daily_template" banner returned for the current time is
                        // used. Its resourceId selects the business relation from the package DAO.
                        firstOrNull()?.apply {
                            resourceId?.let {id->
                                val relation = DBDataManager.getInstance().daoPackage().queryBusinessRelationById(id)
                                relation?.let {
                                    // this@apply is the banner itself, so the posted bean pairs
                                    // that banner with its relation.
                                    liveDataRecommendTemplateInfo.postValue(BeanBannerRelationBusiness(this@apply, it))
                                }
                            }
                        }
                    }
            }
        }
    }


    fun queryStoreDataList(){

        viewModelScope.launch {
            val queryData = DBDataManager.getInstance().bannerInfoDao().queryBannerStoreRelations("market_goods")
            queryData?.apply {
                // An empty store list is not posted, so observers keep the last non-empty list.
                if (queryData.isNotEmpty()) {
                    liveDataStoreInfo.postValue(queryData)
                }
            }
        }
    }
}
