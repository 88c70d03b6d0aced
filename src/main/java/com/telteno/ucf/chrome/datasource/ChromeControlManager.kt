/*
 * Drives browser protection on top of an accessibility service: it turns protection on and off,
 * passes accessibility events through a screen detector and an event processor, and publishes the
 * results as LiveData for the UI. setActive is the single switch, and protection can only activate
 * after setProvisioned(true). Activating starts a foreground service, then registers the processor
 * and the screen detector with the channel registry. Screen callbacks and UI callbacks update
 * shared fields, and updateOverlayVisibility turns those fields into the overlay state. Dismissing
 * the protection icon is persisted as a target date in ChromeSettings and cleared later by a
 * unique WorkManager job.
 */
package com.telteno.ucf.chrome.datasource

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.accessibility.AccessibilityEvent
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Operation
import androidx.work.WorkManager
import com.telteno.ucf.chrome.model.ChromeScreen
import com.telteno.ucf.chrome.model.HomeInfo
import com.telteno.ucf.chrome.utils.ChromeProtectionIconWorker
import com.telteno.ucf.interfaces.AccessibilityChannelRegistry
import com.telteno.ucf.interfaces.FsAccessibilityService
import com.telteno.ucf.interfaces.TimeProvider
import com.telteno.ucf.interfaces.chrome.AllowedWebsites
import com.telteno.ucf.interfaces.chrome.ChromeControl
import com.telteno.ucf.interfaces.chrome.ChromeControlError
import com.telteno.ucf.interfaces.chrome.ChromeEventResult
import com.telteno.ucf.interfaces.chrome.ConnectionState
import com.telteno.ucf.interfaces.chrome.OverlayVisibility
import com.telteno.ucf.interfaces.chrome.ProtectionFeature
import com.telteno.ucf.interfaces.chrome.ProtectionIconState
import com.telteno.ucf.interfaces.chrome.ProtectionState
import com.telteno.ucf.interfaces.chrome.urlSchemeRegex
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.ServiceInfoProvider
import com.telteno.ucf.pedestal.interfaces.bridge.PedestalBridge
import com.telteno.ucf.pedestal.interfaces.events.PedestalEvent
import com.telteno.ucf.utils.observeWith
import java.net.URI
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Holds the control state in memory and mirrors persisted values from ChromeSettings into
 * LiveData. Its lifecycle is moved to STARTED at construction and is never moved further here, so
 * observers bound to it stay attached.
 */
