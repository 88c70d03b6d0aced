/*
 * Enumerates the contacts database for a fast sync and finds at most one aggregated item per call
 * to hasMoreElements. It looks first for contacts added or changed since the last snapshot, then
 * for snapshot entries whose contacts are gone, then for LUIDs the snapshot has queued for
 * deletion. Each aggregate is read from the DAO without fields and compared with the snapshot: an
 * unknown LUID makes it an add with a newly generated LUID, otherwise each source raw contact is
 * checked by version and CRC. Fields are fetched for new sources, and for known ones only when a
 * version, group or aggregation check calls for it. Added, modified and snapshot-deleted items
 * have their LUID put in the snapshot's cached LUID set, which later passes check so the same LUID
 * is not emitted twice in one run. When the run is not an actual sync and the
 * check-only-real-modifications preference is on, hasMoreElements only reports whether any raw
 * contact differs from the snapshot.
 */
package com.torsavio.android.sync.glue.database;

import android.content.Context;

import com.torsavio.android.sync.glue.database.snapshot.RawContactSnapShotInfo;
import com.torsavio.android.sync.glue.database.snapshot.SnapShot;
import com.torsavio.android.utils.Utils;
import com.torsavio.syncml.sdk.database.AggregatedDBItem;
import com.torsavio.syncml.sdk.database.DBItem;
import com.torsavio.syncml.sdk.database.DatabaseException;
import com.torsavio.syncml.sdk.lss.DataSnapshotException;
import com.torsavio.syncml.sdk.utils.ErpUtils;
import com.minonia.android.preferences.CustomSharedPreferenceDocumentStore;
import com.minonia.android.util.Log;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Enumerate the contacts database and return contacts added, modified, or deleted since the last sync
 */
public class AndroidDBFastSyncEnum extends AndroidDBFullSyncEnum {
    private final static String LOG_TAG = "AndroidDBFastSyncEnum";

    /**
     * Snapshot ids whose contacts are gone, loaded on demand by ensureDeletedItemsArePopulated;
     * the iterator below resumes across calls, so each id is visited once.
     */
    protected Set<String> deletedIds;
    protected Log log;
    private Iterator<String> deletedIdsIterator;

    private boolean mIsActualSync;
    private boolean isGEDDevice;
    /**
     * Both sets are loaded only for an actual sync and stay null otherwise, which turns off
     * bad-LUID deletes and forced modifications.
     */
    private Set<String> luidsTobeDeleted;
    private Set<String> forceSyncContactsLuid;
    private boolean mCheckOnlyRealModifications;
    private Context androidContext;

    public AndroidDBFastSyncEnum(BaseDatabase database, SnapShot snapshot, Context context, boolean isActualSync, Log log) {
        super(database, snapshot, context, log);
        this.log = log;
        this.mIsActualSync = isActualSync;
        isGEDDevice = Utils.isGEDDevice(context);
        if (mIsActualSync) {
            luidsTobeDeleted = snapshot.getLuidsToBeDeleted();
            forceSyncContactsLuid = snapshot.getForceSyncContactsLuid();
        }

        // A missing preference defaults to "true"; any stored value other than "true", ignoring
        // case, turns the check-only mode off.
        mCheckOnlyRealModifications = Boolean.valueOf(CustomSharedPreferenceDocumentStore.Companion.getDocumentStore(context,
                "DocumentStore").get("client_check_only_real_modifications", "true"));
        androidContext = context;


    }

    private void addOrModifyContactItem(DBItem dbItem, String id, String luid) {

        Long cachedCrc = null;
        try {
            cachedCrc = snapShot.getItemCrcFromSnapshot(dbItem, luid);
            // A null or zero cached CRC means the snapshot has no record of this source, so it is
            // treated as new to the aggregate.
            if (cachedCrc == null || 0 == cachedCrc) {
                contactSourceAdded(dbItem, id, luid);  // set item modification =1
            } else {
                contactSourceModified(dbItem, cachedCrc, id, luid);  // set item modification = 2 if crc dont match
            }
        } catch (DataSnapshotException e) {
            // the DatabaseException is passed on without being declared
            throw sneakyThrow(new DatabaseException("failed to check item modification", e,
                    new StringBuilder().append(luid).append("_").append(dbItem.getId()).toString()));
        }
    }

