/*
 * Shows a bottom sheet of actions for one dashboard card. onCreateView reads the card from the
 * fragment arguments, builds the option list and hands it to a CardOptionsListAdapter that uses
 * this sheet as its click listener. When a row is tapped, the adapter calls onItemClick, which
 * forwards the chosen option to the listener given at construction and then closes the sheet. The
 * arguments must be set before the view is created, because cardItem is filled only there.
 */
package com.android.mcafee.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.ui.dashboard.adapter.CardOptionsListAdapter
import com.android.mcafee.ui.dashboard.model.BaseCardModel
import com.android.mcafee.ui.dashboard.model.CardOptionsListItemModel
import com.android.mcafee.ui.dashboard.model.CardTypeInterface
import com.android.mcafee.ui.framework.R
import com.android.mcafee.widget.BaseBottomSheetDialogFragment

class CardOptionsBottomSheet(private val clickListener: OnClickListener)
    : BaseBottomSheetDialogFragment(), CardOptionsListAdapter.OnItemClickListener {

    /**
     * Set in onCreateView. buildCardOptions reads it, so it must not run before that.
     */
    private lateinit var cardItem: CardTypeInterface

    companion object {
        val TAG: String = CardOptionsBottomSheet::class.java.toString()
    }

    override fun getTheme(): Int {
        return R.style.BaseBottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.card_options_bottom_sheet, container, false)
        // A missing argument casts null to a non-null type, and this line throws.
        cardItem = arguments?.getSerializable(Constants.CARD_ITEM_KEY) as CardTypeInterface
        val cardOptionsList: ArrayList<CardOptionsListItemModel> = buildCardOptions()
        val rvAdapter = CardOptionsListAdapter(cardOptionsList, this, getViewAdjustmentHandler())
        val recyclerView: RecyclerView = view.findViewById(R.id.dashboard_card_options_list)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = rvAdapter

        return view
    }

    private fun buildCardOptions(): ArrayList<CardOptionsListItemModel> {
        val cardOptions: ArrayList<CardOptionsListItemModel> = arrayListOf()
        // The card must also be a BaseCardModel, or this cast throws.
        val cardId = (cardItem as BaseCardModel).cardId

        if (cardItem.isCardDismissed()) {
            // Option 1 is added only when isCardDismissed() returns true. Option 2 is always
            // added, so the list holds one or two rows.
            cardOptions.add(CardOptionsListItemModel(1, cardId, R.drawable.close, "Dismiss"))
        }
        cardOptions.add(CardOptionsListItemModel(2, cardId, R.drawable.img_card_timer, "Remind me later"))
        return cardOptions
    }

    override fun onItemClick(cardOption: CardOptionsListItemModel) {
        clickListener.onItemClick(cardOption)
        dismissAllowingStateLoss()
    }

    interface OnClickListener {
        fun onItemClick(cardOption : CardOptionsListItemModel)
    }
}
