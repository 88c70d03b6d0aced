/*
 * Stores and reads template records in the SQLite table template_table through Room, mapping every
 * column to and from TemplateEntity and its nested TemplateVersion. Writes go through two reusable
 * compiled statements (delete and update) and an insertion adapter, each run inside a database
 * transaction so a failure rolls the change back. Reads come in three forms: a blocking call that
 * returns at once, a LiveData and a Flow that rerun the same query each time template_table is
 * invalidated. Every read path builds rows the same way, turning NULL text columns into null
 * strings, converting dates through Converters and always rebuilding a TemplateVersion.
 */
package com.pelvatix.fintech.atomic.data.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Blocking methods here must not be called from inside a suspending Room transaction; the
 * observable methods instead hand their query to Room, which runs it whenever template_table
 * changes.
 */
public final class TemplateDao_Impl implements TemplateDao {
  /**
   * Database that owns the connection and transactions; every statement below is compiled against
   * it, and its invalidation tracker drives the LiveData and Flow queries.
   */
  private final RoomDatabase __db;

  /**
   * Turns a TemplateEntity into one INSERT by binding its fields in the column order of the query
   * text.
   */
  private final EntityInsertionAdapter<TemplateEntity> __insertionAdapterOfTemplateEntity;

  /**
   * Compiled once and reused; acquire() lends it to a caller and release() returns it, so each
   * caller must release it exactly once.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Same acquire/release contract as the delete statement, holding the eleven-parameter update by
   * template name.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTemplateByName;

  /**
   * Only builds the statement holders; the SQL text is supplied on demand through createQuery, so
   * no query runs during construction.
   */
  public TemplateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter keeps the SQL and the binding logic together, so a new column must be
    // added to both in matching positions.
    this.__insertionAdapterOfTemplateEntity = new EntityInsertionAdapter<TemplateEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict abort the statement with an exception rather than
        // replace the row. nullif(?, 0) turns an id of 0 into NULL, so a new entity built with id
        // 0 gets its key from the database if id is an integer primary key, while any other id is
        // inserted as given.
        return "INSERT OR ABORT INTO `template_table` (`id`,`templateName`,`content`,`templateKey`,`commitDate`,`fileUpdatedAt`,`templateType`,`tag`,`templateVersion_major`,`templateVersion_minor`,`templateVersion_patch`,`templateVersion_semVer`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TemplateEntity entity) {
        // Positions 1 to 12 must follow the column list in createQuery exactly; binding a value to
        // the wrong index stores it in the wrong column with no error if the types are compatible.
        statement.bindLong(1, entity.getId());
        if (entity.getTemplateName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTemplateName());
        }
        if (entity.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContent());
        }
        if (entity.getTemplateKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTemplateKey());
        }
        // Dates are stored as the converter's string form; if the converter returns null for a
        // date, the column is set to SQL NULL.
        final String _tmp = Converters.INSTANCE.dateToString(entity.getCommitDate());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = Converters.INSTANCE.dateToString(entity.getFileUpdatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        if (entity.getTemplateType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTemplateType());
        }
        if (entity.getTag() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTag());
        }
        // The version is spread across four columns, so a null version cannot be stored as a
        // single NULL and needs all four filled.
        final TemplateVersion _tmpTemplateVersion = entity.getTemplateVersion();
        if (_tmpTemplateVersion != null) {
          statement.bindLong(9, _tmpTemplateVersion.getMajor());
          statement.bindLong(10, _tmpTemplateVersion.getMinor());
          statement.bindLong(11, _tmpTemplateVersion.getPatch());
          if (_tmpTemplateVersion.getSemVerInt() == null) {
            statement.bindNull(12);
          } else {
            statement.bindLong(12, _tmpTemplateVersion.getSemVerInt());
          }
        } else {
          // A missing version writes NULL to all four columns. Reading such a row back does not
          // give a null version, because the read paths always build a TemplateVersion from
          // getInt, which returns 0 for NULL, yielding version 0.0.0 with a null semVer.
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
        }
      }
    };
    // Removes every row; no WHERE clause, so the statement takes no parameters.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM template_table";
        return _query;
      }
    };
    // Updates all stored fields except id and templateName, choosing the rows to change by name.
    this.__preparedStmtOfUpdateTemplateByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The parameter order here (version parts, dates, tag, type, key, content, then the name
        // in the WHERE clause) differs from the insert order, and the bind indexes in the update
        // method follow this text, not the table layout. Every row with that name is changed, so
        // duplicate names are all overwritten together.
        final String _query = "UPDATE template_table SET templateVersion_major=?, templateVersion_minor=?,templateVersion_patch=?,templateVersion_semVer=?,fileUpdatedAt=?,commitDate=?,tag=?,templateType=?,templateKey=?,content=? WHERE templateName=?";
        return _query;
      }
    };
  }

  /**
   * Wrapping the single insert in a transaction makes the insert and its rollback on failure
   * behave the same way as the list version.
   */
  @Override
  public void insert(final TemplateEntity template) {
    // Throws if the caller is inside a suspending Room transaction, where this blocking call
    // cannot join the coroutine's transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflict makes this throw, so setTransactionSuccessful is skipped and endTransaction
      // rolls the insert back.
      __insertionAdapterOfTemplateEntity.insert(template);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction always runs, committing only if setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  /**
   * All entities go in under one transaction: if the third of five entities conflicts, the two
   * already written are rolled back too and nothing from the list remains. An empty list commits
   * an empty transaction.
   */
  @Override
  public void insert(final List<TemplateEntity> template) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter loops over the list, reusing one compiled statement and rebinding it for each
      // entity.
      __insertionAdapterOfTemplateEntity.insert(template);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table in a single transaction; LiveData and Flow observers of template_table are
   * then rerun and see an empty result.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed before the transaction starts and handed back in the finally
    // block, so it returns to the holder even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is not reused while this transaction is
      // still open.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Entity-based variant with no SQL of its own; it passes this DAO to the interface's default
   * implementation, which decides which of this class's methods to call.
   */
  @Override
  public void updateTemplateByName(final String templateName, final TemplateEntity template) {
    TemplateDao.DefaultImpls.updateTemplateByName(TemplateDao_Impl.this, templateName, template);
  }

  /**
   * Every field except id and name is overwritten with the arguments, so a null string or date
   * argument clears that column rather than leaving it unchanged. major, minor and patch are
   * primitive and cannot be nulled here, while semVer can.
   */
  @Override
  public void updateTemplateByName(final String templateName, final int major, final int minor,
      final int patch, final Integer semVer, final String content, final Instant fileUpdatedAt,
      final Instant commitDate, final String templateType, final String templateKey,
      final String tag) {
    __db.assertNotSuspendingTransaction();
    // All parameters are bound before the transaction opens; the statement is held from here until
    // the finally block releases it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTemplateByName.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, major);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, minor);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, patch);
    _argIndex = 4;
    // semVer is the only nullable numeric value; a null Integer must go through bindNull because
    // unboxing it for bindLong would throw.
    if (semVer == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, semVer);
    }
    _argIndex = 5;
    // Dates go through the same converter as the insert path so stored strings stay in one format
    // that the read paths can parse back.
    final String _tmp = Converters.INSTANCE.dateToString(fileUpdatedAt);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 6;
    final String _tmp_1 = Converters.INSTANCE.dateToString(commitDate);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 7;
    if (tag == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tag);
    }
    _argIndex = 8;
    if (templateType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, templateType);
    }
    _argIndex = 9;
    if (templateKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, templateKey);
    }
    _argIndex = 10;
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
    }
    // Index 11 is the WHERE parameter. A null name binds NULL, and templateName = NULL is never
    // true in SQL, so no row is updated and no error is raised.
    _argIndex = 11;
    if (templateName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, templateName);
    }
    // The update touching zero rows still commits successfully; the affected count from
    // executeUpdateDelete is discarded, so callers cannot tell whether a name matched.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction mirrors deleteAll and returns the statement even when the
      // update throws.
      __preparedStmtOfUpdateTemplateByName.release(_stmt);
    }
  }

  /**
   * Blocking read of the whole table; returns an empty list, never null, when the table has no
   * rows. Row order is whatever SQLite yields, since there is no ORDER BY.
   */
  @Override
  public List<TemplateEntity> getAllTemplates() {
    final String _sql = "SELECT * FROM template_table";
    // Takes a pooled query object sized for zero parameters; it must be released after use, done
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument requests no cancellation signal or transaction around the read, so the
    // query runs as a single statement.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once before the loop; getColumnIndexOrThrow throws if the table lacks
      // a column, so a schema that drops or renames one fails here rather than reading wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTemplateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "templateKey");
      final int _cursorIndexOfCommitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "commitDate");
      final int _cursorIndexOfFileUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUpdatedAt");
      final int _cursorIndexOfTemplateType = CursorUtil.getColumnIndexOrThrow(_cursor, "templateType");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfTemplateVersionMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "templateVersion_major");
      final int _cursorIndexOfTemplateVersionMinor = CursorUtil.getColumnIndexOrThrow(_cursor, "templateVersion_minor");
      final int _cursorIndexOfTemplateVersionPatch = CursorUtil.getColumnIndexOrThrow(_cursor, "templateVersion_patch");
      final int _cursorIndexOfTemplateVersionSemVer = CursorUtil.getColumnIndexOrThrow(_cursor, "templateVersion_semVer");
      // Presizing with getCount avoids regrowth; the count forces the cursor to know its row total
      // before iteration.
      final List<TemplateEntity> _result = new ArrayList<TemplateEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TemplateEntity _item;
        final int _tmpId;
        // id is read as an int, so a stored key above Integer.MAX_VALUE would not fit this field.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTemplateName;
        if (_cursor.isNull(_cursorIndexOfTemplateName)) {
          _tmpTemplateName = null;
        } else {
          _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpTemplateKey;
        if (_cursor.isNull(_cursorIndexOfTemplateKey)) {
          _tmpTemplateKey = null;
        } else {
          _tmpTemplateKey = _cursor.getString(_cursorIndexOfTemplateKey);
        }
        final Instant _tmpCommitDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCommitDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCommitDate);
        }
        // The converter receives null for a NULL column as well as the stored string, so its
        // handling of null decides what a missing date becomes.
        _tmpCommitDate = Converters.INSTANCE.dateFromString(_tmp);
        final Instant _tmpFileUpdatedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFileUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFileUpdatedAt);
        }
        _tmpFileUpdatedAt = Converters.INSTANCE.dateFromString(_tmp_1);
        final String _tmpTemplateType;
        if (_cursor.isNull(_cursorIndexOfTemplateType)) {
          _tmpTemplateType = null;
        } else {
          _tmpTemplateType = _cursor.getString(_cursorIndexOfTemplateType);
        }
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        final TemplateVersion _tmpTemplateVersion;
        final int _tmpMajor;
        // getInt returns 0 for NULL, so rows written with a null version read back as major, minor
        // and patch of 0.
        _tmpMajor = _cursor.getInt(_cursorIndexOfTemplateVersionMajor);
        final int _tmpMinor;
        _tmpMinor = _cursor.getInt(_cursorIndexOfTemplateVersionMinor);
        final int _tmpPatch;
        _tmpPatch = _cursor.getInt(_cursorIndexOfTemplateVersionPatch);
        final Integer _tmpSemVer;
        if (_cursor.isNull(_cursorIndexOfTemplateVersionSemVer)) {
          _tmpSemVer = null;
        } else {
          _tmpSemVer = _cursor.getInt(_cursorIndexOfTemplateVersionSemVer);
        }
        // A version object is built for every row, even when all four version columns are NULL.
        _tmpTemplateVersion = new TemplateVersion(_tmpMajor,_tmpMinor,_tmpPatch,_tmpSemVer);
        // The entity constructor takes the version fourth, before templateKey, which differs from
        // the column order; arguments must follow the constructor, not the table.
        _item = new TemplateEntity(_tmpId,_tmpTemplateName,_tmpContent,_tmpTemplateVersion,_tmpTemplateKey,_tmpCommitDate,_tmpFileUpdatedAt,_tmpTemplateType,_tmpTag);
        _result.add(_item);
      }
      // The finally block still runs after this return, closing the cursor and releasing the
      // pooled query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable form of getAllTemplates; the query reruns off the main thread each time
   * template_table is written while the LiveData has observers.
   */
  @Override
  public LiveData<List<TemplateEntity>> getAllTemplatesLiveData() {
    final String _sql = "SELECT * FROM template_table";
    // Acquired once per LiveData and reused by every rerun of call, so it cannot be released at
    // the end of a single query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array lists what the tracker watches; a write to any other table does not rerun
    // this query. The false argument means the reruns are not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"template_table"}, false, new Callable<List<TemplateEntity>>() {
      @Override
      public List<TemplateEntity> call() throws Exception {
        // No assertNotSuspendingTransaction here, since Room runs this callable on its own
        // executor rather than on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTemplateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "templateKey");
          final int _cursorIndexOfCommitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "commitDate");
          final int _cursorIndexOfFileUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUpdatedAt");
          final int _cursorIndexOfTemplateType = CursorUtil.getColumnIndexOrThrow(_cursor, "templateType");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfTemplateVersionMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "templateVersion_major");
          final int _cursorIndexOfTemplateVersionMinor = CursorUtil.getColumnIndexOrThrow(_cursor, "templateVersion_minor");
          final int _cursorIndexOfTemplateVersionPatch = CursorUtil.getColumnIndexOrThrow(_cursor, "templateVersion_patch");
          final int _cursorIndexOfTemplateVersionSemVer = CursorUtil.getColumnIndexOrThrow(_cursor, "templateVersion_semVer");
          final List<TemplateEntity> _result = new ArrayList<TemplateEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TemplateEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTemplateName;
            if (_cursor.isNull(_cursorIndexOfTemplateName)) {
              _tmpTemplateName = null;
            } else {
              _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpTemplateKey;
            if (_cursor.isNull(_cursorIndexOfTemplateKey)) {
              _tmpTemplateKey = null;
            } else {
              _tmpTemplateKey = _cursor.getString(_cursorIndexOfTemplateKey);
            }
            final Instant _tmpCommitDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCommitDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCommitDate);
            }
            _tmpCommitDate = Converters.INSTANCE.dateFromString(_tmp);
            final Instant _tmpFileUpdatedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFileUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFileUpdatedAt);
            }
            _tmpFileUpdatedAt = Converters.INSTANCE.dateFromString(_tmp_1);
            final String _tmpTemplateType;
            if (_cursor.isNull(_cursorIndexOfTemplateType)) {
              _tmpTemplateType = null;
            } else {
              _tmpTemplateType = _cursor.getString(_cursorIndexOfTemplateType);
            }
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final TemplateVersion _tmpTemplateVersion;
            final int _tmpMajor;
            _tmpMajor = _cursor.getInt(_cursorIndexOfTemplateVersionMajor);
            final int _tmpMinor;
            _tmpMinor = _cursor.getInt(_cursorIndexOfTemplateVersionMinor);
            final int _tmpPatch;
            _tmpPatch = _cursor.getInt(_cursorIndexOfTemplateVersionPatch);
            final Integer _tmpSemVer;
            if (_cursor.isNull(_cursorIndexOfTemplateVersionSemVer)) {
              _tmpSemVer = null;
            } else {
              _tmpSemVer = _cursor.getInt(_cursorIndexOfTemplateVersionSemVer);
            }
            _tmpTemplateVersion = new TemplateVersion(_tmpMajor,_tmpMinor,_tmpPatch,_tmpSemVer);
            _item = new TemplateEntity(_tmpId,_tmpTemplateName,_tmpContent,_tmpTemplateVersion,_tmpTemplateKey,_tmpCommitDate,_tmpFileUpdatedAt,_tmpTemplateType,_tmpTag);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query object outlives each run and is released
          // in finalize.
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is garbage collected, which happens only after
      // the LiveData itself is no longer referenced.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the first row whose name matches, or null if none does; with duplicate names, which
   * row comes first is not fixed because there is no ORDER BY.
   */
  @Override
  public TemplateEntity getTemplateByName(final String templateName) {
    final String _sql = "SELECT * FROM template_table WHERE templateName = ?";
    // One parameter slot, filled below before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and templateName = NULL matches nothing, so the method then returns
    // null even if rows with a NULL name exist.
    if (templateName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTemplateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "templateKey");
      final int _cursorIndexOfCommitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "commitDate");
      final int _cursorIndexOfFileUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUpdatedAt");
      final int _cursorIndexOfTemplateType = CursorUtil.getColumnIndexOrThrow(_cursor, "templateType");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfTemplateVersionMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "templateVersion_major");
      final int _cursorIndexOfTemplateVersionMinor = CursorUtil.getColumnIndexOrThrow(_cursor, "templateVersion_minor");
      final int _cursorIndexOfTemplateVersionPatch = CursorUtil.getColumnIndexOrThrow(_cursor, "templateVersion_patch");
      final int _cursorIndexOfTemplateVersionSemVer = CursorUtil.getColumnIndexOrThrow(_cursor, "templateVersion_semVer");
      final TemplateEntity _result;
      // Only the first row is mapped; any further rows with the same name are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTemplateName;
        if (_cursor.isNull(_cursorIndexOfTemplateName)) {
          _tmpTemplateName = null;
        } else {
          _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpTemplateKey;
        if (_cursor.isNull(_cursorIndexOfTemplateKey)) {
          _tmpTemplateKey = null;
        } else {
          _tmpTemplateKey = _cursor.getString(_cursorIndexOfTemplateKey);
        }
        final Instant _tmpCommitDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCommitDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCommitDate);
        }
        _tmpCommitDate = Converters.INSTANCE.dateFromString(_tmp);
        final Instant _tmpFileUpdatedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFileUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFileUpdatedAt);
        }
        _tmpFileUpdatedAt = Converters.INSTANCE.dateFromString(_tmp_1);
        final String _tmpTemplateType;
        if (_cursor.isNull(_cursorIndexOfTemplateType)) {
          _tmpTemplateType = null;
        } else {
          _tmpTemplateType = _cursor.getString(_cursorIndexOfTemplateType);
        }
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        final TemplateVersion _tmpTemplateVersion;
        final int _tmpMajor;
        _tmpMajor = _cursor.getInt(_cursorIndexOfTemplateVersionMajor);
        final int _tmpMinor;
        _tmpMinor = _cursor.getInt(_cursorIndexOfTemplateVersionMinor);
        final int _tmpPatch;
        _tmpPatch = _cursor.getInt(_cursorIndexOfTemplateVersionPatch);
        final Integer _tmpSemVer;
        if (_cursor.isNull(_cursorIndexOfTemplateVersionSemVer)) {
          _tmpSemVer = null;
        } else {
          _tmpSemVer = _cursor.getInt(_cursorIndexOfTemplateVersionSemVer);
        }
        _tmpTemplateVersion = new TemplateVersion(_tmpMajor,_tmpMinor,_tmpPatch,_tmpSemVer);
        _result = new TemplateEntity(_tmpId,_tmpTemplateName,_tmpContent,_tmpTemplateVersion,_tmpTemplateKey,_tmpCommitDate,_tmpFileUpdatedAt,_tmpTemplateType,_tmpTag);
      } else {
        // An empty result gives null instead of throwing, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable lookup by name; the name is bound once now, so each rerun searches for that same
   * name. Any write to template_table reruns it, even one touching other names.
   */
  @Override
  public LiveData<TemplateEntity> getTemplateByNameLiveData(final String templateName) {
    final String _sql = "SELECT * FROM template_table WHERE templateName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (templateName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateName);
    }
    // The LiveData delivers null whenever no row matches, including after deleteAll, so observers
    // must handle a null value.
    return __db.getInvalidationTracker().createLiveData(new String[]{"template_table"}, false, new Callable<TemplateEntity>() {
      @Override
      public TemplateEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTemplateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "templateKey");
          final int _cursorIndexOfCommitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "commitDate");
          final int _cursorIndexOfFileUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUpdatedAt");
          final int _cursorIndexOfTemplateType = CursorUtil.getColumnIndexOrThrow(_cursor, "templateType");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfTemplateVersionMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "templateVersion_major");
          final int _cursorIndexOfTemplateVersionMinor = CursorUtil.getColumnIndexOrThrow(_cursor, "templateVersion_minor");
          final int _cursorIndexOfTemplateVersionPatch = CursorUtil.getColumnIndexOrThrow(_cursor, "templateVersion_patch");
          final int _cursorIndexOfTemplateVersionSemVer = CursorUtil.getColumnIndexOrThrow(_cursor, "templateVersion_semVer");
          final TemplateEntity _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTemplateName;
            if (_cursor.isNull(_cursorIndexOfTemplateName)) {
              _tmpTemplateName = null;
            } else {
              _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpTemplateKey;
            if (_cursor.isNull(_cursorIndexOfTemplateKey)) {
              _tmpTemplateKey = null;
            } else {
              _tmpTemplateKey = _cursor.getString(_cursorIndexOfTemplateKey);
            }
            final Instant _tmpCommitDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCommitDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCommitDate);
            }
            _tmpCommitDate = Converters.INSTANCE.dateFromString(_tmp);
            final Instant _tmpFileUpdatedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFileUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFileUpdatedAt);
            }
            _tmpFileUpdatedAt = Converters.INSTANCE.dateFromString(_tmp_1);
            final String _tmpTemplateType;
            if (_cursor.isNull(_cursorIndexOfTemplateType)) {
              _tmpTemplateType = null;
            } else {
              _tmpTemplateType = _cursor.getString(_cursorIndexOfTemplateType);
            }
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final TemplateVersion _tmpTemplateVersion;
            final int _tmpMajor;
            _tmpMajor = _cursor.getInt(_cursorIndexOfTemplateVersionMajor);
            final int _tmpMinor;
            _tmpMinor = _cursor.getInt(_cursorIndexOfTemplateVersionMinor);
            final int _tmpPatch;
            _tmpPatch = _cursor.getInt(_cursorIndexOfTemplateVersionPatch);
            final Integer _tmpSemVer;
            if (_cursor.isNull(_cursorIndexOfTemplateVersionSemVer)) {
              _tmpSemVer = null;
            } else {
              _tmpSemVer = _cursor.getInt(_cursorIndexOfTemplateVersionSemVer);
            }
            _tmpTemplateVersion = new TemplateVersion(_tmpMajor,_tmpMinor,_tmpPatch,_tmpSemVer);
            _result = new TemplateEntity(_tmpId,_tmpTemplateName,_tmpContent,_tmpTemplateVersion,_tmpTemplateKey,_tmpCommitDate,_tmpFileUpdatedAt,_tmpTemplateType,_tmpTag);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same lookup as the LiveData form but exposed as a coroutine Flow; collecting it runs the query
   * and then runs it again after each write to template_table.
   */
  @Override
  public Flow<TemplateEntity> getTemplateByNameFlow(final String templateName) {
    final String _sql = "SELECT * FROM template_table WHERE templateName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (templateName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateName);
    }
    // The false argument means each run is not wrapped in a transaction; the callable is invoked
    // per collection and per invalidation.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"template_table"}, new Callable<TemplateEntity>() {
      @Override
      public TemplateEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTemplateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "templateKey");
          final int _cursorIndexOfCommitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "commitDate");
          final int _cursorIndexOfFileUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUpdatedAt");
          final int _cursorIndexOfTemplateType = CursorUtil.getColumnIndexOrThrow(_cursor, "templateType");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfTemplateVersionMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "templateVersion_major");
          final int _cursorIndexOfTemplateVersionMinor = CursorUtil.getColumnIndexOrThrow(_cursor, "templateVersion_minor");
          final int _cursorIndexOfTemplateVersionPatch = CursorUtil.getColumnIndexOrThrow(_cursor, "templateVersion_patch");
          final int _cursorIndexOfTemplateVersionSemVer = CursorUtil.getColumnIndexOrThrow(_cursor, "templateVersion_semVer");
          final TemplateEntity _result;
          // As in the other single-row reads, only the first matching row is emitted.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTemplateName;
            if (_cursor.isNull(_cursorIndexOfTemplateName)) {
              _tmpTemplateName = null;
            } else {
              _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpTemplateKey;
            if (_cursor.isNull(_cursorIndexOfTemplateKey)) {
              _tmpTemplateKey = null;
            } else {
              _tmpTemplateKey = _cursor.getString(_cursorIndexOfTemplateKey);
            }
            final Instant _tmpCommitDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCommitDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCommitDate);
            }
            _tmpCommitDate = Converters.INSTANCE.dateFromString(_tmp);
            final Instant _tmpFileUpdatedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFileUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFileUpdatedAt);
            }
            _tmpFileUpdatedAt = Converters.INSTANCE.dateFromString(_tmp_1);
            final String _tmpTemplateType;
            if (_cursor.isNull(_cursorIndexOfTemplateType)) {
              _tmpTemplateType = null;
            } else {
              _tmpTemplateType = _cursor.getString(_cursorIndexOfTemplateType);
            }
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final TemplateVersion _tmpTemplateVersion;
            final int _tmpMajor;
            _tmpMajor = _cursor.getInt(_cursorIndexOfTemplateVersionMajor);
            final int _tmpMinor;
            _tmpMinor = _cursor.getInt(_cursorIndexOfTemplateVersionMinor);
            final int _tmpPatch;
            _tmpPatch = _cursor.getInt(_cursorIndexOfTemplateVersionPatch);
            final Integer _tmpSemVer;
            if (_cursor.isNull(_cursorIndexOfTemplateVersionSemVer)) {
              _tmpSemVer = null;
            } else {
              _tmpSemVer = _cursor.getInt(_cursorIndexOfTemplateVersionSemVer);
            }
            _tmpTemplateVersion = new TemplateVersion(_tmpMajor,_tmpMinor,_tmpPatch,_tmpSemVer);
            _result = new TemplateEntity(_tmpId,_tmpTemplateName,_tmpContent,_tmpTemplateVersion,_tmpTemplateKey,_tmpCommitDate,_tmpFileUpdatedAt,_tmpTemplateType,_tmpTag);
          } else {
            // The Flow emits null when the name is absent, so a template that is deleted shows up
            // as a null emission rather than ending the flow.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared query once the callable is collected, so the statement stays valid for
      // every emission while the Flow is in use.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reports no converter classes to be supplied to this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    // Converters is reached directly through its INSTANCE field, so nothing has to be provided
    // here for the date conversions to work.
    return Collections.emptyList();
  }
}
