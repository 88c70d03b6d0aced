/*
 * Declares the contract for the infrastructure's remote operations, covering activation, profiles,
 * insights, preferences, tokens, call-filter reports, alerts and feed updates. Most operations are
 * suspend functions that report through an ApiCompletion callback. The token refresh and logout
 * calls instead return a Flow of ApiCompletion. WebView authentication and the cache and
 * profile-model accessors are plain, non-suspending functions.
 */
package com.pelvatix.uafinfra.tpdApis

import android.content.Context
import android.webkit.WebView
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.DeviceRegistrationModel
import com.pelvatix.uafinfra.tpdApis.model.PreferencesModel
import com.pelvatix.uafinfra.tpdApis.model.UserProfileModel
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterRequestType
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import kotlinx.coroutines.flow.Flow

interface UnifiedInfraServices {

    suspend fun activate(deviceId: String, completion: (ApiCompletion) -> Unit)

    suspend fun deviceInfo(completion: (ApiCompletion) -> Unit)

    suspend fun updateUserProfile(
        deviceId: String,
        userProfileViewModel: UserProfileModel,
        completion: (ApiCompletion) -> Unit
    )

    suspend fun insights(
        deviceId: String,
        needCachedData: Boolean = false,
        completion: (ApiCompletion) -> Unit
    )

    /**
     * Completion stays the last parameter, so callers can skip the defaulted needCachedData and
     * queryParameters and still pass it as a trailing lambda. queryParameters defaults to null.
     */
    suspend fun getUserProfile(
        deviceId: String,
        needCachedData: Boolean = false,
        queryParameters: Map<String,String>? = null,
        completion: (ApiCompletion) -> Unit
    )

    suspend fun getGeoFence(
        apiKey: String,
        ipAddress: String,
        completion: (ApiCompletion) -> Unit
    )

    suspend fun getPublicIPAddress(
        completion: (ApiCompletion) -> Unit
    )

    suspend fun saveUserPreferences(
        deviceId: String,
        preferencesViewModel: PreferencesModel,
        completion: (ApiCompletion) -> Unit
    )

    suspend fun getToken(
        mdn: String,
        vendor: String,
        completion: (ApiCompletion) -> Unit
    )

    suspend fun getTokenForNonVzCustomer(
        apiKey: String,
        vendor: String,
        customerRefID: String,
        completion: (ApiCompletion) -> Unit
    )

    suspend fun getUserPreferences(
        deviceId: String,
        needCachedData: Boolean = false,
        completion: (ApiCompletion) -> Unit
    )

    /**
     * This is the only completion typed as a suspend lambda, so the callback may itself suspend
     * and must be called from a coroutine.
     */
    suspend fun getCallFilterHistory(
        deviceId: String,
        completion: suspend (ApiCompletion) -> Unit
    )

    suspend fun sendReportForCallFilter(
        deviceId: String,
        number: String,
        category: String,
        completion: (ApiCompletion) -> Unit
    )

    suspend fun sendReportForInternationalCallFilter(
        deviceId: String,
        number: String,
        category: String,
        countryCode: Int,
        comment: String,
        completion: (ApiCompletion) -> Unit
    )

    suspend fun getAuthCodeFromNumberVerify(
        baseUrl: String,
        responseType: String,
        clientId: String,
        redirectUri: String,
        prompt: String,
        state: String,
        scope: String,
        versionType: String,
        jwt: String,
        xCorrelator: String,
        completion: (ApiCompletion) -> Unit
    )
     /**
      * Not a suspend function, so it can be called outside a coroutine. It needs a Context and
      * returns a nullable WebView that callers must null-check before use.
      */
     fun initiateWebViewAuthentication(
        context: Context,
        environment: String,
        completion: (ApiCompletion) -> Unit
    ): WebView?

    suspend fun refreshAmToken(
        pathVersion: String = "v1",
        tpdOnlineRt: String = "",
        tpdOfflineRt: String = "",
        isL2AndAppIsInBackground: Boolean = false
    ): Flow<ApiCompletion>

    /**
     * Like refreshAmToken, this returns a Flow rather than taking a callback. Both refresh tokens
     * are required here, with no defaults.
     */
    suspend fun l2LogOut(
        tpdOnlineRefreshToken: String,
        tpdOfflineRefreshToken: String
    ): Flow<ApiCompletion>

    /**
     * pathVersion defaults to "v1" and sits before completion, so it can be omitted when a
     * trailing lambda is used.
     */
    suspend fun deviceRegistration(
        deviceRegistrationModel: DeviceRegistrationModel,
        pathVersion: String = "v1",
        completion: (ApiCompletion) -> Unit
    )

    suspend fun getAlertsActivities(
        deviceId: String,
        completion: (ApiCompletion) -> Unit
    )

    /**
     * lastId and latestId both default to null, so either or both may be left out.
     */
    suspend fun getAlertsNotifications(
        deviceId: String,
        lastId: String? = null,
        latestId: String? = null,
        completion: (ApiCompletion) -> Unit
    )

    /**
     * alertIds is nullable and defaults to null, so a request type can be sent without any IDs.
     */
    suspend fun updateAlertsNotifications(
        deviceId: String,
        requestType: AlertCenterRequestType,
        alertIds: List<String>? = null,
        completion: (ApiCompletion) -> Unit
    )

    /**
     * Synchronous, like the profile-model accessors below, so it runs on the caller's thread.
     */
    fun clearCache()

    /**
     * May return null, so callers must handle the case where no model is held.
     */
    fun getUserProfileModel(): UserProfileModel?

    fun setUserProfileModel(_userProfileModel: UserProfileModel?)

    /**
     * model is typed Any, so the compiler does not check that it matches the chosen modelMatcher.
     */
    suspend fun updateFeeds(
        deviceId: String,
        modelMatcher: UpdateFeedType,
        model: Any,
        completion: (ApiCompletion) -> Unit
    )
}
