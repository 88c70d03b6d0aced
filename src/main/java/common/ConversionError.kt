package common

/**
 * Why an image could not be turned into an upload part.
 */
sealed class ConversionError(open val message: String?) {
    /** The image could not be read or decoded. */
    data class Unreadable(override val message: String?) : ConversionError(message)

    /** The encoded image is larger than the service accepts. */
    data class TooLarge(val size: Long, val limit: Long) : ConversionError("Image of $size bytes exceeds $limit bytes")

    /** The image format is not one the service accepts. */
    data class UnsupportedFormat(val mimeType: String?) : ConversionError("Unsupported image type $mimeType")
}
