/*
 * Translates between the Wi-Fi scanning SDK's types (imported under Wfp aliases) and this module's
 * own scan, content and result types, in both directions. Inbound state, task, risk and reputation
 * conversions return anonymous wrappers whose getters convert at each read, so they follow the SDK
 * object's current values; scan data, trust lists and daily summaries are copied eagerly. Outbound
 * conversions build SDK content objects and wrap caller-supplied strategies and observers. Unknown
 * codes, enum constants or subtypes are logged through McLog and mapped to a fallback or null
 * instead of throwing.
 */
package com.zenrivio.wfp.core

import android.content.Context

import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.wifi.ScanObserver as WfpScanObserver
import com.zenrivio.sdk.wifi.ScanStrategy as WfpScanStrategy
import com.zenrivio.sdk.wifi.WifiScanDailySummary as WfpWifiScanDailySummary
import com.zenrivio.sdk.wifi.WifiScanData as WfpScanData
import com.zenrivio.sdk.wifi.WifiScanState as WfpScanState
import com.zenrivio.sdk.wifi.WifiScanTask as WfpScanTask
import com.zenrivio.sdk.wifi.content.AccessPoint as WfpAccessPoint
import com.zenrivio.sdk.wifi.content.ScanObject as WfpScanObject
import com.zenrivio.sdk.wifi.content.WifiNetwork as WfpWifiNetwork
import com.zenrivio.sdk.wifi.result.WifiReputation as WfpWifiReputation
import com.zenrivio.sdk.wifi.result.WifiRisk as WfpWifiRisk
import com.zenrivio.wfp.content.AccessPoint
import com.zenrivio.wfp.content.WifiNetwork
import com.zenrivio.wfp.result.WifiReputation
import com.zenrivio.wfp.result.WifiRisk
import com.zenrivio.wfp.scan.ScanObject
import com.zenrivio.wfp.scan.ScanObserver
import com.zenrivio.wfp.scan.ScanStrategy
import com.zenrivio.wfp.scan.WifiDailySummaryData
import com.zenrivio.wfp.scan.WifiScanData
import com.zenrivio.wfp.scan.WifiScanState
import com.zenrivio.wfp.scan.WifiScanTask

import java.util.AbstractMap
import java.util.Date

/**
 * Stateless singleton; TAG is the only field and only labels warnings.
 */
internal object SdkScanUtils {
    private const val TAG = "WFP SdkUtils"

    /**
     * Although the return type is nullable, the shown code always returns a wrapper, and status is
     * re-read from the SDK state and mapped on every access.
     */
    fun convertFromSdkScanState(sdkScanState: WfpScanState): WifiScanState? {
        return object : WifiScanState {
            override val status: Int
                get() {
                    return convertFromSdkScanStatus(sdkScanState.status)
                }

            override val elapsedTime: Long
                get() = sdkScanState.elapsedTime
        }
    }

    /**
     * SDK codes 0 to 5 map to the same numbers, so callers only ever see 0 to 5; for example an
     * SDK code of 9 is logged and reported as 5.
     */
    fun convertFromSdkScanStatus(sdkStatus: Int): Int {
        var status = 0
        when(sdkStatus) {
            0 -> {
                status = 0
            }
            1 -> {
                status = 1
            }
            2 -> {
                status = 2
            }
            3 -> {
                status = 3
            }
            4 -> {
                status = 4
            }
            5 -> {
                status = 5
            }
            else -> {
                // Out-of-range codes become indistinguishable from a genuine 5.
                McLog.w(TAG, "Unexpected SDK status : $sdkStatus")
                status = 5
            }
        }
        return status
    }

    // Falls back to technology 0 when the strategy throws
    private fun resolveScanTechnology(
        strategy: ScanStrategy,
        wfpObject: WfpScanObject?
    ): Int {
        // An SDK object of an unknown subtype converts to null, and that null is what the caller's
        // strategy receives.
        val wfpObj = convertFromSdkScanObject(wfpObject)
        return try {
            // The strategy's answer is still normalised, so a returned 7 becomes 1, while a thrown
            // exception gives 0.
            convertToSdkTechnology(strategy.getTechnology(wfpObj))
        } catch (e: Exception) {
            McLog.w(TAG, "Exception in ScanStrategy#getTechnology()", e)
            0
        }
    }

    /**
     * Only 0 and 1 pass through; anything else, such as 2 or -1, is logged and becomes 1.
     */
    private fun convertToSdkTechnology(technology: Int): Int {
        when (technology) {
            0 -> return 0
            1 -> return 1
            else -> McLog.w(TAG, "Unexpected technology : $technology")
        }
        return 1
    }

