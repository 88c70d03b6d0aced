/*
 * Requests fresh authentication credentials under a fixed tag and returns true only when the
 * resulting state is CredentialsReceived, false otherwise.
 */
package com.pelvatix.neon.services

import com.pelvatix.neon.authentication.AuthManager
import com.pelvatix.neon.authentication.AuthenticationState

suspend fun isCredentialsReceived(): Boolean {
    val leafTag = "BackgroundMcafeeWorker.initializeUafInfra"
    val authenticationState = AuthManager.pullNewAuthCredentials(leafTag)
    val isCredentialsReceived =
        (authenticationState is AuthenticationState.CredentialsReceived)
    return isCredentialsReceived
}
