/*
 * Room database storing UploadQueueEntity rows in upload_queue.db at schema version 2, upgraded
 * automatically from version 1 using the exported schemas. Rows are read and written through
 * uploadResumeDao.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db

import android.app.Application
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao.UploadQueueDao
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.entity.UploadQueueEntity

@Database(
  entities = [UploadQueueEntity::class],
  version = 2,
  exportSchema = true,
  autoMigrations = [
    AutoMigration(from = 1, to = 2),
  ],
)
public abstract class UploadQueueDatabase : RoomDatabase() {

  public abstract fun uploadResumeDao(): UploadQueueDao

  public companion object {
    private const val DATABASE_NAME: String = "upload_queue.db"

    /**
     * Each call builds a new database instance, so callers should keep one and reuse it.
     */
    public fun buildUploadQueueDatabase(applicationContext: Application): UploadQueueDatabase {
      return Room.databaseBuilder(
        applicationContext,
        UploadQueueDatabase::class.java,
        DATABASE_NAME,
      ).build()
    }
  }
}
