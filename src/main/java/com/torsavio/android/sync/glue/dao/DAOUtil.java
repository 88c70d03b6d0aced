/*
 * Static helpers that convert contact rows read through Android cursors into SDK database fields
 * and back, driven by mapping items whose numeric value type picks the conversion. Reading goes
 * from a cursor through constructDataBaseField, and writing goes from a field through
 * populateContentValuesBasedOnType; both switch on the same value types 1 to 8 and throw for any
 * other. compareFieldValues decides whether a staged field equals a stored one,
 * buildSupportedFields and getChildren describe the mapping as supported fields, and the group
 * helpers query or insert rows in the contacts groups table. The class keeps no state besides its
 * log tag.
 */
package com.torsavio.android.sync.glue.dao;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.format.Time;

import com.torsavio.android.sync.glue.dao.mapping.AndroidDBMappingItem2;
import com.torsavio.android.sync.glue.dao.mapping.MappingProcessor;
import com.torsavio.android.sync.glue.utils.CursorBuilder;
import com.torsavio.android.sync.glue.utils.DateFormatUtils;
import com.torsavio.syncml.sdk.database.DataBaseField;
import com.torsavio.syncml.sdk.database.DataBaseFieldImpl;
import com.torsavio.syncml.sdk.database.DatabaseSupportedField;
import com.torsavio.syncml.sdk.datacodecs.versit.CollectionType;
import com.torsavio.syncml.sdk.utils.VersitDate;
import com.minonia.android.settings.langutils.LangUtils;
import com.minonia.android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class DAOUtil {

    public static final String LOG_TAG = DAOUtil.class.getSimpleName();

    private DAOUtil() {
    }

    /**
     * Builds one "_id = ? " term per id, joined by " OR ", so the number of placeholders matches
     * the selection arguments; for 3 ids it yields "_id = ?  OR _id = ?  OR _id = ? ", and for 0
     * ids an empty string.
     */
    private static String buildGroupSelection(int ids) {

        StringBuilder groupSelection = new StringBuilder();
        
        for (int index = 0; index < ids; ++index) {
            if (index > 0) {
                groupSelection.append(" OR ");
            }
            groupSelection.append("_id = ? ");
        }
        return groupSelection.toString();
    }

    /**
     * Gives each item at most one entry, because the two tests need opposite hasSubItems results:
     * a top-level item without children gets an empty child array, and a parent item gets its
     * child ids. A sub item with no children of its own gets no entry.
     */
    public static List<DatabaseSupportedField> buildSupportedFields(Collection<AndroidDBMappingItem2> itemCollection) {
        List<DatabaseSupportedField> fields = new ArrayList<DatabaseSupportedField>();

        for (AndroidDBMappingItem2 item : itemCollection) {
            if (item.isNotSubItem() && !item.hasSubItems()) {
                fields.add(new DatabaseSupportedField(item.getId(), new int[] {}, 0, item.getLimit(), true));
            }

            // for sub items, we are returning all the sub item id that are defined in mapping file
            if (item.hasSubItems()) {
                // Children are found by scanning the whole collection for sub items whose parent
                // id is this item's id, so their order follows the collection.
                int[] children = getChildren(item, itemCollection);
                fields.add(new DatabaseSupportedField(item.getId(), children, 0, item.getLimit(), true));
            }
        }

        return fields;
    }

    /**
     * Sets a Time to the field's instant, then overrides its gmtoff with the device zone's raw
     * offset in seconds. The raw offset excludes daylight saving, so a zone at UTC+1 gives 3600
     * even in summer.
     */
    private static Time calculateTimeFromZone(DataBaseField dataField) {
        
        TimeZone timeZone = TimeZone.getTimeZone(Time.getCurrentTimezone());
        
        long millisOffToGMT = dataField.getVersitDate().getTime();
        
        Time timeZoneMillis = new Time(timeZone.getDisplayName());
        timeZoneMillis.set(millisOffToGMT);
        timeZoneMillis.gmtoff = timeZone.getRawOffset() / 1000;
        return timeZoneMillis;
    }

    /**
     * Returns true only when the staged field matches the stored one. The rule is chosen first by
     * whether the staged id's mapping item has sub items, then by the stored field's id, and
     * finally falls back to string equality.
     */
    public static boolean compareFieldValues(DataBaseField oldField, DataBaseField stagedField, MappingProcessor processor) {
        
        boolean result = false;
        AndroidDBMappingItem2 item = processor.convertFieldIdToAndroidDBMappingItem(stagedField.getId(), 0);
        if (item.hasSubItems()) {
            List<DataBaseField> newSubFields = stagedField.getDataBaseFieldList();
            List<DataBaseField> oldSubFields = oldField.getDataBaseFieldList();
            // Both sub-field lists must be present and the same size. Each new sub field then
            // needs some old sub field with the same id and an equal string value, where two nulls
            // match. Duplicates are not paired off, so new {x:"a", x:"a"} against old {x:"a",
            // y:"b"} compares equal.
            if (oldSubFields != null && newSubFields != null && oldSubFields.size() == newSubFields.size()) {
                boolean isDiff = false;
                for (DataBaseField newSubField : newSubFields) {
                    boolean foundSub = false;
                    for (DataBaseField oldSubField : oldSubFields) {

                        if (oldSubField.getId() == newSubField.getId()) {

                            if (newSubField.getStringValue() == null) {
                                if (oldSubField.getStringValue() == null) {
                                    foundSub = true;
                                    break;
                                }
                            } else {
                                if (newSubField.getStringValue().equals(oldSubField.getStringValue())) {
                                    foundSub = true;
                                    break;
                                }
                            }

                        }

                    }

                    if (!foundSub) {
                        isDiff = true;
                        break;
                    }
                }

                if (!isDiff) {
                    result = true;
                }
            }
        } else if (501 == oldField.getId()) {
            // Id 501 compares byte arrays by content; two nulls match, while a null on only one
            // side fails.
            if (stagedField.getbyteValue() == null) {
                if (oldField.getbyteValue() == null) {
                    result = true;
                }
            } else {
                result = Arrays.equals(stagedField.getbyteValue(), oldField.getbyteValue());
            }
        } else if (7 == oldField.getId() || 12 == oldField.getId()) {
            // these fields are compared by their date value
            if (stagedField.getVersitDate() == null) {
                if (oldField.getVersitDate() == null) {
                    result = true;
                }
            } else {
                result = stagedField.getVersitDate().equals(oldField.getVersitDate());
            }
        } else if (502 == oldField.getId()) {
            // Id 502 returns directly. Both collections must be non-null and the same size, and
            // each new object must be contained in the old list. Order is ignored and duplicates
            // are not counted, so old [a, b] and new [a, a] compare equal.
            CollectionType oldCollectionType = oldField.getCollectionType();
            CollectionType newCollectionType = stagedField.getCollectionType();
            List<Object> oldArrayAfterPICTransferred = null;
            List<Object> newArrayReceivedFromPIM = null;
            
            if (oldCollectionType != null) {
                oldArrayAfterPICTransferred = oldField.getCollectionType().getObjects();
            }
            
            if (newCollectionType != null) {
                newArrayReceivedFromPIM = stagedField.getCollectionType().getObjects();
            }
            
            if (oldArrayAfterPICTransferred != null && newArrayReceivedFromPIM != null) {
                int androidDateFieldArraySize = oldArrayAfterPICTransferred.size();
                int pimDateFieldArraySize = newArrayReceivedFromPIM.size();

                if (androidDateFieldArraySize == pimDateFieldArraySize) {
                    for(int i = 0; i < newArrayReceivedFromPIM.size(); i++) {
                        if(!oldArrayAfterPICTransferred.contains(newArrayReceivedFromPIM.get(i))) {
                            return false;
                        }
                    }
                    return true;
                } else {
                    return false;
                }
                
            } else {
                return false;
            }
            
        } else if (stagedField.getStringValue() == null) {
            if (oldField.getStringValue() == null) {
                result = true;
            }
        } else {
            result = stagedField.getStringValue().equals(oldField.getStringValue());
        }

        return result;
    }

    /**
     * Constructs data base field based on type from cursor.
     * 
     * @param cursor
     * @param item
     * @return data base field instance of one of the type
     */
    public static DataBaseField constructDataBaseField(Log log, int fieldId, Cursor cursor, AndroidDBMappingItem2 item) {
        DataBaseField dataField = null;

        String rawValue = null;

        if (7 == item.getValueType() || 5 == item.getValueType()) {
            // no raw string value for blob or timestamp columns
        } else {
            // rawValue is only used by the date-parsing cases 8, 3, 4 and 6.
            rawValue = cursor.getString(item.getColumnIndex());
        }

        switch (item.getValueType()) {

            case 2: {
                // Only the exact string "1" counts as true. The stored text is "TRUE" or "FALSE",
                // upper-cased with Locale.US so the result does not depend on the device locale.
                final Boolean isFav = "1".equals(cursor.getString(item.getColumnIndex())) ? Boolean.TRUE : Boolean.FALSE;
                dataField = new DataBaseFieldImpl(fieldId, isFav.toString().toUpperCase(Locale.US));
                break;
            }

            case 1: {
                // Empty column text becomes a null field value.
                String dataFieldValue = handleValueForStringType(cursor, item);
                dataField = new DataBaseFieldImpl(fieldId, dataFieldValue);
                break;
            }

            case 8: {
                VersitDate bDayStringValue = DateFormatUtils.getValueForDateTypeMMDDYYYY(rawValue, log);
                dataField = new DataBaseFieldImpl(fieldId, bDayStringValue);
                break;
            }
            
            case 5:
            try {
                // Any failure reading or wrapping the long is logged and leaves dataField null, so
                // the caller receives null instead of an exception.
                long ts = cursor.getLong(item.getColumnIndex());
                VersitDate versit = new VersitDate(ts, true);
                dataField = new DataBaseFieldImpl(fieldId, versit);
            } catch (Exception e) {
                log.e(LOG_TAG, "Exception ", e);
            }
            break;
            
            case 3: {
                VersitDate anniversaryStringValue = DateFormatUtils.getValueforDateType3339(rawValue);
                dataField = new DataBaseFieldImpl(fieldId, anniversaryStringValue);
                break;
            }
            
            /**
             * Case to handle date field for samsung device
             */
            case 4: {
                VersitDate bDayStringValue = DateFormatUtils.getValueForDateTypeSamsung(log, rawValue);
                dataField = new DataBaseFieldImpl(fieldId, bDayStringValue);
                break;
            }

            case 7: {
                dataField = new DataBaseFieldImpl(fieldId, cursor.getBlob(item.getColumnIndex()));
                break;
            }

            case 6: {
                dataField = new DataBaseFieldImpl(fieldId, DateFormatUtils.getValueForDateTypeYYYYMMDD(rawValue));
                break;
            }

            // Any value type other than 1 to 8 is rejected; note the column has already been read
            // as a string by then for such types.
            default: {
                throw new IllegalArgumentException("unsupported value type: " + item.getValueType());
            }
        }

        return dataField;
    }

    /**
     * Writes the date into the item's data column. When the calendar year is 1650 the year is
     * dropped, so June 5 of that year becomes "--06-05"; otherwise formatString is used, so with
     * "yyyyMMdd" June 5, 2001 becomes "20010605".
     */
    private static void formatDatePostDefaultCheck(VersitDate bDayStringValue, ContentValues contactsValues, AndroidDBMappingItem2 item,
            String formatString) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(bDayStringValue);
        if (1650 == calendar.get(Calendar.YEAR)) {
            SimpleDateFormat simpelDateFormat = DateFormatUtils.getSimpelDateFormat("--MM-dd", true);
            String reformattedDate = simpelDateFormat.format(bDayStringValue);
            contactsValues.put(item.getDataColumnName(), reformattedDate);
        } else {
            SimpleDateFormat simpelDateFormat = DateFormatUtils.getSimpelDateFormat(formatString, true);
            String reformattedDate = simpelDateFormat.format(bDayStringValue);
            contactsValues.put(item.getDataColumnName(), reformattedDate);
        }
    }

    /**
     * Returns the ids of sub items whose parent id is item's id, in collection order, or an empty
     * array when none match.
     */
    public static int[] getChildren(AndroidDBMappingItem2 item, Collection<AndroidDBMappingItem2> itemCollection) {
        List<AndroidDBMappingItem2> childs = new ArrayList<AndroidDBMappingItem2>();
        for (AndroidDBMappingItem2 irrelevant : itemCollection) {
            if (irrelevant.isSubItem() && item.getId() == irrelevant.getParentId()) {
                childs.add(irrelevant);
            }
        }

        int[] childArray = new int[childs.size()];
        for (int index = 0; index < childs.size(); ++index) {
            childArray[index] = childs.get(index).getId();
        }

        return childArray;
    }

    /**
     * Gets the data base field by id.
     * 
     * @param id
     *            the id
     * @param baseFieldList
     *            the base field list
     * @return the data base field by id
     */
    public static DataBaseField getDatabaseFieldById(int id, List<DataBaseField> baseFieldList) {
        // A null list gives null just like a list with no match, and the first field with the id
        // wins.
        if (baseFieldList != null) {
            for (Iterator<DataBaseField> it = baseFieldList.iterator(); it.hasNext();) {
                DataBaseField dataBaseField = it.next();
                if (id == dataBaseField.getId()) {
                    return dataBaseField;
                }
            }
        }
        return null;
    }

    /**
     * Fetches titles for all given ids in one query, with one placeholder per id. The ids must be
     * strings, since the list is copied into a String array. Names come in provider order, ids
     * without a group add nothing, and null is returned if the provider throws
     * IllegalArgumentException.
     */
    public static List<Object> getGroupNameById(List groupIds, ContentResolver contentResolver) {

        List<Object> groupNames = new ArrayList<Object>();

        try {
            Cursor groupCursor = contentResolver.query(ContactsContract.Groups.CONTENT_URI, new String[] { ContactsContract.Groups.TITLE },
                    buildGroupSelection(groupIds.size()), (String[]) (groupIds.toArray(new String[groupIds.size()])), null);
            if (groupCursor != null) {
                try {
                    while (groupCursor.moveToNext()) {
                        groupNames.add(groupCursor.getString(0));
                    }
                } finally {
                    // The cursor is closed even if reading a row throws.
                    groupCursor.close();
                }
            }
            return groupNames;
        } catch (IllegalArgumentException ex) {
            return null;
        }

    }

    /**
     * Gets the group id, creating the group when it does not exist
     * 
     * @param groupName
     *            group name
     * @param contentResolver
     *            - conent resolver
     * @param accountToSync
     *            - user account
     * @return - group id
     */
    public static long getOrCreateGroupId(String groupName, ContentResolver contentResolver, AccountToSync accountToSync) {

        long groupId;
        Cursor groupCursor = null;

        try {
            // Reuses the id in column 0 of the first matching group; otherwise it inserts a
            // visible group owned by the sync account and parses the new id from the returned URI.
            groupCursor = CursorBuilder.getGroupCursorForGroupName(contentResolver, groupName);
            if (groupCursor != null && groupCursor.moveToNext()) {
                groupId = groupCursor.getLong(0);
            } else {

                ContentValues groupContentValues = new ContentValues();
                groupContentValues.put(ContactsContract.Groups.ACCOUNT_NAME, accountToSync.getName());
                groupContentValues.put(ContactsContract.Groups.ACCOUNT_TYPE, accountToSync.getType());
                groupContentValues.put(ContactsContract.Groups.GROUP_VISIBLE, "1");
                groupContentValues.put(ContactsContract.Groups.TITLE, groupName);
                groupId = ContentUris.parseId(contentResolver.insert(ContactsContract.Groups.CONTENT_URI, groupContentValues));
            }
        } finally {

            // Closes the lookup cursor on both paths, including when the insert throws.
            if (groupCursor != null) {
                groupCursor.close();
            }

        }
        return groupId;
    }

    public static String handleValueForStringType(Cursor cursor, AndroidDBMappingItem2 item) {
        // Text that LangUtils.isEmpty treats as empty is turned into null, so blank columns are
        // stored and compared as absent values.
        String name = cursor.getString(item.getColumnIndex());
        if (LangUtils.isEmpty(name)) {
            name = null;
        }
        return name;
    }
    
    public static void initializeMappingProcess(MappingProcessor mappingProcessor, Log log) {
        // init is called only while the processor reports itself uninitialized. An init failure is
        // logged and swallowed, so callers carry on either way.
        if (!mappingProcessor.isMappingProcessorInitialized()) {
            try {
                mappingProcessor.init();
            } catch (Exception e) {
                log.e(LOG_TAG, "Exception ", e);
            }
        }
    }
    
    /**
     * Populates content values based on type
     * 
     * @param contentValues
     * @param dataField
     * @param item
     */
    public static void populateContentValuesBasedOnType(ContentValues contentValues,
            DataBaseField dataField, AndroidDBMappingItem2 item, int modification, Log log) {

        switch (item.getValueType()) {

            case 2: {
                // "true" in any casing stores "1", and anything else, null included, stores "0";
                // this matches the read side of type 2 in constructDataBaseField.
                String isFav = ("true".equalsIgnoreCase(dataField.getStringValue()) ? "1" : "0");
                contentValues.put(item.getDataColumnName(), isFav);
                break;
            }

            case 1: {
                contentValues.put(item.getDataColumnName(), dataField.getStringValue());
                break;
            }

            case 3: {
                Time databaseTime = calculateTimeFromZone(dataField);
                // Writes RFC 3339 text of the zone-adjusted time; passing false keeps the time
                // part rather than only the date.
                contentValues.put(item.getDataColumnName(), databaseTime.format3339(false));
                break;
            }

            case 8: {
                // Types 8, 6 and 4 share the 1650-year rule and differ only in the pattern they
                // pass.
                formatDatePostDefaultCheck(dataField.getVersitDate(), contentValues, item, "MM/dd/yyyy");
                break;
            }
            
            case 6: {
                formatDatePostDefaultCheck(dataField.getVersitDate(), contentValues, item, "yyyyMMdd");
                break;
            }

            case 4: {
                formatDatePostDefaultCheck(dataField.getVersitDate(), contentValues, item, "yyyy-MM-dd");
                break;
            }

            case 7: {
                log.d(LOG_TAG, "modification is %d, dataField id is %d",  modification, dataField.getId());
                // For modification 6, the field with id 501 is only logged and its bytes are left
                // out of the values; every other combination stores the byte array.
                if (6 == modification && 501 == dataField.getId()) {
                    log.d(LOG_TAG, "addNativeField :: dataField.getId() == 501 ");
                } else {
                    contentValues.put(item.getDataColumnName(), dataField.getbyteValue());
                }
                break;
            }

            case 5: {
                // The instant is stored as epoch milliseconds in a Long.
                long mSeconds = dataField.getVersitDate().getTime();
                contentValues.put(item.getDataColumnName(), Long.valueOf(mSeconds));
                break;
            }

            default: {
                throw new IllegalArgumentException("unsupported value type: " + item.getValueType());
            }
        }

    }
}
