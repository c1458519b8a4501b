/*
 * Previews a pixel-art image from a BeanPixelConfig: each filled block is drawn as a square cell
 * in a grid centred in the view on a white background. setConfig stores the config and business
 * type and redraws; onDraw does nothing until a config is set. The grid size comes from the
 * config's image size, and block indices are read row by row. The velravia type draws plain
 * squares, and every other type draws each cell through RoundRectPainter using the translucent
 * circle paint.
 */
package com.obtetro.velravia.marker.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.obtetro.velravia.marker.pixelpaint.bean.BeanPixelConfig
import com.obtetro.velravia.marker.pixelpaint.extends_.normalizeColorString
import com.obtetro.velravia.marker.pixelpaint.extends_.parseColorOrDefault
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.RoundRectPainter
import com.obtetro.velravia.marker.pixelpaint.tools.ScreenSizeHelper
import kotlin.math.min

class ImagePreviewEditImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(
    context, attrs, defStyleAttr
) {
  /**
   * Null until setConfig is called; while null the view draws nothing, not even the background.
   */
  private var pixelConfig: BeanPixelConfig? = null
  private var businessType: BusinessType = BusinessType.velravia

  private val circlePaint: Paint by lazy { createCirclePaint() }

  private val paint: Paint by lazy { createPaint() }

  //初始化画笔
  companion object {

    private fun createCirclePaint(): Paint {
      return Paint().apply {
        isAntiAlias = true
        isDither = true
        this.style = Paint.Style.FILL
        this.color = 0x33000000
      }
    }

    private fun createPaint(): Paint {
      return Paint().apply {
        isAntiAlias = true
        isDither = true
        this.style = Paint.Style.FILL
      }
    }
  }

  private fun drawBlocks(canvas: Canvas, config: BeanPixelConfig) {
    // Entries whose colour string is 00000000 are dropped, so those cells stay white.
    val blocks = config.filledBlocks
      .filterValues { it != "00000000" }
    // An image size that parseSize cannot read gives null, and no blocks are drawn.
    val size = ScreenSizeHelper.parseSize(config.imageSize)
    size?.let {
      val cols = it.first
      val rows = it.second
      // 计算单元格尺寸，保持像素正方形
      val cellSize = min(width / cols, height / rows)
      // Saved and restored in finally so the centring translate never leaks into later drawing,
      // even if a block throws.
      val save = canvas.save()
      try {
        // 居中画布内容
        val offsetX = (canvas.width - cols * cellSize) / 2f
        val offsetY = (canvas.height - rows * cellSize) / 2f
        canvas.translate(offsetX, offsetY)
        blocks.forEach { (index, colorString) ->
          val color = colorString.normalizeColorString().parseColorOrDefault()
          paint.color = color
          // Row-major index: with 30 columns, index 65 sits at row 2, column 5.
          val row = index / cols
          val col = index % cols
          val rect = RectF(
              col * cellSize.toFloat(),
              row * cellSize.toFloat(),
              (col + 1) * cellSize.toFloat(),
              (row + 1) * cellSize.toFloat()
          )
          // velravia draws plain squares; every other type draws a rounded block with a hole using
          // the translucent circle paint.
          if (businessType == BusinessType.velravia) {
            canvas.drawRect(rect, paint)
          } else {
            drawBlock(
                blockIndex = index,
                color = color,
                rect = rect,
                blocks = blocks,
                columns = cols,
                rows = rows,
                scale = cellSize.toFloat(),
                canvas = canvas
            )
          }
        }
      } finally {
        canvas.restoreToCount(save)
      }
    }

  }


  /**
   * Draws one non-velravia cell as a rounded block with a hole, using radius 6 and the circle
   * paint for the hole.
   */
  private fun drawBlock(
      blockIndex: Int,
      color: Int,
      rect: RectF,
      blocks: Map<Int, String>? = null,
      columns: Int,
      rows: Int,
      scale: Float,
      canvas: Canvas
  ) {
    // Colour is set again here so the call is correct even when it does not come from drawBlocks.
    paint.color = color
    RoundRectPainter.drawRoundRectWithHole(canvas, rect, paint, circlePaint, 6f)
  }

  /**
   * Replaces the whole preview; one invalidate covers both the new config and the new type.
   */
  fun setConfig(pixelConfig: BeanPixelConfig, businessType: BusinessType) {
    this.pixelConfig = pixelConfig
    this.businessType = businessType
    invalidate()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    pixelConfig?.let {
      // White fills the whole canvas first, so dropped and missing blocks and the margins around
      // the centred grid all show as white.
      canvas.drawColor(Color.WHITE)
      drawBlocks(canvas, it)
    }
  }


}
