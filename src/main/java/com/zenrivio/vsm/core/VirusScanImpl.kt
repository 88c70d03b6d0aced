/*
 * Serves the VirusScan API from one process-wide instance that forwards each call to the SDK
 * managers held by VSMManager and converts their results to the API types. getInstance creates the
 * instance once, and its constructor hands the SDK the license config. Manual and scheduled scans
 * both go through startScan, which builds an SDK request and an AVScanObserver; that observer
 * relays events to the caller and updates the status of the returned ScanTaskImpl. scheduleScan
 * keeps the scan parameters in the static sScheduled and enqueues unique WorkManager work, whose
 * worker later calls runScheduledScan. Threat calls first find the SDK threat matching an API
 * Threat by infected object and name.
 */
package com.zenrivio.vsm.core

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.ExistingWorkPolicy
import com.zenrivio.android.debug.McLog
import com.zenrivio.report.VSMTelemetry
import com.zenrivio.resources.R
import com.zenrivio.sdk.CAPABILITYInternal
import com.zenrivio.sdk.vsm.SDKVSMInitializerCallBack
import com.zenrivio.sdk.vsm.builder.VSMSDKConfig
import com.zenrivio.sdkfwc.InstanceIdStorage
import com.zenrivio.stp.pp.PointProductMapDelegate
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.sdk.vsm.builder.VsmSdkManager
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager
import com.zenrivio.sdk.vsm.manager.VSMThreatManager
import com.zenrivio.sdk.vsm.manager.VSMTrustedThreatManager
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager
import com.zenrivio.sdk.vsm.scan.VSMInfectedObj
import com.zenrivio.sdk.vsm.scan.VSMScanObj
import com.zenrivio.sdk.vsm.scan.VSMThreat
import com.zenrivio.sdk.vsm.threat.common.VSMActionType
import com.zenrivio.security.vsm.RealTimeScan
import com.zenrivio.security.vsm.RemoveAllThreatsListener
import com.zenrivio.security.vsm.RemoveThreatListener
import com.zenrivio.security.vsm.ScanConfig
import com.zenrivio.security.vsm.ScanObserver
import com.zenrivio.security.vsm.ScanStrategy
import com.zenrivio.security.vsm.ScanTask
import com.zenrivio.security.vsm.Threat
import com.zenrivio.security.vsm.UpdateObserver
import com.zenrivio.security.vsm.UpdateProxy
import com.zenrivio.security.vsm.UpdateTask
import com.zenrivio.security.vsm.VSMProperties
import com.zenrivio.security.vsm.VSMTrustedObject
import com.zenrivio.security.vsm.VirusScan
import com.zenrivio.security.vsm.content.ScanSource
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Implementation of the VirusScan offered API: every call is forwarded to the VSM SDK managers
 * (scan, update, threat, trust and insight) and their results are converted to the API types.
 */
class VirusScanImpl private constructor(context: Context) : VirusScan {

    /**
     * The application context is kept so that the process-wide instance does not hold on to
     * whatever context the first caller passed.
     */
    private val mContext: Context = context.applicationContext
    private val mVSMManager: VSMManager = VsmSdkManager.getInstance(mContext)
    /**
     * Created on the first read of realTimeScan and reused afterwards.
     */
    private val mRealTimeScan: RealTimeScanImpl by lazy { RealTimeScanImpl(mVSMManager, mContext) }

    init {
        initConfig()
    }

    /**
     * Hands the SDK its license config, as the other point products do; the SDK initializes the
     * engine once the config loads.
     */
    private fun initConfig() {
        // When no component is found, the config key passed on is null.
        val key = PointProductMapDelegate(mContext).getPointProductComponent(CAPABILITYInternal.VIRUS_SCAN.pointProduct)
        val cfg = VSMSDKConfig(true, R.raw.mcafee_license, key?.getConfig_key(), InstanceIdStorage.getInstanceId(mContext))
        // The callback only logs and reports the outcome to telemetry, with an empty message when
        // the SDK gives none.
        mVSMManager.initializeConfig(cfg, object : SDKVSMInitializerCallBack {
            override fun onInitializationBegin() {
                McLog.d(TAG, "onInitializationBegin() called")
            }

            override fun onInitializationSuccess() {
                McLog.d(TAG, "onInitializationSuccess() called")
                VSMTelemetry.reportVSMSDKInit(mContext, "success", "success")
            }

            override fun onInitializationFailed(errorMessage: String?) {
                McLog.d(TAG, "onInitializationFailed() called: $errorMessage")
                VSMTelemetry.reportVSMSDKInit(mContext, "failure", errorMessage ?: "")
            }
        })
    }

