/*
 * Holds two string-keyed maps of BeanColor lists, named pixel and pindou.
 */
package com.obtetro.velravia.marker.pixelpaint.bean

data class BeanParseColor(val pixel: Map<String, List<BeanColor>>, val pindou: Map<String, List<BeanColor>>)
