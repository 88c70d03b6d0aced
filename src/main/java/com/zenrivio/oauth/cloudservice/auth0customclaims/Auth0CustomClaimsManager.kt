package com.zenrivio.oauth.cloudservice.auth0customclaims

/** Asks the server for the auth0 custom claims of this provision. */
interface Auth0CustomClaimsManager {
    /** Asynchronous; the result is published as EventCustomClaimsSuccess or EventCustomClaimsFailure. */
    fun generateCustomClaims()

    /** Blocking; the claims, or null on failure. */
    fun generateCustomClaimsSync(): String?
}
