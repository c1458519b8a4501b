/*
 * Carries immutable editing arguments that can be put in an Intent or Bundle; only type is
 * required and every other field has a default.
 */
package com.obtetro.velravia.marker.android.bean

import android.os.Parcelable
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import kotlinx.parcelize.Parcelize

@Parcelize
data class PixelEditArgs(
    val type: Int,
    val id: String? = null,
    val uuid: String? = null,
    val width: Int = 0,
    val height: Int = 0,
    val isBlock: Boolean = false,
    val businessType: BusinessType = BusinessType.velravia,
    val source: String? = null,
    val backType: Int = 0,
    val templateMomentId: String? = null,
    val copyable: Boolean = false,
    val autoOpenBlueprint: Boolean = false,
    val colorsCount: String? = null,
    val fodderpkName: String? = null,
    val topicId: String? = null,
    val topicName: String? = null
) : Parcelable {

    companion object {

        /** 解析业务类型，为空或无法识别时返回 velravia */
        fun parseBusinessType(workType: String?): BusinessType {
            // Null has to return here because valueOf takes a non-null String, and the smart cast
            // below relies on this check.
            if (workType.isNullOrEmpty()) {
                return BusinessType.velravia
            }
            // valueOf needs the exact, case-sensitive constant name and throws otherwise; the
            // throw is caught, so an unknown name gives velravia.
            return runCatching { BusinessType.valueOf(workType) }.getOrElse { BusinessType.velravia }
        }
    }
}
