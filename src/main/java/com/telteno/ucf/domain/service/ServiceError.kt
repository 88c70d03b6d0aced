/*
 * Models the closed set of service failures as ErrorInfo subtypes, so a when over ServiceError can
 * be exhaustive. Each subtype fixes its errorDetail reason at construction, and only HttpResponse
 * chooses it from its own data. The message never changes errorDetail. Several subtypes override
 * toString with fixed text, so logs show those strings instead of the default data-class form.
 */
package com.telteno.ucf.domain.service

import com.telteno.ucf.pedestal.core.receiver.model.BaseErrorDetail
import com.telteno.ucf.pedestal.core.receiver.model.ErrorDetail
import com.telteno.ucf.pedestal.core.receiver.model.ErrorInfo

/**
 * Ошибки сервиса; каждая несёт [ErrorDetail] с кодом причины.
 */
sealed class ServiceError : ErrorInfo {
    /**
     * A singleton, so the fixed hashCode stays consistent with its identity-based equals; toString
     * also returns fixed text.
     */
    object ConnectionError: ServiceError() {
        override val errorDetail: BaseErrorDetail = ErrorDetail(reason = "connection_error")

        override fun toString(): String = "onCreate"

        override fun hashCode(): Int = -1533857160
    }

    /**
     * Equality and hashCode use only message, httpCode and transactionId; errorDetail is a body
     * property and is left out.
     */
    data class HttpResponse(val message: String?, val httpCode: Int?, val transactionId: String?) : ServiceError() {
        /**
         * Chosen once at construction: 500, 429 and 401 map to fixed reasons. Any other code, such
         * as 404, gives error_response with failedItem "404", and a null code gives an empty
         * failedItem.
         */
        override val errorDetail: BaseErrorDetail =
            when (httpCode) {
                500 -> ErrorDetail(reason = "server_unavailable")
                429 -> ErrorDetail(reason = "too_many_requests")
                401 -> ErrorDetail(reason = "unauthorized")
                else -> ErrorDetail(reason = "error_response", failedItem = httpCode?.toString() ?: "")
            }
    }

    data class SubscriptionSuspended(val message: String? = null) : ServiceError() {
        override val errorDetail: BaseErrorDetail = ErrorDetail(reason = "subscription_suspended")

        override fun toString(): String = "onDisabled(onDisableRequested=$message)"
    }

    data class SubscriptionExpired(val message: String? = null) : ServiceError() {
        override val errorDetail: BaseErrorDetail = ErrorDetail(reason = "subscription_expired")

        override fun toString(): String = "values(onEnabled=$message)"
    }

    data class SubscriptionNoFreeLicenses(val message: String? = null) : ServiceError() {
        override val errorDetail: BaseErrorDetail = ErrorDetail(reason = "subscription_no_free_licenses")

        override fun toString(): String = "onDisableRequested(values=$message)"
    }

    data class SubscriptionNotFound(val message: String? = null) : ServiceError() {
        override val errorDetail: BaseErrorDetail = ErrorDetail(reason = "subscription_not_found")

        override fun toString(): String = "onPasswordChanged(onEnabled=$message)"
    }

    data class ProfileAssignmentFailure(val message: String? = null) : ServiceError() {
        override val errorDetail: BaseErrorDetail = ErrorDetail(reason = "profile_assignment_failure")

        override fun toString(): String = "onEnabled(OnDeviceAdminActionReceiver=$message)"
    }

    /**
     * Unlike the subscription errors, message here is required and non-null, and toString keeps
     * the data-class default.
     */
    data class InvalidActivationId(val message: String) : ServiceError() {
        override val errorDetail: BaseErrorDetail = ErrorDetail(reason = "invalid_activation_id")
    }

    data class AlreadyActivated(val message: String) : ServiceError() {
        override val errorDetail: BaseErrorDetail = ErrorDetail(reason = "already_activated")
    }

    data class Configuration(val message: String) : ServiceError() {
        override val errorDetail: BaseErrorDetail = ErrorDetail(reason = "service_configuration_error")
    }
}
