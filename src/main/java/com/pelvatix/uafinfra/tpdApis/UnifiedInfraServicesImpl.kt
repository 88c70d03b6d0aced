package com.pelvatix.uafinfra.tpdApis

import android.content.Context
import android.webkit.WebView

import com.google.gson.Gson
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.data.AlertCenterApi
import com.pelvatix.uafinfra.tpdApis.data.CallFilterApi
import com.pelvatix.uafinfra.tpdApis.data.DeviceInfoApi
import com.pelvatix.uafinfra.tpdApis.data.FeedsApi
import com.pelvatix.uafinfra.tpdApis.data.GeoFenceApi
import com.pelvatix.uafinfra.tpdApis.data.GetPublicIPAddress
import com.pelvatix.uafinfra.tpdApis.data.InsightsApi
import com.pelvatix.uafinfra.tpdApis.data.L2LogOutApi
import com.pelvatix.uafinfra.tpdApis.data.NumberVerifyApi
import com.pelvatix.uafinfra.tpdApis.data.PreferencesApi
import com.pelvatix.uafinfra.tpdApis.data.TokenApi
import com.pelvatix.uafinfra.tpdApis.data.UserManagerApi
import com.pelvatix.uafinfra.tpdApis.data.UserProfileApi
import com.pelvatix.uafinfra.tpdApis.data.WebViewAuthentication
import com.pelvatix.uafinfra.tpdApis.model.DeviceRegistrationModel
import com.pelvatix.uafinfra.tpdApis.model.PreferencesModel
import com.pelvatix.uafinfra.tpdApis.model.UserProfileModel
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterRequestType
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import com.pelvatix.uafinfra.tpdApis.utils.Utils
import com.pelvatix.uafinfra.utils.CacheUtil

import java.lang.ref.WeakReference

import kotlinx.coroutines.flow.Flow

import okhttp3.Interceptor

import timber.log.Timber

class UnifiedInfraServicesImpl private constructor() : UnifiedInfraServices {

