package unnamed

/**
 * Why an image upload failed. errorMessage / errorCode hold the text to show (a server message
 * or a fixed one); result holds the raw error body of the server reply, when there was one.
 */
sealed class UploadError(
    open val message: String?,
) {
    data object NoConnection : UploadError("No internet connection. Please check your network and try again.")

    data class InvalidFile(
        val errorMessage: String?,
        val result: String? = null,
    ) : UploadError(errorMessage)

    data class UnsupportedFile(
        val errorMessage: String?,
        val result: String? = null,
    ) : UploadError(errorMessage)

    data class FileTooLarge(
        val errorCode: String? = "The file exceeds the maximum allowed size. Please use a smaller image file.",
        val result: String? = null,
    ) : UploadError(errorCode)

    data class Unauthorized(
        val errorCode: String?,
        val result: String? = null,
    ) : UploadError(errorCode)

    data class Forbidden(
        val errorCode: String?,
        val result: String? = null,
    ) : UploadError(errorCode)

    data class TooManyRequests(
        val errorCode: String?,
        val result: String? = null,
    ) : UploadError(errorCode)

    data class ServiceUnavailable(
        val errorCode: String?,
        val result: String? = null,
    ) : UploadError(errorCode)

    data class Timeout(
        val errorCode: String? = "The request timed out. Please try again later.",
        val result: String? = null,
    ) : UploadError(errorCode)

    data class Cancelled(
        val errorCode: String?,
        val success: String? = null,
    ) : UploadError(errorCode)

    /** A reply with an HTTP status that no other case covers; isCompleted holds that status. */
    data class Http(
        val errorMessage: String?,
        val isCompleted: Int,
        val response: String? = null,
    ) : UploadError(errorMessage)

    data class General(
        val errorCode: String?,
        val result: String? = null,
    ) : UploadError(errorCode)
}
