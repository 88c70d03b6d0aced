/*
 * Decides the next step after an earlier alert-update outcome: a success repeats the update, and
 * an error goes to the caller's callback.
 */
package com.pelvatix.uafinfra.tpdApis.data

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterRequestType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response
import timber.log.Timber

/**
 * startTime only feeds the elapsed times logged below.
 */
internal suspend fun AlertCenterApi.handleUpdateAlertsRetry(
    completion: ApiCompletion,
    requestType: AlertCenterRequestType,
    startTime: Long,
    apiResponse: Response<String>,
    onCompletion: (ApiCompletion) -> Unit,
    deviceId: String,
    alertIds: List<String>
) {
    // Other completion types match neither branch, so onCompletion is not called.
    if (completion is ApiCompletion.Success<*>) {
        Timber.d("--> updateAlerts retry ${requestType.value} ${System.currentTimeMillis() - startTime}ms ApiCompletion.Success")
        // Launched in a new Main-dispatcher coroutine, so this returns without waiting, and
        // updateAlertsNotifications receives onCompletion.
        CoroutineScope(Dispatchers.Main).launch {
            updateAlertsNotifications(deviceId, requestType, alertIds, onCompletion)
        }
    } else if (completion is ApiCompletion.Error<*>) {
        Timber.d("--> updateAlerts failed token  ${System.currentTimeMillis() - startTime}ms failure ${apiResponse.body()}")
        // Wraps completion.error in a new error completion.
        onCompletion(
            ApiCompletion.error("updateFeeds API Error ${completion.error}")
        )
    }
}
