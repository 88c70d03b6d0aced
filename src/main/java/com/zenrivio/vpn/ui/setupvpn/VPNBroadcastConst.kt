/*
 * String constants for VPN broadcasts: two intent action names, the EVENT_TYPE extra key, and the
 * values placed under it.
 */
package com.zenrivio.vpn.ui.setupvpn

object VPNBroadcastConst {

    const val BROADCAST_ACTION_VPN_START = "com.zenrivio.pps.vpn.start"
    const val BROADCAST_ACTION_APP_LIST_ITEM = "com.zenrivio.pps.vpn.app_list_item"
    const val EVENT_VALUE_SELECTED_COUNTRY = "EVENT_VALUE_SELECTED_COUNTRY"
    /**
     * Extra key; VPNPermissionDeclinedAction sets it to EVENT_VALUE_PERMISSION_DECLINED on the VPN
     * start broadcast.
     */
    const val EVENT_TYPE = "event_type"

    /**
     * The values below are paired with EVENT_TYPE; sender and receiver must use identical strings,
     * because matching is by string equality.
     */
    const val EVENT_VALUE_CONNECTED = "CONNECTED"
    const val EVENT_VALUE_CONNECTING = "CONNECTING"
    const val EVENT_VALUE_DISCONNECTED = "DISCONNECTED"
    const val EVENT_VALUE_ERROR = "ERROR"
    const val EVENT_VALUE_INITIALIZING = "INITIALIZING"
    const val EVENT_VALUE_NO_NETWORK = "NO_NETWORK"
    const val EVENT_VALUE_NO_VPN_OVER_CELLULAR_NETWORK = "NO_VPN_OVER_CELLULAR_NETWORK"
    const val EVENT_VALUE_PERMISSION_DECLINED = "PERMISSION_DECLINED"
    const val EVENT_VALUE_PERMISSION_GIVEN = "PERMISSION_GIVEN"
    const val EVENT_VALUE_PERMISSION_NEEDED = "PERMISSION_NEEDED"

}
