/*
 * Runs one contact sync per start event and reports the outcome by attaching a response event to
 * the request event. handleEventInternal stamps every event with an id token. A start event passes
 * a device gate and then reaches executeSync. executeSync stores dedupe options, builds
 * SyncSettings with initSyncSettings from event properties and the session, runs ClientCoreImpl,
 * and hands the SyncResult to processSyncResult, which turns its code into a result state and
 * properties. The mode, initiator, conflict and dataclass fields are filled by initSyncSettings
 * and read back by getResultProperties. A cancel event only sets the flag on the
 * ProgressListnerInterrupter kept from the latest sync attempt, so the next progress callback
 * throws OperationCancelledException.
 */
package com.torsavio.android.contactSync;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;
import android.text.TextUtils;

import com.torsavio.android.alarm.AlarmEvent;
import com.torsavio.android.alarm.AlarmManager;
import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.android.handler.AbstractHandler;
import com.torsavio.android.sync.glue.dao.accounts.SupportedAccountsService;
import com.torsavio.android.utils.Utils;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;
import com.torsavio.syncml.sdk.F1Exception;
import com.torsavio.syncml.sdk.OperationCancelledException;
import com.torsavio.syncml.sdk.configurator.Configuration;
import com.torsavio.syncml.sdk.core.ClientCore;
import com.torsavio.syncml.sdk.core.ClientCoreImpl;
import com.torsavio.syncml.sdk.core.ProgressListener;
import com.torsavio.syncml.sdk.core.SyncResult;
import com.torsavio.syncml.sdk.core.SyncSettings;
import com.torsavio.syncml.sdk.http.HttpException;
import com.torsavio.syncml.sdk.utils.ErpUtils;
import com.minonia.android.nab.torsavio.NabSdkConfigurable;
import com.minonia.android.nabretrofit.interfaces.NabApi;
import com.minonia.android.preferences.CustomSharedPreferenceDocumentStore;
import com.minonia.android.preferences.DocumentStore;
import com.minonia.android.preferences.SharedPreferenceDocumentStore;
import com.minonia.android.util.Log;

import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import javax.inject.Provider;

/**
 * Built with the response topic, which is also the topic of every result event made by
 * setEventResult.
 */
public class SyncManager extends AbstractHandler {
    private static final String LOG_TAG = "Sync.SyncManager";

    /**
     * These keys serve both as session keys read by initSyncSettings and as property names in the
     * result tables, so the stored mode and the reported mode share the key SM_SYNC_MODE.
     */
    public static final String SM_SYNC_BOX_URL = "smSyncBoxUrl";
    public static final String SM_SYNC_MODE = "smSyncMode";
    public static final String SM_SYNC_INITIATOR_ID = "smSyncInitiatorID";
    public static final String SM_FORCE_SEND_DEVINFO = "smForceSendDevinfo";
    public static final String SM_FILTERING_ON = "smFilteringOn";
    public static final String SM_CONFLICT_RESOLUTION = "smConflictRes";
    public static final String SM_DATA_CLASSES = "smDataClasses";
    public static final String SM_ENCODING_XML = "smEncodingXML";

    /**
     * Topics are derived from the class name, e.g.
     * "com.torsavio.android.contactSync.SyncManager/req", so renaming or moving the class changes
     * them.
     */
    public static final String SM_EVENT_START_SYNC = SyncManager.class.getName() + "/req";
    public static final String SM_EVENT_CANCEL_SYNC = SyncManager.class.getName() + "/cancel";
    public static final String SM_EVENT_SYNC_RESPONSE = SyncManager.class.getName() + "/resp";

    /**
     * The loop runs while the counter, incremented after each attempt, is at most this value:
     * after attempt 1 the counter is 1 and 1 >= 1 allows a second attempt, after attempt 2 it is 2
     * and the loop stops, so synchronize runs at most twice.
     */
    private static final int RETRY_COUNT = 1;
    private static final long DEFAULT_GOOGLE_SOURCE_DELAY_INTERVAL = 1 * 60 * 60 * 1000;

    /**
     * Set for every handled event, cancel included, to the event's "id" or a fresh Object, and
     * copied into every result table so a response can be matched to its request.
     */
    protected Object fUniqueToken;

