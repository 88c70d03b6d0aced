/*
 * Shows a select-all checkbox with a label. The label text and the checkbox's content description
 * switch between the model's select-all and deselect-all titles according to the checked state.
 * applyStyle styles the checkbox, sets the titles for the current state and installs a click
 * listener. Each click then mirrors the checked state into model.checkbox, refreshes the titles,
 * asks the form validator to revalidate and publishes a CheckedChangedLiveDataObject through
 * ViewHelper. A validator assigned to this view is forwarded to the checkbox.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.SelectAllCheckboxLabelModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.CheckedChangedLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.atoms.CheckboxAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

open class SelectAllCheckboxLabelView : LinearLayout, StyleApplier<SelectAllCheckboxLabelModel>, FormView {
    private var selectAllCheckbox: CheckboxAtomView? = null
    private var selectAllLabel: LabelAtomView? = null

    /**
     * The setter forwards to the checkbox on each assignment; the = null initializer writes the
     * backing field directly and does not call it.
     */
    override var atomicFormValidator : AtomicFormValidator? = null
        set(value) {
            field = value
            selectAllCheckbox?.atomicFormValidator = field
        }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    override fun applyStyle(model: SelectAllCheckboxLabelModel) {
        applyCommonStyles(this, model)

        // Stylize check box
        model.checkbox?.let {
            // Skipped when the model has no checkbox, leaving the checkbox's current look and
            // state.
            selectAllCheckbox?.applyStyle(it)
        }

        // Change title for check box
        if (selectAllCheckbox!!.isChecked) {
            selectAllLabel?.text = model.deSelectAllTitle
            selectAllCheckbox?.contentDescription = model.deselectAllTitleAccessibilityText
        } else {
            selectAllLabel?.text = model.selectAllTitle
            selectAllCheckbox?.contentDescription = model.selectAllTitleAccessibilityText
        }

        // Replaces any earlier listener, so a click always uses the model from the latest
        // applyStyle call.
        selectAllCheckbox?.setOnClickListener {
            onSelectAllClicked(this@SelectAllCheckboxLabelView, model, it)
        }
    }

    private fun initView(context: Context) {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated children are attached to this layout so init can find them by id.
        inflater.inflate(R.layout.select_all_checkbox_label_layout, this, true)
        init()
    }

    private fun init() {
        selectAllCheckbox = findViewById(R.id.select_all_check_box)
        selectAllLabel = findViewById(R.id.select_all_label)
    }

    /**
     * _this is always this view, because the only caller passes this@SelectAllCheckboxLabelView,
     * so _this-qualified and bare member accesses reach the same fields; clickedView is not read.
     */
    private fun onSelectAllClicked(_this: SelectAllCheckboxLabelView, model: SelectAllCheckboxLabelModel, clickedView: View) {
        _this.selectAllCheckbox?.animateCheckMark(_this.selectAllCheckbox?.isChecked ?: false)
        // Writes the state back into the model so the live-data payload sees it; the !! requires
        // init to have found the checkbox.
        model.checkbox?.isChecked = _this.selectAllCheckbox!!.isChecked
        if (_this.selectAllCheckbox!!.isChecked) {
            selectAllLabel?.text = model.deSelectAllTitle
            selectAllCheckbox?.contentDescription = model.deselectAllTitleAccessibilityText
        } else {
            selectAllLabel?.text = model.selectAllTitle
            selectAllCheckbox?.contentDescription = model.selectAllTitleAccessibilityText
        }
        // Validation runs only after the model and titles have been updated.
        _this.atomicFormValidator?.validateFields()
        // The payload carries this view, the checkbox's action model, the checked state and its
        // field value; the action model and field value are null when the model has no checkbox.
        ViewHelper.updateLiveData(_this.context, CheckedChangedLiveDataObject(_this, model.checkbox?.actionModel, _this.selectAllCheckbox!!.isChecked, model.checkbox?.fieldValue))
    }

}
