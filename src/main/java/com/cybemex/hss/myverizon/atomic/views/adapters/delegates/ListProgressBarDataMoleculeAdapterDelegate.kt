/*
 * Builds and binds the RecyclerView row for molecules named listPrgBarData, as one delegate of a
 * larger adapter. ViewHelper creates the view by that name and it gets a fixed id. The holder
 * resolves it by that id once. Binding applies item-level styling with whatever style the item
 * already carries, then lets the molecule view style itself from the model.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListProgressBarDataMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListProgressBarDataMoleculeView

open class ListProgressBarDataMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    /**
     * The name test ignores case, and a null molecule or name returns false.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int) =
        items[position].molecule?.moleculeName?.equals("listPrgBarData",true) ?: false


    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
        ) {
        // Either cast throws ClassCastException if a holder or model of another row type arrives
        // here.
        val viewHolder = holder as ListPrgBarMoleculeViewHolder
        val model = items[position].molecule as ListProgressBarDataMoleculeModel
            // No default style is filled in, so the item's style passes through unchanged.
            applyItemLevelStyling(context, items[position], viewHolder.itemView)
            viewHolder.listPrgBarMoleculeView.applyStyle(model)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The !! throws NullPointerException when ViewHelper returns null for "listPrgBarData";
        // the holder's lookup depends on the id set on the next line.
        val view = ViewHelper.getView("listPrgBarData", context)!!
        view.id = R.id.list_progress_bar_data_molecule_adapter_delegate
        return ListPrgBarMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))

    }
    class ListPrgBarMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val listPrgBarMoleculeView: ListProgressBarDataMoleculeView = itemView.findViewById(R.id.list_progress_bar_data_molecule_adapter_delegate)
    }
}
