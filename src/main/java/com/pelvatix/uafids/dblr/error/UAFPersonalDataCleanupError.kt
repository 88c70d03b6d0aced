package com.pelvatix.uafids.dblr.error

/**
 * Every case here also satisfies the status, user-info and record error interfaces, so any of them
 * can be returned wherever one of those narrower error types is expected. Because the interface is
 * sealed, a when over these cases needs no else branch, and adding a case breaks every exhaustive
 * when that lacks it. Only Unknown and PollingError allow a null transactionId, for failures
 * raised before a transaction exists; Unknown's errorCode is nullable, while ErrorResponse always
 * carries one.
 */
sealed interface UAFPersonalDataCleanupError  : UAFPersonalDataCleanupStatusError, UAFPersonalDataCleanupUserInfoError, UAFPersonalDataCleanupRecordError {

    /**
     * The network is offline.
     *
     * @property transactionId The ID of the transaction.
     * @property errorMessage A description of the error.
     */
    data class NetworkOffline(val transactionId: String, val errorMessage: String?) :
        UAFPersonalDataCleanupError


    /**
     * Received an unexpected or unknown error response.
     *
     * @property transactionId Optional ID of the transaction.
     * @property errorMessage Description of the error.
     * @property errorCode An error code identifying the error.
     */
    data class Unknown(
        val transactionId: String? = null,
        val errorMessage: String?,
        val errorCode: Int? = null
    ) : UAFPersonalDataCleanupError

    /**
     * Received an error response with specific error details.
     *
     * @property transactionId The ID of the transaction.
     * @property errorMessage A description of the error.
     * @property errorCode An error code identifying the error.
     */
    data class ErrorResponse(
        val transactionId: String,
        val errorMessage: String?,
        val errorCode: Int
    ) : UAFPersonalDataCleanupError

    /**
     * The request was not authorized.
     *
     * @property transactionId The ID of the transaction.
     * @property errorMessage A description of the error.
     */
    data class Unauthorized(val transactionId: String, val errorMessage: String?) :
        UAFPersonalDataCleanupError


    /**
     * A required parameter for the operation is missing.
     *
     * @property transactionId The ID of the transaction.
     * @property errorMessage A description of the error.
     */
    data class MissingRequiredParameter(val transactionId: String, val errorMessage: String?) :
        UAFPersonalDataCleanupError


    /**
     * An error occurred during the polling process.
     *
     * @property transactionId Optional ID of the transaction.
     * @property errorMessage Description of the error.
     */
    data class PollingError(val transactionId: String? = null, val errorMessage: String?) :
        UAFPersonalDataCleanupError

}
