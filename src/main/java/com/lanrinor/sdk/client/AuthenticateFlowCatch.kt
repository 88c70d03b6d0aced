/*
 * Handles an authenticate failure left after retries: closes the API step as failed, marks the
 * service failed in the queue, records the error, then dispatches it.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.analytics.PolarAnalyticsController
import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.view.PolarCallback

internal fun authenticateFlowCatch(
    apiService: ApiService,
    client: PolarbearVpnClient,
    cb: PolarCallback,
    e: Throwable
) {
    PolarAnalyticsController.endOfAPIStep(false, apiService.ghostbearTech)
    client.apiServicePriorityQueue.requestFailed(apiService.name)
    PolarAnalyticsController.errorOccurred(e)
    client.dispatchError(e, cb)
}
