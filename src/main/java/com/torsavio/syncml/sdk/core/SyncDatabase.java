/*
 * Binds one sync dataclass to its source database and to a separate "groups" database, both taken
 * from the factory. It routes record traversal, batch add, replace and delete, and status
 * acknowledgement to a FlatDatabaseTraverser built over this object. The anchors are read once in
 * the constructor, so updateAnchor later writes the next anchor captured at that time. syncMode
 * decides whether records are traversed and whether the sync counts as full, while syncMLsyncMode
 * is only stored and returned here.
 */
package com.torsavio.syncml.sdk.core;

import com.torsavio.syncml.sdk.database.AggregatedDBItem;
import com.torsavio.syncml.sdk.database.ContentType;
import com.torsavio.syncml.sdk.database.Database;
import com.torsavio.syncml.sdk.database.DatabaseException;
import com.torsavio.syncml.sdk.database.DatabaseFactory;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLItem;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLStatus;

import java.util.Hashtable;
import java.util.List;

public class SyncDatabase extends SyncSettings.SyncDataclass {
    private final String anchor;

    private final Database db;

    private final Database groupDb;

    /**
     * Null unless the source database supports hierarchy; when present, it maps parent source IDs
     * to target IDs. Every method that uses it checks for null first.
     */
    private Hashtable<String, String> parentMap;

    private final String nextAnchor;

    private DatabaseTraverser traverser;

    /**
     * Starts equal to syncMode but is changed independently through setSyncMLSyncMode.
     */
    private int syncMLsyncMode;

    public SyncDatabase(SyncSettings.SyncDataclass dataclass, DatabaseFactory dbFactory, String flagAPI) {
        super(dataclass.getSyncMode(), dataclass.getSource(), dataclass.getTarget());
        db = dbFactory.getDatabase(getSource(), flagAPI);
        groupDb = dbFactory.getDatabase("groups", flagAPI);
        anchor = db.getAnchor();
        nextAnchor = db.getNextAnchor();
        syncMLsyncMode = dataclass.getSyncMode();
        syncMode = dataclass.getSyncMode();
        traverser = new FlatDatabaseTraverser(this, flagAPI);

        if (db.supportsHierarchy()) {
            parentMap = new Hashtable<>();
        }

    }

    public void addParentMap(String src, String tgt) {
        if (parentMap != null) {
            parentMap.put(src, tgt);
        }
    }

    public void close() throws DatabaseException {
        db.close();
    }

    public void commitRecords() {
        traverser.commitRecords();
    }

    public AggregatedDBItem createAddRecord(String target, byte[] data, String type, String modifiedDate) throws DatabaseException {
        return traverser.create(target, data, type, modifiedDate);
    }

    public void executeAddItemsBatch(List<AggregatedDBItem> dbItems) throws DatabaseException {
        traverser.executeAddBatchRecords(dbItems);
    }

    public void executeDeleteItemsBatch(List<AggregatedDBItem> dbItems) throws DatabaseException {
        traverser.executeDeleteBatchRecords(dbItems);
    }

    public void executeReplaceItemsBatch(List<AggregatedDBItem> dbItems) throws DatabaseException {
        traverser.executeReplaceBatchRecords(dbItems);
    }

    public String getAnchor() {
        return anchor;
    }

    public List<ContentType> getContentTypes() {
        return db.getContentTypes();
    }

    public Database getDb() {
        return db;
    }

    public Database getGroupDb() {
        return groupDb;
    }

    public int getMaxItemSize() {
        return db.getMaxItemSize();
    }

    public String getNextAnchor() {
        return nextAnchor;
    }

    public List<SupportedField> getSupportedFields(ContentType contentType) throws DatabaseException {
        // The content type chooses the database: vCard fields come from the main database and
        // contact-group fields come from groupDb. Any other type returns null, not an empty list.
        if (contentType.getType().equals("text/x-vcard")) {
            return db.getSupportedFields(contentType);
        } else if (contentType.getType().equals("text/x-f1-mobilecontactgroup")) {
            return groupDb.getSupportedFields(contentType);
        } else {
            return null;
        }
    }

    public int getSyncMLSyncMode() {
        return syncMLsyncMode;
    }

    public boolean hasMoreRecords() throws DatabaseException {
        // Modes 204 and 205 report no records without asking the traverser; every other mode
        // defers to it.
        return (205 == syncMode) || (204 == syncMode) ? false : traverser.hasMoreRecords();
    }

    public boolean isFullSync() {
        // Modes 201, 203 and 205 count as full syncs; for example, mode 200 returns false.
        return (201 == syncMode) || (205 == syncMode) || (203 == syncMode);
    }

    public String lookupParent(SyncMLItem item) {
        // An explicit parent target wins. Otherwise the parent source is translated through the
        // parent map, and the result is null when there is no map, no parent source or no mapping.
        if (item.getParentTarget() != null) {
            return item.getParentTarget();
        } else if ((parentMap != null) && (item.getParentSource() != null)) {
            return parentMap.get(item.getParentSource());
        }
        return null;
    }

    public AggregatedDBItem nextRecord() {
        return traverser.nextRecord();
    }

    public void processStatus(SyncMLStatus status) {
        int statusCode;
        // Missing or empty status data is ignored, and non-numeric data makes parseInt throw
        // NumberFormatException. Codes 200, 201 and 211 mark the referenced source item as sent.
        if ((status.getData() != null) && (!status.getData().isEmpty())) {
            statusCode = Integer.parseInt(status.getData());
            if ((200 == statusCode) || (201 == statusCode) || (211 == statusCode)) {
                traverser.itemSent(status.getSourceRef());
            }
        }
    }

    public void processStatusForTabletDevice(SyncMLStatus status) throws DatabaseException {
        int statusCode;
        if ((status.getData() != null) && (!status.getData().isEmpty())) {
            statusCode = Integer.parseInt(status.getData());
            // Unlike processStatus, code 211 does not trigger the snapshot; only 200 and 201 do.
            if ((200 == statusCode) || (201 == statusCode)) {
                traverser.executeSnapshotForTablet(status.getSourceRef());
            }
        }
    }

    public void resetDatabase(boolean isContactAccountRemoval) {
        // Mode 205 clears the database before the reset. The reset itself always runs, and cloud
        // contacts are cleared afterwards only when the flag is set.
        if (205 == getSyncMode()) {
            db.clear();
        }

        db.reset();
        if (isContactAccountRemoval) {
            db.clearCloudContacts();
        }
    }

    public void resetParentMap() {
        if (parentMap != null) {
            parentMap.clear();
        }

    }

    public void rewindToPreviousRecord() {
        traverser.rewindToPreviousRecord();
    }

    public void setSyncMLSyncMode(int sm) {
        syncMLsyncMode = sm;
    }

    public void setSyncMode(int sm) {
        syncMode = sm;
    }

    public boolean supportsFieldLevel() {
        return db.supportsFieldLevel();
    }

    public boolean supportsHierarchy() {
        return db.supportsHierarchy();
    }

    public boolean supportsPhotoState() {
        return db.supportsPhotoState();
    }

    /**
     * Writes the next anchor captured at construction, not a newly read one.
     */
    public void updateAnchor() throws DatabaseException {
        db.setAnchor(nextAnchor);
    }
}
