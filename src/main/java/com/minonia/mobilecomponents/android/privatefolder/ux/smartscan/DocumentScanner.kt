package com.minonia.mobilecomponents.android.privatefolder.ux.smartscan

import androidx.fragment.app.FragmentActivity
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.analytics.DocumentScannerAnalytics
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.analytics.DocumentScannerTriggerType
import com.minonia.mobilecomponents.smartscan.api.SmartScanApi
import com.minonia.mobilecomponents.smartscan.api.SmartScanCallback
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Distribution class for document scanning
 */
@Singleton
open class DocumentScanner @Inject constructor(
    private val log: Log,
    private val smartScanApiProvider: Provider<SmartScanApi>,
    private val scannerAnalytics: DocumentScannerAnalytics,
) {

    companion object {
        val LOG_TAG = "DocumentScanner"

        /**
         * Used as a default for when a client doesn't have a specific need/use for setting their own request code.
         */
        const val DEFAULT_REQUEST_CODE = 101
    }

    /**
     * This will be initialized in [init: FragmentActivity] function.
     * Keep in mind that it could cause a memory leak if activity is lost but not reset;
     */
    internal lateinit var activity: FragmentActivity

    /**
     * Init function for Document Scanner:
     * * @param activity of the caller, should always be a [FragmentActivity];
     */
    fun init(activity: FragmentActivity) {
        log.d(LOG_TAG, "Initializing document scanner")
        // Stored before the SDK call so that launchScanner has an activity to hand; calling
        // launchScanner without init throws UninitializedPropertyAccessException.
        this.activity = activity
        smartScanApiProvider.get().initSmartScanSDK(activity)
    }

    /**
     *  Function for scanning document;
     *  * @param requestCode that is used to specify the result of the scan operation;
     *  * @param responseCallback of interface type;
     *  * @param triggerType of Document Scanner which is sent with the scan.
     */
    fun launchScanner(
        requestCode: Int = DEFAULT_REQUEST_CODE,
        responseCallback: SmartScanCallback,
        triggerType: DocumentScannerTriggerType
    ) {
        log.d(LOG_TAG, "Launching document scanner")
        // A fresh SmartScanApi instance may come from the provider on each call, so the SDK is
        // reached through the provider rather than a stored reference.
        smartScanApiProvider.get().requestDocumentScan(activity, requestCode, responseCallback)
        // The launch event is tagged after the scan request, so a request that throws is never
        // counted as a launch.
        scannerAnalytics.tagDocumentScannerLaunchEvents(triggerType)
    }
}
