/*
 * Adapter that shows a fixed list of card options, each with an icon and a name. Taps go to an
 * optional listener, and each new row view can have its text sizes adjusted by an optional handler
 * before it is wrapped in a holder.
 */
package com.android.mcafee.ui.dashboard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.dashboard.model.CardOptionsListItemModel
import com.android.mcafee.ui.framework.R
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.TextView

class CardOptionsListAdapter constructor(
    mCardOptionsList: List<CardOptionsListItemModel>,
    mItemClickListener: OnItemClickListener?,
    mViewAdjustmentHandler: ViewAdjustmentHandler?
) :
    RecyclerView.Adapter<CardOptionsListAdapter.CardOptionsViewHolder>() {

    private val cardOptions: List<CardOptionsListItemModel> = mCardOptionsList
    private val itemClickListener: OnItemClickListener? = mItemClickListener
    private val viewAdjustmentHandler: ViewAdjustmentHandler? = mViewAdjustmentHandler

    override fun getItemCount(): Int {
        return cardOptions.size
    }

    override fun onBindViewHolder(holder: CardOptionsViewHolder, position: Int) {
        // Positions come from the adapter, so they stay within cardOptions.size as reported by
        // getItemCount.
        val cardOption = cardOptions[position]
        val imgCardOption: ImageView = holder.itemView.findViewById(R.id.img_card_option)
        imgCardOption.setImageResource(cardOption.imageResource)
        val txtCardOptionName: TextView = holder.itemView.findViewById(R.id.card_action_name)
        txtCardOptionName.text = cardOption.actionName

        // The listener is reset on every bind so a recycled row reports its current option. A null
        // listener makes taps do nothing.
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClick(cardOption)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardOptionsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_options_list_item_view, parent, false)
        // Adjustment runs once per created view rather than per bind, so recycled rows keep the
        // adjusted sizes.
        viewAdjustmentHandler?.adjustTextSize(view)
        return CardOptionsViewHolder(view)
    }

    class CardOptionsViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    interface OnItemClickListener {
        fun onItemClick(cardOption: CardOptionsListItemModel)
    }
}
