/*
 * Carries a client-sync failure tagged either by a string code or by an HTTP status plus a service
 * error code; integer codes are stored as decimal strings.
 */
package com.minonia.mobilecomponents.android.clientsync.exception

class ClientSyncException : Exception {
    var code: String? = null
    var httpCode = 0
    var dvErrorCode = 0

    constructor(code: String) : super() {
        this.code = code
    }

    constructor(code: Int) {
        this.code = code.toString()
    }

    /**
     * Leaves code null, while httpCode and dvErrorCode stay 0 under every other constructor.
     */
    constructor(httpCode: Int, dvErrorCode: Int) {
        this.httpCode = httpCode
        this.dvErrorCode = dvErrorCode
    }

    constructor(code: String, message: String) : super(message) {
        this.code = code
    }

    constructor(code: Int, message: String) : super(message) {
        this.code = code.toString()
    }

    constructor(code: String, message: String, exception: Exception) : super(message, exception) {
        this.code = code
    }

    /**
     * E.g. code "err_folder_full" with message "x" gives "Abnormal situation Code
     * err_folder_full/x"; with no message the tail reads "null".
     */
    override val message: String
        get() = "Abnormal situation Code $code/${super.message}"

    companion object {
        const val ERR_FOLDER_FULL = "err_folder_full"
    }
}