    /**
     * Builds a delete item for the next snapshot entry that is missing from the contacts database
     *
     * @return the delete item, or null if there is none left
     */
    private AggregatedDBItem constructDeletedItem() {

        // The iterator is a field, so each call continues where the previous one stopped and
        // returns at most one item.
        while (deletedIdsIterator != null && deletedIdsIterator.hasNext()) {
            String id = deletedIdsIterator.next();
            String luid = snapShot.getLUIDFromAggregateSnapshot(id);

            // A LUID already cached was emitted earlier in this run, for example as a
            // modification, so it is skipped instead of being sent again as a delete.
            if (snapShot.getCachedLuids().contains(luid)) {
                continue;
            }

            AggregatedDBItem aggregatedDBItem = new AndroidAggregatedDBItem(log);
            aggregatedDBItem.setLUID(luid);
            snapShot.cacheLuid(luid);
            aggregatedDBItem.setModification(3);
            return aggregatedDBItem;
        }

        return null;
    }

    /**
     * Returns the next aggregated contact that was added or modified since the last snapshot
     *
     * @return the added or modified item, or null if there is none left
     */
    private AggregatedDBItem constructModifiedAggregateDBItem() {

        AggregatedDBItem aggregatedDBItem;
        // Aggregates found unchanged are consumed and the loop moves on, so one call can read many
        // rows before it returns a changed item.
        while ((aggregatedDBItem = fDatabase.getDAO().getNextDBItemWithoutFields()) != null) {

            String id = aggregatedDBItem.getId();

            List<DBItem> emptyItems = aggregatedDBItem.getDataBaseItemList();

            // An aggregate with no source records has nothing to compare or send.
            if (emptyItems.isEmpty()) {
                continue;
            }

            String luid = null;
            if (id != null) {
                luid = snapShot.getLUIDFromAggregateSnapshot(id);

                // Aggregates whose LUID was already emitted in this run are skipped.
                if (luid != null && snapShot.getCachedLuids().contains(luid)) {
                    continue;
                }
                snapShot.cacheContactItem(id);
            }

            determineIfAddOrMod(aggregatedDBItem, luid);
            // Modification stays 0 when no source changed, and such aggregates are not returned.
            if (aggregatedDBItem.modification() != 0) {
                filterUnknownDbItems(aggregatedDBItem);
                return aggregatedDBItem;
            }
        }
        return null;
    }

    private void contactIsAdded(AggregatedDBItem aggregatedDBItem) {
        // The LUID is set and cached before the sources are processed because their snapshot
        // caches are keyed by the aggregate's LUID.
        String newLuid = snapShot.getNextGeneratedLuid();
        aggregatedDBItem.setModification(1);
        aggregatedDBItem.setLUID(newLuid);
        snapShot.cacheLuid(newLuid);

        updateSnapShotForEachSource(aggregatedDBItem);
        snapShot.addLUIDToList(aggregatedDBItem.getLUID());
    }

    private void contactIsModified(AggregatedDBItem aggregatedDBItem, String existsInSnapshot) {
        aggregatedDBItem.setLUID(existsInSnapshot);
        List<DBItem> dometimeBareBonesItems = aggregatedDBItem.getDataBaseItemList();

        // Raw contact ids the snapshot holds for this LUID; each one still present is removed
        // below, so any left over belong to sources that no longer exist.
        List<String> rawContactIdList = snapShot.getAllRawContactsIdsBasedOnLuid(existsInSnapshot);
        for (DBItem dbItem : dometimeBareBonesItems) {
            addOrModifyContactItem(dbItem, aggregatedDBItem.getId(), existsInSnapshot);
            snapShot.cacheRawContactItem(dbItem.getId());
            if (rawContactIdList != null) {
                rawContactIdList.remove(dbItem.getId());
            }
            // A LUID listed for forced sync marks the aggregate modified even when no source
            // changed.
            boolean isForceSyncRequired = forceSyncContactsLuid != null && forceSyncContactsLuid.contains(existsInSnapshot);
            if (isItemModified(aggregatedDBItem, dbItem) || isForceSyncRequired) {

                aggregatedDBItem.setModification(2);
                snapShot.cacheLuid(existsInSnapshot);
            }
        }

        // Example: the snapshot has raw contacts 12 and 15 for this LUID but only 12 is found now,
        // so 15 remains and the aggregate is marked modified.
        if (rawContactIdList != null && !rawContactIdList.isEmpty()) {
            aggregatedDBItem.setModification(2);
            snapShot.cacheLuid(existsInSnapshot);
        }
    }

