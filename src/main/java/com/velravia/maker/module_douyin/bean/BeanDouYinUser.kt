/*
 * User response pairing Douyin user data with a message and optional extra metadata.
 */
package com.velravia.maker.module_douyin.bean

data class BeanDouYinUser(
    val data: DouYinData,
    val message: String,
    val extra: DouYinExtra?,
)
