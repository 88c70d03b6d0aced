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
    /**
     * Value cards always report as dismissed and never offer remind later.
     */
    override val isCardDismissed: Boolean
        get() = true

    override val isCardRemindLater: Boolean
        get() = false

    /**
     * Fixed type tag, VALUE_CARD; unlike EducationalCardModel, no label colour or label text is
     * passed to the base.
     */
    override val cardType: DashboardCardType
        get() = DashboardCardType.VALUE_CARD
}