    private void contactSourceAdded(DBItem dbItem, String id, String luid) {
        // A new source uses its own id as source id, whereas a known source takes its source id
        // from the snapshot.
        dbItem.setSourceId(dbItem.getId());
        //then, fetch remaining fields on the item and add crc, version, and aggregate info to the next snapshot
        fDatabase.getDAO().fillDatabaseItemFields(dbItem, id);
        snapShot.updateSourceIntermediateCache(dbItem, luid);
        snapShot.updateVersionIntermediateCache(dbItem.getId(), dbItem.getVersion());
        if (!isPhotoDisabled) {
            snapShot.updateSourceIntermediatePhotoCache(dbItem, luid);
        }
        dbItem.setModification(1);
    }

    private AggregatedDBItem contructDeleteItemForBadLuid() {
        // Set only in an actual sync; each call takes one LUID and removes it from the set, so
        // repeated calls drain it. These LUIDs are neither checked against nor added to the cached
        // LUIDs.
        if(luidsTobeDeleted != null) {
            log.d(LOG_TAG,"Dedupe or BadLuid to delete :: " + luidsTobeDeleted);
            if (luidsTobeDeleted.iterator().hasNext()) {
                AggregatedDBItem aggregatedDBItem = new AndroidAggregatedDBItem(log);
                String luid = luidsTobeDeleted.iterator().next();
                aggregatedDBItem.setLUID(luid);
                aggregatedDBItem.setModification(3);
                luidsTobeDeleted.remove(luid);

                return aggregatedDBItem;
            }
        }
        return null;
    }

    private void determineIfAddOrMod(AggregatedDBItem aggregatedDBItem, String existsInSnapshot) {
        // A null, empty or blank LUID means the aggregate id has no LUID in the snapshot.
        if (existsInSnapshot == null || existsInSnapshot.trim().isEmpty()) {  // new to this snapshot
            contactIsAdded(aggregatedDBItem);
            return;
        } else {
            contactIsModified(aggregatedDBItem, existsInSnapshot);
        }
    }

    /**
     * Returns null after logging a snapshot failure, which leaves deletedIds null so the next call
     * tries again.
     */
    private Set<String> getMissingItems() {
        try {
            return snapShot.findDeletedItems();
        } catch (DataSnapshotException e) {
            log.e(LOG_TAG,"DataSnapshotException ",e);
        }

        return null;
    }

    private boolean isGroupNameModified(List<String> commaSeparatedGroupIds, DBItem dbItem) {
        // checks whether a phone contact belongs to one of the given groups
        boolean isModified = false;

        // Only "F1-NAB" contacts are checked, and the result is true when the item belongs to any
        // snapshot group; for example, snapshot groups 4 and 9 with item groups containing 9 give
        // true.
        String accountName = dbItem.getSourceAccountName();
        if (accountName.equals("F1-NAB")) {
            List<String> groupIds = dbItem.getGroupIds();
            if (commaSeparatedGroupIds != null && !commaSeparatedGroupIds.isEmpty()) {
                for (String groupId : commaSeparatedGroupIds) {
                    if (groupIds != null && groupIds.contains(groupId)) {
                        isModified = true;
                        return isModified;
                    }
                }
            }
        }

        return isModified;
    }

    /* Check if the db item is modified . set photo status  */
    private boolean isItemModified(AggregatedDBItem aggregatedDBItem, DBItem dbItem) {
        // Example: the first source with code 2 on an aggregate still at 0 returns true; a later
        // source returns false because the aggregate is already non-zero, though its photo bytes
        // are still copied. Code 6 counts as a change and 7 does not, and both set photo status 6.
        int modification = dbItem.modification();
        boolean isModified = true;
        if (6 != modification && 7 != modification) {
            if ((2 == modification || 1 == modification) && dbItem.isPhotoExists()) {
                aggregatedDBItem.setPhotoBinary(dbItem.getPhotoField().getbyteValue());
            }
        } else {
            aggregatedDBItem.setPhotoStatus(6);
        }

        if (aggregatedDBItem.modification() != 0 || modification == 0 || 7 == modification) {
            isModified = false;
        }
        return isModified;
    }

