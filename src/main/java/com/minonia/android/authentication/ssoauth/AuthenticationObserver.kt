package com.minonia.android.authentication.ssoauth

/**
 * Callbacks are delivered on the main context, one observer after another, in registration order.
 */
public interface AuthenticationObserver {
    /**
     * A callback used to inform the UI that the authentication has successfully completed.
     */
    fun authenticationSucceeded()

    /**
     * A callback used to inform the UI that the authentication has completed with an error.
     *
     * @param error the authentication error code.
     */
    fun authenticationFailed(error: Long)

    /**
     * A callback used to inform the UI that the logout process has been completed successfully
     * or with an error.
     */
    fun logOutCompleted(result: Boolean, error: Long)
}
