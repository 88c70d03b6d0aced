/*
 * Turns contact rows from the Android contacts provider into DataBaseField objects, driven by the
 * mapping items that MappingProcessor supplies. readAndroidDataToDatabaseField picks the items for
 * a row's mime type and passes each to readNextField. readNextField drops empty or restricted
 * values, applies per-item limits and builds a plain field, a composite of sub-fields, or a
 * group-membership collection. The per-item counters and the group-processed flag persist across
 * calls until clearTypesCounter and resetGroupProcessedFlag are called, so limits and the single
 * group read span everything read since the last reset. start must run first because it fetches
 * the content resolver, the processor and the log from the bundle context.
 */
package com.torsavio.android.sync.glue.dao.mapping;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.torsavio.android.sync.glue.dao.DAOUtil;
import com.torsavio.android.sync.glue.dao.contacts.ContactPagedCursor;
import com.torsavio.dsp.framework.BundleActivator;
import com.torsavio.dsp.framework.BundleContext;
import com.torsavio.syncml.sdk.database.DataBaseField;
import com.torsavio.syncml.sdk.database.DataBaseFieldImpl;
import com.torsavio.syncml.sdk.datacodecs.versit.CollectionType;
import com.minonia.android.settings.langutils.LangUtils;
import com.minonia.android.util.Log;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 *
 * General work with contacts
 *
 */
public class MappingManager implements BundleActivator {
	private Log log;
	private ContentResolver contentResolver;
	private MappingProcessor mappingProcessor;
	private List<String> groupIds;
	private boolean isGroupProcessed;

	/**
	 * Keyed by object identity, so two mapping items that compare equal are still counted
	 * separately; each value is the number of fields produced for that item since the last clear.
	 */
	private IdentityHashMap<AndroidDBMappingItem2, Integer> fTypesCounter = new IdentityHashMap<AndroidDBMappingItem2, Integer>();

	/**
	 * Returns null unless the mime type is complex or empty, or when no sub-item yields a field;
	 * otherwise wraps every produced sub-field under aFieldId.
	 */
	private DataBaseField ConstructDataFieldWithSubfields(Cursor cursor, String aMimeType, int aFieldId) {
		List<AndroidDBMappingItem2> dbSubfieldMapping = null;
		DataBaseField resultField = null;

		// if something is wrong with mime type check all fields in a row for
		// this case
		if (mappingProcessor.isComplexMimetype(aMimeType)) {
			dbSubfieldMapping = mappingProcessor.getSubItems(aMimeType, aFieldId);

			for (AndroidDBMappingItem2 dbSubfieldMappingItem : dbSubfieldMapping) {
				// Resetting the sub-item counters makes sub-item limits apply within one composite
				// field rather than across the whole contact; e.g. a sub-item limit of 1 allows
				// one such value in every composite.
				fTypesCounter.remove(dbSubfieldMappingItem);
			}

			List<DataBaseField> lNativeFieldList = new ArrayList<DataBaseField>();
			for (AndroidDBMappingItem2 dbSubfieldMappingItem : dbSubfieldMapping) {
				DataBaseField field = null;
				if (checkItemRestrictions(cursor, dbSubfieldMappingItem)) {
					int fieldId = dbSubfieldMappingItem.getId();
					// An id of -1 marks an item that produces no field.
					if (-1 == fieldId) {
						continue;
					}
					if (isDatabaseFieldLimitReached(dbSubfieldMappingItem)) {
						continue;
					}
					field = DAOUtil.constructDataBaseField(log, fieldId, cursor, dbSubfieldMappingItem);
					if (field != null) {
						lNativeFieldList.add(field);
					}
					// The count rises whether or not a field was built, so a null result still
					// uses up part of the limit.
					incrementTypeCount(dbSubfieldMappingItem);
				}
			}
			if (!lNativeFieldList.isEmpty()) {
				resultField = new DataBaseFieldImpl(aFieldId, lNativeFieldList);
			}
		}
		return resultField;
	}

	/**
	 * Looks up the group-membership rows for the current raw contact, records their ids with
	 * addGroupId and resolves them to names. It returns a collection field under the item's id, or
	 * null when there are no memberships or no names. The query cursor is closed on every path by
	 * the finally block.
	 */
	private DataBaseField ConstructDataGroups(Cursor cursor, AndroidDBMappingItem2 aMappingItem) {
		int groupId;
		List<String> groupIds;
		List<Object> groupNames;
		Cursor groupCursor = null;
		try {
			String mimeType = ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE;
			Uri uri = ContactsContract.Data.CONTENT_URI;
			String[] projection = { ContactsContract.Data.DATA1 };
			// Column 2 of the data projection built by MappingProcessor is RAW_CONTACT_ID, which
			// the selection below matches.
			groupId = cursor.getInt(2);
			String selection = ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.Data.RAW_CONTACT_ID + " = ? ";
			String[] selectionArgs = { mimeType, String.valueOf(groupId) };
			groupCursor = contentResolver.query(uri, projection, selection, selectionArgs, null);
			groupIds = getAllGroupMembershipIds(groupCursor);
			if (groupIds != null && !groupIds.isEmpty()) {
				// Replaces the stored list rather than appending, so getGroupIds reflects the last
				// contact whose groups were read.
				addGroupId(groupIds);
				groupNames = DAOUtil.getGroupNameById(groupIds, contentResolver);
			} else {
				return null;
			}
			if (groupNames != null && !groupNames.isEmpty()) {
				CollectionType groupType = new CollectionType(groupNames);
				int groupFieldId = aMappingItem.getId();
				DataBaseFieldImpl lField = new DataBaseFieldImpl(groupFieldId, groupType);
				// The group item is counted only when a field is actually returned.
				incrementTypeCount(aMappingItem);
				return lField;
			}

		} catch (IllegalArgumentException lIlleagalArgumentException) {
			// no group field for this contact
		} finally {
			if (groupCursor != null) {
				groupCursor.close();
			}
		}
		return null;
	}

