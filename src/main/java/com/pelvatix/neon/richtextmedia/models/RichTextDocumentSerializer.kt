/*
 * Converts between JSON and RichTextDocument, which holds a Contentful-style rich text tree as a
 * JsonElement in rawJson. deserialize accepts a bare JSON string, an object with a string "raw"
 * field, or an object whose nodeType is "document". The first two are wrapped into a one-paragraph
 * document, a document object is kept as it is, and any other shape yields an empty document.
 * serialize writes rawJson back unchanged, so text read from a string is written out as the full
 * nested object. Both directions need the Json format, and a private recursive helper flattens a
 * node tree into Markdown-like text.
 */
package com.pelvatix.neon.richtextmedia.models

import android.util.Log
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object RichTextDocumentSerializer : KSerializer<RichTextDocument> {
    /**
     * The STRING kind is only what the descriptor reports; reading and writing go through whole
     * JsonElements, so object trees pass as well.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("RichTextDocument", PrimitiveKind.STRING)

    /**
     * The branches are tried in order: primitive first, then the raw field, then a document
     * object, and anything else becomes the empty fallback.
     */
    override fun deserialize(decoder: Decoder): RichTextDocument {
        // Ensure we're working with a JSON decoder for this custom logic
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw IllegalStateException("This serializer can only be used with Json format.")

        // Reads the whole value as a tree so its shape can be inspected before a branch is chosen.
        val jsonElement = jsonDecoder.decodeJsonElement()

        var rawText: String = ""

        when {
            // Plain JSON string.
            // Example: "# Hello World"
            jsonElement is JsonPrimitive -> {
                Log.d("RichTextSerializer", "Deserializing from JsonPrimitive (string).")
                // content gives the text without quotes; a JSON number lands here too and becomes
                // its text, so 42 gives "42".
                rawText = jsonElement.content
            }

            // JSON object with a string 'raw' field.
            // Example: { "raw": "# Hello World" }
            jsonElement.jsonObject.containsKey("raw") && jsonElement.jsonObject["raw"] is JsonPrimitive -> {
                Log.d("RichTextSerializer", "Deserializing from object with 'raw' field.")
                // The !! holds because the condition checked both that the key exists and that it
                // is a primitive. For {"raw": "# Hi"} the text node's value is the literal "# Hi";
                // Markdown syntax is not parsed into heading nodes.
                rawText = jsonElement.jsonObject["raw"]!!.jsonPrimitive.content
            }

            else -> {
                // A complete Contentful document is kept as is
                if (jsonElement is JsonObject &&
                    jsonElement.jsonObject["nodeType"]?.jsonPrimitive?.content == "document"
                ) {
                    // Only a nodeType of exactly "document" is accepted; nested nodes are not
                    // checked.
                    Log.d("RichTextSerializer", "Deserializing from Contentful document object.")
                    extractTextFromContentfulJson(jsonElement)
                    // The incoming tree object itself is stored, so later serialization reproduces
                    // it unchanged.
                    return RichTextDocument(jsonElement)
                }
                Log.e(
                    "RichTextSerializer",
                    "Unhandled JSON format for RichTextDocument, returning empty document: $jsonElement"
                )
                // Unknown shapes do not throw; they produce a document with the same three keys
                // and an empty content array.
                return RichTextDocument(
                    JsonObject(
                        mapOf(
                            "nodeType" to JsonPrimitive("document"),
                            "data" to JsonObject(emptyMap()),
                            "content" to JsonArray(emptyList())
                        )
                    )
                )
            }
        }

        // Builds the nesting document > paragraph > text with empty marks, so "# Hello" becomes a
        // single unmarked text node holding "# Hello".
        val TextObject: JsonElement = JsonObject(mapOf(
            // nodeType: "document"
            "nodeType" to JsonPrimitive("document"),

            // data: {}
            "data" to JsonObject(emptyMap()),

            // content: [...]
            "content" to kotlinx.serialization.json.JsonArray(listOf(
                JsonObject(mapOf(
                    // nodeType: "paragraph"
                    "nodeType" to JsonPrimitive("paragraph"),

                    // data: {}
                    "data" to JsonObject(emptyMap()),

                    // content: [...]
                    "content" to kotlinx.serialization.json.JsonArray(listOf(
                        JsonObject(mapOf(
                            // nodeType: "text"
                            "nodeType" to JsonPrimitive("text"),

                            // marks: []
                            "marks" to kotlinx.serialization.json.JsonArray(emptyList()), // Empty array

                            // value: the raw text
                            "value" to JsonPrimitive(rawText)
                        ))
                    ))
                ))
            ))
        ))


        return RichTextDocument(TextObject)
    }

    /**
     * The whole stored tree is written, not a string, even when the value was read from a plain
     * string.
     */
    override fun serialize(encoder: Encoder, value: RichTextDocument) {
        // Ensure we're working with a JSON encoder for this custom logic
        val jsonEncoder = encoder as? JsonEncoder
            ?: throw IllegalStateException("This serializer can only be used with Json format.")

        // Re-serialize the stored raw JSON as is.
        jsonEncoder.encodeJsonElement(value.rawJson)
    }

    // --- Helper for rendering a simplified JSON tree to text ---
    // For displaying as Markdown, it will reconstruct the Markdown text directly.
    private fun extractTextFromContentfulJson(jsonElement: JsonElement): String {
        // Each call returns the text for its own node, and parent nodes concatenate the results
        // from their children.
        val builder = StringBuilder()
        when (jsonElement) {
            is JsonPrimitive -> builder.append(jsonElement.content)
            is JsonObject -> {
                // A missing or JSON-null nodeType gives null here, which falls through to the else
                // branch.
                val nodeType = jsonElement["nodeType"]?.jsonPrimitive?.contentOrNull
                when (nodeType) {
                    "document", "paragraph", "blockquote", "list-item" -> {
                        jsonElement["content"]?.jsonArray?.forEach {
                            builder.append(extractTextFromContentfulJson(it))
                        }
                        // Block containers end with a blank line but the root does not, so a
                        // document with paragraphs "A" and "B" gives "A\n\nB\n\n".
                        if (nodeType != "document") builder.append("\n\n")
                    }
                    "hyperlink", "asset-hyperlink", "entry-hyperlink" -> {
                        jsonElement["content"]?.jsonArray?.forEach {
                            builder.append(extractTextFromContentfulJson(it))
                        }
                        val uri = jsonElement["data"]?.jsonObject?.get("uri")?.jsonPrimitive?.contentOrNull
                        if (uri != null) {
                            // The link text comes first and the target after it, so text "docs"
                            // with uri u gives "docs [Link: u]".
                            builder.append(" [Link: $uri]")
                        }
                    }
                    "heading-1", "heading-2", "heading-3", "heading-4", "heading-5", "heading-6" -> {
                        // The level comes from the suffix, so "heading-3" gives 3 and the prefix
                        // "### ".
                        val level = nodeType.substringAfter("-").toIntOrNull() ?: 1
                        builder.append("#".repeat(level)).append(" ")
                        jsonElement["content"]?.jsonArray?.forEach {
                            builder.append(extractTextFromContentfulJson(it))
                        }
                        builder.append("\n\n")
                    }
                    "text" -> {
                        val value = jsonElement["value"]?.jsonPrimitive?.contentOrNull
                        if (value != null) {
                            // Bold marks are rendered as Markdown **...**
                            val marks = jsonElement["marks"]?.jsonArray
                            // Only a bold mark changes the output; any other mark leaves the value
                            // plain.
                            if (marks?.any { it.jsonObject["type"]?.jsonPrimitive?.contentOrNull == "bold" } == true) {
                                builder.append("**").append(value).append("**")
                            } else {
                                builder.append(value)
                            }
                        }
                    }
                    "unordered-list", "ordered-list" -> {
                        // Ordered lists number from index + 1, so the second item gets "2. ".
                        jsonElement["content"]?.jsonArray?.forEachIndexed { index, item ->
                            if (nodeType == "unordered-list") {
                                builder.append("• ")
                            } else { // ordered-list
                                builder.append("${index + 1}. ")
                            }
                            builder.append(extractTextFromContentfulJson(item))
                            // A single newline goes between items but not after the last one; the
                            // trailing blank lines of each list-item still add to this.
                            if (index < (jsonElement["content"]?.jsonArray?.size ?: 0) - 1) {
                                builder.append("\n")
                            }
                        }
                        // Ends the list as a block, like the paragraph branch.
                        builder.append("\n\n")
                    }
                    "hr" -> builder.append("\n---\n")
                    else -> {
                        // Unknown node types are logged and their children are still walked, so
                        // any text nodes inside them survive.
                        Log.w("RichTextSerializer", "Unhandled Contentful nodeType: $nodeType - $jsonElement")
                        // Attempt to recurse for unknown types in case they have content
                        jsonElement["content"]?.jsonArray?.forEach {
                            builder.append(extractTextFromContentfulJson(it))
                        }
                    }
                }
            }
            is kotlinx.serialization.json.JsonArray -> {
                // Array elements are joined with no separator between them.
                jsonElement.forEach {
                    builder.append(extractTextFromContentfulJson(it))
                }
            }
        }
        // Primitives return their content and objects return the text built above.
        return builder.toString()
    }
}