    /**
     * A null SDK risk level stays null in the copied WifiScanData rather than becoming
     * Unspecified.
     */
    fun convertFromSdkScanData(sdkScanData: WfpScanData): WifiScanData? {
        val wifiRiskLevel: WifiRisk.RiskLevel? = convertFromSdkWifiRiskLevel(sdkScanData.riskLevel)
        return WifiScanData(
            sdkScanData.name,
            sdkScanData.id,
            sdkScanData.isTrusted(),
            sdkScanData.nickName,
            sdkScanData.time,
            wifiRiskLevel
        )
    }

    fun convertFromSdkScanObject(sdkObject: WfpScanObject?): ScanObject? {
        if (sdkObject == null) return null
        if (sdkObject is WfpAccessPoint) {
            return AccessPoint(
                sdkObject.ssid,
                sdkObject.bssid
            )
        } else if (sdkObject is WfpWifiNetwork) {
            return WifiNetwork(sdkObject.ssid)
        }
        McLog.w(
            TAG, "Unexpected SDK type : " + sdkObject.javaClass
        )
        return null
    }

    /**
     * Applies the same field mapping as convertFromSdkScanData to each element, keeping order; an
     * empty input gives an empty list.
     */
    fun convertFromSdkTrustList(sdkWifiList: List<WfpScanData>): List<WifiScanData> {
        val list = ArrayList<WifiScanData>(sdkWifiList.size)
        for (obj in sdkWifiList) {
            val wifiRiskLevel: WifiRisk.RiskLevel? =
                convertFromSdkWifiRiskLevel(obj.riskLevel)
            list.add(WifiScanData(obj.name, obj.id, obj.isTrusted(), obj.nickName, obj.time, wifiRiskLevel))
        }
        return list
    }

    /**
     * Null input gives null; otherwise each property is converted when read, not when this method
     * runs.
     */
    fun convertFromSdkWifiRisk(sdkRisk: WfpWifiRisk?): WifiRisk? {
        if (sdkRisk == null) {
            return null
        }
        return object : WifiRisk {
            override val riskFoundTime: Long
                get() = sdkRisk.riskFoundTime
            override val riskLevel: WifiRisk.RiskLevel
                get() {
                    // The interface requires a non-null level, so a null SDK level is reported as
                    // Unspecified here.
                    return convertFromSdkWifiRiskLevel(sdkRisk.riskLevel) ?: WifiRisk.RiskLevel.Unspecified
                }
            override val riskType: WifiRisk.RiskType
                get() {
                    return convertFromSdkWifiRiskType(sdkRisk.riskType)
                }
        }
    }

    /**
     * Null maps to null; any RiskLevel constant not listed, for example one added to the SDK enum
     * later, is logged and treated as Unspecified.
     */
    fun convertFromSdkWifiRiskLevel(sdkRiskLevel: WfpWifiRisk.RiskLevel?): WifiRisk.RiskLevel? {
        when(sdkRiskLevel) {
            null -> {
                return null
            }
            WfpWifiRisk.RiskLevel.Low -> {
                return WifiRisk.RiskLevel.Low
            }
            WfpWifiRisk.RiskLevel.Medium -> {
                return WifiRisk.RiskLevel.Medium
            }
            WfpWifiRisk.RiskLevel.High -> {
                return WifiRisk.RiskLevel.High
            }
            WfpWifiRisk.RiskLevel.Unspecified -> {
                return WifiRisk.RiskLevel.Unspecified
            }
            else -> {
                McLog.w(
                    TAG, "Unexpected SDK RiskLevel : $sdkRiskLevel"
                )
                return WifiRisk.RiskLevel.Unspecified
            }
        }
    }

    /**
     * NeighborSpoofing and Karma have no local counterpart and silently become Others; only
     * constants not named here are logged.
     */
    fun convertFromSdkWifiRiskType(sdkRiskType: WfpWifiRisk.RiskType): WifiRisk.RiskType {
        var type: WifiRisk.RiskType
        when(sdkRiskType) {
            WfpWifiRisk.RiskType.ARPSpoofing -> {
                type = WifiRisk.RiskType.ARPSpoofing
            }
            WfpWifiRisk.RiskType.OpenWifi -> {
                type = WifiRisk.RiskType.OpenWifi
            }
            WfpWifiRisk.RiskType.Others -> {
                type = WifiRisk.RiskType.Others
            }
            WfpWifiRisk.RiskType.SSLSplit -> {
                type = WifiRisk.RiskType.SSLSplit
            }
            WfpWifiRisk.RiskType.SSLStrip -> {
                type = WifiRisk.RiskType.SSLStrip
            }
            WfpWifiRisk.RiskType.WepWifi -> {
                type = WifiRisk.RiskType.WepWifi
            }
            WfpWifiRisk.RiskType.NeighborSpoofing -> {
                type = WifiRisk.RiskType.Others
            }
            WfpWifiRisk.RiskType.Karma -> {
                type = WifiRisk.RiskType.Others
            }
            else -> {
                McLog.w(
                    TAG,"Unexpected SDK RiskType : $sdkRiskType"
                )
                type = WifiRisk.RiskType.Others
            }
        }
        return type
    }

