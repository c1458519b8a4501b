package com.obtetro.velravia.marker.pixelpaint.tools

/**
 * Where a work comes from: a template, free creation, an uploaded album photo, or a copy of
 * another user's work.
 */
enum class FileType {
    // 模板
    Template,

    // 自由创作
    FreeCreator,

    // 上传照片相册
    Album,

    // 复制他人作品
    Copy
}
