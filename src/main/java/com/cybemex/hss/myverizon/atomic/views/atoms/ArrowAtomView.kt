/*
 * Draws a right-pointing arrow as three stroked lines that are rotated about the canvas centre.
 * The constructor reads width, degrees and colour from XML attributes into the paint. applyStyle
 * later overrides those values from a model and redraws. onMeasure works out a square size and the
 * line endpoints from padding and stroke width, and onDraw uses those endpoints. invalidate only
 * redraws, so a stroke width changed in applyStyle moves the endpoints only after the next
 * measure.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ArrowAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

class ArrowAtomView: View, StyleApplier<ArrowAtomModel> {

    private var mPaint: Paint
    private var stLineStartY: Float = 0.0f
    private var stLineStopY: Float = 0.0f
    private var stLineStartX: Float = 0.0f
    private var stLineStopX: Float = 0.0f
    private var upLineStartX: Float = 0.0f
    private var upLineStartY: Float = 0.0f
    private var downLineStartX: Float = 0.0f
    private var downLineStartY: Float = 0.0f
    private var defaultColor: Int = ContextCompat.getColor(context,R.color.vds_color_palette_black)
    private var defaultDegrees: Float = 0.0f
    private var defaultLineWidth: Float = Utils.convertDIPToPixels(context, 1f)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.style.ArrowAtomDefaultStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        mPaint = Paint()
        // The fixed default style is passed here rather than defStyle, so a caller's defStyle
        // reaches only the superclass.
        initView(context, attrs, R.style.ArrowAtomDefaultStyle)
    }

    override fun applyStyle(model: ArrowAtomModel) {

        applyCommonStyles(model)

        mPaint.apply {
            strokeWidth = Utils.convertDIPToPixels(context,model.lineWidth?.toFloat() ?: defaultLineWidth)
            color = Utils.getColor(context, model.color, defaultColor)
            // A null degree leaves the previous rotation in place.
            model.degree?.let { defaultDegrees = it.toFloat() }
        }
        invalidate()
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyleRes: Int) {

        val typedArray: TypedArray = context
                .obtainStyledAttributes(attrs, R.styleable.ArrowAtomView, defStyleRes, defStyleRes)
        try {
            defaultLineWidth = typedArray.getFloat(R.styleable.ArrowAtomView_width, defaultLineWidth)
            defaultDegrees = typedArray.getFloat(R.styleable.ArrowAtomView_degrees, defaultDegrees)
            defaultColor = typedArray.getColor(R.styleable.ArrowAtomView_color, defaultColor)

        } catch (e: Exception) {
        } finally {
            typedArray.recycle()
        }

        mPaint.apply {
            color = defaultColor
            strokeWidth = Utils.convertDIPToPixels(context, defaultLineWidth)
            isAntiAlias = true
            strokeCap = Paint.Cap.SQUARE
            strokeJoin = Paint.Join.ROUND
            style = Paint.Style.STROKE
        }
    }

    override fun onDraw(canvas : Canvas?) {
        if (canvas != null) {
            // Rotating by 360 minus the degrees turns the arrow counterclockwise, because positive
            // canvas rotation is clockwise; for example, 90 makes the arrow point up.
            canvas.rotate(360-defaultDegrees, (canvas.width) / 2f , (canvas.height) / 2f)
            // The shaft stops half a stroke short of the tip so that its square cap does not stick
            // out past the point where the two head lines meet.
            canvas.drawLine(stLineStartX, stLineStartY, stLineStopX - (mPaint.strokeWidth / 2f), stLineStopY, mPaint)
            // The head lines run from the top middle and the bottom middle of the square to the
            // tip.
            canvas.drawLine(upLineStartX, upLineStartY, stLineStopX, stLineStopY, mPaint)
            canvas.drawLine(downLineStartX, downLineStartY, stLineStopX, stLineStopY, mPaint)

        }
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val preferredSize = resources.getDimension(R.dimen.view_margin_twelve_dp)
        val minw = suggestedMinimumWidth.toFloat()
        var w = resolveSizeAndState(minw.toInt(), widthMeasureSpec, 1).toFloat()
        val minh = suggestedMinimumHeight.toFloat()
        var h = resolveSizeAndState(minh.toInt(), heightMeasureSpec, 1).toFloat()
        // A side that resolves to zero, as when the spec is unspecified and there is no minimum,
        // falls back to the twelve-dp dimension.
        if (h <= 0) h = preferredSize
        if (w <= 0) w = preferredSize
        // The view is square, sized by the smaller side
        h = if (h > w) w else h

        // For example, with h = 36, no padding and a 3-pixel stroke, the shaft runs from x 1.5 to
        // 34.5 at y 18, and the heads start at (18, 1.5) and (18, 34.5).
        stLineStartX = paddingStart.toFloat() + (mPaint.strokeWidth / 2)
        stLineStopX = h - paddingEnd.toFloat() - mPaint.strokeWidth / 2
        stLineStartY = h / 2
        stLineStopY = h / 2
        upLineStartX = h / 2
        upLineStartY = paddingTop.toFloat() + (mPaint.strokeWidth / 2)
        downLineStartX = h / 2
        downLineStartY = h - paddingBottom.toFloat() - mPaint.strokeWidth / 2
         // Both measured dimensions use h, so the view is always square.
         setMeasuredDimension(h.toInt(), h.toInt())
    }
}
