package com.minonia.mobilecomponents.android.authentication.application

/**
 * This list contains the ATP specific errors.
 */
enum class ApplicationAuthenticationError {
    /**
     * This error is about the situation that the authentication service not available.
     */
    AuthenticationServiceUnavailable,

    /**
     * This error is about the situation that the authentication cancelled by the user manually or automatically by the authentication provider.
     */
    AuthenticationCancelled
}
