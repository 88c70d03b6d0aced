package com.zenrivio.security.vsm

interface UpdateObserver {

    /**
     * Notify the update task is started
     */
    fun onStarted()

    /**
     * Notify the update task is completed
     */
    fun onCompleted(result: Int)

    /**
     * The two result sets have different meanings: zero and one mark a normal end, and every
     * negative value marks a failure.
     */
    companion object {
        const val RESULT_SUCCEEDED = 0
        const val RESULT_CANCELED = 1
        const val RESULT_UPDATE_FAILED_IN_CONNECTED = -1
        const val RESULT_UPDATE_FAILED_IN_DATDL = -2
        // The unknown code is the catch-all for failures that are neither connection failures nor
        // download failures.
        const val RESULT_UPDATE_FAILED_UNKNOWN = -3
    }
}