	/**
	 * The parent item is counted even when no composite was produced.
	 */
	private DataBaseField ConstructItemWithSubItems(Cursor cursor, AndroidDBMappingItem2 aDbMappingItem, String aMimeType, int aMappingItemId) {
		DataBaseField resultField;
		resultField = ConstructDataFieldWithSubfields(cursor, aMimeType, aMappingItemId);
		incrementTypeCount(aDbMappingItem);
		return resultField;
	}

	/**
	 * Returns true when the row fails a restriction and must be skipped. A restriction with a
	 * value needs an exactly equal column string, and one with a null value needs a null column.
	 * For example, value "2" against column "1" gives true. Access-data restrictions are ignored
	 * here.
	 */
	private boolean checkForRestrictions(Cursor cursor, AndroidDBMappingItem2 aMappingItem) {
		List<MappingRestriction> restrictions = aMappingItem.getRestrictions();
		if (restrictions != null) {
			for (MappingRestriction restriction : restrictions) {
				if (restriction.isAccessData()) {
					continue;
				}
				String data = cursor.getString(restriction.getColumnIndex());
				if ((restriction.getValue() != null && !restriction.getValue().equals(data)) || (restriction.getValue() == null && data != null)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns true when the item has nothing to send. Only sub-items and items without sub-items
	 * are checked: photos by a null blob, everything else by an empty string. Parent items with
	 * sub-items are never judged empty here.
	 */
	private boolean checkForSubItems(Cursor cursor, AndroidDBMappingItem2 aMappingItem) {
		if (aMappingItem.isSubItem() || !aMappingItem.hasSubItems()) {
			if (aMappingItem.getMimeType() != null && aMappingItem.getMimeType().equals("vnd.android.cursor.item/photo")) {
				if (cursor.getBlob(aMappingItem.getColumnIndex()) == null) {
					return true;
				}
			} else if (LangUtils.isEmpty(cursor.getString(aMappingItem.getColumnIndex()))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Filter records before sending them to a Sync Client
	 * @param aCursor
	 * @param aMappingItem
	 * @return true if records needs to be passed to the client
	 */
	private boolean checkItemRestrictions(Cursor aCursor, AndroidDBMappingItem2 aMappingItem) {
		// Field has no data to send
		if (checkForSubItems(aCursor, aMappingItem)) {
			return false;
		}

		// Field should be skipped because of restrictions
		if (checkForRestrictions(aCursor, aMappingItem)) {
			return false;
		}
		return true;
	}

	/**
	 * Reads column 0, the only projected column (DATA1), of each row as an int; the list is empty
	 * when the cursor has no rows.
	 */
	private List<String> getAllGroupMembershipIds(Cursor cGroup) {
		List<String> groupIdList = new ArrayList<String>();
		while (cGroup.moveToNext()) {
			groupIdList.add(String.valueOf(cGroup.getInt(0)));
		}
		return groupIdList;
	}

	/**
	 * Column 3 is MIMETYPE in the data projection; a null result makes MappingProcessor.getItems
	 * return the items without a mime type.
	 */
	public static String getMimeType(Cursor cursor, String table) {
		// raw_contacts rows carry no mime type column
		String mimeType = null;
		if (!MappingProcessor.CONTACTS.equals(table)) {
			mimeType = cursor.getString(MappingProcessor.DATA_TABLE_MIME_TYPE_COLUMN);
		}
		return mimeType;
	}

	/**
	 * An item not seen yet starts from 0, so its first call stores 1.
	 */
	private void incrementTypeCount(AndroidDBMappingItem2 aDbMappingItem) {
		Integer typeCount = fTypesCounter.get(aDbMappingItem);
		if (typeCount == null) {
			typeCount = 0;
		}
		fTypesCounter.put(aDbMappingItem, typeCount + 1);
	}

	/**
	 * A limit of -1 means always reached, so the item is never emitted, and 0 means unlimited. A
	 * positive n is reached once n fields were counted: with limit 2, a count of none or 1 returns
	 * false and a count of 2 returns true.
	 */
	private boolean isDatabaseFieldLimitReached(AndroidDBMappingItem2 aMappingItem) {
		int limit = aMappingItem.getLimit();
		if (-1 == limit) {
			return true;
		} else if (0 == limit) {
			return false;
		} else {
			Integer typeCount = fTypesCounter.get(aMappingItem);
			if (typeCount == null) {
				return false;
			} else if (limit > typeCount) {
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * Keeps the given list itself; clearGroupIds later empties that same list in place.
	 */
	public void addGroupId(List<String> gIds) {
		groupIds = gIds;
	}

	public void clearGroupIds() {
		if (groupIds != null) {
			if (!groupIds.isEmpty()) {
				groupIds.clear();
			}
		}
	}

	public void clearTypesCounter() {
		fTypesCounter.clear();
	}

	public List<String> getGroupIds() {
		return groupIds;
	}

	/**
	 * Sets bit 30 when mapped item 86 holds the string "true" and bit 29 when item 87 does. For
	 * example, version 5 with item 86 true becomes 5 | 1073741824 = 1073741829; other inputs
	 * return version unchanged.
	 */
	public int getVersionAdjustment(int version, DataBaseField pushDataBaseFieldItem, int mappedItem) {
		final int QUOTES_VERSION_ADJUSTMENT = 1 << 30;
		final int ALL_UNREAD_EMAIL_AS_READ = 1 << 29;
		if (86 == mappedItem && "true".equals(pushDataBaseFieldItem.getStringValue())) {
			version |= QUOTES_VERSION_ADJUSTMENT;
		}
		if (87 == mappedItem && "true".equals(pushDataBaseFieldItem.getStringValue())) {
			version |= ALL_UNREAD_EMAIL_AS_READ;
		}
		return version;
	}

	/**
	 * Returns an empty list when no items exist for the mime type, and null mime types select the
	 * items without one. The order of the fields follows the order of the mapping items.
	 */
	public List<DataBaseField> readAndroidDataToDatabaseField(Cursor cursor, String mimeType, ContactPagedCursor contactCursor) {
		List<DataBaseField> pushDataBaseFields = new ArrayList<DataBaseField>();
		List<AndroidDBMappingItem2> dbMappingItems = mappingProcessor.getItems(mimeType);
		if (dbMappingItems != null) {
			for (AndroidDBMappingItem2 dbMappingItem : dbMappingItems) {
				if (502 == dbMappingItem.getId()) {
					// The list built so far is handed over before the group field is considered,
					// including when it is then skipped.
					contactCursor.setDataBaseFieldsList(pushDataBaseFields);
					// group field is only read for the default account type
					if (contactCursor.getAccountType() != null && !contactCursor.getAccountType().equals("F1-NAB")) {
						continue;
					}
				}
				DataBaseField lNativeField = readNextField(cursor, dbMappingItem, mimeType);
				if (lNativeField != null) {
					pushDataBaseFields.add(lNativeField);
				}
			}
		}
		return pushDataBaseFields;
	}

	/**
	 * Checks run in a fixed order: the row filter, the -1 id, then the per-item limit. Only then
	 * is the field built, so a filtered row never touches the counters.
	 */
	public DataBaseField readNextField(Cursor cursor, AndroidDBMappingItem2 dbMappingItem, String mimeType) {
		DataBaseField resultField = null;
		int fieldId;
		// Filter records before sending them to a Sync Client
		if (!checkItemRestrictions(cursor, dbMappingItem)) {
			return resultField;
		}
		fieldId = dbMappingItem.getId();
		if (-1 == fieldId) {
			return resultField;
		}
		// Checking for per-type field limit
		if (isDatabaseFieldLimitReached(dbMappingItem)) {
			return resultField;
		}
		if (dbMappingItem.hasSubItems()) {
			resultField = ConstructItemWithSubItems(cursor, dbMappingItem, mimeType, fieldId);
		} else if (502 == fieldId) { // group field
			// The flag is set before building, so a failed or empty group read still blocks
			// further group reads until resetGroupProcessedFlag.
			if (!isGroupProcessed) {
				isGroupProcessed = true;
				resultField = ConstructDataGroups(cursor, dbMappingItem);
			}
		} else {
			// Counted before construction, so a null field still counts toward the limit.
			incrementTypeCount(dbMappingItem);
			resultField = DAOUtil.constructDataBaseField(log, fieldId, cursor, dbMappingItem);
		}
		return resultField;
	}

	public void resetGroupProcessedFlag() {
		isGroupProcessed = false;
	}

	@Override
	public void start(BundleContext aContext) {
		// Services are looked up by class name; the casts fail if the registered objects have
		// other types.
		Context context = (Context) aContext.getService(Context.class.getName());
		contentResolver = context.getContentResolver();
		mappingProcessor = (MappingProcessor) aContext.getService(MappingProcessor.class.getName());
		log = (Log) aContext.getService(Log.class.getName());
	}

	@Override
	public void stop(BundleContext arg0) {
	}

}
