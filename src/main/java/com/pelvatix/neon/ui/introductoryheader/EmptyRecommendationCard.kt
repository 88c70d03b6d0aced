/*
 * Holds the text shown on a recommendation card; subTitle and cta default to empty strings.
 */
package com.pelvatix.neon.ui.introductoryheader

data class EmptyRecommendationCard(
    val header: String,
    val title: String,
    val subTitle: String = "",
    val cta: String = ""
)
