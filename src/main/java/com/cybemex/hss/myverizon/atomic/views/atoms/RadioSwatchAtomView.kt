/*
 * Draws a radio-style colour swatch by hand: a filled circle with a thin border, an outer ring and
 * a text label that show only while checked, and an optional strike-through line. applyStyle
 * copies the model's colour, text, enabled and strikethrough flags into the Paint objects, then
 * sets the checked state from the model. setChecked notifies listeners only on a real change but
 * always calls setState, which writes the selection back into the model and switches the ring and
 * text between visible and transparent. onMeasure stores the size that onDraw uses to place the
 * shapes, and a click checks the view, runs the form validator and posts a click event.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.content.Context
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.RadioSwatchAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.RadioCheckable
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

class RadioSwatchAtomView : RelativeLayout, StyleApplier<RadioSwatchAtomModel>, RadioCheckable,
    FormView {
    private val circleFillPaint = Paint()
    private val circleBorderPaint = Paint()
    private val outerCircleBorderPaint = Paint()
    private val strikeThroughPaint = Paint()
    private val textPaint = Paint()
    /**
     * Radii and line insets are fixed dimensions; the circles are centred horizontally at half of
     * mViewWidth.
     */
    private val mOuterCircleRadius = resources.getDimension(R.dimen.view_margin_fifteen_dp)
    private val mInnerCircleRadius = resources.getDimension(R.dimen.view_margin_twelve_dp)
    private val mLineStartX = resources.getDimension(R.dimen.view_margin_twelve_dp)
    private val mLineStopX = resources.getDimension(R.dimen.view_margin_twelve_dp)
    private var mText: String? = null
    /**
     * These starting values only hold until onMeasure replaces height and width with the measured
     * size.
     */
    private var mViewHeight = resources.getDimension(R.dimen.view_height_fifty_four_dp)
    private var mViewWidth = resources.getDimension(R.dimen.view_width_fifty_four_dp)
    private var mCircleYAxis = resources.getDimension(R.dimen.view_margin_sixteen_dp)
    private var mLineStartY = resources.getDimension(R.dimen.view_margin_thirty_dp)
    private var mChecked: Boolean = false
    /**
     * When set, the validator runs after every click, once the new checked state is in place.
     */
    override var atomicFormValidator: AtomicFormValidator? = null
    private var mModel: RadioSwatchAtomModel? = null
    /**
     * Null listeners are ignored. Duplicates are kept, so a listener added twice is notified
     * twice, and each remove drops one copy.
     */
    private val mOnCheckedChangeListeners: MutableList<RadioCheckable.OnCheckedChangeListener> =
        ArrayList()
    /**
     * These defaults are read once in the constructor. setState later uses them to restore the
     * ring and text colours when the view is checked again.
     */
    private var defInnerCircleColor = 0
    private var defOuterCircleBorderColor = 0
    private var defTextColor = 0
    private var drawStrikeThrough = false

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        defInnerCircleColor = ContextCompat.getColor(
            this.context,
            R.color.vds_color_palette_blue35
        )
        defOuterCircleBorderColor = ContextCompat.getColor(this.context, R.color.vds_color_palette_black)
        defTextColor = ContextCompat.getColor(this.context, R.color.vds_color_palette_black)
        initView()
    }

    private fun initView() {
        circleFillPaint.color = ContextCompat.getColor(context, R.color.vds_color_palette_blue35)
        circleFillPaint.style = Paint.Style.FILL
        circleFillPaint.isAntiAlias = true
        circleBorderPaint.color = ContextCompat.getColor(context, R.color.vds_color_palette_black)
        circleBorderPaint.strokeWidth = resources.getDimension(R.dimen.view_height_one_dp)
        circleBorderPaint.style = Paint.Style.STROKE
        circleBorderPaint.isAntiAlias = true
        outerCircleBorderPaint.color = defOuterCircleBorderColor
        outerCircleBorderPaint.strokeWidth = resources.getDimension(R.dimen.view_height_one_dp)
        outerCircleBorderPaint.style = Paint.Style.STROKE
        outerCircleBorderPaint.isAntiAlias = true
        strikeThroughPaint.color = ContextCompat.getColor(context, R.color.vds_color_palette_black)
        strikeThroughPaint.strokeWidth = resources.getDimension(R.dimen.view_height_one_dp)
        strikeThroughPaint.style = Paint.Style.STROKE
        strikeThroughPaint.isAntiAlias = true
        textPaint.color = defTextColor
        textPaint.textSize = resources.getDimension(R.dimen.font_size_b3)
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.typeface = Utils.getFont(context, "verizonnhgetx-regular")
        textPaint.isAntiAlias = true
        // Every click only sets the view to checked and never unchecks it, as a radio button does.
        setOnClickListener { v: View? -> onTouchDown() }
    }

    private fun onTouchDown() {
        // Checking comes first so that the validator and the posted event both see the updated
        // state and the model's selected flag.
        isChecked = true
        // Perform validations if exists
        atomicFormValidator?.validateFields()


        // The model sent here already has selected set to true by setState.
        ViewHelper.updateLiveData(
            context, ClickLiveDataObject(
                this,
                mModel
            )
        )
    }

    private fun setState(isChecked: Boolean) {
        // Writing the state into the model keeps it in step with the view, so a later applyStyle
        // with the same model restores the same selection.
        mModel?.selected = isChecked
        outerCircleBorderPaint.color =
            if (isChecked) defOuterCircleBorderColor else ContextCompat.getColor(
                context,
                R.color.transparent
            )
        // The label is hidden with a transparent colour rather than removed, so it stays invisible
        // until the swatch is checked.
        textPaint.color =
            if (isChecked) defTextColor else ContextCompat.getColor(context, R.color.transparent)
        invalidate()
    }

    override fun addOnCheckChangeListener(onCheckedChangeListener: RadioCheckable.OnCheckedChangeListener?) {
        onCheckedChangeListener?.let { mOnCheckedChangeListeners.add(it) }
    }

    override fun isChecked(): Boolean {
        return mChecked
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.let {
            it.drawCircle(
                mViewWidth / 2,
                mCircleYAxis,
                mOuterCircleRadius,
                outerCircleBorderPaint
            )
            // The fill is drawn before its border so the border stroke stays on top of the fill's
            // edge.
            it.drawCircle(
                mViewWidth / 2,
                mCircleYAxis,
                mInnerCircleRadius,
                circleFillPaint
            )
            it.drawCircle(
                mViewWidth / 2,
                mCircleYAxis,
                mInnerCircleRadius,
                circleBorderPaint
            )

            if (drawStrikeThrough) {
                it.drawLine(
                    mLineStartX,
                    mLineStartY + strikeThroughPaint
                        .strokeWidth, mViewWidth - mLineStopX, strikeThroughPaint
                        .strokeWidth, strikeThroughPaint
                )
            }

            // The text baseline sits at the view's full measured height, centred horizontally on
            // the canvas width.
            mText?.let { text ->
                it.drawText(
                    text,
                    (it.width / 2).toFloat(),
                    mViewHeight,
                    textPaint
                )
            }
        }
    }

    /**
     * Each axis falls back to a fixed dimension when the resolved size is zero or less. The
     * measured size then adds one outer-ring stroke width to it. For example, a 162px width with a
     * 3px stroke measures as 165.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSize = resolveSizeAndState(
            suggestedMinimumHeight, heightMeasureSpec, 1
        ).toFloat()
        var width = resolveSizeAndState(
            suggestedMinimumWidth, widthMeasureSpec, 1
        ).toFloat()

        if (heightSize <= 0) {
            heightSize = resources.getDimension(R.dimen.view_height_fifty_four_dp)
        }
        if (width <= 0) {
            width = resources.getDimension(R.dimen.view_width_fifty_four_dp)
        }

        mViewHeight = heightSize
        mViewWidth = width
        setMeasuredDimension(
            mViewWidth.toInt() + outerCircleBorderPaint.strokeWidth.toInt(),
            mViewHeight.toInt() + outerCircleBorderPaint.strokeWidth.toInt()
        )
    }

    override fun removeOnCheckChangeListener(onCheckedChangeListener: RadioCheckable.OnCheckedChangeListener?) {
        onCheckedChangeListener?.let { mOnCheckedChangeListeners.remove(it) }
    }

    override fun setChecked(checked: Boolean) {
        if (mChecked != checked) {
            mChecked = checked
            if (mOnCheckedChangeListeners.isNotEmpty()) {
                for (listener in mOnCheckedChangeListeners) {
                    listener.onCheckedChanged(this, mChecked)
                }
            }
        }
        // This runs even when the state is unchanged, so the paints and the model are refreshed on
        // every call.
        setState(checked)
    }

    override fun toggle() {
        // This goes through setChecked, so listeners fire and setState runs as well.
        isChecked = !mChecked
    }

    override fun applyStyle(model: RadioSwatchAtomModel) {
        mModel = model
        applyCommonStyles(model)
        val text = model.text
        text?.let {
            setContentDescription(it)
        }
        mText = model.text
        // Setting the paint colour also resets its alpha. As a result, the alpha of 30 from a
        // disabled style does not carry over once the model is enabled again.
        circleFillPaint.color = Utils.getColor(context, model.color, defInnerCircleColor)

        if (model.enabled.not()) {
            circleBorderPaint.color = ContextCompat.getColor(context, R.color.vds_color_palette_gray85)
            strikeThroughPaint.color = ContextCompat.getColor(context, R.color.vds_color_palette_gray85)
            textPaint.color = ContextCompat.getColor(context, R.color.vds_color_palette_gray85)
            // 30 out of 255 alpha leaves the disabled swatch's fill faint.
            circleFillPaint.alpha = 30
        } else {
            circleBorderPaint.color = ContextCompat.getColor(context, R.color.vds_color_palette_black)
            strikeThroughPaint.color = ContextCompat.getColor(context, R.color.vds_color_palette_black)
            textPaint.color = ContextCompat.getColor(context, R.color.vds_color_palette_black)
        }

        drawStrikeThrough = model.strikethrough
        // This assignment runs setState afterwards, which sets the text colour again to
        // defTextColor or transparent.
        isChecked = model.selected
        isEnabled = model.enabled
        invalidate()
    }
}
