/*
 * Turns the device's unregistration at the entitlement service into the event stream a reset
 * expects. requestReset passes each Outcome from unregister through as the matching
 * DeviceAdminEvents, and toNetworkError converts EntsError failures into NetworkError. With no
 * registration service, requestReset returns a one-event failure flow instead.
 */
package com.telteno.ucf.core.startup

import com.telteno.ucf.interfaces.DeviceRegistration
import com.telteno.ucf.interfaces.ResetApi
import com.telteno.ucf.interfaces.errors.EntsError
import com.telteno.ucf.interfaces.network.NetworkError
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Releases the device at the entitlement service ([DeviceRegistration.unregister]) for an SDK
 * reset. Without a registration service the release fails, and the reset reports that failure.
 */
class EntsResetApi(private val registration: DeviceRegistration?) : ResetApi {

    override fun requestReset(): Flow<DeviceAdminEvents<String?, NetworkError>> {
        // With no service, the flow holds only a Failure with no Loading before it, and then
        // completes.
        val service = registration
            ?: return flowOf(DeviceAdminEvents.Failure(NetworkError.Unexpected("Entitlement service not available")))
        return service.unregister().map { outcome ->
            when (outcome) {
                is Outcome.Success -> DeviceAdminEvents.Success(outcome.value)
                is Outcome.Failure -> DeviceAdminEvents.Failure(toNetworkError(outcome.error))
                is Outcome.Loading -> DeviceAdminEvents.Loading()
            }
        }
    }

    /**
     * Network and Configuration both become Unexpected, so callers cannot tell them apart. A
     * missing HTTP status becomes 0: an Http error with a null statusCode and message "x" maps to
     * NetworkError.Http(0, "x"). A Subscription error without a message uses the error's class
     * simple name as its text.
     */
    private fun toNetworkError(error: EntsError): NetworkError = when (error) {
        is EntsError.Http -> NetworkError.Http(error.statusCode ?: 0, error.message)
        is EntsError.Network -> NetworkError.Unexpected(error.message)
        is EntsError.Configuration -> NetworkError.Unexpected(error.message)
        is EntsError.Subscription -> NetworkError.Server(error.message ?: error.javaClass.simpleName)
        // The when has no else, so a new EntsError kind must be handled here before this compiles.
        EntsError.Unreported -> NetworkError.Unexpected("Unknown error")
    }
}
