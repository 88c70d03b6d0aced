package com.zenrivio.stp.report;

import android.content.Context;

/**
 * This abstract class is to make an Report concrete
 *
 */
abstract class AbsReport implements Report, Cloneable {
    /**
     * Fixed so the serialized form stays stable across builds.
     */
    private static final long serialVersionUID = -2273318618991656019L;

    private String mName;
    private boolean mReadOnly = false;

    /**
     * Put a field item only when it's not a readonly report
     *
     * @param context
     *            A convenient method to get field from context
     * @param name
     *            The ID resource of field name
     * @param value
     *            The field value
     * @see Report#putField(String, String)
     */
    @Override
    public void putField(Context context, int name, int value) {
        // Both ints are resolved as string resources; an unknown ID fails in Context.getString
        // before the read-only check runs.
        putField(context.getString(name), context.getString(value));
    }

    /**
     * Put a field item only when it's not a readonly report
     *
     * @param context
     *            A convenient method to get field from context
     * @param name
     *            The ID resource of field name
     * @param value
     *            The field value
     * @see Report#putField(String, String)
     */
    @Override
    public void putField(Context context, int name, String value) {
        putField(context.getString(name), value);
    }

    /**
     * Put a field item only when it's not a readonly report
     *
     * @param context
     *            A convenient method to get field from context
     * @param name
     *            The field name
     * @param value
     *            The field value
     * @see Report#putField(String, String)
     */
    @Override
    public void putField(Context context, String name, int value) {
        putField(name, context.getString(value));
    }

    public AbsReport(String name) {
        mName = name;
    }

    @Override
    public AbsReport clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so mName is shared and subclasses must copy their
        // own mutable state.
        final AbsReport clone = (AbsReport) super.clone();
        // A clone always starts writable, so an adapter can rename and refill a copy of a report
        // already frozen by the manager.
        clone.mReadOnly = false;
        return clone;
    }

    @Override
    public final String getName() {
        return mName;
    }

    public final boolean isReadOnly() {
        return  mReadOnly;
    }

    /**
     * Set report name only when it's not readonly
     *
     * @param name report name
     * @see Report#getName()
     * @see Report#setReadOnly()
     */
    @Override
    public final void setName(String name) {
        // Writes to a read-only report are dropped silently rather than rejected.
        if (!isReadOnly()) {
            mName = name;
        }
    }

    /**
     * Make a report to be read only. An read only report can't be modified.
     *
     * @see #isReadOnly()
     */
    @Override
    public final void setReadOnly() {
        // One-way switch: nothing here sets it back to false except clone, which affects only the
        // copy.
        mReadOnly = true;
    }

    /**
     * Get the string representation of this report.
     *
     * @see #getName()
     * @see #isReadOnly()
     */
    @Override
    public String toString() {
        return String.valueOf(new StringBuilder()
                .append("{ mName = ").append(mName)
                .append(", mReadOnly = ").append(mReadOnly)
                .append(" }"));
    }
}
