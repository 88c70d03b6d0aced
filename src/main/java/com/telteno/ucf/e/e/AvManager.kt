/*
 * Connects the app's anti-virus API to a bound scanning service and keeps protection options, scan
 * tracking and infection removal in step with the stored settings. Enabling through isEnabled,
 * setProtectionActive or setProtectionAllowed goes through updateProtection. That method either
 * connects the service and waits for a StateObserver to see it bound, or tears protection down.
 * Once the service is bound, the listeners are attached and applySettings pushes the options.
 * Later settings edits reach onSettingsChanged, which recomputes and applies the options. Each
 * removal request merges app removal, reported through removalListener into appRemovalResult, with
 * component removal from ComponentRemover, using mergeResults.
 */
package com.telteno.ucf.e.e

import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import android.os.RemoteException
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.telteno.common.settings.SettingsListener
import com.telteno.ucf.av.api.AntiVirus
import com.telteno.ucf.av.api.model.RemovalResult
import com.telteno.ucf.av.api.model.ScanHistory
import com.telteno.ucf.av.api.model.ScanInfo
import com.telteno.ucf.interfaces.ScanEventSource
import com.telteno.ucf.interfaces.SdkState
import com.telteno.ucf.interfaces.antivirus.AvService
import com.telteno.ucf.interfaces.antivirus.ConnectionState
import com.telteno.ucf.interfaces.antivirus.CredentialsState
import com.telteno.ucf.interfaces.antivirus.Infection
import com.telteno.ucf.interfaces.antivirus.InfectionStore
import com.telteno.ucf.interfaces.antivirus.NetworkType
import com.telteno.ucf.interfaces.antivirus.RemovalListener
import com.telteno.ucf.interfaces.antivirus.RemovalState
import com.telteno.ucf.interfaces.antivirus.ScanOption
import com.telteno.ucf.interfaces.antivirus.ServiceEvent
import com.telteno.ucf.interfaces.antivirus.ServiceStatus
import com.telteno.ucf.log.Logger
import com.telteno.ucf.pedestal.interfaces.EventReporter
import com.telteno.ucf.pedestal.interfaces.PermissionProvider
import com.telteno.ucf.pedestal.interfaces.PermissionState
import com.telteno.ucf.pedestal.interfaces.auth.Credentials
import com.telteno.ucf.pedestal.interfaces.network.NetworkState
import com.telteno.ucf.pedestal.interfaces.result.Resource
import com.telteno.ucf.pedestal.interfaces.result.handle
import com.telteno.ucf.utils.ResultObserver
import io.reactivex.Observer
import io.reactivex.observers.DisposableObserver
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import java.io.File
import java.util.Date

