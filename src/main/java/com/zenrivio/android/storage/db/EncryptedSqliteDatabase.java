/*
 * Wraps an Android SQLiteDatabase so that writes to tables with an IS_ENC column have their values
 * passed through the StorageEncryptor, and reads come back as an EncCursor built with the helper
 * and encryptor. A table counts as encrypted when SQLiteUtility finds an IS_ENC column in it. The
 * helper then decides, column by column, which values get encoded, both for inserts and updates
 * and for the WHERE text built by WhereConstructor. ALTER, index and trigger statements are
 * normalized and prefix-checked before they run, while delete, update and dropTable read their
 * count back through a changes() query on the same connection. The SQLiteDatabase handle is shared
 * with a lazily created PlainSqliteDatabase, and openReadableDatabase and openWritableDatabase
 * replace it in both.
 */
package com.zenrivio.android.storage.db;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.zenrivio.android.storage.StorageEncryptor;

import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public final class EncryptedSqliteDatabase {
	/**
	 * Numbered like SQLiteDatabase's CONFLICT_ constants, so any of them can be given to
	 * insertWithOnConflict, which forwards the int unchanged.
	 */
	public static final int CONFLICT_NONE = 0;
	public static final int CONFLICT_ROLLBACK = 1;
	public static final int CONFLICT_ABORT = 2;
	public static final int CONFLICT_FAIL = 3;
	public static final int CONFLICT_IGNORE = 4;
	public static final int CONFLICT_REPLACE = 5;
	/**
	 * Created on the first call to getPlainSqliteDatabase and then reused; it holds the same
	 * SQLiteDatabase handle as db.
	 */
	private PlainSqliteDatabase plainSqliteDatabase;
	private StorageEncryptor encryptor;
	/**
	 * Every operation runs on whichever handle was set last, either by the constructor or by one
	 * of the two open methods.
	 */
	private SQLiteDatabase db = null;
	private EncryptedSQLiteOpenHelper encryptedSQLiteOpenHelper;

	public EncryptedSqliteDatabase(final SQLiteDatabase db,
								   final EncryptedSQLiteOpenHelper encryptedSQLiteOpenHelper,
								   final StorageEncryptor encryptor) {

		this.db = db;
		this.encryptedSQLiteOpenHelper = encryptedSQLiteOpenHelper;
		this.encryptor = encryptor;
	}

	/**
	 * Upper-cases the whole statement with Locale.US, including any quoted text. It collapses each
	 * run of two or more whitespace characters into one space, trims, and runs the result only if
	 * it starts with ALTER TABLE. For example '  alter   table t add c' becomes 'ALTER TABLE T ADD
	 * C'. A lone tab between ALTER and TABLE is not replaced, so that statement is rejected. Null
	 * or empty input throws SQLException before any work.
	 */
	public final void alterTable(final String alterStatement) {
		if(TextUtils.isEmpty(alterStatement)) {
			throw new SQLException("Incorrect SQL statement for alter table!");
		}
		String alterStatementNormalized = alterStatement.toUpperCase(Locale.US).
				replaceAll("\\s{2,}", " ").trim();
		if(!alterStatementNormalized.startsWith("ALTER TABLE")) {
			throw new SQLException("Incorrect SQL statement for alter table!");
		}
		db.execSQL(alterStatementNormalized);
	}

	/**
	 * Works on the caller's own ContentValues. Each value the helper marks for encryption is
	 * replaced with encryptor.encode of its string form, and IS_ENC is then set to 1. If encode
	 * throws, that column keeps its plain value and the loop goes on. Unmarked columns stay as
	 * given, and a null values object is left alone with no IS_ENC added.
	 */
	private void encryptValuesBeforeInserting(final String tableName, final android.content.ContentValues values) {
		if (values != null) {
			for (String col : values.keySet()) {
				String value = values.getAsString(col);
				if (encryptedSQLiteOpenHelper.shouldColumnValuesBeEncrypted(tableName, col)) {
					try {
						values.put(col, encryptor.encode(value));
					} catch (Exception e) {
						continue;
					}
				}
			}
			values.put("IS_ENC",1);
		}
	}

	/**
	 * Same steps for the package's own ContentValues type: each encoded value keeps the column's
	 * original value type. IS_ENC is stored as the text '1' with VALUE_TYPE_DATA, which update
	 * later writes as a quoted literal.
	 */
	private void encryptValuesBeforeInserting(final String tableName, final ContentValues values) {
		if (values != null) {
			for (String col : values.keySet()) {
				String value = values.getValue(col);
				if (encryptedSQLiteOpenHelper.shouldColumnValuesBeEncrypted(tableName, col)) {
					try {
						values.put(col, encryptor.encode(value), values.getValueType(col));
					} catch (Exception e) {
						continue;
					}
				}
			}
			values.put("IS_ENC", "1", ContentValues.VALUE_TYPE_DATA);
		}
	}

	public final void beginTransaction() {
		db.beginTransaction();
	}

	public final void close() {
		db.close();
	}

	/**
	 * The SQL text comes from CreateConstructor, which is given the helper and encryptor along
	 * with the builder, and it runs as a single statement.
	 */
	public final void createTable(final CreateTableBuilder tableBuilder) {
		CreateConstructor constructor = new CreateConstructor(tableBuilder, encryptedSQLiteOpenHelper, encryptor);
		String createQuery = constructor.toQueryString();
		db.execSQL(createQuery);
	}

	/**
	 * With a null builder the statement is 'DELETE FROM table' and removes every row. Otherwise
	 * the WHERE text comes from WhereConstructor, which is told whether the table has an IS_ENC
	 * column. The returned count is read afterwards through getChangesCount.
	 */
	public final int delete(final String tableName, final WhereClauseBuilder whereClauseBuilder) {
		StringBuilder deleteQueryBuilder = new StringBuilder();
		deleteQueryBuilder.append("DELETE FROM "+tableName);
		if (whereClauseBuilder != null) {
			deleteQueryBuilder.append(" WHERE ");
			boolean isEncryptionSupported = SQLiteUtility.isEncryptionSupportedByTable(db,tableName);
			WhereConstructor whereConstructor = new WhereConstructor(tableName, whereClauseBuilder,
					encryptedSQLiteOpenHelper,isEncryptionSupported,encryptor);
			String whereClause = whereConstructor.toQueryString();
			deleteQueryBuilder.append(whereClause);
		}
		db.execSQL(deleteQueryBuilder.toString());
		return (int) getChangesCount(tableName);
	}

	/**
	 * IF EXISTS makes the DROP itself a no-op when the table is missing.
	 */
	public final int dropTable(final String tableNameToDrop) {
		db.execSQL("DROP TABLE IF EXISTS " + tableNameToDrop);
		return (int) getChangesCount(tableNameToDrop);
	}

	public final void endTransaction() {
		db.endTransaction();
	}

	/**
	 * Uses the same normalization and empty-input rule as alterTable. The accepted prefixes are
	 * CREATE INDEX and CREATE UNIQUE INDEX, so 'create   unique  index' passes once its whitespace
	 * is collapsed.
	 */
	public final void execSQLCreateIndexForTableStatement(final String createIndexStatement) {
		if(TextUtils.isEmpty(createIndexStatement)) {
			throw new SQLException("Incorrect SQL statement for creating index for table!");
		}
		String createIndexStatementNormalized = createIndexStatement.toUpperCase(Locale.US).
				replaceAll("\\s{2,}", " ").trim();
		if(!(createIndexStatementNormalized.startsWith("CREATE INDEX")
				|| createIndexStatementNormalized.startsWith("CREATE UNIQUE INDEX"))) {
			throw new SQLException("Incorrect SQL statement for creating index for table!");
		}
		db.execSQL(createIndexStatementNormalized);
	}

	/**
	 * CREATE TRIGGER is the only accepted prefix, so a statement such as CREATE TEMP TRIGGER does
	 * not match and throws SQLException.
	 */
	public final void execSQLCreateTriggerForTableStatement(final String createTriggerStatement) {
		if(TextUtils.isEmpty(createTriggerStatement)) {
			throw new SQLException("Incorrect SQL statement for creating trigger for table!");
		}
		String createTriggerForTableStatementNormalized = createTriggerStatement.
				toUpperCase(Locale.US).replaceAll("\\s{2,}", " ").trim();
		if(!createTriggerForTableStatementNormalized.startsWith("CREATE TRIGGER")) {
			throw new SQLException("Incorrect SQL statement for creating trigger for table!");
		}
		db.execSQL(createTriggerForTableStatementNormalized);
	}

	/**
	 * Accepts only statements that begin with DROP INDEX after the shared upper-casing and
	 * whitespace collapsing.
	 */
	public final void execSQLDropIndexForTableStatement(final String dropIndexForTableStatement) {
		if(TextUtils.isEmpty(dropIndexForTableStatement)) {
			throw new SQLException("Incorrect SQL statement for dropping index for table!");
		}
		String dropIndexStatementNormalized = dropIndexForTableStatement.
				toUpperCase(Locale.US).replaceAll("\\s{2,}", " ").trim();
		if(!dropIndexStatementNormalized.startsWith("DROP INDEX")) {
			throw new SQLException("Incorrect SQL statement for dropping index for table!");
		}
		db.execSQL(dropIndexStatementNormalized);
	}

	/**
	 * Accepts only statements that begin with DROP TRIGGER after the shared normalization;
	 * anything else throws SQLException.
	 */
	public final void execSQLDropTriggerForTableStatement(final String dropTriggerForTableStatement) {
		if(TextUtils.isEmpty(dropTriggerForTableStatement)) {
			throw new SQLException("Incorrect SQL statement for dropping trigger for table!");
		}
		String dropTriggerForTableStatementNormalized = dropTriggerForTableStatement.
				toUpperCase(Locale.US).replaceAll("\\s{2,}", " ").trim();
		if(!dropTriggerForTableStatementNormalized.startsWith("DROP TRIGGER")) {
			throw new SQLException("Incorrect SQL statement for dropping trigger for table!");
		}
		db.execSQL(dropTriggerForTableStatementNormalized);
	}

	public final long getMaximumSize() {
		return db.getMaximumSize();
	}

	public final String getPath() {
		return db.getPath();
	}

	/**
	 * Builds the plain wrapper over the current db and helper on first use. Later calls return the
	 * same instance, which the open methods keep pointed at the current handle.
	 */
	public final PlainSqliteDatabase getPlainSqliteDatabase() {
		if(plainSqliteDatabase == null) {
			plainSqliteDatabase = new PlainSqliteDatabase(db, encryptedSQLiteOpenHelper);
		}
		return plainSqliteDatabase;
	}

	/**
	 * COUNT(*) yields one row even for an empty table, so rowCount stays 0 only when no row comes
	 * back. The cursor is closed before returning.
	 */
	public final int getTableRowCounts(final String tableName) {
		String SELT_TABLE_ROW_COUNTS = "SELECT COUNT(*) FROM "+tableName;
		Cursor cursor = db.rawQuery(SELT_TABLE_ROW_COUNTS, null);
		int rowCount = 0;
		if(cursor.moveToFirst()) {
			rowCount = cursor.getInt(0);
		}
		cursor.close();
		return rowCount;
	}

	public final int getVersion() {
		return db.getVersion();
	}

	/**
	 * Encoding happens only when the table has an IS_ENC column. The passed ContentValues is
	 * changed in place before SQLiteDatabase.insert sees it, so the caller's object ends up
	 * holding encoded values and IS_ENC=1.
	 */
	public final long insert(final String tableName, final String nullColumnHack, final android.content.ContentValues values) {
		if(SQLiteUtility.isEncryptionSupportedByTable(db, tableName)) {
			encryptValuesBeforeInserting(tableName, values);
		}
		return db.insert(tableName, nullColumnHack, values);
	}

	/**
	 * Same encoding step as insert; conflictAlgorithm should be one of the CONFLICT_ constants and
	 * is passed through as given.
	 */
	public final long insertWithOnConflict(final String tableName,
								final String nullColumnHack, final android.content.ContentValues values, final int conflictAlgorithm) {
		if(SQLiteUtility.isEncryptionSupportedByTable(db, tableName)) {
			encryptValuesBeforeInserting(tableName, values);
		}
		return db.insertWithOnConflict(tableName, nullColumnHack, values, conflictAlgorithm);
	}

	public final boolean isOpen() {
		return db.isOpen();
	}

	public final boolean isReadOnly() {
		return db.isReadOnly();
	}

	/**
	 * db is assigned before delegating, so this wrapper and the plain wrapper end up on the same
	 * handle. If getPlainSqliteDatabase creates the plain wrapper here, it already receives the
	 * new handle.
	 */
	public final void openReadableDatabase(final SQLiteDatabase readableDatabase) {
		db = readableDatabase;
		getPlainSqliteDatabase().openReadableDatabase(readableDatabase);
	}

	/**
	 * Same ordering as openReadableDatabase, for the writable handle.
	 */
	public final void openWritableDatabase(final SQLiteDatabase writableDatabase) {
		db = writableDatabase;
		getPlainSqliteDatabase().openWritableDatabase(writableDatabase);
	}
	/**
	 * Builds SELECT ... FROM ... [WHERE ...] through getQueryStatementWithWhereClause and runs it
	 * with no bind arguments. The raw cursor is wrapped in EncCursor with the table name, helper
	 * and encryptor.
	 */
	public final EncCursor query(final String tableName, final Set<String> columnsToSelect,
								 final WhereClauseBuilder whereClauseBuilder) {
		StringBuilder selectStatement = getQueryStatementWithWhereClause(tableName,
				columnsToSelect, whereClauseBuilder);
		Cursor cursor = db.rawQuery(selectStatement.toString(), null);
		EncCursor encCursor = new EncCursor(cursor, tableName, encryptedSQLiteOpenHelper, encryptor);
		return encCursor;
	}

	/**
	 * Appends LIMIT with the given text when it is non-empty; for example, limit '10' yields '...
	 * LIMIT 10'.
	 */
	public final EncCursor query(final String tableName, final Set<String> columnsToSelect,
								 final WhereClauseBuilder whereClauseBuilder, final String limit) {
		StringBuilder selectStatement = getQueryStatementWithWhereClause(tableName,
				columnsToSelect, whereClauseBuilder);
		if(!TextUtils.isEmpty(limit)) {
			selectStatement.append(" LIMIT "+limit);
		}
		Cursor cursor = db.rawQuery(selectStatement.toString(),null);
		EncCursor encCursor = new EncCursor(cursor, tableName, encryptedSQLiteOpenHelper, encryptor);
		return encCursor;
	}

	/**
	 * ORDER BY is refused with SQLException when the helper marks the orderBy text as an encrypted
	 * column of the table. The whole orderBy string is used as the column name in that check, so
	 * 'name DESC' is looked up as written. LIMIT follows ORDER BY when both are given.
	 */
	public final EncCursor query(final String tableName, final Set<String> columnsToSelect,
								 final WhereClauseBuilder whereClauseBuilder,
								 final String orderBy, final String limit) {

		StringBuilder selectStatement = getQueryStatementWithWhereClause(tableName,
				columnsToSelect, whereClauseBuilder);

		if(!TextUtils.isEmpty(orderBy)) {
			boolean isColumnEncrypted = encryptedSQLiteOpenHelper.
					shouldColumnValuesBeEncrypted(tableName,orderBy);
			if(isColumnEncrypted) {
				SQLException sqlException =
						new SQLException("Can not use order by on the Column that is Encrypted");
				throw sqlException;
			}
			selectStatement.append(" ORDER BY "+orderBy);
		}
		if(!TextUtils.isEmpty(limit)) {
			selectStatement.append(" LIMIT "+limit);
		}
		Cursor cursor = db.rawQuery(selectStatement.toString(),null);
		EncCursor encCursor = new EncCursor(cursor, tableName, encryptedSQLiteOpenHelper, encryptor);
		return encCursor;
	}

	/**
	 * Produces 'SELECT a,b FROM t' for the columns {a,b}, or 'SELECT  *  FROM t' when the set is
	 * null or empty; column order follows the set's iterator. For a table with an IS_ENC column,
	 * IS_ENC is added to the caller's set, so {a} becomes {a, IS_ENC} after the call. A non-null
	 * builder appends ' WHERE ' plus WhereConstructor's text. The StringBuilder is returned so
	 * callers can append ORDER BY and LIMIT.
	 */
	private StringBuilder getQueryStatementWithWhereClause(final String tableName,
														   final Set<String> columnsToSelect,
														   final WhereClauseBuilder whereClauseBuilder) {
		StringBuilder selectStatement = new StringBuilder("SELECT ");
		if(columnsToSelect != null && columnsToSelect.size() != 0) {
			if(SQLiteUtility.isEncryptionSupportedByTable(db, tableName) && !columnsToSelect.contains("IS_ENC")) {
				columnsToSelect.add("IS_ENC");
			}
			// count tells whether a comma must come before the next column name.
			int count = 0;
			for (Iterator<String> iterator = columnsToSelect.iterator(); iterator.hasNext();) {
				String selColumn = iterator.next();
				selectStatement.append(count>0 ? "," : "");
				selectStatement.append(selColumn);
				count++;
			}
		} else {
			selectStatement.append(" * ");
		}
		selectStatement.append(" FROM "+tableName);
		if(whereClauseBuilder != null) {
			selectStatement.append(" WHERE ");
			boolean isEncryptionSupported = SQLiteUtility.isEncryptionSupportedByTable(db,tableName);
			WhereConstructor whereConstructor = new WhereConstructor(tableName, whereClauseBuilder,
					encryptedSQLiteOpenHelper,isEncryptionSupported,encryptor);
			String whereClause = whereConstructor.toQueryString();
			selectStatement.append(whereClause);
		}
		return selectStatement;
	}

	public final void setTransactionSuccessful() {
		db.setTransactionSuccessful();
	}

	/**
	 * Null or empty values are rejected with IllegalArgumentException before the database is
	 * touched. On an encrypted table the values are encoded first, which also adds IS_ENC, so the
	 * SET list ends up including IS_ENC='1'.
	 */
	public final int update(final String tableName,
							final ContentValues values, final WhereClauseBuilder whereClauseBuilder) {

		if(values == null || values.size() == 0) {
			throw new IllegalArgumentException("Empty values");
		}
		if(SQLiteUtility.isEncryptionSupportedByTable(db, tableName)) {
			encryptValuesBeforeInserting(tableName, values);
		}
		StringBuilder updateStatement = new StringBuilder();
		updateStatement.append("UPDATE "+tableName+" SET ");
		int count = 0;
		// Builds comma-joined col=value pairs. A value whose type is not VALUE_TYPE_DATA is
		// appended unquoted as SQL text. For example, name="O'Neil" as data and hits="hits+1" of
		// another type give "SET name='O''Neil',hits=hits+1". A null data value turns into the
		// quoted text 'null'.
		for (String col : values.keySet()) {
			updateStatement.append((count>0 ? "," : "")+col+"=");
			String value = values.getValue(col);
			if(values.getValueType(col) == ContentValues.VALUE_TYPE_DATA) {
				// data values become quoted SQL literals with embedded quotes doubled
				updateStatement.append("'" + (value != null ? value.replace("'", "''") : value) + "'");
			} else {
				updateStatement.append(value);
			}
			count++;
		}
		if(whereClauseBuilder != null) {
			updateStatement.append(" WHERE ");
			boolean isEncryptionSupported = SQLiteUtility.isEncryptionSupportedByTable(db,tableName);
			WhereConstructor whereConstructor = new WhereConstructor(tableName, whereClauseBuilder,
					encryptedSQLiteOpenHelper,isEncryptionSupported,encryptor);
			String whereClause = whereConstructor.toQueryString();
			updateStatement.append(whereClause);
		}
		db.execSQL(updateStatement.toString());
		// The count is read back through changes() after execSQL, on the same connection.
		return (int) getChangesCount(tableName);
	}

	/**
	 * Runs SELECT changes() FROM table, which evaluates changes() for each row and returns the
	 * first. That value is the number of rows altered by the last INSERT, UPDATE or DELETE on this
	 * connection. When the table has no rows, simpleQueryForLong throws SQLiteDoneException, which
	 * is caught, and the result is 0.
	 */
	private long getChangesCount(final String tableName) {
		long changes = 0;
		try {
			String SELT_CHANGES = "SELECT changes() FROM "+tableName;
			SQLiteStatement changesStatement = db.compileStatement(SELT_CHANGES);
			changes = changesStatement.simpleQueryForLong();
		} catch (SQLiteDoneException e) {
			changes = 0;
		}
		return changes;
	}
}
