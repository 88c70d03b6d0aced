/*
 * Fetches the region list from the service's regions endpoint and emits it once to the collector.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.model.Region
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<List<Region>>.emitRegionList(
        apiService: ApiService
) {
    emit(apiService.polarbearApi.getRegions("${apiService.url}regions"))
}