    companion object {

        @Volatile
        private var instance: UnifiedInfraServicesImpl? = null
        /**
         * Companion state is shared by every caller. It is written by initializeUafInfra and
         * setUserProfileModel and lives for the whole process, not per instance.
         */
        private var mContext: WeakReference<Context>? = null
        /**
         * Held in the companion, not the instance, so the value survives independently of
         * getInstance and is shared process-wide. It stays null until setUserProfileModel is
         * called.
         */
        private var userProfileModel: UserProfileModel? = null
        private val gson = Gson()

        // Default implementation for onGetDefaultHeaders returns an empty map.
        // Replaced by the implementation passed to initializeUafInfra.
        var onGetDefaultHeaders: () -> Map<String, String> = { mutableMapOf() }

        // Default implementation for authenticate returns false.
        // Replaced by the implementation passed to initializeUafInfra.
        var authenticate: suspend () -> Boolean = { false }

        /**
         * Should be called before getInstance is used for requests, because the API classes depend
         * on the Utils values and the header and authenticate callbacks set here. Defaults:
         * logging disabled, production environment, pinning enabled.
         */
        fun initializeUafInfra(
            context: Context,
            baseUrl: String,
            onGetDefaultHeaders: () -> Map<String, String>,
            authenticate: suspend () -> Boolean = { false },
            okttpLoggingDisabled: Boolean = true,
            isProd: Boolean = true,
            enablePinning: Boolean = true,
            customInterceptors: List<Interceptor>? = null,
            completion: (ApiCompletion) -> Unit
        ) {
            Timber.d("initializeUafInfra called")
            // Only the application context is kept, and only weakly, so an Activity passed in is
            // never retained by this process-wide object. The context getter returns null before
            // this call or once the referent is collected.
            mContext = WeakReference(context.applicationContext)
            // These settings are global and are read from Utils by the API classes. Calling
            // initializeUafInfra again overwrites them for all later requests.
            Utils.BASE_URL = baseUrl
            Utils.LOGGING_DISABLED = okttpLoggingDisabled
            Utils.PROD_ENV = isProd
            Utils.ENABLED_PINNING = enablePinning
            // The companion properties are reassigned, not the parameters, because the parameter
            // names shadow them. Without `this.` the assignments would not compile, since
            // parameters are read-only.
            this.onGetDefaultHeaders = onGetDefaultHeaders
            this.authenticate = authenticate
            // Add custom interceptors if provided
            customInterceptors?.let {
                Utils.CUSTOM_INTERCEPTORS.clear()
                Utils.CUSTOM_INTERCEPTORS.addAll(it)
            }
            Timber.d("initializeUafInfra baseUrl: $baseUrl - logging disabled: ${Utils.LOGGING_DISABLED} - custom interceptors: ${customInterceptors?.size ?: 0}")
            // Completion is invoked synchronously and always reports success. No step above
            // validates baseUrl or the headers, so a bad configuration surfaces only when an API
            // call runs.
            completion(ApiCompletion.success("success"))
        }

        /**
         * Returns the single shared Gson instance rather than creating one per call.
         */
        fun GSON(): Gson {
            return gson
        }

        internal val context: Context?
            get() = mContext?.get()

        /**
         * returns singleton class instance
         */
        fun getInstance(): UnifiedInfraServicesImpl {
            // Double-checked locking: the outer check skips the lock once the instance exists, and
            // the inner check stops two threads that both saw null from creating two instances.
            // @Volatile on instance makes the assignment visible to threads that read it without
            // taking the lock.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = UnifiedInfraServicesImpl()
                    }
                }
            }
            // Non-null here: both paths above either saw a non-null value or assigned one inside
            // the lock, and instance is never reset to null.
            return instance!!
        }
    }

    /**
     * Each API helper is created once per singleton instance, so they share the lifetime of the
     * process-wide instance.
     */
    private val getTokenApi: TokenApi = TokenApi()
    private val getUserProfileApi: UserProfileApi = UserProfileApi()
    private val userManagerApi: UserManagerApi = UserManagerApi()
    private val preferencesApi: PreferencesApi = PreferencesApi()
    private val feedsApi: FeedsApi = FeedsApi()
    private val insightsApi: InsightsApi = InsightsApi()
    private val alertCenterApi: AlertCenterApi = AlertCenterApi()
    private val callFilterApi: CallFilterApi = CallFilterApi()
    private val webViewAuthentication: WebViewAuthentication = WebViewAuthentication()
    private val geoFenceApi: GeoFenceApi = GeoFenceApi()
    private val getPublicIPAddress: GetPublicIPAddress = GetPublicIPAddress()
    private val deviceInfoApi: DeviceInfoApi = DeviceInfoApi()
    private val numberVerifyApi: NumberVerifyApi = NumberVerifyApi()
    private val l2LogOutApi: L2LogOutApi = L2LogOutApi()

    /**
     * API call to activate the device
     * @param deviceId The device Id of the user
     * @param completion will have success or failure response
     */
    override suspend fun activate(deviceId: String, completion: (ApiCompletion) -> Unit) {
        userManagerApi.activate(deviceId, completion)
    }

    /**
     * Clears the cached data
     */
    override fun clearCache() {
        CacheUtil.clearCache()
    }

    /**
     * API call to fetch device information
     */
    override suspend fun deviceInfo(
        completion: (ApiCompletion) -> Unit
    ) {
        deviceInfoApi.deviceInfo(completion)
    }

    /**
     * API call for device registration
     * @param deviceRegistrationModel device registration data
     * @param pathVersion version details
     * @param completion will have success or failure response
     */
    override suspend fun deviceRegistration(
        deviceRegistrationModel: DeviceRegistrationModel,
        pathVersion: String,
        completion: (ApiCompletion) -> Unit
    ) {
        userManagerApi.deviceRegistration(deviceRegistrationModel, pathVersion, completion)
    }

    /**
     * API call to fetch Alert Center activities
     * @param deviceId The deviceId of the user
     * @param completion will have success or failure response
     */
    override suspend fun getAlertsActivities(
        deviceId: String,
        completion: (ApiCompletion) -> Unit
    ) {
        alertCenterApi.getAlertsActivities(deviceId, completion)
    }

    /**
     * API call to get Alert Center notifications according to the demand
     * @param deviceId The deviceId of the user
     * @param lastId id to fetch paginated data
     * @param latestId id to fetch latest data
     * @param completion will have success or failure response
     */
    override suspend fun getAlertsNotifications(
        deviceId: String,
        lastId: String?,
        latestId: String?,
        completion: (ApiCompletion) -> Unit
    ) {
        alertCenterApi.getAlertsNotifications(deviceId, lastId, latestId, completion)
    }

    /**
     * API call to get authorization code from Number Verify service
     * @param baseUrl base url
     * @param responseType The behaviour for a response value
     * @param clientId Session's client id
     * @param redirectUri The user access token redirect url
     * @param prompt The authorization promt for a type of authorization
     * @param state State of the user
     * @param scope Session's scope
     * @param versionType version type
     * @param jwt client assertion form the user
     * @param completion will have success or failure response
     */
    override suspend fun getAuthCodeFromNumberVerify(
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
    ) {
        numberVerifyApi.getAuthCodeFromNumberVerify(baseUrl, responseType, clientId, redirectUri, prompt, state, scope, versionType, jwt, xCorrelator, completion)
    }

    /**
     * API call to fetch detailed Call Filter history
     * @param deviceId The deviceId of the user
     * @param completion will have success or failure response
     */
    override suspend fun getCallFilterHistory(deviceId: String, completion: suspend (ApiCompletion) -> Unit) {
        callFilterApi.getCallFilterHistory(deviceId, completion)
    }

    /**
     * API call to get user Geofence Information
     * @param apiKey The API key
     * @param ipAddress ip address of the user
     * @param completion will have success or failure response
     */
    override suspend fun getGeoFence(
        apiKey: String,
        ipAddress: String,
        completion: (ApiCompletion) -> Unit
    ) {
        geoFenceApi.initiateGeoFence(apiKey, ipAddress, completion)
    }

    /**
     * API call to get user's public IP address
     * @param completion will have success or failure response
     */
    override suspend fun getPublicIPAddress(completion: (ApiCompletion) -> Unit) {
        getPublicIPAddress.getPublicIPAddress(completion)
    }

    /**
     * API call to fetch token
     * @param mdn mobile number of the user
     * @param vendor name of the vendor
     * @param completion will have success or failure response
     */
    override suspend fun getToken(
        mdn: String,
        vendor: String,
        completion: (ApiCompletion) -> Unit
    ) {
        getTokenApi.getToken(mdn, vendor, completion)
    }

    /**
     * API call to fetch token for a non Vz customer
     * @param apiKey The API key
     * @param vendor name of the vendor
     * @param customerRefID internal reference id of the user
     * @param completion will have success or failure response
     */
    override suspend fun getTokenForNonVzCustomer(
        apiKey: String,
        vendor: String,
        customerRefID: String,
        completion: (ApiCompletion) -> Unit
    ) {
        getTokenApi.getTokenForNonVzCustomer(apiKey, vendor, customerRefID, completion)
    }

    /**
     * API call to fetch User Preferences or Settings
     * @param deviceId The device Id of the user
     * @param needCachedData needs cached data or not
     * @param completion will have success or failure response
     */
    override suspend fun getUserPreferences(
        deviceId: String,
        needCachedData: Boolean,
        completion: (ApiCompletion) -> Unit
    ) {
        preferencesApi.getUserPreferences(deviceId, needCachedData, completion)
    }

    /**
     * API call to get UserProfile Information
     * @param deviceId The device Id of the user
     * @param needCachedData cached data or not
     * @param queryParameters optional query parameters
     * @param completion will have success or failure response
     */
    override suspend fun getUserProfile(
        deviceId: String,
        needCachedData: Boolean,
        queryParameters: Map<String, String>?,
        completion: (ApiCompletion) -> Unit
    ) {
        getUserProfileApi.getUserProfile(deviceId, needCachedData, queryParameters, completion)
    }

    /**
     * returns USer profile model
     */
    override fun getUserProfileModel(): UserProfileModel? {
        return userProfileModel
    }

    /**
     * API call to initiate WebView Authentication
     * @param environment Environment details
     * @param completion will have success or failure response
     */
    override fun initiateWebViewAuthentication(
        context : Context,
        environment: String,
        completion: (ApiCompletion) -> Unit
    ): WebView? {
        return webViewAuthentication.initiateWebViewAuthentication(context, completion)
    }

    /**
     * API call for Insights
     * @param deviceId The device Id of the user
     * @param needCachedData needs cached data or not
     * @param completion will have success or failure response
     */
    override suspend fun insights(
        deviceId: String,
        needCachedData: Boolean,
        completion: (ApiCompletion) -> Unit
    ) {
        insightsApi.insights(deviceId, needCachedData, completion)
    }

    /**
     * API call to logout users
     * @param tpdOnlineRefreshToken online refresh token
     * @param tpdOfflineRefreshToken offline refresh token
     */
    override suspend fun l2LogOut(tpdOnlineRefreshToken: String, tpdOfflineRefreshToken: String): Flow<ApiCompletion> {
        return l2LogOutApi.l2LogOut(tpdOnlineRefreshToken, tpdOfflineRefreshToken)
    }

    /**
     * API call to Refresh AM Token
     * @param pathVersion version details
     * @param tpdOnlineRt The token with its validity period
     * @param tpdOfflineRt The token with long standing validity period
     * @param isL2AndAppIsInBackground whether the user is L2 and the app is in background
     */
    override suspend fun refreshAmToken(
        pathVersion: String,
        tpdOnlineRt: String,
        tpdOfflineRt: String,
        isL2AndAppIsInBackground: Boolean
    ): Flow<ApiCompletion> {
        return getTokenApi.refreshAmToken(
            pathVersion,
            tpdOnlineRt,
            tpdOfflineRt,
            isL2AndAppIsInBackground
        )
    }

    /**
     * API call to save User Preferences or Settings
     * @param deviceId The device Id of the user
     * @param preferencesViewModel Preferences or Settings model that shall be updated
     * @param completion will have success or failure response
     */
    override suspend fun saveUserPreferences(
        deviceId: String,
        preferencesViewModel: PreferencesModel,
        completion: (ApiCompletion) -> Unit
    ) {
        preferencesApi.saveUserPreferences(deviceId, preferencesViewModel, completion)
    }

    /**
     * API call to report for a spam or fraudulent number
     * @param deviceId The device Id of the user
     * @param number suspected spam number
     * @param category reason for suspection
     * @param completion will have success or failure response
     */
    override suspend fun sendReportForCallFilter(
        deviceId: String,
        number: String,
        category: String,
        completion: (ApiCompletion) -> Unit
    ) {
        callFilterApi.sendReportForCallFilter(deviceId, number, category, completion)
    }

    /**
     * API call to report for a spam or fraudulent number
     * @param deviceId The device Id of the user
     * @param number suspected spam number
     * @param category reason for suspection
     * @param countryCode international direct dial code
     * @param comment comment on the report
     * @param completion will have success or failure response
     */
    override suspend fun sendReportForInternationalCallFilter(
        deviceId: String,
        number: String,
        category: String,
        countryCode: Int,
        comment: String,
        completion: (ApiCompletion) -> Unit
    ) {
        callFilterApi.sendReportForInternationalCallFilter(
            deviceId = deviceId,
            number = number,
            category = category,
            countryCode = countryCode,
            comment = comment,
            callback = completion
        )
    }

    /**
     * sets user profile
     */
    override fun setUserProfileModel(_userProfileModel: UserProfileModel?) {
        userProfileModel = _userProfileModel
    }

    /**
     * API call to change user ALerts Notifications status
     * @param deviceId The device Id of the user
     * @param requestType The request comes in the form of an ENUM
     * @param alertIds ids of the alerts to update
     * @param completion will have success or failure response
     */
    override suspend fun updateAlertsNotifications(
        deviceId: String,
        requestType: AlertCenterRequestType,
        alertIds: List<String>?,
        completion: (ApiCompletion) -> Unit
    ) {
        alertCenterApi.updateAlertsNotifications(deviceId, requestType, alertIds, completion)
    }

    /**
     * API call to update device detail feeds information
     * @param deviceId The device Id of the user
     * @param modelMatcher To determine suitable type of request model
     * @param model Request model which can contain different types of model depending upon the situation
     * @param completion will have success or failure response
     */
    override suspend fun updateFeeds(
        deviceId: String,
        modelMatcher: UpdateFeedType,
        model: Any,
        completion: (ApiCompletion) -> Unit
    ) {
        feedsApi.updateFeeds(deviceId, modelMatcher, model, completion)
    }

    /**
     * sets path version
     */
    fun updatePathVersionAsPerAppState(pathVersionAsPerAppState: String) {
        Utils.PATH_VERSION_AS_PER_APP_STATE = pathVersionAsPerAppState
    }

    /**
     * API call to update User Profile Information
     * @param deviceId The device Id of the user
     * @param userProfileViewModel The model on which updates have to be made
     * @param completion will have success or failure response
     */
    override suspend fun updateUserProfile(
        deviceId: String,
        userProfileViewModel: UserProfileModel,
        completion: (ApiCompletion) -> Unit
    ) {
        getUserProfileApi.updateUserProfile(deviceId, userProfileViewModel, completion)
    }
}
