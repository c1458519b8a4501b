package com.obtetro.velravia.marker.module_api.bean

/**
 * 多语言的实体类
 */
data class BeanLanguageList(
    val language: List<BeanLanguageDBM>? = null
)
