/*
 * Keeps the app's authentication state in one StateFlow and moves it between not-authenticated,
 * authenticating and credentials-received states. SPC and XMDN tokens come from the identity SDK
 * through callback flows that emit one state and then close, and a successful token there clears
 * stored L2 tokens; L2 tokens arrive through authenticateWithL2. Concurrent calls to the two pull
 * functions share one in-flight Deferred under a mutex, so later callers join the active request
 * instead of starting another. Attempt results are queued in a synchronized list and written out
 * only when flushPendingAuthLogs runs, and setAuthHeaders turns the current state into request
 * headers.
 */
package com.pelvatix.neon.authentication

import android.content.Intent
import com.instabug.library.logging.InstabugLog
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.Constants
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.authentication.AuthenticationState.Authenticating
import com.pelvatix.neon.authentication.AuthenticationState.CredentialsReceived
import com.pelvatix.neon.authentication.AuthenticationState.NotAuthenticated
import com.pelvatix.neon.data.isVerizonSim
import com.pelvatix.neon.keystore.KeystoreHelper
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.error
import com.pelvatix.neon.utils.info
import com.pelvatix.neon.utils.isProdBuild
import com.pelvatix.uafidentity.UnifiedIdentity
import com.pelvatix.uafidentity.UnifiedIdentityImpl
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServices
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import com.pelvatix.loginengine.clientsdk.ITokenClient
import com.pelvatix.uafidentity.utils.IdentityResult
import java.util.UUID
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.first
import com.pelvatix.neon.data.NeonUser
import java.util.concurrent.ConcurrentHashMap

/**
 * Authentication Manager (AM). This is a singleton object in charge of authentication related operations
 * through flows.
 *
 *  - Triggers Identity to fetch XMDN or SPC and delivers the result as an [AuthenticationState].
 *
 *  - Clears stored L2 tokens when new XMDN or SPC credentials are received.
 */
object AuthManager {
    /**
     * Intent action that triggerUserInput sets when it launches NeonMainActivity; the receiving
     * side has to match this exact string.
     */
    const val ACTION_REQUEST_USER_AUTH_INPUT =
        "com.pelvatix.neon.ACTION_REQUEST_USER_AUTH_INPUT"

    /**
     * One queued attempt result: isSuccess picks info or error level at flush time, code is the
     * numeric event code, and message carries the elapsed milliseconds.
     */
    data class AuthAttemptLog(
        val isSuccess: Boolean,
        val code: String,
        val message: String
    )

    private const val TAG = "AuthManager"
    private const val BACKGROUND_AUTH_TIMEOUT_MINUTES = 15
    private const val UNIFIED_APP = "Unified-App"
    private const val SPC_TIMEOUT_SECONDS = 2
    private const val XMDN_TIMEOUT_SECONDS = 10

    private const val MAX_SPC_AUTH_ATTEMPTS = 1
    private const val MAX_XMDN_AUTH_ATTEMPTS = 1

    /**
     * Kept so that a new start or cancelBackgroundAuthTimer can cancel the earlier Timer; null
     * when nothing is scheduled.
     */
    private var backgroundAuthTimer: Timer? = null

    // Interface between VZ SDK and App
    internal val identityImpl: UnifiedIdentity = UnifiedIdentityImpl()
    internal val infraServicesImpl: UnifiedInfraServices = UnifiedInfraServicesImpl.getInstance()

    /**
     * Guards activeAuthRequest; each pull function takes it once to read or replace the request
     * and again to clear it.
     */
    private val authMutex = Mutex()
    /**
     * The one in-flight request shared by pullNewAuthCredentials and pullNewSpcCredentials, so a
     * caller of either can receive the result of a request the other one started.
     */
    private var activeAuthRequest: Deferred<AuthenticationState>? = null

