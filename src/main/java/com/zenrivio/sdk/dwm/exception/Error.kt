/*
 * Turns an HTTP status and response body into an Error that holds a numeric code, a readable
 * description and, for throttling, a retry delay. fromResponse keeps the statuses listed in the
 * companion as they are. Any other status is read as a JSON body whose first errors entry gives a
 * code string and a reason, and these are folded into 400, 500, 40301, 40302 or the unknown error.
 * Both constructors fill errorDescription through describeErrorCode when no text is given.
 * BAD_RESPONSE, NETWORK_ERROR, UNKNOWN_ERROR and NOT_FOUND_ERROR are single shared instances with
 * var fields, so a change to one is seen by every holder.
 */
package com.zenrivio.sdk.dwm.exception

import android.text.TextUtils
import com.zenrivio.android.debug.McLog
import org.json.JSONObject

class Error {
    var errorCode: Int = -1
    var errorDescription: String = ""
    /**
     * Set only by fromResponse for status 429; null on every other Error.
     */
    var retryAfterSeconds: Int? = null

    companion object {
        const val UNAUTHORIZED = 401
        const val NOT_FOUND = 404
        const val CONFLICT = 409
        const val BAD_GATEWAY = 502
        const val NOT_MODIFIED = 304
        const val DOWNSTREAM_DEPENDENCY_FAILURE = 424
        const val TOO_MANY_REQUEST = 429
        const val GATEWAY_TIMEOUT = 504

        /**
         * Five-digit codes such as 50100 and 40401 are not HTTP statuses; describeErrorCode gives
         * each its own text.
         */
        val BAD_RESPONSE = Error(50100)
        val NETWORK_ERROR = Error(40401)
        val UNKNOWN_ERROR = Error(-1)
        val NOT_FOUND_ERROR = Error(NOT_FOUND)

        const val DEFAULT_RETRY_AFTER_SECONDS = 1200

        fun fromResponse(responseCode: Int, responseBody: String, retryAfterSeconds: Int?): Error =
            when (responseCode) {
                NOT_MODIFIED -> Error(NOT_MODIFIED)
                UNAUTHORIZED -> Error(responseCode)
                NOT_FOUND -> Error(responseCode)
                CONFLICT -> Error(responseCode)
                BAD_GATEWAY -> Error(responseCode)
                DOWNSTREAM_DEPENDENCY_FAILURE -> Error(responseCode)
                GATEWAY_TIMEOUT -> Error(responseCode)
                TOO_MANY_REQUEST -> {
                    val error = Error(responseCode)
                    // A 429 whose retryAfterSeconds is null falls back to 1200 seconds.
                    error.retryAfterSeconds = retryAfterSeconds ?: DEFAULT_RETRY_AFTER_SECONDS
                    error
                }
                else -> {
                    try {
                        // The body is parsed before the status is checked. A body that is not
                        // JSON, or that lacks errors[0].code or reason, lands in the catch and
                        // yields Error(400, message), even for a 5xx status.
                        val jsonBody = JSONObject(responseBody)
                        val errorCode = jsonBody.getJSONArray("errors").getJSONObject(0).getString("code")
                        val reason = jsonBody.getJSONArray("errors").getJSONObject(0).getString("reason")
                        // Status 403 is not handled above, and its branch comes before 400..499. A
                        // 403 with code ENROLLMENT_FORBIDDEN becomes 40302, and a 403 with any
                        // other code becomes 400 carrying the server's reason.
                        when (responseCode) {
                            403 -> {
                                when (errorCode) {
                                    "INVALID_OTP_OR_TRANSACTION_KEY" -> {
                                        Error(40301)
                                    }
                                    "ENROLLMENT_FORBIDDEN" -> {
                                        Error(40302)
                                    }
                                    else -> {
                                        Error(400, reason)
                                    }
                                }
                            }
                            in 400..499 -> {
                                Error(400, reason)
                            }
                            in 500..599 -> {
                                Error(500, reason)
                            }
                            else -> {
                                // Reached once the body has parsed, for statuses outside 400..599
                                // other than 304, such as 200.
                                UNKNOWN_ERROR
                            }
                        }
                    }
                    catch (ex: Exception) {
                        McLog.e("ErrorParsing", "parseErrorResponse() exception while parsing error response ${ex.message}")
                        Error(400, "${ex.message}")
                    }
                }
            }

        fun getBadResponse(): Error = BAD_RESPONSE
        fun getNotFoundError(): Error = NOT_FOUND_ERROR
        fun getUnknownError(): Error = UNKNOWN_ERROR
    }

    constructor(errorCode: Int) {
        this.errorCode = errorCode
        this.errorDescription = describeErrorCode(errorCode)
    }

    constructor(errorCode: Int, description: String) {
        this.errorCode = errorCode
        // An empty server reason falls back to the code's text, so Error(400, "") reads "Unknown
        // Error".
        this.errorDescription = if(TextUtils.isEmpty(description)) describeErrorCode(errorCode) else description
    }

    fun describeErrorCode(errorCode: Int): String =
        when(errorCode) {
            NOT_MODIFIED -> "Not modified"
            UNAUTHORIZED -> "Invalid Token"
            NOT_FOUND -> "Item not found"
            CONFLICT -> "Item already exists"
            DOWNSTREAM_DEPENDENCY_FAILURE -> "Downstream dependency failure"
            TOO_MANY_REQUEST -> "Too many requests.Retry after sometime."
            BAD_GATEWAY -> "Bad gateway"
            GATEWAY_TIMEOUT -> "Gateway timeout"
            40301 -> "OTP or transaction_key is invalid"
            40302 -> "Asset not supported"
            40401 -> "Host not found, Time out"
            50100 -> "Bad Response"
            else -> "Unknown Error"
        }

    override fun toString(): String {
        return "DWM SDK Error {errorCode=$errorCode, errorDescription='$errorDescription'}"
    }
}
