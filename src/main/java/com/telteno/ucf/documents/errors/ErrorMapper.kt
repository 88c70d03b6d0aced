package com.telteno.ucf.documents.errors

/** Turns a failed documents call, known by its error code and exception, into the error to report. */
interface ErrorMapper {
    suspend fun map(errorCode: String?, e: Throwable): Any?
}
