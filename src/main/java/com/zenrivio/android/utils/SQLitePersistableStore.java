/*
 * Maps instances of an annotated SQLitePersistable class to rows of one SQLite table. Construction
 * walks the class and its superclasses and sorts the bound fields into a row-id field, primary-key
 * fields and other fields. These three sets then drive the CREATE TABLE text, the queried columns,
 * the WHERE clause and the values written. Once they have opened the database, the load, save,
 * delete and clear calls log and swallow exceptions from the record work, then close the helper.
 * Saving inserts objects flagged as new and otherwise updates only changed columns by key.
 */
package com.zenrivio.android.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Keep;

import com.zenrivio.android.debug.McLog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

@Keep
public class SQLitePersistableStore<T extends SQLitePersistable> {
	private static final String TAG = "SQLitePersistableStore";
	protected String mTable;
	/**
	 * Primary-key columns other than a row id; the constructor keeps this empty whenever
	 * mRowIdField is set.
	 */
	protected final Collection<PersistableFieldBinding> mKeyFields;
	protected final Collection<PersistableFieldBinding> mNonKeyFields;
	/**
	 * Field bound to a rowid alias; when it is set, it alone is the key.
	 */
	protected PersistableFieldBinding mRowIdField;
	protected SQLiteOpenHelper mOpenHelper;

	public SQLitePersistableStore(Context context,Class<T> type) {
		mKeyFields = new LinkedList<>();
		mNonKeyFields = new LinkedList<>();
		// onConstruct is overridable and runs inside the constructor, so an override runs before
		// the subclass's own field initializers.
		onConstruct(context,type);
	}

	public void onConstruct(Context context,Class<T> type) {
		final SQLitePersistableClass tableSchema = type.getAnnotation(SQLitePersistableClass.class);
		if ( tableSchema == null ) {
			throw new IllegalArgumentException("Unsupported class.");
		}
		mTable = tableSchema.table();
		// Only the helper is built here; the table is created later, when the database is first
		// opened, from the bindings collected below.
		mOpenHelper = createOpenHelper(context,tableSchema.db());
		// Walks up to Object, so annotated superclass fields are bound too; subclass fields are
		// added to each list first.
		for ( ; type != null ; type = (Class<T>)type.getSuperclass() ) {
			final Field[] declaredFields = type.getDeclaredFields();
			for ( Field field : declaredFields ) {
				final PersistableFieldBinding binding = PersistableFieldBinding.forField(field);
				if ( binding == null ) {
					continue;
				}
				if ( binding.isRowId() ) {
					// A row id and declared primary keys are rejected together, whichever of them
					// is found first.
					if ( mRowIdField != null || !mKeyFields.isEmpty() ) {
						throw new IllegalArgumentException("Primary keys conflict.");
					}
					mRowIdField = binding;
				}
				else {
					final Collection<PersistableFieldBinding> bindings;
					if ( binding.isPrimaryKey() ) {
						if ( mRowIdField != null ) {
							throw new IllegalArgumentException("Primary keys conflict.");
						}
						bindings = mKeyFields;
					}
					else {
						bindings = mNonKeyFields;
					}
					bindings.add(binding);
				}
			}
		}
		// A row-id field alone does not count, so the class must bind at least one other column.
		if ( mKeyFields.isEmpty() && mNonKeyFields.isEmpty() ) {
			throw new IllegalArgumentException("No persistable fields found.");
		}
	}

	public SQLiteOpenHelper createOpenHelper(Context context,String name) {
		return new StoreOpenHelper(this,context.getApplicationContext(),name,null,1);
	}

	public void clear() {
		// Removes every row but keeps the table.
		final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		try {
			db.delete(mTable,null,null);
		}
		catch ( Exception e ) {
			McLog.INSTANCE.d(TAG,e,"clear()");
		}
		mOpenHelper.close();
	}

