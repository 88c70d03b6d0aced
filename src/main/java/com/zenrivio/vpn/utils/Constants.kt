/*
 * Holds shared string keys and values for VPN events: payload keys, connection-state and
 * permission values, broadcast actions, app-list map keys and setting IDs.
 */
package com.zenrivio.vpn.utils

object Constants {

    const val EVENT_TYPE = "event_type"
    const val SUCCESS = "success"
    const val EVENT_VALUE_CONNECTED = "CONNECTED"
    const val EVENT_VALUE_DISCONNECTED = "DISCONNECTED"
    const val EVENT_VALUE_CONNECTING = "CONNECTING"
    const val EVENT_VALUE_INITIALIZING = "INITIALIZING"
    const val EVENT_VALUE_ERROR = "ERROR"
    const val EVENT_VALUE_NO_NETWORK = "NO_NETWORK"
    const val EVENT_VALUE_NO_VPN_OVER_CELLULAR_NETWORK = "NO_VPN_OVER_CELLULAR_NETWORK"
    /**
     * Unlike the other state values, this one keeps the EVENT_VALUE_ prefix in its string.
     */
    const val EVENT_VALUE_SELECTED_COUNTRY = "EVENT_VALUE_SELECTED_COUNTRY"

    const val EVENT_VALUE_PERMISSION_DECLINED = "PERMISSION_DECLINED"
    const val EVENT_VALUE_PERMISSION_GIVEN = "PERMISSION_GIVEN"
    const val EVENT_VALUE_PERMISSION_NEEDED = "PERMISSION_NEEDED"
    const val STATUS = "status"
    const val DATA = "data"

    /**
     * Both action strings share the com.zenrivio.pps.vpn prefix.
     */
    const val BROADCAST_ACTION_VPN_START = "com.zenrivio.pps.vpn.start"
    const val BROADCAST_ACTION_APP_LIST_ITEM = "com.zenrivio.pps.vpn.app_list_item"

    /**
     * These three are plain vals, not const, so they are read through getters and cannot be used
     * where a compile-time constant is required.
     */
    val APP_NAME = "Name"
    val APP_ICON = "Icon"
    val PACKAGE_NAME = "Package";


    const val WI_FI_WEAK_SECURITY_ID: String = "Weak_Wifi_Security"
    const val TURN_ON_WHEN_VPN_NEED_ID: String = "Turn_On_When_Vpn_Need"
    const val ALL_THE_TIME_VPN_ID: String = "All_The_Time_VPN"

}
