/*
 * Holds one aggregated contact or group as the sync SDK sees it: its content type, LUID, id,
 * modification code, photo bytes and status, supported account types, and the per-source DBItem
 * records it is built from. Conversion to and from binary is delegated to an AndroidContactUtil
 * made with the given log. setBinaryValue decodes into this item and needs the content type set
 * first, while getBinaryValue encodes the item it is given rather than this one. The remaining
 * members are plain accessors with no checks.
 */
package com.torsavio.android.sync.glue.database;

import com.torsavio.syncml.sdk.database.AggregatedDBItem;
import com.torsavio.syncml.sdk.database.DBItem;
import com.torsavio.syncml.sdk.database.DatabaseException;
import com.minonia.android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AndroidAggregatedDBItem implements AggregatedDBItem {

    /**
     * Starts empty so addToDataBaseItemList works without a prior set; setDataBaseItemList swaps
     * in the caller's list object and the getter hands it out directly, so changes made through
     * either side are shared.
     */
    private List<DBItem> contactItemList = new ArrayList<DBItem>();
    private String fContentType;
    private byte[] photoBytes;
    private String deviceId;
    private String LUID;
    private String ID;
    /**
     * Zero until set; AndroidDBFastSyncEnum uses 1 for added, 2 for modified and 3 for deleted,
     * and treats 0 as unchanged.
     */
    private int modification;
    private int photoStatus;
    private String supportedAccounts;
    private AndroidContactUtil androidContactUtil;

    public AndroidAggregatedDBItem(Log log) {
        androidContactUtil = new AndroidContactUtil(log);
    }

    @Override
    public void addToDataBaseItemList(DBItem item) {
        contactItemList.add(item);
    }

    @Override
    public byte[] getBinaryValue(AggregatedDBItem item) throws DatabaseException {
        return androidContactUtil.getItemBinaryValue(item);
    }

    @Override
    public String getContentType() {
        return fContentType;
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public String getLUID() {
        return LUID;
    }

    @Override
    public List<DBItem> getDataBaseItemList() {
        return contactItemList;
    }

    @Override
    public byte[] getPhotoBinary() {
        return photoBytes;
    }

    @Override
    public int modification() {
        return modification;
    }

    @Override
    public void setBinaryValue(byte[] ddxBinaryValue) throws DatabaseException {
        // A group has its whole DBItem list replaced by the decoded one, a vCard is decoded into
        // this item, and any other content type leaves the item unchanged.
        androidContactUtil.setItemBinaryValue(this, ddxBinaryValue);
    }

    @Override
    public void setContentType(String type) {
        this.fContentType = type;
    }

    @Override
    public void setDataBaseItemList(List<DBItem> contactItemList) {
        this.contactItemList = contactItemList;
    }

    @Override
    public void setDeviceId(String device) {
        this.deviceId = device;
    }

    @Override
    public void setId(String id) {
        ID = id;
    }

    @Override
    public void setLUID(String luid) {
        LUID = luid;
    }

    @Override
    public void setModification(int modification) {
        this.modification = modification;
    }

    @Override
    public void setPhotoBinary(byte[] photoBinary) {
        this.photoBytes = photoBinary;
    }

    @Override
    public int getPhotoStatus() {
        return photoStatus;
    }

    @Override
    public void setPhotoStatus(int photoStatus) {
        this.photoStatus = photoStatus;
    }

    @Override
    public String getSupportedAccountTypes() {
        return supportedAccounts;
    }

    @Override
    public void setSupportedAccountTypes(String supportedAccountTypes) {
        this.supportedAccounts = supportedAccountTypes;
    }
}
