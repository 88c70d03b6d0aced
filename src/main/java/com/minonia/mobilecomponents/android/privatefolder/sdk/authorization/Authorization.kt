package com.minonia.mobilecomponents.android.privatefolder.sdk.authorization

/**
 * Private folder registration interface
 * This class delegates all the necessary operation required
 * for handling PrivateFolder child registration
 */
public interface Authorization {

    /**
     * This is a callback for asynchronous call of [resetPinWithSecurityQuestions] operation
     */
    public fun resetPinWithSecurityQuestions(response: (AuthResponse, AuthorizationException?) -> Unit)

    /**
     * This is a callback for asynchronous call of [authorize] operation
     */
    public fun authorize(forceId3Auth: Boolean, response: (AuthResponse, AuthorizationException?) -> Unit)

    /**
     * This is a callback for asynchronous call of [changeEmail] operation
     */
    public fun changeEmail(response: (AuthResponse, AuthorizationException?) -> Unit)
    /**
     * This is a callback for asynchronous call of [resetPin] operation
     */
    public fun resetPin(response: (AuthResponse, AuthorizationException?) -> Unit)

    /**
     * This method is used to check if User is registered on Private folder
     */
    public fun isUserRegistered(authResponse: (Boolean, String?) -> Unit)

    /**
     * This method refreshes the in memory session token
     */
    public fun refresh()
    /**
     * This method invalidates the in memory session token
     */
    public fun invalidate()
}
