/*
 * Requests data usage from the service's url with "data" appended directly, with no separator
 * added, and emits the single response to this collector.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.model.DataUsageResponse

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DataUsageResponse>.fetchDataUsage(apiService: ApiService) {
    apiService.polarbearApi.getDataUsage(
        apiService.url + "data"
    ).also {
        emit(it)
    }
}
