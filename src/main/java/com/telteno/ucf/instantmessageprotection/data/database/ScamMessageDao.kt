/*
 * Room data access for the scam_messages table. Reads return Flows ordered newest first, and
 * deletes trim rows by age, by count or by inspection id. Inserts that must respect a size cap go
 * through the transactional callInsertAndDeleteOldest.
 */
package com.telteno.ucf.instantmessageprotection.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.telteno.ucf.instantmessageprotection.data.entity.ScamMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

@Dao
interface ScamMessageDao {

    @Insert
    suspend fun insert(entity: ScamMessage)

    // Drops the oldest rows so that at most maxRecords remain after the insert.
    @Transaction
    suspend fun callInsertAndDeleteOldest(message: ScamMessage, maxRecords: Int) {
        // first() takes the current count once rather than observing it, and runs inside the same
        // transaction as the delete and insert.
        val currentCount = countAll().first()

        if (currentCount >= maxRecords) {
            // With 100 rows and maxRecords 100, this deletes 1 row, so the insert brings the count
            // back to 100.
            val toDelete = currentCount - maxRecords + 1
            deleteOldest(toDelete)
        }

        insert(message)
    }

    /**
     * Room re-emits on every change to scam_messages.
     */
    @Query("SELECT * FROM scam_messages ORDER BY timestamp DESC")
    fun observeAll(): Flow<List<ScamMessage>>

    @Query("SELECT * FROM scam_messages WHERE package_name = :packageName ORDER BY timestamp DESC")
    fun observeByPackageName(packageName: String): Flow<List<ScamMessage>>

    @Query("SELECT COUNT(*) FROM scam_messages")
    fun countAll(): Flow<Int>

    @Query(
        "DELETE FROM scam_messages WHERE id IN (" +
                "SELECT id FROM scam_messages ORDER BY timestamp ASC LIMIT :count)"
    )
    suspend fun deleteOldest(count: Int): Unit

    /**
     * Returns the number of rows removed.
     */
    @Query("DELETE FROM scam_messages WHERE timestamp < :timestamp")
    suspend fun deleteOlderThan(timestamp: Long): Int

    @Query("DELETE FROM scam_messages WHERE inspection_id = :inspectionId")
    suspend fun deleteByInspectionId(inspectionId: String): Int

    @Query("SELECT COUNT(*) FROM scam_messages WHERE package_name = :packageName")
    fun countByPackageName(packageName: String): Flow<Int>
}
