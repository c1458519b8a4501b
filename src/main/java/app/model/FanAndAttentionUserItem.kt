/*
 * A user entry whose followStatus alone can be reassigned after creation.
 */
package app.model

data class FanAndAttentionUserItem(
    val userId: String,
    val nickName: String,
    val headImgUrl: String,
    val introduction: String,
    var followStatus: FollowStatus,
)
