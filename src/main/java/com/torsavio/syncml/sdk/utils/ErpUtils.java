/*
 * Records diagnostics about failed syncs in a private SharedPreferences file and returns them as a
 * SyncSettings.InfoERP. saveErpCodeAndCause maps a sync error code to a 401–411 category, stored
 * under erp_code, and appends the raw code to a cause list. saveErpTraceAndUid appends a flattened
 * stack trace and, for a DatabaseException, its id, while saveErpSyncBoxDirectUrl overwrites a
 * single URL. getErpInfo reads everything back and clearErpInfo wipes the file. Callers share one
 * instance obtained through getInstance.
 */
package com.torsavio.syncml.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.constraintlayout.core.motion.utils.a_2;

import com.torsavio.syncml.sdk.core.SyncSettings;
import com.torsavio.syncml.sdk.database.DatabaseException;
import com.minonia.android.util.Log;

public class ErpUtils {
    /**
     * Key for the "#"-joined list of raw sync error codes, newest first; reads default to
     * "unknown" when it is absent.
     */
    static final String ERP_CAUSE = "smLastSyncError";
    static final String ERP_CAUSE_UNKNOWN = "unknown";
    static final String ERP_CODE = "erp_code";
    /**
     * These ERP_CODE values are the categories that parseErpCode can return and that
     * saveErpCodeAndCause stores under erp_code.
     */
    static final int ERP_CODE_SYNC_CANCEL_BY_ACCOUNT_ISSUE = 405;
    static final int ERP_CODE_SYNC_CANCEL_BY_CLIENT_ISSUE = 403;
    static final int ERP_CODE_SYNC_CANCEL_BY_CLIENT_TERMINATED = 409;
    static final int ERP_CODE_SYNC_CANCEL_BY_DEVICE_IDLE_MODE = 408;
    static final int ERP_CODE_SYNC_CANCEL_BY_DEVICE_ISSUE = 402;
    static final int ERP_CODE_SYNC_CANCEL_BY_NETWORK_ISSUE = 404;
    static final int ERP_CODE_SYNC_CANCEL_BY_SERVER_ISSUE = 407;
    static final int ERP_CODE_SYNC_CANCEL_BY_SYNC_SERVICE_TERMINATED = 410;
    static final int ERP_CODE_SYNC_CANCEL_BY_UNKNOWN = 411;
    static final int ERP_CODE_SYNC_CANCEL_BY_USER = 401;
    static final String ERP_CONTACT_UID = "exception_contact_uid";
    static final String ERP_INFO_DELIMITER = "#";
    private static final int ERP_INFO_MAX_COUNT = 10;
    /**
     * Length cap for one "#"-joined list in addString, and for the combined size of the strings in
     * getErpInfo.
     */
    private static final int ERP_INFO_MAX_SIZE = 12999;
    public static final String ERP_LOGGING_ENABLED = "erpLoggingEnabled";
    static final String ERP_PREFS_FILE = "exception_prefs";
    static final String ERP_SYNC_BOX_DIRECT_URL = "sync_box_direct_url";
    static final String ERP_TRACE = "contacts_sync_strace";
    static final String ERP_TRACE_LINE_DELIMITER = "|";
    static final String LOG_TAG = "ErpUtils";
    /**
     * Public sync error codes that parseErpCode maps to 409, 408 and 410 respectively.
     */
    public static final int SYNC_CANCELLED_BY_APP_TERMINATED = 105;
    public static final int SYNC_CANCELLED_BY_DEVICE_IDLE_STATE = 102;
    public static final int SYNC_CANCELLED_BY_SYNC_SERVICE_TERMINATED = 103;
    static final String TRUE = "true";
    private static ErpUtils erpUtilsInstance = null;
    private final SharedPreferences erpSharedPref;
    private final Log log;

    private String getString(String key) {
        return getString(key, "");
    }

    private String getString(String key, String defValue) {
        return getErpSharedPref().getString(key, defValue);
    }

