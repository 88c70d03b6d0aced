/*
 * Presents the group and contact ItemLists of a SyncDatabase as one sequence, group records first
 * and then contacts. It reads all records on a full sync and only modified ones otherwise.
 * ensureInitialized loads both lists lazily on first use, and hasMoreRecords must run before each
 * nextRecord because it is what moves the flag that switches reading from groups to contacts.
 * Batch writes route items by content type to the matching list and then persist each collected
 * list with one operation code. A single-step rewind lets the caller receive the last item again.
 */
package com.torsavio.syncml.sdk.core;

import com.torsavio.syncml.sdk.database.AggregatedDBItem;
import com.torsavio.syncml.sdk.database.DatabaseEnumeration;
import com.torsavio.syncml.sdk.database.DatabaseException;
import com.torsavio.syncml.sdk.database.ItemList;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

class FlatDatabaseTraverser implements DatabaseTraverser {
	private final SyncDatabase db;
	private String accountName;

	private ItemList dbRecords;
	private DatabaseEnumeration dbRecordsEnum;

	private ItemList grpDbRecords;
	private DatabaseEnumeration grpDbRecordsEnum;

	/**
	 * These hold whatever lists the ItemList add, replace or delete calls last returned. They are
	 * never reset here, so they carry over from one batch call to the next.
	 */
	List<AggregatedDBItem> groupItems;
	List<AggregatedDBItem> contactItems;

	/**
	 * The record returned by the last call to nextRecord.
	 */
	private AggregatedDBItem lastItem;
	/**
	 * While true, the next nextRecord returns lastItem again instead of advancing, and
	 * hasMoreRecords reports true.
	 */
	private boolean rewinded;
	/**
	 * Cleared when there is no group database or once the group enumeration runs out. It stays
	 * false after that, so every later read comes from the contact enumeration.
	 */
	private boolean hasMoreGrpElements = true;
	/**
	 * Cached stream of the ids of the items sent.
	 */
	private ByteArrayOutputStream idStatusCache;

	/**
	 * Initializes internal instance variables.
	 * 
	 * @param db
	 * @param accountName
	 */

	public FlatDatabaseTraverser(SyncDatabase db, String accountName) {
		this.db = db;
		this.accountName = accountName;
	}

	/**
	 * Ensures that the entity is initialized and is ready to be used.
	 */
	private void ensureInitialized() {
		if (this.idStatusCache == null) {
			this.idStatusCache = new ByteArrayOutputStream();
		}
		// Without a group database the flag must be false, because hasMoreRecords and nextRecord
		// would otherwise use a group enumeration that was never created.
		if (null == db.getGroupDb())
			hasMoreGrpElements = false;

		// Each list is fetched only once, so the choice between all records and modified records
		// is fixed by the full-sync flag at the first call.
		if (this.grpDbRecords == null && db.getGroupDb() != null) {
			ItemList list;
			if (db.isFullSync()) {
				list = this.db.getGroupDb().getRecords();
			} else {
				list = this.db.getGroupDb().getModifiedRecords();
			}
			grpDbRecords = list;
			this.grpDbRecordsEnum = list.items(accountName);
		}

		if (this.dbRecords == null) {
			ItemList list;
			if (db.isFullSync()) {
				list = this.db.getDb().getRecords();
			} else {
				list = this.db.getDb().getModifiedRecords();
			}
			this.dbRecords = list;
			this.dbRecordsEnum = list.items(accountName);
			this.rewinded = false;
		}
	}

	// Operation: 1 = add, 2 = replace, 3 = delete
	private void executeBatchRecords(List<AggregatedDBItem> list, int Operation)
			throws DatabaseException {
		// Content types are compared with equals on the item's value, so it must be non-null.
		// Items whose type is neither the group type nor text/x-vcard are skipped.
		for (AggregatedDBItem item : list) {
			switch (Operation) {
			case 1:
				if (item.getContentType().equals(
						"text/x-f1-mobilecontactgroup")) {
					groupItems = getSafeGroupRecordsList().add(item);

				} else if (item.getContentType().equals(
						"text/x-vcard")) {
					contactItems = getSafeRecordsList().add(item);
				}
				break;
			case 2:
				if (item.getContentType().equals(
						"text/x-f1-mobilecontactgroup")) {
					groupItems = getSafeGroupRecordsList().replace(item);
				} else if (item.getContentType().equals(
						"text/x-vcard")) {
					contactItems = getSafeRecordsList().replace(item);
				}
				break;

			case 3:
				if (item.getContentType().equals(
						"text/x-f1-mobilecontactgroup")) {
					groupItems = getSafeGroupRecordsList().delete(item);
				} else if (item.getContentType().equals(
						"text/x-vcard")) {
					contactItems = getSafeRecordsList().delete(item);
				}
			}
		}
		// Only non-empty lists are flushed, and both use this call's operation code. For example,
		// an add batch of two vCards and one group flushes the group list and then the contact
		// list, each with code 1.
		if (groupItems != null && !groupItems.isEmpty()) {
			// persist the collected group items
			this.getSafeGroupRecordsList().performDAOOperation(groupItems,
					Operation, "text/x-f1-mobilecontactgroup");
		}
		if (contactItems != null && !contactItems.isEmpty()) {
			// persist the collected contact items
			this.getSafeRecordsList().performDAOOperation(contactItems,
					Operation, "text/x-vcard");
		}
	}

