/*
 * Registers itself as the engine's scan listener on creation; the engine's callbacks then build
 * one InternalScanningState per job in jobs, and every change is republished as a list on
 * scanningStates. A job whose status turns FINISHED, ERROR or CANCELLED moves into history, and
 * the scan connection is dropped once no jobs remain. Threats also collect in a device-wide
 * infections list that successful removals prune. Service status comes from setActive and
 * setPermissionGranted together: PROVISIONED while inactive, ENABLED when active without
 * permission, ACTIVE with both, and startScan refuses anything short of that.
 */
package com.telteno.ucf.epp.scan

import android.app.Notification
import com.telteno.ucf.epp.scan.model.StartScanError
import com.telteno.ucf.internal.scan.model.InternalRemovalProgress
import com.telteno.ucf.internal.scan.model.InternalRemovalState
import com.telteno.ucf.internal.scan.model.InternalScanError
import com.telteno.ucf.internal.scan.model.InternalScanHistory
import com.telteno.ucf.internal.scan.model.InternalScanningState
import com.telteno.ucf.interfaces.ServiceStatus
import com.telteno.ucf.interfaces.scan.InternalInfectedFile
import com.telteno.ucf.interfaces.scan.InternalNetworkType
import com.telteno.ucf.interfaces.scan.InternalScanErrorKind
import com.telteno.ucf.interfaces.scan.InternalScanState
import com.telteno.ucf.interfaces.scan.InternalScanType
import com.telteno.ucf.interfaces.scan.JobStatus
import com.telteno.ucf.interfaces.scan.RemovalListener
import com.telteno.ucf.interfaces.scan.RemovalResult
import com.telteno.ucf.interfaces.scan.ScanApi
import com.telteno.ucf.interfaces.scan.ScanConnection
import com.telteno.ucf.interfaces.scan.ScanEngineError
import com.telteno.ucf.interfaces.scan.ScanError
import com.telteno.ucf.interfaces.scan.ScanListener
import com.telteno.ucf.interfaces.scan.ScanReason
import com.telteno.ucf.interfaces.scan.ScanSetting
import com.telteno.ucf.interfaces.scan.Threat
import com.telteno.ucf.pedestal.interfaces.result.TypedOutcome
import java.io.File
import java.util.Date
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Endpoint protection over the scan engine ([ScanApi]): keeps the state of the running scan, the
 * infections found, the finished jobs and the removal progress, which the epp use cases read.
 */
