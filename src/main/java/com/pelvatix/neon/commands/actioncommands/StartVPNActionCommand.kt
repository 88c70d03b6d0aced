/*
 * Starts the secure VPN for a screen action and routes its result to follow-up actions: execute
 * records an Instabug flow, copies the action's callback models onto the activity's
 * SecureVpnViewModel, then works on a background coroutine. That coroutine waits, within a
 * five-second timeout, for SDK initialisation and VPN readiness before calling startVPN with the
 * exclusion list. Wi-Fi loss, timeouts and other exceptions run the connecting-error action on the
 * UI thread and end the flow as failed. A second coroutine re-checks a shared flag after five more
 * seconds.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.instabug.apm.APM
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.models.actions.FTNotificationActionModel
import com.pelvatix.neon.data.InstabugException
import com.pelvatix.neon.models.actions.DigitalSecureActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.SecureVpnViewModel
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.neon.utils.LoggerCode
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.checkAndResetBackgroundSlientFlags
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import timber.log.Timber

class StartVPNActionCommand : Command {
    private val TAG: String = "StartVPNActionCommand"
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // The flow is started and tagged before the context and action casts, so both return paths
        // below still leave a flow that was started.
        InstabugUtils.startFlow("secure_vpn_flow")
        APM.setFlowAttribute(
            "secure_vpn_flow",
            "Toggle",
            "Off_to_On"
        )
        val activity = (context as? NeonMainActivity) ?: return
        val action =
            (actionWrapper.action as? DigitalSecureActionModel) ?: return
        val unifiedDigitalSecureImpl = UnifiedDigitalSecureImpl.getInstance()
        // ViewModelProvider(activity) returns the activity-scoped instance, so the values assigned
        // below outlive this call and are kept until replaced.
        val secureVpnViewModel = ViewModelProvider(activity)[SecureVpnViewModel::class.java]
        // Captured by both coroutines; it is set to true once the SDK initialisation flow reaches
        // Success and is read by the delayed check.
        var startVPNDone = false
        secureVpnViewModel.resetActions()
        secureVpnViewModel.vpnConnectedAction = action.onVPNConnectingSuccessAction
        // This unchecked cast throws if the deny action is null or not an
        // FTNotificationActionModel, before any coroutine starts.
        secureVpnViewModel.vpnPermissionDeniedAction = action.onVPNPermissionDenyAction as FTNotificationActionModel
        secureVpnViewModel.vpnPermissionAcceptAction = action.onVPNPermissionAcceptAction
        secureVpnViewModel.vpnConnectionErrorAction = action.onVPNConnectingErrorAction
        // Null when extraParameters is absent or has no "fieldKey" entry.
        secureVpnViewModel.vpnToggleToUpdate = action.extraParameters?.get("fieldKey")
        secureVpnViewModel.vpnHandShakeErrorAction = action.onVPNHandShakeErrorAction

        CoroutineScope(Dispatchers.IO).launch {
            // The comparison with true treats a null result the same as false, so the connect path
            // runs.
            if (unifiedDigitalSecureImpl.isVPNConnected() == true) {
                val delayedRunnable = Runnable {
                    ActionWrapper(secureVpnViewModel.vpnConnectedAction)
                }
                Handler(Looper.getMainLooper()).postDelayed(delayedRunnable, 100L)
            } else {
                val extraParams = action.extraParameters
                // Only the exact string "true" hides the spinner; any other value, or none, shows
                // it.
                val hideLoader = extraParams?.get("hideLoader") == "true"
                // An empty message is turned into null, so showMainSpinner receives either a real
                // message or null.
                val freshLoaderMessage = extraParams?.get("showSpinnerMessage")?.takeIf { it.isNotEmpty() }
                if (hideLoader) {
                    activity.hideMainSpinner()
                } else {
                    activity.showMainSpinner(freshLoaderMessage)
                }

                try {
                    // Without Wi-Fi the error action runs on the UI thread, the flow ends as
                    // failed and nothing else in this coroutine runs.
                    if (!DeviceUtils.isWifiConnected(context)) {
                        action.onVPNConnectingErrorAction?.let {
                            activity.runOnUiThread { activity.executeAction(ActionWrapper(it)) }
                        }
                        InstabugUtils.endFlowFailure(
                            "secure_vpn_flow",
                            InstabugException("Not Connected to Wifi")
                        )
                        return@launch
                    }
                    // If either wait below takes longer than 5000 ms in total, withTimeout throws
                    // TimeoutCancellationException, which the catch block handles like any other
                    // failure.
                    withTimeout(5000L) {

                        // collect suspends until the first Success state arrives; takeWhile ends
                        // the flow there, so the log line repeats once per earlier state.
                        unifiedDigitalSecureImpl.getInitializeStateFlow().takeWhile { initState ->
                            initState !is StateFlowManager.GenericState.Success<*>
                        }.collect { _ ->
                            Timber.d("StartVPNActionCommand - waiting for SDK to be initialized...")
                        }
                        startVPNDone = true
                        Timber.d("StartVPNActionCommand - SDK initialized -> true")
                        // Waits in the same way until the VPN-init flow emits true.
                        unifiedDigitalSecureImpl.getVpnInitStateFlow().takeWhile { initState ->
                            !initState
                        }.collect { _ ->

                        }
                        checkAndResetBackgroundSlientFlags()
                    }
                    // The app itself is always left outside the VPN
                    val unprotectedPackages = unifiedDigitalSecureImpl.getUnprotectedPackages()
                    // The union also drops duplicates: with the app's own package and an SDK list
                    // of two other packages, the set passed on holds three entries.
                    val packageToProtect = setOf(activity.packageName).union(
                        unprotectedPackages ?: emptySet()
                    )
                    unifiedDigitalSecureImpl.startVPN(unprotectedPackages = packageToProtect)
                    // Reports a failure if the SDK has not come up after the delay
                    CoroutineScope(Dispatchers.Default).launch {
                        delay(5000L)
                        Timber.d("StartVPNActionCommand - waited not completed, startVPNDone = $startVPNDone")
                        if (!startVPNDone) {
                            LoggerUtils.logNeonError(
                                "ERROR",
                                LoggerCode.START_VPN_RESPONSE_NOT_GETTING.toString(),
                                "startVPN api not getting response",
                                LoggerUtils.getLocation(TAG, "StartVPNActionCommand:startVPN"),
                                context
                            )
                            action.onVPNConnectingErrorAction?.let {
                                activity.runOnUiThread { activity.executeAction(ActionWrapper(it)) }
                            }
                            InstabugUtils.endFlowFailure(
                                "secure_vpn_flow",
                                InstabugException("VPN initialization failed")
                            )
                        }
                    }

                } catch (e: Exception) {
                    // e.message!! throws if the exception has no message, and in that case the
                    // steps after it do not run.
                    LoggerUtils.logNeonError(
                        "ERROR",
                        "1089",
                        e.message!!,
                        LoggerUtils.getLocation(TAG, "execution", e),
                        context
                    )
                    Timber.tag(TAG).e("vpn not initialized")
                    action.onVPNConnectingErrorAction?.let {
                        activity.runOnUiThread { activity.executeAction(ActionWrapper(it)) }
                    }
                    InstabugUtils.endFlowFailure("secure_vpn_flow", e)
                }

            }

        }

    }

}
