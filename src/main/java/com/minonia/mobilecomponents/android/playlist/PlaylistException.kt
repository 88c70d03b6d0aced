package com.minonia.mobilecomponents.android.playlist

/**
 * Exception thrown when an error occurs while doing playlist operations
 * @property message Message associated with the error
 * @property code Playlist error code
 */
class PlaylistException : Exception {
    /**
     * Always set by every constructor, so callers can switch on it even when message is null.
     */
    val code : String

    /**
     * Numeric codes are stored as their decimal string, so 404 becomes "404".
     */
    constructor(errorCode: Int) : super() {
         code = errorCode.toString()
    }
    constructor(errorCode: String) : super() {
        code = errorCode
    }
    constructor(errorCode: String, errorMessage: String) : super(errorMessage) {
        code = errorCode
    }
    /**
     * Keeps the cause for stack traces while the string code stays the value to match on.
     */
    constructor(errorCode: String, errorMessage: String?, innerException: Exception) : super(errorMessage, innerException) {
        code = errorCode
    }

    /**
     * Codes used by playlist operations; the spelling of each value is part of the contract and
     * must not change.
     */
    companion object {
        const val ERR_NULL_RESPONSE: String = "err_null_repose_body"
        const val ERR_ILLEGAL: String = "err_illegalargument"
        const val ERR_XML: String = "err_xml"
        const val ERR_IO: String = "err_io"
    }
}
