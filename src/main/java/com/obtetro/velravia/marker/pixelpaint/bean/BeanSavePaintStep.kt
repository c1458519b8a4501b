/*
 * Wraps a mutable Int-to-Int step map with an isIron flag defaulting false.
 */
package com.obtetro.velravia.marker.pixelpaint.bean

data class BeanSavePaintStep(var isIron: Boolean = false,
                            val stepMap: MutableMap<Int, Int>)
