/*
 * Renders an expandable FAQ list in which each row shows a title and an HTML-formatted
 * description. Tapping a row toggles the description between shown and hidden and switches the
 * arrow icon and its accessibility text to match. The expanded flag is kept in each model's state
 * field, so the caller's list is changed in place. Each tap also publishes an analytics event that
 * records auto or manual mode and the row's number counted from 1. When a ViewAdjustmentHandler is
 * supplied, it adjusts text size, padding and margins as rows are created.
 */
package com.zenrivio.pdc.ui.adapter

import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.analytics.PersonalDataCleanupActionAnalytics
import com.zenrivio.pdc.ui.model.PDCFaqModel

class PdcFrequentlyQuestionsListAdapter(
    private val learnMoreItems: ArrayList<PDCFaqModel>,
    private val isAutoRemediationOn: Boolean,
    private val mViewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<PdcFrequentlyQuestionsListAdapter.LearnMoreItemViewHolder>() {

    /**
     * Legacy mode separates block-level elements such as paragraphs with blank lines.
     */
    private fun formatHtml(html: String): Spanned {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Expects a 1-based position, so the third row gives the label pdc_faq_3. Label 3 reflects the
     * auto remediation flag as it was when the adapter was constructed.
     */
    private fun trackFaqClick(position: Int) {
        PersonalDataCleanupActionAnalytics(
            hitScreenName = "personal_data_cleanup_faq",
            hitEventId = "pps_pdc_faq_click",
            hitAction = "pps_pdc_faq_click",
            hitLabel3 = if (isAutoRemediationOn) "auto" else "manual",
            hitLabel4 = "pdc_faq_$position"
        ).publish()
    }

    override fun getItemCount(): Int {
        return learnMoreItems.size
    }

    override fun onBindViewHolder(holder: LearnMoreItemViewHolder, position: Int) {
        val itemModel = learnMoreItems[position]
        holder.tvItemTitle.setText(itemModel.itemTitle)
        holder.tvItemDesc.setText(formatHtml(itemModel.itemDesc))
        holder.llItemContainer.setOnClickListener {
            // Adds 1 to the adapter index so the analytics labels count from 1.
            trackFaqClick(position + 1)
            // A state of true means the row is expanded, so this branch collapses it and the else
            // branch expands it.
            if (itemModel.state) {
                holder.imgIconArrow.setImageResource(R.drawable.ic_learn_more_down_arrow)
                holder.tvItemDesc.visibility = View.GONE
                holder.imgIconArrow.contentDescription =
                    holder.itemView.context.getString(R.string.pdc_broker_details_expand_text)
                learnMoreItems[position].state = false
            } else {
                holder.imgIconArrow.setImageResource(R.drawable.ic_expand_arrow_up)
                holder.tvItemDesc.visibility = View.VISIBLE
                holder.imgIconArrow.contentDescription =
                    holder.itemView.context.getString(R.string.pdc_broker_details_collapse_text)
                learnMoreItems[position].state = true
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LearnMoreItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.pdc_learn_more_list_item, parent, false)

        // Runs only when a handler was supplied; otherwise the inflated layout keeps its own sizes
        // and spacing.
        mViewAdjustmentHandler?.apply {
            adjustTextSize(view)
            // The row container gets padding from the 10dp dimension on top and the 5dp dimension
            // on the bottom, both read through the handler.
            val topPadding = getDimension(R.dimen.dimen_10dp)
            val bottomPadding = getDimension(R.dimen.dimen_5dp)

            adjustMarginAndPadding(
                view.findViewById<LinearLayout>(R.id.llItemContainer),
                padding = ViewAdjustmentUtils.Padding.Builder()
                    .setTop(topPadding)
                    .setBottom(bottomPadding)
                    .build()
            )
            // Sets a top margin on the description so it sits apart from the title row when it is
            // expanded.
            adjustMarginAndPadding(
                view.findViewById<TextView>(R.id.tvItemDesc),
                marginTopDimen = R.dimen.dimen_5dp
            )
        }

        return LearnMoreItemViewHolder(view)
    }

    inner class LearnMoreItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var llItemContainer: LinearLayout = itemView.findViewById(R.id.llItemContainer)
        var imgIconArrow: ImageView = itemView.findViewById(R.id.imgArrow)
        var tvItemTitle: TextView = itemView.findViewById(R.id.tvItemTitle)
        var tvItemDesc: TextView = itemView.findViewById(R.id.tvItemDesc)
    }
}
