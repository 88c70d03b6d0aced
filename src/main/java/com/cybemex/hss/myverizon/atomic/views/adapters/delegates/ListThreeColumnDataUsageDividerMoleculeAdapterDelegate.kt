/*
 * Shows list items whose molecule is named list3CDataUsgDiv as a three-column data usage divider
 * row. The delegate claims an item by that name, ignoring case. It builds one row per holder and
 * gives it a fixed id, which the holder uses to find the molecule view. On bind it gives an item
 * with no style a default divider style, then applies item-level styling to the row, then styles
 * the molecule view from its model.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.ListItemStyle
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnDataUsageDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListThreeColumnDataUsageDividerMoleculeView

open class ListThreeColumnDataUsageDividerMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // A null molecule or a null name gives false, so such items go to other delegates.
        return items[position].molecule?.moleculeName?.equals("list3CDataUsgDiv",true) ?: false
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The !! throws if no view is produced for this name.
        val lineView = ViewHelper.getView("list3CDataUsgDiv", context)!!
        // The holder's initializer looks up this id, so it must be assigned before the holder is
        // constructed.
        lineView.id = R.id.list_three_column_data_usage_divider_molecule_adapter_delegate
        return ListThreeColumnDataUsageDividerMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, lineView))
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as ListThreeColumnDataUsageDividerMoleculeViewHolder
        // This throws ClassCastException if the item's molecule is not the data usage divider
        // model.
        val moleculeModel = items[position].molecule as ListThreeColumnDataUsageDividerMoleculeModel
        // Dividers fall back to the tall divider style when no style is set
        if(items[position].style == ListItemStyle.NULL){
            // This writes into the shared DelegateModel, so the change lasts: later binds of the
            // same item see TALLDIVIDER, not NULL. It runs before applyItemLevelStyling, which
            // gets this same item, so the default is already in place.
            items[position].style = ListItemStyle.TALLDIVIDER
        }
        val model = items[position]
        val delegateView = viewHolder.itemView
        applyItemLevelStyling(context, model, delegateView)
        viewHolder.moleculeView.applyStyle(moleculeModel)
    }

    class ListThreeColumnDataUsageDividerMoleculeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val moleculeView: ListThreeColumnDataUsageDividerMoleculeView = view.findViewById(R.id.list_three_column_data_usage_divider_molecule_adapter_delegate)
    }
}
