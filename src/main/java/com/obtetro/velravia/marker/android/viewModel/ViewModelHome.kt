/*
 * Builds the home screen's category, tab and template lists from the DBDataManager tables and
 * publishes them through LiveData. Each public query launches a coroutine in viewModelScope, reads
 * its rows, and often keeps only entries whose business package has deleted 0 and status "1". When
 * PixelSpfConfig.userId2 is set, it collects package or resource ids and fetches that user's pixel
 * relations from DBUserManager in one query. It then attaches the matching relation to each
 * wrapped item as beanPixelDB. Results go out with postValue, so calls need no fixed order, but
 * concurrent calls finish in any order.
 */
package com.obtetro.velravia.marker.android.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.screen.TemplateConfig
import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.android.bean.BeanHomeCategoryDBM
import com.obtetro.velravia.marker.android.bean.BeanHomeComposeData
import com.obtetro.velravia.marker.android.bean.BeanTemplateData
import com.obtetro.velravia.marker.module_api.bean.BeanCategoryDBM
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.beanrelation.BeanBannerRelationBusiness
import com.obtetro.velravia.marker.module_api.beanrelation.BeanCategoryRelation
import com.obtetro.velravia.marker.module_api.room.DBDataManager
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import kotlinx.coroutines.launch

/**
 * No state is kept between calls except the LiveData values; every query builds its own lists and
 * maps.
 */
class ViewModelHome : ViewModel() {

    /**
     * Both queryPixelBlockDataList and queryBlockDataList post here, so observers see whichever
     * one finishes last.
     */
    val pixelTemplateDataLiveData = MutableLiveData<List<BeanTemplateData>?>()
    val liveDataHomeDataList = MutableLiveData<List<BeanHomeComposeData>?>()
    /**
     * Filled by queryHomeCategoryTabData only when its type is exactly "HOME_PIXEL_THEME"; every
     * other type goes to liveDataHomeSpellBeansTab.
     */
    val liveDataHomePixelTab = MutableLiveData<List<BeanCategoryDBM>?>()
    val liveDataHomeSpellBeansTab = MutableLiveData<List<BeanCategoryDBM>?>()
    val liveDataHomeCategorySecondInfo = MutableLiveData<List<BeanHomeCategoryDBM>?>()

    /**
     * Loads the second-level categories under id, attaches the user's pixel relation per package,
     * and posts them to liveDataHomeCategorySecondInfo.
     */
    fun queryHomeCategorySecondData(id: String) {
        viewModelScope.launch {
            // A null result ends the coroutine without posting, so observers keep their previous
            // value.
            var beforeFilterList = DBDataManager.getInstance().daoExtension()
                .queryExtensionCategoryRelations(id) ?: return@launch
            val packageIds = mutableListOf<String>()
            // The filter also gathers package ids as a side effect, so only usable entries are
            // sent to the pixel query.
            beforeFilterList = beforeFilterList.filter {
                val usable =
                    it.beanBusinessRelation?.beanBusinessPackageDBM?.deleted == 0
                            && it.beanBusinessRelation?.beanBusinessPackageDBM?.status == "1"
                if (usable) {
                    it.extensionCategory?.packageId?.let { id ->
                        packageIds.add(id)
                    }
                }
                usable
            }

            val userId = PixelSpfConfig.userId2
            // The map stays null when there is no user id, which leaves every beanPixelDB null; it
            // is a lambda-captured var, hence the ?. calls below.
            var packageIdMap: MutableMap<String?, BeanPixelRelationDBM>? =
                null
            userId?.let {
                packageIdMap = mutableMapOf()
            }

            if (userId != null && packageIdMap != null) {
                // Results are keyed by packageId, matching the extensionCategory packageId lookup
                // further down.
                var beanPixelRelationDBMList = DBUserManager.getInstance().daoPixel().queryPixelRelationsByPackageIds(packageIds, userId)
                beanPixelRelationDBMList?.forEach {
                    packageIdMap?.set(it.packageId, it)
                }
            }

            val secondCategoryData = arrayListOf<BeanHomeCategoryDBM>()

            beforeFilterList.forEach beforeFilter@{
                val resources =
                    it.beanBusinessRelation?.resources

                // Entries without resources are dropped only here, after the pixel query, so their
                // ids may already have been queried.
                if (resources.isNullOrEmpty()) {
                    return@beforeFilter
                }

                val homeCategoryDBM = BeanHomeCategoryDBM(it)
                homeCategoryDBM.beanPixelDB = it.extensionCategory?.packageId?.let { id ->
                    packageIdMap?.get(id)
                }
                secondCategoryData.add(homeCategoryDBM)
            }

            liveDataHomeCategorySecondInfo.postValue(secondCategoryData)
        }
    }


