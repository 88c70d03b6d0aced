/*
 * Adapter delegate for items whose molecule is named "listLVNAll": it claims those positions,
 * builds a numbered-list view through ViewHelper and styles it from the item's model. The delegate
 * holds no state of its own, so each call works only from the item list and position it is given.
 * onCreateViewHolder gives the built view a fixed id that the holder uses to find it again. Each
 * bind then applies item-level styling to the whole row before the molecule styles itself.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableNumberedListAllTextLinksMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListLeftVariableNumberedListAllTextLinksMoleculeView

class ListLeftVariableNumberedListAllTextLinksMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // A case-insensitive comparison, so "ListLvNAll" is claimed too; a missing molecule or
        // name yields false, not an exception.
        return items[position].molecule?.moleculeName?.equals("listLVNAll", true) ?: false

    }
    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The casts are unchecked, so this delegate must only get positions it claimed in
        // isForViewType; a mismatch throws ClassCastException.
        val listLeftVariableNumberedListAllTextLinksMoleculeViewHolder = holder as ListLeftVariableNumberedListAllTextLinksMoleculeViewHolder
        val listLeftVariableNumberedListAllTextLinksMoleculeModel = items[position].molecule as ListLeftVariableNumberedListAllTextLinksMoleculeModel
        val delegateModel = items[position]
        // Row-level styling goes on itemView, the outer view, while applyStyle below styles only
        // the molecule view inside it.
        applyItemLevelStyling(context, delegateModel, listLeftVariableNumberedListAllTextLinksMoleculeViewHolder.itemView)
        listLeftVariableNumberedListAllTextLinksMoleculeViewHolder.moleculeView.applyStyle(listLeftVariableNumberedListAllTextLinksMoleculeModel)

    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("listLVNAll", context)
        // This id must be the one the holder searches for, or findViewById returns null and
        // building the holder fails. The !! throws if ViewHelper gives no view for the key.
        view!!.id = R.id.list_left_variable_numbered_list_all_text_link_molecule_adapter_delegate
        return ListLeftVariableNumberedListAllTextLinksMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class ListLeftVariableNumberedListAllTextLinksMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val moleculeView: ListLeftVariableNumberedListAllTextLinksMoleculeView = itemView.findViewById(R.id.list_left_variable_numbered_list_all_text_link_molecule_adapter_delegate)
    }

}
