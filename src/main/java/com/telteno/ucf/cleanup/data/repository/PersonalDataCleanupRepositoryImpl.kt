/*
 * Sends each personal-data cleanup request with a generated transaction id, turns the Retrofit
 * response into a DeviceAdminEvents result carrying a typed CleanupError, and maps the body to a
 * domain value. Each public call nests requestWithTransaction inside requestWithLicenseCheck, so
 * every request passes the same error mapping and the same retry rule. When the result is
 * ApiUnauthorized, withLicenseRetry clears httpClient, waits for retrofit.refresh() to finish and
 * a non-null token to appear, then runs the same call once more. The httpClient store is written
 * both by onCredentialsChanged and by that retry path.
 */
package com.telteno.ucf.cleanup.data.repository

import com.telteno.ucf.cleanup.data.api.PersonalDataCleanupApi
import com.telteno.ucf.cleanup.data.auth.AuthTokenStore
import com.telteno.ucf.cleanup.data.model.ErrorResponse
import com.telteno.ucf.cleanup.domain.PersonalData
import com.telteno.ucf.cleanup.domain.ScanRecord
import com.telteno.ucf.cleanup.domain.ScanStatus
import com.telteno.ucf.cleanup.error.CleanupError
import com.telteno.ucf.cleanup.error.GeneralError.ApiError
import com.telteno.ucf.cleanup.error.GeneralError.MissingRequiredParameter
import com.telteno.ucf.cleanup.error.HttpError.ApiBadRequest
import com.telteno.ucf.cleanup.error.HttpError.ApiConflict
import com.telteno.ucf.cleanup.error.HttpError.ApiForbiddenError
import com.telteno.ucf.cleanup.error.HttpError.ApiTooManyRequestError
import com.telteno.ucf.cleanup.error.HttpError.ApiUnauthorized
import com.telteno.ucf.cleanup.error.HttpError.DeviceIsOffline
import com.telteno.ucf.cleanup.error.RecordError.ApiRecordNotFound
import com.telteno.ucf.cleanup.error.ScanError.ScanStatusNotAvailable
import com.telteno.ucf.cleanup.error.ServerError.InternalServerError
import com.telteno.ucf.cleanup.error.UserError.InvalidParameterValues
import com.telteno.ucf.cleanup.error.UserError.UserNotFound
import com.telteno.ucf.logging.Log
import com.telteno.ucf.pedestal.interfaces.Doorman
import com.telteno.ucf.pedestal.interfaces.doorman.DoormanEvent
import com.telteno.ucf.pedestal.interfaces.network.NetworkState
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.utils.TransactionIdGenerator
import com.google.gson.Gson
import com.google.gson.JsonParseException
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.withTimeoutOrNull
import retrofit2.Response
import java.io.IOException

