/*
 * Receives each UserInfo from the user-info request, marks the API service as succeeded in the
 * client's priority queue, saves any returned VPN token as the client credential, and stores the
 * value in the shared userInfo reference. Once the shared dataUsage reference is also filled, it
 * merges both into a DataUsageExtendedModel and passes it to the callback on the main thread.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.model.DataUsageExtendedModel
import com.lanrinor.sdk.model.DataUsageResponse
import com.lanrinor.sdk.model.UserInfo
import com.lanrinor.sdk.model.toModel
import com.lanrinor.sdk.view.PolarCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class DataUsageExtendedCollector(
    private val client: PolarbearVpnClient,
    private val apiService: ApiService,
    private val dataUsage: Ref.ObjectRef<DataUsageResponse?>,
    private val userInfo: Ref.ObjectRef<UserInfo?>,
    private val cb: PolarCallback
): FlowCollector<UserInfo> {

    override suspend fun emit(value: UserInfo) {
        // Update priority queue
        client.apiServicePriorityQueue.requestSucceeded(apiService.name)

        value.vpnToken?.let { token ->
            // Update token
            client.credential.set(token)
        }

        // The shared reference is written on Main, as DataUsageExtendedFlow does for dataUsage.
        withContext(Dispatchers.Main) {
            userInfo.element = value
        }

        // Call to cb.onDataUsageExtendedModel() with updated data usage info
        if (dataUsage.element != null && userInfo.element != null) {
            withContext(Dispatchers.Main) {
                cb.onDataUsageExtendedModel(
                    DataUsageExtendedModel().toModel(
                        dataUsage.element!!,
                        userInfo.element!!
                    )
                )
            }
        }
    }

}
