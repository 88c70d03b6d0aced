package com.b.a.g

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the type name used in polymorphic serialized data, so renaming or moving this
 * class leaves stored payloads readable; title defaults to empty when absent.
 */
@Serializable
@SerialName("com.saferpass.shared.models.AccountPreview")
data class AccountPreview(
    val id : String,
    val title : String = "",
    val username : String,
    val url : String,
    val isShared : Boolean,
) {
    // The string form keeps the type name the shipped build prints.
    override fun toString(): String =
        "valueOf(id=$id, title=$title, username=$username, url=$url, isShared=$isShared)"
}
