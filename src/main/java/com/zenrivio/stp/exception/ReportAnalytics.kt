/*
 * Holds the details of a failed API call and formats them into one-line report strings; the two
 * createMessage overloads differ only in the fields they add.
 */
package com.zenrivio.stp.exception

data class ReportAnalytics(
    val apiName: String,
    val errorCode: String,
    val errorMessage: String,
    val method: String,
    val correlationID: String
) {
        /**
         * Leaves correlationID out of the text.
         */
        fun createMessage(): String {
                return "Message:" +
                        "ApiName: $apiName," +
                        "Error code: $errorCode, " +
                        "Error Message: $errorMessage, " +
                        "method: $method"
        }
        /**
         * Adds the given STP code after errorCode and appends correlationID at the end.
         */
        fun createMessage(stpErrorCode: Int): String {
                return "Message:" +
                        "ApiName: $apiName," +
                        "Error code: $errorCode, STP Error code: $stpErrorCode, " +
                        "Error Message: $errorMessage, " +
                        "method: $method, CorrelationID :$correlationID"
        }

}
