package com.android.mcafee.ui.dashboard.cards

import android.app.Application
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.dashboard.model.ActionAttentionCardModel
import com.android.mcafee.ui.dashboard.model.ActionRecommendedCardModel
import com.android.mcafee.ui.dashboard.model.BaseCardModel
import com.android.mcafee.ui.framework.R

/**
 * Builds the model of a dashboard card from its CardId: alert cards (threats, unsafe or open Wi-Fi,
 * breaches, credit alerts) need attention, every other card is a recommendation. The texts come
 * from the card data provider.
 */
class DashboardCardFactory(
    private val context: Application,
    private val cardDataProvider: CardDataProvider,
    private val featureManager: FeatureManager,
    private val appStateManager: AppStateManager
) : IDashboardCardFactory {

    override fun getCardModelForCard(cardId: String): BaseCardModel {
        val title = getCardTitle(cardId)
        val description = cardDataProvider.getSpannedString(getCardDescription(cardId))
        val primaryActionText = cardDataProvider.getString(R.string.learn_more)
        return if (ATTENTION_CARDS.contains(cardId)) {
            ActionAttentionCardModel(
                cardId, title, description, false, 0, primaryActionText,
                false, 0, true, 0, ""
            )
        } else {
            ActionRecommendedCardModel(
                cardId, title, description, false, 0, primaryActionText,
                false, 0, false, 0, ""
            )
        }
    }

    /**
     * The id's words, first one capitalised ("unsafe_wifi_alert" gives "Unsafe wifi alert").
     */
    private fun getCardTitle(cardId: String): String =
        cardId.replace('_', ' ').replaceFirstChar { it.uppercase() }

    private fun getCardDescription(cardId: String): String = when (cardId) {
        CardId.RESOLVE_THREATS -> "${cardDataProvider.threatCount} threats found"
        CardId.VSM_FILES_SCAN_NOT_DONE -> "${cardDataProvider.fileThreatCount} file threats found"
        CardId.ACCOUNT_BREACHED, CardId.MONITOR_NEW_EMAIL,
        CardId.ADD_BREACHES_EMAIL_VERIFIED_CARD,
        CardId.ADD_NO_BREACHES_EMAIL_VERIFIED_CARD -> cardDataProvider.getDWSEmailId()
        else -> "${cardDataProvider.appName} ${cardDataProvider.appVersion}"
    }

    companion object {
        private val ATTENTION_CARDS = setOf(
            CardId.RESOLVE_THREATS,
            CardId.UNSAFE_WIFI_ALERT,
            CardId.OPEN_WIFI_ALERT,
            CardId.ACCOUNT_BREACHED,
            CardId.CREDIT_ALERT
        )
    }
}
