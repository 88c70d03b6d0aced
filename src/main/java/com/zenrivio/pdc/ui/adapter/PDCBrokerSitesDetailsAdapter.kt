/*
 * Lists broker-site risk groups as expandable cards. Each row binds its PDCBrokerSiteDetails to
 * the data-binding layout and fills the description with the group's broker entries, one per line.
 * The first row starts expanded, and tapping any row toggles its description between VISIBLE and
 * GONE while swapping the dropdown icon and its accessibility text to match. When rows are
 * created, an optional ViewAdjustmentHandler rescales their text and spacing.
 */
package com.zenrivio.pdc.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.databinding.RiskSitesDetailsItemBinding
import com.zenrivio.pdc.ui.model.PDCBrokerSiteDetails

internal class PDCBrokerSitesDetailsAdapter(
    riskSitesList: List<PDCBrokerSiteDetails>,
    private val viewAdjustmentHandler: ViewAdjustmentHandler?,
    ) :
    RecyclerView.Adapter<PDCBrokerSitesDetailsAdapter.ViewHolder>() {

    /**
     * Set once from the constructor argument; nothing in this class replaces it, so the list shown
     * is fixed for the adapter's lifetime.
     */
    private var data: List<PDCBrokerSiteDetails> = riskSitesList

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val riskSitesDetails = data[position]
        holder.itemBinding.riskDetailsSites = riskSitesDetails
        // Every entry, including the last, is followed by a newline, so entries a and b become a,
        // newline, b, newline.
        val builder = StringBuilder()
        for (brokerSites in riskSitesDetails.pdcBrokersList) {
            builder.append(brokerSites).append("\n")
        }
        holder.pdcBrokerDetailsDesc.text = builder
        // Only position 0 is forced open, with the expand icon and the collapse description. Other
        // positions get the expand description but keep whatever visibility and icon the view
        // already has.
        if (position == 0) {
            holder.pdcBrokerDetailsDesc.visibility = View.VISIBLE
            holder.pdcBrokerDetailDropdown.setImageResource(R.drawable.ic_pdc_broker_details_expand_icon)
            holder.pdcBrokerDetailDropdown.contentDescription =
                holder.itemView.context.getString(R.string.pdc_broker_details_collapse_text)
        } else {
            holder.pdcBrokerDetailDropdown.contentDescription =
                holder.itemView.context.getString(R.string.pdc_broker_details_expand_text)
        }
        // The toggle reads the description's current visibility rather than a stored flag, so the
        // state lives only in the view. Collapsed shows the collapse icon with the expand text,
        // and expanded shows the expand icon with the collapse text.
        holder.itemView.setOnClickListener { v: View? ->
            if (holder.pdcBrokerDetailsDesc.visibility == View.VISIBLE) {
                holder.pdcBrokerDetailsDesc.visibility = View.GONE
                holder.pdcBrokerDetailDropdown.setImageResource(R.drawable.ic_pdc_broker_details_collapse_icon)
                holder.pdcBrokerDetailDropdown.contentDescription =
                    holder.itemView.context.getString(R.string.pdc_broker_details_expand_text)
            } else {
                holder.pdcBrokerDetailsDesc.visibility = View.VISIBLE
                holder.pdcBrokerDetailDropdown.setImageResource(R.drawable.ic_pdc_broker_details_expand_icon)
                holder.pdcBrokerDetailDropdown.contentDescription =
                    holder.itemView.context.getString(R.string.pdc_broker_details_collapse_text)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view = inflater
            .inflate(R.layout.risk_sites_details_item, parent, false)
        // Skipped entirely when no handler was given, which leaves the layout's own sizes.
        viewAdjustmentHandler?.let {
            it.adjustTextSize(view)// adjusting text size
            val margin = it.getDimension(R.dimen.dimen_5dp)
            // adjusting padding for pdcRiskSiteDetailParent
            val pdcRiskSiteDetailParent = view.findViewById<LinearLayout>(R.id.pdc_risk_site_detail_parent)
            // Only top and bottom padding are set, both to the handler's value for dimen_5dp.
            val padding = ViewAdjustmentUtils.Padding.Builder()
                .setTop(margin)
                .setBottom(margin)
                .build()
            // The parent row gets the vertical padding built above, and the description view is
            // then adjusted by dimen_5dp as well.
            it.adjustMarginAndPadding(pdcRiskSiteDetailParent, padding = padding)
            // adjusting pdcBrokerDetailsDesc
            it.adjustMarginAndPadding(view.findViewById<TextView>(R.id.pdcBrokerDetailsDesc), R.dimen.dimen_5dp)
           }
        return ViewHolder(view)
    }

    /**
     * Holds both the binding and directly looked-up views from the same item view. The binding
     * receives the data model, while text, icon and visibility are set through the looked-up
     * references.
     */
    internal class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val view: View
        var itemBinding: RiskSitesDetailsItemBinding
        var pdcBrokerDetailIcon: ImageView
        var pdcBrokerDetailsTitle: TextView
        var pdcBrokerDetailsDesc: TextView
        var pdcBrokerDetailDropdown: ImageView

        init {
            this.view = view
            this.itemBinding = RiskSitesDetailsItemBinding.bind(view)
            this.pdcBrokerDetailIcon = view.findViewById(R.id.pdcBrokerDetailIcon)
            this.pdcBrokerDetailsTitle = view.findViewById(R.id.pdcBrokerDetailsTitle)
            this.pdcBrokerDetailsDesc = view.findViewById(R.id.pdcBrokerDetailsDesc)
            this.pdcBrokerDetailDropdown = view.findViewById(R.id.pdcBrokerDetailDropdown)
        }
    }
}
