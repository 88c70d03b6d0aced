/*
 * Fetches alert-center notifications from /user/v1/notifications, or from a dummy response when
 * useMock is set, while holding the GetAlertsCenterData cache lock. An exception, a null response
 * or a parsed successful body each unlocks here before calling the completion. An unsuccessful
 * response goes to TokenManager, which calls alertsNotificationsResponseHandler. That handler
 * unlocks and may run the request again through alertsNotificationsRetry with the same ids.
 */
package com.pelvatix.uafinfra.tpdApis.data

import com.pelvatix.neon.utils.toGsonJsonObject
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertsNotifications
import com.pelvatix.uafinfra.utils.CacheUtil
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber

internal suspend fun AlertCenterApi.alertsNotificationsRequest(
    lastId: String?,
    latestId: String?,
    deviceId: String,
    completion: (ApiCompletion) -> Unit
) {
    // Locked at the start; each branch below is responsible for unlocking it.
    CacheUtil.lockCacheDataType(CacheUtil.DataTypes.GetAlertsCenterData)

    val startTime = System.currentTimeMillis()
    Timber.d("--> getAlerts START_TIME  ")

    val headers = UnifiedInfraServicesImpl.onGetDefaultHeaders()
    // lastId wins when both are non-blank: lastId "a" with latestId "b" sends only
    // lastNotification=a. If both are null or blank, no query parameters are sent.
    val params = if (!lastId.isNullOrBlank())
        mutableMapOf("lastNotification" to lastId)
    else if (!latestId.isNullOrBlank())
        mutableMapOf("latestNotification" to latestId)
    else
        mutableMapOf<String, String>()

    var response: Response<String>? = null

    try {
        if (useMock) {
            response = createDummyResponse()
        } else {
            // If the context is null, networkInterface and therefore response stay null, and
            // control reaches the null-response branch below.
            val networkInterface =
                UnifiedInfraServicesImpl.context?.let { this.unifiedInfraNetworkImpl.initiateNetwork(it) }
            response = networkInterface?.getResponse(
                "/user/v1/notifications",
                headers,
                params
            )
        }

    } catch (e: Exception) {
        // A failure while building or sending the request frees the lock and returns early, so
        // none of the response handling runs.
        CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAlertsCenterData)
        Timber.d("--> getAlerts END_TIME  ${System.currentTimeMillis() - startTime}ms catch $e")
        completion(ApiCompletion.error("updateFeeds API Error " + e.message))
        return
    }


    if (response != null) {
        if (response.isSuccessful && (response.body() != null)) {
            Timber.d("--> TIME_STAMP getUserProfile END_TIME ${System.currentTimeMillis() - startTime}ms success")

            // In mock mode the body is only checked for non-null; the delivered list comes from
            // getMockData, with fixed values 45 and false.
            if (useMock) {
                val list = getMockData()
                CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAlertsCenterData)
                completion(
                    ApiCompletion.success(AlertsNotifications(list, 45, false))
                )

            } else {
                // The body is parsed as a JSONObject, turned into a Gson tree and mapped onto
                // AlertsNotifications.
                val jsonObject = response.body()?.let { JSONObject(it) }
                Timber.tag(TAG).d(jsonObject.toString())
                val fromJson = UnifiedInfraServicesImpl.GSON().fromJson(
                    jsonObject?.toGsonJsonObject(),
                    AlertsNotifications::class.java
                )
                Timber.tag(TAG).d("notificationsList = $fromJson ")
                CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAlertsCenterData)
                completion(ApiCompletion.success(fromJson))
            }


        } else {

            // Unsuccessful responses go through the token manager, which may retry the request
            TokenManager.tokenManager(response) { result ->
                alertsNotificationsResponseHandler(
                    result = result,
                    startTime = startTime,
                    apiResponse = response,
                    completion = completion,
                    deviceId = deviceId,
                    lastId = lastId,
                    latestId = latestId
                )
            }

        }
    } else {
        // With no response object, the lock is freed and a generic error is reported.
        CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAlertsCenterData)
        Timber.d("--> TIME_STAMP getUserProfile END_TIME ${System.currentTimeMillis() - startTime}ms}  failure")
        completion(ApiCompletion.error("getUserProfile Error"))
    }

}
