/*
 * Holds the SDK's settings as an immutable serializable value. Equality, hashing and the text form
 * cover only the five constructor properties and leave out platform.
 */
package com.valvira.sdk.webview

import com.valvira.core.config.ApiUrlConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under serialization the type is known by this SerialName string rather than the class's own
 * name, and toString prints the last part of that string.
 */
@Serializable
@SerialName("com.saferpass.sdk.webview.PasswordManagerSDKSettings")
class PasswordManagerSettings private constructor(
    val apiUrlConfig: Map<String, ApiUrlConfig>,
    val allowedSchemas: List<String>,
    val product: String,
    val isDebugEnabled: Boolean,
    val documentLimits: Map<String, Long>? = null,
) {
    /**
     * This value is the same for every instance, so leaving it out of equals and hashCode never
     * splits settings that are otherwise equal.
     */
    internal val platform: String = "android-sdk"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PasswordManagerSettings) return false

        if (apiUrlConfig != other.apiUrlConfig) return false
        if (allowedSchemas != other.allowedSchemas) return false
        if (product != other.product) return false
        if (isDebugEnabled != other.isDebugEnabled) return false
        if (documentLimits != other.documentLimits) return false

        return true
    }

    override fun hashCode(): Int {
        var result = apiUrlConfig.hashCode()
        result = 31 * result + allowedSchemas.hashCode()
        result = 31 * result + product.hashCode()
        result = 31 * result + isDebugEnabled.hashCode()
        // A null limits map adds 0, so any two settings with null limits hash alike, which matches
        // equals, where null equals only null.
        result = 31 * result + (documentLimits?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PasswordManagerSDKSettings(apiUrlConfig=$apiUrlConfig, allowedSchemas=$allowedSchemas, product=$product, isDebugEnabled=$isDebugEnabled, documentLimits=$documentLimits)"
    }
}
