package com.android.mcafee.ui.dashboard.model

/**
 * What every dashboard card model tells about itself: its kind, whether it was dismissed or can be
 * put off, and the listener that decides which of its items are shown.
 */
interface CardTypeInterface {
    fun getCardType(): DashboardCardType

    fun isCardDismissed(): Boolean

    fun isCardRemindLater(): Boolean

    fun getCardItemListener(): CardItemListener?

    fun setCardItemListener(cardItemListener: CardItemListener)
}
