package com.telteno.ucf.account.operation

/** Failures caused by the state the account is in. */
sealed class StateException(message: String?) : Exception(message) {
    /** The account is in a state that does not allow the operation. */
    class Invalid(message: String? = "invalid state") : StateException(message)
}
