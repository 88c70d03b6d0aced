/*
 * Exposes the scan manager's operations as use cases for the UI layer. One-shot reads extend
 * EppResultUseCase, which turns a thrown exception into Outcome.Error and, through execute, posts
 * the outcome to a LiveData. EppObservedUseCase keeps collecting a StateFlow of the manager and
 * posts every value to that same LiveData. Stream use cases hand the manager's flows on, wrapping
 * values in Outcome.Success, and the rest forward one call. The permission use cases read or
 * request file access, with a branch on Android R.
 */
package com.telteno.ucf.epp.usecase

import android.Manifest
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telteno.ucf.epp.scan.EppScanManager
import com.telteno.ucf.epp.scan.model.StartScanError
import com.telteno.ucf.internal.scan.model.InternalRemovalProgress
import com.telteno.ucf.internal.scan.model.InternalScanHistory
import com.telteno.ucf.internal.scan.model.InternalScanningState
import com.telteno.ucf.interfaces.ServiceStatus
import com.telteno.ucf.interfaces.scan.InternalInfectedFile
import com.telteno.ucf.interfaces.scan.InternalNetworkType
import com.telteno.ucf.interfaces.scan.ScanEngineError
import com.telteno.ucf.pedestal.interfaces.PermissionStatus
import com.telteno.ucf.pedestal.interfaces.deviceadminevents.Outcome
import com.telteno.ucf.pedestal.interfaces.result.TypedOutcome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * A use case whose result is read either at once ([executeSync]) or, after [execute], from
 * [resultLiveData].
 */
abstract class EppResultUseCase<P, R> {
    /**
     * Protected so that EppObservedUseCase posts its collected values into the same LiveData that
     * resultLiveData returns.
     */
    protected val result = MutableLiveData<Outcome<R>>()

    fun resultLiveData(): LiveData<Outcome<R>> = result

    /**
     * Only Exception is caught, so a thrown Error still propagates to the caller instead of
     * becoming Outcome.Error.
     */
    fun executeSync(params: P): Outcome<R> = try {
        Outcome.Success(run(params))
    } catch (e: Exception) {
        Outcome.Error(e)
    }

    open fun execute(params: P) {
        // postValue works from any thread, but LiveData delivers only the last of several values
        // posted before the main thread runs.
        result.postValue(executeSync(params))
    }

    protected abstract fun run(params: P): R
}

/**
 * A use case over a state the scan manager keeps: [execute] starts following it, so each change is
 * posted on [resultLiveData].
 */
abstract class EppObservedUseCase<R>(private val source: StateFlow<R>) : EppResultUseCase<Unit, R>() {
    /**
     * The SupervisorJob keeps one failed collection from cancelling the scope, so a later execute
     * can still launch.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private var following: Job? = null

    /**
     * executeSync reads only the current value of the StateFlow and does not start following it.
     */
    override fun run(params: Unit): R = source.value

    @Synchronized
    override fun execute(params: Unit) {
        // Together with @Synchronized, this check keeps at most one collector: a repeat call
        // returns while the first is still active, and a call after it has ended starts a new one.
        if (following?.isActive == true) return
        // A StateFlow first emits its current value and its collect never completes, so the
        // current state is posted at once and this job runs until it is cancelled or fails.
        following = scope.launch { source.collect { result.postValue(Outcome.Success(it)) } }
    }
}

class ObserveInfectionsUseCase(private val manager: EppScanManager) {
    operator fun invoke(params: Unit): Flow<List<InternalInfectedFile>> = manager.infections()
}

class ObserveScanningStatesUseCase(private val manager: EppScanManager) {
    operator fun invoke(params: Unit): Flow<List<InternalScanningState>> = manager.scanningStates()
}

/** Starts a scan; emits the scan id or why it could not start. */
class StartScanUseCase(private val manager: EppScanManager) {
    /**
     * flowOf(Unit).map defers startScan until the flow is collected, so collecting it twice starts
     * two scans.
     */
    operator fun invoke(fullScan: Boolean): Flow<TypedOutcome<String, StartScanError>> =
        flowOf(Unit).map { manager.startScan(fullScan) }
}

