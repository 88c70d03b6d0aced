/*
 * Declares the operations of a contact sync snapshot: computing item and photo CRCs from DBItem
 * values, reading stored CRCs, versions and raw contact info, tracking LUIDs, raw contact ids and
 * group ids, recording deleted, duplicate and force-sync items, and holding the sync anchor.
 * Persistence goes through commitRecords, which receives a ContactDatabase. Only the methods that
 * declare DataSnapshotException can fail with that checked exception.
 */
package com.torsavio.android.sync.glue.database.snapshot;

import com.torsavio.android.sync.glue.database.ContactDatabase;
import com.torsavio.syncml.sdk.database.DBItem;
import com.torsavio.syncml.sdk.lss.DataSnapshotException;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface SnapShot {

    void addGroupId(String id) throws DataSnapshotException;

    void addLUIDToList(String luid);

    void addLuidToForceSyncContacts(String luid);

    void cacheContactItem(String rawContactId);

    void cacheGroupItem(String groupId);

    void cacheLuid(String luid);

    void cacheRawContactItem(String luid);

    /**
     * Returns a primitive long and declares no checked exception, whereas calculatePhotoCrc may
     * throw DataSnapshotException.
     */
    long calculateCRC(DBItem dbItem);

    long calculatePhotoCrc(DBItem dbItem) throws DataSnapshotException;

    void close() throws DataSnapshotException;

    void commitRecords(ContactDatabase contactDatabase);

    void deleteFromAggregate(String deletedLUID) throws DataSnapshotException;

    void deleteFromGroup(String group) throws DataSnapshotException;

    void deleteFromSource(String deletedLUID) throws DataSnapshotException;

    void deleteRawContactsFromSourceMap(String sourceId);

    Set<String> findDeletedGroupItems() throws DataSnapshotException;

    Set<String> findDeletedItems() throws DataSnapshotException;

    List<String> getAllRawContactsIdsBasedOnLuid(String id);

    String getAnchor();

    Set<String> getCRCList();

    Set<String> getCachedLuids();

    /**
     * Returns a primitive int, so an implementation must map a key with no recorded state to some
     * number rather than null.
     */
    int getContactPhotoState(String luid);

    List<String> getDuplicateRawContactIds();

    Set<String> getForceSyncContactsLuid();

    String getGroupCrc(String groupId);

    List<String> getGroupIds();

    /**
     * Returns a boxed Long, so the result may be null as well as a number; getPhotoCrcFromSnapshot
     * has the same shape.
     */
    Long getItemCrcFromSnapshot(DBItem dbItem, String sourceId) throws DataSnapshotException;

    String getLUIDFromAggregateSnapshot(String contactId);

    Set<String> getLuidsToBeDeleted();

    String getMCIDFromAggregateSnapshot(String luid);

    String getNextGeneratedLuid();

    Long getPhotoCrcFromSnapshot(DBItem dbItem, String sourceId) throws DataSnapshotException;

    String getRawContactId(String luid, String sourceId);

    Map<String, String[]> getRawContactIdCrcMap();

    RawContactSnapShotInfo getRawContactSnapshotInfo(String rawContactId);

    List<String> getSingleCloudContactIds();

    int getSnapshotSize() throws DataSnapshotException;

    String getSourceId(String id);

    boolean isExistingLUID(String luid);

    void removeFromSingleCloudContactIds(String rawContactId);

    void removeLuidFromForceSyncContacts(String rawContactId);

    void removeSuccessLuid(String luid);

    void reset() throws DataSnapshotException;

    void saveContactId(String luid);

    /**
     * Takes the anchor as an int, while getAnchor returns it as a String.
     */
    void setAnchor(int anchor);

    void setCloudRawContactIdForDelete(Set<String> cloudContactsIds);

    void updateAggregateSnapShot(String luid, String assosiationValue);

    void updateCRCList(String luid);

    void updateGroupCrc(DBItem dbItem) throws DataSnapshotException;

    void updateGroupSnaphot(String luid, String sourceId) throws DataSnapshotException;

    void updateLuidsToBeDeleted(Set<String> arrayList);

    void updateSourceIntermediateCache(DBItem dbItem, String sourceId);

    void updateSourceIntermediatePhotoCache(DBItem dbItem, String sourceId);

    void updateSourceLevelSnapShot(DBItem dBItem, String sourceId, String luid, boolean force, boolean isDuplicate, int version);

    void updateSourceLevelSnapShotForTablet(String luid);

    void updateVersionIntermediateCache(String luid, int version);
}
