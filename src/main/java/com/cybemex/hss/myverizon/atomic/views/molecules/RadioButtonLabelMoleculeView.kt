/*
 * Shows a radio button with a label by inflating a layout into this LinearLayout and looking up
 * the two child atoms during construction. applyStyle styles the container, then passes each
 * optional sub-model to its atom. Whenever a form validator is assigned, it is forwarded to the
 * radio button, which relies on the constructor lookup having already run.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.RadioButtonLabelMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.RadioButtonAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

open class RadioButtonLabelMoleculeView : LinearLayout, StyleApplier<RadioButtonLabelMoleculeModel>, FormView {
    private lateinit var radioButton: RadioButtonAtomView
    private lateinit var label: LabelAtomView

    override var atomicFormValidator: AtomicFormValidator? = null
        set(value) {
            // The initial null is stored in the field without running this setter; later
            // assignments reach radioButton, which init has already found.
            field = value
            radioButton.atomicFormValidator = value
        }

    constructor(context: Context?) : super(context) {
        configureView(context, null)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        configureView(context, attrs)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        configureView(context, attrs)
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this LinearLayout
     * before init looks them up; attrs is not read here.
     */
    private fun configureView(context: Context?, attrs: AttributeSet?) {
        ((context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater).inflate(R.layout.radio_button_label_molecule, this, true)
        init();
    }

    private fun init() {
        label = this.findViewById(R.id.label)
        radioButton = this.findViewById(R.id.radio_btn_in_molecule)
    }

    /**
     * Each child is styled only when its sub-model is present, so a missing model leaves that
     * child as inflated.
     */
    override fun applyStyle(model: RadioButtonLabelMoleculeModel) {
        applyCommonStyles(this, model)
        model.radioButtonAtomModel?.let {
            radioButton.applyStyle(it)
        }
        model.labelAtomModel?.let {
            label.applyStyle(it)
        }
    }
}
