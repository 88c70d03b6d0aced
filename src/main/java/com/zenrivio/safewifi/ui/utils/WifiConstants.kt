/*
 * Holds string keys shared between screens: the three actions the unsafe-network sheet returns,
 * the two keys that carry that result, and the scan-completion keys.
 */
package com.zenrivio.safewifi.ui.utils

object WifiConstants {
    const val TRUST_NETWORK = "trust_network"
    const val DISCONNECT_NETWORK = "disconnect_network"
    const val NOT_NOW = "not_now"

    /**
     * ACTION_SELECTED keys the result Bundle in the saved-state handle, and ACTION_TAKEN keys the
     * action string inside that Bundle.
     */
    const val ACTION_SELECTED = "action_selected"
    const val ACTION_TAKEN = "action_taken"

    const val SCAN_COMPLETED_STATE = "scan_completed_state"
    const val SCAN_COMPLETED = "scan_completed"
}
