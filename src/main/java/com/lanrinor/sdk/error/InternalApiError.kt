package com.lanrinor.sdk.error

/**
 * The VPN API answered with a status the SDK does not expect.
 */
class InternalApiError(message: String, status: Int) : ApiError(message, status)
