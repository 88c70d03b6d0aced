/*
 * Registers and unregisters this device with a backend whose endpoints come from service
 * discovery. A coroutine started at construction copies the registration and uninstall endpoint
 * configurations from the discovery flow into two state flows. register and unregister each launch
 * work on the shared scope that waits up to ten seconds for the endpoint they need, builds an
 * EntsClient from it and publishes one Outcome into a flow the caller collects. Registration
 * responses are decoded from JSON and mapped either to RegistrationInfo or to a specific
 * EntsError. A 401 or 403 clears both cached endpoints, refreshes discovery and retries once.
 */
package com.telteno.ucf.services.ents

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.bea.xml.stream.a_2
import com.telteno.ucf.common.DeviceInformation
import com.telteno.ucf.common.ExponentialRetryPolicy
import com.telteno.ucf.common.LinearRetryPolicy
import com.telteno.ucf.common.ProductConfig
import com.telteno.ucf.common.RetryPolicy
import com.telteno.ucf.interfaces.DeviceRegistration
import com.telteno.ucf.interfaces.errors.EntsError
import com.telteno.ucf.interfaces.registration.RegistrationInfo
import com.telteno.ucf.interfaces.registration.RegistrationResponse
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.NetworkService
import com.telteno.ucf.pedestal.interfaces.ServiceDiscovery
import com.telteno.ucf.pedestal.interfaces.config.ServiceConfiguration
import com.telteno.ucf.pedestal.interfaces.policy.ErrorPolicy
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import com.telteno.ucf.utils.InstallationId
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.time.Duration.Companion.seconds

/**
 * The scope defaults to a new IO-dispatcher scope; endpoint tracking and all request work run on
 * it, so cancelling it also stops the discovery collector. Type picks the retry policy handed to
 * every client built here.
 */
