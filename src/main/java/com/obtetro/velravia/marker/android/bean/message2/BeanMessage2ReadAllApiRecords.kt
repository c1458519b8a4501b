/*
 * Response to a mark-all-read call, holding only whether it succeeded.
 */
package com.obtetro.velravia.marker.android.bean.message2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanMessage2ReadAllApiRecords(
    @SerializedName("success") val success: Boolean = false
)
