/*
 * Draws a caret as a custom View with two strokes. One runs from the upper left and one from the
 * lower left, and both end at a point at mid-height on the right, forming a right-pointing
 * chevron. Construction loads stroke width and colors from styled attributes into mPaint.
 * applyStyle then overwrites color, width, background and visibility from a CaretViewAtomModel.
 * onMeasure fixes the size and computes the endpoints that onDraw reads, so the endpoints are
 * valid only after a measure pass.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.CaretViewAtomModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

class CaretViewAtomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.style.CaretViewAtomDefaultStyle
) : View(context, attrs, defStyleAttr), StyleApplier<CaretViewAtomModel> {

    private var defaultStrokeColor: Int = ContextCompat.getColor(context, R.color.vds_color_palette_black)
    private var defaultInvertedStrokeColor = ContextCompat.getColor(context,  R.color.vds_color_palette_white)
    private var strokeColor = ContextCompat.getColor(context, R.color.vds_color_palette_black)
    private var invertedStrokeColor = ContextCompat.getColor(context, R.color.vds_color_palette_white)
    private var defaultLineWidth = Utils.convertDIPToPixels(context, 1f)
    private var lineWidth = 1f
    /**
     * Endpoints are in pixels and are set in onMeasure; upLineStartX is never assigned, so both
     * lines start at x = 0.
     */
    private var upLineStartX: Float = 0f
    private var upLineStartY: Float = 0f
    private var downLineStartX: Float = 0f
    private var downLineStartY: Float = 0f
    private var upLineAndDownLineStopX: Float = 0f
    private var upLineAndDownLineStopY: Float = 0f
    private var mPaint = Paint()
    /**
     * onMeasure compares this case-sensitively with "small" and "large"; any other value,
     * including this default, gets the medium size.
     */
    private var size : String = "medium"

    /**
     * This block runs after the property initializers above it, so mPaint and the default colors
     * exist when initView uses them. Moving it above those fields would leave them uninitialized.
     */
    init {
        initView(context,attrs,R.style.CaretViewAtomDefaultStyle)
    }

    override fun applyStyle(model: CaretViewAtomModel) {
        applyCommonStyles(model)
        // Size is stored even when the view is hidden. Since invalidate below redraws without
        // re-measuring, a new size takes effect only at the next layout pass.
        size = model.size
        if(!model.isHidden) {
            visibility = View.VISIBLE
            lineWidth = model.lineWidth
            if (!model.inverted) {
                strokeColor = Utils.getColor(context, model.strokeColor, strokeColor)
                this.setBackgroundColor(
                    StringAndPathUtils.getColorOrDefault(
                        context,
                        R.color.transparent,
                        context,
                        model.commonPropModel.backgroundColor,
                        "getColor(context, model.…xt, R.color.transparent))"
                    )
                )
            } else {
                strokeColor =
                    Utils.getColor(context, model.strokeColorInverted, invertedStrokeColor)
                this.setBackgroundColor(
                    StringAndPathUtils.getColorOrDefault(
                        context,
                        R.color.vds_color_palette_black,
                        context,
                        model.commonPropModel.backgroundColor,
                        "getColor(context, model.…vds_color_palette_black))"
                    )
                )
            }
            // setBackgroundColor just above ensures there is a background drawable. Alpha 0 hides
            // only that fill, and the strokes drawn with mPaint stay visible.
            if (model.isOpaque) background.alpha = 255
            else background.alpha = 0

            mPaint.strokeWidth = Utils.convertDIPToPixels(context, lineWidth)
            mPaint.color = strokeColor
            invalidate()
        }else{
            visibility = View.GONE
        }
    }

    fun initView(context: Context, attrs: AttributeSet?,defStyleAttr: Int){
        context.obtainStyledAttributes(attrs,R.styleable.CaretViewAtomView, defStyleAttr, defStyleAttr).apply {
          try {
              lineWidth = getFloat(R.styleable.CaretViewAtomView_cv_width, defaultLineWidth)
              strokeColor = getColor(R.styleable.CaretViewAtomView_cv_strokeColor, defaultStrokeColor)
              invertedStrokeColor = getColor(R.styleable.CaretViewAtomView_cv_invertedColor, defaultInvertedStrokeColor)
              mPaint.color = strokeColor
              mPaint.strokeWidth = Utils.convertDIPToPixels(context, lineWidth)
              mPaint.isAntiAlias = true
              mPaint.strokeCap = Paint.Cap.SQUARE
              mPaint.style = Paint.Style.STROKE
          }catch (e : Exception){
              println(e.toString())
              mPaint.color = defaultStrokeColor
              mPaint.strokeWidth = Utils.convertDIPToPixels(context, defaultLineWidth)
              mPaint.isAntiAlias = true
              mPaint.strokeCap = Paint.Cap.SQUARE
              mPaint.style = Paint.Style.STROKE
          }finally {
              recycle()
          }
        }
    }

    public override fun onDraw(canvas: Canvas) {
        canvas?.let{
            it.drawLine(upLineStartX,upLineStartY,upLineAndDownLineStopX,upLineAndDownLineStopY, mPaint)
            it.drawLine(downLineStartX,downLineStartY,upLineAndDownLineStopX,upLineAndDownLineStopY, mPaint)
        }
        super.onDraw(canvas)
    }

    /**
     * Both measure specs are ignored; the view always requests the fixed size for its current size
     * value, cut to whole pixels.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // previousHeight becomes the medium width (11 dp) and nextHeight the medium height (18
        // dp). Small is 8 by 12 dp and large is 16 by 26 dp.
        val previousHeight = Utils.convertDIPToPixels(context, 11f)
        val nextHeight = Utils.convertDIPToPixels(context, 18f)
        var height = nextHeight
        var width = previousHeight
        if(size == "small"){
            width = Utils.convertDIPToPixels(context, 8f)
            height = Utils.convertDIPToPixels(context, 12f)
        }else if(size == "large"){
            width = Utils.convertDIPToPixels(context, 16f)
            height = Utils.convertDIPToPixels(context, 26f)
        }
        // Endpoints are inset by half the stroke width so the square caps stay inside the padding.
        // For example, with a 2 px stroke, no padding and a 36 px tall view, the up line starts at
        // y = 1, the down line at y = 35, and the apex is at y = 18.
        upLineStartY = paddingTop.toFloat() + (mPaint.strokeWidth / 2)
        downLineStartX = upLineStartX
        downLineStartY = height - paddingBottom.toFloat() - (mPaint.strokeWidth / 2)
        upLineAndDownLineStopX = width - paddingEnd.toFloat() - (mPaint.strokeWidth / 2)
        upLineAndDownLineStopY = height / 2
        setMeasuredDimension(width.toInt(),height.toInt())
    }

}
