/*
 * Enumerates groups for a fast (incremental) sync. hasMoreElements first scans DAO aggregates and
 * compares each raw item's version and CRC with the stored snapshot value. It skips unchanged
 * groups and returns added or modified ones. When the DAO runs out, it fetches the set of deleted
 * group ids from the snapshot once and returns one deletion aggregate per id. The inherited
 * nextElement returns whatever hasMoreElements stored.
 */
package com.torsavio.android.sync.glue.database;

import android.text.TextUtils;

import com.torsavio.android.sync.glue.database.snapshot.SnapShot;
import com.torsavio.syncml.sdk.database.AggregatedDBItem;
import com.torsavio.syncml.sdk.database.DBItem;
import com.torsavio.syncml.sdk.database.DatabaseException;
import com.torsavio.syncml.sdk.lss.DataSnapshotException;
import com.minonia.android.util.Log;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

class AndroidGroupsFastSyncEnum extends AndroidGroupFullSyncEnum {

    private static final String LOG_TAG = AndroidGroupsFastSyncEnum.class.getSimpleName();

    protected Set<String> fDeletedIds;
    private Iterator<String> fDeletedIdsEnum = null;

    protected Log log;

    public AndroidGroupsFastSyncEnum(GroupDatabase database,
            SnapShot snapshotDatabase, Log log) {
        super(database, snapshotDatabase, log);
        this.log = log;
    }

    private void checkItemForModAndUpdateSnapshot(DBItem dbItem,
            AggregatedDBItem aggregatedItem) throws DatabaseException {
        try {
            // A missing snapshot value means the group is new, so it is marked 1 and its CRC is
            // stored.
            Long snapShotCrcVersionValue = null;
            String oldSnapshot = fSnapShot.getGroupCrc(aggregatedItem.getId());
            if (oldSnapshot != null) {
                snapShotCrcVersionValue = Long.parseLong(oldSnapshot);
            }

            if (null == snapShotCrcVersionValue) {
                // 1 = added
                dbItem.setModification(1);
                fSnapShot.updateGroupCrc(dbItem);
                fSnapShot.updateGroupSnaphot(
                        aggregatedItem.getId(),
                        String.valueOf(dbItem
                                .getCrc()));
            } else {
                // the high 32 bits hold the version, the low 32 bits the crc
                int versionValue = (int) (snapShotCrcVersionValue >> 32);

                // Example: a stored 21474836487 is (5 << 32) | 7, giving version 5 and crc 7. If
                // the item's version is still 5, the method returns and leaves the item's
                // modification as it was.
                if (versionValue == dbItem.getVersion()) {
                    return;
                }

                // Casting through long to int keeps only the low 32 bits as a signed int, which
                // the comparison below widens back to long.
                int crcValue = (int) (long) snapShotCrcVersionValue;

                // The CRC is recomputed only when the version differs. If it still matches, the
                // item is not marked and the snapshot is not rewritten.
                fSnapShot.updateGroupCrc(dbItem);

                if (dbItem.getCrc() != crcValue) {
                    fSnapShot.addGroupId(aggregatedItem.getId());
                    // 2 = modified
                    dbItem.setModification(2);
                    fSnapShot.updateGroupSnaphot(
                            aggregatedItem.getId(),
                            String.valueOf(dbItem
                                    .getCrc()));
                }
            }
        } catch (DataSnapshotException e) {

            // Snapshot failures become a DatabaseException carrying the group id, which propagates
            // out of hasMoreElements.
            throw new DatabaseException("failed to check item modification", e,
                    aggregatedItem.getId());
        }
    }

    private AggregatedDBItem constructDeletedItems() {
        // Null when the deleted set could not be loaded or every id has been returned.
        if (fDeletedIdsEnum == null || !fDeletedIdsEnum.hasNext()) {
            return null;
        }

        AggregatedDBItem aggregatedItem = new AndroidAggregatedDBItem(log);
        String id = fDeletedIdsEnum.next();

        // An empty id returns null, which hasMoreElements treats as the end, so later ids in the
        // set are not returned.
        if (TextUtils.isEmpty(id)) {
            return null;
        } else {
            // For example, id "42" gives LUID "g42"; the aggregate carries no raw items.
            aggregatedItem.setLUID("g" + id);
            // 3 = deleted
            aggregatedItem
                    .setModification(3);
        }

        return aggregatedItem;
    }

    private AggregatedDBItem constructModifiedAggregateDBItem()
            throws DatabaseException {

        AggregatedDBItem aggregatedItem;

        // skip unchanged groups until a modified one is found
        do {

            // A null here ends the modified scan, and hasMoreElements moves on to deletions.
            aggregatedItem = fDatabase.getDAO().getNextDBItem();

            if (aggregatedItem == null) {
                return null;
            }

            List<DBItem> items = aggregatedItem.getDataBaseItemList();

            for (Iterator<DBItem> iter = items.iterator(); iter.hasNext();) {
                DBItem dbItem = iter.next();
                // Each raw item takes the group id, since the snapshot lookups below are keyed by
                // it.
                dbItem.setId(aggregatedItem.getId());
                //this is the first place for group item's snapshot update
                fSnapShot.cacheGroupItem(aggregatedItem.getId());

                checkItemForModAndUpdateSnapshot(dbItem, aggregatedItem);
                // Added outranks modified: an aggregate with one added and one modified item ends
                // as 1 in either order, because 2 is set only while the aggregate is still 0.
                if (isItemAdded(dbItem)) {
                    aggregatedItem
                            .setModification(1);
                }
                else if (aggregatedItem.modification() == 0
                        && dbItem
                                .modification() != 0) {
                    aggregatedItem
                            .setModification(2);
                }
            }
        } while (aggregatedItem.modification() == 0);

        return aggregatedItem;
    }
    private Set<String> getMissingItems() {
        try {
            return fSnapShot.findDeletedGroupItems();
        } catch (DataSnapshotException e) {
            // Failure is logged and null returned, leaving fDeletedIds null so the next
            // ensureDeletedItemsArePopulated call tries again.
            log.e(LOG_TAG, "DataSnapshotException ", e);
            return null;
        }
    }

    /**
     * Make sure deleted items are available and populated separately
     */
    public void ensureDeletedItemsArePopulated() {
        // The set and its iterator are built at most once, so later calls continue from where the
        // iterator stopped.
        if (fDeletedIds == null) {
            fDeletedIds = getMissingItems();
        }

        if (fDeletedIdsEnum == null && fDeletedIds != null) {
            fDeletedIdsEnum = fDeletedIds.iterator();
        }
    }

    @Override
    public boolean hasMoreElements() throws DatabaseException {
        fFetchedItem = null;

        // The modified scan runs first, so every group the DAO returns has gone through
        // cacheGroupItem before findDeletedGroupItems is asked for deleted ids.
        fFetchedItem = constructModifiedAggregateDBItem();

        if (fFetchedItem == null) {
            ensureDeletedItemsArePopulated();
            fFetchedItem = constructDeletedItems();
        }

        if (fFetchedItem == null) {
            fHasMoreItems = false;
        }

        return (fFetchedItem != null);
    }

    public boolean isItemAdded(DBItem dbItem) {
        // True only for modification code 1.
        return 1 == dbItem.modification() ? true
                : false;
    }
}
