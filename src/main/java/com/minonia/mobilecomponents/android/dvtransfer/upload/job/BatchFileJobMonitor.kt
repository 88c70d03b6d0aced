/*
 * Polls the status of one job, whose uid comes from the factory, until it returns its files,
 * fails, or stays running too long. execute sends the first request at once. Each Running reply
 * goes through handleRunningStatus, which either throws at the configured poll limit or calls
 * doExecute again after the configured interval.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.job

import com.minonia.mobilecomponents.android.dvapi.apis.DvApiBrowser
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.Response
import com.minonia.mobilecomponents.android.dvapi.apis.job.get.response.JobStatusResponse
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.delay

class BatchFileJobMonitor @AssistedInject constructor(
    @Assisted private val jobUid: String,
    private val apiBrowser: DvApiBrowser,
    private val dvtConfigurable: DvtConfigurable,
) {

    /**
     * This value and the poll limit below are read from dvtConfigurable on first use and then kept
     * for the life of the monitor.
     */
    private val jobPollWaitingIntervalMillis by lazy {
        dvtConfigurable.jobPollInterval
    }

    private val maxJobPollSuccessfulRequests by lazy {
        dvtConfigurable.maxFileCreateJobPollCount
    }

    @AssistedFactory
    interface Factory {
        fun create(jobUid: String): BatchFileJobMonitor
    }

    private fun createErrorMessage(status: JobStatusResponse.Error) =
        "File create Job failed with code: ${status.error.code}, message: ${status.error.message}"

    /**
     * timesExecuted counts the requests made so far, including this one. execute passes no wait,
     * so only later polls are delayed.
     */
    private suspend fun doExecute(
        timesExecuted: Int = 1,
        waitBeforeStartMillis: Long? = null,
    ): List<FileNode> {
        waitBeforeStartMillis?.let {
            delay(it)
        }
        return when (val response = apiBrowser.job().get(jobUid).execute()) {
            is Response.Success -> {
                // Any status other than Success, Running or Error gives an empty file list, not an
                // exception.
                when (val status = response.value) {
                    is JobStatusResponse.Success -> status.files
                    is JobStatusResponse.Running -> handleRunningStatus(timesExecuted)
                    is JobStatusResponse.Error -> {
                        throw DvtException(status.error.code, createErrorMessage(status))
                    }
                    else -> emptyList()
                }
            }

            else -> {
                // Every non-Success response is cast to Response.Error. A NetworkError keeps its
                // own code, and any other error becomes err_io with the exception's message.
                when (val error = response as Response.Error<JobStatusResponse>) {
                    is Response.NetworkError -> throw DvtException(error.code)
                    else -> throw DvtException("err_io", error.exception.message)
                }
            }
        }
    }

    private fun getMaxRequestsAttemptsReachedErrorMessage(): String {
        return "File create job did not succeed after $maxJobPollSuccessfulRequests retries"
    }

    private suspend fun handleRunningStatus(timesExecuted: Int): List<FileNode> {
        // With a limit of 3, requests 1 and 2 return Running and schedule another poll, and
        // request 3 returning Running throws here. A limit of 1 or less throws on the first
        // Running reply.
        if (timesExecuted >= maxJobPollSuccessfulRequests) {
            throw DvtException(
                "err_io",
                getMaxRequestsAttemptsReachedErrorMessage(),
            )
        }
        // Each further poll nests one more suspended call rather than looping.
        return doExecute(timesExecuted + 1, jobPollWaitingIntervalMillis)
    }

    suspend fun execute(): List<FileNode> = doExecute()
}
