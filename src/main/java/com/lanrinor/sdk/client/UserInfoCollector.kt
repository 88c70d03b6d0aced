/*
 * Takes each fetched UserInfo, records success for the service, stores any VPN token as the
 * credential, then passes the info to the callback on the main dispatcher.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.model.UserInfo
import com.lanrinor.sdk.view.PolarCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class UserInfoCollector(
        val client: PolarbearVpnClient,
        val apiService: ApiService,
        val cb: PolarCallback
) : FlowCollector<UserInfo> {
    override suspend fun emit(info: UserInfo) {
        // This runs first, so the service is counted as succeeded even if a later step throws.
        client.apiServicePriorityQueue.requestSucceeded(apiService.name)
        // Update client credential.
        info.vpnToken?.run { client.credential.set(this) }
        // Deliver UserInfo to the callback on the main thread
        withContext(Dispatchers.Main) { cb.onUserInfo(info) }
    }
}
