/*
 * Lists public record entries, each showing a title and its filing month and year, and forwards
 * row clicks to a listener. The items are fixed at construction. onBindViewHolder sets a row's
 * text and attaches a click handler that passes the bound item to PublicRecordsItemListener. The
 * listener is a public var, and handlers read it when a click happens.
 */
package com.zenrivio.creditmonitoring.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryPublicRecordsViewModel
import com.zenrivio.creditmonitoring.util.CMDateUtil

class PublicRecordsItemListAdapter(publicRecordsData: List<ReportSummaryPublicRecordsViewModel.PublicRecordsListItem>,
                                   mViewAdjustmentHandler: ViewAdjustmentHandler?,
                                   publicRecordsItemListener: PublicRecordsItemListener) :
    RecyclerView.Adapter<PublicRecordsItemListAdapter.ViewHolder>() {

    private val publicRecordsData: List<ReportSummaryPublicRecordsViewModel.PublicRecordsListItem> = publicRecordsData
    private val viewAdjustmentHandler = mViewAdjustmentHandler
    /**
     * The click lambda reads this property at click time, so assigning a new listener also affects
     * rows that are already bound.
     */
    var publicRecordsItemListener: PublicRecordsItemListener = publicRecordsItemListener


    override fun getItemCount(): Int {
        return publicRecordsData.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val recordItem = publicRecordsData[position]

        viewHolder.recordTitle.text = recordItem.title

        // When there is no filing date, the date view is not written during this bind.
        if(recordItem.dateFiled != null) {
            viewHolder.recordDate.text = CMDateUtil.getMonthYearDateFromZuluTime(recordItem.dateFiled!!)
        }

        viewHolder.publicRecordsItem.setOnClickListener {
            // The listener receives the item object itself, not its position.
            publicRecordsItemListener.publicRecordItemClick(recordItem)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.public_records_item, viewGroup, false)
        viewAdjustmentHandler?.adjustTextSize(itemView)
        return ViewHolder(itemView)
    }


    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var publicRecordsItem: LinearLayout = v.findViewById(R.id.publicRecordsContainer)
        var recordTitle: TextView = v.findViewById(R.id.chapter)
        var recordDate: TextView = v.findViewById(R.id.dateFiled)
    }

    /**
     * Implemented by the screen that owns the list so it can react to the record the user tapped.
     */
    interface PublicRecordsItemListener {
        fun publicRecordItemClick(publicRecordOverviewItem: ReportSummaryPublicRecordsViewModel.PublicRecordsListItem)
    }
}
