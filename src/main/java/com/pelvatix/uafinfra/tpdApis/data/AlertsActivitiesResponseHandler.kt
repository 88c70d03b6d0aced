/*
 * Handles the result passed back by the token manager for the alerts-activities call. It first
 * releases the alerts-center cache lock. On success it re-sends the request through
 * alertsActivitiesRetry in a new coroutine on the main dispatcher. On error it logs the elapsed
 * time and the raw body, then reports an error to the completion.
 */
package com.pelvatix.uafinfra.tpdApis.data

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.utils.CacheUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response
import timber.log.Timber

internal fun AlertCenterApi.alertsActivitiesResponseHandler(
    result: ApiCompletion,
    startTime: Long,
    apiResponse: Response<String>,
    completion: (ApiCompletion) -> Unit,
    deviceId: String
) {
    // Unlocked before branching, so the lock is freed whichever result arrives.
    CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAlertsCenterData)
    when (result) {

        is ApiCompletion.Success<*> -> {
            CoroutineScope(Dispatchers.Main).launch {
                this@alertsActivitiesResponseHandler.alertsActivitiesRetry(
                    deviceId,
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
