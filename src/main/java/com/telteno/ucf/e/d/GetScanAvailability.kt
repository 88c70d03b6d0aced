/*
 * Decides whether a scan may run by combining the scan network setting with the current network
 * state, each read through its own use case.
 */
package com.telteno.ucf.e.d

import com.telteno.ucf.interfaces.scan.ScanAvailability
import com.telteno.ucf.interfaces.scan.ScanNetworkSetting
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResults
import com.telteno.ucf.pedestal.usecase.UseCase
import com.telteno.ucf.pedestal.usecase.network.GetNetworkState

class GetScanAvailability(
    private val network: GetNetworkState,
    private val action: GetScanNetworkSetting
) : UseCase<Unit, ScanAvailability>() {

    override fun execute(o: Unit): ScanAvailability {
        val setting = UseCaseResults.dataOrNull(action.perform(Unit))
        val state = UseCaseResults.dataOrNull(network.perform(Unit))
        // An unknown network state counts as able to scan.
        return when {
            // Being offline is tested first, so it takes priority over the metered check.
            state != null && !state.isConnected() -> ScanAvailability.OFFLINE_NOT_ABLE_TO_SCAN
            // A null setting never equals METERED, so on a metered network it blocks scanning.
            state != null && state.isMetered()
                    && setting != ScanNetworkSetting.METERED -> ScanAvailability.METERED_NOT_ABLE_TO_SCAN
            else -> ScanAvailability.ONLINE_ABLE_TO_SCAN
        }
    }

    companion object
}
