package com.zenrivio.stp.report;

import com.zenrivio.stp.annotation.FindBugsSuppressWarnings;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Objects of this class contain field key-value pairs.
 *
 */
@FindBugsSuppressWarnings("RI_REDUNDANT_INTERFACES") // NON-NLS
public class StrictReport extends AbsReport implements Cloneable {
    /**
     * Kept fixed so serialized reports stay compatible.
     */
    private static final long serialVersionUID = -5536456058074946892L;

    private HashMap<String, String> mFields = new HashMap<>();

    public StrictReport(final String name) {
        super(name);
    }

    /**
     * This is deep clone. i.e. The field item can be changed after returning the clone.
     *
     * @see Object#clone()
     * @see java.lang.Cloneable
     */
    @Override // AbsReport
    public StrictReport clone() throws CloneNotSupportedException {
        // The base clone clears read-only; the map is copied next so edits on either side stay
        // independent.
        StrictReport clone = (StrictReport) super.clone();
        clone.mFields = new HashMap<>(this.mFields);
        return clone;
    }

    /**
     * Get all fields included into this report
     *
     * @return a readonly collection of field entry - name/data pair
     */
    @Override
    public Collection<Map.Entry<String, String>> getAllFields() {
        // Entries reflect later changes to this report but cannot be modified through this view.
        return Collections.unmodifiableCollection(mFields.entrySet());
    }

    /**
     * Get the field specified by the field name key
     *
     * @param key the field name key
     * @return the provided field data
     */
    @Override
    public String getField(final String key) {
        return mFields.get(key);
    }

    /**
     * Remove all field items only when it's not a readonly report
     *
     * @see Report#removeAllField()
     * @see #isReadOnly()
     */
    @Override
    public void removeAllField() {
        if (!isReadOnly()) {
            mFields.clear();
        }
    }

    /**
     * Remove a field item only when it's not a readonly report
     *
     * @param key the field to be removed
     * @see Report#removeField(String)
     * @see #isReadOnly()
     */
    @Override
    public void removeField(final String key) {
        if (!isReadOnly()) {
            mFields.remove(key);
        }
    }

    /**
     * Put a field item only when it's not a readonly report
     *
     * @param key the name of field item
     * @param data the field data
     * @see Report#putField(String, String)
     */
    @Override
    public void putField(final String key, final String data) {
        // Same silent-drop rule as setName: writes after setReadOnly have no effect.
        if (!isReadOnly()) {
            mFields.put(key, data);
        }
    }

    /**
     * Get the string representation of this report. 
     * 
     * @see java.util.HashMap#toString()  
     */
    @Override
    public String toString() {
        return String.valueOf(new StringBuilder()
                .append("StrictReport { super = ").append(super.toString()) // NON-NLS
                .append(", mFields = ").append(mFields) // NON-NLS
                .append(" }"));
    }
}
