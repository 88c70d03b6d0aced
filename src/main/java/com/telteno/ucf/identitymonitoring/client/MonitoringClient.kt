/*
 * Wraps the identity-monitoring API: each public method builds its request object and hands a
 * lambda to call, which makes a transaction id, runs the lambda with it and turns the Retrofit
 * response or a thrown exception into a CallResult. Callers never see exceptions from these
 * methods; they branch on Ok or Failed. The methods share no state beyond the API object, so calls
 * can run independently.
 */
package com.telteno.ucf.identitymonitoring.client

import com.telteno.ucf.breach.data.api.AddItemRequest
import com.telteno.ucf.breach.data.api.ApiResponse
import com.telteno.ucf.breach.data.api.ArchiveRequest
import com.telteno.ucf.breach.data.api.ArchiveResult
import com.telteno.ucf.breach.data.api.BreachUpdateRequest
import com.telteno.ucf.breach.data.api.BreachUpdates
import com.telteno.ucf.breach.data.api.ConfCodeRequest
import com.telteno.ucf.breach.data.api.EmailRequest
import com.telteno.ucf.breach.data.api.ItemApi
import com.telteno.ucf.breach.data.api.ItemResult
import com.telteno.ucf.breach.data.api.RemoveItemRequest
import com.telteno.ucf.breach.data.api.ResendCodeRequest
import com.telteno.ucf.breach.data.api.ResendResult
import com.telteno.ucf.breach.data.api.ServiceInfo
import com.telteno.ucf.breach.domain.model.ItemsResult
import com.telteno.ucf.h.a.MonitoringError
import java.io.IOException
import java.util.UUID
import retrofit2.Response

/** Outcome of one identity-monitoring call: the data with the call's transaction id, or its error. */
sealed class CallResult<out T> {
    /**
     * transactionId is the server's id from the body when it has one, else the id generated for
     * the request.
     */
    data class Ok<out T>(val data: T, val transactionId: String) : CallResult<T>()
    /**
     * Extends CallResult of Nothing, so through the out variance one Failed value fits a
     * CallResult of any type.
     */
    data class Failed(val error: MonitoringError) : CallResult<Nothing>()
}

/**
 * The identity-monitoring service calls of [ItemApi], each sent with a new transaction id; HTTP and
 * network failures come back as [MonitoringError]s.
 */
class MonitoringClient(private val api: ItemApi) {

    suspend fun addItem(itemType: String, item: String): CallResult<ItemResult> =
        call { tx -> api.addItem(AddItemRequest(itemType, item), tx) }

    suspend fun removeItem(itemType: String, ref: String): CallResult<ItemResult> =
        call { tx -> api.removeItem(RemoveItemRequest(itemType, ref), tx) }

    suspend fun resendConfirmationEmail(email: String): CallResult<ItemResult> =
        call { tx -> api.resendConfEmail(EmailRequest(email), tx) }

    suspend fun resendConfirmationCode(itemType: String, ref: String): CallResult<ResendResult> =
        call { tx -> api.resendConfCode(ResendCodeRequest(itemType, ref), tx) }

    suspend fun useConfirmationCode(itemType: String, code: String): CallResult<ServiceInfo> =
        call { tx -> api.useConfCode(ConfCodeRequest(itemType, code), tx) }

    suspend fun setPrimaryContact(email: String): CallResult<ItemResult> =
        call { tx -> api.setPrimaryContact(EmailRequest(email), tx) }

    suspend fun archiveBreaches(breachIds: List<String>): CallResult<ArchiveResult> =
        call { tx -> api.archiveBreaches(ArchiveRequest(breachIds), tx) }

    /**
     * Passes an empty map as the request argument; the list call has no parameters of its own.
     */
    suspend fun listItems(): CallResult<ItemsResult> =
        call { tx -> api.listItems(HashMap<String, Any>(), tx) }

    suspend fun breachUpdates(since: String): CallResult<BreachUpdates> =
        call { tx -> api.getBreachUpdates(BreachUpdateRequest(since), tx) }

    /**
     * Runs one API call and classifies it in order: exceptions, then status codes 404, 409 and
     * 429, then any other failure of the HTTP status or the body, and only then success.
     */
    private suspend fun <T> call(
        block: suspend (String) -> Response<ApiResponse<T>>?
    ): CallResult<T> {
        // A fresh random UUID per call, so two runs of the same method never share an id.
        val transactionId = UUID.randomUUID().toString()
        val response = try {
            // A null response becomes an Unknown error here instead of an exception; the return
            // leaves call at once.
            block(transactionId) ?: return CallResult.Failed(MonitoringError.Unknown("No response"))
        } catch (e: IOException) {
            return CallResult.Failed(MonitoringError.NetworkOffline)
        } catch (e: Exception) {
            return CallResult.Failed(MonitoringError.Unknown(e.message))
        }
        val body = response.body()
        // The server's id from the body wins over the local one when present, so every error below
        // carries the id the server returned.
        val tx = body?.transactionId ?: transactionId
        return when {
            // These three status codes map to their own errors before the body is looked at, even
            // when a body was parsed.
            response.code() == 404 -> CallResult.Failed(MonitoringError.NotFound(tx))
            response.code() == 409 -> CallResult.Failed(MonitoringError.ConfirmationError.ItemAlreadyConfirmed(tx))
            response.code() == 429 -> CallResult.Failed(MonitoringError.ConfirmationError.CoolDown(tx))
            // Any other non-success status, missing body, body that is not ok or null data fails
            // here; e.g. a 500 with no body gives ErrorResponse(500, the generated id,
            // response.message()).
            !response.isSuccessful || body == null || !body.isOk || body.data == null ->
                CallResult.Failed(MonitoringError.ErrorResponse(response.code(), tx, body?.error ?: response.message()))
            else -> CallResult.Ok(body.data, tx)
        }
    }
}
