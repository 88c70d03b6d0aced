package com.minonia.mobilecomponents.android.assetscanner.exception

/**
 * The Class AssetException.
 */
internal class AssetException : Exception {

    /**
     * Constructor
     * Creates a new AssetException instances
     *
     * @param code the error code
     */
    constructor(code: String) : super() {
        this.code = code
    }

    /**
     * Constructor
     * Creates a new AssetException instances
     *
     * @param code the error code
     */
    constructor(code: Int) : super() {
        this.code = code.toString()
    }

    /**
     * Constructor
     * Creates a new AssetException instances
     *
     * @param message  the detail message
     * @param code the error code
     */
    constructor(code: String, message: String?) : super(message) {
        this.code = code
    }

    /**
     * Constructor
     * Creates a new AssetException instances
     *
     * @param message  the detail message
     * @param code the error code
     */
    constructor(code: Int, message: String?) : super(message) {
        this.code = code.toString()
    }

    /**
     * Constructor
     * Creates a new AssetException instances
     *
     * @param code  the error code
     * @param message the detail message
     * @param exception the cause (which is saved for later retrieval by the
     * Throwable.getCause() method).
     */
    constructor(code: String, message: String?, exception: Exception) : super(message, exception) {
        this.code = code
    }

    /**
     * Constructs a new exception with the given cause. The code is taken from the cause
     * if it is an AssetException, otherwise it is "0".
     *
     * @param exception the cause (which is saved for later retrieval by the
     * Throwable.getCause() method).
     */
    constructor(exception: Exception) : super(exception) {
        // Keeps the code of a wrapped AssetException so rewrapping never loses it; any other cause
        // gets "0".
        if (exception is AssetException) {
            code = exception.code
        } else {
            code = "0"
        }
    }

    /**
     * Returns the detail message string of this throwable.
     *
     * @return  the detail message string of this `Throwable` instance,
     * prefixed with the error code.
     */
    override val message: String
        get() = "Abnormal situation Code $code / ${super.message}"

    /**
     * Assigned by every constructor; "0" is the default when no code applies.
     */
    var code: String = "0"

    companion object {
        /**
         * Numeric, unlike the string codes below, so it goes through the Int constructors only
         * after conversion from Long.
         */
        const val SCAN_FAILED = 705L
        const val ERR_HTTP_CODE = "err_httpcode"
        const val ERR_FILE_NOT_FOUND = "err_filenotfound"
        const val ERR_GENERIC = "err_generic"
    }
}
