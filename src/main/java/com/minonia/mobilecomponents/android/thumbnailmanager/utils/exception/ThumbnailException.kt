/*
 * Exception tagged with a string code that every message reports.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.utils.exception

class ThumbnailException : Exception {

    var code: String

    constructor(code: String) : super() {
        this.code = code
    }

    constructor(code: String, message: String) : super(message) {
        this.code = code
    }

    /**
     * With the code-only constructor the superclass message is null, so code err_url gives
     * "Abnormal situation Code err_url/ null".
     */
    override val message: String
        get() = "Abnormal situation Code $code/ ${super.message}"

    companion object {
        const val ERR_URL = "err_url"
    }
}
