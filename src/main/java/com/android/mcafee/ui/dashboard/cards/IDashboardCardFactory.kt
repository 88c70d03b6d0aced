/*
 * Declares the contract for building the card model that matches a given card id string.
 */
package com.android.mcafee.ui.dashboard.cards

import com.android.mcafee.ui.dashboard.model.BaseCardModel

interface IDashboardCardFactory {
    fun getCardModelForCard(cardId: String): BaseCardModel
}
