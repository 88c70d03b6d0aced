/*
 * Shows report summary FAQ rows that expand and collapse on tap. The description is parsed from
 * HTML in legacy mode at bind time, and a row's state lives only in the description view's
 * visibility. Unlike the credit monitoring FAQ adapter, it finds its views by id and has no bullet
 * list.
 */
package com.zenrivio.creditmonitoring.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryFaqViewModel

/**
 * Shows the FAQ rows of a report summary section; a tap on a row shows or hides its HTML
 * description.
 */
class ReportSummaryFaqListAdapter(
    private val faqItems: List<ReportSummaryFaqViewModel.ReportSummaryFAQITem>,
    private val viewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<ReportSummaryFaqListAdapter.ViewHolder>() {

    override fun getItemCount() = faqItems.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.report_summary_faq_list_item, viewGroup, false)
        viewAdjustmentHandler?.adjustTextSize(itemView)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = faqItems[position]
        viewHolder.faqListTitle.text = item.FaqTitle
        // The description is rendered as styled text, so tags in FaqDesc become formatting instead
        // of appearing literally.
        viewHolder.faqListDesc.text = HtmlCompat.fromHtml(item.FaqDesc, HtmlCompat.FROM_HTML_MODE_LEGACY)
        viewHolder.faqItemContainer.setOnClickListener {
            // Tapping a collapsed row (description GONE) shows the description and an up arrow;
            // tapping again hides it and restores the down arrow.
            val expand = viewHolder.faqListDesc.visibility == View.GONE
            viewHolder.faqListDesc.visibility = if (expand) View.VISIBLE else View.GONE
            viewHolder.faqArrow.setImageResource(
                if (expand) R.drawable.ic_faq_item_up_arrow else R.drawable.ic_faq_item_down_arrow
            )
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Taps are taken by this container.
         */
        val faqItemContainer: LinearLayout = view.findViewById(R.id.faqItemContainer)
        val faqListTitle: TextView = view.findViewById(R.id.faqListTitle)
        val faqListDesc: TextView = view.findViewById(R.id.faqListDesc)
        val faqArrow: ImageView = view.findViewById(R.id.faqArrow)
    }
}
