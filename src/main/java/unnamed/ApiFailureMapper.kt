/*
 * Turns an API failure into the upload error that callers receive. It does this with one extension
 * function that dispatches on the failure's concrete type. Most branches copy the failure's
 * errorMessage() and response() into the chosen UploadError variant. Some branches replace a null
 * message with "Unknown error.", while the Http, Unexpected and catch-all branches use that text
 * outright. No state is kept between calls.
 */
package unnamed

/**
 * Maps an [ApiFailure] to its corresponding [UploadError].
 *
 * @return An [UploadError] representing the mapped outcome.
 */
fun ApiFailure.toResult(): UploadError {
    // The when takes the first branch that matches, checked from top to bottom. If a failure could
    // satisfy more than one is-check, reordering the branches changes which UploadError it
    // becomes.
    return when (this) {
        // This is an equality check rather than an is-check, so NoConnection is matched as a
        // single value.
        ApiFailure.Service.Network.NoConnection -> {
            UploadError.NoConnection
        }

        is ApiFailure.Service.InvalidImage,
        is ApiFailure.Service.CorruptedImage,
        is ApiFailure.Service.EmptyImage,
            -> {
            // Invalid, corrupted and empty image failures all become InvalidFile, so the result
            // alone cannot tell these three apart.
            UploadError.InvalidFile(
                errorMessage = this.errorMessage(),
                result = this.response(),
            )
        }

        is ApiFailure.Service.Unauthorized -> {
            UploadError.Unauthorized(
                errorCode = this.errorMessage(),
                result = this.response(),
            )
        }

        is ApiFailure.Service.PayloadTooLarge -> {
            UploadError.FileTooLarge(
                errorCode = this.errorMessage(),
                result = this.response(),
            )
        }

        is ApiFailure.Service.UnsupportedMediaType,
        is ApiFailure.Service.UnsupportedImageFormat,
            -> {
            // Both an unsupported media type and an unsupported image format are reported as the
            // same UnsupportedFile error.
            UploadError.UnsupportedFile(
                errorMessage = this.errorMessage(),
                result = this.response(),
            )
        }

        is ApiFailure.Service.Forbidden -> {
            UploadError.Forbidden(
                errorCode = this.errorMessage(),
                result = this.response(),
            )
        }

        is ApiFailure.Service.BadRequest -> {
            // errorMessage() is passed through unchanged here, without the "Unknown error."
            // fallback used by some branches below.
            UploadError.General(
                errorCode = this.errorMessage(),
                result = this.response(),
            )
        }

        is ApiFailure.Service.NotFound,
        is ApiFailure.Service.MethodNotAllowed,
        is ApiFailure.Service.Conflict,
        is ApiFailure.Service.Gone,
            -> {
            // A null message becomes "Unknown error." for these statuses. For example, a NotFound
            // with no message yields General with errorCode "Unknown error." and the failure's
            // response.
            UploadError.General(
                errorCode = this.errorMessage() ?: "Unknown error.",
                result = this.response(),
            )
        }

        is ApiFailure.Service.UnprocessableEntity -> {
            UploadError.General(
                errorCode = this.errorMessage(),
                result = this.response(),
            )
        }

        is ApiFailure.Service.TooManyRequests -> {
            UploadError.TooManyRequests(
                errorCode = this.errorMessage(),
                result = this.response(),
            )
        }

        is ApiFailure.Service.InternalServerError,
        is ApiFailure.Service.BadGateway,
        is ApiFailure.Service.GatewayTimeout,
            -> {
            UploadError.General(
                errorCode = this.errorMessage() ?: "Unknown error.",
                result = this.response(),
            )
        }

        is ApiFailure.Service.NotImplemented -> {
            UploadError.General(
                errorCode = this.errorMessage(),
                result = this.response(),
            )
        }

        is ApiFailure.Service.ServerError -> {
            UploadError.General(
                errorCode = this.errorMessage() ?: "Unknown error.",
                result = this.response(),
            )
        }

        is ApiFailure.Service.ClientError -> {
            UploadError.General(
                errorCode = this.errorMessage(),
                result = this.response(),
            )
        }

        is ApiFailure.Service.ServiceUnavailable -> {
            UploadError.ServiceUnavailable(
                errorCode = this.errorMessage(),
                result = this.response(),
            )
        }

        is ApiFailure.Service.RequestTimeout -> {
            UploadError.Timeout(
                errorCode = this.errorMessage(),
                result = this.response(),
            )
        }

        is ApiFailure.Service.Cancelled -> {
            UploadError.Cancelled(
                errorCode = this.errorMessage(),
                success = this.response(),
            )
        }

        is ApiFailure.Service.Http -> {
            // The failure's own message is not used here. The fixed text is sent along with
            // statusCode(), which is passed under the name isCompleted.
            UploadError.Http(
                errorMessage = "Unknown error.",
                isCompleted = this.statusCode(),
                response = this.response(),
            )
        }

        is ApiFailure.Unexpected -> {
            UploadError.General(
                errorCode = "Unknown error.",
                result = this.response(),
            )
        }

        else -> {
            // This branch catches any failure not named above and maps it the same way as
            // Unexpected.
            UploadError.General(
                errorCode = "Unknown error.",
                result = this.response(),
            )
        }
    }
}
