/*
 * Listens for virus-scan and DAT-update events through a VSMEventResponseHandler and keeps the
 * latest scan report, DAT report and DAT version, replacing them with new report objects as each
 * event arrives. Each callback builds a new ScanReport or DATReport from the previous one and
 * stores it through updateScanReport or updateDatReport. When notification is requested,
 * notifyReport combines both reports with computed progress into a VSMReport for the
 * VSMActionListener. A request given to startScan either starts the scan at once or waits in
 * pendingScanRequest until a DAT update completes. Callers choose which events to hear with the
 * include methods, and cleanup or resetToCurrentState bring the state back to idle.
 */
package com.zenrivio.vsm.ui.vsm

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.events.EventCancelScan
import com.zenrivio.vsm.events.EventGetThreatsCount
import com.zenrivio.vsm.fw.scan.VSMScanHandler
import com.zenrivio.vsm.fw.scan.model.VSMThreatsAdapter
import com.zenrivio.vsm.ui.events.EventQueryScanState
import com.zenrivio.vsm.ui.scan.PendingScanManager
import com.zenrivio.scan.scanners.vsm.scan.model.CompletionStatus
import com.zenrivio.vsm.ui.scan.model.VSMProgressReportAdapter
import com.zenrivio.vsm.ui.scan.model.VSMScanCompletedDetails
import com.zenrivio.vsm.ui.scan.model.VSMStateDetails
import com.zenrivio.vsm.ui.storage.VSMModuleStateManager
import com.zenrivio.vsm.ui.storage.VSMModuleStateManagerImpl
import com.zenrivio.vsm.ui.update.VSMUpdateHandler
import com.zenrivio.vsm.ui.update.model.ScanUpdatedDetail
import com.zenrivio.vsm.ui.update.model.VSMUpdateStatus

