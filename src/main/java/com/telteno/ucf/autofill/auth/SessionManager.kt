package com.telteno.ucf.autofill.auth

/** The vault session of autofill: ended when the server no longer accepts it. */
fun interface SessionManager {
    /** The server refused the session; the session is ended and the user must log in again. */
    fun handleUnauthorized()
}
