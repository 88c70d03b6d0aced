/*
 * Requests the service's countries endpoint and emits the raw CountryInternal list once to the
 * collector.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.model.CountryInternal
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun countryListFlowBody(
    collector: FlowCollector<List<CountryInternal>>,
    apiService: ApiService
) {
    val url = "${apiService.url}countries"
    collector.emit(apiService.polarbearApi.getCountries(url))
}