    /**
     * fSyncMode is chosen in initSyncSettings and switched to 200 after a successful sync, but
     * only in this field; the session copy changes only when an event carries FULL_SYNC.
     */
    private int fSyncMode;
    private int fSyncInitiator;
    private int fConflictResolution;
    private int fDataClasses;
    /**
     * Holds the URL of the last SyncResult; success results always carry it, while error results
     * built without an account name include it only when it is non-null.
     */
    protected String fSyncBoxDirectUrl;
    /**
     * Replaced on every sync attempt, so a cancel reaches only the listener of the most recent
     * attempt.
     */
    protected ProgressListnerInterrupter fPLInterrupter;
    /**
     * When positive, it is added once as RETRY_AFTER_TIME to the next error result built with an
     * exception and then reset to 0.
     */
    private int fDiff;
    /**
     * Taken from the request event in executeSync and handed to each ClientCore that is created.
     */
    private Provider<NabApi> nabApiRetrofitProvider;

    public SyncManager() {
        super(SM_EVENT_SYNC_RESPONSE);
    }

    /**
     * Acts only while a first-sync timestamp is stored (positive). The supported accounts are
     * rebuilt on every such call, including the call that deletes the timestamp once the interval
     * has passed, so later calls do nothing.
     */
    private void checkAndSetSupportedAccountTypesHHUX() {
        SharedPreferenceDocumentStore docstoreAccountProps = getDocumentStore("Account_props");
        long startTime = docstoreAccountProps.get("hhux_first_sync_time", 0L);
        if (0 < startTime) {
            SupportedAccountsService supportedAccountsService = (SupportedAccountsService)
                    bundleContext.getService(SupportedAccountsService.class.getName());
            // The stored interval is treated as hours and multiplied by 3,600,000 to get
            // milliseconds; when nothing is stored, the default constant goes through the same
            // multiplication.
            long delta =
                    docstoreAccountProps.get("googleSourceDelayIntervalHours",
                            DEFAULT_GOOGLE_SOURCE_DELAY_INTERVAL)
                                    * 3600000L;
            long now = System.currentTimeMillis();
            if (now - startTime > delta) {
                docstoreAccountProps.delete("hhux_first_sync_time");
            }
            supportedAccountsService.buildSupportedAccounts();
        }
    }

    /**
     * Returns true for any device without the GED flag. A flagged device is allowed only when an
     * account name is stored. The name is read again after the determine event is sent, so a name
     * stored while that event was handled lets this call through.
     */
    private boolean checkGEDDeviceAndSyncAllowed() {
        boolean isGEDDevice = sessionManager.getBoolean("is_Device_GED", false);
        if (sessionManager.getString("ged_Account_Name", null) == null) {
            Event event = new Event("sp/action/determineGED", null, null, null, null);
            bundleContext.sendEvent(event);
        }
        boolean allowed = !isGEDDevice || sessionManager.getString("ged_Account_Name", null) != null;
        return allowed;
    }

    /**
     * The listener from the event may be null; the wrapper checks for null before forwarding. It
     * is stored in fPLInterrupter so a later cancel event can reach it.
     */
    private ProgressListener getProgressListener(Event aEvent) {
        ProgressListener pl =
                (ProgressListener) aEvent.getPropertyByName("syncProgressListener");
        fPLInterrupter = new ProgressListnerInterrupter(pl);
        return fPLInterrupter;
    }

    /**
     * A property on the event overrides the session value of the same key; null comes back only
     * when both are absent.
     */
    private String getPropertyValue(Event evt, String prop) {
        String val = (String) evt.getPropertyByName(prop);
        if (val == null) {
            val = getSession().getString(prop, null);
        }
        return val;
    }

    /**
     * A null or blank message becomes "no error message". Result state 3 is the failure state used
     * by every setFailEventResult overload.
     */
    private void setFailEventResult(Event aEvent, int errCode, String aErrMsg) {
        if (aErrMsg == null || aErrMsg.trim().isEmpty())
            aErrMsg = "no error message";
        log.e(LOG_TAG, "SyncManager|SYNC: setFailEventResult errorMessage= %s, ErrorCodes code:%d",
                aErrMsg,
                errCode);
        SyncPlatformServiceException ex = new SyncPlatformServiceException(errCode, aErrMsg);
        setEventResult(aEvent, 3, getErrorResultProperties(errCode, ex));

    }