    // Background authentication counters
    internal var spcAttempts = AtomicInteger(0)
    /**
     * invalidate resets both counters to zero when resetBackgroundAttempts is true.
     */
    internal var xmdnAttempts = AtomicInteger(0)
    /**
     * Only touched inside synchronized(pendingAuthLogs), so adds from the identity callbacks never
     * interleave with a flush or a clear.
     */
    private val pendingAuthLogs = mutableListOf<AuthAttemptLog>()

    private fun addPendingLog(isSuccess: Boolean, code: String, message: String) {
        synchronized(pendingAuthLogs) {
            pendingAuthLogs.add(AuthAttemptLog(isSuccess, code, message))
        }
    }

    fun flushPendingAuthLogs() {
        // Copies and clears under the lock, then logs outside it, so logging never holds the lock
        // and entries added during the flush wait for the next call.
        val logsToFlush = synchronized(pendingAuthLogs) {
            val copy = pendingAuthLogs.toList()
            pendingAuthLogs.clear()
            copy
        }
        // Success entries go to info and failures to error, each under its numeric code.
        logsToFlush.forEach { log ->
            if (log.isSuccess) {
                info(log.code, log.message)
            } else {
                error(log.code, log.message)
            }
        }
    }

    internal val keystoreHelper = KeystoreHelper.getInstance()

    // Single Source of Truth
    private val _state = MutableStateFlow<AuthenticationState>(NotAuthenticated.NoCredentials)
    /**
     * Read-only view; every write goes through updateState or the compare-and-set in invalidate.
     */
    val state: StateFlow<AuthenticationState> = _state

    var authenticated = AtomicBoolean(false)

    // Verizon-specific authentication
    // -------------------------------

    val credentials: Boolean
        get() = when (state.value) {
            is AuthenticationState.CredentialsReceived -> true
            else -> false
        }


    /**
     * Picks the event flags from the current state rather than from arguments, so it has to run
     * after updateState. L2 reports both flags as false, and the device type is tablet or mobile
     * according to DeviceUtils.isTablet.
     */
    private fun sendLocalyticsTokenEvent() {
        val localyticsTag = "EventAppTokenSent"
        val tabletDeviceType = "tablet"
        val mobileDeviceType = "mobile"
        when (val value = state.value) {
            is AuthenticationState.CredentialsReceived.SPC -> {
                NeonApplication.localytics.trackEvent(localyticsTag, mapOf(
                    "xmdnTokenSent" to "false",
                    "spcTokenSent" to "true",
                    "deviceType" to (if (DeviceUtils.isTablet(NeonApplication.appContext)) tabletDeviceType else mobileDeviceType)
                ))
            }
            is AuthenticationState.CredentialsReceived.XMDN -> {
                NeonApplication.localytics.trackEvent(localyticsTag,  mapOf(
                    "xmdnTokenSent" to "true",
                    "spcTokenSent" to "false",
                    "deviceType" to (if (DeviceUtils.isTablet(NeonApplication.appContext)) tabletDeviceType else mobileDeviceType)
                ))
            }
            is AuthenticationState.CredentialsReceived.L2 -> {
                NeonApplication.localytics.trackEvent(localyticsTag, mapOf(
                    "xmdnTokenSent" to "false",
                    "spcTokenSent" to "false",
                    "deviceType" to (if (DeviceUtils.isTablet(NeonApplication.appContext)) tabletDeviceType else mobileDeviceType)
                ))
            }
            else -> {
                // Reached when validation in authenticateWithL2 failed and left an Error state, so
                // no event is sent.
                Timber.tag(TAG).w("sendLocalyticsTokenEvent called in an unexpected state: $value")
            }
        }
    }

    /**
     * Cancel the background authentication timer.
     */
    fun cancelBackgroundAuthTimer() {
        Timber.tag(TAG).d("Cancelling background authentication timer")
        // A cancelled Timer cannot schedule again, so clearing the field makes
        // startBackgroundAuthenticationTimer create a new one.
        backgroundAuthTimer?.cancel()
        backgroundAuthTimer = null
    }

