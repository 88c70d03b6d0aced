package com.torsavio.syncml.sdk.core;

import com.torsavio.syncml.sdk.database.AggregatedDBItem;
import com.torsavio.syncml.sdk.database.DatabaseException;

import java.util.List;

/**
 * Walks the local records to be sent in a sync and applies incoming changes in batches.
 */
interface DatabaseTraverser {
	/**
	 * Commits snapshot list.
	 */
	public void commitRecords();

	/**
	 * Creates record with the given parameters.
	 */
	public AggregatedDBItem create(String luid, byte[] content,
			String contentType, String charset) throws DatabaseException;

	/**
	 * save add records to database
	 * 
	 * @param list
	 * @throws DatabaseException
	 */
	public void executeAddBatchRecords(List<AggregatedDBItem> list)
			throws DatabaseException;

	/**
	 * 
	 * Save delete records to database
	 * 
	 * @param list
	 * @throws DatabaseException
	 */
	public void executeDeleteBatchRecords(List<AggregatedDBItem> list)
			throws DatabaseException;

	/**
	 * Save replace records to database
	 * 
	 * @param list
	 * @throws DatabaseException
	 */
	public void executeReplaceBatchRecords(List<AggregatedDBItem> list)
			throws DatabaseException;

	/**
	 * updates snapshot list for a given tablet.
	 */
	public void executeSnapshotForTablet(String paramString);

	/**
	 * Checks whether there is more records to iterate trough.
	 */
	public boolean hasMoreRecords() throws DatabaseException;

	/**
	 * Records the id of an item that has been sent to the server. A null id is ignored.
	 */
	public void itemSent(String id);

	/**
	 * Returns next record to iterate trough.
	 */
	public AggregatedDBItem nextRecord();

	/**
	 * Rewinds the iterator to the previous record.
	 */
	public void rewindToPreviousRecord();

}