internal class PersonalDataCleanupRepositoryImpl (
    private val api: PersonalDataCleanupApi,
    private val httpClient: AuthTokenStore,
    private val retrofit: Doorman,
    private val keys: NetworkState
): PersonalDataCleanupRepository {

    private companion object {
        const val TAG = "PersonalDataCleanupRepositoryImpl"
    }

    /**
     * The mapper ignores the body, so any successful response becomes a Unit success.
     */
    override suspend fun updatePersonalData(
        personalData: PersonalData
    ): DeviceAdminEvents<Unit, CleanupError> =
        requestWithLicenseCheck({
            requestWithTransaction { transactionId ->
                api.updatePersonalData(personalData.toRequest(), transactionId)
            }
        }) { }

    override suspend fun getScanStatus(): DeviceAdminEvents<ScanStatus, CleanupError> =
        requestWithLicenseCheck({
            requestWithTransaction { transactionId ->
                api.getScanStatus(transactionId)
            }
        }) { it.toScanStatus() }

    override suspend fun startScan(): DeviceAdminEvents<Unit, CleanupError> =
        requestWithLicenseCheck({
            requestWithTransaction { transactionId ->
                api.startScan(transactionId)
            }
        }) { }

    override suspend fun getPersonalData(): DeviceAdminEvents<PersonalData, CleanupError> =
        requestWithLicenseCheck({
            requestWithTransaction { transactionId ->
                api.getPersonalData(transactionId)
            }
        }) { it.toPersonalData() }

    /**
     * scanId is passed to the API unchanged, including null.
     */
    override suspend fun getScanRecords(scanId: String?): DeviceAdminEvents<List<ScanRecord>, CleanupError> =
        requestWithLicenseCheck({
            requestWithTransaction { transactionId ->
                api.getScanRecords(scanId, transactionId)
            }
        }) { it.toScanRecords() }

    /**
     * Passing null clears the stored credentials, which is what withLicenseRetry also does before
     * it waits for a new token.
     */
    override fun onCredentialsChanged(credentials: DoormanEvent.Credentials?) {
        httpClient.update(credentials)
    }

    /**
     * The default id is evaluated on every invocation, so a retried call also gets a fresh
     * transaction id because the lambda calls this function again.
     */
    private suspend fun <T: Any> requestWithTransaction(
        moduleTransactionId: String = TransactionIdGenerator.generate(),
        call: suspend (String) -> Response<T>
    ): DeviceAdminEvents<T, CleanupError> {
        try {
            Log.d(TAG, "Sending request with X-Transaction $moduleTransactionId")
            val response = call(moduleTransactionId)
            val body = response.body()
            // A successful status with no body is treated as an error; errorBody() is null on
            // success, so it ends in the ApiError branch with the HTTP status code.
            if (response.isSuccessful && body != null) {
                return DeviceAdminEvents.Success(body)
            } else {
                // The error body is read once and its stream is closed by use; malformed JSON
                // throws JsonParseException, which the catch block below handles.
                val errorResponse = response.errorBody()?.charStream()?.use {
                    Gson().fromJson(it, ErrorResponse::class.java)
                }
                Log.w(TAG, "Transaction id $moduleTransactionId, Failure $errorResponse")
                return if (errorResponse != null) {
                    // The error code is uppercased, so "record_not_found" and "RECORD_NOT_FOUND"
                    // both map to ApiRecordNotFound. A known code wins over the HTTP status, and
                    // only unknown codes fall back to the status switch.
                    val error = when (errorResponse.errorCode().uppercase()) {
                        "MISSING_REQUIRED_PARAMETER" -> MissingRequiredParameter(moduleTransactionId, errorResponse.message())
                        "INVALID_PARAMETER_VALUES" -> InvalidParameterValues(moduleTransactionId, "Validation of one or more parameters failed", errorResponse.details())
                        "RECORD_NOT_FOUND" -> ApiRecordNotFound(moduleTransactionId, "Scan record not found")
                        "DUPLICATE_RECORD" -> InvalidParameterValues(moduleTransactionId, "Duplicate entry detected")
                        "INTERNAL_SERVER_ERROR" -> InternalServerError(moduleTransactionId, "Internal server error", errorResponse.status())
                        "USER_NOT_FOUND" -> UserNotFound(moduleTransactionId, "User not found")
                        "MISSING_USER_UUID" -> ApiUnauthorized(moduleTransactionId, "Missing User UUID")
                        "SCAN_STATUS_NOT_AVAILABLE" -> ScanStatusNotAvailable(moduleTransactionId, "Scan status is not available")
                        else -> when (errorResponse.status()) {
                            400 -> ApiBadRequest(moduleTransactionId, errorResponse.message())
                            // ApiUnauthorized, whether from 401 here or from MISSING_USER_UUID
                            // above, is the only error that makes requestWithLicenseCheck retry.
                            401 -> ApiUnauthorized(moduleTransactionId, errorResponse.message())
                            429 -> ApiTooManyRequestError(moduleTransactionId, errorResponse.message())
                            403 -> ApiForbiddenError(moduleTransactionId, errorResponse.message())
                            409 -> ApiConflict(moduleTransactionId, errorResponse.message())
                            500 -> InternalServerError(moduleTransactionId, errorResponse.message(), errorResponse.status())
                            else -> ApiError(moduleTransactionId, errorResponse.message(), errorResponse.status())
                        }
                    }
                    DeviceAdminEvents.Failure(error)
                } else {
                    // Reached when the error body is missing or parses to null; the HTTP reason
                    // phrase and code are used instead.
                    DeviceAdminEvents.Failure(ApiError(moduleTransactionId, response.message(), response.code()))
                }
            }
        } catch (ioe: IOException) {
            Log.w(TAG, "Transaction id $moduleTransactionId, Got ioe ${ioe.stackTraceToString()}")
            // The network state decides the error type: connected gives ApiError with status 411,
            // disconnected gives DeviceIsOffline.
            return if (keys.isConnected()) {
                DeviceAdminEvents.Failure(ApiError(moduleTransactionId, ioe.message, 411))
            } else {
                DeviceAdminEvents.Failure(DeviceIsOffline(moduleTransactionId, "No network connection"))
            }
        } catch (jsonError: JsonParseException) {
            Log.w(TAG, "Transaction id $moduleTransactionId Got JsonParseException ${jsonError.stackTraceToString()}")
            // Error body is not compatible with ErrorResponse => regard it as an api error
            return DeviceAdminEvents.Failure(ApiError(moduleTransactionId, jsonError.message, 411))
        } catch (npe: NullPointerException) {
            // A null pointer raised while calling or parsing is reported as an ApiError with
            // status 411 instead of being thrown to the caller.
            Log.e(TAG, "Transaction id $moduleTransactionId  Got Null Pointer", npe)
            return DeviceAdminEvents.Failure(ApiError(moduleTransactionId, npe.message, 411))
        }
    }

    /**
     * Handles one retry after an authorization failure; error is the original failure, which is
     * returned if the retry does not finish in time.
     */
    private suspend fun <T: Any, P : Any> withLicenseRetry(
        call: suspend () -> DeviceAdminEvents<T, CleanupError>,
        error: CleanupError,
        mapT: (T) -> P
    ): DeviceAdminEvents<P, CleanupError> {
        Log.i(TAG, "Got licensing error. Should update doorman")
        httpClient.update(null)
        // Wait for the doorman update and a fresh token, then retry the call once
        val response = withTimeoutOrNull(5000) {
            // last() suspends until the refresh flow completes. The 5000 ms limit covers the
            // refresh, the token wait and the repeated call together.
            retrofit.refresh().last()
            httpClient.tokens().filterNotNull().first()
            call()
        }
        // The retried result is not checked for ApiUnauthorized again, so a second authorization
        // failure comes back as a plain Failure. Other is rebuilt with null and loses its payload.
        return when (response) {
            is DeviceAdminEvents.Success -> DeviceAdminEvents.Success(mapT(response.value))
            is DeviceAdminEvents.Failure -> DeviceAdminEvents.Failure(response.error)
            is DeviceAdminEvents.Other -> DeviceAdminEvents.Other(null)
            is DeviceAdminEvents.Empty -> DeviceAdminEvents.Empty(response.reason)
            // A timeout yields the original error, such as the ApiUnauthorized that started the
            // retry.
            null -> DeviceAdminEvents.Failure(error)
        }
    }

    /**
     * Runs call, maps a success body with mapT, and sends ApiUnauthorized failures to
     * withLicenseRetry. The same call lambda is handed over, so the retry repeats the whole
     * request, transaction id generation included.
     */
    private suspend fun <T: Any, P : Any> requestWithLicenseCheck(
        call: suspend () -> DeviceAdminEvents<T, CleanupError>,
        mapT: (T) -> P
    ): DeviceAdminEvents<P, CleanupError> {
        val response = call()
        return when (response) {
            is DeviceAdminEvents.Success -> DeviceAdminEvents.Success(mapT(response.value))
            is DeviceAdminEvents.Failure -> {
                if (response.error is ApiUnauthorized) {
                    withLicenseRetry(call, response.error, mapT)
                } else {
                    DeviceAdminEvents.Failure(response.error)
                }
            }
            is DeviceAdminEvents.Empty -> DeviceAdminEvents.Empty(response.reason)
            is DeviceAdminEvents.Other -> DeviceAdminEvents.Other()
        }
    }
}
