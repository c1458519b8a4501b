package app.preview

import com.obtetro.velravia.marker.pixelpaint.bean.ColorBean

/**
 * Cell indices per color, in ascending order, built once so the highlight layer need not scan the
 * whole grid on every color change. Indices outside 0 until capacity and color 0 are left out.
 */
class ColorIndexCache private constructor(private val indexMap: Map<Int, IntArray>) {

    fun indicesOf(color: Int): IntArray = indexMap[color] ?: EMPTY

    companion object {
        private val EMPTY = IntArray(0)

        /**
         * clickRects maps a painted cell's index to its color.
         */
        fun fromClickRects(clickRects: Map<Int, Int>, capacity: Int): ColorIndexCache {
            val lists = HashMap<Int, MutableList<Int>>()
            for ((index, color) in clickRects) {
                if (index in 0 until capacity && color != 0) {
                    lists.getOrPut(color) { ArrayList() }.add(index)
                }
            }
            return ColorIndexCache(lists.mapValues { it.value.sorted().toIntArray() })
        }

        /**
         * colorOf picks the color each bean counts under.
         */
        fun fromColorBeans(beans: List<ColorBean>?, capacity: Int, colorOf: (ColorBean) -> Int): ColorIndexCache {
            val lists = HashMap<Int, MutableList<Int>>()
            beans?.forEach { bean ->
                val color = colorOf(bean)
                if (bean.index in 0 until capacity && color != 0) {
                    lists.getOrPut(color) { ArrayList() }.add(bean.index)
                }
            }
            return ColorIndexCache(lists.mapValues { it.value.sorted().toIntArray() })
        }
    }
}
