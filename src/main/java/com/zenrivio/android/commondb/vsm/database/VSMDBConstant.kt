/*
 * Holds the table names, schema version numbers and passphrase strings for a set of local
 * databases, grouped one block per database. Most blocks pair a live table name with a _TEMP name,
 * and some add an _OLD name, a version and a passphrase constant.
 */
package com.zenrivio.android.commondb.vsm.database

object VSMDBConstant {
    // Threat table related
    const val THREAT_TABLE = "threat"
    /**
     * The _TEMP names sit alongside each live table name so code that rebuilds a table has a
     * separate name to build into.
     */
    const val THREAT_TABLE_TEMP = "threat_temp"
    const val THREAT_DB_VERSION = 5
    const val DB_THREAT_DEFAULT_PASSPHRASE = "database_threat_default_pass_phrase"

    // Scanned app table related
    const val SCANNED_APP_TABLE = "scanned_apps"
    const val SCANNED_APP_TABLE_TEMP = "scanned_apps_temp"
    /**
     * Only the scanned app, quarantined, trusted app and pending scan groups declare an _OLD table
     * name; the threat and ignored files groups have none.
     */
    const val SCANNED_APP_TABLE_OLD = "AppInfo"
    const val SCANNED_APP_DB_VERSION = 4
    const val DB_SCANNED_APP_DEFAULT_PASSPHRASE = "database_scanned_app_default_pass_phrase"

    // Quarantined table related
    const val QUARANTINED_TABLE = "quarantined"
    const val QUARANTINED_TABLE_TEMP = "quarantined_temp"
    const val QUARANTINED_TABLE_OLD = "tbl_quarantined"
    const val QUARANTINED_DB_VERSION = 4
    const val DB_QUARANTINE_DEFAULT_PASSPHRASE = "database_quarantine_default_pass_phrase"

    // Ignored files table related
    const val IGNORED_FILE_TABLE = "ignored_files"
    const val IGNORED_FILE_TABLE_TEMP = "ignored_files_temp"
    const val IGNORED_FILE_DB_VERSION = 2
    const val DB_IGNORED_FILE_DEFAULT_PASSPHRASE = "database_ignored_file_default_pass_phrase"

    // Trusted app table related
    const val TRUSTED_APP_TABLE = "trusted_app"
    const val TRUSTED_APP_TABLE_TEMP = "trusted_app_temp"
    const val TRUSTED_APP_TABLE_OLD = "AppTrustInfoBrief"
    const val TRUSTED_APP_DB_VERSION = 3
    const val DB_TRUSTED_DEFAULT_PASSPHRASE = "database_trusted_default_pass_phrase"

    // Pending scan table related
    const val PENDING_SCAN_TABLE = "pending_scan"
    /**
     * This is an index name, not a table name, kept in the pending scan group.
     */
    const val PENDING_SCAN_PACKAGE_INDEX = "pkg_index"
    const val PENDING_SCAN_TABLE_TEMP = "pending_scan_temp"
    const val PENDING_SCAN_TABLE_OLD = "PendingScan"
    /**
     * The version and passphrase for the pending scan group use the MCS_ prefix rather than
     * PENDING_SCAN_, so search for both when changing this group.
     */
    const val MCS_PENDING_DB_VERSION = 2
    const val DB_MCS_PENDING_DEFAULT_PASSPHRASE = "database_mcs_pending_default_pass_phrase"

    // Privacy table related
    const val SCAN_INSIGHT_TABLE = "scan_insight"
    /**
     * The privacy group declares only table names, with no temp name, version or passphrase.
     */
    const val REMEDIATION_INSIGHT_TABLE = "remediation_insight"
    const val DETECTION_INSIGHT_TABLE = "detection_insight"
}
