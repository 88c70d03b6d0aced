package com.telteno.ucf.pedestal.interfaces

/** Sends the app's status to the backend and remembers the last one sent. */
interface AppStatusService {
    /** Sends [status]; answers whether it went out (false while offline). */
    fun sendStatus(status: Map<String, Any?>): Boolean

    /** When the last status went out, in epoch milliseconds; 0 before the first. */
    fun lastSentAt(): Long
}
