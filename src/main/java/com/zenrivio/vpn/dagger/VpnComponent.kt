/*
 * Declares a Dagger subcomponent bound to VpnScope whose methods perform member injection on VPN
 * action objects and on the bandwidth-reset scheduled task. A caller creates an action, then
 * passes it to the matching inject overload so Dagger fills its @Inject fields from this
 * component's graph. Objects bound in VpnScope are shared by every action injected through the
 * same component instance. Dagger picks the overload by the argument's static type, so each action
 * class needs its own method.
 */
package com.zenrivio.vpn.dagger

import com.zenrivio.vpn.action.ActionAppUpgradeVPN
import com.zenrivio.vpn.action.ActionBandwidthScheduler
import com.zenrivio.vpn.action.ActionCellularNetworkChange
import com.zenrivio.vpn.action.ActionFetchApplicationsList
import com.zenrivio.vpn.action.ActionInitializeVPN
import com.zenrivio.vpn.action.ActionRestartVPN
import com.zenrivio.vpn.action.ActionUninitializeVPN
import com.zenrivio.vpn.action.ActionUnregisterVPN
import com.zenrivio.vpn.action.ApplyVpnRulesOnWifiConnected
import com.zenrivio.vpn.action.OpenWifiDetectedVpnAction
import com.zenrivio.vpn.action.OpenWifiNotificationCAAction
import com.zenrivio.vpn.action.SafeWifiDetectedVpnAction
import com.zenrivio.vpn.action.SafeWifiNotificationCAAction
import com.zenrivio.vpn.action.UnsafeWifiDetectedVpnAction
import com.zenrivio.vpn.action.UpdateFilterPodAction
import com.zenrivio.vpn.action.VPNBandwidthExpireAction
import com.zenrivio.vpn.action.VPNBandwidthResetAction
import com.zenrivio.vpn.action.VPNPermissionRevokedAction
import com.zenrivio.vpn.action.VpnDataUsage
import com.zenrivio.vpn.action.VpnUserProfile
import com.zenrivio.vpn.action.WifiDisconnectAction
import com.zenrivio.vpn.scheduler.action.ActionOnBandwidthResetScheduledTaskTriggered
import dagger.Subcomponent

/**
 * Objects annotated with VpnScope are created once per instance of this subcomponent, and a
 * subcomponent is obtained through its parent component rather than built on its own.
 */
@VpnScope
@Subcomponent
interface VpnComponent {
    /**
     * Parameter names play no part in injection; only the parameter type selects which class's
     * fields are filled, so two overloads taking the same type would clash.
     */
    fun inject(vpnActionVPNActionConnect : ActionRestartVPN)
    fun inject(vpnActionVPNActionConnect : ActionInitializeVPN)
    fun inject(vpnActionUnIntializeVPN : ActionUninitializeVPN)
    fun inject(vpnActionVPNActionFetchApplicationsList : ActionFetchApplicationsList)
    fun inject(vpnActionVPNActionFetchApplicationsList : ActionUnregisterVPN)
    fun inject(vpnActionVPNActionLockOrientation : ActionBandwidthScheduler)
    fun inject(vpnActionVPNActionCellularNetworkChange : ActionCellularNetworkChange)
    fun inject(vpnActionVPNAppUpgrate : ActionAppUpgradeVPN)
    fun inject(vpnActionVPNPermissionRevoke : VPNPermissionRevokedAction)
    fun inject(vpnActionVPNBandwidthExpire : VPNBandwidthExpireAction)
    fun inject(vpnActionVPNBandwidthReset : VPNBandwidthResetAction)
    fun inject(vpnActionVPNBandwidthReset : ApplyVpnRulesOnWifiConnected)
    fun inject(vpnActionVPNWifiDisconnect : WifiDisconnectAction)
    fun inject(vpnActionVPNWifiOpen : OpenWifiDetectedVpnAction)
    fun inject(vpnActionVPNWifiSafe : SafeWifiDetectedVpnAction)
    fun inject(vpnActionVPNWifiUnSafe : UnsafeWifiDetectedVpnAction)
    fun inject(vpnActionVPNWifiSafeCAEvent : SafeWifiNotificationCAAction)
    fun inject(vpnActionVPNWifiOpenCAEvent : OpenWifiNotificationCAAction)
    fun inject(vpnActionVPNAppUsageInfo : VpnDataUsage)
    fun inject(vpnActionVPNUserProfile : VpnUserProfile)
    fun inject(vpnActionUpdateFilterPod : UpdateFilterPodAction)
    /**
     * Injects into a task from the scheduler package rather than a vpn.action class, giving it the
     * same VpnScope bindings as the actions above.
     */
    fun inject(actionOnBandwidthResetScheduledTaskTriggered: ActionOnBandwidthResetScheduledTaskTriggered)
}
