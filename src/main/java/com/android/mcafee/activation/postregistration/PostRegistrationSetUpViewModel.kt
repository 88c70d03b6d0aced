/*
 * Runs the setup steps that follow sign-in and gives the UI feature checks and logout helpers.
 * setupPostRegistration clears four completion flags and starts two chains of work. In one chain,
 * product-feature sync leads to the identity asset lookup. In the other, device sync leads to
 * subscription sync unless it returns 403. Both chains report to onUserConfigSyncResult, which
 * finishes setup when the pd-sync, identity, subscription and device flags are all true, then
 * posts DONE and publishes follow-up sync events. Every progress, idle, error and DONE update goes
 * to the single mSetUpStateLiveData handed back to callers. Logout either waits for a broadcast
 * answering a published event or calls the OAuth manager directly, and each path returns its own
 * Bundle LiveData keyed by STATUS.
 */
package com.android.mcafee.activation.postregistration

import android.app.Activity
import android.app.Application
import android.app.admin.DevicePolicyManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.android.mcafee.activation.registration.LoginSuccessEvent
import com.android.mcafee.common.event.EventAccountReactivation
import com.android.mcafee.common.event.EventAddToLedger
import com.android.mcafee.common.event.EventSyncEntitlement
import com.android.mcafee.common.event.EventSyncFeaturesMetadata
import com.android.mcafee.common.event.IdentityGetAssetEvent
import com.android.mcafee.common.event.StartSB
import com.android.mcafee.common.event.StartVPNEvent
import com.android.mcafee.common.event.SyncDeviceEvent
import com.android.mcafee.common.event.SyncProductFeaturesEvent
import com.android.mcafee.common.event.SyncSubscriptionEvent
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.concurrent.BackgroundWorker
import com.zenrivio.android.debug.McLog
import com.zenrivio.monitor.MMSAccessibilityManager
import com.zenrivio.oauth.auth0.AuthOManager
import com.zenrivio.oauth.event.LogoutServiceEvent
import com.zenrivio.oauth.event.LogoutTrigger

import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback

import java.net.HttpURLConnection
import java.util.HashMap
import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val TAG = "PostRegistrationSetUpViewModel"

