/*
 * Runs the SQL behind the upload_queue table: insert-or-replace of entries, lookup of a request id
 * by checksum, loading all rows, and deleting either by checksum or everything. The constructor
 * prepares an insertion adapter and two reusable delete statements bound to the given database.
 * Each write wraps its statement in a transaction and hands the statement back afterwards. Each
 * read opens a cursor and closes it before returning. Every method first asserts it is not inside
 * a suspending transaction.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.entity.UploadQueueEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UploadQueueDao_Impl implements UploadQueueDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<UploadQueueEntity> __insertionAdapterOfUploadQueueEntity;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllRequestIds;
    private final SharedSQLiteStatement __preparedStmtOfDeleteRequestId;

    public UploadQueueDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // bind fills placeholders 1 to 3 in the column order of createQuery. A null field binds
        // NULL, which the NOT NULL columns refuse at insert time.
        this.__insertionAdapterOfUploadQueueEntity = new EntityInsertionAdapter<UploadQueueEntity>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, UploadQueueEntity uploadQueueEntity) {
                if (uploadQueueEntity.getRequestId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, uploadQueueEntity.getRequestId());
                }
                if (uploadQueueEntity.getChecksum() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, uploadQueueEntity.getChecksum());
                }
                if (uploadQueueEntity.getFileId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, uploadQueueEntity.getFileId());
                }
            }

            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // OR REPLACE means an entity whose request_id already exists overwrites that row
                // instead of failing.
                return "INSERT OR REPLACE INTO `upload_queue` (`request_id`,`check_sum`,`file_id`) VALUES (?,?,?)";
            }
        };
        // Despite the field name, this statement matches rows on check_sum, so it removes every
        // entry with the given checksum.
        this.__preparedStmtOfDeleteRequestId = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM upload_queue WHERE check_sum = ?";
            }
        };
        this.__preparedStmtOfDeleteAllRequestIds = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM upload_queue";
            }
        };
    }

    /**
     * No type converters are needed because every column maps to a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao.UploadQueueDao
    public void deleteAllRequestIds() {
        this.__db.assertNotSuspendingTransaction();
        // acquire lends out one shared compiled statement, and release in finally gives it back.
        // Without the release, later calls could not reuse it.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAllRequestIds.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllRequestIds.release(acquire);
        }
    }

    @Override // com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao.UploadQueueDao
    public void deleteRequestId(String str) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteRequestId.acquire();
        // Binding NULL makes the condition check_sum = NULL, which SQL never treats as true, so a
        // null argument deletes nothing.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteRequestId.release(acquire);
        }
    }

    @Override // com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao.UploadQueueDao
    public String getRequestID(String str) {
        // The 1 is the number of bind arguments the query holds.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT request_id FROM upload_queue WHERE check_sum= ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Only the first row is read. No matching row, or a NULL value, yields null. If
            // several rows share a checksum, which request_id comes first is left to SQLite.
            String string = (!query.moveToFirst() || query.isNull(0)) ? null : query.getString(0);
            query.close();
            acquire.release();
            return string;
        } catch (Throwable th2) {
            query.close();
            acquire.release();
            throw th2;
        }
    }

    @Override // com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao.UploadQueueDao
    public void insertRequestId(UploadQueueEntity uploadQueueEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Runs inside the transaction opened above, so a failed insert rolls back instead of
            // leaving a partial write.
            this.__insertionAdapterOfUploadQueueEntity.insert(uploadQueueEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao.UploadQueueDao
    public List<UploadQueueEntity> load() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM upload_queue", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Columns are looked up by name, so a SELECT * whose column order differs from the
            // entity still maps correctly, and a missing column throws.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "request_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "check_sum");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "file_id");
            // The list is sized to the row count up front, so it does not grow while rows are
            // added.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // NULL values become null fields, although the schema's NOT NULL columns should
                // not hold NULL.
                String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                arrayList.add(new UploadQueueEntity(string, string2, string3));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
