/*
 * Reacts to each VPN state emission by running one-shot UI actions held in SecureVpnViewModel and
 * then clearing them, so a repeated status does not replay the same action. Only VpnStatus
 * emissions do anything, and each is dispatched on the string form of its status. A BooleanRef
 * shared with the caller links a VPN_PERMISSION_NEEDED status to a later CONNECTING, which runs
 * the accept action, or to PERMISSIONDECLINED, which resets it. Handshake errors during a restart
 * increment a failure counter that selects between two failure actions.
 */
package com.pelvatix.neon.ui.activities

import com.instabug.library.logging.InstabugLog
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.ui.viewmodels.FTToggleState
import timber.log.Timber

/**
 * Collector for Secure VPN state changes.
 */
internal class SecureVpnStateCollector(
    private val tag: String,
    private val secureVpnViewModel: com.pelvatix.neon.ui.viewmodels.SecureVpnViewModel,
    private val activity: NeonMainActivity,
    private val loadingToggleViewModel: com.pelvatix.fintech.atomic.ui.viewmodels.LoadingToggleViewModel,
    private val hasPermissionBeenAsked: kotlin.jvm.internal.Ref.BooleanRef
) : kotlinx.coroutines.flow.FlowCollector<com.pelvatix.uafdgs.stateFlowManager.StateFlowManager.VpnState?> {

    override suspend fun emit(state: com.pelvatix.uafdgs.stateFlowManager.StateFlowManager.VpnState?) {
        Timber.tag(tag).d("vpnStateFlow: $state")
        // Every other state listed here is deliberately a no-op; null is ignored as well.
        when (state) {
            is com.pelvatix.uafdgs.stateFlowManager.StateFlowManager.VpnState.VpnStatus<*> -> {
                handleVpnStatus(state)
            }
            is com.pelvatix.uafdgs.stateFlowManager.StateFlowManager.VpnState.AutoConnectSettingStatus<*>,
            com.pelvatix.uafdgs.stateFlowManager.StateFlowManager.VpnState.Cancelled, null -> {
                // No action for these states (null is the flow's initial value)
            }
        }
    }

    /**
     * Handles VPN status changes based on the specific status type.
     */
    private suspend fun handleVpnStatus(state: com.pelvatix.uafdgs.stateFlowManager.StateFlowManager.VpnState.VpnStatus<*>) {
        // Matches on toString(), so a status acts only if its string form equals one of these
        // names exactly; any other string falls to the ignoring else branch.
        when (state.status.toString()) {
            "VPN_PERMISSION_NEEDED" -> {
                InstabugLog.w("Secure VPN permission needed")
                // Remembers that a permission prompt occurred, so the next CONNECTING is treated
                // as the user accepting it.
                hasPermissionBeenAsked.element = true
            }
            "PERMISSIONDECLINED" -> {
                InstabugLog.w("Secure VPN permission declined")
                // The scroll flag is set only when an action exists, because of the safe call; the
                // action is then run and cleared.
                secureVpnViewModel.vpnPermissionDeniedAction?.scrollToTop = true
                activity.executeAction(ActionWrapper(secureVpnViewModel.vpnPermissionDeniedAction))
                secureVpnViewModel.vpnPermissionDeniedAction = null
                // Reset so that a later CONNECTING is not mistaken for a permission acceptance.
                hasPermissionBeenAsked.element = false
            }
            "CONNECTED" -> {
                secureVpnViewModel.handleVpnOnOffEvent(true, activity, loadingToggleViewModel, activity.neonFeatureViewModel)
            }
            "CONNECTING" -> {
                InstabugLog.i("Secure VPN connecting")
                // Puts the pending toggle, if one exists, into the loading state while the
                // connection is in progress.
                secureVpnViewModel.vpnToggleToUpdate?.let {
                    loadingToggleViewModel.notifyToggleChange(it, FTToggleState.loading)
                }
                // The accept action runs only on the first CONNECTING after a permission prompt,
                // because the flag is cleared right after.
                if (hasPermissionBeenAsked.element) {
                    activity.executeAction(ActionWrapper(secureVpnViewModel.vpnPermissionAcceptAction))
                    secureVpnViewModel.vpnPermissionAcceptAction = null
                    hasPermissionBeenAsked.element = false
                }
            }
            "ERROR" -> {
                InstabugLog.e("Secure VPN error")
                activity.executeAction(ActionWrapper(secureVpnViewModel.vpnConnectionErrorAction))
                secureVpnViewModel.vpnConnectionErrorAction = null
                // Ends the "secure_vpn_flow" Instabug flow as a failure.
                com.pelvatix.neon.utils.InstabugUtils.endFlowFailure(
                    "secure_vpn_flow",
                    com.pelvatix.neon.data.InstabugException("Secure VPN error")
                )
            }
            "DISCONNECTED" -> {
                // Handle VPN disconnection
                secureVpnViewModel.handleVpnOnOffEvent(false, activity, loadingToggleViewModel, activity.neonFeatureViewModel)
            }
            "DISCONNECT_HANDSHAKE_ERROR" -> {
                InstabugLog.e("Secure VPN handshake error on disconnect")
                // The counter is incremented before the branches are checked. Starting from 0, the
                // fourth handshake error gives 4 > 3, which is the first that can pick the second
                // failure action.
                secureVpnViewModel.safeReconnectFailureCount += 1
                // The first matching branch wins, so the escalation case must come before the
                // general restart-failure case. Both cases require vpnOnTryingToRestart, and only
                // the escalation case resets the counter.
                when {
                    secureVpnViewModel.vpnOnTryingToRestart &&
                        secureVpnViewModel.safeReconnectSecondaFailureAction != null &&
                        secureVpnViewModel.safeReconnectFailureCount > 3 -> {
                        activity.executeAction(ActionWrapper(secureVpnViewModel.safeReconnectSecondaFailureAction))
                        secureVpnViewModel.vpnDisconnectedAction = null
                        secureVpnViewModel.vpnOnTryingToRestart = false
                        secureVpnViewModel.safeReconnectFailureCount = 0
                    }
                    secureVpnViewModel.vpnOnTryingToRestart && secureVpnViewModel.safeReconnectFailureAction != null -> {
                        activity.executeAction(ActionWrapper(secureVpnViewModel.safeReconnectFailureAction))
                        secureVpnViewModel.vpnDisconnectedAction = null
                        secureVpnViewModel.vpnOnTryingToRestart = false
                    }
                    else -> {
                        // Used when no restart is in progress, or when no restart-failure action
                        // is set.
                        activity.executeAction(ActionWrapper(secureVpnViewModel.vpnHandShakeErrorAction))
                    }
                }
                // Cleared whichever branch ran.
                secureVpnViewModel.vpnHandShakeErrorAction = null
            }
            "RETRY_VPN_DISCONNECTED" -> {
                InstabugLog.i("Secure VPN retry disconnected")
                // Either way, this ends the restart attempt and resets the counter and the
                // disconnected action.
                if (secureVpnViewModel.vpnOnTryingToRestart && secureVpnViewModel.safeReconnectFailureAction != null) {
                    activity.executeAction(ActionWrapper(secureVpnViewModel.safeReconnectFailureAction))
                }
                secureVpnViewModel.vpnDisconnectedAction = null
                secureVpnViewModel.vpnOnTryingToRestart = false
                secureVpnViewModel.safeReconnectFailureCount = 0
            }
            "RETRY_VPN_CONNECTED" -> {
                InstabugLog.i("Secure VPN retry connected")
                // Mirrors the retry-disconnected case: the success action runs only during a
                // restart, and the restart state is then cleared.
                if (secureVpnViewModel.vpnOnTryingToRestart && secureVpnViewModel.safeReconnectSuccessAction != null) {
                    activity.executeAction(ActionWrapper(secureVpnViewModel.safeReconnectSuccessAction))
                }
                secureVpnViewModel.vpnOnTryingToRestart = false
                secureVpnViewModel.vpnConnectedAction = null
                secureVpnViewModel.safeReconnectFailureCount = 0
            }
            else -> {
                // Other statuses are ignored
            }
        }
    }
}
