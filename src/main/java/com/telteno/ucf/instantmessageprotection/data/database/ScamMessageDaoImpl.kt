/*
 * Implements ScamMessageDao on a Room database, keeping rows of the scam_messages table with one
 * insert, four deletes and four observable queries. Writes go through CoroutinesRoom.execute and
 * each runs in its own transaction. Reads return Flows that Room runs again whenever scam_messages
 * changes. The write statements are built once in init and shared, so each write method acquires
 * its statement, binds arguments, executes it and releases it, in that order. Verdict values are
 * stored as strings through VerdictConverters in both directions.
 */
package com.telteno.ucf.instantmessageprotection.data.database

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.telteno.ucf.instantmessageprotection.domain.verdict.Decision as Verdict
import com.telteno.ucf.instantmessageprotection.data.converter.VerdictConverters
import com.telteno.ucf.instantmessageprotection.data.entity.ScamMessage
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class ScamMessageDaoImpl(
  __db: RoomDatabase,
) : ScamMessageDao {
  private val db: RoomDatabase

  private val converters: Converters = Converters()

  /**
   * Turns a ScamMessage into one INSERT, using createQuery for the SQL and bind for the values.
   */
  private val __insertionAdapterOfScamMessage: EntityInsertionAdapter<ScamMessage>

  /**
   * Each of these wraps one SQL text that is compiled once and reused between calls; callers must
   * release what they acquire so the next call can reuse it.
   */
  private val __preparedStmtOfDeleteByInspectionId: SharedSQLiteStatement

  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  private val __preparedStmtOfDeleteOlderThan: SharedSQLiteStatement

  private val __preparedStmtOfDeleteOldest: SharedSQLiteStatement
  init {
    this.db = __db
    this.__insertionAdapterOfScamMessage = object : EntityInsertionAdapter<ScamMessage>(__db) {
      // nullif turns an id of 0 into NULL, so SQLite assigns a new rowid: id 0 inserts as the next
      // free id, while id 5 is stored as 5 and, if 5 already exists, OR ABORT makes the insert
      // throw.
      public override fun createQuery(): String =
          "INSERT OR ABORT INTO `scam_messages` (`id`,`package_name`,`sender`,`timestamp`,`original_message`,`verdict`,`inspection_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      // Placeholder indexes must follow the column order in createQuery, 1 for id through 7 for
      // inspection_id; swapping two binds silently stores values in the wrong columns.
      public override fun bind(statement: SupportSQLiteStatement, entity: ScamMessage) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.packageName)
        statement.bindString(3, entity.sender)
        statement.bindLong(4, entity.timestamp)
        statement.bindString(5, entity.originalMessage)
        // The verdict column holds text, so the enum-like Verdict goes through the same helper
        // whose fromString reads it back in the queries below.
        val _tmp: String = VerdictConverters.toStr(entity.verdict)
        statement.bindString(6, _tmp)
        statement.bindString(7, entity.inspectionId)
      }
    }
    this.__preparedStmtOfDeleteByInspectionId = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "DELETE FROM scam_messages WHERE inspection_id = ?"
    }
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM scam_messages"
    }
    this.__preparedStmtOfDeleteOlderThan = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "DELETE FROM scam_messages WHERE timestamp < ?"
    }
    // The subquery sorts by timestamp, oldest first, and takes count ids, so count 3 removes the
    // three earliest rows; rows with equal timestamps have no fixed order among themselves.
    this.__preparedStmtOfDeleteOldest = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "DELETE FROM scam_messages WHERE id IN (SELECT id FROM scam_messages ORDER BY timestamp ASC LIMIT ?)"
    }
  }

  /**
   * If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
   * back before the exception reaches the caller.
   */
  public override suspend fun insert(message: ScamMessage): Unit = CoroutinesRoom.execute(db, true,
      object : Callable<Unit> {
    public override fun call() {
      db.beginTransaction()
      try {
        __insertionAdapterOfScamMessage.insert(message)
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    }
  })

  // Runs the interface's default implementation inside a single transaction.
  public override suspend fun callInsertAndDeleteOldest(message: ScamMessage, maxCount: Int): Unit =
      db.withTransaction {
    // The qualified super call runs the interface's body rather than this override, which would
    // otherwise call itself forever.
    super@ScamMessageDaoImpl.callInsertAndDeleteOldest(message, maxCount)
  }

  public override suspend fun deleteOldest(count: Int): Unit = CoroutinesRoom.execute(db, true,
      object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteOldest.acquire()
      var _argIndex: Int = 1
      // Binding happens before the try, so a failure here skips the release in the finally; count
      // 0 deletes nothing, and SQLite treats a negative LIMIT as no limit, so it deletes every
      // row.
      _stmt.bindLong(_argIndex, count.toLong())
      try {
        db.beginTransaction()
        try {
          // The number of deleted rows is dropped here, so this method returns Unit, unlike
          // deleteOlderThan.
          _stmt.executeUpdateDelete()
          db.setTransactionSuccessful()
        } finally {
          db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteOldest.release(_stmt)
      }
    }
  })

  public override fun observeAll(): Flow<List<ScamMessage>> {
    val _sql: String = "SELECT `scam_messages`.`id` AS `id`, `scam_messages`.`package_name` AS `package_name`, `scam_messages`.`sender` AS `sender`, `scam_messages`.`timestamp` AS `timestamp`, `scam_messages`.`original_message` AS `original_message`, `scam_messages`.`verdict` AS `verdict`, `scam_messages`.`inspection_id` AS `inspection_id` FROM scam_messages ORDER BY timestamp DESC"
    // The query takes no arguments, so it is acquired with zero bind slots.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Passing scam_messages makes Room rerun call() and emit a new list after each write to that
    // table; false means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(db, false, arrayOf("scam_messages"), object : Callable<List<ScamMessage>> {
      public override fun call(): List<ScamMessage> {
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
          val _result: MutableList<ScamMessage> = ArrayList<ScamMessage>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _tmpId: Int
            // Columns are read by position, which works only while the SELECT list keeps id,
            // package_name, sender, timestamp, original_message, verdict, inspection_id in that
            // order.
            _tmpId = _cursor.getInt(0)
            val _tmpPackageName: String
            _tmpPackageName = _cursor.getString(1)
            val _tmpSender: String
            _tmpSender = _cursor.getString(2)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(3)
            val _tmpOriginalMessage: String
            _tmpOriginalMessage = _cursor.getString(4)
            val _tmpVerdict: Verdict
            val _tmp: String
            _tmp = _cursor.getString(5)
            // Rebuilds the Verdict from the stored string, passing Verdict.DEFAULT to
            // VerdictConverters alongside it.
            _tmpVerdict = VerdictConverters.fromString(Verdict.DEFAULT, _tmp)
            val _tmpInspectionId: String
            _tmpInspectionId = _cursor.getString(6)
            _result.add(ScamMessage(_tmpId, _tmpPackageName, _tmpSender, _tmpTimestamp,
                _tmpOriginalMessage, _tmpVerdict, _tmpInspectionId))
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The same RoomSQLiteQuery serves every run of the Flow, so it is released only when this
      // callable is garbage-collected, not after each query.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public override suspend fun deleteOlderThan(timestamp: Long): Int = CoroutinesRoom.execute(db,
      true, object : Callable<Int> {
    public override fun call(): Int {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteOlderThan.acquire()
      var _argIndex: Int = 1
      // The comparison is strict: with a cutoff of 1000, a row stamped 999 is deleted and one
      // stamped 1000 is kept; the return value counts deleted rows.
      _stmt.bindLong(_argIndex, timestamp)
      try {
        db.beginTransaction()
        try {
          val _result: Int = _stmt.executeUpdateDelete()
          db.setTransactionSuccessful()
          return _result
        } finally {
          db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteOlderThan.release(_stmt)
      }
    }
  })

  public override suspend fun deleteByInspectionId(inspectionId: String): Int =
      CoroutinesRoom.execute(db, true, object : Callable<Int> {
    public override fun call(): Int {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByInspectionId.acquire()
      var _argIndex: Int = 1
      // Only exact matches on inspection_id are removed; an id with no rows returns 0.
      _stmt.bindString(_argIndex, inspectionId)
      try {
        db.beginTransaction()
        try {
          val _result: Int = _stmt.executeUpdateDelete()
          db.setTransactionSuccessful()
          return _result
        } finally {
          db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteByInspectionId.release(_stmt)
      }
    }
  })

  public override fun observeByPackageName(packageName: String): Flow<List<ScamMessage>> {
    // SELECT * gives no fixed column order, so the indexes are looked up by name below instead of
    // by position.
    val _sql: String = "SELECT * FROM scam_messages WHERE package_name = ? ORDER BY timestamp DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, packageName)
    return CoroutinesRoom.createFlow(db, false, arrayOf("scam_messages"), object : Callable<List<ScamMessage>> {
      public override fun call(): List<ScamMessage> {
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
          // Throws if the table lacks a column by this name, so a renamed column fails at query
          // time instead of reading the wrong field.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfPackageName: Int = getColumnIndexOrThrow(_cursor,
              "package_name")
          val _cursorIndexOfSender: Int = getColumnIndexOrThrow(_cursor, "sender")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfOriginalMessage: Int = getColumnIndexOrThrow(_cursor,
              "original_message")
          val _cursorIndexOfVerdict: Int = getColumnIndexOrThrow(_cursor, "verdict")
          val _cursorIndexOfInspectionId: Int = getColumnIndexOrThrow(_cursor,
              "inspection_id")
          val _result: MutableList<ScamMessage> = ArrayList<ScamMessage>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpPackageName: String
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName)
            val _tmpSender: String
            _tmpSender = _cursor.getString(_cursorIndexOfSender)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpOriginalMessage: String
            _tmpOriginalMessage = _cursor.getString(_cursorIndexOfOriginalMessage)
            val _tmpVerdict: Verdict
            val _tmp: String
            _tmp = _cursor.getString(_cursorIndexOfVerdict)
            _tmpVerdict = VerdictConverters.fromString(Verdict.DEFAULT, _tmp)
            val _tmpInspectionId: String
            _tmpInspectionId = _cursor.getString(_cursorIndexOfInspectionId)
            _result.add(ScamMessage(_tmpId, _tmpPackageName, _tmpSender, _tmpTimestamp,
                _tmpOriginalMessage, _tmpVerdict, _tmpInspectionId))
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public override fun countAll(): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM scam_messages"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(db, false, arrayOf("scam_messages"), object : Callable<Int> {
      public override fun call(): Int {
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
          val _result: Int
          // COUNT(*) yields one row; an empty cursor is still mapped to 0 rather than throwing.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0)
          } else {
            _result = 0
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public override fun countByPackageName(packageName: String): Flow<Int> {
    // Emits 0 for a package with no rows, and a new count after each change to scam_messages, even
    // one that touches other packages.
    val _sql: String = "SELECT COUNT(*) FROM scam_messages WHERE package_name = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, packageName)
    return CoroutinesRoom.createFlow(db, false, arrayOf("scam_messages"), object : Callable<Int> {
      public override fun call(): Int {
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
          val _result: Int
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0)
          } else {
            _result = 0
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  companion object {
    /**
     * The list is empty, so Room supplies no type converter instances to this DAO; the verdict
     * conversion is done by direct calls to VerdictConverters.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
