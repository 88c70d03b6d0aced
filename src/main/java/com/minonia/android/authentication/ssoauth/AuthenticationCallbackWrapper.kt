/*
 * Passes authentication results on to a set of registered observers. Observers are added once
 * through register. Each notify method launches a coroutine on the main context from
 * CoroutineContextProvider, and that coroutine calls every observer in list order. The Throwable
 * overload first turns a failure into a Long code, using ModelException codes, SsoException codes
 * or network reachability, and then hands that code to the Long overload.
 */
package com.minonia.android.authentication.ssoauth

import com.bridato.syncdrive.android.model.ModelException
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.authentication.ssoapi.exception.SsoException
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Singleton
public class AuthenticationCallbackWrapper @Inject constructor(
    private val log: Log,
    private val contextPool: CoroutineContextProvider,
    private val reachability: Reachability
    ) {

    /**
     * The list is copy-on-write, so each delivery loop reads a snapshot. An observer that
     * registers or unregisters while it is being called does not change the pass already under
     * way.
     */
    private val authenticationObservers: MutableList<AuthenticationObserver> = CopyOnWriteArrayList()

    /**
     * Returns the same list object the wrapper holds, typed as read-only, so it reflects later
     * registrations.
     */
    internal fun getAuthenticationObservers(): List<AuthenticationObserver> = authenticationObservers

    fun register(observer: AuthenticationObserver) {
        log.d(LOG_TAG, "register authentication observer($observer)")
        synchronized(authenticationObservers) {
            // Duplicates are detected by equality through contains and ignored, so an observer
            // registered twice is still called once per event.
            if (!authenticationObservers.contains(observer)) {
                authenticationObservers.add(observer)
                log.d(LOG_TAG, "authentication observer added, size = " + authenticationObservers.size)
            }
        }
    }

    internal fun unregister(observer: AuthenticationObserver) {
        log.d(LOG_TAG, "unregister authentication observer ($observer)")
        synchronized(observer) {
            if (authenticationObservers.contains(observer)) {
                authenticationObservers.remove(observer)
                log.d(LOG_TAG, "authentication observer removed, size = " + authenticationObservers.size)
            }
        }
    }

    /**
     * Maps the cause of a failure to an authentication error code and notifies the observers.
     */
    fun notifyAuthenticationFailed(throwable: Throwable) {
        log.e(LOG_TAG, "notifyAuthenticationFailed(%s)", throwable)
        log.e(LOG_TAG, "notifyAuthenticationFailed ", throwable)
        // For example, a ModelException with code err_xml_local_snc_conf yields 251. A
        // ModelException with any code outside the six listed here notifies no observer.
        when(throwable) {
            is ModelException -> {
                if (throwable.code == "err_io_global_snc_conf" ||
                    throwable.code == "err_xml_global_snc_conf" ||
                    throwable.code == "err_global_snc_conf") {
                    notifyAuthenticationFailed(AuthenticationErrors.COULD_NOT_FETCH_GLOBAL_SNC_CONFIGURATION)
                } else
                if (throwable.code == "err_io_local_snc_conf" ||
                    throwable.code == "err_xml_local_snc_conf" ||
                    throwable.code == "err_local_snc_conf") {
                    notifyAuthenticationFailed(AuthenticationErrors.COULD_NOT_FETCH_LOCAL_SNC_CONFIGURATION)
                }
            }
            is SsoException -> {
                // SsoException code 401 maps to 270. Every other SsoException code maps to 271.
                if (throwable.code == 401) {
                    notifyAuthenticationFailed(AuthenticationErrors.ACCOUNT_IS_NOT_AUTHORISED)
                } else {
                    notifyAuthenticationFailed(AuthenticationErrors.UNKNOWN_ERROR_FOR_MEDIA_TOKENS_RETRIEVAL)
                }
            }
            else -> {
                // A failure of any other type is reported as 100 when the network is not
                // reachable, and as 271 when it is.
                if (reachability.isReachable("Any")) {
                    notifyAuthenticationFailed(AuthenticationErrors.UNKNOWN_ERROR_FOR_MEDIA_TOKENS_RETRIEVAL)
                } else {
                    notifyAuthenticationFailed(NetworkConnectivityErrors.NO_CONNECTION_AVAILABLE)
                }
            }
        }
    }

    /**
     * Notify observers on authentication failed, call one observer at a time.
     */
    fun notifyAuthenticationFailed(error: @AuthenticationErrors Long) {
        log.e(LOG_TAG, "notifyAuthenticationFailed(%d)", error)
        synchronized(authenticationObservers) {
            // The lock is held only while the coroutine is launched. The forEach runs later on the
            // main context, so observer callbacks may arrive after this method has returned.
            GlobalScope.launch(contextPool.main) {
                authenticationObservers.forEach({
                    log.d(LOG_TAG,"has observer call authenticationFailed ".plus(error))
                    it.authenticationFailed(error)
                })
            }
        }
    }

    /**
     * Notify observers on authentication succeeded, call one observer at a time.
     */
    fun notifyAuthenticationSucceeded() {
        log.d(LOG_TAG, "notifyAuthenticationSucceeded()")
        synchronized(authenticationObservers) {
            GlobalScope.launch(contextPool.main) {
                authenticationObservers.forEach({
                    log.d(LOG_TAG,"has observer call authenticationSucceeded")
                    it.authenticationSucceeded();
                })
            }
        }
    }

    /**
     * A call back notifying UI that logout process has been completed
     */
    fun notifyLogOutCompleted(result: Boolean, error: Long) {
        log.d(LOG_TAG, "notifyLogOutCompleted($result, $error)");
        synchronized(authenticationObservers) {
            GlobalScope.launch(contextPool.main) {
                // Observers receive result and error unchanged, and the error code is not checked
                // against either error annotation.
                authenticationObservers.forEach {
                    it.logOutCompleted(result, error)
                }
            }
        }
    }

    fun notifySessionExpired() {
        log.e(LOG_TAG, "notifySessionExpired()")
        synchronized(authenticationObservers) {
            GlobalScope.launch(contextPool.main) {
                authenticationObservers.forEach {
                    // Observers receive session expiry as an ordinary authenticationFailed(200).
                    // They cannot tell it apart from the same code sent through
                    // notifyAuthenticationFailed.
                    it.authenticationFailed(AuthenticationErrors.INVALID_REFRESH_TOKEN);
                }
            }
        }
    }

    companion object {
        private const val LOG_TAG = "AuthenticationCallbackWrapper"
    }
}
