/*
 * Holds one recommendation's mutable fields and can report that it was viewed to the
 * application-wide localytics tracker, keyed by its ID.
 */
package com.pelvatix.neon.ui.recommendations

import com.pelvatix.neon.NeonApplication

data class Recommendation(var id: String? = null,
                          var category: String? = null,
                          var title: String? = null,
                          var actionID: String? = null,
                          var categoryName: String? = null,
                          var categoryId: String? = null) {

    fun sendRecommendationViewEvent() {
        // A null id sends no event.
        id?.let {
            NeonApplication.localytics.trackEvent("EventRecommendations",
                    mapOf("recommendationId" to it))
        }
    }
}
