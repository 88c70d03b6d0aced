/*
 * Declares storage for safe-browsing URL records in a current table and a history table. It
 * supports time-range reads, time-based deletes, URL counts and the last scan time.
 */
package com.zenrivio.android.sdk.commondb

import androidx.annotation.Keep

import com.zenrivio.android.commondb.safebrowsing.entity.SbUrlEntity
import com.zenrivio.android.commondb.safebrowsing.entity.SbUrlHistoryEntity

@Keep
interface SafeBrowsingRepo {

    fun insertInToSbTable(data: SbUrlEntity)
    fun insertInToSbHistoryTable(data: SbUrlHistoryEntity)
    /**
     * Both range reads take the start time and then the end time as Long values, and return
     * mutable lists.
     */
    fun getMaliciousUrlsListOnDates(fromTime: Long, ToTime: Long): MutableList<SbUrlEntity>
    fun getMaliciousUrlsListOnDatesFromHistoryTable(fromTime: Long, ToTime: Long): MutableList<SbUrlHistoryEntity>

    fun deleteAllFromSbTable(timeInMillis: Long)
    fun deleteAllFromSbHistoryTable(timeInMillis: Long)
    fun persistLastSafeBrowsingScanTime(lastSafeBrowsingScanTime: Long)


    fun getLastSafeBrowsingScanTime(): Long
    fun getMaliciousUrlCount(): Int
    fun getTotalUrlCount(): Int
}
