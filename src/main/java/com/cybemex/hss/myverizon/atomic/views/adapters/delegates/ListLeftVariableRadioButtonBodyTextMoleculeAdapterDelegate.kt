/*
 * Supplies RecyclerView rows for molecules named "listLVRBBdy". The view comes from ViewHelper
 * with the form validator and gets a fixed id in onCreateViewHolder, and the holder finds it again
 * by that id. Binding applies item-level styling from the DelegateModel before the molecule's own
 * style.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableRadioButtonBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListLeftVariableRadioButtonBodyTextMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class ListLeftVariableRadioButtonBodyTextMoleculeAdapterDelegate(isList: Boolean, atomicFormValidator:
AtomicFormValidator?) : BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The comparison ignores case, and a missing molecule or name yields false rather than a
        // null result.
        return items[position].molecule?.moleculeName?.equals(
            "listLVRBBdy",true) == true
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // This name has to stay equal to the one tested above; if ViewHelper returns null for it,
        // the !! on the next line throws.
        val view = ViewHelper.getView("listLVRBBdy",context, atomicFormValidator)
        view!!.id = R.id.list_left_variable_radiobutton_body_text_molecule_adapter_delegate
        return ListLeftVariableRadioButtonBodyTextMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))

    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder: ListLeftVariableRadioButtonBodyTextMoleculeViewHolder = holder as ListLeftVariableRadioButtonBodyTextMoleculeViewHolder
        // The cast assumes isForViewType claimed this position; another model type here throws
        // ClassCastException.
        val itemViewModel = items[position].molecule as ListLeftVariableRadioButtonBodyTextMoleculeModel
        val organism = items[position]

        //Apply margin if defined on atomic item
        applyItemLevelStyling(context, organism, viewHolder.itemView)
        // Runs after applyItemLevelStyling, so the molecule's own style is applied last on every
        // bind, including binds of reused holders.
        viewHolder.listLeftVariableRadioButtonBodyTextMoleculeView.
                applyStyle(itemViewModel)
    }

    class ListLeftVariableRadioButtonBodyTextMoleculeViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

        /**
         * Resolved once when the holder is created and reused on every bind; the id must match the
         * one set in onCreateViewHolder.
         */
        val listLeftVariableRadioButtonBodyTextMoleculeView : ListLeftVariableRadioButtonBodyTextMoleculeView =
                itemView.findViewById(R.id.list_left_variable_radiobutton_body_text_molecule_adapter_delegate)
    }
}
