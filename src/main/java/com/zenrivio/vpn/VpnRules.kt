package com.zenrivio.vpn

/**
 * The VPN connection rule the user chose; its name is what the settings store keeps: turn the VPN
 * on only when needed, on Wi-Fi with weak security, or all the time.
 */
enum class VpnRules {
    Turn_On_When_Vpn_Need,
    Weak_Wifi_Security,
    All_The_Time_VPN
}
