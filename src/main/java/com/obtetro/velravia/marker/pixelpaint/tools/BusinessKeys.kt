package com.obtetro.velravia.marker.pixelpaint.tools

/*
 * 业务相关 key 及业务类型到 key 的映射。
 */

const val JIMU_KEY = "jimu"
const val OLD_KEY = "old"
const val BLOCK_KEY = "block"

object BusinessKeys {
    /**
     * [BusinessType] -> key。
     * - velravia -> "jimu"
     * - mixedbead -> "old"
     */
    fun businessTypeKey(businessType: BusinessType): String = when (businessType) {
        // With no else branch, a new BusinessType value will not compile until it is mapped here.
        BusinessType.velravia -> JIMU_KEY
        BusinessType.mixedbead -> OLD_KEY
    }

    /**
     * 字符串类型映射到 key。
     * - "velravia" -> "jimu"
     * - 其它（含 null） -> "old"
     */
    fun typeKeyForPackage(packageType: String?): String = when (packageType) {
        "velravia" -> JIMU_KEY
        else -> OLD_KEY
    }

    fun resolveTypeKey(jimu: Boolean, businessType: BusinessType): String? = when {
        // The jimu flag wins over businessType. velravia without it yields null.
        jimu -> JIMU_KEY
        businessType == BusinessType.mixedbead -> OLD_KEY
        else -> null
    }

    fun blockKeyOrEmpty(block: Boolean): String = if (block) BLOCK_KEY else ""

    fun blockKeyOrNull(block: Boolean): String? = if (block) BLOCK_KEY else null
}
