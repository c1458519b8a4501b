/*
 * Mutable holder of two integers, replyCount and isShow, both starting at zero.
 */
package com.obtetro.velravia.marker.android.bean

class MoreComment(
    var replyCount:Int=0,
    var isShow:Int=0
)
