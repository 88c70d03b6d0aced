/*
 * Holds, in final fields, one field a database supports: its id, any sub-field ids, a maximum
 * size, a maximum occurrence count and whether values may be truncated.
 */
package com.torsavio.syncml.sdk.database;

/**
 * The supported fields structure.
 */
public final class DatabaseSupportedField {

	private final int id;
	private final int[] subFields;
	private final int maxSize;
	private final int maxOccurs;
	private final boolean mayTruncate;

	public DatabaseSupportedField(int id, int[] subFields, int maxSize,
			int maxOccurs, boolean mayTruncate) {
		this.id = id;
		// The caller's array is stored as given, so later changes to it show through getSubFields.
		this.subFields = subFields;
		this.maxSize = maxSize;
		this.maxOccurs = maxOccurs;
		this.mayTruncate = mayTruncate;
	}

	public DatabaseSupportedField(int id, int maxSize, int maxOccurs,
			boolean mayTruncate) {
		// Passes an empty array rather than null, so getSubFields can be iterated without a null
		// check.
		this(id, new int[0], maxSize, maxOccurs, mayTruncate);
	}

	public int getId() {
		return id;
	}

	public int getMaxOccurs() {
		return maxOccurs;
	}

	public int getMaxSize() {
		return maxSize;
	}

	public int[] getSubFields() {
		return subFields;
	}

	public boolean mayTruncate() {
		return mayTruncate;
	}

}