    override val realTimeScan: RealTimeScan?
        get() = mRealTimeScan

    override val vsmProperties: VSMProperties?
        get() = mVSMManager.getProperties()?.let { VSMPropertiesImpl(it) }

    /**
     * Reads 0 when the SDK has no scan manager.
     */
    override val lastTimeScan: Long
        get() = mVSMManager.getAVScanManager()?.getLastTimeScan() ?: 0L

    /**
     * Written by scheduleScan and removed by cancelScheduleScan, so 0 means nothing is scheduled
     * or the schedule was canceled.
     */
    override val scheduleScanTime: Long
        get() = prefs().getLong(KEY_SCHEDULE_SCAN_TIME, 0L)

    override fun scan(
        source: ScanSource?,
        strategy: ScanStrategy?,
        observer: ScanObserver?,
        config: ScanConfig?,
        scanOnlyNewFiles: Boolean
    ): ScanTask? {
        // Calls from the API are labeled manual for telemetry; only runScheduledScan passes the
        // scheduled trigger.
        return startScan(source, strategy, observer, config, scanOnlyNewFiles, TRIGGER_MANUAL)
    }

    private fun startScan(
        source: ScanSource?,
        strategy: ScanStrategy?,
        observer: ScanObserver?,
        config: ScanConfig?,
        scanOnlyNewFiles: Boolean,
        trigger: String
    ): ScanTask? {
        // Returns null without touching the SDK when there is no source or no scan manager, or
        // when the SDK starts nothing.
        if (source == null) {
            McLog.w(TAG, "scan called without a source")
            return null
        }
        val scanManager: VSMAVScanManager = mVSMManager.getAVScanManager() ?: return null
        // Each scan gets a fresh random id, used both for the request and for the task.
        val scanId = UUID.randomUUID().toString()
        // lastTimeScan is read now, before this scan starts, and goes into the request together
        // with scanOnlyNewFiles.
        val request = SdkTypeUtils.buildScanRequest(scanId, source, strategy, config, scanOnlyNewFiles, lastTimeScan)
        val sdkObserver = AVScanObserver(observer, trigger)
        // The start is reported before the SDK call, so it is recorded even when startScan then
        // returns null.
        VSMTelemetry.reportVSMScanStart(mContext, trigger)
        val sdkState = scanManager.startScan(request, sdkObserver) ?: return null
        val task = ScanTaskImpl(scanManager, sdkState, scanId, mContext)
        // The task is attached only after the SDK has accepted the request. Events that arrive
        // earlier find task null, so they skip the status change but still reach the API observer.
        // task is volatile so that this write is seen by callbacks running on other threads.
        sdkObserver.task = task
        return task
    }

    /**
     * Forwards one SDK scan's events to the API observer and keeps the task status in step.
     */
    private inner class AVScanObserver(
        private val mObserver: ScanObserver?,
        private val mTrigger: String
    ) : VSMAVScanManager.VSMAVScanObserver {
        @Volatile
        var task: ScanTaskImpl? = null

        override fun onStart() {
            task?.setScanStatus(ScanStateStatus.SCANNING)
            mObserver?.onStarted()
        }

        override fun onClean(scanObj: VSMScanObj, scanId: Int) {
            // A clean object produces exactly one onScanned call.
            mObserver?.onScanned(SdkTypeUtils.fromScanObj(scanObj), SdkTypeUtils.toScanResult(scanObj))
        }

        override fun onThreatDetected(infectedObj: VSMInfectedObj) {
            val source = SdkTypeUtils.fromScanObj(infectedObj.getScanObj())
            // An infected object produces one onScanned call per converted result, all with the
            // same source.
            for (result in SdkTypeUtils.toScanResults(infectedObj)) {
                mObserver?.onScanned(source, result)
            }
        }

        override fun onCompleted(
            status: VSMAVScanManager.VSMAVScanObserver.COMPLETION_STATUS,
            infectedObj: List<VSMInfectedObj>?
        ) {
            // COMPLETED maps to succeeded and CANCEL to canceled; every other status counts as a
            // failure, both for the task and for the result.
            val result = when (status) {
                VSMAVScanManager.VSMAVScanObserver.COMPLETION_STATUS.COMPLETED -> {
                    task?.setScanStatus(ScanStateStatus.SUCCEEDED)
                    ScanObserver.RESULT_SUCCEEDED
                }
                VSMAVScanManager.VSMAVScanObserver.COMPLETION_STATUS.CANCEL -> {
                    task?.setScanStatus(ScanStateStatus.CANCELED)
                    ScanObserver.RESULT_CANCELED
                }
                else -> {
                    task?.setScanStatus(ScanStateStatus.FAILED)
                    ScanObserver.RESULT_FAILED
                }
            }
            // Telemetry knows only success and failure, so a canceled scan is reported as a
            // failure.
            VSMTelemetry.reportVSMScanComplete(mContext, mTrigger, if (result == ScanObserver.RESULT_SUCCEEDED) "success" else "failure")
            mObserver?.onCompleted(result)
        }
    }

