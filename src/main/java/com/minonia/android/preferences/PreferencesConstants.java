/*
 * Holds string constants for the preferences package. As interface fields they are implicitly
 * public, static and final, so any code can read them through the interface name or a static
 * import.
 */
package com.minonia.android.preferences;

public interface PreferencesConstants {
    public static final String ACCOUNT_PROPERTIES = "account_properties";
    public static final String AUTH_TYPE = "authtype";
    public static final String CONTACTS_DELETE_NOTIFICATION_THRESHOLD = "contactsDeleteNotificationThreshold";
    public static final String DEVICE_CONTACTS_DEDUPE_ALLOWED = "deviceContactsDedupeAllowed";
    /**
     * Several values differ in spelling or case from their constant names, such as this one
     * against ACCOUNT_PROPERTIES. Code must therefore refer to the constant, because retyping the
     * name as a string would not match the stored value.
     */
    public static final String DOCUMENT_STORE_ACCOUNT_PROPERTIES = "Account_props";
    public static final String DOCUMENT_STORE_CONTACT_SNAPSHOT = "DocumentStore";
    public static final String DOCUMENT_STORE_SESSION_FILE = "Session_Info";
    public static final String DV_ACCOUNT_STATUS_CODE = "dvAccountStatusCode";
    public static final String IN_DEBUG_MODE = "in_debug_mode";
    public static final String NAB_TOKEN = "nab_token";
    public static final String NEXT_PROPERTY_TIME_FROM_ALL = "nextPropertyTimeFromAll";
    public static final String NEXT_PROPERTY_TIME_FROM_CONFIG = "nextPropertyTimeFromConfig";
    public static final String NEXT_SYNC_INTERVAL_TIME = "nextSyncIntervalTime";
    public static final String UPGRADE_FIRST_SYNC_RANDOMIZE_TIME = "upgradeFirstSyncRandomizeTime";
    public static final String USER_NAME = "user_name";
    public static final String VZT_AUTH_TYPE = "CID";
}
