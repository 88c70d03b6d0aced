/*
 * Builds the UI model for the value card, passing its nine display fields to BaseCardModel. Unlike
 * EducationalCardModel, it passes no label colour or label, so those take BaseCardModel's default
 * values. Its CardTypeInterface answers are fixed: dismissed is true, remind-later is false, and
 * the type is VALUE_CARD.
 */
package com.android.mcafee.ui.dashboard.model

import android.text.Spanned

/**
 *@class ValueCardModel
 * UI Model to represent the Card
 */
class ValueCardModel(
    cardId: String,
    cardTitleName: String,
    cardDescription: Spanned,
    shouldShowCardBanner: Boolean,
    cardBanner: Int,
    primaryActionText: String,
    shouldShowCardTag: Boolean,
    cardTagIcon: Int,
    shouldShowCardTime: Boolean
) : BaseCardModel(
    cardId,
    cardTitleName,
    cardDescription,
    shouldShowCardBanner,
    cardBanner,
    primaryActionText,
    shouldShowCardTag,
    cardTagIcon,
    shouldShowCardTime,
), CardTypeInterface {
    override fun isCardDismissed(): Boolean = true

    override fun isCardRemindLater(): Boolean = false

    override fun getCardType(): DashboardCardType = DashboardCardType.VALUE_CARD
}
