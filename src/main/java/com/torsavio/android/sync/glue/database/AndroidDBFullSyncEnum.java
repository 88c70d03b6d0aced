/*
 * Walks the contact DAO for a full (slow) sync and turns each fetched aggregate into an added
 * entry. hasMoreElements pulls the next aggregate through constructAggregateDBItem. That method
 * assigns a generated LUID and records each raw item's CRC, caches, version and photo in the
 * shared SnapShot. It then drops "unknown" placeholder items when the filter is on. nextElement
 * hands back the item left in fFetchedItem, so the two calls must alternate. The filter flag is
 * read once, in the constructor, from stored account properties, and stays enabled unless they say
 * otherwise.
 */
package com.torsavio.android.sync.glue.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsavio.android.sync.glue.database.snapshot.SnapShot;
import com.torsavio.android.utils.Utils;
import com.torsavio.syncml.sdk.database.AggregatedDBItem;
import com.torsavio.syncml.sdk.database.DBItem;
import com.torsavio.syncml.sdk.database.DataBaseField;
import com.torsavio.syncml.sdk.database.DatabaseEnumeration;
import com.torsavio.syncml.sdk.lss.DataSnapshotException;
import com.minonia.android.nabretrofit.model.accountproperties.AccountProperties;
import com.minonia.android.nabretrofit.model.accountproperties.AccountPropertyType;
import com.minonia.android.nabretrofit.model.accountproperties.PropertyTypeEnum;
import com.minonia.android.preferences.CustomSharedPreferenceDocumentStore;
import com.minonia.android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AndroidDBFullSyncEnum implements DatabaseEnumeration {

    private static final String LOG_TAG = AndroidDBFullSyncEnum.class.getSimpleName();

    private static final String UNKNOWN_FILTER_DEFAULT_FIRST_NAME = "Unknown";

    private static final String UNKNOWN_FILTER_DEFAULT_FAV_VALUE = "FALSE";

    /**
     * Shapes checked by isValidDbItem: the item must have exactly two fields, and its name field
     * exactly one sub-field, at these positions.
     */
    private static final int UNKNOWN_FILTER_FIELDS_SIZE = 2;

    private static final int UNKNOWN_FILTER_NAME_FIELDS_SIZE = 1;

    private static final int UNKNOWN_FILTER_NAME_FIELD_INDEX_0 = 0;

    private static final int UNKNOWN_FILTER_INDEX_0 = 0;

    private static final int UNKNOWN_FILTER_INDEX_1 = 1;

    /**
     * Source of aggregates through its DAO; a null from getNextDBItem ends the enumeration.
     */
    protected BaseDatabase fDatabase;
    /**
     * Set by every hasMoreElements call and read by nextElement.
     */
    protected AggregatedDBItem fFetchedItem;

    /**
     * Shared sync snapshot that receives the LUID, CRC list entries and cache entries of every
     * fetched aggregate.
     */
    protected SnapShot snapShot;
    /**
     * Read once in the constructor; when true, updateSnapShotsForSource skips the intermediate
     * photo cache.
     */
    protected boolean isPhotoDisabled;
    // to store the enable status of the unknown contacts filter from account properties
    private boolean isUnknownContactsFilterEnabled = true;

    Log log;

    public AndroidDBFullSyncEnum(BaseDatabase database, SnapShot shot,
            Context context, Log log) {
        fDatabase = database;
        snapShot = shot;
        // Must be assigned before setUnknownContactFilterFlag below, which logs through it.
        this.log = log;

        isPhotoDisabled = Utils.isContactPictureDisabled(context);

        // check whether unknown contact filtering should be enabled based on config in account properties
        setUnknownContactFilterFlag(context);

    }

    private void addToCRCListToFilterDuplicates(DBItem dbItem) {
        // The CRC is stored on the item as well as used in the key, so later getCrc calls on this
        // item return the same value.
        long crc = snapShot.calculateCRC(dbItem);
        dbItem.setCrc(crc);
        // remember crc plus source account so duplicates can be filtered
        String modify = crc + dbItem.getSourceAccountName();
        // For example, crc 12345 and account "phone" give "12345phone"; a null account name
        // appends the text "null".
        snapShot.updateCRCList(modify);
    }

    private AggregatedDBItem constructAggregateDBItem() {
        AggregatedDBItem fetchedDBItem = getNextContact();

        // A null aggregate means the DAO returned nothing, which makes hasMoreElements return
        // false.
        if (fetchedDBItem == null) {
            return null;
        }

        // An aggregate with no raw items is returned untouched: no LUID, no snapshot entries, and
        // modification left as fetched.
        if (fetchedDBItem.getDataBaseItemList().isEmpty()) {
            return fetchedDBItem;
        }

        // 1 = added
        fetchedDBItem.setModification(1);
        // The LUID is set before updateSnapShots, which reads it back from the aggregate and keys
        // the source caches with it.
        String luid = snapShot.getNextGeneratedLuid();

        fetchedDBItem.setLUID(luid);

        // A snapshot failure is swallowed, so the aggregate is still returned with its LUID and
        // modification 1 even if some snapshot updates did not run.
        try {
            updateSnapShots(fetchedDBItem);
        } catch (DataSnapshotException dse) {
            // ignore the exception and proceed
        }
        // Filtering runs after the snapshot update, so items removed here have already been put
        // into the CRC list and caches.
        filterUnknownDbItems(fetchedDBItem);

        return fetchedDBItem;
    }

    private AggregatedDBItem getNextContact() {
        
        AggregatedDBItem fetchedDBItem = fDatabase.getDAO().getNextDBItem();
        return fetchedDBItem;
    }

    private void updateSnapShots(AggregatedDBItem fetchedDBItem) throws DataSnapshotException {
        List<DBItem> list = fetchedDBItem.getDataBaseItemList();
        String luid = fetchedDBItem.getLUID();
        for (com.torsavio.syncml.sdk.database.DBItem dbItem : list) {
            updateSnapShotsForSource(dbItem, luid);
            // Each raw item with a photo overwrites the aggregate's photo binary, so the last such
            // item in the list wins.
            if (dbItem.isPhotoExists()) {
                fetchedDBItem.setPhotoBinary(dbItem.getPhotoField().getbyteValue());
            }

        }
        // Contact id and LUID are recorded once per aggregate, after all of its raw items.
        snapShot.cacheContactItem(fetchedDBItem.getId());
        snapShot.addLUIDToList(luid);
    }

    private void updateSnapShotsForSource(DBItem dbItem, String luid) {
        // The CRC is computed and stored on the item before any of the caches below are updated.
        addToCRCListToFilterDuplicates(dbItem);
        snapShot.updateSourceIntermediateCache(dbItem, luid);
        snapShot.updateVersionIntermediateCache(dbItem.getId(), dbItem.getVersion());
        if (!isPhotoDisabled) {
            snapShot.updateSourceIntermediatePhotoCache(dbItem, luid);
        }

        dbItem.setModification(1);
        snapShot.cacheRawContactItem(dbItem.getId());
        // The source id becomes the item's own id.
        dbItem.setSourceId(dbItem.getId());
    }

    public void filterUnknownDbItems(AggregatedDBItem fetchedDBItem){

        // If the filter is off or there is no list, the aggregate is left as is. Otherwise its
        // list is replaced by a new one holding, in order, only the items isValidDbItem accepts,
        // which may leave it empty.
        if (isUnknownContactFiltersEnabled() && fetchedDBItem != null && fetchedDBItem.getDataBaseItemList() != null) {
            List<DBItem> filteredList = new ArrayList<>();

            for (DBItem dbItem : fetchedDBItem.getDataBaseItemList()) {
                if (isValidDbItem(dbItem))
                    filteredList.add(dbItem);
            }

            fetchedDBItem.setDataBaseItemList(filteredList);

        }
    }

    @Override
    public boolean hasMoreElements() {
        // Every call fetches a new aggregate, so calling this twice without nextElement loses the
        // first one.
        fFetchedItem = null;
        fFetchedItem = constructAggregateDBItem();
        return (fFetchedItem != null);
    }

    public boolean isUnknownContactFiltersEnabled() {
        return isUnknownContactsFilterEnabled;
    }

    /**
     * Always true while the filter is off. Otherwise a null item or a null field list counts as
     * invalid, and any item not matching the two-field shape below is valid.
     */
    public boolean isValidDbItem(DBItem dbItem) {
        boolean validDbItem = true;
        if(!isUnknownContactFiltersEnabled()){
            return validDbItem;
        }
        if (dbItem != null) {
            List<DataBaseField> fields = dbItem.getFields();
            if (fields != null) {
                // an item holding only a "FALSE" favorites field (86) and a name field (1)
                // whose single first name (3) is "Unknown" is treated as invalid
                if (UNKNOWN_FILTER_FIELDS_SIZE == fields.size()) {
                    // Example: fields [86 "false", 1 with sub-fields [3 "UNKNOWN"]] is invalid
                    // because both string comparisons ignore case. The same shape with first name
                    // "Anna", or with a third field, stays valid.
                    DataBaseField firstDataField = fields.get(UNKNOWN_FILTER_INDEX_0);
                    DataBaseField secDataField = fields.get(UNKNOWN_FILTER_INDEX_1);
                    if (86 == firstDataField.getId() && firstDataField.getStringValue()
                            .equalsIgnoreCase(UNKNOWN_FILTER_DEFAULT_FAV_VALUE) && 1 == secDataField.getId()) {
                        List<DataBaseField> contactNamefields = secDataField.getDataBaseFieldList();
                        // A name field with no sub-field list is invalid without any first-name
                        // check.
                        if (contactNamefields == null) {
                            log.d(LOG_TAG, "InvalidDbItem[ID:%s](NameFields are empty)", dbItem.getId());
                            validDbItem = false;
                        } else if (UNKNOWN_FILTER_NAME_FIELDS_SIZE == contactNamefields.size()) {
                            DataBaseField dataField = contactNamefields.get(UNKNOWN_FILTER_NAME_FIELD_INDEX_0);
                            if (3 == dataField.getId() && dataField.getStringValue().equalsIgnoreCase(UNKNOWN_FILTER_DEFAULT_FIRST_NAME)) {
                                log.d(LOG_TAG, "InvalidDbItem[ID:%s](UnknownContact with EmptyFields)", dbItem.getId());
                                validDbItem = false;
                            }
                        }
                    }
                }
            } else {
                //logging if dbItem exists but fields are null
                log.d(LOG_TAG, "InvalidDbItem (null==dbItem)");
                validDbItem = false;
            }
        } else {
            //logging if dbItem is null
            log.d(LOG_TAG, "InvalidDbItem (null==dbItem)");
            validDbItem = false;
        }
        return validDbItem;
    }

    @Override
    public AggregatedDBItem nextElement() {
        // Returns the aggregate when it has raw items, or when it is empty but marked 3. Otherwise
        // it returns null, as for empty aggregates passed through by constructAggregateDBItem.
        if (!(fFetchedItem.getDataBaseItemList().isEmpty()))
            return fFetchedItem;
        else if (3 == fFetchedItem.modification()) {
            return fFetchedItem;
        }
        return null;
    }

    /*
     * determine if the unknown contact filters should enabled based on the flag in account properties. Default enabled
     * if enabled, remove the unknown(invalid from mapping standpoint) contacts from the slow sync
     */
    public void setUnknownContactFilterFlag(Context context) {
        log.d(LOG_TAG, "setUnknownContactFilterFlag() called");
        // Reads the "account_properties" document from the private "Account_props" preferences.
        // Any missing level keeps the default of true. When "unknown.contacts.filter" is present,
        // Boolean.parseBoolean gives true only for "true" in any letter case, so "yes" or "1"
        // turns the filter off.
        SharedPreferences preferences = context.getSharedPreferences("Account_props", Context.MODE_PRIVATE);
        CustomSharedPreferenceDocumentStore store = new CustomSharedPreferenceDocumentStore(preferences);

        AccountProperties accountProps = store.get("account_properties", AccountProperties.class);

        if (accountProps != null) {
            AccountPropertyType accountPropertyTypeConfig = accountProps.getProperty(PropertyTypeEnum.config);
            if (accountPropertyTypeConfig != null) {
                Map<String, String> configProps = accountPropertyTypeConfig.getAttribute();

                if (configProps != null) {
                    String nabUnknwonContatcFilterEnabled = configProps.get("unknown.contacts.filter");
                    if (nabUnknwonContatcFilterEnabled != null) {
                        isUnknownContactsFilterEnabled = Boolean.parseBoolean(nabUnknwonContatcFilterEnabled);
                        log.d(LOG_TAG, "unknown.contacts.filter: %b", isUnknownContactsFilterEnabled);
                    }
                }
            }
        }
        log.d(LOG_TAG, "isUnknownContactsFilterEnabled: %b", isUnknownContactsFilterEnabled);
    }
}
