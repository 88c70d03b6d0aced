/*
 * Shows items whose molecule is named "orderTracker" (any case) as an OrderTrackerMoleculeView
 * that ViewHelper builds and that is given wrap-content params. Each bind applies item-level
 * styling and then the OrderTrackerMoleculeModel. Nothing is cached between binds, so every bind
 * restyles the view in full.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.OrderTrackerMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.OrderTrackerMoleculeView

class OrderTrackerMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position]?.molecule?.moleculeName?.equals("orderTracker", true) ?: false
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The !! throws if ViewHelper returns no view for this name.
        val view = ViewHelper.getView("orderTracker", context)!!
        // The holder finds the view by this id inside the wrapped item view.
        view.id = R.id.order_tracker_molecule_adapter_delegate
        return OrderTrackerMoleculeViewHolder(getDelegateViewWithWrapContentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Casting fails if an orderTracker item holds a different model type, since only the name
        // is matched.
        val targetItem = items[position].molecule as OrderTrackerMoleculeModel
        applyItemLevelStyling(context, items[position] , (holder as OrderTrackerMoleculeViewHolder).itemView)
        holder.view.applyStyle(targetItem)

    }
    class OrderTrackerMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: OrderTrackerMoleculeView = itemView.findViewById(R.id.order_tracker_molecule_adapter_delegate)
    }
}
