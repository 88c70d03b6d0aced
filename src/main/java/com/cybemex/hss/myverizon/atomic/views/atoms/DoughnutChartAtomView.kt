/*
 * Draws a ring chart in which each section's arc length is proportional to its percentage, with a
 * title and a message drawn near the centre. applyStyle copies thickness, colours, texts and the
 * section list from the model into fields that onDraw reads on each draw. onSizeChanged builds
 * rectF, which onDraw uses, so a size must be set before the first draw. Consecutive arcs are
 * chained through totalSwept, a fraction of a full turn, starting a quarter turn in.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.DoughnutChartMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.SectionListModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

class DoughnutChartAtomView : View, StyleApplier<DoughnutChartMoleculeModel> {

    private var circlePaint: Paint? = null
    /**
     * Stroke width in pixels; the init block sets it to 12dp, and the model may override it.
     */
    private var thickness: Float = 0.toFloat()
    private var mHeight: Int = 0
    private var mWidth: Int = 0
    private var textPaint: Paint? = null
    private lateinit var rectF: RectF
    private var progressBarTitle: String? = null
    private var progressBarMessage: String? = null
    private var circularProgressBarList: List<SectionListModel>? = null
    /**
     * Lower bound compared against thickness by leftSpace.
     */
    private var WIDTHBCIRCLE = 25f
    private var startAngle: Float = 0.toFloat()
    private var totalSwept: Float = 0.toFloat()
    private var sweepAngle: Float = 0.toFloat()
    private val max = 360f
    /**
     * Gap in degrees cut from the start of each arc; onDraw recomputes it per section.
     */
    private var whiteAngle = 5.0f
    private var defaultColor: String? = "#C2C2C2"

    /**
     * Kotlin runs the init block before each secondary constructor body, so thickness is already
     * converted when initializePaint reads it.
     */
    constructor(context: Context) : super(context) {
        initializePaint()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initializePaint()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initializePaint()
    }

    override fun applyStyle(model: DoughnutChartMoleculeModel) {
        model.thickness?.let { thickness = it }
        // Color.parseColor throws IllegalArgumentException on an unparseable colour string, here
        // and in onDraw.
        circlePaint?.strokeWidth = thickness
        model.backgroundColor?.let { circlePaint?.color = Color.parseColor(it) }
        progressBarTitle = model.progressBarTitle?.text
        progressBarMessage = model.progressBarMessage?.text
        circularProgressBarList = model.circularProgressBarList
        model.defaultColor?.let { defaultColor = it }

    }

    init {
        thickness = Utils.convertDIPToPixels(context, 12f)

    }

    private fun initializePaint() {
        circlePaint = Paint().apply {
            color = Color.LTGRAY
            style = Paint.Style.STROKE
            strokeWidth = thickness * resources.displayMetrics.density
        }
        textPaint = Paint().apply {
            isAntiAlias = true
            textSize = 40f
            textAlign = Paint.Align.CENTER
        }
    }

    private fun leftSpace(): Float {

        return if (thickness > WIDTHBCIRCLE) thickness else WIDTHBCIRCLE
    }

    /**
     * Fits a square of side min(w, h) at the top-left, e.g. w=300, h=200 gives 200x200.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h

        if (w < h) {
            mHeight = w
        }

        if (w > mHeight) {
            mWidth = mHeight
        }

        // Insetting by the full thickness keeps the centred stroke inside the square, e.g.
        // thickness 36 gives a rect from 36 to 164 in a 200 square.
        rectF = RectF(thickness, thickness, mWidth - thickness, mHeight - thickness)


    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // With no sections, a full ring is drawn in the default colour, or in circleGrey when
        // defaultColor is null.
        if (circularProgressBarList == null || circularProgressBarList == null || circularProgressBarList!!.isEmpty()) {
            if (defaultColor != null) {

                circlePaint?.color = Color.parseColor(defaultColor)
            } else
                circlePaint?.color = context.resources.getColor(R.color.circleGrey)

            canvas?.drawArc(rectF, 0f, max, false, circlePaint!!)
        } else {
            val progressList = FloatArray(circularProgressBarList!!.size)
            var sum = 0.0f
            for (i in progressList.indices) {
                progressList[i] = circularProgressBarList!!.get(i).percentage / 100f
                sum += progressList[i]
            }
            // When percentages sum below 100, a full default-coloured ring is drawn first, so the
            // unfilled remainder shows it.
            if (sum < 1) {
                run {
                    if(defaultColor!=null) {

                        circlePaint?.color = Color.parseColor(defaultColor)
                        canvas?.drawArc(rectF, 0f, max, false, circlePaint!!)
                    }
                }
            }
            for (i in progressList.indices) {

                // Zero-percent sections draw nothing and do not advance totalSwept.
                if (progressList[i] != 0f) {
                    // gap between sections, none when a single section fills the whole circle
                    whiteAngle = if (progressList[i] == 1f) 0f else 5f
                    // Index 0 resets the chain to a quarter turn, so each onDraw starts from the
                    // same place.
                    if (i == 0) {
                        startAngle = 0.25f
                        totalSwept = 0.25f
                    } else {
                        startAngle = totalSwept
                    }
                    sweepAngle = progressList[i]
                    totalSwept += progressList[i]
                    circlePaint?.color = Color.parseColor(circularProgressBarList!![i].color)
                    // Fractions become degrees: for 50 and 30, the first arc runs from 95° with a
                    // sweep of 175°, and the second from 275° with a sweep of 103°.
                    canvas?.drawArc(rectF, (startAngle * max + whiteAngle), sweepAngle * max - whiteAngle, false, circlePaint!!)

                }
            }
        }

        textPaint?.apply {
            // Despite its name, this is the vertical baseline for the title, at the centre of the
            // ring.
            var xPos = rectF.centerY()
            progressBarTitle?.apply {
                // Inside these String apply blocks, typeface, textSize, descent and ascent resolve
                // to textPaint, the outer receiver.
                typeface = Utils.getFont(context, "verizonnhgeds-bold")
                textSize = 25 * resources.displayMetrics.density
                canvas?.drawText(this@DoughnutChartAtomView.progressBarTitle!!, rectF.centerX(), xPos, textPaint!!)
            }
            progressBarMessage?.apply {
                var ty = xPos
                typeface = Utils.getFont(context, "verizonnhgetx-regular")
                textSize = 11 * resources.displayMetrics.density
                // The message baseline sits one line height (descent minus ascent) below the title
                // baseline.
                var fontHeight = descent() - ascent()
                ty += fontHeight
                canvas?.drawText(this@DoughnutChartAtomView.progressBarMessage!!, rectF.centerX(), ty, textPaint!!)
            }
        }
    }

}
