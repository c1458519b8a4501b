/*
 * Pairs the works and collections tab states, each parsed as a BeanProfileHomeTabApi.
 */
package com.obtetro.velravia.marker.android.bean.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Either tab stays null when its JSON key is absent.
 */
@Keep
data class BeanProfileHomeTabsApi(
    @SerializedName("works")
    val works: BeanProfileHomeTabApi? = null,
    @SerializedName("collections")
    val collections: BeanProfileHomeTabApi? = null,
)
