/*
 * Decides when the private folder should start an auth session, drop it or prompt a login. It
 * combines flags from PrivateFolderAuthSession, registration and timer flags from
 * PreferenceManager, and the OTT profile check from OttManager. As a singleton it holds
 * currentAuthState and isAuthCheckTriggered for every caller; the lifecycle observer clears
 * currentAuthState on resume and relies on it on stop. The actual reset and login is left to
 * AuthCheckListener.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth

import androidx.compose.runtime.internal.StabilityInferred
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.PrivateFolderAuthSession
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.manager.OttManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@StabilityInferred(parameters = 0)
class AuthCheckHelper @Inject constructor(
    private val log: Log,
    private val ottManager: OttManager,
    private val privateFolderAuthSession: PrivateFolderAuthSession,
    private val preferenceManager: PreferenceManager,
    private val authCheckListener: AuthCheckListener,
) {
    // Set once an auth status reset and login has been triggered
    internal var isAuthCheckTriggered = false

    internal var currentAuthState: Boolean = false

    fun updateAuthState(
        authState: Boolean

    ) {
        currentAuthState = authState
    }

    fun getAuthState(): Boolean {
        return currentAuthState
    }

    /**
     * Sets isAuthCheckTriggered before calling the listener and never clears it here, so it stays
     * true afterwards.
     */
    fun resetAuthStatusAndLoginIfNeeded() {
        log.d(LOG_TAG, "resetAuthStatusAndLoginIfNeeded")
        if (shouldPromptLogin()) {
            log.d(LOG_TAG, "resetAuthStatusAndLoginIfNeeded resetting auth and login")
            isAuthCheckTriggered = true
            authCheckListener.resetAuthStatusAndLogin()
        }
    }

    fun isUserInID3(): Boolean {
        return privateFolderAuthSession.userInId3
    }

    /**
     * Marks auth as needed right after starting the session, so isAuthNeeded reads true once a
     * session has begun.
     */
    fun startAuthSession() {
        privateFolderAuthSession.startAuthSession()
        privateFolderAuthSession.setAuthNeeded(true)
    }

    fun isAuthNeeded(): Boolean {
        return privateFolderAuthSession.isAuthNeeded
    }

    /**
     * Runs only for a registered ID3 user whose five-minute check flag is still false. It sets
     * that flag after starting the session, so repeat calls do nothing until the flag is set back
     * to false.
     */
    fun startAuthSessionIfNeeded() {
        log.d(LOG_TAG, "startAuthSessionIfNeeded")
        if (preferenceManager.isPrivateFolderUserId3Registered() &&
            !preferenceManager.getPrivateFolderFiveMinAuthCheck()
        ) {
            log.d(LOG_TAG, "startAuthSessionIfNeeded starting auth session")
            startAuthSession()
            preferenceManager.setPrivateFolderFiveMinAuthCheck(true)
        }
    }

    /**
     * All three conditions must hold: auth is needed, the user is registered with a complete OTT
     * profile, and the user is not in ID3. If any one is false, no prompt is shown.
     */
    fun shouldPromptLogin(): Boolean {
        return isAuthNeeded() && canLoginToLockedFolder() && !isUserInID3()
    }

    fun canLoginToLockedFolder(): Boolean {
        return isUserRegistered() && ottManager.isOttProfileComplete()
    }

    /**
     * Only a stored 200 counts as registered. The 999 default passed to readPref and any other
     * status give false.
     */
    internal fun isUserRegistered(): Boolean {
        return preferenceManager.readPref(
            "user_registration_status",
            USER_REGISTRATION_STATUS_DEFAULT_VALUE
        ) == USER_REGISTRATION_SUCCESS
    }

    fun inValidateAuthSessionIfNeeded() {
        log.d(LOG_TAG, "inValidateAuthSessionIfNeeded")
        // Invalidates only when the user is not in ID3 and currentAuthState is false. It then
        // flags auth as needed for the next check.
        if (!isUserInID3() && !currentAuthState) {
            log.d(LOG_TAG, "inValidateAuthSessionIfNeeded invalidating")
            privateFolderAuthSession.invalidateAuthSession()
            privateFolderAuthSession.setAuthNeeded(true)
        }
    }

    fun isID3AuthFailed(): Boolean {
        return authCheckListener.getId3AuthenticationFailedStatus()
    }

    companion object {
        private const val LOG_TAG = "AuthCheckHelper"
        private const val USER_REGISTRATION_STATUS_DEFAULT_VALUE = 999
        private const val USER_REGISTRATION_SUCCESS = 200
    }
}