    private ErpUtils(Context context, Log log) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.erpSharedPref = context.getSharedPreferences(ERP_PREFS_FILE, 0);
        this.log = log;
    }

    /**
     * Prepends value, newest first, joined with "#". Example: an old "7#3" becomes "5#7#3". Once
     * the old string holds 10 entries or reaches 12999 chars, new values are dropped without
     * notice, so the earliest entries are the ones kept.
     */
    private void addString(String key, String value) {
        String oldValue = getString(key);
        String[] parsed = oldValue.split("#");
        if (10 > parsed.length && ERP_INFO_MAX_SIZE > oldValue.length()) {
            StringBuilder newValue = new StringBuilder(ERP_INFO_MAX_SIZE).append(value);
            if (!oldValue.isEmpty()) {
                newValue.append("#").append(oldValue);
            }
            putString(key, newValue.toString());
        }
    }

    private String buildStackTrace(Exception e) {
        StringBuilder builder = new StringBuilder(ERP_INFO_MAX_SIZE);
        // Flattens the class, the message and each frame into one "|"-separated line; a "#" inside
        // the message or a frame would count as an extra entry in addString.
        builder.append(e.getClass().getName()).append(':').append(e.getMessage()).append("|");
        for (StackTraceElement element : e.getStackTrace()) {
            builder.append((Object) element).append("|");
        }
        return builder.toString();
    }

    private String getErpCause() {
        return getString(ERP_CAUSE, ERP_CAUSE_UNKNOWN);
    }

    private int getErpCode() {
        // Falls back to 411, the unknown category, when no code was saved.
        return getInt(ERP_CODE, 411);
    }

    private String getErpContactUid() {
        return getString(ERP_CONTACT_UID);
    }

    private String getErpSyncBoxDirectUrl() {
        return getString(ERP_SYNC_BOX_DIRECT_URL);
    }

    private String getErpTrace() {
        return getString(ERP_TRACE);
    }

    /**
     * Keeps the Context and Log of the first call; later calls return the same instance and ignore
     * their arguments.
     */
    public static synchronized ErpUtils getInstance(Context context, Log log) {
        if (erpUtilsInstance == null) {
            erpUtilsInstance = new ErpUtils(context, log);
        }
        return erpUtilsInstance;
    }

    private int getInt(String key, int defValue) {
        return getErpSharedPref().getInt(key, defValue);
    }

    /**
     * Groups sync error codes: 1 as user; 2, 12, 17, 18, 21 and 22 as account; 3 as network; 5, 7
     * and 9 as client; 4, 6, 8, 10, 11, 13, 15, 16 and 19 as server. Any other code gives 411.
     * Example: 16 misses the outer cases and gets 407 from the inner switch.
     */
    private int parseErpCode(int syncErrorCode) {
        switch (syncErrorCode) {
            case 1:
                return 401;
            case 2:
            case 12:
                return ERP_CODE_SYNC_CANCEL_BY_ACCOUNT_ISSUE;
            case 3:
                return 404;
            case 4:
            case 6:
            case 8:
            case 10:
            case 11:
            case 13:
                return ERP_CODE_SYNC_CANCEL_BY_SERVER_ISSUE;
            case 5:
            case 7:
            case 9:
                return ERP_CODE_SYNC_CANCEL_BY_CLIENT_ISSUE;
            case 21:
            case 22:
                return ERP_CODE_SYNC_CANCEL_BY_ACCOUNT_ISSUE;
            case 102:
                return 408;
            case 103:
                return 410;
            case 105:
                return 409;
            default:
                switch (syncErrorCode) {
                    case 15:
                    case 16:
                    case 19:
                        return ERP_CODE_SYNC_CANCEL_BY_SERVER_ISSUE;
                    case 17:
                    case 18:
                        return ERP_CODE_SYNC_CANCEL_BY_ACCOUNT_ISSUE;
                    default:
                        return 411;
                }
        }
    }

    private void putInt(String key, int value) {
        // apply() writes to disk asynchronously, while a read right after it already sees the new
        // value in memory.
        getErpSharedPrefEditor().putInt(key, value).apply();
    }

    private void putString(String key, String value) {
        getErpSharedPrefEditor().putString(key, value).apply();
    }

    private void saveErpCause(String cause) {
        addString(ERP_CAUSE, cause);
    }

    private void saveErpCode(int erpCode) {
        putInt(ERP_CODE, erpCode);
    }

    private void saveErpContactUid(String erpContactUid) {
        addString(ERP_CONTACT_UID, erpContactUid);
    }

    private void saveErpTrace(Exception e) {
        addString(ERP_TRACE, buildStackTrace(e));
    }

    public void clearErpInfo() {
        // Removes every key in the file, the direct URL included, so isErpInfoExists returns false
        // afterwards.
        getErpSharedPrefEditor().clear().apply();
    }

    public SyncSettings.InfoERP getErpInfo() {
        String syncBoxDirectUrl = getErpSyncBoxDirectUrl();
        String cause = getErpCause();
        String trace = getErpTrace();
        String syncContactUid = getErpContactUid();
        // Sums the lengths of all four strings; when the total exceeds 12999, only the trace
        // changes, being passed with the excess to a_2.f. Example: a total of 13100 passes 101.
        int erpInfoSize = cause.length() + trace.length() + syncBoxDirectUrl.length() + syncContactUid.length();
        int i = ERP_INFO_MAX_SIZE;
        if (erpInfoSize - i > 0) {
            trace = a_2.f(erpInfoSize - i, 0, trace);
        }
        // The code is the last one saved, since each save overwrites it, whereas cause, trace and
        // uid accumulate.
        return new SyncSettings.InfoERP(getErpCode(), cause, syncBoxDirectUrl, trace, syncContactUid);
    }

    public SharedPreferences getErpSharedPref() {
        return this.erpSharedPref;
    }

    public SharedPreferences.Editor getErpSharedPrefEditor() {
        return getErpSharedPref().edit();
    }

    public boolean isErpInfoExists() {
        // The URL, code and uid alone do not count as saved info.
        return getErpSharedPref().contains(ERP_TRACE) || getErpSharedPref().contains(ERP_CAUSE);
    }

    /**
     * Stores the mapped category, replacing any earlier one, and appends the raw code to the cause
     * list. Example: 3 saves 404 and adds "3".
     */
    public void saveErpCodeAndCause(int syncErrorCode) {
        int erpCode = parseErpCode(syncErrorCode);
        this.log.d(LOG_TAG, "saveErpCodeAndCause(SyncErrorCode: %d, ErpCode: %d)", Integer.valueOf(syncErrorCode), Integer.valueOf(erpCode));
        saveErpCode(erpCode);
        saveErpCause(Integer.toString(syncErrorCode));
    }

    public void saveErpSyncBoxDirectUrl(String directUrl) {
        // Overwrites any earlier URL rather than appending to it.
        putString(ERP_SYNC_BOX_DIRECT_URL, directUrl);
    }

    public void saveErpTraceAndUid(Exception e) {
        this.log.d(LOG_TAG, "saveErpTraceAndUid()");
        saveErpTrace(e);
        // For a DatabaseException, its getId value is also appended to the uid list.
        if (e instanceof DatabaseException) {
            saveErpContactUid(((DatabaseException) e).getId());
        }
    }
}
