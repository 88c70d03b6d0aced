/*
 * Shows the detail entries of a credit alert as a list, one row per AlertAdapterValue. Each row is
 * inflated from the detail item layout and passed to the optional handler's adjustTextSize. It is
 * then bound by handing its entry to the generated data binding as the item model. The adapter
 * only reads the list it was given and never reassigns it.
 */
package com.zenrivio.creditmonitoring.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.ui.ViewAdjustmentHandler
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.databinding.AlertDetailItemsBinding
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditAlertDetailViewModel.AlertAdapterValue

class CreditAlertsDetailAdapter(
    private var alertDataValue: List<AlertAdapterValue>,  private val mViewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<CreditAlertsDetailAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.alert_detail_items, viewGroup, false)
        mViewAdjustmentHandler?.adjustTextSize(itemView)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return alertDataValue.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The cast holds because the row is inflated against the RecyclerView with attachToRoot
        // false; with five entries, position 4 gets the 30dp bottom margin and positions 0 to 3
        // get 4dp.
        val params: ViewGroup.MarginLayoutParams = viewHolder.itemView.layoutParams as RecyclerView.LayoutParams
        params.bottomMargin = viewHolder.itemView.context.resources.getDimension(
            if (position == alertDataValue.size -1) R.dimen.dimen_30dp else R.dimen.dimen_4dp).toInt()
        viewHolder.itemView.layoutParams = params

        val data: AlertAdapterValue = alertDataValue[position]

        viewHolder.itemBinding.setItemModel(data)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemBinding = AlertDetailItemsBinding.bind(itemView)

    }

}
