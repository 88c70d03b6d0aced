/*
 * Builds an analytics event that maps each category's display name, or its raw id when the type is
 * unknown, to its score as a whole percentage. It then sends the event and ignores any failure.
 */
package com.pelvatix.neon.ui.selfassessment

import com.pelvatix.neon.NeonApplication

import java.util.HashMap

fun handleHomePageSecurityRatingL1Event(
    msiCategories: List<MsiCategory>?
) {
    val eventValues: MutableMap<String, String> = HashMap()
    var value: Float
    var name: String
    var score: String

    // A null list still sends the event, with an empty map.
    msiCategories?.forEach { category ->
        val msiCategoryType = MsiCategoryType.fromCategoryId(category.categoryId)
        name = msiCategoryType?.displayName ?: category.categoryId

        value = ((category.categoryScore / category.categoryScoreMax) * 100).toFloat()
        score = "${value.toInt()}%"
        eventValues[name] = score
    }

    try {
        NeonApplication.localytics.trackEvent("EventSecurityRatingArc", eventValues);
    } catch (e: Exception) {
        // Analytics failures are ignored
    }
}
