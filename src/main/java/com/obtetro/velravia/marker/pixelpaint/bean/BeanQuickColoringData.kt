/*
 * Quick-coloring state where only the two color ints are required; counters default to zero, group
 * fields to null, colorCardTag to "0".
 */
package com.obtetro.velravia.marker.pixelpaint.bean

data class BeanQuickColoringData (var curOriginalColor: Int,
var curShowColor: Int,
var curIndex: Int = 0,
var totalNumber: Int = 0,
var curPaintNumber: Int = 0,
var curShowColorValue: String? = null,
var colorCardTag: String = "0",
var mGroupColor: String? = null,
var mGroupColorInt: Int? = null,
var mGroupTag: String? = null)
