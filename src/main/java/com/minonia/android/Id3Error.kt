package com.minonia.android

import androidx.annotation.IntDef

/**
 * Source retention: checked only by lint on Int parameters, not at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(
    Id3Error.INVALID_CREDENTIALS,
    Id3Error.USER_ALREADY_EXISTS,
    Id3Error.UNKNOWN_ERROR,
    Id3Error.USER_CANCELLED,
    Id3Error.SERVER_ERROR,
    Id3Error.NETWORK_ERROR,
    Id3Error.INTERACTION_REQUIRED,
    Id3Error.TEMPORARILY_UNAVAILABLE,
    Id3Error.AUTHORIZATION_ABORTED,
    Id3Error.ACCESS_DENIED
)
annotation class Id3Error {

    companion object {
        const val INVALID_CREDENTIALS = 101
        const val USER_ALREADY_EXISTS = 102
        const val UNKNOWN_ERROR = 103
        const val USER_CANCELLED = 104
        const val SERVER_ERROR = 105
        const val NETWORK_ERROR = 106
        /**
         * Codes are not in declaration order: 107 is TEMPORARILY_UNAVAILABLE, 108
         * INTERACTION_REQUIRED.
         */
        const val INTERACTION_REQUIRED = 108
        const val TEMPORARILY_UNAVAILABLE = 107
        const val AUTHORIZATION_ABORTED = 109
        const val ACCESS_DENIED = 110
    }
}
