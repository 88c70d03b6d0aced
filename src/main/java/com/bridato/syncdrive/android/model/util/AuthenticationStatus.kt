/*
 * Decides whether the user counts as logged in, using the stored tokens, the account deactivation
 * flag and the stored NAB auth status.
 */
package com.bridato.syncdrive.android.model.util

import android.text.TextUtils
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthenticationStatus @Inject constructor(
    private val log: Log,
    private val authenticationStorage: AuthenticationStorage,
    private val preferenceManager: PreferenceManager
) {

    fun isLoggedIn(): Boolean {
        // Logs only whether each token is present, never the token values.
        log.d(LOG_TAG, "isDvAccountDeactivated:%b, validDvToken:%b, validRefreshToken:%b, nabAuthStatus:%b",
            authenticationStorage.isDvAccountDeactivated, !TextUtils.isEmpty(authenticationStorage.contextToken),
            !TextUtils.isEmpty(authenticationStorage.shortLivedToken), preferenceManager.readNabAuthStatus())
        // Two cases give true: an active account with both tokens non-empty, or a deactivated
        // account whose NAB status is true; a deactivated account holding both tokens but no NAB
        // status gives false.
        var isLoggedIn = false
        if (!authenticationStorage.isDvAccountDeactivated) {
            if (!authenticationStorage.contextToken.isNullOrEmpty()
                && !authenticationStorage.shortLivedToken.isNullOrEmpty()) {
                isLoggedIn = true
            }
        }
        if (authenticationStorage.isDvAccountDeactivated && preferenceManager.readNabAuthStatus()) {
            isLoggedIn = true
        }
        return isLoggedIn
    }

    companion object {
        val LOG_TAG: String = AuthenticationStatus::class.java.simpleName
    }
}
