package com.telteno.ucf.vault.mapping

/** Turns a failed vault call, known by the SDK's error code and the throwable, into an error [E]. */
fun interface ErrorMapper<out E> {
    fun map(code: String?, throwable: Throwable): E
}
