/*
 * Adapts the endpoint-protection use cases to the EndpointProtectionSdk interface. Flows and live
 * data from the use cases are mapped to SDK types and held as eagerly started state flows in one
 * IO scope, while one-off queries call the use cases synchronously on each read. The service
 * status is combined with three notification-setup flags and capped while that setup is
 * incomplete. It is then turned into featureState, and the feature gate uses that state for
 * setActive, startScan and removeInfections. The permission flag is refreshed synchronously at
 * construction and before each activation or scan, then pushed to the permission use case.
 */
package com.telteno.sdk.fssdk.internal.epp

import android.app.Notification
import androidx.lifecycle.asFlow
import com.bea.xml.stream.a_2
import com.telteno.sdk.fssdk.EndpointProtectionErrors
import com.telteno.sdk.fssdk.EndpointProtectionSdk
import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.RemovalProgress
import com.telteno.sdk.fssdk.RemoveInfectionErrors
import com.telteno.sdk.fssdk.ScanEngineErrors
import com.telteno.sdk.fssdk.ScanErrors
import com.telteno.sdk.fssdk.ScanID
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.internal.FeatureGate
import com.telteno.sdk.fssdk.internal.e.PermissionResultFlow
import com.telteno.sdk.fssdk.internal.e.ScanningStateFlow
import com.telteno.ucf.pedestal.interfaces.events.ScanEvent
import com.telteno.ucf.pedestal.interfaces.events.PermissionEvent
import com.telteno.sdk.fssdk.internal.endpoint.emitRemovalProgress
import com.telteno.ucf.e.a.d.DeleteOperationData
import com.telteno.ucf.internal.scan.model.InternalRemovalProgress
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.sdk.fssdk.internal.util.collectWith
import com.telteno.ucf.epp.scan.model.StartScanError
import com.telteno.ucf.epp.usecase.GetAllowedNetworkTypeUseCase
import com.telteno.ucf.epp.usecase.GetPermissionStatusUseCase
import com.telteno.ucf.epp.usecase.GetScanHistoryUseCase
import com.telteno.ucf.epp.usecase.GetServiceStatusUseCase
import com.telteno.ucf.epp.usecase.GetTotalScannedAppsUseCase
import com.telteno.ucf.epp.usecase.GetTotalScannedFilesUseCase
import com.telteno.ucf.epp.usecase.ObserveInfectionsUseCase
import com.telteno.ucf.epp.usecase.ObserveScanEngineErrorsUseCase
import com.telteno.ucf.epp.usecase.ObserveScanningStatesUseCase
import com.telteno.ucf.epp.usecase.PermissionGrantedParams
import com.telteno.ucf.epp.usecase.RemoveInfectionsUseCase
import com.telteno.ucf.epp.usecase.RequestDeletePermissionUseCase
import com.telteno.ucf.epp.usecase.SetAllowedNetworkTypeUseCase
import com.telteno.ucf.epp.usecase.SetEppActiveUseCase
import com.telteno.ucf.epp.usecase.SetForegroundNotificationUseCase
import com.telteno.ucf.epp.usecase.StartScanUseCase
import com.telteno.ucf.epp.usecase.StopScanUseCase
import com.telteno.ucf.epp.usecase.UpdatePermissionStateUseCase
import com.telteno.ucf.interfaces.ServiceStatus
import com.telteno.ucf.interfaces.scan.ScanEngineError
import com.telteno.ucf.pedestal.core.status.ServiceStatusNotifier
import com.telteno.ucf.pedestal.interfaces.PermissionStatus
import com.telteno.ucf.pedestal.interfaces.deviceadminevents.Outcome
import com.telteno.ucf.pedestal.interfaces.result.TypedOutcome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch

/**
 * Every flow below is started eagerly in scope, so building the object subscribes to all observed
 * use cases at once; construction also makes synchronous permission calls.
 */
