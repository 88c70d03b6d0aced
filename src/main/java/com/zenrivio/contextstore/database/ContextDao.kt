package com.zenrivio.contextstore.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Reads and writes the context values of the tb_context table, keyed by key and source.
 */
@Dao
interface ContextDao {

    /** Inserts or replaces the rows; returns their row ids (-1 for a row not inserted). */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: List<ContextEntity>): List<Long>

    @Query("SELECT * FROM tb_context WHERE `key` = :key AND source = :source")
    fun getValue(key: String, source: String): ContextEntity?

    @Query("SELECT * FROM tb_context WHERE source = :source")
    fun getAllBasedOnSource(source: String): MutableList<ContextEntity>

    @Query("SELECT * FROM tb_context WHERE `key` IN (:keys) AND source = :source")
    fun getValuesForList(keys: List<String>, source: String): MutableList<ContextEntity>

    @Query("DELETE FROM tb_context WHERE source = :source")
    fun clearContext(source: String)
}
