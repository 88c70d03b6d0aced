/*
 * Converts StringValue to and from JSON in two shapes chosen by its decrypted flag: a bare string
 * holds the encrypted text, and an object whose "value" key holds an array holds the decrypted
 * ValueEntry list. Decoding needs a JSON decoder, and encoding needs one only for the decrypted
 * shape.
 */
package com.app.core.models

import com.app.core.models.values.StringValue
import com.app.core.models.values.ValueEntry

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// A value is written either as its encrypted string or as an object holding the decrypted entries
object StringValueSerializer : KSerializer<StringValue> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("StringValue")

    override fun deserialize(decoder: Decoder): StringValue {
        // The shape is found by inspecting the raw JSON element, so other formats fail this
        // require.
        require(decoder is JsonDecoder)

        // For example, "abc" decodes as encrypted text abc, and {"value":[]} decodes as decrypted
        // with no entries.
        return when (val obj = decoder.decodeJsonElement()) {
            is JsonObject -> {
                // A missing "value" key throws NullPointerException here.
                val value = obj["value"]!!
                val keyValues = Json.decodeFromJsonElement(ListSerializer(ValueEntry.serializer()), value)
                // Decrypted values carry an empty encrypted string.
                StringValue(true, "", keyValues)
            }
            is JsonPrimitive -> {
                // Numbers and booleans are primitives too but are rejected here.
                if (!obj.isString) throw Exception()
                StringValue(false, obj.content, emptyList())
            }
            else -> throw Exception()
        }
    }

    override fun serialize(encoder: Encoder, view: StringValue) {
        if (view.isDecrypted) {
            require(encoder is JsonEncoder)
            // Entries are encoded to text and reparsed into an element so they can be wrapped in
            // the object.
            val value = Json.parseToJsonElement(Json.encodeToString(ListSerializer(ValueEntry.serializer()), view.value))
            val obj = JsonObject(mapOf("value" to value))
            encoder.encodeJsonElement(obj)
        } else {
            encoder.encodeString(view.encryptedValue)
        }
    }
}
