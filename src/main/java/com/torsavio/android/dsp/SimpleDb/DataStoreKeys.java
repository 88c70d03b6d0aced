/*
 * String keys under which simple data-store values are saved and looked up. The interface declares
 * only constants, so any class can refer to them through the interface name or by implementing it.
 * Keys are compared exactly as written, so entries stored under different keys never collide.
 */
package com.torsavio.android.dsp.SimpleDb;

public interface DataStoreKeys {
	public static final String LAST_LUID_VALUE = "lastLuidValue";
	public static final String SUPPORTED_ACCOUNTS = "supportedAccounts";
	public static final String WHERE_STMT_SUPPORTED_ACCOUNT_TYPES = "whereStmtSupportedAccountTypes";
	public static final String WHERE_STMT_SUPPORTED_ACCOUNT_WITHOUT_CLOUD = "whereStmtSupportedAccountWithoutCloud";

    // google source delay, value will be set in hr
    public static final String GOOGLE_SOURCE_DELAY_INTERVAL_HOURS = "googleSourceDelayIntervalHours";
    public static final String GST = "gst";

    public static final String STORED_LAST_RAWCONTACT_ID = "storeLastRawcontactId";
    public static final String FORCE_SYNC_CONTACTS_LUID = "forceSyncContactsLuid";
    public static final String SST = "sst";
    /**
     * Distinct from ANCHOR_KEY below: the two stored keys differ only in case, so they name
     * separate entries.
     */
    public static final String ANCHOR = "ANCHOR";
    public static final String AGST = "agst";
    public static final String ANCHOR_KEY = "anchor";
    public static final String CLOUD_CONTACT_IDS = "cloudContactIds";
    public static final String CLIENT_CONTACTS_DEDUPE = "clientContactsDedupe";
    public static final String CONTACTS_TO_BE_DELETED = "contactsToBeDeleted";
    public static final String HHUX_FIRST_SYNC_TIME = "hhux_first_sync_time";
}
