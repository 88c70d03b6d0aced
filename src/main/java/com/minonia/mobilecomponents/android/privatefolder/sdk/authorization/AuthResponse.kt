package com.minonia.mobilecomponents.android.privatefolder.sdk.authorization

/**
 * Closed set of outcomes passed to Authorization callbacks, so a when over it can be exhaustive
 * without an else branch.
 */
public sealed class AuthResponse {
    /**
     * Authorized
     */
    public object AuthSuccess : AuthResponse()

    /**
     * BioMetric validation
     */
    public object AuthValidationSuccess : AuthResponse()

    /**
     * Failed
     */
    public object Error : AuthResponse()

    /**
     * Unknown
     */
    public object Unknown : AuthResponse()

    /**
     * Reset Pin Auth with security questions success
     */
    public object ResetPinWithSecurityQuestionSuccess : AuthResponse()

    /**
     * Register with change email success
     */
    public object ChangeEmailSuccess : AuthResponse()

    /**
     * Successfully Registered
     */
    public object RegistrationSuccess : AuthResponse()

    /**
     * Reset Pin Successfully
     */
    public object ResetPinSuccess : AuthResponse()
}
