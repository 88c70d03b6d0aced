/*
 * Collects string key names for deletion-period settings, the database passphrase, tokens, SMS and
 * RCS scan counters and scan timestamps. Each constant holds a key's name, not the value stored
 * under it.
 */
package com.zenrivio.android.commondb.scamguard

object ScamGuardConstants {

    const val CONFIGURED_DAYS_FOR_DELETION = "configured_days_for_deletion"
    const val CONFIGURED_DAYS_FOR_DELETION_HISTORY_TABLE = "configured_days_for_deletion_history_table"
    const val DB_SCAM_GUARD_DEFAULT_PASSPHRASE = "db_scam_guard_default_passphrase"

    const val JWT_REPORT_API = "jwt_for_report_api"

    const val SMS_SCANNED_COUNT = "sms_scanned_count"
    const val RCS_SCANNED_COUNT = "rcs_scanned_count"

    const val JWT = "jwt"

    /**
     * The stored key string is not the same as the constant name. Renaming the constant is
     * harmless, but changing the string changes the key itself.
     */
    const val LAST_SCHEDULED_SCANNED_TIME = "last_scanned_time"
    const val LAST_SCANNED_MSG_TIMESTAMP = "last_scanned_msg_timestamp"
}
