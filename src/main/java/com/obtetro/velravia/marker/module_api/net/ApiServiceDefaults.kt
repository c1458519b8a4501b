package com.obtetro.velravia.marker.module_api.net

import com.obtetro.velravia.marker.module_api.bean.BannerInfoList
import com.obtetro.velravia.marker.module_api.bean.BaseResponse
import com.obtetro.velravia.marker.module_api.bean.BeanActionResponse
import com.obtetro.velravia.marker.module_api.bean.BeanBusinessPackageList
import com.obtetro.velravia.marker.module_api.bean.BeanCategoryList
import com.obtetro.velravia.marker.module_api.bean.BeanExtensionCategoryList
import com.obtetro.velravia.marker.module_api.bean.BeanLanguageList
import retrofit2.Response
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * The ApiService calls with every argument left at its default. The defaults live in
 * ApiService.DefaultImpls (project id, platform, the stored sync timestamp of that list); these
 * call it the way Kotlin calls a function with default arguments, with all mask bits set.
 */

suspend fun ApiService.callBusinessPackageList(): Response<BaseResponse<BeanBusinessPackageList>> =
    suspendCoroutineUninterceptedOrReturn {
        ApiService.DefaultImpls.businessPackageList(this, null, null, null, it, 7, null)
    }

suspend fun ApiService.callCategoryList(): Response<BaseResponse<BeanCategoryList>> =
    suspendCoroutineUninterceptedOrReturn {
        ApiService.DefaultImpls.categoryList(this, null, null, null, it, 7, null)
    }

suspend fun ApiService.callExtensionCategoryList(): Response<BaseResponse<BeanExtensionCategoryList>> =
    suspendCoroutineUninterceptedOrReturn {
        ApiService.DefaultImpls.extensionCategoryList(this, null, null, null, it, 7, null)
    }

suspend fun ApiService.callLanguageList(): Response<BaseResponse<BeanLanguageList>> =
    suspendCoroutineUninterceptedOrReturn {
        ApiService.DefaultImpls.languageList(this, null, null, it, 3, null)
    }

suspend fun ApiService.callRequestActBannerInfoList(): Response<BaseResponse<BannerInfoList>> =
    suspendCoroutineUninterceptedOrReturn {
        ApiService.DefaultImpls.requestActBannerInfoList(this, null, null, 0L, it, 7, null)
    }

suspend fun ApiService.callQueryClickResource(): Response<BeanActionResponse<Any>> =
    suspendCoroutineUninterceptedOrReturn {
        ApiService.DefaultImpls.queryClickResource(this, null, null, it, 3, null)
    }
