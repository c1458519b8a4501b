/*
 * Loads the store screen's data from the local database and publishes it through four LiveData
 * fields. Each query method launches its own coroutine in viewModelScope, reads through a DAO from
 * DBDataManager, copies the rows into a new ArrayList and posts it. The methods are independent
 * and need no particular call order. For categories, banners and products, a null DAO result posts
 * nothing and leaves observers on the previous value. Second-level categories always post, even
 * when the list is empty.
 */
package com.obtetro.velravia.marker.android.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obtetro.velravia.marker.module_api.bean.BannerInfoBean
import com.obtetro.velravia.marker.module_api.bean.BeanCategoryDBM
import com.obtetro.velravia.marker.module_api.beanrelation.BeanBusinessRelation
import com.obtetro.velravia.marker.module_api.room.DBDataManager
import kotlinx.coroutines.launch

class ViewModelStore : ViewModel() {
    val liveDataStoreBannerInfo = MutableLiveData<List<BannerInfoBean>>()
    val liveDataStoreCategoryInfo = MutableLiveData<List<BeanCategoryDBM>>()
    val liveDataStoreProductInfo = MutableLiveData<List<BeanBusinessRelation>>()
    val liveDataStoreCategorySecondInfo = MutableLiveData<List<BeanBusinessRelation>>()


    fun queryAllStoreCategoryBusinessData() {
        viewModelScope.launch {
            // Categories are selected by a fixed type key. The rows are copied so that observers
            // receive a fresh list instance on each load.
            DBDataManager.getInstance().daoCategory().queryCategoriesByType("STORECATEGORY")?.let {
                val list = ArrayList<BeanCategoryDBM>()
                list.addAll(it)
                liveDataStoreCategoryInfo.postValue(list)
            }
        }
    }

    fun queryStoreBannerData() {
        viewModelScope.launch {
            // Banners are filtered by a fixed placement key, so only the top-of-store banners are
            // loaded.
            DBDataManager.getInstance().bannerInfoDao().queryBannersByLocation("store_top_banner")?.let {
                val list = ArrayList<BannerInfoBean>()
                list.addAll(it)
                liveDataStoreBannerInfo.postValue(list)
            }
        }
    }

    /**
     * The id names the parent category whose extension relations are read.
     */
    fun queryStoreCategorySecondData(id: String) {
        viewModelScope.launch {
            val list = ArrayList<BeanBusinessRelation>()
            DBDataManager.getInstance().daoExtension()
                .queryExtensionCategoryRelations(id)?.let {
                    for (i in it) {
                        // Relations without an attached beanBusinessRelation are skipped rather
                        // than added as nulls.
                        i.beanBusinessRelation?.let {
                            list.add(it)
                        }
                    }
                }
            // This is posted even when the DAO returned null, so observers get an empty list
            // instead of stale data.
            liveDataStoreCategorySecondInfo.postValue(list)
        }
    }

    fun queryStoreProductData() {
        viewModelScope.launch {
            // The category id is fixed in code, so this always loads packages for that one
            // category.
            DBDataManager.getInstance().daoPackage()
                .queryBusinessPackageRelationsByCategory(
                    "1655498006994223106"
                )?.let {
                    val list = ArrayList<BeanBusinessRelation>()
                    list.addAll(it)
                    liveDataStoreProductInfo.postValue(list)
                }
        }
    }


}
