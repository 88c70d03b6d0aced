package com.android.mcafee.ui.dashboard.cards

import com.android.mcafee.features.Feature

/**
 * Maps a dashboard card to the feature that gates it.
 */
interface CardFeatureManager {
    fun getCardFeature(cardId: String): Feature
}