    /**
     * The non-null assertion relies on convertFromSdkWifiRisk returning null only for a null
     * argument, which the non-null element type excludes; output order and size match the input.
     */
    fun convertFromSdkWifiRisks(sdkRisks: List<WfpWifiRisk>): List<WifiRisk> {
        val risks = ArrayList<WifiRisk>(sdkRisks.size)
        for (sdkRisk in sdkRisks) {
            val risk = convertFromSdkWifiRisk(sdkRisk)
            risks.add(risk!!)
        }
        return risks
    }

    /**
     * Each entry keeps its original Date key object and carries over only the scanned, risky and
     * safe counts; the result is a new list in the same order.
     */
    fun convertFromSdkScanSummeryData(sdkScanSummeryData: List<Map.Entry<Date, WfpWifiScanDailySummary>>): List<Map.Entry<Date, WifiDailySummaryData>> {
        val overallSummaryData = ArrayList<Map.Entry<Date, WifiDailySummaryData>>(sdkScanSummeryData.size)
        for (data in sdkScanSummeryData) {
            val summaryData = data.value
            val wifiDailySummaryData = WifiDailySummaryData(
                summaryData.scannedWIFIs,summaryData.riskyNetworks,
                summaryData.safeNetworks)
            // SimpleEntry gives a standalone entry, so the result does not depend on any map the
            // SDK entries came from.
            overallSummaryData.add(AbstractMap.SimpleEntry<Date, WifiDailySummaryData>(data.key, wifiDailySummaryData))
        }
        return overallSummaryData
    }

    /**
     * Null task gives null; otherwise state is converted afresh on each read and stopScan goes
     * straight to the SDK task.
     */
    fun convertFromSdkScanTask(sdkScanTask: WfpScanTask?): WifiScanTask? {
        if (sdkScanTask == null) {
            return null
        }
        return object : WifiScanTask {
            override val state: WifiScanState?
                get() = convertFromSdkScanState(sdkScanTask.state)

            override fun stopScan() {
                sdkScanTask.stopScan()
            }
        }
    }

    /**
     * Reading `object` needs the SDK object to be an AccessPoint or WifiNetwork; a null or other
     * subtype makes the assertion throw at read time, not here.
     */
    fun convertFromSdkReputation(sdkReputation: WfpWifiReputation): WifiReputation? {
        return object : WifiReputation {
            override val `object`: ScanObject
                get() = convertFromSdkScanObject(sdkReputation.`object`)!!
            override val risks: List<WifiRisk>
                get() = sdkReputation.risks?.let { convertFromSdkWifiRisks(it) } ?: emptyList<WifiRisk>()
        }
    }

    /**
     * Mirror of convertFromSdkScanObject: AccessPoint is checked first, WifiNetwork second, and
     * anything else is logged and returned as null.
     */
    fun convertToSdkScanObject(obj: ScanObject?): WfpScanObject? {
        if (obj == null) return null
        if (obj is AccessPoint) {
            return WfpAccessPoint(
                obj.getSSID(),
                obj.getBSSID()
            )
        } else if (obj is WifiNetwork) {
            return WfpWifiNetwork(obj.getSSID())
        }
        McLog.w(
            TAG, "Unexpected type : " + obj.javaClass
        )
        return null
    }

    /**
     * Null collection gives null; null or unknown elements become null entries, so the result has
     * the same size and order as the input.
     */
    fun convertToSdkScanObjects(objs: Collection<ScanObject?>?): Collection<WfpScanObject?>? {
        if (objs == null) {
            return null
        }
        val list = ArrayList<WfpScanObject?>(objs.size)
        for (obj in objs) {
            list.add(convertToSdkScanObject(obj))
        }
        return list
    }

    /**
     * Always returns an observer, even when obs or context is null.
     */
    fun convertToSdkScanObserver(context: Context?, obs: ScanObserver?, isRTS: Boolean): WfpScanObserver {
        return ScanObserverWrapper(context, obs, isRTS)
    }

    fun convertToSdkScanStrategy(strategy: ScanStrategy?): WfpScanStrategy? {
        if (strategy == null) {
            return null
        }
        // The SAM lambda defers all work to each SDK callback, so conversion of the SDK object and
        // the exception fallback run on every call.
        return WfpScanStrategy { sdkObject -> resolveScanTechnology(strategy, sdkObject) }
    }
}
