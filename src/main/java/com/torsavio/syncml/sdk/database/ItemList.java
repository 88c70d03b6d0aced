/*
 * Contract for a collection of aggregated database items: add, replace and delete each return a
 * list of items, create builds one from identifiers and a tablet id, items enumerates by type, and
 * performDAOOperation applies a batch of items under an int type code.
 */
package com.torsavio.syncml.sdk.database;

import java.util.List;

public interface ItemList {

	public static final int TYPE_ADD = 1;
	public static final int TYPE_REPLACE = 2;
	public static final int TYPE_DELETE = 3;
	public List<AggregatedDBItem> add(AggregatedDBItem item);
	public AggregatedDBItem create(String cuid, byte[] cpid, String itemType,
			String tabletId) throws DatabaseException;
	public List<AggregatedDBItem> delete(AggregatedDBItem item);
	public DatabaseEnumeration items(String itemType);
	public void performDAOOperation(List<AggregatedDBItem> v, int type,
			String dataTypeTri) throws DatabaseException;
	public List<AggregatedDBItem> replace(AggregatedDBItem item);
	public void updateSnapshotForTablet(String tabletId);
}