    override fun scheduleScan(
        source: ScanSource?,
        strategy: ScanStrategy?,
        observer: ScanObserver?,
        config: ScanConfig?,
        timeInHours: Int,
        timeInMinutes: Int,
        isDatUpdateRequired: Boolean,
        constraints: Constraints,
        scanOnlyNewFiles: Boolean
    ) {
        // Hours and minutes are summed into milliseconds: 2 h 30 min gives 7,200,000 + 1,800,000 =
        // 9,000,000 ms. 0 h 0 min gives 0, which the other overload treats as a single run without
        // delay.
        val delay = TimeUnit.HOURS.toMillis(timeInHours.toLong()) + TimeUnit.MINUTES.toMillis(timeInMinutes.toLong())
        scheduleScan(source, strategy, observer, config, delay, isDatUpdateRequired, constraints, scanOnlyNewFiles)
    }

    override fun scheduleScan(
        source: ScanSource?,
        strategy: ScanStrategy?,
        observer: ScanObserver?,
        config: ScanConfig?,
        milliseconds: Long?,
        isDatUpdateRequired: Boolean,
        constraints: Constraints,
        scanOnlyNewFiles: Boolean
    ) {
        // The scan parameters live in memory; the work only says when to run them.
        sScheduled = ScheduledScan(source, strategy, observer, config, isDatUpdateRequired, scanOnlyNewFiles)
        val workManager = WorkManager.getInstance(mContext)
        // A null or non-positive value picks one-time work with no delay; a positive value picks
        // periodic work that uses the value as its interval.
        if (milliseconds != null && milliseconds > 0) {
            // A period runs the scan again every period, first after one period.
            val request = PeriodicWorkRequestBuilder<ScheduledScanWorker>(milliseconds, TimeUnit.MILLISECONDS)
                .setInitialDelay(milliseconds, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .build()
            // REPLACE under the single work name means a new schedule takes the place of the
            // previous one, just as sScheduled holds only one set of parameters.
            workManager.enqueueUniquePeriodicWork(WORK_SCHEDULE_SCAN, ExistingPeriodicWorkPolicy.REPLACE, request)
            // The stored time is the first run, now plus one period; it is written only here, so
            // later periodic runs do not move it.
            prefs().edit().putLong(KEY_SCHEDULE_SCAN_TIME, System.currentTimeMillis() + milliseconds).apply()
        } else {
            val request = OneTimeWorkRequestBuilder<ScheduledScanWorker>()
                .setConstraints(constraints)
                .build()
            // One-time work under the same name also replaces any pending periodic schedule.
            workManager.enqueueUniqueWork(WORK_SCHEDULE_SCAN, ExistingWorkPolicy.REPLACE, request)
            // For one-time work the stored time is the moment of scheduling.
            prefs().edit().putLong(KEY_SCHEDULE_SCAN_TIME, System.currentTimeMillis()).apply()
        }
    }

    override fun cancelScheduleScan() {
        // Canceling clears all three parts of a schedule: the work, the in-memory parameters and
        // the stored time.
        WorkManager.getInstance(mContext).cancelUniqueWork(WORK_SCHEDULE_SCAN)
        sScheduled = null
        prefs().edit().remove(KEY_SCHEDULE_SCAN_TIME).apply()
    }

    /**
     * Runs the scan that scheduleScan stored, after a definitions update when it asked for one.
     */
    internal fun runScheduledScan() {
        // sScheduled is held only in memory. If the process has restarted since scheduleScan, the
        // work finds nothing, logs and returns, and the worker still reports success.
        val scheduled = sScheduled
        if (scheduled == null) {
            McLog.w(TAG, "No scheduled scan parameters in this process")
            return
        }
        val runScan = {
            startScan(scheduled.source, scheduled.strategy, scheduled.observer, scheduled.config,
                scheduled.scanOnlyNewFiles, TRIGGER_SCHEDULED)
        }
        // When an update is required, the scan starts from the update's completion callback
        // whatever its result. If update returns null, because there is no update manager or no
        // SDK update state, the scan runs at once.
        if (scheduled.isDatUpdateRequired) {
            // The scan follows the update whatever its result, with the definitions at hand.
            update(object : UpdateObserver {
                override fun onStarted() {}
                override fun onCompleted(result: Int) {
                    runScan()
                }
            }) ?: runScan()
        } else {
            runScan()
        }
    }

    override fun update(observer: UpdateObserver?, proxy: UpdateProxy?): UpdateTask? {
        // Returns null when the SDK has no update manager or its update call yields no state.
        val updateManager: VSMUpdateManager = mVSMManager.getUpdateManager() ?: return null
        val request = VSMUpdateManager.VSMUpdateRequest(proxy?.let { toSdkProxy(it) })
        // Every update is reported with the manual trigger, including the one that
        // runScheduledScan starts.
        VSMTelemetry.reportVSMDatUpdateStart(mContext, TRIGGER_MANUAL, true)
        val sdkState = updateManager.update(request, object : VSMUpdateManager.VSMUpdateObserver {
            override fun onStart() {
                observer?.onStarted()
            }

            // Progress and per-scanner status reports are not passed on; the API observer hears
            // only start and completion.
            override fun onProgress(progress: Float) {
            }

            override fun onCompleted(state: VSMUpdateManager.VSMUpdateState?, statusArray: VSMUpdateManager.VSMUpdateResult?) {
                val result = toUpdateResult(state, statusArray)
                VSMTelemetry.reportVSMDatUpdateComplete(mContext, TRIGGER_MANUAL, true,
                    if (result == UpdateObserver.RESULT_SUCCEEDED) "success" else "failure", result.toString())
                observer?.onCompleted(result)
            }

            override fun reportUpdateStatus(trackStatus: VSMUpdateManager.VSMUpdateScannerStatus?) {
            }
        }) ?: return null
        return UpdateTaskImpl(updateManager, sdkState)
    }

    private fun toSdkProxy(proxy: UpdateProxy): VSMUpdateManager.VSMUpdateProxy {
        // The SDK proxy is always of HTTP type; only AUTH_TYPE_BASIC maps to basic authentication,
        // and any other value maps to none.
        val sdkProxy = VSMUpdateManager.VSMUpdateProxy(VSMUpdateManager.VSMUpdateProxy.PROXY_TYPE.HTTP)
        sdkProxy.mHttpProxyAuthType = if (proxy.authType == UpdateProxy.AUTH_TYPE_BASIC)
            VSMUpdateManager.VSMUpdateProxy.HTTP_PROXY_AUTH_TYPE.BASIC
        else
            VSMUpdateManager.VSMUpdateProxy.HTTP_PROXY_AUTH_TYPE.NONE
        sdkProxy.mProxyAddress = proxy.address
        sdkProxy.mProxyPort = proxy.port
        sdkProxy.mProxyUserName = proxy.userName
        sdkProxy.mProxyPassword = proxy.password
        return sdkProxy
    }

    /**
     * Succeeded and canceled come from the update state; a failure is told apart by the phase
     * in which a scanner's update failed.
     */
    private fun toUpdateResult(state: VSMUpdateManager.VSMUpdateState?, result: VSMUpdateManager.VSMUpdateResult?): Int {
        // A null state, or any status other than succeeded or canceled, falls through to the
        // scanner loop. For example, a failed state whose scanners report [FAILED_IN_DATDL,
        // FAILED_IN_CATALOGDL] returns RESULT_UPDATE_FAILED_IN_DATDL, because the first matching
        // scanner in array order decides. With no matching scanner the result is an unknown
        // failure.
        when (state?.getStatus()) {
            VSMUpdateManager.VSMStatus.SUCCEEDED -> return UpdateObserver.RESULT_SUCCEEDED
            VSMUpdateManager.VSMStatus.CANCELED -> return UpdateObserver.RESULT_CANCELED
            else -> {}
        }
        for (scanner in result?.getScannersResult() ?: emptyArray()) {
            when (scanner?.mUpdateStatus) {
                // A catalog download failure is reported as RESULT_UPDATE_FAILED_IN_CONNECTED.
                VSMUpdateManager.VSMUpdateScannerStatus.UPDATE_STATUS.FAILED_IN_CATALOGDL ->
                    return UpdateObserver.RESULT_UPDATE_FAILED_IN_CONNECTED
                VSMUpdateManager.VSMUpdateScannerStatus.UPDATE_STATUS.FAILED_IN_DATDL ->
                    return UpdateObserver.RESULT_UPDATE_FAILED_IN_DATDL
                else -> {}
            }
        }
        return UpdateObserver.RESULT_UPDATE_FAILED_UNKNOWN
    }

    override fun trustApplication(threat: Threat) {
        val trustManager: VSMTrustedThreatManager = mVSMManager.getTrustedThreatManager() ?: return
        // Trust is recorded by infected object id, and a null threat name is stored as an empty
        // name.
        trustManager.add(VSMTrustedThreatManager.VSMTrustedObject(threat.infectedObjId, threat.name ?: ""))
    }

    /**
     * The SDK threat held for the same infected object and name, or null when the SDK holds none.
     */
    private fun findSdkThreat(threatManager: VSMThreatManager, threat: Threat): VSMThreat? {
        val threats: List<VSMThreat>? = threatManager.getThreatInObject(threat.infectedObjUri)
        // Prefers the threat with the same name in the object. With no name match, the object's
        // first threat stands in, and an empty or missing list gives null.
        return threats?.firstOrNull { it.getName() == threat.name } ?: threats?.firstOrNull()
    }

    override fun removeThreat(threat: Threat, host: Any, listener: RemoveThreatListener) {
        val threatManager: VSMThreatManager? = mVSMManager.getThreatManager()
        val sdkThreat = threatManager?.let { findSdkThreat(it, threat) }
        // With no threat manager or no matching SDK threat, the listener is told false at once and
        // nothing is processed.
        if (threatManager == null || sdkThreat == null) {
            listener.onThreatRemoved(threat, false)
            return
        }
        // The SDK is asked to delete the threat; its client-handled flag is both the telemetry
        // outcome and the value passed to the listener.
        threatManager.processThreat(VSMActionType.DELETE, sdkThreat, host,
            VSMThreatManager.VSMActionResultListener { _, isClientHandled ->
                VSMTelemetry.reportVSMThreatRemediation(mContext, toTelemetryType(threat), isClientHandled)
                listener.onThreatRemoved(threat, isClientHandled)
            })
    }

    override fun removeAllThreats(threatList: Array<Threat>, host: Any, listener: RemoveAllThreatsListener) {
        val threatManager: VSMThreatManager? = mVSMManager.getThreatManager()
        if (threatManager == null) {
            // Without a threat manager, every threat is reported as not removed.
            listener.onAllThreatRemoved(threatList.associateWith { false }.toMutableMap())
            return
        }
        // Each SDK threat is mapped back to the caller's threat object for the callbacks.
        val byUri = HashMap<String, Threat>()
        val sdkThreats = ArrayList<VSMThreat>()
        for (threat in threatList) {
            // Threats with no SDK match are skipped, so they are not sent to the SDK and appear in
            // neither callback.
            val sdkThreat = findSdkThreat(threatManager, threat) ?: continue
            // Keys are object URIs; when two caller threats share one, the later threat overwrites
            // the earlier in the map.
            byUri[sdkThreat.getInfectedObjUri()] = threat
            sdkThreats.add(sdkThreat)
        }
        threatManager.resolveAllThreats(sdkThreats.toTypedArray(), host, object : VSMThreatManager.VSMResolveAllThreatListener {
            override fun onThreatProcessed(threat: VSMThreat, mDestroy: Boolean) {
                // An SDK threat whose URI has no entry is reported as a new ThreatInfo wrapping
                // it.
                listener.onThreatRemoved(byUri[threat.getInfectedObjUri()] ?: ThreatInfo(threat), mDestroy)
            }

            override fun onAllThreatProcessed(threats: Map<VSMThreat, Boolean>) {
                val processed = HashMap<Threat, Boolean>()
                for ((sdkThreat, destroyed) in threats) {
                    processed[byUri[sdkThreat.getInfectedObjUri()] ?: ThreatInfo(sdkThreat)] = destroyed
                }
                listener.onAllThreatRemoved(processed)
            }
        })
    }

    /**
     * Apps are reported as "app" and every other content type as "files".
     */
    private fun toTelemetryType(threat: Threat): String =
        if (threat.infectedObjType == Threat.ContentType.APP) "app" else "files"

    override fun unTrustApplication(vsmTrustedObject: VSMTrustedObject) {
        mVSMManager.getTrustedThreatManager()?.delete(vsmTrustedObject.mPackageName)
    }

    override fun isTrusted(threat: Threat): Boolean {
        // Reads false when the SDK has no trust manager.
        return mVSMManager.getTrustedThreatManager()?.isTrusted(threat.infectedObjId) ?: false
    }

    override fun getAllTrusted(): List<VSMTrustedObject> {
        val trusted = mVSMManager.getTrustedThreatManager()?.getAllTrusted() ?: return emptyList()
        return VSMSDKScanUtils.convertFromSdkTrustList(trusted)
    }

    /**
     * The insight counters read 0 when the SDK has no insight manager.
     */
    override fun getTotalNumberOfDetectedThreat(): Int {
        return mVSMManager.getInsightManager()?.getNumberOfDetectedThreat() ?: 0
    }

    override fun getTotalNumberOfRemediatedThreat(): Int {
        return mVSMManager.getInsightManager()?.getNumberOfRemediatedThreat() ?: 0
    }

    override fun getTotalScanNumber(): Int {
        return mVSMManager.getInsightManager()?.getNumberOfScan() ?: 0
    }

    override fun getAllInfectedThreatObjList(): List<Threat> {
        val threatManager: VSMThreatManager = mVSMManager.getThreatManager() ?: return emptyList()
        val result = ArrayList<Threat>()
        // Every threat of every infected object becomes its own ThreatInfo, so an object with two
        // threats yields two entries.
        for (objId in threatManager.getAllInfectedObjList() ?: emptyList()) {
            threatManager.getThreatInObject(objId)?.forEach { result.add(ThreatInfo(it)) }
        }
        return result
    }

    override fun getScannedCount(): Int {
        return mVSMManager.getAVScanManager()?.getScannedCount() ?: 0
    }

    /**
     * This private preferences file holds only the schedule time.
     */
    private fun prefs() = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Parameters of the one pending schedule, kept in memory only; the same observer object is
     * reused by the scheduled run.
     */
    private class ScheduledScan(
        val source: ScanSource?,
        val strategy: ScanStrategy?,
        val observer: ScanObserver?,
        val config: ScanConfig?,
        val isDatUpdateRequired: Boolean,
        val scanOnlyNewFiles: Boolean
    )

    /**
     * Runs the scheduled scan when WorkManager fires the scheduled work.
     */
    class ScheduledScanWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork(): Result {
            // The worker returns success whether or not a scan was found or started.
            getInstance(applicationContext).runScheduledScan()
            return Result.success()
        }
    }

