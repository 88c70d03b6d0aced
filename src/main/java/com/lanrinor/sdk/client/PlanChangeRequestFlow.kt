/*
 * Emits one planChange response, calling the service's base URL with planchange appended and no
 * separator added, so the base must supply its own.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

internal class PlanChangeRequestFlow(
    private val apiService: ApiService,
) {
    suspend operator fun invoke(collector: FlowCollector<ResponseBody>) {
        collector.emit(
            apiService.polarbearApi.planChange(
                "${apiService.url}planchange"
            )
        )
    }
}
