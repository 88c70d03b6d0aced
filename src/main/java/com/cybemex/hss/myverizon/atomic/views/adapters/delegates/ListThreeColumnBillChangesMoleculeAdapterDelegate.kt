/*
 * Shows molecules named list3CBillChg in a list adapter. isForViewType claims positions whose
 * molecule name matches without regard to case, and onCreateViewHolder builds the view through
 * ViewHelper and stamps it with the id its holder searches for. onBindViewHolder styles the row
 * and then the molecule. Unlike the divider delegates, binding leaves the item's style as given.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnBillChangesMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListThreeColumnBillChangesMoleculeView

class ListThreeColumnBillChangesMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    class ListThreeColumnBillChangesMoleculeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Looked up by the id assigned in onCreateViewHolder just before this holder is
         * constructed.
         */
        val listThreeColumnBillChangesMoleculeView: ListThreeColumnBillChangesMoleculeView = view.findViewById(R.id.list_three_column_bill_changes_molecule_adapter_delegate)

    }

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // A missing molecule or name gives null, and == true maps that to false.
        return items[position].molecule?.moleculeName?.equals("list3CBillChg", ignoreCase = true) == true
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        val delegateView = ViewHelper.getView("list3CBillChg", context)!!
        delegateView.id = R.id.list_three_column_bill_changes_molecule_adapter_delegate
        return ListThreeColumnBillChangesMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, delegateView))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as ListThreeColumnBillChangesMoleculeViewHolder
        // The cast throws unless the molecule is a ListThreeColumnBillChangesMoleculeModel.
        val model = items[position].molecule as ListThreeColumnBillChangesMoleculeModel
        val delegateModel = items[position]
        applyItemLevelStyling(context, delegateModel, viewHolder.itemView)
        viewHolder.listThreeColumnBillChangesMoleculeView.applyStyle(model)

    }
}
