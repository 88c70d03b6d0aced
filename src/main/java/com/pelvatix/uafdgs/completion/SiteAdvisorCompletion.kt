/*
 * Signals SiteAdvisor connection state: Connected and Disconnected are payload-free singletons,
 * while Error carries one value of any type.
 */
package com.pelvatix.uafdgs.completion

sealed class SiteAdvisorCompletion {
    data object Connected : SiteAdvisorCompletion()

    data object Disconnected : SiteAdvisorCompletion()

    data class Error<T>(val error: T) : SiteAdvisorCompletion()

    companion object {
        fun connected(): Connected = Connected

        fun disconnected(): Disconnected = Disconnected

        fun <T> error(error: T): Error<T> = Error(error)
    }
}
