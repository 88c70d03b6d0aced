package com.lanrinor.sdk.error

/**
 * The error statuses of the VPN API, by HTTP code.
 */
enum class ErrorStatus(val code: Int) {
    INVALID(400),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    NOT_FOUND(404),
    RATE_LIMITED(429),
    SERVER_ERROR(500),
    BRIDGE_SERVER_UNAVAILABLE(502),
    UNAVAILABLE(503),
    /** Any other client or server error. */
    GENERIC(-1),
    /** A code that is no error status (e.g. a redirect). */
    UNKNOWN(-2);

    companion object {
        @JvmStatic
        fun from(code: Int): ErrorStatus =
            values().firstOrNull { it.code == code }
                ?: if (code in 400..599) GENERIC else UNKNOWN
    }
}
