/*
 * Adapts the SDK real-time scan manager to the RealTimeScan interface. The constructor registers
 * an inner observer that turns SDK start, completion, clean and threat events into calls on a
 * ScanObserver. Each ScanObserver is looked up by scan type name in a map guarded by
 * mSyncObserver, and it is called while that lock is held. enable, disable and isEnabled map the
 * string type through SdkTypeUtils.parseRtsType. Because setScanObserver ignores disabled types,
 * callers must enable a type before setting its observer.
 */
package com.zenrivio.vsm.core

import android.content.Context
import com.zenrivio.android.debug.McLog
import com.zenrivio.report.VSMTelemetry
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.sdk.vsm.manager.VSMRealTimeScanManager
import com.zenrivio.sdk.vsm.manager.VSMRealTimeScanManager.RTS_TYPE
import com.zenrivio.sdk.vsm.scan.VSMInfectedObj
import com.zenrivio.sdk.vsm.scan.VSMScanObj
import com.zenrivio.security.vsm.RealTimeScan
import com.zenrivio.security.vsm.ScanObserver
import com.zenrivio.security.vsm.ScanStrategy
import com.zenrivio.security.vsm.content.ScanApplication
import com.zenrivio.security.vsm.content.ScanPath
import com.zenrivio.security.vsm.content.ScanSource

class RealTimeScanImpl(private val mVSMManager: VSMManager, private var context: Context) : RealTimeScan {
    companion object {
        private const val TAG = "RealTimeScanImpl"
    }

    /*
	 * Variable declaration
	 */
    private val mSyncObserver = Any()
    /**
     * Keyed by "oas_file_scan" or "oas_package_scan". SDK callbacks, setScanObserver and disable
     * all touch this map, so each access holds mSyncObserver.
     */
    private val mObservers: HashMap<String?, ScanObserver?> = HashMap()
    private val mSdkManager: VSMRealTimeScanManager = mVSMManager.getRealTimeScanManager()
    private var mContext: Context = context.applicationContext

    /*
	 * constructor
	 */
    init {
        // Registered once in the constructor, so SDK events arrive from then on, even before any
        // observer is set.
        mSdkManager.registerRealTimeScanObserver(RtsScanObserver())
    }


    inner class RtsScanObserver : VSMRealTimeScanManager.VSMRealTimeScanObserver {

        override fun onStart(rtsType: RTS_TYPE) {
            VSMTelemetry.reportVSMScanStart(mContext, "real_time_scan")

            // Start telemetry is sent before this check, so a start with an unknown type is still
            // counted.
            val scanType: String? = SdkTypeUtils.toScanTypeName(rtsType)
            if (null == scanType) {
                McLog.w(TAG, "onStart called with unexpected scan type: $rtsType")
                return
            }

            // callback
            synchronized(mSyncObserver) {
                val observer: ScanObserver? = mObservers.get(scanType)
                if (observer != null) {
                    observer.onStarted()
                } else {
                    McLog.w(TAG, "Exception in ScanObserver#onStarted()")
                }
            }
        }

        override fun onCompleted(rtsType: RTS_TYPE, enumeratorName: String, list: List<VSMInfectedObj?>?) {
            val scanType: String? = SdkTypeUtils.toScanTypeName(rtsType)
            if (null == scanType) {
                McLog.w(TAG, "onCompleted called with unexpected scan type: $rtsType")
                return
            }

            // callback
            synchronized(mSyncObserver) {
                val observer: ScanObserver? = mObservers.get(scanType)
                if (observer != null) {
                    observer.onCompleted(0)
                } else {
                    McLog.w(TAG, "Exception in ScanObserver#onCompleted")
                }
            }
        }

        override fun onClean(vsmScanObj: VSMScanObj, weight: Int) {
            val source: ScanSource? = SdkTypeUtils.fromScanObj(vsmScanObj)
            val scanType: String? = when (source) {
                is ScanPath -> "oas_file_scan"
                is ScanApplication -> "oas_package_scan"
                else -> null
            }
            // Unlike the other callbacks this does not return. A null type then looks up the null
            // key, which setScanObserver never stores, so no observer is called.
            if (null == scanType) {
                McLog.w(TAG, "Clean reported on unexpected source: $source")
            }

            // callback
            synchronized(mSyncObserver) {
                val observer: ScanObserver? = mObservers.get(scanType)
                if (observer != null) {
                    observer.onScanned(source, SdkTypeUtils.toScanResult(vsmScanObj))
                }
            }
        }

        override fun onThreatDetected(infectedObject: VSMInfectedObj) {
            val source: ScanSource? = SdkTypeUtils.fromScanObj(infectedObject.getScanObj())
            val scanType: String? = when (source) {
                is ScanPath -> "oas_file_scan"
                is ScanApplication -> "oas_package_scan"
                else -> null
            }
            if (null == scanType) {
                McLog.w(TAG, "Threat detected on unexpected source: $source")
                return
            }

            // callback
            synchronized(mSyncObserver) {
                val observer: ScanObserver? = mObservers.get(scanType)
                if (observer != null) {
                    // report all threats that are detected on single source
                    SdkTypeUtils.toScanResults(infectedObject).forEach {
                        observer.onScanned(source, it)
                    }
                }
            }
        }
    }

