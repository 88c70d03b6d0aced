/*
 * Fetches one job's state with a GET on the current user's job path, parses the XML body into a
 * Job and maps its status string onto a JobStatusResponse subtype. The job uid comes from the
 * assisted factory, while the injected configuration supplies the user uid.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.job.get

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.impl.GetRequest
import com.minonia.mobilecomponents.android.dvapi.apis.job.get.response.JobError
import com.minonia.mobilecomponents.android.dvapi.apis.job.get.response.JobStatusResponse
import com.minonia.mobilecomponents.android.dvapi.model.dv.job.Job
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import okhttp3.ResponseBody

internal class JobStatusRequest @AssistedInject constructor(
    @Assisted private val jobUid: String,
    private val configuration: DvConfigurable,
) : GetRequest<JobStatusResponse>() {
    @AssistedFactory
    interface Factory {
        fun create(jobUid: String): JobStatusRequest
    }

    /**
     * The path is rebuilt on each read, so it uses the configuration's user uid at that moment.
     */
    override val urlPath: String
        get() = "/user/${configuration.userUid}/job?uid=$jobUid"

    /**
     * Status matching is exact and case-sensitive, so a status of "Success" falls through to
     * Running.
     */
    override fun convertResponse(code: Int, responseBody: ResponseBody): JobStatusResponse {
        val job = xmlResponseBodyConverter.convert(responseBody, Job::class.java)
        return when (job.status) {
            "success" -> createSuccessResponse(job)
            "error" -> createErrorResponse(job)
            "cancelled" -> JobStatusResponse.Cancelled(job.uid)

            // Any other (or missing) status is treated as still running.
            else -> JobStatusResponse.Running(job.uid)
        }
    }

    /**
     * Copies the message and code from the job's error element.
     */
    private fun createErrorResponse(job: Job): JobStatusResponse.Error {
        return JobStatusResponse.Error(job.uid, JobError(job.error.message, job.error.code))
    }

    private fun createSuccessResponse(job: Job): JobStatusResponse.Success {
        return JobStatusResponse.Success(job.uid, job.result.files.fileList)
    }
}
