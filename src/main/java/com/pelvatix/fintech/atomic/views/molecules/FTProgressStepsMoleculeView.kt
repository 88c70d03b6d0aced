/*
 * Draws a segmented step indicator. applyStyle clears the step container and rebuilds it from the
 * model's step count, adding one step view and one line view per step, and updateStepProgress then
 * colours every child by the current step. Because the container is cleared on each call,
 * restyling replaces the segments rather than appending to them. The strict step, line, step, line
 * order of children is the index pattern the colouring pass relies on.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.pelvatix.fintech.atomic.models.molecules.FTProgressStepsMoleculeModel
import com.pelvatix.mvm.ftatomic.R
import com.pelvatix.mvm.ftatomic.databinding.FtProgressStepsBinding
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

open class FTProgressStepsMoleculeView : RelativeLayout, StyleApplier<FTProgressStepsMoleculeModel> {
    var _binding: FtProgressStepsBinding? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    override fun applyStyle(model: FTProgressStepsMoleculeModel) {
        this.applyCommonStyles(model)
        val textColor = Color.parseColor("#000000")
        val labelModel = model.label
        if (labelModel!=null) {
            _binding?.topLabel?.applyStyle(labelModel)
        }
        // Unset default and fill colours fall back to fixed hex strings. All colours are later
        // parsed with Color.parseColor, which throws on a malformed string.
        val bgColor = model.defaultColor ?: "#1B1D1F"
        val pastCompletedColor = model.backgroundColor
        val completeColor = model.fillColor ?: "#0089EC"

        // A null count or step becomes 0. With 0 steps the loop body never runs, and the container
        // stays empty.
        val numberOfSteps = model.numberOfSteps?.toInt() ?: 0
        val currentStep = model.currentStep?.toInt() ?: 0
        val stepContainer = findViewById<LinearLayout>(R.id.stepContainer)

        // Clear any existing views
        stepContainer.removeAllViews()

        // Create a step view followed by a line segment for each step
        for (i in 1..numberOfSteps) {
            // Add step view
            val stepView = createStepView()
            stepContainer.addView(stepView)
            // Add line segment; only segments before the last step get an end margin
            val hasMargin = if (i < numberOfSteps) true else false
            val lineView = createProgressLine(bgColor, hasMargin)
            stepContainer.addView(lineView)
        }

        // Update step colors and line colors after all views are added
        updateStepProgress(completeColor, bgColor, currentStep, stepContainer, numberOfSteps)
    }

    /**
     * Lines and steps share the same 0-width, weight-1 params, so n steps give 2n children that
     * split the width about equally. There is a 10 px gap after every line but the last. Height
     * and margin are raw pixels, not dp.
     */
    private fun createProgressLine(bgColor: String, hasMargin: Boolean): View {
        val line = View(context)
        val params = LinearLayout.LayoutParams(
            0,
            20, // Height
            1f // Weight
        )
        params.gravity = Gravity.CENTER
        if (hasMargin) {
            params.marginEnd = 10
        }
        line.layoutParams = params
        line.setBackgroundColor(Color.parseColor(bgColor)) // Default color
        return line
    }

    /**
     * The black background is only a placeholder, since updateStepProgress recolours every child
     * of the container.
     */
    private fun createStepView(): View {
        val step = View(context)
        val params = LinearLayout.LayoutParams(
            0,
            20, // Height
            1f // Weight
        )
        params.gravity = Gravity.CENTER
        step.layoutParams = params
        step.setBackgroundColor(Color.BLACK) // Default color
        return step
    }


    /**
     * A child at even index i is step number i / 2, counted from 0, and is filled when that number
     * is below currentStep. A line at odd index i is filled when (i + 1) / 2 <= currentStep, which
     * is the line right after each filled step. For example, with 3 steps and currentStep 2,
     * indices 0 to 3 get completeColor and indices 4 and 5 get bgColor. With currentStep 0, every
     * child gets bgColor.
     */
    private fun updateStepProgress(
        completeColor: String,
        bgColor: String,
        currentStep: Int,
        stepContainer: LinearLayout,
        numberOfSteps: Int
    ) {
        for (i in 0 until stepContainer.childCount) {
            val view = stepContainer.getChildAt(i)

            if (i % 2 == 0) { // Step views are at even indices (0, 2, 4, ...)
                if (i / 2 < currentStep) { // currentStep is 1-based
                    view.setBackgroundColor(Color.parseColor(completeColor))
                } else {
                    view.setBackgroundColor(Color.parseColor(bgColor))
                }
            } else { // Line segments are at odd indices (1, 3, 5, ...)
                if ((i + 1) / 2 <= currentStep) { // Adjust for even/odd index
                    view.setBackgroundColor(Color.parseColor(completeColor))
                } else {
                    view.setBackgroundColor(Color.parseColor(bgColor))
                }
            }
        }
    }

    fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        _binding = FtProgressStepsBinding.inflate(inflater, this, true)
    }
}
