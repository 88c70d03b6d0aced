/*
 * Sends protection requests and messages through the service of the current ProtectionState, which
 * a background collector rebuilds from the device configuration's backend. Each call checks
 * connectivity, waits up to 7 seconds for a non-null state, then runs the service call through
 * mapResult. mapResult clears Storage on success and hands failures to handleResult, which either
 * records the error in Storage or, for an expired configuration, clears the state, asks for a
 * refresh and retries once. sendMessage also refuses early while Storage reports a pending error,
 * and reset drops both the state and the stored errors.
 */
package com.telteno.ucf.messageprotection.impl

import com.telteno.ucf.core.ServiceContext
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.messageprotection.MessageProtectionApi
import com.telteno.ucf.messageprotection.impl.dto.Request
import com.telteno.ucf.messageprotection.impl.dto.ServerResponse
import com.telteno.ucf.messageprotection.impl.state.ProtectionState
import com.telteno.ucf.messageprotection.impl.storage.Storage
import com.telteno.ucf.messageprotection.model.ProtectedMessage
import com.telteno.ucf.messageprotection.model.ProtectionError
import com.telteno.ucf.messageprotection.model.ProtectionResponse
import com.telteno.ucf.pedestal.interfaces.ConfigurationProvider
import com.telteno.ucf.pedestal.interfaces.network.Connectivity
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Both operations share state and store; clientId may be null and is passed unchanged to the
 * service and, for messages, into the response.
 */
