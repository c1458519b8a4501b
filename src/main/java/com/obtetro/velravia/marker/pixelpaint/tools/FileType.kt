package com.obtetro.velravia.marker.pixelpaint.tools

/**
 * Where a work comes from: a template, free creation, or an uploaded album photo.
 */
enum class FileType {
    // 模板
    Template,

    // 自由创作
    FreeCreator,

    // 上传照片相册
    Album
}
