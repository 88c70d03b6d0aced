/*
 * Shows a row for any molecule named "listPrgBarThin", matched in any letter case, inside a
 * delegate-driven RecyclerView. isForViewType claims a position by that name. onCreateViewHolder
 * builds the molecule view from the same key and tags it with an id, and the holder finds the view
 * again by that id. onBindViewHolder then styles the outer row and passes the model to the inner
 * view. The name key, the id and the model type must stay in step across these methods.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListProgressBarThinMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListProgressBarThinMoleculeView

class ListProgressBarThinMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // A null molecule or a null name falls through to false, so such an item is never claimed
        // here.
        return items[position].molecule?.moleculeName?.equals(
            "listPrgBarThin", true) ?: false
    }

    override fun onCreateViewHolder(
        context: Context, items: List<DelegateModel>, parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The `!!` makes creation throw NullPointerException if ViewHelper returns no view for
        // this key.
        val layout: View = ViewHelper.getView("listPrgBarThin", context)!!
        layout.id = R.id.list_progress_bar_thin_molecule_adapter_delegate
        return ListProgressBarThinMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, layout))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val listProgressBarThinMoleculeViewHolder = holder as ListProgressBarThinMoleculeViewHolder
        // This cast relies on every molecule named "listPrgBarThin" being a
        // ListProgressBarThinMoleculeModel; any other type throws ClassCastException.
        val model = items[position].molecule as ListProgressBarThinMoleculeModel
        applyItemLevelStyling(context, items[position], listProgressBarThinMoleculeViewHolder.itemView,)
        listProgressBarThinMoleculeViewHolder.listProgressBarThinMoleculeView.applyStyle(model)
    }

    class ListProgressBarThinMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val listProgressBarThinMoleculeView: ListProgressBarThinMoleculeView =
            itemView.findViewById(R.id.list_progress_bar_thin_molecule_adapter_delegate)
    }
}
