/*
 * Room DAO for the sbUrlEntity table: inserts rows, counts all or risky ones, reads rows by
 * timestamp range and deletes old rows.
 */
package com.zenrivio.android.commondb.safebrowsing.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.zenrivio.android.commondb.safebrowsing.entity.SbUrlEntity

/**
 * Safe browsing database Object access files
 */
@Dao
interface SafeBrowsingDao {

    @Insert
    fun insertInToSbTable(sbrowsingUrl: SbUrlEntity)


    @Query("SELECT Count(*) FROM sbUrlEntity")
    fun getTotalUrlCount(): Int

    @Query("SELECT Count(*) FROM sbUrlEntity where isRisky = 1")
    fun getMaliciousUrlCount(): Int

    /**
     * BETWEEN includes both bounds and applies no isRisky filter, so safe URLs are returned too.
     */
    @Query("SELECT * FROM sbUrlEntity WHERE timeStamp BETWEEN :startTimeStamp AND :endTimeStamp")
    fun getMaliciousUrlsListOnDates(startTimeStamp: Long, endTimeStamp: Long): List<SbUrlEntity>

    @Query("DELETE FROM sbUrlEntity where timestamp <= :timeStamp")
    fun deleteAll(timeStamp: Long)

}