class StopScanUseCase(private val manager: EppScanManager) {
    operator fun invoke(params: Unit) = manager.stopScan()
}

class SetEppActiveUseCase(private val manager: EppScanManager) {
    operator fun invoke(active: Boolean) = manager.setActive(active)
}

class SetForegroundNotificationUseCase(private val manager: EppScanManager) {
    data class Params(val notification: Notification, val notificationId: Int)

    operator fun invoke(params: Params) = manager.showNotification(params.notification, params.notificationId)
}

/** Removes the given infections; emits the removal progress until it is finished. */
class RemoveInfectionsUseCase(private val manager: EppScanManager) {
    /**
     * onStart calls remove before removalProgress is collected, and filterNotNull drops null
     * progress values, so only real progress reaches the collector.
     */
    operator fun invoke(files: List<InternalInfectedFile>): Flow<Outcome<InternalRemovalProgress>> =
        manager.removalProgress()
            .onStart { manager.remove(files) }
            .filterNotNull()
            .map { Outcome.Success(it) }
}

/** Opens the system screen where the user grants access to all files (needed to delete them). */
class RequestDeletePermissionUseCase(private val context: Context) : EppResultUseCase<Unit, Unit>() {
    override fun run(params: Unit) {
        // From Android R (API 30) this opens the all-files access screen for this package; on
        // older versions it opens the app's details screen.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:${context.packageName}"))
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${context.packageName}"))
        }
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a context that is not an
        // Activity.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** Whether the app may read and delete the files a scan finds. */
data class EppPermission(val status: PermissionStatus)

class GetPermissionStatusUseCase(private val context: Context) : EppResultUseCase<Unit, EppPermission>() {
    override fun run(params: Unit): EppPermission {
        // This matches the request above: from R it checks all-files access, and on older versions
        // it checks the WRITE_EXTERNAL_STORAGE runtime permission.
        val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
        return EppPermission(if (granted) PermissionStatus.GRANTED else PermissionStatus.NOT_GRANTED)
    }
}

data class PermissionGrantedParams(val granted: Boolean)

class UpdatePermissionStateUseCase(private val manager: EppScanManager) {
    operator fun invoke(params: PermissionGrantedParams) = manager.setPermissionGranted(params.granted)
}

class GetAllowedNetworkTypeUseCase(private val manager: EppScanManager) : EppResultUseCase<Unit, InternalNetworkType>() {
    /**
     * Reads the manager's property on each run, so each executeSync returns the value current at
     * that moment.
     */
    override fun run(params: Unit): InternalNetworkType = manager.networkType
}

class SetAllowedNetworkTypeUseCase(private val manager: EppScanManager) {
    operator fun invoke(type: InternalNetworkType) = manager.setNetworkType(type)
}

/** The finished scan jobs; after [execute], each change of the history is posted again. */
class GetScanHistoryUseCase(manager: EppScanManager) : EppObservedUseCase<List<InternalScanHistory.Job>>(manager.history())

class GetTotalScannedFilesUseCase(private val manager: EppScanManager) : EppResultUseCase<Unit, Int>() {
    override fun run(params: Unit): Int = manager.totalScannedFiles()
}

class GetTotalScannedAppsUseCase(private val manager: EppScanManager) : EppResultUseCase<Unit, Int>() {
    override fun run(params: Unit): Int = manager.totalScannedApps()
}

/**
 * Like GetScanHistoryUseCase, execute keeps posting each new service status until the collection
 * ends.
 */
class GetServiceStatusUseCase(manager: EppScanManager) : EppObservedUseCase<ServiceStatus>(manager.serviceStatus())

class ObserveScanEngineErrorsUseCase(private val manager: EppScanManager) {
    /**
     * Engine errors arrive as data, so each one is wrapped in Outcome.Success rather than
     * Outcome.Error.
     */
    operator fun invoke(params: Unit): Flow<Outcome<ScanEngineError>> = manager.engineErrors().map { Outcome.Success(it) }
}
