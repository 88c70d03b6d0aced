/*
 * Holds the user's feature code (the service level) in memory. It is seeded from preferences at
 * construction and refreshed from the DV user-profile endpoint. The class registers as an
 * ApiConfigManager change listener. On each config change with reporting enabled, it checks a
 * throttle timestamp in preferences. Once the interval has passed, it stores the new timestamp and
 * launches a background request. Success replaces the in-memory code, persists it and tags it for
 * analytics; failure resets the timestamp to zero.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager.ApiConfigManagerChangeListener
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.user.User
import com.minonia.mockable.android.text.TextUtils
import java.io.IOException
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * This class has the logic to handle the feature code and associated information.
 *
 */
@Singleton
class WlUserAccount @Inject constructor(private val log: Log,
                                        private val textUtils: TextUtils,
                                        private val preferencesEndPoint: PreferencesEndPoint,
                                        private val authManProvider: Provider<AuthenticationManager>,
                                        private val dvApiProvider: Provider<DvApi>,
                                        private val remoteFileRequestBuilderProvider: Provider<RemoteFileRequestBuilder>,
                                        private val featureManagerProvider: Provider<FeatureManager>,
                                        private val apiConfigManager: ApiConfigManager,
                                        private val analyticsService: AnalyticsService,
                                        private val contextPool: CoroutineContextProvider = CoroutineContextProvider()
) : UserAccount, ApiConfigManagerChangeListener {

    /**
     * The empty string means no code is known; isFeatureCodeEmpty tests for exactly this value.
     */
    private var featureCodeValue: String = ""


    init {
        log.d(LOG_TAG, "init")
        // Restores the last persisted service level, so featureCode has a value before any network
        // refresh; it falls back to empty.
        featureCodeValue =
            preferencesEndPoint.getStringPreference(DV_USER_SERVICE_LEVEL, DEFAULT_DV_USER_SERVICE_LEVEL)
        apiConfigManager.registerApiConfigManagerChangeListener(this)
    }

    /**
     * A blocking call, run here only from the IO coroutine. It returns null for a missing user id
     * or SNC location, an IOException, or an unsuccessful response; otherwise it returns the body,
     * which can itself be null.
     */
    private fun getUserProfileCall(): User? {
        val userUid = authManProvider.get().userUid
        val emptyUserId = textUtils.isEmpty(userUid)

        val emptySncLocationUri = apiConfigManager.sncLocationUri.isEmpty()
        if (emptyUserId || emptySncLocationUri) {
            log.e(LOG_TAG, "ERROR in getUserProfileCall(), userId empty = $emptyUserId, " +
                            "sncLocationUri empty = $emptySncLocationUri")
            return null
        }

        // The returned token is discarded; the property is only read before the request is built.
        authManProvider.get().authTokenIfNeeded

        val response: Response<User>
        try {
            response = dvApiProvider.get().getUserProfile(
                remoteFileRequestBuilderProvider.get().buildUserUrlRequest(apiConfigManager, userUid),
                remoteFileRequestBuilderProvider.get().buildHeadersForUser()).execute()
            log.d(LOG_TAG, "getUserProfileCall(), responseData: %s", response.body())
        } catch (e: IOException) {
            log.e(LOG_TAG, "ERROR in getUserProfileCall()", e)
            return null
        }

        if (!response.isSuccessful) {
            log.e(LOG_TAG, "ERROR in getUserProfileCall(), response code: %d", response.code())
            return null
        }

        return response.body()
    }

    override val featureCode: String
        get() = featureCodeValue

    /**
     * True only for exactly the empty string; whitespace counts as a code.
     */
    override val isFeatureCodeEmpty: Boolean
        get() = textUtils.equals("", featureCodeValue)

    override fun onConfigChanged() {
        // With featureCodeReporting off, config changes never refresh the code, and the persisted
        // value stays.
        if (featureManagerProvider.get().isReportingEnabled()) {
            updateUserIfNeeded()
        }
    }

    private fun updateUserIfNeeded() {
        log.d(LOG_TAG, "updateUserIfNeeded()")
        val currentTime = System.currentTimeMillis()

        if (shouldExecuteGetUserRequest(currentTime)) {
            log.d(LOG_TAG, "updateUserIfNeeded(), updating...")
            // The timestamp is saved before the launch, so further config changes inside the
            // interval are skipped even while this request is still in flight.
            saveRequestTimeStampPreference(currentTime)

            GlobalScope.launch(contextPool.io) {
                val user = getUserProfileCall()
                log.d(LOG_TAG, "updateUserIfNeeded(), user: %s", user)
                user?.let { user ->
                    featureCodeValue = user.serviceLevel
                    saveServiceLevelPreference(featureCodeValue)
                    tagAnalyticsProfileAttribute()
                } ?: kotlin.run {
                    log.d(LOG_TAG, "updateUserIfNeeded(), user value is null, reset timestamp")
                    // Storing 0 makes the next check pass, since currentTime minus 0 exceeds any
                    // realistic interval, so the next config change retries.
                    saveRequestTimeStampPreference(DEFAULT_USER_SERVICE_LEVEL_TIME_STAMP)
                }
            }
        } else {
            log.d(LOG_TAG, "updateUserIfNeeded(), ignored time is not crossed")
        }

    }

    /**
     * Example: with a 24-hour interval the threshold is 24 × 3,600,000 = 86,400,000 ms. A last
     * stamp of 1,000,000 and a current time of 87,400,000 differ by exactly that amount, so the
     * request runs. An interval of 0 lets every call through.
     */
    internal fun shouldExecuteGetUserRequest(currentTime: Long): Boolean {
        val lastTimeStamp: Long =
            preferencesEndPoint.getLongPreference(DV_USER_SERVICE_LEVEL_TIME_STAMP, DEFAULT_USER_SERVICE_LEVEL_TIME_STAMP)
        log.d(LOG_TAG, "updateUserIfNeeded(), lastTimeStamp: $lastTimeStamp and currentTime: $currentTime")
        return currentTime - lastTimeStamp >= apiConfigManager.reportingThrottleIntervalInHours * THE_1_HOUR;
    }

    private fun saveRequestTimeStampPreference(requestTime: Long) {
        log.d(LOG_TAG, "saveRequestTimeStampPreference(), requestTime: $requestTime")
        preferencesEndPoint.saveLongPreference(DV_USER_SERVICE_LEVEL_TIME_STAMP, requestTime)
    }

    private fun saveServiceLevelPreference(serviceLevel: String){
        preferencesEndPoint.saveStringPreference(DV_USER_SERVICE_LEVEL, serviceLevel)
    }

    private fun tagAnalyticsProfileAttribute() {
        log.d(LOG_TAG, "tagAnalyticsProfileAttribute() FeatureCodeValue = $featureCodeValue")
        // Publishes the current code under the Feature-Code profile attribute after each
        // successful refresh.
        analyticsService.tagProfileAttribute("Feature-Code", featureCodeValue)
    }

    companion object {
        private val LOG_TAG: String = "WlUserAccount"
        /**
         * Milliseconds in one hour, matching the units of System.currentTimeMillis.
         */
        const val THE_1_HOUR = 3600000L
        const val DEFAULT_DV_USER_SERVICE_LEVEL: String = ""
        const val DEFAULT_USER_SERVICE_LEVEL_TIME_STAMP: Long = 0
        const val DV_USER_SERVICE_LEVEL = "dv_user_service_level"
        const val DV_USER_SERVICE_LEVEL_TIME_STAMP = "dv_user_service_level_time_stamp"
    }
}
