/*
 * Groups the list of insights together with one subscription type string.
 */
package com.pelvatix.neon.data

data class InsightsModel(
    val subscriptionType: String,
    val insights: List<Insight>
)
