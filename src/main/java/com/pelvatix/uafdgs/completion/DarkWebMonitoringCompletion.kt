/*
 * Models a dark web monitoring outcome as Success or Error, each holding one value of any type.
 */
package com.pelvatix.uafdgs.completion

sealed class DarkWebMonitoringCompletion {
    data class Success<T>(val data: T) : DarkWebMonitoringCompletion()
    data class Error<T>(val error: T) : DarkWebMonitoringCompletion()

    companion object {
        fun <T> success(data: T): Success<T> = Success(data)

        fun <T> error(error: T): Error<T> = Error(error)
    }
}
