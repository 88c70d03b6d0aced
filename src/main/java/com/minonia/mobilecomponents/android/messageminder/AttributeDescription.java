/*
 * Describes how one provider column maps to a message Attribute. It holds the column name, the
 * value type, the lowest Android API level at which the column is read or written, and the
 * attribute name.
 */
package com.minonia.mobilecomponents.android.messageminder;

public class AttributeDescription {

    public enum DBType { INT, LONG, STRING }
    
    public final String dbName;
    public final DBType dbType;
    public final int apiLevel;
    public final String attrName;
    
    public AttributeDescription(String dbName, DBType dbType, int apiLevel, String attrName) {
        super();
        this.dbName = dbName;
        this.dbType = dbType;
        this.apiLevel = apiLevel;
        this.attrName = attrName;
    }

}
