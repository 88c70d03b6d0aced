/*
 * Builds a vertical molecule that holds one drop-down atom and, when an option is picked, swaps
 * the group of molecules tied to it. applyStyle creates the atom once, wires its item-click
 * listener, and after the first layout may preselect a default option. updateList works out the
 * old and new groups from the model's prevSelectedItem and selectedItem, posts them as an
 * add/remove action through ViewHelper.updateLiveData, and then moves their form fields between
 * unregistered and registered on the shared validator. The validator is kept on this view and
 * copied down to the atom.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.view.View
import com.pelvatix.fintech.atomic.views.atoms.AutoCompleteItemClickListener
import com.pelvatix.fintech.atomic.views.atoms.FTEditTextAtomView
import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import com.pelvatix.fintech.atomic.models.actions.FTAddRemoveMoleculeActionModel
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.fintech.atomic.utils.FTMolecules
import com.pelvatix.fintech.atomic.views.atoms.FTDropDownAtomView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.DropDownListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

class FTDropDownListItemMoleculeView : LinearLayout,
    StyleApplier<DropDownListItemMoleculeModel>, FormView {

    companion object {
        /**
         * Held in the companion, so one flag serves every instance: the first view whose layout
         * listener runs clears it, and later views skip the default selection until it is set true
         * again.
         */
        var showDefaultListPostRendered = true  // Show default Selected Item on screen load

        /** AutoCompleteItemClickListener 1: picking an option updates the list below it. */
        @JvmStatic
        fun onBindModelItemClick(
            view: FTDropDownListItemMoleculeView, model: DropDownListItemMoleculeModel,
            parent: AdapterView<*>?, v: View?, position: Int, id: Long
        ) {
            // Only forwards the clicked position; updateList picks the groups from the model's
            // selection indices.
            view.updateList(model, view.context, position)
        }
    }

    constructor(context: Context, isPaddingRequired: Boolean = true) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?, option: Int) : super(
        context, attributeSet, option
    ) {
        initView()
    }

    var dropDownAtomView: FTDropDownAtomView? = null
    override var atomicFormValidator: AtomicFormValidator? = null
        set(value) {
            field = value
            // Forwarded so a validator set after applyStyle still reaches an atom that already
            // exists.
            dropDownAtomView?.atomicFormValidator = value
        }
    var adapterPosition = 0

    override fun applyStyle(model: DropDownListItemMoleculeModel) {
        applyCommonStyles(model)
        // Builds the atom only on the first call; later calls only reapply the common styles.
        if (dropDownAtomView == null) {
            model.dropDown?.let { moleculeModel ->
                ViewHelper.getView(moleculeModel.moleculeName, context)
                    ?.let {
                        addView(it)
                        // The view made for moleculeName must be an FTDropDownAtomView, or this
                        // cast throws.
                        dropDownAtomView = it as FTDropDownAtomView
                        // Covers the validator being set before the atom existed, when the setter
                        // had no atom to forward it to.
                        dropDownAtomView?.atomicFormValidator = atomicFormValidator
                        // Set before applyStyle so the atom is styled with this type.
                        moleculeModel.type = FTEditTextAtomView.NONE
                        dropDownAtomView?.applyStyle(moleculeModel)
                        // Falls back to the palette black when the color string cannot be used
                        dropDownAtomView?.entryField?.setTextColor(
                            StringAndPathUtils.getColor(
                                context,
                                R.color.vds_color_palette_black,
                                context,
                                moleculeModel.enabledTextColor ?: "white",
                                "getColor(\n              \u2026ck)\n                    )"
                            )
                        )
                        // Safe cast: the click listener is attached only when the entry field is
                        // an AutoCompleteTextView.
                        val autoCompleteTextViewP = (dropDownAtomView?.entryField
                                as? AutoCompleteTextView)

                        autoCompleteTextViewP?.onItemClickListener =
                            AutoCompleteItemClickListener(this@FTDropDownListItemMoleculeView, 1, model)

                        // Show default Selected Item on screen load
                        dropDownAtomView?.viewTreeObserver?.addOnGlobalLayoutListener(object :
                            ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                // Removed first so the listener runs once, even though global
                                // layout fires again on later passes.
                                dropDownAtomView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                                if (showDefaultListPostRendered) {
                                    showDefaultListPostRendered = false
                                    (dropDownAtomView?.entryField as? AutoCompleteTextView)?.setText(
                                        model.dropDown!!.options?.get(0), false
                                    )
                                    // The shown text is always options[0], but the groups are
                                    // chosen from selectedItem, which defaults to 0 when null. An
                                    // empty options list makes the get(0) above throw.
                                    updateList(model, context, model.dropDown?.selectedItem ?: 0)
                                }

                            }
                        })
                    }
            }
        }
    }

    fun initView() {
        orientation = VERTICAL
    }

    fun getItemsToRemove(model: DropDownListItemMoleculeModel): MutableList<DelegateModel>? {
        // Returns a copy of the previous group, or null when nothing was selected before (-1) or
        // the index is past the end. For example, with 3 groups, prevSelectedItem 1 gives a copy
        // of molecules[1], and 3 gives null.
        return if (model.dropDown != null && model.dropDown!!.prevSelectedItem != -1) {
            if (model.dropDown!!.prevSelectedItem < (model.molecules?.size ?: 0)
            ) {
                model.molecules?.get(
                    model.dropDown!!.prevSelectedItem
                )?.toMutableList()
            } else null
        } else null
    }

    fun getItemsToAdd(model: DropDownListItemMoleculeModel): MutableList<DelegateModel>? {
        // Bounds-checked against molecules.size, which is 0 when molecules is null, so a missing
        // list gives null.
        return if (model.dropDown != null && model.dropDown!!.selectedItem < (model.molecules?.size
                ?: 0)
        ) {
            model.molecules?.get(model.dropDown!!.selectedItem)?.toMutableList()
        } else null
    }

    fun updateList(
        model: DropDownListItemMoleculeModel,
        context: Context,
        optionPosition: Int
    ) {
        // Without a drop-down model nothing is posted or re-registered.
        if (model.dropDown != null) {
            val removeItems = getItemsToRemove(model)
            val addItems = getItemsToAdd(model)
            val addRemoveActionModel = FTAddRemoveMoleculeActionModel()

            addRemoveActionModel.actionType = FTMolecules.ACTION.ftDropDownListItemUpdateAction.toString()
            // optionPosition is only reported here; it does not pick the groups, so the model's
            // selectedItem and prevSelectedItem must already be up to date.
            addRemoveActionModel.index = optionPosition
            addRemoveActionModel.dropDownListItemPosition = adapterPosition
            addRemoveActionModel.itemsToAdd = addItems
            addRemoveActionModel.itemsToRemove = removeItems
            // The action is posted before validator registration changes, so listeners see the
            // groups before validateFields runs.
            ViewHelper.updateLiveData(
                context,
                ClickLiveDataObject(this, addRemoveActionModel)
            )

            // Removed fields are unregistered before added ones are registered. A container in
            // both groups therefore ends up registered.
            removeItems?.forEach {
                if (it.molecule is FormFieldContainer) {
                    atomicFormValidator?.let { atomicFormValidator ->
                        (it.molecule as FormFieldContainer).unregisterField(atomicFormValidator)
                    }
                }

            }
            addItems?.forEach {
                if (it.molecule is FormFieldContainer) {
                    atomicFormValidator?.let { atomicFormValidator ->
                        (it.molecule as FormFieldContainer).registerField(atomicFormValidator)
                    }
                }
            }
            // Revalidates after the swap so the form state covers only the fields now registered.
            atomicFormValidator?.validateFields()
        }
    }
}
