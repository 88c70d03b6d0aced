/*
 * Runs in the background to initialize the infra services, fetch a token and initialize the secure
 * SDK, then turns protection features back on. doWork reads the stored sub id and mdn and then
 * drives a chain of three suspend steps. Each step starts a callback-based call, waits on a
 * MutableStateFlow for its single completion under a timeout, and either calls the next step or
 * returns a BackgroundResult error. A failed chain flags the interrupted features on NeonUser and
 * re-enqueues this worker as unique work, at most three times per process, because the attempt
 * counter lives in the companion object. Whatever the outcome, an authenticated session is
 * invalidated while the app is in the background, and the BackgroundResult is mapped to a
 * WorkManager result.
 */
package com.pelvatix.neon.services

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.zenrivio.stp.exception.Error
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.Constants
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.R
import com.pelvatix.neon.authentication.AuthManager
import com.pelvatix.neon.commands.clientparams.neon.WifiScanFunctions
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.ForegroundUtils
import com.pelvatix.neon.utils.LoggerCode
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.NeonSdkHelper
import com.pelvatix.neon.utils.NotificationActions
import com.pelvatix.neon.utils.NotificationCategory
import com.pelvatix.neon.utils.connectVpnSilent
import com.pelvatix.neon.utils.error
import com.pelvatix.neon.utils.handelNotification
import com.pelvatix.neon.utils.info
import com.pelvatix.neon.utils.isProdBuild
import com.pelvatix.neon.utils.startSafeBrowsingSilent
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.GenericCompletion
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Worker to ensure that Mcafee protected features in the background are running.
 */
class BackgroundMcafeeWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    private val appContext: Context = context.applicationContext
    private val unifiedInfraServicesImpl = UnifiedInfraServicesImpl.getInstance()
    internal val unifiedDigitalSecureImpl = UnifiedDigitalSecureImpl.getInstance()

    companion object {
        const val TAG = "BackgroundMcafeeWorker"
        // Retry counter shared by every instance in the process. doWork raises it before each
        // reschedule and uses it as the delay in minutes, so successive failures wait 1, 2 and 3
        // minutes, and a fourth failure is not rescheduled.
        var attemptCount = 0
    }

    /**
     * Outcome of the init chain. Only Success maps to a successful WorkManager result, and every
     * Error kind maps to failure, so WorkManager itself does not retry and rescheduling is left to
     * doWork.
     */
    sealed class BackgroundResult {

        fun toResult(): ListenableWorker.Result = when (this) {
            is Success -> ListenableWorker.Result.success()
            is Error -> ListenableWorker.Result.failure()
        }

        data object Success : BackgroundResult()

        /**
         * doWork never tells these kinds apart. NetworkError comes from a failed token call,
         * SDKError from the SDK init step, and UnknownError from missing stored data, infra init
         * failures and token timeouts.
         */
        sealed class Error: BackgroundResult() {

            data object SDKError : Error()
            data object NetworkError : Error()
            data object UnknownError : Error()
        }
    }

    /**
     * Passed as the SDK's error callback. It only logs, with the SDK error code appended to 1137,
     * and does not complete the init flow, so that step still waits for its completion callback or
     * its timeout.
     */
    private fun logSdkInitError(sdkError: Error?) {
        Timber.tag("BackgroundMcafeeWorker").e(sdkError.toString())
        error(
            "1137-${sdkError?.code}",
            "mcafee-sdk-initialization: $sdkError"
        )
    }

    /**
     * Sets the flow value that initiateGetTokenApi waits on; a StateFlow keeps only the latest
     * value, so a second callback would replace the first.
     */
    private fun postTokenCompletion(
        flow: MutableStateFlow<ApiCompletion?>,
        completion: ApiCompletion
    ) {
        flow.value = completion
    }

    /**
     * First step of the chain. It starts infra initialization, waits up to 10 seconds for the
     * completion callback, and on success continues with the token request for the same mdn,
     * returning that step's result.
     */
    private suspend fun initializeUafInfra(
        context: Context,
        mdn: String
    ): BackgroundResult {

        // Stays null until the callback fires; first { it != null } below suspends until then.
        val initCompletion = MutableStateFlow<ApiCompletion?>(null)

        val context2 = context.applicationContext
        // The header and authentication arguments are lambdas, so they are evaluated when the
        // infra layer invokes them, not at this call.
        UnifiedInfraServicesImpl.initializeUafInfra(
            context2,
            System.getProperty("neon.server.url", "https://api.infra.example"),
            { NeonApplication.appContext.getDefaultHeaders() },
            { AuthManager.authenticated.get() },
            isProdBuild(),
            isProdBuild(),
            isProdBuild(),
            null
        ) { completion ->
            initCompletion.value = completion
        }
        try {
            // withTimeout throws TimeoutCancellationException, which is an Exception, so a
            // callback that does not arrive within 10 seconds lands in the catch and becomes
            // UnknownError.
            withTimeout(10 * 1000) {
                initCompletion.first {
                    it != null
                }
            }
        } catch (e: Exception) {
            Timber.tag("BackgroundMcafeeWorker").e(e)
            return BackgroundResult.Error.UnknownError
        }

        // Non-null here because the wait above returns only after the callback has set a value,
        // and nothing else writes this flow.
        return when (val completion = initCompletion.value!!) {
            is ApiCompletion.Success<*> -> {
                Timber.tag("BackgroundMcafeeWorker")
                    .d("received Success here $completion")
                initiateGetTokenApi(context, mdn)
            }
            is ApiCompletion.Error<*> -> {
                Timber.tag("BackgroundMcafeeWorker")
                    .e("getting error ${completion.error}")
                BackgroundResult.Error.UnknownError
            }
        }
    }

    /**
     * Second step. It requests a token for the mdn and waits at most 3 seconds; on success it
     * marks the session authenticated and hands the token to the SDK init step.
     */
    private suspend fun initiateGetTokenApi(
        context: Context,
        mdn: String
    ): BackgroundResult {
        val isActivity = context is NeonMainActivity

        val tokenCompletion = MutableStateFlow<ApiCompletion?>(null)
        unifiedInfraServicesImpl.getToken(mdn, "mcafee") {
            postTokenCompletion(tokenCompletion, it)
        }

        try {
            withTimeout(3 * 1000) {
                tokenCompletion.first {
                    it != null
                }
            }
        } catch (e: Exception) {
            Timber.tag("BackgroundMcafeeWorker").e(e)
            return BackgroundResult.Error.UnknownError
        }

        return when (val completion = tokenCompletion.value!!) {
            is ApiCompletion.Success<*> -> {
                Timber.tag("BackgroundMcafeeWorker").d("getToken success")

                AuthManager.authenticated.set(true)

                // A null data value becomes an empty token string, which is still passed on to the
                // SDK init step.
                val mcToke = completion.data as String? ?: ""

                Timber.tag("BackgroundMcafeeWorker")
                    .d(completion.toString())

                LoggerUtils.log(
                    "INFO",
                    "1141",
                    "tpd-mcafee-getToken, token received",
                    LoggerUtils.getLocation(
                        "BackgroundMcafeeWorker",
                        "getToken"
                    ),
                    context
                )
                initiateInitializeMcafeeApi(context, mdn, mcToke)
            }
            is ApiCompletion.Error<*> -> {

                // Only an error whose text contains 403 clears the authenticated flag, which makes
                // doWork pull new credentials on its next run. Every error is reported as
                // NetworkError.
                if (completion.error.toString().contains("403")) {
                    AuthManager.authenticated.set(false)
                }
                BackgroundResult.Error.NetworkError
            }
        }
    }

    /**
     * Forces initialization of McAfee SDK
     */
    private suspend fun initiateInitializeMcafeeApi(
        context: Context,
        mdn: String,
        mcToken: String
    ): BackgroundResult {
        // Third step. It starts SDK initialization with the token, device id, mdn,
        // clear-authentication flag and eligibility label and waits up to 10 seconds. On success
        // it restores features from the stored Wi-Fi auto scan, VPN and safe browsing states.
        val initMcCompletion = MutableStateFlow<GenericCompletion?>(null)

        val deviceId = NeonUser.deviceId
        val clearAuthentication = NeonUser.isClearAuthentication
        // Any customer type other than ELIGIBLE is sent as UNKNOWN.
        val customerEligible = if (NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)) {
            "ELIGIBLE"
        } else {
            "UNKNOWN"
        }
        unifiedDigitalSecureImpl.initializeMcafee(
            context,
            mcToken,
            deviceId,
            mdn,
            clearAuthentication,
            customerEligible,
            { completion ->
                initMcCompletion.value = completion
            }
        ) { sdkError ->
            logSdkInitError(sdkError)
        }
        try {
            withTimeout(10 * 1000) {
                initMcCompletion.first { it != null }
            }
        } catch (e: Exception) {
            Timber.tag("BackgroundMcafeeWorker").e(e)
            return BackgroundResult.Error.SDKError
        }

        // Non-null for the same reason as in the infra step: the wait returns only once the
        // completion callback has set it.
        val initMcCompletionResult =
            initMcCompletion.value!!

        return when (initMcCompletionResult) {

            is GenericCompletion.Success<*> -> {

                LoggerUtils.log(
                    "INFO",
                    "1136",
                    "mcafee-sdk-initialization: ${initMcCompletionResult.data}",
                    LoggerUtils.getLocation(
                        "BackgroundMcafeeWorker",
                        "initiateInitializeMcafeeApi"
                    ),
                    context
                )

                Timber.tag("BackgroundMcafeeWorker")
                    .d(initMcCompletionResult.toString())
                
                //reset only if init was successful
                NeonSdkHelper.resetClearAuthentication()

                // The completion data must be a HashMap; otherwise the cast throws and the step
                // returns SDKError. The Wi-Fi RTS query in the same try is bounded by 10 seconds,
                // and a timeout there also becomes SDKError.
                val data: HashMap<String, Any> = try {
                    @Suppress("UNCHECKED_CAST")
                    val map = initMcCompletionResult.data as HashMap<String, Any>
                    withTimeout(10 * 1000) {
                        unifiedDigitalSecureImpl.isWifiRTSEnabled()
                    }
                    map
                } catch (e: Exception) {
                    Timber.tag("BackgroundMcafeeWorker").e(e)
                    return BackgroundResult.Error.SDKError
                }

                Timber.tag("BackgroundMcafeeWorker").d(data.toString())

                // Comparing with true makes a missing key count as off, the same as for the VPN
                // and safe browsing states below.
                val lastWifiAutoScanState = LocalDataStore.getInstance(appContext)
                    .getBoolean(WifiScanFunctions.IS_AUTO_SCAN_ENABLE_KEY) == true

                // Retrieve vpn & sf state at app start time.
                val lastVpnState = LocalDataStore.getInstance(context)
                    .getBoolean("LAST_KNOWN_VPN_STATE") == true

                val lastSbState = LocalDataStore.getInstance(context)
                    .getBoolean("LAST_KNOWN_SB_STATE") == true

                val isWifiRTSEnabled = unifiedDigitalSecureImpl.isWifiRTSEnabled()
                Timber.tag("BackgroundMcafeeWorker")
                    .d("lastWifiAutoScanState is $lastWifiAutoScanState")
                Timber.tag("BackgroundMcafeeWorker")
                    .d("isWifiRTSEnabled is $isWifiRTSEnabled")

                // Clears the failure flags that doWork sets when a chain failed. The clearing runs
                // on its own IO coroutine, which this method does not wait for.
                CoroutineScope(Dispatchers.IO).launch {
                    NeonUser.isBackgroundSilentVPNFailed = false
                    NeonUser.isBackgroundSilentSBFailed = false
                }
                // When the stored auto scan state is on, real-time scan is enabled; when it is
                // off, real-time scan is left unchanged.
                if (lastWifiAutoScanState) {
                    // Wi-Fi auto scan is on, so real-time scan is turned on to match it.
                    Timber.tag("BackgroundMcafeeWorker")
                        .d("wifi auto scan off, should be on.. turning on")
                    unifiedDigitalSecureImpl.enableRealTimeScan()
                }

                //Start vpn/safe browsing
                if (ForegroundUtils.isForegroundAvailableForProtectFeature()) {
                    // Start safe browsing silently.
                    startSafeBrowsingSilent(context)
                } else {
                    // Ask for the accessibility permission by notification and
                    // start the vpn silently.
                    handelNotification(
                        appContext,
                        NotificationActions.ACCESSIBILITY_NOTIFICATION,
                        NotificationCategory.ACCESSIBILITY_ALLOW,
                        appContext.getString(R.string.neon_open_app_title_accessibility_permission),
                        0,
                        0,
                        "android_hm_open_accessibility_permission_return_user",
                        appContext.getString(R.string.neon_open_app_sub_title_accessibility_permission)
                    )
                    // This branch runs when no foreground is available for protection features.
                    // The user is notified to grant the accessibility permission, the request is
                    // tracked, and the VPN is started silently.
                    val localytics = NeonApplication.localytics
                    localytics.trackEvent("RequestedAccessibilityPermissionNotification")
                    connectVpnSilent(context)
                }
                // Restores the features remembered as on, within 5 seconds. This block is not
                // inside a try, so a timeout exception leaves the method instead of producing a
                // BackgroundResult.
                withTimeout(5_000) {
                    if (lastSbState) {
                        startSafeBrowsingSilent(appContext)
                    }
                    if (lastVpnState) {
                        connectVpnSilent(appContext)
                    }
                }
                return BackgroundResult.Success
            }
            is GenericCompletion.Error<*> -> BackgroundResult.Error.SDKError
        }
    }

    /**
     * Entry point for WorkManager. It returns failure without starting the chain when no sub id or
     * mdn is stored.
     */
    override suspend fun doWork(): Result {

        // The chain runs on the IO dispatcher. The background auth cleanup below runs only after
        // withContext returns.
        val backgroundResult = withContext(Dispatchers.IO) {
            val localDataStore = LocalDataStore.getInstance(appContext)
            // A missing sub id reads as -1 and a missing mdn as an empty string; either one stops
            // the run below.
            val lastKnownSubid = localDataStore
                .getInt(Constants.PREF_SUB_ID)
                ?: -1
            val lastKnownL1Mdn = localDataStore
                .getString(Constants.LAST_KNOWN_L1_MDN)
                ?: ""

            // This early return also skips the rescheduling branch, so nothing is retried when the
            // stored data is missing.
            if (lastKnownSubid == -1 || lastKnownL1Mdn.isEmpty()) {
                Timber.tag("BackgroundMcafeeWorker")
                    .e("error getting subId, last known L1 mdn. No need to try init sdk")

                return@withContext BackgroundResult.Error.UnknownError
            }

            // Read before the chain so a failure can be recorded against the features that were
            // on. The SDK init step reads the same keys again on success.
            val lastVpnState: Boolean = LocalDataStore.getInstance(appContext)
                .getBoolean("LAST_KNOWN_VPN_STATE") == true
            val lastSbState = LocalDataStore.getInstance(appContext)
                .getBoolean("LAST_KNOWN_SB_STATE") == true

            Timber.tag("BackgroundMcafeeWorker")
                .d("getNewSpcToken infra to get token and reset lastVpnState = $lastVpnState.  lastSbState = $lastSbState")

            // If no authentication token exists, pull new authentication credentials
            if (!AuthManager.credentials || !AuthManager.authenticated.get()) {
                // Runs when no credentials exist or the authenticated flag is false, for example
                // after a token error containing 403 on an earlier run.
                AuthManager.pullNewAuthCredentials("BackgroundMcafeeWorker.doWork")
            }

            Timber.tag("BackgroundMcafeeWorker")
                .d("initializing infra to get token and reset vpn/safe browsing")
            val isInitializeUafInfra = initializeUafInfra(appContext, lastKnownL1Mdn)

            // Every error kind from the chain, including a timeout in any step, is handled the
            // same way here.
            if (isInitializeUafInfra is BackgroundResult.Error) {

                if (lastSbState) {
                    NeonUser.isBackgroundSilentSBFailed = true
                    Timber.tag("BackgroundMcafeeWorker")
                        .d("detected safe browsing failed to start isBackgroundSilentSBFailed = ${NeonUser.isBackgroundSilentSBFailed}")
                }

                if (lastVpnState) {
                    NeonUser.isBackgroundSilentVPNFailed = true
                    Timber.tag("BackgroundMcafeeWorker")
                        .d("detected vpn failed to start  isBackgroundSilentVPNFailed = ${NeonUser.isBackgroundSilentVPNFailed}")
                }

                // Example: the first failure moves attemptCount from 0 to 1 and enqueues a run
                // after 1 minute. Once the counter reaches 3, later failures only log.
                if (attemptCount < 3) {
                    attemptCount++
                    Timber.tag("BackgroundMcafeeWorker")
                        .d("isInitializeUafInfra is false, scheduling BackgroundMcafeeWorker again")
                    // Schedule this worker again, waiting one more minute on each attempt
                    val workManager = WorkManager.getInstance(appContext)
                    // The rescheduled run waits for a connected network as well as for its initial
                    // delay.
                    val oneTimeRequest = OneTimeWorkRequest.Builder(BackgroundMcafeeWorker::class.java)
                        .setConstraints(
                            Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                        )
                        .setInitialDelay(attemptCount.toLong(), TimeUnit.MINUTES)
                        .build()

                    // REPLACE under this fixed unique name keeps at most one pending restart: a
                    // new enqueue replaces a run that is still waiting.
                    workManager.enqueueUniqueWork(
                        "MCAFEE-FEATURE-RESTART",
                        ExistingWorkPolicy.REPLACE, oneTimeRequest
                    )
                } else {
                    Timber.tag("BackgroundMcafeeWorker")
                        .d("isInitializeUafInfra is false, not more attempts left, not scheduling BackgroundMcafeeWorker again")
                }
            }
            isInitializeUafInfra
        }

        // Don't leave auth credentials around while the app is in the background.
        if (DeviceUtils.isAppInBackground() && AuthManager.authenticated.get()) {
            // Runs whatever the chain returned, including after a successful token call set the
            // authenticated flag, so a background run does not leave an active session.
            info(LoggerCode.CLEARING_BACKGROUND_AUTH.code.toString(),
                "In background, clearing auth session. Background result ${backgroundResult}.")
            AuthManager.invalidate("BackgroundMcafeeWorker")
        }

        return backgroundResult.toResult()
    }
}
