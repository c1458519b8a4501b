/*
 * Works out one rounding weight for each of a grid cell's four corners from which of its up,
 * right, down and left cells are filled. cornerWeights turns a flat, row-major index into those
 * four flags: it checks the grid bounds itself and asks the caller's predicate only about in-range
 * cells. buildCornerArray then counts the flags and picks the corners that get outer from that
 * count and the flags' layout. Both methods are pure and share no state.
 */
package com.obtetro.velravia.marker.pixelpaint.tools

/**
 * 根据四向邻居（上 / 右 / 下 / 左）计算格子四个角的权重。
 *
 * 规则：
 *   - 0 个或 4 个邻居：四角全部为 [outer]。
 *   - 1 个邻居：邻居那一侧的两个角为 [outer]，其他角为 [inner]。
 *   - 2 个邻居相对：四角全部为 [outer]。
 *   - 2 个邻居相邻（L 型）：两个邻居之间的那个角为 [outer]，其他角为 [inner]。
 *   - 3 个邻居：缺少邻居那一侧对面的两个角为 [outer]，其他角为 [inner]。
 *
 * @param inner 默认权重
 * @param outer 按邻居情况覆盖的权重；宽高非正或下标越界时全部为该值
 * @param hasNeighbor (neighborIndex: Int) -> Boolean —— 该下标处是否有邻居
 * @return FloatArray(8)：每个角两个值，依次为 top-left、top-right、bottom-right、bottom-left
 */
object NeighborCornerMask {

    /**
     * Both the row-major index and the neighbour indices handed to hasNeighbor use the same width,
     * so the caller's predicate must index its cells the same way.
     */
    fun cornerWeights(
        index: Int,
        width: Int,
        height: Int,
        inner: Float,
        outer: Float,
        hasNeighbor: (neighborIndex: Int) -> Boolean,
    ): FloatArray {
        // With no valid grid there are no neighbours to test, so every slot gets outer.
        if (width <= 0 || height <= 0) return FloatArray(8) { outer }
        val total = width * height
        // An index outside the grid also falls back to all outer, and hasNeighbor is never called
        // for it.
        if (index !in 0 until total) return FloatArray(8) { outer }

        // 计算四向邻居是否存在（由调用方通过 hasNeighbor 判定）
        val upMatch = index >= width && hasNeighbor(index - width)
        // Testing the column stops a row edge from wrapping. With width 3, index 2 is in column 2,
        // and 2 + 1 < 3 fails, so index 3 on the next row is never asked about. The left test at
        // index 3 works the same way.
        val rightMatch = (index % width) + 1 < width && hasNeighbor(index + 1)
        val downMatch = index + width < total && hasNeighbor(index + width)
        val leftMatch = (index % width) - 1 >= 0 && hasNeighbor(index - 1)

        // Past this point only the four flags matter, so buildCornerArray can also be called
        // directly with flags from somewhere else.
        return buildCornerArray(upMatch, rightMatch, downMatch, leftMatch, inner, outer)
    }

    /**
     * 根据 4 个方向是否有邻居，输出 8 个角权重（top-left、top-right、bottom-right、bottom-left 各两个）。
     */
    fun buildCornerArray(
        upMatch: Boolean,
        rightMatch: Boolean,
        downMatch: Boolean,
        leftMatch: Boolean,
        inner: Float,
        outer: Float,
    ): FloatArray {
        // The count picks the branch below, and the flags' pattern then picks the corners. Each
        // corner fills two adjacent slots, in the order top-left, top-right, bottom-right,
        // bottom-left.
        val count = (if (upMatch) 1 else 0) +
                (if (rightMatch) 1 else 0) +
                (if (downMatch) 1 else 0) +
                (if (leftMatch) 1 else 0)

        // 默认全部为 inner，再按邻居数量与方向覆盖为 outer
        return FloatArray(8) { inner }.also { weights ->
            when (count) {
                // Exactly one flag is true here, so only one of the four blocks runs.
                1 -> {
                    // 1 个邻居：邻居那一侧的两个角为 outer
                    if (leftMatch) {
                        weights[0] = outer; weights[1] = outer // top-left
                        weights[6] = outer; weights[7] = outer // bottom-left
                    }
                    if (upMatch) {
                        weights[0] = outer; weights[1] = outer // top-left
                        weights[2] = outer; weights[3] = outer // top-right
                    }
                    if (rightMatch) {
                        weights[4] = outer; weights[5] = outer // bottom-right
                        weights[2] = outer; weights[3] = outer // top-right
                    }
                    if (downMatch) {
                        weights[4] = outer; weights[5] = outer // bottom-right
                        weights[6] = outer; weights[7] = outer // bottom-left
                    }
                }

                // Exactly one flag is false here, so exactly one block runs. For example, with no
                // left neighbour only the top-right and bottom-right slots, 2 to 5, become outer.
                3 -> {
                    // 3 个邻居：缺少邻居那一侧对面的两个角为 outer
                    if (!upMatch) {
                        // 缺上方邻居 → bottom-right + bottom-left
                        weights[4] = outer; weights[5] = outer // bottom-right
                        weights[6] = outer; weights[7] = outer // bottom-left
                    }
                    if (!rightMatch) {
                        // 缺右方邻居 → top-left + bottom-left
                        weights[0] = outer; weights[1] = outer // top-left
                        weights[6] = outer; weights[7] = outer // bottom-left
                    }
                    if (!downMatch) {
                        // 缺下方邻居 → top-left + top-right
                        weights[0] = outer; weights[1] = outer // top-left
                        weights[2] = outer; weights[3] = outer // top-right
                    }
                    if (!leftMatch) {
                        // 缺左方邻居 → top-right + bottom-right
                        weights[2] = outer; weights[3] = outer // top-right
                        weights[4] = outer; weights[5] = outer // bottom-right
                    }
                }

                2 -> {
                    // With a count of 2, exactly one of these six pairs is true. For example, up
                    // and right give only slots 2 and 3 (top-right) as outer, and the other six
                    // stay inner.
                    when {
                        // 相对 → 四角全部为 outer
                        leftMatch && rightMatch -> {
                            weights[0] = outer; weights[1] = outer
                            weights[2] = outer; weights[3] = outer
                            weights[4] = outer; weights[5] = outer
                            weights[6] = outer; weights[7] = outer
                        }

                        upMatch && downMatch -> {
                            weights[0] = outer; weights[1] = outer
                            weights[2] = outer; weights[3] = outer
                            weights[4] = outer; weights[5] = outer
                            weights[6] = outer; weights[7] = outer
                        }
                        // 相邻（L 型）→ 两个邻居之间的那个角为 outer
                        leftMatch && upMatch -> { weights[0] = outer; weights[1] = outer }
                        upMatch && rightMatch -> { weights[2] = outer; weights[3] = outer }
                        rightMatch && downMatch -> { weights[4] = outer; weights[5] = outer }
                        downMatch && leftMatch -> { weights[6] = outer; weights[7] = outer }
                    }
                }

                else -> {
                    // 0 个或 4 个邻居：四角全部为 outer
                    weights[0] = outer; weights[1] = outer
                    weights[2] = outer; weights[3] = outer
                    weights[4] = outer; weights[5] = outer
                    weights[6] = outer; weights[7] = outer
                }
            }
        }
    }
}
