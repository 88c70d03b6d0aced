/*
 * String constants naming the mapping configuration file and its tags, attributes, value-type
 * tokens and date patterns. MappingProcessor stores the mapping version in the session under the
 * DB_MAPPING_VERSION key.
 */
package com.torsavio.android.sync.glue.dao.mapping;

public interface DBMappingFields
{
    String BA_DEVICE_CONFIG_FILE = "dbMapping.xml";
    /**
     * Used as a session key, not a tag: MappingProcessor.init saves the mapping-info version under
     * it.
     */
    String DB_MAPPING_VERSION = "dbmapping-version";
    String RESTORE_CONTACTS_TAG = "restore-contacts";
    String CLEAR_DELETED_CONTACTS_ATTRIBUTE = "clear-deleted-contacts";
    String MAPPING_INFO_TAG = "mapping-info";
    String ACCOUNT_PREVERIFIED_ATTRIBUTE = "preverified";
    String WRITE_ACCOUNT_TAG = "write-account";
    String READ_ACCOUNT_TAG = "read-account";
    String ACCOUNT_NAME_ATTRIBUTE = "name";
    String ACCOUNT_TYPE_ATTRIBUTE = "type";
    String VERSION_ATTRIBUTE = "version";
    String INITIAL_VERSION_ATTRIBUTE = "initial-version";
    String USE_UTC_DATES_ATTRIBUTE = "use-utc-dates";
    String MAX_ITEM_SIZE_ATTRIBUTE = "max-item-size";
    String MAX_MSG_SIZE_ATTRIBUTE = "max-msg-size";
    String FIELD_TAG = "field";
    String FIELD_ID_ATTRIBUTE = "id";
    String FIELD_TABLE_ATTRIBUTE = "table";
    /**
     * Field and restriction elements use the same attribute name, so one parser value can feed
     * either.
     */
    String FIELD_COLUMN_NAME_ATTRIBUTE = "column-name";
    String FIELD_MIME_TYPE_ATTRIBUTE = "mime-type";
    String FIELD_VALUE_TYPE_ATTRIBUTE = "value-type";
    String FIELD_PRIORITY_ATTRIBUTE = "priority";
    String FIELD_LIMIT_ATTRIBUTE = "limit";
    String DEFAULT_FIELD_TAG = "default-field";
    String VALUE_ATTRIBUTE = "value";
    /**
     * The FIELD_VALUE_TYPE_* tokens are the strings accepted in a field's value-type attribute.
     */
    String FIELD_VALUE_TYPE_BINARY = "ByteArray";
    String FIELD_VALUE_TYPE_BOOLEAN = "Boolean";
    String FIELD_VALUE_TYPE_DATE_LONG = "Date_long";
    String FIELD_VALUE_TYPE_DATE_MMDDYYYY = "Date_MMddyyyy";
    String FIELD_VALUE_TYPE_DATE_YYYYMMDD = "Date_yyyyMMdd";
    String FIELD_VALUE_TYPE_DATE_SAMSUNG = "Date_samsung";	// Samsung date format 2012-02-01
    String RESTRICTION_TAG = "restriction";
    String RESTRICTION_COLUMN_NAME_ATTRIBUTE = "column-name";
    String RESTRICTION_ACCESS_DATA_ATTRIBUTE = "access-data";
    String FIELD_VALUE_TYPE_FLOAT = "Float";
    String FIELD_VALUE_TYPE_STRING = "String";
    String FIELD_VALUE_TYPE_INTEGER = "Integer";
    String FIELD_VALUE_DEVICE_TABLET_TYPE = "device_tablet_type";
    String FIELD_VALUE_TYPE_DATE_3339 = "Date_3339";
    /**
     * This pattern has no year part, so a date parsed with it carries no year of its own.
     */
    String DATE_FORMAT_MM_DD = "--MM-dd";
    String DATE_FORMAT_MMM_DD_YYYY = "MMM dd yyyy";
    String DATE_FORMAT_Samsung = "yyyy-MM-dd";
    String DATE_FORMAT_EEEMMMDDYYYY = "EEE-MMM-dd-yyyy";
    String DATE_FORMAT_MMDDYYYY = "MM/dd/yyyy";
    String DATE_FORMAT_YYYYMMDD = "yyyyMMdd";
    String DATE_FORMAT_EEE_MMM_DD_YYYY = "EEE MMM dd yyyy";
    // year used when none is supplied
    int DEFAULT_YEAR = 1650;
}
