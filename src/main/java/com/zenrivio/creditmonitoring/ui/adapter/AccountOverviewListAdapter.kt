/*
 * Shows a fixed list of account overview items in a RecyclerView, one row per item with a title
 * and a description. Rows are inflated from account_overview_list_item, optionally passed to the
 * view adjustment handler for text sizing, and bound by position. The list is held read-only with
 * no setter, so different data needs a new adapter.
 */
package com.zenrivio.creditmonitoring.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.TextView
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditScoreOverviewViewModel

class AccountOverviewListAdapter(
        private val accountOverviewData: List<CreditScoreOverviewViewModel.AccountOverviewITem>,
        private val viewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<AccountOverviewListAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return accountOverviewData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var item = accountOverviewData.get(position)
        holder.accountTitle.setText(item.accountTitle)
        // The description goes through toString before display, so a null value shows as the text
        // "null".
        holder.accountDesc.setText(item.accountDesc.toString())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_overview_list_item, parent, false)
        // Text sizing runs once per inflated row, not on each rebind. A null handler leaves sizes
        // as laid out.
        viewAdjustmentHandler?.adjustTextSize(view)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var accountTitle: TextView = itemView.findViewById(R.id.accountTitle)
        var accountDesc: TextView = itemView.findViewById(R.id.accountDesc)
    }
}
