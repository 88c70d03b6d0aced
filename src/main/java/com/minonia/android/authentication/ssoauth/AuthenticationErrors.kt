/*
 * Declares the Long codes that observers receive in authenticationFailed. They sit under a
 * source-retained annotation that marks the types and parameters meant to carry them. The
 * annotation is gone at runtime, so nothing checks that a passed value is one of these codes.
 */
package com.minonia.android.authentication.ssoauth

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
public annotation class AuthenticationErrors {
    companion object {
        const val NO_ERRORS = 0L
        const val INVALID_REFRESH_TOKEN = 200L
        const val COULD_NOT_FETCH_GLOBAL_SNC_CONFIGURATION = 250L
        const val COULD_NOT_FETCH_LOCAL_SNC_CONFIGURATION = 251L
        const val ACCOUNT_IS_NOT_AUTHORISED = 270L
        const val UNKNOWN_ERROR_FOR_MEDIA_TOKENS_RETRIEVAL = 271L
        const val UNEXPECTED_ERROR = 203L
    }
}
