/*
 * Loads the contact database mapping from an XML asset and serves it through the AndroidDBMapping
 * getters. start stores the bundle context, which load needs to find both the file name and the
 * Android Context, so no getter may run before start. Every getter calls load, which parses the
 * file once, under the object's lock, into the fields below; the parsed collections are then
 * returned directly. A read or parse failure is kept and rethrown by every later getter.
 */
package com.torsavio.android.sync.glue.dao.mapping;

import android.content.Context;

import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.android.sync.glue.dao.AccountToSync;
import com.torsavio.android.sync.glue.utils.Utils;
import com.torsavio.dsp.framework.BundleActivator;
import com.torsavio.dsp.framework.BundleContext;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.syncml.sdk.database.DataBaseField;
import com.torsavio.syncml.sdk.database.DataBaseFieldImpl;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * AndroidDBMapping read with a pull parser from the XML file named by the service's
 * xmlMappingFile property (an app asset, dbMapping.xml by default). The file is read once, on the
 * first getter call; a file that can't be read makes every getter throw.
 * <p>
 * Layout: a mapping-info element (version, initial-version, use-utc-dates, max-item-size) holding
 * read-account and write-account elements (name, type, preverified), a restore-contacts element
 * (clear-deleted-contacts), default-field elements (id, value) and field elements (id, table,
 * mime-type, column-name, value-type, priority, limit) with their restriction elements
 * (column-name, value, access-data). A field nested in a field is a sub item of it.
 */
public class AndroidDBPullParserMapping implements AndroidDBMapping, BundleActivator, DBMappingFields {

    /**
     * Error code given to SyncPlatformServiceException when the mapping cannot be read.
     */
    private static final int CONFIGURATION_ERROR = 11;

    private BundleContext bundleContext;
    /**
     * Set before the file is read, so a failed load is not retried; loadError then carries the
     * failure to every later call.
     */
    private boolean loaded;
    private SyncPlatformServiceException loadError;

    private int version;
    private int initialVersion;
    private boolean useUtcDates;
    private int maxItemSize;
    private boolean clearDeletedContacts;
    /**
     * Each entry holds the name, type and preverified text, in that order, as toAccounts reads
     * them.
     */
    private final List<String[]> readAccounts = new ArrayList<>();
    private final List<String[]> writeAccounts = new ArrayList<>();
    private final Set<DataBaseField> defaultFields = new HashSet<>();
    private final List<AndroidDBMappingItem2> mappingItems = new ArrayList<>();
    /**
     * Maps each field mime type to whether some field of that type has nested sub fields.
     */
    private final Map<String, Boolean> mimeTypesComplexity = new HashMap<>();

    @Override
    public void start(BundleContext context) {
        bundleContext = context;
    }

    @Override
    public void stop(BundleContext context) {
    }

    @Override
    public boolean isUsingUtcDates() throws SyncPlatformServiceException {
        load();
        return useUtcDates;
    }

    @Override
    public int getInitialContactVersion() throws SyncPlatformServiceException {
        load();
        return initialVersion;
    }

    @Override
    public Set<DataBaseField> getDefaultDatabaseFields() throws SyncPlatformServiceException {
        load();
        return defaultFields;
    }

    @Override
    public List<AndroidDBMappingItem2> getMappingItems() throws SyncPlatformServiceException {
        load();
        return mappingItems;
    }

    @Override
    public int getMappingInfoVersion() throws SyncPlatformServiceException {
        load();
        return version;
    }

    @Override
    public int getMaxItemSize() throws SyncPlatformServiceException {
        load();
        return maxItemSize;
    }

    @Override
    public AccountToSync[] getReadAccounts() throws SyncPlatformServiceException {
        load();
        return toAccounts(readAccounts);
    }

    @Override
    public AccountToSync[] getWriteAccounts() throws SyncPlatformServiceException {
        load();
        return toAccounts(writeAccounts);
    }

    @Override
    public Map<String, Boolean> getMimeTypesComplexity() throws SyncPlatformServiceException {
        load();
        return mimeTypesComplexity;
    }

