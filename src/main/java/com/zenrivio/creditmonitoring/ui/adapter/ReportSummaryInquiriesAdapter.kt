/*
 * Lists one bureau's hard inquiries with the inquirer name and date. Each bind fills both fields,
 * and a tap passes the bound InquiryPartition to the listener. A null field never reaches the text
 * views as "null"; both fall back to empty text.
 */
package com.zenrivio.creditmonitoring.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.TextView
import com.zenrivio.creditmonitoring.data.report.InquiryPartition
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.util.CMDateUtil

/**
 * The hard inquiries of one bureau: the inquirer and the date of each; a tap hands the inquiry to
 * the listener.
 */
class ReportSummaryInquiriesAdapter(
    private val inquiries: List<InquiryPartition>,
    private val listener: HardInquiriesItemListener,
    private val viewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<ReportSummaryInquiriesAdapter.ViewHolder>() {

    interface HardInquiriesItemListener {
        fun hardInquiriesItemClick(inquiryPartition: InquiryPartition)
    }

    /**
     * Count equals the size of the list given at construction; the adapter never modifies that
     * list.
     */
    override fun getItemCount(): Int = inquiries.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val inquiry = inquiries[position]
        holder.inquirerName.text = inquiry.subscriberName.orEmpty()
        // A null inquiryDate skips the conversion and shows empty text; otherwise the Zulu
        // timestamp goes through CMDateUtil.getMonthYearDateFromZuluTime before display.
        holder.inquiryDate.text = inquiry.inquiryDate?.let { CMDateUtil.getMonthYearDateFromZuluTime(it) }.orEmpty()
        holder.itemView.setOnClickListener { listener.hardInquiriesItemClick(inquiry) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.report_summary_inquiries_list_item, parent, false)
        viewAdjustmentHandler?.adjustTextSize(view)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val inquirerName: TextView = itemView.findViewById(R.id.inquirerName)
        val inquiryDate: TextView = itemView.findViewById(R.id.inquiryDate)
    }
}
