/*
 * Sends requests to a remote service through Retrofit and OkHttp and turns each call into a
 * Result: either the decoded ApiResponse or a typed ApiError. The constructor builds one OkHttp
 * client with a User-Agent network interceptor and an AuthInterceptor built from the credentials,
 * then a Gson-backed Retrofit ApiService. Each public method hands a lambda to call, which creates
 * a transaction id, logs it, passes it to the service method and sorts the outcome into success, a
 * mapped server error code, a plain HTTP error, or a network or local failure. The settings store
 * is read only when an IOException occurs.
 */
package com.telteno.ucf.idm.remote.client

import com.telteno.ucf.http.AuthInterceptor
import com.telteno.ucf.http.UserAgentProvider
import com.telteno.ucf.idm.model.ApiError
import com.telteno.ucf.idm.model.payload.DisableRequestPayload
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.account.auth.Credentials
import com.telteno.ucf.pedestal.interfaces.result.Result
import com.telteno.ucf.pedestal.interfaces.settings.SettingsStore
import com.telteno.ucf.utils.TransactionIds
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class IdmHttpClient(
    credentials: Credentials,
    userAgentProvider: UserAgentProvider,
    private val pedestalSettings: SettingsStore
) {

    companion object {}

    /**
     * Assigned once in init. Every public method reaches the server only through this proxy.
     */
    private val service: ApiService

    init {
        // Sets User-Agent on each outgoing request from the provider, given "IDM/na". header()
        // replaces any earlier value. The request body and response code are read here but not
        // used.
        val userAgentInterceptor = Interceptor { chain: Interceptor.Chain ->
            chain.request().let { request ->
                request.body
            }

            chain.proceed(
                request = chain.request().newBuilder()
                    .header("User-Agent", userAgentProvider.buildUserAgent("IDM/na"))
                    .build())
                    .also { response -> response.code }
        }

        // OkHttp runs the AuthInterceptor, an application interceptor, once per call. The
        // User-Agent network interceptor runs on each network attempt, including redirects. Only
        // the read timeout is changed, to 60 seconds; the other timeouts keep OkHttp's defaults.
        val client = OkHttpClient.Builder()
            .addNetworkInterceptor(userAgentInterceptor)
            .addInterceptor(AuthInterceptor(credentials, false))
            .readTimeout(60L, TimeUnit.SECONDS)
            .build()

        // Retrofit needs a base URL that ends in a slash. Relative paths declared in ApiService
        // resolve against this host.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://localhost/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        // Retrofit builds a dynamic implementation of the ApiService interface, backed by the
        // client and Gson converter above.
        service = retrofit.create(ApiService::class.java)
    }

    /**
     * In every wrapper, the lambda's it is the transaction id that call generates, passed as the
     * service method's second argument.
     */
    suspend fun postReceiver(request: ReceiverRequest):
            Result<ApiResponse<ReceiverPayload>, ApiError> =
        call { service.sendReceiver(request, it) }

    /**
     * Passes an empty map as the first argument, so this call adds no entries through it.
     */
    suspend fun fetchDisableRequested():
            Result<ApiResponse<DisableRequestPayload>, ApiError> =
        call { service.getDisableRequested(emptyMap(), it) }

    suspend fun postView(request: ViewRequest):
            Result<ApiResponse<ViewPayload>, ApiError> =
        call { service.sendView(request, it) }

    suspend fun postAccessibilityEvent(event: AccessibilityEventRequest):
            Result<ApiResponse<ReceiverPayload>, ApiError> =
        call { service.sendAccessibilityEvent(event, it)}

    suspend fun postInterrupt(interrupt: InterruptRequest):
            Result<ApiResponse<ReceiverPayload>, ApiError> =
        call { service.sendInterrupt(interrupt, it)}

    suspend fun fetchEnabled():
            Result<ApiResponse<EnabledPayload>, ApiError> =
        call { service.getEnabled(emptyMap(), it) }

    suspend fun postCallback(callback: CallbackRequest):
            Result<ApiResponse<CallbackPayload>, ApiError> =
        call { service.sendCallback(callback, it) }

    suspend fun postInterruptService(interrupt: InterruptRequest):
            Result<ApiResponse<ReceiverPayload>, ApiError> =
        call { service.sendInterruptService(interrupt, it) }

    suspend fun postValues(values: ValuesRequest):
            Result<ApiResponse<ValuesPayload>, ApiError> =
            call { service.sendValues(values, it)}

    /**
     * The parameter named service shadows the property, so this.service is needed to reach
     * ApiService.
     */
    suspend fun postService(service: ServiceRequest):
            Result<ApiResponse<ServicePayload>, ApiError> =
        call {this.service.sendService(service, it)}

    /**
     * Runs the request and never returns a success unless the response is HTTP 2xx and its body
     * says success. Every outcome except ApiError.Local carries the same transaction id.
     * Exceptions other than IOException and JsonParseException propagate to the caller.
     */
    private suspend fun <T> call(request: suspend (id: String) -> Response<ApiResponse<T>>):
        Result<ApiResponse<T>, ApiError> {

        // The id is created before the request so that the log line, the success body and the
        // error all refer to the same value.
        val transactionId = TransactionIds.newId()
        Logger.debug("IdmHttpClient", "Sending request with X-Transaction $transactionId")

        try {
            val response = request(transactionId)
            val responseBody = response.body()
            // A 2xx response whose body is null or has success false or null falls through to the
            // error path below.
            if (response.isSuccessful) {
                if (responseBody?.success == true) {
                    return Result.Success(responseBody.withTransactionId(transactionId))
                }
            }
            // Retrofit gives an error body only for non-2xx responses. A failed 2xx therefore
            // gives errorResponse null and ends as ApiError.Http with a null message and the 2xx
            // code. An empty error body also parses to null. Malformed JSON throws and is caught
            // below.
            val errorResponse = response.errorBody()?.charStream()?.use { reader ->
                Gson().fromJson(reader, ApiResponse::class.java)
            }
            val error = errorResponse?.error
            // Maps known server codes to specific ApiError types. Both "constraint_error" and
            // "item_already_confirmed" become Confirmation.AlreadyConfirmed. Any unlisted code
            // gives null, which leads to the generic Http fallback.
            val apiError = if (error == null)
                null
            else when (error.code) {
                "not_found" -> ApiError.NotFound(
                    error.message,
                    transactionId
                )
                "unauthorized" -> ApiError.Unauthorized(
                    error.message,
                    transactionId
                )
                "license_invalid" -> ApiError.LicenseInvalid(
                    error.message,
                    transactionId
                )
                "license_suspended" -> ApiError.LicenseSuspended(
                    error.message,
                    transactionId
                )
                "license_terminated" -> ApiError.LicenseTerminated(
                    error.message,
                    transactionId
                )
                "license_no_feature" -> ApiError.LicenseNoFeature(
                    error.message,
                    transactionId
                )
                "license_expired" -> ApiError.LicenseExpired(
                    error.message,
                    transactionId
                )
                "breach_uuid_not_found" -> ApiError.Breaches.BreachUuidNotFound(
                    error.message,
                    transactionId
                )
                "send_sms_failed" -> ApiError.Items.SendSmsFailed(
                    error.message,
                    transactionId
                )
                "cannot_unmonitor_primary_contact_unless_last" ->
                    ApiError.Contacts.CannotUnmonitorPrimaryContact(
                        error.message,
                        transactionId
                    )

                "cooldown_in_effect_items_add" -> ApiError.Items.CooldownItemsAdd(
                    error.message,
                    transactionId
                )
                "item_already_monitored" -> ApiError.Items.ItemAlreadyMonitored(
                    error.message,
                    transactionId
                )
                "item_too_short" -> ApiError.Items.ItemTooShort(
                    error.message,
                    transactionId
                )
                "item_too_long" -> ApiError.Items.ItemTooLong(
                    error.message,
                    transactionId
                )
                "item_pii_limit_exceeded" -> ApiError.Items.ItemPiiLimitExceeded(
                    error.message,
                    transactionId
                )
                "validation_error" -> ApiError.ValidationError(
                    error.message,
                    transactionId
                )
                "invalid_input_params" -> ApiError.InvalidInputParams(
                    error.message,
                    transactionId
                )
                "item_unsupported_char" -> ApiError.Items.ItemUnsupportedChar(
                    error.message,
                    transactionId
                )
                "archive_limit_exceeded" -> ApiError.Breaches.ArchiveLimitExceeded(
                    error.message,
                    transactionId
                )
                "cooldown_in_effect_items_resend_conf_code" ->
                    ApiError.Confirmation.CooldownResendConfCode(
                        error.message,
                        transactionId
                    )
                "locked" -> ApiError.Locked(
                    error.message,
                    transactionId
                )
                "code_unavailable" -> ApiError.Confirmation.CodeUnavailable(
                    error.message,
                    transactionId
                )
                "internal_error" -> ApiError.InternalError(
                    error.message,
                    transactionId
                )
                "constraint_error" -> ApiError.Confirmation.AlreadyConfirmed(
                    error.message,
                    transactionId
                )
                "item_already_confirmed" -> ApiError.Confirmation.AlreadyConfirmed(
                    error.message,
                    transactionId
                )
                else -> null
            }

            // Example: HTTP 404 with code "not_found" gives NotFound(message, id). HTTP 404 with
            // code "gone", or with no parsable body, gives Http(message or null, 404, id).
            return if (apiError != null)
                Result.Failure(apiError)
            else
                Result.Failure(
                    ApiError.Http(
                        errorResponse?.error?.message,
                        response.code(),
                        transactionId
                    )
                )
        } catch (e: IOException) {
            // IOException covers connection failures and read timeouts past 60 seconds. If the
            // settings report being online, it is treated as a network error that keeps the
            // transaction id.
            return if (pedestalSettings.isOnline()) {
                Result.Failure(
                    ApiError.Network(
                        e.message,
                        transactionId
                    )
                )
            } else {
                // When offline, the failure is reported as Local, which carries only the exception
                // message and no transaction id.
                Result.Failure(
                    ApiError.Local(
                        e.message
                    )
                )
            }
        } catch (e: JsonParseException) {
            // Gson decoding failures are reported as Network errors with the transaction id. These
            // come from parsing the error body above, or from the converter reading a response
            // body.
            return Result.Failure(
                ApiError.Network(
                    e.message,
                    transactionId
                )
            )
        }
    }
}
