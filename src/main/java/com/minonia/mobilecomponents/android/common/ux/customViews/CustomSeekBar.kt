/*
 * Paints a seek bar's track as consecutive colored segments, each a percentage of the view width,
 * then lets the stock seek bar draw over them. Callers hand over the segments through initData and
 * may set a separator width and a trailing fill color resource, and onDraw reads all three on
 * every pass. Segments run left to right with white separators between non-empty ones. Either the
 * last segment or the fill color covers the remainder up to the right edge.
 */
package com.minonia.mobilecomponents.android.common.ux.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.SeekBar
import java.util.ArrayList

@SuppressLint("AppCompatCustomView")
class CustomSeekBar : SeekBar {


    /**
     * Drawn in list order; when the list is empty, onDraw draws nothing, not even the stock seek
     * bar.
     */
    private var progressItemsList: ArrayList<CustomSeekBarItem> = arrayListOf()
    private var separatorWidth: Int = 0
    /**
     * Zero means no trailing fill, and the last segment is stretched to the right edge instead.
     */
    private var defaultFillColorResId: Int = 0
    internal var progressPaint: Paint = Paint()
    internal var separatorPaint: Paint = Paint()
    internal var progressRect: Rect = Rect()

    constructor(ctx: Context) : super(ctx)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyle,
        defStyleRes
    )


    /**
     * Keeps the caller's list itself rather than a copy, and does not request a redraw.
     */
    fun initData(progressItemsList: ArrayList<CustomSeekBarItem>) {
        this.progressItemsList = progressItemsList
    }

    override fun onDraw(canvas: Canvas) {
        var previousX = 0
        var startX: Int
        var stopX: Int
        if (progressItemsList.size > 0) {
            val width = width
            val height = height
            val thumbPos = Rect()
            // Segments are inset vertically by half the thumb offset at the top and at the bottom.
            thumbPos.top = thumbOffset / 2
            thumbPos.bottom = height - thumbOffset / 2

            for (i in progressItemsList.indices) {
                val progressItem = progressItemsList[i]
                progressPaint.color =  resources.getColor(progressItem.color,context.theme)
                // Integer math truncates: 33 percent of a 250 px width is 8250 / 100 = 82 px.
                val itemWidth = progressItem.percentage * width / 100

                // A separator is drawn in front of every non-empty item except the first
                if (i > 0 && itemWidth > 0 && separatorWidth > 0) {
                    startX = previousX
                    stopX = startX + separatorWidth
                    separatorPaint.color = Color.WHITE
                    progressRect.set(startX, thumbPos.top, stopX, thumbPos.bottom)
                    canvas.drawRect(progressRect, separatorPaint)
                    previousX = stopX
                }

                startX = previousX
                stopX = previousX + itemWidth

                // The stretch also absorbs truncation leftovers and separator widths.
                if (i == progressItemsList.size - 1 && stopX != width && defaultFillColorResId == 0) {
                    stopX = width
                }

                progressRect.set(startX, thumbPos.top, stopX, thumbPos.bottom)
                canvas.drawRect(progressRect, progressPaint)
                previousX = stopX
            }

            // Fill runs from the end of the last segment to the right edge.
            if (defaultFillColorResId != 0) {
                progressPaint.color =  resources.getColor(defaultFillColorResId,context.theme)
                stopX = width
                progressRect.set(previousX,thumbPos.top,stopX,thumbPos.bottom)
                canvas.drawRect(progressRect, progressPaint)
            }
            super.onDraw(canvas)
        }
    }

    fun separatorWidth(separatorWidth: Int) {
        this.separatorWidth = separatorWidth
    }

    fun setDefaultFillColor(endColorResId : Int) {
        defaultFillColorResId = endColorResId
    }
}
