package com.lanrinor.sdk.client

import com.lanrinor.sdk.analytics.PolarAnalyticsController
import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.error.ApiError
import com.lanrinor.sdk.view.PolarCallback
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * @name ConnectRegionExceptionHandler
 * @brief Exception handler to manage any exception when call @{link connectRegion} API operation.
 *
 * @param key Unique key to identify coroutine exception handler object which is a group of
 *            [connectRegion] sequence functions flow.
 * @property client @{link PolarbearVpnClient} whose API service queue and error handling are used.
 * @property apiService @{link apiService} to get current connection API service
 * @property cb Callback interface @{link PolarCallback} to return status while the connection is
 *                  open to the app which is calling and using the VPN SDK to manage callbacks from
 *                  the observer or view layer.
 * @returns If an exception is thrown, the API service request is marked as failed, the API step
 *          is ended as unsuccessful and the [connectionError] function reports the error.
 */
internal class ConnectRegionExceptionHandler(key: CoroutineExceptionHandler.Key,
                                             val client: PolarbearVpnClient,
                                             val apiService: ApiService,
                                             val cb: PolarCallback):
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * Order matters: the service is marked failed in the priority queue and the API step closed
     * before the error is reported, so both are updated by the time cb hears of it.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The failure is recorded against this service's name so the queue can rank it lower for
        // later requests.
        client.apiServicePriorityQueue.requestFailed(apiService.name)
        PolarAnalyticsController.endOfAPIStep(false, apiService.ghostbearTech)
        (exception as? ApiError)?.let { it.duringClientCall = ClientCall.CONNECT }
        // Exceptions that are not ApiError reach connectionError unchanged, without a client call
        // tag.
        client.connectionError(exception, cb)
    }
}