    private boolean isThereAnyContactActuallyModified() {
        // Maps a raw contact id to its cached version and a "crc_photoCrc" string; entries are
        // removed as matching rows are found, so any left over belong to rows that were not seen.
        Map<String,String[]> rawCidCrcMap = snapShot.getRawContactIdCrcMap();
        try {
            DBItem dbItem = null;
            while ((dbItem = fDatabase.getDAO().getNextDBItemUsingRawContactCursor()) != null) {
                String id = dbItem.getId();
                // Rows without a source account are skipped without removing their map entry.
                if (null == dbItem.getSourceAccountName()) {   // skip items without a source account
                    continue;
                }
                if (!isValidDbItem(dbItem)) {
                    rawCidCrcMap.remove(id);
                    continue;  // ignore it as we wont include in sync
                }
                // A row with no snapshot entry is a new contact, so the answer is true at once.
                if (rawCidCrcMap.get(id) != null) {
                    String cachedVersion = rawCidCrcMap.get(id)[0];
                    String dbItemVersion = String.valueOf(dbItem.getVersion());
                    // Example: cached version "5" and row version 5 match, so the CRC is not
                    // computed.
                    if (cachedVersion != null && cachedVersion.equals(dbItemVersion)) {
                        rawCidCrcMap.remove(id); // version unchanged, so skip calculating crc
                        continue;
                    }

                    String crc = String.valueOf(snapShot.calculateCRC(dbItem));
                    long photoCrc = 0l;
                    // The photo CRC is included only for "F1-NAB" rows or on GED devices and is 0
                    // otherwise, giving a string like "1234_0".
                    if ("F1-NAB".equals(dbItem.getSourceAccountName()) || isGEDDevice) {
                        if (dbItem.getPhotoField() != null) {
                            photoCrc = snapShot.calculatePhotoCrc(dbItem);
                        }
                    }
                    String crcWithPhotoCrc = crc + "_" + photoCrc;

                    if (rawCidCrcMap.get(id)[1] == null || !rawCidCrcMap.get(id)[1].equals(crcWithPhotoCrc)) {
                        return true;
                    }
                    rawCidCrcMap.remove(id);
                }
                else {
                    return true;
                }
            }
        } catch (DatabaseException | DataSnapshotException e) {
            // On failure the check falls through to the map test below, so remaining entries still
            // count as changes.
            log.e(LOG_TAG,"exception during isThereAnyContactActuallyModified "+ e.getMessage());
            getErpUtilsInstance().saveErpTraceAndUid(e);
        }
        // Entries left over are snapshot rows the cursor did not return, that is, deleted
        // contacts.
        return !rawCidCrcMap.isEmpty();
    }

    private void updateSnapShotForEachSource(AggregatedDBItem aggregatedDBItem) {
        List<DBItem> dbItems = aggregatedDBItem.getDataBaseItemList();
        // Fields are fetched first because aggregates are read without them and the caches below
        // need them.
        for (DBItem dbItem : dbItems) {
            //first fetch the remaining fields of the item
            fDatabase.getDAO().fillDatabaseItemFields(dbItem, aggregatedDBItem.getId());
            dbItem.setSourceId(dbItem.getId());
            snapShot.updateSourceIntermediateCache(dbItem, aggregatedDBItem.getLUID());
            snapShot.updateVersionIntermediateCache(dbItem.getId(), dbItem.getVersion());
            if (!isPhotoDisabled) {
                snapShot.updateSourceIntermediatePhotoCache(dbItem, aggregatedDBItem.getLUID());

                // With several sources, the last one that has a photo supplies the aggregate's
                // photo bytes.
                if (dbItem.isPhotoExists()) {
                    aggregatedDBItem.setPhotoBinary(dbItem.getPhotoField().getbyteValue());
                }
            }
            snapShot.cacheRawContactItem(dbItem.getId());
            dbItem.setModification(1);
        }
    }

