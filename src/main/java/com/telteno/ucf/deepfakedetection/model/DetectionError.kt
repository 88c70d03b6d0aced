/*
 * Lists the ways a deepfake analysis can fail as one closed hierarchy, so a `when` over
 * DetectionError can cover every case without an else branch. Each case except NoConnection
 * carries the message and details it is built with. Because those override the open base
 * properties, reading message or details through the base type gives the case's own values.
 */
package com.telteno.ucf.deepfakedetection.model

/**
 * Why a deepfake analysis failed, as shown to the caller: each case keeps the service's message
 * and details.
 */
sealed class DetectionError(open val message: String?, open val details: String?) {
    /**
     * The only case with fixed values: its message is constant and it has no details.
     */
    data object NoConnection : DetectionError("No internet connection.", null)
    data class Network(override val message: String?, override val details: String?) : DetectionError(message, details)
    data class Timeout(override val message: String?, override val details: String?) : DetectionError(message, details)
    data class Unauthorized(override val message: String?, override val details: String?) : DetectionError(message, details)
    data class QuotaExceeded(override val message: String?, override val details: String?) : DetectionError(message, details)
    data class FileTooLarge(override val message: String?, override val details: String?) : DetectionError(message, details)
    data class UnsupportedFormat(override val message: String?, override val details: String?) : DetectionError(message, details)
    data class InvalidRequest(override val message: String?, override val details: String?) : DetectionError(message, details)
    data class ServerError(override val message: String?, override val details: String?) : DetectionError(message, details)
    data class RateLimited(override val message: String?, override val details: String?) : DetectionError(message, details)
    /**
     * Also carries notificationId, which the base type does not have, so a caller must match
     * Blocked to read it.
     */
    data class Blocked(override val message: String?, val notificationId: String?, override val details: String?) : DetectionError(message, details)
    data class Unexpected(override val message: String?, override val details: String?) : DetectionError(message, details)
}
