/*
 * Runs a manual antivirus scan for the screen and republishes the scan SDK's progress as a
 * LiveData of VSMReport. registerForVSMScanStates, or initialize, which calls it and also hooks up
 * the threat-count handler, must run before startAVScan, cancelVSMAppScan, cleanup or
 * vsmReportStateChange are used, because the scan manager and LiveData are lateinit. Each SDK
 * report is merged with the previous report and the latest filtered threat count, and threat-count
 * callbacks patch the current report and post it again. cleanup unregisters both listeners and
 * installs a fresh LiveData.
 */
package com.zenrivio.vsm.ui.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.analytics.ScreenAnalytics
import com.zenrivio.sdk.scan.DeviceScanListener
import com.zenrivio.sdk.scan.DeviceScanManager
import com.zenrivio.sdk.scan.DeviceScanManagerFactory
import com.zenrivio.sdk.scan.DeviceScanReport
import com.zenrivio.sdk.scan.ScanOption
import com.zenrivio.sdk.scan.ScanOptions
import com.zenrivio.sdk.scan.ScanStrategy
import com.zenrivio.sdk.scan.Scanner
import com.zenrivio.sdk.scan.scanners.vsm.VSMScanOptions
import com.zenrivio.vsm.analytics.AVAnalyticsConstants
import com.zenrivio.vsm.fw.scan.VSMScanStateHandler
import com.zenrivio.vsm.fw.scan.VSMThreatCountEventResponseHandler
import com.zenrivio.vsm.ui.R
import com.zenrivio.vsm.ui.model.LearnMoreModel
import com.zenrivio.vsm.ui.model.VSMScanTriggerType
import com.zenrivio.vsm.ui.storage.VSMModuleStateManagerImpl
import com.zenrivio.vsm.ui.update.VSMUpdateHandler
import com.zenrivio.vsm.ui.vsm.DATReport
import com.zenrivio.vsm.ui.vsm.DATVersion
import com.zenrivio.vsm.ui.vsm.FetchScanItemsCounter
import com.zenrivio.vsm.ui.vsm.ScanReport
import com.zenrivio.vsm.ui.vsm.State
import com.zenrivio.vsm.ui.vsm.VSMReport
import com.zenrivio.vsm.ui.vsm.adapter.VSMReportBuilder

import javax.inject.Inject

