package com.zenrivio.sdk.dws

interface DWSService {

    interface BaseListener {

        fun onProgress()

        fun onFailure(error: DWSError)

    }

    /**
     * Without arguments, the error is ERROR_OTHER carrying ERROR_UNKNOWN, and the message and
     * trace id are null.
     */
    class DWSError constructor(
        val error: ERROR = ERROR_OTHER(ERROR_UNKNOWN),
        val errorMsg: String? = null,
        val traceId: String? = null
    ) {
        /** The kind of a failure. */
        sealed class ERROR

        /** A failure outside the known kinds, with the service's error code. */
        class ERROR_OTHER(val code: Int) : ERROR()

        companion object {
            const val ERROR_UNKNOWN = -1
        }
    }
}