    override fun disable(scanType: String?) {
        val sdkType: RTS_TYPE? = SdkTypeUtils.parseRtsType(scanType!!)
        if (null == sdkType) {
            McLog.w(TAG, "disable(): Unsupported real time scan type: $scanType")
            return
        }

        // Telemetry, observer removal and the SDK disable all happen under the lock. A concurrent
        // callback therefore finishes with the old observer first, and later callbacks find none.
        synchronized(mSyncObserver) {
            VSMTelemetry.reportVSMRealTimeScan(this.mContext, "rts_disabled")

            mObservers.remove(scanType)
            mSdkManager.disable(sdkType)
        }
    }

    override fun enable(scanType: String?) {
        val sdkType: RTS_TYPE? = SdkTypeUtils.parseRtsType(scanType!!)
        if (null == sdkType) {
            McLog.w(TAG, "enable(): Unsupported real time scan type: $scanType")
            return
        }

        // Enabling neither takes the lock nor registers an observer. setScanObserver must be
        // called after this, since it ignores types that are not enabled.
        VSMTelemetry.reportVSMRealTimeScan(mContext, "rts_enabled")

        mSdkManager.enable(sdkType)
        // Enabling package scanning also switches off the app pre-install type.
        if (RTS_TYPE.PACKAGE == sdkType) {
            mSdkManager.disable(RTS_TYPE.APP_PRE_INSTALL)
        }
    }

    override fun isEnabled(scanType: String?): Boolean {
        val sdkType: RTS_TYPE? = SdkTypeUtils.parseRtsType(scanType!!)
        if (null == sdkType) {
            McLog.w(TAG, "isEnabled(): Unsupported real time scan type: $scanType")
            return false
        }

        return mSdkManager.isEnabled(sdkType)
    }

    override fun setScanObserver(scanType: String?, observer: ScanObserver?) {
        // The call is dropped silently both for disabled types and for unsupported ones, because
        // isEnabled returns false in both cases.
        if (!isEnabled(scanType))
            return

        if ("oas_file_scan" == scanType
                || "oas_package_scan" == scanType) {
            // A later call replaces the earlier observer. Passing null stores null, which the
            // callbacks treat the same as having no observer.
            synchronized(mSyncObserver) {
                @Suppress("UNUSED_VARIABLE")
                val old: ScanObserver? = mObservers.put(scanType, observer)
            }
        } else {
            McLog.w(TAG, "setScanObserver() to unknown scan type: $scanType")
        }
    }

    override fun setScanStrategy(strategy: ScanStrategy?) {
        // A null strategy reaches the SDK as null. Otherwise the strategy is wrapped first as a
        // generic scan strategy and then as a real-time one.
        mSdkManager.setStrategy(strategy?.let {
            RealTimeScanStrategyAdapter(ScanStrategyAdapter(it))
        })
    }

}
