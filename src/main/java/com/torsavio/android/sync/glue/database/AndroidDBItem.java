/*
 * Mutable holder for one raw contact entry during a sync: its id and source id, field tree, CRC,
 * version, modification code, group ids, photo field and flag, and source account. Setters store
 * the given value or reference with no checks, and getters return it directly, so lists passed in
 * stay shared with the caller.
 */
package com.torsavio.android.sync.glue.database;

import com.torsavio.syncml.sdk.database.DBItem;
import com.torsavio.syncml.sdk.database.DataBaseField;

import java.util.List;

/***
 * Implementation of DBItem for contact database
 */
public class AndroidDBItem implements DBItem {

    private String fId;
    /**
     * The full sync enumeration sets this equal to fId.
     */
    private String fSourceId;
    private String fContentType;
    private List<DataBaseField> fFields;
    /**
     * Codes set by the enumerations here are 1 added, 2 modified and 3 deleted. The default 0 is
     * read as unchanged by the group fast sync.
     */
    private int fModification;
    /**
     * Stays 0 until setVersion is called. The group fast sync compares it with the version held in
     * the snapshot to decide whether to recompute the CRC.
     */
    private int fVersion = 0;
    /**
     * The full sync stores SnapShot.calculateCRC of this item here.
     */
    private long fCrc;
    private List<String> groupIds;
    /**
     * Reported by isPhotoExists and false until setPhotoexistance(true). The full sync reads the
     * photo field only when this is true.
     */
    private boolean contactHasPhoto = false;
    private DataBaseField photofield;
    private long photocrc;
    private String sourceAccountName;

    @Override
    public long getCrc() {
        return fCrc;
    }

    @Override
    public List<DataBaseField> getFields() {

        return fFields;
    }

    @Override
    public List<String> getGroupIds() {
        return groupIds;
    }

    @Override
    public String getId() {
        return fId;
    }

    @Override
    public DataBaseField getPhotoField() {
        return photofield;
    }

    @Override
    public String getSourceAccountName() {
        return sourceAccountName;
    }

    @Override
    public String getSourceId() {
        return fSourceId;
    }

    @Override
    public int getVersion() {
        return fVersion;
    }

    @Override
    public boolean isPhotoExists() {
        return contactHasPhoto;
    }

    @Override
    public int modification() {
        return fModification;
    }

    @Override
    public void setContentType(String dataBaseFieldList) {
        fContentType = dataBaseFieldList;

    }

    @Override
    public void setCrc(long val) {
        fCrc = val;

    }

    @Override
    public void setFields(List<DataBaseField> dataBaseFieldList) {
        fFields = dataBaseFieldList;
    }

    @Override
    public void setGroupIds(List<String> fieldValue) {
        groupIds = fieldValue;
    }

    @Override
    public void setId(String id) {
        fId = id;
    }

    @Override
    public void setModification(int modification) {
        fModification = modification;
    }

    @Override
    public void setPhotoField(DataBaseField fieldValue) {
        photofield = fieldValue;
    }

    @Override
    public void setPhotocrc(long val) {
        photocrc = val;
    }

    @Override
    public void setPhotoexistance(boolean val) {
        contactHasPhoto = val;
    }

    @Override
    public void setSourceAccountName(String sourceName) {
        sourceAccountName = sourceName;
    }

    @Override
    public void setSourceId(String sourceId) {
        fSourceId = sourceId;
    }

    @Override
    public void setVersion(int updateversion) {
        fVersion = updateversion;
    }

}