class VSMMainScanViewModel @Inject constructor(
    context: Application, var mStateManager: AppStateManager,
    private val featureManager: FeatureManager,
    private val mProductSettings: ProductSettings
) : AndroidViewModel(context) {
    /**
     * Latest filtered count from the threat-count callback, or 0 until it arrives; every rebuilt
     * report is given this value so a new scan report does not drop the count.
     */
    private var filteredThreatCount = 0
    /**
     * Idle starting report; VSMReportBuilder receives it as the previous state when the first real
     * report is built.
     */
    private var mVsmReport: VSMReport = VSMReport(
        true,
        ScanReport(State.IDLE, 0, 0, null),
        DATReport(State.IDLE, DATVersion("", "", ""), false, null),
        null
    )

    /**
     * Replaced both in registerForVSMScanStates and in cleanup, so observers attached to an older
     * instance stop receiving updates; reading it before registration throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mVsmReportStateChange: MutableLiveData<VSMReport>
    private lateinit var mDeviceScanManager: DeviceScanManager
    private var threatCountEventResponseHandler: VSMThreatCountEventResponseHandler? = null
    private val fetchScanItemsCounter: FetchScanItemsCounter = FetchScanItemsCounter(getApplication())
    /**
     * Keeps the item-count fetch to one run per registration; only cleanup sets it back to false.
     */
    private var fetchScanItemsStarted = false
    private var fromSubsDetailsLearnMore = false
    /**
     * Set by startAVScan and read later by shouldUpdateDat and by the listener when it passes the
     * onboarding flag to the item counter.
     */
    private var scanTriggerType: VSMScanTriggerType = VSMScanTriggerType.SERVICECARD
    private val deviceScanListener = object : DeviceScanListener {
        override fun onDeviceScanReport(report: DeviceScanReport) {
            // postValue is used because the SDK callback may arrive off the main thread; the built
            // report also becomes the previous state for the next callback.
            mVsmReport = buildVsmReport(report)
            mVsmReportStateChange.postValue(mVsmReport)

            val isLastFileScanTimeEnabled =
                VSMModuleStateManagerImpl(context).isLastFileScanTimeEnabled
            // With the last-file-scan-time option off this stays 0L; with it on it takes the
            // report's lastScanTime, which may be null.
            var lastFileScanTime: Long? = 0L
            if (isLastFileScanTimeEnabled) {
                lastFileScanTime =
                    mVsmReport.scanReport.progressDetail?.progressReport?.lastScanTime
            }
            // Fetch starts only on an in-progress report with a non-null time, and then only if
            // the option is off, the counter still reports -1 files, or the time is positive.
            // Example with the option on: a null time skips; a time of 0 with 5 counted files
            // skips; a later report with time 1000 starts the fetch.
            if (mVsmReport.scanReport.isProgress() && !fetchScanItemsStarted &&
                (!isLastFileScanTimeEnabled || -1 == fetchScanItemsCounter.getTotalFileCount() || (lastFileScanTime ?: 0L) > 0)
                && lastFileScanTime != null
            ) {
                fetchScanItemsStarted = true
                // The second argument is true only when the scan was triggered from onboarding.
                fetchScanItemsCounter.fetchScanItemCounter(
                    lastFileScanTime,
                    VSMScanTriggerType.ONBOARDING == scanTriggerType
                )
            }
        }
    }

    /**
     * Callback listener for threat count event
     */
    private val threatCountEventListener: VSMThreatCountEventResponseHandler.ThreatCountEventListener =
        object : VSMThreatCountEventResponseHandler.ThreatCountEventListener {
            // Persists the filtered count in the app state and writes it into the current report
            // so the UI shows it without waiting for another scan report.
            override fun onFilteredThreatCountFetched(threatListCount: VSMThreatCountEventResponseHandler.ThreatListCount) {
                filteredThreatCount = threatListCount.filtered
                McLog.d(TAG, "Threat Count received:$filteredThreatCount")
                mStateManager.setVsmTotalThreatCount(filteredThreatCount)
                // Mutates the current report in place and re-posts the same object rather than
                // building a new one.
                mVsmReport.scanReport.totalThreatCount = filteredThreatCount
                mVsmReportStateChange.postValue(mVsmReport)
            }
        }

    private fun buildVsmReport(scanReport: DeviceScanReport): VSMReport {
        return VSMReportBuilder.getVSMReport(scanReport, mVsmReport, filteredThreatCount)
    }

    /**
     * Builds two option groups, one for the DAT scanner and one for the VSM scanner, and asks the
     * manager to run them under the SCAN_AV strategy.
     */
    private fun startDeviceScan(includeFile: Boolean, includeApp: Boolean) {
        val vsmModule = VSMModuleStateManagerImpl(getApplication())
        val scanOptions = ScanOptions()
        val datOption = ScanOption(Scanner.VSM_DAT)
        // Whether the DAT is updated before scanning comes from shouldUpdateDat; the
        // conditional-update option is always sent as false.
        datOption.addOption("update_dat", shouldUpdateDat())
            .addOption("update_dat_if_not_updated", false)
        scanOptions.addScanOption(datOption)
        val vsmOption = ScanOption(Scanner.VSM)
        // App scanning is limited to downloaded apps, the type is always ManualScan, and scanning
        // from a file time follows the same module flag the listener reads.
        vsmOption.addOption("include_file", includeFile)
            .addOption("include_app", includeApp)
            .addOption("include_app_download_only", true)
            .addOption(
                "scan_type",
                VSMScanOptions.ScanTypes.ManualScan.name
            )
            .addOption(
                "enable_scan_file_from_time",
                vsmModule.isLastFileScanTimeEnabled
            )
        scanOptions.addScanOption(vsmOption)
        val scanState = mDeviceScanManager.startScan(ScanStrategy.SCAN_AV, scanOptions)
        McLog.d(TAG, "Scan started state:$scanState")
        // Analytics are published only when the manager reports that the scan actually started.
        if (scanState) publishVSMScanStarted()
    }

    private fun shouldUpdateDat(): Boolean {
        // Onboarding scans never request a DAT update; for other triggers the short-circuit means
        // VSMUpdateHandler is consulted and decides.
        return VSMScanTriggerType.ONBOARDING != scanTriggerType && VSMUpdateHandler().isDatUpdateRequired(
            getApplication()
        )
    }

    private fun isFeatureEnabled(feature: Feature): Boolean {
        return featureManager.isFeatureVisible(feature)
    }

    /**
     * Starts scan with given input
     */
    fun startAVScan(
        isIncludeFileScan: Boolean,
        isIncludeAppScan: Boolean,
        triggerType: VSMScanTriggerType
    ) {
        McLog.d(TAG, "startScan called received")
        // Must be assigned before startDeviceScan, because shouldUpdateDat reads it while the
        // options are built.
        scanTriggerType = triggerType
        startDeviceScan(isIncludeFileScan, isIncludeAppScan)
    }

    /**
     * Stops scan action
     */
    fun cancelVSMAppScan() {
        McLog.d(TAG, "cancelVSMAppScan called")
        // Stopping only signals the manager; resulting state changes still arrive through
        // deviceScanListener.
        mDeviceScanManager.stopScan()
    }

    /**
     * Detaches from the scan manager and threat-count handler; registerForVSMScanStates or
     * initialize must be called again before scan updates flow.
     */
    fun cleanup() {
        mDeviceScanManager.unRegister(deviceScanListener)
        if (threatCountEventResponseHandler != null) threatCountEventResponseHandler!!.unregister()
        // Existing observers keep the old LiveData and get no further posts, so callers must
        // observe vsmReportStateChange again after re-registering.
        mVsmReportStateChange = MutableLiveData()
        fetchScanItemsStarted = false
    }

    fun isFirstTimeScanDoneStatus(): Boolean {
        return mStateManager.isFirstTimeVSMScanDone
    }

    fun setIsFirstVSMScanDone(isVSmScanDone: Boolean) {
        mStateManager.isFirstTimeVSMScanDone = isVSmScanDone
    }

    /**
     * Always returns false after cleaning up, so callers can assign the result directly to a
     * scan-in-progress flag.
     */
    fun resetScanState(): Boolean {
        cleanup()
        return false
    }

    fun isFeaturesEnabled(features: List<Feature>): Boolean {
        return featureManager.isFeaturesVisible(features)
    }

    fun isIdentityFeatureEnabled(): Boolean {
        return featureManager.isFeaturesVisible(
            listOf(
                Feature.EMAIL_MONITORING
            )
        )
    }

    /**
     * True only when email monitoring is visible and the primary email has passed OTP
     * verification.
     */
    fun isDWSFlowCompleted(): Boolean {
        return featureManager.isFeaturesVisible(listOf(
            Feature.EMAIL_MONITORING)) &&
                mStateManager.isPrimaryEmailOTPVerifiedDone
    }

    fun isPrimaryEmailAdded(): Boolean {
        return mStateManager.isPrimaryEmailOTPVerifiedDone
    }

    val vsmReportStateChange: MutableLiveData<VSMReport>
        get() = mVsmReportStateChange

    /**
     * Treats a pending scan as busy, but for the DAT only an in-progress state counts.
     */
    fun isVSMDatOrScanInProgress(vsmReport: VSMReport): Boolean {
        return vsmReport.scanReport.isProgressOrPending() ||
                vsmReport.datReport.isProgress()
    }

    /**
     * Publishes the celebration screen analytics event the first time a scan starts
     * while protection score is visible.
     */
    @Synchronized
    fun publishVSMScanStarted() {
        // @Synchronized serialises concurrent callers so the check-and-publish sequence below does
        // not interleave.
        val isProtectionScoreVisible = isFeatureEnabled(Feature.PROTECTION_SCORE)
        McLog.d(TAG, "publishVSMScanStarted. Protection score enabled:$isProtectionScoreVisible")
        if (isProtectionScoreVisible) {
            McLog.d(TAG, "publishVSMScanStarted: Posting event")
            val scanStateHandler = VSMScanStateHandler(mStateManager)
            // The event is published only when setFirstTimeScanStarted returns true, so repeated
            // scan starts do not re-post it when the handler reports the state was already
            // recorded.
            if (scanStateHandler.setFirstTimeScanStarted()) {
                val screenAnalytics = ScreenAnalytics(
                    AVAnalyticsConstants.AV_SCREEN_NAME_CELEBRATION,
                    "antivirus",
                    "engagement",
                    "card",
                    AVAnalyticsConstants.AV_BOTTOM_SHEET,
                    "after_permitting_storage_permission_protection_score",
                    null,
                    false,
                    null,
                    "antivirus"
                )
                screenAnalytics.publish()
            }
        }
    }

    /**
     * Obtains the scan manager and a new LiveData, seeds it, then subscribes to updates.
     */
    fun registerForVSMScanStates() {
        mDeviceScanManager = DeviceScanManagerFactory.getDeviceScanManager(getApplication())
        mVsmReportStateChange = MutableLiveData()
        McLog.d(TAG, "initialize called")
        // Posts the manager's current report before registering, so a new observer sees the
        // existing scan state immediately instead of the idle default.
        mVsmReport = buildVsmReport(mDeviceScanManager.getDeviceScanReport())
        mVsmReportStateChange.postValue(mVsmReport)
        mDeviceScanManager.register(deviceScanListener)
    }

    /**
     * Initializes various handlers to consume various updates from SDK
     */
    fun initialize(includeDatEvent: Boolean) {
        McLog.d(TAG, "initialize called includeDatEvent:$includeDatEvent")
        // Registration comes first so the LiveData exists before the threat-count callback posts
        // to it.
        registerForVSMScanStates()
        threatCountEventResponseHandler =
            VSMThreatCountEventResponseHandler(getApplication())
        threatCountEventResponseHandler!!.register(threatCountEventListener)
        // getCount only requests the count; the result arrives later through
        // threatCountEventListener.
        if (threatCountEventResponseHandler != null) threatCountEventResponseHandler!!.getCount()
        McLog.d(TAG, "initialize called creating instance:$mDeviceScanManager")
    }

    /**
     * Read from the app state manager on every access, not cached here.
     */
    val lastScanTime: Long
        get() = mStateManager.getLastScanTime()


    fun setLastScanTime(time: Long) {
        mStateManager.setLastScanTime(time)
    }

    /**
     * A value of -1 is what deviceScanListener checks for when deciding whether to start the
     * item-count fetch.
     */
    fun getTotalFileCount(): Int {
        McLog.d(TAG, "getTotalFileCount called: ${fetchScanItemsCounter.getTotalFileCount()}")
        return fetchScanItemsCounter.getTotalFileCount()
    }

    fun getTotalAppsCount(): Int {
        McLog.d(TAG, "getTotalAppsCount called: ${fetchScanItemsCounter.getTotalAppCount()}")
        return fetchScanItemsCounter.getTotalAppCount()
    }

    fun isFromSubsDetailsLearnMore(isFromSubsDetailsLearnMore: Boolean) {
        this.fromSubsDetailsLearnMore = isFromSubsDetailsLearnMore
    }

    /**
     * Built anew on each read from string resources: two entries always, seven more unless the
     * screen was opened from subscription details, giving nine.
     */
    val learnMoreItemsData: ArrayList<LearnMoreModel>
        get() {
            val list = ArrayList<LearnMoreModel>()
            list.add(
                LearnMoreModel(
                    getApplication<Application>().resources.getString(R.string.vsm_how_does_scan_work_title),
                    getApplication<Application>().resources.getString(R.string.vsm_how_does_scan_work_desc)
                )
            )
            list.add(
                LearnMoreModel(
                    getApplication<Application>().resources.getString(R.string.vsm_schedule_scan_learn_more_title),
                    getApplication<Application>().resources.getString(R.string.vsm_schedule_scan_learn_more_desc)
                )
            )
            // Flag set by isFromSubsDetailsLearnMore; when true the battery, setup, duration,
            // backup, frequency, manual-scan and threats entries are omitted.
            if (!fromSubsDetailsLearnMore) {
                list.add(
                    LearnMoreModel(
                        getApplication<Application>().resources.getString(R.string.vsm_drain_battery_scan_title),
                        getApplication<Application>().resources.getString(R.string.vsm_drain_battery_scan_desc)
                    )
                )
                list.add(
                    LearnMoreModel(
                        getApplication<Application>().resources.getString(R.string.vsm_how_to_setup_title),
                        getApplication<Application>().resources.getString(R.string.vsm_how_to_setup_desc)
                    )
                )
                list.add(
                    LearnMoreModel(
                        getApplication<Application>().resources.getString(R.string.vsm_how_long_scan_my_files_title),
                        getApplication<Application>().resources.getString(R.string.vsm_how_long_scan_my_files_desc)
                    )
                )
                list.add(
                    LearnMoreModel(
                        getApplication<Application>().resources.getString(R.string.vsm_do_backup_my_files_title),
                        getApplication<Application>().resources.getString(R.string.vsm_do_backup_my_files_desc)
                    )
                )
                list.add(
                    LearnMoreModel(
                        getApplication<Application>().resources.getString(R.string.vsm_how_often_scan_performed_title),
                        getApplication<Application>().resources.getString(R.string.vsm_how_often_scan_performed_desc)
                    )
                )
                list.add(
                    LearnMoreModel(
                        getApplication<Application>().resources.getString(R.string.vsm_scans_manually_title),
                        getApplication<Application>().resources.getString(R.string.vsm_scans_manually_desc)
                    )
                )
                list.add(
                    LearnMoreModel(
                        getApplication<Application>().resources.getString(R.string.vsm_what_are_threats_title),
                        getApplication<Application>().resources.getString(R.string.vsm_what_are_threats_desc)
                    )
                )
            }
            return list
        }

    companion object {
        /**
         * toString on a Class yields "class " followed by the fully qualified name, and that is
         * the log tag used.
         */
        private val  TAG = VSMMainScanViewModel::class.java.toString()
    }
}
