/*
 * Draws a custom checkbox on top of AppCompatCheckBox. Rounded-rectangle GradientDrawables act as
 * the button drawable for the checked, unchecked, indeterminate and disabled looks, and onDraw
 * strokes a two-line tick or a horizontal minus over them with checkMarkPaint. Colors, sizes and
 * offsets come first from the FTCheckBoxAtomStyle resource in init and then from a
 * CheckboxAtomModel in applyStyle, and most property setters rebuild the drawables through
 * updateState. Animations are ValueAnimators whose listeners move a point along a PathMeasure into
 * an offset array, and onDraw draws from each fixed start point to that moving point, with started
 * flags deciding which segments appear. Clicks copy the new state into the model, revalidate the
 * form and publish a CheckedChangedLiveDataObject.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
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

import com.pelvatix.fintech.atomic.utils.ActionStatus
import com.pelvatix.fintech.atomic.utils.setOnActionResultListener
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.CheckboxAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.CheckedChangedLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

/**
 * Keeps a third, indeterminate state on top of the checked flag through isIndeterminate and
 * setIndeterminate. While indeterminate, the underlying checked value is held true and the minus
 * is drawn instead of the tick.
 */
class FTCheckboxAtomView : AppCompatCheckBox, StyleApplier<CheckboxAtomModel>, FormView,
    IndeterminateStateCheckbox {

    /**
     * These helpers take the view as a parameter and read its private path measures and offset
     * arrays directly. Each update writes into an array that onDraw reads later, then invalidates
     * so the new point gets drawn.
     */
    companion object {
        /**
         * Length in milliseconds of the tick AnimatorSet. AnimatorSet.setDuration gives each child
         * animation this length.
         */
        const val ANIMATION_DURATION: Long = 70L
        /**
         * Reference box size in pixels that updateRatio divides checkBoxSize by.
         */
        const val DEFAULT_CHECK_BOX_SIZE = 70
        const val TWO_POINTS = 2.0f
        const val ANIMATION_DURATION_INDETERMINATE: Long = ANIMATION_DURATION
        /**
         * Half-pixel nudge added to the x of the second tick stroke's start point in
         * computeTick2Path.
         */
        const val FRACTURE: Float = 0.5f

        /** CheckboxAnimationListener 0: draws the indeterminate minus stroke. */
        @JvmStatic
        fun animateCheckmark(checkboxView: FTCheckboxAtomView, valueAnimator: ValueAnimator) {
            onMinusAnimationUpdate(checkboxView, valueAnimator)
        }

        /** CheckboxAnimationListener 1: draws the first stroke of the tick. */
        @JvmStatic
        fun animateBorder(checkboxView: FTCheckboxAtomView, valueAnimator: ValueAnimator) {
            onTick1AnimationUpdate(checkboxView, valueAnimator)
        }

        /** CheckboxAnimationListener 2: draws the second stroke of the tick. */
        @JvmStatic
        fun animateFill(checkboxView: FTCheckboxAtomView, valueAnimator: ValueAnimator) {
            onTick2AnimationUpdate(checkboxView, valueAnimator)
        }

        /**
         * animatedFraction is the interpolated progress from 0 to 1, so the point written to
         * tick1OffsetPosition lies that fraction along the path: a 20 px stroke at fraction 0.25
         * puts it 5 px from the start. Before the first onDraw there is no measure, so nothing is
         * written or redrawn.
         */
        private fun onTick1AnimationUpdate(
            checkboxView: FTCheckboxAtomView,
            valueAnimator: ValueAnimator,
        ) {
            val pathMeasure1 = checkboxView.tickPath1Measure
            pathMeasure1?.let {
                val animatedFraction = valueAnimator.animatedFraction
                val animPerc = it.length * animatedFraction
                it.getPosTan(animPerc, checkboxView.tick1OffsetPosition, null)
                checkboxView.invalidate()
            }
        }

        /**
         * Works like the first stroke but writes into tick2OffsetPosition. drawCheckMark draws
         * this segment only once isTick2Started has been set by the second animator's start
         * listener.
         */
        private fun onTick2AnimationUpdate(
            checkboxView: FTCheckboxAtomView,
            valueAnimator: ValueAnimator,
        ) {
            val pathMeasure2 = checkboxView.tickPath2Measure
            pathMeasure2?.let {
                val animatedFraction = valueAnimator.animatedFraction
                val animPerc = it.length * animatedFraction
                it.getPosTan(animPerc, checkboxView.tick2OffsetPosition, null)
                checkboxView.invalidate()
            }
        }

        /**
         * Moves the end point of the minus along minusPathMeasure. That measure is created lazily
         * on the first indeterminate draw, so an update that comes before then is skipped.
         */
        private fun onMinusAnimationUpdate(
            checkboxView: FTCheckboxAtomView,
            valueAnimator: ValueAnimator,
        ) {
            val minusPathMeasure = checkboxView.minusPathMeasure
            minusPathMeasure?.let {
                val animatedFraction = valueAnimator.animatedFraction
                val animPerc = it.length * animatedFraction
                it.getPosTan(animPerc, checkboxView.minusOffsetPosition, null)
                checkboxView.invalidate()
            }
        }

        /**
         * Runs as the click listener, after CompoundButton.performClick has already toggled the
         * state, so isChecked holds the new value. The model is updated first so that
         * validateFields and the LiveData observers see the new state. The tick animates here only
         * when updateOnAction is false; otherwise it waits for a SUCCESS from the action result
         * listener that applyStyle sets when the model has an action.
         */
        private fun onCheckboxClick(
            model: CheckboxAtomModel,
            checkboxAtomView: FTCheckboxAtomView,
            view: View,
        ) {
            model.isChecked = checkboxAtomView.isChecked
            if (!checkboxAtomView.updateOnAction) {
                checkboxAtomView.animateCheckMark(checkboxAtomView.isChecked)
            }
            checkboxAtomView.atomicFormValidator?.validateFields()
            ViewHelper.updateLiveData(
                checkboxAtomView.context, CheckedChangedLiveDataObject(
                    checkboxAtomView,
                    model,
                    checkboxAtomView.isChecked,
                    model.fieldValue
                )
            )
        }
    }

    /**
     * Each constructor calls init after super. By then the Kotlin property initializers have run,
     * so init and its setters start from the declared defaults.
     */
    constructor(context: Context) : super(context) {
        this.init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.init(context, attrs)
    }

    /**
     * defStyleAttr goes only to the superclass; init does not use it.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.init(context, attrs)
    }

    // region Stroke Drawables
    /*
     * These are the stroke drawables to be shown based on isChecked and isEnabled states of the checkbox
     * */
    private var checkedDrawable: Drawable? = null

    private var uncheckedDrawable: Drawable? = null

    private var disabledDrawable: Drawable? = null

    /**
     * Same box as the checked one, shown while indeterminate. updateBorderDrawables rebuilds it.
     */
    private var indeterminateBoxDrawable: Drawable? = null

    /**
     * True from the start of the minus AnimatorSet until its end listener runs.
     * drawIndeterminateMark uses it to choose between the growing minus and the full minus.
     */
    private var isIndeterminateAnimationInProgress = false
    private var indeterminateAnimationSet: AnimatorSet? = null
    /**
     * Set by the minus animator's start listener. Until then no minus line is drawn during the
     * animation.
     */
    private var isMinusDrawingStarted = false

    private var minusPath: Path? = null
    private var minusPathMeasure: PathMeasure? = null
    /**
     * First point of the minus, used as the fixed end of the drawn line; minusOffsetPosition is
     * the moving end.
     */
    private var minusStartPosition: FloatArray? = null
    private val minusOffsetPosition = FloatArray(2)
    /**
     * Third state, kept apart from CompoundButton's checked flag. onDraw and applyColor test it
     * before they test isChecked.
     */
    private var isCurrentlyIndeterminate = false
    // endregion

    // region Tick Offset Position

    /*
        These arrays are used for storing the location (x, y coordinates) of the Tick path after Animation start
    */
    private val tick1OffsetPosition = FloatArray(2)
    private val tick2OffsetPosition = FloatArray(2)

    // endregion

    // region Ratio Variable

    private var checkMarkRatio: Float? = null

    // endregion

    // region Paint Properties

    private var borderPaint: Paint? = null
    /**
     * Created in setupPaintCheckMark. applyColor resets its color on every draw, and it is
     * transparent while the box is unchecked.
     */
    private var checkMarkPaint: Paint? = null
    // endregion

    // region Animation properties

    private var animationSet: AnimatorSet? = null

    /**
     * Set by the start listeners of the two tick animators and cleared by setTickToInitialState.
     * They stay true after the animation ends, but drawCheckMark then draws the full tick anyway.
     */
    internal var isTick1Started = false
    internal var isTick2Started = false
    /**
     * True while the tick AnimatorSet runs. drawCheckMark draws partial strokes only while it is
     * set.
     */
    internal var isAnimationInProgress = false
    private var animateRectAlpha = false

    // endregion

    // region Tick Path

    private var tickPath1: Path? = null
    /**
     * computeTickPath replaces these measures on every onDraw, and the companion update helpers
     * read whichever one is current.
     */
    private var tickPath1Measure: PathMeasure? = null
    /**
     * Copies of each stroke's first point, drawn as the fixed end of the line.
     */
    private var tick1StartPosition: FloatArray? = null
    private var tick2StartPosition: FloatArray? = null
    private var tickPath2: Path? = null
    private var tickPath2Measure: PathMeasure? = null
    /**
     * Set in applyStyle. Until then isAnimated does not read as true, so no animation runs and no
     * accessibility text is used.
     */
    private var model: CheckboxAtomModel? = null

    // region View Properties

    private var borderWidth = Utils.convertDIPToPixels(
        context,
        1.3f
    )

    /**
     * Tick geometry offsets. updateRatio replaces them with 16 and 2 times checkMarkRatio, so the
     * tick scales with checkBoxSize.
     */
    private var sixteenPoints = 16.0f

    private var twoPoints = 2.0f

    /**
     * While true, a click or setChecked does not animate the tick directly; setChecked only
     * invalidates.
     */
    private var updateOnAction = true

    // endregion


    fun init(context: Context, attrs: AttributeSet?) {
        // The attribute set only acts as a gate here. The values are read from the
        // FTCheckBoxAtomStyle style resource, not from attrs, and each current field value is the
        // fallback.
        if (attrs != null) {
            // get default styleObject from style resource file, if availabe
            val array = context.theme.obtainStyledAttributes(
                R.style.FTCheckBoxAtomStyle,
                R.styleable.CheckboxLabelMoleculeView
            )
            try {
                // Each assignment below goes through a property setter that calls updateState. The
                // paints are still null at this point, so only the ratio and the border drawables
                // are refreshed.
                checkMarkStrokeThickness = (
                        array.getDimensionPixelSize(
                            R.styleable.CheckboxLabelMoleculeView_strokeThickness,
                            checkMarkStrokeThickness
                        )
                        )
                checkBoxSize = array.getDimensionPixelSize(
                    R.styleable.CheckboxLabelMoleculeView_checkBoxSize,
                    checkBoxSize
                )
                checkBoxCornerRadius = array.getDimensionPixelSize(
                    R.styleable.CheckboxLabelMoleculeView_checkBoxCornerRadius,
                    checkBoxCornerRadius
                )
                checkedBgColor = array.getColor(
                    R.styleable.CheckboxLabelMoleculeView_checkedBgColor,
                    checkedBgColor
                )
                unCheckedBgColor = array.getColor(
                    R.styleable.CheckboxLabelMoleculeView_unCheckedBgColor,
                    unCheckedBgColor
                )
                borderColor = array.getColor(
                    R.styleable.CheckboxLabelMoleculeView_borderColor,
                    borderColor
                )
                checkMarkColor =
                    array.getColor(
                        R.styleable.CheckboxLabelMoleculeView_checkMarkColor,
                        checkMarkColor
                    )
                disabledColor = array.getColor(
                    R.styleable.CheckboxLabelMoleculeView_disabledColor,
                    disabledColor
                )
                tickMarkOffset = array.getDimensionPixelSize(
                    R.styleable.CheckboxLabelMoleculeView_tickMarkOffset,
                    tickMarkOffset
                )
            } finally {
                // release the TypedArray so that it can be reused.
                array.recycle()
            }
        }
        // The paints are built after the attributes so they pick up the final stroke thickness and
        // border width. updateRatio then scales the tick offsets to the final box size.
        this.setupPaintCheckMark()
        this.updateRatio()
    }

    /**
     * Stops any tick or minus animation before starting over. With show true and an animated
     * model, a single minus animator runs inside a set; otherwise the flag is cleared and the next
     * draw shows the complete minus via measureFullMinusMark.
     */
    private fun animateIndeterminateVisual(show: Boolean) {
        if (isAnimationInProgress || isIndeterminateAnimationInProgress) {
            cancelAllAnimations()
        }

        setMinusToInitialState()

        if (show && model?.isAnimated == true) {
            isIndeterminateAnimationInProgress = true
            // Cancelling this set, as cancelAllAnimations does, also fires onAnimationEnd, which
            // clears the flag and redraws.
            indeterminateAnimationSet = AnimatorSet().apply {
                play(createMinusAnimation())
                duration = ANIMATION_DURATION_INDETERMINATE
                interpolator = AccelerateDecelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        isIndeterminateAnimationInProgress = false
                        invalidate()
                    }
                })
                start()
            }
        } else {
            isIndeterminateAnimationInProgress = false
            invalidate()
        }
    }

    /*
    * Run the animation to show the check tick mark
    * Once checked is true (user select)
    * */
    fun animateCheckMark(isChecked: Boolean) {

        // Any running animation is cancelled so that its start flags and offset arrays cannot mix
        // with the new run. Being indeterminate also leads to cancelAllAnimations, which resets
        // the minus state.
        if (isCurrentlyIndeterminate || isIndeterminateAnimationInProgress || isAnimationInProgress) {
            cancelAllAnimations()
        }

        isCurrentlyIndeterminate = false // Forcing out of indeterminate

        setTickToInitialState()

        // For an unchecked box, or a model that is not animated, nothing animates: the redraw
        // shows no tick, or, if the box is checked, the full tick from measureOffset.
        if (isChecked && model?.isAnimated == true) {
            isAnimationInProgress = true
            animationSet = AnimatorSet()

            animationSet?.playSequentially(createTickAnimation())
            // The two tick strokes run one after another inside the nested set, and this 70 ms
            // duration replaces the 17 ms set on each of them.
            animationSet?.duration = ANIMATION_DURATION
            animationSet?.interpolator = AccelerateDecelerateInterpolator()
            animationSet?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animator: Animator) {
                }

                // Clearing the flag before invalidate makes the next draw take the static branch
                // of drawCheckMark, which draws both strokes at full length.
                override fun onAnimationEnd(animator: Animator) {
                    isAnimationInProgress = false
                    invalidate() //Refresh view for next state
                }
            })

            animationSet?.start()
        } else {
            invalidate()
        }
    }

    /**
     * This method applies style to current view
     * It also updates color, border width ,border thickness etc.
     * @param model  BaseModel used for applying style specific to current view.
     */
    override fun applyStyle(model: CheckboxAtomModel) {
        // Common styling runs first. The model is then stored so the setChecked call below can
        // read isAnimated and accessibilityText from it.
        applyCommonStyles(model)
        this.model = model

        // Each color setter below calls updateState, so the border drawables are rebuilt once per
        // color. The current value is passed as the third argument of Utils.getColor.
        this.checkedBgColor = Utils.getColor(
            context,
            model.checkedBackgroundColor,
            checkedBgColor
        ).toInt()
        this.unCheckedBgColor = Utils.getColor(
            context,
            model.unCheckedBackgroundColor,
            unCheckedBgColor
        ).toInt()
        this.disabledColor = Utils.getColor(context, model.disabledColor, disabledColor).toInt()
        this.checkMarkColor =
            Utils.getColor(context, model.checkColor, checkMarkColor).toInt()
        this.borderColor = Utils.getColor(context, model.borderColor, borderColor).toInt()

        // A null model value counts as unchecked. The assignment goes through the overridden
        // setChecked, which may animate or announce the change.
        this.isChecked = model.isChecked == true

        // Replaces any previous click listener with the companion's onCheckboxClick.
        setOnClickListener { view: View ->
            onCheckboxClick(
                model,
                this,
                view
            )
        }

        // With an action model, the result decides the visual: SUCCESS animates the current state,
        // FAIL forces both the box and the model back to unchecked, and other statuses leave them
        // as they are.
        model.actionModel?.let { actionModel ->
            setOnActionResultListener(actionModel) { result ->
                when (result.resultStatus) {
                    ActionStatus.SUCCESS -> {
                        animateCheckMark(isChecked)
                    }

                    ActionStatus.FAIL -> {
                        // Reverse toggle if action failed
                        isChecked = false
                        model.isChecked = isChecked
                    }

                    else -> {}
                }
            }
        }

        // Enabled state and border width change only when the model supplies them; a null keeps
        // the current value.
        model.isEnabled?.let { this.isEnabled = it }

        model.borderWidth?.let {
            this.borderWidth =
                Utils.convertDIPToPixels(context, it.toFloat())
        }

        // borderWidth has no setter hook, so without this call a new width from the model would
        // not reach the drawables.
        this.updateBorderDrawables()
    }

    /**
     * Cancels both sets, then resets the started flags so that no partial stroke is drawn from
     * stale offsets. Both in-progress flags are cleared directly as well.
     */
    private fun cancelAllAnimations() {
        animationSet?.cancel()
        indeterminateAnimationSet?.cancel()

        // Reset all states
        setTickToInitialState()
        setMinusToInitialState()

        isAnimationInProgress = false
        isIndeterminateAnimationInProgress = false
    }

    /*
     * Apply Style as per isChecked and isEnabled condition
     * */
    private fun applyColor() {
        // The cases are checked in order of priority: disabled beats indeterminate, which beats
        // checked. Assigning buttonDrawable here makes the box look follow the state on every
        // draw.
        if (!isEnabled) {
            checkMarkPaint?.color = disabledColor
            borderPaint?.color = disabledColor
            buttonDrawable = disabledDrawable
        } else if (isCurrentlyIndeterminate) {
            checkMarkPaint?.color = checkMarkColor
            buttonDrawable = indeterminateBoxDrawable
        } else if (isChecked) {
            checkMarkPaint?.color = checkMarkColor
            borderPaint?.color = borderColor
            buttonDrawable = checkedDrawable
        } else {
            checkMarkPaint?.color = Color.TRANSPARENT
            borderPaint?.color = borderColor
            buttonDrawable = uncheckedDrawable
        }
    }

    private fun computeMinusPath() {
        // Without a laid-out size there is no center to use. minusPathMeasure then stays null, and
        // drawIndeterminateMark tries again on the next draw.
        if (this.width == 0 || height == 0) {
            return
        }

        val centerY = height / 2.0f
        val centerX = width / 2.0f

        // Scale width relative to actual checkbox size
        val lineWidth = checkBoxSize * 0.3f

        // The minus spans 0.3 of checkBoxSize on each side of the view center: a 60 px box in a
        // 100 px wide view gives x from 32 to 68.
        val startX = centerX - lineWidth
        val endX = centerX + lineWidth

        minusPath = Path().apply {
            moveTo(startX, centerY)
            lineTo(endX, centerY)
        }

        minusPathMeasure = PathMeasure(minusPath, false)
        minusStartPosition = floatArrayOf(startX, centerY)
    }

    private fun computeTick1Path() {
        // Half the height is used as both the x and the y center. With a 100 px tall view and
        // ratio 1, the first stroke runs from (34, 48) to (48, 66). tickMarkOffset is added at
        // draw time, not here.
        val height = height.toFloat() / 2
        tickPath1 = Path().apply {
            moveTo(height - sixteenPoints, height - twoPoints)
            lineTo(height - twoPoints, height + sixteenPoints)
        }.also {
            tickPath1Measure = PathMeasure(it, false)
            tick1StartPosition = floatArrayOf(height - sixteenPoints, height - twoPoints)
        }
    }

    private fun computeTick2Path() {
        // The second stroke starts near the end of the first and rises to the right: with height
        // 100, ratio 1 and a 4 px stroke, it goes from (46.5, 65) to (66, 34).
        // checkMarkStrokeThickness / 2 is integer division done before the float math.
        val height = height.toFloat() / 2
        tickPath2 = Path().apply {
            moveTo(
                height - checkMarkStrokeThickness / 2 - twoPoints + FRACTURE,
                height + sixteenPoints - 1.0f
            )
            lineTo(height + sixteenPoints, height - sixteenPoints)
        }.also {
            tickPath2Measure = PathMeasure(it, false)
            tick2StartPosition = floatArrayOf(
                height - checkMarkStrokeThickness / 2 - twoPoints + FRACTURE,
                height + sixteenPoints - 1.0f
            )
        }
    }

    /**
     * Called on every onDraw, so both paths follow the current height and ratio. The offset arrays
     * written by the animators are not reset here.
     */
    private fun computeTickPath() {
        computeTick1Path()
        computeTick2Path()
    }

    /**
     * The update listener is tagged 0. The start listener sets isMinusDrawingStarted, so the minus
     * is drawn only once the animator has begun.
     */
    private fun createMinusAnimation(): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(CheckboxAnimationListener(this@FTCheckboxAtomView, 0))
            duration = ANIMATION_DURATION_INDETERMINATE
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    isMinusDrawingStarted = true
                }
            })
        }
    }

    /**
     * Builds two animators that play in sequence: the first waits out a 17 ms start delay, and
     * each start listener sets its tick flag so that drawCheckMark begins drawing that stroke.
     * Their update listeners are tagged 1 and 2.
     */
    private fun createTickAnimation(): AnimatorSet {
        val animatorSet = AnimatorSet()
        val valueAnimator1 = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            startDelay = 17L
            addUpdateListener(CheckboxAnimationListener(this@FTCheckboxAtomView, 1))
            duration = 17L
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    isTick1Started = true
                }
            })
        }

        val valueAnimator2 = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            duration = 17L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(CheckboxAnimationListener(this@FTCheckboxAtomView, 2))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    isTick2Started = true
                }
            })
        }

        animatorSet.playSequentially(valueAnimator1, valueAnimator2)
        return animatorSet
    }

    /**
     * Draws each stroke from its fixed start point to its offset point, shifted sideways by
     * tickMarkOffset. The start positions and measures come from computeTickPath, which onDraw
     * runs first, so the non-null assertions rely on that order.
     */
    private fun drawCheckMark(canvas: Canvas) {

        /*
        * No animation is required when box is unchecked
        * */
        if (!isChecked) return

        //Calculate requirements
        val xTranslate = tickMarkOffset

        //Check animation is running or not
        if (isAnimationInProgress) {
            // For Tick1 draw only when getting started
            if (isTick1Started) {
                //Draw static first tick line with start position
                canvas.drawLine(
                    tick1StartPosition!![0] + xTranslate,
                    tick1StartPosition!![1],

                    //Draw dynamic animation line upto frame move end position
                    tick1OffsetPosition[0] + xTranslate, tick1OffsetPosition[1],
                    checkMarkPaint!!
                )
            }

            //For second tick also check its getting started
            if (isTick2Started) {
                // The second stroke appears only once its animator has started, which in the
                // sequential set happens after the first stroke finishes.
                canvas.drawLine(
                    tick2StartPosition!![0] + xTranslate, tick2StartPosition!![1],
                    tick2OffsetPosition[0] + xTranslate, tick2OffsetPosition[1],
                    checkMarkPaint!!
                )
            }
        } else {
            // Call at last when everything ready with required draws
            measureOffset()
            // With no animation running, measureOffset has just moved both offsets to the path
            // ends, so the full tick is drawn.
            canvas.drawLine(
                tick1StartPosition!![0] + xTranslate,
                tick1StartPosition!![1],
                tick1OffsetPosition[0] + xTranslate,
                tick1OffsetPosition[1],
                checkMarkPaint!!
            )
            canvas.drawLine(
                tick2StartPosition!![0] + xTranslate,
                tick2StartPosition!![1],
                tick2OffsetPosition[0] + xTranslate,
                tick2OffsetPosition[1],
                checkMarkPaint!!
            )
        }
    }

    /**
     * The minus geometry is computed once, on the first draw with a non-zero size, and kept from
     * then on. If any piece is still missing, nothing is drawn.
     */
    private fun drawIndeterminateMark(canvas: Canvas) {
        if (minusPathMeasure == null) {
            computeMinusPath()
        }

        val pathMeasure = minusPathMeasure ?: return
        val minusStartPosition = minusStartPosition ?: return
        val paint = checkMarkPaint ?: return
        val xTranslate = tickMarkOffset

        // During the animation the line grows only after the animator has started. Otherwise the
        // offset is moved to the path end and the whole minus is drawn.
        if (isIndeterminateAnimationInProgress) {
            if (isMinusDrawingStarted) {
                canvas.drawLine(
                    minusStartPosition[0] + xTranslate,
                    minusStartPosition[1],
                    minusOffsetPosition[0] + xTranslate,
                    minusOffsetPosition[1],
                    paint
                )
            }
        } else {
            measureFullMinusMark()
            canvas.drawLine(
                minusStartPosition[0] + xTranslate,
                minusStartPosition[1],
                minusOffsetPosition[0] + xTranslate,
                minusOffsetPosition[1],
                paint
            )
        }
    }

    /*
        Creates and returns Gradient drawable as per different parameters
     */
    private fun getBorderDrawable(color: Int, bgColor: Int): Drawable {
        // Builds a square of checkBoxSize with all four corners rounded; the eight radii are an x
        // and a y value per corner. The stroke width is truncated to whole pixels.
        return GradientDrawable().apply {
            setSize(checkBoxSize, checkBoxSize)
            shape = GradientDrawable.RECTANGLE
            cornerRadii = FloatArray(8) {
                checkBoxCornerRadius.toFloat()
            }
            setColor(bgColor)
            setStroke(borderWidth.toInt(), color)
        }
    }

    private fun measureFullMinusMark() {
        minusPathMeasure?.apply {
            // Writes the last point of the minus into minusOffsetPosition.
            getPosTan(length, minusOffsetPosition, null)
        }
    }

    private fun measureOffset() {
        // Moves both offsets to the far end of their paths. The !! calls assume computeTickPath
        // has already run.
        tickPath1Measure!!.let {
            it.getPosTan(it.length, tick1OffsetPosition, null)
        }
        tickPath2Measure!!.let {
            it.getPosTan(it.length, tick2OffsetPosition, null)
        }
    }

    private fun setMinusToInitialState() {
        isMinusDrawingStarted = false
    }

    private fun setTickToInitialState() {
        isTick1Started = false
        isTick2Started = false
        animateRectAlpha = false
    }

    /**
     * Initializes tick paint
     * Create both paints to draw check mark and border
     */
    private fun setupPaintCheckMark() {
        // Both paints are anti-aliased strokes. The check mark color is left for applyColor to set
        // on each draw.
        checkMarkPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = checkMarkStrokeThickness.toFloat()
        }

        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = borderWidth
        }
    }

    private fun updateBorderDrawables() {
        // The indeterminate box uses the checked background. The disabled look depends on
        // isCurrentlyIndeterminate at the time this runs, which is why setIndeterminate rebuilds
        // the drawables after changing the flag.
        checkedDrawable = getBorderDrawable(borderColor, checkedBgColor)

        uncheckedDrawable = getBorderDrawable(borderColor, unCheckedBgColor)

        indeterminateBoxDrawable = getBorderDrawable(borderColor, checkedBgColor)

        disabledDrawable = if (isCurrentlyIndeterminate) {
            getBorderDrawable(disabledColor, checkedBgColor)
        } else {
            getBorderDrawable(disabledColor, unCheckedBgColor)
        }
    }

    private fun updateRatio() {
        // Example: a 35 px box gives a ratio of 0.5, so sixteenPoints becomes 8 and twoPoints
        // becomes 1.
        checkMarkRatio = checkBoxSize / DEFAULT_CHECK_BOX_SIZE.toFloat()
        sixteenPoints = checkMarkRatio!! * 16
        twoPoints = checkMarkRatio!! * 2
    }

    /**
     * Shared by the property setters: it rescales the tick, rebuilds the drawables and pushes the
     * current border width into borderPaint.
     */
    private fun updateState() {
        updateRatio()
        updateBorderDrawables()
        borderPaint?.strokeWidth = borderWidth
    }

    // region View Methods
    /*
    Override toggle to show animation
     */
    override fun setChecked(checked: Boolean) {
        // Leaving the indeterminate state always counts as a change, even when the checked value
        // is already the same, so the box repaints as a plain checked or unchecked box. A change
        // animates only for an animated model with updateOnAction false; otherwise the view just
        // redraws.
        val wasIndeterminate = isCurrentlyIndeterminate
        if (wasIndeterminate) {
            isCurrentlyIndeterminate = false
            // When indeterminate state is changed by the user, reset the tick animation state.
            cancelAllAnimations()
            setMinusToInitialState()
        }

        if (super.isChecked() != checked || wasIndeterminate) {
            super.setChecked(checked)
            if (model?.isAnimated == true && !updateOnAction) {
                if (checked) {
                    animateCheckMark(true)
                } else {
                    animateCheckMark(false)
                }
            } else {
                this.invalidate()
            }
            // The announcement uses getDescription and is made only when the model has
            // accessibility text.
            model?.let {
                if (!this.model?.accessibilityText.isNullOrEmpty()) {
                    announceForAccessibility(
                        getDescription()
                    )
                }
            }
        }
    }

    /*
     * Initial toggle does not show any tick mark
     * So check if box is checked then initialise the end position of two lines
     * */
    override fun onDraw(canvas: Canvas) {
        // super.onDraw draws the current button drawable and text. applyColor then picks the
        // drawable and paint color for this state, and the mark is painted on top.
        super.onDraw(canvas)
        applyColor()
        computeTickPath()
        if (isCurrentlyIndeterminate) {
            drawIndeterminateMark(canvas)
        } else if (isChecked) {
            drawCheckMark(canvas)
        }
    }

    /**
     * The state word always follows a space, so with no accessibility text the result starts with
     * a space.
     */
    fun getDescription(): String? {
        val description: String = if (!model?.accessibilityText.isNullOrEmpty()) {
            model?.accessibilityText ?: ""
        } else ""
        return if (isCurrentlyIndeterminate) {
            description + " " + context.getString(R.string.content_description_indeterminate)
        } else if (isChecked) {
            description + " " + context.getString(R.string.selected)
        } else {
            description + " " + context.getString(R.string.not_selected)
        }
    }

    /**
     * The node text is replaced only when the model has accessibility text; otherwise the default
     * node info is kept.
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)

        model?.let {
            if (!TextUtils.isEmpty(model?.accessibilityText)) {
                info?.isCheckable = true
                info?.text = getDescription()
            }
        }
    }
// endregion

    // region Properties


    /**
     * Color of the check mark.
     */
    var checkMarkColor: Int = ContextCompat.getColor(context, R.color.vds_color_palette_white)
        set(checkMarkColor) {
            // Unlike the other property setters, this one does not call updateState. applyColor
            // sets the paint color again from this field on the next draw.
            field = checkMarkColor
            checkMarkPaint?.color = field
        }

    /**
     * Size of the CheckBox button.
     * Border drawables are rebuilt when the size changes at runtime.
     */
    var checkBoxSize: Int = Utils.convertDIPToPixels(
        context, 23f
    ).toInt()
        set(size) {
            // Changing the size rescales the tick offsets and rebuilds the box drawables. The
            // minus path keeps the size it was first computed with.
            field = size
            this.updateState()
        }

    /**
     * Sets the offset magnitude for the tick mark compensation.
     * Applies a horizontal translation to align the Tick/Minus path with the CheckBox center.
     */
    var tickMarkOffset: Int = Utils.convertDIPToPixels(
        context, -12.75f
    ).toInt()
        set(tickMarkOffset) {
            // Only read at draw time, where it is added to every x coordinate of the tick and
            // minus lines. The default is negative, which shifts the mark to the left.
            field = tickMarkOffset
            this.updateState()
        }

    /**
     * Sets radius for corners of CheckBox
     */
    var checkBoxCornerRadius: Int = (Utils.convertDIPToPixels(
        context, 3f
    )).toInt()
        set(cornerRadius) {
            field = cornerRadius
            updateState()
        }


    /**
     * Get/Set the background color of the checked state.
     * @param checkedBgColor
     */
    var checkedBgColor: Int = Color.BLACK
        set(checkedBgColor) {
            field = checkedBgColor
            this.updateState()
        }

    /**
     * Get/Set the background color of the unchecked state.
     * @param color
     */
    var unCheckedBgColor: Int = Color.WHITE
        set(color) {
            field = color
            this.updateState()
        }

    /**
     * Get/Set the disabled gray color
     * @param disabledColor
     */
    var disabledColor: Int = ContextCompat.getColor(context, R.color.vds_color_palette_gray85)
        set(disabledColor) {
            field = disabledColor
            this.updateState()
        }

    /**
     * Get/Set the border color
     * @param borderColor
     */
    var borderColor: Int = ContextCompat.getColor(context, R.color.vds_color_palette_black)
        set(borderColor) {
            field = borderColor
            this.updateState()
        }

    /**
     * Stroke thickness of the check mark.
     */
    var checkMarkStrokeThickness: Int = Utils.convertDIPToPixels(
        context, 2f
    ).toInt()
        set(strokeThickness) {
            // Read by setupPaintCheckMark for the paint width and by computeTick2Path for the
            // start of the second stroke.
            field = strokeThickness
            this.updateState()
        }
    // endregion

    override var atomicFormValidator: AtomicFormValidator? = null

    /**
     * Reports only the local flag; the underlying checked value stays true while the box is
     * indeterminate.
     */
    override fun isIndeterminate(): Boolean {
        return isCurrentlyIndeterminate
    }

    override fun setIndeterminate(indeterminate: Boolean) {
        // A repeated call with the same value does nothing.
        if (isCurrentlyIndeterminate == indeterminate) {
            return
        }

        cancelAllAnimations()
        isCurrentlyIndeterminate = indeterminate

        if (indeterminate) {
            // Ensure the underlying checked state is true
            if (!super.isChecked()) {
                // Calls the superclass directly to skip this class's setChecked, which would clear
                // the indeterminate flag that was just set.
                super.setChecked(true)
            }
            animateIndeterminateVisual(true)
        } else {
            // When turning off indeterminate, we go back to Checked or Unchecked
            animateIndeterminateVisual(false)
        }

        // The disabled drawable depends on the new flag, so the drawables are rebuilt and the
        // colors applied before the redraw.
        updateBorderDrawables()
        applyColor()
        invalidate()
    }
}
