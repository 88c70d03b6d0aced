/*
 * Wraps a drop-down atom in a vertical container and takes part in form validation. applyStyle
 * creates the drop-down through ViewHelper from the model the first time it is called. The form
 * validator can be set before or after that: the property setter forwards the validator to an
 * existing atom, and creation copies the stored validator into the new atom.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.models.molecules.DropDownListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.DropDownAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

open class DropDownListItemMoleculeView : LinearLayout ,
    StyleApplier<DropDownListItemMoleculeModel>, FormView {
    var dropDownAtomView: DropDownAtomView? = null

    /**
     * If the atom does not exist yet, the value is only stored here and is handed over when
     * applyStyle creates the atom.
     */
    override var atomicFormValidator: AtomicFormValidator? = null
        set(value) {
            field = value
            dropDownAtomView?.atomicFormValidator = value
        }

    /**
     * Every constructor calls initView, so each instance lays out its children vertically.
     */
    constructor(context: Context, isPaddingRequired: Boolean = true) : super(context){
        initView()
    }


    override fun applyStyle(model: DropDownListItemMoleculeModel) {
        applyCommonStyles(model)
        // The drop-down is created only while no atom exists. Once one exists, later calls refresh
        // the common styles but neither rebuild nor restyle the drop-down. If ViewHelper returns
        // no view, the next call tries again.
        if (dropDownAtomView == null)
            model.dropDown?.let {
                ViewHelper.getView(it.moleculeName, context)?.let{ dropdownView ->
                    addView(dropdownView)
                    // The new view is stored and given the current validator before it is styled,
                    // so a validator set earlier reaches it.
                    dropDownAtomView = dropdownView as DropDownAtomView
                    dropDownAtomView?.atomicFormValidator = atomicFormValidator
                    ViewHelper.applyStyles(dropdownView, it)
                }
            }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        initView()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        initView()
    }

    /**
     * Vertical orientation stacks the drop-down below any other children.
     */
    fun initView(){
        orientation = VERTICAL
    }





}
