/*
 * Collector for the plan-change flow that ignores the body's content and, on the main dispatcher,
 * tells the callback that the change was requested.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.view.PolarCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

internal class RequestPlanChangeCollector(
    private val cb: PolarCallback,
) : FlowCollector<ResponseBody> {
    override suspend fun emit(value: ResponseBody) {
        withContext(Dispatchers.Main) {
            cb.onPlanChangeRequested()
        }
    }
}
