package com.elmetor.analytics.framework.hashing;

import java.util.HashSet;

/**
 * A hashed column of the configuration: the attribute to hash, its id, whether it is a parent or
 * child attribute, and the events (by unique id) it is hashed in.
 */
public class HashVO {

    private String columnName;
    private String columnID;
    private String attributeType;
    private HashSet<String> hashedEvents;

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnID() {
        return columnID;
    }

    public void setColumnID(String columnID) {
        this.columnID = columnID;
    }

    public void setAttributeType(String attributeType) {
        this.attributeType = attributeType;
    }

    public HashSet<String> getHashedEvents() {
        return hashedEvents;
    }

    public void setHashedEvents(HashSet<String> hashedEvents) {
        this.hashedEvents = hashedEvents;
    }
}
