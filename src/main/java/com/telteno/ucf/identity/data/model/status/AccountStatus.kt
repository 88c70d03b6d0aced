package com.telteno.ucf.identity.data.model.status

/** Status of the account: a result, or one of [Errors]. */
sealed class AccountStatus {
    /** The result, with the risk level that the service gave. */
    data class Checked(val risky: Boolean, val details: String? = null) : AccountStatus()

    sealed class Errors : AccountStatus() {
        data object NotReady : Errors()
    }
}