    /**
     * Attempts to automatically assign the MDN if the device has a single Verizon SIM.
     * The resolved MDN is saved as the last known L1 MDN.
     * @return The assigned MDN as a string, an empty string if unable to assign automatically,
     * or null for non-production builds and devices without cellular capability.
     */
    suspend fun tryAutoAssignMdn(): String? {
        val context = NeonApplication.appContext
        val dataStore = LocalDataStore.getInstance(context)

        // Test devices must enter the MDN manually
        if (!isProdBuild()) {
            return null
        }

        // Devices without cellular capability also get null, which callers can tell apart from a
        // failed lookup, since that yields an empty string.
        if (!DeviceUtils.cellularCapable(context)) {
            return null
        }

        val subList = DeviceUtils.getSubscriberList(context)
        // Only SIMs that isVerizonSim accepts are candidates for the lookup below.
        val verizonSims = subList.filter { it.isVerizonSim(context) }

        // A stored -1 counts the same as no stored id. Auto-assignment happens only when there is
        // exactly one Verizon SIM; with zero SIMs or with two or more, subId stays null or -1 and
        // the lookup below finds no match.
        var subId = dataStore.getInt(Constants.PREF_SUB_ID)
        if (subId == null || subId == -1) {
            // If the user has only 1 VZ sim when opening the app then register that one.
            if (verizonSims.size == 1) {
                subId = verizonSims.first().subscriberID
                Timber.tag(TAG).d("getMDN assigning subId $subId for single VZ sim device")
                InstabugLog.i("One Verizon SIM detected. Assigning as main subscriber ID.")
                dataStore.setInt(key = Constants.PREF_SUB_ID, value = subId)
            }
        }

        Timber.tag(TAG).d("getMDN subId $subId")
        // Removes every "+1" in the number, so "+15550100" becomes "5550100"; if no SIM matches or
        // the number is null, the result is an empty string.
        val phoneNumber = verizonSims.find { it.subscriberID == subId }?.phoneNumber?.replace("+1", "").orEmpty()

        if (NeonApplication.mdn.isEmpty()) {
            InstabugLog.w("No assigned MDN from device. ${verizonSims.size} Verizon SIMs. ${if (subId == null) "Null" else "Found"} subId.")
        } else {
            InstabugLog.i("MDN successfully pulled from device. ${verizonSims.size} Verizon SIMs. ${if (subId == null) "Null" else "Found"} subId.")
        }

        // The empty string is stored as well, so a failed lookup overwrites any earlier L1 MDN.
        dataStore.setString(key = Constants.LAST_KNOWN_L1_MDN, value = phoneNumber)

        return phoneNumber
    }

