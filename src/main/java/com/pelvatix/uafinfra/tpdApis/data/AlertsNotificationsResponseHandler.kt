/*
 * Handles the result passed back by the token manager for the alerts-notifications call. It frees
 * the alerts-center cache lock first. On success it re-runs the request through
 * alertsNotificationsRetry in a new coroutine on the main dispatcher, carrying the original lastId
 * and latestId so the same page is asked for. On error it logs the elapsed time and the raw body,
 * then reports an error to the completion.
 */
package com.pelvatix.uafinfra.tpdApis.data

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.utils.CacheUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response
import timber.log.Timber

internal fun AlertCenterApi.alertsNotificationsResponseHandler(
    result: ApiCompletion,
    startTime: Long,
    apiResponse: Response<String>,
    completion: (ApiCompletion) -> Unit,
    deviceId: String,
    lastId: String?,
    latestId: String?
) {
    // Unlocking before either branch releases the lock taken by alertsNotificationsRequest.
    CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAlertsCenterData)
    when (result) {

        is ApiCompletion.Success<*> -> {
            CoroutineScope(Dispatchers.Main).launch {
                this@alertsNotificationsResponseHandler.alertsNotificationsRetry(
                    deviceId,
                    lastId, latestId,
                    completion = completion
                )
            }
        }
        is ApiCompletion.Error<*> -> {
            Timber.d(
                "--> TIME_STAMP getUserProfile END_TIME ${
                    System.currentTimeMillis() - startTime
                }ms failure " + (apiResponse.body() as String?)
            )
            completion(ApiCompletion.error("getUserProfile API Error " + result.error))
        }
    }
}
