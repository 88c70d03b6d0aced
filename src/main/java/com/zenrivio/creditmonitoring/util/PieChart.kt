/*
 * Draws a donut chart. Each value in data becomes a filled wedge whose sweep is its share of the
 * sum times 360 degrees, coloured by the same index in color. The wedges are laid end to end from
 * start, and then a white circle of radius 90 pixels covers the centre. Both sides of the oval are
 * the view width, so the chart is a circle sized by width.
 */
package com.zenrivio.creditmonitoring.util

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import com.zenrivio.creditmonitoring.ui.fragment.CreditReportFragment

class PieChart(creditReportFragment: CreditReportFragment, numberOfParts: Int, data: IntArray, color: IntArray) :
    View(creditReportFragment.context) {
    var data: IntArray
    var color: IntArray
    /**
     * Each wedge adds its sweep to this field, so the next wedge starts where the last one ended.
     */
    var start = 0f
    var numberOfParts: Int
    var cx = 0
    var cy = 0

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(Color.WHITE)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = Color.RED
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 0f
        paint.style = Paint.Style.FILL
        val degree: FloatArray = calculateAngles()
        val oval = RectF(0f, 0f, width.toFloat(), width.toFloat())
        paint.color = Color.BLACK
        // Loops numberOfParts times and indexes color and degree, so both need at least that many
        // entries.
        for (index in 0 until numberOfParts) {
            paint.color = color[index]
            paint.style = Paint.Style.FILL
            canvas.drawArc(oval, start, degree[index], true, paint)
            start += degree[index]
        }
        val innerPaint = Paint()
        innerPaint.style = Paint.Style.FILL
        innerPaint.color = Color.WHITE
        cx = width / 2
        cy = width / 2
        canvas.drawCircle (cx.toFloat(),cy.toFloat(), 90f, innerPaint)
    }

    private fun calculateAngles(): FloatArray {
        val degree = FloatArray(data.size)
        val total = total
        for (index in degree.indices) {
            // For data [1, 3] the total is 4 and the sweeps are 90 and 270; if every value is
            // zero, each sweep is NaN.
            degree[index] = data[index] / total * 360
        }
        return degree
    }

    private val total: Float
        get() {
            var total = 0f
            for (anArr in data) {
                total += anArr
            }
            return total
        }

    init {
        this.data = data
        this.numberOfParts = numberOfParts
        this.color = color
    }
}