    /**
     * Handles a successful L2 login response.
     *
     * Depending on whether the app is in the background (L2 calling) or foreground (normal login),
     * the appropriate TPD values are stored. Always updates the auth state to
     * [AuthenticationState.CredentialsReceived.L2] if data is valid, or [AuthenticationState.NotAuthenticated.Error] if validation fails.
     *
     * Also sends the Localytics token event.
     *
     * @param mdn The user's MDN.
     * @param tpdOnlineAt TPD_ONLINE_AT for foreground login.
     * @param tpdOnlineRt TPD_ONLINE_RT for foreground login.
     * @param tpdOfflineAt TPD_OFFLINE_AT for background login.
     * @param tpdOfflineRt TPD_OFFLINE_RT for background login.
     */
    fun authenticateWithL2(
        mdn: String?,
        tpdOnlineAt: String?,
        tpdOnlineRt: String?,
        tpdOfflineAt: String?,
        tpdOfflineRt: String?
    ) {
        // Which token pair is required depends on whether L2 runs with the app in the background;
        // here, in the foreground, the MDN and the online pair must be non-empty.
        if(!L2LoginAuthManager.isL2AndAppIsInBackground()){ // normal login - foreground
            if (mdn.isNullOrEmpty() || tpdOnlineAt.isNullOrEmpty() || tpdOnlineRt.isNullOrEmpty()) {
                updateState(
                    NotAuthenticated.Error("MDN, TPD_ONLINE_AT, TPD_ONLINE_RT cannot be empty")
                )
            } else {
                updateState(
                    CredentialsReceived.L2(
                        mdn = mdn,
                        tpdOnlineAt = tpdOnlineAt,
                        tpdOnlineRt = tpdOnlineRt,
                        tpdOfflineAt = tpdOfflineAt.toString(),
                        tpdOfflineRt = tpdOfflineRt.toString()
                    )
                )
            }

        }else{ // L2 login - background
            // In the background the MDN and the offline pair must be non-empty instead; the online
            // pair is not checked.
            if (mdn.isNullOrEmpty() || tpdOfflineAt.isNullOrEmpty() || tpdOfflineRt.isNullOrEmpty()) {
                updateState(
                    NotAuthenticated.Error("MDN, TPD_OFFLINE_RT cannot be empty")
                )
            } else {
                updateState(
                    CredentialsReceived.L2(
                        mdn = mdn,
                        tpdOnlineAt = tpdOnlineAt.toString(),
                        tpdOnlineRt = tpdOnlineRt.toString(),
                        tpdOfflineAt = tpdOfflineAt,
                        tpdOfflineRt = tpdOfflineRt
                    )
                )
            }
        }
        // Runs after the state write because it reads the state; on the Error path it only logs a
        // warning.
        sendLocalyticsTokenEvent()
    }

    fun authenticateWithMdn(mdn: String) {
        // Only non-production builds may set an MDN by hand; production throws SecurityException.
        // The SPC token is built from the MDN, so "5550100" gives "spctest5550100".
        if(isProdBuild()) throw SecurityException("Cannot set MDN in production build")
        if (mdn.isEmpty()) {
            updateState(NotAuthenticated.Error("MDN cannot be empty"))
        } else {
            updateState(CredentialsReceived.SPC(mdn, "spctest${mdn}"))
        }
    }

    /**
     * Null in every state that holds no credentials, Authenticating included.
     */
    val mdn: String?
        get() = when (val tempVal = _state.value) {
            is CredentialsReceived.L2 -> tempVal.mdn
            is CredentialsReceived.XMDN -> tempVal.mdn
            is CredentialsReceived.SPC -> tempVal.mdn
            else -> null
        }

    /**
     *  Invalidates all authenticated tokens forcing the entire state back to NotAuthenticated.NoCredentials
     *
     *  @param source Where is the request coming from? This is used for logging and debugging purposes.
     *  @param forceInvalidation If true, the state will be reset to NotAuthenticated.NoCredentials regardless of the current state.
     *  @param resetBackgroundAttempts If true, the SPC and XMDN attempt counters are reset.
     */
    fun invalidate(source: String? = null, forceInvalidation: Boolean = true, resetBackgroundAttempts: Boolean = true) {
        Timber.tag(TAG).d("Request from $source to invalidate authentication state.")
        if (forceInvalidation) {
            // A forced invalidation overwrites even an Authenticating state.
            updateState(NotAuthenticated.NoCredentials)
        } else {
            // Use CAS to safely invalidate authentication without clobbering state in a race condition
            _state.update { tempVal ->
                if (tempVal is AuthenticationState.Authenticating) {
                    Timber.tag(TAG).e("Currently authenticating, ignoring invalidate.")
                    tempVal
                } else {
                    Timber.tag(TAG).i("Successfully invalidated by $source.")
                    NotAuthenticated.NoCredentials
                }
            }
        }
        // The counter reset and the log clear run even when the compare-and-set kept an
        // Authenticating state.
        if (resetBackgroundAttempts) {
            spcAttempts.set(0)
            xmdnAttempts.set(0)
        }
        // Unflushed attempt logs are dropped, so results gathered before invalidation are never
        // written out.
        synchronized(pendingAuthLogs) {
            pendingAuthLogs.clear()
        }
    }

