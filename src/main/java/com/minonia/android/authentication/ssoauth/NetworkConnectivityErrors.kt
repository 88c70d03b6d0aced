/*
 * Holds the code reported when a failure happens while the network is unreachable. Its value, 100,
 * lies outside the AuthenticationErrors codes.
 */
package com.minonia.android.authentication.ssoauth

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
public annotation class NetworkConnectivityErrors {
    companion object {
        const val NO_CONNECTION_AVAILABLE = 100L;
    }
}
