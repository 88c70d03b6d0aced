package com.telteno.ucf.vault.error

/** Turns a failed vault call, known by its error code and throwable, into an error of type [E]. */
fun interface ErrorMapper<out E> {
    suspend fun map(code: String?, throwable: Throwable): E
}
