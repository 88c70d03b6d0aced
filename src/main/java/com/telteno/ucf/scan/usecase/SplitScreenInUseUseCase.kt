/*
 * Produces a flow of scan availability. Each execute call first asks the policy use case to
 * refresh. The flow then combines the policy LiveData, turned into a flow, with a network
 * observation stream. On every emission from either one, it reads the current network state and
 * maps it to offline, metered-blocked or online.
 */
package com.telteno.ucf.scan.usecase

import androidx.lifecycle.asFlow
import com.telteno.ucf.interfaces.network.NetworkPolicy
import com.telteno.ucf.interfaces.network.ScanAvailability
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import com.telteno.ucf.pedestal.usecase.network.GetNetworkStateUseCase
import com.telteno.ucf.pedestal.usecase.network.ObserveNetworkUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class SplitScreenInUseUseCase(private val checker : ObserveNetworkUseCase, private val networkChecker : GetNetworkStateUseCase, private val reporter : NetworkPolicyUseCase, dispatcher : CoroutineDispatcher) : FlowUseCase<Unit, DeviceAdminEvents.Outcome<ScanAvailability, *>>(dispatcher) {
    override fun execute(parameters: Unit): Flow<DeviceAdminEvents.Outcome<ScanAvailability, *>> {
        // Runs once per execute call, before the returned flow is collected.
        reporter.refresh(Unit)
        return flow {
            // The second flow only triggers a re-check; its value is not used.
            emitAll(combine(reporter.networkPolicy().asFlow(), checker.observe(Unit)){
                data, _->

                val policy=DeviceAdminEvents.Outcomes.dataOrNull(data!!)

                // The network state is read fresh each time, not taken from the observed value.
                val network=DeviceAdminEvents.Outcomes.dataOrNull(networkChecker.getState(Unit))

                // Order matters: a disconnected network wins over the metered check. A connected
                // metered network gives METERED_NOT_ABLE_TO_SCAN unless the policy is METERED, in
                // which case it is online.
                when{
                    (network!==null&&!network.isConnected()) -> {
                        DeviceAdminEvents.Outcome.Success(
                            ScanAvailability.OFFLINE_NOT_ABLE_TO_SCAN)
                    }
                    (network!==null&&network.isMetered()&&policy!=NetworkPolicy.METERED) ->
                        DeviceAdminEvents.Outcome.Success(
                            ScanAvailability.METERED_NOT_ABLE_TO_SCAN)
                    else -> {
                        // Also reached when the network state holds no data, so an unknown state
                        // counts as able to scan.
                        DeviceAdminEvents.Outcome.Success(
                            ScanAvailability.ONLINE_ABLE_TO_SCAN)
                    }
                }




            })
            }
    }

    companion object
}
