/*
 * Extends a database attribute description with a flag marking whether an RCS attribute must be
 * present.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import com.minonia.mobilecomponents.android.messageminder.AttributeDescription;

public class RcsAttributeDescription extends AttributeDescription {

    /**
     * Stays false unless the five-argument constructor sets it.
     */
    private boolean mandatory;

    public RcsAttributeDescription(String attribute, DBType type, int length, String constraint, boolean mandatory) {
        this(attribute, type, length, constraint);
        this.mandatory = mandatory;
    }

    /**
     * Leaves mandatory at false, so attributes built this way are optional.
     */
    public RcsAttributeDescription(String attribute, DBType type, int length, String constraint) {
        super(attribute, type, length, constraint);
    }

    public boolean isMandatory() {
        return mandatory;
    }
}
