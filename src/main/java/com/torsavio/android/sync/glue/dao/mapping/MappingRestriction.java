/*
 * Holds one conditional column check for a mapping item: the column, the value it must equal (null
 * means the column must be null) and an access-data flag that readers skip.
 */
package com.torsavio.android.sync.glue.dao.mapping;

/**
 * Mapping restriction as conditional columns
 */
public class MappingRestriction {
	/**
	 * Set by MappingProcessor.calculateColumnIndexes; stays 0 until then.
	 */
	private int fColumnIndex;
	private String fColumnName;
	private String fValue;
	private boolean fAccessData;

	public MappingRestriction(String columnName, String value, boolean accessData) {
		fColumnName = columnName;
		fValue = value;
		fAccessData = accessData;
	}

	public int getColumnIndex() {
		return fColumnIndex;
	}

	public String getColumnName() {
		return fColumnName;
	}

	public String getValue() {
		return fValue;
	}

	public boolean isAccessData() {
		return fAccessData;
	}

	public void setColumnIndex(int aColumnIndex) {
		fColumnIndex = aColumnIndex;
	}
}
