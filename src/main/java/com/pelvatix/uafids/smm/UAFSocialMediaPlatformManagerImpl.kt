/*
 * Manages social-media monitoring on top of the TelteNo SDK. It reads monitored accounts,
 * available platforms and alerts from SDK flows, reshapes them into the app's view models and risk
 * groups, and reports results through completion callbacks. One shared instance holds the state:
 * monitoredAccounts, which several methods refill before reading, the availablePlatforms cache,
 * and two private cached lists that the two list getters check first. Adding accounts, deleting
 * alerts and per-platform alerts are handed to package-level functions along with this manager.
 * Re-authenticate and remove look up the stored account in monitoredAccounts before calling the
 * SDK.
 */
package com.pelvatix.uafids.smm

import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.SocialMediaMonitoringAccount
import com.telteno.sdk.fssdk.SocialMediaMonitoringAccountError
import com.telteno.sdk.fssdk.SocialMediaMonitoringAlert
import com.telteno.sdk.fssdk.SocialMediaPlatformType
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafinfra.error.UnifiedInfraError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * The private constructor forces callers through getInstance, so every caller shares the same
 * flows and caches.
 */
class UAFSocialMediaPlatformManagerImpl private constructor() : UAFSocialMediaPlatformManager {
    /**
     * Cached result of the aggregated alerts getter. While it is non-null, that getter answers
     * from it without touching the SDK, and invalidateCaches resets it to null.
     */
    private var _uafAlertsViewModelList: List<UAFSocialMediaMonitoringViewModel>? = null
    /**
     * Cached result of getAvailableSocialMediaPlatforms, read and reset the same way as the alerts
     * cache above.
     */
    private var _uafSmmPlatformList: List<UAFSocialMediaPlatformData>? = null
    /**
     * Scope for the background refresh started by getMonitoredSocialAccounts; callers do not wait
     * for jobs launched here.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    init {
        Timber.tag(TAG)
            .d("UAFSocialMediaPlatformManagerImpl initialized")
        // Starts with both cached lists null, so the first calls to the two list getters go to the
        // SDK.
        invalidateCaches()
    }

    companion object {
        @Volatile
        private var instance: UAFSocialMediaPlatformManagerImpl? = null

        /**
         * Returns the instance of the UAFSocialMediaPlatformManagerImpl class.
         *
         * @return the instance of the UAFSocialMediaPlatformManagerImpl class.
         */
        fun getInstance(): UAFSocialMediaPlatformManagerImpl {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = UAFSocialMediaPlatformManagerImpl()
                    }
                }
            }
            return instance!!
        }

        const val TAG = "UAFSocialMediaPlatformManager"
    }

    /**
     * Mapped platforms filled by getAvailablePlatforms. An empty list means nothing has loaded yet
     * or the last load returned nothing, so the next call goes to the SDK again.
     */
    internal val availablePlatforms =
        MutableStateFlow<List<SocialMediaMonitoringMappedPlatformsItem>>(emptyList())

    /**
     * Latest monitored accounts, as last written. The two list getters store every account the SDK
     * returns, including unauthenticated ones, while getMonitoredSocialAccounts stores only
     * authenticated ones. Its contents, and getMonitoredAccountsCount, therefore depend on which
     * of these ran last.
     */
    internal val monitoredAccounts =
        MutableStateFlow<List<SocialMediaMonitoringAccount>?>(emptyList())

    /**
     * Logs the request, then forwards it on the IO dispatcher to the package-level function of the
     * same name, which calls completion.
     */
    override suspend fun getSocialMediaMonitoringAlerts(
        platformType: UAFSocialMediaPlatformType,
        completion: (UnifiedIdentitySecureResult<UafSocialMediaMonitoringRisks, UnifiedInfraError>) -> Unit
    ) {
        Timber.tag(TAG)
            .d("Getting social media monitoring alerts for platform $platformType ")
        withContext(Dispatchers.IO) {
            // The fully qualified name selects the top-level function rather than this member
            // overload.
            com.pelvatix.uafids.smm.getSocialMediaMonitoringAlerts(platformType, completion)
        }
    }

    /**
     * Builds two view models. The first (AUTHENTICATED) holds alert risks grouped per platform,
     * plus an empty entry for each authenticated platform without alerts. The second
     * (REQUIRES_REAUTHENTICATION) lists each unauthenticated platform. Example: account X is
     * authenticated and Y is not, with three alerts all from X. The result is AUTHENTICATED with
     * one risk for X, then REQUIRES_REAUTHENTICATION with one entry for Y, and a feed event with
     * count 3.
     */
    override suspend fun getSocialMediaMonitoringAlerts(
        function: (UnifiedIdentitySecureResult<List<UAFSocialMediaMonitoringViewModel>, UnifiedInfraError>) -> Unit
    ) {
        val list = _uafAlertsViewModelList
        if (list == null) {
            withContext(Dispatchers.IO) {
                try {
                    var allSocialMediaMonitoringAlerts = listOf<SocialMediaMonitoringAlert>()
                    val isAuthenticatedList = mutableListOf<SocialMediaPlatformType>()
                    val isNotAuthenticatedList = mutableListOf<SocialMediaPlatformType>()
                    // collect suspends until the SDK flow completes, so the steps below see its
                    // last emission. A null payload becomes an empty list, and an error clears the
                    // stored accounts.
                    TelteNoSdk.socialMediaMonitoring.getSocialMediaMonitoredAccounts().collect { accountsResult ->
                        when (accountsResult) {
                            is SdkResult.Success -> {
                                monitoredAccounts.update { accountsResult.data ?: emptyList() }
                            }

                            is SdkResult.Error -> {
                                monitoredAccounts.update { emptyList() }
                            }

                            is SdkResult.Loading -> {}
                        }
                    }
                    // Handle is Authenticated or Re Authentication items.
                    monitoredAccounts.value?.let { accounts ->
                        for (account in accounts) {
                            // A false authenticated flag sends the platform to the
                            // re-authentication list. Platforms are added once per account, so two
                            // accounts on one platform add it twice.
                            when (account.authenticated) {
                                true -> isAuthenticatedList.add(account.platform)
                                else -> isNotAuthenticatedList.add(account.platform)
                            }
                        }
                    }
                    // Each unauthenticated platform becomes a risk entry that carries only its
                    // platform and no alerts.
                    val alertsViewModel = UAFSocialMediaMonitoringViewModel(
                        monitoring = SocialMediaAuthenticationStatus.REQUIRES_REAUTHENTICATION,
                        alerts = isNotAuthenticatedList
                            .map { it.convertToUAFSocialMediaMonitoringPlatformType() }
                            .map { UafSocialMediaMonitoringRisks(it) })
                    // Handle alerts onces items.
                    TelteNoSdk.socialMediaMonitoring.getSocialMediaMonitoringAlerts()
                        .collect { result ->
                            when (result) {
                                is SdkResult.Success -> {
                                    // The last successful emission wins. An error or loading
                                    // emission leaves the alerts empty, so the result then lists
                                    // only platforms without alerts.
                                    allSocialMediaMonitoringAlerts = result.data ?: listOf()
                                }

                                is SdkResult.Error -> {}
                                is SdkResult.Loading -> {}
                            }
                        }
                    // Alerts are converted first because grouping uses the converted source. This
                    // gives one risk entry per distinct source, in the order sources are first
                    // seen.
                    val socialMediaPlatFormAlertsList =
                        allSocialMediaMonitoringAlerts.map { alert ->
                            alert.convertToUAFSocialMediaMonitoringAlert()
                        }
                    // Group alerts by platform and create UAFSocialMediaMonitoringRisks
                    val socialMediaPlatformRisks = socialMediaPlatFormAlertsList
                        .groupBy { it.source }
                        .map { it.convertToUafSocialMediaMonitoringRisks() }.toMutableList()

                    // Ensure every authenticated platform has an entry, even without alerts
                    for (platform in isAuthenticatedList) {
                        val convertedPlatform =
                            platform.convertToUAFSocialMediaMonitoringPlatformType()
                        // The comparison uses the converted platform type, so a platform that
                        // already has an alert group is not added a second time.
                        if (!socialMediaPlatformRisks.any { it.platform == convertedPlatform }) {
                            socialMediaPlatformRisks.add(
                                UafSocialMediaMonitoringRisks(
                                    platform = convertedPlatform
                                )
                            )
                        }
                    }
                    val alertsOnceViewModel = UAFSocialMediaMonitoringViewModel(
                        monitoring = SocialMediaAuthenticationStatus.AUTHENTICATED,
                        alerts = socialMediaPlatformRisks
                    )

                    // The AUTHENTICATED model always comes first and the re-authentication model
                    // second, even when either alert list is empty.
                    val uafSocialMediaMonitoringViewModelList =
                        listOf(alertsOnceViewModel, alertsViewModel)
                    // Counts the raw SDK alerts from all platforms, before grouping. The event is
                    // sent in the background and is not awaited.
                    sendLinkedAccountInfraFeedEvent(allSocialMediaMonitoringAlerts.size)
                    function(UnifiedIdentitySecureResult.Success(data = uafSocialMediaMonitoringViewModelList))
                } catch (e: Exception) {
                    // Any exception in the steps above, whether from the SDK flows or the
                    // conversions, is reported as a Failure with error code "1" instead of
                    // propagating.
                    function(
                        UnifiedIdentitySecureResult.Failure(
                            UnifiedInfraError(
                                errorCode = "1", errorReason = "getSocialMediaMonitoringAlerts Error"
                            )
                        )
                    )
                }
            }
        } else {
            // Cached path: replies at once, without switching dispatcher or refreshing accounts.
            function(UnifiedIdentitySecureResult.Success(data = list))
        }
    }

    /**
     * Maps a platform display name to its link state using the given accounts. A case-insensitive
     * name match on an authenticated account gives AUTHENTICATED, and a match on an
     * unauthenticated one gives REQUIRES_REAUTHENTICATION. No match, or a null list, gives
     * NOT_AUTHENTICATED. Only the first matching account is used.
     */
    private fun getAuthenticationStatus(
        platformName: String,
        monitoredAccountsData: List<SocialMediaMonitoringAccount>?
    ): SocialMediaAuthenticationStatus {
        val account = monitoredAccountsData?.find {
            it.platform.convertToUAFSocialMediaMonitoringPlatformType().displayName.equals(
                platformName, ignoreCase = true
            )
        }
        return if (account != null) {
            if (account.authenticated) {
                SocialMediaAuthenticationStatus.AUTHENTICATED
            } else {
                SocialMediaAuthenticationStatus.REQUIRES_REAUTHENTICATION
            }
        } else {
            SocialMediaAuthenticationStatus.NOT_AUTHENTICATED
        }
    }

    /**
     * Returns the cached platforms when useCache is set and the cache is non-empty. Otherwise it
     * collects the SDK flow to completion, caching each non-empty successful mapping.
     */
    private suspend fun getAvailablePlatforms(
        useCache: Boolean = true
    ): SdkResult<List<SocialMediaMonitoringMappedPlatformsItem>, SocialMediaMonitoringAccountError?> {
        return if (useCache && availablePlatforms.value.isNotEmpty()) {
            SdkResult.Success(data = availablePlatforms.value)
        } else {
            var result: List<SocialMediaMonitoringMappedPlatformsItem> = listOf()
            var error: SocialMediaMonitoringAccountError? = null
            TelteNoSdk.socialMediaMonitoring.getAvailableSocialMediaPlatforms().collect { platforms ->
                when (platforms) {
                    is SdkResult.Success -> {
                        if (!platforms.data.isNullOrEmpty()) {
                            // Each SDK platform is converted once and paired with its display
                            // name, the name getAuthenticationStatus later matches against.
                            result = platforms.data.map { it.convertToUAFSocialMediaMonitoringPlatformType().let { type -> SocialMediaMonitoringMappedPlatformsItem(type, type.displayName) } }
                            availablePlatforms.update { result }
                        }
                    }

                    is SdkResult.Error -> {
                        error = platforms.error
                    }

                    else -> {}
                }
            }
            // Success needs both no recorded error and a non-empty result. An error in any
            // emission yields Error even if a later emission succeeded, and an empty or null
            // success yields Error with a null error.
            if (error == null && result.isNotEmpty()) {
                SdkResult.Success(data = result)
            } else {
                SdkResult.Error(error = error)
            }
        }
    }

    /**
     * Refreshes monitoredAccounts in the background and returns at once. Only authenticated
     * accounts are kept, and error or loading emissions leave the previous value in place.
     */
    internal fun getMonitoredSocialAccounts() {
        scope.launch {
            TelteNoSdk.socialMediaMonitoring.getSocialMediaMonitoredAccounts().collect { result ->
                when (result) {
                    is SdkResult.Success -> {
                        monitoredAccounts.update { result.data?.filter { it.authenticated } ?: emptyList() }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Clears both cached lists so the next calls to the two list getters reload from the SDK.
     * availablePlatforms and monitoredAccounts are left as they are.
     */
    internal fun invalidateCaches() {
        _uafAlertsViewModelList = null
        _uafSmmPlatformList = null
    }

    /**
     * Logs the request, then passes it and this manager to the package-level function on the IO
     * dispatcher, which is responsible for calling completion.
     */
    override suspend fun addSocialMediaAccountToMonitor(
        platformType: UAFSocialMediaPlatformType,
        redirectURL: String,
        completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    ) {
        Timber.tag(TAG)
            .d("Adding $platformType social media account to monitoring")
        withContext(Dispatchers.IO) {
            com.pelvatix.uafids.smm.addSocialMediaAccountToMonitor(
                platformType, redirectURL, this@UAFSocialMediaPlatformManagerImpl, completion
            )
        }
    }

    /**
     * Converts a map entry of a platform and its alerts to a [UafSocialMediaMonitoringRisks] object.
     *
     * The receiver is a map entry where the key is a [UAFSocialMediaPlatformType] and the value is a list of [UAFSocialMediaMonitoringAlert].
     * It categorizes the alerts into two lists based on their [UAFSocialMediaMonitoringAlertCategory]:
     * - `monitoring`: Includes alerts with categories such as [UAFSocialMediaMonitoringAlertCategory.AccountBehavior], [UAFSocialMediaMonitoringAlertCategory.MaliciousLinksAndFiles], or [UAFSocialMediaMonitoringAlertCategory.FraudScamsAndPiracy].
     * - `fraud`: Includes alerts that do not fall into the `monitoring` category.
     *
     * @receiver A map entry containing a [UAFSocialMediaPlatformType] key and a list of [UAFSocialMediaMonitoringAlert] values.
     * @return A [UafSocialMediaMonitoringRisks] object containing the platform type and categorized lists of alerts.
     */
    fun Map.Entry<UAFSocialMediaPlatformType, List<UAFSocialMediaMonitoringAlert>>.convertToUafSocialMediaMonitoringRisks(): UafSocialMediaMonitoringRisks {
        val monitoring = mutableListOf<UAFSocialMediaMonitoringAlert>()
        val fraud = mutableListOf<UAFSocialMediaMonitoringAlert>()
        value.forEach {
            when (it.category) {
                is UAFSocialMediaMonitoringAlertCategory.AccountBehavior, is UAFSocialMediaMonitoringAlertCategory.MaliciousLinksAndFiles, is UAFSocialMediaMonitoringAlertCategory.FraudScamsAndPiracy -> monitoring.add(
                    it
                )

                else -> fraud.add(it)
            }
        }
        // Alerts in the monitoring group are stored as securityRisk and the rest as
        // reputationRisk; either list may be empty.
        return UafSocialMediaMonitoringRisks(
            platform = key, securityRisk = monitoring, reputationRisk = fraud
        )
    }

    /**
     * Delegates to the package-level function on IO. That function takes completion before
     * alertId, with this manager last.
     */
    override suspend fun deleteSocialMediaMonitoringAlert(
        alertId: String,
        completion: (UnifiedIdentitySecureResult<UAFSocialMediaMonitoringAlert, UnifiedInfraError>) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            com.pelvatix.uafids.smm.deleteSocialMediaMonitoringAlert(completion, alertId, this@UAFSocialMediaPlatformManagerImpl)
        }
    }

    /**
     * Refreshes monitoredAccounts with every account the SDK returns, then loads platforms (the
     * cache is allowed) and pairs each platform name with its link state. Example: platforms X and
     * Y, with only an unauthenticated account on Y, give X as NOT_AUTHENTICATED and Y as
     * REQUIRES_REAUTHENTICATION.
     */
    override suspend fun getAvailableSocialMediaPlatforms(
        function: (UnifiedIdentitySecureResult<List<UAFSocialMediaPlatformData>, UnifiedInfraError>) -> Unit
    ) {
        val list = _uafSmmPlatformList
        if (list == null) {
            withContext(Dispatchers.IO) {
                // The account flow is collected to completion before the platform lookup, so
                // getAuthenticationStatus reads the fresh list.
                TelteNoSdk.socialMediaMonitoring.getSocialMediaMonitoredAccounts().collect { accountsResult ->
                    when (accountsResult) {
                        is SdkResult.Success -> {
                            monitoredAccounts.update { accountsResult.data ?: emptyList() }
                        }

                        is SdkResult.Error -> {
                            monitoredAccounts.update { emptyList() }
                        }

                        is SdkResult.Loading -> {}
                    }
                }
                // getAvailablePlatforms returns only Success or Error, so the Loading branch below
                // does not run.
                when (val platformsResult = getAvailablePlatforms()) {
                    is SdkResult.Success -> {
                        val uafSmmPlatformDataList: List<UAFSocialMediaPlatformData> =
                            platformsResult.data.map { mappedPlatform ->
                                UAFSocialMediaPlatformData(
                                    platformName = mappedPlatform.platformName, socialMediaLinkState = getAuthenticationStatus(
                                        platformName = mappedPlatform.platformName, monitoredAccounts.value
                                    )
                                )
                            }
                        function(UnifiedIdentitySecureResult.Success(data = uafSmmPlatformDataList))
                    }

                    is SdkResult.Error -> {
                        // Platform load failures map to error code "3003". The reason is the
                        // error's toString, which is "null" when getAvailablePlatforms recorded no
                        // error object.
                        function(
                            UnifiedIdentitySecureResult.Failure(
                                UnifiedInfraError(
                                    errorCode = "3003", errorReason = platformsResult.error.toString()
                                )
                            )
                        )
                    }

                    is SdkResult.Loading -> {}
                }
            }
        } else {
            // Cached path, the same as in the alerts getter.
            function(UnifiedIdentitySecureResult.Success(data = list))
        }
    }

    /**
     * Returns the mutable flow itself, so callers can both observe it and write to it.
     */
    fun getMonitoredAccounts(): MutableStateFlow<List<SocialMediaMonitoringAccount>?> {
        return monitoredAccounts
    }

    /**
     * Size of whichever list was stored last; a null value counts as 0.
     */
    override fun getMonitoredAccountsCount() = monitoredAccounts.value?.size ?: 0

    /**
     * Starts the platform load and the account refresh as two independent background jobs and
     * returns without waiting. Neither job waits for the other.
     */
    fun initializeStates() {
        CoroutineScope(Dispatchers.IO).launch {
            getAvailablePlatforms()
        }
        getMonitoredSocialAccounts()
    }

    /**
     * Finds the stored account whose converted platform equals platformType and passes it to the
     * SDK, with the collector handling each emission and the callback. If monitoredAccounts holds
     * no such account, the SDK is not called and function is not invoked.
     */
    override suspend fun reAuthenticateMonitoredSocialMediaAccount(
        platformType: UAFSocialMediaPlatformType,
        redirectURL: String,
        function: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    ) {
        Timber.tag(TAG)
            .d("Re Authenticating $platformType social media account to monitoring")
        withContext(Dispatchers.IO) {
            val storedAccount = monitoredAccounts.value?.find {
                it.platform.convertToUAFSocialMediaMonitoringPlatformType() == platformType
            }
            if (storedAccount != null) {
                TelteNoSdk.socialMediaMonitoring.reauthenticateMonitoredSocialMediaAccount(
                    storedAccount,
                    redirectURL
                ).collect(ReAuthenticateMonitoredAccountCollector<Unit>(storedAccount, this@UAFSocialMediaPlatformManagerImpl, function))
            }
        }
    }

    /**
     * Uses the same lookup as re-authentication. With no matching stored account, the SDK is not
     * called and function is not invoked.
     */
    override suspend fun removeMonitoredSocialMediaAccount(
        platformType: UAFSocialMediaPlatformType,
        function: (UnifiedIdentitySecureResult<Unit, UnifiedInfraError>) -> Unit
    ) {
        Timber.tag(TAG)
            .d("Removing $platformType social media account to monitoring")

        withContext(Dispatchers.IO) {
            val storedAccount = monitoredAccounts.value?.find {
                it.platform.convertToUAFSocialMediaMonitoringPlatformType() == platformType
            }
            if (storedAccount != null) {
                TelteNoSdk.socialMediaMonitoring.removeMonitoredSocialMediaAccount(
                    storedAccount
                ).collect(RemoveMonitoredAccountCollector<Unit>(storedAccount, this@UAFSocialMediaPlatformManagerImpl, function))
            }
        }
    }

    /**
     * Only starts a background refresh of monitoredAccounts and returns before that refresh
     * completes.
     */
    override suspend fun sendAddSocialMediaMonitoringAccountFeedEvent(
        completion: (UnifiedIdentitySecureResult<Unit, UnifiedInfraError>) -> Unit
    ) {
        getMonitoredSocialAccounts()
    }

    /**
     * Does nothing while DEVICE_ID is empty. Otherwise it sends the count from a detached IO
     * coroutine that the caller does not wait on.
     */
    fun sendLinkedAccountInfraFeedEvent(count: Int) {
        if (UnifiedIdentitySecureImpl.DEVICE_ID.isNotEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                com.pelvatix.uafids.smm.sendLinkedAccountInfraFeedEvent(count)
            }
        }
    }
}
