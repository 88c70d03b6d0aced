/*
 * Holds a social security number record as a serializable BaseModel subtype, with shared fields
 * overriding the base class.
 */
package com.b.a.g.c

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.saferpass.shared.models.document.SocialSecurityNumber")
data class SocialSecurityNumber(
    var number: String,
    @EncodeDefault
    override var title: String = "",
    @EncodeDefault
    override var favorite: Boolean = false,
    @EncodeDefault
    override var notes: String = "",
    override val customInfo: String? = null,
    @EncodeDefault
    @SerialName("_meta")
    override val meta: Meta = Meta("SocialSecurityNumber", null, null, null)
) : BaseModel()