    /**
     * Used only to log the chosen mode; a code not listed, for example 206, is shown as "UNKNOWN :
     * 206".
     */
    private String getSyncModeName(int aSyncMode) {
        switch (aSyncMode) {
        case 224:
            return "SUSPEND";
        case 225:
            return "RESUME";
        case 201:
            return "FULLSYNC";
        case 200:
            return "FASTSYNC";
        case 202:
            return "ONEWAY_FROM_CLIENT";
        case 203:
            return "REFRESH_FROM_CLIENT";
        case 204:
            return "ONEWAY_FROM_SERVER";
        case 205:
            return "REFRESH_FROM_SERVER";
        case 260:
            return "REMOTE_SEARCH";
        }
        return "UNKNOWN : " + aSyncMode;
    }

    /**
     * The mode is chosen in order: an explicit FULL_SYNC flag, which is also saved to the session,
     * then removed accounts, which force 201 without saving it, then the saved session mode,
     * defaulting to 201. For example, with no FULL_SYNC, no removed accounts and an empty session,
     * the mode is 201, so full sync and devinfo sending are both switched on.
     */
    private SyncSettings initSyncSettings(Event aEvent) {
        SyncSettings result = new SyncSettings();
        String accountName = (String) aEvent.getProperties().get("accountName");

        // Tablets and phones use the same base URL but different query strings appended to it.
        boolean isTablet = getSession().getBoolean("device_tablet_type", false);
        if (isTablet) {
            result.setUrl(getPropertyValue(aEvent, "sm_connection_url")
                    + "/syncml?e=cloud.tablet&ft=1&d=sncr.token");
        } else {
            result.setUrl(getPropertyValue(aEvent, "sm_connection_url")
                    + "/syncml?e=cloud&ft=1&d=sncr.token");
        }

        result.setUser(accountName);
        // The password is the NAB token from appTokenStore, not an event property.
        result.setPassword(appTokenStore.getNabToken());
        result.set_X_F1_MDN(getSession().getString("phoneNumber", ""));

        if (aEvent.getProperties().containsKey("FULL_SYNC")) {
            // Unboxing the cast Boolean means a null FULL_SYNC value throws here.
            boolean isFullSync = (Boolean) aEvent.getProperties().get("FULL_SYNC");
            fSyncMode =
                    isFullSync ? 201 : 200;
            getSession().save(SM_SYNC_MODE, fSyncMode);
        } else if (supportedAccountsRemoved()) {
            log.d(LOG_TAG, "SyncManager|Full Sync as one or more Accounts Removed.");
            fSyncMode = 201;

        } else {
            fSyncMode = getSession().getInt(SM_SYNC_MODE, 201);
        }

        if (201 == fSyncMode) {
            result.setFullSync(true);
        }
        log.d(LOG_TAG, "SyncManager|SYNC: MODE::" + getSyncModeName(fSyncMode));

        // The force-devinfo flag is one-shot: it is deleted once it is used. A full sync sends
        // devinfo whether or not the flag is set.
        if (getSession().getBoolean(SM_FORCE_SEND_DEVINFO, false)
                || 201 == fSyncMode) {
            getSession().delete(SM_FORCE_SEND_DEVINFO);
            result.forceSendingDevinfo();
        }

        setNetworkRetryProperties(result);
        // With no stored initiator, the sync is reported as manually initiated.
        fSyncInitiator = getSession().getInt(SM_SYNC_INITIATOR_ID,
                SyncSettings.InfoSIRP.INITIATOR_MANUAL);
        result.setSirp(new SyncSettings.InfoSIRP(this.fSyncInitiator));

        fConflictResolution = getSession().getInt(SM_CONFLICT_RESOLUTION, 1);
        result.setConflictRes(fConflictResolution);

        fDataClasses = getSession().getInt(SM_DATA_CLASSES, 1);
        boolean isEncodingXML = getSession().getBoolean(SM_ENCODING_XML, false);
        boolean isFilterOn = getSession().getBoolean(SM_FILTERING_ON, false);

        // ERP info is attached only when the NAB SDK enables ERP logging and info is present.
        // processSyncResult clears it after a success, unless the success came with the 510 error.
        ErpUtils erpUtils = getErpUtilsInstance();

        NabSdkConfigurable nabSdkConfig = (NabSdkConfigurable) bundleContext.getService(
                NabSdkConfigurable.class.getName());
        if (nabSdkConfig.isErpLoggingFeatureEnabled() && erpUtils.isErpInfoExists()) {
            log.d(LOG_TAG, "ERPInfo is set to SyncSettings");
            result.setErp(erpUtils.getErpInfo());
        }

        // bit 1 of the data class mask selects contacts
        if (0 != (fDataClasses & 1)) {
            // The contacts dataclass uses the mode chosen above; its remote name is "CON" when
            // filtering is on and "CONTACTS" otherwise. With the default mask of 1 it is always
            // added.
            result.addDataclass(new SyncSettings.SyncDataclass(fSyncMode,
                    "contacts", isFilterOn ? "CON" : "CONTACTS"));
        }
        result.setVersion(2);

        // The XML encoding is used only when the session asks for it; WBXML is the default.
        if (isEncodingXML) {
            result.setEncoding("application/vnd.syncml+xml");
        } else {
            result.setEncoding("application/vnd.syncml+wbxml");
        }
        result.setPingTimeout(180);

        result.enableAsyncDatabase();

        return result;
    }

