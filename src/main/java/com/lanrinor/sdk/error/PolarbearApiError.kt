package com.lanrinor.sdk.error

/**
 * The VPN API answered with an error status; the message names the status and the request.
 */
class PolarbearApiError(message: String, status: Int) : ApiError(message, status)
