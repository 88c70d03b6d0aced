/*
 * Lists report sections by title only. onCreateViewHolder inflates a row and applies the optional
 * text resizing, and onBindViewHolder sets the title and hands the whole item, not its position,
 * to the listener when the row is tapped.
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

/**
 * The sections of a credit report (accounts, inquiries, public records, personal information); a
 * tap on a row hands its item to the listener.
 */
class ReportOverviewListAdapter(
    private val reportOverviewData: List<CreditScoreOverviewViewModel.ReportOverviewITem>,
    private val viewAdjustmentHandler: ViewAdjustmentHandler?,
    private val listener: ReportOverviewListener
) : RecyclerView.Adapter<ReportOverviewListAdapter.ViewHolder>() {

    interface ReportOverviewListener {
        fun reportOverviewItemClick(reportOverviewITem: CreditScoreOverviewViewModel.ReportOverviewITem)
    }

    /**
     * Row count follows the list passed in; the adapter never changes that list, so new data needs
     * a new adapter.
     */
    override fun getItemCount(): Int = reportOverviewData.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = reportOverviewData[position]
        holder.reportTitle.text = item.reportTitle
        // Each bind replaces the click listener, so a tap reports the item the row currently
        // shows.
        holder.itemView.setOnClickListener { listener.reportOverviewItemClick(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.report_overview_list_item, parent, false)
        // Without a ViewAdjustmentHandler the row keeps the layout's own text sizes.
        viewAdjustmentHandler?.adjustTextSize(view)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val reportTitle: TextView = itemView.findViewById(R.id.reportTitle)
    }
}
