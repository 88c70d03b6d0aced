package com.zenrivio.sdk.pdc

/**
 * A failed personal data cleanup request: the HTTP status (or "" when none came back), the message
 * and the cause, if any.
 */
class PDCOtherError(code: String, message: String?, ex: Throwable? = null) : PDCError(code, message, ex)
