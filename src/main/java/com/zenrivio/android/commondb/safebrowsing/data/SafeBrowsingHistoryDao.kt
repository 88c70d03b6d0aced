/*
 * Room DAO for the sbUrlHistoryEntity table, mirroring the sbUrlEntity DAO's insert, counts, range
 * read and cleanup.
 */
package com.zenrivio.android.commondb.safebrowsing.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.zenrivio.android.commondb.safebrowsing.entity.SbUrlHistoryEntity

/**
 * Safe Browsing History database Object access files
 */
@Dao
interface SafeBrowsingHistoryDao {

    @Insert
    fun insertInToSbTable(sbrowsingUrl: SbUrlHistoryEntity)


    @Query("SELECT Count(*) FROM sbUrlHistoryEntity")
    fun getTotalUrlCount(): Int

    @Query("SELECT Count(*) FROM sbUrlHistoryEntity where isRisky = 1")
    fun getMaliciousUrlCount(): Int

    /**
     * Unlike the sbUrlEntity query, this returns only rows with isRisky = 1; both timestamp bounds
     * are inclusive.
     */
    @Query("SELECT * FROM sbUrlHistoryEntity WHERE isRisky = 1 AND timeStamp BETWEEN :startTimeStamp AND :endTimeStamp")
    fun getMaliciousUrlsListOnDates(startTimeStamp: Long, endTimeStamp: Long): List<SbUrlHistoryEntity>

    /**
     * Removes rows with a timestamp at or before the given value.
     */
    @Query("DELETE FROM sbUrlHistoryEntity where timestamp <= :timeStamp")
    fun deleteAll(timeStamp: Long)

}
