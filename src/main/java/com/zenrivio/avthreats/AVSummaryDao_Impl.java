/*
 * Stores and reads antivirus threat summaries in the SQLite table av_threat_summary through Room.
 * The constructor prepares two statement adapters on the shared RoomDatabase: one binds all twelve
 * fields of an AVThreatSummary into an insert-or-replace, and the other binds only the infected
 * URL into a delete. insert and deleteScanSummary each wrap their adapter call in a transaction.
 * getAllAVThreats runs a plain SELECT and turns every row back into an AVThreatSummary. Every
 * column is handled as a nullable string in both directions, so a field written as null reads back
 * as null.
 */
package com.zenrivio.avthreats;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AVSummaryDao_Impl implements AVSummaryDao {
  // Shared by both adapters and the query; all three methods check its suspending-transaction
  // state before they use it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AVThreatSummary> __insertionAdapterOfAVThreatSummary;

  private final EntityDeletionOrUpdateAdapter<AVThreatSummary> __deletionAdapterOfAVThreatSummary;

  public AVSummaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The INSERT lists its columns in the same order as its placeholders, and bind fills them by
    // that 1-based position: category is 1, infected_id is 2, and so on up to reported_time at 12.
    // Adding or moving a column means changing the query text, the bind indices and the cursor
    // reads together.
    this.__insertionAdapterOfAVThreatSummary = new EntityInsertionAdapter<AVThreatSummary>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a row clashing with an existing row on a primary key or unique
        // constraint deletes the old row and inserts this one, instead of failing.
        return "INSERT OR REPLACE INTO `av_threat_summary` (`category`,`infected_id`,`infected_name`,`element_name`,`infected_content_type`,`infected_url`,`name`,`risk_level`,`threat_type`,`threat_variant`,`threat_weight`,`reported_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AVThreatSummary value) {
        // Each getter is tested for null first so that a missing value is stored as SQL NULL; the
        // same pattern repeats for all twelve fields.
        if (value.getCategory() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategory());
        }
        if (value.getInfectedID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInfectedID());
        }
        if (value.getInfectedName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInfectedName());
        }
        if (value.getElementName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getElementName());
        }
        if (value.getInfectedContentType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInfectedContentType());
        }
        if (value.getInfectedURL() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInfectedURL());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getRiskLevel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRiskLevel());
        }
        if (value.getThreatType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getThreatType());
        }
        if (value.getThreatVariant() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getThreatVariant());
        }
        if (value.getThreatWeight() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getThreatWeight());
        }
        if (value.getReportedTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getReportedTime());
        }
      }
    };
    // Rows are matched by infected_url alone, not by the whole object, so deleting one summary
    // removes every row that shares its URL.
    this.__deletionAdapterOfAVThreatSummary = new EntityDeletionOrUpdateAdapter<AVThreatSummary>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `av_threat_summary` WHERE `infected_url` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AVThreatSummary value) {
        // A null URL binds NULL, and since `infected_url = NULL` is never true in SQL, such a call
        // deletes nothing.
        if (value.getInfectedURL() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getInfectedURL());
        }
      }
    };
  }

  @Override
  public void insert(final AVThreatSummary scanSummary) {
    // Rejects the call when the thread carries a suspending transaction's context without holding
    // an open transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAVThreatSummary.insert(scanSummary);
      // Success is marked only after the insert returns, so an exception skips this line and
      // endTransaction then rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction is always closed: it commits if marked successful and
      // rolls back otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteScanSummary(final AVThreatSummary summary) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of deleted rows, which is dropped here; matching zero rows is not
      // an error.
      __deletionAdapterOfAVThreatSummary.handle(summary);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AVThreatSummary> getAllAVThreats() {
    final String _sql = "SELECT * FROM av_threat_summary";
    // The query has no placeholders, hence zero bind arguments; the statement comes from a shared
    // pool and must be released afterwards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false turns off copying the cursor into memory, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop; a missing column throws, which would
      // mean the table schema and this code disagree.
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfInfectedID = CursorUtil.getColumnIndexOrThrow(_cursor, "infected_id");
      final int _cursorIndexOfInfectedName = CursorUtil.getColumnIndexOrThrow(_cursor, "infected_name");
      final int _cursorIndexOfElementName = CursorUtil.getColumnIndexOrThrow(_cursor, "element_name");
      final int _cursorIndexOfInfectedContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "infected_content_type");
      final int _cursorIndexOfInfectedURL = CursorUtil.getColumnIndexOrThrow(_cursor, "infected_url");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRiskLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "risk_level");
      final int _cursorIndexOfThreatType = CursorUtil.getColumnIndexOrThrow(_cursor, "threat_type");
      final int _cursorIndexOfThreatVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "threat_variant");
      final int _cursorIndexOfThreatWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "threat_weight");
      final int _cursorIndexOfReportedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reported_time");
      // Presized to the row count; an empty table yields an empty list rather than null.
      final List<AVThreatSummary> _result = new ArrayList<AVThreatSummary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AVThreatSummary _item;
        final String _tmpCategory;
        // A NULL column becomes a null field instead of being read as text; the same check repeats
        // for every column.
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final String _tmpInfectedID;
        if (_cursor.isNull(_cursorIndexOfInfectedID)) {
          _tmpInfectedID = null;
        } else {
          _tmpInfectedID = _cursor.getString(_cursorIndexOfInfectedID);
        }
        final String _tmpInfectedName;
        if (_cursor.isNull(_cursorIndexOfInfectedName)) {
          _tmpInfectedName = null;
        } else {
          _tmpInfectedName = _cursor.getString(_cursorIndexOfInfectedName);
        }
        final String _tmpElementName;
        if (_cursor.isNull(_cursorIndexOfElementName)) {
          _tmpElementName = null;
        } else {
          _tmpElementName = _cursor.getString(_cursorIndexOfElementName);
        }
        final String _tmpInfectedContentType;
        if (_cursor.isNull(_cursorIndexOfInfectedContentType)) {
          _tmpInfectedContentType = null;
        } else {
          _tmpInfectedContentType = _cursor.getString(_cursorIndexOfInfectedContentType);
        }
        final String _tmpInfectedURL;
        if (_cursor.isNull(_cursorIndexOfInfectedURL)) {
          _tmpInfectedURL = null;
        } else {
          _tmpInfectedURL = _cursor.getString(_cursorIndexOfInfectedURL);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpRiskLevel;
        if (_cursor.isNull(_cursorIndexOfRiskLevel)) {
          _tmpRiskLevel = null;
        } else {
          _tmpRiskLevel = _cursor.getString(_cursorIndexOfRiskLevel);
        }
        final String _tmpThreatType;
        if (_cursor.isNull(_cursorIndexOfThreatType)) {
          _tmpThreatType = null;
        } else {
          _tmpThreatType = _cursor.getString(_cursorIndexOfThreatType);
        }
        final String _tmpThreatVariant;
        if (_cursor.isNull(_cursorIndexOfThreatVariant)) {
          _tmpThreatVariant = null;
        } else {
          _tmpThreatVariant = _cursor.getString(_cursorIndexOfThreatVariant);
        }
        final String _tmpThreatWeight;
        if (_cursor.isNull(_cursorIndexOfThreatWeight)) {
          _tmpThreatWeight = null;
        } else {
          _tmpThreatWeight = _cursor.getString(_cursorIndexOfThreatWeight);
        }
        final String _tmpReportedTime;
        if (_cursor.isNull(_cursorIndexOfReportedTime)) {
          _tmpReportedTime = null;
        } else {
          _tmpReportedTime = _cursor.getString(_cursorIndexOfReportedTime);
        }
        // The constructor arguments must follow the entity's parameter order, which here matches
        // the column order used for insert.
        _item = new AVThreatSummary(_tmpCategory,_tmpInfectedID,_tmpInfectedName,_tmpElementName,_tmpInfectedContentType,_tmpInfectedURL,_tmpName,_tmpRiskLevel,_tmpThreatType,_tmpThreatVariant,_tmpThreatWeight,_tmpReportedTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both return and exception: the cursor is closed first, then the pooled statement
      // is released for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column is a plain string that needs no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
