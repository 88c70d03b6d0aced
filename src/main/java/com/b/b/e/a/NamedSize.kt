/*
 * Serializable name and integer size pair, encoded under its annotated serial name.
 */
package com.b.b.e.a

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.saferpass.sdk.interfaces.services.CreditCardCode")
data class NamedSize(
    val name: String,
    val size: Int,
)
