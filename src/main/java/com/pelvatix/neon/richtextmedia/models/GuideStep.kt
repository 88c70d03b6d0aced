/*
 * Serializable guide step with titles, a rich-text description and an optional button text that
 * defaults to null.
 */
package com.pelvatix.neon.richtextmedia.models

import kotlinx.serialization.Serializable

@Serializable
data class GuideStep(
    val stepDescription: RichTextDocument,
    val stepTitle: String,
    val stepDescriptionTitle: String,
    val buttonText: String? = null,
)
