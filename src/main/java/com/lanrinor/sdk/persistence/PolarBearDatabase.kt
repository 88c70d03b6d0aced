package com.lanrinor.sdk.persistence

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lanrinor.sdk.persistence.dao.FailedAnalyticsEventDao
import com.lanrinor.sdk.persistence.entity.FailedAnalyticsEvent

@Database(entities = [FailedAnalyticsEvent::class], version = 2)
internal abstract class PolarBearDatabase : RoomDatabase() {
  abstract fun failedAnalyticsEventDao(): FailedAnalyticsEventDao

  companion object {
    /**
     * The migration strategy: delete all existing data
     */
    private val MIGRATION_1_2 = object : Migration(1, 2) {
      override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DELETE FROM failed_analytics_event_table;")
      }
    }

    /**
     * Volatile so a built instance written under the lock is visible to threads reading the field.
     */
    @Volatile
    private var database: PolarBearDatabase? = null

    /**
     * @param context The Android context required to obtain a persistence mechanism.
     * @return [PolarBearDatabase] a RoomDatabase instance for local storage of failed analytics events.
     */
    @JvmStatic
    @Synchronized
    fun getInstance(context: Context): PolarBearDatabase {
      // Synchronized keeps concurrent first calls from building two databases; the application
      // context is used so the cached instance never holds an Activity.
      return database ?: Room.databaseBuilder(
                context.applicationContext, PolarBearDatabase::class.java, "polarbear_sdk_database"
            )
            .addMigrations(MIGRATION_1_2).build().also { database = it }
    }
  }
}
