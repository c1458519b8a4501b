package com.obtetro.velravia.marker.pixelpaint.tools

/**
 * Kind of work in the "mine" lists. The first three keep FileType's order, because callers pass
 * their ordinal as a file type; like is the liked-works list.
 */
enum class CreatorType {
    // 模板
    Template,

    // 自由创作
    FreeCreator,

    // 上传照片相册
    Album,

    // 点赞
    like
}
