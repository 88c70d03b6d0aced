// Stand-in for the password manager SDK (com.passwordsdk), which is not published.
package com.passwordsdk.api.model

import kotlinx.serialization.Serializable

/** The service URLs that an activation hands out. */
@Serializable
data class ActivationResponse(
    val apiUrl: String? = null,
    val syncUrl: String? = null,
    val authUrl: String? = null
)
