/*
 * Renders list items whose molecule name is listLVCBCustom as a checkbox molecule view, and keeps
 * the checkbox, its model and the form in step on every tap. isForViewType picks the items,
 * onCreateViewHolder builds the view and tags it with a fixed id that the view holder then looks
 * up, and the action-bearing onBindViewHolder styles the row and installs the click listener. The
 * validator given to the constructor is handed to the created view and is run again after each
 * toggle.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableCheckboxTextLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.UpdateAdapterListUtil
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.CheckedChangedLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.molecules.ListLeftVariableCheckboxTextLinkCustomMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class ListLeftVariableCheckboxTextLinkCustomMoleculeAdapterDelegate(
    isList: Boolean,
    atomicFormValidator: AtomicFormValidator?
) : BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Case is ignored, so "listlvcbcustom" also matches; a null molecule or null name gives
        // false through the elvis operator.
        return items[position].molecule?.moleculeName?.equals("listLVCBCustom", true) ?: false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The double-bang throws if ViewHelper returns no view for this name; the holder's
        // findViewById searches for the id set next, so it must be assigned before the holder is
        // built.
        val view = ViewHelper.getView("listLVCBCustom", context, atomicFormValidator)!!
        view.id = R.id.list_left_variable_checkboxTextLink_custom_molecule_adapter_delegate
        return ListLeftVariableCheckboxTextLinkCustomMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
        action: ((UpdateAdapterListUtil.AdapterAction, Int, Int) -> Unit)?
    ) {
        val viewHolder = holder as ListLeftVariableCheckboxTextLinkCustomMoleculeViewHolder
        // This cast throws ClassCastException if an item named listLVCBCustom carries a different
        // model type.
        val model =
            items[position].molecule as ListLeftVariableCheckboxTextLinkMoleculeModel
        val delegateModel = items[position]
        val view = viewHolder.itemView
        //Apply item level styling to the molecule
        applyItemLevelStyling(context, delegateModel, view)
        viewHolder.listLVCBMoleculeView.applyStyle(model)

        // setOnClickListener replaces any earlier listener, so a recycled holder acts only on the
        // model of the position it was last bound to.
        viewHolder.listLVCBMoleculeView.checkboxAtomView.setOnClickListener {
            viewHolder.listLVCBMoleculeView.checkboxAtomView.animateCheckMark(viewHolder.listLVCBMoleculeView.checkboxAtomView.isChecked)
            // Writing the state into the model lets it survive rebinding, and the eyebrow,
            // validation and live data steps below all run after this write.
            model.checkBoxAtom?.isChecked = viewHolder.listLVCBMoleculeView.checkboxAtomView.isChecked
            viewHolder.listLVCBMoleculeView.showHideEyebrow(model)
            atomicFormValidator?.validateFields()
            ViewHelper.updateLiveData(
                context,
                CheckedChangedLiveDataObject(
                    viewHolder.listLVCBMoleculeView.checkboxAtomView,
                    model.checkBoxAtom,
                    viewHolder.listLVCBMoleculeView.checkboxAtomView.isChecked,
                    model.checkBoxAtom?.fieldValue
                )
            )
            // Passes UPDATE_ALL with zero indices to the caller's callback; when action is null,
            // the tap ends after the live data update.
            action?.invoke(UpdateAdapterListUtil.AdapterAction.UPDATE_ALL, 0, 0)
        }
    }

    /**
     * Left empty, so rows are styled and wired only through the overload that receives the action
     * callback.
     */
    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        //do nothing
    }

    /**
     * Its property is non-null, so building the holder throws if the id set in onCreateViewHolder
     * is missing.
     */
    class ListLeftVariableCheckboxTextLinkCustomMoleculeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val listLVCBMoleculeView: ListLeftVariableCheckboxTextLinkCustomMoleculeView =
            itemView.findViewById(R.id.list_left_variable_checkboxTextLink_custom_molecule_adapter_delegate)
    }
}
