/*
 * Runs calls to a deepfake detection service and turns each Retrofit Response into a Result.
 * request tags each call with a generated transaction id and runs it under a five-minute timeout.
 * toReceiver passes successful bodies straight through, and sends failures through parseError,
 * which reads the JSON error envelope, into typed ApiError cases keyed by HTTP status and error
 * code. On an auth failure, request waits in isDeviceEnabled for device admin events to finish and
 * an HTTP client to appear, then repeats the call once. Exceptions become Unknown or Cancelled
 * results rather than being thrown.
 */
package unnamed

import com.telteno.ucf.deepfakedetection.api.model.ErrorBody
import com.telteno.ucf.deepfakedetection.api.model.ErrorEnvelope
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.interfaces.result.Result
import com.telteno.ucf.utils.TransactionIds as TransactionId
import com.google.gson.Gson
import com.google.gson.JsonParseException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.last
import retrofit2.Response
import java.io.IOException
import kotlin.time.Duration.Companion.milliseconds

/**
 * Has no mutable state of its own: apiClients and deviceAdminEvents are used only by
 * isDeviceEnabled, and gson only by parseError.
 */
class DeepfakeDetectionApi(
    private val apiClients: ApiClients,
    private val deviceAdminEvents: ApiHeaderInterceptor,
    private val gson: Gson
) {

    /**
     * Returns null only when the response has no error body. Otherwise it always returns a body,
     * falling back to the HTTP status with code UNKNOWN when the envelope has no error or is not
     * valid JSON. The reader is closed by use in every case.
     */
    private fun <T> parseError(response: Response<T>, transactionId: String): ErrorBody? {
        val bodyStream = response.errorBody()?.charStream() ?: return null
        return bodyStream.use { stream ->
            try {
                val envelope = gson.fromJson(stream, ErrorEnvelope::class.java)
                envelope.error()?.let { body ->
                    if (body.transactionId().isNullOrEmpty()) {
                        // A server body with no transaction id gets the local one, so later reads
                        // of the body's transactionId resolve to it.
                        ErrorBody.withTransaction(body, transactionId)
                    } else body
                } ?: ErrorBody(response.code(), "UNKNOWN", "Unknown error.", transactionId)
            } catch (e: JsonParseException) {
                e.message
                ErrorBody(response.code(), "UNKNOWN", "Unknown error.", transactionId)
            }
        }
    }

    /**
     * Success needs both a 2xx status and a non-null body, so a 2xx response with an empty body
     * falls through to error mapping.
     */
    private fun <T> toReceiver(response: Response<T>, transactionId: String): Result<T, ApiError> {
        try {
            if (response.isSuccessful && response.body() != null) {
                return Result.Success(response.body()!!)
            }
            val body = parseError(response, transactionId)
            val rawCode = body?.errorCode() ?: "UNKNOWN"
            // The status inside the error body wins over the HTTP status. For example, a 500
            // response whose body says 401 and AUTH_FAILURE becomes AuthFailure, which triggers
            // the retry in request.
            val httpCode = body?.statusCode() ?: response.code()
            com.telteno.ucf.logging.Logger.error(TAG, "API failure with Transaction id $transactionId, body $body")

            // Known codes map to specific cases only under their matching status. A known code
            // under another status, say TASK_NOT_FOUND with 400, becomes a generic Failure.
            val apiError = when (httpCode) {
                400 -> when (rawCode) {
                    "MISSING_IMAGE" -> ApiError.Http.MissingImage(transactionId)
                    "MISSING_IMAGE_URL" -> ApiError.Http.MissingImageUrl(transactionId)
                    "EMPTY_FILE" -> ApiError.Http.EmptyFile(transactionId)
                    "EMPTY_IMAGE_URL" -> ApiError.Http.EmptyImageUrl(transactionId)
                    "INVALID_FILE_FORMAT" -> ApiError.Http.InvalidFileFormat(transactionId)
                    "FILE_TOO_LARGE" -> ApiError.Http.FileTooLarge(transactionId = transactionId)
                    "INVALID_IMAGE_FILE" -> ApiError.Http.InvalidImageFile(transactionId = transactionId)
                    "INVALID_UNSAFE_IMAGE_URL" -> ApiError.Http.InvalidUnsafeImageUrl(transactionId = transactionId)
                    "MISSING_TASK_ID" -> ApiError.Http.MissingTaskId(transactionId)
                    "INVALID_TASK_ID" -> ApiError.Http.InvalidTaskId(transactionId)
                    "DUPLICATE_TASK_ID" -> ApiError.Http.DuplicateTaskId(transactionId)
                    "INVALID_REQUEST_TYPE" -> ApiError.Http.InvalidRequestType(transactionId)
                    "HIVE_API_SERVER_ERROR" -> ApiError.Http.HiveApiServerError(transactionId)
                    else -> ApiError.Http.Failure("Unknown error.", httpCode, transactionId)
                }
                401 -> if (rawCode == "AUTH_FAILURE") ApiError.Http.AuthFailure(transactionId) else ApiError.Http.Failure("Unknown error.", httpCode, transactionId)
                // The inner when yields null for unlisted codes, so the elvis below supplies the
                // generic Failure. The three TASK_ALREADY codes share one TaskConflict case.
                403 -> when (rawCode) {
                    "HIVE_API_UNAUTHORIZED" -> ApiError.Http.HiveApiUnauthorized(transactionId)
                    "CREDIT_EXHAUSTED" -> ApiError.Http.CreditExhausted(transactionId)
                    "UNREGISTERED_USER" -> ApiError.Http.UnregisteredUser(transactionId)
                    "TASK_ACCESS_DENIED" -> ApiError.Http.TaskAccessDenied(transactionId)
                    "CANCEL_PERMISSION_DENIED" -> ApiError.Http.CancelPermissionDenied(transactionId)
                    "TASK_ALREADY_CANCELLED", "TASK_ALREADY_FAILED", "TASK_ALREADY_COMPLETED" -> ApiError.Http.TaskConflict(transactionId)
                    else -> null
                } ?: ApiError.Http.Failure("Unknown error.", httpCode, transactionId)
                404 -> if (rawCode == "TASK_NOT_FOUND") ApiError.Http.TaskNotFound(transactionId) else ApiError.Http.Failure("Unknown error.", httpCode, transactionId)
                409 -> if (rawCode == "CONCURRENT_REQUEST") ApiError.Http.ConcurrentRequest(transactionId) else ApiError.Http.Failure("Unknown error.", httpCode, transactionId)
                // Unlike the fixed cases, 429 and unlisted statuses keep the raw code and prefer
                // the transaction id from the error body.
                429 -> ApiError.Http.Category(rawCode, body?.transactionId() ?: transactionId)
                else -> ApiError.Http.Failure(rawCode, httpCode, body?.transactionId() ?: transactionId)
            }
            return Result.Error(apiError)
        } catch (e: IOException) {
            e.message
            return Result.Error(ApiError.Unknown("Unknown error.", transactionId))
        } catch (e: JsonParseException) {
            e.message
            return Result.Error(ApiError.Unknown("Unknown error.", transactionId))
        } catch (e: Exception) {
            e.message
            return Result.Error(ApiError.Unknown("Unknown error.", transactionId))
        }
    }

    /**
     * Returns true only if, within 10,000 ms, the events flow completes and apiClients then offers
     * a non-null HTTP client. A timeout gives null, which the == true check turns into false.
     */
    private suspend fun isDeviceEnabled(): Boolean {
        apiClients.createHttpClient(null)
        // Waits for the pending events to complete, then for a client to become available.
        return withTimeoutOrNull(AUTH_REFRESH_TIMEOUT_MS) {
            // last suspends until the flow completes, and throws NoSuchElementException if it
            // completes empty; that escapes to request and becomes Unknown.
            deviceAdminEvents.events().last()
            
            apiClients.httpClient().filterNotNull().firstOrNull() != null
        } == true
    }

    /**
     * The block must use the given transaction id for its call. It may run twice with different
     * ids, so it should be repeatable.
     */
    suspend fun <T> request(block: suspend (transactionId: String) -> Response<T>): Result<T, ApiError> {
        val transactionId = TransactionId.generate()
        return try {
            com.telteno.ucf.logging.Logger.debug(TAG, "Sending request with X-Transaction $transactionId")
            // The first call, the auth wait and any retry all share this five-minute budget.
            // Running out throws TimeoutCancellationException, which is caught below as Cancelled.
            withTimeout(REQUEST_TIMEOUT) {
                val first = block(transactionId).let { toReceiver(it, transactionId) }

                // After an auth failure the request is retried once with a new transaction id.
                if (first is Result.Error && first.reason is ApiError.Http.AuthFailure) {
                    if (isDeviceEnabled()) {
                        val retryTxId = TransactionId.generate()
                        // The retry's result is returned as is, so a second auth failure is not
                        // retried again.
                        return@withTimeout block(retryTxId).let { toReceiver(it, retryTxId) }
                    }
                }

                first
            }
        } catch (e: CancellationException) {
            Result.Cancelled(e.message ?: "Request cancelled")
        } catch (e: IOException) {
            Result.Error(ApiError.Unknown(transactionId = transactionId))
        } catch (e: Exception) {
            Result.Error(ApiError.Unknown("Unknown error.", transactionId))
        }
    }

    private companion object {
        const val TAG = "DeepfakeDetectionApiHandler"
        /**
         * 300,000 ms, that is five minutes for the whole request including any retry.
         */
        val REQUEST_TIMEOUT = 300_000L.milliseconds
        /**
         * Plain Long milliseconds for withTimeoutOrNull: ten seconds to wait for the events to
         * finish and a client to appear.
         */
        const val AUTH_REFRESH_TIMEOUT_MS = 10_000L
    }
}
