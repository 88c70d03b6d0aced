/*
 * Minimal result type that carries only the token string handed to SDK callbacks.
 */
package com.zenrivio.token

data class CredentialTokenResponse(
    val credentialToken: String
)