    /**
     * Builds new AccountToSync objects on each call. clearDeletedContacts comes from
     * restore-contacts wherever that element sits in the file, since parsing is finished before
     * this runs; a missing preverified attribute parses as false.
     */
    private AccountToSync[] toAccounts(List<String[]> accounts) {
        AccountToSync[] result = new AccountToSync[accounts.size()];
        for (int i = 0; i < result.length; i++) {
            String[] account = accounts.get(i);
            result[i] = new AccountToSync(account[0], account[1], Boolean.parseBoolean(account[2]),
                    clearDeletedContacts);
        }
        return result;
    }

    private synchronized void load() throws SyncPlatformServiceException {
        if (!loaded) {
            loaded = true;
            // The default asset name, replaced by the xmlMappingFile property when the properties
            // service is registered and has that property.
            String fileName = BA_DEVICE_CONFIG_FILE;
            ServiceReference reference = bundleContext.getServiceReferenceByPid(PROPERTIES_PID);
            if (reference != null && reference.getProperty(XML_MAPPING_FILE) != null) {
                fileName = reference.getProperty(XML_MAPPING_FILE).toString();
            }
            // If getService gives null, the getAssets call inside the try below fails and is kept
            // as the load error like any other read failure.
            Context context = (Context) bundleContext.getService(Context.class.getName());
            try (InputStream in = context.getAssets().open(fileName)) {
                XmlPullParser parser = Utils.getXmlPullParser();
                parser.setInput(in, "UTF-8");
                parse(parser);
            } catch (Exception e) {
                loadError = new SyncPlatformServiceException(CONFIGURATION_ERROR,
                        "cannot read the database mapping " + fileName, 0, e);
            }
        }
        // Runs on every call, not only the first, so a failed load keeps failing with the same
        // exception object.
        if (loadError != null) {
            throw loadError;
        }
    }

