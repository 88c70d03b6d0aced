package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import com.cybemex.hss.myverizon.atomic.models.atoms.DropDownAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

/**
 * Drop down entry field: a title over a spinner of the model's options and an error text below.
 * Picking an option stores its index in the model (keeping the previous one) and re-runs the
 * form validation. Date, time and multi-item entry fields reuse it with their own pickers and
 * report the picker state through [onSpinnerOpened] and [onSpinnerClosed].
 */
open class DropDownAtomView : LinearLayout, StyleApplier<DropDownAtomModel>, FormView {

    override var atomicFormValidator: AtomicFormValidator? = null

    var model: DropDownAtomModel? = null
    val title: LabelAtomView
    val dropDown: Spinner
    val errorLabel: LabelAtomView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
        title = LabelAtomView(context)
        dropDown = Spinner(context, Spinner.MODE_DROPDOWN)
        errorLabel = LabelAtomView(context)
        errorLabel.visibility = View.GONE
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(dropDown, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(errorLabel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun applyStyle(model: DropDownAtomModel) {
        this.model = model
        applyCommonStyles(model)

        if (model.title.isNullOrEmpty()) {
            title.visibility = View.GONE
        } else {
            title.visibility = View.VISIBLE
            title.applyStyle(LabelAtomModel(model.title))
        }

        val options = model.options ?: emptyList()
        dropDown.onItemSelectedListener = null
        dropDown.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, options)
        if (model.selectedItem in options.indices) {
            dropDown.setSelection(model.selectedItem, false)
        }
        dropDown.isEnabled = model.enabled && !model.readOnly
        dropDown.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val current = this@DropDownAtomView.model ?: return
                if (current.selectedItem == position) {
                    return
                }
                current.prevSelectedItem = current.selectedItem
                current.selectedItem = position
                atomicFormValidator?.validateFields()
                updateValidity()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        updateValidity()
    }

    /**
     * The picker of the field opened.
     */
    open fun onSpinnerOpened(spinner: Spinner) {
        model?.spinnerClosed = false
        model?.selected = true
        spinner.isActivated = true
    }

    /**
     * The picker of the field closed; the field shows whether its value is valid.
     */
    open fun onSpinnerClosed(spinner: Spinner) {
        model?.spinnerClosed = true
        model?.selected = false
        spinner.isActivated = false
        updateValidity()
    }

    /**
     * Shows the model's error message below the spinner while the field is invalid.
     */
    fun updateValidity() {
        val current = model
        if (current == null || current.isFieldValid()) {
            errorLabel.visibility = View.GONE
            return
        }
        val message = current.fieldErrorMessage ?: current.ruleErrorMessage ?: current.errorMessage
        if (message.isNullOrEmpty() || current.spinnerClosed != true) {
            errorLabel.visibility = View.GONE
        } else {
            errorLabel.applyStyle(LabelAtomModel(message))
            errorLabel.visibility = View.VISIBLE
        }
    }
}
