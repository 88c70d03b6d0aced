package com.telteno.ucf.core.errors

/** Turns the error code of a failed call ([message]), and what it threw, into the error that callers get. */
interface ErrorResolver {
    suspend fun resolve(message: String?, error: Throwable): Any?
}
