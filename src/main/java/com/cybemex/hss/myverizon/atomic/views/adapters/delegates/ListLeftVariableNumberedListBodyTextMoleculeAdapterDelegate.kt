/*
 * Adapter delegate that handles items whose molecule is named "listLVNLBdy", building the matching
 * molecule view and binding its model into it. onCreateViewHolder asks ViewHelper for a view by
 * that key and stamps it with an id. The ViewHolder then finds the view by that id.
 * onBindViewHolder looks up the same item again, applies row styling and hands the molecule model
 * to the view. Changing the key in one method without the other breaks the pairing between routing
 * and view creation.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableNumberedListBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListLeftVariableNumberedListBodyTextMoleculeView

class ListLeftVariableNumberedListBodyTextMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Matches regardless of case, and an item without a molecule or molecule name is never
        // claimed.
        return items[position].molecule?.moleculeName?.equals("listLVNLBdy", true) ?: false
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // These casts assume RecyclerView only binds holders this delegate created to positions it
        // claimed; anything else throws ClassCastException. payloads is not read, so every bind is
        // a full bind.
        val listLeftVariableNumberedListBodyTextMoleculeViewHolder = holder as ListLeftVariableNumberedListBodyTextMoleculeViewHolder
        val listLeftVariableNumberedListBodyTextMoleculeModel = items[position].molecule as ListLeftVariableNumberedListBodyTextMoleculeModel
        val delegateModel = items[position]
        applyItemLevelStyling(context, delegateModel, listLeftVariableNumberedListBodyTextMoleculeViewHolder.itemView)
        listLeftVariableNumberedListBodyTextMoleculeViewHolder.moleculeView.applyStyle(listLeftVariableNumberedListBodyTextMoleculeModel)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("listLVNLBdy", context)
        // The !! turns a null from getView into a NullPointerException. The id lets the holder
        // find the molecule view, because findViewById also checks the view it is called on.
        view!!.id = R.id.list_left_variable_numbered_list_body_text_molecule_adapter_delegate
        return ListLeftVariableNumberedListBodyTextMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class ListLeftVariableNumberedListBodyTextMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val moleculeView: ListLeftVariableNumberedListBodyTextMoleculeView = itemView.findViewById(R.id.list_left_variable_numbered_list_body_text_molecule_adapter_delegate)
    }

}
