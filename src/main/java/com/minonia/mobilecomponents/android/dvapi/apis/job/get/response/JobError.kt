/*
 * Holds a failed job's error message, which may be null, and its code.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.job.get.response

data class JobError(
    val message: String?,
    val code: String,
)