	/**
	 * Returns group records list ensuring it is initialized.
	 */
	private ItemList getSafeGroupRecordsList() {
		ensureInitialized();
		return this.grpDbRecords;
	}

	private ItemList getSafeRecordsList() {
		ensureInitialized();
		return this.dbRecords;
	}

	/**
	 * Only the contact database snapshot is committed, with the full-sync flag passed through.
	 * This does not trigger lazy loading.
	 */
	public void commitRecords() {
		this.db.getDb().commitSnapshot(this.db.isFullSync());
	}

	public AggregatedDBItem create(String luid, byte[] content,
			String contentType, String charset) throws DatabaseException {
		// Unlike the batch path, any content type other than the group type goes to the contact
		// list.
		if (contentType.equals("text/x-f1-mobilecontactgroup"))
			return getSafeGroupRecordsList().create(luid, content,
					contentType, charset);
		else
			return getSafeRecordsList().create(luid, content, contentType,
					charset);
	}

	@Override
	public void executeAddBatchRecords(List<AggregatedDBItem> list)
			throws DatabaseException {
		executeBatchRecords(list, 1);
	}

	@Override
	public void executeDeleteBatchRecords(List<AggregatedDBItem> list)
			throws DatabaseException {
		executeBatchRecords(list, 3);
	}

	@Override
	public void executeReplaceBatchRecords(List<AggregatedDBItem> list)
			throws DatabaseException {
		executeBatchRecords(list, 2);
	}

	/**
	 * Acts only on the contact list and loads both lists first if needed.
	 */
	public void executeSnapshotForTablet(String paramString) {
		getSafeRecordsList().updateSnapshotForTablet(paramString);
	}

	/**
	 * @throws DatabaseException
	 * @see
	 * com.torsavio.syncml.sdk.core.DatabaseTraverser#hasMoreRecords()
	 */
	public boolean hasMoreRecords() throws DatabaseException {
		ensureInitialized();
		// The group enumeration is probed first. Once it reports no more elements, it is not asked
		// again.
		if (hasMoreGrpElements) {
			hasMoreGrpElements = grpDbRecordsEnum.hasMoreElements();
		}
		return hasMoreGrpElements || rewinded
				|| this.dbRecordsEnum.hasMoreElements();
	}

	/**
	 * Needs an earlier call that ran ensureInitialized, or the cache is still null and this throws
	 * IllegalStateException. A null id is ignored.
	 */
	public void itemSent(String id) {
		// record the id of the sent item
		if (id != null) {
			if (idStatusCache == null) {
				throw new IllegalStateException("status hashtable is null");
			}
			DataOutputStream dos = new DataOutputStream(idStatusCache);
			try {
				// write id
				dos.writeUTF(id);
			} catch (IOException e) {
				throw new RuntimeException("Failed to save status: " + e);
			}
		}
	}

	/**
	 * @see com.torsavio.syncml.sdk.core.DatabaseTraverser#nextRecord()
	 */
	public AggregatedDBItem nextRecord() {
		ensureInitialized();
		// After a rewind nothing is read and the flag is cleared, so the same item is returned
		// exactly once more.
		if (!rewinded) {
			try {
				if (hasMoreGrpElements) {
					// If the enumeration throws, the exception is dropped and the previous
					// lastItem is returned again, or null if nothing has been read yet.
					lastItem = grpDbRecordsEnum.nextElement();
				} else {
					lastItem = dbRecordsEnum.nextElement();
				}
			} catch (Exception e) {
				// do nothing
			}
		}
		rewinded = false;
		return lastItem;
	}

	/**
	 * @see com.torsavio.syncml.sdk.core.DatabaseTraverser#rewindToPreviousRecord()
	 */
	public void rewindToPreviousRecord() {
		// Only one step back is kept, so a second rewind without a nextRecord in between throws.
		if (rewinded) {
			throw new IllegalStateException(
					"rewindToPreviousRecord is called twice");
		}
		rewinded = true;
	}

}
