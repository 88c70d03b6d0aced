/*
 * Decodes a polymorphic Document from JSON. It reads the type name in the object's "_meta" field,
 * then hands the whole object to that concrete type's generated serializer. It needs a
 * JsonDecoder, because the raw element must be inspected before a serializer is chosen. An object
 * without "_meta" decodes to null, while non-object input or an unknown type name throws.
 */
package com.app.shared.models

import com.app.shared.models.documents.Account
import com.app.shared.models.documents.Address
import com.app.shared.models.documents.BankAccount
import com.app.shared.models.documents.BasicInfo
import com.app.shared.models.documents.CreditCard
import com.app.shared.models.documents.Document
import com.app.shared.models.documents.DocumentMeta
import com.app.shared.models.documents.DriverLicense
import com.app.shared.models.documents.Email
import com.app.shared.models.documents.HealthInsurance
import com.app.shared.models.documents.Identity
import com.app.shared.models.documents.NationalId
import com.app.shared.models.documents.Note
import com.app.shared.models.documents.Passport
import com.app.shared.models.documents.Phone
import com.app.shared.models.documents.SocialSecurityNumber
import com.app.shared.models.documents.Username
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject

/**
 * The nullable type parameter lets deserialize return null instead of throwing when metadata is
 * absent.
 */
object DocumentSerializer : KSerializer<Document?> {
    /**
     * A class descriptor named "value" with no elements; decoding never walks it, because the
     * element is read whole through JsonDecoder.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("value")


    override fun serialize(encoder: Encoder, value: Document?) {
        TODO("Not yet implemented")
    }

    // Picks the concrete document type from the type named in "_meta".
    override fun deserialize(decoder: Decoder): Document? {
        // require throws IllegalArgumentException for any decoder that is not JSON.
        require(decoder is JsonDecoder)

        // The value is read once as a tree so it can be decoded twice: first its "_meta" part,
        // then the full object.
        val element = decoder.decodeJsonElement()

        // Arrays, primitives and JSON null all throw a bare Exception here.
        if (element !is JsonObject) throw Exception()

        // A missing key yields null, so {"name":"x"} decodes to null; a "_meta" that is JSON null
        // is not missing and goes on to DocumentMeta decoding.
        val meta = element["_meta"] ?: return null

        // with(decoder.json) makes both nested decodes use the decoder's own Json configuration.
        with(decoder.json) {
            // For example, {"_meta":{"type":"Passport"},...} passes the full object, "_meta"
            // included, to Passport.serializer(); matching is case-sensitive.
            return when (decodeFromJsonElement(DocumentMeta.serializer(), meta).type) {
                "DriverLicense" -> decodeFromJsonElement(DriverLicense.serializer(), element)
                "Username" -> decodeFromJsonElement(
                    Username.serializer(), element
                )
                "Identity" -> decodeFromJsonElement(
                    Identity.serializer(), element
                )
                "Note" -> decodeFromJsonElement(
                    Note.serializer(), element
                )
                "Email" -> decodeFromJsonElement(Email.serializer(), element)
                "Phone" -> decodeFromJsonElement(
                    Phone.serializer(), element
                )
                "BasicInfo" -> decodeFromJsonElement(
                    BasicInfo.serializer(), element
                )
                "Account" -> decodeFromJsonElement(Account.serializer(), element)
                "Address" -> decodeFromJsonElement(
                    Address.serializer(), element
                )
                "NationalId" -> decodeFromJsonElement(
                    NationalId.serializer(), element
                )
                "BankAccount" -> decodeFromJsonElement(
                    BankAccount.serializer(), element
                )
                "HealthInsurance" -> decodeFromJsonElement(
                    HealthInsurance.serializer(), element
                )
                "Passport" -> decodeFromJsonElement(
                    Passport.serializer(), element
                )
                "SocialSecurityNumber" -> decodeFromJsonElement(
                    SocialSecurityNumber.serializer(), element
                )
                "CreditCard" -> decodeFromJsonElement(
                    CreditCard.serializer(), element
                )
                else -> throw Exception()
            }
        }
    }

}