@Singleton
class PostRegistrationSetUpViewModel @Inject constructor(
    application: Application,
    mAppStateManager: AppStateManager,
    mFeatureManager: FeatureManager,
    userInfoProvider: UserInfoProvider,
    mAuth0Manager: AuthOManager
) : AndroidViewModel(application) {
    /**
     * Completion flags for the four sync steps. onUserConfigSyncResult finishes setup only when
     * all four are true, and setupPostRegistration sets each back to false.
     */
    private var isPdSyncDone: Boolean = false
    private var isIdentityDone: Boolean = false
    private var isSubscriptionDone: Boolean = false
    private var isDeviceDone: Boolean = false
    /**
     * When true, onPostRegistrationSyncCompleted skips the ledger and login-success events but
     * still posts DONE.
     */
    private var isUpgradeFlow: Boolean = false

    /**
     * Both are assigned in logoutOperation and read by LogoutReceiver, so logoutOperation must run
     * before any logout broadcast is handled.
     */
    lateinit var logoutLiveData: MutableLiveData<Bundle>
    lateinit var logoutReceiver: LogoutReceiver
    /**
     * Starts at 0 and is changed only by incrementAndGetAttemptNumber.
     */
    var attemptNumber = 0

    private val appStateManager: AppStateManager = mAppStateManager
    private var featureManager: FeatureManager = mFeatureManager
    private val userInfoProvider: UserInfoProvider = userInfoProvider
    private var authOManager: AuthOManager = mAuth0Manager

    /**
     * Shared result stream: the receivers post PROGRESS, IDLE or ERROR to it, and completion posts
     * DONE.
     */
    val mSetUpStateLiveData = MutableLiveData<SetUpStateDetails>()
    /**
     * Each receiver is created once and registered again on every run, so the same instance is
     * unregistered when its step ends.
     */
    @Suppress("DEPRECATION")
    private val userConfigSyncReceiver = UserConfigSyncBroadcastReceiver()
    @Suppress("DEPRECATION")
    private val subscriptionInfoSyncReceiver = SubscriptionInfoSyncBroadcastReceiver()
    @Suppress("DEPRECATION")
    private val deviceSyncReceiver = DeviceSyncBroadcastReceiver()

    /**
     * Compares the email saved before logout with the current one and publishes the result. It
     * runs on a background worker, so it does not hold up the sync chain.
     */
    private fun checkReactivation() {
        val emailBeforeLogout = appStateManager.emailBeforeLogout
        val email = appStateManager.email
        val status = when {
            emailBeforeLogout.isEmpty() -> EventAccountReactivation.ReActivationAccountStatus.NEW
            emailBeforeLogout.equals(email, ignoreCase = true) -> EventAccountReactivation.ReActivationAccountStatus.SAME
            else -> EventAccountReactivation.ReActivationAccountStatus.DIFFERENT
        }
        McLog.d(TAG, "checkReactivation status:$status")
        EventAccountReactivation(status).publish()
    }

    /**
     * Called once pd-sync succeeds and marks identity done on every path. In the first two
     * branches the flag is already true when this returns, so the completion check in the calling
     * onUserConfigSyncResult sees it.
     */
    private fun fetchDashBoardDetails() {
        McLog.d(TAG, "fetchDashBoardDetails invoked")
        // Not calling the Identity details API for child flow
        if (appStateManager.isChildFlow()) {
            isIdentityDone = true
            return
        }

        // When neither monitoring feature is visible, no lookup is made. The action string passed
        // on matches no case in onUserConfigSyncResult, so it only triggers the completion check.
        if (!featureManager.isFeaturesVisible(listOf(Feature.EMAIL_MONITORING, Feature.PHONE_MONITORING))) {
            isIdentityDone = true
            onUserConfigSyncResult("com.zenrivio.pps.identity.dashboard.sync")
            return
        }

        val identityDetailsLiveData = MutableLiveData<Bundle>()
        IdentityGetAssetEvent(identityDetailsLiveData).publish()
        // observeForever needs no lifecycle owner, so the observer removes itself after the first
        // non-null Bundle.
        identityDetailsLiveData.observeForever(
            object : Observer<Bundle> {
                override fun onChanged(data: Bundle) {
                    if (data == null) return

                    // A missing status counts as "failed", and the comparison ignores case, so
                    // "SUCCESS" and "success" both pass.
                    val status = (data.getString(STATUS) ?: "failed")
                        .lowercase(Locale.getDefault())
                    if (status == "success") {
                        val response = data.getString("response") ?: "{}"
                        McLog.d(TAG, "IdentityDashBoardDetailsReceiver: response data : $response")
                        // Analytics fire only when the response holds assets, so a missing
                        // response, "{}" or an empty asset list sends nothing.
                        if (response.isNotBlank() && response != "{}" && response != "{\"assets\":[]}") {
                            trackIdProtectionEnabled()
                        }
                    }
                    // Identity is marked done on failure too. A failed lookup does not block
                    // setup, and the empty action only triggers the completion check.
                    isIdentityDone = true
                    onUserConfigSyncResult("")
                    identityDetailsLiveData.removeObserver(this)
                }
            }
        )
    }

    private fun onPostRegistrationSyncCompleted() {
        McLog.d(TAG, "onPostRegistrationSyncCompleted")
        // record the successful login completion in the ledger
        if(!isUpgradeFlow) {
            EventAddToLedger("registration_succeeded").publish()
            EventAddToLedger("post_registration_setup_completed").publish()
            EventAddToLedger("user_authenticated").publish()
            EventAddToLedger("auth0_log_in_success").publish()

            LoginSuccessEvent().publish()
        }

        // Posted before the entitlement and metadata events, so observers can move on without
        // waiting for those follow-up syncs.
        mSetUpStateLiveData.postValue(SetUpStateDetails(SetUpState.DONE, "", ""))
        EventSyncEntitlement().publish()
        EventSyncFeaturesMetadata().publish()
    }

    /**
     * Only the subscription-sync action marks the subscription step done. Any non-null action
     * still unregisters the receiver, and a null action does nothing.
     */
    private fun onSubscriptionInfoSyncResult(action: String?) {
        action?.let {
            when (action) {
                "com.zenrivio.pps.subscriptioninfosync" -> {
                    McLog.d(TAG, "Sync Subscription Success, moving to next step")
                    isSubscriptionDone = true
                    onUserConfigSyncResult(it)
                }
                else -> {
                    // Do nothing
                }
            }
            getApplication<Application>().unregisterReceiver(subscriptionInfoSyncReceiver)
        }
    }

    /**
     * Central join point for every step. A pd-sync action also starts the identity lookup, and
     * every non-null action then rechecks all four flags. A null action does nothing.
     */
    private fun onUserConfigSyncResult(action: String?) {
        McLog.d(TAG, "onUserConfigSuccess action:$action")
        action?.let {
            when(action) {
                "com.zenrivio.pps.pdsync" -> {
                    isPdSyncDone = true
                    fetchDashBoardDetails()
                }
                else -> { }
            }

            McLog.d(TAG, "onUserConfigSuccess curr state PF:$isPdSyncDone, " +
                    "Identity:$isIdentityDone, Sub:$isSubscriptionDone")
            if(isPdSyncDone && isIdentityDone && isSubscriptionDone && isDeviceDone) {
                // Catches IllegalArgumentException, which is thrown when the receiver is not
                // registered, for example after the failed branch already unregistered it.
                try {
                    getApplication<Application>().unregisterReceiver(userConfigSyncReceiver)
                } catch (e: IllegalArgumentException) {
                    McLog.d(TAG, "Trying to unregistered broadcast: UserConfigSyncBroadcastReceiver Which is not registered")
                }
                onPostRegistrationSyncCompleted()
            }
        }
    }

    /**
     * On API 33 and above, receivers must declare whether they are exported. RECEIVER_NOT_EXPORTED
     * stops other apps from delivering these broadcasts.
     */
    private fun registerAppReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        val context = getApplication<Application>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }

    /**
     * Publishes an analytics event marking identity protection enabled, with an empty
     * userAttribute.
     */
    private fun trackIdProtectionEnabled() {
        val analyticsEventAttr: MutableMap<String, Any> = HashMap()
        analyticsEventAttr["userAttribute"] = ""
        analyticsEventAttr["product_idprotection_status"] = "enable"
        SendAnalyticsEvent(analyticsEventAttr).publish()
    }

    /**
     * The receiver is registered before the event is published, so a fast reply is not missed.
     */
    private fun syncDeviceDetails() {
        McLog.d(TAG, "Sync Device details")
        @Suppress("DEPRECATION")
        registerAppReceiver(
            deviceSyncReceiver,
            IntentFilter("com.zenrivio.pps.device.license")
        )
        SyncDeviceEvent().publish()
    }

    /**
     * Started only from the device-sync receiver when the device code is not 403. Its success sets
     * isSubscriptionDone.
     */
    private fun syncSubscriptionInfo(): LiveData<SetUpStateDetails> {
        McLog.d(TAG, "Sync Subscription info")
        @Suppress("DEPRECATION")
        registerAppReceiver(
            subscriptionInfoSyncReceiver,
            IntentFilter("com.zenrivio.pps.subscriptioninfosync")
        )
        SyncSubscriptionEvent().publish()

        return mSetUpStateLiveData
    }

    /**
     * Restores features that were on before sign-out, clearing each saved flag after it is used so
     * a later call does not start them again.
     */
    fun enablePreSignOutFeatureIfApplicable() {
        CoroutineScope(Dispatchers.IO).launch {
            if(appStateManager.getPreSignOutSBStatus()) {
                StartSB(MutableLiveData()).publish()
                appStateManager.setPreSignOutSBStatus(false)
            }

            // Waits 2000 ms between starting the first feature and checking VPN. The delay
            // suspends the coroutine and does not block a thread.
            delay(2000)
            if(appStateManager.getPreSignOutVpnStatus() &&
                        featureManager.isFeaturesVisible(listOf(Feature.VPN))) {
                StartVPNEvent().publish()
                appStateManager.setPreSignOutVpnStatus(false)
            }
        }
    }

    fun getSupportURL(): String {
        return userInfoProvider.getMcafeeSupportURL()
    }

    /**
     * Increments before returning, so the first call returns 1.
     */
    fun incrementAndGetAttemptNumber(): Int {
        attemptNumber += 1
        return attemptNumber
    }

    fun isAccessibilityServiceEnabled(context: Context):  Boolean {
        return MMSAccessibilityManager.getInstance(context).isAccessibilityEnabled
    }

    fun isAntiVirusFeatureEnabled(): Boolean {
        return featureManager.isFeaturesVisible(listOf(Feature.ANTIVIRUS))
    }

    /**
     * Checks whether the named admin receiver is active. A missing policy service gives false.
     */
    fun isDeviceAdminEnabled(context: Context): Boolean {
        val devicePolicyManager = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager?
        val compName = ComponentName(context, "com.zenrivio.safe_family.receivers.DeviceAppAdminReceiver")
        return devicePolicyManager != null && devicePolicyManager.isAdminActive(compName)
    }

    fun isIdentityFeatureEnabled(): Boolean {
        return featureManager.isFeaturesVisible(listOf(Feature.EMAIL_MONITORING))
    }

    fun isLoggedInThroughAuth0(): Boolean {
        return appStateManager.isAuthenticationThroughAuth0()
    }

    fun isParentalControlFeatureEnabled(): Boolean {
        return featureManager.isFeaturesVisible(listOf(Feature.PARENTAL_CONTROL))
    }

    fun isPrimaryEmailAdded(): Boolean {
        return appStateManager.isPrimaryEmailOTPVerifiedDone()
    }

    fun isWifiFeatureEnabled(): Boolean {
        return featureManager.isFeaturesVisible(listOf(Feature.WIFI_SCAN))
    }

    /**
     * Each call replaces logoutReceiver and logoutLiveData. A broadcast for an earlier call
     * therefore posts to the newest LiveData.
     */
    fun logoutOperation(): MutableLiveData<Bundle> {
        logoutReceiver = LogoutReceiver()
        logoutLiveData = MutableLiveData<Bundle>()

        val intentFilter = IntentFilter(BROADCAST_ACTION_LOGOUT)
        registerAppReceiver(logoutReceiver, intentFilter)

        LogoutServiceEvent(logoutLiveData, LogoutTrigger.MANUAL).publish()

        return logoutLiveData
    }

    /**
     * Returns a new LiveData that gets STATUS "200" on success or "0" on failure. postValue lets
     * the callback run on any thread.
     */
    fun logoutThroughAuth0(activity: Activity): LiveData<Bundle> {
        val logoutLiveData = MutableLiveData<Bundle>()
        authOManager.logout(activity, object : Callback<Void?, AuthenticationException> {
            override fun onFailure(exception: AuthenticationException) {
                logoutLiveData.postValue(Bundle().also {
                    it.putString(STATUS, 0.toString())
                })
            }

            override fun onSuccess(payload: Void?) {
                logoutLiveData.postValue(Bundle().also {
                    it.putString(STATUS, 200.toString())
                })
            }
        })

        return logoutLiveData
    }

    /**
     * Entry point for a setup run. The default isUpgradeFlow of false means a normal sign-in,
     * which also records the ledger and login events.
     */
    fun setupPostRegistration(isUpgradeFlow: Boolean = false): LiveData<SetUpStateDetails> {
        McLog.d(TAG, "setupPostRegistration invoked $this")
        this.isUpgradeFlow = isUpgradeFlow
        isPdSyncDone = false
        isIdentityDone = false
        isSubscriptionDone = false
        isDeviceDone = false

        // Set synchronously with value rather than postValue, so the caller must be on the main
        // thread, and observers see IDLE before any receiver updates.
        mSetUpStateLiveData.value = SetUpStateDetails(SetUpState.IDLE, "", "")
        appStateManager.setDeviceAdded(false)
        // Publishes the reactivation status on a background worker, so this call returns without
        // waiting for it.
        val r: () -> Unit = { checkReactivation() }
        BackgroundWorker.submit(r)

        // Registered before SyncProductFeaturesEvent is published, so the pd-sync reply can be
        // received.
        @Suppress("DEPRECATION")
        registerAppReceiver(userConfigSyncReceiver, IntentFilter(
            "com.zenrivio.pps.pdsync"
        ))

        SyncProductFeaturesEvent().publish()
        syncDeviceDetails()
        return mSetUpStateLiveData
    }

    /**
     * Setup states posted to mSetUpStateLiveData. Only ERROR carries a code and message.
     */
    enum class SetUpState {
        IDLE,
        PROGRESS,
        DONE,
        ERROR
    }

    /**
     * code and message are empty strings except for ERROR, where they come from the failing
     * broadcast.
     */
    data class SetUpStateDetails(val state: SetUpState, val code: String, val message: String)

    /**
     * Handles pd-sync broadcasts by reading their event_type extra.
     */
    @Suppress("DEPRECATION")
    inner class UserConfigSyncBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return

            McLog.d(TAG, "UserConfigSyncBroadcastReceiver invoked action:${intent.action}")
            // A missing event_type counts as "idle". Any value other than the four listed is
            // ignored.
            when(intent.getStringExtra("event_type") ?: "idle") {
                "failed" -> {
                    val code = intent.getStringExtra("error_code") ?: ""
                    val message = intent.getStringExtra("error_msg") ?: ""
                    McLog.d(TAG, "UserConfigSyncBroadcastReceiver failed code:$code msg:$message")

                    // Skips a repeat ERROR so the first failure's code and message stay in place.
                    if(mSetUpStateLiveData.value?.state != SetUpState.ERROR) {
                        mSetUpStateLiveData.postValue(SetUpStateDetails(SetUpState.ERROR, code, message))
                    }
                    // Stops pd-sync updates after a failure, so this run never reaches DONE.
                    context!!.applicationContext.unregisterReceiver(userConfigSyncReceiver)
                }

                "success" -> onUserConfigSyncResult(intent.action)

                "progress" -> {
                    mSetUpStateLiveData.postValue(SetUpStateDetails(SetUpState.PROGRESS, "", ""))
                }

                "idle" -> {
                    mSetUpStateLiveData.postValue(SetUpStateDetails(SetUpState.IDLE, "", ""))
                }
            }
        }
    }

    /**
     * Same event_type handling as the pd-sync receiver, but success goes through
     * onSubscriptionInfoSyncResult.
     */
    @Suppress("DEPRECATION")
    inner class SubscriptionInfoSyncBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return

            McLog.d(TAG, "Sync Subscription receiver notified:${intent.action}")
            when(intent.getStringExtra("event_type") ?: "idle") {
                "failed" -> {
                    val code = intent.getStringExtra("error_code") ?: ""
                    val message = intent.getStringExtra("error_msg") ?: ""
                    McLog.d(TAG, "Sync Subscription failure code:$code, msg:$message")

                    if(mSetUpStateLiveData.value?.state != SetUpState.ERROR) {
                        mSetUpStateLiveData.postValue(SetUpStateDetails(SetUpState.ERROR, code, message))
                    }
                    context!!.applicationContext.unregisterReceiver(subscriptionInfoSyncReceiver)
                }

                "success" -> onSubscriptionInfoSyncResult(intent.action)

                "progress" -> {
                    mSetUpStateLiveData.postValue(SetUpStateDetails(SetUpState.PROGRESS, "", ""))
                }

                "idle" -> {
                    mSetUpStateLiveData.postValue(SetUpStateDetails(SetUpState.IDLE, "", ""))
                }
            }
        }
    }

    /**
     * Marks the device step done before reading the result code, so even a 403 response sets
     * isDeviceDone.
     */
    @Suppress("DEPRECATION")
    inner class DeviceSyncBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Set before the flag check in onUserConfigSyncResult, so the device step counts as
            // finished on this broadcast.
            isDeviceDone = true
            onUserConfigSyncResult(intent?.action)
            context?.unregisterReceiver(this)

            // Missing extras give null and a missing key gives 404. Neither equals 403, so both
            // continue to subscription sync.
            val code = intent?.extras?.getInt("code", 404)
            val message = intent?.getStringExtra("error_msg") ?: ""
            // 403 ends the chain with ERROR, for example code "403" plus the broadcast's
            // error_msg, and subscription sync is never started.
            if (code == HttpURLConnection.HTTP_FORBIDDEN) {
                if (mSetUpStateLiveData.value?.state != SetUpStateDetails(SetUpState.ERROR, code.toString(), message).state) {
                    mSetUpStateLiveData.postValue(
                        SetUpStateDetails(
                            SetUpState.ERROR,
                            code.toString(),
                            message
                        )
                    )
                }
            } else {
                // Any other code, such as 200 or the default 404, starts subscription sync.
                syncSubscriptionInfo()
            }

        }
    }

    /**
     * Answers logoutOperation by posting the broadcast's STATUS.
     */
    inner class LogoutReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val data = Bundle().also {
                // The int extra is stored as a string, and a missing extra gives "101".
                it.putString(STATUS, intent?.getIntExtra(STATUS, 101)
                    ?.toString())
            }
            logoutLiveData.postValue(data)
            // The receiver unregisters itself only when the delivered broadcast was ordered.
            if(logoutReceiver.isOrderedBroadcast) {
                context?.applicationContext?.unregisterReceiver(logoutReceiver)
            }
        }
    }

    /**
     * BROADCAST_ACTION_LOGOUT is the action LogoutReceiver listens for, and STATUS is the Bundle
     * key read by the identity observer and used by both logout paths.
     */
    companion object {
        const val BROADCAST_ACTION_LOGOUT = "com.zenrivio.pps.logout"
        const val EMAIL = "email"
        const val STATUS = "status"
    }
}
