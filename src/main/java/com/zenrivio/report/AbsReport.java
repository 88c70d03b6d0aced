/*
 * Holds the name and read-only flag shared by each report. Once setReadOnly is called, setName
 * silently ignores changes, and subclasses check isReadOnly before editing fields; copies start
 * writable again.
 */
package com.zenrivio.report;

/**
 * Implements abstraction of a general report. Provides implementation of common methods, but not:
 * <ul>
 *   <li>getField(String) : String</li>
 *   <li>putField(String, String) : void</li>
 *   <li>getFields() : Collection</li>
 *   <li>clearFields() : void</li>
 * </ul>
 */
abstract class AbsReport implements Report {
	private static final long serialVersionUID = -8866045847045676299L;

	private boolean mReadOnly;
	private String mName;

	public AbsReport(String name) {
		this.mReadOnly = false;
		this.mName = name;
	}

	public final String getName() {
		return mName;
	}

	public final void setName(String name) {
		if (!isReadOnly()) {
			this.mName = name;
		}
	}

	/**
	 * One-way: only copy clears the flag, and it does so on the new object alone.
	 */
	public final void setReadOnly() {
		mReadOnly = true;
	}

	public Report copy() {
		AbsReport report;
		try {
			// Object.clone gives a shallow copy, so subclasses must replace any mutable field
			// containers after calling this.
			report = (AbsReport)super.clone();
			report.mReadOnly = false;
		}
		catch(CloneNotSupportedException ignored) {
			// Returns null instead of propagating the exception.
			report = null;
		}
		return report;
	}

	@Override
	public Object clone() {
		return copy();
	}

	protected final boolean isReadOnly() {
		return mReadOnly;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(128);

		sb.append("{ mName = ");
		sb.append(mName);
		sb.append(", mReadOnly = ");
		sb.append(mReadOnly);
		sb.append(" }");

		return sb.toString();
	}

}
