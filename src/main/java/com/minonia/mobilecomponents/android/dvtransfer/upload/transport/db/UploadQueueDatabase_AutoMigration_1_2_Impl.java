package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room auto-migration from version 1 to 2: adds the file_id column, which version 1 lacked; rows
 * already queued get '' so they meet its NOT NULL rule.
 */
final class UploadQueueDatabase_AutoMigration_1_2_Impl extends Migration {
    public UploadQueueDatabase_AutoMigration_1_2_Impl() {
        super(1, 2);
    }

    @Override
    public void migrate(@NonNull final SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `upload_queue` ADD COLUMN `file_id` TEXT NOT NULL DEFAULT ''");
    }
}
