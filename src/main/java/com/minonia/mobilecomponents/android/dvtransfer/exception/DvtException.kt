package com.minonia.mobilecomponents.android.dvtransfer.exception

import java.util.Objects

/**
 * Dvt Specific Exception class
 *
 */
class DvtException : Exception {
    /**
     * Gets the exception code in String representation
     *
     */
    /**
     * Sets the error code in String representation
     *
     */
    var code: String = ""

    /**
     * Gets the Http error code
     *
     */
    /**
     * Sets the Http error code
     *
     */
    var httpCode: Int = 0

    /**
     * Gets the member device relatedly error code
     *
     */
    /**
     * Sets the member device relatedly error code
     *
     */
    var dvErrorCode: Int = 0

    /**
     * Constructs a new DvtException with error code set in string representation
     *
     * @param code the error code in String representation.
     */
    constructor(code: String) : super() {
        this.code = code
    }

    /**
     * Constructs a new DvtException with error code set in String representation and detail message
     *
     * @param code    the error code in String representation.
     * @param message the detail message
     */
    constructor(code: String, message: String?) : super(message) {
        this.code = code
    }

    /**
     * Constructs a new DvtException with error code set in String representation and detail message
     *
     * @param code    the error code in String representation.
     * @param message the detail message
     * @param ex      the exception cause
     */
    constructor(code: String, message: String?, ex: Exception) : super(message, ex) {
        this.code = code
    }

    /**
     * Constructs a new DvtException with http error code and dv error code in integer representation
     *
     * @param httpCode    the http error code in int representation.
     * @param dvErrorCode the dv error code in int representation.
     */
    constructor(httpCode: Int, dvErrorCode: Int) {
        // This constructor leaves code as the empty string and the message null, so message reads
        // "Abnormal situation Code / null".
        this.httpCode = httpCode
        this.dvErrorCode = dvErrorCode
    }

    /**
     * Constructs a new DvtException with error code set in integer representation and detail message
     *
     * @param code    the error code in integer representation.
     * @param message the detail message
     */
    constructor(code: Int, message: String) : super(message) {
        // The integer code is stored as its decimal text, so DvtException(404, m) and
        // DvtException("404", m) have equal codes.
        this.code = code.toString()
    }

    /**
     * Constructs a new DvtException from the given cause, taking over its
     * error code if it is a DvtException and "0" otherwise
     *
     * @param exception the exception cause
     */
    constructor(exception: Exception) : super(exception) {
        // Starts from "0" so a cause that is not a DvtException still carries a code; only the
        // code is copied from a DvtException cause, not httpCode or dvErrorCode.
        this.code = "0"
        if (exception is DvtException) {
            // The smart cast after the is-check already makes this a DvtException, so the explicit
            // cast changes nothing.
            this.code = (exception as DvtException).code
        }
    }

    /**
     * Constructs a new DvtException with error code given in integer
     * representation and stored in String representation
     *
     * @param code the error code in integer representation.
     */
    constructor(code: Int) {
        // Stored as text, for example 500 becomes "500"; the message stays null.
        this.code = code.toString()
    }

    /**
     * Gets the String message of the DvtException
     *
     * @return String message of the DvtException
     */
    override val message: String
        get() = "Abnormal situation Code $code/ ${super.message}"

    /**
     * Compares the exact class, so a subclass never equals a DvtException even with the same
     * fields; the cause is not compared.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj == null) return false
        if (DvtException::class.java != obj.javaClass) return false
        val other: DvtException = obj as DvtException
        if (code != other.code) return false
        if (this.httpCode != other.httpCode) return false
        if (this.dvErrorCode != other.dvErrorCode) return false
        // This uses the overridden message, so the code text is compared again and the detail
        // message from the superclass is compared too.
        if (this.message != other.message) return false
        return true
    }

    /**
     * Hashes the same four values that equals compares, so equal exceptions give equal hashes.
     */
    override fun hashCode(): Int {
        return Objects.hash(this.code, this.httpCode, this.dvErrorCode, this.message)
    }

