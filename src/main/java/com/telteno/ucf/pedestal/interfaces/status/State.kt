package com.telteno.ucf.pedestal.interfaces.status

/**
 * State of a background job: still waiting or running ([Pending], with the failure of an earlier
 * attempt if any), done with a value ([Succeeded]), done with a failure it reported ([Failed]), or
 * lost outside the job ([Error]).
 */
sealed class State<out T, out E> {
    class Pending<out E>(val failure: E? = null) : State<Nothing, E>()
    class Succeeded<out T>(val value: T) : State<T, Nothing>()
    class Failed<out E>(val failure: E) : State<Nothing, E>()
    class Error(val message: String) : State<Nothing, Nothing>()

    override fun toString(): String = when (this) {
        is Pending -> "Pending[failure=$failure]"
        is Succeeded -> "Succeeded[value=$value]"
        is Failed -> "Failed[failure=$failure]"
        is Error -> "Error[message=$message]"
    }
}
