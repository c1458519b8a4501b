/*
 * Draws a list of settings as rows, each made of a bold title followed by a horizontal run of
 * outlined rounded boxes with centered text taken from the row's select-button entries. Assigning
 * the list triggers a redraw. onDraw walks rows and columns and derives every position from the
 * row and column indexes, then passes the results to drawTitle and drawContentBox. The three
 * paints are created lazily on first draw, and the two text paints read their size from a
 * dimension resource.
 */
package com.obtetro.velravia.marker.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.bean.BeanSetting
import com.obtetro.velravia.marker.android.bean.BeanSettingContent
import com.obtetro.velravia.marker.pixelpaint.tools.ScreenSizeHelper

class ResultImageView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    /**
     * 数据
     */
    var mBeanSettingList: List<BeanSetting>? = null
        set(list){
            field = list
            // Invalidating makes onDraw run again against the new list. A null list draws nothing.
            invalidate()
        }

    /**
     * 画笔
     */
    private val mTextTitlePaint by lazy { createTitlePaint(this@ResultImageView) }
    private val mTextContentPaint by lazy { createContentPaint(this@ResultImageView) }
    /**
     * Black at alpha 20 of 255 with a 1px stroke, so each box is only a faint outline with no
     * fill.
     */
    private val mRectPaint by lazy { createRectPaint() }

    companion object{
        fun createRectPaint():Paint
        {
            return Paint().apply {
                color = Color.BLACK
                alpha = 20
                strokeWidth = 1f
                style = Paint.Style.STROKE
                isAntiAlias = true
            }
        }

        /**
         * 内容画笔
         */
        private fun createContentPaint(view:ResultImageView): TextPaint
        {
            return TextPaint().apply {
                color = Color.BLACK
                textAlign = Paint.Align.CENTER
                textSize = view.resources.getDimension(R.dimen.sp_11)
            }
        }

        /**
         * 标题Paint
         */
        private fun createTitlePaint(view:ResultImageView): TextPaint
        {
            return TextPaint().apply {
                color = Color.BLACK
                textAlign = Paint.Align.LEFT
                typeface =  Typeface.defaultFromStyle(Typeface.BOLD)
                textSize = view.resources.getDimension(R.dimen.sp_11)
            }
        }
    }

    fun drawContentBox(text:String,canvas:Canvas?,centerX: Float, baseY: Float, startX: Float, startY: Float, endX: Float, endY: Float){
        val fm = mTextContentPaint.fontMetrics
        // Turns the vertical center baseY into a text baseline. With top -12 and bottom 3, (3 -
        // (-12)) / 2 - 3 = 4.5, so the baseline sits 4.5px below baseY and the glyphs are centered
        // on it.
        val baseline = baseY + ((fm.bottom - fm.top) / 2) - fm.bottom
        val rectF = RectF(startX,startY,endX, endY)

        // The corner radius is a fixed 50px. onDraw gives each box a height of 100px (from 100 to
        // 200 within the row), so both ends become half circles.
        canvas?.drawRoundRect(rectF,50f,50f,mRectPaint)
        canvas?.drawText(text,centerX,baseline,mTextContentPaint)
    }

    fun drawTitle(text:String,canvas:Canvas?,startX:Float,baseY: Float)
    {
        val fontMetrics = mTextTitlePaint.fontMetrics
        // Uses the same centering formula as drawContentBox, measured with the bold title paint.
        val baseline = baseY + ((fontMetrics.bottom - fontMetrics.top) / 2) - fontMetrics.bottom
        canvas?.drawText(text,startX,baseline,mTextTitlePaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        mBeanSettingList?.let {
            for (index in 0 until it.size){
                val bean = it[index]
                // The row pitch is ScreenSizeHelper.dpToPx(30f) + 140. Row 0's title is centered
                // at y = 30, and each later row moves down by one pitch.
                drawTitle(bean.title, canvas, 1f, 30f + index * (ScreenSizeHelper.dpToPx(30f) + 140f))
                for (contentIndex in 0 until bean.selectButtonList.size)
                {
                    // Every entry must be a BeanSettingContent. Any other type makes the cast
                    // throw during drawing.
                    val content = (bean.selectButtonList[contentIndex] as BeanSettingContent).content
                    // The column pitch is ScreenSizeHelper.dpToPx(10f) + 250. Within a row, box
                    // column c spans x from 1 to 251 plus c pitches and y from 100 to 200. Its
                    // text is centered at x = 125 and y = 150 plus the same offsets.
                    drawContentBox(content,canvas,125f + contentIndex * (ScreenSizeHelper.dpToPx(10f) + 250f),150f + index * (ScreenSizeHelper.dpToPx(30f) + 140f),1f + contentIndex * (ScreenSizeHelper.dpToPx(10f) + 250f),100f + index * (ScreenSizeHelper.dpToPx(30f) + 140f),251f + contentIndex * (ScreenSizeHelper.dpToPx(10f) + 250f),200f + index * (ScreenSizeHelper.dpToPx(30f) + 140f))
                }
            }
        }
    }
}
