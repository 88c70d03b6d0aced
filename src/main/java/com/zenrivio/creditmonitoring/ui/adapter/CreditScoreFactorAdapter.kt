package com.zenrivio.creditmonitoring.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.framework.getSpannableHtmlList
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.creditmonitoring.analytics.CreditMonitoringActionAnalytics
import com.zenrivio.creditmonitoring.data.report.CreditScoreFactor
import com.zenrivio.creditmonitoring.ui.R

/**
 * Provide credit score factor data and display score factor using recycler view.
 *
 *  * @constructor
 *
 * @param scoreFactorData  credit score factor dataset
 */
class CreditScoreFactorAdapter(scoreFactorData: List<CreditScoreFactor>, private val mViewAdjustmentHandler: ViewAdjustmentHandler?):
    RecyclerView.Adapter<CreditScoreFactorAdapter.ViewHolder>() {

    private val scoreFactors : List<CreditScoreFactor>

    /**
     * Provide a reference to the views for each score item
     *
     * @property scoreListTitle credit score factor title
     * @property scoreFactorDesc credit score factor desc
     * @property arrow arrow icon
     * @property tipsDesc display credit score factor tips
     * @property scoreItemContainer container fo score factor
     */
    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        // Holds the TextView that will add each score item title
        var scoreItemContainer : LinearLayout = itemView.findViewById(R.id.creditScoreItemContainer)
        var scoreListTitle : TextView = itemView.findViewById(R.id.scoreFactorTitle)
        var scoreFactorDesc : TextView = itemView.findViewById(R.id.scoreFactorDesc)
        var arrow : ImageView = itemView.findViewById(R.id.arrow)
        var tipsDesc : LinearLayout = itemView.findViewById(R.id.bulletDesc)
    }

    init {
        scoreFactors = scoreFactorData;
    }

    /**
     * Create new views (invoked by the layout manager)
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.credit_score_factor_list_item,
                parent, false)
        mViewAdjustmentHandler?.adjustTextSize(view)
        return ViewHolder(view)
    }

    /**
     * Replace the contents of a view (invoked by the layout manager)
     * Get credit score factor element from the dataset at this position and
     * replace the contents of the view with that element
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val creditScoreFactor = scoreFactors[position]
        holder.scoreListTitle.text = creditScoreFactor.title;

        // With no description, the title is shown in the description field instead, parsed as HTML
        // in legacy mode.
        holder.scoreFactorDesc.text = if(creditScoreFactor.desc.isNotEmpty()) {
            getSpannableHtmlList(holder.scoreFactorDesc.context, creditScoreFactor.desc)
        } else {
            HtmlCompat.fromHtml(creditScoreFactor.title, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        // Rows without a description hide the arrow but keep its space (INVISIBLE, not GONE), so
        // titles stay aligned with expandable rows.
        if(creditScoreFactor.desc.isEmpty()) {
            holder.arrow.visibility = View.INVISIBLE
        } else{
            holder.arrow.visibility = View.VISIBLE
            // The click toggles description and tips together and flips the arrow; the state is
            // read from the description's visibility, not stored per item.
            holder.scoreItemContainer.setOnClickListener { view->
                trackFactorClick()
                if (holder.scoreFactorDesc.visibility != View.GONE) {
                    holder.scoreFactorDesc.visibility = View.GONE
                    holder.arrow.setImageResource(R.drawable.ic_faq_item_down_arrow)
                    holder.tipsDesc.visibility = View.GONE
                } else {
                    holder.scoreFactorDesc.visibility = View.VISIBLE
                    holder.arrow.setImageResource(R.drawable.ic_faq_item_up_arrow)
                    holder.tipsDesc.visibility = View.VISIBLE
                }
            }
        }

        // The tip view is appended to the holder's container on every bind and nothing here clears
        // it, so a reused holder keeps views added earlier.
        if(creditScoreFactor.whatCanIDo.isNotEmpty()){
            val view: View = LayoutInflater.from(holder.itemView.context)
                .inflate(R.layout.credit_score_tip, null)
            val whatCanIDo : TextView = view.findViewById(R.id.whatCanIDoDesc)
            whatCanIDo.text = creditScoreFactor.whatCanIDo
            holder.tipsDesc.addView(view)
        }
    }

    /**
     * Each expand or collapse click publishes this event with an empty screen name.
     */
    private fun trackFactorClick() {
        val actionAnalyticsEvent = CreditMonitoringActionAnalytics(
            action = "pps_credit_factor_click",
            category = "credit_score_factors",
            outcome = "success",
            screen = ""
        )
        actionAnalyticsEvent.publish()
    }

    /**
     * Return the size of your dataset (invoked by the layout manager)
     */
    override fun getItemCount() = scoreFactors.size

}
