/*
 * Drives the splash screen's startup: initApp records a ledger event, runs the onboarding chain
 * with this object as its listener, and queues post-init analytics work on a background worker.
 * Chain callbacks become InitState values posted to one LiveData, or an error Bundle posted to
 * errorScreenData when the chain fails. The screen observes these; onSplashInitStageComplete then
 * resets the state to idle and publishes a navigation event to the pre-splash screen carrying any
 * custom landing URI stored by initApp. performPreUpgrade runs a version-specific upgrade handler
 * and signals through a separate LiveData once default config has been reloaded. Other methods
 * publish analytics and permission-revoked events.
 */
package com.android.mcafee.ui.framework

import android.app.Application
import android.content.Context
import android.net.VpnService
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.android.mcafee.activation.registration.SyncSettingsEvent
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chain.ChainOutput
import com.android.mcafee.chain.ChainableTask
import com.android.mcafee.chain.OnChainListener
import com.android.mcafee.chain.OnChainStateListener
import com.android.mcafee.chains.onboarding.OnBoardingChainBuilder
import com.android.mcafee.chains.onboarding.OnBoardingConstants
import com.android.mcafee.common.event.EventAddToLedger
import com.android.mcafee.common.event.OnBoardingMoveToNextScreenEvent
import com.android.mcafee.devicesync.DeviceSyncHandler
import com.android.mcafee.events.EventDownloadDynamicBranding
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.init.BackgroundInitializer
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.DeviceStatus
import com.android.mcafee.subscription.Subscription
import com.android.mcafee.upgrade.fw.UpgradeHandler
import com.android.mcafee.upgrade.fw.UpgradeHandlerFactory
import com.zenrivio.android.analytics.debug.McLogBroadcasterImpl
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.analytics.report.ReportManagerImpl
import com.zenrivio.android.analytics.utils.AnalyticsCachedEvents
import com.zenrivio.android.analytics.utils.AnalyticsUtils
import com.zenrivio.android.concurrent.BackgroundWorker
import com.zenrivio.android.debug.McLog
import com.zenrivio.solnovik.api.Track
import com.zenrivio.vpn.event.SBPermissionRevoked
import com.zenrivio.vpn.event.VPNPermissionRevoked
import com.zenrivio.vsm.ui.scan.AppScanDetails

import java.util.HashMap
import java.util.LinkedHashMap

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Singleton view model that is both the chain state listener (step starts) and the chain listener
 * (whole-chain success or failure) for the onboarding chain it starts.
 */
