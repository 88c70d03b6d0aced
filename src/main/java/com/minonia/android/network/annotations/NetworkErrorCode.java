package com.minonia.android.network.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention; values are inlined into callers, so changing one needs callers recompiled.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NetworkErrorCode {
    /* Custom error code for a failed SSL handshake */
    int SSL_HANDSHAKE_FAILED = 54;

    /* Custom error code for SSL pin mismatch */
    int SSL_PIN_MISMATCH = 56;

    /* Custom error code for an unavailable network */
    int NETWORK_UNAVAILABLE = 57;

    /* Custom generic error code */
    int UNKNOWN_ERROR = 58;

}
