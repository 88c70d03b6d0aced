/*
 * Builds the UI model for the educational card by passing every display field unchanged to
 * BaseCardModel. It then answers the CardTypeInterface queries with fixed values: dismissed is
 * always true, remind-later is always false, and the type is EDUCATIONAL_CARD.
 */
package com.android.mcafee.ui.dashboard.model

import android.text.Spanned

/**
 *@class EducationalCardModel
 * UI Model to represent the educational card
 */
class EducationalCardModel(
    cardId: String,
    cardTitleName: String,
    cardDescription: Spanned,
    shouldShowCardBanner: Boolean,
    cardBanner: Int,
    primaryActionText: String,
    shouldShowCardTag: Boolean,
    cardTagIcon: Int,
    shouldShowTime: Boolean,
    cardLabelColor: Int,
    cardLabel: String
) : BaseCardModel(
    cardId,
    cardTitleName,
    cardDescription,
    shouldShowCardBanner,
    cardBanner,
    primaryActionText,
    shouldShowCardTag,
    cardTagIcon,
    shouldShowTime,
    cardLabelColor,
    cardLabel
), CardTypeInterface {
    override fun isCardDismissed(): Boolean = true

    override fun isCardRemindLater(): Boolean = false

    /**
     * This type tag is the only answer that tells this card apart from ValueCardModel.
     */
    override fun getCardType(): DashboardCardType = DashboardCardType.EDUCATIONAL_CARD

}
