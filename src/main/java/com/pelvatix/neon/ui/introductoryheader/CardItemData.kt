package com.pelvatix.neon.ui.introductoryheader

import com.pelvatix.neon.NeonApplication

data class CardItemData(
    val id: String,
    val content: String,
    val actionID: String

) {

    // Tracks the recommendation action event
    fun sendRecommendationActionEvent() {
        // Both keys must match the tracked event's attribute names, and id is sent as
        // recommendationId.
        NeonApplication.localytics.trackEvent(
            "EventRecommendationAction", mapOf(
                "recommendationId" to id,
                "actionID" to actionID,
            )
        )
    }

    // Tracks the recommendation card view event
    fun sendRecommendationCardViewEvent() {
        // Logged with only the recommendation id and no action id.
        NeonApplication.localytics.trackEvent(
            "EventRecommendations", mapOf(
                "recommendationId" to id
            )
        )
    }

    // Tracks the recommendation next click event
    fun sendRecommendationNextClickEvent() {
        // Sent with no attributes, so it does not record which card was advanced from.
        NeonApplication.localytics.trackEvent(
            "EventRecommendationNext"
        )
    }
}
