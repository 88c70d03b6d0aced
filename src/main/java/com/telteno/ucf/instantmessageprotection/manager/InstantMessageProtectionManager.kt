/*
 * Tracks whether instant message protection is switched on and turns that, plus permission,
 * service-connection and service-enabled checks, into one ProtectionState. A change to the enabled
 * flag triggers refresh(). That method schedules or cancels background work and enables or
 * disables the notification listener components. When the notification service is used, it also
 * starts a collector whose combined inputs feed updateState(). Each state change is also sent to
 * the StateReporter, along with a fresh permission check and the service flags.
 */
package com.telteno.ucf.instantmessageprotection.manager

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.distinctUntilChanged
import androidx.work.WorkManager
import com.telteno.ucf.instantmessageprotection.config.settings.ProtectionSettings
import com.telteno.ucf.instantmessageprotection.data.database.InstantMessageProtectionDatabase
import com.telteno.ucf.instantmessageprotection.data.worker.ScamMessageCleanupWorker
import com.telteno.ucf.instantmessageprotection.permission.handler.PermissionHandler
import com.telteno.ucf.instantmessageprotection.reporting.StateReporter
import com.telteno.ucf.instantmessageprotection.service.BaseScamNotificationListenerService
import com.telteno.ucf.instantmessageprotection.service.ServiceLookup
import com.telteno.ucf.instantmessageprotection.state.ProtectionState
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.event.FeatureEvent
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update

