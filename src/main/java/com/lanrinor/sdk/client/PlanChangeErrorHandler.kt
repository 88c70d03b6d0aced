/*
 * Handles plan-change flow failures by tagging an ApiError with the plan-change call and passing
 * the error to the client's dispatch to the callback, without rethrowing it here.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.error.ApiError
import com.lanrinor.sdk.view.PolarCallback
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

internal class PlanChangeErrorHandler(
    private val client: PolarbearVpnClient,
    private val cb: PolarCallback,
) {
    suspend operator fun invoke(collector: FlowCollector<ResponseBody>, e: Throwable) {
        if (e is ApiError) {
            e.duringClientCall = ClientCall.REQUEST_PLAN_CHANGE
        }
        client.dispatchError(e, cb)
    }
}
