package com.telteno.ucf.data.model.action.state

/** Why an action failed. */
sealed class ActionError {

    sealed class Connectivity : ActionError() {
        /** The device is offline. */
        data object Offline : Connectivity()
    }

    /** Any other failure, with what was thrown. */
    data class Failure(val error: Throwable) : ActionError()
}
