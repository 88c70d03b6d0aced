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
    /**
     * Educational cards always report as dismissed and never offer remind later, whatever the base
     * card fields hold.
     */
    override val isCardDismissed: Boolean
        get() = true

    override val isCardRemindLater: Boolean
        get() = false

    /**
     * Fixed type tag, EDUCATIONAL_CARD, used to tell this card apart from other CardTypeInterface
     * models.
     */
    override val cardType: DashboardCardType
        get() = DashboardCardType.EDUCATIONAL_CARD

}
