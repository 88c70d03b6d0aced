package com.telteno.ucf.interfaces

/** Runs a backend request, trying it again when it fails while the device is online. */
interface RequestExecutor {
    suspend fun <T> execute(request: suspend () -> T): T
}
