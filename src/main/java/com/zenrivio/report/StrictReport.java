package com.zenrivio.report;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements a strictly structured report. Each field is a key-value pair
 * formatted string; a key holds at most one value, so putting an existing
 * key replaces its value.
 */
public final class StrictReport extends AbsReport {
	private static final long serialVersionUID = -5443751235723171722L;

	/**
	 * A map keeps a single value per key; iteration order is not defined.
	 */
	private Map<String, String> mFields;

	public StrictReport(String name) {
		super(name);

		this.mFields = new HashMap<String, String>();
	}

	@Override
    public void putField(String key, String value) {
		if (!isReadOnly()) {
			mFields.put(key, value);
		}
	}

	@Override
    public String getField(String key) {
		return mFields.get(key);
	}

	@Override
	public Report copy() {
		// The map is copied so that edits to the copy do not reach the original.
		StrictReport report = (StrictReport)super.copy();
		report.mFields = new HashMap<String, String>(mFields);
		return report;
	}

	@Override
	public Object clone() {
		return copy();
	}

	@Override
	public Collection<Map.Entry<String, String>> getFields() {
		return Collections.unmodifiableCollection(mFields.entrySet());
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

		sb.append("StrictReport { super = ");
		sb.append(super.toString());
		sb.append(", mFields = ");
		sb.append(mFields);
		sb.append(" }");

		return sb.toString();
	}

}
