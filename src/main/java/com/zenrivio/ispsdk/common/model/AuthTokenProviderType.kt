package com.zenrivio.ispsdk.common.model

/**
 * Which token a call carries: none, the CSP auth token, or the token that OTP verification gave
 * (from CSP or from Auth0).
 */
enum class AuthTokenProviderType {
    NONE,
    CSP_AUTH_TOKEN,
    CSP_OTP_VERIFIED_TOKEN,
    AUTH0_OTP_VERIFIED_TOKEN
}
