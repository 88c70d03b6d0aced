/*
 * Moves contacts between the sync engine and the Android contacts provider. An aggregated item
 * holds one DBItem per account. add, replace and delete turn these into ContentProviderOperation
 * lists in the shared batchOperations list, apply them with applyBatch, then record the outcome in
 * the snapshot: LUID to cloud raw contact id, source raw contact ids, CRCs, versions and
 * force-sync LUIDs. Reads go through ContactPagedCursor and RawContactPagedCursor. The values,
 * nameValues and orgValues holders, serverPhotoBytes and fExactMatch are also instance state that
 * one method fills and the next one reads. So the order of calls inside each path matters, and
 * open() must run first to set the snapshot and native write account used by the writes.
 */
package com.torsavio.android.sync.glue.dao.contacts;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;

import com.torsavio.android.sync.glue.dao.AccountToSync;
import com.torsavio.android.sync.glue.dao.AndroidDAO;
import com.torsavio.android.sync.glue.dao.BOBuilder;
import com.torsavio.android.sync.glue.dao.DAOUtil;
import com.torsavio.android.sync.glue.dao.OpsBuilder;
import com.torsavio.android.sync.glue.dao.accounts.SupportedAccountsService;
import com.torsavio.android.sync.glue.dao.mapping.AndroidDBMappingItem2;
import com.torsavio.android.sync.glue.dao.mapping.DBMappingFields;
import com.torsavio.android.sync.glue.dao.mapping.MappingManager;
import com.torsavio.android.sync.glue.dao.mapping.MappingProcessor;
import com.torsavio.android.sync.glue.dao.mapping.MappingRestriction;
import com.torsavio.android.sync.glue.database.snapshot.DataSnapShotImpl;
import com.torsavio.android.sync.glue.database.snapshot.SnapShot;
import com.torsavio.android.sync.glue.utils.AccountConstants;
import com.torsavio.android.sync.glue.utils.CursorBuilder;
import com.torsavio.android.utils.Utils;
import com.torsavio.android.wsg.Params;
import com.torsavio.dsp.framework.BundleContext;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.syncml.sdk.database.AggregatedDBItem;
import com.torsavio.syncml.sdk.database.DBItem;
import com.torsavio.syncml.sdk.database.DataBaseField;
import com.torsavio.syncml.sdk.database.DataBaseFieldImpl;
import com.torsavio.syncml.sdk.database.DatabaseException;
import com.torsavio.syncml.sdk.database.DatabaseItemImpl;
import com.torsavio.syncml.sdk.database.DatabaseSupportedField;
import com.torsavio.syncml.sdk.lss.DataSnapshotException;
import com.torsavio.syncml.sdk.utils.ErpUtils;
import com.minonia.android.preferences.CustomSharedPreferenceDocumentStore;
import com.minonia.android.preferences.DocumentStore;
import com.minonia.android.preferences.session.SessionManager;
import com.minonia.android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The class keeps all its working state in instance fields, so one instance can only run one add,
 * replace or delete pass at a time. batchOperations in particular is cleared and refilled by
 * nearly every write path.
 */
