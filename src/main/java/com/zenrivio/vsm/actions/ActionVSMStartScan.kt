package com.zenrivio.vsm.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager
import com.zenrivio.vsm.dagger.VSMComponentProvider
import com.zenrivio.vsm.fw.scan.OnDemandScanObserver
import com.zenrivio.vsm.fw.scan.ScanRequestBuilder
import com.zenrivio.vsm.fw.scan.booster.HypedProgressSliderImpl
import com.zenrivio.vsm.storage.ModuleStateManager
import javax.inject.Inject

/**
 * This Action class would initiate a VSM on-demand Scan as per the request.
 *
 * The Action receives its input request as key/value pairs in the event data; the keys are
 * the REQ_* constants below.
 */
class ActionVSMStartScan(application: Application, event: Event) :
    AndroidActionASync(application, event) {
    @Inject
    lateinit var mModuleStateMgr: ModuleStateManager

    @Inject
    lateinit var mVsmManager: VSMManager

    /**
     * Prepares the scan request Model.
     *
     * @return VSM scan request Model
     */
    private fun buildScanRequest(): VSMAVScanManager.VSMAVScanRequest? {
        // The event data is copied into a fresh map so the builder can read it without touching
        // the event's own map.
        val payload = LinkedHashMap<String, Any>()
        payload.putAll(event.data)
        val scanRequBuilder = ScanRequestBuilder(payload, mVsmManager)
        val lastScanTime = mModuleStateMgr.lastScanTime
        // A stored time of zero or less means no earlier scan is known, so the builder is left
        // without a last-scan time.
        if (lastScanTime > 0) {
            scanRequBuilder.setLastScanTime(lastScanTime)
        }
        // A null result is treated by the caller as "nothing to scan" and the request is dropped.
        return scanRequBuilder.build()
    }

    /**
     * Starts the SCAN if the VSM Scan is already not in progress
     */
    private fun startScanIfIdle() {
        val scanMgr = mVsmManager.avScanManager
        // Only one on-demand scan runs at a time; a second request while busy is dropped, not
        // queued.
        if (!scanMgr.isIdle) {
            McLog.i(TAG, "VSM Scan is already in progress so discarding this request")
            return
        }
        val scanRequest = buildScanRequest()
        if (scanRequest == null) {
            McLog.i(TAG, "VSM Scan request is discarded. May be none of the scan objects were enabled")
            return
        }
        McLog.d(TAG, "VSM Scan request accepted and starting the scan")

        // The observer gets its own copy of the request data, apart from the one used by the
        // builder.
        val payload = LinkedHashMap<String, Any>()
        payload.putAll(event.data)
        val observer =
            OnDemandScanObserver(payload, scanMgr)

        // The hyped progress booster is used unless the request turns it off
        if (!event.data.containsKey(REQ_USE_HYPED_PROGRESS_BOOSTER) ||
            (event.data.containsKey(REQ_USE_HYPED_PROGRESS_BOOSTER) && event.data[REQ_USE_HYPED_PROGRESS_BOOSTER] as Boolean)
        ) {
            // The booster is attached when the key is missing or set to true; a value that is not
            // a Boolean throws a cast exception here.
            observer.setHypedProgressBooster(HypedProgressSliderImpl())
        }
        scanMgr.startScan(scanRequest, observer)
    }

    override fun run() {
        // Injection runs after the base run and before any use of the lateinit fields, which would
        // throw if read earlier.
        super.run()
        (application as VSMComponentProvider).vsmComponent.inject(this)
        McLog.d(TAG, "Start VSM Scan Request is received")
        startScanIfIdle()
    }

    companion object {
        private const val TAG = "ActionVSMStartScan"

        /**
         * If applications are to be scanned, set this request
         */
        const val REQ_SCAN_APP = "scan_app"

        /**
         * If request to scan particular installed application(s), set this data request
         */
        const val REQ_SCAN_APP_PACKAGES = "scan_app_packages"

        /**
         * If request to scan only downloaded applications
         */
        const val REQ_SCAN_APP_DOWNLOADED_ONLY = "scan_app_downloaded_only"

        /**
         * If file(File System/Media Provider) are to be scanned, set this request
         */
        const val REQ_SCAN_FILE = "scan_file"

        /**
         * If any directories/paths are to be excluded from scanning set this data request
         */
        const val REQ_SCAN_FILE_EXCLUDE_DIRS = "scan_file_exclude_dirs"

        /**
         * If request to scan particular directories only, set this data request
         */
        const val REQ_SCAN_FILE_DIRS_TO_SCAN = "scan_file_dirs"

        /**
         * If files need to be scanned from a particular TIME (only modified after that time)
         * then set this value. The TIME is the last modified date/time of the files
         */
        const val REQ_ENABLE_SCAN_FILE_FROM_TIME = "enable_scan_file_from_time"

        /**
         * If files need to be scanned in incremental(only modified after that time)
         * then set this value. The TIME is the last modified date/time of the scanned files
         */
        const val REQ_SCAN_FILE_FROM_TIME = "scan_file_from_time"

        /**
         * If files(File System/Media Provider) are to be scanned from Media Provider
         * then set this request.
         */
        const val REQ_SCAN_FILE_FROM_MEDIA_PROVIDER = "scan_file_from_media_provider"

        /**
         * Whether the scan progress is to be boosted to give a faster percentage at start
         */
        const val REQ_USE_HYPED_PROGRESS_BOOSTER = "use_hyped_progress_booster"
    }
}
