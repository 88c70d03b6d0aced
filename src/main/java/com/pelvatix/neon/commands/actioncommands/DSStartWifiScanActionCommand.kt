/*
 * Runs a manual Wi-Fi scan from a UI action, on the main dispatcher. It first checks that location
 * is on and that Wi-Fi is connected with a known SSID and BSSID. If a check fails, it reports a
 * FailStates value to WifiScanObserver and runs the action's failure action. If the checks pass,
 * it waits up to ten seconds for the SDK and then the Wi-Fi scanner to finish initializing, sets
 * the companion flag and starts the scan.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.models.actions.DigitalSecureActionModel
import com.pelvatix.neon.observer.WifiScanObserver
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import timber.log.Timber

class DSStartWifiScanActionCommand : Command {
    private val TAG: String = DSStartWifiScanActionCommand::class.java.simpleName

    private val unifiedDigitalSecureImpl = UnifiedDigitalSecureImpl.getInstance()

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.Main).launch {
            InstabugUtils.startFlow("wifi_scan_manual_scan_flow")
            (context as NeonMainActivity).hideMainSpinner()

            // Only a DigitalSecureActionModel is handled. Any other action is logged and dropped,
            // with the spinner already hidden and no failure action run.
            val action = actionWrapper.action as? DigitalSecureActionModel ?: run {
                Timber.tag(TAG).e("null action")
                return@launch
            }

            // These go on the shared WifiScanObserver object and overwrite whatever an earlier
            // command stored there.
            WifiScanObserver.successAction = action.successAction
            WifiScanObserver.failureAction = action.failureAction

            val ssid = WifiScanObserver.currentSSID
            val bssid = WifiScanObserver.currentBSSID
            // An empty SSID or BSSID cached by the observer counts as not connected, even when the
            // device reports a Wi-Fi connection.
            val connected =
                DeviceUtils.isWifiConnected(context) && ssid.isNotEmpty() && bssid.isNotEmpty()

            // The location check takes priority. With location off and Wi-Fi also disconnected,
            // gps_lost is reported, not not_connected.
            if (!connected || !DeviceUtils.isLocationEnabled(context)) {
                if (!DeviceUtils.isLocationEnabled(context)) {
                    WifiScanObserver.handleScanResultError(FailStates.gps_lost)
                    context.executeAction(ActionWrapper(action.failureAction))
                    return@launch
                }
                WifiScanObserver.handleScanResultError(FailStates.not_connected)
                context.executeAction(ActionWrapper(action.failureAction))
            } else {
                try {
                    // Wait for the SDK and then the wifi scan to be initialized, at most 10 seconds
                    withTimeout(10000L) {
                        // takeWhile stops collecting at the first Success state, so this suspends
                        // only until that value is emitted.
                        unifiedDigitalSecureImpl.getInitializeStateFlow()
                            .takeWhile { it !is StateFlowManager.GenericState.Success<*> }
                            .collect { Timber.tag(TAG).d("waiting for SDK to be initialized...") }
                        Timber.tag(TAG).d("SDK initialized")

                        // Same wait for a boolean flow: collection ends at the first true value.
                        unifiedDigitalSecureImpl.getWifiInitStateFlow()
                            .takeWhile { !it }
                            .collect { Timber.tag(TAG).d("waiting for wifi scan to be initialized...") }
                        Timber.tag(TAG).d("wifi scan initialized")
                    }

                    // The flag is set before the scan starts and is never cleared by this command.
                    fromManualTrigger = true
                    (context as NeonMainActivity).unifiedDigitalSecureImpl.wifiScan(ssid, bssid)
                } catch (e: Exception) {
                    Timber.tag(TAG).e(e)

                    LoggerUtils.logNeonError(
                        "ERROR",
                        "1032",
                        e.message ?: "",
                        LoggerUtils.getLocation(TAG, "execution", e),
                        context
                    )
                    // Every caught exception, including a timeout, is logged under code "1032" and
                    // reported as technical_error before the failure action runs.
                    WifiScanObserver.handleScanResultError(FailStates.technical_error)
                    context.executeAction(ActionWrapper(action.failureAction))
                }
            }
        }
    }

    /**
     * Instabug error codes.
     */
    enum class FailStates(val instabugAttributeTitle: String) {
        lost_connection("Lost Connection"),
        multiple_errors("Multiple Errors"),
        not_connected("Not Connected"),
        technical_error("Technical Error"),
        gps_lost("GPS Lost")
    }

    companion object {
        /**
         * The flag lives on the companion, so it is shared by all instances and persists after
         * execute returns.
         */
        var fromManualTrigger = false
    }
}
