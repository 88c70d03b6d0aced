package com.minonia.mobilecomponents.android.authentication.application

/**
 * This represents the resulted information that the authentication provide to the related authorization methods.
 */
interface ApplicationAuthorizing {
    /**
     * The userId for authentication.
     */
    val userId: String

    /**
     * The refreshToken of the currently signIn or restored user to be able refresh the session.
     */
    val refreshToken: String
}
