/*
 * Room DAO for the upload queue table, which pairs a file checksum with the request id of its
 * upload. Callers insert a row per request, look the request id up by checksum, and delete rows by
 * checksum or all at once.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.entity.UploadQueueEntity
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.entity.UploadQueueEntity.Companion.UPLOAD_QUEUE_COLUMN_CHECKSUM
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.entity.UploadQueueEntity.Companion.UPLOAD_QUEUE_TABLE

@Dao
interface UploadQueueDao {
    @Query("SELECT * FROM $UPLOAD_QUEUE_TABLE")
    fun load(): List<UploadQueueEntity>

    /**
     * Returns null when no row has this checksum.
     */
    @Query("SELECT request_id FROM $UPLOAD_QUEUE_TABLE WHERE $UPLOAD_QUEUE_COLUMN_CHECKSUM= :checksum")
    fun getRequestID(checksum: String): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRequestId(uploadRequestData: UploadQueueEntity)

    /**
     * Deletes every row with this checksum, because checksum is not the primary key and may
     * repeat.
     */
    @Query("DELETE FROM $UPLOAD_QUEUE_TABLE WHERE $UPLOAD_QUEUE_COLUMN_CHECKSUM = :checksum")
    fun deleteRequestId(checksum: String)

    @Query("DELETE FROM $UPLOAD_QUEUE_TABLE")
    fun deleteAllRequestIds()
}
