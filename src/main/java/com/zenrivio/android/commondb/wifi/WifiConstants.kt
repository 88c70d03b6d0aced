/*
 * Table names and a passphrase key, kept as compile-time constants so the DAOs can splice them
 * into their query annotations.
 */
package com.zenrivio.android.commondb.wifi

internal object WifiConstants {
    const val DB_WIFI_SCAN_DEFAULT_PASSPHRASE = "database_wifi_scan_default_passphrase"
    const val WIFI_SCAN_TABLE = "wifi_scan_info"
    const val WIFI_SCAN_TABLE_OLD = "_wifi_ssl_history"
    const val WIFI_CACHE_TABLE = "wifi_cache_info"
    const val WIFI_HISTORY_TABLE = "wifi_history_info"
}
