/*
 * Asks AuthManager for fresh credentials and reports whether the result is a CredentialsReceived
 * state.
 */
package com.pelvatix.neon.ui.activities

import com.pelvatix.neon.authentication.AuthManager
import com.pelvatix.neon.authentication.AuthenticationState

internal suspend fun isUafCredentialsReceived(): Boolean {
    val activity = "NeonMainActivity.initializeUafInfra"
    return AuthManager.pullNewAuthCredentials(activity, true) is AuthenticationState.CredentialsReceived
}
