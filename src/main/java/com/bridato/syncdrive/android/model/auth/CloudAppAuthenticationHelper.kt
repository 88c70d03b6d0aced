package com.bridato.syncdrive.android.model.auth

import com.bridato.syncdrive.android.model.datalayer.gui.callback.AuthenticationCompletionCallback

interface CloudAppAuthenticationHelper : AuthenticationHelper {

    /**
     * Alternative to completeAuthentication() which reports results through the
     * provided AuthenticationCompletionCallback.
     *
     * @param isAuthSucceededEarlier status of authentication returned earlier by authenticate() method
     * @param authenticationCompletionCallback callback used to notify caller of the result of this call
     */
    fun completeAuthenticationSynchronously(
        isAuthSucceededEarlier: Boolean,
        authenticationCompletionCallback: AuthenticationCompletionCallback
    ): Boolean

    fun setAnonymousAuth(isAnonymousAuth: Boolean)

    fun isAuthInProcessing(): Boolean

    var isLastLoginNullException: Boolean

    /**
     * Returns true if the app has performed successful auth at least once,
     * false otherwise.
     */
    fun isAppOnceOnline(): Boolean
}
