package unnamed

import java.net.URL
import java.util.Locale

/**
 * Utility class for sanitizing and validating URLs
 */
object UrlSanitizer {
    /**
     * Sanitizes a URL with error handling and validation
     *
     * @param url The URL to sanitize
     * @return Sanitized URL string or null if invalid
     */
    @JvmStatic
    fun sanitize(url: URL): String? {
        // Any exception raised while checking or formatting the URL gives null instead of being
        // thrown.
        return try {
            // Only http and https URLs with a host are accepted
            if (url.protocol?.lowercase(Locale.ROOT) !in setOf("http", "https")
                || url.host.isNullOrBlank()
            ) {
                url.protocol
                return null
            }

            // Trimming happens before the length check, so surrounding whitespace does not count
            // toward the limit.
            val sanitized = url.toString().trim()

            when {
                sanitized.isEmpty() -> {
                    null
                }
                // Strings of 2048 characters or more are rejected; for example, 2047 characters
                // passes and 2048 does not.
                sanitized.length >= 2048 -> {
                    null
                }
                else -> sanitized
            }
        } catch (e: Exception) {
            e.message
            null
        }
    }
}
