/*
 * Reacts to Secure VPN on/off events and holds the one-shot UI actions to run when they arrive.
 * Callers store actions in the public properties and then call handleVpnOnOffEvent with the
 * reported state. That method checks the state against unifiedDigitalSecureImpl.isVPNConnected(),
 * records a local activity only when the state changed, runs the matching stored action or a
 * default page refresh, updates a toggle and the home tile, and ends the "secure_vpn_flow". Each
 * action it runs is cleared afterwards, and resetActions clears most of the stored state at once.
 */
package com.pelvatix.neon.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.zenrivio.vpn.impl.AutoConnectSetting
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.models.actions.FTNotificationActionModel
import com.pelvatix.fintech.atomic.models.actions.FTUpdatePagesActionModel
import com.pelvatix.fintech.atomic.ui.viewmodels.FTToggleState
import com.pelvatix.fintech.atomic.ui.viewmodels.LoadingToggleViewModel
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.commands.clientparams.neon.SecureVPNFunctions
import com.pelvatix.neon.data.InstabugException
import com.pelvatix.neon.data.repository.AlertsCenterRepository
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.neon.utils.LoggerCode
import com.pelvatix.neon.utils.error
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.neon.utils.info
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.vpn.VpnImpl
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterServiceType
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SecureVpnViewModel(application: Application) : AndroidViewModel(application) {

    private val TAG = "SecureVpnViewModel"

    val unifiedDigitalSecureImpl = UnifiedDigitalSecureImpl.getInstance()

    private val localDataStore = LocalDataStore.getInstance(application)

    private val alertsCenterRepository = AlertsCenterRepository.getInstance(application)


    /**
     * Toggle identifier passed to notifyToggleChange; while it is null, updateToggle does nothing.
     */
    var vpnToggleToUpdate: String? = null

    var vpnPermissionDeniedAction: FTNotificationActionModel? = null

    var vpnPermissionAcceptAction: ActionModel? = null
    var vpnConnectionInProgressAction: ActionModel? = null
    var vpnConnectedAction: ActionModel? = null
    var vpnDisconnectedAction: ActionModel? = null
    var vpnConnectionErrorAction: ActionModel? = null

    var vpnHandShakeErrorAction: ActionModel? = null

    var vpnOnTryingToRestart: Boolean = false
    var safeReconnectSuccessAction: ActionModel? = null
    var safeReconnectFailureAction: ActionModel? = null
    var safeReconnectSecondaFailureAction: ActionModel? = null

    var safeReconnectFailureCount = 0

    /**
     * Fallback used whenever the matching stored action is null; it asks for the "ids_service" and
     * "ds_vpn_overview" pages to be refreshed.
     */
    private fun getDefaultUpdateAction(): ActionModel {
        val updateActionMode = FTUpdatePagesActionModel()
        updateActionMode.actionType = "ftRefreshPages"
        updateActionMode.pages = listOf("ids_service", "ds_vpn_overview")
        return updateActionMode
    }

    /**
     * Adds an alert-center activity only when isVpnOn differs from the stored last state. For
     * example, stored false and isVpnOn true adds "LocalEventVPNON" and stores true, so a second
     * true call adds nothing.
     */
    private suspend fun sendVpnActivityEvent(isVpnOn: Boolean) {
        val lastTime = localDataStore.getBoolean("LAST_KNOWN_VPN_STATE")

        if (lastTime != isVpnOn) {
            val localEvent = if (isVpnOn) {
                "LocalEventVPNON"
            } else {
                "LocalEventVPNOff"
            }
            alertsCenterRepository.addLocalActivity(
                "",
                type = localEvent,
                serviceType = AlertCenterServiceType.SERVICE_VPN,
                actionId = "ps_vpn_notification_android"
            )
        }
        // Written on every call, including unchanged ones, so the next call compares against this
        // value.
        localDataStore.setBoolean("LAST_KNOWN_VPN_STATE", isVpnOn)
    }

    /**
     * Launches on a new IO scope not tied to this ViewModel and returns at once; a null
     * neonFeatureViewModel makes the launched work do nothing.
     */
    private fun updateSecureVpnTile(activity: NeonMainActivity, neonFeatureViewModel: NeonFeatureViewModel?) {
        CoroutineScope(Dispatchers.IO).launch {
            neonFeatureViewModel?.updateHomePageTileBasedOnFeatureId(activity, FeatureId.secureVpnId)
        }
    }

    /**
     * Maps true to FTToggleState.on and false to FTToggleState.off for the stored toggle
     * identifier.
     */
    private fun updateToggle(loadingToggleViewModel: LoadingToggleViewModel?, isVpnOn: Boolean) {
        if(vpnToggleToUpdate!=null) {
            loadingToggleViewModel?.notifyToggleChange(vpnToggleToUpdate!!, if (isVpnOn) {
                FTToggleState.on
            } else {
                FTToggleState.off
            })
        }
    }

    suspend fun handleVpnOnOffEvent(
        isVpnOn: Boolean,
        activity: NeonMainActivity,
        loadingToggleViewModel: LoadingToggleViewModel?,
        neonFeatureViewModel: NeonFeatureViewModel?
    ) {
        // The success path runs only when the reported state equals the live connection state; any
        // disagreement goes to the error branch.
        if (unifiedDigitalSecureImpl.isVPNConnected() == isVpnOn) {
            //Send the AlertCenter Event
          info(
                if (isVpnOn) LoggerCode.SECURE_VPN_TURNED_ON.code.toString()
                else LoggerCode.SECURE_VPN_TURNED_OFF.code.toString(),
                "Secure VPN ${if (isVpnOn) "connected" else "disconnected"}"
            )
            // Suspends for the local store and the repository call before any UI action runs.
            sendVpnActivityEvent(isVpnOn)

            if(!isVpnOn) {
                (vpnDisconnectedAction ?: getDefaultUpdateAction()).executeActionOnUiThread(
                    activity
                )
                // Cleared after use so the next disconnect falls back to the default refresh
                // unless a new action is stored.
                vpnDisconnectedAction = null

                updateToggle(loadingToggleViewModel, isVpnOn)

                InstabugUtils.endFlowSuccess("secure_vpn_flow")

                updateSecureVpnTile(activity, neonFeatureViewModel)
            } else {
                //If we have vpn connected then we have to set this as true
                localDataStore.setBoolean(
                    SecureVPNFunctions().ISSECUREVPNSETUP_KEY,
                    true
                )

                // Records MANUAL_TURN_ON only when no auto-connect setting exists yet, so an
                // earlier choice is kept.
                if (unifiedDigitalSecureImpl.getAutoConnectSettingStatus() == VpnImpl.AutoConnectSettingStatus.NULL) {
                    unifiedDigitalSecureImpl.updateAutoConnectSetting(AutoConnectSetting.MANUAL_TURN_ON)
                }

                (vpnConnectedAction ?: getDefaultUpdateAction()).executeActionOnUiThread(
                    activity
                )
                // Cleared after use so the next connect event falls back to the default refresh
                // unless a new action is stored.
                vpnConnectedAction = null

                updateToggle(loadingToggleViewModel, isVpnOn)

                InstabugUtils.endFlowSuccess("secure_vpn_flow")

                updateSecureVpnTile(activity, neonFeatureViewModel)
            }
        }
        else {
            // Mismatch case. For example, isVpnOn true while isVPNConnected() is false logs
            // "expected connected but was disconnected". This branch runs the error action and
            // ends the flow as failed, and it does not call updateToggle.
            error(
                LoggerCode.SECURE_VPN_ERROR.code.toString(),
                "Secure VPN state mismatch, expected ${if (isVpnOn) "connected" else "disconnected"} but was " +
                        (if (unifiedDigitalSecureImpl.isVPNConnected() == true) "connected" else "disconnected")
            )

            (vpnConnectionErrorAction ?: getDefaultUpdateAction()).executeActionOnUiThread(activity)
            vpnConnectionErrorAction = null

            InstabugUtils.endFlowFailure("secure_vpn_flow", InstabugException("Secure VPN mismatch"))

            updateSecureVpnTile(activity, neonFeatureViewModel)
        }
    }

    /**
     * Clears the pending actions, the restart flag and the toggle identifier.
     * vpnHandShakeErrorAction, safeReconnectSecondaFailureAction and safeReconnectFailureCount
     * keep their values.
     */
    fun resetActions() {
         vpnPermissionDeniedAction = null

         vpnPermissionAcceptAction = null
         vpnConnectionInProgressAction = null
         vpnConnectedAction = null
         vpnDisconnectedAction = null
         vpnConnectionErrorAction = null

         safeReconnectSuccessAction = null
         safeReconnectFailureAction = null

         vpnOnTryingToRestart = false

         vpnToggleToUpdate =  null
    }
}
