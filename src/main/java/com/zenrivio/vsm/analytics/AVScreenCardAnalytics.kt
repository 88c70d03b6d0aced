package com.zenrivio.vsm.analytics

/**
 * A card shown on an antivirus screen, sent as a screen hit of that card.
 */
class AVScreenCardAnalytics(
    private val screenType: String? = null,
    private val cardPosition: String? = null,
    private val cardName: String? = null,
    private val cardType: String? = null,
    private val feature: String? = null
) {
    fun publish() {
        AVScreenAnalytics(
            screen = cardName, screenType = screenType ?: "card", cardPosition = cardPosition,
            cardName = cardName, cardType = cardType, feature = feature
        ).publish()
    }
}
