/*
 * Shows a row for a molecule named "listRVArwAll", matched in any letter case, within a
 * delegate-driven RecyclerView. The same key string is used by isForViewType to claim an item and
 * by onCreateViewHolder to build its view. The built view is tagged with an id, and the nested
 * holder finds it by that id. On bind, the row gets item-level styling, and the
 * ListRightVariablePriceChangeAllTextAndLinksMoleculeModel is applied to the molecule view.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariablePriceChangeAllTextAndLinksMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListRightVariablePriceChangeAllTextAndLinksMoleculeView

class ListRightVariablePriceChangeAllTextAndLinksMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The second argument makes the match ignore case, and a null molecule or name ends in
        // false.
        return items[position].molecule?.moleculeName?.equals(
            "listRVArwAll",
            true
        ) ?: false
    }

    override fun onCreateViewHolder(
        context: Context, items: List<DelegateModel>, parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // If ViewHelper returns null for this key, `!!` throws while the holder is being created.
        val layout: View = ViewHelper.getView("listRVArwAll", context)!!
        // This is the id the holder looks up; renaming it here alone breaks that lookup.
        layout.id = R.id.list_right_variable_price_change_all_text_and_links_molecule_adapter_delegate
        return ListRightVariablePriceChangeAllTextAndLinksMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, layout))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val listRightVariablePriceChangeAllTextAndLinksMoleculeViewHolder = holder as ListRightVariablePriceChangeAllTextAndLinksMoleculeViewHolder
        // Assumes items named "listRVArwAll" always carry this model class; otherwise the cast
        // throws ClassCastException.
        val model = items[position].molecule as ListRightVariablePriceChangeAllTextAndLinksMoleculeModel
        applyItemLevelStyling(context, items[position], listRightVariablePriceChangeAllTextAndLinksMoleculeViewHolder.itemView)
        // The payloads list is not read, so every bind, partial or full, restyles the whole
        // molecule from the model.
        listRightVariablePriceChangeAllTextAndLinksMoleculeViewHolder.listRightVariablePriceChangeAllTextAndLinksMolecule.applyStyle(model)
    }

    class ListRightVariablePriceChangeAllTextAndLinksMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val listRightVariablePriceChangeAllTextAndLinksMolecule: ListRightVariablePriceChangeAllTextAndLinksMoleculeView =
            itemView.findViewById(R.id.list_right_variable_price_change_all_text_and_links_molecule_adapter_delegate)
    }
}