@Deprecated("This class will be deleted in future. Advised not to use this anymore")
class VSMNotifyManager(private val mContext: Context,private var mListener : VSMActionListener,
                       private val mAppStateManager: AppStateManager,
                       private val mLogPostFix : String = "") {


    /**
     * Latest scan report, first set by initDefault during construction and afterwards replaced as
     * a whole on every update.
     */
    private lateinit var mScanReport: ScanReport
    /**
     * Current DAT, engine and unified version triple; only updateDatVersion and initDefault
     * replace it.
     */
    private lateinit var mDatVersion: DATVersion
    /**
     * Latest DAT update report; its state decides whether buildProgressDetails reports a DAT
     * operation at all.
     */
    private lateinit var mDATReport: DATReport
    /**
     * Zero until a state event supplies a time; a positive value enables the progress booster in
     * startScan and allows a scan report requester.
     */
    private var lastScanTime: Long = 0
    /**
     * Created lazily by ensureProgressBuilder and set back to null only by a successful
     * resetToCurrentState.
     */
    private var progressBuilder: VSMProgressBuilder? = null
    /**
     * Non-null means a scan was accepted but not started yet; hasPendingScan reads it, and
     * startVSMScan, cancelScan and a successful reset clear it.
     */
    private var pendingScanRequest: ScanRequest? = null
    /**
     * When true, onScanCompleted resets state through cleanupWithoutUnregister while the event
     * handler stays registered.
     */
    private var notifyForever = false
    /**
     * False until the first onScanDetailsEventReceived; progress, start, threat and count
     * callbacks store their reports before that but do not notify the listener.
     */
    var mIsInitializedState: Boolean = false
    /**
     * At most one requester exists at a time; it is notified on scan progress and released when
     * the scan completes or on cleanup.
     */
    private var scanReportRequester : ScanReportRequester? = null
    /**
     * Taken from each state event; when false, onScanDetailsEventReceived leaves both reports
     * untouched.
     */
    private var vsmEnabled =  true
    /**
     * All three flags start off and are switched on only by the matching include method.
     */
    private var notificationOptions = ScanNotificationOptions(false,false,false)
    private var moduleStateManager : VSMModuleStateManager = VSMModuleStateManagerImpl(mContext)
    private val scanItemsCounter = FetchScanItemsCounter(mContext)
    /**
     * Every callback below reads this manager's current reports and replaces them, so callbacks
     * see the effect of earlier ones.
     */
    private val eventResponseHandler = VSMEventResponseHandler(mContext, object :
        VSMEventResponseHandler.ScanEventListener {
        // Uses the last result entry for the scanner id and the old version, maps the status to a
        // state, stores the new version, notifies the listener, and only then starts any waiting
        // scan.
        override fun onDATUpdateCompleted(updateDetail: ScanUpdatedDetail) {
            McLog.d(logTag(), "onDATUpdateCompleted called")
            var oldVersion = ""
            var scannerId = ""
            val result = updateDetail.results
            // With null or empty results the scanner id and old version stay empty strings and no
            // old version is saved.
            if(null != result && result.getResults().isNotEmpty()) {
                scannerId = result.getResults()[result.getResults().size - 1].getScannerId()
                oldVersion = result.getResults()[result.getResults().size - 1].getSOldDatVersion()
                VSMModuleStateManagerImpl(mContext).setOldDatVersion(result.getResults()[result.getResults().size - 1].getSOldDatVersion())
            }
            // Any status other than FAILED, CANCELED or CANCELLING counts as COMPLETED, so
            // CANCELLING is already reported as CANCELLED.
            val state = when (updateDetail.status) {
                VSMUpdateStatus.FAILED -> State.FAILED
                VSMUpdateStatus.CANCELED -> State.CANCELLED
                VSMUpdateStatus.CANCELLING -> State.CANCELLED
                else -> State.COMPLETED
            }

            // A finished update reports at least full progress
            val percentage = if (updateDetail.progress < 1.0f) 1.0f else updateDetail.progress
            // For example, a reported progress of 0.4 is sent as 1.0, while 1.0 or more passes
            // through unchanged.
            val progressDetails = DATProgressDetail(
                scannerId = scannerId,
                progress = percentage
            )
            // The version is stored first so the report below carries the new version and its flag
            // is computed from it.
            updateDatVersion(updateDetail.datVersion)

            val datReport = DATReport(
                state = state,
                versions = mDatVersion,
                isDatUpdatedAlready = isNewDatVersion(mDatVersion.datVersion),
                progressDetail = progressDetails,
                oldVersion
            )
            // Notifying before starting the scan lets the listener see the finished DAT update
            // before the waiting scan begins.
            updateDatReport(datReport = datReport, true)
            startVSMScanIfRequested()
        }

        // Keeps the previous versions and flag and uses an empty scanner id; listeners hear about
        // it only after the initial state has arrived.
        override fun onDATUpdateProgress(progress: Float) {
            McLog.d(logTag(), "onDATUpdateProgress called progress:$progress")
            val progressDetails = DATProgressDetail(
                scannerId = "",
                progress = progress
            )
            val datReport = DATReport(
                state = State.PROGRESS,
                versions = mDATReport.versions,
                isDatUpdatedAlready = mDATReport.isDatUpdatedAlready,
                progressDetail = progressDetails
            )
            updateDatReport(datReport = datReport, notify = mIsInitializedState)
        }

        // The DAT progress segment is added first so the progress computed during the notification
        // includes it.
        override fun onDATUpdateStarted() {
            handleDatInProgress()
            McLog.d(logTag(), "onDATUpdateStarted called")
            val datReport = DATReport(
                state = State.PROGRESS,
                versions = mDATReport.versions,
                isDatUpdatedAlready = mDATReport.isDatUpdatedAlready,
                progressDetail = mDATReport.progressDetail
            )
            updateDatReport(datReport = datReport, notify = true)
        }

        // Notifies and releases the report requester, maps the completion status, and keeps the
        // total count and the last progress detail from the previous report.
        override fun onScanCompleted(scanCompletedDetail: VSMScanCompletedDetails) {
            notifyRequester()
            releaseScanReportRequester()
            McLog.d(logTag(), "onScanCompleted called")
            val viState = when (scanCompletedDetail.completionStatus) {
                CompletionStatus.FAILED -> State.FAILED
                CompletionStatus.CANCEL -> State.CANCELLED
                CompletionStatus.COMPLETED -> State.COMPLETED
            }
            val report = ScanReport(
                state = viState,
                currScanThreatCount = scanCompletedDetail.detectedThreatCount,
                totalThreatCount = mScanReport.totalThreatCount,
                progressDetail = mScanReport.progressDetail
            )
            updateScanReport(report, true)
            // mScanReport now holds the report just stored, so a scan with zero detected threats
            // marks a clean scan and any other count clears it.
            updateCleanScanState(mScanReport.currScanThreatCount)
            if (notifyForever) {
                cleanupWithoutUnregister()
            }
        }


        // Handles the state snapshot. The DAT version is saved even when scanning is disabled, and
        // the manager counts as initialized in both cases.
        override fun onScanDetailsEventReceived(vsmStateDetails: VSMStateDetails) {
            McLog.d(logTag(), "onScanDetailsEventReceived called")
            vsmEnabled = vsmStateDetails.isVSMEnabled
            VSMModuleStateManagerImpl(mContext).setDatVersion(vsmStateDetails.datVersion)
            if(vsmEnabled) {
                // Adopts a scan that cleanup left in PendingScanManager for the ON_DAT_COMPLETED
                // mode, but only when no request is already held here.
                if (pendingScanRequest == null) {
                    val manager = PendingScanManager.getInstance()
                    val tmpScanRequest =
                        manager.getScanRequest(PendingScanManager.MODE.ON_DAT_COMPLETED)
                    if (tmpScanRequest != null) {
                        manager.clearPendingScan()
                        pendingScanRequest = tmpScanRequest
                        McLog.d(logTag(), "onScanDetailsEventReceived: Has pending scan")
                    }
                }

                lastScanTime = vsmStateDetails.lastScanTime
                // Idle with a waiting request gives PENDING and prepares progress segments; idle
                // without one gives IDLE; otherwise the scan counts as running.
                val state = if (vsmStateDetails.isScanIdle) {
                    if (hasPendingScan()) {
                        handleScanInProgress()
                        State.PENDING
                    } else
                        State.IDLE
                } else
                    State.PROGRESS

                var progressDetail: ScanProgressDetail? = null

                // Only a running scan keeps its progress detail; PENDING and IDLE reports carry
                // null.
                if(State.PROGRESS == state) {
                    handleScanInProgress()
                    progressDetail = mScanReport.progressDetail
                }

                val scanReport = ScanReport(
                    state,
                    currScanThreatCount = mScanReport.currScanThreatCount,
                    totalThreatCount = mScanReport.totalThreatCount,
                    progressDetail
                )

                val version = DATVersion(
                    vsmStateDetails.datVersion,
                    vsmStateDetails.engineVersion,
                    vsmStateDetails.unifiedVersion
                )

                // The update-idle flag is passed as the notify argument, which applyInitialState
                // uses to choose the DAT state rather than to decide notification.
                applyInitialState(
                    scanReport = scanReport,
                    version = version,
                    vsmStateDetails.isUpdateIdle
                )
            }
            mIsInitializedState = true
        }

        // Keeps the last threat count unless the report shows a positive number: a current count
        // of 3 with a report of 0 stays 3, and a report of 5 gives 5.
        override fun onScanReportReceived(report: VSMProgressReportAdapter) {
            notifyRequester()
            val progressDetail = ScanProgressDetail(report)
            var lastTotalCount = mScanReport.currScanThreatCount
            McLog.d(logTag(), "onScanReportReceived called threat count:$lastTotalCount")
            val detectedThreat = progressDetail.progressReport.threatDetectedCountDuringScan
            if (detectedThreat > 0)
                lastTotalCount = detectedThreat

            val scanReport = ScanReport(
                state = mScanReport.state,
                currScanThreatCount = lastTotalCount,
                totalThreatCount = mScanReport.totalThreatCount,
                progressDetail
            )

            updateScanReport(
                scanReport = scanReport,
                notify = mIsInitializedState
            )
        }

        // Prepares the scan segment and possibly a report requester before publishing the running
        // state.
        override fun onScanStarted() {
            McLog.d(logTag(), "onScanStarted called")
            handleScanInProgress()
            notifyRequester()

            val scanReport = ScanReport(
                state = State.PROGRESS,
                currScanThreatCount = mScanReport.currScanThreatCount,
                totalThreatCount = mScanReport.totalThreatCount,
                progressDetail = mScanReport.progressDetail
            )

            updateScanReport(
                scanReport = scanReport,
                notify = mIsInitializedState
            )
        }

        // Detections flagged as RTS are ignored. Any other detection forces the PROGRESS state and
        // refreshes the clean-scan flag from the unchanged current count.
        override fun onThreatDetected(threats: VSMThreatsAdapter) {
            McLog.d(logTag(), "onThreatDetected called ")
            McLog.d(logTag(), "isDetectionFromRTS ${threats.isDetectionFromRTS}")
            McLog.d(logTag(), "mScanReport.currScanThreatCount ${this@VSMNotifyManager.mScanReport.currScanThreatCount}")
            if (!threats.isDetectionFromRTS) {
                val scanReport = ScanReport(
                    state = State.PROGRESS,
                    currScanThreatCount = this@VSMNotifyManager.mScanReport.currScanThreatCount,
                    totalThreatCount = this@VSMNotifyManager.mScanReport.totalThreatCount,
                    progressDetail = this@VSMNotifyManager.mScanReport.progressDetail
                )

                updateScanReport(
                    scanReport = scanReport,
                    notify = mIsInitializedState
                )
                updateCleanScanState(this@VSMNotifyManager.mScanReport.currScanThreatCount)
            }
        }

        // An idle scan with a waiting request is shown as PENDING; otherwise the state is kept and
        // only the total count changes.
        override fun onTotalThreatCount(count: Int) {
            val newState =
                if (mScanReport.isIdle() && hasPendingScan()) State.PENDING else mScanReport.state

            val scanReport = ScanReport(
                state = newState,
                currScanThreatCount = mScanReport.currScanThreatCount,
                totalThreatCount = count,
                progressDetail = mScanReport.progressDetail
            )
            updateScanReport(
                scanReport = scanReport,
                notify = mIsInitializedState
            )
        }


    })

    /**
     * Resets both reports to idle and enables percent alteration before any caller uses the
     * manager.
     */
    init {
        initDefault()
        setPercentAlteration(true)
    }

    /**
     * Records in the shared app state whether the given count is zero.
     */
    private fun updateCleanScanState(threatCount: Int) {
        mAppStateManager.cleanScanDone = threatCount == 0
        McLog.d(logTag(), "cleanScanDone = ${mAppStateManager.cleanScanDone}")
    }

    private fun setPercentAlteration(isEnable: Boolean) {
        eventResponseHandler.enablePercentAlteration(isEnable)
    }

    private fun logTag(): String {
        return "VSM.NotifyMgr$mLogPostFix"
    }

    /**
     * Combines DAT and scan state into one progress value. A DAT part exists whenever DAT is not
     * idle, using its progress while running and 1.0 once finished. A non-idle scan replaces it
     * unless DAT is running and the scan is only pending. Without a builder, the raw percent is
     * used.
     */
    private fun buildProgressDetails(): VSMProgressDetails? {

        var progressDetails: VSMProgressDetails? = null

        if (!mDATReport.isIdle()) {
            val percent = if (mDATReport.isProgress())
                mDATReport.progressDetail?.progress ?: 0f
            else
                1.0f

            progressBuilder?.setProgress("DAT", percent)

            progressDetails = VSMProgressDetails(
                overallState = mDATReport.state,
                scanOperation = ScanOperation.DAT_UPDATE,
                overallProgress = progressBuilder?.getProgress() ?: percent
            )
        }

        // For example, DAT COMPLETED with an idle scan and a waiting request yields a PROGRESS
        // state for the SCAN operation that keeps the DAT overall progress.
        if (mScanReport.isIdle()) {
            if (progressDetails != null) {
                //Even if scan is idle, but DAT is complete and if there is a pending scan, then
                //need to show as progress

                if (State.COMPLETED == mDATReport.state && hasPendingScan()) {
                    progressDetails = VSMProgressDetails(
                        overallState = State.PROGRESS,
                        scanOperation = ScanOperation.SCAN,
                        overallProgress = progressDetails.overallProgress
                    )

                }
            }
        } else {
            // Running or pending scans use the reported percent, or 0 when there is none; finished
            // scans count as 1.0.
            val percent =
                if (mScanReport.isProgressOrPending())
                    mScanReport.progressDetail?.progressReport?.percent ?: 0f
                else
                    1.0f

            // While DAT is running and the scan only waits, the DAT details computed above stay in
            // place.
            if (State.PROGRESS != mDATReport.state || !mScanReport.isPending()) {
                progressBuilder?.setProgress("SCAN", percent)

                progressDetails = VSMProgressDetails(
                    overallState = mScanReport.state,
                    scanOperation = ScanOperation.SCAN,
                    overallProgress = progressBuilder?.getProgress() ?: percent
                )
            }
        }
        return progressDetails
    }

    /**
     * Reads the current vsmEnabled flag and both reports at call time, so it must run after the
     * reports are stored.
     */
    private fun buildReport(): VSMReport {
        return VSMReport(
            vsmEnabled, mScanReport, mDATReport, buildProgressDetails()
        )
    }


    /**
     * Makes sure a builder exists before registering the DAT segment on it.
     */
    private fun handleDatInProgress() {
        McLog.d(logTag(), "handleDatInProgress: $progressBuilder")
        ensureProgressBuilder()
        progressBuilder?.addSegment("DAT", 1)
    }

    /**
     * May start a scan report requester before the builder gets its SCAN segment.
     */
    private fun handleScanInProgress() {
        prepareScanReportHandler()
        McLog.d(logTag(), "handleScanInProgress: $progressBuilder")
        ensureProgressBuilder()

        progressBuilder?.addSegment("SCAN", 9)
    }

    /**
     * Resets only the reports and the version; pendingScanRequest, progressBuilder and
     * lastScanTime keep their values.
     */
    private fun initDefault() {
        McLog.d(logTag(), "initDefault called")
        val state = State.IDLE
        mScanReport = ScanReport(
            state,
            currScanThreatCount = 0,
            totalThreatCount = 0,
            progressDetail = null
        )
        mDatVersion = DATVersion("", "", "")
        mDATReport = DATReport(
            state = state,
            versions = mDatVersion,
            isDatUpdatedAlready = false,
            progressDetail = null
        )
    }

    /**
     * Reuses an existing builder, so segments added by earlier calls stay until
     * resetToCurrentState drops it.
     */
    private fun ensureProgressBuilder() {
        progressBuilder = progressBuilder ?: VSMProgressBuilder(1, mLogPostFix)
    }

    /**
     * Returns false whenever DAT events are not included. Since && binds tighter than ||,
     * ForceUpdateDat always updates, while UpdateDatIfNotUpdated updates only when isNewDatVersion
     * returns false for the current version.
     */
    private fun shouldIncludeDat(appScanRequest: ScanRequest): Boolean {
        if(notificationOptions.includeDatEvents) {
            return ScanOption.ForceUpdateDat == appScanRequest.scanOption ||
                    ScanOption.UpdateDatIfNotUpdated == appScanRequest.scanOption &&
                    !isNewDatVersion(mDatVersion.datVersion)
        }
        return false
    }

    /**
     * True for every string except "1.1.1" compared ignoring case, including the empty version set
     * by initDefault.
     */
    private fun isNewDatVersion(datVersion: String): Boolean {
        return !"1.1.1".equals(datVersion, true)
    }

    /**
     * Needs a recorded last scan time and no requester already running.
     */
    private fun shouldRequestScanReport(): Boolean {
        return lastScanTime > 0 && scanReportRequester == null
    }

    private fun hasPendingScan(): Boolean {
        return null != pendingScanRequest
    }

    private fun notifyRequester() {
        scanReportRequester?.notified()
    }

    /**
     * Synchronized on this manager, the same lock as updateScanReport, which calls it while
     * holding that lock.
     */
    @Synchronized
    private fun notifyReport() {
        val report = buildReport()
        McLog.d(logTag(), "notifyVSMReport Report:$report")
        mListener.onHandleReport(report)
    }

    /**
     * Stores the requester only after asking it for a report, so shouldRequestScanReport blocks a
     * second one.
     */
    private fun prepareScanReportHandler() {
        if (shouldRequestScanReport()) {
            McLog.d(logTag(), "prepareScanReportHandler :enabling scan report requester")
            val requester = ScanReportRequester.getScanReported()
            requester.requestReport()
            scanReportRequester = requester
        }
    }

    /**
     * Safe to call with no requester; the field is always nulled afterwards.
     */
    private fun releaseScanReportRequester() {
        scanReportRequester?.quit()
        scanReportRequester = null
    }

    /**
     * Fetches item counts, clears the shared pending request, and enables percent alteration only
     * for app-only scans: includeApp true with includeFile false enables it, any other mix
     * disables it. The local request is cleared after the scan is started.
     */
    private fun startVSMScan(request: ScanRequest) {
        scanItemsCounter.fetchScanItemCounter(lastScanTime,request.appScanOptions.scanDownloadedAppsOnly)
        PendingScanManager.getInstance().clearPendingScan()
        setPercentAlteration(request.includeApp && !request.includeFile)
        val vsmScanner = VSMScanHandler(mContext)
        val moduleStateManager = VSMModuleStateManagerImpl(mContext)

        vsmScanner.startScan(request.includeFile, request.includeApp, request.appScanOptions.scanDownloadedAppsOnly, false, null, moduleStateManager.isLastFileScanTimeEnabled)
        pendingScanRequest = null
    }

    /**
     * Does nothing when no request is waiting, so a DAT update without a scan request ends here.
     */
    private fun startVSMScanIfRequested() {
        val request = pendingScanRequest
        McLog.d(logTag(), "startVSMScanIfRequested scanRequest:$request")
        if (request != null) {
            startVSMScan(request)
        }
    }

    /**
     * Without DAT events the DAT state stays IDLE. With them, an update that is not idle gives
     * PROGRESS, and an idle update during a running scan is shown as COMPLETED at 1.0. The scan
     * report is stored silently so only the DAT update notifies once.
     */
    private fun applyInitialState(
        scanReport: ScanReport,
        version: DATVersion,
        notify: Boolean
    ) {
        updateDatVersion(version)

        var progressDetail: DATProgressDetail? = null
        var state = State.IDLE
        if(notificationOptions.includeDatEvents) {
            state = if (!notify) State.PROGRESS else State.IDLE
            if (State.PROGRESS == state) {
                handleDatInProgress()
                progressDetail = mDATReport.progressDetail
            } else {
                if (scanReport.isProgress()) {
                    handleDatInProgress()
                    state = State.COMPLETED
                    progressBuilder?.setCompleted("DAT")
                    progressDetail = DATProgressDetail("", 1.0f)
                }
            }
        }

        val dataReport = DATReport(
            state = state,
            versions = mDatVersion,
            isDatUpdatedAlready = isNewDatVersion(mDatVersion.datVersion),
            progressDetail = progressDetail
        )

        moduleStateManager.setDatVersion(mDatVersion.datVersion)
        updateScanReport(scanReport, false)
        updateDatReport(dataReport, true)

    }

    /**
     * When DAT is running while the scan is idle with a waiting request, the scan report becomes
     * PENDING silently, and a notification then reflects both reports.
     */
    private fun updateDatReport(datReport: DATReport, notify: Boolean) {
        this.mDATReport = datReport
        if (datReport.isProgress()) {
            if (mScanReport.isIdle() && hasPendingScan()) {
                updatePendingScanState(false)
            }
        }
        if (notify) {
            notifyReport()
        }
    }

    private fun updateDatVersion(datVersion: DATVersion) {
        this.mDatVersion = datVersion
        McLog.d(logTag(), "updateDatVersion called datVersion:$datVersion")
    }

    /**
     * Shares the manager lock with notifyReport, so storing a report and building the notified
     * report do not interleave with another synchronized call.
     */
    @Synchronized
    private fun updateScanReport(scanReport: ScanReport, notify: Boolean) {
        this.mScanReport = scanReport
        if (notify) {
            notifyReport()
        }
    }

    /**
     * Keeps counts and progress detail and changes only the state.
     */
    private fun updatePendingScanState(notify: Boolean) {
        val scanReport = ScanReport(
            state = State.PENDING,
            currScanThreatCount = mScanReport.currScanThreatCount,
            totalThreatCount = mScanReport.totalThreatCount,
            progressDetail = mScanReport.progressDetail
        )
        updateScanReport(scanReport, notify)
    }


    /**
     * Drops the locally held request before publishing the cancel event; the request stored in
     * PendingScanManager is not touched here.
     */
    fun cancelScan() {
        pendingScanRequest = null
        val event = EventCancelScan()
        event.publish()
    }

    /**
     * Unregisters from events first. When asked, it hands a waiting request to PendingScanManager
     * so a later onScanDetailsEventReceived can pick it up, then releases the requester and resets
     * the reports to idle.
     */
    fun cleanup(moveScanToPendingIfNotStarted: Boolean) {
        McLog.d(logTag(), "Cleanup: moveScanToPending:$moveScanToPendingIfNotStarted")
        eventResponseHandler.unregister()
        if (moveScanToPendingIfNotStarted) {
            val request = pendingScanRequest
            if (request != null) {
                PendingScanManager.getInstance().setScanRequest(request, PendingScanManager.MODE.ON_DAT_COMPLETED)
                McLog.d(logTag(), "Cleanup: Moved scan request to pending scan")
            }
        }
        releaseScanReportRequester()
        initDefault()
    }

    /**
     * The boolean result of the reset is discarded.
     */
    fun cleanupWithoutUnregister() {
        resetToCurrentState()
    }

    /**
     * Publishes a request for the threat count; the answer arrives through onTotalThreatCount.
     */
    fun getThreatsCount() {
        val event = EventGetThreatsCount()
        event.publish()
    }


    @VisibleForTesting
    internal fun getVSMEventRespHandlerForTesting(): VSMEventResponseHandler {
        return eventResponseHandler
    }

    /**
     * Each include method sets its flag, registers the handler for those events and returns this
     * manager so calls can be chained.
     */
    fun includeDATEvent(): VSMNotifyManager {
        this.notificationOptions.includeDatEvents = true
        eventResponseHandler.listenForDATEvent()
        return this
    }

    fun includeScanEvents(): VSMNotifyManager {
        this.notificationOptions.includeScanEvents = true
        // Registers for both the scan state snapshot and the scan progress events.
        eventResponseHandler.listenForScanState().listenForScanEvents()
        return this
    }

    fun includeThreatsEvent(): VSMNotifyManager {
        this.notificationOptions.includeThreatsEvent = true
        eventResponseHandler.listenForThreatsEvent()
        return this
    }

    fun queryVSMState() {
        val event = EventQueryScanState()
        event.publish()
    }

    /**
     * Resets only when neither a scan nor, with DAT events included, a DAT update is active; the
     * current threat count is zeroed while the total is kept. Returns true when the reset happened
     * and false otherwise, leaving the state unchanged.
     */
    fun resetToCurrentState(): Boolean {
        McLog.d(logTag(), "resetToCurrentState called")
        var currentState = State.IDLE
        var progressDetail: ScanProgressDetail? = null
        if (mScanReport.isProgressOrPending()) {
            McLog.d(logTag(), "resetToCurrentState Scan is in progress")
            currentState = mScanReport.state
            progressDetail = mScanReport.progressDetail
        }
        val tmpScanReport = ScanReport(
            state = currentState,
            currScanThreatCount = 0,
            totalThreatCount = this.mScanReport.totalThreatCount,
            progressDetail
        )

        var datCurrentState = State.IDLE
        var datProgDetail: DATProgressDetail? = null
        if(notificationOptions.includeDatEvents) {
            if (mDATReport.isProgress()) {
                McLog.d(logTag(), "resetToCurrentState DAT update is in progress")
                datCurrentState = State.PROGRESS
                datProgDetail = mDATReport.progressDetail
            }
        }

        val tmpDatReport = DATReport(
            state = datCurrentState,
            versions = mDatVersion,
            isDatUpdatedAlready = isNewDatVersion(mDatVersion.datVersion),
            progressDetail = datProgDetail
        )
        if (!tmpScanReport.isProgressOrPending() &&
            (!notificationOptions.includeDatEvents || !tmpDatReport.isProgress())
        ) {
            pendingScanRequest = null
            progressBuilder = null
            // The DAT report is stored silently so that the scan report update sends a single
            // notification covering both.
            updateDatReport(tmpDatReport, false)
            updateScanReport(tmpScanReport, true)
            setPercentAlteration(true)
            McLog.d(logTag(), "resetToCurrentState reset success")
            return true
        }
        McLog.d(logTag(), "resetToCurrentState reset failed as DAT update or scan is in progress")
        return false
    }

    /**
     * Returns this manager so it can be chained with the include methods.
     */
    fun setNotifyForever(listenForever: Boolean): VSMNotifyManager {
        this.notifyForever = listenForever
        return this
    }


    /**
     * With a DAT update due and already running, the request waits and PENDING is notified. A
     * running or pending scan rejects the request with false. Otherwise the request waits silently
     * and either a DAT update starts, with the scan following on completion, or the scan starts
     * now.
     */
    fun startScan(scanRequest: ScanRequest): Boolean {
        McLog.d(logTag(), "startScan: invoked")
        // The booster is enabled only after a previous scan time is known.
        scanRequest.enableProgressBooster = (lastScanTime > 0)
        val updateDat = shouldIncludeDat(scanRequest)
        val manager = PendingScanManager.getInstance()
        if (updateDat && mDATReport.isProgress()) {
            McLog.d(
                logTag(),
                "startScan: DAT update is in progress so accepted the scan request to start after"
            )
            manager.clearPendingScan()
            pendingScanRequest = scanRequest
            updatePendingScanState(true)
            return true
        }
        if (mScanReport.isProgressOrPending()) {
            McLog.d(logTag(), "startScan: Scan already in progress so returning")
            return false
        } else {
            manager.clearPendingScan()
            pendingScanRequest = scanRequest
            updatePendingScanState(false)
            handleScanInProgress()
            if (updateDat) {
                handleDatInProgress()
                val vsmUpdate = VSMUpdateHandler()
                McLog.d(logTag(), "startScan: Starting DAT Update")
                vsmUpdate.startUpdate()
                return true
            } else {
                McLog.d(logTag(), "startScan: Starting Scan")
                startVSMScan(scanRequest)
                return true
            }
        }
    }

    companion object

    /**
     * Receives every VSMReport built by notifyReport, possibly on whichever thread delivers the
     * event.
     */
    interface VSMActionListener {
        fun onHandleReport(vsmReport : VSMReport)
    }
}
