/*
 * Holds the schema version, table name and default passphrase shared by the scanned-apps database
 * and its DAO.
 */
package com.zenrivio.android.commondb.dfd.database

object DFDDBConstant {
    const val DFD_SCANNED_TIME_DB_VERSION=1
    const val DFD_SCANNED_TABLE = "dfd_scanned_table"

    /**
     * Default Passphrase for Scanned time Database
     */
    const val DB_SCANNED_TIME_DEFAULT_PASSPHRASE = "database_scanned_time_default_pass_phrase"
}
