/*
 * Defines the SDK's error codes as enum constants with messages, and maps failed HTTP responses
 * onto them. parseErrorResponse reads the JSON body's "errors" array and picks a constant by
 * status code. For 403 it also uses the first entry's code. It fills templated messages through
 * updateError. updateError writes into the constant itself, so a filled message or retry delay is
 * seen by every holder of that constant until the next update.
 */
package com.zenrivio.stp.exception

import com.zenrivio.stp.debug.Tracer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * message and retryAfterSeconds are var so a constant's text and delay can change at runtime;
 * msgTemplate is the %s pattern that updateError formats, and retryAfterSeconds stays -1 unless
 * the 429 branch sets it.
 */
enum class Error(val code: Int, var message: String, private val msgTemplate: String? = "", var retryAfterSeconds: Int? = -1) {
     // Pre api call errors
    NO_NETWORK(10001, "No Internet."),
    APP_ID_MISMATCH(10002, "Package is not authorized."),
    EULA_ERROR(10003, "Eula not accepted. SDK Initialization failed."),
    CONFIG_ERROR(10004, "Configuration Error. SDK Initialization failed."),
    /**
     * Until updateError runs on this constant, message still holds the literal %s placeholder.
     */
    INITIALIZATION_ERROR(10005, "SDK Initialization failed with %s error.", msgTemplate = "SDK Initialization failed with %s error."),
    UNINITIALIZATION_ERROR(10009, "Failed to Uninitialize SDK."),
    INITIALIZATION_ALREADY_IN_PROGRESS(10010, "One instance of SDK initialization already running."),
    INITIALIZATION_NOT_DONE(10101,"SDK Initialization is not completed."),
    INITIALIZATION_INCOMPLETE(10006, "SDK initialization failed with %s error but can use some of the features.", msgTemplate = "SDK initialization failed with %s error but can use some of the features."),
    CERTIFICATE_ERROR(10007, "Certificate doesn't match"),
    HOST_NOT_REACHABLE(10008, "Issue in reaching to endpoint."),
    INTERNAL_ERROR(10104, "Internal error."),

    DWM_OTP_INVALID(10301, "OTP Invalid"),
    DWM_ASSET_NOT_SUPPORTED(10302, "Asset not supported/limit reached"),
    DWM_ITEM_NOT_FOUND(10303, "Item not found for performing the operation"),
    DWM_MAX_SCAN_REACHED(10304, "Maximum allowed breach scan reached."),
    DWM_ITEM_ALREADY_EXIST(10305, "Item already exists for this operation."),

    ACCESSIBILITY_PERMISSION_NOT_PROVIDED(10406, "Accessibility permission not provided"),


    //internal errors for api call
    BAD_REQUEST(40000, "Bad request. %s", msgTemplate = "Bad request. %s"),
    INVALID_TOKEN(40102, "Access token not valid"),
    EXPIRED_TOKEN(40301, "Auth handle provided is expired"),
    APP_TOKEN_INVALID(40302, "Auth handle provided is invalid."),
    APP_TOKEN_EXPIRED(40301, "Auth handle provided is expired."),

    //internal error for response
    INTERNAL_SERVER_ERROR(50000, "Internal server error occurred. %s", msgTemplate = "Internal server error occurred. %s"),
    TOKEN_FAILED(50001,  "Token fetch failed"),
    BAD_RESPONSE(50100, "Error in API response data received"),

    //Http Errors if not captured in internal Server One
    NOT_MODIFIED(30401, "Not Modified"),
    FAILED_DEPENDENCY(42401, "Downstream dependency failure"),
    TOO_MANY_REQUESTS(42901, "Too Many Requests. Retry after %s second(s).", msgTemplate = "Too Many Requests. Retry after %s second(s)."),
    BAD_GATEWAY(50201, "Bad Gateway"),
    GATEWAY_TIMEOUT(50401, "Gateway Timeout"),


    //Unknown
    UNKNOWN(-1, "Unknown error occurred.");

    companion object {

        /**
         * Retry delay used when a 429 response comes with a null retryAfter.
         */
        const val DEFAULT_RETRY_AFTER_SECONDS = 1200

        @JvmStatic
        fun updateError(initError: Error, msg: String = ""): Error {
            // Each call formats from the template, not from the current message, so repeated
            // updates replace text rather than stack it; e.g. BAD_REQUEST with "x" becomes "Bad
            // request. x".
            initError.message = initError.msgTemplate?.format(msg) ?: initError.message
            return initError
        }

        /**
         * Only the first entry of errors is consulted; an empty array or an entry without code
         * yields -1.
         */
        private fun parseErrorCode(errors: JSONArray): Int {
            return if (errors.length() == 0) {
                -1
            } else {
                val errObj = errors.getJSONObject(0)
                if (!errObj.has("code")) {
                    -1
                } else {
                    try {
                        errObj.getInt("code")
                    } catch (e: JSONException) {
                        val codeStr = errObj.optString("code")
                        codeStr.toIntOrNull() ?: -1
                    }
                }
            }
        }

        /**
         * Returns Error object containing message from server response
         * */
        fun parseErrorResponse(
            statusCode: Int,
            errResponse: String,
            retryAfter: Int?
        ): Error {
            var reason = ""
            var errorArray = JSONArray()
            // A body that isn't JSON or lacks errors or reason leaves reason empty (and errorArray
            // empty when parsing fails early); failures are only logged, never thrown.
            try {
                val errorResponse = JSONObject(errResponse)
                errorArray = errorResponse.getJSONArray("errors")
                try {
                    reason = errorArray.getJSONObject(0).getString("reason")
                } catch (e: Exception) {
                    Tracer.e("Error", "exception -  " + e.message)
                }
            } catch (e: Exception) {
                Tracer.e("Error", "exception -  " + e.message)
            }

            // Exact status codes are checked before the 400..499 and 500..599 ranges, so 403, 429,
            // 502 and 504 get their own constants.
            return if (statusCode == 401) {
                //INVALID TOKEN
                INVALID_TOKEN
            } else if (statusCode == 304) {
                //NOT MODIFIED
                NOT_MODIFIED
            } else if (statusCode == 403) {
                //Forbidden
                when(parseErrorCode(errorArray)) {
                    40301 -> APP_TOKEN_EXPIRED
                    40302 -> APP_TOKEN_INVALID
                    else -> BAD_REQUEST
                }

            } else if (statusCode == 424) {
                //Failed Dependency
                FAILED_DEPENDENCY
            } else if (statusCode == 429) {
                //TOO MANY REQUESTS
                val retry = (retryAfter ?: DEFAULT_RETRY_AFTER_SECONDS)
                val error = updateError(TOO_MANY_REQUESTS, retry.toString())
                error.retryAfterSeconds = retry
                error
            } else if (statusCode in 400..499) {
                updateError(BAD_REQUEST, reason)
            } else if (statusCode == 502) {
                //BAD GATEWAY
                BAD_GATEWAY
            } else if (statusCode == 504) {
                //GATEWAY TIMEOUT
                GATEWAY_TIMEOUT
            } else if (statusCode in 500..599) {
                updateError(INTERNAL_SERVER_ERROR, reason)
            } else {
                // Reached for codes outside 400..599 other than 304, such as 200 or 302.
                UNKNOWN
            }

        }
    }
}
