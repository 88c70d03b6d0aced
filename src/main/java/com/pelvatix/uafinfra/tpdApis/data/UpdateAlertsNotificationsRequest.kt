/*
 * The alert update call builds a notifications body from the action and the ids, sends it as a PUT
 * through a network client built for this one call, and ends every path either in completion or in
 * the token manager. An exception or a null response reports an error, and a successful response
 * reports its body. Any other response is handed on for a retry.
 */
package com.pelvatix.uafinfra.tpdApis.data

import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterRequestType
import retrofit2.Response
import timber.log.Timber

/**
 * Sends the read/unread/delete action of the alert center for the given alert ids (all alerts when
 * none are given). An unsuccessful response goes through the token manager, whose success replays
 * the request once through handleUpdateAlertsRetry.
 */
internal suspend fun updateAlertsNotificationsCoroutine(
    requestType: AlertCenterRequestType,
    api: AlertCenterApi,
    completion: (ApiCompletion) -> Unit,
    alertIds: List<String>?,
    deviceId: String
) {
    val startTime = System.currentTimeMillis()
    Timber.d("--> updateAlerts ${requestType.value} START_TIME")
    val headers = UnifiedInfraServicesImpl.onGetDefaultHeaders()
    // Null and empty ids both send one entry with the action and no id; ids "a" and "b" send two
    // entries, each with its id and the action.
    val notifications = if (alertIds.isNullOrEmpty()) {
        listOf(mapOf("action" to requestType.value))
    } else {
        alertIds.map { mapOf("id" to it, "action" to requestType.value) }
    }

    val response: Response<String>? = try {
        // A missing context or a network that could not be built gives a null response, not an
        // exception.
        UnifiedInfraServicesImpl.context?.let { api.unifiedInfraNetworkImpl.initiateNetwork(it) }
            ?.putResponse("/user/v1/notifications", headers, AlertCenterApi.PutData(notifications))
    } catch (e: Exception) {
        Timber.d("--> updateAlerts END_TIME ${System.currentTimeMillis() - startTime}ms catch $e")
        completion(ApiCompletion.error("updateAlerts API Error ${e.message}"))
        return
    }

    when {
        response == null -> {
            Timber.d("--> updateAlerts END_TIME ${System.currentTimeMillis() - startTime}ms failure")
            completion(ApiCompletion.error("updateAlerts API Error"))
        }

        response.isSuccessful -> {
            Timber.d("--> updateAlerts END_TIME ${System.currentTimeMillis() - startTime}ms success")
            completion(ApiCompletion.success(response.body() ?: ""))
        }

        else -> TokenManager.tokenManager(response) {
            api.handleUpdateAlertsRetry(
                it, requestType, startTime, response, completion, deviceId, alertIds ?: emptyList()
            )
        }
    }
}
