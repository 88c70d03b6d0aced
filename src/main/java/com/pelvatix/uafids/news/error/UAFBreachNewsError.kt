/*
 * Defines the app's own breach news failure types, with one variant per failure kind. Because the
 * base class is sealed, a `when` over it can cover every case with no `else` branch.
 */
package com.pelvatix.uafids.news.error

sealed class UAFBreachNewsError {

    /**
     * Carries the HTTP status code as well as the message, so callers can branch on the code.
     */
    data class ErrorResponse(val httpCode: Int, val message: String, val transactionId: String?) :
        UAFBreachNewsError()

    data class LimitReached(val message: String, val transactionId: String?) :
        UAFBreachNewsError()

    /**
     * This is the only variant that carries no transaction id.
     */
    data class NotActive(val message: String) : UAFBreachNewsError()

    data class SubscribeTopicsError(val message: String, val transactionId: String?) :
        UAFBreachNewsError()

    data class UnknownError(val message: String, val transactionId: String?) :
        UAFBreachNewsError()

    data class UnsubscribeTopicsError(val message: String, val transactionId: String?) :
        UAFBreachNewsError()

    data class ValidationError(val message: String, val transactionId: String?) :
        UAFBreachNewsError()

    /**
     * Has no data, so it is a single shared object that callers match by identity.
     */
    object NetworkOffline : UAFBreachNewsError()
}
