/*
 * Snapshot of an update task, read through UpdateTask.state, where status holds one of the STATUS_
 * codes and progress a float.
 */
package com.zenrivio.security.vsm

interface UpdateState {

    companion object {
        const val STATUS_PREPARING = 0
        const val STATUS_CONNECTING = 1
        const val STATUS_DOWNLOADING = 2
        const val STATUS_INSTALLING = 3
        const val STATUS_CANCELING = 4
        const val STATUS_CANCELED = 5
        const val STATUS_FAILED = 6
        const val STATUS_SUCCEEDED = 7
    }

    val status: Int

    val progress: Float
}
