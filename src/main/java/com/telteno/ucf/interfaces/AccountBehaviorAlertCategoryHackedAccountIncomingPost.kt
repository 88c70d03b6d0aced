/*
 * Models the result of a hacked-account alert post as a sealed hierarchy, so a `when` over it can
 * be exhaustive. HttpResponse and UnknownError carry a transaction id and worker id. The other
 * three cases carry only a message and pass null for both ids to the base. The base's
 * currentWorkerId is mutable and exposed to Java as a plain field.
 */
package com.telteno.ucf.interfaces

sealed class AccountBehaviorAlertCategoryHackedAccountIncomingPost(
    open val transactionId: kotlin.String?,
    open val message: kotlin.String,
    @JvmField var currentWorkerId: java.util.UUID?
) {

    /**
     * Narrows transactionId to non-null, unlike the base and UnknownError.
     */
    data class HttpResponse(
        override val transactionId: kotlin.String,
        override val message: kotlin.String,
        private val workerId: java.util.UUID?,
        val httpCode: kotlin.Int
    ) : AccountBehaviorAlertCategoryHackedAccountIncomingPost(transactionId, message, workerId)

    data class NotRegistered(override val message: kotlin.String) :
        AccountBehaviorAlertCategoryHackedAccountIncomingPost(
            null,
            message,
            null
        )

    data class AlreadyRegisteredError(override val message: kotlin.String) :
        AccountBehaviorAlertCategoryHackedAccountIncomingPost(
            null,
            message,
            null
        )

    data class UnknownError(
        override val transactionId: kotlin.String?,
        override val message: kotlin.String,
        private val workerId: java.util.UUID?
    ) : AccountBehaviorAlertCategoryHackedAccountIncomingPost(transactionId, message, workerId)

    data class ConfigurationError(override val message: kotlin.String) :
        AccountBehaviorAlertCategoryHackedAccountIncomingPost(
            null,
            message,
            null
        ) {
        /**
         * Set to null, the same value this case passes to the base constructor.
         */
        override val transactionId: kotlin.String? = null

        // transactionId is not a constructor property, so it is listed here by hand
        override fun toString(): kotlin.String {
            return "ConfigurationError(transactionId=$transactionId, message=$message)"
        }
    }
}
