/*
 * Response body in which Gson maps the JSON key "recommendations" onto a list of cards.
 */
package com.pelvatix.neon.ui.recommendations

import com.google.gson.annotations.SerializedName

data class RecommendationsCardResponse(
        @SerializedName("recommendations")
        val recommendations: List<RecommendationCard>)
