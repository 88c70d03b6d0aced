package com.minonia.mobilecomponents.android.dvapi.apis

import com.minonia.mobilecomponents.android.dvapi.apis.file.FileApiBrowser
import com.minonia.mobilecomponents.android.dvapi.apis.job.JobApiBrowser

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton so every caller shares the same file and job browsers injected here, rather than
 * building separate ones.
 */
@Singleton
class DvApiBrowser @Inject constructor(
    private val fileApiBrowser: FileApiBrowser,
    private val jobApiBrowser: JobApiBrowser
) {
    /**
     * Browsing point to the file endpoints from the Dv API.
     */
    fun file(): FileApiBrowser = fileApiBrowser

    /**
     * Browsing point to the job endpoints from the Dv API.
     */
    fun job(): JobApiBrowser = jobApiBrowser
}
