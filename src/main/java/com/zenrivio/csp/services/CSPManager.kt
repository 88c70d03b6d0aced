/*
 * Connects a CspApiClient and, once connected, asks the core services API for a client id,
 * reporting the outcome as initialization events on the Command bus. initializeCSP publishes a
 * progress event, builds the client from the injected builder with the core API and the connection
 * listener, then calls connect; the listener's callbacks do the rest asynchronously. On a
 * successful fetch the id is stored in the ExternalDataProvider before the complete event is
 * published. cspApiClient is assigned in initializeCSP and read by the listener, so initializeCSP
 * must run before any callback.
 */
package com.zenrivio.csp.services

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.debug.Tracer
import com.zenrivio.csp.common.api.ConnectionResult
import com.zenrivio.csp.common.api.CspApiClient
import com.zenrivio.csp.common.api.exception.CspGeneralException
import com.zenrivio.csp.common.interfaces.IResultCallback
import com.zenrivio.csp.core.result.GetClientIdResult
import com.zenrivio.csp.common.interfaces.IServiceConnectionListener
import com.zenrivio.csp.core.CoreAPI
import com.zenrivio.csp.data.ExternalDataProvider
import com.zenrivio.csp.event.CSPInitializationFailedEvent
import com.zenrivio.csp.event.CSPInitializationProgressEvent
import com.zenrivio.csp.event.CSPIntializationCompleteEvent

import javax.inject.Inject

class CSPManager @Inject constructor(
    private val mCspClientBuilder: CspApiClient.Builder,
    private val nExternelDateProvider: ExternalDataProvider
) {
    private lateinit var cspApiClient: CspApiClient
    private val tag = "CSPManager"


    private val connectionListener = object : IServiceConnectionListener {
        override fun onSuccess(result: ConnectionResult) {

            // Runs only after connect succeeds; the request carries the app id from the data
            // provider and its result arrives in the callback below.
            CoreAPI.SERVICES.getClientId(
                cspApiClient, nExternelDateProvider.getCSPAppId()
            ).setResultCallback(IResultCallback<GetClientIdResult> {
                if (it.status.isSuccess()) {
                    if (Tracer.isLoggable(tag, 3)) {
                        Tracer.d(tag, "CspApiClient = Success:::: Client Id = " + it.clientId)
                    }

                    // The id is stored before the complete event goes out, so subscribers reacting
                    // to that event can already read it.
                    nExternelDateProvider.setCSPCleintId(it.clientId)
                    Command.publish(CSPIntializationCompleteEvent("200", "OK"))
                } else {
                    Command.publish(CSPInitializationFailedEvent("", "CSP Failed"))
                }

            })
        }

        override fun onFailure(connectionResult: ConnectionResult) {

            if (Tracer.isLoggable(tag, 3)) {
                Tracer.d(
                    tag,
                    "CspApiClient = Failure:::::: ConnectionResult $connectionResult"
                )
            }
            Command.publish(CSPInitializationFailedEvent("", "Internet Failure"))

        }

        // Only logs; no event is published when the connection stops.
        override fun onStop(connectionResult: ConnectionResult) {

            if (Tracer.isLoggable(tag, 3)) {
                Tracer.d(
                    tag,
                    "CspApiClient = onStop:::::: ConnectionResult $connectionResult"
                )
            }
        }
    }

    fun initializeCSP() {
        Command.publish(CSPInitializationProgressEvent())
        try {
            // Build and connect both sit inside the try, so a CspGeneralException from either step
            // becomes a failed event instead of reaching the caller.
            cspApiClient = mCspClientBuilder.addAPI(CoreAPI.CORE_API_INSTANCE)
                .addServiceConnectionListener(connectionListener).build()
            cspApiClient.connect()
        } catch (e: CspGeneralException) {
            if (Tracer.isLoggable(tag, 3)) {
                Tracer.d(tag, "CspGeneralException " + e.message)
            }
            Command.publish(CSPInitializationFailedEvent("", "CSP Failed"))

        }


    }

}