public class ContactsDAOImpl
    implements AndroidDAO, Params, DBMappingFields, AccountConstants
{

    /**
     * Reads the paging size for the contact cursors from the DAO's service reference. With no
     * reference, or no "pageSize" property, the default of 100 is used; a property of 250 gives
     * 250.
     */
    private int getPageSize(ServiceReference serviceReference)
    {
        int i = 100;
        Integer integer;
        if(serviceReference != null)
        {
            // The cast assumes the property was registered as an Integer; any other type fails
            // here with a ClassCastException.
            integer = (Integer)serviceReference.getProperty("pageSize");
            if(integer != null)
            {
                i = ((Integer) (integer)).intValue();
            }
        }
        return i;
    }

    /**
     * Adds each aggregated item as a new contact. Each item gets a fresh LUID, is deduplicated
     * against stored CRCs, and has its surviving DBItems inserted. The cloud raw contact id that
     * comes back becomes the item's id and is linked to the LUID in the aggregate snapshot.
     */
    @Override
    public void add(List<AggregatedDBItem> list) throws DatabaseException
    {
        // Created lazily, so a batch where every item is new never allocates the set and never
        // calls updateLuidsToBeDeleted.
        Set<String> luidsToDelete = null;
        for(AggregatedDBItem aggregatedItem : list)
        {
            // The LUID is taken before deduplication, so even an item that turns out to be a
            // duplicate uses one up. Such LUIDs are collected below and handed back to the
            // snapshot.
            String luid = snapShot.getNextGeneratedLuid();
            aggregatedItem.setLUID(luid);
            List<DBItem> dbItems = aggregatedItem.getDataBaseItemList();
            // isAddContact also removes from dbItems the items whose CRC was already seen. The
            // list passed to add() below therefore holds only the new or unchecked entries.
            if(isAddContact(dbItems, luid))
            {
                // Passing null as the existing cloud id lets add() take the id of the freshly
                // inserted cloud raw contact. The replace and unchanged lists are null because a
                // brand-new contact has neither.
                String cloudId = add(dbItems, null, null, null, luid);
                // add() throws rather than returning an empty id. The check only guards the
                // snapshot from a blank mapping if a null does come back.
                if(cloudId != null && !cloudId.isEmpty())
                {
                    aggregatedItem.setId(cloudId);
                    snapShot.updateAggregateSnapShot(luid, cloudId);
                }
                continue;
            }
            // nothing new to add for this contact, its luid is dropped again
            if(luidsToDelete == null)
                luidsToDelete = new HashSet<>();
            luidsToDelete.add(luid);
        }
        // All dropped LUIDs are reported in one call after the loop, not one call per item.
        if(luidsToDelete != null)
        {
            log.d(LOG_TAG, " Dedupe updateLuidsToBeDeleted :: " + luidsToDelete);
            snapShot.updateLuidsToBeDeleted(luidsToDelete);
            luidsToDelete.clear();
        }
    }

    /**
     * Deletes contacts in batches of at most 490 provider operations. The cloud ids and raw
     * contact ids gathered so far are removed from the snapshot after each batch is applied
     * successfully.
     */
    @Override
    public void delete(List<AggregatedDBItem> list) throws DatabaseException
    {
        // Clears any operations left over from an earlier path, so only this call's deletes are
        // applied.
        batchOperations.clear();
        ArrayList<String> cloudIds = new ArrayList<>();
        ArrayList<String> rawContactIds = new ArrayList<>();
        for(AggregatedDBItem aggregatedItem : list)
        {
            // The limit is checked before each item is queued. When the batch has reached 490
            // operations it is applied first, so the next item's deletes start a fresh batch.
            if(490 == batchOperations.size())
            {
                if(!batchOperations.isEmpty())
                {
                    // A null result array makes the whole call return at once. The remaining items
                    // are neither queued nor removed from the snapshot.
                    if(!getExecuteBatchResult(batchOperations.size(), "delete"))
                        return;
                    deleteIdsFromSnapshots(cloudIds, rawContactIds);
                }
                batchOperations.clear();
            }
            // Queues one delete per raw contact of this item and appends its ids to the two lists
            // passed along.
            delete(aggregatedItem, cloudIds, rawContactIds);
        }
        // Applies whatever the loop left below the limit, for example the last 37 operations of a
        // 527-operation run.
        if(!batchOperations.isEmpty())
        {
            if(!getExecuteBatchResult(batchOperations.size(), "delete"))
                return;
            deleteIdsFromSnapshots(cloudIds, rawContactIds);
        }
    }

    /**
     * Each item is replaced on its own. Every call clears and applies its own batches, so a
     * failure part way through leaves the earlier items already written.
     */
    @Override
    public void replace(List<AggregatedDBItem> list) throws DatabaseException
    {
        if(!list.isEmpty())
        {
            for(AggregatedDBItem aggregatedItem : list)
                replace(aggregatedItem);
        }
    }

    /**
     * Builds an insert whose raw_contact_id comes from the result of the operation at index i in
     * the same batch. addToBatch passes the index of the raw contact insert it just queued. For
     * example, with 3 operations already queued the raw contact insert sits at index 3, and every
     * data row of that contact points back to result 3.
     */
    private void addToBatchInsert(Uri uri, ContentValues contentvalues, int i)
    {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri).withValues(contentvalues);
        builder.withValueBackReference("raw_contact_id", i);
        batchOperations.add(builder.build());
    }

    /**
     * Used when the raw contact already exists, so its id is known. The second argument tells
     * CursorBuilder whether this is the first operation of the batch.
     */
    private void addToBatchInsert(Uri uri, ContentValues contentvalues, String vString)
    {
        String rawContactId = vString;
        boolean isNewContact;
        ContentProviderOperation.Builder obj;

        isNewContact = batchOperations.isEmpty();
        obj = CursorBuilder.getContentProviderOperationForInsert(uri, contentvalues, rawContactId, isNewContact);
        batchOperations.add(obj.build());
    }

    /**
     * Sorts the item's DBItems into three lists and hands them to addOrReplaceContacts. Items with
     * no device row yet go to the add list. Changed items that already have a raw contact go to
     * the replace list. Items whose modification code is 0 go to the unchanged list. Items whose
     * account is neither Cloud nor a supported account are skipped.
     */
    private void replace(AggregatedDBItem aggregatedItem) throws DatabaseException
    {
        List<DBItem> dbItems = aggregatedItem.getDataBaseItemList();
        HashMap<String, String> existingSources = new HashMap<>();
        ArrayList<DBItem> itemsToAdd = new ArrayList<>(2);
        ArrayList<DBItem> itemsToReplace = new ArrayList<>(2);
        ArrayList<DBItem> unchangedItems = new ArrayList<>(2);
        // Items without a known LUID are ignored here; they are not turned into adds.
        String luid = aggregatedItem.getLUID();
        if(!snapShot.isExistingLUID(luid))
            return;
        // Clears any pending force-sync mark for this LUID before the contact is rewritten.
        snapShot.removeLuidFromForceSyncContacts(luid);
        // Becomes false only when the item carries a cloud entry but the aggregate snapshot has no
        // cloud id for it yet. That case later triggers a force merge with the existing sources.
        boolean cloudExists = true;
        String cloudId = null;
        for(DBItem dbItem : dbItems)
        {
            // On a non-tablet a DBItem without an account name makes this throw and aborts the
            // whole replace. On a tablet such an item is treated as Cloud.
            String sourceAccountName = getSourceAccountName(dbItem, luid);
            if(sourceAccountName.equals("Cloud"))
            {
                // The cloud raw contact id is read from the aggregate snapshot, not from the
                // incoming item. The item's own id is overwritten with it.
                cloudId = snapShot.getMCIDFromAggregateSnapshot(luid);
                if(cloudId != null && !cloudId.isEmpty())
                {
                    dbItem.setId(cloudId);
                    // The cloud photo is kept in serverPhotoBytes so later native items in the
                    // same list can receive it. A native item that comes before the cloud item in
                    // dbItems does not get it.
                    serverPhotoBytes = null;
                    if(dbItem.getPhotoField() != null)
                        serverPhotoBytes = dbItem.getPhotoField().getbyteValue();
                    itemsToReplace.add(dbItem);
                    continue;
                }
                itemsToAdd.add(dbItem);
                cloudExists = false;
                continue;
            }
            // Accounts missing from the supported-accounts map fall through and are left out of
            // all three lists.
            if(accountsManager.getSupportedAccounts().containsKey(sourceAccountName))
            {
                // Looks up the device raw contact that belongs to this source id under the LUID.
                // The id may be null when the source has never been written to the device.
                String rawContactId = snapShot.getRawContactId(dbItem.getSourceId(), luid);
                dbItem.setId(rawContactId);
                // An unchanged item is still recorded in existingSources. This lets a newly
                // created cloud contact be merged with it later.
                if(dbItem.modification() == 0)
                {
                    existingSources.put(sourceAccountName, rawContactId);
                    unchangedItems.add(dbItem);
                    continue;
                }
                // A changed item with no known raw contact is treated as new and goes to the add
                // list below.
                if(rawContactId != null && !rawContactId.isEmpty())
                {
                    itemsToReplace.add(dbItem);
                    existingSources.put(sourceAccountName, rawContactId);
                    continue;
                }
                // The cloud photo seen so far is copied into the new native item and then dropped.
                // No later item reuses it.
                addPhotoToNativeIfExistsInCloud(dbItem);
                serverPhotoBytes = null;
                itemsToAdd.add(dbItem);
            }
        }
        addOrReplaceContacts(aggregatedItem, cloudId, existingSources, cloudExists, itemsToAdd, itemsToReplace, unchangedItems);
    }

    /**
     * Queues deletes for every raw contact behind one LUID and records the ids in the caller's
     * lists. deleteIdsFromSnapshots can then clean up the snapshot after the batch is applied.
     */
    public void delete(AggregatedDBItem aggregatedItem, List<String> cloudIds, List<String> rawContactIds)
    {
        String luid = aggregatedItem.getLUID();
        if(!snapShot.isExistingLUID(luid))
            return;
        // The cloud id is looked up before any check. It is appended to cloudIds at the end even
        // when no delete was queued for it.
        String cloudId = snapShot.getMCIDFromAggregateSnapshot(luid);
        List<String> sourceRawContactIds = snapShot.getAllRawContactsIdsBasedOnLuid(luid);
        // On a tablet with no source raw contacts recorded, only the cloud raw contact is deleted.
        // On any device with source ids, the cloud id is deleted together with them.
        if(isTablet() && sourceRawContactIds == null)
        {
            ArrayList<String> ids = new ArrayList<>();
            ids.add(cloudId);
            addToBatchOrExecuteDelete(ids, rawContactIds);
        } else
        if(sourceRawContactIds != null)
        {
            // Appends to the list returned by the snapshot, so the cloud raw contact is deleted in
            // the same pass as its sources.
            sourceRawContactIds.add(cloudId);
            addToBatchOrExecuteDelete(sourceRawContactIds, rawContactIds);
        }
        // Every cloud id reaches deleteIdsFromSnapshots, which removes it from the raw id list
        // again so it is not treated as a source entry.
        cloudIds.add(cloudId);
    }

    /**
     * Inserts the DBItems in list and returns the cloud raw contact id that links them. list1
     * holds items being replaced and list2 unchanged ones. They are used only to find a raw
     * contact to read a photo from and to tell whether the contact is cloud-only. Raises
     * DatabaseException when no cloud id can be found.
     */
    private String add(List<DBItem> list, List<DBItem> list1, List<DBItem> list2, String cloudId, String luid)
        throws DatabaseException
    {
        // Starts from an empty batch so that result indexes line up with this contact's operations
        // only.
        batchOperations.clear();
        ArrayList<String> rawContactIds = new ArrayList<>();
        // Unsupported items are removed from list inside this call. That keeps the i-th remaining
        // item in step with the i-th raw contact id read back below.
        ArrayList<ContentProviderResult> results = addToBatchOrRemoveItemsForSourcesNotSupported(list, list1, list2);
        // An empty result for a non-empty add list means nothing was written. Failing here stops
        // the snapshot from recording ids that do not exist.
        if(list != null && !list.isEmpty() && (results == null || results.isEmpty()))
            throw new DatabaseException("Contacts2DAOimpl:Unable to Execute Batch ", luid);
        // Pulls one raw contact id out of each raw_contacts insert result, in batch order. Data
        // row results are ignored.
        findRawContactId(results, rawContactIds);
        if(list != null && !list.isEmpty())
        {
            // Each item gets the raw contact id created for it. For example, list [Cloud, F1-NAB]
            // with results 101 and 102 gives the cloud item id 101 and the other item id 102.
            for(int i = 0; i < list.size(); i++)
            {
                DBItem dbItem = list.get(i);
                String rawContactId = rawContactIds.get(i);
                dbItem.setId(rawContactId);
                // When the caller passed no cloud id, the newly inserted cloud raw contact becomes
                // the contact's cloud id.
                if(cloudId == null && dbItem.getSourceAccountName() != null && dbItem.getSourceAccountName().equals("Cloud"))
                {
                    // a contact that exists only in the cloud account
                    if(1 == list.size() && (list1 == null || list1.isEmpty()) && (list2 == null || list2.isEmpty()) && !isTablet())
                    {
                        // add() can run before open(), so the snapshot is fetched here if it has
                        // not been set yet.
                        if(snapShot == null)
                            snapShot = DataSnapShotImpl.getInstance(context, log, documentStore);
                        snapShot.saveContactId(dbItem.getId());
                    }
                    cloudId = rawContactId;
                }
            }
        }
        // A brand-new contact with no LUID is keyed by its cloud raw contact id.
        if(luid == null)
            luid = cloudId;
        // Covers an aggregate that has no cloud entry and no stored cloud id. For example, a
        // replace whose items are all native sources ends here.
        if(cloudId == null || cloudId.isEmpty())
            throw new DatabaseException("Contact cannot be added without Cloud Contact", luid);
        // Tablets only update the source snapshot. Other devices also link every new source raw
        // contact to the cloud one with a keep-together exception.
        if(isTablet())
            updateSourceIdAndSnapshotTablet(list, cloudId, luid);
        else
            mergeAllSourcesToCloud(list, cloudId, luid);
        return cloudId;
    }

    /**
     * Queues and applies the raw contact and data inserts for each supported item in list. It
     * returns every ContentProviderResult in the order the operations were applied, across all
     * batches. Items whose account is not supported are removed from list as a side effect.
     */
    private ArrayList<ContentProviderResult> addToBatchOrRemoveItemsForSourcesNotSupported(List<DBItem> list, List<DBItem> list1, List<DBItem> list2)
        throws DatabaseException
    {
        ArrayList<ContentProviderResult> arraylist = new ArrayList<>();
        if(list != null && !list.isEmpty())
        {
            // The raw contact id of the first F1-NAB entry among the replace or unchanged items,
            // or of any named entry on a GED device or tablet. A cloud item without a photo reads
            // its photo from this contact.
            String photoId = getRawContactId(list1, list2);
            for(Iterator<DBItem> iterator = list.iterator(); iterator.hasNext();)
            {
                DBItem databaseitem = iterator.next();
                // Photo copying between cloud and native items runs only on non-tablets.
                if(!isTablet())
                    addContactPhotoToDbItem(databaseitem, photoId);
                // Also writes the account type and name into values. addToBatch relies on those
                // two columns being present when it builds the raw contact insert.
                if(isUnSupportedAccountType(databaseitem))
                {
                    iterator.remove();
                } else
                {
                    // If this item's estimated operations would push the batch past 490, the
                    // queued batch is applied first. For example, 480 queued plus an item with 12
                    // fields (13 operations) gives 493 > 490, so the 480 run first.
                    if(isMaxBatchSize(databaseitem))
                    {
                        // The results are appended before the batch is cleared, so their order
                        // matches the order of the items.
                        ContentProviderResult acontentproviderresult[] = executeBatch(list.size());
                        Collections.addAll(arraylist, acontentproviderresult);
                        batchOperations.clear();
                        debug((new StringBuilder()).append("Results size :").append(arraylist.size()).toString());
                    }
                    // The item's own operations start the next batch, so the back-reference
                    // indexes from addToBatch stay valid within it.
                    addToBatch(databaseitem);
                }
            }

            // Applies the last partial batch. Without this the trailing items would never be
            // written.
            if(!batchOperations.isEmpty())
            {
                ContentProviderResult acontentproviderresult1[] = executeBatch(list.size());
                Collections.addAll(arraylist, acontentproviderresult1);
                batchOperations.clear();
                debug((new StringBuilder()).append("Results size :").append(arraylist.size()).toString());
            }
        }
        return arraylist;
    }

    /**
     * Deletes the raw contact with the given _id. The caller_is_syncadapter=true parameter makes
     * the Android contacts provider remove the row at once instead of marking it deleted for a
     * later sync.
     */
    private void addToDeleteCloudBatch(String s)
    {
        Uri.Builder builder = ContactsContract.RawContacts.CONTENT_URI.buildUpon();
        builder.appendQueryParameter("caller_is_syncadapter", Boolean.TRUE.toString());
        ContentProviderOperation.Builder operationBuilder = ContentProviderOperation.newDelete(builder.build());
        operationBuilder.withSelection("_id=?", new String[] {s});
        batchOperations.add(operationBuilder.build());
    }

    /**
     * Turns one changed DBItem into update, delete and insert operations against its existing raw
     * contact. Device data rows are compared with a copy of the item's fields first. Each field
     * that matches a row is removed from the copy. The fields that are left are inserted as new
     * data rows here.
     */
    private void addToReplaceBatch(DBItem databaseitem)
    {
        List list;

        // The name and organization holders gather values across fields, so leftovers from the
        // previous item must not leak into this one.
        clearFields();
        mappingManager.clearTypesCounter();
        String rawContactId = databaseitem.getId();
        log.d(LOG_TAG, "addToReplaceBatch rawContactId = " + rawContactId);
        // A copy is used because matching removes fields from the list, and the item's own field
        // list must stay intact.
        list = new ArrayList<>(databaseitem.getFields());
        // Walks the device's current data rows. It queues updates for rows that differ and deletes
        // for rows the server no longer has, and removes the matched fields from list.
        updateDBItemWithDatabaseFields(databaseitem, rawContactId, list);

        Iterator iterator = list.iterator();
        while(iterator.hasNext())
        {
            DataBaseField field = (DataBaseField)iterator.next();
            // values is shared with the code that builds operations, so it is reset for every
            // field.
            values.clear();
            int fieldId = field.getId();
            AndroidDBMappingItem2 item = mappingProcessor.convertFieldIdToAndroidDBMappingItem(fieldId);
            // Fields with no Android mapping are skipped silently.
            if(item == null)
                continue;
            Uri uri = Uri.withAppendedPath(ContactsContract.AUTHORITY_URI, item.getTable());

            // Raw-contact-level fields become one update on the raw contact row. Only restrictions
            // that are not access-data are written as fixed column values.
            if("raw_contacts".equals(item.getTable()) && rawContactId != null)
            {
                if(item.getRestrictions() != null)
                {
                    for(Iterator<MappingRestriction> iterator2 = item.getRestrictions().iterator(); iterator2.hasNext();)
                    {
                        MappingRestriction restriction1 = (MappingRestriction)iterator2.next();
                        if(!restriction1.isAccessData())
                        {
                            values.put(restriction1.getColumnName(), restriction1.getValue());
                        }
                    }
                }

                fillInValuesDependingOnComplexity(field, item, databaseitem.modification());
                batchOperations.add(OpsBuilder.buildUpdateOpForContacts(values, rawContactId, item.getTable()));
            }

            if("data".equals(item.getTable()))
            {
                // Group membership is rewritten in full: existing rows are deleted, then one row
                // is inserted per group. Only F1-NAB and Cloud items do this.
                if("vnd.android.cursor.item/group_membership".equals(item.getMimeType()))
                {

                    Uri.Builder builder1;
                    ContentValues contentValues;
                    if(!databaseitem.getSourceAccountName().equals("F1-NAB") && !databaseitem.getSourceAccountName().equals("Cloud"))
                        continue;
                    builder1 = ContactsContract.Data.CONTENT_URI.buildUpon();
                    contentValues = new ContentValues();
                    // This delete runs at once through the content resolver, not in the batch. The
                    // old membership rows are therefore gone even if the batch applied later
                    // fails.
                    contentResolver.delete(builder1.build(), "raw_contact_id=? and mimetype=?", new String[]{rawContactId, item.getMimeType()});
                    contentValues.put("mimetype", item.getMimeType());

                    Iterator iterator2 = field.getCollectionType().getObjects().iterator();
                    while(iterator2.hasNext())
                    {
                        Object group = iterator2.next();
                        // Looks up or creates the group for the write account. Only the data
                        // column is overwritten between iterations, so mimetype stays set for
                        // every insert.
                        contentValues.put(item.getDataColumnName(), DAOUtil.getOrCreateGroupId(group.toString(), contentResolver, writeAccount));
                        addToBatchInsert(uri, contentValues, rawContactId);
                    }
                    contentValues.clear();
                } else
                {
                    values.put("mimetype", item.getMimeType());
                    updateValuesWithRestriction(item);
                    fillInValuesDependingOnComplexity(field, item, databaseitem.modification());
                    // Name and organization values from several fields are merged into one pending
                    // row each and inserted once after the loop.
                    if("vnd.android.cursor.item/name".equals(item.getMimeType()))
                    {
                        nameValues.putAll(values);
                        values.clear();
                    } else
                    if("vnd.android.cursor.item/organization".equals(item.getMimeType()))
                    {
                        orgValues.putAll(values);
                        values.clear();
                    } else
                    {
                        addToBatchInsert(uri, values, rawContactId);
                    }
                }
            }
        }
        // Clearing before the final inserts keeps values empty for the next caller. The pending
        // name and org rows are separate holders.
        values.clear();
        if(nameValues.size() > 0)
            addToBatchInsert(ContactsContract.Data.CONTENT_URI, nameValues, rawContactId);
        if(orgValues.size() > 0)
            addToBatchInsert(ContactsContract.Data.CONTENT_URI, orgValues, rawContactId);
    }

    /**
     * Queues an update of the row where column s equals s1, using whatever values holds at this
     * point. Callers must fill values before calling.
     */
    private void addUpdateStatement(Uri uri, String s, String s1)
    {
        batchOperations.add(ContentProviderOperation.newUpdate(uri).withSelection((new StringBuilder()).append(s).append("=?").toString(), new String[] {
            s1
        }).withValues(values).build());
    }

    /**
     * Resets all three value holders. The holders carry state between fields and items, so every
     * build path calls this before starting.
     */
    private void clearFields()
    {
        values.clear();
        nameValues.clear();
        orgValues.clear();
    }

    /**
     * Removes the deleted contacts from the snapshot. For every cloud id the aggregate entry and
     * single-cloud entry are dropped. The remaining raw contact ids are then removed from the
     * source snapshot and the source map.
     */
    private void deleteIdsFromSnapshots(List<String> list, List<String> list1)
    {
        String s;
        try
        {
            Iterator<String> iterator = list.iterator();
            while(iterator.hasNext())
            {
                s = iterator.next();
                snapShot.deleteFromAggregate(s);
                // A cloud id also sits in the raw id list. Removing it here keeps it out of the
                // source cleanup loop below.
                list1.remove(s);
                snapShot.removeFromSingleCloudContactIds(s);
            }
            // Runs only if every cloud id was processed. A snapshot exception in the first loop
            // skips all source cleanup.
            Iterator<String> iterator1 = list1.iterator();
            while(iterator1.hasNext())
            {
                s = iterator1.next();
                snapShot.deleteFromSource(s);
                snapShot.deleteRawContactsFromSourceMap(s);
            }
        }
        catch(DataSnapshotException snapshotexception)
        {
            // Snapshot errors are logged and traced but not rethrown. The delete already applied
            // to the provider stays in place.
            log.e(LOG_TAG, (new StringBuilder()).append("exception during deleteIdsFromSnapshots ").append(snapshotexception.getMessage()).toString());
            getErpUtilsInstance().saveErpTraceAndUid(snapshotexception);
        }
    }

    /**
     * Applies the whole batchOperations list to the contacts authority and returns the results.
     * The argument is used only in the timing log. The batch is not cleared here; every caller
     * clears it after success.
     */
    private ContentProviderResult[] executeBatch(int i) throws DatabaseException
    {
        long millis;
        try
        {
            millis = System.currentTimeMillis();
            debug((new StringBuilder()).append("ContentResolver.applyBatch() : batch size :").append(batchOperations.size()).toString());
            // applyBatch applies the operations in list order, so back-references by index refer
            // to earlier operations in this same list.
            ContentProviderResult[] obj = contentResolver.applyBatch("com.android.contacts", batchOperations);

            debug((new StringBuilder()).append("ContentResolver.applyBatch() : query=,contacts=").append(i).append(",time=").append(System.currentTimeMillis() - millis).append(" ms").toString());
            return obj;
        }
        catch(RemoteException remoteexception)
        {
            throw new DatabaseException("Contacts2DAOimpl:Unable to Execute Batch ", remoteexception);
        }
        catch(OperationApplicationException operationapplicationexception)
        {
            throw new DatabaseException("Contacts2DAOimpl:Unable to Execute Batch ", operationapplicationexception);
        }
    }

    /**
     * Fills values for a composite field. field is the device field read from the provider and
     * _fld is the matching server field, or null when the server has none.
     */
    private void fillInSubItems(DataBaseField field, DataBaseField _fld)
    {
        List list;
        if(_fld == null)
            list = null;
        else
            list = _fld.getDataBaseFieldList();
        // Each device sub-field is written with the server sub-field of the same id. If there is
        // none, the column is set to null, so sub-values the server dropped are cleared.
        addDeviceFields(field, list, field.getDataBaseFieldList());
        // Server sub-fields are written last, so they override any column the device loop wrote
        // for the same id.
        addServerFields(field, list);
    }

    /**
     * Merges vString1 with the first source whose account name contains vString2 and returns true.
     * Returns false when no name matches. HashMap key order is unspecified, so with two matching
     * names either one may be chosen.
     */
    private boolean forceMerge(String vString1, HashMap<String, String> hashmap, Set<String> set, String vString2)
    {
        Iterator<String> iterator = set.iterator();
        String vString3;
        do
        {
            if(!iterator.hasNext())
                break;
            vString3 = iterator.next();
            if(vString3.contains(vString2))
            {
                forceMergeTwoContacts(hashmap.get(vString3), vString1);
                return true;
            }
        } while(true);
        return false;
    }

    /**
     * Links the new cloud raw contact vString to an existing source raw contact so the Android
     * aggregator keeps them together. hashmap maps account name to raw contact id.
     */
    private void forceMergeToExistingSource(String vString, HashMap<String, String> hashmap)
    {
        AccountToSync vString1;
        vString1 = accountsManager.findNativeAccount();
        boolean vBool;

        // The native write account is preferred whenever it is among the existing sources.
        if(vString1 != null && hashmap.containsKey(vString1.getName()))
        {
            forceMergeTwoContacts(hashmap.get(vString1.getName()), vString);
        } else
        {
            Set<String> set = hashmap.keySet();

            // prefer a google source, then a yahoo source, otherwise merge with every source
            vBool = forceMerge(vString, hashmap, set, "google");
            // Only when no name contains either string is the cloud contact merged with every
            // source. For example, sources {"Cloud1", "work"} merge with both.
            if(!vBool)
            {
                vBool = forceMerge(vString, hashmap, set, "yahoo");
                if(!vBool)
                {
                    for(Map.Entry<String, String> entry : hashmap.entrySet())
                    {
                        forceMergeTwoContacts(entry.getValue(), vString);
                    }
                }
            }
        }
    }

    /**
     * Writes a keep-together aggregation exception for the two raw contact ids so the provider
     * shows them as one contact. It runs as its own one-operation batch, separate from
     * batchOperations.
     */
    private void forceMergeTwoContacts(String vString1, String vString2)
    {
        ArrayList<ContentProviderOperation> arraylist = new ArrayList<>();

        ContentProviderOperation.Builder obj =
                ContentProviderOperation.newUpdate(ContactsContract.AggregationExceptions.CONTENT_URI).withValue(ContactsContract.AggregationExceptions.TYPE, ContactsContract.AggregationExceptions.TYPE_KEEP_TOGETHER)
                        .withValue(ContactsContract.AggregationExceptions.RAW_CONTACT_ID1, vString1)
                        .withValue(ContactsContract.AggregationExceptions.RAW_CONTACT_ID2, vString2);
        arraylist.add(obj.build());
        try
        {
            // Applied at once, so the raw contacts named must already exist in the provider.
            contentResolver.applyBatch("com.android.contacts", arraylist);
        }
        catch(RemoteException | OperationApplicationException exception)
        {
            // A failed merge is only logged, and callers go on as if it worked.
            log.e(LOG_TAG, "RemoteException/OperationApplicationException ", exception, new Object[0]);
        }
    }

    private String getDeleteQuerySelection()
    {
        return "_id = ? ";
    }

    /**
     * Applies the batch and clears it on success. Returns false only when the provider returns a
     * null array. On failure the DatabaseException is wrapped with the operation name s, such as
     * "delete", and the batch is left intact.
     */
    private boolean getExecuteBatchResult(int i, String s)
            throws DatabaseException
    {
        boolean flag;
        try
        {
            ContentProviderResult acontentproviderresult[] = executeBatch(i);
            // Clears only after a successful apply, so later code never re-applies operations that
            // already ran.
            batchOperations.clear();
            flag = acontentproviderresult != null;
        }
        catch(DatabaseException databaseexception)
        {
            throw new DatabaseException((new StringBuilder()).append("Contacts2DAOImpl:Unable to ").append(s).append(" item in Batch ").toString(), databaseexception);
        }
        return flag;
    }

    /**
     * Finds the server field that matches the device field, removes it from list and returns it,
     * or returns null if none matches. Among entries with the same field id, the first one with an
     * equal value wins and sets fExactMatch. Otherwise the last entry with that id is taken,
     * without setting the flag.
     */
    private DataBaseField getFieldFromServer(DataBaseField field, List list)
    {
        // fExactMatch is instance state read by the caller right after this returns, so it is
        // reset on every call.
        fExactMatch = false;
        int i = -1;

        if(list != null)
        {
            int j = 0;

            do
            {
                if(j >= list.size())
                    break;
                DataBaseField _flds = (DataBaseField)list.get(j);

                if(_flds.getId() == field.getId())
                {
                    // Example: the list holds phone entries "A" and "B" and the device field is
                    // "B". The value matches at index 1, the flag is set and the search stops.
                    if(DAOUtil.compareFieldValues(field, _flds, mappingProcessor))
                    {
                        fExactMatch = true;
                        i = j;
                        break;
                    }
                    // No value match yet: remember this index but keep looking. With entries "A"
                    // and "B" and device value "C", index 1 is chosen and the flag stays false.
                    i = j;
                }
                j++;
            } while(true);
        }

        DataBaseField _fld;
        // Removing the match stops a second device row from claiming the same server field. It
        // also leaves only the unmatched fields for the insert phase of addToReplaceBatch.
        if(i >= 0 && list != null)
            _fld = (DataBaseField)list.remove(i);
        else
            _fld = null;
        return _fld;
    }

    /**
     * Returns the id of the first entry in list, then list1, that has an account name and is
     * F1-NAB. On a GED device or tablet, any named entry counts. Returns null when none qualifies.
     * Callers use the result as the raw contact to read a photo from.
     */
    private String getRawContactId(List list, List list1)
    {
        Iterator iterator;
        DBItem databaseitem1;
        if(list != null && !list.isEmpty())
        {
            iterator = list.iterator();
            do
            {
                DBItem databaseitem;
                if(!iterator.hasNext())
                    break;
                databaseitem = (DBItem)iterator.next();

                if(databaseitem.getSourceAccountName() != null && ("F1-NAB".equals(databaseitem.getSourceAccountName()) || isGEDDevice || isTablet()))
                {
                    return databaseitem.getId();
                }
            } while(true);
        }

        if(list1 != null && !list1.isEmpty())
        {
            iterator = list1.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                databaseitem1 = (DBItem)iterator.next();
                if(databaseitem1.getSourceAccountName() != null && ("F1-NAB".equals(databaseitem1.getSourceAccountName()) || isGEDDevice || isTablet()))
                    return databaseitem1.getId();
            } while(true);
        }
        // null tells the photo helpers there is no device contact to read a photo from.
        return null;
    }

    /**
     * Returns the account name that replace() uses to classify the item.
     */
    private String getSourceAccountName(DBItem databaseitem, String luid)
            throws DatabaseException
    {
        String sourceAccName = databaseitem.getSourceAccountName();
        // A missing account name is fatal on a non-tablet. On a tablet the item is set to Cloud,
        // both in the returned value and on the item itself.
        if(sourceAccName == null)
        {
            if(!isTablet())
                throw new DatabaseException("Contact cannot be added without Cloud Contact", (new StringBuilder()).append(luid).append("_").append(databaseitem.getId()).toString());
            sourceAccName = "Cloud";
            databaseitem.setSourceAccountName("Cloud");
        }
        // On non-GED devices F1-NAB becomes the native write account name, so it can be looked up
        // in the supported-accounts map.
        if(isGEDDevice && "F1-NAB".equals(sourceAccName))
            migrateF1_NABToGoogleAccount(databaseitem, luid);
        else
        if(sourceAccName.equals("F1-NAB"))
            sourceAccName = getNativeWriteAccount();
        return sourceAccName;
    }

    /**
     * Gets the mapping processor from the bundle and initialises DAOUtil with it. The constructor
     * needs this before it builds the cursors.
     */
    private void initMappingProcessor(BundleContext bundlecontext, Log logim)
    {
        Object obj = bundlecontext.getService(MappingProcessor.class.getName());
        mappingProcessor = (MappingProcessor)obj;
        DAOUtil.initializeMappingProcess(mappingProcessor, logim);
    }

    /**
     * Deduplicates the items of a new contact by content CRC. Items seen before are removed from
     * list and their LUID is flagged for force sync. Returns true only if at least one checked
     * item was new. On a non-tablet, Cloud items are never checked, so a list holding only a Cloud
     * item returns false.
     */
    private boolean isAddContact(List list, String s)
    {
        ArrayList arraylist;
        boolean flag;
        arraylist = null;
        flag = false;

        Iterator iterator = list.iterator();
        DBItem item;
        while (iterator.hasNext()) {
            item = (DBItem) iterator.next();

            // Non-tablets skip Cloud items. Tablets check every item, including those without an
            // account name.
            if (isTablet() || (item.getSourceAccountName() == null) || !item.getSourceAccountName().equals("Cloud")) {
                long crc;
                try {
                    if (false) {
                        throw (DataSnapshotException) null;
                    }
                    // If the CRC cannot be computed it falls back to 0. Every such item of the
                    // same account then shares one key.
                    crc = snapShot.calculateCRC(item);
                } catch (DataSnapshotException e) {
                    log.e(LOG_TAG, "Snapshot exception when calculating crc : ", e, new Object[0]);
                    getErpUtilsInstance().saveErpTraceAndUid(e);
                    crc = 0;
                }

                // The migration runs before the key is built, so the key uses the migrated account
                // name.
                if (isGEDDevice && ("F1-NAB".equals(item.getSourceAccountName()))) {
                    migrateF1_NABToGoogleAccount(item, s);
                }

                // The key is the CRC followed by the account name. For example, CRC 4821 on
                // "F1-NAB" gives "4821F1-NAB", so the same content in two accounts does not clash.
                String CRCWithSource = (new StringBuilder()).append(crc).append(item.getSourceAccountName()).toString();

                log.d(LOG_TAG, "Dedupe contact CRC is : " + CRCWithSource);
                // A key already in the snapshot marks a duplicate. The item is collected for
                // removal, and the whole LUID is flagged for force sync.
                if (snapShot.getCRCList().contains(CRCWithSource)) {
                    if (arraylist == null) {
                        arraylist = new ArrayList();
                    }
                    arraylist.add(item);
                    snapShot.addLuidToForceSyncContacts(s);

                    log.d(LOG_TAG, "Dedupe  forceSyncLuid : " + s);

                    continue;
                } else {
                    // New keys are stored at once, so a second identical item in the same call is
                    // caught as a duplicate.
                    snapShot.updateCRCList(CRCWithSource);
                    flag = true;
                    continue;
                }
            }
        }
        // Removal waits until after the loop so the iterator above is not disturbed.
        if((arraylist != null) && !arraylist.isEmpty()) {
            list.removeAll(arraylist);
            arraylist.clear();
        }
        return flag;
    }

    /**
     * Returns true when the item's account is not supported. Clearing values first means the
     * account columns written by updateAccountNameAndType are the first entries of the raw contact
     * insert built next.
     */
    private boolean isUnSupportedAccountType(DBItem databaseitem)
        throws DatabaseException
    {
        values.clear();
        return updateAccountNameAndType(databaseitem);
    }

    /**
     * Links every item except the cloud raw contact s to s with a keep-together exception. It then
     * records each item in the source snapshot under cloud id s and LUID s1.
     */
    private void mergeAllSourcesToCloud(List list, String s, String s1)
    {
        HashSet<String> hashset;
        hashset = new HashSet<>();
        Iterator iterator = list.iterator();
        do
        {
            DBItem databaseitem;
            do
            {
                if(!iterator.hasNext())
                    return;
                databaseitem = (DBItem)iterator.next();
            } while(databaseitem.getId().equals(s));
            // The merge is applied before the snapshot update. A snapshot error therefore still
            // leaves the provider merge in place.
            forceMergeTwoContacts(s, databaseitem.getId());

            try
            {
                if(false)
                {
                    throw (DataSnapshotException) null;
                }
                // The set is local to this call, so source ids are made unique only among this
                // contact's new items.
                verifyAndModifySourceIdIfSameAsOtherSource(hashset, databaseitem);
                snapShot.updateSourceLevelSnapShot(databaseitem, s, s1, false, false, -1);
            }
            catch(DataSnapshotException _ex)
            {
                log.e(LOG_TAG, (new StringBuilder()).append("exception during mergeAllSourcesToCloud ").append(_ex.getMessage()).toString());
                getErpUtilsInstance().saveErpTraceAndUid(_ex);
            }
        } while(true);
    }

    /**
     * Applies update batches for the changed items in list1. list holds the unchanged items and is
     * used only to find a raw contact for photos. Afterwards the new provider version of every
     * non-cloud raw contact that was written is stored in the snapshot.
     */
    private void replaceDataBaseItems(List list, List list1)
            throws DatabaseException
    {
        // Starts from an empty batch so only this contact's replace operations are applied.
        batchOperations.clear();
        int i = list1.size();
        ArrayList<String> arraylist = new ArrayList<>();
        for(int j = 0; j < i;)
        {
            // Applies the queued operations before an item that would push the batch past 490. A
            // null result returns without updating versions.
            if(isMaxBatchSize((DBItem)list1.get(j)) && !getExecuteBatchResult(j - 1, "replace"))
                return;
            // Looks for a photo source among the unchanged entries first, then the replaced ones.
            String s = getRawContactId(list, list1);
            DBItem dbItem = (DBItem)list1.get(j);

            addContactPhotoToDbItem(dbItem, s);
            // Cloud raw contacts are left out of the version refresh. Only source raw contacts are
            // tracked there.
            if(!dbItem.getSourceAccountName().equals("Cloud"))
                arraylist.add(dbItem.getId());
            addToReplaceBatch(dbItem);
            j++;
        }

        // Applies the remaining operations. The version refresh below runs only if this succeeds
        // or nothing was left.
        if(!batchOperations.isEmpty() && !getExecuteBatchResult(i, "replace"))
            return;

        // Versions are read after the writes, so the snapshot holds the provider's values after
        // this sync and the changes are not seen as local edits.
        if(!arraylist.isEmpty())
            updateVersionForContact(arraylist);
    }

    /**
     * Chooses what to do with one device data row after its fields were compared. flag means some
     * server field matched, and flag1 means every field matched exactly. A row that matched but
     * differs is updated. A row the server lacks is deleted, with exceptions for photo and group
     * rows.
     */
    private void replaceDataColumns(Cursor cursor, List list, int fldInt, AndroidDBMappingItem2 mappingitem, String vString, boolean flag, boolean flag1, DBItem databaseitem)
    {
        // An organization row takes the first organization field still in the server list. That
        // field is removed from the list, and the row is treated as matched but changed.
        if("vnd.android.cursor.item/organization".equals(vString))
        {
            Iterator iterator1 = list.iterator();
            DataBaseField field;
            AndroidDBMappingItem2 mappinginterface;
            do
            {
                if(!iterator1.hasNext())
                    break;
                field = (DataBaseField)iterator1.next();
                mappinginterface = mappingProcessor.convertFieldIdToAndroidDBMappingItem(field.getId());
                if("vnd.android.cursor.item/organization".equals(mappinginterface.getMimeType()))
                {
                    fillInValuesDependingOnComplexity(field, mappinginterface, fldInt);
                    list.remove(field);
                    flag = true;
                    flag1 = false;
                    break;
                }
            } while(true);
        }
        // A row that matched exactly needs no operation. Group membership rows are never updated
        // here because they are rewritten as a whole.
        if(flag)
        {
            if(!flag1 && !"vnd.android.cursor.item/group_membership".equals(vString))
            {
                String s1 = cursor.getString(0);
                addUpdateStatement(ContactsContract.Data.CONTENT_URI, "_id", s1);
            }
        } else
        if(mappingitem != null)
            if(6 == fldInt && "data15".equals(mappingitem.getDataColumnName()))
            {
                // With modification code 6 and the photo column, a photo the server did not send
                // is left in place.
                log.d(LOG_TAG, "Photo unchanged, do nothing");
            } else
            if((!"vnd.android.cursor.item/group_membership".equals(vString) || "F1-NAB".equals(databaseitem.getSourceAccountName()) || "Cloud".equals(databaseitem.getSourceAccountName()))
                    && (!"@gmail.com".equals(databaseitem.getSourceAccountName()) || isGEDDevice || !"vnd.android.cursor.item/photo".equals(vString)))
            {
                // Group rows are deleted only for F1-NAB or Cloud items. Photo rows are kept for
                // an account named "@gmail.com" unless this is a GED device. All other unmatched
                // rows are deleted.
                String s = cursor.getString(0);
                addDataDeleteStatement(s);
            }
    }

    /**
     * Compares every current data row of the raw contact with the server fields in list. Matching
     * fields are removed from list as it goes.
     */
    private void updateDBItemWithDatabaseFields(DBItem databaseitem, String rawContactId, List list)
    {
        // Resets the mapping manager's group flag so group rows of this contact are handled
        // afresh.
        mappingManager.resetGroupProcessedFlag();
        Cursor cursor = null;
        try
        {
            cursor = CursorBuilder.getDataCursor(rawContactId, mappingProcessor, contentResolver);

            if(cursor != null)
            {
                do
                {
                    if(!cursor.moveToNext())
                        break;
                    // Each row can queue an update or delete, and the fields it matched drop out
                    // of list.
                    replaceAndroidDataToDatabaseField(cursor, "data", list, databaseitem.modification(), databaseitem);
                } while(true);
            }
        }
        finally
        {
            // The cursor is closed even when a row throws.
            if(cursor != null)
                cursor.close();
        }

    }

    /**
     * Tablet version of mergeAllSourcesToCloud. It records every item, the cloud one included, in
     * the source snapshot under cloud id s and LUID s1, and merges nothing. A snapshot error on
     * one item is logged and the loop moves on.
     */
    private void updateSourceIdAndSnapshotTablet(List list, String s, String s1)
    {
        HashSet<String> hashset = new HashSet<>();
        Iterator iterator = list.iterator();

        DBItem databaseitem;
        do
        {
            if (!iterator.hasNext()) {
                break;
            }

            databaseitem = (DBItem)iterator.next();

            try {
                if (false) {
                    throw (DataSnapshotException) null;
                }
                // The set lives for this call only, so duplicate source ids are resolved within
                // one contact.
                verifyAndModifySourceIdIfSameAsOtherSource(hashset, databaseitem);
                snapShot.updateSourceLevelSnapShot(databaseitem, s, s1, false, false, -1);
            } catch (DataSnapshotException _ex) {
                log.e(LOG_TAG,
                        (new StringBuilder().append("exception during updateSourceIdAndSnapshotTablet ").
                        append(_ex.getMessage())).toString());
                getErpUtilsInstance().saveErpTraceAndUid(_ex);
            }
        } while (true);
    }

    /**
     * Records every non-cloud item in the source snapshot under cloud id s and LUID s1. The flags
     * and i are passed through unchanged. set is shared by the caller across several lists, so
     * source ids stay unique across all of them.
     */
    private void updateSourceSnapshot(List list, String s, String s1, boolean flag, Set set, boolean flag1, int i)
    {
        DBItem databaseitem;
        if(!list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                databaseitem = (DBItem)iterator.next();
                // Cloud items are skipped because the cloud id is stored at the aggregate level by
                // the caller.
                if (!databaseitem.getSourceAccountName().equals("Cloud")) {
                    verifyAndModifySourceIdIfSameAsOtherSource(set, databaseitem);
                    snapShot.updateSourceLevelSnapShot(databaseitem, s, s1, flag, flag1, i);
                }
            }
        }
    }

    /**
     * Reads the provider's current version of each raw contact id and stores it in the snapshot's
     * cache. Ids with no row are skipped. Any exception stops the loop and is only logged.
     */
    private void updateVersionForContact(List<String> list)
    {
        Cursor cursor = null;
        try
        {
            Iterator<String> iterator = list.iterator();
            while(iterator.hasNext())
            {
                String _s = iterator.next();
                // Queried one id at a time, so a large list means one provider round trip per raw
                // contact.
                cursor = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, new String[]{"version"}, "_id=?", new String[]{String.valueOf(_s)}, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int version = cursor.getInt(cursor.getColumnIndex("version"));
                    snapShot.updateVersionIntermediateCache(_s, version);
                }
                // Each cursor is closed inside the loop. The finally block only catches a cursor
                // left open by an exception.
                closeCursor(cursor);
            }
        }
        catch(Exception exception)
        {
            log.e(LOG_TAG, (new StringBuilder()).append("exception during updateVersionForContact ").append(exception.getMessage()).toString());
            getErpUtilsInstance().saveErpTraceAndUid(exception);
        }
        finally
        {
            closeCursor(cursor);
        }
    }

    /**
     * When the item has modification code 6 and the snapshot reports photo state 5 for the raw
     * contact, the device photo is read and added to the cloud item as field 501. The code is then
     * set to 2, even if the photo was empty and no field was added.
     */
    public void addContactPhotoToCloudDbItem(DBItem db, String rawcontactid)
    {
        if(6 == db.modification() && isContactPhotoChanged(rawcontactid))
        {
            byte abyte0[] = ContactPhotoHandler.openPhoto(rawcontactid, contentResolver, log);

            if (abyte0 != null && abyte0.length > 0) {
                DataBaseFieldImpl field = new DataBaseFieldImpl(501, abyte0);
                db.getFields().add(field);
            }
            db.setModification(2);
        }
    }

    /**
     * Carries a photo between the items of one contact, in list order. A cloud item either
     * supplies its own photo in serverPhotoBytes or has the device photo pulled in. A later F1-NAB
     * item, or any item on a GED device, receives the remembered bytes.
     */
    private void addContactPhotoToDbItem(DBItem db1, String s)
    {
        // Cloud items must come before native ones, or the native item finds serverPhotoBytes
        // still unset.
        if(db1.getSourceAccountName().equals("Cloud"))
        {
            if(db1.getPhotoField() != null)
                serverPhotoBytes = db1.getPhotoField().getbyteValue();
            else if(s != null)
                addContactPhotoToCloudDbItem(db1, s);
        } else
        if("F1-NAB".equals(db1.getSourceAccountName()) || isGEDDevice)
        {
            // Clearing after use stops the next contact from getting this contact's photo.
            addContactPhotoToNativeDbItem(db1, serverPhotoBytes);
            serverPhotoBytes = null;
        }
    }

    /**
     * Attaches the bytes as field 501 and as the item's photo field. When there are no bytes, an
     * item with modification code 8 is changed to 6 instead.
     */
    private void addContactPhotoToNativeDbItem(DBItem db, byte[] abyte)
    {
        if(abyte != null && abyte.length > 0)
        {
            DataBaseFieldImpl field = new DataBaseFieldImpl(501, abyte);
            db.getFields().add(field);
            db.setPhotoField(field);
        } else
        if(8 == db.modification())
            db.setModification(6);
    }

    /**
     * Queues a delete of one data row by its _id.
     */
    private void addDataDeleteStatement(String dataId)
    {
        batchOperations.add(ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI).withSelection("_id=?", new String[] {
            dataId
        }).build());
    }

    /**
     * Writes every device sub-field with the server sub-field of the same id. A device sub-field
     * the server lacks has its column set to null.
     */
    private void addDeviceFields(DataBaseField dbf, List serverDBFList, List devDBFList)
    {
        if(!devDBFList.isEmpty())
        {
            DataBaseField _f1;
            for(Iterator iterator = devDBFList.iterator(); iterator.hasNext();)
            {
                _f1 = (DataBaseField)iterator.next();

                AndroidDBMappingItem2 amapping = mappingProcessor.convertFieldIdToAndroidDBMappingItem(_f1.getId(), dbf.getId());
                // Mode 0 and a null raw contact id mean this never goes through the photo
                // exception or the group path.
                addNativeField(DAOUtil.getDatabaseFieldById(_f1.getId(), serverDBFList), amapping, 0, null);
            }

        }
    }

    /**
     * Writes every server sub-field into values. A null list means the server sent no composite
     * field, so nothing is written.
     */
    private void addServerFields(DataBaseField dbf, List serverField)
    {
        if(serverField != null)
        {
            DataBaseField _flds;
            for(Iterator iterator = serverField.iterator(); iterator.hasNext();)
            {
                _flds = (DataBaseField)iterator.next();

                addNativeField(_flds, mappingProcessor.convertFieldIdToAndroidDBMappingItem(_flds.getId(), dbf.getId()), 0, null);
            }

        }
    }

    /**
     * Queues the data row inserts for a new raw contact whose insert sits at batch index i. It
     * also sets the item's version to the mapping's initial version ORed with the adjustments of
     * each field.
     */
    public void addFieldsToBatch(DBItem databaseitem, int i)
    {
        // The name and organization holders must start empty, because they merge values from
        // several fields.
        clearFields();
        List list = databaseitem.getFields();
        mappingManager.clearTypesCounter();
        int vSupFields = 0;
        Iterator iterator = list.iterator();

        while(iterator.hasNext())
        {
            DataBaseField field = (DataBaseField)iterator.next();
            int fieldId = field.getId();
            // The adjustment is built up across every field, including fields with no Android
            // mapping.
            vSupFields = mappingManager.getVersionAdjustment(vSupFields, field, fieldId);
            AndroidDBMappingItem2 mappingitem = mappingProcessor.convertFieldIdToAndroidDBMappingItem(fieldId);

            if(mappingitem == null)
                continue;
            Uri uri = Uri.withAppendedPath(ContactsContract.AUTHORITY_URI, mappingitem.getTable());

            // Only data-table fields are inserted here. raw_contacts fields were already written
            // into the raw contact insert by addToBatch.
            if("data".equals(mappingitem.getTable()))
            {
                values.put("mimetype", mappingitem.getMimeType());
                updateValuesWithRestriction(mappingitem);
                // One insert per group. Only the data column changes between inserts, so mimetype
                // and restriction columns carry over to each.
                if("vnd.android.cursor.item/group_membership".equals(mappingitem.getMimeType()))
                {
                    for(Iterator iterator2 = field.getCollectionType().getObjects().iterator(); iterator2.hasNext();)
                    {
                        Object group = iterator2.next();
                        values.put(mappingitem.getDataColumnName(), DAOUtil.getOrCreateGroupId(group.toString(), contentResolver, writeAccount));
                        addToBatchInsert(uri, values, i);
                    }

                    // Cleared so the next field does not inherit the group columns.
                    values.clear();
                    continue;
                } else
                {
                    fillInValuesDependingOnComplexity(field, mappingitem, databaseitem.modification());
                    // Name and organization go into single rows built after the loop rather than
                    // one row per field.
                    if("vnd.android.cursor.item/name".equals(mappingitem.getMimeType()))
                    {
                        nameValues.putAll(values);
                        values.clear();
                        continue;
                    } else
                    if("vnd.android.cursor.item/organization".equals(mappingitem.getMimeType()))
                    {
                        orgValues.putAll(values);
                        values.clear();
                        continue;
                    } else
                    {
                        addToBatchInsert(uri, values, i);
                    }
                }
            }
            // Reached only by the else branch of the data check and by non-data fields, so their
            // leftover values are dropped too.
            values.clear();
        }

        // Each of these rows also back-references index i, so it attaches to the same new raw
        // contact.
        if(nameValues.size() > 0)
            addToBatchInsert(ContactsContract.Data.CONTENT_URI, nameValues, i);
        if(orgValues.size() > 0)
            addToBatchInsert(ContactsContract.Data.CONTENT_URI, orgValues, i);

        // For example, an initial version of 1 and adjustments of 4 give a stored version of 5.
        int vInitVal = mappingProcessor.getInitialContactVersion();
        ((DatabaseItemImpl)databaseitem).setVersion(vInitVal | vSupFields);
    }

    /**
     * Writes one server field into values using its mapping. A null field clears the column,
     * except the photo column data15 in mode 6, which is left untouched. Group membership fields
     * instead trigger a direct rewrite of the group rows for raw contact s.
     */
    public void addNativeField(DataBaseField dbf, AndroidDBMappingItem2 mappinginterface, int i, String s)
    {
        if(dbf == null)
            if(6 == i && "data15".equals(mappinginterface.getDataColumnName()))
            {
                log.d(LOG_TAG, "addNativeField DataColumnName() is %s", new Object[] {
                    mappinginterface.getDataColumnName()
                });
            } else
            {
                // Putting null rather than leaving the key out makes the update blank the column
                // on the device.
                values.putNull(mappinginterface.getDataColumnName());
            }
        else
        if("vnd.android.cursor.item/group_membership".equals(mappinginterface.getMimeType()))
            insertToBatchForGroup(dbf, mappinginterface, s);
        else
            DAOUtil.populateContentValuesBasedOnType(values, dbf, mappinginterface, i, log);
    }

    /**
     * Runs the three phases of a replace in order. First the new items are inserted and the cloud
     * id comes back. Then the changed items are replaced. Then, if the cloud contact is new and
     * other sources exist, they are merged. Finally the three lists are written to the source
     * snapshot and the LUID is mapped to the cloud id.
     */
    public void addOrReplaceContacts(AggregatedDBItem aggregateddbiteam, String s, HashMap<String, String> hashmap, boolean flag,
                                     List<DBItem> list, List<DBItem> list1, List<DBItem> list2)
            throws DatabaseException
    {
        HashSet<String> set;
        // Inserts the items that have no raw contact yet. When s is null and a new cloud item is
        // among them, its raw contact id becomes the cloud id.
        String s1 = add(list, list1, list2, s, aggregateddbiteam.getLUID());
        if (s1 == null || s1.isEmpty()) {
            throw new DatabaseException("Contact cannot be added without Cloud Contact", aggregateddbiteam.getId());
        }
        // Replace runs after add, so a photo remembered from a cloud item can still reach native
        // items in this phase.
        replaceDataBaseItems(list2, list1);
        String s2 = aggregateddbiteam.getLUID();
        // From here the item's id is its LUID, not the cloud raw contact id.
        aggregateddbiteam.setId(s2);

        // Only a cloud contact created in this pass needs merging with sources that already
        // existed.
        if (!flag && !hashmap.isEmpty()) {
            forceMergeToExistingSource(s1, hashmap);
        }

        try {
            if (false) {
                throw (DataSnapshotException) null;
            }
            // One shared set keeps source ids unique across added, replaced and unchanged items.
            set = new HashSet<>();
            updateSourceSnapshot(list, s1, s2, false, set, true, -1);
            updateSourceSnapshot(list1, s1, s2, false, set, false, -1);
            // The unchanged list is the only one passed the item's photo status and the true flag.
            updateSourceSnapshot(list2, s1, s2, true, set, false, aggregateddbiteam.getPhotoStatus());
            // The mapping is saved only after every source entry is written. A snapshot exception
            // skips it and leaves the LUID in the success list.
            snapShot.updateAggregateSnapShot(s2, s1);
            snapShot.removeSuccessLuid(s2);
        } catch(DataSnapshotException e) {
            log.e(LOG_TAG, "exception during addOrReplaceContacts " + e.getMessage());
            getErpUtilsInstance().saveErpTraceAndUid(e);
        }
    }

    /**
     * Gives an F1-NAB item, or any item on a GED device, the photo remembered from the cloud item.
     * With no remembered photo it does nothing.
     */
    public void addPhotoToNativeIfExistsInCloud(DBItem db1)
    {
        if("F1-NAB".equals(db1.getSourceAccountName()) || isGEDDevice)
            if(serverPhotoBytes != null)
            {
                DataBaseFieldImpl field = new DataBaseFieldImpl(501, serverPhotoBytes);
                db1.getFields().add(field);
                db1.setPhotoField(field);
            }
    }

    /**
     * Queues the raw contact insert for one item, followed by its data rows. Always returns true.
     */
    public boolean addToBatch(DBItem db)
    {
        long l = System.currentTimeMillis();
        // Maps the item's account name to its account type. A null type, or any type other than
        // "com.google", gets a generated sourceid.
        String s = (String)accountsManager.getSupportedAccounts().get(db.getSourceAccountName());
        if(s == null || !"com.google".equals(s))
        {
            log.i(LOG_TAG, "setting source id for non-google source contacts");

            // The counter is static, so all instances share it. It runs 0 to 999 and then wraps to
            // 0.
            if (999 < srcIdIncr)
                srcIdIncr = 0;
            // sourceid is the current time in milliseconds plus the counter. For example, a time
            // of 1000000 with counter 7 gives "1000007", and the counter moves to 8. Two items in
            // the same millisecond still differ.
            values.put("sourceid", Long.toString(System.currentTimeMillis() + (long)srcIdIncr++));
        }

        // The index of the raw contact insert about to be queued. Every data row of this item
        // back-references it.
        int i = batchOperations.size();
        Iterator iterator = db.getFields().iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            DataBaseField field = (DataBaseField)iterator.next();

            AndroidDBMappingItem2 mappingItem = mappingProcessor.convertFieldIdToAndroidDBMappingItem(field.getId());
            // Only raw_contacts fields are written into values here, next to the account columns
            // already there.
            if(mappingItem != null && "raw_contacts".equals(mappingItem.getTable()))
            {
                updateRestrictions(mappingItem);
                fillInValuesDependingOnComplexity(field, mappingItem, db.modification());
            }
        } while(true);

        // Built from values as they stand: account type and name, sourceid, and raw contact
        // fields.
        batchOperations.add(buildAddOpForContacts(values));
        // Clears values and queues the data rows, so this must come after the raw contact insert
        // above.
        addFieldsToBatch(db, i);

        debug((new StringBuilder()).append("addToBatch():FieldMapping: ").append(System.currentTimeMillis() - l).append(" ms").toString());
        return true;
    }

    /**
     * Queues a delete for every id and records each one in list1. Nothing is applied here.
     */
    public void addToBatchOrExecuteDelete(List<String> list, List<String> list1)
    {
        for(Iterator<String> iterator = list.iterator(); iterator.hasNext();)
        {
            String s = iterator.next();
            addToDeleteBatch(s);
            list1.add(s);
        }

    }

    /**
     * Queues a delete of one raw contact by _id. Without the caller_is_syncadapter parameter, the
     * Android contacts provider marks the row deleted instead of removing it.
     */
    public void addToDeleteBatch(String id)
    {
        long l = System.currentTimeMillis();

        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI.buildUpon().build());
        builder.withSelection(getDeleteQuerySelection(), new String[] {
            id
        });
        batchOperations.add(builder.build());

        debug((new StringBuilder()).append("addToDeleteBatch():FieldMapping: ").append(System.currentTimeMillis() - l).append(" ms").toString());
    }

    /**
     * Applies the queued deletes once exactly 490 are waiting, then queues this one. A null result
     * returns without queuing it.
     */
    public void addToDeleteBatchAfterSizeCheck(String rawContactId)
            throws DatabaseException
    {
        if(490 == batchOperations.size())
        {
            if(!batchOperations.isEmpty() && !getExecuteBatchResult(batchOperations.size(), "delete"))
                return;
            batchOperations.clear();
        }
        addToDeleteBatch(rawContactId);
    }

    /**
     * Delegates to OpsBuilder, which builds the raw contact insert used as the back-reference
     * target.
     */
    public ContentProviderOperation buildAddOpForContacts(ContentValues contentvalues)
    {
        return OpsBuilder.buildAddOpForContacts(contentvalues);
    }

    /**
     * On non-tablets, deletes cloud raw contacts that are the only raw contact left in their
     * aggregate, unless the snapshot already lists them as single-cloud contacts. The deleted ids
     * are handed to the snapshot.
     */
    public void cleanContactsWithOnlyCloudAccount()
    {
        if(!isTablet())
        {
            // Selects the contacts that have a raw contact of the cloud account type.
            Cursor cursor = CursorBuilder.getContactIdsOfCloudContacts(contentResolver, "com.vcast.mediamanager.account");
            Cursor cursor1 = null;
            // Counts the deletes queued since the last apply. It is used only for logging.
            int i = 0;
            HashSet<String> vRawSetIds = new HashSet<>();

            try
            {
                while(cursor != null && cursor.moveToNext())
                {
                    int j = cursor.getInt(cursor.getColumnIndex("contact_id"));
                    // Gets the raw contacts of this aggregate as returned by CursorBuilder. The
                    // single-row check below decides on deletion.
                    cursor1 = CursorBuilder.getRawContactIdsWithCloud(contentResolver, String.valueOf(j));

                    try
                    {
                        // only the cloud raw contact is left in this aggregate
                        if(cursor1 != null && 1 == cursor1.getCount())
                        {
                            cursor1.moveToNext();
                            // The id is read as an int and turned into a string to match the
                            // snapshot's stored ids.
                            String s1 = String.valueOf(cursor1.getInt(0));
                            if (snapShot == null) {
                                snapShot = DataSnapShotImpl.getInstance(context, log, documentStore);
                            }
                            // Contacts that the snapshot lists as single-cloud contacts are
                            // expected and kept.
                            if (!snapShot.getSingleCloudContactIds().contains(s1))
                            {
                                // Applies the queued deletes when BOBuilder says one more would be
                                // too many. A failure is only logged, and the batch is then not
                                // cleared.
                                if (boBuilder.isMaxBatchSize(1, batchOperations.size())) {
                                    try {
                                        executeBatch(i);
                                        batchOperations.clear();
                                        i = 0;
                                    } catch (DatabaseException databaseexceptiondeal) {
                                        log.e(LOG_TAG, " Exception when deleting cloud contacts", databaseexceptiondeal, new Object[0]);
                                    }
                                }
                                // The delete is queued as a sync adapter, so the provider removes
                                // the row instead of marking it deleted.
                                addToDeleteCloudBatch(s1);
                                vRawSetIds.add(s1);
                                i++;
                            }
                        }
                    } catch (Exception z)
                    {
                        log.e(LOG_TAG, " Exception when deleting cloud contacts (inside)", z, new Object[0]);
                        getErpUtilsInstance().saveErpTraceAndUid(z);
                    } finally
                    {
                        closeCursor(cursor1);
                    }
                }
            } catch (Exception w)
            {
                log.e(LOG_TAG, " Exception when deleting cloud contacts (inside)", w, new Object[0]);
                getErpUtilsInstance().saveErpTraceAndUid(w);
            } finally
            {
                closeCursor(cursor);
            }
            // The ids are recorded even if applying the last batch below fails.
            if(!vRawSetIds.isEmpty())
                snapShot.setCloudRawContactIdForDelete(vRawSetIds);
            try
            {
                if(!batchOperations.isEmpty())
                    executeBatch(i);
            } catch (DatabaseException databaseexception)
            {
                log.e(LOG_TAG, " Exception when deleting cloud contacts (outside)", databaseexception, new Object[0]);
            } finally
            {
                // The batch is always cleared, so a failed apply does not leak these deletes into
                // the next write.
                batchOperations.clear();
            }
        }
    }

    /**
     * Deletes the raw contacts matched by a selection built from the write accounts, as a sync
     * adapter so rows are removed outright. Runs at once, outside the batch.
     */
    public void cleanNativeDeletedContacts()
    {
        String nativeAc = CursorBuilder.getNativeContactsDeleteQuery(mappingProcessor.getWriteAccounts());
        Uri.Builder builder = ContactsContract.RawContacts.CONTENT_URI.buildUpon();
        builder.appendQueryParameter("caller_is_syncadapter", Boolean.TRUE.toString());
        Uri uriUpdate = builder.build();
        contentResolver.delete(uriUpdate, nativeAc, null);
    }

    /**
     * Deletes every raw contact of the synced accounts, then invalidates the paged cursor so its
     * cached pages are not reused.
     */
    @Override
    public void clear()
    {
        String s = contactPagedCursor.getAccountsWhereStatement();
        contentResolver.delete(CursorBuilder.rawContactDeleteUri(), s, null);
        contactPagedCursor.invalidate();
    }

    /**
     * Applies the pending duplicate deletes, then invalidates both cursors and resets the value
     * holders.
     */
    @Override
    public void close()
    {
        performLocalDedupe();
        contactPagedCursor.invalidate();
        if(mRawContactPagedCursor != null)
            mRawContactPagedCursor.invalidate();
        clearFields();
    }

    /**
     * Closes a cursor if it is still open. Any exception from close is swallowed, so it is fine to
     * call from finally blocks.
     */
    public void closeCursor(Cursor cursor)
    {
        try
        {
            if(cursor != null && !cursor.isClosed())
                cursor.close();
            return;
        }
        catch(Exception exception) { return; }
    }

    /**
     * Saves the supported-accounts string into the "Account_props" store.
     */
    @Override
    public void commit()
    {
        DocumentStore documentstore = CustomSharedPreferenceDocumentStore.Companion.getDocumentStore(context, "Account_props");
        documentstore.save("supportedAccounts", accountsManager.getSupportedAccountsAsString());
    }

    public void debug(String s)
    {
        log.d(LOG_TAG, s);
    }

    /**
     * Applies any queued deletes. A null result returns without clearing, which leaves the
     * operations queued.
     */
    public void executeDeleteBatch()
            throws DatabaseException
    {
        if(!batchOperations.isEmpty())
        {
            if(!getExecuteBatchResult(batchOperations.size(), "delete"))
                return;
            batchOperations.clear();
        }
    }

    /**
     * Lets the contact cursor fill the item's fields. The id argument is not passed on.
     */
    @Override
    public void fillDatabaseItemFields(DBItem db1, String s)
    {
        contactPagedCursor.fillDataBaseItemFields(db1);
    }

    /**
     * Fills values from server field dbf1, matched against device field dbf. Composite mappings go
     * through the sub-field merge; simple ones write or null the column directly.
     */
    public void fillInContentValues(DataBaseField dbf, DataBaseField dbf1, int i, String s)
    {
        AndroidDBMappingItem2 mappingInterface = mappingProcessor.convertFieldIdToAndroidDBMappingItem(dbf.getId());
        if(mappingInterface.hasSubItems())
        {
            fillInSubItems(dbf, dbf1);
        } else
        {
            addNativeField(dbf1, mappingInterface, i, s);
        }
    }

    /**
     * Writes a server field into values. A composite field writes each mapped sub-field and then
     * the parent mapping's fixed restriction columns. A simple field is written directly using
     * mode i.
     */
    public void fillInValuesDependingOnComplexity(DataBaseField dbf, AndroidDBMappingItem2 mappingItem, int i)
    {
        if(mappingItem.hasSubItems())
        {
            DataBaseField dbf2;
            // Sub-fields without a mapping under this parent id are skipped.
            for(Iterator iterator = dbf.getDataBaseFieldList().iterator(); iterator.hasNext();)
            {
                dbf2 = (DataBaseField)iterator.next();
                AndroidDBMappingItem2 mappingInterface1 = mappingProcessor.convertFieldIdToAndroidDBMappingItem(dbf2.getId(), dbf.getId());
                if(mappingInterface1 == null)
                    continue;
                addNativeField(dbf2, mappingInterface1, 0, null);
                // The restriction columns are added again for each sub-field. The values are the
                // same each time, so the result only depends on whether there was at least one
                // mapped sub-field.
                if(mappingItem.getRestrictions() != null)
                {
                    Iterator iterator2 = mappingItem.getRestrictions().iterator();
                    MappingRestriction restriction;
                    while (iterator2.hasNext()) {
                        restriction = (MappingRestriction)iterator2.next();
                        if(!restriction.isAccessData()) {
                            values.put(restriction.getColumnName(), restriction.getValue());
                        }
                    }
                }
            }
        } else
        {
            // Only simple fields get mode i. Sub-fields always use mode 0.
            addNativeField(dbf, mappingItem, i, null);
        }
    }

    /**
     * Appends the id of each result whose URI path contains raw_contacts, in result order. Data
     * row results are skipped, so the list has one id per inserted raw contact.
     */
    public List<String> findRawContactId(ArrayList<ContentProviderResult> arraylist, List<String> rawContactList)
    {
        ContentProviderResult _cpr;
        for(Iterator<ContentProviderResult> _itr = arraylist.iterator(); _itr.hasNext();) {
            _cpr = _itr.next();
            // Results without a URI, such as updates and deletes, are skipped.
            if (_cpr.uri != null && _cpr.uri.getPath().contains("raw_contacts")) {
                rawContactList.add(Long.toString(ContentUris.parseId(_cpr.uri)));
            }
        }
        return rawContactList;
    }

    public ErpUtils getErpUtilsInstance()
    {
        return ErpUtils.getInstance(context, log);
    }

    @Override
    public int getMaxItemSize()
    {
        return mappingProcessor.getMaxItemSize();
    }

    /**
     * Returns the write account set by open(). Before open() it asks the accounts service, and
     * that call fails if there is no native account.
     */
    public String getNativeWriteAccount()
    {
        AccountToSync account;
        String s;
        if(writeAccount == null)
        {
            account = accountsManager.findNativeAccount();
            s = account.getName();
        } else
        {
            s = writeAccount.getName();
        }
        return s;
    }

    @Override
    public AggregatedDBItem getNextDBItem()
    {
        return (AggregatedDBItem)contactPagedCursor.getNextAggregatedDatabaseItem();
    }

    @Override
    public DBItem getNextDBItemUsingRawContactCursor()
            throws DatabaseException
    {
        return mRawContactPagedCursor.getNextDatabaseItem();
    }

    @Override
    public AggregatedDBItem getNextDBItemWithoutFields()
    {
        return contactPagedCursor.getNextDatabaseItemWithoutFields();
    }

    @Override
    public List<DatabaseSupportedField> getSupportedFields()
    {
        return DAOUtil.buildSupportedFields(mappingProcessor.getAllItems());
    }

    @Override
    public int getTotalItems()
    {
        return contactPagedCursor.getTotalItems();
    }

    /**
     * Prepares enumeration. When raw-contact mode is asked for and the raw-contact cursor exists
     * but is not yet initialised, only that cursor is set up. Otherwise the contact cursor is set
     * up, if not already, with the opposite of the raw-contact flag.
     */
    @Override
    public void initNativeEnum(boolean flag, boolean mRawContactPagedCursor1)
    {
        if(mRawContactPagedCursor1)
        {
            RawContactPagedCursor cursor3;
            cursor3 = mRawContactPagedCursor;
            // If the raw-contact cursor is missing or already initialised, control falls through
            // and the contact cursor is initialised with false.
            if(cursor3 != null && !cursor3.isInitialized())
            {
                mRawContactPagedCursor.init();
                return;
            }
        }
        if(!contactPagedCursor.isInitialized())
        {
            contactPagedCursor.init(!mRawContactPagedCursor1);
        }
    }

    /**
     * Rewrites the group membership rows of raw contact s. The existing rows are deleted at once
     * through the resolver. Then one insert per group is queued, and the field's group list is
     * emptied.
     */
    public void insertToBatchForGroup(DataBaseField dbf, AndroidDBMappingItem2 mappingInterface, String s)
    {
        List<Object> obj = null;
        if(dbf.getCollectionType() != null)
            obj = dbf.getCollectionType().getObjects();
        if(obj != null && !obj.isEmpty() && "vnd.android.cursor.item/group_membership".equals(mappingInterface.getMimeType()))
        {
            Uri uri = Uri.withAppendedPath(ContactsContract.AUTHORITY_URI, mappingInterface.getTable());
            Uri.Builder builder = ContactsContract.Data.CONTENT_URI.buildUpon();
            ContentValues contentvalues = new ContentValues();
            // Runs immediately, outside the batch, so it happens even if the queued inserts are
            // never applied.
            contentResolver.delete(builder.build(), "raw_contact_id=? and mimetype=?", new String[]{
                s, mappingInterface.getMimeType()
            });

            contentvalues.put("mimetype", mappingInterface.getMimeType());
            Iterator<Object> iterator = obj.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                Object obj1 = iterator.next();
                // Looks up or creates each group under the write account. Only this column changes
                // between the queued inserts.
                contentvalues.put(mappingInterface.getDataColumnName(),
                        Long.valueOf(DAOUtil.getOrCreateGroupId(obj1.toString(), contentResolver, writeAccount)));
                addToBatchInsert(uri, contentvalues, s);
            } while(true);

            // Empties the list returned by the field's collection, so a second pass over the same
            // field queues no group rows.
            obj.clear();

            contentvalues.clear();
        }
    }

    /**
     * True when the snapshot reports photo state 5 for this raw contact.
     */
    public boolean isContactPhotoChanged(String s)
    {
        return snapShot.getContactPhotoState(s) == 5;
    }

    /**
     * Estimates an item as one raw contact insert plus one operation per field. Example: 478
     * queued and 11 fields give 478 + 12 = 490, which is not over the limit. With 12 fields it is
     * 491, which is.
     */
    public boolean isMaxBatchSize(DBItem databaseitem)
    {
        int i = 1;
        if(databaseitem.getFields() != null)
            i = 1 + databaseitem.getFields().size();
        return 490 < batchOperations.size() + i;
    }

    /**
     * Read from the session each time, with false when the flag was never stored.
     */
    public boolean isTablet()
    {
        return sessionManager.getBoolean("device_tablet_type", false);
    }

    @Override
    public boolean isUsingUtcDates()
    {
        return mappingProcessor.isUsingUtcDates();
    }

    /**
     * If the session holds a "ged_Account_Name" value, the item is moved to that account and its
     * LUID is flagged for force sync. With no stored name the item is left as is.
     */
    public void migrateF1_NABToGoogleAccount(DBItem dbItem, String luid)
    {
        String GED_ACCOUNT_NAME = "ged_Account_Name";
        String ged_account = sessionManager.getString(GED_ACCOUNT_NAME, null);
        log.d(LOG_TAG, " GED :: GED_ACCOUNT_NAME " + ged_account);
        if(ged_account != null)
        {
            snapShot.addLuidToForceSyncContacts(luid);
            dbItem.setSourceAccountName(ged_account);
        }
    }

    /**
     * Must run before the write paths. It replaces the snapshot given to the constructor with the
     * shared instance and fixes the native write account.
     */
    @Override
    public void open()
    {
        snapShot = DataSnapShotImpl.getInstance(context, log, documentStore);
        writeAccount = accountsManager.findNativeAccount();
    }

    /**
     * Deletes the raw contacts the snapshot lists as duplicates, in batches of up to 490, and
     * applies the rest at the end. Any failure is logged and the remaining deletes are dropped.
     */
    public void performLocalDedupe()
    {
        List list = snapShot.getDuplicateRawContactIds();
        log.d(LOG_TAG,
                (new StringBuilder()).append(" Duplicate Contact Size :").append(list != null ? (Object) Integer.valueOf(list.size()) : "size is null").toString());
        if(list != null && !list.isEmpty())
        {
            Iterator iterator;
            try
            {
                for(iterator = list.iterator(); iterator.hasNext();)
                {
                    String s = (String)iterator.next();
                    log.d(LOG_TAG, (new StringBuilder()).append("Deleting duplicate contact (raw contact id) : ").append(s).toString());
                    addToDeleteBatchAfterSizeCheck(s);
                }

                executeDeleteBatch();
            }
            catch(Exception exception)
            {
                log.e(LOG_TAG, (new StringBuilder()).append("exception during performLocalDedupe ").append(exception).toString());
                getErpUtilsInstance().saveErpTraceAndUid(exception);
            }
        }
    }

    public void replaceAndroidDataToDatabaseField(Cursor cursor, String table, List<DataBaseField> serverDBFList, int mType, DBItem db)
    {
        // values is filled fresh for this data row and used by the update statement queued at the
        // end.
        values.clear();
        String vRawContactId = db.getId();

        log.d(LOG_TAG, "rawContactId = " + vRawContactId);

        String mime = MappingManager.getMimeType(cursor, table);

        // One provider row can give several fields, for example the parts of a composite value.
        List<DataBaseField> arraylist = mappingManager.readAndroidDataToDatabaseField(cursor, mime, contactPagedCursor);

        if (!arraylist.isEmpty())
        {
            AndroidDBMappingItem2 androidDb = null;
            // flg: a matching server field was found, flgCompare: every field matched exactly
            boolean flgCompare = true;
            boolean flg = false;
            DataBaseField field;
            DataBaseField field2;
            for(Iterator<DataBaseField> iterator1 = arraylist.iterator(); iterator1.hasNext();)
            {
                field = iterator1.next();

                androidDb = mappingProcessor.convertFieldIdToAndroidDBMappingItem(field.getId());
                // Removes the matched server field from the list and sets fExactMatch, which is
                // read just below.
                field2 = getFieldFromServer(field, serverDBFList);
                fillInContentValues(field, field2, mType, vRawContactId);

                if(field2 != null)
                    flg = true;

                // A single inexact or missing match makes the whole row count as changed.
                if(!fExactMatch)
                    flgCompare = false;
            }

            // Data rows go through replaceDataColumns, which decides between update, delete or
            // nothing. It is given the mapping of the last field read from the row.
            if("data".equals(table))
            {
                replaceDataColumns(cursor, serverDBFList, mType, androidDb, mime, flg, flgCompare, db);
            } else
            if(!flgCompare)
            {
                // For other tables a changed row is updated by _id taken from column 0 of the
                // cursor.
                String s = cursor.getString(0);
                addUpdateStatement(ContactsContract.RawContacts.CONTENT_URI, "_id", s);
            }
        }
    }

    /**
     * Writes the account type and name for a new raw contact into values. Returns true when the
     * account is not supported, and the caller then drops the item. F1-NAB is replaced by the
     * native write account. A missing name means Cloud on a tablet and an exception elsewhere.
     */
    public boolean updateAccountNameAndType(DBItem dbItem)
            throws DatabaseException
    {
        String accountName = dbItem.getSourceAccountName();
        Map<String, String> accounts = accountsManager.getSupportedAccounts();
        String vWriteAccount;

        if(accountName != null)
        {
            if(accountName.equals("F1-NAB"))
                accountName = getNativeWriteAccount();
        } else
        if(!isTablet())
        {
            throw new DatabaseException("Cannot add contact. No correct accounts found");
        } else
        {
            dbItem.setSourceAccountName("Cloud");
            accountName = "Cloud";
        }

        // Cloud items get the cloud account type and the name "Cloud".
        if(accountName.equals("Cloud")) {
            vWriteAccount = accountName;
            log.d(LOG_TAG, "Write Account Name : %s", vWriteAccount);
            values.put("account_type", "com.vcast.mediamanager.account");
            values.put("account_name", "Cloud");
            return false;
        } else if(accounts.containsKey(accountName)) {
            log.d(LOG_TAG, "Write Account Name : %s", accountName);
            vWriteAccount = accountName;
            dbItem.setSourceAccountName(vWriteAccount);
            values.put("account_type", accounts.get(accountName));
            values.put("account_name", accountName);
            return false;
        } else {
            // Nothing is written to values in this case.
            return true;
        }
    }

    /**
     * Writes only the restrictions that are not access-data as fixed column values.
     */
    public void updateRestrictions(AndroidDBMappingItem2 mappinginterface)
    {
        if(mappinginterface.getRestrictions() != null)
        {
            MappingRestriction listRestrictions;
            for(Iterator iterator = mappinginterface.getRestrictions().iterator(); iterator.hasNext();)
            {
                listRestrictions = (MappingRestriction)iterator.next();
                if(!listRestrictions.isAccessData())
                    values.put(listRestrictions.getColumnName(), listRestrictions.getValue());
            }
        }
    }

    @Override
    public void updateSnapshotForTablet(String s)
    {
        snapShot.updateSourceLevelSnapShotForTablet(s);
    }

    /**
     * Unlike updateRestrictions, this writes every restriction, the access-data ones too.
     */
    public void updateValuesWithRestriction(AndroidDBMappingItem2 mappinginterface)
    {
        if(mappinginterface.getRestrictions() != null)
        {
            MappingRestriction listrestrictions;
            for(Iterator iterator = mappinginterface.getRestrictions().iterator(); iterator.hasNext(); values.put(listrestrictions.getColumnName(), listrestrictions.getValue()))
                listrestrictions = (MappingRestriction)iterator.next();

        }
    }

    /**
     * Keeps source ids unique within one contact. The first item to use an id claims it in the
     * set. A later item with the same id gets its own id followed by "a", so item "205" becomes
     * "205a". The new id is not added to the set.
     */
    public void verifyAndModifySourceIdIfSameAsOtherSource(Set<String> set, DBItem databaseitem)
    {
        String vSourceId = databaseitem.getSourceId();
        if(!set.contains(vSourceId))
        {
            set.add(vSourceId);
        } else
        {
            String vSourceNewId = (new StringBuilder()).append(databaseitem.getId()).append("a").toString();
            databaseitem.setSourceId(String.valueOf(vSourceNewId));
        }
    }

    /**
     * Gathers the services from the bundle and builds the paged cursors. The snapshot argument is
     * stored last, and open() later replaces it with the shared instance.
     */
    public ContactsDAOImpl(BundleContext bundlecontext, SnapShot snapshot)
    {
        batchOperations = new ArrayList<>();
        values = new ContentValues();
        nameValues = new ContentValues();
        orgValues = new ContentValues();
        context = (Context)bundlecontext.getService(Context.class.getName());

        mappingManager = (MappingManager)bundlecontext.getService(MappingManager.class.getName());
        sessionManager = (SessionManager)bundlecontext.getService(SessionManager.class.getName());
        log = (Log)bundlecontext.getService(Log.class.getName());

        documentStore = (DocumentStore)bundlecontext.getService(DocumentStore.class.getName());
        isGEDDevice = Utils.isGEDDevice(context);
        contentResolver = context.getContentResolver();
        initMappingProcessor(bundlecontext, log);

        ServiceReference reference = bundlecontext.getServiceReferenceByPid(AndroidDAO.ANDROID_CONTACTS_DAO_PID);
        accountsManager = (SupportedAccountsService)bundlecontext.getService(SupportedAccountsService.class.getName());
        // Reads the page size before building the cursors that use it.
        int i = getPageSize(reference);

        boBuilder = new BOBuilder(contentResolver);
        contactPagedCursor = new ContactPagedCursor(mappingProcessor, mappingManager, log, this, i, accountsManager.getSupportedAccounts(), context, accountsManager.getSupportedAccountsAsString());
        // When this preference is missing it defaults to "true". The raw-contact cursor is then
        // created, and only then is it used by initNativeEnum.
        String sStatus = CustomSharedPreferenceDocumentStore.Companion.getDocumentStore(context, "DocumentStore").get("client_check_only_real_modifications", "true");

        if(Boolean.valueOf(sStatus).booleanValue())
        {
            HashMap<String, String> accounts = new HashMap<String, String>();
            accounts.putAll(accountsManager.getSupportedAccounts());
            // On non-tablets the raw-contact cursor leaves out the Cloud account and enumerates
            // source accounts only.
            if (!isTablet()) {
                accounts.remove("Cloud");
            }
            mRawContactPagedCursor = new RawContactPagedCursor(mappingProcessor, mappingManager, log, this, i, accounts, context, null);
        }
        snapShot = snapshot;
    }

    public static final int DEFAULT_PAGE_SIZE = 100;
    private static final String LOG_TAG;
    /**
     * Photo bytes taken from the cloud item of the contact being processed. Later native items of
     * the same contact read them.
     */
    protected byte[] serverPhotoBytes;
    /**
     * Matches the literal 490 used in every batch size check.
     */
    private static final int MAX_QUERY_SIZE = 490;
    /**
     * Matches the literal upper bound of srcIdIncr in addToBatch.
     */
    private static final int SOURCE_ID = 999;
    /**
     * The shared operation list filled by every write path. Each path clears it before or after
     * applying.
     */
    ArrayList<ContentProviderOperation> batchOperations;
    /**
     * Static, so the sourceid counter is shared by every instance in the process.
     */
    static int srcIdIncr = 0;
    public static final String CLIENT_CHECK_ONLY_REAL_MODIFICATIONS = "client_check_only_real_modifications";
    /**
     * Working column values for the operation being built. Many helpers write into it, so callers
     * clear it between rows.
     */
    ContentValues values;
    /**
     * Name values from several fields are merged here into one data row per contact.
     */
    private ContentValues nameValues;
    private ContentValues orgValues;

    SnapShot snapShot;
    private Context context;
    private MappingManager mappingManager;
    private AccountToSync writeAccount;
    private SupportedAccountsService accountsManager;
    protected boolean isGEDDevice;
    private DocumentStore documentStore;
    /**
     * Set by getFieldFromServer and read at once by replaceAndroidDataToDatabaseField. It holds
     * only the result of the latest match.
     */
    private boolean fExactMatch;
    protected Log log;
    SessionManager sessionManager;
    ContactPagedCursor contactPagedCursor;
    RawContactPagedCursor mRawContactPagedCursor;
    ContentResolver contentResolver;
    private MappingProcessor mappingProcessor;

    private BOBuilder boBuilder;

    static
    {
        LOG_TAG = "ContactsDAOImpl";
    }
}