    public void contactSourceModified(DBItem dbItem, Long cachedCrc, String id, String luid) throws DataSnapshotException {
        // A known source keeps the source id recorded in the snapshot.
        dbItem.setSourceId(snapShot.getSourceId(dbItem.getId()));
        List<String> groupIds = snapShot.getGroupIds();
        RawContactSnapShotInfo rawContactSnapShotInfo = snapShot.getRawContactSnapshotInfo(dbItem.getId());
        int snapShotVersion = rawContactSnapShotInfo.getVersion();
        long cachedSourceCrc = rawContactSnapShotInfo.getCrc();

        int version1 = dbItem.getVersion();
        // The new version is cached even when the item is later judged unchanged.
        snapShot.updateVersionIntermediateCache(dbItem.getId(), version1);
        // Fields are fetched and the CRC compared only when the version changed, the snapshot
        // holds groups, or this raw contact shares its LUID with others; otherwise only the photo
        // is checked.
        if (snapShotVersion != version1 || (groupIds != null && !groupIds.isEmpty()) || isPartOfAggregatedContact(dbItem.getId(), luid)) {

            fDatabase.getDAO().fillDatabaseItemFields(dbItem, id);
            snapShot.updateSourceIntermediateCache(dbItem, luid);

            boolean isGroupModified = isGroupNameModified(groupIds, dbItem);
            long sourceCrc = dbItem.getCrc();

            if (!isPhotoDisabled) {
                snapShot.updateSourceIntermediatePhotoCache(dbItem, luid);
            }

            // An item already at code 6 keeps it rather than being set to 2.
            if ((sourceCrc != cachedSourceCrc || isGroupModified) && 6 != dbItem.modification()) {
                dbItem.setModification(2);
            }  else if ("@gmail.com".contains(dbItem.getSourceAccountName())) {
                if (sourceCrc == cachedSourceCrc && !isGEDDevice) {
                    dbItem.setFields(null);
                }
            }
        } else {
            if (!isPhotoDisabled) {
                if ("F1-NAB".equals(dbItem.getSourceAccountName()) || isGEDDevice) {
                    Long pCrc = snapShot.getPhotoCrcFromSnapshot(dbItem, luid);
                    // A non-zero cached photo CRC marks the item 7, which isItemModified turns
                    // into photo status 6 without counting it as a change.
                    if ((0 != pCrc)) {
                        dbItem.setModification(7);
                    }
                }
            }
        }
    }

    public void ensureDeletedItemsArePopulated() {
        // Loaded once; the iterator is created only after a non-null set exists.
        if (deletedIds == null) {
            deletedIds = getMissingItems();
        }
        if (deletedIdsIterator == null && deletedIds != null) {
            deletedIdsIterator = deletedIds.iterator();
        }
    }

    @Override
    public boolean hasMoreElements() {
        // Cleared first, so the check-only path below never leaves an item behind.
        fFetchedItem = null;
        boolean isThereAnyModification = false;
        // In this mode only a yes or no is computed and no item is fetched.
        if (!mIsActualSync && mCheckOnlyRealModifications) {
            try {
                isThereAnyModification = isThereAnyContactActuallyModified();
            } catch (Exception e) {
                log.e(LOG_TAG,"exception during isThereAnyContactActuallyModified "+ e.getMessage());
                getErpUtilsInstance().saveErpTraceAndUid(e);
            }
            return isThereAnyModification;
        }
        // Changed aggregates come first, then snapshot deletions, then queued LUID deletions; a
        // later source is tried only after the earlier ones return null.
        fFetchedItem = constructModifiedAggregateDBItem();
        if (fFetchedItem == null) {
            ensureDeletedItemsArePopulated();
            fFetchedItem = constructDeletedItem();
        }
        if (fFetchedItem == null) {
            fFetchedItem = contructDeleteItemForBadLuid();
        }
        if (fFetchedItem != null) {
            isThereAnyModification = true;
        }
        return isThereAnyModification;
    }

    /**
	 * Checks if given item is part of an aggregated contact
	 * 
	 * @return true if the item arises from other sources
	 */
	public boolean isPartOfAggregatedContact(String rawcid, String luid) {

		// Example: the LUID maps to raw contacts 12 and 15 and rawcid is 12, leaving 15, so the
		// result is true.
		List<String> rawContactIDs = snapShot.getAllRawContactsIdsBasedOnLuid(luid);
		rawContactIDs.remove(rawcid);
		return !rawContactIDs.isEmpty();
	}

    public ErpUtils getErpUtilsInstance() {
        return ErpUtils.getInstance(androidContext, log);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
