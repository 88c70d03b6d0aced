package com.telteno.ucf.socialmedia.error

/** Why a social-media monitoring call failed; a fatal error stops further calls until a reset. */
sealed class SocialMediaError(val message: String?) {
    /** The service refused the user (e.g. no licence): retrying does not help. */
    class Fatal(message: String?) : SocialMediaError(message)

    /** The service could not be reached; a later call may succeed. */
    class Transient(message: String?) : SocialMediaError(message)

    /** No service APIs are known yet. */
    /** The service answered with the HTTP error [statusCode]; [message] is the answer's body. */
    class Response(val statusCode: Int, message: String?) : SocialMediaError(message)

    object NotConfigured : SocialMediaError("service apis not configured")
}
