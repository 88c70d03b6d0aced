/*
 * Integer error codes for SNC failures: SSL verification, pin mismatch, signature validation,
 * network and IO.
 */
package com.minonia.mobilecomponents.android.snc.exception

public object SncErrorCodes {
    public const val SSL_UNVERIFIED_EXCEPTION: Int = 54
    public const val SIGNATURE_VALIDATION_ERROR: Int = 55
    public const val SSL_UNVERIFIED_EXCEPTION_PIN_MISMATCH: Int = 56
    public const val NETWORK_ERROR: Int = 57
    public const val IO_EXP: Int = 552
}
