package com.telteno.ucf.account.mapper

/** Turns a failed call, known by its status and throwable, into the error value to report. */
fun interface ErrorMapper {
    suspend fun map(status: String?, throwable: Throwable): Any?
}
