/*
 * Tracks a rectangular selection cut from a canvas whose rows are mOriginalWith cells wide,
 * mapping each selection cell to its canvas index. The constructor builds that grid and a colour
 * map from mAllPositionList. Callers set initCopyMap, keyed by those canvas indices, before
 * copying, mirroring, flipping or rotating. Each transform returns colours keyed from canvas index
 * 0 rather than from the selection's origin.
 */
package com.obtetro.velravia.marker.pixelpaint.bean

/**
 * 选择工具属性
 */
class BeanSelectToolsInfo(
    var mWidth: Int,
    var mHeight: Int,
    private val mOriginalWith: Int,
    private val mAllPositionList: MutableList<Int> = mutableListOf()
) {
    // 二维数组用于记录位置
    private var selectPosition: Array<IntArray>? = null
    // 用于view画布编辑目前所有选中的颜色和位置
    var selectPositionMap: MutableMap<Int, Int> = mutableMapOf()

    // 初始化复制的颜色
    var initCopyMap: Map<Int, Int>? = null

    // 当前所有像素颜色的位置
    var curSelectPositionList: MutableList<Int> = ArrayList()

    init {
        // Cell (i, j) gets canvas index i*mOriginalWith + j. With mWidth 2, mHeight 2 and
        // mOriginalWith 5, the grid holds 0, 1, 5 and 6. Colours are read row by row from
        // mAllPositionList, and cells past its end get none.
        selectPosition = Array(mHeight) { IntArray(mWidth) }

        var n = 0
        for (i in 0 until mHeight) {
            for (j in 0 until mWidth) {
                selectPosition!![i][j] = n
                if (mWidth * i + j < mAllPositionList.size) {
                    selectPositionMap[n] = mAllPositionList[mWidth * i + j]
                }
                curSelectPositionList.add(n)
                n++
            }
            // Jumps n to the start of the next canvas row, skipping canvas columns beyond mWidth.
            n = mOriginalWith * (i + 1)
        }
    }

    /**
     * 步长为 step 的复制
     */
    fun copyImagePosition(
        pos: Int,
        step: Int,
        startRow: Int = 0,
        startCol: Int = 0
    ): Map<Int, Int> {
        val destMap = mutableMapOf<Int, Int>()
        // Every method returns an empty map until initCopyMap is set.
        if (initCopyMap == null) {
            return destMap
        }

        var bigPos = pos

        selectPosition?.let {
            // 剪切的时候底图索引从点击点开始 (startRow, startCol)
            for (i in startRow until mHeight) {
                var isBreak = false
                for (j in startCol until mWidth) {
                    val smallPos = it[i][j]

                    // Targets start at pos for column startCol, and each later row starts
                    // mOriginalWith further on.
                    val smallVersionPos = bigPos - startCol + j
                    val colorSmall = initCopyMap!![smallPos]

                    if (!isBreak && colorSmall != null) {
                        destMap[smallVersionPos] = colorSmall
                    }
                    // 到达步长边界后，本行剩余部分不再复制
                    if (!isBreak) {
                        // After a target lands on the last index of a step-sized block, the rest
                        // of the row is dropped. For example, step 5 and pos 3 copy to 3 and 4 but
                        // not to 5 or 6.
                        isBreak = (smallVersionPos + 1) % step == 0
                    }
                }

                bigPos += mOriginalWith
            }
        }

        return destMap
    }

    // 镜像对称
    fun mirrorImagePosition(): Map<Int, Int> {
        val destMap = mutableMapOf<Int, Int>()
        if (initCopyMap == null) {
            return destMap
        }
        // Unlike copyImagePosition, the transforms also return empty when the constructor was
        // given no colours.
        if (mAllPositionList.isEmpty()) {
            return destMap
        }

        selectPosition?.let {
            val newSelectPosition = Array(mHeight) { IntArray(mWidth) }

            var n = 0
            for (i in 0 until mHeight) {
                for (j in 0 until mWidth) {
                    val smallPos = it[i][mWidth - 1 - j]
                    // The stored grid is mirrored too, so later transforms build on this result
                    // and a second mirror restores the first layout.
                    newSelectPosition[i][mWidth - 1 -j] = it[i][j]
                    val colorSmall = initCopyMap!![smallPos]
                    if (colorSmall != null) {
                        destMap[n + j] = colorSmall
                    }
                }
                n += mOriginalWith
            }
            selectPosition = newSelectPosition
        }
        return destMap
    }

    // 顺时针旋转90度
    fun rotateImagePosition(): Map<Int, Int> {
        val destMap = mutableMapOf<Int, Int>()
        if (initCopyMap == null) {
            return destMap
        }
        if (mAllPositionList.isEmpty()) {
            return destMap
        }
        selectPosition?.let {
            // The rotated grid swaps its dimensions: new cell (i, H-1-j) takes old cell (j, i), so
            // 2 rows by 3 columns become 3 rows by 2.
            val newSelectPosition = Array(mWidth) { IntArray(mHeight) }

            var n = 0
            for (i in 0 until mWidth) {
                for (j in mHeight - 1 downTo 0) {
                    val smallPos = it[j][i]
                    newSelectPosition[i][mHeight - 1 - j] = smallPos
                    val colorSmall = initCopyMap!![smallPos]
                    if (colorSmall != null) {
                        destMap[n + mHeight -1 - j] = colorSmall
                    }
                }
                n += mOriginalWith
            }
            // Width and height are swapped only after the loops, which need the old values.
            val temp = mWidth
            mWidth = mHeight
            mHeight = temp
            selectPosition = newSelectPosition
        }

        return destMap
    }

    // 水平
    fun verticalMirrorImagePosition(): Map<Int, Int> {
        val destMap = mutableMapOf<Int, Int>()
        if (initCopyMap == null) {
            return destMap
        }
        if (mAllPositionList.isEmpty()) {
            return destMap
        }

        selectPosition?.let {
            val newSelectPosition = Array(mHeight) { IntArray(mWidth) }

            var n = 0
            for (i in 0 until mHeight) {
                for (j in 0 until mWidth) {
                    // Rows are taken bottom to top, and columns keep their order.
                    val smallPos = it[mHeight - 1 - i][j]
                    newSelectPosition[i][j] = smallPos
                    val colorSmall = initCopyMap!![smallPos]
                    if (colorSmall != null) {
                        destMap[n + j] = colorSmall
                    }
                }
                n += mOriginalWith
            }
            selectPosition = newSelectPosition
        }


        return destMap
    }

}
