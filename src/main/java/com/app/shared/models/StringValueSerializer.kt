/*
 * Maps a StringValue to and from two JSON shapes, a bare string or an object whose "value" field
 * holds a string; when encoding, the isDecrypted flag chooses the shape.
 */
package com.app.shared.models

import com.app.shared.models.documents.StringValue
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object StringValueSerializer : KSerializer<StringValue> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("StringValue")

    // A bare string is the encrypted form; an object with a "value" field is the decrypted form.
    override fun deserialize(decoder: Decoder): StringValue {
        require(decoder is JsonDecoder)

        val element = decoder.decodeJsonElement()

        // For example, "abc" gives StringValue(false, "abc", ""); numbers and booleans are not
        // strings and fall through.
        if (element is JsonPrimitive && element.jsonPrimitive.isString) {
            return StringValue(
                false,
                element.jsonPrimitive.content,
                ""
            )
        }

        // jsonObject throws IllegalArgumentException for arrays and non-string primitives; a
        // missing key gives null and reaches the final throw.
        val value = element.jsonObject["value"]

        // For example, {"value":"abc"} gives StringValue(true, "", "abc"), while {"value":5}
        // throws.
        if (value is JsonPrimitive && value.isString) {
            return StringValue(
                true,
                "",
                value.content
            )
        }

        throw Exception()
    }

    override fun serialize(encoder: Encoder, value: StringValue) {

        if (value.isDecrypted) {
            // Only the object form needs a JsonEncoder; the bare-string branch works with any
            // encoder.
            require(encoder is JsonEncoder)
            val encoded =
                Json.parseToJsonElement(JsonObject(mapOf("value" to JsonPrimitive(value.value))).toString())

            encoder.encodeJsonElement(encoded)
        }else{
            encoder.encodeString(value.encryptedValue)
        }

    }


}
