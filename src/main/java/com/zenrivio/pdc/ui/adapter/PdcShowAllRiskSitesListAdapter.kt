/*
 * Binds a list of scan result details to rows that show the listing URL, the broker's bitmap logo
 * or a fallback drawable, and a formatted count. onCreateViewHolder inflates each row and, only
 * when a ViewAdjustmentHandler is given, scales its text and spacing once per created view.
 * onBindViewHolder then fills the recycled holder for a position and wires a tap on the row to
 * pass that item to the OnBrokerSiteItemClickListener.
 */
package com.zenrivio.pdc.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.databinding.PdcShowAllRiskSitesItemBinding
import com.zenrivio.pdc.ui.model.GetScanResultDetail
import com.zenrivio.pdc.ui.utils.Utility

class PdcShowAllRiskSitesListAdapter(
    val mViewAdjustmentHandler: ViewAdjustmentHandler?,
    private var riskSitesList: List<GetScanResultDetail>,
    private val itemClick: OnBrokerSiteItemClickListener,
) : RecyclerView.Adapter<PdcShowAllRiskSitesListAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return riskSitesList.size
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The binding and the three findViewById lookups all wrap the same inflated view; the
         * binding only receives the item as a data variable in onBindViewHolder.
         */
        var itemBinding = PdcShowAllRiskSitesItemBinding.bind(view)
        var tvRiskSiteLogo: ImageView = itemView.findViewById(R.id.img_risk_site_logo)
        var tvRiskSiteName: TextView = itemView.findViewById(R.id.tv_risk_site_name)
        var tvRiskSitesCount: TextView = itemView.findViewById(R.id.tvRiskSitesCount)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: GetScanResultDetail = riskSitesList[position]
        holder.itemBinding.pdcAllBrokersSites = item
        // Falls back to an empty string when listItem or url is null, so a recycled row never
        // keeps the previous row's name.
        val brokerSiteName = item.listItem?.url ?: ""
        holder.tvRiskSiteName.text = brokerSiteName
        // Both branches set an image, so a recycled holder never shows the logo of the row it
        // showed before.
        if (item.dataBroker?.icon != null) {
            holder.tvRiskSiteLogo.setImageBitmap(item.dataBroker?.icon)
        } else {
            holder.tvRiskSiteLogo.setImageResource(R.drawable.ic_risk_sites_icon)
        }
        // The detail count from Utility is inserted into the format placeholder of the string
        // resource.
        holder.tvRiskSitesCount.text = holder.tvRiskSitesCount.context.getString(R.string.pdc_found_broker_sites_list_count, Utility.getBrokersDetailsCount(item))
        // The listener is replaced on every bind, so the lambda always captures the item now bound
        // to this holder, not one from an earlier position.
        holder.itemView.setOnClickListener { view ->
            notifySiteClicked(item, view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.pdc_show_all_risk_sites_item, parent, false)
        // Adjustments run per created view, not per bind, so recycled rows keep the sizing applied
        // when they were inflated.
        mViewAdjustmentHandler?.let {
            mViewAdjustmentHandler.adjustTextSize(view)
            val parentView = view.findViewById<LinearLayout>(R.id.pdc_all_risk_parent)
            mViewAdjustmentHandler.adjustMarginAndPadding(parentView, R.dimen.dimen_5dp)
        }
        return ViewHolder(view)
    }

    /**
     * Only the item is forwarded to the listener; the clicked view plays no part in the callback.
     */
    private fun notifySiteClicked(item: GetScanResultDetail, view: View) {
        itemClick.onItemClick(item)
    }

    interface OnBrokerSiteItemClickListener {
        fun onItemClick(item: GetScanResultDetail)
    }
}
