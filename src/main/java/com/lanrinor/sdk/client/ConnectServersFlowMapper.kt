package com.lanrinor.sdk.client

import com.lanrinor.pub.aidl.VpnServerItem
import com.lanrinor.sdk.analytics.PolarAnalyticsController
import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.model.RegionResponse
import com.lanrinor.sdk.model.VpnProtocol
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * @name ConnectServersFlowMapper
 * @brief Mapper function that takes the @{link VpnServerItem} list of a @{link RegionResponse}
 *         and sets the client state for the connection. The API step is ended as successful and
 *         the OpenVPN protocol is recorded for analytics.
 *
 * @property apiService @{link apiService} to get current connection API service
 * @property client @{link PolarbearVpnClient} to store current region id, server IP and servers list.
 * @returns A flow emitting the region's servers list.
 */
internal class ConnectServersFlowMapper(val apiService: ApiService, val client: PolarbearVpnClient):
    suspend (RegionResponse) -> Flow<List<VpnServerItem>> {
    override suspend operator fun invoke(regionResponse: RegionResponse):Flow<List<VpnServerItem>> {
        // The API step is closed as successful before any client state is set, so a later failure
        // in this mapper still counts as an API success.
        PolarAnalyticsController.endOfAPIStep(true, apiService.ghostbearTech)
        client.currentConnectableId = regionResponse.id
        // The first server's host becomes the current IP, so an empty servers list throws here and
        // the flow fails.
        client.currentConnectableIp = regionResponse.servers[0].host
        PolarAnalyticsController.setConnectingTo(regionResponse.countryIso)
        PolarAnalyticsController.setVpnProtocol(VpnProtocol.OPENVPN)
        // The returned flow emits the list stored on the client, not the response list directly.
        client.currentServers = regionResponse.servers
        return  flowOf(client.currentServers)
    }
}