    /**
     * Each network value overrides the SyncSettings default only when its key exists in the
     * session, so a missing key leaves the library default in place rather than 0.
     */
    private void setNetworkRetryProperties(SyncSettings aSettings) {
        if (getSession().contains("network_retries_count_int")) {
            aSettings.setNetworkRetries(getSession().getInt("network_retries_count_int", 0));
        }
        if (getSession().contains("network_retry_delay_int")) {
            aSettings.setNetworkRetryDelay(getSession().getInt("network_retry_delay_int", 0));
        }
        if (getSession().contains("network_timeout_int")) {
            aSettings.setConnectionTimeout(getSession().getInt("network_timeout_int", 0));
        }
    }

    /**
     * Turns the library result code into a result state and an app error code. 0 gives state 0, 1
     * gives state 2, and every other code gives state 3 with a mapped code; for example 16 maps to
     * 8 and any code not listed maps to 11. All failure branches except the default call
     * getException without a null check, so they expect the result to carry an exception.
     */
    private void processSyncResult(Event aEvent, String accountName, SyncResult aExecRes) {
        switch (aExecRes.getCode()) {
        case 0:
            log.d(LOG_TAG, "SyncManager|SYNC: sync success");
            // Set before the result properties are built, so a successful response reports mode
            // 200.
            fSyncMode = 200;
            setEventResult(aEvent, 0, getResultProperties());
            if (!aExecRes.isSyncSucceededWith510Error()) {
                ErpUtils erpUtils = getErpUtilsInstance();
                erpUtils.clearErpInfo();
            }
            break;
        case 1:
            log.d(LOG_TAG, "SyncManager|SYNC: sync cancelled");
            setEventResult(aEvent, 2, getResultProperties());
            break;
        case 2:
        case 11:
        case 17:
            // These codes use the overload that takes the account name, so their results carry
            // accountName but neither the sync box URL nor RETRY_AFTER_TIME.
            setFailEventResult(aEvent, 25,
                    aExecRes.getException().getMessage(),
                    accountName);
            break;
        case 3:
            // Passes the exception itself, so its detail and the exception as cause are kept in
            // the SyncPlatformServiceException.
            setFailEventResult(aEvent, 5, aExecRes.getException());
            break;
        case 5:
            setFailEventResult(aEvent, 7,
                    aExecRes.getException().getMessage());
            break;
        case 7:
            setFailEventResult(aEvent, 10,
                    aExecRes.getException().getMessage());
            break;
        case 8:
            setFailEventResult(aEvent, 8,
                    aExecRes.getException().getMessage());
            break;
        case 12:
            setFailEventResult(aEvent, 13,
                    aExecRes.getException().getMessage());
            break;
        case 16:
            setFailEventResult(aEvent, 8,
                    aExecRes.getException().getMessage());
            break;
        case 18:
            setFailEventResult(aEvent, 31,
                    aExecRes.getException().getMessage());
            break;
        case 19:
            // Runs before the failure result is built, so the next-sync time is already stored
            // when the response is attached.
            setRetryAfterValue(aExecRes);
            setFailEventResult(aEvent, 29, aExecRes
                    .getException().getMessage());
            break;
        case 433:
            setFailEventResult(aEvent, 433,
                    aExecRes.getException().getMessage());
            break;
        case 434:
            setFailEventResult(aEvent, 434,
                    aExecRes.getException().getMessage());
            break;
        default:
            setFailEventResult(aEvent, 11, (aExecRes
                    .getException() != null) ? aExecRes.getException().getMessage() :
                    "Sync process failed, error code: " + aExecRes.getCode());
            break;
        }
    }

