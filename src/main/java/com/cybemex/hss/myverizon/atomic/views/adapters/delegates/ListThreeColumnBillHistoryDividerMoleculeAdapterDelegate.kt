/*
 * Shows molecules named list3CBillHisDiv in a list adapter. isForViewType selects positions by
 * name, and onCreateViewHolder builds the molecule view through ViewHelper and assigns the id that
 * the holder's field looks up. onBindViewHolder casts the molecule, supplies a default style,
 * styles the row and then the molecule. Creation must set the id before the holder is built, and
 * binding is only correct for positions isForViewType matched.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.ListItemStyle
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnBillHistoryDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListThreeColumnBillHistoryDividerMoleculeView

class ListThreeColumnBillHistoryDividerMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    class ListThreeColumnBillHistoryDividerMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val moleculeView: ListThreeColumnBillHistoryDividerMoleculeView = itemView.findViewById(R.id.list_three_column_bill_history_divider_molecule_adapter_delegate)

    }

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The match is case-insensitive, so List3CBillHisDiv matches; a null molecule or name
        // yields false rather than throwing.
        return items[position].molecule?.moleculeName?.equals("list3CBillHisDiv", ignoreCase = true) == true
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        val delegateView = ViewHelper.getView("list3CBillHisDiv", context)!!
        delegateView.id = R.id.list_three_column_bill_history_divider_molecule_adapter_delegate
        return ListThreeColumnBillHistoryDividerMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, delegateView))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as ListThreeColumnBillHistoryDividerMoleculeViewHolder
        val model = items[position].molecule as ListThreeColumnBillHistoryDividerMoleculeModel
        val delegateModel = items[position]
        // A NULL style is replaced with TALLDIVIDER before applyItemLevelStyling sees the item,
        // and any other style stays. The assignment changes the DelegateModel held in items, so a
        // rebind of the same item finds TALLDIVIDER and skips this.
        if (delegateModel.style == ListItemStyle.NULL) {
            delegateModel.style = ListItemStyle.TALLDIVIDER
        }
        applyItemLevelStyling(context, delegateModel, viewHolder.itemView)
        viewHolder.moleculeView.applyStyle(model)

    }
}
