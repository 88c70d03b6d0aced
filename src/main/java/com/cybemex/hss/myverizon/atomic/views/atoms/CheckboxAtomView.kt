/*
 * Draws a custom checkbox: a filled, bordered box as the button drawable, plus a two-stroke tick
 * painted on the canvas. Styling comes from a theme style in init and from a CheckboxAtomModel in
 * applyStyle. Each styled setter reruns updateState, which rescales the tick geometry and rebuilds
 * the box drawables. Every onDraw picks colors and a drawable from the enabled and checked state,
 * rebuilds both tick paths from the view height, and draws the lines. A click can start an
 * animation that moves each stroke's end point along its path and invalidates on every frame;
 * accessibility text, when present, replaces the checkable state in spoken feedback.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.CheckboxAtomModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.CheckedChangedLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

class CheckboxAtomView : AppCompatCheckBox, StyleApplier<CheckboxAtomModel>, FormView {

    /**
     * Scaled copy of TWO_POINTS; updateRatio multiplies it by checkMarkRatio, so it equals 2 only
     * when checkBoxSize is 84 px.
     */
    private var twoPoints = 2f
    /**
     * Set by applyStyle; while null, rounding, animation and accessibility overrides are all off.
     */
    private var model: CheckboxAtomModel? = null
    /* color of borders */
    var borderColor = ContextCompat.getColor(context, R.color.vds_color_palette_black)
        set(value) {
            field = value
            updateState()
        }
    /* color of check mark */
    var checkMarkColor = ContextCompat.getColor(context, R.color.vds_color_palette_black)
        set(value) {
            field = value
            updateState()
        }
    /* background color of the checked */
    var checkedBgColor = Color.WHITE
        set(value) {
            field = value
            updateState()
        }
    /* background color of the un checked */
    var unCheckedBgColor = Color.WHITE
        set(value) {
            field = value
            updateState()
        }
    /* disabledColor*/
    var disabledColor = ContextCompat.getColor(context, R.color.vds_color_palette_gray85)
        set(value) {
            field = value
            updateState()
        }
    /* check mark stroke width */
    var checkMarkStrokeThickness = Utils.convertDIPToPixels(context, STROKE_THICKNESS).toInt()
        set(value) {
            field = value
            updateState()
        }
    /* box size */
    var checkBoxSize = Utils.convertDIPToPixels(context, CHECK_BOX_SIZE).toInt()
        set(value) {
            field = value
            updateState()
        }
    /* border width of the box */
    private var borderWidth = Utils.convertDIPToPixels(context, BORDER_WIDTH)
    /* check mark offset */
    var tickMarkOffset = Utils.convertDIPToPixels(context, TICK_MARK_OFFSET).toInt()
        set(value) {
            field = value
            updateState()
        }
    /* box corner radius */
    var checkBoxCornerRadius = Utils.convertDIPToPixels(context, CHECK_BOX_CORNER_RADIUS).toInt()
        set(value) {
            field = value
            updateState()
        }
    /* check mark ratio */
    private var checkMarkRatio: Float? = null
    /* paint */
    private var checkMarkPaint: Paint? = null
    private var borderPaint: Paint? = null
    /* drawables */
    private var checkedDrawable: Drawable? = null
    private var uncheckedDrawable: Drawable? = null
    /**
     * Built with the fill matching isChecked at build time, and not rebuilt when the box is
     * toggled.
     */
    private var disabledDrawable: Drawable? = null
    /* tick path */
    private var tickPath1: Path? = null
    private var tickPath2: Path? = null
    private var tickPath1Measure: PathMeasure? = null
    private var tickPath2Measure: PathMeasure? = null
    /* start and offset positions of ticks */
    private var tick1StartPosition: FloatArray? = null
    private var tick2StartPosition: FloatArray? = null
    /**
     * Reused buffers that PathMeasure.getPosTan fills with the current x,y end point of each
     * stroke.
     */
    private val tick1OffsetPosition = FloatArray(2)
    private val tick2OffsetPosition = FloatArray(2)
    private var animationSet: AnimatorSet? = null
    var isRounded = false
        set(value) {
            field = value
            updateState()
        }
    private var animateRectAlpha = false
    /**
     * Set when each stroke's animator starts; while an animation runs, drawCheckMark draws only
     * the strokes whose flag is set.
     */
    internal var isTick1Started = false
    internal var isTick2Started = false
    internal var isAnimationInProgress = false
    /**
     * Scaled length unit for the tick; with checkBoxSize 42 px the ratio is 0.5, so this becomes
     * 8.
     */
    private var sixteenPoints = 16f
    override var atomicFormValidator: AtomicFormValidator? = null

    /**
     * Used only when the model's accessibility text is non-empty; it appends the selected or
     * not-selected string to that text.
     */
    val description: String?
        get() = (if (isChecked) model?.accessibilityText + " " + context.getString(R.string.selected)
        else model?.accessibilityText + " " + context.getString(R.string.not_selected))

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * applyCommonStyles runs first, and the model is stored before the color setters, so their
     * drawable rebuilds already see model.isRound. Each color falls back to the current value when
     * the model gives none. isChecked is set before the last updateBorderDrawables, so the
     * disabled drawable takes the matching fill.
     */
    override fun applyStyle(model: CheckboxAtomModel) {
        applyCommonStyles(model)
        this.model = model
        checkedBgColor = Utils.getColor(context, model.checkedBackgroundColor, checkedBgColor)
        unCheckedBgColor = Utils.getColor(context, model.unCheckedBackgroundColor, unCheckedBgColor)
        disabledColor = Utils.getColor(context, model.disabledColor, disabledColor)
        checkMarkColor = Utils.getColor(context, model.checkColor, checkMarkColor)
        borderColor = Utils.getColor(context, model.borderColor, borderColor)
        isChecked = model.isChecked == true
        setOnClickListener(CheckBoxOnClickListener(model))
        model.enabledState?.let { isEnabled = it }
        model.borderWidth?.toFloat()?.let {
            // borderWidth is a model value in dp, converted to pixels here.
            borderWidth = Utils.convertDIPToPixels(context, it)
        }
        updateBorderDrawables()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * The attribute values are read from the CheckBoxAtomStyle style resource, not from attrs;
     * attrs only decides whether they are read at all. Each assignment goes through its setter and
     * reruns updateState. The paints are made afterwards, so they pick up the final stroke
     * thickness and border width.
     */
    fun init(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val styledAttributes = context.theme.obtainStyledAttributes(
                R.style.CheckBoxAtomStyle, R.styleable.CheckboxLabelMoleculeView
            )
            try {
                checkMarkStrokeThickness =
                    styledAttributes.getDimensionPixelSize(
                        R.styleable.CheckboxLabelMoleculeView_strokeThickness, checkMarkStrokeThickness)
                checkBoxSize = styledAttributes.getDimensionPixelSize(
                    R.styleable.CheckboxLabelMoleculeView_checkBoxSize, checkBoxSize)
                checkBoxCornerRadius = styledAttributes.getDimensionPixelSize(
                    R.styleable.CheckboxLabelMoleculeView_checkBoxCornerRadius, checkBoxCornerRadius)
                checkedBgColor = styledAttributes.getColor(
                    R.styleable.CheckboxLabelMoleculeView_checkedBgColor, checkedBgColor)
                unCheckedBgColor = styledAttributes.getColor(
                    R.styleable.CheckboxLabelMoleculeView_unCheckedBgColor, unCheckedBgColor)
                borderColor = styledAttributes.getColor(
                    R.styleable.CheckboxLabelMoleculeView_borderColor, borderColor)
                checkMarkColor = styledAttributes.getColor(
                    R.styleable.CheckboxLabelMoleculeView_checkMarkColor, checkMarkColor)
                disabledColor = styledAttributes.getColor(
                    R.styleable.CheckboxLabelMoleculeView_disabledColor, disabledColor)
                tickMarkOffset = styledAttributes.getDimensionPixelSize(
                    R.styleable.CheckboxLabelMoleculeView_tickMarkOffset, tickMarkOffset)
                isRounded = styledAttributes.getBoolean(
                    R.styleable.CheckboxLabelMoleculeView_rounded, isRounded)
            } finally {
                // Releases the TypedArray even if a lookup throws.
                styledAttributes.recycle()
            }
        }
        setupPaintCheckMark()
        updateRatio()
    }

    /**
     * Both paints stroke rather than fill. The tick width is taken once here, so later changes to
     * checkMarkStrokeThickness do not reach this paint.
     */
    private fun setupPaintCheckMark() {
        checkMarkPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = checkMarkStrokeThickness.toFloat()
        }
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = borderWidth
        }
    }

    /**
     * The colors and the tick geometry are recomputed on every frame, so state, size and style
     * changes show up on the next invalidate.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        applyColor()
        computeTickPath()
        drawCheckMark(canvas)
    }

    private fun applyColor() {
        // Disabled wins over checked: a disabled checked box gets the disabled colors and
        // drawable.
        when {
            !isEnabled -> {
                checkMarkPaint!!.color = disabledColor
                borderPaint!!.color = disabledColor
                buttonDrawable = disabledDrawable
            }
            isChecked -> {
                checkMarkPaint!!.color = checkMarkColor
                borderPaint!!.color = this.borderColor
                buttonDrawable = checkedDrawable
            }
            else -> {
                checkMarkPaint!!.color = checkMarkColor
                borderPaint!!.color = this.borderColor
                buttonDrawable = uncheckedDrawable
            }
        }
    }

    private class CheckBoxOnClickListener(val model: CheckboxAtomModel) : View.OnClickListener {
        /**
         * CompoundButton toggles the checked state before calling the click listener, so isChecked
         * here is already the new state. That state is copied into the model, the form validator
         * is rerun, and a CheckedChangedLiveDataObject is posted with the new value and the
         * model's field value.
         */
        override fun onClick(v: View) {
            (v as CheckboxAtomView).let {
                it.animateCheckMark(it.isChecked)
                model.isChecked = it.isChecked

                // Re-validate the form with the new checked state
                it.atomicFormValidator?.validateFields()
                ViewHelper.updateLiveData(it.context, CheckedChangedLiveDataObject(
                    v, model, v.isChecked, model.fieldValue))
            }
        }
    }

    private fun cancelPendingAnimation() {
        animationSet?.cancel()
        setTickToInitialState()
    }

    /**
     * Both x and y coordinates are measured from half the view height. With height 84 px and ratio
     * 1, the center is 42.
     */
    private fun computeTickPath() {
        computeTick1Path(height.toFloat() / TWO_POINTS)
        computeTick2Path(height.toFloat() / TWO_POINTS)

    }
    /**
     * Short stroke going down and right. At center 42 with ratio 1, it runs from (26, 40) to (40,
     * 58).
     */
    private fun computeTick1Path(startY: Float) {
        tickPath1 = Path().apply {
            moveTo(startY - sixteenPoints, startY - twoPoints)
            lineTo(startY - twoPoints, startY + sixteenPoints)
        }
        // The start point is stored apart from the Path so drawCheckMark can draw a straight line
        // from it to the measured end point.
        tickPath1Measure = PathMeasure(tickPath1, false)
        tick1StartPosition = floatArrayOf(startY - sixteenPoints, startY - twoPoints)
    }

    /**
     * Long stroke going up and right. checkMarkStrokeThickness / 2 is integer division, so a
     * thickness of 5 subtracts 2. With thickness 2, center 42 and ratio 1, it runs from (39.5, 57)
     * to (58, 26), overlapping the end of the first stroke.
     */
    private fun computeTick2Path(startY: Float) {
        tickPath2 = Path().apply {
            moveTo(startY - checkMarkStrokeThickness / 2 - twoPoints + FRACTURE, startY + sixteenPoints - 1)
            lineTo(startY + sixteenPoints, startY - sixteenPoints)
        }
        tickPath2Measure = PathMeasure(tickPath2, false)
        tick2StartPosition = floatArrayOf(
            startY - checkMarkStrokeThickness / 2 - twoPoints + FRACTURE,
            startY + sixteenPoints - 1
        )
    }

    private fun createTickAnimation(): AnimatorSet {
        return AnimatorSet().apply {
            // each tick stroke takes a quarter of the whole duration
            playSequentially(ValueAnimator.ofFloat(0f, 1f).apply {
                // The delay holds back the first stroke after the set starts; the second stroke
                // plays only after the first one ends.
                startDelay = ANIMATION_DURATION / 4
                addUpdateListener { onTick1AnimationUpdate(it as ValueAnimator) }
                duration = ANIMATION_DURATION / 4
                interpolator = AccelerateDecelerateInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        isTick1Started = true
                    }

                    override fun onAnimationEnd(animator: Animator) {
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                    }

                })
            }, ValueAnimator.ofFloat(0f,1f).apply {
                duration = ANIMATION_DURATION / 4
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { onTick2AnimationUpdate(it as ValueAnimator) }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        isTick2Started = true
                    }

                    override fun onAnimationEnd(animator: Animator) {
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                    }

                })
            })
        }
    }

    /**
     * Nothing is drawn when unchecked. During an animation, each started stroke is drawn up to its
     * partial end point. Otherwise measureOffset moves both end points to the path ends, so the
     * full tick is drawn. tickMarkOffset shifts only the x coordinates.
     */
    private fun drawCheckMark(canvas: Canvas) {
        if (!isChecked)
            return

        val delta = tickMarkOffset
        if (isAnimationInProgress) {
            if (isTick1Started)
                tick1StartPosition!!.let {
                    canvas.drawLine(
                        it[0] + delta, it[1],
                        tick1OffsetPosition[0] + delta, tick1OffsetPosition[1],
                        checkMarkPaint!!
                    )
                }
            if (isTick2Started)
                tick2StartPosition!!.let {
                    canvas.drawLine(
                        it[0] + delta, it[1],
                        tick2OffsetPosition[0] + delta, tick2OffsetPosition[1],
                        checkMarkPaint!!)
                }
        } else {
            measureOffset()
            tick1StartPosition!!.let {
                canvas.drawLine(
                    it[0] + delta, it[1],
                    tick1OffsetPosition[0] + delta, tick1OffsetPosition[1],
                    checkMarkPaint!!
                )
            }
            tick2StartPosition!!.let {
                canvas.drawLine(
                    it[0] + delta, it[1],
                    tick2OffsetPosition[0] + delta, tick2OffsetPosition[1],
                    checkMarkPaint!!
                )
            }
        }
    }

    private fun getBorderDrawable(borderColor: Int, bgColor: Int): Drawable {
        return GradientDrawable().apply {
            // A square of checkBoxSize pixels on each side, used as the CompoundButton's button
            // drawable.
            setSize(checkBoxSize, checkBoxSize)
            shape = GradientDrawable.RECTANGLE
            if (model?.isRound == true || isRounded) {
                val radius = checkBoxCornerRadius.toFloat()
                // GradientDrawable takes eight values, an x and a y radius for each of the four
                // corners, so all corners get the same radius.
                setCornerRadii(floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius))
            }
            setColor(bgColor)
            // The border width is truncated to whole pixels here.
            setStroke(borderWidth.toInt(), borderColor)
        }
    }

    /**
     * Resets both stroke flags first. Only a newly checked box whose model has isAnimated set gets
     * an animation; any other case just redraws, and onDraw then shows the full tick or none.
     */
    fun animateCheckMark(isBoxChecked: Boolean) {
        setTickToInitialState()
        if (isBoxChecked && model?.isAnimated == true)
            AnimatorSet().apply {
                playSequentially(createTickAnimation())
                duration = ANIMATION_DURATION
                interpolator = AccelerateDecelerateInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        // Turns on the partial drawing branch of drawCheckMark until the set ends.
                        isAnimationInProgress = true
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        isAnimationInProgress = false
                        if (!isBoxChecked) {
                            isTick2Started = false
                            isTick1Started = false
                        }
                        // A final redraw with isAnimationInProgress false draws the complete tick
                        // through measureOffset.
                        invalidate()
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                    }

                })
                start()
                // Kept so cancelPendingAnimation can cancel it.
                this@CheckboxAtomView.animationSet = this
            }
        else invalidate()
    }

    /**
     * Puts each offset array at the end of its path, which gives the full stroke.
     */
    private fun measureOffset() {
        tickPath1Measure!!.getPosTan(tickPath1Measure!!.length, tick1OffsetPosition, null)
        tickPath2Measure!!.getPosTan(tickPath2Measure!!.length, tick2OffsetPosition, null)
    }

    /**
     * The checked and unchecked drawables share borderColor and differ only in fill. The disabled
     * drawable uses disabledColor for the border.
     */
    private fun updateBorderDrawables() {
        checkedDrawable = getBorderDrawable(borderColor, checkedBgColor)
        uncheckedDrawable = getBorderDrawable(borderColor, unCheckedBgColor)
        disabledDrawable = when {
            isChecked -> getBorderDrawable(disabledColor, checkedBgColor)
            else -> getBorderDrawable(disabledColor, unCheckedBgColor)
        }
    }

    /**
     * With the default 18 dp box on a screen where that comes to 54 px, the ratio is 54 / 84 ≈
     * 0.643, so sixteenPoints ≈ 10.3 and twoPoints ≈ 1.29.
     */
    private fun updateRatio() {
        checkMarkRatio = checkBoxSize / DEFAULT_CHECK_BOX_SIZE.toFloat()
        sixteenPoints = 16 * checkMarkRatio!!
        twoPoints = TWO_POINTS * checkMarkRatio!!
    }

    private fun updateState() {
        updateRatio()
        updateBorderDrawables()
        // The border paint may still be null while init's setters run before setupPaintCheckMark,
        // hence the safe call.
        borderPaint?.strokeWidth = borderWidth
    }

    /**
     * Clears the stroke flags so a new animation starts with neither stroke visible.
     */
    private fun setTickToInitialState() {
        animateRectAlpha = false
        isTick2Started = false
        isTick1Started = false
    }

    companion object {
        const val ANIMATION_DURATION = 250L
        private const val TICK_MARK_OFFSET = 0f
        private const val CHECK_BOX_CORNER_RADIUS = 2f
        private const val CHECK_BOX_SIZE = 18f
        private const val STROKE_THICKNESS = 2f
        private const val BORDER_WIDTH = 1f
        const val FRACTURE = 0.5f
        const val TWO_POINTS = 2f
        /**
         * Reference size in pixels at which the tick units take their literal values (ratio 1).
         */
        const val DEFAULT_CHECK_BOX_SIZE = 84
    }

    /**
     * animatedFraction runs from 0 to 1 and picks a point that far along the stroke. At 0.5 the
     * end point is the midpoint of the path, so half of the stroke is drawn on the next frame.
     */
    private fun onTick1AnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedFraction
        tickPath1Measure!!.getPosTan(tickPath1Measure!!.length * value, tick1OffsetPosition, null)
        invalidate()
    }

    private fun onTick2AnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedFraction
        tickPath2Measure!!.getPosTan(tickPath2Measure!!.length * value, tick2OffsetPosition, null)
        invalidate()
    }

    /**
     * With accessibility text, the node is reported as not checkable, and its text carries the
     * selected or not-selected wording instead.
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        if (!TextUtils.isEmpty(model?.accessibilityText)) {
            info?.isCheckable = false
            info?.text = description
        }
    }

    /**
     * With accessibility text, setting the same state again does nothing, and a real change is
     * announced with the new description. Without that text, the call passes straight through.
     */
    override fun setChecked(checked: Boolean) {
        if (!TextUtils.isEmpty(model?.accessibilityText)) {
            if (checked == isChecked)
                return
            super.setChecked(checked)
            announceForAccessibility(description)
        } else
            super.setChecked(checked)
    }

}
