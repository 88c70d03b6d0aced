/*
 * Models a bank account as a serializable Document; the fixed serial name below identifies it
 * among polymorphic Document encodings.
 */
package com.app.shared.models.document

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only number has no default, so input lacking it fails to decode; meta is written under the key
 * _meta.
 */
@Serializable
@SerialName("com.saferpass.shared.models.document.BankAccount")
data class BankAccount(
    var title: String = "",
    var number: String,
    var routingInfo: String = "",
    var favorite: Boolean = false,
    var notes: String = "",
    val customInfo: String? = null,
    @SerialName("_meta")
    val meta: DocumentMeta = DocumentMeta("BankAccount", null, null, null)
) : Document() {
    override fun toString(): String =
        "onDisableRequested(title=$title, number=$number, routingInfo=$routingInfo, favorite=$favorite, notes=$notes, customInfo=$customInfo, meta=$meta)"
}
