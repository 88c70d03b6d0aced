package com.zenrivio.android.commondb.safebrowsing

/**
 * SB constants
 */
object SafeBrowsingConstants {

    /**
     * Internal table-name constants; the entities declare their own table names separately.
     */
    internal const val SB_URL_HISTORY_TABLE: String = "sb_url_history_table"
    internal const val SB_URL_TABLE: String = "sb_url_table"
    /**
     * Default passphrase used by SBRoomDb.getInstance when the caller passes none.
     */
    internal const val DB_SB_DEFAULT_PASSPHRASE: String = "database_safe_browsing"

    /**
     * SB property to last scan time.
     */
    const val SB_LAST_SCAN_TIME = "sb_last_scan_time"
}
