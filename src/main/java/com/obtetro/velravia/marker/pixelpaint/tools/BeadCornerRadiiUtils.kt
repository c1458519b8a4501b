/*
 * Computes the eight corner radii of one bead on a row-major grid board from which of its four
 * sides have a neighbour. getCornerRadii turns a cell index into four neighbour flags through the
 * hasNeighbor callback, and computeRadii maps how many flags are set, and where, to a FloatArray
 * in x/y pairs per corner. Each corner ends up either skipArcRadius or arcRadius: the array starts
 * at skipArcRadius and the chosen corners are overwritten.
 */
package com.obtetro.velravia.marker.pixelpaint.tools

object BeadCornerRadiiUtils {

    /** 返回 8 个角的圆角半径（顺序：左上(0,1)、右上(2,3)、右下(4,5)、左下(6,7)）。 */
    fun getCornerRadii(
        index: Int,
        boardXNum: Int,
        boardYNum: Int,
        skipArcRadius: Float,
        arcRadius: Float,
        hasNeighbor: (Int) -> Boolean
    ): FloatArray {
        // An empty board or an index outside it gives all eight corners arcRadius without calling
        // hasNeighbor.
        if (boardXNum <= 0 || boardYNum <= 0 || index < 0 || index >= boardXNum * boardYNum) {
            return FloatArray(8) { arcRadius }
        }
        // Neighbours follow row-major order; with boardXNum 4 and index 5 the up, right, down and
        // left cells are 1, 6, 9 and 4. The up check is skipped in the first row.
        val isUpArcOff = index >= boardXNum && hasNeighbor(index - boardXNum)
        // The modulo test excludes the last column so the right neighbour never wraps into the
        // next row; the left check excludes the first column in the same way.
        val isRightArcOff = (index + 1) % boardXNum != 0 && hasNeighbor(index + 1)
        val isBottomArcOff = index + boardXNum < boardXNum * boardYNum && hasNeighbor(index + boardXNum)
        val isLeftArcOff = index % boardXNum != 0 && hasNeighbor(index - 1)

        return computeRadii(
            isUpArcOff, isRightArcOff, isBottomArcOff, isLeftArcOff,
            skipArcRadius, arcRadius
        )
    }

    /** 根据四个方向是否有相邻格子算出 8 个角半径。 */
    fun computeRadii(
        isUpArcOff: Boolean,
        isRightArcOff: Boolean,
        isBottomArcOff: Boolean,
        isLeftArcOff: Boolean,
        skipArcRadius: Float,
        arcRadius: Float
    ): FloatArray {
        // The number of sides with a neighbour, from 0 to 4, selects the branch below.
        val notArcCount = listOf(isUpArcOff, isRightArcOff, isBottomArcOff, isLeftArcOff).count { it }
        val list = FloatArray(8) { skipArcRadius }
        when (notArcCount) {
            // With exactly one neighbour, the two corners on that side get arcRadius, e.g. a left
            // neighbour only sets 0,1 (top-left) and 6,7 (bottom-left).
            1 -> {
                if (isLeftArcOff) {
                    list[0] = arcRadius
                    list[1] = arcRadius
                    list[6] = arcRadius
                    list[7] = arcRadius
                }
                if (isUpArcOff) {
                    list[0] = arcRadius
                    list[1] = arcRadius
                    list[2] = arcRadius
                    list[3] = arcRadius
                }
                if (isRightArcOff) {
                    list[5] = arcRadius
                    list[4] = arcRadius
                    list[2] = arcRadius
                    list[3] = arcRadius
                }
                if (isBottomArcOff) {
                    list[5] = arcRadius
                    list[4] = arcRadius
                    list[6] = arcRadius
                    list[7] = arcRadius
                }
            }
            // Two opposite neighbours give arcRadius everywhere; two adjacent ones set only the
            // corner between them, e.g. left plus bottom reaches the isLeftArcOff branch and sets
            // 6,7, while right plus bottom falls to the else and sets 4,5.
            2 -> {
                if (isLeftArcOff && isRightArcOff) {
                    list.fill(arcRadius)
                } else if (isUpArcOff && isBottomArcOff) {
                    list.fill(arcRadius)
                } else if (isLeftArcOff && isUpArcOff) {
                    list[0] = arcRadius
                    list[1] = arcRadius
                } else if (isLeftArcOff) {
                    list[6] = arcRadius
                    list[7] = arcRadius
                } else if (isUpArcOff) {
                    list[2] = arcRadius
                    list[3] = arcRadius
                } else {
                    list[4] = arcRadius
                    list[5] = arcRadius
                }
            }
            // With three neighbours, the corners on the side opposite the missing one get
            // arcRadius, e.g. no left neighbour sets the right-side corners 2 to 5.
            3 -> {
                if (!isLeftArcOff) {
                    list[2] = arcRadius
                    list[3] = arcRadius
                    list[4] = arcRadius
                    list[5] = arcRadius
                }
                if (!isUpArcOff) {
                    list[4] = arcRadius
                    list[5] = arcRadius
                    list[7] = arcRadius
                    list[6] = arcRadius
                }
                if (!isRightArcOff) {
                    list[0] = arcRadius
                    list[1] = arcRadius
                    list[6] = arcRadius
                    list[7] = arcRadius
                }
                if (!isBottomArcOff) {
                    list[0] = arcRadius
                    list[1] = arcRadius
                    list[2] = arcRadius
                    list[3] = arcRadius
                }
            }
            else -> {
                // Reached for zero or four neighbours, which both give arcRadius on all corners,
                // the same result as invalid input.
                list[0] = arcRadius
                list[1] = arcRadius
                list[2] = arcRadius
                list[3] = arcRadius
                list[4] = arcRadius
                list[5] = arcRadius
                list[6] = arcRadius
                list[7] = arcRadius
            }
        }
        return list
    }
}