    /**
     * Triggers user input by launching the activity with a specific action
     * Uses startActivity since this might not be called from within an Activity context
     */
    internal fun triggerUserInput(): NotAuthenticated {
        // Returns NeedInputFromUser as soon as startActivity returns without throwing, and Error
        // if building the intent or launching it throws; it does not wait for any input.
        return try {
            val context = NeonApplication.appContext
            // Create intent with action flag
            val intent = Intent(context, NeonMainActivity::class.java).apply {
                action = ACTION_REQUEST_USER_AUTH_INPUT
                // NEW_TASK is needed to start an activity from the application context; SINGLE_TOP
                // delivers the intent to an existing top instance instead of stacking a new one.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }

            // Launch the activity
            context.startActivity(intent)

            Timber.tag(TAG).d("Successfully launched activity for user input")
            NotAuthenticated.NeedInputFromUser
        } catch (e: Exception) {
            Timber.tag(TAG).e("Failed to launch activity: ${e.message}")
            NotAuthenticated.Error("User input activity launch failed")
        }
    }

    suspend fun pullNewAuthCredentials(
        sourceOfRequest: String?,
        triggerUserInputOnFailure: Boolean = false
    ): AuthenticationState {
        // Either get the existing request or create a new one if this is our first time running
        val request = authMutex.withLock {
            // A completed or cancelled Deferred counts as absent, so a new request starts.
            if (activeAuthRequest == null || activeAuthRequest?.isActive == false) {
                Timber.tag(TAG)
                    .d("$sourceOfRequest is starting new authentication request.")
                // The state is captured before Authenticating overwrites it, so the worker
                // receives the credentials that were held before.
                val oldState = _state.value
                updateState(Authenticating)

                // A fresh IO scope that is not tied to the caller, so cancelling one waiting
                // caller does not cancel the shared work for the others.
                CoroutineScope(Dispatchers.IO).async {
                    com.pelvatix.neon.authentication.pullNewAuthCredentials(oldState, triggerUserInputOnFailure)
                }.also { activeAuthRequest = it }
            } else {
                Timber.tag(TAG)
                    .d("$sourceOfRequest will wait for an active authentication request to complete.")
                // Non-null here because the branch above handles null.
                activeAuthRequest!!
            }
        }

        // Wait for the request to complete, and then clear out the entry
        try {
            return request.await()
        } finally {
            authMutex.withLock {
                // The identity check stops a caller that finishes late from clearing a newer
                // request that another caller has since started.
                if (activeAuthRequest === request) {
                    activeAuthRequest = null
                }
            }
        }
    }

    /**
     * Shares the request slot with pullNewAuthCredentials, so a caller here can end up awaiting a
     * full credential request that is already in flight.
     */
    suspend fun pullNewSpcCredentials(
        sourceOfRequest: String?
    ): AuthenticationState {
        // Either get the existing request or create a new one if this is our first time running
        val request = authMutex.withLock {
            if (activeAuthRequest == null || activeAuthRequest?.isActive == false) {
                Timber.tag(TAG)
                    .d("$sourceOfRequest is starting new authentication request.")
                // Unlike pullNewAuthCredentials, no earlier state is captured for the worker.
                updateState(Authenticating)

                CoroutineScope(Dispatchers.IO).async {
                    com.pelvatix.neon.authentication.pullNewSpcCredentials()
                }.also { activeAuthRequest = it }
            } else {
                Timber.tag(TAG)
                    .d("$sourceOfRequest will wait for an active authentication request to complete.")
                activeAuthRequest!!
            }
        }

        // Wait for the request to complete, and then clear out the entry
        try {
            return request.await()
        } finally {
            authMutex.withLock {
                if (activeAuthRequest === request) {
                    activeAuthRequest = null
                }
            }
        }
    }

    /**
     * Start authentication timers for background card management.
     *
     * This function initializes the 15-minute background timer.
     *
     * @param neonMainActivity  Main activity instance
     */
    fun startBackgroundAuthenticationTimer(
        neonMainActivity: NeonMainActivity
    ) {
        Timber.tag(TAG).d("Starting background authentication timer for ${BACKGROUND_AUTH_TIMEOUT_MINUTES} minutes")
        // Cancel any existing timer
        backgroundAuthTimer?.cancel()
        // Set up background authentication timer
        backgroundAuthTimer = Timer().apply {
            schedule(AuthBackgroundTimerTask(
                neonMainActivity
            ), BACKGROUND_AUTH_TIMEOUT_MINUTES * 60 * 1000L) // Convert minutes to milliseconds
        }
    }

    /**
     * Plain write with no check of the current state; use invalidate with forceInvalidation false
     * when an Authenticating state in progress must survive.
     */
    fun updateState(newState: AuthenticationState) {
        Timber.tag(TAG).i("New Auth State: $newState")
        _state.value = newState
    }


    /**
     * Gets SPC token from Identity.
     */
    fun fetchSPC(deviceMdn: String): Flow<AuthenticationState> = callbackFlow {

        // Start time for the elapsed milliseconds in every queued log entry.
        val startTime = System.currentTimeMillis()

        // Each callback sends exactly one state and then closes the channel, so a collector gets a
        // single value.
        val iCallback = object : ITokenClient.ICallback {

            override fun onTokenSuccess(p0: String?, p1: Int) {
                val timeMeasurement = System.currentTimeMillis() - startTime
                val msg = "SPC onTokenSuccess - p1: ${p1}"
                // A success without a token is treated as an error and logged with code 10051.
                if (p0.isNullOrEmpty()) {
                    trySend(AuthenticationState.NotAuthenticated.Error(
                        "SPC onTokenSuccess but no token received"
                    ))
                    Timber.tag("AuthManager").e("SPC onTokenSuccess but no token received")
                    addPendingLog(false, "10051", "SPC no token error, took $timeMeasurement milliseconds")
                } else {
                    // Stored L2 tokens are cleared before the SPC state is sent, so the two kinds
                    // of credential are not both kept.
                    L2LoginAuthManager.clearL2AuthTokens()
                    trySend(AuthenticationState.CredentialsReceived.SPC(deviceMdn, p0))
                    Timber.tag("AuthManager").d(msg)
                    addPendingLog(true, "10050", "SPC success, took $timeMeasurement milliseconds")
                }
                close()
            }

            override fun onError(p0: Int, p1: String) {
                val timeMeasurement = System.currentTimeMillis() - startTime
                val msg = "SPC onError - p0: ${p0} - p1: $p1"
                trySend(AuthenticationState.NotAuthenticated.Error(msg))
                Timber.tag("AuthManager").e(msg)
                addPendingLog(false, "10052", "SPC error, took $timeMeasurement milliseconds")
                close()
            }

            override fun onTimeout() {
                val timeMeasurement = System.currentTimeMillis() - startTime
                trySend(AuthenticationState.NotAuthenticated.Error("SPC onTimeout"))
                Timber.tag("AuthManager").e("SPC onTimeout")
                addPendingLog(false, "10053", "SPC timeout error, took $timeMeasurement milliseconds")
                close()
            }

            override fun onInvalidateSuccess() {
                val timeMeasurement = System.currentTimeMillis() - startTime
                val msg = "SPC onInvalidateSuccess"
                // Invalidation maps to NoCredentials and is logged as a success with code 10054.
                trySend(AuthenticationState.NotAuthenticated.NoCredentials)
                Timber.tag("AuthManager").d(msg)
                addPendingLog(true, "10054", "SPC invalidation, took $timeMeasurement milliseconds")
                close()
            }
        }

        val dataStoreInstance: LocalDataStore = LocalDataStore.getInstance(NeonApplication.appContext)
        // The stored subscriber id is passed as the site id; it is null when none has been saved.
        val siteId = dataStoreInstance.getInt(Constants.PREF_SUB_ID)

        identityImpl.getSPCToken(
            NeonApplication.appContext,
            "Unified-App",
            siteId,
            iCallback
        )
        // Keeps the flow open until a callback calls close; the block also runs if the collector
        // is cancelled first.
        awaitClose { Timber.tag("AuthManager").d("SPC fetch flow closed") }
    }

    /**
     * Gets XMDN token from Identity.
     *
     *
     * Final goal of this method is to get the xmdn and correlation id tokens
     */
    fun fetchXMDN(deviceMdn: String): Flow<AuthenticationState> = callbackFlow {
        val startTime = System.currentTimeMillis()

        val callback: (IdentityResult) -> Unit = { identityResult ->
            when (identityResult) {
                is IdentityResult.Success<*> -> {
                    val msg = "getXMDN success"
                    // Data that is not a HashMap becomes null and falls into the empty-token error
                    // below.
                    val resultMap = identityResult.data as? HashMap<*, *>

                    /**
                     * Use result xmdn string value and correlationID value from resultMap to make a usable object.
                     */
                    val extractedXMDNValue = resultMap?.get("xmdn") as? String
                    val extractedCorrelationIdValue = resultMap?.get("correlationID") as? String
                    val timeMeasurement = System.currentTimeMillis() - startTime
                    // Both values are required; a missing correlationID fails the whole result
                    // with code 10061.
                    if (extractedXMDNValue.isNullOrEmpty() || extractedCorrelationIdValue.isNullOrEmpty()) {
                        trySend(AuthenticationState.NotAuthenticated.Error("IdentityResult.Success but XMDN or correlationID are null or empty"))
                        Timber.tag("AuthManager").e("IdentityResult.Success but XMDN or correlationID are null or empty")
                        addPendingLog(false, "10061", "XMDN no token error, took $timeMeasurement milliseconds")
                    } else {
                        // As in fetchSPC, L2 tokens are cleared before the new credential is sent.
                        L2LoginAuthManager.clearL2AuthTokens()
                        trySend(
                            AuthenticationState.CredentialsReceived.XMDN(
                                deviceMdn,
                                extractedXMDNValue,
                                extractedCorrelationIdValue
                            )
                        )
                        Timber.tag("AuthManager").d(msg)
                        addPendingLog(true, "10060", "XMDN success, took $timeMeasurement milliseconds")
                    }
                    close()
                }

                is IdentityResult.Error<*> -> {
                    val timeMeasurement = System.currentTimeMillis() - startTime
                    // The string form of the error object becomes the Error message.
                    val errorMsg = "${identityResult.error}"
                    trySend(AuthenticationState.NotAuthenticated.Error(errorMsg))
                    Timber.tag("AuthManager").e(errorMsg)
                    addPendingLog(false, "10062", "XMDN error, took $timeMeasurement milliseconds")
                    close()
                }
            }
        }

        // Each call uses a new random UUID, and the server URL comes from the neon.server.url
        // system property or a built-in default.
        identityImpl.getXMDN(
            NeonApplication.appContext,
            System.getProperty("neon.server.url", "https://auth.svcs.example:22790"),
            UUID.randomUUID(),
            callback
        )

        awaitClose { Timber.tag("AuthManager").d("XMDN fetch flow closed") }
    }

    /**
     * Fetches xmdn as a suspend fun.
     */
    private suspend fun fetchFirstXmdn(deviceMdn: String): AuthenticationState {
        return fetchXMDN(deviceMdn).first()
    }
}

/**
 * Brings a header map in line with the current state: it sets the headers of the held credential
 * kind and removes those of the others, so at most one of Authorization, neon-athm-token and
 * neon-am-access-token remains.
 */
fun ConcurrentHashMap<String, String>.setAuthHeaders() {
    // Keeps only the digits, so "555-0100" becomes "5550100"; a null MDN or one with no digits
    // removes the header.
    val fixedMdn = AuthManager.mdn?.filter { it.isDigit() }
    if (!fixedMdn.isNullOrEmpty())
        this["neon-local-mdn"] = fixedMdn
    else {
        try {
            this.remove("neon-local-mdn")
        } catch (e: Exception) {
            Timber.tag("AuthManager").e(e)
        }

    }

    if (NeonUser.deviceId.isNotEmpty())
        this["neon-device-id"] = NeonUser.deviceId
    else {
        try {
            this.remove("neon-device-id")
        } catch (e: Exception) {
            Timber.tag("AuthManager").e(e)
        }
    }

    // The session token is only ever added; an empty token leaves any earlier value in place.
    if (NeonUser.sessionToken.isNotEmpty()) {
        this["session-token"] = NeonUser.sessionToken
    }

    when (val state = AuthManager.state.value) {
        is AuthenticationState.CredentialsReceived.SPC -> {
            // Authorization: Bearer <SPC>
            this["Authorization"] = "Bearer ${state.spc}"

            // Remove existing values
            if (this.containsKey("neon-am-access-token") || this.containsKey("neon-athm-token")) {
                // Removal runs only when a header of another scheme is present; the correlator
                // goes out together with the ATHM token.
                try {
                    this.remove("neon-athm-token")
                    this.remove("x-correlator")
                } catch (e: Exception) {
                    Timber.tag("AuthManager").e(e)
                }
                try {
                    this.remove("neon-am-access-token")
                } catch (e: Exception) {
                    Timber.tag("AuthManager").e(e)
                }
            }
        }

        is AuthenticationState.CredentialsReceived.XMDN -> {
            // neon-athm-token: <ATHM>
            // x-correlator: <CORRELATION-ID>
            this["neon-athm-token"] = state.athm
            this["x-correlator"] = state.correlationID

            // Remove existing values
            if (this.containsKey("neon-am-access-token") || this.containsKey("Authorization")) {
                try {
                    this.remove("neon-am-access-token")
                } catch (e: Exception) {
                    Timber.tag("AuthManager").e(e)
                }
                try {
                    this.remove("Authorization")
                } catch (e: Exception) {
                    Timber.tag("AuthManager").e(e)
                }
            }
        }
        is AuthenticationState.CredentialsReceived.L2 -> {
            // Background L2 sends the offline access token and foreground L2 the online one, the
            // same pair that authenticateWithL2 requires.
            val value = if (L2LoginAuthManager.isL2AndAppIsInBackground())
                state.tpdOfflineAt else state.tpdOnlineAt

            this["neon-am-access-token"] = value

            // Remove existing values
            if (this.containsKey("Authorization") || this.containsKey("neon-athm-token")) {
                try {
                    this.remove("neon-athm-token")
                    this.remove("x-correlator")
                } catch (e: Exception) {
                    Timber.tag("AuthManager").e(e)
                }
                try {
                    this.remove("Authorization")
                } catch (e: Exception) {
                    Timber.tag("AuthManager").e(e)
                }
            }
        }

        else -> {
            // With no credentials, all three auth headers are dropped.
            try {
                this.remove("neon-athm-token")
            } catch (e: Exception) {
                Timber.tag("AuthManager").e(e)
            }
            try {
                this.remove("Authorization")
            } catch (e: Exception) {
                Timber.tag("AuthManager").e(e)
            }
            try {
                this.remove("neon-am-access-token")
            } catch (e: Exception) {
                Timber.tag("AuthManager").e(e)
            }
        }
    }

    // Production builds add one more fixed header on every call.
    if (isProdBuild()) {
        this["neon-prod-bypass-waf"] = "YOUR_WAF_BYPASS_TOKEN"

    }
}
