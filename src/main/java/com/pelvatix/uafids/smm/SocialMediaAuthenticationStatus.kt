package com.pelvatix.uafids.smm

/**
 * Describes the authentication status of Social media network account.
 */
enum class SocialMediaAuthenticationStatus
{
    /**
     * The social media network account is not authenticated.
     */
    NOT_AUTHENTICATED,

    /**
     * The social media network account's session has expired.
     * Reauthenticate the social media network account to reactivate it.
     */
    REQUIRES_REAUTHENTICATION,

    /**
     * The social media network account is successfully authenticated and has an active session.
     */
    AUTHENTICATED
}
