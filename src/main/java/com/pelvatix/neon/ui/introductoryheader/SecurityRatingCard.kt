/*
 * Holds a title string and three strings named fair, good and excellent.
 */
package com.pelvatix.neon.ui.introductoryheader

data class SecurityRatingCard(
    val title: String,
    val fair: String,
    val good: String,
    val excellent: String
)