	/**
	 * Fills the non-key fields of example from the row that matches its key values, then marks it
	 * not new. It returns without opening the database when there is no key or nothing to read,
	 * and leaves example untouched when no row matches. Only the first matching row is used.
	 */
	public void get(T example) {
		if ( !hasKeyColumns() ) {
			return;
		}
		if ( mNonKeyFields.isEmpty() ) {
			return;
		}
		final SQLiteDatabase db = mOpenHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			// Key columns are not fetched, since the example already holds them.
			cursor = db.query(mTable,getQueryColumns(false),getWhereClause(),getWhereArguments(example),null,null,null);
			if ( cursor.moveToNext() ) {
				readRecord(cursor,example,false);
			}
		}
		catch ( Exception e ) {
			McLog.INSTANCE.d(TAG,e,"get(" + example + ")");
		}
		if ( cursor != null ) {
			cursor.close();
		}
		mOpenHelper.close();
	}

	public Collection<T> getAll(T example) {
		final Collection<T> result = new LinkedList<>();
		getAll(result,example);
		return result;
	}

	/**
	 * Reads every row into a fresh clone of example, including key columns; example's own values
	 * filter nothing. A row that fails is logged and skipped, and later rows still load.
	 */
	public void getAll(Collection<T> target,T example) {
		final SQLiteDatabase db = mOpenHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.query(mTable,getQueryColumns(true),null,null,null,null,null);
			while ( cursor.moveToNext() ) {
				try {
					final T instance = (T) example.cloneForReInstantiation();
					readRecord(cursor,instance,true);
					target.add(instance);
				}
				catch ( Exception e ) {
					McLog.INSTANCE.d(TAG,e,"load() - cursor");
				}
			}
		}
		catch ( Exception e ) {
			McLog.INSTANCE.d(TAG,e,"getAll()");
		}
		if ( cursor != null ) {
			cursor.close();
		}
		mOpenHelper.close();
	}

	public void save(T instance) {
		final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		try {
			saveRecord(db,instance);
		}
		catch ( Exception e ) {
			McLog.INSTANCE.d(TAG,e,"save(" + instance + ")");
		}
		mOpenHelper.close();
	}

	/**
	 * All saves share one transaction, which is marked successful even when some instances failed,
	 * so the ones that worked are committed.
	 */
	public void save(Collection<T> instances) {
		final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		db.beginTransaction();
		for ( T instance : instances ) {
			try {
				saveRecord(db,instance);
			}
			catch ( Exception e ) {
				McLog.INSTANCE.d(TAG,e,"save(" + instance + ")");
			}
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		mOpenHelper.close();
	}

	public void delete(T instance) {
		if ( !hasKeyColumns() ) {
			return;
		}
		final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		try {
			deleteRecord(db,instance);
		}
		catch ( Exception e ) {
			McLog.INSTANCE.d(TAG,e,"delete(" + instance + ")");
		}
		mOpenHelper.close();
	}

	/**
	 * Same single-transaction pattern as save(Collection): rows that fail to delete are logged,
	 * and the rest are committed.
	 */
	public void delete(Collection<T> instances) {
		if ( !hasKeyColumns() ) {
			return;
		}
		final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		db.beginTransaction();
		for ( T instance : instances ) {
			try {
				deleteRecord(db,instance);
			}
			catch ( Exception e ) {
				McLog.INSTANCE.d(TAG,e,"delete(" + instance + ")");
			}
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		mOpenHelper.close();
	}

	/**
	 * Worked example: keys a (INT) and b (TEXT) plus non-key c (DOUBLE) in table t give "CREATE
	 * TABLE t (a INTEGER NOT NULL, b TEXT NOT NULL, c DOUBLE, PRIMARY KEY (a, b));". A row-id
	 * column skips keyclause entirely.
	 */
	public String getCreateTableSQL() {
		final StringBuilder result = new StringBuilder();
		final StringBuilder keyclause = new StringBuilder();
		result.append("CREATE TABLE ").append(mTable).append(" (");
		// first decides whether a comma is needed, so commas appear only between column
		// definitions. keyclause is built separately and appended after all columns, because table
		// constraints must follow them.
		boolean first = true;
		if ( mRowIdField != null ) {
			result.append(mRowIdField.getColumn()).append(" INTEGER NOT NULL PRIMARY KEY");
			first = false;
		}
		else {
			for ( PersistableFieldBinding binding : mKeyFields ) {
				if ( first ) {
					first = false;
					keyclause.append(", PRIMARY KEY (");
				}
				else {
					keyclause.append(", ");
					result.append(", ");
				}
				keyclause.append(binding.getColumn());
				result.append(binding.getColumn()).append(' ').append(binding.getSqlType()).append(" NOT NULL");
			}
			if ( keyclause.length() > 0 ) {
				keyclause.append(')');
			}
		}
		for ( PersistableFieldBinding binding : mNonKeyFields ) {
			if ( first ) {
				first = false;
			}
			else {
				result.append(", ");
			}
			result.append(binding.getColumn()).append(' ').append(binding.getSqlType());
		}
		result.append(keyclause).append(");");
		return result.toString();
	}

	/**
	 * readRecord looks columns up by name with the same includeKeyFields flag, so each column it
	 * reads must appear in this list or readValue throws.
	 */
	public String[] getQueryColumns(boolean includeKeyFields) {
		final List<String> result = new ArrayList<>();
		for ( PersistableFieldBinding binding : mNonKeyFields ) {
			result.add(binding.getColumn());
		}
		if ( includeKeyFields ) {
			if ( mRowIdField != null ) {
				result.add(mRowIdField.getColumn());
			}
			else {
				for ( PersistableFieldBinding binding : mKeyFields ) {
					result.add(binding.getColumn());
				}
			}
		}
		return result.toArray(new String[result.size()]);
	}

	public void readRecord(Cursor cursor,T target,boolean includeKeyFields)
			throws IOException, ClassNotFoundException, IllegalAccessException {
		for ( PersistableFieldBinding binding : mNonKeyFields ) {
			binding.readValue(target,cursor);
		}
		if ( includeKeyFields ) {
			if ( mRowIdField != null ) {
				mRowIdField.readValue(target,cursor);
			}
			else {
				for ( PersistableFieldBinding binding : mKeyFields ) {
					binding.readValue(target,cursor);
				}
			}
		}
		// Clearing the new flag makes a later saveRecord update this row instead of inserting it.
		target.clearNew();
	}

	/**
	 * In update mode, key columns are left out because they go in the WHERE clause, and unchanged
	 * Mutable non-key fields are skipped. In insert mode, every non-key and primary-key column is
	 * written. The row-id field is never put, so on insert SQLite assigns the row id.
	 */
	public ContentValues getRecordValues(T source,boolean updateMode) throws IllegalAccessException {
		final ContentValues values = new ContentValues();
		for ( PersistableFieldBinding binding : mNonKeyFields ) {
			binding.putValue(source,values,updateMode);
		}
		if ( !updateMode ) {
			for ( PersistableFieldBinding binding : mKeyFields ) {
				binding.putValue(source,values,false);
			}
		}
		return values;
	}

	public boolean hasKeyColumns() {
		return mRowIdField != null || !mKeyFields.isEmpty();
	}

	/**
	 * Arguments come in the same order as the placeholders built by getWhereClause.
	 */
	public String[] getWhereArguments(T target) throws IllegalAccessException {
		final List<String> result = new ArrayList<>();
		if ( mRowIdField != null ) {
			result.add(String.valueOf(mRowIdField.getValue(target)));
		}
		else {
			for ( PersistableFieldBinding binding : mKeyFields ) {
				result.add(String.valueOf(binding.getValue(target)));
			}
		}
		return result.toArray(new String[result.size()]);
	}

	/**
	 * For example, keys a and b give "a = ? AND b = ?"; with no key columns the result is empty.
	 */
	public String getWhereClause() {
		final StringBuilder where = new StringBuilder();
		if ( mRowIdField != null ) {
			where.append(mRowIdField.getColumn()).append(" = ?");
		}
		else {
			boolean first = true;
			for ( PersistableFieldBinding binding : mKeyFields ) {
				if ( first ) {
					first = false;
				}
				else {
					where.append(" AND ");
				}
				where.append(binding.getColumn()).append(" = ?");
			}
		}
		return where.toString();
	}

	public void deleteRecord(SQLiteDatabase db,T instance) throws IllegalAccessException {
		db.delete(mTable,getWhereClause(),getWhereArguments(instance));
	}

	/**
	 * A new instance is inserted with CONFLICT_REPLACE, so a row with the same key is replaced,
	 * and the returned row id is written back into the row-id field. An existing instance is
	 * updated by key, and only when at least one column is present; without key columns it is not
	 * written at all.
	 */
	public void saveRecord(SQLiteDatabase db,T instance) throws IllegalAccessException {
		if ( instance.isNew() ) {
			final long rowid = db.insertWithOnConflict(mTable,null,getRecordValues(instance,false),SQLiteDatabase.CONFLICT_REPLACE);
			if ( mRowIdField != null ) {
				mRowIdField.setValue(instance,rowid);
			}
			instance.clearNew();
		}
		else if ( hasKeyColumns() ) {
			final ContentValues values = getRecordValues(instance,true);
			if ( values.size() > 0 ) {
				db.update(mTable,values,getWhereClause(),getWhereArguments(instance));
			}
		}
	}
}
