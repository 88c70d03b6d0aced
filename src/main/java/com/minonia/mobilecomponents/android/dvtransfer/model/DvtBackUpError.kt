/*
 * Adds two integer error codes, 321 and 322, to BackUpError for service kills.
 */
package com.minonia.mobilecomponents.android.dvtransfer.model

import com.minonia.mobilecomponents.android.common.backup.BackUpError

class DvtBackUpError : BackUpError() {
    companion object {
        const val SERVICE_KILL_BY_OS = 321
        const val SERVICE_KILL_MANUALLY = 322
    }
}
