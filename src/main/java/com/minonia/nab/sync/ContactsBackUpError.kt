/*
 * Integer codes for contact backup outcomes, kept as companion constants on a BackUpError
 * subclass.
 */
package com.minonia.nab.sync

import com.minonia.mobilecomponents.android.common.backup.BackUpError

class ContactsBackUpError : BackUpError() {
    companion object {
        /**
         * Codes run consecutively from 0 to 12 with no duplicates, so each value identifies
         * exactly one outcome, with 0 meaning success.
         */
        const val OK = 0
        const val MDN_CHANGED = 1
        const val COMMUNICATION_ERROR = 2
        const val CNID_BACKUP_CONTACTS_SYNC_FAILED_IN_HUX_FLOW = 3
        const val NAB_TOKEN_EXPIRED = 4
        const val USER_ACCOUNT_SUSPENDED_OR_DEACTIVATE_AM_PAYLOAD = 5
        const val USER_ACCOUNT_SUSPENDED_OR_DEACTIVATED_AM_HEADER = 6
        const val NETWORK_ROAMING = 7
        const val NETWORK_WIFI = 8
        const val DATABASE_SERVER_FULL = 9
        const val LOW_BATTERY = 10
        const val UNKNOWN_ERROR = 11
        const val AUTH_TOKEN_REFRESH_ERROR = 12
    }
}
