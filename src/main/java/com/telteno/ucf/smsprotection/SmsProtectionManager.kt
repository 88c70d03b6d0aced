/*
 * Runs SMS protection from one enabled flag. setEnabledState updates enabledFlag and posts it to
 * enabledLiveData. An observer, registered at construction, then either turns the SMS receiver on
 * and starts collectState, or turns everything off and cancels work. collectState joins the
 * feature flag, two permission statuses and a manifest query into one ProtectionState. It then
 * toggles the receiver LiveData, schedules or cancels work and saves the outcome to settings. The
 * permission booleans are written inside permissionsFlow and read later when a non-active state is
 * saved.
 */
package com.telteno.ucf.smsprotection

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.work.WorkManager
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.events.Event
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import com.telteno.ucf.permissions.PermissionChecker
import com.telteno.ucf.permissions.model.PermissionRequest
import com.telteno.ucf.smsprotection.component.SmsReceiverController
import com.telteno.ucf.smsprotection.data.SmsProtectionRepository
import com.telteno.ucf.smsprotection.internal.worker.SmsMetadataCleanupWorker
import com.telteno.ucf.smsprotection.settings.SmsProtectionSettings
import com.google.common.annotations.VisibleForTesting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * scope defaults to the main dispatcher, which the init block needs because LiveData's
 * observeForever must be called on the main thread. Because smsReceiverController follows a
 * defaulted parameter, callers that omit scope must pass it by name.
 */
