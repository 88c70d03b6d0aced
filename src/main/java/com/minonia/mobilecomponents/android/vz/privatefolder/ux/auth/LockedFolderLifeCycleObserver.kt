/*
 * Ties the private folder auth checks to a host Lifecycle once registered with it. On start it may
 * prompt a login unless the five-minute check flag is set, on resume it clears AuthCheckHelper's
 * auth state, on stop it may invalidate the session, and on destroy it exits the locked folder.
 * Because resume clears the state, a stop invalidates the session unless the user is in ID3 or
 * updateAuthState(true) was called after the last resume.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.exit.ExitHelper
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class LockedFolderLifeCycleObserver @Inject constructor(
    private val log: Log,
    private val exitHelper: ExitHelper,
    private val authState: AuthCheckHelper,
    private val preferenceManager: PreferenceManager,
) : LifecycleEventObserver {

    fun registerLockedFolderLifecycleObserver(lifecycle: Lifecycle) {
        log.d(LOG_TAG, "registerLockedFolderLifecycleObserver")
        lifecycle.addObserver(this)
    }

    fun unRegisterLockedFolderLifecycleObserver(lifecycle: Lifecycle) {
        log.d(LOG_TAG, "unRegisterLockedFolderLifecycleObserver")
        lifecycle.removeObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                log.d(LOG_TAG, "ON_START")
                // startAuthSessionIfNeeded sets this flag after it starts a session, so the login
                // reset is skipped while the flag is true.
                if (!preferenceManager.getPrivateFolderFiveMinAuthCheck()) {
                    log.d(LOG_TAG, "ON_START resetAuthStatusAndLoginIfNeeded")
                    authState.resetAuthStatusAndLoginIfNeeded()
                }
            }
            Lifecycle.Event.ON_RESUME -> {
                log.d(LOG_TAG, "ON_RESUME")
                authState.updateAuthState(false)
            }

            Lifecycle.Event.ON_STOP -> {
                log.d(LOG_TAG, "ON_STOP")
                authState.inValidateAuthSessionIfNeeded()
            }

            Lifecycle.Event.ON_DESTROY -> {
                log.d(LOG_TAG, "ON_DESTROY")
                // Exits the locked folder on every destroy event, with no check of the cause.
                exitHelper.exitLockedFolder()
            }
            else -> { // ignore ON_CREATE, ON_PAUSE, ANY
            }
        }
    }

    companion object {
        private const val LOG_TAG = "LockedFolderLifeCycleObserver"
    }
}