    /**
     * The exception is cast to HttpException and the Retry-After header to Long seconds, so other
     * types raise ClassCastException. The value is made absolute, for example 120 becomes now plus
     * 120,000 ms, and it is saved only when it is later than the stored nextSyncIntervalTime,
     * which starts at 0.
     */
    private void setRetryAfterValue(SyncResult aExecRes) {
        if (null != aExecRes && null != aExecRes.getException()) {
            HttpException oHttpException = (HttpException) aExecRes.getException();
            Object oRetryAfterValue = oHttpException.getHeader("Retry-After");
            if (null != oRetryAfterValue) {
                long fRetryTime = ((Long) oRetryAfterValue) * 1000L;
                fRetryTime = fRetryTime + System.currentTimeMillis();
                log.d(LOG_TAG, "setRetryAfterValue in milliseconds is : "
                        + fRetryTime);
                SharedPreferenceDocumentStore mInfoStore =
                        getDocumentStore("Account_props");
                log.d(LOG_TAG, "current Next sync interval time is : "
                        + mInfoStore.get("nextSyncIntervalTime", 0L));

                if (fRetryTime > mInfoStore.get("nextSyncIntervalTime", 0L)) {
                    mInfoStore.save("nextSyncIntervalTime", fRetryTime);
                    Date p_Date = new Date();
                    p_Date.setTime(fRetryTime);
                    log.d(LOG_TAG, "retryAfter time is more than current NextSyncTime, " +
                            "so nextSyncTime updated with retryTime : " + p_Date);
                } else {
                    log.d(LOG_TAG, "current NextSyncTime is more than retryTime, " +
                            "so nextSyncTime remains same : "
                            + mInfoStore.get("nextSyncIntervalTime", 0L));
                }
            }
        }
    }


    /**
     * Unlike the two-argument message overload, only a null message is replaced (a blank one is
     * kept) and nothing is logged.
     */
    private void setFailEventResult(Event aEvent, int errCode, String aErrMsg, String aUserName) {
        if (aErrMsg == null)
            aErrMsg = "no error message";

        SyncPlatformServiceException ex = new SyncPlatformServiceException(errCode, aErrMsg);
        setEventResult(aEvent, 3, getErrorResultProperties(errCode, ex,
                aUserName));
    }

    /**
     * Keeps the F1Exception's message and detail and sets the exception itself as the cause.
     */
    private void setFailEventResult(Event aEvent, int errCode, F1Exception aF1Exception) {
        SyncPlatformServiceException ex = new SyncPlatformServiceException(errCode, aF1Exception
                .getMessage(),
                aF1Exception.getExceptionDetail(), aF1Exception);
        setEventResult(aEvent, 3, getErrorResultProperties(errCode, ex));
    }

    /**
     * Snapshot of the current sync fields for success and cancel results; fUniqueToken is always
     * non-null because handleEventInternal sets it first.
     */
    public Hashtable<String, Object> getResultProperties() {
        Hashtable<String, Object> result = new Hashtable<String, Object>();
        result.put("id", fUniqueToken);
        result.put(SM_SYNC_INITIATOR_ID, fSyncInitiator);
        result.put(SM_CONFLICT_RESOLUTION, fConflictResolution);
        result.put(SM_DATA_CLASSES, fDataClasses);
        result.put(SM_SYNC_MODE, fSyncMode);
        result.put(SM_SYNC_BOX_URL, fSyncBoxDirectUrl);
        return result;
    }

    /**
     * This base table for account-name errors has no URL and no retry time, and the account name
     * is stored as accountName.
     */
    private Hashtable<String, Object> getErrorResultProperties(int errCode, String userName) {
        Hashtable<String, Object> err = new Hashtable<>();
        err.put("id", fUniqueToken);
        err.put("resultCode", errCode);
        err.put("accountName", userName);
        return err;
    }

