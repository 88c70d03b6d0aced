/*
 * Lists the auto-connect modes, each carrying a lowercase string label.
 */
package com.zenrivio.vpn.impl

enum class AutoConnectSetting (val label: String) {
    ALWAYS_ON("always_on"),
    WEAK_WIFI("weak_wifi"),
    MANUAL_TURN_ON("manual_turn_on")
}
