/*
 * Binds rows whose molecule name is "list4C" to a ListFourColumnDataUsageListItemMoleculeView. The
 * adapter calls isForViewType to pick this delegate, onCreateViewHolder once per new row to build
 * and tag the view, and onBindViewHolder each time a row shows an item, where the item's model is
 * cast and applied.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListFourColumnDataUsageListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListFourColumnDataUsageListItemMoleculeView

open class ListFourColumnDataUsageListItemMoleculeAdapterDelegate(
    isList: Boolean
) : BaseAdapterDelegate<List<DelegateModel>>(isList) {


    /**
     * Only whole-string, case-insensitive matches count: "LIST4C" matches, but "list4CDiv" does
     * not.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName?.equals("list4C", true) ?: false

    override fun onBindViewHolder(
        context: Context, items: List<DelegateModel>, position: Int,
        holder: RecyclerView.ViewHolder, payloads: List<Any>
    ) {
        val vh = holder as ListFourColumnDataUsageListItemMoleculeViewHolder
        val model = items[position].molecule as ListFourColumnDataUsageListItemMoleculeModel
        // Row-level styling goes first on itemView; the molecule view then styles itself from the
        // molecule model.
        applyItemLevelStyling(context, items[position], vh.itemView)
        vh.moleculeView.applyStyle(model)
    }


    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ):
            RecyclerView.ViewHolder? =
        ListFourColumnDataUsageListItemMoleculeViewHolder(
            getDelegateViewWithMatchParentParams(context, ViewHelper.getView("list4C", context)!!.apply {
                this.id = R.id.list_four_column_data_usage_list_item_molecule_adapter_delegate
            })
        )


    class ListFourColumnDataUsageListItemMoleculeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val moleculeView: ListFourColumnDataUsageListItemMoleculeView =
            view.findViewById(R.id.list_four_column_data_usage_list_item_molecule_adapter_delegate)
    }
}
