/*
 * Wraps a raw JSON element as a rich-text document, serialized through the custom
 * RichTextDocumentSerializer.
 */
package com.pelvatix.neon.richtextmedia.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable(with = RichTextDocumentSerializer::class)
data class RichTextDocument(
    val rawJson: JsonElement,
)
