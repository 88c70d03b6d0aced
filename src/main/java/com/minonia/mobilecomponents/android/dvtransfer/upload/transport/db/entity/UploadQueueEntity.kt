/*
 * Room entity for one upload queue row, keyed by request id, together with the table and column
 * names that the DAO queries use and a lookup by file id over a loaded list.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = UploadQueueEntity.UPLOAD_QUEUE_TABLE)
data class UploadQueueEntity(
    @PrimaryKey
    @ColumnInfo(name = UPLOAD_QUEUE_COLUMN_REQUEST_ID)
    val requestId: String,

    @ColumnInfo(name = UPLOAD_QUEUE_COLUMN_CHECKSUM)
    val checksum: String,

    @ColumnInfo(name = UPLOAD_QUEUE_COLUMN_FILE_ID, defaultValue = "")
    val fileId: String
) {
    companion object {
        const val UPLOAD_QUEUE_TABLE = "upload_queue"
        const val UPLOAD_QUEUE_COLUMN_REQUEST_ID = "request_id"
        const val UPLOAD_QUEUE_COLUMN_CHECKSUM = "check_sum"
        const val UPLOAD_QUEUE_COLUMN_FILE_ID = "file_id"
    }
}

/**
 * Linear scan that returns the first entity whose fileId matches, or null. Because the key is a
 * String, entities[fileId] does not clash with the Int index operator.
 */
operator fun List<UploadQueueEntity>.get(fileId: String): UploadQueueEntity? = find {
    it.fileId == fileId
}