internal class SmsProtectionManager(
    private val context: Context,
    private val receiverManager: SmsProtectionRepository,
    private val permissionChecker: PermissionChecker,
    private val smsProtectionSettings: SmsProtectionSettings,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
    private val smsReceiverController: SmsReceiverController
) : SmsProtection {

    /**
     * Source of truth for isEnabled. It changes only through setEnabledState, which ignores a
     * value equal to the current one.
     */
    private var enabledFlag = false
    /**
     * Together with the next field, this holds the last status read in permissionsFlow. It is
     * false unless that status is a Success carrying true.
     */
    private var primaryPermissionGranted: Boolean = false
    private var secondaryPermissionGranted: Boolean = false
    /**
     * Written with postValue, so observers of observeReceiverEnabled see the change later, on the
     * main thread, not during the call.
     */
    var receiverEnabledLiveData = MutableLiveData(false)
    var initialLiveData = lazy { MediatorLiveData<Boolean>().apply { value = false } }

    val enabledLiveData = MutableLiveData<Boolean>().apply { value = enabledFlag }

    /**
     * Starts as NOT_AVAILABLE. It is written by setReceiverEnabled, setEnabledState, collectState
     * and the init observer, so the last writer wins.
     */
    val state: MutableStateFlow<ProtectionState> = MutableStateFlow(ProtectionState.NOT_AVAILABLE)
    private val pendingFlag = MutableStateFlow(false)

    init {
        scope.launch {
            enabledLiveData.value
            // distinctUntilChanged drops repeated values, but the branch reads isEnabled() rather
            // than the emitted value. Trace: setEnabledState(true) sets PROVISIONED and posts
            // true; this observer then runs, and if the repository controls the receiver, it
            // enables it and starts collectState.
            enabledLiveData.distinctUntilChanged().observeForever { _ ->
                if (isEnabled()) {
                    if (receiverManager.controlsSmsReceiver()) {
                        setSmsBroadcastReceiverEnabled(true)
                        collectState()
                    } else {
                        // When the repository does not control the receiver, no collection starts,
                        // and setReceiverEnabled(true) alone moves state to ACTIVE.
                        setReceiverEnabled(true)
                    }
                } else {
                    setReceiverEnabled(false)
                    if (receiverManager.controlsSmsReceiver()) {
                        setSmsBroadcastReceiverEnabled(false)
                    }
                    WorkManager.getInstance(context).cancelAllWorkByTag(SMS_PROTECTION_WORKER_TAG)
                    // Runs after setReceiverEnabled(false), which leaves state untouched, so the
                    // disabled feature always ends as NOT_AVAILABLE.
                    state.update { ProtectionState.NOT_AVAILABLE }
                }
            }
        }
    }


    override fun onEvent(event: Event<*, *>) = Unit

    /**
     * Combines the feature flag from [receiverManager], the permission state from [permissionsFlow]
     * and the manifest check from [receiverRegistered].
     * If all of them hold, the receiver is enabled and [state] becomes ACTIVE.
     * Otherwise the receiver is disabled, the worker with [SMS_PROTECTION_WORKER_TAG] is cancelled
     * and [state] reports the first condition that failed.
     * The outcome is saved to [smsProtectionSettings]. Runs on [scope].
     */
    @VisibleForTesting
    fun collectState() {
        scope.launch {
            // combine emits once every source has emitted, then again whenever any source changes.
            // receiverRegistered yields one value, so the manifest result is fixed when
            // collectState is called. permissionFlowSuccess carries the feature flag,
            // adminPermFlowSuccess the permission result and adminFlowPermSuccess the manifest
            // check.
            combine(
                receiverManager.featureEnabled(),
                permissionsFlow(),
                receiverRegistered(),
            ) { permissionFlowSuccess, adminPermFlowSuccess, adminFlowPermSuccess ->
                if (permissionFlowSuccess && adminPermFlowSuccess && adminFlowPermSuccess) {
                    setReceiverEnabled(true)
                    state.update { ProtectionState.ACTIVE }
                    if (receiverManager.controlsSmsReceiver()) {
                        setSmsBroadcastReceiverEnabled(true)
                    }
                    // In the active case both permissions are saved as true, not read from the
                    // fields.
                    smsProtectionSettings.saveState("ACTIVE", true, true, true)
                    SmsMetadataCleanupWorker.schedule(context)
                } else {
                    setReceiverEnabled(false)
                    WorkManager.getInstance(context)
                        .cancelAllWorkByTag(SMS_PROTECTION_WORKER_TAG)
                    // Failures are reported in priority order: feature, then permissions, then
                    // manifest. Example: feature on, permissions false and manifest false gives
                    // PERMISSIONS_NOT_GRANTED.
                    when {
                        !permissionFlowSuccess -> state.update { ProtectionState.FEATURE_DISABLED }
                        !adminPermFlowSuccess -> state.update { ProtectionState.PERMISSIONS_NOT_GRANTED }
                        !adminFlowPermSuccess -> state.update { ProtectionState.RECEIVER_MISSING_FROM_MANIFEST }
                        else -> state.update { ProtectionState.FEATURE_DISABLED }
                    }
                    // The broadcast receiver is switched off only when the feature flag or the
                    // manifest check fails. Missing permissions alone leave it as it was.
                    if (receiverManager.controlsSmsReceiver() && (!permissionFlowSuccess || !adminFlowPermSuccess)) {
                        setSmsBroadcastReceiverEnabled(false)
                    }
                    // Saves the state just set, together with the permission booleans last written
                    // by permissionsFlow's combine lambda.
                    smsProtectionSettings.saveState(
                        state.value.name,
                        primaryPermissionGranted,
                        secondaryPermissionGranted,
                        permissionFlowSuccess
                    )
                }
            }.collect()
        }
    }

    override fun checkPermissions(): Boolean {
        // The request is built from three positional flags. A Success maps to true, a Failure is
        // logged and maps to false, and any other Outcome also gives false.
        val result = permissionChecker.check(
            PermissionRequest(
                true,
                true,
                false
            )
        )
        return when (result) {
            is Outcome.Failure -> {
                Logger.warn(
                    "SmsProtectionManager",
                    "Required permission not granted: ${result.error}"
                )
                false
            }
            is Outcome.Success -> true
            else -> false
        }
    }

    override fun setReceiverEnabled(enabled: Boolean) {
        receiverEnabledLiveData.postValue(enabled)
        // Passing false does not change state, so every caller that disables the receiver sets
        // state itself.
        if (enabled) state.update { ProtectionState.ACTIVE }
    }

    private fun setSmsBroadcastReceiverEnabled(enabled: Boolean) {
        Logger.debug(
            "SmsProtectionManager",
            "setSmsBroadcastReceiverEnabled($enabled)"
        )
        smsReceiverController.setEnabled(enabled)
    }

    override fun setEnabledState(enabled: Boolean) {
        if (enabled != enabledFlag) {
            enabledFlag = enabled
            enabledLiveData.postValue(enabled)
            // PROVISIONED is set at once, while the observer runs only after postValue is
            // delivered. The observer then replaces it with ACTIVE or another result.
            if (enabled) state.update { ProtectionState.PROVISIONED }
        }
    }

    /**
     * A flow that emits the current state of the SMS Protection feature.
     */
    override fun observeState(): Flow<ProtectionState> {
        return state
    }

    /**
     * Looks for receivers of the SMS_RECEIVED action with no query flags. It matches only an entry
     * whose package is this app and whose class name equals the fixed receiver class. The package
     * manager is queried once per call, and the flow emits that single answer.
     */
    private fun receiverRegistered(): Flow<Boolean> {
        val intent = Intent("android.provider.Telephony.SMS_RECEIVED")
        val ownPackage = context.packageName
        val packageManager: PackageManager = context.packageManager
        val receivers = packageManager.queryBroadcastReceivers(intent, 0)
        var registered = false
        for (receiver in receivers) {
            val activityInfo = receiver.activityInfo
            val className = activityInfo.name
            val packageName = activityInfo.packageName

            // Check if the receiver is registered by the current app
            if (packageName == ownPackage && className == "com.telteno.ucf.smsprotection.internal.receiver.SmsProtectionReceiver") {
                registered = true
                break
            }
        }

        return flowOf(registered)
    }

    private fun permissionsFlow(): Flow<Boolean> {
        val primaryStatus = permissionChecker.primaryPermissionStatus()
        val secondaryStatus = permissionChecker.secondaryPermissionStatus()
        // The result is true only when both statuses are Success carrying true. Example: primary
        // Success(true) with secondary Failure sets secondaryPermissionGranted to false and emits
        // false.
        return primaryStatus.combine(secondaryStatus) { a, d ->
            val primaryOk = a is Outcome.Success
            primaryPermissionGranted = if (a is Outcome.Success) a.value else false
            val secondaryOk = d is Outcome.Success
            secondaryPermissionGranted = if (d is Outcome.Success) d.value else false
            primaryOk &&
                    secondaryOk && primaryPermissionGranted && secondaryPermissionGranted
        }
    }

    /**
     * A LiveData that emits whether the SMS receiving part of SMS Protection is enabled.
     */
    override fun observeReceiverEnabled(): LiveData<Boolean> {
        return receiverEnabledLiveData
    }

    /**
     * A LiveData that emits the enabled state of the SMS Protection feature.
     */
    override fun observeEnabled(): LiveData<Boolean> {
        return enabledLiveData
    }

    /**
     * Returns a boolean indicating whether the SMS Protection feature is enabled.
     * != Active, feature can be enabled but not Active
     */
    override fun isEnabled() = enabledFlag

    /**
     * Resets the SMS Protection manager by clearing [receiverManager]
     * and canceling the SMS Protection workers.
     */
    override fun reset() {
        // Leaves enabledFlag, state and the receiver LiveData as they are. It only clears the
        // repository and cancels work under both tags.
        Logger.debug("SmsProtectionManager", "reset()")
        receiverManager.clear()
        WorkManager.getInstance(context).cancelAllWorkByTag(SMS_PROTECTION_WORKER_TAG)
        WorkManager.getInstance(context).cancelAllWorkByTag(SMS_METADATA_CLEANUP_WORKER_TAG)
    }

    /**
     * Tags passed to WorkManager cancellation. The init observer and collectState cancel only the
     * protection tag, while reset cancels both.
     */
    companion object {
        private const val SMS_PROTECTION_WORKER_TAG = "SMS_PROTECTION_WORKER_TAG"
        private const val SMS_METADATA_CLEANUP_WORKER_TAG = "SMS_METADATA_CLEANUP_WORKER_TAG"
    }
}
