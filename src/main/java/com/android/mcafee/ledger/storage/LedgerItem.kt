package com.android.mcafee.ledger.storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(
    tableName = LedgerTableConstants.LEDGER_ITEM_TABLE_NAME
)

data class LedgerItem (
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = LedgerTableConstants.COLUMN_ID)
    var id: Long,

    @ColumnInfo(name = LedgerTableConstants.COLUMN_STATE)
    var state: String,

    @ColumnInfo(name = LedgerTableConstants.COLUMN_VALUE)
    var value: String?,

    @ColumnInfo(name = LedgerTableConstants.COLUMN_TYPE)
    var type: String?,

    @ColumnInfo(name = LedgerTableConstants.COLUMN_DEFAULT)
    var default: String?,

    @ColumnInfo(name = LedgerTableConstants.COLUMN_TIME_IN_MILLIS)
    var timeInMillis: Long,

    @ColumnInfo(name = LedgerTableConstants.COLUMN_FLAGS)
    var flags: Long?,

    @ColumnInfo(name = LedgerTableConstants.COLUMN_EXTRA)
    var extra: String?) {

    /**
     * Builds an empty row: id 0, empty state, time 0 and flags 0, with all nullable text fields
     * null.
     */
    constructor() : this(
        0L, "", null, null, null, 0L, 0L, null
    )

    /**
     * Builds a new row from just a state and a time; the id is left at 0 for Room to assign, and
     * flags is 0.
     */
    @Ignore
    constructor(state: String, timeInMillis: Long) : this(
        0L, state, null, null,
        null, timeInMillis, 0L, null
    )

    /**
     * Keeps the caller's id, so the row can target an existing record, and sets value only if
     * given; type, default and extra are null.
     */
    @Ignore
    constructor(id: Long, state: String, timeInMillis: Long, value: String? = null) : this(
        id = id, state = state, default = null,
        value = value, timeInMillis = timeInMillis,
        extra = null, type = null, flags = 0L
    )
}