class EppScanManager(
    private val scanApi: ScanApi,
    private val connection: ScanConnection,
) : ScanListener, RemovalListener {

    private val scanningStates = MutableStateFlow<List<InternalScanningState>>(emptyList())
    /**
     * At most one entry per path: a repeated threat replaces the earlier entry, and a SUCCESS
     * removal drops it.
     */
    private val infections = MutableStateFlow<List<InternalInfectedFile>>(emptyList())
    /**
     * Finished jobs in the order they ended; this class only ever appends to it.
     */
    private val history = MutableStateFlow<List<InternalScanHistory.Job>>(emptyList())
    /**
     * Stays PROVISIONED until setActive(true).
     */
    private val serviceStatus = MutableStateFlow(ServiceStatus.PROVISIONED)
    /**
     * Null until the first remove call; each remove replaces the whole map.
     */
    private val removal = MutableStateFlow<InternalRemovalProgress?>(null)
    /**
     * replay = 1 hands a late collector the latest error; extraBufferCapacity = 1 gives the
     * non-suspending tryEmit in reportEngineError room for one more.
     */
    private val engineErrors = MutableSharedFlow<ScanEngineError>(replay = 1, extraBufferCapacity = 1)

    /**
     * Volatile because it is read on other threads without the lock; only setPermissionGranted
     * writes it.
     */
    @Volatile var permissionGranted: Boolean = false
        private set

    @Volatile var networkType: InternalNetworkType = InternalNetworkType.CONNECTED
        private set

    /**
     * Running totals over all jobs since creation, written in the synchronized onItemScanned and
     * read in the synchronized getters below.
     */
    private var totalScannedFiles = 0
    private var totalScannedApps = 0

    /** Scans in progress, by job id. */
    private val jobs = LinkedHashMap<Long, InternalScanningState>()
    /**
     * Start date of each running job, taken out when the job ends and used as its history start
     * time.
     */
    private val jobStarts = HashMap<Long, Date>()

    /**
     * Property initializers and init run in declaration order, so the fields above exist before
     * any engine callback can arrive.
     */
    init {
        scanApi.setScanListener(this)
    }

    fun scanningStates(): StateFlow<List<InternalScanningState>> = scanningStates.asStateFlow()
    fun infections(): StateFlow<List<InternalInfectedFile>> = infections.asStateFlow()
    fun history(): StateFlow<List<InternalScanHistory.Job>> = history.asStateFlow()
    fun serviceStatus(): StateFlow<ServiceStatus> = serviceStatus.asStateFlow()
    fun removalProgress(): StateFlow<InternalRemovalProgress?> = removal.asStateFlow()
    fun engineErrors(): SharedFlow<ScanEngineError> = engineErrors.asSharedFlow()

    /**
     * Synchronized so the reads see the counters written under the same monitor.
     */
    @Synchronized fun totalScannedFiles(): Int = totalScannedFiles
    @Synchronized fun totalScannedApps(): Int = totalScannedApps

    /** Binds the engine and enables it when [active]; unbinds it otherwise. */
    fun setActive(active: Boolean) {
        // Connects before enabling scanning and disables before disconnecting; runCatching
        // swallows engine failures, so the status changes even when enabling fails.
        if (active) {
            connection.connectClient()
            runCatching { scanApi.setScanningEnabled(true) }
            serviceStatus.value = if (permissionGranted) ServiceStatus.ACTIVE else ServiceStatus.ENABLED
        } else {
            runCatching { scanApi.setScanningEnabled(false) }
            connection.disconnectClient()
            serviceStatus.value = ServiceStatus.PROVISIONED
        }
    }

    fun setPermissionGranted(granted: Boolean) {
        permissionGranted = granted
        // Only moves between ENABLED and ACTIVE; while PROVISIONED the flag is just stored and
        // takes effect at the next setActive(true).
        if (serviceStatus.value >= ServiceStatus.ENABLED) {
            serviceStatus.value = if (granted) ServiceStatus.ACTIVE else ServiceStatus.ENABLED
        }
    }

    /** Allows scanning over metered or mobile networks as [type] says, and sends it to the engine. */
    fun setNetworkType(type: InternalNetworkType) {
        networkType = type
        // Both settings get the same value: CONNECTED allows scans on mobile and metered networks,
        // UNMETERED turns both off. Only applySettings is wrapped in runCatching.
        scanApi.setSetting(ScanSetting.ALLOW_MOBILE_DATA, type != InternalNetworkType.UNMETERED)
        scanApi.setSetting(ScanSetting.ALLOW_METERED_SCAN, type != InternalNetworkType.UNMETERED)
        runCatching { scanApi.applySettings() }
    }

    fun showNotification(notification: Notification, id: Int) {
        scanApi.showNotification(notification, id)
    }

    /** Starts a full scan; [fullScan] false is not a scan kind of its own and starts a full scan too. */
    @Synchronized
    fun startScan(@Suppress("UNUSED_PARAMETER") fullScan: Boolean): TypedOutcome<String, StartScanError> {
        // Checks run in this order, so an active manager without permission reports
        // PermissionsNotGranted. Only a running FULL_SYSTEM_SCAN job blocks; an
        // IDLE_FULL_SYSTEM_SCAN does not.
        if (serviceStatus.value < ServiceStatus.ENABLED) return TypedOutcome.Failure(StartScanError.FeatureNotActive)
        if (!permissionGranted) return TypedOutcome.Failure(StartScanError.PermissionsNotGranted)
        if (jobs.values.any { it.scanType == InternalScanType.FULL_SYSTEM_SCAN }) {
            return TypedOutcome.Failure(StartScanError.FullScanAlreadyOngoing)
        }
        // The scan connection opened here is closed in onJobStatusChanged once the last running
        // job ends.
        connection.connectScan()
        // A thrown exception becomes FailedToStart with its message, a null id means the service
        // is not bound, and an id of 42 succeeds as "42".
        val id = try {
            scanApi.startFullScan()
        } catch (e: Exception) {
            return TypedOutcome.Failure(StartScanError.FailedToStart(e.message ?: e.toString()))
        } ?: return TypedOutcome.Failure(StartScanError.FailedToStart("Scan service is not bound"))
        return TypedOutcome.Success(id.toString())
    }

    fun stopScan() {
        // Engine failures are swallowed; the job's end arrives through onJobStatusChanged with the
        // CANCELLED status.
        runCatching { scanApi.cancelScan() }
    }

    /** Removes [files]; progress is published on [removalProgress]. */
    fun remove(files: List<InternalInfectedFile>) {
        // Every path starts as IN_PROGRESS; duplicate paths collapse into one map entry.
        removal.value = InternalRemovalProgress(files.associate { it.absolutePath to InternalRemovalState.IN_PROGRESS })
        scanApi.setRemovalListener(this)
        // A false or null answer from the engine marks every path that has not succeeded as ERROR.
        if (scanApi.removeItems(files.map { it.absolutePath }) != true) onFailed()
    }

    fun reportEngineError(error: ScanEngineError) {
        engineErrors.tryEmit(error)
    }

    // ScanListener

    @Synchronized
    override fun onJobStarted(reason: ScanReason, jobId: Long) {
        // The Date goes to jobStarts, and the epoch milliseconds go into the state, where history
        // falls back to them.
        jobStarts[jobId] = Date()
        jobs[jobId] = InternalScanningState(
            jobId, reason.toScanType(), InternalScanState.SCANNING_FILES, null, 0, 0, 0,
            System.currentTimeMillis(), emptyList(), 0f, false, emptyList()
        )
        publish()
    }

    @Synchronized
    override fun onProgress(progress: Int, jobId: Long) {
        // An engine percentage of 37 becomes 37f; like every update, it is ignored for a job id
        // not in jobs.
        update(jobId) { it.copy(progressPercentage = progress.toFloat(), isUpdate = true) }
    }

    @Synchronized
    override fun onItemStarted(item: String?, jobId: Long) {
        // totalFileCount counts items as they start, so it grows during the scan rather than being
        // known up front.
        update(jobId) { it.copy(currentScanningFile = item, totalFileCount = it.totalFileCount + 1, isUpdate = true) }
    }

    @Synchronized
    override fun onItemScanned(item: String?, jobId: Long) {
        // An item that does not start with "/" counts as an app, and a null item counts as a file:
        // "/sdcard/a.apk" is a file and "com.example.app" an app. The device totals grow even for
        // an unknown job id.
        val isApp = item != null && !item.startsWith("/")
        if (isApp) totalScannedApps++ else totalScannedFiles++
        update(jobId) {
            if (isApp) it.copy(scannedAppsCount = it.scannedAppsCount + 1, isUpdate = true)
            else it.copy(scannedFilesCount = it.scannedFilesCount + 1, isUpdate = true)
        }
    }

    @Synchronized
    override fun onThreatFound(threat: Threat, jobId: Long) {
        // The same path rule applies here: an app's path doubles as its package name. The name
        // prefers virusFamily, and the potentially unwanted flag comes from a scanner name
        // containing "PU" in any case.
        val path = threat.sampleId
        val isApp = !path.startsWith("/")
        val infected = InternalInfectedFile(
            absolutePath = path,
            packageName = if (isApp) path else null,
            infectionName = threat.virusFamily ?: threat.detectionName,
            isPotentiallyUnwanted = threat.scannerName?.contains("PU", ignoreCase = true) == true,
            isInstalled = isApp,
            size = threat.sampleSize,
            fileName = File(path).name,
        )
        // A threat with a known path replaces the older entry and moves it to the end of the list.
        infections.value = infections.value.filter { it.absolutePath != path } + infected
        update(jobId) { it.copy(infections = it.infections + infected, isUpdate = true) }
    }

    @Synchronized
    override fun onItemError(item: String?, error: ScanError, jobId: Long) {
        // A null item is stored as an empty path.
        update(jobId) { it.copy(scanErrors = it.scanErrors + InternalScanError(item ?: "", error.toKind()), isUpdate = true) }
    }

    @Synchronized
    override fun onJobStatusChanged(reason: ScanReason, status: JobStatus, jobId: Long) {
        val state = status.toScanState()
        // The state is updated first, so even a job that is about to end publishes its final state
        // once.
        update(jobId) { it.copy(state = state, isUpdate = true) }
        if (state == InternalScanState.FINISHED || state == InternalScanState.ERROR || state == InternalScanState.CANCELLED) {
            // An unknown job id stops here without touching history or the connection.
            val job = jobs.remove(jobId) ?: return
            // Infections are split by the potentially unwanted flag: three infections with one
            // flagged give counts of 2 and 1.
            history.value = history.value + InternalScanHistory.Job(
                job.id, job.scanType, job.totalFileCount, job.scannedFilesCount, job.currentScanningFile,
                job.scannedAppsCount, state, Date(), jobStarts.remove(jobId) ?: Date(job.scanningStartedTime),
                job.infections, job.infections.count { !it.isPotentiallyUnwanted },
                job.infections.count { it.isPotentiallyUnwanted }, job.scanErrors
            )
            if (jobs.isEmpty()) connection.disconnectScan()
            // Publishing after the removal drops the ended job from scanningStates.
            publish()
        }
    }

    // RemovalListener

    override fun onItemResult(path: String, result: RemovalResult) {
        val state = when (result) {
            RemovalResult.DELETED -> InternalRemovalState.SUCCESS
            // An uninstall that has only started counts as SUCCESS, so its entry also leaves the
            // infections list.
            RemovalResult.UNINSTALL_STARTED -> InternalRemovalState.SUCCESS
            RemovalResult.COULD_NOT_DELETE_NO_PERMISSION -> InternalRemovalState.PERMISSION_ERROR
        }
        // A result that arrives before any remove call starts from an empty map.
        val current = removal.value ?: InternalRemovalProgress(emptyMap())
        removal.value = InternalRemovalProgress(current.infectionStates + (path to state))
        if (state == InternalRemovalState.SUCCESS) {
            infections.value = infections.value.filter { it.absolutePath != path }
        }
    }

    override fun onFinished() {
        val current = removal.value ?: return
        // Any path still IN_PROGRESS or PENDING becomes ERROR, so a path the engine never reported
        // ends as ERROR: {SUCCESS, PERMISSION_ERROR, IN_PROGRESS} becomes {SUCCESS,
        // PERMISSION_ERROR, ERROR}.
        removal.value = InternalRemovalProgress(current.infectionStates.mapValues { (_, s) ->
            if (s == InternalRemovalState.IN_PROGRESS || s == InternalRemovalState.PENDING) InternalRemovalState.ERROR else s
        })
    }

    override fun onFailed() {
        val current = removal.value ?: return
        // Unlike onFinished, this also turns PERMISSION_ERROR into ERROR; only SUCCESS entries are
        // kept.
        removal.value = InternalRemovalProgress(current.infectionStates.mapValues { (_, s) ->
            if (s == InternalRemovalState.SUCCESS) s else InternalRemovalState.ERROR
        })
    }

    private fun update(jobId: Long, change: (InternalScanningState) -> InternalScanningState) {
        // Callers are synchronized listener methods, so jobs is only changed under the monitor; an
        // unknown job id is ignored.
        val job = jobs[jobId] ?: return
        jobs[jobId] = change(job)
        publish()
    }

    private fun publish() {
        // Publishes a copied list, so collectors never see jobs change under them; LinkedHashMap
        // keeps the jobs in start order.
        scanningStates.value = jobs.values.toList()
    }

    private fun ScanReason.toScanType(): InternalScanType = when (this) {
        // Each ScanReason maps to the InternalScanType of the same name.
        ScanReason.NONE -> InternalScanType.NONE
        ScanReason.INSTALLED_PACKAGE_SCAN -> InternalScanType.INSTALLED_PACKAGE_SCAN
        ScanReason.FILE_PATH_SCAN -> InternalScanType.FILE_PATH_SCAN
        ScanReason.ALL_INSTALLED_FILES_SCAN -> InternalScanType.ALL_INSTALLED_FILES_SCAN
        ScanReason.ALL_FILES_SCAN -> InternalScanType.ALL_FILES_SCAN
        ScanReason.FULL_SYSTEM_SCAN -> InternalScanType.FULL_SYSTEM_SCAN
        ScanReason.IDLE_ALL_INSTALLED_PACKAGES_SCAN -> InternalScanType.IDLE_ALL_INSTALLED_PACKAGES_SCAN
        ScanReason.BOOT_SCAN -> InternalScanType.BOOT_SCAN
        ScanReason.IDLE_FULL_SYSTEM_SCAN -> InternalScanType.IDLE_FULL_SYSTEM_SCAN
    }

    private fun JobStatus.toScanState(): InternalScanState = when (this) {
        // Each JobStatus maps to the InternalScanState of the same name.
        JobStatus.IDLE -> InternalScanState.IDLE
        JobStatus.SCANNING_FILES -> InternalScanState.SCANNING_FILES
        JobStatus.FINISHED -> InternalScanState.FINISHED
        JobStatus.ERROR -> InternalScanState.ERROR
        JobStatus.CANCELLED -> InternalScanState.CANCELLED
    }

    private fun ScanError.toKind(): InternalScanErrorKind = when (this) {
        ScanError.EXPIRED -> InternalScanErrorKind.EXPIRED
        ScanError.NETWORK -> InternalScanErrorKind.NETWORK
        ScanError.NOT_FOUND -> InternalScanErrorKind.NOT_FOUND
        ScanError.GENERIC -> InternalScanErrorKind.GENERIC
        ScanError.CANCELLED -> InternalScanErrorKind.CANCELLED
        // SUCCESS has no error kind of its own here, so it is recorded as UNKNOWN.
        ScanError.SUCCESS -> InternalScanErrorKind.UNKNOWN
    }
}