    companion object {
        /**
         * Generic Exception
         */
        const val ERR_GENERIC: String = "err_generic"

        /**
         * Downloaded File could be saved but Validation was failed and also
         * impossible to delete.
         */
        const val ERR_COULDNT_DOWN: String = "err_file_could_not_be_downloaded"

        /**
         * File not found exception.
         */
        const val ERR_FILE_NOT_FOUND: String = "err_filenotfound"

        /**
         * XML parsing exception.
         */
        const val ERR_XML: String = "err_xml"

        /**
         * IO Exception.
         */
        const val ERR_IO: String = "err_io"

        /**
         * Not enough space on the card
         */
        const val ERR_NO_SPACE: String = "err_no_space_on_device"

        /**
         * Not enough temporary space on the device
         */
        const val ERR_NO_TMP_SPACE: String = "err_no_tmp_space_on_device"

        /**
         * MicroSD card was unmounted.
         */
        const val ERR_SDCARD_UNMOUNTED: String = "err_sdcard_unmounted"

        /**
         * Server internal error notCibNatureSpecificException
         */
        const val ERR_EXISTENCE_FAILURE_ERROR: String = "err_existence_failure_error"

        /**
         * Server already exist error,
         * client must get the last hash
         * for the same operation id sent.
         */
        const val ERR_DUPLICATE_ERROR: String = "err_duplicate_error"

        /**
         * File size exceed the storage limit.
         */
        const val ERR_USER_QUOTA_EXCEEDED: String = "err_user_quota_exceeded"

        /**
         * Illegal argument to execute the operation.
         */
        const val ERR_ILLEGAL: String = "err_illegalargument"

        /**
         * Connection exception.
         */
        const val ERR_CONN: String = "err_conn"

        /**
         * Error code for url exception.
         */
        const val ERR_URL: String = "err_url"

        /**
         * Error code to indicates wrong http codes.
         */
        const val ERR_HTTP_CODE: String = "err_httpcode"

        /**
         * MicroSD card is not inserted
         */
        const val ERR_CARD_NOT_INSERTED: String = "err_card_not_inserted"

        /**
         * Cannot perform login(generally occurs when user logout and immediately
         * tries to login).
         */
        const val ERR_CANNOT_LOGIN: String = "err_cannot_login"

        /**
         * File self corruption because of the wrong copy.
         */
        const val ERR_BAD_FILE_OFFSET: String = "err_bad_file_offset"

        /**
         * Selected file exceeds the max file size for service.
         */
        const val ERR_FILE_TOO_LARGE: String = "err_file_too_large"

        /**
         * Client sent multiple upload request for the same upload action.
         */
        const val ERR_RETRIES_EXCEEDED: String = "err_retries_exceeded"

        /**
         * Failed to download file, can't find file on the server.
         */
        const val ERR_SHARE_NOT_FOUND: String = "err_share_not_found"

        /**
         * Server indicates folder full.
         */
        const val ERR_FOLDER_FULL: String = "err_folder_full"

        /**
         * Problem in canceling the queue.
         */
        const val ERR_CANCEL_QUEUE: String = "err_cancel_queue"

        /**
         * Problem in clearing queue values from progressdb.
         */
        const val ERR_CLEAR_PROGRESS_DB: String = "err_clear_progress_db"

        /**
         * File not supported error code.
         */
        const val ERR_ANDROID_NOTSUPPORT: String = "err_file_not_supported_by_android"

        /**
         * Indicates missing all-files access on Android R
         */
        const val ERR_ANDROID_R_NO_ALL_FILES_ACCESS: String =
            "no_all_files_access"

        /**
         * Shares the file-size and bad-UUID cases under one code, so callers cannot tell the two
         * apart by code alone.
         */
        const val ERR_FILE_SIZE_OR_BAD_UUID: String = "err_file_size_or_uuid"

        /**
         * Indicate an error when downloading in asynchronous mode
         */
        const val ERR_ASYNC_ATTACH: String = "err_async_attach"

        /**
         * Indicate an attempt to download during a restore
         */
        const val ERR_CANT_DOWNLOAD_RESTORE_IN_PROGRESS: String =
            "cant_download_restore_in_progress"

        /**
         * Indicate an attempt to restore during a download
         */
        const val ERR_CANT_RESTORE_DOWNLOAD_IN_PROGRESS: String =
            "cant_restore_download_in_progress"

        /**
         * Indicates a transcoded image could not be generated by DV.
         */
        const val ERR_FILE_NOT_FOUND_TRANSCODED: String = "err_file_not_found_transcoded"

        /**
         * Constant value for message if server is unavailable.
         */
        const val MESSAGE_SERVER_UNAVAILABLE: String = "server unavailable"

        /**
         * Constant value for message there is no data to the operation.
         */
        const val MESSAGE_NO_DATA: String = "no data"

        /**
         * The fixed serialization id keeps serialized instances readable as long as the fields
         * stay compatible.
         */
        private const val serialVersionUID = 7977775346222482195L
    }
}
