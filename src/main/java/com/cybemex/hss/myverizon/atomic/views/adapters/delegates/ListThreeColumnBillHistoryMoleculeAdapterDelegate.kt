/*
 * Shows list items whose molecule is named list3CBillHst as a three-column bill history row in a
 * delegate-driven RecyclerView. isForViewType claims an item by that name, ignoring case.
 * onCreateViewHolder builds the row and gives it a fixed id, which the nested holder uses to find
 * the molecule view. onBindViewHolder applies item-level styling to the whole row first, then the
 * molecule's own style.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnBillHistoryMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListThreeColumnBillHistoryMoleculeView

open class ListThreeColumnBillHistoryMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The safe calls make a null molecule or a null name give false; "LIST3CBILLHST" also
        // matches because case is ignored.
        return items[position].molecule?.moleculeName?.equals("list3CBillHst",true) ?: false
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The !! throws a NullPointerException if no view is produced for this name.
        val lineView = ViewHelper.getView("list3CBillHst", context)!!
        // Set this id before the holder is built, because the holder's field looks the molecule
        // view up by this id as soon as it is constructed.
        lineView.id = R.id.list_three_column_bill_history_molecule_adapter_delegate
        return ListRVToggleAllTextLinksMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, lineView))
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Both casts assume the holder came from onCreateViewHolder above and the molecule is the
        // bill history model; any other type throws ClassCastException.
        val viewHolder = holder as ListRVToggleAllTextLinksMoleculeViewHolder
        val moleculeModel = items[position].molecule as ListThreeColumnBillHistoryMoleculeModel

        val model = items[position]
        val delegateView = viewHolder.itemView
        applyItemLevelStyling(context, model, delegateView)
        viewHolder.moleculeView.applyStyle(moleculeModel)
    }

    /**
     * Its initializer finds the molecule view once, so each bind reuses that reference and does
     * not search the tree again.
     */
    class ListRVToggleAllTextLinksMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val moleculeView: ListThreeColumnBillHistoryMoleculeView = itemView.findViewById(R.id.list_three_column_bill_history_molecule_adapter_delegate)
    }
}