    private Hashtable<String, Object> getErrorResultProperties(int errCode) {
        Hashtable<String, Object> err = new Hashtable<>();
        err.put("id", fUniqueToken);
        err.put("resultCode", errCode);
        // Hashtable rejects null values, so the URL is added only when one is known.
        if (fSyncBoxDirectUrl != null)
            err.put(SM_SYNC_BOX_URL, fSyncBoxDirectUrl);
        return err;
    }

    /**
     * fDiff is reset right after it is copied, so the retry time appears in one error result only.
     */
    private Hashtable<String, Object> getErrorResultProperties(int errCode, Exception exception) {
        Hashtable<String, Object> err = getErrorResultProperties(errCode);
        err.put("exception", exception);
        if (fDiff > 0) {
            err.put("RETRY_AFTER_TIME", fDiff);
            fDiff = 0;
        }
        return err;
    }

    private Hashtable<String, Object> getErrorResultProperties(int errCode, Exception exception,
            String userName) {
        Hashtable<String, Object> err = getErrorResultProperties(errCode, userName);
        err.put("exception", exception);
        return err;
    }

    /**
     * The response is attached to the request event with setResult rather than sent, and it
     * carries over the request's progress listener and retrofit API.
     */
    private void setEventResult(Event anEvent, int aResultState, Hashtable<String, Object> aProps) {
        anEvent.setResult(new Event(SM_EVENT_SYNC_RESPONSE, null, aProps, aResultState, anEvent
                .getProgressListener(), anEvent.getNabRetrofitApi()));
    }

    /**
     * Does nothing when the alarm service is missing. Otherwise it sets NeedRetry, removes any
     * matching alarm for the account before adding the new one so the two are not both registered,
     * and records the alarm's start time.
     */
    private void setAlarm(AlarmEvent mEvent, String accountName) {
        AlarmManager mAlarmManager =
                (AlarmManager) bundleContext.getService(AlarmManager.class.getName());
        if (mAlarmManager != null && mEvent != null) {
            getSession().save("NeedRetry", true);
            mAlarmManager.removeAlarm(accountName, mEvent);
            getSession().save("RetryHandler/registeredAlarmTime",
                    mEvent.getInitialDate().getTime());
            mAlarmManager.addAlarm(accountName, mEvent);
        }
    }

