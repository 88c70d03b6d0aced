/*
 * Binds one annotated field of a persistable object to one SQLite column and moves its value
 * between the object, ContentValues and a Cursor. forField yields a binding only for fields that
 * carry SQLitePersistableField. The constructor fixes the column type, either from the annotation
 * or from the Java field type. Fields declared as Mutable are read and written through the
 * wrapper's get and set. The wrapper's changed flag decides whether putValue writes anything in
 * update mode, and it is cleared after each write or read.
 */
package com.zenrivio.android.utils;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;

final class PersistableFieldBinding {
	private final Field field;
	private final String column;
	private final SQLitePersistableField.Type type;

	/**
	 * Returns null for an unannotated field, so callers scanning declared fields can skip it.
	 */
	public static PersistableFieldBinding forField(Field field) {
		final SQLitePersistableField annotation = field.getAnnotation(SQLitePersistableField.class);
		return annotation != null ? new PersistableFieldBinding(field,annotation) : null;
	}

	public final Object getValue(SQLitePersistable source) throws IllegalAccessException {
		final Object impl = field.get(source);
		// Unwraps a Mutable to the value it holds; any other value, including null, is returned as
		// it is.
		return impl == null || !(impl instanceof Mutable) ? impl : ((Mutable)impl).get();
	}

	public final String getColumn() {
		return column;
	}

	/**
	 * When updateIfChanged is set, an unchanged Mutable adds nothing to values, so its column is
	 * left out of the UPDATE; plain fields are always put. The changed flag is cleared here,
	 * before the values reach the database.
	 */
	public final void putValue(SQLitePersistable source,ContentValues values,boolean updateIfChanged) throws IllegalAccessException {
		Object impl = field.get(source);
		if ( impl != null && impl instanceof Mutable ) {
			final Mutable mutable = (Mutable)impl;
			if ( updateIfChanged && !mutable.hasChanged() ) {
				return;
			}
			impl = mutable.get();
			mutable.clearChanged();
		}
		final String key = column;
		final SQLitePersistableField.Type type = this.type;
		if ( impl == null ) {
			values.putNull(key);
		}
		else {
			// The cast follows the resolved column type, so a runtime value of another class
			// throws ClassCastException; OBJECT values are stored as their serialized bytes.
			switch ( type ) {
				case INT: values.put(key,(Integer)impl); break;
				case LONG: values.put(key,(Long)impl); break;
				case FLOAT: values.put(key,(Float)impl); break;
				case DOUBLE: values.put(key,(Double)impl); break;
				case TEXT: values.put(key,(String)impl); break;
				case OBJECT: values.put(key,SerializationHelper.serialize(impl)); break;
			}
		}
	}

	public final void readValue(SQLitePersistable target, Cursor cursor) throws IOException, ClassNotFoundException, IllegalAccessException {
		// The local holds the cursor index and shadows the column-name field; -1 means the cursor
		// was not queried with this column.
		final int column = cursor.getColumnIndex(this.column);
		if ( column < 0 ) {
			throw new IllegalArgumentException("Column not found: " + this.column);
		}
		final Object impl;
		final SQLitePersistableField.Type type = this.type;
		// A SQL NULL yields null whatever the column type.
		if ( cursor.isNull(column) ) {
			impl = null;
		}
		else {
			switch ( type ) {
				case INT: impl = cursor.getInt(column);break;
				case LONG: impl = cursor.getLong(column); break;
				case FLOAT: impl = cursor.getFloat(column); break;
				case DOUBLE: impl = cursor.getDouble(column); break;
				case TEXT: impl = cursor.getString(column); break;
				case OBJECT: impl = SerializationHelper.deserialize(cursor.getBlob(column)); break;
				default: impl = null;
			}
		}
		setValue(target,impl);
	}

	@SuppressWarnings({"unchecked","rawtypes"})
	public final void setValue(Object target,Object impl) throws IllegalAccessException {
		// The choice rests on the declared field type, not on the value. A Mutable field keeps its
		// existing wrapper, which takes the new value and then has its changed flag cleared, so a
		// freshly loaded value does not count as an edit.
		if ( Mutable.class.isAssignableFrom(field.getType()) ) {
			final Mutable mutable = (Mutable)field.get(target);
			mutable.set(impl);
			mutable.clearChanged();
		}
		else {
			field.set(target,impl);
		}
	}

	private PersistableFieldBinding(Field field,SQLitePersistableField annotation) {
		this.field = field;
		column = annotation.column();
		final SQLitePersistableField.Type type;
		// IMPLICIT means infer the type. The order of the checks matters: String and the boxed
		// numbers are also Serializable, so they must be matched before the Serializable branch.
		// For example, an Integer field becomes INT, while a java.util.Date field falls through to
		// OBJECT.
		if ( SQLitePersistableField.Type.IMPLICIT != annotation.type() ) {
			type = annotation.type();
		}
		else {
			final Class<?> fieldtype = field.getType();
			if ( fieldtype == Integer.class || fieldtype == Integer.TYPE ) {
				type = SQLitePersistableField.Type.INT;
			}
			else if ( fieldtype == Long.class || fieldtype == Long.TYPE ) {
				type = SQLitePersistableField.Type.LONG;
			}
			else if ( fieldtype == Float.class || fieldtype == Float.TYPE ) {
				type = SQLitePersistableField.Type.FLOAT;
			}
			else if ( fieldtype == Double.class || fieldtype == Double.TYPE ) {
				type = SQLitePersistableField.Type.DOUBLE;
			}
			else if ( fieldtype == String.class ) {
				type = SQLitePersistableField.Type.TEXT;
			}
			else if ( Serializable.class.isAssignableFrom(fieldtype) ) {
				type = SQLitePersistableField.Type.OBJECT;
			}
			else {
				throw new IllegalArgumentException("Unsupported type: " + fieldtype.getName());
			}
		}
		this.type = type;
		// Lets later reflective reads and writes reach private fields.
		field.setAccessible(true);
	}

	/**
	 * The returned name is used in CREATE TABLE. Under SQLite's affinity rules, BIGINT gives
	 * INTEGER affinity, and FLOAT and DOUBLE give REAL.
	 */
	public final String getSqlType() {
		final SQLitePersistableField.Type type = this.type;
		switch ( type ) {
			case INT: return "INTEGER";
			case LONG: return "BIGINT";
			case FLOAT: return "FLOAT";
			case DOUBLE: return "DOUBLE";
			case TEXT: return "TEXT";
			case OBJECT: return "BLOB";
			default: throw new IllegalArgumentException("Unsupported type: " + type);
		}
	}

	public final boolean isPrimaryKey() {
		// The flag is read from the annotation on each call rather than kept in a field.
		return field.getAnnotation(SQLitePersistableField.class).primaryKey();
	}

	// True when the column names one of SQLite's aliases for the implicit row id.
	public final boolean isRowId() {
		final String column = this.column;
		return
				column.equalsIgnoreCase("rowid") ||
				column.equalsIgnoreCase("oid") ||
				column.equalsIgnoreCase("_rowid_");
	}
}
