package com.telteno.ucf.data.mapper

/** Turns the error code of a failed action, and what it threw, into the error that callers get. */
interface ErrorMapper {

    suspend fun map(code: String?, error: Throwable): Any?
}