    /**
     * Dedupe storage errors are logged and do not stop the sync. A disabled auto-sync ends the
     * call with failure code 32. Otherwise up to two sync attempts run, failure details are stored
     * for ERP, and the result is mapped.
     */
    @SuppressLint("CommitPrefEdits")
    public void executeSync(Event aEvent) {
        nabApiRetrofitProvider = (Provider<NabApi>) aEvent.getNabRetrofitApi();
        String accountName = (String) aEvent.getProperties().get("accountName");
        log.d(LOG_TAG, "SyncManager|SYNC: executeSync");
        try {
            // The dedupe value is stored as a string in the "DocumentStore" store. The delete
            // threshold is saved only when the dedupe key is also present, and a wrong type there
            // is caught by the catch below.
            if (aEvent.getProperties().containsKey("clientContactsDedupe")) {
                String dedupeParamVal = String.valueOf(aEvent.getPropertyByName("clientContactsDedupe"));
                CustomSharedPreferenceDocumentStore docstoreAccountProps = getDocumentStore("DocumentStore");
                docstoreAccountProps.save("clientContactsDedupe", dedupeParamVal);

                if(aEvent.getProperties().containsKey("contactsDeleteNotificationThreshold")) {
                    int contactsDeleteNotificationThresholdVal = (Integer) aEvent.getPropertyByName("contactsDeleteNotificationThreshold");
                    docstoreAccountProps.save("contactsDeleteNotificationThreshold", contactsDeleteNotificationThresholdVal);
                }
            }
        } catch (Exception e) {
            log.e("Sync.SyncManager", "Exception ", e);
        }

        // When auto-sync is off, a retry alarm is set 600,000 ms (10 minutes) ahead unless
        // FORCEFULL_SYNC is true. Either way the request fails with code 32, its empty message
        // becomes "no error message", and the result is marked failure.retry.
        boolean isAutoSyncEnabled = getSession().getBoolean("isSyncEnabled", true);
        if (!isAutoSyncEnabled) {
            boolean isFullSync = false;
            if (aEvent.getProperties().containsKey("FORCEFULL_SYNC")) {
                isFullSync = (Boolean) aEvent.getProperties().get("FORCEFULL_SYNC");
            }
            if (!isFullSync) {
                setAlarm(new AlarmEvent(System.currentTimeMillis() + (10 * 60 * 1000), 0L, accountName),
                        accountName);
            }
            setFailEventResult(aEvent, 32, "");
            // getResult is non-null here because setFailEventResult has just attached the result
            // event.
            aEvent.getResult().getProperties().put("failure.retry", true);
            return;
        }
        checkAndSetSupportedAccountTypesHHUX();
        int NUMBER_OF_RETRIES = 0;
        SyncResult oSyncResult;
        do {
            // Runs only before the second attempt: endpoints are refreshed with the original event
            // properties and the "logout" entry is targeted in ch_prefs.
            if (0 != NUMBER_OF_RETRIES) {
                Event event = new Event("sp/action/wsg/updateEndpoints", null,
                        aEvent.getProperties(), null, null);
                bundleContext.sendEvent(event);
                this.androidContext.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE).edit()
                        .remove("logout");
            }

            // Settings, core and interrupter are rebuilt for each attempt, so an updated
            // connection URL and a fresh cancel flag apply to the retry.
            SyncSettings syncSettings = initSyncSettings(aEvent);
            Configuration p_Configuration = (Configuration) bundleContext
                    .getService(Configuration.class.getName());
            ClientCore p_ClientCore = getSyncClientCore(p_Configuration, syncSettings, log, nabApiRetrofitProvider);
            p_ClientCore.setProgressListener(getProgressListener(aEvent));
            oSyncResult = p_ClientCore.synchronize(accountName);
            // The reset runs after any attempt that returns 11, including the last one when both
            // attempts fail with 11.
            if (11 == oSyncResult.getCode()) {
                log.d(LOG_TAG, "calling reset...");
                DocumentStore sessionStore =
                        (DocumentStore) bundleContext.getService(DocumentStore.class.getName());
                Utils.reset(androidContext, log, sessionStore);
            }
            NUMBER_OF_RETRIES++;
        } while (11 == oSyncResult.getCode()
                && RETRY_COUNT >= NUMBER_OF_RETRIES);
        // Only the final attempt's code and URL are used from here on.
        int errorCode = oSyncResult.getCode();
        fSyncBoxDirectUrl = oSyncResult.getUrl();
        // On any failure, the code and URL are saved for ERP; saveErpInfoForIdleModeIfNeeded may
        // then record 102 after them.
        if (errorCode != 0) {
            ErpUtils erpUtils = getErpUtilsInstance();
            erpUtils.saveErpCodeAndCause(errorCode);
            erpUtils.saveErpSyncBoxDirectUrl(fSyncBoxDirectUrl);
            saveErpInfoForIdleModeIfNeeded();
        }
        log.d(LOG_TAG, "SyncManager|SYNC: execute result code %d", oSyncResult.getCode());
        processSyncResult(aEvent, accountName, oSyncResult);
    }

    /**
     * Every ClientCore is created here, with the tablet flag and Android context added; a subclass
     * can override it to supply another core.
     */
    public ClientCore getSyncClientCore(Configuration p_Configuration, SyncSettings syncSettings,
            Log mLogger,
            Provider<NabApi> nabApiProvider) {
        return new ClientCoreImpl(p_Configuration, syncSettings, mLogger, isDeviceTypeTablet(),
                androidContext,
                nabApiProvider);
    }

    public CustomSharedPreferenceDocumentStore getDocumentStore(String docStoreId) {
        return CustomSharedPreferenceDocumentStore.Companion.getDocumentStore(androidContext,
                docStoreId);
    }
    /**
     * A start event runs only when the gate allows it, and a refused start attaches no result. A
     * cancel with no earlier sync is ignored, and other topics are ignored.
     */
    @Override
    public void handleEventInternal(Event aEvent, ServiceReference aSref) {
        Object token = aEvent.getPropertyByName("id");
        fUniqueToken = (token == null) ? new Object() : token;

        if (SM_EVENT_START_SYNC.equals(aEvent.getTopic())) {
            boolean isAllowed = checkGEDDeviceAndSyncAllowed();
            if (isAllowed) {
                executeSync(aEvent);
            }
        } else if (SM_EVENT_CANCEL_SYNC.equals(aEvent.getTopic())) {
            if (fPLInterrupter != null)
                fPLInterrupter.cancel();
        }
    }

    /**
     * Records the doze-mode ERP code when the device is in idle mode.
     */
    public void saveErpInfoForIdleModeIfNeeded() {
        // Records ERP code 102 only while PowerManager reports device idle mode.
        PowerManager manager =
                (PowerManager) androidContext.getSystemService(Context.POWER_SERVICE);
        if (manager.isDeviceIdleMode()) {
            ErpUtils erpUtils = getErpUtilsInstance();
            erpUtils.saveErpCodeAndCause(102);
        }
    }

    /**
     * Compares the stored comma-separated account list with the freshly built one and returns true
     * as soon as any earlier account is missing; for example, earlier "a,b" and current "a,c" give
     * true because b is gone. New accounts alone give false, as do an empty list on either side or
     * a missing service. The stored list is not updated here.
     */
    public boolean supportedAccountsRemoved() {

        SupportedAccountsService supportedAccountsService = (SupportedAccountsService) bundleContext.getService(SupportedAccountsService.class.getName());
        if (supportedAccountsService != null) {
            supportedAccountsService.buildSupportedAccounts();
            String supportedAcct = supportedAccountsService.getSupportedAccountsAsString();
            SharedPreferenceDocumentStore docstoreAccountProps =
                    getDocumentStore("Account_props");
            String previouslyLoggedInAccountsStr =
                    docstoreAccountProps.get("supportedAccounts", "");
            if (!TextUtils.isEmpty(previouslyLoggedInAccountsStr) && !TextUtils.isEmpty(supportedAcct)) {
                List<String> previouslyLoggedInAccountsList =
                        Arrays.asList(previouslyLoggedInAccountsStr.split(","));
                List<String> recentlyLoggedInAccountsList =
                        Arrays.asList(supportedAcct.split(","));

                for (String account : previouslyLoggedInAccountsList) {
                    //Check if current list includes all accounts of previously logged-in list
                    if (!recentlyLoggedInAccountsList.contains(account)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Wraps the caller's listener. Every callback checks the cancel flag before forwarding, so
     * cancelling aborts the sync at its next progress report. The flag is never cleared, so each
     * instance serves a single attempt.
     */
    public static class ProgressListnerInterrupter implements ProgressListener {
        private ProgressListener fProgressListner;
        private boolean fIsCanceled;

        public ProgressListnerInterrupter(ProgressListener aProgressListner) {
            fProgressListner = aProgressListner;
        }

        /**
         * Throwing here, rather than returning, is what stops the running synchronize call.
         */
        private void checkCanceled() throws OperationCancelledException {
            if (fIsCanceled)
                throw new OperationCancelledException();
        }

        public void cancel() {
            fIsCanceled = true;
        }

        @Override
        public void communicating() throws OperationCancelledException {
            checkCanceled();
            if (null != fProgressListner)
                fProgressListner.communicating();
        }

        @Override
        public void receivedChangesEstimation(String dataclass, int all,
                int add, int del, int mod,
                int unAck) throws OperationCancelledException {
            checkCanceled();
            if (null != fProgressListner)
                fProgressListner.receivedChangesEstimation(dataclass, all, add, del, mod, unAck);
        }

        @Override
        public void receivingItem(String aDataclass, String aLuid, int aAction)
                throws OperationCancelledException {
            checkCanceled();
            if (null != fProgressListner)
                fProgressListner.receivingItem(aDataclass, aLuid, aAction);
        }

        @Override
        public void sendingItem(String aDataclass, String aLuid, int aAction)
                throws OperationCancelledException {
            checkCanceled();
            if (null != fProgressListner)
                fProgressListner.sendingItem(aDataclass, aLuid, aAction);
        }

        @Override
        public void stateChanged(int aState) throws OperationCancelledException {
            checkCanceled();
            if (null != fProgressListner)
                fProgressListner.stateChanged(aState);
        }
    }
}
