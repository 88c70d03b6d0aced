package com.android.mcafee.ui.dashboard.model

/**
 * Decides which optional items of a card are shown.
 */
interface CardItemListener {
    fun isItemVisible(cardItem: CardItem): Boolean
}