internal class MessageProtectionApiImpl(
    private val deviceAdmin: ConfigurationProvider,
    private val changed: ServiceContext,
    private val connectivity: Connectivity,
    private val store: Storage = Storage(),
    private val clientId: String? = null,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO),
) : MessageProtectionApi {
    /**
     * Null means no backend is usable yet; readers wait with filterNotNull().first() rather than
     * reading once, so a state set shortly after a call still serves that call.
     */
    val state = MutableStateFlow<ProtectionState?>(null)

    init {
        // Rebuilds the state whenever the configured backend changes.
        scope.launch {
            val disabledFlow = deviceAdmin.configuration
            // distinctUntilChanged runs before filterNotNull, so a backend going from A to null
            // and back to A emits A again and rebuilds the state, while repeats of the same
            // backend are ignored; a null backend leaves the previous state in place.
            disabledFlow.map { it?.messageProtection?.backend }
                .distinctUntilChanged()
                .filterNotNull()
                .collect {
                    state.value = ProtectionState(it, changed)
                }
        }
    }

    /**
     * Returns Success(true) whatever value the service yields; only connectivity and state are
     * checked first, not the stored pending error.
     */
    override suspend fun sendRequest(
        serverUri: String,
        relyingPartyString: Boolean,
        userId: String
    ): DeviceAdminEvents<Boolean, ProtectionError> = when {
        !connectivity.isConnected() -> DeviceAdminEvents.Failure(ProtectionError.NoNetwork)
        else -> withTimeoutOrNull(7000L) { state.filterNotNull().first() }
            ?.let { currentState ->
                mapResult<Boolean, Unit?>({
                    DeviceAdminEvents.Success(true)
                }, {
                    DeviceAdminEvents.Failure(it)
                }, {
                    executeRequest(store, userId) {
                        currentState.service.sendRequest(
                            Request(serverUri, relyingPartyString),
                            clientId,
                            userId
                        )
                    }
                })
            } ?: DeviceAdminEvents.Failure(ProtectionError.NotConfigured("Message protection backend is not configured"))
    }

    override suspend fun sendMessage(
        serverUri: String,
        message: ProtectedMessage,
        sender: String,
        profileId: String?,
        keyId: String?,
        nonce: String
    ): DeviceAdminEvents<ProtectionResponse, ProtectionError> {
        // Checked before connectivity, so a stored error is returned even when the device is
        // offline.
        val resultValue = store.pendingError()

        return when {
            resultValue != null -> {
                Logger.log("MessageProtectionAPIImpl", "Retry after active, returning error")
                // A stored retry-after error is still in effect.
                DeviceAdminEvents.Failure(resultValue)
            }
            !connectivity.isConnected() -> DeviceAdminEvents.Failure(ProtectionError.NoNetwork)
            else -> withTimeoutOrNull(7000L) { state.filterNotNull().first() }
                ?.let { currentState ->
                    mapResult<ProtectionResponse, ServerResponse?>({ response ->
                        if (response != null) {
                            DeviceAdminEvents.Success(
                                ProtectionResponse(
                                    response.messageId,
                                    response.payload,
                                    sender,
                                    clientId,
                                    keyId
                                )
                            )
                        } else {
                            // A success carrying a null ServerResponse becomes a failure, so a
                            // Success from sendMessage always holds a built ProtectionResponse.
                            DeviceAdminEvents.Failure(ProtectionError.InvalidResponse("Unable to deserialize response"))
                        }
                    }, { DeviceAdminEvents.Failure(it) }, {
                        executeRequest(store, sender) {
                            currentState.service.sendMessage(
                                serverUri,
                                message.content,
                                profileId,
                                keyId,
                                nonce,
                                clientId,
                                sender
                            )
                        }
                    })
                } ?: DeviceAdminEvents.Failure(ProtectionError.NotConfigured("Message protection backend is not configured"))
        }
    }

    override fun reset() {
        // Later calls then wait for the init collector to assign a new state, for at most 7
        // seconds, and otherwise report NotConfigured.
        state.value = null
        store.clear()
    }

    /**
     * T is the type returned to the caller and P the type the service yields; onSuccess converts P
     * to T. Cancelled and Crashed are rebuilt with the caller's type instead of going to onError.
     */
    private suspend fun <T, P> mapResult(
        onSuccess: (P) -> DeviceAdminEvents<T, ProtectionError>,
        onError: (ProtectionError) -> DeviceAdminEvents<T, ProtectionError>,
        request: suspend () -> DeviceAdminEvents<P, ProtectionError>
    ): DeviceAdminEvents<T, ProtectionError> {
        val result = request()
        return when (result) {
            is DeviceAdminEvents.Success -> {
                // A successful call clears any stored error, which lets a later sendMessage pass
                // its pendingError check.
                store.clear()
                onSuccess(result.value)
            }

            is DeviceAdminEvents.Failure -> handleResult(result, onSuccess, onError, request)

            is DeviceAdminEvents.Cancelled -> DeviceAdminEvents.Cancelled()
            is DeviceAdminEvents.Crashed -> DeviceAdminEvents.Crashed(result.throwable)
        }
    }

    // An expired configuration is refreshed and the request is retried once;
    // any other error is stored and reported.
    private suspend fun <T, P> handleResult(
        failure: DeviceAdminEvents.Failure<ProtectionError>,
        onSuccess: (P) -> DeviceAdminEvents<T, ProtectionError>,
        onError: (ProtectionError) -> DeviceAdminEvents<T, ProtectionError>,
        request: suspend () -> DeviceAdminEvents<P, ProtectionError>,
    ): DeviceAdminEvents<T, ProtectionError> {
        return when (val error = failure.error) {
            is ProtectionError.ConfigurationExpired -> {
                // Nulling state first makes the wait below accept only a state produced after the
                // refresh, not the stale one.
                state.value = null
                deviceAdmin.refresh()
                // If no state appears within 7 seconds, the original ConfigurationExpired error
                // goes to onError. Example: the first attempt fails as expired, the collector sets
                // a state after 2 seconds, and the request runs a second time.
                withTimeoutOrNull(7000L) { state.filterNotNull().first() }
                    ?.let {
                        // The retry is mapped here directly rather than through mapResult, so its
                        // success does not clear store, its failure is not recorded, and no
                        // further retry happens.
                        when (val result = request()) {
                            is DeviceAdminEvents.Success -> onSuccess(result.value)
                            is DeviceAdminEvents.Failure -> onError(result.error)
                            is DeviceAdminEvents.Cancelled -> result
                            is DeviceAdminEvents.Crashed -> result
                        }
                    }
                    ?: onError(error)
            }

            else -> {
                // Storage decides whether this error later comes back from pendingError() and
                // makes sendMessage fail early.
                store.record(error)
                onError(error)
            }
        }
    }

    private companion object Factory
}
