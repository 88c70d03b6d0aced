/*
 * Renders list items named listLVCB as a checkbox molecule view, styled only from the model and
 * with no click handling added here. isForViewType selects the items, and onCreateViewHolder
 * builds the view and gives it a fixed id. The holder finds the molecule view by that id, and
 * onBindViewHolder then applies item-level styling followed by the model's own style.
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
import com.cybemex.hss.myverizon.atomic.views.molecules.ListLeftVariableCheckboxTextLinkMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class ListLeftVariableCheckboxTextLinkMoleculeAdapterDelegate(
    isList: Boolean,
    atomicFormValidator: AtomicFormValidator?
) : BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Case is ignored, but equals compares whole strings, so "listLVCBCustom" does not match;
        // a null molecule or null name gives false.
        return items[position].molecule?.moleculeName?.equals("listLVCB", true) ?: false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The validator is handed to the created view; the double-bang throws if no view is built
        // for this name, and the id must be set before the holder runs its lookup.
        val view = ViewHelper.getView("listLVCB", context, atomicFormValidator)!!
        view.id = R.id.list_left_variable_checkboxTextLink_molecule_adapter_delegate
        return ListLeftVariableCheckboxTextLinkMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as ListLeftVariableCheckboxTextLinkMoleculeViewHolder
        // The cast throws ClassCastException if an item named listLVCB carries a different model
        // type.
        val model =
            items[position].molecule as ListLeftVariableCheckboxTextLinkMoleculeModel
        val delegateModel = items[position]
        val view = viewHolder.itemView
        //Apply item level styling to the molecule
        applyItemLevelStyling(context, delegateModel, view)
        viewHolder.listLVCBMoleculeView.applyStyle(model)
    }

    /**
     * Its property is non-null, so creating the holder fails if the id set in onCreateViewHolder
     * is absent.
     */
    class ListLeftVariableCheckboxTextLinkMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val listLVCBMoleculeView: ListLeftVariableCheckboxTextLinkMoleculeView = itemView.findViewById(R.id.list_left_variable_checkboxTextLink_molecule_adapter_delegate)
    }
}
