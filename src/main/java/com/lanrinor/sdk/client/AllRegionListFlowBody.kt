/*
 * Fetches every region from the service's regions/all endpoint and emits the whole result once, as
 * one list.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.model.Region
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun allRegionListFlowBody(
    collector: FlowCollector<List<Region>>,
    apiService: ApiService
) {
    val url = "${apiService.url}regions/all"
    collector.emit(apiService.polarbearApi.getAllRegions(url))
}
