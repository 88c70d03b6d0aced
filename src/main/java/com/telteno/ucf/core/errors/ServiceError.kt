/*
 * Models the errors a backend service reports as one abstract base and five sealed groups: common,
 * availability, HTTP, alert and account errors. Each leaf is a data class that overrides errorCode
 * and errorMessage and passes the same values to the base constructor, so reading them through
 * ServiceError or through the leaf gives the same result. Equality, hashing and toString come from
 * the leaf's constructor properties, including extra fields such as parameters and statusCode.
 * Because each group is sealed, a when over one group can be exhaustive without an else branch.
 */
package com.telteno.ucf.core.errors

/**
 * An error that a backend service reported: [errorCode] is the service's transaction or error
 * code, [errorMessage] its text.
 */
abstract class ServiceError(
    open val errorCode: String,
    open val errorMessage: String?
)

/** Errors any request may end with. */
sealed class CommonError(errorCode: String, errorMessage: String?) : ServiceError(errorCode, errorMessage) {
    data class Unknown(override val errorCode: String, override val errorMessage: String?) : CommonError(errorCode, errorMessage)
    /**
     * A null parameters list and an empty one make two unequal errors.
     */
    data class InvalidParameterValue(
        override val errorCode: String,
        override val errorMessage: String?,
        val parameters: List<String>?
    ) : CommonError(errorCode, errorMessage)
    /**
     * Shares its simple name with AlertError.NotFound and AccountError.NotFound, but each is a
     * separate type, so refer to it as CommonError.NotFound.
     */
    data class NotFound(override val errorCode: String, override val errorMessage: String?) : CommonError(errorCode, errorMessage)
    data class MissingRequiredParameter(
        override val errorCode: String,
        override val errorMessage: String?,
        val parameters: List<String>?
    ) : CommonError(errorCode, errorMessage)
    /**
     * Unlike its siblings, errorMessage here is non-null, so building it from a nullable text
     * needs a fallback value.
     */
    data class NotActive(override val errorCode: String, override val errorMessage: String) : CommonError(errorCode, errorMessage)
    data class UserNotFound(override val errorCode: String, override val errorMessage: String?) : CommonError(errorCode, errorMessage)
}

/** The feature or the network is not there. */
sealed class AvailabilityError(errorCode: String, errorMessage: String?) : ServiceError(errorCode, errorMessage) {
    data class FeatureNotActive(override val errorCode: String, override val errorMessage: String?) : AvailabilityError(errorCode, errorMessage)
    data class FeatureDisabled(override val errorCode: String, override val errorMessage: String?) : AvailabilityError(errorCode, errorMessage)
    data class NetworkOffline(override val errorCode: String, override val errorMessage: String?) : AvailabilityError(errorCode, errorMessage)
}

/** The service answered with an HTTP error. */
sealed class HttpError(errorCode: String, errorMessage: String?) : ServiceError(errorCode, errorMessage) {
    /**
     * statusCode takes part in equality, so two responses with the same code and text but
     * different statuses are unequal.
     */
    data class ErrorResponse(
        override val errorCode: String,
        override val errorMessage: String?,
        val statusCode: Int
    ) : HttpError(errorCode, errorMessage)
}

/** Errors of alert requests. */
sealed class AlertError(errorCode: String, errorMessage: String?) : ServiceError(errorCode, errorMessage) {
    data class NotFound(override val errorCode: String, override val errorMessage: String?) : AlertError(errorCode, errorMessage)
}

/** Errors of monitored-account requests. */
sealed class AccountError(errorCode: String, errorMessage: String?) : ServiceError(errorCode, errorMessage) {
    data class NotFound(override val errorCode: String, override val errorMessage: String?) : AccountError(errorCode, errorMessage)
    data class AlreadyAdded(override val errorCode: String, override val errorMessage: String?) : AccountError(errorCode, errorMessage)
}
