/*
 * Holds one saved account's login data as a kotlinx.serialization data class extending
 * BaseDocument; both dates go through DateSerializer, and meta is written under the "_meta" key.
 */
package com.b.a.g.c

import com.b.a.e.SocialMediaType
import com.b.a.g.DateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed SerialName keeps the serialized class name unchanged if this class is renamed or moved
 * to another package.
 */
@Serializable
@SerialName("com.saferpass.shared.models.document.Account")
data class Account(

    var username: String,

    var url: String,

    var title: String = "",

    var password: Password,

    var favorite: Boolean,

    var notes: String = "",

    var totpKey: String = "",

    val oldPasswords: OldPasswords = OldPasswords(true, "", ArrayList()),

    @Serializable(with = DateSerializer::class) var lastPasswordUpdate: Date? = null,

    @Serializable(with = DateSerializer::class) var lastUsedAt : Date? = null,

    var autologin: Boolean = false,

    val socialMediaType: SocialMediaType? = null,

    val customInfo: String? = null,

    @SerialName("_meta") val meta: Meta = Meta("Account", null, null, null)

) : BaseDocument()
