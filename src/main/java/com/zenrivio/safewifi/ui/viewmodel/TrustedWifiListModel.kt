/*
 * Holds one trusted network's id, cleaned SSID, nickname and BSSID for display.
 */
package com.zenrivio.safewifi.ui.viewmodel

data class TrustedWifiListModel(
    var trustedItemId: Int,
    var trustedItemTitle: String,
    var trustedItemSubTitle: String,
    var bssid: String
)
