/*
 * Serves job-status lookups: indexing this singleton with a job uid builds a JobStatusRequest
 * through its assisted factory and wraps it in the base class's default executor, which yields a
 * JobStatusResponse.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.job

import com.minonia.mobilecomponents.android.dvapi.apis.base.BaseSubApiBrowser
import com.minonia.mobilecomponents.android.dvapi.apis.base.data.BaseBrowserParams
import com.minonia.mobilecomponents.android.dvapi.apis.job.get.JobStatusRequest
import com.minonia.mobilecomponents.android.dvapi.apis.job.get.response.JobStatusResponse
import com.minonia.mobilecomponents.android.dvapi.executor.RequestExecutor

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Use this interface to ask questions about the progress of a job.
 */
@Singleton
class JobApiBrowser @Inject internal constructor(
    params: BaseBrowserParams,
    private val jobStatusRequestFactory: JobStatusRequest.Factory,
) : BaseSubApiBrowser(params) {
    /**
     * Each call builds a fresh request, and nothing is sent until the returned executor is used.
     */
    operator fun get(jobUid: String): RequestExecutor<JobStatusResponse> {
        return createDefaultExecutorFor(jobStatusRequestFactory.create(jobUid))
    }
}
