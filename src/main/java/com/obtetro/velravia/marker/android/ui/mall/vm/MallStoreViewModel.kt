/*
 * Reads mall store data from the local Room database through DBDataManager and publishes each
 * result on its own LiveData for the store screen to observe. Each query launches a coroutine in
 * viewModelScope, so it is cancelled when the ViewModel is cleared. Results go out through
 * postValue, so if several are posted before the main thread runs, observers may see only the
 * last.
 */
package com.obtetro.velravia.marker.android.ui.mall.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obtetro.velravia.marker.module_api.bean.BannerInfoBean
import com.obtetro.velravia.marker.module_api.bean.BeanCategoryDBM
import com.obtetro.velravia.marker.module_api.beanrelation.BeanBusinessRelation
import com.obtetro.velravia.marker.module_api.room.DBDataManager
import kotlinx.coroutines.launch

class MallStoreViewModel: ViewModel(){


    val liveDataStoreBannerInfo = MutableLiveData<List<BannerInfoBean>>()

    val liveDataStoreCategoryInfo = MutableLiveData<List<BeanCategoryDBM>>()

    val liveDataStoreProductInfo = MutableLiveData<List<BeanBusinessRelation>>()

    val liveDataStoreCategorySecondInfo = MutableLiveData<List<BeanBusinessRelation>>()


    fun queryAllStoreCategoryBusinessData(){
        viewModelScope.launch {

            val categoryData = DBDataManager.getInstance().daoCategory().queryCategoriesByType("STORECATEGORY")
            // When the DAO returns null, nothing is posted and observers keep their previous list;
            // copying into a new list gives each post its own instance.
            categoryData?.let {result->
                val finalCategoryList = mutableListOf<BeanCategoryDBM>()
                finalCategoryList.addAll(result)
                liveDataStoreCategoryInfo.postValue(finalCategoryList)
            }

        }
    }


    fun queryStoreBannerData(){

        viewModelScope.launch {
            val listBanners = DBDataManager.getInstance().bannerInfoDao().queryBannersByLocation("store_top_banner")
            listBanners?.let {
                val banners = mutableListOf<BannerInfoBean>()
                banners.addAll(it)
                liveDataStoreBannerInfo.postValue(banners)
            }
        }

    }

    /**
     * Unlike the other queries, this one always posts, sending an empty list when the lookup
     * returns null or no relation passes the filter.
     */
    fun queryStoreCategorySecondData(id:String){

        viewModelScope.launch {

            val secondCategoryData = DBDataManager.getInstance().daoExtension().queryExtensionCategoryRelations(id)

            val filterPackage = mutableListOf<BeanBusinessRelation>()

            secondCategoryData?.forEach {

                // A relation is kept only when its package reports available; a null relation or
                // package fails the comparison with true and is dropped.
                if(it.beanBusinessRelation?.beanBusinessPackageDBM?.isAvailable() == true){
                    it.beanBusinessRelation?.let { value->
                        filterPackage.add(value)
                    }
                }

            }

            liveDataStoreCategorySecondInfo.postValue(filterPackage)

        }

    }


    fun queryStoreProductData(){
        viewModelScope.launch {
            // The category id is fixed rather than passed in; a null result leaves the product
            // LiveData unchanged.
            val childList = DBDataManager.getInstance().daoPackage().queryBusinessPackageRelationsByCategory("1655498006994223106")
            childList?.let {
                val businessList = mutableListOf<BeanBusinessRelation>()
                businessList.addAll(it)
                liveDataStoreProductInfo.postValue(businessList)
            }
        }
    }

    fun queryStoreProductDataByKeyword(){

        viewModelScope.launch {
            // Posts to the same LiveData as queryStoreProductData, so observers cannot tell which
            // call produced a list.
            val childList = DBDataManager.getInstance().daoPackage().queryBusinessPackageRelationsByCategory("1655498006994223106")
            childList?.let {
                val businessList = mutableListOf<BeanBusinessRelation>()
                businessList.addAll(it)
                liveDataStoreProductInfo.postValue(businessList)
            }
        }


    }



}
