package com.telteno.ucf.accounts.error

/** Turns a failed call, known by its action string and throwable, into an error of type [E]. */
fun interface ErrorHandler<out E> {
    suspend fun handle(action: String?, error: Throwable): E
}
