/*
 * Pairs a numeric authentication status code with its message.
 */
package com.minonia.vzauthentication

data class AuthenticationStatusCode(
    val code: Int,
    val message: String
)
