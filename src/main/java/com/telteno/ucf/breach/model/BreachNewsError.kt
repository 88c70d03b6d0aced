/*
 * Sealed set of breach-news request failures, each with a message: an inactive feature, an offline
 * network, a server status, or an unexpected throwable.
 */
package com.telteno.ucf.breach.model

/** Why a breach-news request failed. */
sealed class BreachNewsError(val message: String) {
    sealed class Feature(message: String) : BreachNewsError(message) {
        class NotActive(message: String) : Feature(message)
    }

    sealed class Network(message: String) : BreachNewsError(message) {
        class Offline(message: String = "network offline") : Network(message)
    }

    class Server(val code: Int, message: String) : BreachNewsError(message)

    /**
     * Uses the throwable's simple class name when it has no message.
     */
    class Unexpected(val throwable: Throwable) : BreachNewsError(throwable.message ?: throwable.javaClass.simpleName)
}
