/*
 * Builds the RecyclerView rows for a list of risk sites taken from scan results, each row showing
 * a site name, a logo, a stack of broker detail rows and, when isAutoRemediationOn is set, a
 * status icon. onCreateViewHolder inflates the row and lets the optional ViewAdjustmentHandler
 * resize its text. onBindViewHolder fills the row from a GetScanResultDetail and chooses which
 * detail rows to build from the item's removal status. populateBrokerItems and applyLeftMargin add
 * those detail rows as child views of the holder's LinearLayout. Row taps report the bound item to
 * OnBrokerSiteItemClickListener.
 */
package com.zenrivio.pdc.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.TextView
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.databinding.RiskSitesItemBinding
import com.zenrivio.pdc.ui.model.GetScanResultDetail
import com.zenrivio.pdc.ui.utils.PDCUtils
import com.zenrivio.pdc.ui.viewmodel.PDCDashboardListViewModel
import com.zenrivio.sdk.pdc.PDCScanService

class PdcRiskSitesListAdapter(
    val context: Context,
    private var riskSitesList: List<GetScanResultDetail>,
    private val itemClick: OnBrokerSiteItemClickListener,
    private val isAutoRemediationOn: Boolean,
    private val mViewAdjustmentHandler: ViewAdjustmentHandler?,
) : RecyclerView.Adapter<PdcRiskSitesListAdapter.ViewHolder>() {

    override fun getItemCount() = riskSitesList.size

    /**
     * Holds both the data binding and direct references to the four views that onBindViewHolder
     * changes by hand; the binding's riskSites variable is set on every bind.
     */
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var itemBinding = RiskSitesItemBinding.bind(view)
        var tvRiskSiteLogo: ImageView = this.view.findViewById(R.id.img_risk_site_logo)
        var tvRiskSiteName: TextView = this.view.findViewById(R.id.tv_risk_site_name)
        var pdcBrokersItemsList: LinearLayout = this.view.findViewById(R.id.pdc_brokers_items_list)
        var pdcBrokerSiteStatus: ImageView = this.view.findViewById(R.id.imgBrokerSiteStatus)
    }

    /**
     * Updates the data in adapter.
     */
    fun updateData(aRiskSitesList: List<GetScanResultDetail>) {
        // Only swaps the list reference and calls no notify method, so the caller must trigger a
        // redraw for the new list to appear.
        riskSitesList = aRiskSitesList
    }

    /**
     * @return ViewHolder
     * This method creates an view for the risk_sites_item view.
     *
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.risk_sites_item, parent, false)
        // Text sizes are adjusted once per inflated row, so recycled rows keep the adjustment
        // without repeating it on bind.
        mViewAdjustmentHandler?.adjustTextSize(itemView)
        return ViewHolder(itemView)
    }

    /**
     * @param holder View
     * @param position Int
     *Populates Risk site name.
     * Populates Age,Address,Phone,Email appropriately
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = riskSitesList[position]
        holder.itemBinding.riskSites = item
        // A missing url gives an empty name, and every slash is removed, so "a/b/" shows as "ab".
        holder.tvRiskSiteName.text = item.listItem?.url?.replace("/","") ?: ""

        // Falls back to the bundled risk-site drawable when the broker has no bitmap icon, so a
        // recycled row never keeps another site's logo.
        if (item.dataBroker?.icon != null) {
            holder.tvRiskSiteLogo.setImageBitmap(
                item.dataBroker?.icon)
        } else {
            holder.tvRiskSiteLogo.setImageResource(R.drawable.ic_risk_sites_icon)
        }

        // Visibility is set on both branches because holders are recycled and may still carry the
        // other mode's state.
        if (isAutoRemediationOn) {
            holder.pdcBrokerSiteStatus.visibility = View.VISIBLE
            when (item.listItem?.status) {
                // Sites not yet removed show the full broker rows plus the in-progress timer icon.
                PDCScanService.PDCDetailStatus.NOT_REMOVED -> {
                    populateBrokerItems(holder, item)
                    holder.pdcBrokerSiteStatus.setImageResource(R.drawable.ic_pdc_inprogress_timer)
                }
                // Removed sites replace the detail rows with a single green summary row, formatted
                // with the count from PDCUtils.getBrokersBreachesCount; this row is added only
                // when the listing name is not blank.
                PDCScanService.PDCDetailStatus.REMOVED -> {
                    holder.pdcBrokersItemsList.removeAllViews()
                    if (!item.listItem?.name.isNullOrBlank()) {
                        // Inflating with a null parent drops the XML layout params of the row's
                        // root; the LinearLayout assigns its own params on addView.
                        val brokerItemsView = LayoutInflater.from(holder.tvRiskSiteLogo.context)
                            .inflate(R.layout.broker_item_layout, null)
                        val brokerItemsTextView =
                            brokerItemsView.findViewById<TextView>(R.id.tv_risk_sites_list)
                        brokerItemsTextView.setTextColor(context.resources.getColor(R.color.pdc_hint_green_color, context.theme))
                        brokerItemsTextView.text =
                            context.getString(R.string.pdc_dashboard_removed_brokers_details_text,
                            PDCUtils.getBrokersBreachesCount(item))
                        holder.pdcBrokersItemsList.addView(brokerItemsView)
                    }
                    holder.pdcBrokerSiteStatus.setImageResource(R.drawable.ic_pdc_removed_timer)
                }
                else -> {
                    //no-op
                }
            }
        } else {
            populateBrokerItems(holder, item)
            holder.pdcBrokerSiteStatus.visibility = View.GONE
        }
        // The listener is replaced on every bind and captures that bind's item, so a recycled row
        // reports the item it currently shows.
        holder.itemView.setOnClickListener(View.OnClickListener {
            itemClick.onItemClick(item)
        })
    }

    /**
     * Populates all Broker items List and also  check risk site address,
     */
    private fun populateBrokerItems(holder: ViewHolder, item: GetScanResultDetail) {
        // Child rows are cleared first because a recycled holder still holds the rows from its
        // previous item, and new rows would otherwise pile up.
        holder.pdcBrokersItemsList.removeAllViews()
        // The name row is added without a left margin; the rows after it are indented by
        // applyLeftMargin.
        if (!item.listItem?.name.isNullOrBlank()) {
            val brokerItemsView = LayoutInflater.from(holder.tvRiskSiteLogo.context)
                .inflate(R.layout.broker_item_layout, null)
            val brokerItemsTextView =
                brokerItemsView.findViewById<TextView>(R.id.tv_risk_sites_list)
            brokerItemsTextView.text = item.listItem?.name
            holder.pdcBrokersItemsList.addView(brokerItemsView)
        }

        // This detail row is always added, even when age, address, phone and email are all blank,
        // in which case its text is left as inflated.
        val brokerItemsView = LayoutInflater.from(holder.tvRiskSiteLogo.context)
            .inflate(R.layout.broker_item_layout, null)
        val brokerItemsTextView = brokerItemsView.findViewById<TextView>(R.id.tv_risk_sites_list)
        applyLeftMargin(brokerItemsTextView)
        // Shows only the first non-blank field in the order age, address, phone, email; for
        // example, with a blank age and both address and phone set, only the address appears.
        if (!item.listItem?.age.isNullOrBlank()) {
            brokerItemsTextView.text = PDCDashboardListViewModel.getAgeString(context, item.listItem?.age)
        } else if (!item.listItem?.address.isNullOrBlank()) {
            brokerItemsTextView.text = item.listItem?.address
        } else if (!item.listItem?.phone.isNullOrBlank()) {
            brokerItemsTextView.text = item.listItem?.phone
        } else if (!item.listItem?.email.isNullOrBlank()) {
            brokerItemsTextView.text = item.listItem?.email
        }
        holder.pdcBrokersItemsList.addView(brokerItemsView)

        // listItem and its breachCount must be non-null here, because the !! assertion throws
        // otherwise; any positive count adds one extra "more info" row.
        if (item.listItem?.breachCount!! > 0) {
            val moreText = LayoutInflater.from(holder.pdcBrokersItemsList.context)
                .inflate(R.layout.broker_item_layout, null)
            val brokerMoreTextView = moreText.findViewById<TextView>(R.id.tv_risk_sites_list)
            applyLeftMargin(brokerMoreTextView)
            brokerMoreTextView.text = context.getString(R.string.pdc_brokers_more_info)
            holder.pdcBrokersItemsList.addView(moreText)
        }
    }

    private fun applyLeftMargin(view: TextView) {
        // getDimension returns pixels as a float, and toInt truncates any fractional part.
        val leftMargin = view.context.resources.getDimension(R.dimen.dimen_8dp).toInt()
        // The new params replace whatever params the TextView had, with wrap-content size and only
        // a left margin.
        view.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                leftMargin,
                0,
                0,
                0
            )
        }
    }

    /**
     * Receives the GetScanResultDetail of the tapped row; onBindViewHolder attaches it to each
     * whole row view.
     */
    interface OnBrokerSiteItemClickListener {
        fun onItemClick(item: GetScanResultDetail)
    }
}
