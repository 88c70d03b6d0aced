/*
 * Draws a single diagonal line across a RelativeLayout, from near its bottom-left corner to near
 * its top-right corner, with a one-dp anti-aliased stroke. The line's extent comes from
 * borderWidth and borderHeight, which start at zero. So setWidthAndHeight must be called with the
 * intended size before the line falls inside the view, and that call also fixes the layout size to
 * match. Both ends are inset by half of the four-dp margin dimension.
 */
package com.cybemex.vds.ui.radioBox

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.cybemex.vds.R

class OutOfStockLineLayout : RelativeLayout {
    private val borderPaint: Paint = Paint()
    private var borderWidth = 0f
    private var borderHeight = 0f

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context ,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        // ViewGroups skip onDraw by default, so without this the line would never be drawn.
        setWillNotDraw(false)

        borderPaint.apply {
            color = ContextCompat.getColor(
                context,
                R.color.vds_color_palette_border_ondark
            )
            strokeWidth = resources.getDimension(R.dimen.view_height_one_dp)
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas != null) {
            // With m as half the margin dimension and a size of 100 by 40, the line runs from (m,
            // 40−m) to (100−m, m), which is bottom-left to top-right.
            canvas.drawLine(
                resources.getDimension(R.dimen.view_margin_four_dp) / 2,
                (borderHeight - resources.getDimension(R.dimen.view_margin_four_dp) / 2),
                (borderWidth - resources.getDimension(R.dimen.view_margin_four_dp) / 2),
                (resources.getDimension(R.dimen.view_margin_four_dp)/ 2),
                borderPaint
            )
        }
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = resolveSizeAndState(suggestedMinimumWidth, widthMeasureSpec, 1).toFloat().toInt()
        val height = resolveSizeAndState(suggestedMinimumHeight, heightMeasureSpec, 1).toFloat().toInt()

        setMeasuredDimension(width, height)
    }

    fun setColor(borderColors: Int) {
        borderPaint.setColor(borderColors)
    }

    fun setWidthAndHeight(width: Float, height: Float) {
        borderWidth = (width)
        borderHeight = (height)

        val layoutParams = RelativeLayout.LayoutParams(borderWidth.toInt(), borderHeight.toInt())

        setLayoutParams(layoutParams);

        setMeasuredDimension(width.toInt(), height.toInt())
    }

}
