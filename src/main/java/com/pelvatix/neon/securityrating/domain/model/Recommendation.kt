package com.pelvatix.neon.securityrating.domain.model

import androidx.annotation.DrawableRes

/**
 * A null iconResource means no drawable is attached to this recommendation.
 */
data class Recommendation(
    val id: String,
    val title: String,
    val copyText: String,
    val isComplete: Boolean,
    @DrawableRes
    val iconResource: Int? = null // Optional resource ID for the icon
)