    private void parse(XmlPullParser parser) throws Exception {
        // The field elements open around the current one; a field's parent is the last.
        List<AndroidDBMappingItem2> open = new ArrayList<>();
        // Walks every parse event once; end tags matter only for field, start tags for each
        // element this class reads.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.END_TAG && FIELD_TAG.equals(parser.getName())) {
                // Pops the field being closed, so after its end tag the enclosing field is again
                // the parent of the next one; this relies on every field end tag matching an
                // earlier start, as a well-formed file ensures.
                open.remove(open.size() - 1);
            }
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();
            // Only this element's attributes are read; a missing version, initial-version or
            // max-item-size reads as 0 and a missing use-utc-dates as false.
            if (MAPPING_INFO_TAG.equals(tag)) {
                version = intAttribute(parser, VERSION_ATTRIBUTE, 0);
                initialVersion = intAttribute(parser, INITIAL_VERSION_ATTRIBUTE, 0);
                useUtcDates = Boolean.parseBoolean(attribute(parser, USE_UTC_DATES_ATTRIBUTE));
                maxItemSize = intAttribute(parser, MAX_ITEM_SIZE_ATTRIBUTE, 0);
            } else if (READ_ACCOUNT_TAG.equals(tag) || WRITE_ACCOUNT_TAG.equals(tag)) {
                // Attributes are kept as raw strings; read and write account elements go to
                // separate lists in file order.
                String[] account = {attribute(parser, ACCOUNT_NAME_ATTRIBUTE),
                        attribute(parser, ACCOUNT_TYPE_ATTRIBUTE), attribute(parser, ACCOUNT_PREVERIFIED_ATTRIBUTE)};
                (READ_ACCOUNT_TAG.equals(tag) ? readAccounts : writeAccounts).add(account);
            } else if (RESTORE_CONTACTS_TAG.equals(tag)) {
                clearDeletedContacts = Boolean.parseBoolean(attribute(parser, CLEAR_DELETED_CONTACTS_ATTRIBUTE));
            } else if (DEFAULT_FIELD_TAG.equals(tag)) {
                defaultFields.add(new DataBaseFieldImpl(intAttribute(parser, FIELD_ID_ATTRIBUTE, 0),
                        attribute(parser, VALUE_ATTRIBUTE)));
            } else if (FIELD_TAG.equals(tag)) {
                // The innermost open field, if any, is the parent: for field 1 holding field 2,
                // item 2 gets SUBITEM and parent id 1, while item 1 starts as NO_SUBITEMS and is
                // switched below.
                AndroidDBMappingItem2 parent = open.isEmpty() ? null : open.get(open.size() - 1);
                String mimeType = attribute(parser, FIELD_MIME_TYPE_ATTRIBUTE);
                AndroidDBMappingItem2 item = new AndroidDBMappingItem2(
                        intAttribute(parser, FIELD_ID_ATTRIBUTE, 0),
                        attribute(parser, FIELD_TABLE_ATTRIBUTE),
                        mimeType,
                        parent == null ? AndroidDBMappingItem2.NO_SUBITEMS : AndroidDBMappingItem2.SUBITEM,
                        attribute(parser, FIELD_COLUMN_NAME_ATTRIBUTE),
                        null,
                        valueType(attribute(parser, FIELD_VALUE_TYPE_ATTRIBUTE)),
                        intAttribute(parser, FIELD_LIMIT_ATTRIBUTE, 0),
                        parent == null ? 0 : parent.getId());
                item.setPriority(intAttribute(parser, FIELD_PRIORITY_ATTRIBUTE, 0));
                // A parent is marked HAS_SUBITEMS when its first child arrives, after the parent
                // was already added to mappingItems; its mime type is then set to true, overriding
                // a false put earlier.
                if (parent != null) {
                    parent.setComplexityType(AndroidDBMappingItem2.HAS_SUBITEMS);
                    mimeTypesComplexity.put(parent.getMimeType(), Boolean.TRUE);
                }
                // Records false only for a type not seen yet, so a true from an earlier parent is
                // kept. Example: field A of type x holding field B of type y; A puts x false, then
                // B sets x true and puts y false.
                if (mimeType != null && !mimeTypesComplexity.containsKey(mimeType)) {
                    mimeTypesComplexity.put(mimeType, Boolean.FALSE);
                }
                // Items are listed in start-tag order, so a parent always comes before its sub
                // items.
                mappingItems.add(item);
                open.add(item);
            } else if (RESTRICTION_TAG.equals(tag) && !open.isEmpty()) {
                // A restriction goes to the innermost open field; one outside any field is
                // ignored.
                open.get(open.size() - 1).appendRestriction(new MappingRestriction(
                        attribute(parser, RESTRICTION_COLUMN_NAME_ATTRIBUTE),
                        attribute(parser, VALUE_ATTRIBUTE),
                        Boolean.parseBoolean(attribute(parser, RESTRICTION_ACCESS_DATA_ATTRIBUTE))));
            }
        }
    }

    private static String attribute(XmlPullParser parser, String name) {
        return parser.getAttributeValue(null, name);
    }

    private static int intAttribute(XmlPullParser parser, String name, int defaultValue) {
        String value = attribute(parser, name);
        // Missing or empty text gives the default, surrounding spaces are trimmed, and any other
        // non-numeric text throws NumberFormatException, which fails the whole load.
        return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value.trim());
    }

    /** The value-type names of the file as AndroidDBMappingItem2's VALUE_TYPE codes; others read as text. */
    private static int valueType(String name) {
        if (FIELD_VALUE_TYPE_BOOLEAN.equals(name)) {
            return AndroidDBMappingItem2.VALUE_TYPE_BOOLEAN;
        } else if (FIELD_VALUE_TYPE_DATE_3339.equals(name)) {
            return AndroidDBMappingItem2.VALUE_TYPE_DATE_3339;
        } else if (FIELD_VALUE_TYPE_DATE_SAMSUNG.equals(name)) {
            return AndroidDBMappingItem2.VALUE_TYPE_DATE_SAMSUNG;
        } else if (FIELD_VALUE_TYPE_DATE_LONG.equals(name)) {
            return AndroidDBMappingItem2.VALUE_TYPE_DATE_LONG;
        } else if (FIELD_VALUE_TYPE_DATE_YYYYMMDD.equals(name)) {
            return AndroidDBMappingItem2.VALUE_TYPE_DATE_YYYYMMDD;
        } else if (FIELD_VALUE_TYPE_BINARY.equals(name)) {
            return AndroidDBMappingItem2.VALUE_TYPE_BINARY;
        } else if (FIELD_VALUE_TYPE_DATE_MMDDYYYY.equals(name)) {
            return AndroidDBMappingItem2.VALUE_TYPE_DATE_MMDDYYYY;
        }
        // A null name from a missing attribute also ends here, since every equals above is called
        // on a constant.
        return AndroidDBMappingItem2.VALUE_TYPE_STRING;
    }
}
