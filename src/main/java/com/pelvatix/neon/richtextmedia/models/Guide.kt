/*
 * Holds one guide's title, steps, tags and type, plus optional icon and assessment text, with
 * rich-text descriptions decoded by a custom serializer.
 */
package com.pelvatix.neon.richtextmedia.models

import kotlinx.serialization.Serializable

/**
 * When decoding, properties with defaults may be missing from the input, but a missing required
 * property fails.
 */
@Serializable
data class Guide(
    val guideOverviewTitle: String,
    val guideSteps: List<GuideStep>,
    val iconName: String? = null,
    @Serializable(with = RichTextDocumentSerializer::class)
    val guideOverviewDescription: RichTextDocument,
    @Serializable(with = RichTextDocumentSerializer::class)
    val assessmentDescription: RichTextDocument? = null,
    val guideId: String,
    val assessmentButtonText: String? = null,
    val guideType: String,
    val tags: List<String>,
    val assessmentTitle: String? = null
)
