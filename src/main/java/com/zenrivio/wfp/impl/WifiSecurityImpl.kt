/*
 * Wraps a shared Wi-Fi SDK manager as a single app-wide WifiSecurity service that converts app
 * scan types to SDK types and back through SdkScanUtils. Scans, real-time scanning, statistics and
 * trust queries each pass through the nullable manager and fall back to null, 0, false or an empty
 * list once it is gone. Setup runs initConfig, whose outcome is reported to a shared companion
 * callback that records success in isConfigInitialized. getInstance creates the singleton and
 * retries setup while that flag is false, and stopService tears it down so a later getInstance
 * builds a new one.
 */
package com.zenrivio.wfp.impl

import android.content.Context

import com.zenrivio.android.debug.McLog
import com.zenrivio.resources.R
import com.zenrivio.sdk.CAPABILITYInternal
import com.zenrivio.sdk.framework.core.SdkBase
import com.zenrivio.sdk.framework.core.SdkInitializerCallback
import com.zenrivio.sdk.internal.CapabilityService
import com.zenrivio.sdk.wifi.WifiSdkManager
import com.zenrivio.sdk.wifi.builder.WifiConfig
import com.zenrivio.stp.pp.PointProductMapDelegate
import com.zenrivio.wfp.core.SdkScanUtils
import com.zenrivio.wfp.report.WifiTelemetry
import com.zenrivio.wfp.scan.ScanObject
import com.zenrivio.wfp.scan.ScanObserver
import com.zenrivio.wfp.scan.ScanStrategy
import com.zenrivio.wfp.scan.WifiDailySummaryData
import com.zenrivio.wfp.scan.WifiScanData
import com.zenrivio.wfp.scan.WifiScanTask
import com.zenrivio.wfp.scan.WifiSecurity

import java.util.Date

/**
 *  It is the WI-FI Scanning Implementation class which will provide the operation over Wi-Fi Network.
 */
