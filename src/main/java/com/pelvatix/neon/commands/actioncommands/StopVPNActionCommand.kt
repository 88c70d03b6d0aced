package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.instabug.apm.APM
import com.instabug.library.logging.InstabugLog
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.Constants
import com.pelvatix.neon.data.InstabugException
import com.pelvatix.neon.models.actions.DigitalSecureActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.SecureVpnViewModel
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A [Command] implementation for stopping the VPN connection.
 *
 * This class implements the [Command] interface and provides functionality to disconnect the VPN.
 * It handles the necessary UI updates, waits for SDK initialization, and manages the VPN disconnection process.
 *
 * @see Command
 */
class StopVPNActionCommand : Command {

    /**
     * Executes the VPN disconnection process based on the provided [ActionWrapper].
     *
     * This method sets up the VPN disconnection flow, including UI updates and SDK interactions.
     * It waits for SDK initialization, sets up a local data store, and initiates the VPN disconnection if necessary.
     *
     * @param actionWrapper The [ActionWrapper] containing the action details and parameters.
     * @param context The [Context] from which the action is being executed, expected to be a [NeonMainActivity].
     */
    override fun execute(actionWrapper: ActionWrapper, context: Context) {

        // The flow is opened before the context and action casts, so an early return on a failed
        // cast leaves it started without a success or failure end.
        InstabugUtils.startFlow("secure_vpn_flow")
        APM.setFlowAttribute("secure_vpn_flow","Toggle","On_to_Off")

        // Both casts return silently on mismatch: no UI update, no error action and no flow end.
        val mainActivity = context as? NeonMainActivity ?: return
        val digitalSecureActionModel = actionWrapper.action as? DigitalSecureActionModel ?: return
        val unifiedDigitalSecureImpl = UnifiedDigitalSecureImpl.getInstance()
        val secureVpnViewModel = ViewModelProvider(mainActivity)[SecureVpnViewModel::class.java]
        var isSecureVpnTurnedOffFirstTime = 0
        // Clearing earlier handlers first keeps actions from a previous toggle from firing for
        // this one.
        secureVpnViewModel.resetActions()
        secureVpnViewModel.vpnDisconnectedAction = digitalSecureActionModel.onVPNConnectingSuccessAction
        secureVpnViewModel.vpnConnectionErrorAction = digitalSecureActionModel.onVPNConnectingErrorAction

        CoroutineScope(Dispatchers.Default).launch {
            val localDataStore = LocalDataStore.getInstance(context)
            val isVpnConnected = unifiedDigitalSecureImpl.isVPNConnected()
            // Compared with false rather than negated, so only a definite "not connected" takes
            // this branch; any other result proceeds to the stop path.
            if (isVpnConnected == false) {
                mainActivity.runOnUiThread {
                    mainActivity.executeAction(ActionWrapper(secureVpnViewModel.vpnDisconnectedAction))
                }
                InstabugLog.i("StopVPNActionCommand - VPN is already disconnected")
                InstabugUtils.endFlowSuccess("secure_vpn_flow")
            } else {
                // Only the exact string "true" hides the loader; an absent or other value shows
                // the spinner.
                val hideLoader = digitalSecureActionModel.extraParameters?.get("hideLoader") == "true"
                // An empty message is turned into null, so the spinner gets no text rather than a
                // blank one.
                val spinnerMessage = digitalSecureActionModel.extraParameters?.get("showSpinnerMessage")?.takeIf { it.isNotEmpty() }
                if (hideLoader) {
                    mainActivity.hideMainSpinner()
                } else {
                    mainActivity.showMainSpinner(spinnerMessage)
                }
                // Only a definite false from the helper aborts; a null helper lets the stop
                // continue.
                if (mainActivity.networkConnectionStatusHelper?.isNetworkAvailable() == false) {
                    InstabugUtils.endFlowFailure("secure_vpn_flow", InstabugException("Not Connected to Wifi"))
                    digitalSecureActionModel.onVPNConnectingErrorAction?.let { errorAction ->
                        mainActivity.runOnUiThread {
                            mainActivity.executeAction(ActionWrapper(errorAction))
                        }
                    }
                    return@launch
                }

                // Suspends until the SDK reports Success; takeWhile ends collection there, so
                // stopVPN never runs against an uninitialized SDK.
                unifiedDigitalSecureImpl.initializeStateFlow.takeWhile { it !is StateFlowManager.GenericState.Success<*> }.collect {
                    Timber.d("StopVPNActionCommand - waiting for SDK to be initialized...")
                }
                Timber.d("StopVPNActionCommand - SDK initialized -> true")

                if (localDataStore.getInt(Constants.IS_SECURED_VPN_TURNED_OFF_FIRST_TIME) != null) {
                    // The stored count is read twice; a missing key leaves the counter at 0, so
                    // the first stop stores 1.
                    isSecureVpnTurnedOffFirstTime = localDataStore.getInt(Constants.IS_SECURED_VPN_TURNED_OFF_FIRST_TIME)!!
                }
                localDataStore.setInt(Constants.IS_SECURED_VPN_TURNED_OFF_FIRST_TIME, isSecureVpnTurnedOffFirstTime + 1)

                // Recorded just before stopVPN so the disconnect result can update the matching
                // toggle field.
                secureVpnViewModel.vpnToggleToUpdate = digitalSecureActionModel.extraParameters?.get("fieldKey")
                unifiedDigitalSecureImpl.stopVPN()
            }
        }
    }
}
