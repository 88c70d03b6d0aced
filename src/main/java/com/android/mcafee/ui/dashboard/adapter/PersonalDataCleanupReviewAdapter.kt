/*
 * Binds a personal-data-cleanup review card: title, description, optional banner, label, a
 * debounced primary button and a pie chart of data broker sites with a broker count. The
 * constructor supplies the card model, the click listener, an optional scan aggregation for the
 * chart and brokersCount, and dataBindView reads all of them on each bind. getViewHolder inflates
 * pdc_review_card_item with the title as the header and no shrinkable images.
 */
package com.android.mcafee.ui.dashboard.adapter

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.mcafee.ui.dashboard.listeners.OnBaseCardItemClickListener
import com.android.mcafee.ui.dashboard.model.BaseCardModel
import com.android.mcafee.ui.framework.R
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.github.mikephil.charting.charts.PieChart
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.ui.utils.PieChartUtils
import com.zenrivio.sdk.pdc.PDCScanService

class PersonalDataCleanupReviewAdapter constructor(
    itemType: Int,
    var cardItem: BaseCardModel,
    private val baseItemClickListener: OnBaseCardItemClickListener,
    private val pdcScanAggregation: PDCScanService.PDCScanAggregation?,
    val brokersCount: Int
) : BaseDashboardItemAdapter(itemType) {

    inner class DashboardCardViewHolder(
        view: View,
        headerIdList: List<Int>,
        imageShrinkList: List<DashboardImageDetails>
    ) : DashboardViewHolder(view, headerIdList, imageShrinkList)

    /**
     * Primary clicks within this many milliseconds of the last accepted one are ignored.
     * lastClickTime starts at 0 and changes only when a click is accepted.
     */
    private var clickDebounceMillis = 2000
    private var lastClickTime: Long = 0

    override fun dataBindView(cardViewHolder: DashboardViewHolder) {
        val title = cardViewHolder.itemView.findViewById<TextView>(R.id.itemTitle)
        title.text = cardItem.cardTitleName

        val description =
            cardViewHolder.itemView.findViewById<TextView>(R.id.itemDesc)
        description.text = cardItem.cardDescription

        val btnPrimaryAction =
            cardViewHolder.itemView.findViewById<MaterialButton>(R.id.btn_card_action)
        btnPrimaryAction.text = cardItem.primaryActionText

        val cardBanner = cardViewHolder.itemView.findViewById<ImageView>(R.id.img_card_banner)
        // The banner is optional in this layout, so its absence is tolerated instead of being
        // dereferenced.
        if(cardBanner != null) {
            if (cardItem.shouldShowCardBanner) {
                cardBanner.visibility = View.VISIBLE
                cardBanner.setImageResource(cardItem.cardBanner)

            } else {
                cardBanner.visibility = View.GONE
            }
        }

        // Without the label view, binding stops here, and neither the click listener nor the pie
        // chart section below is set up.
        val cardLabel = cardViewHolder.itemView.findViewById<TextView>(R.id.card_estimation_time)
            ?: return

        cardLabel.text = cardItem.cardLabel
        cardLabel.setTextColor(cardItem.cardLabelColor)
        // Unlike the button and banner, the label is made visible on every bind whenever the view
        // exists.
        cardLabel.visibility=View.VISIBLE

        btnPrimaryAction.setOnClickListener { view ->
            if((SystemClock.elapsedRealtime() - lastClickTime) < clickDebounceMillis){
                return@setOnClickListener
            }
            lastClickTime = SystemClock.elapsedRealtime()
            McLog.d("Card", "BaseCard Primary Button Click")
            baseItemClickListener.primaryActionClick(cardViewHolder.itemView, cardItem)
        }

        val brokerSitesPieChartLayout = cardViewHolder.itemView.findViewById<View>(R.id.pdcBrokersChart)
        // The chart section is optional. When it is present, the count text and the chart are
        // filled independently, and pdcScanAggregation is passed to PieChartUtils even when it is
        // null.
        if(brokerSitesPieChartLayout != null) {
            brokerSitesPieChartLayout.findViewById<TextView>(R.id.tvDataBrokersCount)?.run {
                text = "$brokersCount"
            }

            val chart = brokerSitesPieChartLayout.findViewById<PieChart>(R.id.pieChartView)
            PieChartUtils().bindDataBrokersSitesPieChart(chart, pdcScanAggregation)
        }
    }

    override fun getViewHolder(parent: ViewGroup): DashboardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.pdc_review_card_item, parent, false)

        val headerList = listOf(R.id.itemTitle)
        val imageShrinkList = listOf<DashboardImageDetails>()

        return DashboardCardViewHolder(view, headerList, imageShrinkList)
    }
}
