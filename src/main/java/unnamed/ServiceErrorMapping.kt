/*
 * Maps service-layer errors to detection errors case by case. Message and details are passed
 * through for every listed case except no-connection, and the blocked case also passes a
 * notification id. Any unlisted subtype becomes a generic unexpected error with a fixed message.
 * Two public wrappers place the mapped error in either a result failure or a UI error state.
 */
package unnamed

import com.telteno.ucf.deepfakedetection.model.DetectionError
import com.telteno.ucf.deepfakedetection.model.ResultState

/**
 * Translates a [ServiceError] instance to a [DetectionError] for all known subtypes.
 */
private fun ServiceError.toAdminEvent(): DetectionError = when (this) {
    is ServiceError.NoConnection -> DetectionError.NoConnection
    is ServiceError.Network -> DetectionError.Network (message(), details())
    is ServiceError.Timeout -> DetectionError.Timeout(message(), details())
    is ServiceError.Unauthorized -> DetectionError.Unauthorized(message(), details())
    is ServiceError.QuotaExceeded -> DetectionError.QuotaExceeded(message(), details())
    is ServiceError.FileTooLarge -> DetectionError.FileTooLarge(message(), details())
    is ServiceError.UnsupportedFormat -> DetectionError.UnsupportedFormat(message(), details())
    is ServiceError.InvalidRequest -> DetectionError.InvalidRequest(message(), details())
    is ServiceError.ServerError -> DetectionError.ServerError(message(), details())
    is ServiceError.RateLimited -> DetectionError.RateLimited(message(), details())
    is ServiceError.Blocked -> DetectionError.Blocked(message(), notificationId(), details())
    is ServiceError.Unexpected -> DetectionError.Unexpected(message(), details())
    else -> DetectionError.Unexpected("Unknown error.", details())
}

/**
 * Wraps the [DetectionError] equivalent of this [ServiceError] in a [ResultState.Failure].
 */
fun ServiceError.toAdminEventWrapper(): ResultState =
    ResultState.Failure(toAdminEvent())

/**
 * Wraps the [DetectionError] equivalent of this [ServiceError] in a UiState error.
 */
fun ServiceError.toDeviceAdminEvent(): com.telteno.ucf.deepfakedetection.model.UiState {
    // The when has only an else branch, so every mapped error, whatever its subtype, becomes the
    // same UI error state.
    return when (val adminEvent = this.toAdminEvent()) {
        else -> {
            // The mapped error is passed unchanged, so its message and details stay available to
            // the UI.
            com.telteno.ucf.deepfakedetection.model.UiState.Error(adminEvent)
        }
    }
}
