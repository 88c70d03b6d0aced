/*
 * Handles rows whose molecule name is "list4CDiv": it builds the matching view through ViewHelper,
 * wraps it in a view holder, and on each bind applies the item's
 * ListFourColumnDataUsageDividerMoleculeModel. Item-level styling from the DelegateModel goes on
 * the whole row before the molecule styles its own view.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListFourColumnDataUsageDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListFourColumnDataUsageDividerMoleculeView

open class ListFourColumnDataUsageDividerMoleculeAdapterDelegate(
    isList: Boolean
) : BaseAdapterDelegate<List<DelegateModel>>(isList) {


    /**
     * Case is ignored in the comparison, and a missing molecule or name counts as no match.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName?.equals("list4CDiv", true) ?: false

    override fun onBindViewHolder(
        context: Context, items: List<DelegateModel>, position: Int,
        holder: RecyclerView.ViewHolder, payloads: List<Any>
    ) {
        val vh = holder as ListFourColumnDataUsageDividerMoleculeViewHolder
        val model = items[position].molecule as ListFourColumnDataUsageDividerMoleculeModel
        applyItemLevelStyling(context, items[position], vh.itemView)
        vh.moleculeView.applyStyle(model)
    }


    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? =
        ListFourColumnDataUsageDividerMoleculeViewHolder(
            getDelegateViewWithMatchParentParams(context, ViewHelper.getView("list4CDiv",context)!!.apply {
                // The id is set before the holder is built because the holder's constructor looks
                // the molecule view up by this id.
                this.id = R.id.list_four_column_data_usage_divider_molecule_adapter_delegate
            })
        )


    /**
     * Holds the molecule view found once at creation, so binding does not search the view tree
     * again.
     */
    class ListFourColumnDataUsageDividerMoleculeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val moleculeView: ListFourColumnDataUsageDividerMoleculeView =
            view.findViewById(R.id.list_four_column_data_usage_divider_molecule_adapter_delegate)
    }
}
