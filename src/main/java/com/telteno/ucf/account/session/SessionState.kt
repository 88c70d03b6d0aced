package com.telteno.ucf.account.session

/** State of the account session. */
sealed class SessionState {
    /** No session: the user is not logged in. */
    object Inactive : SessionState()

    /** A logged-in session of the user [userId]. */
    data class Active(val userId: String) : SessionState()
}
