/*
 * Shows order progress as a vertical column of StepAtomView rows built from the model's steps.
 * applyStyle applies the shared styling first. For a non-empty step list, addVerticalSteps then
 * clears this view and adds one new column container. getStepViewBasedOnState creates and styles
 * each step and hides the connector line on the final one. A null or empty list leaves whatever
 * children were there before.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.models.atoms.StepAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.OrderTrackerMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.StepAtomView

open class OrderTrackerMoleculeView : LinearLayout, StyleApplier<OrderTrackerMoleculeModel> {

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {}

    override fun applyStyle(model: OrderTrackerMoleculeModel) {
        applyCommonStyles(this, model)
        model.steps?.let {
            if (it.isNotEmpty()) {
                addVerticalSteps(it)
            }
        }
    }

    private fun addVerticalSteps(verticalStepList: List<StepAtomModel>) {
        // Clearing first means repeated applyStyle calls replace the column rather than stacking a
        // second one beneath it.
        removeAllViews()
        val parentLayout = LinearLayout(context)
        parentLayout.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        parentLayout.orientation = VERTICAL
        parentLayout.id = generateViewId()

        for (i in verticalStepList.indices) {
            // A fresh LayoutParams object is created for each step, so no two children share one
            // instance.
            val layoutParam2 = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // With three steps, indices 0 and 1 get a connecting line and index 2 does not.
            val shouldShowLine = i < verticalStepList.size - 1
            val stepViewBasedOnState = getStepViewBasedOnState(
                shouldShowLine,
                verticalStepList[i],
                layoutParam2
            )
            stepViewBasedOnState?.let {
                parentLayout.addView(stepViewBasedOnState)
            }
        }
        addView(parentLayout)
    }

    private fun getStepViewBasedOnState(
        shouldShowLine: Boolean,
        model: StepAtomModel,
        params: ViewGroup.LayoutParams
    ): View? {
        val stepView = StepAtomView(this.context)

        stepView.layoutParams = params
        stepView.id = generateViewId()

        stepView.applyStyle(model)

        // Hide the connecting line after the last step
        if (!shouldShowLine) {
            stepView.stateLine?.visibility = View.GONE
            // Dropping the minimum height lets the final row shrink to the height of its content.
            stepView.labelLayout?.minimumHeight = 0
        }

        return stepView
    }
}
