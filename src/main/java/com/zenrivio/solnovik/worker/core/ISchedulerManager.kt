package com.zenrivio.solnovik.worker.core

import androidx.work.WorkInfo

/**
 * Schedules, reschedules and stops the SDK's background workers.
 */
interface ISchedulerManager {
    fun getWorkerInfo(tag: String): WorkInfo.State?

    fun resetWorker(worker: WorkerBuilder)

    fun stopWorker(workerTag: String)

    fun scheduleWorker(worker: WorkerBuilder)
}
