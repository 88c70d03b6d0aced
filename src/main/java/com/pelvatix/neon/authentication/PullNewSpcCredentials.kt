package com.pelvatix.neon.authentication

import com.pelvatix.neon.authentication.AuthenticationState.NotAuthenticated
import com.pelvatix.neon.authentication.AuthenticationState.NotAuthenticated.Error
import com.pelvatix.neon.authentication.AuthenticationState.NotAuthenticated.NeedInputFromUser
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout

/**
 * This function attempts to pull the credentials needed for AM login WITHOUT prompting the user
 * by re-fetching SPC.
 *
 * @return AuthenticationState model object which contains the state of this authentication attempt
 */
internal suspend fun pullNewSpcCredentials(): AuthenticationState {
    // Attempt to auto assign MDN if we can
    val mdn = AuthManager.tryAutoAssignMdn()

    var authState: AuthenticationState? = null

    // With a null or empty MDN no fetch is made, and the state falls back to NeedInputFromUser
    // below.
    if (!mdn.isNullOrEmpty()) {
        // This shares its spcAttempts counter with pullNewAuthCredentials, so a single SPC attempt
        // is allowed across both functions.
        authState = if (AuthManager.spcAttempts.getAndIncrement() >= 1) {
            NotAuthenticated.MaxBackgroundAttemptsReached
        } else {
            try {
                // A timeout after 2 seconds becomes an Error state that is stored and returned
                // rather than thrown.
                withTimeout(2000L) {
                    AuthManager.fetchSPC(mdn).first()
                }
            } catch (ex: TimeoutCancellationException) {
                Error("SPC timeout after 2 seconds.")
            }
        }
    }

    authState = authState ?: NeedInputFromUser

    AuthManager.updateState(authState)

    return authState
}