    fun queryHomeCategoryTabData(type: String) {
        viewModelScope.launch {
            // A null result posts nothing to either tab.
            var oneType = DBDataManager.getInstance().daoCategory().queryCategoriesByType(type) ?: return@launch
            val tempOneType = arrayListOf<BeanCategoryDBM>()
            tempOneType.addAll(oneType)
            if (type == "HOME_PIXEL_THEME") {
                liveDataHomePixelTab.postValue(tempOneType)
            } else {
                liveDataHomeSpellBeansTab.postValue(tempOneType)
            }
        }
    }


    /**
     * 主页不只是一种模板，而是模板+分类的混合模板，
     */
    fun queryHomeTemplate(type: String) {
        // Unlike the other queries, a null category result posts null, which observers can use to
        // clear the list.
        viewModelScope.launch {
            val homeDataList = arrayListOf<BeanHomeComposeData>()
            val categories = DBDataManager.getInstance().daoCategory()
                .queryCategoryRelationsByType(type) ?: return@launch liveDataHomeDataList.postValue(
                null
            )
            // composeData suspends, so categories are processed one after another, each with its
            // own pixel query.
            categories.mapTo(homeDataList) {
                composeData(it)
            }
            liveDataHomeDataList.postValue(homeDataList)
        }
    }

    /**
     * Wraps one category with its visible second-level entries and the user's pixel relation for
     * each, trimmed to a display limit.
     */
    private suspend fun composeData(originData: BeanCategoryRelation): BeanHomeComposeData {
        val relationList = originData.extensionCategoryList
        // The ids for the pixel query check only the package, not the extensionCategory deleted
        // and onlineStatus fields, so some fetched relations may go unused.
        val syncTwoCategoryIds = relationList?.let { noNullList ->
            noNullList.filter {
                it.beanBusinessRelation?.beanBusinessPackageDBM?.deleted == 0
                        && it.beanBusinessRelation?.beanBusinessPackageDBM?.status == "1"
            }.mapNotNull {
                it.extensionCategory?.packageId
            }
        }
        val userId = PixelSpfConfig.userId2
        var packageIdMap: MutableMap<String?, BeanPixelRelationDBM>? =
            null
        userId?.let {
            packageIdMap = mutableMapOf()
        }

        if (userId != null && packageIdMap != null && syncTwoCategoryIds != null) {
            var beanPixelRelationDBMList = DBUserManager.getInstance().daoPixel()
                .queryPixelRelationsByPackageIds(syncTwoCategoryIds, userId)
            beanPixelRelationDBMList?.forEach {
                packageIdMap?.set(it.packageId, it)
            }
        }


        val isTablet = TemplateConfig.isTablet
        val categoryData = arrayListOf<BeanHomeCategoryDBM>()
        // An entry is shown only if both its extension category is not deleted and online, and its
        // business package is not deleted with status "1".
        relationList?.filter {
            if (it.extensionCategory?.deleted == 0 &&
                it.extensionCategory?.onlineStatus == 1 &&
                it.beanBusinessRelation?.beanBusinessPackageDBM?.deleted == 0
                && it.beanBusinessRelation?.beanBusinessPackageDBM?.status == "1"
            ) {
                true
            } else {
                false
            }
        }?.forEach {
            val homeCategoryDBM = BeanHomeCategoryDBM(it)
            homeCategoryDBM.beanPixelDB = it.extensionCategory?.packageId?.let { id ->
                packageIdMap?.get(id)
            }

            categoryData.add(homeCategoryDBM)
        }

        // Sorts by sequence, highest first; compareValues puts null below any number, so sequences
        // 3, null, 7 become 7, 3, null. It then keeps 10 on tablets and 6 otherwise.
        val onlyCanShowList = categoryData.sortedWith { a, b ->
            compareValues(
                b.beanExtensionCategoryRelation.extensionCategory?.sequence,
                a.beanExtensionCategoryRelation.extensionCategory?.sequence
            )
        }.take(if (isTablet) 10 else 6).toList()

        return BeanHomeComposeData(
            originData.category,
            onlyCanShowList
        )
    }


