package com.telteno.ucf.pedestal.interfaces.result

/**
 * Outcome of a background task: its value, the error it failed with, a task still running, or a
 * task that was cancelled (with the reason). A when over these four cases is exhaustive.
 */
sealed class TaskResult<out T, out E> {

    /** The task finished with [data]. */
    class Success<out T>(val data: T) : TaskResult<T, Nothing>()

    /** The task failed with [error]. */
    class Failure<out E>(val error: E) : TaskResult<Nothing, E>()

    /** The task is still running. */
    class Loading : TaskResult<Nothing, Nothing>()

    /** The task was cancelled; [message] says why. */
    class Cancelled(val message: String) : TaskResult<Nothing, Nothing>()
}
