package com.pelvatix.neon.authentication

import com.pelvatix.neon.authentication.AuthenticationState.CredentialsReceived
import com.pelvatix.neon.authentication.AuthenticationState.NotAuthenticated
import com.pelvatix.neon.authentication.AuthenticationState.NotAuthenticated.Error
import com.pelvatix.neon.authentication.AuthenticationState.NotAuthenticated.NeedInputFromUser
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.withTimeout

/**
 * This function tries to pull a new auth token (AM or SPC) without any user input.
 * If it was not successful, then we will ask the user for input to re-authenticate the app
 *
 * @param authStateBefore The current authentication state (before auth credentials are pulled)
 * @param triggerUserInputOnFailure If this function is not able to pull new credentials then prompt user for input if this is true
 *
 * @return The new auth state after pulling and attempting to authenticate with the new credentials
 */
internal suspend fun pullNewAuthCredentials(
    authStateBefore: AuthenticationState,
    triggerUserInputOnFailure: Boolean
): AuthenticationState {
    // Keep track of the auth state and pass it into the flow collector(s) below so it can be
    // emitted after the appropriate processing occurs
    var authState: AuthenticationState? = null

    // Only L2 (token based) login refreshes through the AM token endpoint; every other state falls
    // through to the SPC and XMDN path below.
    if (authStateBefore is AuthenticationState.CredentialsReceived.L2) { // Token based login
        val onlineRefreshToken:String
        // While the app is in the background only the offline refresh token is sent and the online
        // one is left empty; in the foreground it is the reverse.
        if (L2LoginAuthManager.isL2AndAppIsInBackground()) {
            onlineRefreshToken =""
        }else{
            onlineRefreshToken = AuthManager.keystoreHelper.decryptAndGetString("TPD_ONLINE_REFRESH_TOKEN")
        }

        val offlineRefreshToken :String
        if (L2LoginAuthManager.isL2AndAppIsInBackground()) {
            offlineRefreshToken  = AuthManager.keystoreHelper.decryptAndGetString("TPD_OFFLINE_REFRESH_TOKEN")
        }else{
            offlineRefreshToken=""
        }

        val newState = Ref.ObjectRef<AuthenticationState>()
        AuthManager.infraServicesImpl.refreshAmToken(pathVersion = "v2",onlineRefreshToken,offlineRefreshToken, L2LoginAuthManager.isL2AndAppIsInBackground())
            .collect(AuthTokenRefreshCollector(newState, authStateBefore))
        // authState keeps whatever the flow emitted last.
        authState = newState.element
    } else {
        // Attempt to auto assign MDN if we can
        val mdn = AuthManager.tryAutoAssignMdn()

        // With no MDN, neither SPC nor XMDN is tried, so authState stays null unless user input is
        // triggered.
        if (!mdn.isNullOrEmpty()) {
            // First try SPC
            authState = if (AuthManager.spcAttempts.getAndIncrement() >= 1) {
                NotAuthenticated.MaxBackgroundAttemptsReached
            } else {
                try {
                    // A timeout is turned into an Error state instead of being thrown, so the XMDN
                    // fallback below still runs.
                    withTimeout(2000L) {
                        AuthManager.fetchSPC(mdn).first()
                    }
                } catch (ex: TimeoutCancellationException) {
                    Error("SPC timeout after 2 seconds.")
                }
            }

            // XMDN runs only when SPC gave no credentials, including when its single attempt is
            // already used up.
            if (authState !is CredentialsReceived) {
                // If SPC wasnt successful then try XMDN
                authState = if (AuthManager.xmdnAttempts.getAndIncrement() >= 1) {
                    NotAuthenticated.MaxBackgroundAttemptsReached
                } else {
                    try {
                        // The 10 second limit covers fetching XMDN and then SPC for the same MDN.
                        withTimeout(10000L) {
                            AuthManager.fetchXMDN(mdn)
                                .flatMapConcat { AuthManager.fetchSPC(mdn) }
                                .first()
                        }
                    } catch (ex: TimeoutCancellationException) {
                        Error("XMDN timeout after 10 seconds.")
                    }
                }
            }
        }
    }

    // If we werent able to successfully pull any new credentials then we need to ask the user to sign in manually
    if (authState !is CredentialsReceived && triggerUserInputOnFailure) {
        authState = AuthManager.triggerUserInput()
    }

    // Use the default auth state if authState is null
    authState = authState ?: NeedInputFromUser.also { authState = it }

    AuthManager.updateState(authState!!)

    return authState!!
}
