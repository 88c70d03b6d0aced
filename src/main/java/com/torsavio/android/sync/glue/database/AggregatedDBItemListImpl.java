/*
 * Buffers aggregated items from the sync SDK into two pending batches, one for "text/x-vcard"
 * contacts and one for "text/x-f1-mobilecontactgroup" groups, and flushes a batch to the
 * AndroidDAO as an add, replace or delete. The add, replace and delete methods only append to the
 * matching batch and return that live list. Nothing reaches the DAO until performDAOOperation runs
 * the chosen operation on a list and then empties the buffer for the given content type. create
 * builds standalone AndroidAggregatedDBItem instances, and items restarts the DAO's native
 * enumeration before returning the enumeration supplied at construction.
 */
package com.torsavio.android.sync.glue.database;

import com.torsavio.android.sync.glue.dao.AndroidDAO;
import com.torsavio.syncml.sdk.database.AggregatedDBItem;
import com.torsavio.syncml.sdk.database.DatabaseEnumeration;
import com.torsavio.syncml.sdk.database.DatabaseException;
import com.torsavio.syncml.sdk.database.ItemList;
import com.minonia.android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * List class handed off to the sdk containing all contact items for an aggregated contact
 */
public class AggregatedDBItemListImpl implements ItemList {

    private AndroidDAO dao;
    private DatabaseEnumeration databaseEnumeration;
    private Log log;

    /**
     * Both batches are returned by reference, so a caller holding one sees later appends and the
     * clear done after each DAO operation.
     */
    List<AggregatedDBItem> contacts = new ArrayList<>();
    List<AggregatedDBItem> groups = new ArrayList<>();

    public AggregatedDBItemListImpl(AndroidDAO dao, DatabaseEnumeration databaseEnumeration, Log log) {
        this.dao = dao;
        this.databaseEnumeration = databaseEnumeration;

        this.log = log;
    }

    // empties the pending batch of the given content type
    private void clearAfterBatchOperation(String contentType) {
        // Only the buffer of the flushed content type is emptied; an unknown type leaves both
        // batches as they are.
        if (contentType.equals("text/x-vcard")) {
            contacts.clear();
        }
        if (contentType.equals("text/x-f1-mobilecontactgroup")) {
            groups.clear();
        }
    }

    // 1 = add, 2 = replace, 3 = delete
    private void doAppropriateOperation(List<AggregatedDBItem> items, int operationType, String contentType) throws DatabaseException {
        // An empty list, or an operation code other than 1, 2 or 3, makes no DAO call, but the
        // buffer for contentType is still cleared below.
        if (!items.isEmpty()) {
            switch (operationType) {
                case 1:
                    dao.add(items);
                    break;
                case 2:
                    dao.replace(items);
                    break;
                case 3:
                    dao.delete(items);
                    break;
                default:
            }
        }
        clearAfterBatchOperation(contentType);
    }

    /**
     * Routing is by content type alone; an item of any other type is added nowhere and the caller
     * gets null.
     */
    private List<AggregatedDBItem> extractGroupFromContact(AggregatedDBItem item) {
        if (isTypeContact(item)) {
            contacts.add(item);
            return contacts;
        } else if (isTypeGroup(item)) {
            groups.add(item);
            return groups;
        }
        return null;
    }

    private boolean isTypeGroup(AggregatedDBItem item) {
        return item.getContentType().equals("text/x-f1-mobilecontactgroup");
    }

    private boolean isTypeContact(AggregatedDBItem item) {
        return item.getContentType().equals("text/x-vcard");
    }

    @Override
    public List<AggregatedDBItem> add(AggregatedDBItem item) {
        return extractGroupFromContact(item);
    }

    @Override
    public AggregatedDBItem create(String luid, byte[] data, String source, String id) throws DatabaseException {
        AggregatedDBItem androidAggregateDBItem = new AndroidAggregatedDBItem(log);
        // Content type is set before the binary value because decoding in setBinaryValue picks the
        // group or vCard codec from the content type.
        if (source != null) {
            androidAggregateDBItem.setContentType(source);
        }
        if (data != null) {
            androidAggregateDBItem.setBinaryValue(data);
        }
        if (luid != null) {
            androidAggregateDBItem.setLUID(luid);
        }
        return androidAggregateDBItem;
    }

    @Override
    public List<AggregatedDBItem> delete(AggregatedDBItem item) {
        // A null item returns null without touching either batch.
        return (item != null ? extractGroupFromContact(item) : null);
    }

    @Override
    public DatabaseEnumeration items(String id) {
        // The id argument is not used, and the same enumeration object is returned on every call.
        dao.initNativeEnum(true, false);
        return databaseEnumeration;
    }

    @Override
    public void performDAOOperation(List<AggregatedDBItem> battchesDAOItems, int operationType, String contentType) throws DatabaseException {
        // The DAO works on the list passed in, which need not be one of the internal batches;
        // which buffer is cleared depends only on contentType.
        doAppropriateOperation(battchesDAOItems, operationType, contentType);
    }

    @Override
    public List<AggregatedDBItem> replace(AggregatedDBItem item) {
        return (item != null ? extractGroupFromContact(item) : null);
    }

    @Override
    public void updateSnapshotForTablet(String luid) {
        dao.updateSnapshotForTablet(luid);
    }
}
