/*
 * Card model for items needing the user's attention; the constructor passes every value straight
 * to BaseCardModel, with shouldShowCardTimer feeding its shouldShowTime. It fixes the card type
 * and answers the dismiss and remind-later queries with constants.
 */
package com.android.mcafee.ui.dashboard.model

import android.text.Spanned
import androidx.annotation.DrawableRes

class ActionAttentionCardModel(
    cardId: String,
    cardTitleName: String,
    cardDescription: Spanned,
    shouldShowCardBanner: Boolean,
    @DrawableRes cardBanner: Int,
    primaryActionText: String,
    shouldShowCardTag: Boolean,
    @DrawableRes cardTagIcon: Int,
    shouldShowCardTimer: Boolean,
    cardLabelColor : Int,
    cardLabel : String,
) : BaseCardModel(
    cardId,
    cardTitleName,
    cardDescription,
    shouldShowCardBanner,
    cardBanner,
    primaryActionText,
    shouldShowCardTag,
    cardTagIcon,
    shouldShowCardTimer,
    cardLabelColor,
    cardLabel
), CardTypeInterface{

    /**
     * The getter and setter below read and write this field, not the one declared in
     * BaseCardModel.
     */
    private var mCardItemListener: CardItemListener? = null

    override fun getCardItemListener(): CardItemListener? {
        return mCardItemListener
    }

    override fun getCardType(): DashboardCardType {
        return DashboardCardType.ACTION_NEED_ATTENTION_CARD
    }

    /**
     * Constant, so this card type never reports itself as dismissed.
     */
    override fun isCardDismissed(): Boolean = false

    /**
     * Constant, so remind-later is always offered here.
     */
    override fun isCardRemindLater(): Boolean = true

    override fun setCardItemListener(cardItemListener: CardItemListener) {
        mCardItemListener = cardItemListener
    }
}
