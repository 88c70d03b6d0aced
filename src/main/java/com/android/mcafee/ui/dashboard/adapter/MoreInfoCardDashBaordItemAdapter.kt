/*
 * Binds a dashboard card that shows a title, a description, an optional banner image, a colored
 * label and a primary action button, and builds its view holder from the show_more_card_item_view
 * layout. getViewHolder inflates the view and registers the title as a header and the banner as a
 * shrinkable image. dataBindView then fills every view from cardItem each time it runs. Both click
 * paths end in baseItemClickListener, which receives the card's root view and the current
 * cardItem.
 */
package com.android.mcafee.ui.dashboard.adapter

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.android.mcafee.ui.dashboard.listeners.OnBaseCardItemClickListener
import com.android.mcafee.ui.dashboard.model.BaseCardModel
import com.android.mcafee.ui.framework.R
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.zenrivio.android.debug.McLog

/**
 * Adapter for 'more info' card
 */
class MoreInfoCardDashBaordItemAdapter(
    viewType: Int,
    var cardItem: BaseCardModel,
    private val baseItemClickListener: OnBaseCardItemClickListener,

    ) : BaseDashboardItemAdapter(viewType) {

    inner class DashboardCardViewHolder(
        view: View,
        headerIdList: List<Int>,
        imageShrinkList: List<DashboardImageDetails>
    ) : DashboardViewHolder(view, headerIdList, imageShrinkList)

    /**
     * Elapsed-realtime timestamp of the last accepted primary click, kept per adapter. At 0, a
     * first click is normally accepted because the gap is then the whole time since boot.
     */
    private var lastClickTime: Long = 0
    /**
     * Minimum gap in milliseconds between two accepted primary clicks.
     */
    private val clickDebounceMillis = 2000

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
        if (cardItem.shouldShowCardBanner) {
            cardBanner.visibility = View.VISIBLE
            cardBanner.setImageResource(cardItem.cardBanner)

        } else {
            cardBanner.visibility = View.GONE
        }

        // A layout without this label stops binding here, so neither click listener below is
        // attached in that case.
        val cardLabel = cardViewHolder.itemView.findViewById<TextView>(R.id.card_estimation_time)
            ?: return

        cardLabel.text = cardItem.cardLabel
        cardLabel.setTextColor(cardItem.cardLabelColor)
        // The background is picked by comparing the label text with localized strings, so a label
        // matches only when cardItem carries the exact string for the current locale. Any other
        // text clears the background with resource 0.
        when (cardItem.cardLabel) {
            cardLabel.context.getString(R.string.label_recommended) -> {
                cardLabel.background =
                    ContextCompat.getDrawable(cardLabel.context, R.drawable.ic_card_recommended_bg)
            }
            cardLabel.context.getString(R.string.label_learning) -> {
                cardLabel.background =
                    ContextCompat.getDrawable(cardLabel.context, R.drawable.ic_card_learning_bg)
            }
            cardLabel.context.getString(R.string.label_need_attention) -> {
                cardLabel.background =
                    ContextCompat.getDrawable(
                        cardLabel.context,
                        R.drawable.ic_card_needs_attention_bg
                    )
            }
            else -> {
                cardLabel.setBackgroundResource(0)
            }
        }

        cardViewHolder.itemView.findViewById<ImageView>(R.id.img_more_options).setOnClickListener { view->
            baseItemClickListener.showOptionsClick(cardViewHolder.itemView, cardItem)
        }

        btnPrimaryAction.setOnClickListener { view->
            if((SystemClock.elapsedRealtime() - lastClickTime) < clickDebounceMillis){
                return@setOnClickListener
            }
            McLog.d("Card", "More Info Card Primary Button Click")
            lastClickTime = SystemClock.elapsedRealtime()
            baseItemClickListener.primaryActionClick(cardViewHolder.itemView, cardItem)
        }
    }

    override fun getViewHolder(parent: ViewGroup): DashboardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.show_more_card_item_view, parent, false)

        // Both banner bounds use 200dp converted to pixels for the current device.
        val maxSize =
            (parent.resources.getDimension(R.dimen.dimen_200dp)).toInt()
        val headerList = listOf(R.id.itemTitle)
        val imageShrinkList =
            listOf(
                DashboardImageDetails(
                    view.findViewById<ImageView>(R.id.img_card_banner),
                    maxSize,
                    maxSize,
                    false,
                    false
                )
            )

        return DashboardCardViewHolder(view, headerList, imageShrinkList)
    }
}
