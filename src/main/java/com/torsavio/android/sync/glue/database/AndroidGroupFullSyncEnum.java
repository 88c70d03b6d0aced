/*
 * Enumerates groups for a full sync. Each hasMoreElements call fetches the next group aggregate,
 * records the CRC of its first raw item in the snapshot, marks the aggregate added, and
 * nextElement returns it. Once the DAO yields null or an empty aggregate, fHasMoreItems stays
 * false and no more fetches are made.
 */
package com.torsavio.android.sync.glue.database;

import com.torsavio.android.sync.glue.database.snapshot.SnapShot;
import com.torsavio.syncml.sdk.database.AggregatedDBItem;
import com.torsavio.syncml.sdk.database.DBItem;
import com.torsavio.syncml.sdk.database.DatabaseEnumeration;
import com.torsavio.syncml.sdk.database.DatabaseException;
import com.torsavio.syncml.sdk.lss.DataSnapshotException;
import com.minonia.android.util.Log;

class AndroidGroupFullSyncEnum implements DatabaseEnumeration {

	GroupDatabase fDatabase;
	AggregatedDBItem fFetchedItem;
	SnapShot fSnapShot;
	boolean fHasMoreItems;
	private Log log;
	private static final String LOG_TAG = AndroidGroupFullSyncEnum.class.getSimpleName();


	public AndroidGroupFullSyncEnum(GroupDatabase database, SnapShot shot, Log log) {
		fDatabase = database;
		fSnapShot = shot;
		fHasMoreItems = true;
		this.log = log;

	}

	private AggregatedDBItem constructDBItem() {

		AggregatedDBItem fetchedDBItem = fDatabase.getDAO().getNextDBItem();

		if (fetchedDBItem == null || fetchedDBItem.getDataBaseItemList().isEmpty()) {
			fHasMoreItems = false;
			return null;
		}

		try {
			// Only the first raw item is used. It takes the aggregate's id, so its snapshot
			// entries and the group share one key.
			DBItem dbItem = fetchedDBItem.getDataBaseItemList().get(0);
			dbItem.setId(fetchedDBItem.getId());
			updateSnapshotforThisItem(fetchedDBItem, dbItem);
		} catch (DataSnapshotException e) {
			log.e(LOG_TAG, "Exception at constructDBItem: ", e);
		}

		// 1 = added
		fetchedDBItem.setModification(1);
		return fetchedDBItem;
	}

	private void updateSnapshotforThisItem(AggregatedDBItem fetchedDBItem,
			DBItem dbItem) throws DataSnapshotException {
		// The CRC written to the group snapshot is read from dbItem after updateGroupCrc(dbItem)
		// has run on it.
		fSnapShot.updateGroupCrc(dbItem);
		fSnapShot.updateGroupSnaphot(fetchedDBItem.getId(),
				String.valueOf(dbItem.getCrc()));
		fSnapShot.cacheGroupItem(fetchedDBItem.getId());
	}

	@Override
	public boolean hasMoreElements() throws DatabaseException {
		fFetchedItem = null;

		if (fHasMoreItems)
			fFetchedItem = constructDBItem();

		return (fFetchedItem != null);
	}

	@Override
	public AggregatedDBItem nextElement() {
		return fFetchedItem;
	}

}
