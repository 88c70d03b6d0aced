/*
 * Keeps the manager in step with each incoming service state. It copies the backend config's url,
 * token and options onto the manager. It then clears the backend when there is no config, or marks
 * it ready otherwise.
 */
package com.telteno.ucf.services.frea

import com.telteno.ucf.logging.Log
import com.telteno.ucf.pedestal.core.status.ServiceStatus
import com.telteno.ucf.pedestal.interfaces.state.ServiceState
import kotlinx.coroutines.flow.FlowCollector

internal class DisableRequestedCollector(
    private val manager: FreaManager
) : FlowCollector<ServiceState?> {

    override suspend fun emit(value: ServiceState?) {
        val config = value?.backend()?.config()
        // The setters run before the null check, so a missing state or backend also resets url,
        // token and options to null.
        manager.setUrl(config?.url)
        manager.setToken(config?.token)
        manager.setOptions(config?.options)

        if (config == null) {
            Log.warning("FreaManager", "Backend API has been nullified.")
            manager.clearBackend()
        } else {
            Log.debug(
                "FreaManager",
                "Received new backend API. Frea URL: ${config.url}"
            )
            manager.onBackendReady()
            // A status event with false is published only while no group has been loaded into
            // groupLiveData yet.
            if (manager.groupLiveData.value == null) {
                ServiceStatus.publish(manager.statusEvent(false))
            }
        }
    }
}
