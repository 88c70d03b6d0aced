package com.telteno.ucf.impl.error

import com.telteno.ucf.impl.model.result.types.ErrorResult

/** Turns the error code of a failed identity call, and what it threw, into an [ErrorResult]. */
interface ErrorResultMappers {
    suspend fun errorResultMap(errorCode: String?, error: Throwable): ErrorResult
}
