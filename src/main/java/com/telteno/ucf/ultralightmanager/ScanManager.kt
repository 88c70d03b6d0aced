/*
 * Binds the app to the ultralight scan service over AIDL and turns its integer-coded callbacks
 * into typed ScanApi events. Two flags share one binding: isBound is set by connectClient and
 * isStarted by connectScan. bind only acts from STATE_IDLE, and unbind runs only once both flags
 * are cleared. When the service connects, the scan callback and event receiver are registered, and
 * initializeService runs on a background coroutine to send credentials, package name, notification
 * and settings before publishing STATE_BOUND. Item callbacks are routed by their content type,
 * with URL items going to the UrlScanListener and all others to the ScanListener.
 */
package com.telteno.ucf.ultralightmanager

import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import androidx.annotation.VisibleForTesting
import com.telteno.ucf.interfaces.scan.JobStatus
import com.telteno.ucf.interfaces.scan.RemovalListener
import com.telteno.ucf.interfaces.scan.RemovalResult
import com.telteno.ucf.interfaces.scan.ScanApi
import com.telteno.ucf.interfaces.scan.ScanConnection
import com.telteno.ucf.interfaces.scan.ScanError
import com.telteno.ucf.interfaces.scan.ScanEvent
import com.telteno.ucf.interfaces.scan.ScanListener
import com.telteno.ucf.interfaces.scan.ScanReason
import com.telteno.ucf.interfaces.scan.ScanSetting
import com.telteno.ucf.interfaces.scan.ServiceState
import com.telteno.ucf.interfaces.scan.Threat
import com.telteno.ucf.interfaces.scan.UrlScanListener
import com.telteno.ucf.interfaces.scan.Verdict
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.outcome.Outcome
import com.telteno.ufo.ILogCallback
import com.telteno.ufo.IRemovalCallback
import com.telteno.ufo.IScanCallback
import com.telteno.ufo.IUltralightService
import com.telteno.ufo.ThreatObject
import com.telteno.ufo.UltralightService
import com.telteno.ufo.scanner.ScanContent
import com.telteno.ufo.utils.ServiceStarter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observer
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ScanManager(
    private val context: Context,
    private val baseUrl: String?,
    private val credentialStore: ClientCredentialStore,
    private var clientId: String?
) : ScanApi,
    ScanConnection {

    // ############# OBJECT

    companion object {

        /**
         * Maps the service's numeric error codes to ScanError; any code outside 0 and 100–104,
         * e.g. 105, is logged and reported as GENERIC.
         */
        @JvmStatic
        @VisibleForTesting
        fun toScanError(error: Int): ScanError {
            return when (error) {
                0 -> ScanError.SUCCESS
                100 -> ScanError.GENERIC
                101 -> ScanError.NOT_FOUND
                102 -> ScanError.EXPIRED
                103 -> ScanError.CANCELLED
                104 -> ScanError.NETWORK
                else -> {
                    Logger.e("ScanManager", "Unknown Error $error")
                    ScanError.GENERIC
                }
            }
        }

        /**
         * Codes 2 and 3 both map to UNINSTALL_STARTED, and an unmatched code such as 0 is logged
         * and also ends up as UNINSTALL_STARTED.
         */
        @JvmStatic
        @VisibleForTesting
        fun toRemovalResult(jobType: Int): RemovalResult {
            return when (jobType) {
                1 -> RemovalResult.DELETED
                2 -> RemovalResult.UNINSTALL_STARTED
                3 -> RemovalResult.UNINSTALL_STARTED
                4 -> RemovalResult.COULD_NOT_DELETE_NO_PERMISSION
                else -> {
                    Logger.e("ScanManager", "Unknown result $jobType")
                    RemovalResult.UNINSTALL_STARTED
                }
            }
        }

        /**
         * An unmatched status such as 5 is logged and reported as IDLE.
         */
        @JvmStatic
        @VisibleForTesting
        fun toJobStatus(value: Int): JobStatus {
            return when (value) {
                0 -> JobStatus.IDLE
                1 -> JobStatus.SCANNING_FILES
                2 -> JobStatus.FINISHED
                3 -> JobStatus.ERROR
                4 -> JobStatus.CANCELLED
                else -> {
                    Logger.e("ScanManager", "Unknown Job Status $value")
                    JobStatus.IDLE
                }
            }
        }

        /**
         * Unlike the mappers above, unmatched codes are not logged; 0, 9 and anything else become
         * NONE.
         */
        @JvmStatic
        fun toScanReason(scanReason: Int): ScanReason {
            return when (scanReason) {
                1 -> ScanReason.INSTALLED_PACKAGE_SCAN
                2 -> ScanReason.FILE_PATH_SCAN
                3 -> ScanReason.ALL_INSTALLED_FILES_SCAN
                4 -> ScanReason.ALL_FILES_SCAN
                5 -> ScanReason.FULL_SYSTEM_SCAN
                6 -> ScanReason.IDLE_ALL_INSTALLED_PACKAGES_SCAN
                7 -> ScanReason.BOOT_SCAN
                8 -> ScanReason.IDLE_FULL_SYSTEM_SCAN
                else -> ScanReason.NONE
            }
        }

        /**
         * Only 1, 2, 3 and 8 have named verdicts; 4 to 7 and every other value map to UNKNOWN.
         */
        @JvmStatic
        fun toVerdict(verdict: Int): Verdict {
            return when (verdict) {
                1 -> Verdict.KNOWN_CLEAN
                2 -> Verdict.MALICIOUS
                3 -> Verdict.PU
                8 -> Verdict.UNDETECTED
                else -> Verdict.UNKNOWN
            }
        }

        /**
         * Builds the public Threat from the service object; the sample size is read from the local
         * file at filePath, so a path with no file gives 0, as File.length does.
         */
        @JvmStatic
        fun toThreat(threatObject: ThreatObject): Threat {
            val sampleId = threatObject.filePath()
            val scannerName = threatObject.scannerName()
            val virusFamily = threatObject.virusFamily()
            val isCloudScan = threatObject.scanType() == 2
            val onlineScanDate = threatObject.onlineScan()
            val sampleSize = File(threatObject.filePath()).length()
            val sha256 = threatObject.filePath()
            // Keeps the text after the last slash, e.g. "/sdcard/a/b.apk" gives "b.apk"; with no
            // slash lastIndexOf returns -1 and the whole path is kept.
            val detectionName = threatObject.filePath().substring(sha256.lastIndexOf("/") + 1)

            return Threat(
                sampleId,
                scannerName,
                virusFamily,
                isCloudScan,
                onlineScanDate,
                sampleSize,
                detectionName
            )
        }
    }

    // ############# FIELDS

    private var listener: UrlScanListener? = null
    /**
     * Null until onServiceConnected and again after a disconnect or unbind, so each call made
     * through it with ?. does nothing while unbound.
     */
    private var scanner: IUltralightService? = null
    /**
     * Set by connectClient; together with isStarted it decides whether disconnecting one side may
     * unbind the service.
     */
    private var isBound = false
    private var removalListener: RemovalListener? = null
    private var isStarted = false
    private var scanListener: ScanListener? = null
    private val scanPaths: Array<String>? = null
    /**
     * Kept so initializeService can post it again after a later bind; foregroundId falls back to 1
     * there when showNotification was never called.
     */
    private var foregroundNotification: Notification? = null
    private var foregroundId: Int? = null

    // State fields
    @Volatile
    private var state: ServiceState = ServiceState.STATE_IDLE
    /**
     * Replays the latest state to each new subscriber in observeState, starting from STATE_IDLE.
     */
    private val setState: BehaviorSubject<Outcome<ServiceState, *>> =
        BehaviorSubject.createDefault(Outcome.Success(state))

    // ############# CALLBACK - REMOVAL

    private val removalCallback = object : IRemovalCallback.Stub() {
        override fun onItemResult(path: String, code: Int) {
            removalListener?.onItemResult(path, toRemovalResult(code))
        }

        override fun onFinished() {
            removalListener?.onFinished()
        }

        // Only the fact of failure reaches the listener; the code is not passed on.
        override fun onFailed(code: Int) {
            removalListener?.onFailed()
        }
    }

    // ############# SERVICE CONNECTION

    private val connection = object : ServiceConnection {
        // Android calls this on the main thread; it holds the manager's lock, while the remote
        // setup in initializeService runs on Dispatchers.Default, so state can still read
        // STATE_BINDING when this returns.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            synchronized(this@ScanManager) {
                scanner = IUltralightService.Stub.asInterface(service)
                scanner?.registerScanCallback(scanCallback)
                // The receiver registered here is unregistered in onServiceDisconnected, so
                // delivery into resultFlow follows the live connection.
                eventReceiver.register(context, resultFlow)
                CoroutineScope(Dispatchers.Default).launch {
                    initializeService()
                }
            }
        }

        // Android calls this when the connection is lost, e.g. when the service process dies;
        // state returns to IDLE here without calling unbindService.
        override fun onServiceDisconnected(name: ComponentName) {
            synchronized(this@ScanManager) {
                scanner = null
                setState(ServiceState.STATE_IDLE)
                eventReceiver.unregister(context)
            }
        }
    }

    // ############# CALLBACK - LOG

    // Forwards the service's log lines by priority (4 = info, 5 = warn, 6 = error).
    private val logCallback = object : ILogCallback.Stub() {
        // Priorities other than 4, 5 and 6, such as 3, are dropped.
        override fun onLog(priority: Int, tag: String, message: String) {
            when (priority) {
                4 -> Logger.i(tag, message)
                5 -> Logger.w(tag, message)
                6 -> Logger.e(tag, message)
            }
        }
    }

    // ############# EVENTS

    private val resultFlow: MutableSharedFlow<ScanEvent> = MutableSharedFlow()
    /**
     * resultFlow is created with no replay and no buffer, so events emitted while nothing collects
     * are lost.
     */
    override val resultSharedFlow: SharedFlow<ScanEvent> = resultFlow.asSharedFlow()
    private val eventReceiver = ScanEventReceiver()

    // ############# CALLBACK - SCAN

    private val scanCallback = object : IScanCallback.Stub() {
        // URL jobs are not reported at start; the UrlScanListener only learns of them through item
        // and status callbacks.
        override fun onJobStarted(jobType: Int, jobId: Long, extras: Bundle?) {
            // Job type 11 is the URL scan job.
            if (jobType == 11) {
                return
            }
            scanListener?.onJobStarted(toScanReason(jobType), jobId)
        }

        override fun onProgress(progress: Int, jobId: Long, extras: Bundle?) {
            // getInt yields 0 for a missing key, so a bundle without content_type counts as URL
            // content only if URL is the enum's first entry.
            if (extras == null || extras.getInt("content_type") != ScanContent.Type.URL.ordinal) {
                scanListener?.onProgress(progress, jobId)
            }
        }

        override fun onItemScanned(item: String?, verdict: Int, jobId: Long, extras: Bundle?) {
            if (extras != null && extras.getInt("content_type") == ScanContent.Type.URL.ordinal) {
                // Categories arrive as a JSON string array; a missing key makes Gson return null,
                // which becomes an empty list below.
                val categories: ArrayList<String>? = Gson().fromJson(
                    extras.getString("categories"),
                    object : TypeToken<ArrayList<String>>() {}.type
                )
                val categoryList: List<String> = categories ?: emptyList()
                // Reads 0 when the key is absent.
                val trustworthiness = extras.getInt("trustworthiness")
                listener?.onUrlScanned(item, toVerdict(verdict), jobId, categoryList, trustworthiness)
                return
            }
            scanListener?.onItemScanned(item, jobId)
        }

        override fun onItemStarted(item: String?, jobId: Long, extras: Bundle?) {
            if (extras == null || extras.getInt("content_type") != ScanContent.Type.URL.ordinal) {
                scanListener?.onItemStarted(item, jobId)
            }
        }

        override fun onThreatFound(threat: ThreatObject, jobId: Long, extras: Bundle?) {
            // For URL content only the threat's filePath is passed to onUrlThreat; other threats
            // are converted through toThreat.
            if (extras != null && extras.getInt("content_type") == ScanContent.Type.URL.ordinal) {
                listener?.onUrlThreat(threat.filePath(), jobId)
                return
            }
            scanListener?.onThreatFound(toThreat(threat), jobId)
        }

        override fun onItemError(item: String?, error: Int, jobId: Long, extras: Bundle?) {
            if (extras != null && extras.getInt("content_type") == ScanContent.Type.URL.ordinal) {
                listener?.onUrlError(item, toScanError(error), jobId)
                return
            }
            scanListener?.onItemError(item, toScanError(error), jobId)
        }

        override fun onJobStatusChanged(jobType: Int, status: Int, jobId: Long, extras: Bundle?) {
            // Routing here goes by job type, not by the content_type extra that the item callbacks
            // check.
            if (jobType == 11) {
                listener?.onUrlJobStatusChanged(toJobStatus(status), jobId)
                return
            }
            scanListener?.onJobStatusChanged(toScanReason(jobType), toJobStatus(status), jobId)
        }
    }

    // ############# PRIVATE METHODS

    /**
     * Configures the freshly bound service; unbinds if the credentials could not be set.
     */
    private fun initializeService() {
        // The log callback is set first so service logs written during credential setup are
        // forwarded; STATE_BOUND is published before the notification and settings calls are made.
        try {
            scanner?.setLogCallback(logCallback)
            if (!setupCredentials()) {
                // If setupCredentials already unbound after a RemoteException, state is IDLE and
                // this second unbind does nothing.
                unbind()
                return
            }
            scanner?.setPackageName(context.packageName)
            setState(ServiceState.STATE_BOUND)
            // Posts the notification saved by showNotification, or null with id 1 if none was
            // given.
            scanner?.postNotification(foregroundNotification, foregroundId ?: 1)
            scanner?.setSetting("ULSETT_a15", true)
            scanner?.commitSettings()
            scanner?.setClientId(clientId)
        } catch (exe: RemoteException) {
            // Any remote failure during setup leaves the manager unbound and in STATE_IDLE.
            unbind()
        }
    }

    /**
     * @return whether the stored credentials were accepted by the service.
     */
    private fun setupCredentials(): Boolean {
        // Returns false when either stored value is null or empty, without calling setCredentials;
        // otherwise the result is the service's answer, or false if scanner is null.
        return try {
            Logger.i("ScanManager", "Setting credentials")
            Logger.i("ScanManager", "Doorman url: $baseUrl")
            // The doorman URL is sent even when the credential check below fails.
            scanner?.setDoormanUrl(baseUrl)
            val clientUuid = credentialStore.getString(ClientCredentialStore.Key.CLIENT_UUID)
            val password = credentialStore.getString(ClientCredentialStore.Key.CLIENT_PASSWORD)
            when {
                clientUuid.isNullOrEmpty() || password.isNullOrEmpty() -> false
                else -> {
                    scanner?.enableFeatures(3)
                    scanner?.setCredentials(clientUuid, password) ?: false
                }
            }
        } catch (exe: RemoteException) {
            unbind()
            false
        }
    }

    /**
     * Guarded by state, so a second call after unbinding does nothing; the scan callback is
     * unregistered before unbindService and scanner is cleared last.
     */
    @Synchronized
    private fun unbind() {
        if (state != ServiceState.STATE_IDLE) {
            scanner?.unregisterScanCallback(scanCallback)
            context.unbindService(connection)
            setState(ServiceState.STATE_IDLE)
            scanner = null
        }
    }

    /**
     * Only acts from IDLE; while BINDING or BOUND, a second connect call just sets its flag and
     * shares the existing binding.
     */
    @Synchronized
    private fun bind() {
        when (state) {
            ServiceState.STATE_IDLE -> {
                val serviceIntent = Intent(context, UltralightService::class.java)
                // The service is started with the start-type extra, which is then removed so the
                // bind intent carries none.
                serviceIntent.putExtra("extra_data_starttype", 1)
                ServiceStarter.startService(context, serviceIntent)
                serviceIntent.removeExtra("extra_data_starttype")
                context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)
                // Stays BINDING until initializeService publishes BOUND or an unbind resets to
                // IDLE.
                setState(ServiceState.STATE_BINDING)
            }
            else -> {
                // Do nothing.
            }
        }
    }

    /**
     * Writes the volatile field before emitting, so a subscriber that reads state gets the value
     * just published.
     */
    private fun setState(newState: ServiceState) {
        state = newState
        setState.onNext(Outcome.Success(newState))
    }

    // ############# METHODS

    override fun removeUrlScanListener() {
        listener = null
    }

    override fun setUrlScanListener(urlScanListener: UrlScanListener) {
        listener = urlScanListener
    }

    override fun setScanListener(listener: ScanListener) {
        scanListener = listener
    }

    override fun removeScanListener() {
        scanListener = null
    }

    @Throws(RemoteException::class)
    override fun setRemovalListener(listener: RemovalListener) {
        removalListener = listener
        scanner?.setRemovalCallback(removalCallback)
    }

    override fun connectClient() {
        isBound = true
        bind()
    }

    /**
     * Unbinds only when no scan side holds the connection; e.g. after connectClient and
     * connectScan, this keeps the binding and disconnectScan then releases it.
     */
    override fun disconnectClient() {
        isBound = false
        if (!isStarted) {
            unbind()
        }
    }

    override fun connectScan() {
        isStarted = true
        bind()
    }

    /**
     * Mirror of disconnectClient, releasing the binding only once isBound is also false.
     */
    override fun disconnectScan() {
        isStarted = false
        if (!isBound) {
            unbind()
        }
    }

    @Throws(RemoteException::class)
    override fun cancelScan() {
        scanner?.cancelScan()
    }

    @Throws(RemoteException::class)
    override fun startFullScan(): Long? {
        return scanner?.scanAll(false)
    }

    override fun removeItems(paths: List<String>): Boolean? {
        return scanner?.removeItems(paths)
    }

    override fun scanPath(path: String): Long? {
        return scanner?.scanPath(path)
    }

    @Throws(RemoteException::class)
    override fun scanPackage(packageName: String?): Long? {
        return scanner?.scanPackage(packageName, false)
    }

    @Throws(RemoteException::class)
    override fun setScanningEnabled(enabled: Boolean) {
        scanner?.setScanningEnabled(enabled)
    }

    /**
     * Only stores the flag on the enum entry, which is shared process-wide; nothing reaches the
     * service until applySettings.
     */
    override fun setSetting(setting: ScanSetting, enabled: Boolean) {
        setting.enabled = enabled
    }

    @Throws(RemoteException::class)
    override fun applySettings() {
        // Sends every ScanSetting entry, not just changed ones; the when is exhaustive, so a new
        // entry must be given a key here to compile.
        for (setting in ScanSetting.entries) {
            val key = when (setting) {
                ScanSetting.BOOT_SCAN -> "ULSETT_a11"
                ScanSetting.SD_CARD_SCAN -> "ULSETT_a2"
                ScanSetting.ON_INSTALL_SCAN -> "ULSETT_a1"
                ScanSetting.IDLE_SCAN -> "ULSETT_a23"
                ScanSetting.ALLOW_MOBILE_DATA -> "ULSETT_a3"
                ScanSetting.ALLOW_METERED_SCAN -> "ULSETT_a14"
                ScanSetting.ALLOW_USB_STORAGE_SCAN -> "ULSETT_a24"
            }
            scanner?.setSetting(key, setting.enabled)
        }
    }

    /**
     * Stores the values first, then sends them to the service only while a client or scan holds
     * the binding; a false result from setupCredentials leaves the binding as it is.
     */
    override fun setCredentials(clientUuid: String, password: String) {
        credentialStore.putString(ClientCredentialStore.Key.CLIENT_UUID, clientUuid)
        credentialStore.putString(ClientCredentialStore.Key.CLIENT_PASSWORD, password)
        if (isBound || isStarted) {
            setupCredentials()
        }
    }

    /**
     * The subscriber gets the current state at once, then every later change.
     */
    override fun observeState(observer: Observer<Outcome<ServiceState, *>>) {
        setState.subscribe(observer)
    }

    /**
     * Saved so a later initializeService posts it again; posted now only if the service is
     * connected.
     */
    override fun showNotification(foregroundNotification: Notification, foregroundId: Int) {
        this.foregroundNotification = foregroundNotification
        this.foregroundId = foregroundId
        scanner?.postNotification(this.foregroundNotification, foregroundId)
    }

    /**
     * Only the stored credentials are cleared; no call reaches a connected service.
     */
    override fun reset() {
        credentialStore.reset()
    }
}