internal class InstantMessageProtectionManager(
    private val context: Context,
    private val settings: ProtectionSettings,
    private val database: InstantMessageProtectionDatabase,
    private val deviceAdminReceiver: PermissionHandler,
    private val stateReporter: StateReporter,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
) : InstantMessageProtection {

    /**
     * Holds the protection-enabled flag read by isProtectionEnabled and refresh(), and is written
     * only by setProtectionEnabled().
     */
    private var serviceInfos = false

    /**
     * Is posted true whenever the state becomes ACTIVE and false on the disabled and incomplete
     * paths, so it follows the ACTIVE state rather than the enabled flag.
     */
    private val mutableDisabled = MutableLiveData(false)
    private val disabled: LiveData<Boolean> = mutableDisabled

    private val mutableConnected = MutableLiveData(false)
    val connected = mutableConnected as LiveData<Boolean>

    private val mutableEnabled = MutableLiveData(false)
    private val enabled: LiveData<Boolean> = mutableEnabled

    /**
     * Starts at NOT_AVAILABLE and is written synchronously, while the LiveData fields are posted
     * and reach observers later on the main thread.
     */
    private val mutableState =
        MutableStateFlow<ProtectionState>(ProtectionState.NOT_AVAILABLE)

    val state: StateFlow<ProtectionState> = mutableState

    /**
     * Lazy, so WorkManager is first looked up only when work is scheduled or cancelled.
     */
    private val workManager: WorkManager by lazy { WorkManager.getInstance(context) }

    // Re-checks the permissions when the process is created, started or resumed
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            // The Outcome returned by checkPermissions() is ignored here, so any effect comes from
            // inside the handler itself.
            Lifecycle.Event.ON_CREATE,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_RESUME -> deviceAdminReceiver.checkPermissions()
            else -> {}
        }
    }

    init {
        // Re-evaluate the protection state whenever the enabled flag changes
        scope.launch {
            enabled.value
            with(enabled.distinctUntilChanged()) {
                // observeForever also delivers the current value when it is registered, so
                // refresh() runs once at startup with the flag false. After that it runs only when
                // the enabled value actually changes.
                observeForever {
                    isProtectionEnabled
                    refresh()
                }
            }
        }
        // Registers on the process lifecycle, so the permission re-check covers the whole app
        // rather than a single screen.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * Passing true forces the state to ACTIVE without calling reportState(), while false only
     * posts the LiveData value and leaves the state as it is.
     */
    override fun updateDisabled(value: Boolean) {
        mutableDisabled.postValue(value)
        if (value) {
            mutableState.value = ProtectionState.ACTIVE
        }
    }

    /**
     * Clears stored settings, all database tables and both worker tags, but leaves the enabled
     * flag, the state flow and the listener components as they are.
     */
    override fun reset() {
        Logger.debug("InstantMessageProtectionManager", "reset()")

        settings.clear()
        database.clearAllTables()
        workManager.cancelAllWorkByTag("IM_PROTECTION_WORKER_TAG")
        workManager.cancelAllWorkByTag("SCAM_MESSAGE_CLEANUP_WORKER_TAG")
    }

    override fun setProtectionEnabled(value: Boolean) {

        // Repeated calls with the current value return at once, so PROVISIONED is not re-emitted
        // or re-reported.
        if (value == serviceInfos) return
        serviceInfos = value
        mutableEnabled.postValue(serviceInfos)

        // PROVISIONED is set right away, and refresh() later replaces it through the
        // distinctUntilChanged observer once the posted value arrives.
        if (serviceInfos) {
            mutableState.value = ProtectionState.PROVISIONED
            reportState(ProtectionState.PROVISIONED)
        }
    }

    override fun onEvent(event: FeatureEvent) {
    }

    /**
     * Success maps to true, a Failure is logged with its error and maps to false, and any other
     * Outcome also maps to false.
     */
    override fun hasRequiredPermissions(): Boolean {
        val requiredPermissionEvent = deviceAdminReceiver.checkPermissions()
        return when (requiredPermissionEvent) {
            is Outcome.Success -> {
                true
            }

            is Outcome.Failure -> {
                Logger.warn(
                    "InstantMessageProtectionManager",
                    "Required permission not granted: ${requiredPermissionEvent.error()}"
                )
                false
            }

            else -> false
        }
    }

    override fun observeState(): Flow<ProtectionState> = state

    override val disabledState: LiveData<Boolean>
        get() = disabled
    override val enabledState: LiveData<Boolean>
        get() = enabled

    override val isProtectionEnabled: Boolean
        get() = serviceInfos

    /**
     * On the enabled path the final state comes from the collector started below. On the disabled
     * path it is set directly to NOT_AVAILABLE.
     */
    private fun refresh() {
        if (serviceInfos) {
            //If IM Protection is on, set the Scam Message Cleanup Worker
            ScamMessageCleanupWorker.schedule(context)

            // Without the notification service there are no permissions or components to check, so
            // protection counts as ACTIVE as soon as it is enabled.
            if (settings.isNotificationServiceUsed()) {
                setNotificationServiceEnabled(true)

                fun combinedState(): Flow<Boolean> {
                    // True only when both permission states are granted
                    return combine(
                        deviceAdminReceiver.permissionStateFlow(),
                        deviceAdminReceiver.accessStateFlow()
                    ) { permission1State, permission2State ->
                        permission1State is Outcome.Success && permission2State is Outcome.Success
                    }
                }

                // Checks the service once when the flow is built, so this input never emits again
                // while the collector runs.
                fun serviceDeclaredFlow(): Flow<Boolean> {
                    return flowOf(
                        with(ServiceLookup) { context.isEnabled(
                            BaseScamNotificationListenerService::class.java
                        ) }
                    )
                }

                // Every emission from any of the three inputs calls updateState() again with the
                // latest value of each input.
                scope.launch {
                    combine(
                        settings.serviceConnectedFlow(),
                        combinedState(),
                        serviceDeclaredFlow()
                    ) { serviceConnected, hasPermissions, hasServiceDeclared ->
                        updateState(serviceConnected, hasPermissions, hasServiceDeclared)
                    }.collect()
                }
            } else {
                mutableDisabled.postValue(true)
                mutableState.value = ProtectionState.ACTIVE
                reportState(ProtectionState.ACTIVE)
            }

        } else {
            // Components are disabled and permissions are re-checked only when the notification
            // service is in use, but both worker tags are always cancelled.
            mutableDisabled.postValue(false)
            if (settings.isNotificationServiceUsed()) {
                // "Disable" the notification service from receiving notification callbacks
                setNotificationServiceEnabled(false)

                deviceAdminReceiver.checkPermissions()
            }
            workManager.cancelAllWorkByTag("IM_PROTECTION_WORKER_TAG")
            workManager.cancelAllWorkByTag("SCAM_MESSAGE_CLEANUP_WORKER_TAG")

            mutableState.update { ProtectionState.NOT_AVAILABLE }
            reportState(ProtectionState.NOT_AVAILABLE)
        }
    }

    /**
     * The inputs are checked in a fixed order: missing permissions come first, then a missing
     * service declaration, then DISABLED when only the connection is missing. For example,
     * connected=false, permissions=true, declared=true gives DISABLED, while connected=true,
     * permissions=false, declared=false gives MISSING_PERMISSIONS.
     */
    private fun updateState(
        serviceConnected: Boolean,
        hasPermissions: Boolean,
        hasServiceDeclared: Boolean
    ) {
        if (serviceConnected && hasPermissions && hasServiceDeclared) {
            mutableDisabled.postValue(true)
            mutableState.value = ProtectionState.ACTIVE
            mutableState.update { ProtectionState.ACTIVE }
            reportState(ProtectionState.ACTIVE)
        } else {
            mutableDisabled.postValue(false)
            // Only the protection worker is cancelled here, so the cleanup worker scheduled in
            // refresh() keeps running.
            workManager.cancelAllWorkByTag("IM_PROTECTION_WORKER_TAG")

            // First missing permission (if any) sort of overrides if other missing ones as well
            if (!hasPermissions) {
                mutableState.update { ProtectionState.MISSING_PERMISSIONS }
                reportState(ProtectionState.MISSING_PERMISSIONS)

            } else if (!hasServiceDeclared) {
                mutableState.update { ProtectionState.MISSING_SERVICE_DECLARATION }
                reportState(ProtectionState.MISSING_SERVICE_DECLARATION)
            } else {
                mutableState.update { ProtectionState.DISABLED }
                reportState(ProtectionState.DISABLED)
            }
        }
    }

    private fun setNotificationServiceEnabled(enabled: Boolean) {
        Logger.debug(
            "InstantMessageProtectionManager",
            "updateNotificationServiceEnableState($enabled)"
        )

        // Every component that findServices returns for the base listener class is switched
        // together.
        val serviceClasses = with(ServiceLookup) { context.findServices(
            BaseScamNotificationListenerService::class.java
        ) }
        serviceClasses.forEach {
            // COMPONENT_ENABLED_STATE_DEFAULT restores the manifest's declared state, and
            // DONT_KILL_APP keeps the running process alive while the setting changes.
            context.packageManager.setComponentEnabledSetting(
                it,
                if (enabled) PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }

    private fun reportState(state: ProtectionState) {

        // Runs a fresh permission check on each report instead of reusing the flow values, and its
        // result fills both the hasPermissions and secureLock arguments.
        val secureLock = deviceAdminReceiver.checkPermissions() is Outcome.Success

        val hasPermissions = secureLock
        // Queries the listener's enabled status at report time, so it can differ from the value
        // captured when the collector in refresh() started.
        val serviceDeclared =
            with(ServiceLookup) { context.isEnabled(BaseScamNotificationListenerService::class.java) }
        val notificationServiceUsed = settings.isNotificationServiceUsed()

        stateReporter.report(
            state.name,
            hasPermissions,
            secureLock,
            serviceDeclared,
            notificationServiceUsed
        )
    }

    companion object {

    }
}