class EntsManager(private val context: Context,
                  private val productConfig: ProductConfig,
                  private val serviceDiscovery: ServiceDiscovery,
                  private val errorPolicy: ErrorPolicy,
                  type: Type = Type.EXPONENTIAL,
                  private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
) : LifecycleOwner, DeviceRegistration, KoinComponent {

    enum class Type {
        EXPONENTIAL, LINEAR
    }

    companion object {
        /**
         * How long register and unregister wait for discovery to supply an endpoint before failing
         * with a Configuration or Unreported error.
         */
        private val TIMEOUT = 10.seconds
    }

    /**
     * Latest registration endpoint. It is null until discovery supplies one, or after register
     * clears it on a 401/403, and fetchRegistration suspends while it is null.
     */
    private var serviceApiState: MutableStateFlow<ServiceConfiguration.ServiceApi?> =
        MutableStateFlow<ServiceConfiguration.ServiceApi?>(null)

    /**
     * Latest uninstall endpoint, read by unregister in the same way. Unlike the registration
     * endpoint, it is overwritten with null whenever discovery reports none.
     */
    private var uninstallServiceApi: MutableStateFlow<ServiceConfiguration.ServiceApi?> =
        MutableStateFlow<ServiceConfiguration.ServiceApi?>(null)

    /**
     * Resolved from Koin only on first access, which happens when the first client is built rather
     * than at construction.
     */
    private val networkService: NetworkService by lazy {
        get<NetworkService>()
    }

    private val retryPolicy: RetryPolicy = when (type) {
        Type.EXPONENTIAL -> ExponentialRetryPolicy()
        Type.LINEAR -> LinearRetryPolicy()
    }

    /**
     * Moved straight to STARTED so that lifecycle-aware observers of this owner are active from
     * construction.
     */
    private val lifecycleRegistry: LifecycleRegistry =
        LifecycleRegistry(this).also {
            it.currentState = Lifecycle.State.STARTED
        }

    init {
        // Keep the registration and uninstall endpoints in sync with the discovered services
        scope.launch {
            // Collects for as long as the scope lives; each emitted configuration replaces the
            // cached endpoints.
            serviceDiscovery.services().collect { configuration ->
                val registrationApi = configuration?.services()?.registrationApi()
                // A configuration without a registration endpoint keeps the previously cached one
                // rather than clearing it.
                if (registrationApi != null) {
                    serviceApiState.value = registrationApi
                    serviceApiState.value?.url()
                }
                uninstallServiceApi.value = configuration?.services()?.uninstallApi()
                if (uninstallServiceApi != null) {
                    uninstallServiceApi.value?.url()
                } else {
                    Logger.warning("EntsManager", "uninstallServiceApi has been nullified")
                }
            }
        }
    }

    override fun unregister():
            Flow<Outcome<String, EntsError>> {
        // State holder for the unregistration result
        val parseChannel: MutableStateFlow<Outcome<String, EntsError>> = a_2.q(null, 1, null)
        scope.launch {
            // Suspends until a non-null uninstall endpoint appears, or yields null once TIMEOUT
            // passes.
            val serviceApi = withTimeoutOrNull(TIMEOUT) { uninstallServiceApi.filterNotNull().first() }
            if (serviceApi == null) {
                Logger.error(
                    "EntsManager",
                    "unregister(), Could not get Ents URL before timeout. Aborting."
                )
                // How much detail the failure carries depends on the error policy: Unreported when
                // errors are not reported, otherwise a Configuration error.
                if (!errorPolicy.reportsErrors()) {
                    parseChannel.value =
                        Outcome.Failure(
                            EntsError.Unreported
                        )
                } else {
                    parseChannel.value =
                        Outcome.Failure(
                            EntsError.Configuration(
                                "Failed to get client credentials. Backend URL is missing."
                            )
                        )
                }
                return@launch
            }
            val gson = GsonBuilder().create()
            // Gson serialises a String as a JSON string literal, so a non-empty id is passed on
            // with surrounding quotes and escaping; an empty id becomes null.
            val clientId = if (serviceApi.clientId().isNotEmpty()) {
                gson.toJson(serviceApi.clientId())
            } else {
                null
            }

            val clientSecret = if (serviceApi.clientSecret().isNotEmpty()) {
                gson.toJson(serviceApi.clientSecret())
            } else {
                null
            }
            val endpointUrl = serviceApi.url()
            val deviceInformation = DeviceInformation.getInstance()
            // Product name is read from the product config under this key.
            val productName = ProductConfig.getValue(productConfig, "ENTS/na")

            val client: EntsClient =
                EntsClient(
                    endpointUrl,
                    clientId,
                    clientSecret,
                    deviceInformation,
                    productName,
                    retryPolicy,
                    networkService
                )

            val response = client.unregister()
            // Only 204 counts as success, with the body as the success value; any other status,
            // including 200, becomes a failure.
            if ((response.statusCode()) == 204) {
                parseChannel.value = Outcome.Success(response.body())
            } else {
                val error = if (!errorPolicy.reportsErrors()) {
                    EntsError.Unreported
                } else {
                    EntsError.Http(
                        response.errorMessage(), response.statusCode(), response.body()
                    )
                }
                parseChannel.value = Outcome.Failure(
                    error
                )
            }
        }
        // Completes after the first result that is not Loading
        return parseChannel.transformWhile {
            // Emits each value and keeps collecting only while it is Loading, so the flow ends
            // right after the first finished result.
            result: Outcome<String, EntsError> ->
            emit(result)
            result is Outcome.Loading
        }
    }

    override fun register(deviceId: String):
            Flow<Outcome<RegistrationInfo, EntsError>> {
        // Starts as Loading, so a collector first sees Loading and then exactly one Success or
        // Failure.
        val resultFlow =
            MutableStateFlow<Outcome<RegistrationInfo, EntsError>>(
                Outcome.Loading()
            )
        scope.launch {
            val result = fetchRegistration(deviceId)
            if (result is Outcome.Failure) {
                // Unauthorized
                val error = result.error()
                // Only HTTP errors with status 401 or 403 take the refresh-and-retry path;
                // network, configuration and subscription failures are returned unchanged.
                if (error is EntsError.Http &&
                    (error.statusCode()?.toInt() == 401 ||
                            (error.statusCode()?.toInt() == 403))
                ) {
                    // Clear the cache state
                    serviceApiState.value =
                        null
                    uninstallServiceApi.value =
                        null // clear cache
                    // Both cached endpoints are cleared before the refresh so the retry waits for
                    // freshly discovered credentials instead of reusing the rejected ones.
                    serviceDiscovery.refresh()
                    // Retry again
                    val retried = fetchRegistration(deviceId)
                    if (retried is Outcome.Failure) {
                        val retryError = retried.error()
                        if (retryError is EntsError.Http &&
                            (retryError.statusCode()?.toInt() == 401 ||
                                    retryError.statusCode()?.toInt() == 403)
                        ) {
                            // Still rejected after the refresh; the result is passed on as it is
                        }
                    }
                    // The retry happens once, and its result, success or failure, is what the
                    // caller receives.
                    resultFlow.value =
                        retried
                } else {
                    resultFlow.value = result
                }
            } else {
                resultFlow.value = result
            }
        }
        // Completes after the first result that is not Loading
        return resultFlow.transformWhile { registrationResponse ->
            emit(registrationResponse)
            registrationResponse is Outcome.Loading
        }
    }

    /**
     * Waits for the registration endpoint, builds a client from its credentials, sends the
     * register request with the device and installation ids, and converts the response through
     * parseResponse.
     */
    private suspend fun fetchRegistration(deviceId: String): Outcome<RegistrationInfo, EntsError> {
        val url = withTimeoutOrNull(TIMEOUT) {
            serviceApiState.filterNotNull().first()
        }

        if (url == null) {
            Logger.error(
                "EntsManager",
                "Could not get Ents URL before timeout. Aborting."
            )
            return if (!errorPolicy.reportsErrors()) {
                Outcome.Failure(
                    EntsError.Unreported
                )
            } else {
                Outcome.Failure(
                    EntsError.Configuration(
                        "Failed to get client credentials. Backend URL is missing."
                    )
                )
            }
        }
        val gson = GsonBuilder().create()
        val clientId = if (url.clientId().isNotEmpty()) {
            gson.toJson(url.clientId())
        } else {
            null
        }
        val clientSecret = if (url.clientSecret().isNotEmpty()) {
            gson.toJson(url.clientSecret())
        } else {
            null
        }
        val endpointUrl = url.url()
        val deviceInformation = DeviceInformation.getInstance()
        val productName = ProductConfig.getValue(productConfig, "ENTS/na")
        val client =
            EntsClient(endpointUrl, clientId, clientSecret, deviceInformation, productName, retryPolicy, networkService)
        InstallationId()
        // Installation id is read through the context and sent alongside the caller's device id.
        val installationId = InstallationId.get(context)

        val registerResponse = client.register(deviceId, installationId)
        return parseResponse(registerResponse)
    }

    private suspend fun parseResponse(requested: EntsClient.Response): Outcome<RegistrationInfo, EntsError> {

        val responseHttpStatusCode = requested.statusCode()

        // Null here means either that there was no JSON body or that the body failed to parse;
        // both lead to the failure branch below.
        val registrationResponse = try {
            val json = requested.json()
            if (json != null) {
                // LOWER_CASE_WITH_UNDERSCORES maps snake_case JSON keys onto camelCase fields, so
                // for example a key error_code would fill a field named errorCode.
                val gson = GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create()

                val parsed: RegistrationResponse = gson.fromJson(
                    json.toString(),
                    RegistrationResponse::class.java
                )
                parsed
            } else {
                null
            }
        } catch (e: JsonSyntaxException) {
            Logger.error(
                "EntsManager",
                "Syntax error from parsing response ${e.message}"
            )
            // The parse error is recorded on the response, and mapping then continues on the
            // failure path using the HTTP status and body.
            requested.setParseError(e.message)

            null
        }

        // Success needs both status 200 and a parsed body; a 200 with missing or malformed JSON is
        // mapped as a failure.
        return if (responseHttpStatusCode == 200 && registrationResponse != null) {
            RegistrationInfo(
                requested.body(),
                registrationResponse.credentials().token(),
                registrationResponse.credentials()
                    .endpoint(),
                registrationResponse.type()
            )
                .let { receiver ->
                    Outcome.Success(receiver)
                }
        } else {
            val status = requested.statusCode()
            val entsErrorCode = requested.entsErrorCode()
            val errorMessage = requested.body()

            // Message used for Network and Http errors. Known ENTS codes get a fixed text, and
            // others fall back to the response's error message or "Unknown"; for example, code
            // 140305 has no text here, so it takes errorMessage().
            val errorMsg = when (entsErrorCode?.toInt()) {
                140301 -> "Subscription has been expired"
                140303 -> "Subscription has not enough free seats to complete registration"
                140401 -> "Subscription was not found"
                else -> requested.errorMessage() ?: "Unknown"
            }

            // Checks run in order, so status -1 yields Network even when an ENTS code is present.
            // Subscription errors are returned regardless of the error policy and carry the raw
            // body; only the generic case depends on reportsErrors. Example: status 403 with code
            // 140303 gives NoFreeSeats(body).
            val errorType = when {
                status == -1 -> {
                    EntsError.Network(errorMsg)
                }
                entsErrorCode?.toInt() == 140301 -> {
                    // Subscription has been expired
                    EntsError.Subscription.Expired(errorMessage)
                }
                entsErrorCode?.toInt() == 140303 -> {
                    // Subscription has not enough free seats to complete registration
                    EntsError.Subscription.NoFreeSeats(errorMessage)
                }
                entsErrorCode?.toInt() == 140305 -> {
                    EntsError.Subscription.Unavailable(errorMessage)
                }
                // Both 140404 and 140401 are treated as a missing subscription.
                entsErrorCode?.toInt() == 140404 || entsErrorCode?.toInt() == 140401 -> {
                    EntsError.Subscription.NotFound(errorMessage)
                }
                errorPolicy.reportsErrors() -> {
                    EntsError.Http(
                        errorMsg,
                        status,
                        errorMessage
                    )
                }
                else -> {
                    // With error reporting off, an unclassified failure carries no status or
                    // message.
                    EntsError.Unreported
                }
            }

            Outcome.Failure(
                errorType
            )
        }
    }

    /**
     * Exposes the registry created above, which this class only ever sets to STARTED.
     */
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
}
