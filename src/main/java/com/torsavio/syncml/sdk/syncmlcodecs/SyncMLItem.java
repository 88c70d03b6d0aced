/*
 * Mutable item node holding raw bytes, parent source and target references, a type string, a size,
 * and fieldLevel and moreData flags. Its tag name defaults to "Item" but can be replaced, and
 * name() returns whatever is current. equals and hashCode cover every field here, including the
 * name, on top of what SyncMLCommand compares, so two items differing only by name are unequal.
 */
package com.torsavio.syncml.sdk.syncmlcodecs;

import com.torsavio.syncml.sdk.utils.ArrayTools;

/**
 * Class representing SyncML Item.
 */
public class SyncMLItem extends SyncMLCommand {

    /**
     * Returned by name() and included in equality, so setName changes both the reported tag and
     * the item's identity in hashed collections.
     */
    private String name = "Item";

    /**
     * Compared and hashed through ArrayTools rather than by reference identity or Object.hashCode.
     */
    private byte[] binaryData;
    private String parentSource;
    private String parentTarget;

    private String type;
    /**
     * Defaults to 0 and is compared as a plain int, with no link to the length of binaryData.
     */
    private int size;
    private boolean fieldLevel;
    private boolean moreData;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!super.equals(obj))
            return false;
        // Exact class match: an instance of a subclass is never equal to a plain SyncMLItem.
        if (getClass() != obj.getClass())
            return false;
        SyncMLItem other = (SyncMLItem) obj;
        if (!ArrayTools.equals(binaryData, other.binaryData))
            return false;
        if (fieldLevel != other.fieldLevel)
            return false;
        if (moreData != other.moreData)
            return false;
        if (name == null) {
            if (other.name != null)
                return false;
        } else if (!name.equals(other.name))
            return false;
        if (parentSource == null) {
            if (other.parentSource != null)
                return false;
        } else if (!parentSource.equals(other.parentSource))
            return false;
        if (parentTarget == null) {
            if (other.parentTarget != null)
                return false;
        } else if (!parentTarget.equals(other.parentTarget))
            return false;
        if (size != other.size)
            return false;
        if (type == null) {
            if (other.type != null)
                return false;
        } else if (!type.equals(other.type))
            return false;
        return true;
    }

    public byte[] getBinaryData() {
        return binaryData;
    }

    public String getParentSource() {
        return parentSource;
    }

    public String getParentTarget() {
        return parentTarget;
    }

    public int getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + ArrayTools.hashCode(binaryData);
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. For example, an
        // item with fieldLevel true adds 1231 at this step.
        result = prime * result + (fieldLevel ? 1231 : 1237);
        result = prime * result + (moreData ? 1231 : 1237);
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((parentSource == null) ? 0 : parentSource.hashCode());
        result = prime * result + ((parentTarget == null) ? 0 : parentTarget.hashCode());
        result = prime * result + size;
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        return result;
    }

    public boolean isFieldLevel() {
        return fieldLevel;
    }

    public boolean isMoreData() {
        return moreData;
    }

    @Override
    public String name() {
        return name;
    }

    /**
     * Stores the caller's array reference, so writing into that array later changes this item's
     * equals and hashCode results.
     */
    public void setBinaryData(byte[] binaryData) {
        this.binaryData = binaryData;
    }

    public void setFieldLevel(boolean fieldLevel) {
        this.fieldLevel = fieldLevel;
    }

    public void setMoreData(boolean moreData) {
        this.moreData = moreData;
    }

    /**
     * A null name is accepted; equals then matches it only against another null name, and hashCode
     * counts it as 0.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setParentSource(String parentSource) {
        this.parentSource = parentSource;
    }

    public void setParentTarget(String parentTarget) {
        this.parentTarget = parentTarget;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

}
