package com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.configuration.PrivateFolderConfigurable
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PrivateFolderAuthSession @Inject constructor(
    private val configuration: PrivateFolderConfigurable,
    private val log: Log
) {

    private var authNeeded = false
    private var authSession = 0L

    /**
     * @return true if authorization for private folder is required .
     */
    val isAuthNeeded: Boolean
        get() {
            // Auth is required only when flagged and no session is running; a valid session
            // suppresses the challenge even if authNeeded is true.
            val result = authNeeded && !isValidAuthSession
            log.d(LOG_TAG, "isAuthNeeded $result")
            return result
        }

    /**
     * Update if the user used the PIN authentication in this session or not. This is to avoid
     * attempting to perform a task that the user is not yet authenticated for.
     */
    var userInId3: Boolean = false
        set(loggedIn) {
            log.d(LOG_TAG, "setUserInId3 $loggedIn")
            field = loggedIn
        }

    private val currentTime: Long
        get() = System.currentTimeMillis()

    /**
     * @return true if the backed session timer did not expire yet.
     */
    val isValidAuthSession: Boolean
        get() {
            // Zero means no session was started or it was invalidated, so it is never treated as
            // valid.
            val response = if (0L == authSession) {
                log.d(LOG_TAG, "isValidAuthSession returning false because authSession is 0")
                false
            } else {
                val difference = currentTime - authSession
                // Seconds converted to milliseconds; with 300 seconds, a session started 299,999
                // ms ago is valid and one at 300,000 ms is not.
                val sessionExpired = difference < configuration.getSessionExpiryInSeconds() * 1000
                log.d(LOG_TAG, "isValidAuthSession returning : $sessionExpired , ${Date(currentTime)}")
                sessionExpired
            }
            return response
        }

    /**
     * Invalidate the back session timer, the next time a private folder operation is used the user
     * will be challenged with biometric or PIN authentication.
     */
    fun invalidateAuthSession() {
        log.d(LOG_TAG, "invalidateAuthSession")
        // Clearing the timestamp together with setting the flag makes the next isAuthNeeded check
        // return true.
        authNeeded = true
        authSession = 0L
    }

    fun setAuthNeeded(needed: Boolean) {
        log.d(LOG_TAG, "setAuthNeeded $needed")
        authNeeded = needed
    }

    fun startAuthSession() {
        // Uses wall-clock time, so changing the device clock can lengthen or shorten the session.
        authSession = currentTime
        log.d(LOG_TAG, "startAuthSession ${Date(authSession)}")
    }

    companion object {
        private const val LOG_TAG = "PrivateFolderAuthSession"
    }
}
