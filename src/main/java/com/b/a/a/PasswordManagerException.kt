/*
 * A serializable exception carrying a name, message and optional details such as code, status and
 * stack; source defaults to WEBVIEW.
 */
package com.b.a.a

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.saferpass.shared.exceptions.PasswordManagerException")
data class PasswordManagerException(
    val name: String,
    override val message: String,
    val source: String = "WEBVIEW",
    val code: String? = null,
    val status: Int? = null,
    val stack: String? = null,
    val additionalData: String? = null
) : Exception(message) {

    /**
     * Prints every property, with nulls shown as null, instead of the default exception text.
     */
    override fun toString(): String =
        "valueOf(name=$name, message=$message, source=$source, code=$code, status=$status, stack=$stack, additionalData=$additionalData)"
}