class WifiSecurityImpl private constructor(
    context: Context,
    callback : SdkInitializerCallback
) : CapabilityService, WifiSecurity {

    /**
     * The application context, not the caller's, is kept for observer conversion and telemetry
     * because this object lives as a process-wide singleton.
     */
    private val appContext : Context = context.applicationContext
    /**
     * Nullable and mutable because stopService clears it, after which every safe call below
     * returns its default.
     */
    private var mSdkManager = WifiSdkManager.getInstance(context)

    /**
     * Configuration starts as soon as the instance is built, before getInstance hands it out.
     */
    init {
        initConfig(callback)
    }

    override fun scan(obj: ScanObject?, observer: ScanObserver?): WifiScanTask? {

        // The strategy reports technology value 1 for every object, whatever is passed in.
        val scanStrategy = object : ScanStrategy {
            override fun getTechnology(obj: ScanObject?): Int {
                return 1
            }
        }

        val sdkObject = SdkScanUtils.convertToSdkScanObject(obj)
        val strategyObject = SdkScanUtils.convertToSdkScanStrategy(scanStrategy)
        // The third argument is false for one-off scans and true in enableRealTimeScan.
        val sdkObserver = SdkScanUtils.convertToSdkScanObserver(appContext, observer, false)
        // With no manager the task is null, and that null still goes through
        // convertFromSdkScanTask.
        val task = mSdkManager?.scan(sdkObject, strategyObject, sdkObserver)
        return SdkScanUtils.convertFromSdkScanTask(task)
    }

    /**
     * Same pipeline as the single-object scan, except the objects go through
     * convertToSdkScanObjects.
     */
    override fun scan(objects: Collection<ScanObject>?, observer: ScanObserver?): WifiScanTask? {

        val scanStrategy = object : ScanStrategy {
            override fun getTechnology(obj: ScanObject?): Int {
                return 1
            }
        }
        val sdkObject = SdkScanUtils.convertToSdkScanObjects(objects)
        val strategyObject = SdkScanUtils.convertToSdkScanStrategy(scanStrategy)
        val sdkObserver = SdkScanUtils.convertToSdkScanObserver(appContext, observer, false)
        val task = mSdkManager?.scan(sdkObject, strategyObject, sdkObserver)
        return SdkScanUtils.convertFromSdkScanTask(task)
    }

    private fun initConfig(callback : SdkInitializerCallback){
        // The config key comes from the point-product component registered for WIFI_PROTECT.
        val key = PointProductMapDelegate(appContext).getPointProductComponent(CAPABILITYInternal.WIFI_PROTECT.pointProduct)
        val cfg = WifiConfig(
            true,
            R.raw.mcafee_license,
            key.getConfig_key()
        )

        (mSdkManager as SdkBase?)?.initializeConfig(
            cfg, callback)
    }

    override fun disableRealTimeScan() {
        mSdkManager?.disableRealTimeScan()
        // The stored flag is what isWifiRTSEnabled reads back, so it must change together with the
        // scan state.
        mSdkManager?.wifiAutoScanStatus = false
        WifiTelemetry.reportWifiRTSState(appContext, false)
    }

    override fun enableRealTimeScan(observer: ScanObserver?) {

        val scanStrategy = object : ScanStrategy {
            override fun getTechnology(obj: ScanObject?): Int {
                return 1
            }
        }

        val strategyObject = SdkScanUtils.convertToSdkScanStrategy(scanStrategy)
        val sdkObserver = SdkScanUtils.convertToSdkScanObserver(appContext, observer, true)
        // Order is enable, then set the flag to true, then report the new state to telemetry.
        mSdkManager?.enableRealTimeScan(strategyObject, sdkObserver)
        mSdkManager?.wifiAutoScanStatus = true
        WifiTelemetry.reportWifiRTSState(appContext, true)
    }

    override fun getRecentWifiScanData(): WifiScanData? {
        val data = mSdkManager?.wifiScanMostRecentData
        return if(data != null) SdkScanUtils.convertFromSdkScanData(data) else null
    }

    override fun getRiskyWifiScanCount(inLastDays: Int, uniqueOnly: Boolean): Int {
        return mSdkManager?.getRiskyWifiScanCount(inLastDays, uniqueOnly) ?: 0
    }

    override fun getSafeWifiScanCount(inLastDays: Int, uniqueOnly: Boolean): Int {
        return mSdkManager?.getSafeWifiScanCount(inLastDays, uniqueOnly) ?: 0
    }

    override fun getStatistics(startDate: Date?, toDate: Date?): List<Map.Entry<Date, WifiDailySummaryData>> {
        // A missing date defaults to now, so two nulls ask for a range from the current time to
        // the current time.
        val sDate = startDate ?: Date()
        val eDate = toDate ?: Date()
        val data = mSdkManager?.getStatistics(sDate, eDate)
        // Null or empty SDK data returns an empty list without calling the converter.
        if(data.isNullOrEmpty()) return emptyList()
        return SdkScanUtils.convertFromSdkScanSummeryData(data)
    }

    override fun getTrustedWifiList(): List<WifiScanData> {
        val data = mSdkManager?.trustedWifiList
        if(data == null) return emptyList()
        return SdkScanUtils.convertFromSdkTrustList(data)
    }

    override fun isWifiRTSEnabled(): Boolean {
        return mSdkManager?.wifiAutoScanStatus ?: false
    }

    override fun isWifiTrusted(bssid: String): Boolean {
        return mSdkManager?.isWifiTrusted(bssid) ?: false
    }

    /**
     * Real-time scanning is turned off first, while the manager is still set, and only then are
     * the manager and singleton dropped.
     */
    override fun stopService() {
        disableRealTimeScan()
        mSdkManager = null
        sInstance = null
    }

    override fun updateWifiAlias(bssid: String, alias: String): Boolean {
        return mSdkManager?.updatedWifiAlias(bssid, alias) ?: false
    }

    override fun updateWifiTrustStatus(bssid: String, trust: Boolean): Boolean {
        return mSdkManager?.updatedWifiTrustedStatus(bssid, trust) ?: false
    }

    companion object {

        /**
         * Overwritten on every getInstance call, and read by the callback for telemetry.
         */
        private lateinit var mContext : Context
        /**
         * Shared across instances, so a success stops later getInstance calls from re-running
         * setup, and a failure re-enables those retries.
         */
        private var isConfigInitialized : Boolean = false
        private const val TAG : String = "WifiSecurityImpl"
        private var sInstance: WifiSecurityImpl? = null
        /**
         * One callback object serves every instance and every retry.
         */
        private val callback : SdkInitializerCallback = object : SdkInitializerCallback {
            override fun onInitializationSuccess() {
                McLog.d(TAG,"onInitializationSuccess() called")
                WifiTelemetry.reportWifiInitiated(mContext, "success", "success")
                isConfigInitialized = true
            }

            override fun onInitializationFailed(reason: String) {
                McLog.d(TAG,"onInitializationFailed() called: $reason")
                WifiTelemetry.reportWifiInitiated(mContext, "failure", reason)
                isConfigInitialized = false
            }
        }

        /**
         * Synchronized so that concurrent callers share one instance. For example, if the first
         * setup fails, the next getInstance call runs initConfig again on the existing instance.
         */
        @Synchronized
        fun getInstance(context: Context) : WifiSecurityImpl? {

            mContext = context
            if (sInstance == null) {
                sInstance =
                    WifiSecurityImpl(
                        context,
                        callback
                    )
            }

            //Try to init if not initialized.
            if(!isConfigInitialized)  sInstance?.initConfig(callback)

            return sInstance
        }
    }
}
