package com.telteno.ucf.account.error

/** Turns a failed call, known by its request id and exception, into an error of type [E]. */
fun interface ErrorMapper<out E> {
    suspend fun map(requestId: String?, exception: Throwable): E
}
