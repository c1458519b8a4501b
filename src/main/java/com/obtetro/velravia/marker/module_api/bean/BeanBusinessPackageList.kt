package com.obtetro.velravia.marker.module_api.bean

/**
 * business package相关
 */
data class BeanBusinessPackageList(val businessPackage: List<BeanBusinessPackageDBM>?)
