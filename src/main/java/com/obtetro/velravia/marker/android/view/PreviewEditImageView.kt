/*
 * Renders a preview of pixel art inside the view, clipped to an 8dp rounded rectangle and filled
 * with a background first. Drawing runs only once both pixelConfig and colors have been set;
 * onDraw then hands the current state to drawPixelArt. That method fits a columns-by-rows grid,
 * taken from the config's image size, into the view. It paints one base cell per entry of colors,
 * then paints the config's filled blocks over them. In velravia mode cells are plain squares; in
 * other modes the base cells are circles, and each filled block becomes a rounded tile whose
 * corners depend on which neighbouring cells are also filled, topped by a small dot.
 */
package com.obtetro.velravia.marker.android.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View

import com.obtetro.velravia.marker.pixelpaint.bean.BeanPixelConfig

import color.ColorCodes

import pixel.ImageSizeParser
import pixel.PixelMode

import paint.BackgroundPaintInit
import paint.CirclePaintFactory
import paint.CirclePaintInit
import paint.PaintFactory

import kotlin.math.min

/**
 * None of the property setters calls invalidate, so changing them does not by itself redraw the
 * preview.
 */
class PreviewEditImageView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    // 像素画的配置对象
    var pixelConfig: BeanPixelConfig? = null

    // 像素画的颜色表
    var colors: List<String>? = null

    // 像素画的模式、点阵图和像素画
    var pixelMode: PixelMode = PixelMode.velravia

    // 灰度
    var grayMode: Boolean = true

    /**
     * Each paint is built on first use by its initializer. circlePaint is used only for the dot on
     * each filled block outside velravia mode, and backgroundPaint only for the clipped
     * background.
     */
    private val circlePaint by lazy(CirclePaintFactory)
    private val paint by lazy(PaintFactory)
    private val grayPaint by lazy(CirclePaintInit)
    private val backgroundPaint by lazy(BackgroundPaintInit)

    /**
     * Reused across draws and reset at the start of each onDraw, so no Path is allocated per
     * frame.
     */
    var clipPath = Path()

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Both properties are vars, so Kotlin cannot smart-cast them after these checks; that is
        // why the call below uses !!.
        pixelConfig ?: return
        colors ?: return

        // Without the reset, each draw would add another rectangle to the path. The radius is 8dp
        // rounded half-up to whole pixels: density 2.75 gives 22 + 0.5 = 22.5, truncated to 22.
        clipPath.reset()
        // 8dp 的圆角
        clipPath.addRoundRect(0f,
            0f,
            (right - left).toFloat(),
            (bottom - top).toFloat(),
            (Resources.getSystem().displayMetrics.density * 8f + 0.5f).toInt().toFloat(),
            (Resources.getSystem().displayMetrics.density * 8f + 0.5f).toInt().toFloat(),
            Path.Direction.CCW
        )
        // Clipping before any drawing keeps both the background and every cell inside the rounded
        // corners.
        canvas?.clipPath(clipPath)
        // backgroundPaint is drawn first, so it sits beneath the pixel art and not above it.
        canvas?.drawPath(clipPath, backgroundPaint)

        canvas?.let {
            drawPixelArt(
                it,
                pixelConfig!!,
                colors!!,
                pixelMode,
                grayMode
            )
        }
    }

    /**
     * Works in grid coordinates: after the centring translate, cell (row, column) is a cellSize
     * square whose top-left is at column * cellSize, row * cellSize.
     */
    private fun drawPixelArt(
        canvas: Canvas,
        pixelConfig: BeanPixelConfig,
        colors: List<String>,
        pixelMode: PixelMode,
        grayMode: Boolean
    ) {
        // filledBlocks is used as a map from cell index to colour code. Entries equal to the
        // literal are dropped here, and only the rest are drawn on top or counted as neighbours
        // below.
        val notTransparent = pixelConfig.filledBlocks.filter {
            it.value != "00000000"
        }

        // A null parse result skips all drawing, including the save and restore pair.
        val sub = ImageSizeParser.parse(pixelConfig.imageSize)
        if (sub != null) {
            val (columns, rows) = sub

            // The smaller ratio makes the whole grid fit both ways and keeps cells square: a 300
            // by 200 view with 10 columns and 5 rows gives min(30, 40) = 30.
            val cellSize = min(width / columns.toFloat(), height / rows.toFloat())

            // Paired with the restore at the end, so the centring translate does not leak into
            // later drawing on this canvas.
            canvas.save()

            // Centres the grid in the leftover space; in the example the x offset is (300 - 300) /
            // 2 = 0 and the y offset is (200 - 150) / 2 = 25.
            canvas.translate(
                (width - columns * cellSize) / 2,
                (height - rows * cellSize) / 2
            )

            // 上、右、下、左相邻格子的下标偏移
            val range = intArrayOf(-columns, 1, columns, -1)

            // First layer: colors is read in row-major order, one entry per cell starting at index
            // 0.
            if (colors.isNotEmpty()) {
                for (index in colors.indices) {
                    val color =
                        Color.parseColor("#${ColorCodes.toHexString(colors[index])}")

                    (if (grayMode) {
                        grayPaint
                    } else {
                        paint
                    }).color = color

                    // With 10 columns, index 23 gives row 2 and column 3, so the cell starts at 3
                    // * cellSize, 2 * cellSize.
                    val row = index / columns
                    val column = index % columns
                    val rect = RectF(
                        (column * cellSize),
                        (row * cellSize),
                        ((column + 1) * cellSize),
                        ((row + 1) * cellSize)
                    )
                    if (pixelMode == PixelMode.velravia) {
                        canvas.drawRect(
                            rect,
                            if (grayMode) {
                                grayPaint
                            } else {
                                paint
                            }
                        )
                    } else {
                        // The circle is centred in the cell with a radius 2 pixels less than half
                        // a cell, leaving a gap between neighbours.
                        canvas.drawCircle(
                            rect.run {
                                width() / 2 + left
                            },
                            rect.run {
                                height() / 2 + top
                            },
                            rect.width() / 2 - 2,
                            if (grayMode) {
                                grayPaint
                            } else {
                                paint
                            }
                        )
                    }
                }
            }

            // Second layer: drawn after the base cells so filled blocks cover them. Each key is a
            // cell index in the same row-major order as colors.
            notTransparent.forEach { (index, originColor) ->


                val color =
                    Color.parseColor("#${ColorCodes.toHexString(originColor)}")

                paint.color = color

                val row = index / columns

                val column = index % columns

                val rect = RectF(
                    (column * cellSize),
                    (row * cellSize),
                    ((column + 1) * cellSize),
                    ((row + 1) * cellSize)
                )

                if (pixelMode == PixelMode.velravia) {
                    canvas.drawRect(
                        rect,
                        paint
                    )
                } else {
                    val lastRow = rows
                    val lastColumn = columns

                    paint.color = color

                    // Each neighbour check first rules out grid edges. index below columns is the
                    // top row, (index + 1) % columns == 0 is the last column, and index % columns
                    // == 0 is the first column, so a cell at a row end is not joined to the next
                    // row's start.
                    val up = if (index < lastColumn) {
                        false
                    } else {
                        notTransparent.containsKey(index + range[0])
                    }

                    // In this branch the local left and right hide the View's left and right
                    // properties; here they are neighbour flags.
                    val right = if ((index + 1) % lastColumn == 0) {
                        false
                    } else {
                        notTransparent.containsKey(index + range[1])
                    }

                    val down = if (index + range[2] > lastRow * lastColumn) {
                        false
                    } else {
                        notTransparent.containsKey(index + range[2])
                    }

                    val left = if (index % lastColumn == 0) {
                        false
                    } else {
                        notTransparent.containsKey(index + range[3])
                    }

                    // 相邻的已填充格子数
                    var join = 0

                    if (up) {
                        join += 1
                    }
                    if (right) {
                        join += 1
                    }
                    if (down) {
                        join += 1
                    }
                    if (left) {
                        join += 1
                    }

                    // 各角的圆角半径
                    val radius = FloatArray(8)
                    // Corners start at the full cellSize radius, which rounds them; corners set to
                    // 5 below are nearly square. The array holds x and y radii for top-left,
                    // top-right, bottom-right and bottom-left, in that order, as Path.addRoundRect
                    // expects.
                    for (a in radius.indices) {
                        radius[a] = cellSize
                    }

                    // With no neighbours or with all four, every corner becomes nearly square.
                    // With one neighbour, the two corners on that side are squared and the far
                    // side stays round.
                    when (join) {
                        0 -> {
                            radius[0] = 5f
                            radius[1] = 5f
                            radius[2] = 5f
                            radius[3] = 5f
                            radius[4] = 5f
                            radius[5] = 5f
                            radius[6] = 5f
                            radius[7] = 5f
                        }
                        1 -> {
                            if (left) {
                                radius[0] = 5f
                                radius[1] = 5f
                                radius[6] = 5f
                                radius[7] = 5f
                            }
                            if (up) {
                                radius[0] = 5f
                                radius[1] = 5f
                                radius[2] = 5f
                                radius[3] = 5f
                            }
                            if (right) {
                                radius[5] = 5f
                                radius[4] = 5f
                                radius[2] = 5f
                                radius[3] = 5f
                            }
                            if (down) {
                                radius[5] = 5f
                                radius[4] = 5f
                                radius[6] = 5f
                                radius[7] = 5f
                            }
                        }
                        // Opposite neighbours square all corners, as the cell sits mid-run.
                        // Otherwise only the corner between the two neighbours is squared. The
                        // branches are checked in order, so reaching left means left and down, up
                        // means up and right, and else means right and down.
                        2 -> {
                            when {
                                left && right -> {
                                    radius[0] = 5f
                                    radius[1] = 5f
                                    radius[2] = 5f
                                    radius[3] = 5f
                                    radius[4] = 5f
                                    radius[5] = 5f
                                    radius[6] = 5f
                                    radius[7] = 5f
                                }
                                up && down -> {
                                    radius[0] = 5f
                                    radius[1] = 5f
                                    radius[2] = 5f
                                    radius[3] = 5f
                                    radius[4] = 5f
                                    radius[5] = 5f
                                    radius[6] = 5f
                                    radius[7] = 5f
                                }
                                left && up -> {
                                    radius[0] = 5f
                                    radius[1] = 5f
                                }
                                left -> {
                                    radius[6] = 5f
                                    radius[7] = 5f
                                }
                                up -> {
                                    radius[2] = 5f
                                    radius[3] = 5f
                                }
                                else -> {
                                    radius[4] = 5f
                                    radius[5] = 5f
                                }
                            }
                        }
                        // With three neighbours, the two corners on the side opposite the missing
                        // neighbour are squared, and the two next to the open side stay round.
                        3 -> {
                            when {
                                !left -> {
                                    radius[2] = 5f
                                    radius[3] = 5f
                                    radius[4] = 5f
                                    radius[5] = 5f
                                }
                                !up -> {
                                    radius[4] = 5f
                                    radius[5] = 5f
                                    radius[7] = 5f
                                    radius[6] = 5f
                                }
                                !right -> {
                                    radius[0] = 5f
                                    radius[1] = 5f
                                    radius[6] = 5f
                                    radius[7] = 5f
                                }
                                !down -> {
                                    radius[0] = 5f
                                    radius[1] = 5f
                                    radius[2] = 5f
                                    radius[3] = 5f
                                }
                            }
                        }
                        else -> {
                            radius[0] = 5f
                            radius[1] = 5f
                            radius[2] = 5f
                            radius[3] = 5f
                            radius[4] = 5f
                            radius[5] = 5f
                            radius[6] = 5f
                            radius[7] = 5f
                        }
                    }

                    // drawDoubleRoundRect exists from API 29. Its inner rectangle here is empty
                    // with zero radii, so it fills the same outer shape that the Path branch
                    // builds on older versions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        canvas.drawDoubleRoundRect(
                            rect,
                            radius,
                            RectF(),
                            FloatArray(8),
                            paint)
                    } else {
                        val path = Path()
                        path.addRoundRect(rect, radius, Path.Direction.CCW)
                        canvas.drawPath(path, paint)
                    }

                    // Draws a dot of one sixth of the cell width at the cell centre, over the
                    // tile; the y centre uses width because cells are square. A cellSize of 30
                    // gives a radius of 5.
                    canvas.drawCircle(
                        rect.width() / 2 + rect.left,
                        rect.width() / 2 + rect.top,
                        rect.width() / 6,
                        circlePaint,
                    )
                }
            }

            canvas.restore()
        }

    }
}
