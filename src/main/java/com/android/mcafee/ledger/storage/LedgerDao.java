/*
 * Declares the Room operations on the LedgerItem table. The inserts use REPLACE, which resolves
 * conflicts on the id primary key. The schema has no index on state, so a new item whose state is
 * already present adds another row, and delete by state removes every such row.
 */
package com.android.mcafee.ledger.storage;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Room access to the ledger table: one row per state name.
 */
@Dao
public interface LedgerDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(LedgerItem... obj);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(List<LedgerItem> items);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(LedgerItem item);

    @Update
    int update(LedgerItem item);

    @Delete
    int delete(LedgerItem item);

    @Query("DELETE FROM " + LedgerTableConstants.LEDGER_ITEM_TABLE_NAME)
    int deleteAll();

    /**
     * With LIMIT 1 and no ORDER BY, SQLite decides which row comes back when several rows share
     * the state. No match gives null.
     */
    @Query("SELECT * FROM " + LedgerTableConstants.LEDGER_ITEM_TABLE_NAME + " WHERE "
            + LedgerTableConstants.COLUMN_STATE + " = :stateValue LIMIT 1")
    LedgerItem get(String stateValue);

    @Query("SELECT * FROM " + LedgerTableConstants.LEDGER_ITEM_TABLE_NAME)
    List<LedgerItem> getAllItems();

    @Query("DELETE FROM " + LedgerTableConstants.LEDGER_ITEM_TABLE_NAME + " WHERE "
            + LedgerTableConstants.COLUMN_STATE + " = :stateValue")
    int delete(String stateValue);
}
