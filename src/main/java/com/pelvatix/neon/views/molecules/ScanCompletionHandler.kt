/*
 * Drives the malware scan card through one scan, one event per call. The caller owns the counters
 * and flags, passed as Ref objects so they outlive each call. The three risk flags live in this
 * file. Started clears the risk flags, so it must come before the Scanned events of the same scan.
 * Scanned events count items and record threats and their risk. Completed marks the scan done,
 * returns the card to idle on the main thread, then picks one follow-up in a coroutine: cancel,
 * threats found, or clean.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import com.pelvatix.neon.data.repository.AlertsCenterRepository
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafdgs.completion.ScanCompletion
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterPriorityType
import com.zenrivio.security.vsm.ScanResult
import com.zenrivio.security.vsm.Threat
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Risk levels of the threats found by the running scan, for the alert posted at its end. */
private val highRiskFound = Ref.BooleanRef()
/**
 * File-level, so every call and every scan view in the process shares them. Only the Started
 * branch clears them.
 */
private val mediumRiskFound = Ref.BooleanRef()
private val lowRiskFound = Ref.BooleanRef()

/**
 * Handles one event of a scan started from the malware scan card: the start notification, each
 * scanned item (counting threats by risk), and the end, which posts the alert and the end
 * notification and runs the card's follow-up action for the outcome.
 */
internal fun handleScanCompletion(
    lastScanTimeRef: Ref.LongRef,
    malwareFoundRef: Ref.BooleanRef,
    scanView: MalwareScanMoleculeView,
    threatCountRef: Ref.IntRef,
    scannedCountRef: Ref.IntRef,
    cancelledRef: Ref.BooleanRef,
    scanDoneRef: Ref.BooleanRef,
    alertShownRef: Ref.BooleanRef,
    alertTimeRef: Ref.LongRef,
    context: Context,
    alertsRepository: AlertsCenterRepository,
    resultCodeRef: Ref.IntRef,
    completion: ScanCompletion
): Any? {
    when (completion) {
        is ScanCompletion.Started -> {
            // Only the risk flags are reset here. The scanned and threat counts, malwareFoundRef,
            // cancelledRef and alertShownRef belong to the caller and keep their values.
            highRiskFound.element = false
            mediumRiskFound.element = false
            lowRiskFound.element = false
            CoroutineScope(Dispatchers.IO).launch { runScanStart(scanView, context) }
        }

        is ScanCompletion.Scanned<*> -> {
            // Counts every scanned item, whether or not it carries a threat.
            scannedCountRef.element++
            val threat = (completion.result as? ScanResult)?.threat
            // A result that is not a ScanResult, or has no threat, counts as clean.
            if (threat != null) {
                threatCountRef.element++
                malwareFoundRef.element = true
                // Any level other than high or medium, including an unexpected value, marks low
                // risk.
                when (threat.riskLevel) {
                    Threat.RISK_HIGH -> highRiskFound.element = true
                    Threat.RISK_MEDIUM -> mediumRiskFound.element = true
                    else -> lowRiskFound.element = true
                }
            }
            // Copies the count into a local so that the posted update shows the value at this
            // event, not a later one.
            val count = scannedCountRef.element
            scanView.post { scanView.updateScannedCount(count) }
        }

        is ScanCompletion.Completed<*> -> {
            scanDoneRef.element = true
            lastScanTimeRef.element = System.currentTimeMillis()
            // A result that is null or not an Int becomes 0.
            resultCodeRef.element = completion.result as? Int ?: 0
            CoroutineScope(Dispatchers.IO).launch {
                // withContext suspends until the card is idle, so the view has left its scanning
                // state before any follow-up action starts.
                withContext(Dispatchers.Main) { scanView.setIdleState() }
                val model = scanView.model
                // Cancellation wins even when threats were found. Threats come before the clean
                // case.
                when {
                    cancelledRef.element -> model.onCancelAction?.executeActionOnUiThread(context)
                    malwareFoundRef.element -> {
                        // alertShownRef keeps the alert to one per lifetime of that Ref. The
                        // threats-found action still runs on every completion with malware.
                        if (!alertShownRef.element) {
                            alertShownRef.element = true
                            alertTimeRef.element = System.currentTimeMillis()
                            // The highest risk seen decides. For example, one medium and two low
                            // threats give PRIORITY_MEDIUM.
                            val priority = when {
                                highRiskFound.element -> AlertCenterPriorityType.PRIORITY_HIGH
                                mediumRiskFound.element -> AlertCenterPriorityType.PRIORITY_MEDIUM
                                else -> AlertCenterPriorityType.PRIORITY_LOW
                            }
                            notifyRiskThreats(
                                highRiskFound, mediumRiskFound, lowRiskFound, alertsRepository,
                                "ds_malware_scan_issues_notification", priority
                            )
                        }
                        model.onThreatsFoundAction?.executeActionOnUiThread(context)
                    }
                    else -> {
                        runScanFinished(context, scanView)
                        model.onNoThreatsAction?.executeActionOnUiThread(context)
                    }
                }
            }
        }

        else -> Unit
    }
    // Returns null for every event. Completion types other than the three handled are ignored.
    return null
}
