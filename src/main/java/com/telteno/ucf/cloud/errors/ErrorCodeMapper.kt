package com.telteno.ucf.cloud.errors

import com.telteno.ucf.cloud.domain.model.result.FetchFailure

/** Turns a failed store call, known by its error code and throwable, into a [FetchFailure]. */
interface ErrorCodeMapper {
    suspend fun map(code: String?, error: Throwable): FetchFailure
}
