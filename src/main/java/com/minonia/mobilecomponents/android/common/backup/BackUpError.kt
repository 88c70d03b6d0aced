package com.minonia.mobilecomponents.android.common.backup

/**
 * Codes are plain Ints passed to onBackUpFailed; the numbers are not contiguous, so check by
 * constant rather than range.
 */
open class BackUpError {
  companion object {
    /** call for backup was made, but a backup is already running  */
    const val BACKUP_IN_PROGRESS = 301

    /** call for backup was made, but an invalid data network is present  */
    const val VALID_NETWORK_UNAVAILABLE = 302

    /** call for backup was made, but valid account is not present  */
    const val ACCOUNT_UNAVAILABLE = 303

    /** call for backup was made, but account storage space is unavailable  */
    const val NO_ACCOUNT_SPACE_AVAILABLE = 304

    /** backup completed with errors  */
    const val COMPLETED_WITH_ERRORS = 305

    /** call for backup was made, but battery is below the limit */
    const val BATTERY_BELOW_LIMIT = 306

    /** some unexpected error happened  */
    const val UNEXPECTED_ERROR = 307

    /** free space on device is below minimum  */
    const val NO_FREE_SPACE_ON_DEVICE = 308

    /** Fetching usage failed  */
    const val DV_GET_USAGE_FAILED = 309

    /** Creating the repo failed  */
    const val DV_CREATE_REPO_FAILED = 310

    /** Network connectivity is unavailable  */
    const val NO_NETWORK = 311

    /** A required permission is not granted.  */
    const val PERMISSION_NOT_GRANTED = 300

    /**
     * There is not any information category is selected for back up
     */
    const val NO_DATA_CLASS_ENABLED_FOR_BACK_UP = 315

    /**
     * Back up cancelled
     */
    const val BACKUP_CANCELLED = 320
  }
}