/** Implementation of anti-virus public interface. */
class AvManager(
    private val context: Context,
    private val eventReporter: EventReporter,
    scanEventSource: ScanEventSource,
    private val sdkState: SdkState,
    private val settings: AvSettings,
    private val infectionStore: InfectionStore,
    private val avService: AvService,
    private val networkState: NetworkState,
    private val permissionProvider: PermissionProvider
) : SettingsListener, AntiVirus, DownloadFolderObserver.Listener {

    /** Singleton object for static helper functions. */
    companion object Helpers {
        /** Merges the statuses of [secondResult] and [thirdResult] into the statuses of [firstResult]. */
        fun mergeResults(
            firstResult: RemovalResult?,
            secondResult: RemovalResult?,
            thirdResult: RemovalResult?
        ): RemovalResult {
            // Extract the values.
            var thisState =
                secondResult?.state ?: RemovalResult.State.COMPLETED
            // A null second or third result counts as COMPLETED, so a side that has not reported
            // yet does not hold back completion.
            var otherState =
                thirdResult?.state ?: RemovalResult.State.COMPLETED
            // When firstResult's statuses are a MutableMap, the merged entries are written into
            // that same map; otherwise, or when firstResult is null, they go into a new map.
            val mergedStatuses =
                firstResult?.statuses as? MutableMap<String, RemovalResult.Status>
                    ?: mutableMapOf()
            val thisStatuses = secondResult?.statuses ?: emptyMap()
            val otherStatuses = thirdResult?.statuses ?: emptyMap()

            // Merge the componentStatuses.
            (thisStatuses + otherStatuses).forEach {
                // In the plus, thirdResult's entries come after secondResult's, so thirdResult
                // wins for a shared key. Both override entries already in firstResult, e.g. first
                // {a:PENDING} with second {a:SUCCESS} gives a:SUCCESS.
                mergedStatuses[it.key] = it.value
            }

            // Pick the state: if both are completed, use that. If either of them is in progress have the combined
            // state be in progress, otherwise have it be the first result's state.
            val resultState =
                if (thisState == RemovalResult.State.COMPLETED && otherState == RemovalResult.State.COMPLETED) {
                    // Example: with second and third both null, both count as COMPLETED, giving
                    // COMPLETED.
                    RemovalResult.State.COMPLETED
                } else if (RemovalResult.State.IN_PROGRESS == thisState ||
                    RemovalResult.State.IN_PROGRESS == otherState
                ) {
                    // Example: second IN_PROGRESS with third COMPLETED gives IN_PROGRESS.
                    RemovalResult.State.IN_PROGRESS
                } else {
                    // Any other mix, e.g. second IDLE with third COMPLETED, keeps firstResult's
                    // state, or COMPLETED when firstResult is null.
                    firstResult?.state ?: RemovalResult.State.COMPLETED
                }
            return RemovalResult(resultState, mergedStatuses)
        }
    }

    /**
     * Logs when the credentials have expired.
     */
    class DeviceObserver : ResultObserver() {

        override fun onError(e: Throwable) {
        }

        /**
         * Each value is cast to a Resource of CredentialsInfo. Only the success branch acts,
         * logging when the state is EXPIRED; the other two branches do nothing.
         */
        override fun onValue(newValue: Any) {
            (newValue as Resource<CredentialsInfo>).handle(
                { credentials ->
                    credentials.state()
                    if (credentials.state() == CredentialsState.EXPIRED) {
                        Logger.info(
                            "AvManager",
                            "Credentials expired"
                        )
                    }
                },
                {},
                {}
            )
        }
    }

    /** Observer for the connection state of the service. Once the service is bound, it attaches the listeners,
     * applies the settings and stops observing. */
    class StateObserver(private val manager: AvManager) :
        DisposableObserver<Resource<ConnectionState>>() {

        /**
         * Only STATE_BOUND triggers setup. The scan and removal listeners are registered,
         * applySettings(true, true) rewrites and pushes all options, and then protectionRunning
         * and the system event listener are switched on. A RemoteException skips whatever setup
         * steps remain.
         */
        override fun onNext(newValue: Resource<ConnectionState>) {
            newValue.handle(
                {
                    if (it == ConnectionState.STATE_BOUND) {
                        try {
                            manager.avService.setScanListener(manager.scanTracker)
                            manager.avService.setRemovalListener(manager.removalListener)
                            manager.applySettings(true, true)
                            manager.protectionRunning.postValue(true)
                            manager.setSystemEventListenerEnabled(true)
                        } catch (e: RemoteException) {

                        }
                        // Disposed after the first bound state whether or not setup threw, so
                        // setup runs at most once per observer; updateProtection creates a new
                        // observer on each connect.
                        dispose()
                    }
                },
                {},
                {}
            )
        }

        override fun onError(e: Throwable) {
        }

        override fun onComplete() {
        }
    }

    /**
     * Backs isEnabled and is changed only by its setter, which also mirrors it into
     * enabledLiveData.
     */
    private var avEnabled = false
    var initialized = false
    /**
     * First used by the init block below, so it already exists when scans is initialised further
     * down.
     */
    val scanTracker: ScanTracker by lazy {
        ScanTracker(context, infectionStore, settings, eventReporter, scanEventSource)
    }
    /**
     * Created on first access, by deleteInfections or by the removed and failed count getters.
     */
    val componentRemover: ComponentRemover by lazy {
        ComponentRemover(infectionStore, sdkState, eventReporter)
    }
    private val deviceObserver = DeviceObserver()
    /**
     * Watches the downloads directory and reports new files to onFileCreated. It is switched by
     * applySettings and onSettingsChanged.
     */
    private val downloadFolderObserver: DownloadFolderObserver =
        DownloadFolderObserver(context, this, Environment.DIRECTORY_DOWNLOADS)
    /**
     * Latest app-removal progress from the service. removalListener writes it, and each pending
     * deleteInfections result merges it in.
     */
    private val appRemovalResult = MutableLiveData<RemovalResult>()
    val removalListener: RemovalListener =
        object : RemovalListener {
            // A new removal replaces the value with IN_PROGRESS and no statuses, which drops the
            // earlier per-app entries.
            override fun onStarted() {
                appRemovalResult.postValue(
                    RemovalResult(
                        RemovalResult.State.IN_PROGRESS
                    )
                )
            }

            // Keeps the per-app statuses gathered so far and changes only the state to COMPLETED.
            override fun onCompleted() {
                val newValue =
                    appRemovalResult.value ?: RemovalResult()
                appRemovalResult.postValue(
                    RemovalResult.withState(
                        newValue,
                        RemovalResult.State.COMPLETED
                    )
                )
            }

            override fun onStateChanged(
                applicationId: String,
                state: RemovalState
            ) {
                // Maps the service's per-app state to a status; any state not listed here counts
                // as ERROR.
                val componentStatus = when (state) {
                    RemovalState.UNINSTALL_STARTED ->
                        RemovalResult.Status.IN_PROGRESS
                    RemovalState.DELETED ->
                        RemovalResult.Status.SUCCESS
                    RemovalState.COULD_NOT_DELETE ->
                        RemovalResult.Status.ERROR
                    RemovalState.COULD_NOT_DELETE_NO_PERMISSION ->
                        RemovalResult.Status.PERMISSION_ERROR
                    else -> {
                        RemovalResult.Status.ERROR
                    }
                }
                // Posts a copy of the current value with one entry replaced and the state kept,
                // e.g. IN_PROGRESS with {a:PENDING} plus DELETED for a gives IN_PROGRESS with
                // {a:SUCCESS}.
                val currentValue = appRemovalResult.value ?: RemovalResult()
                val componentStatuses = currentValue.statuses.toMutableMap()
                componentStatuses[applicationId] = componentStatus
                appRemovalResult.postValue(
                    RemovalResult.create(
                        currentValue.state,
                        componentStatuses
                    )
                )
            }
        }

    init {
        // Runs after the properties declared above it are initialised, so deviceObserver and
        // scanTracker are ready; properties declared below are not yet set at this point.
        scanTracker.observeCredentials(deviceObserver)
    }

    override val infectionsState: StateFlow<List<Infection>> = infectionStore.infectionsFlow()
    /**
     * Starts as false, because avEnabled is false during construction. Later it is updated only
     * with postValue, so its value can lag the avEnabled field until the main thread applies the
     * update.
     */
    var enabledLiveData = MutableLiveData<Boolean>().apply {
        value = avEnabled
    }
    override val lastScanTimeState: LiveData<Date> = settings.lastScanTimeData()
    override val scanNetworkTypeState: LiveData<NetworkType> = settings.networkTypeData()
    var activeLiveData: LiveData<Boolean> =
        settings.activeData()
    override val scanHistoryState: LiveData<ScanHistory> = settings.scanHistoryData()
    override val realtimeScanState: LiveData<Boolean> = settings.realtimeData()

    /**
     * Created lazily by StateLiveDataFactory with an initial false. StateObserver sets it true
     * once the service is bound, and updateProtection sets it false on teardown.
     */
    val protectionRunning: MutableLiveData<Boolean> by lazy(StateLiveDataFactory)

    /**
     * Mirrors protectionRunning through ScanStateForwarder, which posts the running value on each
     * change; starts false.
     */
    val protectionState: MediatorLiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().apply {
            value = false
            addSource(protectionRunning, ScanStateForwarder(this@AvManager, this))
        }
    }

    override val scans: StateFlow<Map<Long, ScanInfo>> = scanTracker.scans()
    override val serviceEvents: SharedFlow<ServiceEvent> = avService.events()

    override fun onCredentialsChanged(credentials: Credentials) {
    }

    /**
     * Turns the component named below on or off with DONT_KILL_APP, so the change does not kill
     * the app process. If building the ComponentName throws IllegalArgumentException, it logs the
     * error and changes nothing.
     */
    private fun setSystemEventListenerEnabled(newState: Boolean) {
        Logger.debug(
            "AvManager",
            "setSystemEventListenerEnabled($newState)"
        )

        val component = try {
            ComponentName(context, "com.telteno.ufo.SystemEventListener")
        } catch (exception: IllegalArgumentException) {
            Logger.error(
                "AvManager",
                "Component com.telteno.ufo.SystemEventListener does not exist"
            )
            null
        }

        val newComponentState = when (newState) {
            true -> PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            else -> PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        }

        component?.let {
            context.packageManager.setComponentEnabledSetting(
                it,
                newComponentState,
                PackageManager.DONT_KILL_APP
            )
        }
    }

    @VisibleForTesting
    fun resetAppRemovalResult() {
        appRemovalResult.postValue(RemovalResult())
    }

    /**
     * Returns 0 without reporting or starting anything while isScanAllowed is false. Otherwise it
     * reports a manual or scheduled scan event, asks the service for a scan and returns its id, or
     * 0 when the id is null or the call throws RemoteException.
     */
    override fun startScan(manual: Boolean): Long {
        if (!isScanAllowed) {
            networkState.isConnected()
            networkState.isMetered()
            NetworkType.fromCode(settings.getInt(AvSettings.Key.SCAN_NETWORK_TYPE))
            return 0
        }

        val scanData = eventReporter.createData(
            "type_field",
            if (manual) "manual_scan" else "scheduled_scan"
        )
        eventReporter.report(
            "application_action_scan",
            scanData,
            null,
            false
        )

        var result: Long = 0
        try {
            val scanId = avService.startScan()
            scanId?.let {
                // Only manual scans with a non-zero id are tracked by scanTracker; scheduled scans
                // still return their id.
                if (scanId != 0L && manual) {
                    // Track manually started scans
                    scanTracker.startTracking(scanId)
                }

                result = scanId
            }
        } catch (ignored: RemoteException) {
        }

        return result
    }

    override fun sdkReadiness(): LiveData<Resource<Unit>> {
        return sdkState.readiness()
    }

    /**
     * A connection is required first. When the stored network type is UNMETERED and the network is
     * metered, scanning is refused. In every other case it is allowed unless the network is mobile
     * and AV_ALLOW_MOBILE_DATA is false.
     */
    override val isScanAllowed: Boolean
        get() {
            if (!networkState.isConnected()) {
                return false
            }
            // Example: type UNMETERED on an unmetered mobile network with mobile data not allowed.
            // The condition holds, and the result is false || false, which is false.
            if (NetworkType.fromCode(settings.getInt(AvSettings.Key.SCAN_NETWORK_TYPE)) != NetworkType.UNMETERED ||
                !networkState.isMetered()
            ) {
                return settings.getBoolean(AvSettings.Key.AV_ALLOW_MOBILE_DATA) || !networkState.isMobile()
            }
            return false
        }

    /**
     * Called by downloadFolderObserver for each new file in the downloads folder; the scan outcome
     * is discarded.
     */
    override fun onFileCreated(applicationPath: String?) {
        scanFile(applicationPath)
    }

    /**
     * Collects the stored infection paths whose file no longer exists and asks the service to
     * remove those entries. The call is made even when the list is empty.
     */
    override fun cleanUpInfections() {
        val removalList = mutableListOf<String>()
        val infections = infectionStore.infections()
        for (infection in infections) {
            if (!File(infection.path()).exists()) {
                removalList.add(infection.path())
            }
        }
        avService.removeInfections(removalList)
    }

    /**
     * Synchronized with the other locked methods. It returns early when the requested state equals
     * protectionRunning and force is false. Enabling with granted permission only connects and
     * registers a StateObserver, and the running flag turns true later, once the service is bound.
     */
    @Synchronized
    private fun updateProtection(enable: Boolean, force: Boolean) {
        if (enable == protectionRunning.value && !force) {
            return
        }
        // Example: enable true with the permission not granted falls through to the teardown below
        // and leaves protectionRunning false.
        if (enable && permissionProvider.permission().state() == PermissionState.GRANTED) {
            avService.connect()
            avService.observeState(StateObserver(this))
            return
        }
        // Cancelling has its own try, so a failure there does not skip pausing and resetting the
        // service.
        try {
            avService.cancelScan()
        } catch (ignored: RemoteException) {
        }
        // applySettings(false, false) turns every option off without rewriting the stored flags. A
        // RemoteException in this block skips its remaining steps but not the disconnect below.
        try {
            avService.setPaused(true)
            applySettings(false, false)
            avService.resetState()
            scanTracker.clear()
            scanTracker.refresh()
        } catch (ignored: RemoteException) {
        }
        avService.disconnect()
        setSystemEventListenerEnabled(false)
        protectionRunning.postValue(false)
    }

    override fun refreshScans() {
        scanTracker.refresh()
    }

    override fun observeInfections(onInfection: Observer<Resource<Infection>>) {
        scanTracker.observeInfections(onInfection)
    }

    override fun observeInfectionChanges(onChanged: Observer<Resource<Unit>>) {
        infectionStore.observeChanges(onChanged)
    }

    override fun setScanOnBoot(enabled: Boolean) {
        settings.putBoolean(AvSettings.Key.SCAN_ON_BOOT, enabled)
    }

    /**
     * Acts only while enabled. allowed=true restores the stored AV_ACTIVE choice and false stops
     * protection; without force, a request that matches protectionRunning does nothing.
     */
    override fun setProtectionAllowed(allowed: Boolean) {
        if (enabledLiveData.value == true) {
            val serviceState =
                if (allowed) settings.getBoolean(AvSettings.Key.AV_ACTIVE) else false
            updateProtection(serviceState, false)
        }
    }

    override fun cancelScan() {
        try {
            avService.cancelScan()
        } catch (ignored: RemoteException) {
        }
    }

    /**
     * Returns true only when the service returns a positive scan id; a null, zero or negative id,
     * or a RemoteException, gives false.
     */
    @VisibleForTesting
    @Synchronized
    private fun scanFile(path: String?): Boolean {
        var scanned = false
        try {
            val scanId = avService.scanFile(path)
            if ((scanId ?: 0L) > 0L) {
                scanned = true
            }
        } catch (ignored: RemoteException) {
        }
        return scanned
    }

    override fun removeInfections(scanTarget: List<Infection>): LiveData<RemovalResult> =
        deleteInfections(scanTarget)

    /**
     * Stored as the NetworkType's code. onSettingsChanged reacts to this key by updating the
     * metered-scan option.
     */
    override var scanNetworkType: NetworkType
        get() = NetworkType.fromCode(
            settings.getInt(AvSettings.Key.SCAN_NETWORK_TYPE)
        )
        set(value) {
            settings.putInt(AvSettings.Key.SCAN_NETWORK_TYPE, value.code())
        }

    override fun observeServiceStatus(onStateChanged: Observer<Resource<ServiceStatus>>) {
        scanTracker.observeServiceStatus(onStateChanged)
    }

    override var isEnabled: Boolean
        get() = avEnabled
        set(avEnabledNew) {
            settings.getBoolean(AvSettings.Key.AV_ACTIVE)
            // A repeated value returns early. A new one is mirrored to enabledLiveData and forces
            // updateProtection, passing the stored AV_ACTIVE choice when enabling and false when
            // disabling.
            if (avEnabledNew == avEnabled) {
                return
            }
            avEnabled = avEnabledNew
            enabledLiveData.postValue(avEnabledNew)
            val serviceState =
                if (avEnabledNew) settings.getBoolean(AvSettings.Key.AV_ACTIVE) else false
            updateProtection(serviceState, true)
        }

    override fun observeScanResults(onEnabledChanged: Observer<Resource<ScanInfo>>) {
        scanTracker.observeScanResults(onEnabledChanged)
    }

    /**
     * Stores the choice even while disabled, so a later enable picks it up. Only while enabled
     * does it apply the choice, without force, and refresh the scan list.
     */
    override fun setProtectionActive(updateScanState: Boolean) {
        settings.putBoolean(
            AvSettings.Key.AV_ACTIVE,
            updateScanState
        )
        if (enabledLiveData.value == true) {
            updateProtection(updateScanState, false)
            scanTracker.refresh()
        }
    }

    /**
     * Applies the protection state to the scan options of the service.
     */
    @VisibleForTesting
    @Synchronized
    @Throws(RemoteException::class)
    fun applySettings(avEnabled: Boolean, force: Boolean) {
        // force rewrites the three stored feature flags to avEnabled in one transaction. This
        // manager is removed from the settings listeners until after the commit, so
        // onSettingsChanged is not called for these writes.
        if (force) {
            settings.removeListener(this)
            settings.beginTransaction()
            settings.putBoolean(
                AvSettings.Key.REALTIME_PROTECTION,
                avEnabled
            )
            settings.putBoolean(
                AvSettings.Key.STORAGE_SCAN,
                avEnabled
            )
            settings.putBoolean(
                AvSettings.Key.IDLE_SCAN,
                avEnabled
            )
            settings.commit()
            settings.addListener(this)
        }

        // Boot scan needs both avEnabled and SCAN_ON_BOOT, e.g. true with false turns BOOT_SCAN
        // off while the other avEnabled options stay on.
        val avEnabledReal = avEnabled &&
            settings.getBoolean(AvSettings.Key.SCAN_ON_BOOT)
        avService.setOption(
            ScanOption.BOOT_SCAN,
            avEnabledReal
        )
        avService.setOption(
            ScanOption.SD_CARD_SCAN,
            avEnabled
        )
        avService.setOption(
            ScanOption.ON_INSTALL_SCAN,
            avEnabled
        )
        avService.setOption(
            ScanOption.IDLE_SCAN,
            avEnabled
        )
        // Metered scanning is allowed for every stored network type except UNMETERED.
        avService.setOption(
            ScanOption.ALLOW_METERED_SCAN,
            NetworkType.fromCode(
                settings.getInt(AvSettings.Key.SCAN_NETWORK_TYPE)
            ) !=
                NetworkType.UNMETERED
        )
        avService.setOption(
            ScanOption.ALLOW_MOBILE_DATA,
            settings.getBoolean(AvSettings.Key.AV_ALLOW_MOBILE_DATA)
        )
        avService.setOption(
            ScanOption.ALLOW_USB_STORAGE_SCAN,
            avEnabled
        )
        // The options are set one by one and then applied together here; the download folder
        // observer follows avEnabled.
        avService.applyOptions()
        downloadFolderObserver.setEnabled(avEnabled)
    }

    override fun observeScanProgress(onScanStateChanged: Observer<Resource<ScanInfo>>) {
        scanTracker.observeScanProgress(onScanStateChanged)
    }

    override fun protectionStatus(): LiveData<Boolean> = protectionRunning

    override val totalFilesScanned: Int
        get() =
            settings.getInt(AvSettings.Key.TOTAL_FILES_SCANNED)

    override val totalAppsScanned: Int
        get() =
            settings.getInt(AvSettings.Key.TOTAL_APPS_SCANNED)

    override fun enabledState(): LiveData<Boolean> = enabledLiveData

    override fun setForegroundNotification(notification: Notification, id: Int) {
        avService.setForegroundNotification(notification, id)
    }

    override val lastScanTime: Date
        get() = settings.getDate(AvSettings.Key.LAST_SCAN_TIME)

    override val scanHistory: ScanHistory
        get() = settings.getObject(AvSettings.Key.SCAN_HISTORY, ScanHistory::class.java)

    @Throws(RemoteException::class)
    override fun onSettingsChanged(changedKey: Any) {
        // The key is cast to AvSettings.Key, so any other key type throws ClassCastException. Only
        // the five keys checked below rebuild the options, e.g. a change to IDLE_SCAN alone
        // changes nothing until one of them changes.
        val changedSetting = changedKey as AvSettings.Key
        val avIsActive = settings.getBoolean(AvSettings.Key.AV_ACTIVE)

        if (changedSetting == AvSettings.Key.REALTIME_PROTECTION ||
            changedSetting == AvSettings.Key.STORAGE_SCAN ||
            changedSetting == AvSettings.Key.SCAN_ON_BOOT ||
            changedSetting == AvSettings.Key.SCAN_NETWORK_TYPE ||
            changedSetting == AvSettings.Key.AV_ALLOW_MOBILE_DATA
        ) {
            // Here each feature option also requires the stored AV_ACTIVE, whereas applySettings
            // uses its avEnabled argument. The mobile-data and metered options do not depend on
            // AV_ACTIVE.
            avService.setOption(
                ScanOption.BOOT_SCAN,
                settings.getBoolean(AvSettings.Key.SCAN_ON_BOOT) && avIsActive
            )
            avService.setOption(
                ScanOption.IDLE_SCAN,
                settings.getBoolean(AvSettings.Key.IDLE_SCAN) && avIsActive
            )
            avService.setOption(
                ScanOption.ALLOW_USB_STORAGE_SCAN,
                settings.getBoolean(AvSettings.Key.STORAGE_SCAN) && avIsActive
            )
            avService.setOption(
                ScanOption.SD_CARD_SCAN,
                settings.getBoolean(AvSettings.Key.STORAGE_SCAN) && avIsActive
            )
            avService.setOption(
                ScanOption.ON_INSTALL_SCAN,
                settings.getBoolean(AvSettings.Key.REALTIME_PROTECTION) && avIsActive
            )
            avService.setOption(
                ScanOption.ALLOW_MOBILE_DATA,
                settings.getBoolean(AvSettings.Key.AV_ALLOW_MOBILE_DATA)
            )
            avService.setOption(
                ScanOption.ALLOW_METERED_SCAN,
                NetworkType.fromCode(
                    settings.getInt(AvSettings.Key.SCAN_NETWORK_TYPE)
                ) !=
                    NetworkType.UNMETERED
            )

            // The download folder observer follows the real-time protection setting
            downloadFolderObserver.setEnabled(
                settings.getBoolean(AvSettings.Key.REALTIME_PROTECTION) && avIsActive
            )

            avService.applyOptions()

            // Stop a running scan when the current network does not allow scanning
            if (!isScanAllowed) {
                try {
                    avService.cancelScan()
                } catch (ignored: RemoteException) {
                }
            }
        }
    }

    /**
     * Reading either count creates componentRemover if it has not been used yet.
     */
    override val removedComponentCount: Int
        get() = componentRemover.deletedCount

    override val failedComponentCount: Int
        get() = componentRemover.failedCount

    /**
     * Cancels any scan, then disables through isEnabled, which tears protection down if it was
     * enabled, and finally resets the stored settings.
     */
    override fun reset() {
        try {
            avService.cancelScan()
        } catch (ignored: RemoteException) {
        }
        isEnabled = false
        settings.reset()
    }

    override val currentInfections: List<Infection>
        get() = infectionStore.infections()

    /**
     * Creates a MediatorLiveData that combines the states of the app removal and the component removal.
     * */
    @VisibleForTesting
    @Synchronized
    private fun deleteInfections(scanTarget: List<Infection>): LiveData<RemovalResult> {
        // The returned mediator forwards updates only while it has an active observer, because
        // MediatorLiveData observes its sources only then.
        val resultLiveData = MediatorLiveData<RemovalResult>()
        // Check if the are infections for which we need to trigger deletion
        if (scanTarget.isEmpty()) {
            Logger.info("AvManager", "No infections to delete")
            // An empty request completes at once with no statuses.
            resultLiveData.value = RemovalResult(
                RemovalResult.State.COMPLETED,
                HashMap()
            )
            return resultLiveData
        }

        val applicationsToDelete = mutableListOf<String>()
        val componentsToDelete = mutableListOf<String>()
        val initialComponentStatus = mutableMapOf<String, RemovalResult.Status>()
        // Each infection gets a PENDING entry keyed by its componentId or by its path. A
        // non-component, or one whose componentId is null, empty or already queued, goes to the
        // app list by path. For example, two infections with componentId c become component c plus
        // an app entry for the second path.
        scanTarget.forEach {
            if (it.isComponent()) {
                val componentId = it.componentId()
                if (!componentId.isNullOrEmpty() && !componentsToDelete.contains(it.componentId())) {
                    componentsToDelete.add(it.componentId()!!)
                    initialComponentStatus[it.componentId()!!] =
                        RemovalResult.Status.PENDING
                    return@forEach
                }
            }
            applicationsToDelete.add(it.path())
            initialComponentStatus[it.path()] =
                RemovalResult.Status.PENDING
        }

        // This observable will contain the data delivered from the app removal jobs
        var scanResultLiveData = MediatorLiveData<RemovalResult>()

        // This observable will contain the data delivered from the component removal
        var componentResultLiveData: MediatorLiveData<RemovalResult>
        // Neither holder is observed. They only keep the latest app and component states, so each
        // source's callback can merge with the other side's last value.
        componentResultLiveData = MediatorLiveData()

        // Initial status
        resultLiveData.value = RemovalResult(
            RemovalResult.State.IDLE,
            initialComponentStatus
        )

        // Check that we have apps to delete
        if (applicationsToDelete.isNotEmpty()) {
            // A RemoteException while queuing is caught, and component removal below still runs.
            try {
                // Follow the app removal state
                resultLiveData.addSource(
                    appRemovalResult
                ) {
                    // Example: combined IDLE, app update IN_PROGRESS and no component state yet.
                    // The null third counts as COMPLETED, so the combined state becomes
                    // IN_PROGRESS; a later COMPLETED app update with no components gives
                    // COMPLETED.
                    resultLiveData.value = mergeResults(
                        resultLiveData.value,
                        it,
                        componentResultLiveData.value
                    )

                    // Keep a copy for merging with the component removal state.
                    scanResultLiveData.value = it
                    // When the app side completes, its source is removed and appRemovalResult is
                    // posted empty, so a later request does not start from this request's final
                    // value.
                    if (it.state == RemovalResult.State.COMPLETED) {
                        resultLiveData.removeSource(appRemovalResult)
                        resetAppRemovalResult()
                    }
                }

                // Queue the app removal
                if (avService.removeInfections(
                        applicationsToDelete
                    ) != true
                ) {
                    // Failing to queue returns an ERROR_NOT_INITIALIZED result with no statuses
                    // and skips component removal.
                    Logger.error("AvManager", "Failed queue infection removal job")
                    resultLiveData.value = RemovalResult(
                        RemovalResult.State.ERROR_NOT_INITIALIZED,
                        mapOf()
                    )
                    return resultLiveData
                }
            } catch (e: RemoteException) {
            }
        }

        // Start component deletion if there are components to be deleted
        if (componentsToDelete.isNotEmpty()) {
            // ComponentRemover's LiveData feeds the same merge together with the latest app state;
            // its source is dropped once it reports COMPLETED.
            val componentDeletionState = componentRemover.removeComponents(
                componentsToDelete
            )
            // Follow the component removal state
            resultLiveData.addSource(componentDeletionState) { newState ->
                resultLiveData.value = mergeResults(
                    resultLiveData.value,
                    scanResultLiveData.value,
                    newState
                )

                // Keep a copy for merging with the app removal state.
                componentResultLiveData.value = newState
                if (newState.state == RemovalResult.State.COMPLETED) {
                    resultLiveData.removeSource(componentDeletionState)
                }
            }
        }

        // Returned with the IDLE initial value and the attached sources; progress arrives only
        // through those sources.
        return resultLiveData
    }
}
