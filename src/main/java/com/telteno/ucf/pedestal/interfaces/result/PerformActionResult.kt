package com.telteno.ucf.pedestal.interfaces.result

/**
 * What a performed action emits: every [ActionResult] is one, so a flow of a request's results and
 * a flow of one refusal ([invoke]: the action could not be performed, with the reason) share this
 * type.
 */
interface PerformActionResult {
    companion object {
        /** The action could not be performed: a [ActionResult.Failure] with [error]. */
        operator fun invoke(error: Throwable): PerformActionResult = ActionResult.Failure(error)
    }
}
