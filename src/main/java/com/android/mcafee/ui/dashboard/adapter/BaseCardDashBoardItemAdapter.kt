/*
 * Binds one dashboard card model into the base card layout and passes its clicks to a listener.
 * getViewHolder inflates the layout and wraps it in a holder given the title id and banner size
 * details. dataBindView then fills the texts, the optional banner, a coloured label and the
 * protection-score line, and wires up the options and primary buttons. One debounce timestamp per
 * adapter instance is shared across every rebind of the primary button.
 */
package com.android.mcafee.ui.dashboard.adapter

import android.content.res.Resources
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.android.mcafee.ui.dashboard.cards.CardId
import com.android.mcafee.ui.dashboard.listeners.OnBaseCardItemClickListener
import com.android.mcafee.ui.dashboard.model.BaseCardModel
import com.android.mcafee.ui.dashboard.model.CardItem
import com.android.mcafee.ui.framework.R
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.zenrivio.android.debug.McLog

/**
 * cardItem is a var, so a new model can be swapped in and picked up on the next dataBindView call.
 */
class BaseCardDashBoardItemAdapter constructor(
    viewType: Int,
    var cardItem: BaseCardModel,
    baseItemClickListener: OnBaseCardItemClickListener,
    private val isProtectionScoreEnabled: Boolean
) : BaseDashboardItemAdapter(viewType) {

    companion object {
        private const val TAG = "Card"
    }

    /**
     * Elapsed-realtime time of the last primary click that was accepted; ignored clicks leave it
     * unchanged.
     */
    private var lastClickTime: Long = 0
    /**
     * Debounce window in milliseconds for the primary button.
     */
    private var clickIntervalMs: Int = 2000;

    private var clickListener: OnBaseCardItemClickListener = baseItemClickListener;


    /**
     * Order matters: if the label view is missing, the early return below skips the label, the
     * score line and both click listeners.
     */
    override fun dataBindView(cardViewHolder: DashboardViewHolder) {
        val cardTitle: TextView = cardViewHolder.itemView.findViewById(R.id.itemTitle)
        cardTitle.text = cardItem.cardTitleName

        val cardDesc: TextView = cardViewHolder.itemView.findViewById(R.id.itemDesc)
        cardDesc.text = cardItem.cardDescription

        val btnAction: MaterialButton = cardViewHolder.itemView.findViewById(R.id.btn_card_action)
        btnAction.text = cardItem.primaryActionText

        val cardBannerView = cardViewHolder.itemView.findViewById<ImageView>(R.id.img_card_banner)
        // The banner view is optional in the layout; when it is absent, the banner flag and image
        // are ignored.
        cardBannerView?.let {
            if (cardItem.shouldShowCardBanner) {
                cardBannerView.visibility = View.VISIBLE
                cardBannerView.setImageResource(cardItem.cardBanner)
            } else {
                cardBannerView.visibility = View.GONE
            }
        }

        // If the label view is missing, binding stops here.
        val cardEstimationTimeTV =
            cardViewHolder.itemView.findViewById<TextView>(R.id.card_estimation_time)
                ?: /* view is missing */
                return
        cardEstimationTimeTV.text = cardItem.cardLabel
        cardEstimationTimeTV.setTextColor(cardItem.cardLabelColor)
        // The label is matched against localized strings, so the chosen background follows the
        // displayed text in the current locale.
        if (cardItem.cardLabel == cardEstimationTimeTV.context.getString(R.string.label_recommended)) {
            cardEstimationTimeTV.background = ContextCompat.getDrawable(
                cardEstimationTimeTV.context,
                R.drawable.ic_card_recommended_bg
            )
        } else if (cardItem.cardLabel == cardEstimationTimeTV.context.getString(R.string.label_learning)) {
            cardEstimationTimeTV.background =
                ContextCompat.getDrawable(
                    cardEstimationTimeTV.context,
                    R.drawable.ic_card_learning_bg
                )
        } else if (cardItem.cardLabel == cardEstimationTimeTV.context.getString(R.string.label_need_attention)) {
            cardEstimationTimeTV.background =
                ContextCompat.getDrawable(
                    cardEstimationTimeTV.context,
                    R.drawable.ic_card_needs_attention_bg
                )
        } else if (cardItem.cardLabel == cardEstimationTimeTV.context.getString(R.string.whats_new_card_label)) {
            cardEstimationTimeTV.background =
                ContextCompat.getDrawable(
                    cardEstimationTimeTV.context,
                    R.drawable.ic_card_green_bg
                )
        } else {
            // Resource 0 clears any background left from an earlier bind, so a recycled view does
            // not keep the wrong colour.
            cardEstimationTimeTV.setBackgroundResource(0)
        }
        cardEstimationTimeTV.visibility = View.VISIBLE

        //Check if PScore feature is enabled and the card is eligible to boost PS
        var isVisible: Boolean =
            isProtectionScoreEnabled && CardId.isProtectionScoreAvailable(cardItem.cardId)

        //If above check passes ,then along with eligibility, check if
        // CardItemListener instance of that card allows to Boost PS.
        cardItem.getCardItemListener()?.let {
            // The listener can only narrow visibility. With no listener, the eligibility check
            // alone decides.
            if (isVisible) {
                isVisible = it.isItemVisible(CardItem.PROTECTION_SCORE_BOOST_YOUR_SCORE_INFO)
                McLog.d(TAG, "Protection Score Boost displayed for card:" + cardItem.cardId + " is " + isVisible)
            }
        }

        val pScoreLine = cardViewHolder.itemView.findViewById<LinearLayout>(R.id.pscore_line)

        // Both branches set visibility, so a recycled view never keeps the state from an earlier
        // card.
        if (isVisible) {
            pScoreLine.visibility = View.VISIBLE
        } else {
            pScoreLine.visibility = View.GONE
        }

        // The options button is not debounced, unlike the primary button.
        cardViewHolder.itemView.findViewById<ImageView>(R.id.img_more_options).setOnClickListener {
            clickListener.showOptionsClick(cardViewHolder.itemView, cardItem)
        }

        cardViewHolder.itemView.findViewById<MaterialButton>(R.id.btn_card_action)
            .setOnClickListener {
                // Example: a click accepted at 10,000 ms, then clicks at 11,500 (a gap of 1,500)
                // are ignored. A click at 12,000 (a gap of 2,000, which is not below 2,000) is
                // accepted.
                if (SystemClock.elapsedRealtime() - lastClickTime < clickIntervalMs) {
                    return@setOnClickListener
                }
                lastClickTime = SystemClock.elapsedRealtime()
                McLog.d(TAG, "BaseCard Primary Button Click")
                clickListener.primaryActionClick(cardViewHolder.itemView, cardItem)
            }
    }

    /**
     * The view is inflated with attachToRoot false, as RecyclerView-style holders require.
     */
    override fun getViewHolder(parent: ViewGroup): DashboardViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.base_card_item_view, parent, false)

        val resources: Resources = parent.resources

        // Only the title id is passed as the header list.
        val someTextViewList: List<Int> = listOf(R.id.itemTitle)
        // The banner is described with a fixed size of 200dp by 200dp, with neither the minimum
        // nor the maximum flag set.
        val imageDetailsList: List<DashboardImageDetails> = listOf(
            DashboardImageDetails(
                view.findViewById(R.id.img_card_banner),
                height = resources.getDimension(R.dimen.common_dp_200dp).toInt(),
                width = resources.getDimension(R.dimen.common_dp_200dp).toInt(),
                hasMinHeightWidth = false,
                hasMaxHeightWidth = false
            )
        )
        return DashboardCardViewHolder(view, someTextViewList, imageDetailsList)
    }


    /**
     * Inner class, so each holder keeps a reference to the adapter that created it.
     */
    inner class DashboardCardViewHolder(
        itemView: View,
        headerIdList: List<Int>,
        imageShrinkList: List<DashboardImageDetails>
    ) :
        DashboardViewHolder(itemView, headerIdList, imageShrinkList)
}