@Singleton
class SplashViewModel @Inject constructor(
    private val mContext: Application,
    private val mConfigManager: ConfigManager,
    private val mBackgroundInitializer: BackgroundInitializer,
    private val mDeviceSyncHandler: DeviceSyncHandler,
    private val mProductSettings: ProductSettings,
    private val mSubscription: Subscription
) : AndroidViewModel(mContext), OnChainStateListener, OnChainListener {

    companion object {
        private const val TAG = "SplashViewModel"
        const val EVENT_TYPE = "event_type"
        const val EVENT_VALUE_DONE = "done"
        const val WHATS_NEW_ACTION_CODE = "syncproductfeatureswhatsnew"
        /**
         * Runs on a BackgroundWorker thread submitted by initApp. Settings sync is published only
         * when the ledger already holds "user_authenticated"; the install-date attribute is
         * attempted every time, but sendInstallDateUserAttributes itself sends it at most once.
         */
        private fun runPostInitTasks(
            ledgerManager: LedgerManager, splashViewModel: SplashViewModel) {
            if (ledgerManager.isStatePresent("user_authenticated")) {
                SyncSettingsEvent().publish()
            }
            splashViewModel.sendInstallDateUserAttributes(splashViewModel.mContext)
        }
    }

    /**
     * SYNC_IDLE is set by resetSplashState, SYNC_STARTED when the pre-initialize step starts, and
     * SYNC_DONE when the whole chain completes.
     */
    enum class InitState {
        SYNC_IDLE, SYNC_STARTED, SYNC_DONE
    }

    /**
     * Written into the failure Bundle as api_retry_count and reset to zero when the chain
     * completes.
     */
    var preInitAPiRetryCount = 0

    @Inject
    lateinit var mFeatureManager: FeatureManager
    @Inject
    lateinit var mStateManager: AppStateManager
    @Inject
    lateinit var userInfoProvider: UserInfoProvider


    private val mInitStateLiveData: MediatorLiveData<InitState> = MediatorLiveData()
    private val _preUpgradeResult = MutableLiveData<Boolean>()
    /**
     * An empty string means no custom landing screen; initApp sets this on every call, so a null
     * or empty argument clears an earlier value.
     */
    var customLandingScreenURI: String? = ""

    /**
     * Carries error_code, error_msg and api_retry_count from onFailed to the observing screen.
     */
    val errorScreenData: MutableLiveData<Bundle> = MutableLiveData<Bundle>()

    /**
     * Both listeners are attached before execute, so callbacks fired while the chain runs reach
     * this view model; attaching them afterwards could miss early ones.
     */
    private fun startOnBoardingChain() {
        val moduleChainBuilder = OnBoardingChainBuilder
        val chain = moduleChainBuilder.getChainForSplashScreen()
        val chainContext = moduleChainBuilder.getChainContextWithLooper(
            mContext,
            mBackgroundInitializer.mAppStateManager,
            OnBoardingConstants.ONBOARD_CHAIN_NAME
        )
        chainContext.setChainStateListener(this)
        chainContext.setChainListener(this)
        chain.execute(chainContext)
    }

    fun init() {
    }

    /**
     * VpnService.prepare returns a non-null Intent when the user's VPN consent is no longer in
     * place, so together with a completed safe-browsing setup this means the profile was removed
     * after setup.
     */
    fun checkSBForPScore() {
        if (VpnService.prepare(mContext) != null && mStateManager.isSafeBrowsingSetupCompleted) {
            McLog.d("SplashViewModel", "SB profile deleted, sending score to pscore")
            SBPermissionRevoked().publish()
        }
    }

    /**
     * Same test as checkSBForPScore, but keyed on VPN setup having completed and publishing the
     * VPN revoked event.
     */
    fun checkVpnForPScore() {
        if (VpnService.prepare(mContext) != null && mStateManager.vpnSetupComplete) {
            McLog.d("SplashViewModel", "VPN profile deleted, sending score to pscore")
            VPNPermissionRevoked().publish()
        }
    }

    fun getMInitStateLiveData(): MediatorLiveData<InitState> {
        return mInitStateLiveData
    }

    fun getMProductSettings(): ProductSettings {
        return mProductSettings
    }

    /**
     * Mutates and returns the caller's map. Only while onboarding is unfinished and the
     * data-migration flow is active: for example {hit_label_6: "x"} becomes {hit_label_3:
     * "details", hit_label_8: "migration"}.
     */
    fun getUpdatedScreenAttributes(screenAttributes: HashMap<String, Any>): Map<String, Any> {
        if (!mBackgroundInitializer.mAppStateManager.onBoardingStatus &&
            mBackgroundInitializer.mAppStateManager.isDataMigrationFlow) {
            screenAttributes["hit_label_3"] = "details"
            screenAttributes.remove("hit_label_6")
            screenAttributes["hit_label_8"] = "migration"
        }
        return screenAttributes
    }

    /**
     * Returns false at once when the subscription reports expired. Otherwise it is true only if
     * the asset association status maps to DEACTIVATED; missing subscription data, a null status
     * or an unmapped status all give false.
     */
    private fun isSubscriptionDeactivated(): Boolean {
        var deactivated = false

        // First Check if subscription expired
        if (mSubscription.isSubscriptionExpired()) {
            McLog.d(TAG, "Device Status subscription is not expired")
            return false
        }

        // Check in subscription data
        val subscriptionData = mSubscription.getSubscriptionData()
        if (subscriptionData != null) {
            val assetAssociationStatus = subscriptionData.assetAssociationStatus
            if (assetAssociationStatus != null) {
                val deviceStatus = DeviceStatus.getDeviceStatus(assetAssociationStatus)
                deviceStatus?.let { mStatus ->
                    McLog.d(TAG, "Device Status from subscription is " + mStatus.status)
                    deactivated =
                        if (DeviceStatus.DEACTIVATED === mStatus) true else false
                }
            }
        }
        return deactivated
    }

    /**
     * The ledger event is published before the chain starts, and the post-init tasks run
     * concurrently with the chain rather than after it.
     */
    fun initApp(ledgerManager: LedgerManager, customLandingScreenURI: String?) {
        this.customLandingScreenURI = ""
        if (customLandingScreenURI != null && customLandingScreenURI.isNotEmpty()) {
            this.customLandingScreenURI = customLandingScreenURI
        }
        EventAddToLedger("static_configurations_persisted", 0L).publish()
        startOnBoardingChain()
        BackgroundWorker.submit { runPostInitTasks(ledgerManager, this@SplashViewModel) }
    }

    /**
     * Deactivated if either the device status stored in app state or the subscription data says
     * so; the stored status is checked first, so subscription data is read only when it does not
     * match.
     */
    internal fun isDeviceDeactivated() = (DeviceStatus.getDeviceStatus(
        mBackgroundInitializer.mAppStateManager.deviceStatus
    ) === DeviceStatus.DEACTIVATED || isSubscriptionDeactivated())

    fun isFeatureVisible(feature: Feature): Boolean {
        return mFeatureManager.isFeatureVisible(feature)
    }

    /**
     * Runs in a coroutine off the main thread, which is why the result is delivered with
     * postValue.
     */
    private fun loadConfigAsync() {
        GlobalScope.async {
            McLog.d("SplashViewModel", "Pre-Upgrading loading default config")
            loadDefaultConfig()
            _preUpgradeResult.postValue(true)
            McLog.d("SplashViewModel", "Pre-Upgrading loading default config completed")
        }
    }

    private fun loadDefaultConfig() {
        mConfigManager.loadConfig(false)
    }

    override fun onChainCompleted(chain: ChainableTask, chainOutput: ChainOutput) {

    }

    override fun onChainFailed(chain: ChainableTask, chainError: ChainError, chainOutput: ChainOutput) {

    }

    override fun onChainNext(fromChain: ChainableTask, toChain: ChainableTask) {

    }

    /**
     * Only the step named "OnBoarding.PreInitialize" moves the state to SYNC_STARTED; other steps'
     * start callbacks are ignored here.
     */
    override fun onChainStarted(chain: ChainableTask) {
        if ("OnBoarding.PreInitialize" == chain.getName()) {
            mInitStateLiveData.postValue(InitState.SYNC_STARTED)
        }
    }

    /**
     * Called once the whole chain has succeeded, which unblocks the screen observing SYNC_DONE.
     */
    override fun onCompleted(chainOutput: ChainOutput) {
        McLog.d(TAG, "Pre Initialize complete")
        preInitAPiRetryCount = 0 // Reset retry
        mInitStateLiveData.postValue(InitState.SYNC_DONE)
    }

    /**
     * Failure does not change InitState; the screen learns of it only through errorScreenData.
     */
    override fun onFailed(
        failedChain: ChainableTask, chainError: ChainError,
        chainOutput: ChainOutput
    ) {
        McLog.d(
            "SplashViewModel",
            "preInitializeAPIRetryCount = $preInitAPiRetryCount chainError = $chainError"
        )
        // Send error screen Data with retry count
        val errorBundle = Bundle()
        errorBundle.putString("error_code", chainError.code)
        errorBundle.putString("error_msg", chainError.message)
        errorBundle.putInt("api_retry_count", preInitAPiRetryCount)
        setErrorScreenData(errorBundle)
    }

    /**
     * Resets to SYNC_IDLE before navigating, so an observer that sees the state again does not
     * re-trigger navigation for a stale SYNC_DONE.
     */
    fun onSplashInitStageComplete() {
        resetSplashState()
        navigateToPreSplash(customLandingScreenURI)
    }

    /**
     * Returns null when no upgrade handler exists for the installed version name (a null
     * versionName is looked up as ""). Otherwise the returned LiveData receives true only after
     * the upgrade completes and default config has been reloaded.
     */
    fun performPreUpgrade(): MutableLiveData<Boolean>? {
        val pkgInfo =
            mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0)
        val upgradeHandler = UpgradeHandlerFactory
            .getUpgradeHandler(mContext, pkgInfo.versionName ?: "")
        if (upgradeHandler != null) {
            McLog.d("SplashViewModel", "Pre-Upgrading started")
            upgradeHandler.upgrade(object : UpgradeHandler.OnUpgradeListener {
                override fun onUpgradeStarted() {
                    McLog.d("SplashViewModel", "Pre-Upgrading started notified")
                }

                override fun onUpgradeCompleted() {
                    McLog.d("SplashViewModel", "Pre-Upgrading completed")
                    loadConfigAsync()
                }
            })
            return _preUpgradeResult
        }
        return null
    }

    /**
     * Navigation goes through a published event, not a direct screen call, and passes the custom
     * landing URI, which may be the empty string.
     */
    private fun navigateToPreSplash(customLandingScreenUri: String?) {
        McLog.d(TAG, "OnSplashInitComplete")
        OnBoardingMoveToNextScreenEvent(
            NavigationUri.URI_LAUNCH_PRE_SPLASH_SCREEN.toString(),
            customLandingScreenUri
        ).publish()
    }

    /**
     * Uses setValue, so per LiveData rules this must be called on the main thread, unlike
     * setInitState.
     */
    fun resetSplashState() {
        mInitStateLiveData.value = InitState.SYNC_IDLE
    }

    /**
     * Built and sent in a coroutine. hit_label_3 is 1 when the network is connected, else 0.
     * Before "eula_accepted" is in the ledger the event is only added to AnalyticsCachedEvents
     * instead of being published.
     */
    fun sendActionAnalyticsEvent(
        ledgerManager: LedgerManager, isNetworkConnected: Boolean
    ) {
        GlobalScope.async {
            val eventAttributes: MutableMap<String, Any> = HashMap()
            eventAttributes["event"] = "pps_application_launch"
            eventAttributes["hit_category_0"] = "onboarding"
            eventAttributes["hit_feature"] = "life_cycle"
            eventAttributes["hit_type"] = "event"
            eventAttributes["hit_engagement_interactive"] = 1
            eventAttributes["hit_label_0"] = "success"
            eventAttributes["hit_action"] = "pps_application_launch"
            eventAttributes["hit_trigger"] = "launcher icon"
            eventAttributes["hit_event_id"] = "pps_application_launch"
            eventAttributes["hit_label_3"] = if (isNetworkConnected) 1 else 0
            eventAttributes["hit_label_4"] = "NA"
            eventAttributes["hit_label_5"] = "new"
            if (ledgerManager.isStatePresent("eula_accepted")) {
                SendAnalyticsEvent(eventAttributes).publish()
            } else {
                AnalyticsCachedEvents.cachedEvents.add(eventAttributes)
            }
        }
    }

    /**
     * Guarded by the "install_date_ua_send" flag, which is set only after publishing, so the
     * attribute goes out once per install. LinkedHashMap keeps "userAttribute" as the first entry.
     */
    internal fun sendInstallDateUserAttributes(context: Context) {
        McLog.d("SplashViewModel", "Sending UserAttributes called")
        if (!mStateManager.getBoolean("install_date_ua_send", false)) {
            val ua: MutableMap<String, Any> = LinkedHashMap()
            ua["userAttribute"] = "userAttribute"
            val packageName = context.packageName
            val appDetails = AppScanDetails.getAppDetails(context, packageName)
            val installationDate = ReportManagerImpl.formatDate(appDetails!!.firstInstallTime!!)
            McLog.d("SplashViewModel", "Sending UserAttributes installationDate:$installationDate")
            ua["product_installation_date"] = installationDate
            SendAnalyticsEvent(ua).publish()
            mStateManager.setBoolean("install_date_ua_send", true)
        }
    }

    /**
     * Runs only while isFirstTimeInstallApp is false: it initializes Track, reports INSTALL and
     * then sets the flag true, so later launches skip it.
     */
    fun sendInstallEvent(appStateMgr: AppStateManager) {
        if (!appStateMgr.isFirstTimeInstallApp) {
            McLog.d("SplashViewModel", "send install event")
            Track.initializeSDK(mContext.applicationContext)
            Track.setAppInstallStatus("INSTALL")
            appStateMgr.isFirstTimeInstallApp = true
            Track.setLogBroadcaster(McLogBroadcasterImpl())
        }
    }

    /**
     * Unlike the install date, this is published on every call without any once-only guard.
     */
    fun sendProductVersion() {
        val ua: MutableMap<String, Any> = HashMap()
        ua["userAttribute"] = "userAttribute"
        ua["product_version"] = AnalyticsUtils.getAppVersion(mContext)
        SendAnalyticsEvent(ua).publish()
    }

    /**
     * Uses postValue, so it may be called from any thread, including chain callbacks; null is
     * passed through to observers.
     */
    fun setErrorScreenData(errorScreenData: Bundle?) {
        this.errorScreenData.postValue(errorScreenData)
    }

    fun setInitState(state: InitState) {
        mInitStateLiveData.postValue(state)
    }

    fun startDynamicBranding() {
        EventDownloadDynamicBranding().publish()
    }

    /**
     * Returns the same LiveData as getMInitStateLiveData.
     */
    fun getSplashStateData(): MediatorLiveData<InitState> {
        return mInitStateLiveData
    }

    fun getSupportURL(): String {
        return userInfoProvider.getMcafeeSupportURL()
    }

}
