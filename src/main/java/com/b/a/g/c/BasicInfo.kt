/*
 * Models a serializable basic-info document and gives it value semantics over all seven
 * properties. It serializes under a fixed serial name, with meta stored under the key _meta.
 */
package com.b.a.g.c

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties marked EncodeDefault are written even at their default; firstName and customInfo
 * follow the format's default-encoding setting, and lastName has no default, so it must always be
 * supplied.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.saferpass.shared.models.document.BasicInfo")
class BasicInfo(
    var firstName: String = "",
    var lastName: String,
    @EncodeDefault var favorite: Boolean = false,
    @EncodeDefault var notes: String = "",
    @EncodeDefault var title: String = "",
    val customInfo: String? = null,
    @SerialName("_meta")
    @EncodeDefault
    val meta: DocumentMeta = DocumentMeta("BasicInfo", null, null, null)
) : BaseModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BasicInfo) return false

        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (favorite != other.favorite) return false
        if (notes != other.notes) return false
        if (title != other.title) return false
        if (customInfo != other.customInfo) return false
        if (meta != other.meta) return false

        return true
    }

    /**
     * Hashes the same properties that equals compares, with multiplier 31 and 0 for a null
     * customInfo; since they are mutable, changing one after insertion into a hash-based
     * collection strands the object.
     */
    override fun hashCode(): Int {
        var result = firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + favorite.hashCode()
        result = 31 * result + notes.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (customInfo?.hashCode() ?: 0)
        result = 31 * result + meta.hashCode()
        return result
    }

    override fun toString(): String {
        return "values(firstName=$firstName, lastName=$lastName, favorite=$favorite, notes=$notes, title=$title, customInfo=$customInfo, meta=$meta)"
    }
}
