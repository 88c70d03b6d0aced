package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.Alignment
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableRadioButtonBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.RadioButtonAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

/**
 * Molecule view that renders a radio button with headline and body text.
 */
open class ListLeftVariableRadioButtonBodyTextMoleculeView : LinearLayout,
    StyleApplier<ListLeftVariableRadioButtonBodyTextMoleculeModel>, FormView {

    // Configures the atomic form validator used by child components.
    override var atomicFormValidator: AtomicFormValidator? = null
        set(value) {
            // The child is null only before initView runs, so a validator set during construction
            // is kept in the field but not passed on to the radio button.
            field = value
            // Propagates validator to the radio button child component.
            radioBtn?.atomicFormValidator = value
        }

    // Holds the radio button atom view component.
    var radioBtn: RadioButtonAtomView? = null
    // Holds the headline and body text molecule view component.
    var headLineBody: HeadlineBodyMoleculeView? = null
    // Linear layout that carries the combined accessibility description.
    var LLVRBTLinearLayout: LinearLayout? = null

    /**
     * Inflates the layout and loads child component references.
     *
     * @param context The Android context
     */
    private fun initView(context: Context) {
        // Inflating with this as root attaches the layout's views to this view, so the
        // findViewById calls below search them.
        inflate(context, R.layout.list_left_variable_radiobutton_body_text_layout, this)
        radioBtn            = this.findViewById(R.id.radioBtn)
        headLineBody        = this.findViewById(R.id.headLineBody)
        LLVRBTLinearLayout = this.findViewById(R.id.LLVRBTLinearLayout)
    }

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

    /**
     * Applies style from the view model.
     * Styles the radio button, headline and body components, and sets up radio button clickable layout.
     *
     * @param model The ListLeftVariableRadioButtonBodyTextMoleculeModel containing style information
     */
    override fun applyStyle(model: ListLeftVariableRadioButtonBodyTextMoleculeModel) {
        applyCommonStyles(model)
        // Accessibility runs before the children are styled and reads only the model, so the
        // description reflects the model's state at the time of this call.
        applyAccessibility(model)

        model.headlineBody?.let { headLineBody?.applyStyle(it) }
        model.radioButton?.let { rb ->
            radioBtn?.applyStyle(rb)
            val commonPropModel = rb.commonPropModel
            // Only LEADING pins the button to the top; every other alignment, null included,
            // centers it vertically.
            if (commonPropModel.verticalAlignment == Alignment.LEADING) {
                (radioBtn?.layoutParams as? LinearLayout.LayoutParams)?.gravity = Gravity.TOP
            } else {
                (radioBtn?.layoutParams as? LinearLayout.LayoutParams)?.gravity =
                    Gravity.CENTER_VERTICAL
            }

            // The listener is set only when the model has a radio button, so a row without one
            // never responds to clicks.
            this.setOnClickListener {
                onRadioRowClick(this, model, it)
            }
        }

    }

    /**
     * The description is set only when fieldValue is non-null. Otherwise children keep their
     * accessibility flags and the layout keeps any earlier description.
     */
    private fun applyAccessibility(model: ListLeftVariableRadioButtonBodyTextMoleculeModel) {
        val radio = model.radioButton
        val fieldValue = radio?.fieldValue
        if (fieldValue != null) {
            val bodyText = model.headlineBody?.body?.text
            if (bodyText != null) {
                // 1. Hide children from accessibility
                headLineBody?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                radioBtn?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS

                // 2. Put the full sentence on the layout
                val stateStr = radioButtonStatus(radio?.state)
                // For example, fieldValue "Plan A" with body "5 GB" on a selected radio gives
                // "Plan A 5 GB Selected radio button".
                LLVRBTLinearLayout?.contentDescription = "$fieldValue $bodyText $stateStr"
                return
            }
        }
        // This is reached with a non-null fieldValue only when the body text is null, so the
        // spoken sentence drops the body.
        if (fieldValue != null) {
            headLineBody?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            radioBtn?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            val stateStr = radioButtonStatus(radio?.state)
            LLVRBTLinearLayout?.contentDescription = "$fieldValue $stateStr"
        }
    }

    /**
     * A null state counts as unselected.
     */
    private fun radioButtonStatus(state: Boolean?): String =
        if (state == true) "Selected radio button" else "Unselected radio button"

    companion object {
        /**
         * Handles click events for the radio button row.
         *
         * @param container The ListLeftVariableRadioButtonBodyTextMoleculeView instance
         * @param model The ListLeftVariableRadioButtonBodyTextMoleculeModel containing input information
         * @param view The View object that was clicked
         */
        private fun onRadioRowClick(
            container: ListLeftVariableRadioButtonBodyTextMoleculeView,
            model: ListLeftVariableRadioButtonBodyTextMoleculeModel,
            view: View
        ) {
            // The click is forwarded to the inner radio button, and the description is then
            // rebuilt from the same model. That model's state is not changed here, so the spoken
            // state stays whatever the model held when applyStyle ran.
            container.radioBtn?.radioBtn?.performClick()
            container.applyAccessibility(model)
        }
    }
}
