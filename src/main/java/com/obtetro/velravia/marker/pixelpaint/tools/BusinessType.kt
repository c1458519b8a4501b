package com.obtetro.velravia.marker.pixelpaint.tools

/**
 * The product a work belongs to. Stored and sent by name, so the names are part of saved data.
 */
enum class BusinessType {
    // 像素
    velravia,

    // 拼豆
    mixedbead
}
