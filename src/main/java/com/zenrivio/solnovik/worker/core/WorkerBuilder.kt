package com.zenrivio.solnovik.worker.core

import androidx.work.Data
import androidx.work.ListenableWorker

/**
 * Describes a worker to be scheduled
 */
data class WorkerBuilder(
    var tag: String,
    var workerClass: Class<out ListenableWorker>,
    val isPeriodic: Boolean = false,
    val intervalTimeInSeconds: Long,
    var flexIntervalTimeInSeconds: Long? = null,
    var inputData: Data? = null
) {

}
