/*
 * Integer restore error codes numbered consecutively from 500 to 511. They match the Int error
 * parameter of RestoreObserving.restoreFailed.
 */
package com.minonia.mobilecomponents.android.common.restore

class RestoreError {
    /**
     * These are compile-time constants read as RestoreError.NAME, with no instance needed.
     */
    companion object {
        const val DATA_CLASS_ACCESS_IS_NOT_PERMITTED = 500
        const val RESTORE_IN_PROGRESS = 501
        const val NETWORK_UNAVAILABLE = 502
        const val ACCOUNT_TEMPORARILY_UNAVAILABLE = 503
        const val NO_SPACE_AVAILABLE_ON_DEVICE= 504
        const val COMPLETE_WITH_FAILURES= 505
        const val BATTERY_BELOW_THE_LIMIT= 506
        const val UNEXPECTED_ERROR= 507
        const val NO_DATA_CLASS_ENABLED= 508
        const val NO_NETWORK= 509
        const val CANCELLED_BY_USER= 510
        const val RESTORE_CANCELLED= 511
    }
}
