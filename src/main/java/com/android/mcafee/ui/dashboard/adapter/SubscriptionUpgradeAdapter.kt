/*
 * Builds one upgrade card. getViewHolder inflates upgrade_card and wraps it in a holder whose only
 * header id is itemTitle. dataBindView then copies the title, description and action label from
 * cardItem into that view. Taps on the action button are forwarded to the listener, together with
 * the card's root view and cardItem.
 */
package com.android.mcafee.ui.dashboard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.mcafee.ui.dashboard.listeners.OnBaseCardItemClickListener
import com.android.mcafee.ui.dashboard.model.BaseCardModel
import com.android.mcafee.ui.framework.R
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView

class SubscriptionUpgradeAdapter(
    itemType: Int,
    var cardItem: BaseCardModel,
    private var baseItemClickListener: OnBaseCardItemClickListener
) : BaseDashboardItemAdapter(itemType) {

    override fun getViewHolder(parent: ViewGroup): DashboardViewHolder {
        val itemLinear =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.upgrade_card, parent, false)

        val headerList = listOf(R.id.itemTitle)

        val imageShrinkList = emptyList<DashboardImageDetails>()

        return DashboardCardViewHolder(itemLinear, headerList, imageShrinkList)
    }


    override fun dataBindView(cardViewHolder: DashboardViewHolder) {
        // cardItem is a public var that is read at bind time and again inside the click lambda. A
        // replaced cardItem therefore shows up in the next bind, and also in clicks on a view that
        // was bound earlier.
        cardViewHolder.itemView.findViewById<TextView>(R.id.itemTitle).text = cardItem.cardTitleName
        cardViewHolder.itemView.findViewById<TextView>(R.id.itemDesc).text = cardItem.cardDescription
        cardViewHolder.itemView.findViewById<MaterialButton>(R.id.btn_card_action).text = cardItem.primaryActionText
        cardViewHolder.itemView.findViewById<MaterialButton>(R.id.btn_card_action).setOnClickListener(View.OnClickListener {
            baseItemClickListener.primaryActionClick(cardViewHolder.itemView, cardItem)
        })
    }

    inner class DashboardCardViewHolder(
        itemView: View,
        headerIdList: List<Int>,
        imageShrinkList: List<DashboardImageDetails>
    ) : DashboardViewHolder(itemView, headerIdList, imageShrinkList)
}
