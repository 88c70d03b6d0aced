/*
 * Maps a WireGuard server response to a flow of its servers by ending the API step as successful,
 * recording the country and WireGuard protocol for analytics, and storing the region id and server
 * list on the client.
 */
package com.lanrinor.sdk.client

import com.zenrivio.android.debug.McLog
import com.lanrinor.sdk.analytics.PolarAnalyticsController
import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.model.ServerItem
import com.lanrinor.sdk.model.VpnProtocol
import com.lanrinor.sdk.model.VpnServerResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class ConnectWgServersFlowMapper(val apiService: ApiService, val client: PolarbearVpnClient):
    suspend (VpnServerResponse) -> Flow<List<ServerItem>> {
    override suspend operator fun invoke(regionResponse: VpnServerResponse):Flow<List<ServerItem>> {
        PolarAnalyticsController.endOfAPIStep(true,apiService.ghostbearTech)
        client.currentConnectableId = regionResponse.id
        PolarAnalyticsController.setConnectingTo(regionResponse.countryIso)
        PolarAnalyticsController.setVpnProtocol(VpnProtocol.WIREGUARD)
        client.currentServersWG = regionResponse.vpnServers

        // Hosts are joined with commas only for the debug log line.
        val hosts = client.currentServersWG.joinToString (", "){it.host}
        McLog.d("PolarBearSDK","WireGuard servers for region ${client.currentConnectableId}: $hosts")

        // Emits the list just stored on the client, so downstream sees what the client holds.
        return  flowOf(client.currentServersWG)
    }
}
