/*
 * Stores fields as an insertion-ordered list of key-value entries, so the same key may appear many
 * times; edits are dropped while the report is read-only.
 */
package com.zenrivio.report;

import java.util.AbstractMap.SimpleEntry;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Map.Entry;

/**
 * Implements a loosely structured report. Contains an unlimited number of fields,
 * each with a key-value pair formatted string. Duplicate keys are kept; lookups
 * return the first matching field.
 */
public final class LooseReport extends AbsReport {
	private static final long serialVersionUID = -1396678200973047519L;

	private LinkedList<Entry<String, String>> mFields;

	public LooseReport(String name) {
		super(name);

		this.mFields = new LinkedList<Entry<String, String>>();
	}

	@Override
    public void putField(String key, String value) {
		if (!isReadOnly()) {
			// Appends without checking for an existing key; a repeated key adds a second entry.
			mFields.add(new SimpleEntry<String, String>(key, value));
		}
	}

	@Override
    public String getField(String key) {
		String value = null;

		// Scans in insertion order and stops at the first matching key; returns null when none
		// matches.
		for (Entry<String, String> field : mFields) {
			if (field.getKey().equals(key)) {
				value = field.getValue();
				break;
			}
		}

		return value;
	}

	@Override
	public Report copy() {
		LooseReport report = (LooseReport)super.copy();
		// The shallow clone from super.copy would share this list, so it is replaced; the entry
		// objects themselves are still shared with the original.
		report.mFields = new LinkedList<Entry<String, String>>(mFields);
		return report;
	}

	@Override
	public Object clone() {
		return copy();
	}

	@Override
	public Collection<Entry<String, String>> getFields() {
		// A read-only view backed by the live list, so later putField calls show through it.
		return Collections.unmodifiableCollection(mFields);
	}

	@Override
    public void clearFields() {
		if (!isReadOnly()) {
			mFields.clear();
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(256);

		sb.append("LooseReport { super = ");
		sb.append(super.toString());
		sb.append(", mFields = ");
		sb.append(mFields);
		sb.append(" }");

		return sb.toString();
	}

}
