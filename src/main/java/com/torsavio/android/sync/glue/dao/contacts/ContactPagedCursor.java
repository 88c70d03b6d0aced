/*
 * Walks the device's contacts one aggregate at a time, loading them in pages so the contact,
 * raw-contact and data cursors only ever cover a bounded id range. init opens a cursor over all
 * contact ids, saves the account where-clauses to a preference store and builds the set of raw ids
 * that have group associations. Each getNext call then advances that cursor and opens a new page
 * when the index passes pageEndIndex. It then gathers the current contact's raw contacts into an
 * AggregatedDBItem. The four cursors stay aligned by comparing contact ids, so the adjust methods
 * assume ids increase as each cursor advances.
 */
package com.torsavio.android.sync.glue.dao.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.torsavio.android.sync.glue.dao.mapping.AndroidDBMappingItem2;
import com.torsavio.android.sync.glue.dao.mapping.MappingManager;
import com.torsavio.android.sync.glue.dao.mapping.MappingProcessor;
import com.torsavio.android.sync.glue.database.AndroidAggregatedDBItem;
import com.torsavio.android.sync.glue.utils.CursorBuilder;
import com.torsavio.android.sync.glue.utils.Utils;
import com.torsavio.android.wsg.Params;
import com.torsavio.syncml.sdk.database.AggregatedDBItem;
import com.torsavio.syncml.sdk.database.DBItem;
import com.torsavio.syncml.sdk.database.DataBaseField;
import com.torsavio.syncml.sdk.database.DatabaseException;
import com.torsavio.syncml.sdk.database.DatabaseItemImpl;
import com.minonia.android.preferences.CustomSharedPreferenceDocumentStore;
import com.minonia.android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactPagedCursor implements Params {
    /**
     * Bit added to a raw contact's version when it is starred, so a favourite change alters the
     * reported version; 1 << 30 is 1073741824.
     */
    public static final int VERSION_ADJUSTMENT_FAVORITE = 1 << 30;

    /**
     * Bit added when the raw contact is sent to voicemail; 1 << 29 is 536870912 and does not
     * overlap the favourite bit.
     */
    public static final int VERSION_ADJUSTMENT_VOICEMAIL = 1 << 29;

    protected Log log;

    /**
     * Where-clause built from the supported accounts minus "Cloud"; init only stores it in
     * preferences.
     */
    private String supportedAccountsWithoutCloud;

    protected String contactsWhereStatement;

    /**
     * Set as the supported account types of every aggregate that has at least one item.
     */
    protected String supportedAccountsAsString;

    /**
     * String forms of the _id values of rows with a non-null data1; null until
     * createGoogleGroupAssociationList runs and again after invalidate.
     */
    private Set<String> mgoogleGroupAssociation;

    protected MappingProcessor mappingProcessor;

    protected ContactsDAOImpl dao;

    private boolean isTablet;

    /**
     * Source account name of the item being filled; populateDataTable checks it against "F1-NAB".
     */
    protected String accountType;

    /**
     * Row count of contactIdCursor; set by init and reset to 0 by invalidateActivePage.
     */
    int contactCount;

    protected boolean favouriteSupported;

    protected boolean voiceMailSupported;

    private static final String LOG_TAG = "ContactPagedCursor";

    protected MappingManager mappingManager;

    protected ContentResolver contentResolver;

    /**
     * Raw contacts of the active page; column 0 is read as the raw id, 1 as the version, 2 as the
     * account name and 3 as the owning contact id.
     */
    protected Cursor fRawContactActivePageCursor = null;

    /**
     * Data rows of the active page; column 1 is compared with the active contact id and column 2
     * with the id given to populateDataTable.
     */
    protected Cursor fDataActivePageCursor = null;

    /**
     * Contacts of the active page, with the id in column 0.
     */
    private Cursor contactActivePageCursor = null;

    /**
     * One row per contact id for the whole pass; its position follows currentIndex.
     */
    Cursor contactIdCursor = null;

    Context ctx;

    private List<DataBaseField> dataBaseFieldsList;

    /**
     * Index of the current contact in contactIdCursor; -1 before the first call.
     */
    private int currentIndex;

    /**
     * Last index of the active page, inclusive; -1 while no page is open.
     */
    private int pageEndIndex;

    protected int pageSize;

    public ContactPagedCursor(MappingProcessor mappingProcessor, MappingManager mappingManager, Log log, ContactsDAOImpl dao, int pageSize,
            Map<String, String> supportedAccountsMap, Context context, String accounts) {
        this.mappingProcessor = mappingProcessor;
        // The starred and voicemail adjustments apply only when the mapping has items for field
        // ids 86 and 87.
        this.favouriteSupported = mappingProcessor.convertFieldIdToAndroidDBMappingItem(86) != null;
        this.voiceMailSupported = mappingProcessor.convertFieldIdToAndroidDBMappingItem(87) != null;
        this.dao = dao;
        this.pageSize = pageSize;
        this.log = log;
        this.isTablet = dao.isTablet();
        this.supportedAccountsAsString = accounts;
        this.supportedAccountsWithoutCloud = constructWhereStatementWithoutCloud(supportedAccountsMap);
        this.contactsWhereStatement = CursorBuilder.getContactsWhereStatement(supportedAccountsMap);
        this.ctx = context;
        this.contentResolver = ctx.getContentResolver();
        this.mappingManager = mappingManager;
    }

    /**
     * Moves the active contact cursor to the first row whose id is at least contactId. If that id
     * is larger, the requested contact is not in the page, so the raw cursor is realigned to the
     * larger id and that id is returned. Running off the end throws DatabaseException.
     */
    private int adjustContactActiveCursor(int contactId) {
        try {
            boolean contactCursorAdjusted = false;
            while (!this.contactActivePageCursor.isAfterLast()) {
                int currentContactId = this.contactActivePageCursor.getInt(0);
                log.d(LOG_TAG, " adjust contactActivePageCursor contact Id : " + currentContactId + " <> Contact Id : " + contactId);
                if (currentContactId < contactId) {
                    this.contactActivePageCursor.moveToNext();
                    continue;
                } else if (currentContactId > contactId) {
                    adjustRawContactCursor(currentContactId);
                    contactId = currentContactId;
                }
                contactCursorAdjusted = true;
                break;
            }
            if (!contactCursorAdjusted) {
                log.d(LOG_TAG, "<<Ignore Invalid contact ( id = " + contactId + " )");
                throw new DatabaseException("Invalid contact with id=" + contactId);
            }
            return contactId;
        } catch (DatabaseException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Keeps contactIdCursor and currentIndex in step with the page cursors, so page-boundary
     * checks stay right. Example: at index 10 on id 40, looking for 42 with rows 40, 41, 42, two
     * moves leave currentIndex at 12.
     */
    private int adjustContactCursor(int contactId) throws DatabaseException {
        boolean contactCursorAdjusted = false;
        log.d(LOG_TAG, " adjustContactCursor contact with id=" + contactId);
        while (!this.contactIdCursor.isAfterLast()) {
            if (this.contactIdCursor.getInt(0) < contactId) {
                this.contactIdCursor.moveToNext();
                this.currentIndex++;
                continue;
            }
            contactCursorAdjusted = true;
            if (this.contactIdCursor.getInt(0) > contactId) {
                contactId = this.contactIdCursor.getInt(0);
                adjustRawContactCursor(contactId);
            }
            break;
        }
        if (!contactCursorAdjusted) {
            log.d(LOG_TAG, "<<Ignore Invalid contact ( id = " + contactId + " )");
            throw new DatabaseException("Invalid contact with id=" + contactId);
        }
        return contactId;
    }

    /**
     * Skips data rows until one has column 2 equal to contactId or column 1 beyond the active
     * contact's id.
     */
    private void adjustDataCursor(int contactId) {
        while (!this.fDataActivePageCursor.isAfterLast()) {
            if ((this.fDataActivePageCursor.getInt(1) > (this.contactActivePageCursor.getInt(0)) ||
                    this.fDataActivePageCursor.getInt(2) == contactId)) {
               break;
            }
            this.fDataActivePageCursor.moveToNext();
        }
    }

    /**
     * Example: currentIndex 100, pageSize 50 and contactCount 120 give 149, which is capped to
     * 119.
     */
    private void adjustPageIndex() {
        pageEndIndex = currentIndex + pageSize - 1;
        if (pageEndIndex >= contactCount) {
            pageEndIndex = contactCount - 1;
        }
    }

    /**
     * Aligns the raw cursor with contactId. Past the last row, the page is used up and the next
     * one is opened; a cursor before its first row is an error. If the raw row belongs to a later
     * contact, the contact and data cursors move forward to it instead. If it belongs to an
     * earlier one, the raw cursor steps forward and retries with one recursive call per row, and
     * failures there are only logged.
     */
    private boolean adjustRawContactCursor(int contactId) {
        try {
            if (this.fRawContactActivePageCursor.isAfterLast()) {
                return invalidateActivePageAndCreateNewActivePage();
            } else if (this.fRawContactActivePageCursor.isBeforeFirst()) {
                throw new DatabaseException("Invalid cursor state");
            }
            int rawContactId = this.fRawContactActivePageCursor.getInt(3);
            if (contactId < rawContactId) {
                log.d(LOG_TAG, "contactId : %d is less than rawContact contactID : %d ",
                        Integer.valueOf(contactId), Integer.valueOf(rawContactId));
                moveContactActiveCursorAndDataCursor(rawContactId, this.fRawContactActivePageCursor.getInt(0));
            } else if (contactId > rawContactId) {
                log.d(LOG_TAG, "contactId : %d is greater than rawContact contactID : %d ", Integer.valueOf(contactId), Integer.valueOf(rawContactId));
                try {
                    this.fRawContactActivePageCursor.moveToNext();
                    adjustRawContactCursor(contactId);
                } catch (Exception e) {
                    log.e(LOG_TAG, "Exception ", e, new Object[0]);
                }
            }
            return true;
        } catch (DatabaseException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Consumes each consecutive raw row whose contact id equals contactId, leaving the raw cursor
     * on the first row of another contact. Returns null when no row gave an item.
     */
    private AggregatedDBItem buildRawDataItemForContact(boolean withAllFields, int contactId) {
        AggregatedDBItem aggregatedDBItem = null;
        while (rawContactMatchesContact(contactId)) {
            DBItem dbItem = getNextDatabaseItem(withAllFields);
            if (dbItem != null) {
                if (aggregatedDBItem == null) {
                    aggregatedDBItem = new AndroidAggregatedDBItem(log);
                }
                // Items without an account name, such as Gmail rows with no group association, are
                // dropped.
                if (dbItem.getSourceAccountName() != null) {
                    // On phones a "Cloud" raw contact only supplies the aggregate id and is not
                    // added; on tablets each added item overwrites the id, so the last one wins.
                    if ("Cloud".equals(dbItem.getSourceAccountName()) && !isTablet) {
                        aggregatedDBItem.setId(dbItem.getId());
                    } else {
                        if (isTablet) {
                            aggregatedDBItem.setId(dbItem.getId());
                        }
                        aggregatedDBItem.addToDataBaseItemList(dbItem);
                    }
                }
            }
            this.fRawContactActivePageCursor.moveToNext();
        }
        return aggregatedDBItem;
    }

    private void cleanNativeDeletedContacts() {
        dao.cleanNativeDeletedContacts();
    }

    private void closeCursor(Cursor cursor) {
        try {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            log.e(LOG_TAG, "Exception ", e, new Object[0]);
        }
    }

    /**
     * The map is copied, so removing "Cloud" leaves the caller's map unchanged.
     */
    private String constructWhereStatementWithoutCloud(Map<String, String> supportedAccountsMap) {
        Map<String, String> mapWithoutCloudAccount = new HashMap<>();
        mapWithoutCloudAccount.putAll(supportedAccountsMap);
        mapWithoutCloudAccount.remove("Cloud");
        return CursorBuilder.getContactsWhereStatement(mapWithoutCloudAccount);
    }

    /**
     * Returns the page's first and last contact ids as strings. Reading the second value relies on
     * moveCurrentPageToEnd moving the same cursor that was passed, which holds for
     * contactIdCursor, and leaves it at pageEndIndex for the caller to move back.
     */
    private String[] getContactIdsForPageRange(Cursor cursor) {
        String[] stringIds = new String[2];
        stringIds[0] = cursor.getString(0);
        moveCurrentPageToEnd();
        stringIds[1] = cursor.getString(0);
        return stringIds;
    }

	/**
	 * Turns the current raw row into a DBItem without moving the cursor. On phones the native
	 * write account is renamed "F1-NAB". A Gmail account whose raw id has no group association
	 * gets an item with no account and no fields.
	 */
	private DBItem getNextDatabaseItem(boolean withAllFields) {
		try {
			if (this.fRawContactActivePageCursor == null || this.fRawContactActivePageCursor.isAfterLast())
				return null;

			int contactId = this.fRawContactActivePageCursor.getInt(0);
			DBItem dbItem = new DatabaseItemImpl();
			String accounName = fRawContactActivePageCursor.getString(2);
			if (accounName == null) {
				throw new DatabaseException("Account name cannot be null for contact : " + contactId);
			}
			if (accounName.equals(dao.getNativeWriteAccount()) && !isTablet) {
				dbItem.setSourceAccountName("F1-NAB");
			} else {
				/**
				 * For accounts ending with @gmail.com, check that the contact has a group
				 * association; accounts of other domains are not filtered.
				 */
				if (accounName.contains("@gmail.com")) {
					if (!this.isActualGoogleContact(contactId)) {
						return dbItem;
					}
				}
				dbItem.setSourceAccountName(accounName);
			}
			initializeContactItem(contactId, dbItem);
			// Without fields, the raw columns are read later by stepping the cursor back one row.
			if (withAllFields) {
				this.addDataFieldsToContactItem(contactId, dbItem, true);
			}

			return dbItem;
		} catch (DatabaseException e) {
			throw sneakyThrow(e);
		}
	}

    /**
     * Opens the three page cursors for the id range from the page's first to its last contact,
     * after returning contactIdCursor to currentIndex. An empty raw cursor moves on to the next
     * page; false means the contact page query gave no rows.
     */
    private boolean initalizeContactAndDataCursors() {
        String[] minMaxIds = getContactIdsForPageRange(contactIdCursor);
        moveCursor(contactIdCursor, currentIndex);
        closeCursor(contactActivePageCursor);
        this.contactActivePageCursor = CursorBuilder.getActiveContactPageCursor(minMaxIds, contentResolver);
        if (this.contactActivePageCursor != null && this.contactActivePageCursor.moveToNext()) {
            closeCursor(fRawContactActivePageCursor);
            fRawContactActivePageCursor = CursorBuilder.getActiveRawContactCursor(minMaxIds,
                    mappingProcessor.getRawContactsProjection(), contentResolver,
                    CursorBuilder.getSelectionForRange(contactsWhereStatement));
            closeCursor(fDataActivePageCursor);
            fDataActivePageCursor = CursorBuilder.getActiveDataCursor(minMaxIds,
                    mappingProcessor.getDataProjection(), contentResolver,
                    CursorBuilder.getSelectionForRange(contactsWhereStatement));
            if (fDataActivePageCursor != null) {
                fDataActivePageCursor.moveToNext();
            }
            // Checking moveToNext also leaves the raw cursor on its first row.
            if (this.fRawContactActivePageCursor == null || this.fRawContactActivePageCursor.getCount() <= 0 || !this.fRawContactActivePageCursor.moveToNext()) {
                return invalidateActivePageAndCreateNewActivePage();
            }
            // Lines the raw, contact and data cursors up on the page's first contact.
            adjustRawContactCursor(Integer.parseInt(minMaxIds[0]));
            return true;
        }
        return false;
    }

    /**
     * Four cases: at or past contactCount ends the pass; past the page end computes and opens a
     * new page; no open page opens one for the current range; otherwise the cursors inside the
     * page advance to contactId.
     */
    private boolean moveActivePageToCurrentContact(int contactId) {
        if (currentIndex >= contactCount) {
            return false;
        } else if (currentIndex > pageEndIndex) {
            adjustPageIndex();
            if (contactCount > currentIndex) {
                // Needed because invalidateActivePageAndCreateNewActivePage jumps currentIndex
                // ahead without moving the id cursor.
                contactIdCursor.moveToPosition(currentIndex);
            }
        } else if (this.contactActivePageCursor == null) {
            log.d(LOG_TAG, "creating active page: currentIndex is %d ,pageEndIndex is %d", Integer.valueOf(currentIndex), Integer.valueOf(pageEndIndex));
            return initalizeContactAndDataCursors();
        } else {
            return moveToNextItem(contactId);
        }
        log.d(LOG_TAG, "creating active page: currentIndex is %d ,pageEndIndex is %d", Integer.valueOf(currentIndex), Integer.valueOf(pageEndIndex));
        return initalizeContactAndDataCursors();
    }

    /**
     * Called when the raw cursor has run ahead: the first argument is the raw row's contact id and
     * the second its raw id, and the contact, id and data cursors are moved up to match.
     */
    private void moveContactActiveCursorAndDataCursor(int contactIdFromRawContact, int contactIdFromContact) throws DatabaseException {
        int contactId = adjustContactActiveCursor(contactIdFromRawContact);
        adjustContactCursor(contactId);
        adjustDataCursor(contactIdFromContact);
    }

    private void moveCursor(Cursor cursor, int position) {
        cursor.moveToPosition(position);
    }

    /**
     * Inside an open page, moves the contact cursor to this contact or the next one present,
     * aligns the raw cursor, then skips data rows up to the current raw row.
     */
    private boolean moveToNextItem(int contactOfCurrentItemId) {
        log.d(LOG_TAG, "<<ContactId before adjustContactActiveCursor :" + contactOfCurrentItemId);
        int currentContactId = adjustContactActiveCursor(contactOfCurrentItemId);
        log.d(LOG_TAG, "<<ContactId after adjustContactActiveCursor :" + currentContactId);
        if (adjustRawContactCursor(currentContactId)) {
            adjustDataCursor(fRawContactActivePageCursor.getInt(0));
            return true;
        }
        return false;
    }

    private void nullifyCursorReferences() {
        contactActivePageCursor = null;
        fDataActivePageCursor = null;
        contactIdCursor = null;
    }

    /**
     * Advances to the next contact id; currentIndex goes from -1 to 0 on the first call. The pass
     * ends, with everything closed, when the id cursor is exhausted or no page can be opened. A
     * returned item with an empty list gets no content type or account types.
     */
    private AggregatedDBItem prepareAggregatedDataBaseItem(boolean withAllValues) {
        if ((contactIdCursor != null) && contactIdCursor.moveToNext()) {
            currentIndex++;
            if (!moveActivePageToCurrentContact(this.contactIdCursor.getInt(0))) {
                invalidate();
                return null;
            }
            // The id comes from the active contact cursor, which may be past the id cursor's row
            // when contacts were skipped.
            AggregatedDBItem resultDB = buildRawDataItemForContact(withAllValues, contactActivePageCursor.getInt(0));
            if (resultDB != null && !resultDB.getDataBaseItemList().isEmpty()) {
                resultDB.setContentType("text/x-vcard");
                resultDB.setSupportedAccountTypes(supportedAccountsAsString);
            }
            return resultDB;
        }
        invalidate();
        return null;
    }

    private boolean rawContactMatchesContact(int contactId) {
        return (!this.fRawContactActivePageCursor.isAfterLast() && this.fRawContactActivePageCursor.getInt(3) == contactId);
    }

    /**
     * The raw cursor has already moved past the row being filled, so this steps back one row to
     * read its columns and then forward again, leaving it where the next contact expects it.
     */
    private List<DataBaseField> readRawContactsColumnsByAdjustingCursor() {
        if (!this.fRawContactActivePageCursor.isBeforeFirst()) {
            this.fRawContactActivePageCursor.moveToPrevious();
        }
        String contentType = MappingManager.getMimeType(fRawContactActivePageCursor, "raw_contacts");
        List<DataBaseField> dataBaseFieldList = mappingManager.readAndroidDataToDatabaseField(fRawContactActivePageCursor, contentType, this);
        if (!this.fRawContactActivePageCursor.isAfterLast()) {
            this.fRawContactActivePageCursor.moveToNext();
        }
        return dataBaseFieldList;
    }

    /**
     * Reads the raw-contact columns and then the following data rows into the item. It sets
     * accountType first because populateDataTable checks it. With addRawContactsColumn the raw
     * cursor is read where it stands; otherwise it is stepped back one row first.
     */
    public void addDataFieldsToContactItem(int Id, DBItem dbItem, boolean addRawContactsColumn) {
        mappingManager.clearTypesCounter();
        accountType = dbItem.getSourceAccountName();
        List<DataBaseField> dataBaseFieldList;
        if (addRawContactsColumn) {
            String contentType = MappingManager.getMimeType(fRawContactActivePageCursor, "raw_contacts");
            dataBaseFieldList = mappingManager.readAndroidDataToDatabaseField(fRawContactActivePageCursor, contentType, this);
        } else {
            dataBaseFieldList = readRawContactsColumnsByAdjustingCursor();
        }
        dataBaseFieldList.addAll(populateDataTable(Id));
        Utils.appendDefaultNameIfNeeded(dataBaseFieldList);
        dbItem.setFields(dataBaseFieldList);
        dbItem.setGroupIds(mappingManager.getGroupIds());
    }

    /**
     * Returns only the flag bits, which initializeContactItem adds to the stored version. Example:
     * version 7 on a starred contact becomes 1073741831, and with voicemail as well 1610612743.
     * The sum is int arithmetic, so a base version of 536870912 or more with both flags wraps
     * negative.
     */
    public int adjustRawContactVersion(Cursor c) {
        int adjustment = 0;
        if (favouriteSupported && c.getInt(c.getColumnIndexOrThrow(ContactsContract.RawContacts.STARRED)) != 0) {
            adjustment |= VERSION_ADJUSTMENT_FAVORITE;
        }
        if (voiceMailSupported && c.getInt(c.getColumnIndexOrThrow(ContactsContract.RawContacts.SEND_TO_VOICEMAIL)) != 0) {
            adjustment |= VERSION_ADJUSTMENT_VOICEMAIL;
        }
        return adjustment;
    }

    public void cleanCloudContacts() {
        dao.cleanContactsWithOnlyCloudAccount();
    }

    public Cursor createCursorForContacts(ContentResolver resolver) {
        return CursorBuilder.createContactsCursor(resolver);
    }

	/**
	 * To fetch only Google contacts into a collection
	 */
    public void createGoogleGroupAssociationList() {
        // Replaces any earlier set; values are stored as strings to match the lookup in
        // isActualGoogleContact.
        mgoogleGroupAssociation = new HashSet<>();
        Cursor dataCursor = CursorBuilder.createTempDataCursorForGroupAssociation(contentResolver);
        if (dataCursor != null && dataCursor.moveToFirst()) {
            do {
                if (dataCursor.getString(dataCursor.getColumnIndex("data1")) != null) {
                    mgoogleGroupAssociation.add(String
                            .valueOf(dataCursor.getInt(dataCursor.getColumnIndex("_id"))));
                }
            } while (dataCursor.moveToNext());
        }
        if (dataCursor != null)
            dataCursor.close();
    }

    /**
     * Used after getNextDatabaseItemWithoutFields: moves the data cursor to the item's rows, then
     * reads the raw row one step back. The item id must be numeric or parseInt throws.
     */
    public void fillDataBaseItemFields(DBItem dbItem) {
        int id = Integer.parseInt(dbItem.getId());
        adjustDataCursor(id);
        addDataFieldsToContactItem(id, dbItem, false);
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAccountsWhereStatement() {
        return contactsWhereStatement;
    }

    public CustomSharedPreferenceDocumentStore getContactPreferences(Context ctx) {
        return CustomSharedPreferenceDocumentStore.Companion.getDocumentStore(
                ctx, "DocumentStore");
    }

    public AggregatedDBItem getNextAggregatedDatabaseItem() {
        return prepareAggregatedDataBaseItem(true);
    }

    public AggregatedDBItem getNextDatabaseItemWithoutFields() {
        return prepareAggregatedDataBaseItem(false);
	}

	/**
	 * Opens the id cursor on first use, without removing Cloud-only contacts.
	 */
	public int getTotalItems() {
		if (!this.isInitialized()) {
			this.init(false);
		}
		return contactCount;
	}
    /**
     * Order matters: invalidate zeroes contactCount and closes the old id cursor, so the new
     * cursor and count must come after it. The group set must exist before any Gmail raw row is
     * read.
     */
    public void init(boolean cleanCloudAccount) {
        //store requested data from supportedAccountsMap
        getContactPreferences(ctx).save("whereStmtSupportedAccountWithoutCloud", supportedAccountsWithoutCloud);
        getContactPreferences(ctx).save("whereStmtSupportedAccountTypes", contactsWhereStatement);
        if (cleanCloudAccount) {
            cleanCloudContacts();
        }
        cleanNativeDeletedContacts();
        invalidate();
        contactIdCursor = createCursorForContacts(contentResolver);
        contactCount = contactIdCursor.getCount();
        createGoogleGroupAssociationList();
    }

    public void initializeContactItem(int Id, DBItem dbItem) {
        dbItem.setContentType("text/x-vcard");
        // Column 1 holds the raw version, raised by the starred and voicemail bits.
        int version = fRawContactActivePageCursor.getInt(1);
        version += adjustRawContactVersion(fRawContactActivePageCursor);
        dbItem.setId(Utils.intToString(Id));
        dbItem.setVersion(version);
    }

    /**
     * Ends the pass by closing the page and id cursors and dropping the group set, so init must
     * run again before reading more.
     */
    public void invalidate() {
        invalidateActivePage();
        closeCursor(contactIdCursor);
        nullifyCursorReferences();
        mgoogleGroupAssociation = null;
    }

    /**
     * The -1 indexes make the next prepare call start at index 0 and open a fresh page.
     */
    public void invalidateActivePage() {
        currentIndex = -1;
        pageEndIndex = -1;
        contactCount = 0;
        closeCursor(contactActivePageCursor);
        closeCursor(fDataActivePageCursor);
    }

    /**
     * Jumps to the first index after the page and opens that page; for example, page 0..49 gives
     * 50, or false when 50 is at or past contactCount.
     */
    public boolean invalidateActivePageAndCreateNewActivePage() {
        currentIndex = pageEndIndex + 1;
        return moveActivePageToCurrentContact(currentIndex);
    }

	/**
	 * For managing google association, The code takes a look for each google contact's ID and looks
	 * if there is a group association available.
	 */
	public boolean isActualGoogleContact(int rawContactId) {
		// Requires createGoogleGroupAssociationList to have run since the last invalidate.
		return mgoogleGroupAssociation.contains(String.valueOf(rawContactId));
	}

	public boolean isInitialized() {
		return (contactIdCursor != null);
	}

	public void moveCurrentPageToEnd() {
		try {
			// A pageEndIndex of -1 or beyond the cursor's rows makes moveToPosition fail.
			if (!contactIdCursor.moveToPosition(pageEndIndex)) {
				throw new DatabaseException(
						"Cannot create active page: firstIndex=" + currentIndex
								+ ", lastIndex=" + pageEndIndex);
			}
		} catch (DatabaseException e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Reads consecutive data rows whose column 2 equals contactId, passing each through every
	 * mapping item for its MIME type, and leaves the cursor on the first row with another id.
	 * Group ids and the processed flag are reset first so they reflect only this contact. Items
	 * with id 502 are read only for "F1-NAB" or on tablets.
	 */
	public List<DataBaseField> populateDataTable(int contactId) {
		mappingManager.clearGroupIds();
		mappingManager.resetGroupProcessedFlag();
		List<DataBaseField> dataBaseFieldsList = new ArrayList<>();
		while (!fDataActivePageCursor.isAfterLast()
				&& (fDataActivePageCursor.getInt(2) == contactId)) {
			String mimeType = MappingManager.getMimeType(
					fDataActivePageCursor,
					"data");
			List<AndroidDBMappingItem2> items = mappingProcessor.getItems(mimeType);
			if (items != null) {
				for (AndroidDBMappingItem2 item : items) {
                    if (502 == item.getId()) {
                        this.dataBaseFieldsList = dataBaseFieldsList;
                        if (accountType.equals("F1-NAB")
                                || isTablet) {
                            DataBaseField field = mappingManager.readNextField( fDataActivePageCursor, item, mimeType);
                            if (field != null) {
                                dataBaseFieldsList.add(field);
                            }
						}
					} else {
						DataBaseField field = (mappingManager.readNextField(
								fDataActivePageCursor, item, mimeType));

						if (field != null) {
							dataBaseFieldsList.add(field);
						}
					}
				}
			}
			fDataActivePageCursor.moveToNext();
		}
		return dataBaseFieldsList;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public void setDataBaseFieldsList(List<DataBaseField> dataBaseFieldsList) {
		this.dataBaseFieldsList = dataBaseFieldsList;
	}

	/**
	 * Rethrows a checked exception without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as an unchecked type at each call, so a checked exception passes without a
		// throws clause; the RuntimeException return is never produced and only lets callers write
		// throw sneakyThrow(e).
		throw (T) thrown;
	}
}