    fun queryPixelBlockDataList() {
        viewModelScope.launch {
            // Reads the fixed "home_hot_block_template" banner group; a null result posts nothing.
            val remoteList =
                DBDataManager.getInstance().bannerInfoDao().queryBannerRelations("home_hot_block_template") ?: return@launch
            val syncBannerPackageIds = arrayListOf<String>()

            remoteList.forEach {
                it.bannerInfoBean?.resourceId?.let {
                    syncBannerPackageIds.add(it)
                }
            }

            val userId = PixelSpfConfig.userId2
            var packageIdMap: MutableMap<String?, BeanPixelRelationDBM>? =
                null
            userId?.let {
                packageIdMap = mutableMapOf()
            }

            if (userId != null && packageIdMap != null) {
                var beanPixelRelationDBMList = DBUserManager.getInstance().daoPixel()
                    .queryPixelRelationsByPackageIds(syncBannerPackageIds, userId)
                beanPixelRelationDBMList?.forEach {
                    // Keyed by resourceId, which the merge below looks up with the first
                    // resource's id.
                    packageIdMap?.set(it.resourceId, it)
                }
            }

            val homeDataList = arrayListOf<BeanTemplateData>()
            //合并数据
            remoteList.forEach data@{
                // Rows lacking a business relation, a first resource or a package are skipped;
                // package status is not checked here.
                val businessRelation = it.businessRelation ?: return@data
                val resource = businessRelation.resources?.firstOrNull() ?: return@data
                val businessPackageDBM =
                    businessRelation.beanBusinessPackageDBM ?: return@data

                val beanTemplateData = BeanTemplateData(
                    null, resource, businessPackageDBM
                )

                beanTemplateData.beanPixelDB = packageIdMap?.get(resource.id)

                homeDataList.add(beanTemplateData)
            }

            pixelTemplateDataLiveData.postValue(homeDataList)

        }
    }


    /**
     * Loads the banner group named by type, keeps rows whose package is not deleted with status
     * "1", attaches pixel relations and posts them to pixelTemplateDataLiveData.
     */
    fun queryBlockDataList(type: String) {
        viewModelScope.launch {
            val remoteList =
                DBDataManager.getInstance().bannerInfoDao().queryBannerRelations(type) ?: return@launch
            val syncBannerPackageIds = arrayListOf<String>()

            val validRemoteList = arrayListOf<BeanBannerRelationBusiness>()

            remoteList.forEach data@{
                val businessRelation = it.businessRelation ?: return@data
                val businessPackageDBM =
                    businessRelation.beanBusinessPackageDBM ?: return@data

                //注意，这里之后只有status==1的可用资源了，后续操作都是基于这些可用资源操作的
                if (businessPackageDBM.deleted != 0 || businessPackageDBM.status != "1") {
                    return@data
                }

                it.bannerInfoBean?.resourceId?.let {
                    syncBannerPackageIds.add(it)
                }

                validRemoteList.add(it)
            }

            val userId = PixelSpfConfig.userId2
            // The map starts empty on every call, so an old relation can only be an earlier row
            // with the same resourceId from this same query result.
            var oldPixelMap: MutableMap<String?, BeanPixelRelationDBM>? = null
            userId?.let {
                oldPixelMap = mutableMapOf()
            }

            if (userId != null && oldPixelMap != null) {
                val newList =
                    DBUserManager.getInstance().daoPixel()
                        .queryPixelRelationsByPackageIds(syncBannerPackageIds, userId)
                newList?.forEach { newRelation ->
                    val hasOldRelation = oldPixelMap?.get(newRelation.resourceId)
                    // Worked cases for the pindou type with a repeated resourceId. With an
                    // existing status 1 at time 100 and a new status 1 at time 90, the existing
                    // one stays. A new status 2 also keeps the existing one, while a new status 0
                    // replaces it. For other types, later rows always overwrite earlier ones.
                    if (type == "home_hot_pindou_template" && hasOldRelation != null &&
                        (hasOldRelation.status == newRelation.status || newRelation.status > 1) &&
                        (hasOldRelation.status != newRelation.status || hasOldRelation.lastUpdateTime >= newRelation.lastUpdateTime)
                    ) {   //状态相同且缓存不比新的旧，或者状态不同且新的状态大于1，保留缓存
                        return@forEach //直接跳过
                    }

                    //之前没有，直接加入
                    //否则用新的数据替换缓存
                    oldPixelMap?.set(newRelation.resourceId, newRelation)
                }
            }

            val homeDataList = arrayListOf<BeanTemplateData>()
            //合并数据,databean 和 online data合并
            validRemoteList.forEach {
                // The return leaves only this row's lambda; the row is skipped and the loop goes
                // on.
                val businessRelation = it.businessRelation ?: return@forEach
                businessRelation.resources?.firstOrNull()?.let { resource ->
                    val businessPackageDBM =
                        businessRelation.beanBusinessPackageDBM ?: return@forEach

                    val beanTemplateData = BeanTemplateData(
                        null, resource, businessPackageDBM
                    )

                    // Stays null when there is no user id or no relation matches the resource id.
                    beanTemplateData.beanPixelDB = oldPixelMap?.get(resource.id)

                    homeDataList.add(beanTemplateData)
                }
            }

            // An empty list is still posted when no row passes, replacing any earlier value.
            pixelTemplateDataLiveData.postValue(homeDataList)

        }
    }
}
