/*
 * Builds the VPN data allowance banner. dataBindView reads vpnBandWidthRemaining, joins it with
 * the megabyte label into the banner string and renders it as HTML. It wires the upgrade button
 * and the info icon to the listener, then picks the counter image and publishes an analytics event
 * for full, low or empty allowance. shouldPurchase decides which of the button and the icon is
 * visible, so only one of the two click paths can be reached.
 */
package com.android.mcafee.ui.dashboard.adapter

import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.android.mcafee.analytics.VPNBandwidthScreenAnalytics
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.dashboard.listeners.OnRefreshItemClickListener
import com.android.mcafee.ui.framework.R
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView

class VPNRemainingBandwidthAdapter(
    itemType: Int,
    var isVPNSetup: Boolean,
    var mAppStateManager: AppStateManager,
    var isTrial: Boolean,
    private val shouldPurchase: Boolean,
    private var bannerItemClickListener: OnRefreshItemClickListener,
) : BaseDashboardItemAdapter(itemType) {

    override fun getViewHolder(parent: ViewGroup): DashboardViewHolder {
        val itemLinear =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.dashboard_vpn_bandwidth_banner_view, parent, false)

        val headerList = emptyList<Int>()

        val imageShrinkList = emptyList<DashboardImageDetails>()

        return DashboardVPNBannerViewHolder(itemLinear, headerList, imageShrinkList)
    }


    override fun dataBindView(cardViewHolder: DashboardViewHolder) {
        cardViewHolder.itemView.findViewById<TextView>(R.id.vpnBannerText)?.let {view ->
            val upgradeDescSpinner = buildString {
                append(mAppStateManager.vpnBandWidthRemaining)
                append(" ")
                append(cardViewHolder.itemView.context?.resources?.getString(R.string.data_bandwidth_mb))
            }
            view.text =  toHtmlSpanned(cardViewHolder.itemView.resources.getString(R.string.vpn_banner_text,upgradeDescSpinner))
        }

        // Without the upgrade button or the info icon the rest of the banner is left unbound
        cardViewHolder.itemView.findViewById<MaterialButton>(R.id.vpnBannerUpgrade)?.let { view ->
            view.setOnClickListener(View.OnClickListener {
                bannerItemClickListener.refreshItemActionClick(cardViewHolder.itemView)
            })
        } ?: return
        cardViewHolder.itemView.findViewById<ImageView>(R.id.vpnBannerInfoImg)?.let { view ->
            view.setOnClickListener(View.OnClickListener {
                bannerItemClickListener.infoClickListener(cardViewHolder.itemView)
            })
        } ?: return

        // Cases are tried in order: exactly 500 counts as full, 1 to 200 as low, and 0 as empty.
        // Any other value, such as 350 or a negative number, gets the blue counter and no event.
        // An event is published on every bind that lands in one of the first three cases, so
        // rebinding the same card repeats it.
        val bandwidthRemaining = mAppStateManager.vpnBandWidthRemaining
        when (bandwidthRemaining) {
            500 -> {
                VPNBandwidthScreenAnalytics(category = "protection", actionEvent = "dashboard_full_data", trigger = "dashboard", screen = "dashboard_full_data", actionEventName = "bandwidth_cap").publish()
                cardViewHolder.itemView.findViewById<ImageView>(R.id.vpnBannerImg)
                    .setImageResource(R.drawable.ic_data_counter)
            }

            in 1..200 -> {
                VPNBandwidthScreenAnalytics(category = "protection", actionEvent = "dashboard_low_data", trigger = "dashboard", screen = "dashboard_low_data", actionEventName = "bandwidth_cap").publish()
                cardViewHolder.itemView.findViewById<ImageView>(R.id.vpnBannerImg)
                    .setImageResource(R.drawable.ic_data_counter_progress_red)
            }

            0 -> {
                VPNBandwidthScreenAnalytics(category = "protection", actionEvent = "dashboard_out_of_data", trigger = "dashboard", screen = "dashboard_out_of_data", actionEventName = "bandwidth_cap").publish()
                cardViewHolder.itemView.findViewById<ImageView>(R.id.vpnBannerImg)
                    .setImageResource(R.drawable.ic_data_counter_zero)
            }

            else -> {
                cardViewHolder.itemView.findViewById<ImageView>(R.id.vpnBannerImg)
                    .setImageResource(R.drawable.ic_data_counter_progress_blue)
            }
        }

        cardViewHolder.itemView.apply {
            // Visibility is set last, after the early returns above, so it changes only when both
            // views exist. When shouldPurchase is true the button shows and the icon hides, and
            // the reverse otherwise.
            findViewById<MaterialButton>(R.id.vpnBannerUpgrade).visibility = if(shouldPurchase) View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.vpnBannerInfoImg).visibility = if(shouldPurchase) View.GONE else View.VISIBLE
        }
    }

    /**
     * FROM_HTML_MODE_LEGACY separates block elements with two newlines rather than one.
     */
    private fun toHtmlSpanned(value: String): Spanned {
        return HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    inner class DashboardVPNBannerViewHolder(
        itemView: View,
        headerIdList: List<Int>,
        imageShrinkList: List<DashboardImageDetails>
    ) : DashboardViewHolder(itemView, headerIdList, imageShrinkList)
}
