/*
 * Holds the shared, mutable display fields of a dashboard card plus one optional listener.
 * Subclasses supply the card type and state flags; defaults let callers skip the banner, tag and
 * label values.
 */
package com.android.mcafee.ui.dashboard.model

import android.text.Spanned

abstract class BaseCardModel(
    var cardId: String,
    var cardTitleName: String,
    var cardDescription: Spanned,
    var shouldShowCardBanner: Boolean = false,
    var cardBanner: Int = 0,
    var primaryActionText: String,
    var shouldShowCardTag: Boolean = false,
    var cardTagIcon: Int = 0,
    var shouldShowTime: Boolean,
    var cardLabelColor : Int = 0,
    var cardLabel : String = ""
) : CardTypeInterface {
    /**
     * Null until setCardItemListener runs, so getCardItemListener callers must handle null.
     */
    private var mCardItemListener: CardItemListener? = null

    override fun getCardItemListener(): CardItemListener? {
        return mCardItemListener
    }

    override fun setCardItemListener(cardItemListener: CardItemListener) {
        mCardItemListener = cardItemListener
    }
}
