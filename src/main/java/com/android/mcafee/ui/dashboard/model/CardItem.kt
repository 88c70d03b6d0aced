package com.android.mcafee.ui.dashboard.model

/**
 * The optional items a dashboard card can show; a card's listener says which are visible.
 */
enum class CardItem {
    PROTECTION_SCORE_BOOST_YOUR_SCORE_INFO
}
