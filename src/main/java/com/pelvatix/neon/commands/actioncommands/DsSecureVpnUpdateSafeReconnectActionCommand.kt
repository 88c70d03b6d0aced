/*
 * Applies a requested safe-reconnect setting to the unified digital-secure SDK and decides how the
 * outcome action runs. On the main thread it shows the spinner, reads the action model, resets the
 * shared SecureVpnViewModel and then updates the SDK state. If the VPN is connected and safe
 * reconnect is requested, it stores the success, failure and secondary failure actions on the view
 * model with a restart flag instead of running them here. Otherwise it compares the SDK's
 * resulting state with the request and runs the success or failure action itself. Any exception is
 * logged with code 1031 and hides the spinner.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.models.actions.DigitalSecureActionModel
import com.pelvatix.neon.ui.viewmodels.SecureVpnViewModel
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.lang.NullArgumentException
import timber.log.Timber

@StabilityInferred(parameters = 1)
class DsSecureVpnUpdateSafeReconnectActionCommand: Command {
    private val TAG="DsSecureVpnUpdateSafeReconnectActionCommand"
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val parentScope = CoroutineScope(Dispatchers.Main)

        parentScope.launch {
            try {
                (context as AtomicMainActivity).showMainSpinner()
                // A missing or wrongly typed action and a null safeReconnect both throw, which
                // lands in the catch below.
                val action = actionWrapper.action as? DigitalSecureActionModel ?: throw  NullArgumentException("action")
                val safeReconnect = action.safeReconnect ?: throw NullArgumentException("safeReconnect")
                val uafdsImpl = UnifiedDigitalSecureImpl.getInstance()
                // The view model is scoped to the activity, so the fields set below are visible to
                // anything else that gets it from the same activity.
                val secureVpnViewmodel = ViewModelProvider(context as AtomicMainActivity).get(SecureVpnViewModel::class.java)

                secureVpnViewmodel.resetActions()

                // A null connection state counts as disconnected. For example, connected with
                // safeReconnect true gives a restart, while a false request or a disconnected VPN
                // takes the direct path.
                val restartRequired = (uafdsImpl.isVPNConnected() ?: false) && safeReconnect

                if (restartRequired){
                    secureVpnViewmodel.safeReconnectSuccessAction = action.successAction
                    secureVpnViewmodel.safeReconnectFailureAction = action.failureAction
                    secureVpnViewmodel.safeReconnectSecondaFailureAction = action.secondaryFailureAction
                    secureVpnViewmodel.vpnOnTryingToRestart = true
                }

                // The connection state is queried again here instead of reusing the value read
                // above.
                uafdsImpl.updateSafeReconnectState(safeReconnect , uafdsImpl.isVPNConnected() ?: false)

               //If restart required not calling success callback here
                if(!restartRequired){
                    // Success action if the reconnect state took the requested value, else failure
                    if (safeReconnect == uafdsImpl.getSafeReconnectState()){
                        action.successAction?.let {
                            context.executeAction(ActionWrapper(action = it))
                        }
                    }else{
                        action.failureAction?.let {
                            context.executeAction(ActionWrapper(action = it))
                        }
                    }
                }
            }
            catch (sdkEx: Exception){
                // Only the exception path hides the spinner in this command.
                Timber.tag(TAG).e(sdkEx)
                (context as AtomicMainActivity).hideMainSpinner()
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1031",
                    sdkEx.message!!,
                    LoggerUtils.getLocation(TAG, "execution", sdkEx),
                    context
                )
            }
        }

    }
}