class EndpointProtectionImpl(
    observeInfectionsUseCase: ObserveInfectionsUseCase,
    observeScanningStatesUseCase: ObserveScanningStatesUseCase,
    private val startScanUseCase: StartScanUseCase,
    private val stopScanUseCase: StopScanUseCase,
    private val setEppActiveUseCase: SetEppActiveUseCase,
    private val setForegroundNotificationUseCase: SetForegroundNotificationUseCase,
    private val removeInfectionsUseCase: RemoveInfectionsUseCase,
    private val requestDeletePermissionUseCase: RequestDeletePermissionUseCase,
    private val getPermissionStatusUseCase: GetPermissionStatusUseCase,
    private val updatePermissionStateUseCase: UpdatePermissionStateUseCase,
    private val getAllowedNetworkTypeUseCase: GetAllowedNetworkTypeUseCase,
    private val setAllowedNetworkTypeUseCase: SetAllowedNetworkTypeUseCase,
    getScanHistoryUseCase: GetScanHistoryUseCase,
    private val getTotalScannedFilesUseCase: GetTotalScannedFilesUseCase,
    private val getTotalScannedAppsUseCase: GetTotalScannedAppsUseCase,
    private val getServiceStatusUseCase: GetServiceStatusUseCase,
    private val observeScanEngineErrorsUseCase: ObserveScanEngineErrorsUseCase,
    notificationSettings: EppNotificationSettings,
    private val serviceStatusNotifier: ServiceStatusNotifier,
) : EndpointProtectionSdk {

    /**
     * The IO dispatcher runs the blocking use-case calls, and the SupervisorJob keeps one failing
     * child coroutine from cancelling the other collectors launched in init.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Emits only after each of the three settings flows has emitted once. Sharing eagerly with a
     * replay of 1 lets serviceStatus and notificationErrors both read the latest flags without
     * subscribing to the settings twice.
     */
    private val notificationStates: SharedFlow<EppNotificationState> = combine(
        notificationSettings.observeChannelResourceSet(),
        notificationSettings.observeChannelSet(),
        notificationSettings.observeNotificationIconSet(),
    ) { channelResourceSet, channelSet, notificationIconSet ->
        EppNotificationState(channelResourceSet, channelSet, notificationIconSet)
    }.shareIn(scope, SharingStarted.Eagerly, 1)

    /**
     * Until both the live data and the notification flags have produced a value, this reads
     * Success(NOT_AVAILABLE), which init maps to Feat.State.NotLicensed. Each later pair goes
     * through limitByNotificationState.
     */
    private val serviceStatus: StateFlow<Outcome<ServiceStatus>> = combine(
        getServiceStatusUseCase.resultLiveData().asFlow(),
        notificationStates,
    ) { status, notificationState ->
        limitByNotificationState(notificationState, status!!)
    }.stateIn(
        scope,
        SharingStarted.Eagerly,
        Outcome.Success(ServiceStatus.NOT_AVAILABLE),
    )

    /**
     * Written only by the service-status collector in init; it starts as NotLicensed to match the
     * initial value of serviceStatus.
     */
    internal val featureStateSource =
        MutableStateFlow<Feat.State<Feat.InitializationError>>(Feat.State.NotLicensed)

    /**
     * Receives this object while it is still being constructed; setActive, startScan and
     * removeInfections each hand it an error builder and the work to run.
     */
    private val featureStateGuard = FeatureGate<Feat.InitializationError>(this)

    /**
     * Failed outcomes become null and are dropped by filterNotNull in init, so only successful
     * restriction reports reach scanEngineErrorsSource. This flow is collected only inside that
     * merge.
     */
    private val scanEngineRestriction: Flow<ScanEngineErrors.ServiceStartRestricted?> =
        observeScanEngineErrorsUseCase.invoke(Unit).map { result ->
            if (result is Outcome.Success) toScanEngineErrors(result.value) else null
        }

    /**
     * Each list of states from the use case is keyed by its id before being wrapped; subscribers
     * see an empty list until the first emission.
     */
    private val scanningStatesSource: StateFlow<List<EndpointProtectionSdk.ScanningStateData>> =
        ScanningStateFlow(observeScanningStatesUseCase.invoke(Unit).map { states -> ScanEvent.Success(states.associateBy { it.id }) })
            .stateIn(scope, SharingStarted.Eagerly, initialValue = emptyList())

    override val scanningStates: StateFlow<List<EndpointProtectionSdk.ScanningStateData>> = scanningStatesSource

    /**
     * Converts each internal infected file to the public type; the list stays empty until the use
     * case first emits.
     */
    private val infectionsSource: StateFlow<List<EndpointProtectionSdk.InfectedFile>> =
        observeInfectionsUseCase.invoke(Unit)
            .map { files -> files.map { EndpointProtectionSdk.InfectedFile.fromInternalInfectedFile(it) } }
            .stateIn(scope, SharingStarted.Eagerly, initialValue = emptyList())

    override val infections: StateFlow<List<EndpointProtectionSdk.InfectedFile>> = infectionsSource

    /**
     * Read synchronously during construction, so creating this object waits on the permission use
     * case; any non-success outcome counts as not granted.
     */
    val permissionGranted: MutableStateFlow<Boolean> = MutableStateFlow(run {
        getPermissionStatusUseCase.executeSync(Unit).let { result ->
            when (result) {
                is Outcome.Success -> {
                    result.value.status == PermissionStatus.GRANTED
                }

                else -> {
                    a_2.w(result, "Unimplemented result from init isPermissionGranted ", TAG)
                    false
                }
            }
        }
    })

    override val isPermissionGranted: StateFlow<Boolean>
        get() = permissionGranted

    /**
     * Fed by the load started in init; any non-success result replaces the history with an empty
     * list rather than keeping the previous one.
     */
    override val scanHistory: StateFlow<List<EndpointProtectionSdk.ScanHistoryData.ScanHistoryJob>> =
        getScanHistoryUseCase.resultLiveData()
            .asFlow()
            .map { result ->
                if (result is Outcome.Success) {
                    result.value.map { EndpointProtectionSdk.ScanHistoryData.ScanHistoryJob.fromInternal(it) }
                } else {
                    emptyList()
                }
            }
            .stateIn(scope, SharingStarted.Eagerly, initialValue = ArrayList())

    /**
     * Written only by the merge collector in init, which drops nulls, so once set it keeps the
     * last error from either source until another error arrives.
     */
    internal val scanEngineErrorsSource = MutableStateFlow<ScanEngineErrors?>(null)

    override val scanEngineErrors: StateFlow<ScanEngineErrors?>
        get() = scanEngineErrorsSource.asStateFlow()

    init {
        // Starts the history and service-status use cases whose results reach scanHistory and
        // serviceStatus through resultLiveData.
        getScanHistoryUseCase.execute(Unit)
        getServiceStatusUseCase.execute(Unit)

        // Forwards each capped status to the notifier, starting with whatever value serviceStatus
        // holds when collection begins.
        scope.launch {
            serviceStatus.collect { status ->
                serviceStatusNotifier.onServiceStatusChanged(status)
            }
        }

        scope.launch {
            collectWith(serviceStatus) { status ->
                val value = if (status is Outcome.Success) status.value else null
                // Relies on the ordering of ServiceStatus. A status below PROVISIONED gives
                // NotInitialized, PROVISIONED gives Initialized and anything above gives Active,
                // while a failed outcome or NOT_AVAILABLE gives NotLicensed. Because
                // limitByNotificationState caps values at PROVISIONED, an incomplete notification
                // setup can reach Initialized but not Active.
                featureStateSource.value = when {
                    value == null || value == ServiceStatus.NOT_AVAILABLE -> Feat.State.NotLicensed
                    value < ServiceStatus.PROVISIONED -> Feat.State.NotInitialized
                    value == ServiceStatus.PROVISIONED -> Feat.State.Initialized
                    else -> Feat.State.Active
                }
            }
        }

        scope.launch {
            // Both sources write the same field, so whichever emitted last wins.
            merge(
                scanEngineRestriction.filterNotNull(),
                notificationErrors(notificationStates).filterNotNull(),
            ).collect {
                scanEngineErrorsSource.value = it
            }
        }

        // Refreshes the permission flag and pushes it to the permission use case once at startup.
        updatePermissionState()
    }

    /**
     * Same check as the initial value of permissionGranted: a synchronous query in which anything
     * but a success maps to false.
     */
    private fun refreshPermission() {
        permissionGranted.value = getPermissionStatusUseCase.executeSync(Unit).let { result ->
            when (result) {
                is Outcome.Success -> {
                    result.value.status == PermissionStatus.GRANTED
                }

                else -> {
                    a_2.w(result, "Unimplemented result from get AV permission ", TAG)
                    false
                }
            }
        }
    }

    /**
     * The flag is refreshed first so that the use case receives the current value rather than the
     * one from the previous check.
     */
    private fun updatePermissionState() {
        refreshPermission()
        updatePermissionStateUseCase.invoke(PermissionGrantedParams(permissionGranted.value))
    }

    override val featureState: StateFlow<Feat.State<Feat.InitializationError>>
        get() = featureStateSource

    /**
     * Completion comes only through featureState. After the activation use case is invoked, the
     * returned flow emits a single Success once featureState enters one of the target states, and
     * stays open until then.
     */
    override fun setActive(active: Boolean): Flow<SdkResult<Unit, EndpointProtectionErrors>> =
        featureStateGuard.ifActiveOrInitialized(
            {
                // Error builder handed to the gate; its message quotes featureState as read when
                // the builder runs.
                EndpointProtectionErrors.NotActive("Feature state: ${featureState.value}")
            },
            {
                // The permission is rechecked on every call. If it has been revoked since
                // construction, the result is PermissionsNotGranted and the activation use case is
                // never invoked.
                updatePermissionState()

                if (permissionGranted.value) {
                    setEppActiveUseCase.invoke(active)

                    // Example: setActive(false) while featureState is Initialized matches the
                    // Inactive list at once, because featureState replays its current value, so
                    // Success is emitted immediately.
                    val targetStates = if (active) TargetFeatureStates.Active() else TargetFeatureStates.Inactive()
                    featureState
                        .filter { it in targetStates.states }
                        .map<Feat.State<Feat.InitializationError>, SdkResult<Unit, EndpointProtectionErrors>> {
                            SdkResult.Success(Unit)
                        }
                        .take(1)
                } else {
                    flowOf(SdkResult.Error(EndpointProtectionErrors.PermissionsNotGranted))
                }
            })

    /**
     * Passes the notification and its id straight to the use case, with no feature-state gate.
     */
    override fun setForegroundNotification(notification: Notification, notificationId: Int) {
        setForegroundNotificationUseCase.invoke(SetForegroundNotificationUseCase.Params(notification, notificationId))
    }

    /**
     * Queried synchronously on every read with no caching; a failed query reads as 0.
     */
    override val totalScannedApps: Int
        get() {
            return getTotalScannedAppsUseCase.executeSync(Unit).let { result ->
                when (result) {
                    is Outcome.Success -> result.value
                    else -> {
                        a_2.w(result, "Unimplemented result from get total apps scanned ", TAG)
                        0
                    }
                }
            }
        }

    /**
     * Same pattern as totalScannedApps: a blocking query on each read, and 0 on failure.
     */
    override val totalScannedFiles: Int
        get() {
            return getTotalScannedFilesUseCase.executeSync(Unit).let { result ->
                when (result) {
                    is Outcome.Success -> result.value
                    else -> {
                        a_2.w(result, "Unimplemented result from get total files scanned ", TAG)
                        0
                    }
                }
            }
        }

    /**
     * Uses the gate's ifActive path, whereas setActive uses ifActiveOrInitialized; the permission
     * flag is refreshed and pushed before the scan is requested.
     */
    override fun startScan(): Flow<SdkResult<ScanID, ScanErrors>> = featureStateGuard.ifActive(
        {
            ScanErrors.NotActive("Feature state: ${featureState.value}")
        },
        {
            updatePermissionState()
            // Each use-case outcome becomes one SdkResult: a success wraps its value in ScanID,
            // and a failure is translated by toScanErrors.
            startScanUseCase.invoke(true).map { result ->
                when (result) {
                    is TypedOutcome.Success -> SdkResult.Success(ScanID(result.value))
                    is TypedOutcome.Failure -> SdkResult.Error(toScanErrors(result.error))
                }
            }
        }
    )

    override fun stopScan() {
        stopScanUseCase.invoke(Unit)
    }

    /**
     * Uses the same ifActive path as startScan; the public infected files are converted back to
     * internal ones before removal.
     */
    override fun removeInfections(infections: List<EndpointProtectionSdk.InfectedFile>): Flow<SdkResult<RemovalProgress, RemoveInfectionErrors>> =
        featureStateGuard.ifActive<RemovalProgress, RemoveInfectionErrors>(
            {
                RemoveInfectionErrors.NotActive("Feature state: ${featureState.value}")
            }, {
                // Successful progress becomes a DisableRequested event carrying delete-operation
                // data, and any other outcome is wrapped as a plain event before
                // emitRemovalProgress reads it.
                removeInfectionsUseCase.invoke(infections.map {
                    it.toInternalInfectedFile()
                }).transformWhile { progress ->
                    // Stop after the removal has finished or failed: the removal transform emits
                    // each progress and tells whether more is to come
                    emitRemovalProgress(
                        if (progress is Outcome.Success) DeviceAdminEvents.Event.DisableRequested(progress.value.toDeleteOperationData())
                        else DeviceAdminEvents.Event(progress)
                    )
                }
            }
        )

    /**
     * The getter queries synchronously on each read. It falls back to CONNECTED both when the
     * query fails and when fromInternal finds no match for the stored value.
     */
    override var allowedNetworkType: EndpointProtectionSdk.NetworkType
        get() {
            return getAllowedNetworkTypeUseCase.executeSync(Unit).let { result ->
                when (result) {
                    is Outcome.Success -> EndpointProtectionSdk.NetworkType.fromInternal(result.value)
                        ?: EndpointProtectionSdk.NetworkType.CONNECTED

                    else -> EndpointProtectionSdk.NetworkType.CONNECTED
                }
            }
        }
        set(value) {
            // No feature-state or permission check applies when setting; the converted value goes
            // straight to the use case.
            setAllowedNetworkTypeUseCase.invoke(value.toInternal())
        }

    override fun requestDeletePermission(): Flow<SdkResult<Unit, EndpointProtectionErrors.RequestDeletePermissionFailed>> {
        // The request is started before the result flow is built. The live data is observed only
        // once the returned flow is collected, and each value is wrapped as a PermissionEvent for
        // PermissionResultFlow.
        requestDeletePermissionUseCase.execute(Unit)
        return PermissionResultFlow(
            requestDeletePermissionUseCase.resultLiveData().asFlow().map { PermissionEvent.of(it) }
        )
    }

    /** Feature states that complete a [setActive] request. */
    sealed class TargetFeatureStates {
        /**
         * setActive completes when featureState equals any entry of this list.
         */
        abstract val states: List<Feat.State<Feat.InitializationError>>

        /**
         * Activation completes only on Feat.State.Active.
         */
        data class Active(
            override val states: List<Feat.State<Feat.InitializationError>> = listOf(Feat.State.Active),
        ) : TargetFeatureStates() {
            override fun toString(): String = "valueOf(OnDeviceAdminActionReceiver=$states)"
        }

        /**
         * Deactivation completes on any listed non-Active state, so it also completes if the
         * service drops to NotLicensed.
         */
        data class Inactive(
            override val states: List<Feat.State<Feat.InitializationError>> = listOf(
                Feat.State.NotLicensed,
                Feat.State.NotInitialized,
                Feat.State.Initialized,
            ),
        ) : TargetFeatureStates() {
            override fun toString(): String = "onEnabled(onDisableRequested=$states)"
        }
    }

    /**
     * Snapshot of the three notification settings; limitByNotificationState and notificationErrors
     * treat the setup as complete only when all three are true.
     */
    data class EppNotificationState(
        val isEppChannelResourceSet: Boolean,
        val isEppChannelSet: Boolean,
        val isNotificationIconSet: Boolean,
    )

    companion object {
        private const val TAG = "EndpointProtectionImpl"

        /**
         * The when expression must cover every ScanEngineError case, so a new case does not
         * compile here until it is mapped.
         */
        internal fun toScanEngineErrors(error: ScanEngineError): ScanEngineErrors.ServiceStartRestricted =
            when (error) {
                ScanEngineError.ServiceStartRestricted -> ScanEngineErrors.ServiceStartRestricted
            }

        // Without a complete EPP notification setup the service status is capped at PROVISIONED
        private fun limitByNotificationState(
            notificationState: EppNotificationState,
            status: Outcome<ServiceStatus>,
        ): Outcome<ServiceStatus> {
            // Failed outcomes carry no value and are returned unchanged. Example: a status above
            // PROVISIONED with the icon missing returns Success(PROVISIONED), while a status at or
            // below PROVISIONED is kept, since coerceAtMost only lowers values.
            val value = if (status is Outcome.Success) status.value else null
            if (value != null) {
                if (!notificationState.isEppChannelResourceSet) {
                    return Outcome.Success(value.coerceAtMost(ServiceStatus.PROVISIONED))
                }
                if (!notificationState.isEppChannelSet) {
                    return Outcome.Success(value.coerceAtMost(ServiceStatus.PROVISIONED))
                }
                if (!notificationState.isNotificationIconSet) {
                    return Outcome.Success(value.coerceAtMost(ServiceStatus.PROVISIONED))
                }
            }
            return status
        }

        /**
         * Emits NotificationNotConfigured whenever any flag is false, and null once all three are
         * set. The nulls are dropped in init, so completing the setup does not clear an earlier
         * error.
         */
        private fun notificationErrors(notificationStates: Flow<EppNotificationState>): Flow<ScanEngineErrors?> =
            notificationStates.map { state ->
                if (state.isEppChannelResourceSet && state.isEppChannelSet && state.isNotificationIconSet) {
                    null
                } else {
                    ScanEngineErrors.NotificationNotConfigured
                }
            }

        /**
         * Each StartScanError maps to one ScanErrors case. Only FailedToStart carries its reason
         * through, and FeatureNotActive gets a fixed message instead of the current feature state.
         */
        internal fun toScanErrors(error: StartScanError): ScanErrors = when (error) {
            is StartScanError.FeatureNotActive -> ScanErrors.NotActive("Activate EPP feature first")
            is StartScanError.PermissionsNotGranted -> ScanErrors.PermissionsNotGranted
            is StartScanError.FailedToStart -> ScanErrors.ScanFailedToStart(error.reason)
            is StartScanError.FullScanAlreadyOngoing -> ScanErrors.FullScanAlreadyOngoing
            is StartScanError.NetworkOffline -> ScanErrors.NetworkOffline
        }
    }
}

/** The removal progress in the form the removal transform reads: finished removals are completed. */
private fun InternalRemovalProgress.toDeleteOperationData() = DeleteOperationData(
    operationState = if (isFinished) DeleteOperationData.OperationState.COMPLETED else DeleteOperationData.OperationState.IN_PROGRESS,
    fileState = infectionStates.mapValues { (_, state) -> DeleteOperationData.FileState.valueOf(state.name) },
)
