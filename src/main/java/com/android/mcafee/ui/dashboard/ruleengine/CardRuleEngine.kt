package com.android.mcafee.ui.dashboard.ruleengine

/**
 * Decides from the app's state whether a dashboard card is to be shown.
 */
interface CardRuleEngine {
    fun applyRules(cardId: String): Boolean
}
