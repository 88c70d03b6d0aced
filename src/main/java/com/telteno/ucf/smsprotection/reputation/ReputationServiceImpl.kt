/*
 * Asks the message analysis service for the reputation of one SMS and reports the result as a flow
 * of events. requestReputation makes one transaction id and returns a cold flow. When the flow is
 * collected, it emits Pending, calls getSms with the request fields, the fixed source and the
 * optional tenant, and turns the HTTP response into Success or Failure. An exception that reaches
 * the catch operator becomes Cancelled or Failure, carrying the same transaction id.
 */
package com.telteno.ucf.smsprotection.reputation

import com.telteno.ucf.analysis.remote.api.ApiService
import com.telteno.ucf.analysis.remote.model.SmsResult
import com.telteno.ucf.pedestal.interfaces.event.Event
import com.telteno.ucf.smsprotection.model.ReputationError
import com.telteno.ucf.smsprotection.model.ReputationRequest
import com.telteno.ucf.smsprotection.model.ReputationVerdict
import com.telteno.ucf.smsprotection.model.Verdict
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.Response

/**
 * Looks up the reputation of an SMS with the message analysis service. Each request carries its
 * own transaction id, which is handed back with the verdict or the error.
 */
internal class ReputationServiceImpl(
    private val api: ApiService,
    private val tenant: String? = null,
) : ReputationService {

    override fun requestReputation(request: ReputationRequest): Flow<Event<ReputationVerdict, ReputationError>> {
        // The id is made once per requestReputation call, outside the flow builder, so collecting
        // the returned flow again sends the same id.
        val transactionId = UUID.randomUUID().toString()
        return flow<Event<ReputationVerdict, ReputationError>> {
            emit(Event.Pending())
            val response = getSms(request, transactionId)
            val body = response?.body()
            // Success needs a response, a 2xx code and a non-null body; the verdict string goes
            // through Verdict.from, so any string other than "safe" or "unsafe" becomes Unrated.
            if (response != null && response.isSuccessful && body != null) {
                emit(Event.Success(ReputationVerdict(Verdict.from(body.verdict), transactionId)))
            } else if (response == null) {
                emit(Event.Failure(ReputationError("No response from the message analysis service", transactionId)))
            } else {
                // A non-blank error body is preferred over the status message; a 500 with an empty
                // body and message "Internal Server Error" gives "HTTP 500: Internal Server
                // Error".
                val detail = response.errorBody()?.string()?.takeIf { it.isNotBlank() } ?: response.message()
                emit(Event.Failure(ReputationError("HTTP ${response.code()}: $detail", transactionId)))
            }
        }.catch { e ->
            if (e is CancellationException) {
                // A cancellation that reaches this catch is reported as Cancelled, not Failure;
                // the fallback text covers a null exception message.
                emit(Event.Cancelled(ReputationError(e.message ?: "Request cancelled", transactionId)))
            } else {
                emit(Event.Failure(ReputationError(e.message ?: e.toString(), transactionId)))
            }
        }
    }

    /**
     * The arguments are positional, so their order must match the parameters of ApiService.getSms.
     */
    private suspend fun getSms(request: ReputationRequest, transactionId: String): Response<SmsResult>? =
        api.getSms(
            request.messageBody,
            request.platform.value,
            request.sender,
            request.locale,
            SOURCE,
            tenant,
            transactionId,
        )

    private companion object {
        private const val SOURCE = "sms"
    }
}
