package com.zenrivio.ispsdk.common.model

/**
 * Authentication token.
 *
 * @property accessToken Access token
 * @property idToken ID token
 * @property refreshToken Refresh token
 */
class AuthToken(
    val accessToken: String,
    val idToken: String? = null,
    val refreshToken: String? = null
)
