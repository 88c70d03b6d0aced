/*
 * Finds raw contacts whose contact data matches other raw contacts in the same account, and
 * deletes the redundant ones through the contacts provider. The run happens only when the
 * account-properties store flags dedupe as allowed and the device is not a tablet. It also skips
 * when no raw contact has a higher id than the one saved from the last run. Each raw contact's
 * data rows are folded into a hash sum that, with the account name, forms a key. The first raw
 * contact seen for a key is kept unless a link or picture rule prefers a later one. Deletes go out
 * in batches of up to 490, and a notification fires when the deleted share of non-cloud contacts
 * reaches the configured percentage.
 */
package com.torsavio.android.handler;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;

import com.torsavio.android.GlobalPrefs;
import com.torsavio.android.dsp.SimpleDb.DataStoreKeys;
import com.torsavio.android.sync.glue.dao.accounts.SupportedAccountsService;
import com.torsavio.android.sync.glue.utils.CursorBuilder;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;
import com.minonia.android.notification.ContactsNotificationListener;
import com.minonia.android.preferences.CustomSharedPreferenceDocumentStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DeviceContactsCleanupHandler extends AbstractWsgHandler
		implements DataStoreKeys {

	/**
	 * Set at the start of every handled event and used by all of the query and batch methods
	 * below, so they must not run before handleEventInternal.
	 */
	private ContentResolver contentResolver;
	/**
	 * Percentage of the non-cloud raw contacts that, once deleted in one run, triggers the cleanup
	 * notification.
	 */
	private long mContactDeleteNotificationThreshold;
	private static final String COUNTRY_CODE = "1";

	/**
	 * With COUNTRY_CODE, an 11-digit number starting with "1" loses that leading digit, so it
	 * hashes the same as its 10-digit form.
	 */
	private static final int PHONE_NUMBER_LEN = 11;
	private static final long DEFAULT_THRESHOLD_VALUE = 20;
	/**
	 * Upper bound on delete operations per applyBatch call; a full list is flushed before the next
	 * operation is queued.
	 */
	private static final int MAX_QUERY_SIZE = 490;

	private static final String LOG_TAG = DeviceContactsCleanupHandler.class
			.getSimpleName();

	@Override
	public void handleEventInternal(Event event, ServiceReference serviceRef) {
		// Re-fetched on each event from the service registry's Context rather than kept from
		// construction.
		contentResolver = ((Context) bundleContext
				.getService(Context.class.getName())).getContentResolver();
		// Check to see If dedupe Is allowed
		String isDedupeAllowedSettings = getAccountPropertiesPreferences().get(
				"deviceContactsDedupeAllowed", "false");
		log.d(LOG_TAG,
				"Dedupe shared preference value before calulating duplicate contacts :: "
						+ isDedupeAllowedSettings);

		// Dedupe is skipped on tablets.
        if (("true".equalsIgnoreCase(isDedupeAllowedSettings)) && !com.torsavio.android.GlobalPrefs.isTablet(bundleContext)){
			//get notification threshold value
			mContactDeleteNotificationThreshold = getContactPreferences().get(
					"contactsDeleteNotificationThreshold", DEFAULT_THRESHOLD_VALUE);
			// The threshold defaults to 20 percent. Any exception thrown while finding or deleting
			// duplicates is logged here instead of escaping the handler.
			try {
				calcuateDuplicateContacts();
			} catch (Exception e) {
				log.e(LOG_TAG, "Exception ", e);
			} 
		}
	}

	public DeviceContactsCleanupHandler() {
		super(null);
	}

	/**
	 * Flushes whatever remains after the loop in deleteDuplicateContacts; an empty list makes no
	 * provider call.
	 */
	public void executeDeleteBatch(ArrayList<ContentProviderOperation> batch) {
		if (!batch.isEmpty()) {
			boolean batchResult = getExecuteBatchResult(batch);
			if (batchResult) {
				batch.clear();
			} else {
				return;
			}
		}
	}
	/**
	 * Method used to calculate new duplicate contacts will skip If duplicate
	 * check Is already done Compare the raw contact with already existing
	 * contact to check If It Is linked Add all raw contact ids to be deleted In
	 * buffer and delete It finally.
	 */
	public void calcuateDuplicateContacts() {
		String where;
		// A stored where clause for the supported accounts takes precedence; only when it is empty
		// is one built from the supported-accounts service, with the cloud account included.
		String whereStmt = getContactPreferences().get("whereStmtSupportedAccountTypes", "");
		log.d(LOG_TAG, " whereStmtAccountTypes "+whereStmt);
		if(TextUtils.isEmpty(whereStmt)){
			where = constructWhereStatement(false);
		}else{
			where = whereStmt;
		}
		// Rows come newest id first, which checkCalculateDedupeNeeded relies on to read the
		// highest id from the first row.
		Cursor cur = queryRawContactTable(where);
		String lastRawContactId = null, accountName = null;
		ArrayList<String> rawcontactIdsToDelete = new ArrayList<String>();
		HashMap<String, String[]> contactMap = null;// key-crc, value-array of
													// String.
		// value[0]-hasPicture, value[1]-rawContactId, value[2]-contactId.
		boolean isCalculateDedupeNeeded = checkCalculateDedupeNeeded(cur);

		// checkCalculateDedupeNeeded has already moved the cursor to the first row and saved its
		// id, so a false result means nothing newer than the last run exists.
		if (!isCalculateDedupeNeeded) {
			log.d(LOG_TAG,
					"Duplicate check already finished, no new contacts added");
			closeCursor(cur);
			return;
		}

		contactMap = new HashMap<String, String[]>();
		// A do-while is used because the cursor already sits on the first row; a plain while on
		// moveToNext would skip it.
		do {

			lastRawContactId = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
			accountName = cur.getString(cur.getColumnIndex(RawContacts.ACCOUNT_NAME));
			final String contactId = cur.getString(cur.getColumnIndex(ContactsContract.RawContacts.CONTACT_ID));

			if (accountName == null) {
				// Raw contacts without an account name are grouped under this fixed name, so they
				// are only compared with each other.
				accountName = "F1_NAB";
			}

			// Look up data table for this raw contact
			Cursor dataCur = queryDataTable(lastRawContactId);

			long crc = 0L;
			boolean hasPicture = false;

			// Any data row with a non-null DATA15 blob marks the raw contact as having a picture,
			// and the hash keeps accumulating across all of its rows.
			while (dataCur != null && dataCur.moveToNext()) {
				if (!hasPicture) {
					hasPicture = dataCur
							.getBlob(dataCur
									.getColumnIndex(ContactsContract.Contacts.Data.DATA15)) != null ? true
							: false;
				}
				crc = calculateCrc(dataCur, crc);
			}// end while dataCursor

			closeCursor(dataCur);

			log.d(LOG_TAG, "CRC :: " + crc);
			// The key is the decimal hash followed by the account name, for example hash 48213 and
			// account "F1_NAB" give "48213F1_NAB"; equal data in different accounts never
			// collides.
			String contactKey = crc + accountName;

			updateCrcMapAndDeleteList(contactMap, rawcontactIdsToDelete,
					lastRawContactId, contactId, hasPicture, contactKey);

		} while (cur.moveToNext());
		log.d(LOG_TAG, "contacts :: final CRC Map " + contactMap);
		log.d(LOG_TAG, "contacts final  :: raw contact Ids to be delete :: "
				+ rawcontactIdsToDelete);
		log.d(LOG_TAG, "contacts   :: total count :: " + cur.getCount());
		// The threshold percentage in deleteDuplicateContacts is taken against non-deleted raw
		// contacts of the non-cloud accounts, not against the rows scanned here.
		int contactsCount = getTotalContactsCountWithoutCloud();
		deleteDuplicateContacts(rawcontactIdsToDelete, contactsCount);

		// reset the CRC Map to free up the memory it occupies
		contactMap.clear();
		closeCursor(cur);
		rawcontactIdsToDelete.clear();
	}

	public void closeCursor(Cursor cur) {
		try {
			if (cur != null) {
				cur.close();
			}
		} catch (Exception e) {
			log.e(LOG_TAG, "Exception ", e);
		}
	}

	/**
	 * Adds the String hashCode of the data1 to data9 columns of the current row to the running
	 * total. Because the result is a plain sum, the order of data rows does not change the final
	 * key.
	 */
	public long calculateCrc(Cursor dataCur, long crc) {
		// The mimetype is read again on every pass, but it is the same row each time; only the
		// column index changes.
		for (int mimetypeCount = 1; mimetypeCount <= 9; mimetypeCount++) {
			String mimetypeField = dataCur
					.getString(dataCur
							.getColumnIndex("mimetype"));

			if (mimetypeField
					.equalsIgnoreCase("vnd.com.google.cursor.item/contact_misc")) {
				log.d(LOG_TAG,
						"mimeType :: GOOGLE_CUSTOM_MIMETYPE skipped");
				continue;
			}

			String data = null;
			// Columns kept out of the hash are StructuredName data1 (display name), every
			// GroupMembership column, data2 (the type) of Phone, Email and StructuredPostal, and
			// Phone data4 (normalized number). Group assignment and number type therefore don't
			// make two contacts differ.
			if (!((1 == mimetypeCount && mimetypeField
					.equalsIgnoreCase(StructuredName.CONTENT_ITEM_TYPE))
					|| mimetypeField
							.equalsIgnoreCase(GroupMembership.CONTENT_ITEM_TYPE)
					|| (2 == mimetypeCount && (mimetypeField
							.equalsIgnoreCase(Phone.CONTENT_ITEM_TYPE)
							|| mimetypeField
									.equalsIgnoreCase(Email.CONTENT_ITEM_TYPE) || mimetypeField
								.equalsIgnoreCase(StructuredPostal.CONTENT_ITEM_TYPE))) || (4 == mimetypeCount && mimetypeField
					.equalsIgnoreCase(Phone.CONTENT_ITEM_TYPE)))) {
				data = dataCur.getString(dataCur
						.getColumnIndex("data" + mimetypeCount));
				// Only Phone data1 is rewritten; all other columns pass through unchanged.
				data = removeSpecialCharsFromPhoneNumber(mimetypeCount,
						mimetypeField, data);
				if (!TextUtils.isEmpty(data)) {
					// Null or empty values add nothing, so a missing column and an empty one hash
					// alike.
					crc += data.hashCode();
				}
			}
		}
		return crc;
	}

	public void addToDeleteBatchAfterSizeCheck(
			ArrayList<ContentProviderOperation> deleteList,
			String rawContactDBId) {
		// The flush happens at exactly 490 entries, so each applyBatch gets at most 490
		// operations. If the flush fails, the current id is not queued, but the list has already
		// been cleared by getExecuteBatchResult.
		if (deleteList.size() == MAX_QUERY_SIZE) {
			// before clearing delete all the contacts From deleteList
			if (!deleteList.isEmpty()) {
				// execute delete batch
				boolean batchResult = getExecuteBatchResult(deleteList);
				if (batchResult) {
					deleteList.clear();
				} else {
					return;
				}
			}
		}
		addToDeleteBatch(deleteList, rawContactDBId);
	}

	/**
	 * Runs the batch and clears the list whatever the outcome. It returns false only when
	 * executeBatch returned null, which is how executeBatch reports a caught RemoteException or
	 * OperationApplicationException. Any other exception still yields true.
	 */
	public boolean getExecuteBatchResult(
			ArrayList<ContentProviderOperation> deleteList) {
		try {
			ContentProviderResult[] results = executeBatch(deleteList);
			deleteList.clear();
			if (results == null) {
				return false;
			}
		} catch (Exception e) {
			return true;
		}
		return true;
	}

	/**
	 * Returns the provider results, or null when applyBatch threw one of the two caught exception
	 * types.
	 */
	private ContentProviderResult[] executeBatch(
			ArrayList<ContentProviderOperation> deleteList) {
		ContentProviderResult[] results = null;
		try {
			long editStart = System.currentTimeMillis();
			results = contentResolver.applyBatch(ContactsContract.AUTHORITY,
					deleteList);
			log.d(LOG_TAG, "ContentResolver.applyBatch() : query="
					+ deleteList.size() + ",contacts=" + deleteList.size()
					+ ",time=" + (System.currentTimeMillis() - editStart)
					+ " ms");

			log.d(LOG_TAG, "results :" + Arrays.toString(results));
		} catch (RemoteException e) {
			log.e(LOG_TAG, "some exception occured in deleting contacts", e);
		} catch (OperationApplicationException e) {
			log.e(LOG_TAG, "some exception occured in deleting contacts", e);
		}
		return results;
	}

	/**
	 * Builds the where statement for the supported accounts, optionally
	 * leaving out the cloud account.
	 * */
	public String constructWhereStatement(boolean ignoreCloudAccount) {
		SupportedAccountsService supportedAccountsService = (SupportedAccountsService) bundleContext.getService(SupportedAccountsService.class.getName());
		HashMap<String,String> supportedAcccounts = new HashMap<String,String>();
		supportedAcccounts.putAll(supportedAccountsService.getSupportedAccounts());
		if(ignoreCloudAccount){
			// Removing the "Cloud" key from a copy leaves the service's own map untouched.
			supportedAcccounts.remove("Cloud");
		}
		return CursorBuilder.getContactsWhereStatement(supportedAcccounts);

	}

	/**
	 * Deletes the given raw contacts in batches and sends a notification when
	 * the share of deleted contacts reaches the threshold.
	 * 
	 * @param newDelContactList
	 * @param contactsCount
	 */
	public void deleteDuplicateContacts(List<String> newDelContactList,
			int contactsCount) {
		ArrayList<ContentProviderOperation> deleteList = new ArrayList<ContentProviderOperation>();
		try {
			for (Iterator<String> iterator = newDelContactList.iterator(); iterator
					.hasNext();) {
				String rawContactDBId = iterator.next();
				log.d(LOG_TAG,
						"Deleting duplicate contact (raw contact id) : "
								+ rawContactDBId);
				addToDeleteBatchAfterSizeCheck(deleteList, rawContactDBId);
			}
			// The notification check uses float division, so for example 5 deletions out of 20
			// contacts gives 25.0, which meets a threshold of 20. A count of 0 skips the check and
			// avoids dividing by zero.
			executeDeleteBatch(deleteList);

			// Check If there are too many contacts on the device being removed.
			if (contactsCount > 0
					&& ((float) newDelContactList.size() / contactsCount * 100) >= mContactDeleteNotificationThreshold) {
				log.d(LOG_TAG, "Sending Notification");
				ContactsNotificationListener contactsNotificationListener = (ContactsNotificationListener) bundleContext
						.getService(ContactsNotificationListener.class
								.getName());
				contactsNotificationListener.notifyContactsCleanup();
			}

		} catch (Exception e) {
			log.e(LOG_TAG, "Exception ", e);
		}
	}

	/**
	 * Method to query Raw Contacts table
	 * 
	 * @param where
	 * @return
	 */
	public Cursor queryRawContactTable(String where) {
		// Appends a deleted = 0 filter to the given clause, so raw contacts the provider has
		// flagged as deleted are neither scanned nor counted.
		return contentResolver.query(
				ContactsContract.RawContacts.CONTENT_URI,
				new String[] { RawContacts.ACCOUNT_NAME,
						ContactsContract.RawContacts._ID,
						ContactsContract.RawContacts.CONTACT_ID }, where
						+ " AND deleted= ?", new String[] { "0" }, RawContacts._ID
						+ " DESC");
	}

	/**
	 * Method to query Data table
	 * 
	 * @param rawContactId
	 * @return
	 */
	private Cursor queryDataTable(String rawContactId) {
		// Returns every column of every data row belonging to one raw contact, since calculateCrc
		// reads columns by name.
		return contentResolver
				.query(Data.CONTENT_URI, null,
						ContactsContract.CommonDataKinds.Organization.RAW_CONTACT_ID
								+ " = ?", new String[] { rawContactId }, null);
	}

	/**
	 * Method to query Contact table
	 * 
	 * @param contactId
	 * @return
	 */
	private Cursor queryContactTable(String contactId) {
		// Returns the raw contact the contacts provider uses for the aggregate's display name,
		// which decides which linked duplicate is kept.
		return contentResolver.query(ContactsContract.Contacts.CONTENT_URI,
				new String[] { "name_raw_contact_id"
				}, ContactsContract.Contacts._ID
						+ "= ?", new String[] { contactId },
				RawContacts._ID + " DESC");
	}

	/**
	 * For example "+1 (555) 123-4567" becomes "15551234567", which is 11 digits starting with "1"
	 * and so becomes "5551234567". A 10-digit number stays as it is.
	 */
	public String removeSpecialCharsFromPhoneNumber(int mimetypeCount,
			String mimetypeField, String data) {
		if (1 == mimetypeCount && mimetypeField.equalsIgnoreCase(Phone.CONTENT_ITEM_TYPE)) {
			data = data.replaceAll("[^0-9]",
					"");
			if (PHONE_NUMBER_LEN == data.length()
					&& data.startsWith(COUNTRY_CODE)) {
				data = data.substring(1);
			}
		}
		return data;
	}

	/**
	 * Leaves the cursor on its first row and persists that row's id before any duplicates are
	 * processed. The stored default of -1 means the first run with any contacts proceeds.
	 */
	private boolean checkCalculateDedupeNeeded(Cursor cur) {
		boolean isCalculateDedupeNeeded = false;

		long saveLastRawContactId = getContactPreferences().get(
				"storeLastRawcontactId", -1l);

		if (cur.moveToFirst()) {
			String rawContactIdDB = cur.getString(cur
					.getColumnIndex(ContactsContract.Contacts._ID));

			log.d(LOG_TAG,
					"contacts :: Integer.valueOf(lastRawContactId) > saveLastRawContactId "
							+ saveLastRawContactId + rawContactIdDB);
			// Only the newest id is compared, so a run happens only when a raw contact with a
			// higher id than the saved one has appeared.
			if ((Integer.valueOf(rawContactIdDB)) > saveLastRawContactId) {
				isCalculateDedupeNeeded = true;
				getContactPreferences().save("storeLastRawcontactId", Integer.valueOf(rawContactIdDB).intValue());
			}
		}

		return isCalculateDedupeNeeded;
	}

	/**
	 * Method to add entry to ArrayList rawcontactIdsToDelete
	 * 
	 * @param contactMap
	 * @param rawcontactIdsToDelete
	 * @param rawContactId
	 * @param contactId
	 * @param hasPicture
	 * @param contactKey
	 */
	private void updateCrcMapAndDeleteList(Map<String, String[]> contactMap,
			List<String> rawcontactIdsToDelete, String rawContactId,
			String contactId, boolean hasPicture, String contactKey) {
		// Keeps one entry per key holding the picture flag, raw contact id and contact id of the
		// raw contact currently kept. Rows arrive newest id first, so the map starts with the
		// newest raw contact for each key. Raw contacts with a null contact id are neither stored
		// nor queued.
		String key = null;
		String[] value = null; // array of String :: value[0]-hasPicture,
								// value[1]-rawContactId, value[2]-contactId.
		if (contactMap != null && !contactMap.isEmpty()
				&& contactMap.containsKey(contactKey)
				&& contactId != null) {
			key = contactKey;
			value = contactMap.get(key);

			// When both raw contacts belong to the same aggregated contact and the current one
			// supplies that contact's name, the stored one is deleted instead. For example, stored
			// 12 and current 7 with name_raw_contact_id 7 means 12 is queued and 7 kept.
			if (value[2].equals(contactId)) {
				// From Contact table :: contactId : rawContactId(nameRawContactId)
				Cursor contactCur = queryContactTable(contactId);

				if (contactCur != null && contactCur.moveToFirst()) {
					String rawContactIdDB = contactCur
							.getString(contactCur
									.getColumnIndex("name_raw_contact_id"));
					if (rawContactIdDB.equals(rawContactId)) {
						log.d(LOG_TAG,
								"Dedupe Contact :: rawContactIdDB match rawContactId "
										+ rawContactIdDB);
						rawcontactIdsToDelete.add(value[1]);
						// remove the key-Crc and value from the map.
						contactMap.remove(key);
						// update the map
						contactMap.put(key, new String[] { String
								.valueOf(true), rawContactId, contactId });
						closeCursor(contactCur);
						return;
					}
				}
				closeCursor(contactCur);
			}
			log.d(LOG_TAG, "Dedupe ContactId not match to existing ContactID or RawcontactID not linked ");
			// Without the link case, a picture decides: a current raw contact with a picture
			// replaces a stored one without. In every other case the current raw contact is the
			// one deleted.
			if (hasPicture) {
				if ("false".equalsIgnoreCase(value[0])) {
					rawcontactIdsToDelete.add(value[1]);
					// remove the key-Crc and value from the map.
					contactMap.remove(key);
					// update the map
					contactMap.put(key, new String[] { String.valueOf(true),
							rawContactId, contactId });
				} else {
					rawcontactIdsToDelete.add(rawContactId);
				}
			} else {
				rawcontactIdsToDelete.add(rawContactId);
			}
		} else if (contactMap != null && contactId != null) {
			// First raw contact seen for this key; nothing is deleted yet.
			contactMap
					.put(contactKey, new String[] { String
							.valueOf(hasPicture), rawContactId, contactId });
		}
	}

	/**
	 * Counts non-deleted raw contacts outside the cloud account, using the stored cloud-free where
	 * clause when present.
	 */
	public int getTotalContactsCountWithoutCloud() {
		Cursor cur = null;
		int count = 0;
		String whereStmtWithoutCloud = getContactPreferences().get("whereStmtSupportedAccountWithoutCloud", "");
		if(TextUtils.isEmpty(whereStmtWithoutCloud)){
			String where = constructWhereStatement(true);
			cur = queryRawContactTable(where);
		}else{
			cur = queryRawContactTable(whereStmtWithoutCloud);
		}
		if (cur != null) {
			count = cur.getCount();
			cur.close();
		}
		return count;
	}

	/**
	 * Holds the stored where clauses, the notification threshold and the last processed raw
	 * contact id.
	 */
	public CustomSharedPreferenceDocumentStore getContactPreferences() {
		return CustomSharedPreferenceDocumentStore.Companion.getDocumentStore(androidContext, "DocumentStore");
	}

	/**
	 * Same store that GetAccountPropertiesHandler fills with the dedupe flag read by
	 * handleEventInternal.
	 */
	public CustomSharedPreferenceDocumentStore getAccountPropertiesPreferences() {
		return CustomSharedPreferenceDocumentStore.Companion.getDocumentStore(androidContext, "Account_props");
	}

	/**
	 * Deleting through the raw contacts URI makes the provider flag the row deleted = 1 for its
	 * sync adapter. The deleted = 0 filter in queryRawContactTable keeps such rows out of later
	 * runs.
	 */
	private static void addToDeleteBatch(ArrayList<ContentProviderOperation> deleteList, String rawContactDBId) {
			ContentProviderOperation.Builder removeBuilder = ContentProviderOperation.newDelete(RawContacts.CONTENT_URI.buildUpon().build());
					removeBuilder.withSelection(RawContacts._ID + " = ? ", new String[] { rawContactDBId });
					deleteList.add(removeBuilder.build());
	}
}
