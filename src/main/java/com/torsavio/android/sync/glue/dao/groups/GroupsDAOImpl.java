/*
 * Implements the sync data-access interface for Android contact groups: reads go through
 * ContactGroupsCursor, writes are collected as ContentProviderOperation batches that BOBuilder
 * executes, and the local snapshot is updated after each write. open must run before writes
 * because it supplies the snapshot and the account new groups are created in; close drops the
 * snapshot and releases the cursor. add, delete and replace each queue their items, execute the
 * batch whenever BOBuilder reports it full, execute the remainder, then record CRCs or removals in
 * the snapshot. Groups are identified by LUIDs made of "g" plus the provider row ID and carry one
 * field, 503, holding the title.
 */
package com.torsavio.android.sync.glue.dao.groups;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.torsavio.android.sync.glue.dao.AccountToSync;
import com.torsavio.android.sync.glue.dao.AndroidDAO;
import com.torsavio.android.sync.glue.dao.BOBuilder;
import com.torsavio.android.sync.glue.dao.OpsBuilder;
import com.torsavio.android.sync.glue.dao.accounts.SupportedAccountsService;
import com.torsavio.android.sync.glue.dao.mapping.MappingProcessor;
import com.torsavio.android.sync.glue.database.snapshot.DataSnapShotImpl;
import com.torsavio.android.sync.glue.database.snapshot.SnapShot;
import com.torsavio.android.sync.glue.utils.AccountConstants;
import com.torsavio.dsp.framework.BundleContext;
import com.torsavio.syncml.sdk.database.AggregatedDBItem;
import com.torsavio.syncml.sdk.database.DBItem;
import com.torsavio.syncml.sdk.database.DataBaseField;
import com.torsavio.syncml.sdk.database.DatabaseException;
import com.torsavio.syncml.sdk.database.DatabaseSupportedField;
import com.torsavio.syncml.sdk.lss.DataSnapshotException;
import com.minonia.android.preferences.DocumentStore;
import com.minonia.android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GroupsDAOImpl implements AndroidDAO, AccountConstants
{
	/**
	 * Version stamped on every item passed to add.
	 */
	private static final int INITIAL_GROUP_VERSION = 1;
	private static final String LOG_TAG = "GroupsDAOImpl";
	/**
	 * Account new groups are written to; open sets it from the native account, and add throws
	 * while it is null.
	 */
	private AccountToSync fWriteAccount;
	Context fAndroidContext;
	private ContentResolver contentResolver;
	private DocumentStore documentStore;
	Log log;
	/**
	 * One ContentValues instance from the bundle context; each build method clears and refills it,
	 * so values from one build do not carry into the next.
	 */
	private ContentValues contentValues;
	protected ContactGroupsCursor fGroupCursor;
	private BOBuilder boBuilder;
	private SupportedAccountsService accountsManager;
	private SnapShot snapshot;

	public GroupsDAOImpl(BundleContext context,SnapShot snapshot)
	{
		this.fAndroidContext = (Context) context.getService(Context.class
				.getName());
		this.contentResolver = fAndroidContext.getContentResolver();
		this.documentStore = (DocumentStore) context
				.getService(DocumentStore.class.getName());
		this.log = (Log) context.getService(Log.class.getName());
		MappingProcessor lMappingProcessor = (MappingProcessor) context
				.getService(MappingProcessor.class.getName());
		this.contentValues = (ContentValues) context
				.getService(ContentValues.class.getName());
		// The cursor reads the processor's accounts in its constructor, so the processor is
		// initialized first; an init failure is only logged and construction goes on.
		if (!lMappingProcessor.isMappingProcessorInitialized()) {
			try {
				lMappingProcessor.init();
			} catch (Exception e) {
				log.e(LOG_TAG, "Exception ", e);
			}
		}
		// Built once, so its selection reflects the read accounts as they are at construction.
		this.fGroupCursor = new ContactGroupsCursor(lMappingProcessor,
				contentResolver, log);
		this.boBuilder = new BOBuilder(contentResolver);
		this.accountsManager = (SupportedAccountsService) context
				.getService(SupportedAccountsService.class.getName());
		this.snapshot = snapshot;
	}

	/**
	 * Adds dbItem to the Database
	 * @param dbItem
	 * @param operationList
	 * @throws DatabaseException
	 */
	private void addItemToBatch(DBItem dbItem, ArrayList<ContentProviderOperation> operationList) throws DatabaseException {
		// Throws before any operation is built; batches already executed earlier in the same add
		// call stay applied.
		if (fWriteAccount == null) {
			throw new DatabaseException("Cannot add Groups. No correct accounts found");
		}
		ContentProviderOperation lContentProviderOperation = OpsBuilder
				.buildAddOpForGroups(buildContentValuesForAdd(dbItem));
		operationList.add(lContentProviderOperation);
	}

	/**
	 * 
	 * @param item
	 * @param operationList
	 */
	private void addToDeleteBatch(AggregatedDBItem item,
			ArrayList<ContentProviderOperation> operationList) {
		ContentProviderOperation lContentProviderOperation = OpsBuilder
				.buildDeleteOpForGroups(item.getLUID().substring(1));
		operationList.add(lContentProviderOperation);

	}

	/**
	 * 
	 * @param dbItem
	 * @param operationList
	 */
	private void addToReplaceBatch(DBItem dbItem,
			ArrayList<ContentProviderOperation> operationList) {
		// The source ID holds the LUID that replace stored; "g7" gives "7". A LUID of just "g"
		// yields an empty ID and no operation is queued.
		String lGuid = dbItem.getSourceId().substring(1);
		if (!TextUtils.isEmpty(lGuid)) {
			ContentProviderOperation lContentProviderOperation = OpsBuilder
					.buildUpdateOpForGroups(buildContentValuesForReplace(dbItem),
							lGuid);
			operationList.add(lContentProviderOperation);
		}

	}

	/**
	 * 
	 * @param dbItem
	 * @return
	 */
	private ContentValues buildContentValuesForAdd(DBItem dbItem) {
		contentValues.clear();
		AccountToSync lAccount = fWriteAccount;
		contentValues.put("account_type", lAccount.getType());
		contentValues.put("account_name", lAccount.getName());
		// The source ID is the current time in milliseconds written in base 36.
		contentValues.put("sourceid", Long.toString(
				System.currentTimeMillis(), 36));
		contentValues.put("title", getGroupTitle(dbItem));
		contentValues.put("group_visible", "1");
		return contentValues;
	}

	/**
	 * 
	 * @param aItem
	 * @return
	 */
	private ContentValues buildContentValuesForReplace(DBItem aItem) {
		contentValues.clear();
		// Only the title is written on replace; account columns and sourceid keep their stored
		// values.
		contentValues.put("title", getGroupTitle(aItem));
		return contentValues;
	}

	/**
	 * Checks whether the batch has reached it's limit or not
	 * 
	 * @param dbItemSize
	 * @param batch
	 * @return
	 */
	private boolean executeBatchIfMaxReached(int dbItemSize,
			ArrayList<ContentProviderOperation> batch) {
		// Only reports whether BOBuilder considers the batch full for an item of the given size;
		// callers execute and clear the batch themselves.
		return boBuilder.isMaxBatchSize(dbItemSize, batch.size());
	}

	/**
	 * Gets the group title from the database
	 * @param dbItem
	 * @return
	 */
	private String getGroupTitle(DBItem dbItem) {
		String lTitle = null;
		// The first field with ID 503 supplies the title; without one the result is null.
		for (DataBaseField lDataBaseField : dbItem.getFields()) {
			if (503 == lDataBaseField.getId()) {
				lTitle = lDataBaseField.getStringValue();
				break;
			}
		}
		return lTitle;
	}

	/**
	 * After add operation is performed, update the group CRC, the group
	 * snapshot and the group cache
	 * @param aAggregateDbItemList
	 * @param aGuidList
	 * @param aDbItemSize
	 */
	private void updateSnapshotAfterAdd(
			List<AggregatedDBItem> aAggregateDbItemList,
			ArrayList<String> aGuidList, int aDbItemSize) {

		// Nothing happens when no IDs came back. Otherwise entry i is taken as the new row ID of
		// item i, so the list must hold at least aDbItemSize IDs in item order.
		if (aGuidList != null && !aGuidList.isEmpty()) {
			for (int i = 0; i < aDbItemSize; i++) {
				AggregatedDBItem lAggregateDbItem = aAggregateDbItemList.get(i);
				lAggregateDbItem.setLUID("g" + aGuidList.get(i));
				lAggregateDbItem.setId(aGuidList.get(i));
				DBItem lGroupDBItem = lAggregateDbItem.getDataBaseItemList()
						.get(0);
		        lGroupDBItem.setId(aGuidList.get(i));
				try {
					 // The CRC is computed on the item first and then read back with getCrc as the
					 // snapshot value; a snapshot failure is logged and the loop goes on to the
					 // next item.
					 snapshot.updateGroupCrc(lGroupDBItem);
			          snapshot.updateGroupSnaphot(lAggregateDbItem.getId(), String.valueOf(lGroupDBItem.getCrc()));
			          snapshot.cacheGroupItem(lAggregateDbItem.getId());
				} catch (DataSnapshotException e) {
					log.e(LOG_TAG, "DataSnapshotException ", e);
				}

			}
		}

	}
	/**
	 * After delete operation is performed, remove the groups from the snapshot
	 * @param aAggregateDbItemList
	 * @param aDbItemSize
	 */
	private void updateSnapshotAfterDelete(
			List<AggregatedDBItem> aAggregateDbItemList,
			int aDbItemSize) {
		for (int i = 0; i < aDbItemSize; i++) {
			AggregatedDBItem lAggregateDbItem = aAggregateDbItemList.get(i);
			String lGuid = lAggregateDbItem.getLUID().substring(1);
			// Resets the item ID from the LUID so callers see the provider row ID.
			lAggregateDbItem.setId(lGuid);
			try {
				snapshot.deleteFromGroup(lGuid);
			} catch (DataSnapshotException e) {
				log.e(LOG_TAG, "DataSnapshotException ", e);
			}
		}
	}
	/**
	 * After replace operation is performed, update the group CRC, the group
	 * snapshot and the group cache
	 * @param aAggregateDbItemList
	 * @param aDbItemSize
	 */
	private void updateSnapshotAfterReplace(
			List<AggregatedDBItem> aAggregateDbItemList,
			int aDbItemSize) {

		for (int i = 0; i < aDbItemSize; i++) {
			AggregatedDBItem lAggregateDbItem = aAggregateDbItemList.get(i);
			String lGuid = lAggregateDbItem.getLUID().substring(1);
			lAggregateDbItem.setId(lGuid);
			DBItem lGroupDBItem = lAggregateDbItem.getDataBaseItemList()
					.get(0);
		    lGroupDBItem.setId(lGuid);
	        try {
	             // Same steps as after add, keyed by the row ID taken from the LUID.
	             snapshot.updateGroupCrc(lGroupDBItem);
	             snapshot.updateGroupSnaphot(lGuid, String.valueOf(lGroupDBItem.getCrc()));
	             snapshot.cacheGroupItem(lGuid);
	        } catch (DataSnapshotException e) {
	            log.e(LOG_TAG, "DataSnapshotException ", e);
	        }
		}

	}

	/**
	 * Adds aAggregateDbItemList to the database
	 * @param aAggregateDbItemList
	 */
	@Override
	public void add(List<AggregatedDBItem> aAggregateDbItemList) throws DatabaseException {
		ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
		int dbItemSize = aAggregateDbItemList.size();
		ArrayList<String> lGuidList = null;
		for (int i = 0; i < dbItemSize; i++) {
			AggregatedDBItem aggregateDbItem = aAggregateDbItemList.get(i);
			DBItem dbItem = aggregateDbItem.getDataBaseItemList().get(0);
			// The check uses this item's field count before the item is queued: a full batch is
			// executed and cleared first, so the item starts the next batch.
			if (executeBatchIfMaxReached(dbItem.getFields().size(), operationList)) {
				// The earlier list is passed back in and the returned one replaces it;
				// updateSnapshotAfterAdd later reads it by item position.
				lGuidList = boBuilder.executeBatch("add", operationList, lGuidList);
				operationList.clear();
				addItemToBatch(dbItem, operationList);

			} else {

				addItemToBatch(dbItem, operationList);
			}
			// Every item gets the initial version once queued, whether or not its batch has run
			// yet.
			dbItem.setVersion(INITIAL_GROUP_VERSION);
		}
		// Executes the trailing batch; with an empty input list nothing was queued and nothing
		// runs.
		if (!operationList.isEmpty()) {
			lGuidList = boBuilder.executeBatch("add", operationList, lGuidList);
			operationList.clear();
		}
		// Runs once, after every batch, so the ID list is complete.
		updateSnapshotAfterAdd(aAggregateDbItemList,lGuidList,dbItemSize);
	}

	/**
	 * deletes all groups
	 */
	@Override
	public void clear() {
		// Unlike the cursor's purge, this URI carries no sync-adapter parameter.
		Uri.Builder lUriBuilder = ContactsContract.Groups.CONTENT_URI.buildUpon();

		contentResolver.delete(lUriBuilder.build(),
				fGroupCursor.getAccountsWhereStatement(), null);
		// Invalidating makes the next read requery instead of keep a cursor over removed rows.
		fGroupCursor.invalidate();
	}

	/**
	 * Reset and clean the snapshot and null the objects
	 */
	@Override
	public void close() {
		// After close, open has to run again before add, delete or replace, since they use the
		// snapshot.
		snapshot = null;

		fGroupCursor.invalidate();
		
	}

	@Override
	public void commit() {
		
	}

	/**
	 * Deletes the aAggregateDbItemList to the database
	 * @param aAggregateDbItemList
	 */
	@Override
	public void delete(List<AggregatedDBItem> aAggregateDbItemList) throws DatabaseException {
		ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
		int dbItemSize = aAggregateDbItemList.size();
		for (int i = 0; i < dbItemSize; i++) {
			AggregatedDBItem aggregateDbItem = aAggregateDbItemList.get(i);
			// Here the size of the whole list is passed as the item size for every check.
			if (executeBatchIfMaxReached(dbItemSize, operationList)) {
				// Deletes yield no new IDs, so no list is passed or kept.
				boBuilder.executeBatch("delete", operationList, null);
				operationList.clear();
				addToDeleteBatch(aggregateDbItem, operationList);
			} else {

				addToDeleteBatch(aggregateDbItem, operationList);
			}

		}
		if (!operationList.isEmpty()) {
			boBuilder.executeBatch("delete", operationList, null);
			operationList.clear();
		}
		updateSnapshotAfterDelete(aAggregateDbItemList,dbItemSize);
	}

	@Override
	public void fillDatabaseItemFields(DBItem aDbItem, String aDbItemId) {
		// No need to fill Database Temp Field from LUID.
	}

	@Override
	public int getMaxItemSize() {
		return 0;
	}

	@Override
	public AggregatedDBItem getNextDBItem() {

		// Null marks end of data, including when the cursor was never initialized.
		AggregatedDBItem lAggregateDbItem = fGroupCursor
				.getNextDatabaseItem();

		return lAggregateDbItem;
	}

	@Override
	public int getTotalItems() {
		
		// Triggers a detailed init if no cursor is open, which never purges flagged rows.
		int lGroupCount = fGroupCursor.getTotalItems();
		return lGroupCount;
	}


	@Override
	public DBItem getNextDBItemUsingRawContactCursor()
	{
		return null;
	}

	@Override
	public void initNativeEnum(boolean fastSlowSyncAuto, boolean isDetailed){
			// Only isDetailed is passed on; a non-detailed run also purges rows flagged deleted
			// for clear-deleted accounts.
			fGroupCursor.init(isDetailed);
	}

	@Override
	public boolean isUsingUtcDates() {
		return false;
	}

	/**
	 * Open and get the instance of the snapshot
	 */
	@Override
	public void open() {
		// Both the snapshot and the write account are fetched on each open, so they reflect the
		// state at that time.
		snapshot = DataSnapShotImpl.getInstance(fAndroidContext, log,
				documentStore);
		fWriteAccount = accountsManager.findNativeAccount();
	}

	
	/**
	 * Replaces aAggregateDbItemList in the database
	 * @param aAggregateDbItemList
	 */
	@Override
	public void replace(List<AggregatedDBItem> aAggregateDbItemList) throws DatabaseException {
		ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
		int dbItemSize = aAggregateDbItemList.size();
		for (int i = 0; i < dbItemSize; i++) {
			AggregatedDBItem aggregateDbItem = aAggregateDbItemList.get(i);
			DBItem dbItem = aggregateDbItem.getDataBaseItemList().get(0);
			// Storing the LUID as source ID lets addToReplaceBatch recover the row ID.
			dbItem.setSourceId(aggregateDbItem.getLUID());
			// Same batching as add: a full batch runs and is cleared before this item is queued
			// into a fresh one.
			if (executeBatchIfMaxReached(dbItem.getFields().size(), operationList)) {
				boBuilder.executeBatch("replace", operationList, null);
				operationList.clear();
				addToReplaceBatch(dbItem, operationList);
			} else {

				addToReplaceBatch(dbItem, operationList);
			}

		}
		if (!operationList.isEmpty()) {
			boBuilder.executeBatch("replace", operationList, null);
			operationList.clear();
		}
		// Runs over every item in the list after all batches have executed.
		updateSnapshotAfterReplace(aAggregateDbItemList, dbItemSize);
	}

	@Override
	public List<DatabaseSupportedField> getSupportedFields() {
		
		
		// Advertises the single field, 503, that the cursor fills with the title and getGroupTitle
		// reads back.
		DatabaseSupportedField lAttribute = 
            new DatabaseSupportedField(503, 32, 1, 
                                                    true);
		ArrayList<DatabaseSupportedField> lArrayList = new ArrayList<DatabaseSupportedField>();
		lArrayList.add(lAttribute);
		return lArrayList;
	}

	@Override
	public void updateSnapshotForTablet(String aDeviceId) {
		    
	}
	

	@Override
	public AggregatedDBItem getNextDBItemWithoutFields() {
		return null;
	}	
	
}
