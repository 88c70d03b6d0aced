/*
 * Combines a checkbox atom and a label atom, inflated together from one layout, into a single form
 * row styled from one model. The constructors inflate the layout and look up both children, so
 * they exist before applyStyle reaches them. applyStyle styles each child and moves the label text
 * onto the checkbox for accessibility. It also sets the checkbox's vertical gravity and installs a
 * click handler. Each click copies the checked state into the model, recolours the label, asks the
 * shared form validator to re-check fields and publishes a CheckedChangedLiveDataObject through
 * ViewHelper.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.CheckBoxVerticalAlignment
import com.cybemex.hss.myverizon.atomic.models.molecules.CheckboxLabelMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.CheckedChangedLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView
import java.util.Locale

/**
 * CheckboxLabelMolecule manages a checkbox and its label from a single CheckboxLabelMoleculeModel.
 *
 * checkboxAlignment: 'top' aligns the checkbox to the top of the label, 'bottom' to the bottom,
 * any other value centers it.
 */

open class CheckboxLabelMoleculeView : LinearLayout, StyleApplier<CheckboxLabelMoleculeModel>,
    FormView {
    /**
     * The setter forwards the validator to the checkbox so both report to the same form; the
     * checkbox is looked up during construction, so any later assignment reaches it.
     */
    override var atomicFormValidator: AtomicFormValidator? = null
        set(value) {
            field = value
            checkBox?.atomicFormValidator = value
        }

    /**
     * Both children are filled by init() from the inflated layout and stay null until then.
     */
    private var labelText: LabelAtomView? = null
    var checkBox: CheckboxAtomView? = null

    constructor(context: Context?) : super(context) {
        configureCheckBox(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        configureCheckBox(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        configureCheckBox(context, attrs)
    }

    override fun applyStyle(model: CheckboxLabelMoleculeModel) {
        applyCommonStyles(model)
        if (model.labelAtomModel != null) {
            labelText?.applyStyle(model.labelAtomModel!!)
        }

        if (model.checkBoxAtom != null) {
            checkBox?.applyStyle(model.checkBoxAtom!!)
        }

        // A missing label model leaves the checkbox with a null content description.
        checkBox?.contentDescription = model.labelAtomModel?.text

        // The checkbox announces the label text, so the label itself is hidden from accessibility
        labelText?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS

        val layoutParams = checkBox?.layoutParams
        // Inside a LinearLayout subclass, LayoutParams means LinearLayout.LayoutParams; with any
        // other params type, the alignment and margin steps are skipped.
        val params = if (layoutParams is LayoutParams) layoutParams else null

        params?.let {

            var gravity: Int

            // The alignment is uppercased with the default locale and compared with the string
            // forms of TOP and BOTTOM, so "top" becomes "TOP" and selects Gravity.TOP; any other
            // text selects CENTER.
            when (model.checkboxAlignment!!.uppercase(Locale.getDefault())) {
                CheckBoxVerticalAlignment.TOP.toString() -> {
                    gravity = Gravity.TOP
                }

                CheckBoxVerticalAlignment.BOTTOM.toString() -> {
                    gravity = Gravity.BOTTOM
                }

                else -> {
                    gravity = Gravity.CENTER
                }
            }

            it.gravity = gravity

            // Only top alignment sets topMargin, from the view_margin_three_dp dimension; other
            // alignments leave the existing margin unchanged.
            if (gravity == Gravity.TOP) {
                it.topMargin =
                    resources.getDimension(R.dimen.view_margin_three_dp).toInt()
            }
        }

        // Replaces any earlier listener, and the captured model is the one the click will update,
        // so restyling with a new model redirects later clicks to it.
        checkBox?.setOnClickListener {
            onCheckBoxClick(this, model, it)
        }

        updateTextColor()
    }

    /**
     * The model and the label colour are updated before validation and publication, so the
     * validator and the LiveData object observe the same checked state the model now holds.
     */
    private fun onCheckBoxClick(
        view: CheckboxLabelMoleculeView,
        model: CheckboxLabelMoleculeModel,
        clickedView: View
    ) {
        view.checkBox?.animateCheckMark(view.checkBox!!.isChecked)
        model.checkBoxAtom?.isChecked = view.checkBox!!.isChecked

        view.updateTextColor()

        view.atomicFormValidator?.validateFields()

        ViewHelper.updateLiveData(
            view.context,
            CheckedChangedLiveDataObject(
                view,
                model.checkBoxAtom,
                view.checkBox!!.isChecked,
                model.checkBoxAtom?.fieldValue
            )
        )
    }

    /**
     * Inflating with attachToRoot true makes the layout's children direct children of this view,
     * which init() relies on to find them by id.
     */
    private fun configureCheckBox(context: Context?, attrs: AttributeSet?) {
        (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.check_box_with_label_molecule, this, true
        )
        init()
    }

    private fun init() {
        labelText = findViewById(R.id.label)
        checkBox = findViewById(R.id.check_box)
    }

    /**
     * A disabled row uses the checkbox's disabledColor; an enabled row uses its borderColor
     * whether checked or not; the checkbox must already exist.
     */
    fun updateTextColor() {
        if (!isEnabled) {
            labelText?.setTextColor(checkBox!!.disabledColor)
        } else if (checkBox!!.isChecked) {
            labelText?.setTextColor(checkBox!!.borderColor)
        } else {
            labelText?.setTextColor(checkBox!!.borderColor)
        }
    }
}