class ChromeControlManager(

    private val context: Context,
    private val channelRegistry: AccessibilityChannelRegistry,
    service: FsAccessibilityService,
    pedestalBridge: PedestalBridge,
    private val repository: ChromeSettings,
    private val clock: TimeProvider,
    private val serviceInfos: ServiceInfoProvider
) : LifecycleOwner,
    ChromeControl, ChromeTabDataSource {

    /**
     * Not read or written by any method shown here.
     */
    private var enabledFlag: Boolean = false

    /**
     * Gates activation: setActive refuses to turn protection on while this is false.
     */
    private var provisioned: Boolean = false
    private val notification: Notification? = null
    private val lock = Any()
    /**
     * Launcher package resolved at construction. refreshHomeInfo replaces it when the default home
     * app changes, and the service config is built from it on activation.
     */
    private var homeInfo = HomeInfo(
        homePackageName = homePackageName(context)
    )
    /**
     * Last screen reported by the screen detector. It is one of the inputs to
     * updateOverlayVisibility.
     */
    private var windowState: ChromeScreen = ChromeScreen.UNKNOWN
    private var overlayVisibility: OverlayVisibility = OverlayVisibility.HIDDEN
    /**
     * Screen mode from the detector. FULLSCREEN overrides every other input and hides the overlay.
     */
    private var protectionState = ScreenMode.UNKNOWN

    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * An unchanged value returns early, so observers are not re-notified. A change to false
     * reaches the init observer, which deactivates protection.
     */
    override fun setProvisioned(pushEnabled: Boolean) {
        if (provisioned == pushEnabled) {
            provisionedLiveData.value.toString()
            return
        }
        provisioned = pushEnabled
        provisionedLiveData.postValue(provisioned)
    }

    /**
     * Forwards processor callbacks into LiveData with postValue, so they are safe to call off the
     * main thread. The emulate-back flag is exposed through currentDevice(), and activity names
     * through message().
     */
    val uiCallback = object : ChromeUiCallback {
        override fun onDeviceChanged(device: String) {
            deviceLiveData.postValue(device)
        }

        override fun onOverlayVisibilityChanged(state: OverlayVisibility) {
            overlayVisibility = state
            updateOverlayVisibility()
        }

        override fun onEmulateBackChanged(shouldEmulateBack: Boolean) {
            currentDeviceLiveData.postValue(shouldEmulateBack)
        }

        override fun onConnectionStateChanged(connected: ConnectionState) {
            stateLiveData.postValue(connected)
        }

        override fun onActivityNameChanged(activityName: String) {
            messageLiveData.postValue(activityName)
        }

    }

    /**
     * Lazy, so urlMatcher and the other fields it captures are already initialised by its first
     * use. It is first used by handleEvent, setActive or currentUrl.
     */
    private val processor by lazy { ChromeEventProcessor(channelRegistry, service, uiCallback, pedestalBridge, serviceInfos, clock, urlMatcher) }

    /** The address that Chrome shows, as the processor last read it while the protection is active. */
    override val currentUrl: StateFlow<String?>
        get() = processor.currentUrl

    /**
     * A mode change only triggers a recompute when it differs from the stored mode. A screen
     * change always recomputes.
     */
    internal val callbackListener = object : ChromeScreenCallback {
        override fun onScreenModeChanged(state: ScreenMode) {
            if (protectionState != state) {
                protectionState = state
                updateOverlayVisibility()
            }
        }

        override fun onScreenChanged(state: ChromeScreen) {
            windowState = state
            updateOverlayVisibility()
        }
    }

    private val screenDetector by lazy { ChromeScreenDataSource(callbackListener) }



    /**
     * Source of truth for whether protection is active. It is written only at the end of a
     * successful setActive.
     */
    private val activeState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val activeLiveData: LiveData<Boolean> = activeState.asLiveData()

    val provisionedLiveData = MutableLiveData(provisioned)

    override fun active(): LiveData<Boolean> =
        activeLiveData

    /**
     * Lazy mediator that starts at false and re-posts every value of activeLiveData.
     */
    val activeMediator = lazy {
        val mediator = MediatorLiveData<Boolean>()
        mediator.value = false
        mediator.addSource(activeLiveData) {
            activeLiveData.value
            mediator.postValue(activeLiveData.value)
        }
        mediator
    }

    val stateLiveData = MutableLiveData<ConnectionState>(ConnectionState.EMPTY_STATE)

    val deviceLiveData = MutableLiveData("")

    val overlayLiveData = MutableLiveData(OverlayVisibility.HIDDEN)

    val messageLiveData = MutableLiveData<String>()

    val errorLiveData = MutableLiveData<ChromeControlError>()

    val currentDeviceLiveData = MutableLiveData(false)

    val protectedLiveData = MutableLiveData(false)

    val overlayFlagLiveData = repository.showChromeOverlayIcon

    /**
     * Snapshot of the persisted date taken at construction. setActiveUserEventDate keeps it in
     * step afterwards.
     */
    val activeUserDateLiveData = MutableLiveData(repository.getDate(ChromeSettings.SettingKey.ACTIVE_USER_EVENT_DATE))

    val blockPageCountLiveData = MutableLiveData(repository.getInt(ChromeSettings.SettingKey.BLOCK_PAGE_COUNT))

    val accessibilityNotifiedLiveData = MutableLiveData(repository.getBoolean(ChromeSettings.SettingKey.ACCESSIBILITY_NOTIFICATION_SENT))

    val urlMatcher = object : AllowedUrlMatcher {
        override fun isAllowed(url: String): Boolean {
            // While the allow list is not loaded yet, nothing is allowed.
            val matcher = rulesLiveData().value ?: return false

           // When urlSchemeRegex finds no match, https is prefixed so that URI parsing yields a
           // host instead of a path.
           val myUrl = if (!urlSchemeRegex.containsMatchIn(url)){
                "https://$url"
            }else{
                url
            }

            // An unparsable URL counts as not allowed rather than propagating the exception.
            val url2 = try {
                URI.create(myUrl)
            }catch (ex: Exception){
                return false
            }


            // Hosts are lower-cased with Locale.ROOT, as the rule hosts are, so the comparison
            // ignores case independently of the device locale.
            val extractedDomain = url2.host?.lowercase(Locale.ROOT)

            if (extractedDomain.isNullOrEmpty())
                return false

            matcher.rules.forEach {
                // Rules whose URL yields no host are skipped, and checking continues with the next
                // rule.
                val allowedDomain = hostOf(it.url) ?: return@forEach
                if (extractedDomain == allowedDomain || extractedDomain.endsWith(".$allowedDomain")) {
                    return true
                }
            }
            return false
        }

        // Normalises a rule the same way as the checked URL: it adds a scheme if none is found,
        // parses, takes the lower-cased host, and returns null when parsing fails or the host is
        // empty.
        private fun hostOf(value: String): String? {
            val withScheme = if (!urlSchemeRegex.containsMatchIn(value)) "https://$value" else value
            val host = try {
                URI.create(withScheme).host
            } catch (ex: Exception) {
                null
            }
            return host?.lowercase(Locale.ROOT)?.takeIf { it.isNotEmpty() }
        }
    }

    /**
     * The observeForever callback fires at once with false. setActive then returns early, because
     * activeState is already false.
     */
    init {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        provisionedLiveData.observeForever {
            if (!it) {
                setActive(it)
            }
        }
    }

    fun rulesLiveData() = repository.allowedWebsites

    /**
     * Only clears isEnabled and keeps the stored dismissal flag. The other disable methods work
     * the same way, and none of them calls syncProtectionIcon.
     */
    override fun disableShoppingProtection() {
        val signal = ProtectionFeature.SHOPPING_PROTECTION
        val value = repository.getCallback(signal)
        repository.putCallback(signal, value.copy(isEnabled = false))
    }

    /**
     * Enabling writes a fresh state with the icon not dismissed, then lets syncProtectionIcon
     * reconcile the shared dismissal.
     */
    override fun enableBrowsingProtection() {
        val signal = ProtectionFeature.BROWSING_PROTECTION
        val protection = ProtectionState(isEnabled = true, isIconDismissed = false)
        repository.putCallback(signal, protection)
        syncProtectionIcon()
    }

    override fun enableBankingProtection() {
        val signal = ProtectionFeature.BANKING_PROTECTION
        val protection = ProtectionState(isEnabled = true, isIconDismissed = false)
        repository.putCallback(signal, protection)
        syncProtectionIcon()
    }

    /**
     * Does nothing when the list is not loaded or already contains an equal rule. Otherwise it
     * persists a new list with the rule appended.
     */
    override fun addAllowedWebsite(internetRule: com.telteno.ucf.interfaces.e.AllowedWebsiteData.WebsiteRule) {
        val allowed = repository.allowedWebsites.value ?: return
        if (allowed.rules.contains(internetRule)) {
            return
        }
        val updated = allowed.rules + internetRule
        repository.putObject(ChromeSettings.SettingKey.ALLOWED_WEBSITES, AllowedWebsites.of(updated.toMutableList()), AllowedWebsites::class.java)
    }

    override fun removeAllowedWebsite(domain: String) {
        val allowed = repository.allowedWebsites.value ?: return
        val updated = allowed.rules.filter {
            it.url != domain
        }
        repository.putObject(ChromeSettings.SettingKey.ALLOWED_WEBSITES, AllowedWebsites.of(updated.toMutableList()), AllowedWebsites::class.java)
    }

    /**
     * Marks all three features dismissed and stores the end of the dismissal window. For example,
     * 30 minutes requested at epoch millis 1_000_000 stores 1_000_000 + 1_800_000 = 2_800_000.
     */
    override fun dismissProtectionIcon(duration: Long, unit: TimeUnit) {
        applyProtectionState(detected = true)
        val now = clock.now()
        val target = unit.toMillis(duration) + now.toInstant().toEpochMilli()
        val targetDate = Date(target)
        repository.putDate(ChromeSettings.SettingKey.LAST_OVERLAY_ICON_DISMISSED_DATE, targetDate)
        val miniWorkRequest =
            OneTimeWorkRequestBuilder<ChromeProtectionIconWorker>()
                .setInitialDelay(duration, unit)
                .build()

        // REPLACE means a new dismissal cancels any pending timer under the same unique name, so
        // only the latest window counts.
        WorkManager.getInstance(context)
            .beginUniqueWork("chrome_protection_icon_worker", ExistingWorkPolicy.REPLACE, miniWorkRequest)
            .enqueue()

        // Once the job reaches any finished state, including cancellation, the dismissal flags are
        // cleared again.
        val workInfoObserver = WorkManager.getInstance(context).getWorkInfoByIdLiveData(miniWorkRequest.id)
        workInfoObserver.observeWith(this){
            if (it?.state?.isFinished == true){
                applyProtectionState(detected = false)
            }
        }
        return
    }

    /**
     * Clears the dismissal flags and cancels the timer. Date(0) is the marker for "no dismissal
     * pending", which setActive and syncProtectionIcon test for.
     */
    override fun disable() {
        applyProtectionState(detected = false)
        repository.putDate(ChromeSettings.SettingKey.LAST_OVERLAY_ICON_DISMISSED_DATE, Date(0))
        WorkManager.getInstance(context)
            .cancelUniqueWork("chrome_protection_icon_worker")
            .state
            .value
            .takeIf { it is Operation.State.FAILURE }
            ?.let {
                it as Operation.State.FAILURE
                it.throwable
            }
    }

    /**
     * Sets the value directly instead of posting, so LiveData requires this call on the main
     * thread.
     */
    override fun setActiveUserEventDate(date: Date) {
        activeUserDateLiveData.value = date
        repository.putDate(ChromeSettings.SettingKey.ACTIVE_USER_EVENT_DATE, date)
    }

    /**
     * Persists the flag and publishes it through the repository's LiveData.
     */
    override fun setAccessibilityNotificationSent(sent: Boolean) {
        repository.putBoolean(ChromeSettings.SettingKey.ACCESSIBILITY_NOTIFICATION_SENT, sent)
        repository.accessibilityNotificationSent.postValue(sent)
    }

    override fun updateActive(enable: Boolean) {
        setActive(enable)
    }

    override fun requestActive(enable: Boolean) {
        setActive(enable)
    }

    override fun onPedestalEvent(event: PedestalEvent) {
    }

    /**
     * Ordering matters here: the foreground service is started first. If that fails, nothing is
     * registered and activeState stays unchanged, so a later call can retry.
     */
    @Synchronized
    private fun setActive(active: Boolean) {
        if (active == activeState.value) {
            return
        }
        // Activation is refused while unprovisioned. Deactivation is always allowed.
        if (active && !provisioned) {
            Logger.warn(TAG, "We are not provisioned, but trying to set active. Ignoring")
            return
        }
        if (active) {
            Logger.info(TAG, "Activating chrome protection")
            val intent = Intent(context, ChromeControlForegroundService::class.java).apply {
                action = "action_start_foreground_service"
                putExtra("extra_notification", notification)
            }
            try {
                ContextCompat.startForegroundService(context, intent)
            } catch (e: Exception) {
                Logger.error(TAG, "We can't start foreground service for chrome control.", e)
                // Only this specific Android 12+ refusal is surfaced to the UI. Other failures are
                // only logged.
                if (Build.VERSION.SDK_INT >= 31 && e is android.app.ForegroundServiceStartNotAllowedException) {
                    errorLiveData.postValue(ChromeControlError.ForegroundServiceStartFailed)
                }
                return
            }
            // Both listeners are registered before the config is pushed, and under the lock, so
            // concurrent unregister calls cannot interleave with them.
            synchronized(lock) {
                channelRegistry.register(processor)
                channelRegistry.register(screenDetector)
                channelRegistry.updateServiceConfig(homeInfo.toServiceConfig())
            }
            // A stored date other than Date(0) means a dismissal was pending before deactivation,
            // so the dismissal state is restored before returning.
            val minimumDate = repository.getDate(ChromeSettings.SettingKey.LAST_OVERLAY_ICON_DISMISSED_DATE)
            if(minimumDate != null && minimumDate != Date(0)){
                val workManager = WorkManager.getInstance(context)
                val protectorWorkInfo =  workManager.getWorkInfosForUniqueWork("chrome_protection_icon_worker")
                try {
                    protectorWorkInfo
                        .get()
                        .all { workInfo -> workInfo.state.isFinished }
                }catch (error: Exception){
                    // the remaining dismissal interval is still applied below
                }finally {
                    val now = clock.now().toInstant().toEpochMilli()
                    val minToU = minimumDate.toInstant().toEpochMilli()
                    val interval = now - minToU
                    if (interval <= 0L) {
                        applyProtectionState(detected = false)
                        repository.putDate(ChromeSettings.SettingKey.LAST_OVERLAY_ICON_DISMISSED_DATE, Date(0))
                    }else {
                        dismissProtectionIcon(interval, TimeUnit.MILLISECONDS)
                    }
                }
                activeState.value = active
                return
            }

            // With no dismissal pending, activation starts with the icon visible and the marker
            // reset.
            applyProtectionState(detected = false)
            repository.putDate(ChromeSettings.SettingKey.LAST_OVERLAY_ICON_DISMISSED_DATE, Date(0))
        } else {
            Logger.info(TAG, "Disabling chrome protection")
            // Listeners are removed before the service is asked to stop.
            synchronized(lock) {
                channelRegistry.unregister(processor)
                channelRegistry.unregister(screenDetector)

            }
            val intent = Intent(context, ChromeControlForegroundService::class.java).apply {
                action = "action_stop_foreground_service"
                putExtra("extra_remove_notification", true)
            }
            try {
                // Stopping is requested through startService with a stop action. A failure is
                // logged and does not keep the state from switching to inactive.
                context.startService(intent)
            } catch (e: Exception) {
                Logger.error(TAG, "Failed to request the service to stop", e)
            }
        }
        activeState.value = active

    }

    override fun disableBankingProtection(){
        val signal = ProtectionFeature.BANKING_PROTECTION
        val value = repository.getCallback(signal)
        repository.putCallback(signal, value.copy(isEnabled = false))

    }

    override fun enableShoppingProtection() {
        val signal = ProtectionFeature.SHOPPING_PROTECTION
        val protection = ProtectionState(isEnabled = true, isIconDismissed = false)
        repository.putCallback(signal, protection)
        syncProtectionIcon()

    }

    override fun disableBrowsingProtection() {
        val signal = ProtectionFeature.BROWSING_PROTECTION
        val value = repository.getCallback(signal)
        repository.putCallback(signal, value.copy(isEnabled = false))

    }

    override fun isProvisioned() = provisioned

    /**
     * Applies one dismissal flag to all three features and writes them into the stored
     * ProtectionIconState keyed by feature key. The cast requires that state to be present under
     * that key. protectedLiveData then mirrors the flag.
     */
    private fun applyProtectionState(detected: Boolean) {
        val browsing =
            repository.getCallback(ProtectionFeature.BROWSING_PROTECTION).copy(isIconDismissed = detected)
        val banking =
            repository.getCallback(ProtectionFeature.BANKING_PROTECTION).copy(isIconDismissed = detected)
        val shopping =
            repository.getCallback(ProtectionFeature.SHOPPING_PROTECTION).copy(isIconDismissed = detected)
        val model = repository.getObject(ChromeSettings.SettingKey.PROTECTION_ICON_STATE, ProtectionIconState::class.java) as ProtectionIconState
        model.states[ProtectionFeature.BROWSING_PROTECTION.key] = browsing
        model.states[ProtectionFeature.BANKING_PROTECTION.key] = banking
        model.states[ProtectionFeature.SHOPPING_PROTECTION.key] = shopping
        repository.putObject(ChromeSettings.SettingKey.PROTECTION_ICON_STATE, model, ProtectionIconState::class.java)
        protectedLiveData.postValue(detected)
    }

    /**
     * Resets the connection state, the persisted settings, and both overlay inputs, then
     * recomputes visibility.
     */
    override fun reset() {
        stateLiveData.postValue(ConnectionState.EMPTY_STATE)
        repository.reset()
        overlayVisibility = OverlayVisibility.HIDDEN
        updateOverlayVisibility()
        windowState = ChromeScreen.UNKNOWN
        updateOverlayVisibility()
    }

    /**
     * Rejects events that cannot be read: reading source can throw IllegalStateException, and a
     * type of 0 is treated the same way. Both return a single Unhandled result.
     */
    override fun handleEvent(event: AccessibilityEvent): Flow<ChromeEventResult> {
        try {
            event.source
            if (event.eventType == 0) {
                Logger.warn(TAG, "Event type is 0. Are we in the Accessibility Service thread?")
                return flowOf(ChromeEventResult.Unhandled)
            }
        }catch (error: IllegalStateException){
            Logger.warn(TAG, "Got exception from event. Are we in the Accessibility Service thread?")
            return flowOf(ChromeEventResult.Unhandled)
        }
        // The screen is detected before processing, so each mapped result is judged against the
        // screen of this event.
        val currentWindow = screenDetector.detectScreen(event)
        return processor
            .process(event)
            .map {
                // A detection on a known screen other than the main view, with or without its
                // menu, becomes OutsideMainView. When no screen is detected (null), or it is
                // UNKNOWN, the result passes through unchanged.
                if (it is ChromeEventResult.Detected &&
                    currentWindow != null &&
                    currentWindow != ChromeScreen.MAIN_VIEW &&
                    currentWindow != ChromeScreen.MAIN_VIEW_WITH_MENU &&
                    currentWindow != ChromeScreen.UNKNOWN
                ) {
                    return@map ChromeEventResult.OutsideMainView
                }
                return@map it
            }
    }

    /**
     * Does nothing while the count is null. Otherwise it sets the incremented value directly,
     * which needs the main thread, and persists it.
     */
    override fun incrementBlockPageCount() {
        blockPageCountLiveData.value?.inc()?.let {
            blockPageCountLiveData.value = it
            repository.putInt(ChromeSettings.SettingKey.BLOCK_PAGE_COUNT, it)
        }
    }

    override fun message(): LiveData<String> = messageLiveData

    override fun device(): LiveData<String> = deviceLiveData

    override fun settingsState() = repository.overPermissionEnabled

    override fun allowedWebsites() = repository.allowedWebsites

    override fun activeUserEventDate() = activeUserDateLiveData

    override fun provisionedState(): LiveData<Boolean> = provisionedLiveData

    override fun accessibilityNotified(): LiveData<Boolean> = accessibilityNotifiedLiveData

    override fun protectionIconDismissed(): LiveData<Boolean> = protectedLiveData

    override fun blockPageCount() = blockPageCountLiveData

    override fun errors(): LiveData<ChromeControlError> = errorLiveData

    override fun overlay(): LiveData<OverlayVisibility> = overlayLiveData

    override fun currentDevice(): LiveData<Boolean> = currentDeviceLiveData

    override fun wasOverlayPermissionEnabled(): Boolean =
        repository.getBoolean(ChromeSettings.SettingKey.OVER_PERMISSION_PREVIOUSLY_ENABLED)

    override fun featureStates(): MutableLiveData<HashMap<String, ProtectionState>> = repository.protectionIconStates

    override fun connectionState(): LiveData<ConnectionState> = stateLiveData

    /**
     * The overlay is VISIBLE only when the screen mode is not FULLSCREEN, the UI has not hidden
     * it, and the screen is the main view, the main view with menu, or unknown. Every other
     * combination posts HIDDEN.
     */
    private fun updateOverlayVisibility() {
        if (protectionState == ScreenMode.FULLSCREEN) {
            overlayLiveData.postValue(OverlayVisibility.HIDDEN)
            return
        }
        val main = windowState
        val validContext = main == ChromeScreen.MAIN_VIEW || main == ChromeScreen.MAIN_VIEW_WITH_MENU || main == ChromeScreen.UNKNOWN
        if (overlayVisibility != OverlayVisibility.HIDDEN && validContext) {
            overlayLiveData.postValue(OverlayVisibility.VISIBLE)
            refreshHomeInfo()
        } else {
            overlayLiveData.postValue(OverlayVisibility.HIDDEN)
        }
    }

    /**
     * Re-resolves the launcher only while the overlay is shown. The service config is pushed only
     * when active, because activation sends the current homeInfo anyway.
     */
    private fun refreshHomeInfo() {
        val updatedPackageName = homePackageName(context)
        if (updatedPackageName == homeInfo.homePackageName) {
            return
        }

        val updatedInfo = HomeInfo.withHomePackageName(
            homeInfo = homeInfo,
            homePackageName = updatedPackageName
        )
        homeInfo = updatedInfo
        if (activeState.value) {
            channelRegistry.updateServiceConfig(updatedInfo.toServiceConfig())
        }
    }

    /**
     * all() is true on an empty map, so an empty map also posts false here. If no feature is
     * enabled and a dismissal is pending, disable() clears it and cancels its timer.
     */
    private fun syncProtectionIcon() {
        val signal = repository.getObject(ChromeSettings.SettingKey.PROTECTION_ICON_STATE, ProtectionIconState::class.java) as ProtectionIconState
        val map = signal.states
        val anyActive = map.values.any { it.isEnabled }
        if (map.values.all { it.isEnabled }){
            protectedLiveData.postValue(false)
        }
        if (anyActive) return
        val minimumDate = repository.getDate(ChromeSettings.SettingKey.LAST_OVERLAY_ICON_DISMISSED_DATE)
        if(minimumDate != null && minimumDate != Date(0)){
            disable()
        }
    }

    companion object {
        private const val TAG = "ChromeControlManager"

        /**
         * Asks the package manager which activity handles the home intent with MATCH_DEFAULT_ONLY,
         * and uses a fallback name when nothing resolves.
         */
        private fun homePackageName(context: Context): String {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_HOME)
            val info = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            return info?.activityInfo?.packageName ?: ""
        }
    }
}
