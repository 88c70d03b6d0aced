/*
 * Exception carrying a mutable integer errorCode, which defaults to 0 and so matches neither named
 * code.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.authorization

public class AuthorizationException(
    public var errorCode: Int = 0
) : Exception() {

    public companion object {
        public val DEVICE_BIOMETRICS_NOT_SETUP: Int = 1
        public val USER_NOT_REGISTERED: Int = 2
    }
}
