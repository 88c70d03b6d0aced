/*
 * Listens for API state updates and points the Upstream analytics backend at the analytics
 * endpoint, app id and key when they are present. When the state or its analytics section is null,
 * it flushes Upstream first and then clears the backend.
 */
package com.telteno.ucf.services.b

import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.api.ApiState
import com.telteno.upstream.Upstream
import kotlinx.coroutines.flow.FlowCollector

internal class ApiStateEmitter(
    private val manager: TrackingManager,
) : FlowCollector<ApiState?> {
    override suspend fun emit(value: ApiState?) {
        Logger.debug("TrackingManager", "Received new API")
        // A null state and a state without analytics services both lead to the else branch.
        val api = value?.services()?.analytics()
        if (api != null) {
            api.endpoint()
            Upstream.setBackend(
                api.endpoint(),
                api.appId(),
                api.apiKey()
            )
        } else {
            Logger.debug("TrackingManager", "Analytics Backend Api has been nullified.")
            Upstream.flush()
            Upstream.setBackend(null, null, null)
        }
    }
}
