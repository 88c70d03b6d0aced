/*
 * Defines a serializable driver license record that extends Document. kotlinx.serialization writes
 * favorite, notes, title and the _meta block even when they hold their default values. Expiry
 * dates go through DateSerializer. equals and hashCode check and combine the same nine fields in
 * the same order, so equal records hash alike.
 */
package com.b.a.g.c

import com.b.a.g.DateSerializer
import java.util.Date
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The meta default tags each new record with the type name DriverLicense, and EncodeDefault needs
 * this experimental opt-in.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.samplevault.shared.models.document.DriverLicense")
data class DriverLicense(
    var number: String,
    var country: String = "",
    var state: String = "",
    @Serializable(with = DateSerializer::class)
    var dateOfExpiry: Date? = null,
    @EncodeDefault
    var favorite: Boolean = false,
    @EncodeDefault
    var notes: String = "",
    @EncodeDefault
    var title: String = "",
    val customInfo: String? = null,
    @EncodeDefault
    @SerialName("_meta")
    val meta: DocumentMeta = DocumentMeta("DriverLicense", null, null, null)
) : Document() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DriverLicense) return false

        if (number != other.number) return false
        if (country != other.country) return false
        if (state != other.state) return false
        // Date equality compares the millisecond value, and two null expiry dates count as equal.
        if (dateOfExpiry != other.dateOfExpiry) return false
        if (favorite != other.favorite) return false
        if (notes != other.notes) return false
        if (title != other.title) return false
        if (customInfo != other.customInfo) return false
        if (meta != other.meta) return false

        return true
    }

    override fun hashCode(): Int {
        var result = number.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + state.hashCode()
        // Nullable fields add 0 when null, which matches equals treating two nulls as equal.
        result = 31 * result + (dateOfExpiry?.hashCode() ?: 0)
        result = 31 * result + favorite.hashCode()
        result = 31 * result + notes.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (customInfo?.hashCode() ?: 0)
        result = 31 * result + meta.hashCode()
        return result
    }

    /**
     * Lists every field, notes and customInfo included, so logging this string exposes their
     * contents.
     */
    override fun toString(): String =
        "setCallback(number=$number, country=$country, state=$state, dateOfExpiry=$dateOfExpiry, " +
            "favorite=$favorite, notes=$notes, title=$title, customInfo=$customInfo, meta=$meta)"
}
