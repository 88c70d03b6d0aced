/*
 * Connects the ML Kit document scanner to SmartScanApi. initSmartScanSDK registers an
 * activity-result launcher; AndroidX requires this before the activity is started.
 * requestDocumentScan then stores the request code and callback, asks a scanner client for a start
 * intent and launches it. The result returns through handleActivityResult, which turns it into a
 * SmartScanResponse and passes it to the stored callback. Being a singleton, it holds only the
 * latest request code, callback and launcher.
 */
package com.minonia.mobilecomponents.smartscan.sdk

import android.app.Activity
import android.content.IntentSender
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.google.mlkit.vision.documentscanner.GmsDocumentScanner
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.smartscan.api.SmartScanApi
import com.minonia.mobilecomponents.smartscan.api.SmartScanCallback
import com.minonia.mobilecomponents.smartscan.api.SmartScanError
import com.minonia.mobilecomponents.smartscan.api.SmartScanResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SmartScanSdkManager @Inject constructor(private val log: Log) : SmartScanApi {

    private val TAG = "SmartScanSdkManager"
    /**
     * Copied into each response built by handleActivityResult; stays -1 until the first request.
     */
    private var requestCode = -1
    /**
     * Stays null until initSmartScanSDK runs; with a null launcher a successful start intent is
     * dropped and no callback fires.
     */
    internal var scannerLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    internal var smartScanCallback: SmartScanCallback? = null

    fun getClient(options: GmsDocumentScannerOptions): GmsDocumentScanner {
        return GmsDocumentScanning.getClient(options)
    }

    fun getGmsDocumentScannerOptionsBuilder(): GmsDocumentScannerOptions.Builder {
        return GmsDocumentScannerOptions.Builder()
    }

    fun handleActivityResult(activityResult: ActivityResult) {
        val result = GmsDocumentScanningResult.fromActivityResultIntent(activityResult.data)
        val response = SmartScanResponse().apply {
            this.REQUEST_CODE = requestCode
        }
        // RESULT_OK is -1, so an OK result that fails to parse reaches the last branch with the
        // message "Error resultCode: -1".
        if (activityResult.resultCode == Activity.RESULT_OK && result != null) {
            response.apply {
                // Without a PDF, PAGES becomes 0 and FILE_URL stays null.
                PAGES = result.pdf?.pageCount ?: 0
                result.pdf?.run {
                    FILE_URL = uri
                }
            }
        } else if (activityResult.resultCode == Activity.RESULT_CANCELED) {
            response.ERROR = SmartScanError.CANCELED
        } else {
            response.ERROR =
                SmartScanError.ERROR(Error("Error resultCode: ${activityResult.resultCode}"))
        }
        smartScanCallback?.onScannedResponse(response)
    }

    override fun initSmartScanSDK(activity: FragmentActivity) {
        scannerLauncher = activity.registerForActivityResult<IntentSenderRequest, ActivityResult>(
            ActivityResultContracts.StartIntentSenderForResult(),
        ) { result: ActivityResult ->
            handleActivityResult(result)
        }
    }

    override fun requestDocumentScan(
        activity: FragmentActivity,
        requestCode: Int,
        callback: SmartScanCallback,
    ) {
        // Overwritten on each call, so a newer request replaces the code and callback of one still
        // pending.
        this.requestCode = requestCode
        smartScanCallback = callback
        val options = getGmsDocumentScannerOptionsBuilder().apply {
            setResultFormats(102)
            setScannerMode(1)
        }
            .build()

        getClient(options).getStartScanIntent(activity)
            .addOnSuccessListener { intentSender: IntentSender ->
                scannerLauncher?.launch(
                    IntentSenderRequest.Builder(intentSender).build(),
                )
            }
            .addOnFailureListener { exception: Exception ->
                log.e(TAG, "Scanning error", exception)
                // REQUEST_CODE stays -1 here, unlike responses from handleActivityResult.
                val response = SmartScanResponse().apply {
                    this.ERROR = SmartScanError.ERROR(Error(exception))
                }
                smartScanCallback?.onScannedResponse(response)
            }
    }
}
