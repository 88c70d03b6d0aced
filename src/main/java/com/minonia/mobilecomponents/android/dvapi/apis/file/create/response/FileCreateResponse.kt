package com.minonia.mobilecomponents.android.dvapi.apis.file.create.response

import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files
import com.minonia.mobilecomponents.android.dvapi.model.dv.job.Job

/**
 * Result of a File Create request: either the files are done, or a job is still running and the
 * request must be followed up later.
 */
public sealed class FileCreateResponse {
    /**
     * The File Create request has finished creating the files.
     *
     * @property files The object containing details about the uploaded files.
     */
    public data class Created(val files: Files) : FileCreateResponse()

    /**
     * The File Create request is still ongoing.
     *
     * @property job The [Job] object containing details about the ongoing job.
     */
    public data class Ongoing(val job: Job) : FileCreateResponse()
}
