/*
 * Room database holding the threat history, scan summary, Wi-Fi alert and AV threat tables, shared
 * through one cached instance returned by getDatabase.
 */
package com.zenrivio.engagement

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.zenrivio.avthreats.AVSummaryDao
import com.zenrivio.avthreats.AVThreatSummary
import com.zenrivio.scansummarycontrol.room.ScanSummary
import com.zenrivio.scansummarycontrol.room.ScanSummaryDao
import com.zenrivio.threathistorycontrol.room.ThreatHistoryDao
import com.zenrivio.threathistorycontrol.room.ThreatHistorySummary
import com.zenrivio.wifithreatalertcontrol.wifiRoom.WifiAlertSummaryDao
import com.zenrivio.wifithreatalertcontrol.wifiRoom.WifiAlertSummary

/**
 * exportSchema = false stops Room from writing a schema JSON file at build time.
 */
@Database(entities = arrayOf(ThreatHistorySummary::class, ScanSummary::class, WifiAlertSummary::class, AVThreatSummary::class), version = 2, exportSchema = false)
public abstract class AidlEventsDatabase : RoomDatabase() {

    abstract fun threatHistoryDao(): ThreatHistoryDao

    abstract fun scanSummaryDao(): ScanSummaryDao

    abstract fun wifiAlertSummaryDao(): WifiAlertSummaryDao

    abstract fun avSummaryDao(): AVSummaryDao

    companion object{
        private var INSTANCE: AidlEventsDatabase? = null

        /**
         * Builds the database on the first call inside a lock on the companion and caches it in
         * INSTANCE; later calls return the cached instance.
         */
        fun getDatabase(context: Context): AidlEventsDatabase {
            var instance = INSTANCE
            if (instance == null) {
                synchronized(this) {
                    // applicationContext keeps the cached database from holding the caller's
                    // context. With no Migration supplied, a version change drops and recreates
                    // the tables, losing stored rows.
                    instance = Room.databaseBuilder(context.applicationContext, AidlEventsDatabase::class.java, "aidlEventsDB").
                            fallbackToDestructiveMigration().build()
                    INSTANCE = instance
                }
            }
            return instance!!
        }
    }
}
