/*
 * Runs a data broker scan through the PDCManager scan service and reports its progress as
 * PDCScanStatus values on LiveData. initialize must be called first, because it creates the
 * LiveData and status that every later update writes to. scan either starts a new scan, with this
 * view model as the listener whose callbacks post SCAN_NOTIFIED or FAILED, or, while an earlier
 * scan's three-minute wait window is still open, posts SCANNING and polls every ten seconds on a
 * background handler until the wait flag clears. Status writes and posts share one lock, so
 * callbacks and the polling runnable never interleave a status change.
 */
package com.zenrivio.pdc.ui.viewmodel

import android.app.Application
import android.os.Handler
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.concurrent.BackgroundWorker
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.ui.model.PDCSubscriptionType
import com.zenrivio.pdc.ui.storage.PDCUIModuleStateManager
import com.zenrivio.pdc.ui.storage.PDCUIModuleStateManagerImpl
import com.zenrivio.sdk.pdc.PDCError
import com.zenrivio.sdk.pdc.PDCManager
import com.zenrivio.sdk.pdc.PDCScanService
import com.zenrivio.sdk.pdc.PDCUserProfileService
import javax.inject.Inject

class PDCScanningViewModel @Inject constructor(
    application: Application,
    mStateManager: AppStateManager,
    mPDCManager: PDCManager,

    ) : AndroidViewModel(application), PDCScanService.PDCScanListener {
    companion object {
        const val TAG = "pdcui.scan.vm"
    }

    /**
     * Assigned in init from the constructor argument and used by scan to set the app-level
     * scan-running flag.
     */
    var mStateManager: AppStateManager
    private val pdcManager: PDCManager
    /**
     * Both lateinit fields are set only by resetState, so any status update before initialize
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var scanStateLiveData: MutableLiveData<PDCScanStatus>
    private lateinit var scanStatus: PDCScanStatus;
    private val lock = Object()
    /**
     * Set in scan from BackgroundWorker and set back to null by removeRunnable, after which the
     * safe calls make further posts do nothing.
     */
    private var handler: Handler? = null
    private var scanWaitRunnable: Runnable? = null;


    /**
     * Persists the after-scan wait flag, the wait start time and the last data broker fetch time
     * across screens.
     */
    private val moduleStateManager: PDCUIModuleStateManager = PDCUIModuleStateManagerImpl(application)

    enum class PDCScanState {
        IDLE,
        SCANNING,
        SCAN_NOTIFIED,
        FAILED,
        GET_SCAN_RESULTS
    }

    data class PDCScanStatus(
        val pdcScanState: PDCScanState,
        val brokersCount: Int = 0,
        val error: PDCError? = null,
        val scanResult: PDCScanService.PDCScanResult? = null
    )

    /**
     * For true the params carry auto_fetch_result=true and auto_fetch_time_in_minutes=3; for false
     * only auto_fetch_result=false is added.
     */
    private fun createFetchParams(autoFetch: Boolean): PDCManager.PDCOtherParams {
        val otherParams = createBaseParams()

        otherParams.otherFields.put("auto_fetch_result", autoFetch)
        if (autoFetch) {
            otherParams.otherFields.put(
                "auto_fetch_time_in_minutes",
                3
            )
        }
        return otherParams
    }

    /**
     * Shared by the scan, data broker and profile requests so that each one carries the same
     * screen name.
     */
    private fun createBaseParams(): PDCManager.PDCOtherParams {
        val otherParams = PDCManager.PDCOtherParams()
        otherParams.addScreenName("data_broker_scan")
        return otherParams
    }

    init {
        this.pdcManager = mPDCManager
        this.mStateManager = mStateManager
    }

    /**
     * A fresh LiveData is created on each call, so observers of an earlier instance get no further
     * updates.
     */
    private fun resetState() {
        this.scanStateLiveData = MutableLiveData<PDCScanStatus>()
        this.scanStatus = PDCScanStatus(PDCScanState.IDLE)
    }


    /**
     * Runs on the handler thread; while the module state still reports waiting it reschedules
     * itself, otherwise it posts a final state and stops.
     */
    private fun pollScanResults(pdcScanningViewModel: PDCScanningViewModel) {
        val isWithinScanWait = pdcScanningViewModel.moduleStateManager.isAfterScanWaiting();
        McLog.d(TAG, "pdc_isAfterScanWaiting:" + isWithinScanWait)
        if (!isWithinScanWait) {
            var brokerCount = 0;
            val cachedResult = pdcScanningViewModel.pdcManager.getScanService().cachedGetScanResult
            if (null != cachedResult) {
                // A missing cache or null details both give a broker count of 0.
                brokerCount = cachedResult.details?.size ?: 0
            }

            synchronized(pdcScanningViewModel.lock) {
                McLog.d(
                    TAG,
                    "pdc_isAfterScanWaiting brokerCount:" + brokerCount + ", state:" + pdcScanningViewModel.scanStatus
                )
                // FAILED is the default; GET_SCAN_RESULTS is chosen only when no failure has been
                // reported and a cached result exists.
                var finalStatus = PDCScanState.FAILED
                if ((PDCScanState.FAILED != pdcScanningViewModel.scanStatus.pdcScanState) && (null != pdcScanningViewModel.pdcManager.getScanService().cachedGetScanResult)) {
                    finalStatus = PDCScanState.GET_SCAN_RESULTS
                }
                pdcScanningViewModel.updateStatus(
                    finalStatus,
                    brokerCount,
                    null
                )
            }
            pdcScanningViewModel.removeRunnable()
        } else {
            // The non-null assertion depends on isAfterScanWaiting having stored scanWaitRunnable
            // before the first run.
            pdcScanningViewModel.handler?.postDelayed(pdcScanningViewModel.scanWaitRunnable!!, 10*1000) //ten seconds
        }

    }

    /**
     * Returns true only when the wait flag is set and the stored start time is at most 180000 ms
     * old, e.g. a start at 0 checked at 200000 gives false, so a new scan begins.
     */
    private fun isWithinScanWait(): Boolean {
        val isWithinScanWait = moduleStateManager.isAfterScanWaiting();
        McLog.d(TAG, "PDC Scan isAfterScanWaiting:" + isWithinScanWait)
        if (isWithinScanWait) {
            val waitTime = moduleStateManager.getAfterScanWaitingTimeIsMS();
            val currentTimeMillis = System.currentTimeMillis()
            if ((currentTimeMillis - waitTime) > (180 * 1000)) //3 minutes
            {
                McLog.d(TAG, "PDC Scan wait time exceeded so resetting it")
            } else {
                return true
            }
        }
        return false;
    }

    /**
     * The error field is left null here; a failure shows only as the FAILED state.
     */
    private fun updateStatus(
        state: PDCScanState,
        brokersCount: Int = 0,
        scanResult: PDCScanService.PDCScanResult? = null,
    ) {
        synchronized(lock) {
            this.scanStatus = PDCScanStatus(state, brokersCount, null, scanResult);
            scanStateLiveData.postValue(this.scanStatus)
        }
    }


    fun initialize(): MutableLiveData<PDCScanStatus> {
        McLog.d(TAG, "PDC initialize")
        resetState()
        return scanStateLiveData
    }

    /**
     * Creates the polling runnable and posts it at once; with no handler set, nothing runs.
     */
    fun isAfterScanWaiting() {
        try {
            scanWaitRunnable = Runnable {
                pollScanResults(this)

            }

            handler?.post(scanWaitRunnable!!)

        } catch (e: Exception) {
            McLog.d(TAG, "error :" + e.message)
        }

    }

    override fun onFailed(error: PDCError) {
        McLog.d(TAG, "PDC Scan onFailed:" + error)
        updateStatus(PDCScanState.FAILED, 0, null)
    }

    override fun onSuccess(scanResult: PDCScanService.PDCScanResult) {
        McLog.d(TAG, "PDC Scan onSuccess")
        updateStatus(
            PDCScanState.SCAN_NOTIFIED,
            scanResult.brokerCount,
            scanResult
        )
    }

    /**
     * Returns false when no profile is cached yet, and a null subscription type is checked as an
     * empty string.
     */
    fun pdcRemediationOn(): Boolean {
        val cachedProfile = pdcManager.getUserProfileService().getCachedProfile()
        if (null != cachedProfile) {
            val pdcRemediationOn =
                PDCSubscriptionType.pdfAutoRemediationOn(cachedProfile.subscriptionType ?: "");
            return pdcRemediationOn;
        }
        return false;
    }

    /**
     * Removal happens only when both handler and runnable exist, and clearing the handler also
     * makes a pending reschedule in pollScanResults a no-op.
     */
    fun removeRunnable() {
        handler?.let {
            scanWaitRunnable?.let {
                handler?.removeCallbacks(scanWaitRunnable!!)
                handler=null
            }
        }
    }

    fun scan(enableNotificationOnScanWait: Boolean) {
       // The handler has to be assigned before isAfterScanWaiting, because that method posts to
       // it.
       handler = BackgroundWorker.getHandler();
        if (isWithinScanWait()) {
            McLog.d(TAG, "PDC Scan scan already in progress so not starting another scan")
            updateStatus(PDCScanState.SCANNING, 0, null)
            isAfterScanWaiting()
        } else {
            updateStatus(PDCScanState.SCANNING, 0, null)

            mStateManager.isPersonalDataCleanupScanRunning = true

            val currentTimeMils = System.currentTimeMillis()
            // The start time is saved only when notification is enabled, so scans started with
            // false are never treated as still waiting.
            moduleStateManager.setAfterScanWaiting(enableNotificationOnScanWait);
            if (enableNotificationOnScanWait) {
                //If auto fetch is on, set the scan wait time. This time is used to decide whether to start scan if its repeated or not  during that time
                moduleStateManager.setAfterScanWaitingTimeIsMS(currentTimeMils);
            }

            pdcManager.getScanService().scan(this, createFetchParams(enableNotificationOnScanWait))

            // Runs right after the scan request and does not wait for its result.
            fetchOtherSecondaryDetails()
        }
    }

    /**
     * Data brokers are refreshed when none are cached or 79200000 ms have passed; the fetch time
     * is saved only on success, so a failure retries on the next call.
     */
    internal fun fetchOtherSecondaryDetails() {
        McLog.d(TAG, "Fetching secondary details");
        val cachedDataBrokers = pdcManager.getScanService().cachedDataBrokers
        val lastTimeDBRFetched =
            moduleStateManager.getDataBrokerFetchTime();
        // 22 hours
        val dataBrokerRefreshInterval = 22 * 60 * 60 * 1000L;

        val baseParams = createBaseParams()
        if ((null == cachedDataBrokers) || ((System.currentTimeMillis() - lastTimeDBRFetched) >= dataBrokerRefreshInterval)) {
            pdcManager.getScanService().getDataBrokers(object :
                PDCScanService.PDCGetDataBrokersListener {
                override fun onFailed(error: PDCError) {
                    McLog.d(TAG, "getDataBrokers: onFailed:" + error)
                }

                override fun onSuccess(dataBrokers: PDCScanService.PDCDataBrokers) {
                    McLog.d(TAG, "getDataBrokers: onSuccess")
                    moduleStateManager.setDataBrokerFetchTime(System.currentTimeMillis());
                }

            }, baseParams)
        }

        val userProfileService = pdcManager.getUserProfileService()
        // The profile is requested only once, when none is cached yet.
        if (userProfileService.getCachedProfile() == null) {
            McLog.d(TAG, "getProfile: fetching as is not fetched already")
            userProfileService.getProfile(object : PDCUserProfileService.PDCGetProfileListener {
                override fun onSuccess(getUserProfile: PDCUserProfileService.PDCGetUserProfile) {
                    McLog.d(TAG, "getProfile: onProfileFetch status:false")
                }

                override fun onFailed(error: PDCError) {
                    McLog.d(TAG, "getProfile: onFailed :" + error)
                }

            }, baseParams)
        }
    }

}
