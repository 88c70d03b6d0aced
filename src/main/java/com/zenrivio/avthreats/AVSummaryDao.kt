/*
 * Room access to av_threat_summary rows: list all, insert and delete.
 */
package com.zenrivio.avthreats

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AVSummaryDao {
    @Query("SELECT * FROM av_threat_summary")
    fun getAllAVThreats():List<AVThreatSummary>

    /**
     * A row with the same infected_url primary key is overwritten rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(avThreatSummary: AVThreatSummary)

    @Delete
    fun deleteScanSummary(avThreatSummary: AVThreatSummary)

}
