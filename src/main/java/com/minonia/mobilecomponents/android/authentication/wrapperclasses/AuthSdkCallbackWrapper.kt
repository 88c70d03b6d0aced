/*
 * Holds the AuthenticationObserving listeners and broadcasts authentication completion or failure
 * to each one, logging every event. Iterating a CopyOnWriteArrayList walks a snapshot. The
 * synchronized blocks also keep notifications, register and unregister from running at the same
 * time, so listener callbacks run while the lock is held.
 */
package com.minonia.mobilecomponents.android.authentication.wrapperclasses

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.authentication.interfaces.AuthenticationObserving
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthSdkCallbackWrapper @Inject constructor(
    private var log: Log,
) {

    companion object {
        private const val TAG = "AuthSdkCallbackWrapper"
    }

    internal val authenticationObservers = CopyOnWriteArrayList<AuthenticationObserving>()

    fun notifyAuthenticationSucceeded() {
        log.d(TAG, "authenticationSucceeded")
        synchronized(authenticationObservers) {
            with(authenticationObservers.iterator()) {
                forEach {
                    it.authenticationCompleted()
                }
            }
        }
    }

    fun notifyAuthenticationFailed(throwable: Throwable) {
        log.d(TAG, "authenticationFailed", throwable)
        synchronized(authenticationObservers) {
            with(authenticationObservers.iterator()) {
                forEach {
                    it.authenticationFailed(throwable)
                }
            }
        }
    }

    fun register(observer: AuthenticationObserving) {
        synchronized(authenticationObservers) {
            // The contains check keeps a listener from being added twice, so it is notified once
            // per event.
            if (!authenticationObservers.contains(observer)) {
                authenticationObservers.add(observer)
            }
        }
    }

    internal fun unregister(observer: AuthenticationObserving) {
        synchronized(authenticationObservers) {
            if (authenticationObservers.contains(observer)) {
                authenticationObservers.remove(observer)
            }
        }
    }
}
