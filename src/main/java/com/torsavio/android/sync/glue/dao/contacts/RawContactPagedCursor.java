package com.torsavio.android.sync.glue.dao.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.torsavio.android.sync.glue.dao.mapping.MappingManager;
import com.torsavio.android.sync.glue.dao.mapping.MappingProcessor;
import com.torsavio.android.sync.glue.utils.Utils;
import com.torsavio.syncml.sdk.database.DBItem;
import com.torsavio.syncml.sdk.database.DataBaseField;
import com.torsavio.syncml.sdk.database.DatabaseException;
import com.torsavio.syncml.sdk.database.DatabaseItemImpl;
import com.minonia.android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.ComposeUtils;

public class RawContactPagedCursor extends
		ContactPagedCursor {

	private static final String LOG_TAG = RawContactPagedCursor.class
			.getSimpleName();
	
	private Cursor mRawContactCursor;

	private String[] fActivePageWhereStatementParams = new String[2];
	
	private List<Integer> mValidContactIds;

	private int fCurrentIndex;

	private int fPeopleCount;
	
	private int fPageEndIndex;

    public RawContactPagedCursor(MappingProcessor mappingProcessor,
			MappingManager mappingManager, Log log, ContactsDAOImpl dao,
                                 int pageSize, Map<String, String> mTypesCounter, Context context, String strictMappingMode) {
        super(mappingProcessor, mappingManager, log, dao, pageSize, mTypesCounter, context, strictMappingMode);
	}
	
	/**
	 * Rows are sorted by _ID so that a page can later be fetched as the contiguous id range
	 * between its first and last row.
	 */
	private Cursor createRawContactCursor() {
		String sortOrder = RawContacts._ID;
		ArrayList<String> rawContactRequiredColumns = new ArrayList<>();
		rawContactRequiredColumns.add(RawContacts._ID);
		rawContactRequiredColumns.add(RawContacts.VERSION);
		rawContactRequiredColumns.add(RawContacts.ACCOUNT_NAME);
		if (favouriteSupported) {
			rawContactRequiredColumns.add(RawContacts.STARRED);
		}
		if(voiceMailSupported){
			rawContactRequiredColumns.add(RawContacts.SEND_TO_VOICEMAIL);
		}
		rawContactRequiredColumns.add(CommonDataKinds.StructuredName.CONTACT_ID);
		String[] colArray = new String[rawContactRequiredColumns.size()];
		rawContactRequiredColumns.toArray(colArray);
		return contentResolver.query(RawContacts.CONTENT_URI, colArray,
				contactsWhereStatement, null, sortOrder);
	}
	
	/**
	 * Get contact which are valid. A contact is said to be valid if it can be
	 * found in the contacts table.
	 * @return ids of the valid contacts, or null if no cursor could be obtained
	 */
	private List<Integer> getValidContactIds(){
		
		ArrayList<Integer> contactIds = null;
		Cursor cursor = null;
		try {
			cursor = contentResolver.query(Contacts.CONTENT_URI,
					Arrays.asList(new String[] { Contacts._ID }).toArray(
							new String[] {}),
 null, null, null);
			if (cursor != null) {
				contactIds = new ArrayList<>();
				log.d(LOG_TAG, "valid contact cursor count : "+cursor.getCount());
				while (cursor.moveToNext()) {
					contactIds.add(cursor.getInt(0));
				}
				log.d(LOG_TAG, "getValidContactIds Size: "+ contactIds.size());
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return contactIds;
	}
    
	private boolean isValidRawContact(int contactId) {
		// A null or empty list rejects every contact, so if the contacts query fails no item is
		// filled in.
		return (mValidContactIds != null && !mValidContactIds.isEmpty()
				&& mValidContactIds.contains(contactId));
	}
	
	/**
	 * setting page at the beginning of desired raw contact id page 
	 * If the current index is past the end of the page, a new page is created;
	 * otherwise the raw contact id is searched in the current page.
	 * 
	 * @param rawContactId
	 * @return  true -  page is set to display current contact successfully
	 * @throws DatabaseException if the current page does not contain the raw contact id
	 *         or the new page cannot be created
	 */
	private boolean moveActivePageToCurrentContact(int rawContactId)
			throws DatabaseException {
		
		// Past the page end, a new page starts at the current index and spans pageSize rows,
		// clamped to the last row; e.g. index 50, pageSize 25, 60 rows gives end 59 rather than
		// 74.
		if (fCurrentIndex > fPageEndIndex) {
			// create a new base page (set of raw person id).
			fPageEndIndex = fCurrentIndex + pageSize - 1;
			if (fPageEndIndex >= fPeopleCount) {
				fPageEndIndex = fPeopleCount - 1;
			}
		}else if (fRawContactActivePageCursor != null) {
			// Inside the current page, the page cursors only move forward, so ids must arrive in
			// ascending order, which the _ID sort order guarantees.
			while (fRawContactActivePageCursor.isAfterLast() == false) {
				if (fRawContactActivePageCursor.getInt(0) == rawContactId) {
					// Data rows are ordered by raw_contact_id; this skips rows of earlier contacts
					// and stops at the first row for this contact or a later one.
					while (fDataActivePageCursor.isAfterLast() == false) {
						if (fDataActivePageCursor.getInt(2) >= rawContactId)
							break;
						fDataActivePageCursor.moveToNext();
					}
					return true;
				}
				fRawContactActivePageCursor.moveToNext();

			}
			// Reached when the whole page was scanned without finding the id, leaving the page
			// cursor after its last row.
			throw new DatabaseException(ComposeUtils.concatIntString(rawContactId, "active page does not contain contact with id="));
		}

		/*
		 * If a base page (set of raw person id) is not valid then it re-create
		 * a page
		 */
		log.d(LOG_TAG, "creating active page: fCurrentIndex is %d ,fPageEndIndex is %d", fCurrentIndex,
				fPageEndIndex);


		// Read before moving: the main cursor is still on the page's first row here.
		String firstRawContactId = mRawContactCursor.getString(0);
		if (mRawContactCursor.moveToPosition(fPageEndIndex) == false)
			throw new DatabaseException(
					"Cannot create active page: firstIndex=" + fCurrentIndex
							+ ", lastIndex=" + fPageEndIndex);

		String lastRawContactId = mRawContactCursor.getString(0);

		// The first and last ids bound both page queries; because ids are sorted, every row of the
		// page falls in this range.
		fActivePageWhereStatementParams[0] = firstRawContactId;
		fActivePageWhereStatementParams[1] = lastRawContactId;
		
		// setting cursor position at page start position.
		mRawContactCursor.moveToPosition(fCurrentIndex);

		// Get raw person chunk
		if (fRawContactActivePageCursor != null) {
			try {
				fRawContactActivePageCursor.close();
			} catch (Exception e) {
				log.e(LOG_TAG, "Exception ", e);
			}
		}
		fRawContactActivePageCursor = contentResolver
				.query(RawContacts.CONTENT_URI,
						mappingProcessor.getRawContactsProjection(),
 ComposeUtils.appendTwoStrings(new StringBuilder(), contactsWhereStatement, " and _id>=? and _id<=? "), fActivePageWhereStatementParams
								, RawContacts._ID);



		// Get raw person data chunk
		if (fDataActivePageCursor != null) {
			try {
				fDataActivePageCursor.close();
			} catch (Exception e) {
				log.e(LOG_TAG, "Exception ", e);
			}
		}
		fDataActivePageCursor = contentResolver
				.query(Data.CONTENT_URI, mappingProcessor.getDataProjection(),
 ComposeUtils.appendTwoStrings(new StringBuilder(), contactsWhereStatement, " and raw_contact_id>=? and raw_contact_id<=? "),
						fActivePageWhereStatementParams
						, Data.RAW_CONTACT_ID);

		if (fDataActivePageCursor != null) {
			// Positions on the first data row, which the data scan above and the data read expect
			// to be current.
			fDataActivePageCursor.moveToNext();
		}

		// The raw-contact page cursor is left on its first row, which is the current contact
		// because the page starts here.
		if (fRawContactActivePageCursor == null || fRawContactActivePageCursor.moveToNext() == false) {
			return false;
		}

		return true;
	}

	/**
	 * Reads the data values for the current row of the active page cursor
	 * and moves that cursor to the next row.
	 *
	 * @return the fields read from the current row
	 */
	private List<DataBaseField> readRawContactsColumnsByAdjustingCursor() {
        // Reads the current page row first and advances afterwards, so the next contact's search
        // starts one row later.
        String currentMimeType = MappingManager.getMimeType(fRawContactActivePageCursor, "raw_contacts");
        List<DataBaseField> dataBaseFields = mappingManager.readAndroidDataToDatabaseField(
                fRawContactActivePageCursor, currentMimeType, this);
		if (fRawContactActivePageCursor.isAfterLast() == false) {
			fRawContactActivePageCursor.moveToNext();
		}
		return dataBaseFields;

	}

	public DBItem getNextDatabaseItem() throws DatabaseException {

        //in case data base reference is invalidate we should skip current flow and return null
        if (mRawContactCursor == null || !mRawContactCursor.moveToNext()) {
            return null;
        }

        // The index is kept equal to the main cursor's position, starting from -1 after
        // invalidate.
        fCurrentIndex++;
        int rawContactId = mRawContactCursor.getInt(0);

        String accounName = mRawContactCursor.getString(2);
        int contactId  = mRawContactCursor.getInt(mRawContactCursor.getColumnIndex(CommonDataKinds.StructuredName.CONTACT_ID));
        if (moveActivePageToCurrentContact(rawContactId)) {

            DBItem dbItem = new DatabaseItemImpl();
            // A raw contact whose contact is missing from the contacts table is still returned,
            // with no content type, id or fields.
            if (isValidRawContact(contactId)) {
                dbItem.setContentType("text/x-vcard");
                int version = fRawContactActivePageCursor.getInt(1);
                version += adjustRawContactVersion(fRawContactActivePageCursor);
                dbItem.setId(Utils.intToString(rawContactId));
                dbItem.setVersion(version);

                // Checked only after the id and version are set; the exception discards the item.
                if (accounName == null) {
                    throw new DatabaseException(ComposeUtils.concatIntString(rawContactId, "Account name cannot be null for contact : "));
                }

                String nativeWriteAccount = dao.getNativeWriteAccount();
                if(accounName.equals(nativeWriteAccount)){
                    dbItem.setSourceAccountName("F1-NAB");
                }else {
                    if(accounName.contains("@gmail.com")) {
                        // A gmail-account contact that is not a real Google contact is returned
                        // with the id and version set but no source account or fields.
                        if (!isActualGoogleContact(rawContactId)){
                            return dbItem;
                        }
                    }
                    dbItem.setSourceAccountName(accounName);
                }

                // Counters and group ids are per item, so they are reset before this contact's
                // fields are read.
                mappingManager.clearTypesCounter();
                setAccountType(dbItem.getSourceAccountName());
                List<DataBaseField> dbFieldsList = readRawContactsColumnsByAdjustingCursor();
                dbFieldsList.addAll(populateDataTable(rawContactId));
                Utils.appendDefaultNameIfNeededAndAddPhotoField(dbFieldsList, dbItem);
                dbItem.setGroupIds(mappingManager.getGroupIds());
            }

            return dbItem;

        } else {
            // A page that could not be loaded closes all cursors, so every later call returns null
            // until init runs again.
            invalidate();
        }

		return null;

	}

	/**
	 * The order matters: native deleted contacts are cleaned and old state closed before the valid
	 * ids and raw-contact rows are read, so both reflect the cleaned tables.
	 */
	public void init() {
		//need to remove native deleted contacts from contact table before prepare contacts from raw contact table
		dao.cleanNativeDeletedContacts();
		invalidate();
		createGoogleGroupAssociationList();
		mValidContactIds = getValidContactIds();
		mRawContactCursor = createRawContactCursor();
		// Set after invalidate, which resets the count to 0.
		fPeopleCount = mRawContactCursor.getCount();
	}
	
	@Override
	public void invalidate(){
		invalidateActivePage();
		if(mRawContactCursor != null) {
			mRawContactCursor.close();
			mRawContactCursor = null;
		}
		if(mValidContactIds != null) {
			mValidContactIds.clear();
		}
	}

    @Override
    public void invalidateActivePage() {
        // -1 puts the index before the first row, so the first item always builds a new page
        // because index 0 is greater than the end of -1.
        fCurrentIndex = -1;
        fPageEndIndex = -1;
        fPeopleCount = 0;
        if(fRawContactActivePageCursor != null) {
            fRawContactActivePageCursor.close();
            fRawContactActivePageCursor = null;
        }
        if(fDataActivePageCursor != null) {
            fDataActivePageCursor.close();
            fDataActivePageCursor = null;
        }
    }

	@Override
	public boolean isInitialized() {
		return mRawContactCursor != null;
	}



}