    /**
     * Scan status values of ScanStateImpl.setScanStatus.
     */
    private object ScanStateStatus {
        const val SCANNING = 1
        const val CANCELED = 4
        const val FAILED = 5
        const val SUCCEEDED = 6
    }

    companion object {
        private const val TAG = "VirusScanImpl"
        private const val TRIGGER_MANUAL = "manual"
        private const val TRIGGER_SCHEDULED = "scheduled"
        private const val PREFS_NAME = "vsm.virus.scan.schedule"
        private const val KEY_SCHEDULE_SCAN_TIME = "schedule_scan_time"
        private const val WORK_SCHEDULE_SCAN = "vsm_schedule_scan"

        /**
         * Shared by every instance and by the worker; volatile so that a schedule stored on one
         * thread is seen by the worker's thread.
         */
        @Volatile
        private var sScheduled: ScheduledScan? = null

        @Volatile
        private var sInstance: VirusScanImpl? = null

        @JvmStatic
        fun getInstance(context: Context): VirusScanImpl {
            // Once the instance exists, it is returned without taking the lock.
            sInstance?.let {
                // A config that failed to load is handed to the SDK again on the next call.
                if (!it.mVSMManager.isConfigInitialized()) it.initConfig()
                return it
            }
            // The second null check inside the lock ensures that two threads racing here create
            // only one instance; the first creation already calls initConfig from init.
            return synchronized(this) {
                sInstance ?: VirusScanImpl(context).also { sInstance = it }
            }
        }
    }
}
