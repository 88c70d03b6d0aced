/*
 * Shows a row for a molecule named "listRVArwBdy", matched in any letter case, in a
 * delegate-driven RecyclerView. The name check selects the item. Creation builds the view for the
 * same key and tags it with an id. The holder keeps the inner view, found by that id, in its field
 * `view`. Binding casts the molecule to ListRightVariablePriceChangeBodyTextMoleculeModel, styles
 * the row container, then styles the molecule view.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariablePriceChangeBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListRightVariablePriceChangeBodyTextMoleculeView

class ListRightVariablePriceChangeBodyTextMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Null molecule or name yields false; otherwise the name is compared ignoring case.
        return items[position].molecule?.moleculeName?.equals("listRVArwBdy", true) ?: false
    }

    override fun onCreateViewHolder(
        context: Context, items: List<DelegateModel>, parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // `!!` makes holder creation throw NullPointerException if no view is produced for this
        // key.
        val layout: View = ViewHelper.getView("listRVArwBdy", context)!!
        // The holder finds the molecule view by this id, so the two must match.
        layout.id = R.id.list_right_variable_price_change_body_text_molecule_adapter_delegate
        return ListRightVariablePriceChangeBodyTextMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, layout))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val listRightVariablePriceChangeBodyTextMoleculeViewHolder = holder as ListRightVariablePriceChangeBodyTextMoleculeViewHolder
        // A non-matching model type under this name throws ClassCastException here.
        val model = items[position].molecule as ListRightVariablePriceChangeBodyTextMoleculeModel
        applyItemLevelStyling(context, items[position], listRightVariablePriceChangeBodyTextMoleculeViewHolder.itemView)
        listRightVariablePriceChangeBodyTextMoleculeViewHolder.view.applyStyle(model)
    }


    class ListRightVariablePriceChangeBodyTextMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder, so each later bind reuses this reference without searching
         * again.
         */
        val view: ListRightVariablePriceChangeBodyTextMoleculeView = itemView.findViewById(R.id.list_right_variable_price_change_body_text_molecule_adapter_delegate)
    }
}
