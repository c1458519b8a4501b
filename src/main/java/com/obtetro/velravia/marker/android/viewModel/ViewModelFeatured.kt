/*
 * Loads template packages from the local database for one business type and publishes them as a
 * list through featuredTemplateListLiveData. queryBusinessListData picks one of two loaders, and
 * each runs in a coroutine in viewModelScope. Both loaders end in composeBusinessData. That method
 * pairs each package's first resource with the current user's pixel record for that resource, then
 * posts the list with postValue from the coroutine.
 */
package com.obtetro.velravia.marker.android.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obtetro.velravia.marker.android.bean.BeanTemplateData
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.beanrelation.BeanBusinessRelation
import com.obtetro.velravia.marker.module_api.room.DBDataManager
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import kotlinx.coroutines.launch
import session.UserSession

class ViewModelFeatured: ViewModel() {

    val featuredTemplateListLiveData = MutableLiveData<List<BeanTemplateData>>()

    private suspend fun composeBusinessData(list: List<BeanBusinessRelation>) {
        val businessPackageIds = ArrayList<String>()
        list.forEach {
            it.beanBusinessPackageDBM?.id?.run {
                businessPackageIds.add(this)
            }
        }
        // Null when no user id is available, so no entry gets a pixel record; otherwise relations
        // are keyed by resourceId, and a later duplicate key replaces the earlier one.
        val pixelRelationMap = UserSession.currentUserId()?.let {
            LinkedHashMap<String, BeanPixelRelationDBM>().apply {
                DBUserManager.instance().daoPixel().queryPixelRelationsByPackageIds(businessPackageIds, it)?.forEach {
                    this[it.resourceId] = it
                }
            }
        }
        val coverImgList = ArrayList<BeanTemplateData>()
        list.forEach {
            // Packages with no resources, or with no package record, are skipped, so the posted
            // list can be shorter than the input.
            if ((it.resources?.size ?: 0) > 0) {
                val coverRes = it.resources!![0]
                val beanBusinessPackageDBM = it.beanBusinessPackageDBM ?: return@forEach
                val beanTemplateData = BeanTemplateData(null,coverRes, beanBusinessPackageDBM)
                // Looked up by the cover resource's id, matching the resourceId keys built above.
                val pixelDB = pixelRelationMap?.containsKey(coverRes.id) ?: false
                if (pixelDB) {
                    beanTemplateData.beanPixelDB = pixelRelationMap!![coverRes.id]
                }
                coverImgList.add(beanTemplateData)
            }
        }
        featuredTemplateListLiveData.postValue(coverImgList)
    }

    private fun queryAllPinDouBusinessData() {
        viewModelScope.launch {
            val list = DBDataManager.getInstance().daoPackage().queryPinDouBusinessPackages("pindouTemplate")
            // A null result posts nothing, so the LiveData keeps its previous value.
            list?.run {
                composeBusinessData(this)
            }
        }
    }

    private fun queryAllPixelBusinessData() {
        viewModelScope.launch {
            val list = DBDataManager.getInstance().daoPackage().queryBusinessPackagesByType("template") ?: return@launch
            // If no category has the "block" code, every template package is used; otherwise only
            // packages whose goodsTexture equals that category id are kept, possibly none.
            val categoryId = DBDataManager.getInstance().daoCategory().queryCategoryByGoodsTextureCode("block")?.id
            val targetCategoryList = categoryId?.let {
                var r = ArrayList<BeanBusinessRelation>()
                list.forEach { relation ->
                    relation.beanBusinessPackageDBM?.let {
                        if (it.goodsTexture == categoryId) {
                            r.add(relation)
                        }
                    }
                }
                r
            } ?: list
            composeBusinessData(targetCategoryList)
        }
    }

    /**
     * Any type other than these two starts no query.
     */
    fun queryBusinessListData(type: BusinessType) {
        if (type == BusinessType.velravia) {
            queryAllPixelBusinessData()
        } else if (type == BusinessType.mixedbead) {
            queryAllPinDouBusinessData()
        }
    }


}
