/*
 * Holds the table name and column names that LedgerItem's Room annotations use, so queries can
 * share the same strings.
 */
package com.android.mcafee.ledger.storage

object LedgerTableConstants {
    const val LEDGER_ITEM_TABLE_NAME = "LedgerItem"

    const val COLUMN_ID = "id"
    const val COLUMN_STATE = "state"
    const val COLUMN_VALUE = "value"
    const val COLUMN_TYPE = "type"
    const val COLUMN_DEFAULT = "default"
    const val COLUMN_TIME_IN_MILLIS = "timeInMillis"
    const val COLUMN_FLAGS = "flags"
    const val COLUMN_EXTRA = "extra"
}
