/*
 * Runs a sync request. It checks that supported data classes are configured and, on non-tablets,
 * that the trigger type and provisioning state allow a sync, then narrows the requested data
 * classes and stores them in the session. It forwards the request as a start-sync event and reads
 * the outcome back as the original event's result, sometimes trying a stored box URL before
 * falling back. The outcome, time and sync mode go into the session, which is then asked to store
 * itself through a sessionManagement event; a cancel topic is forwarded as a cancel-sync event.
 */
package com.torsavio.android.handler;

import com.torsavio.android.Scheduler.SchedulerUtils;
import com.torsavio.android.contactSync.SyncManager;
import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;
import com.torsavio.syncml.sdk.core.SyncSettings;

import java.util.Hashtable;

public class SyncHandler extends AbstractHandler {
    /**
     * Property key on the incoming event that names what started the sync; it is checked against
     * the manual, scheduled and wake-up SMS initiators.
     */
    public static final String EXTRA_SYNC_TYPE = "com.torsavio.android.sync.extra.SYNC_TYPE";
    public static final String LAST_SYNC_RESULT = "SyncHandler/lastSyncStatus";
    public static final String LAST_SYNC_TIME = "SyncHandler/lastSyncTime";
    private static final String LOG_TAG = "Sync.SyncHandler";
    /**
     * Marker substring: when the box URL returned by the server contains it after index 0, the
     * stored URL is deleted instead of kept for reuse.
     */
    private static final String SYNC_NO_URI_REUSE = "unstick";

    public SyncHandler() {
        super("sp/action/sync/complete");
    }

    /**
     * Reads the supported data classes from the session. A stored 0 counts as not configured and
     * raises error 2, so callers only ever get a nonzero value; any throwable leaves through
     * rethrowUnchecked.
     */
    private int checkForSupportedDataClasses() {
        try {
            int i2 = getSession().getInt("smSupportedDataClasses", 0);
            if (i2 == 0) {
                throw new SyncPlatformServiceException(2, "Missing parameter: smSupportedDataClasses");
            }
            return i2;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Cuts everything from the first "/syncml" on, e.g. "a/b/syncml/x" becomes "a/b"; a match at
     * index 0, or no match, leaves the string as it is, and "" stays "".
     */
    private String getConvertedBoxUrl(String str) {
        if (str.indexOf("/syncml") > 0) {
            str = str.substring(0, str.indexOf("/syncml"));
        }
        return str;
    }

    /**
     * Chooses the data classes for this run from the supported set i and the requested set i2: 0
     * requested means use all supported, a request that SchedulerUtils accepts against i is used
     * as given, and anything else fails with error 4.
     */
    private int getSupportedDataClasses(int i, int i2) {
        try {
            int supportedDataClasses;
            if (i2 == 0) {
                log.d(LOG_TAG, "SyncHandler|SYNC: Sync dataclasses not specified. Using all supported dataclasses");
                supportedDataClasses = i;
            } else if (SchedulerUtils.isSupportedDataclasses(i2, i)) {
                supportedDataClasses = i2;
            } else {
                throw new SyncPlatformServiceException(4);
            }
            return supportedDataClasses;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Decides whether to try the stored box URL: only when the last saved sync result was 2 or 3,
     * that sync is under 600000 ms (ten minutes) old, the URL is non-empty and it differs from the
     * session's current connection URL.
     */
    private boolean isBoxURLConnection(String str) {
        int i = getSession().getInt("SyncHandler/lastSyncStatus", 0);
        if (3 != i && 2 != i) {
            return false;
        }
        return isLastSyncInTime(600000) && !str.isEmpty() && !str.equals(getSession().getString("sm_connection_url", ""));
    }

    /**
     * True when the last saved sync time is later than now minus j ms; with nothing saved the time
     * is 0, so the result is false. E.g. now=1,000,000 and j=600,000: a last sync at 500,000
     * passes, one at 300,000 does not.
     */
    private boolean isLastSyncInTime(long j) {
        return System.currentTimeMillis() - j < getSession().getLong("SyncHandler/lastSyncTime", 0L);
    }

    private boolean isStateProvisioned() {
        return getSession().getBoolean("phProvisionState", false);
    }

    /**
     * Sends a start-sync copy of the request, gives its result the completion topic and sets it as
     * the original event's result, which startSynchronization later reads through
     * event.getResult().
     */
    private Event performSync(Event event) {
        Event event2 = getEvent(event);
        bundleContext.sendEvent(event2);
        Event result = event2.getResult();
        result.setTopic("sp/action/sync/complete");
        event.setResult(result);
        return result;
    }

    private void startSynchronization(Event event) {
        Event event2;
        log.d(LOG_TAG, "SyncHandler|SYNC: synchronization started.");
        // Runs first, so an unconfigured session fails before any state checks or session writes.
        int checkForSupportedDataClasses = checkForSupportedDataClasses();
        // Tablets skip the initiator and provisioning checks.
        if (!getSession().getBoolean("device_tablet_type", false)) {
            checkForInvalidStatesAndThrowException(event);
        }
        int supportedDataClasses = getSupportedDataClasses(checkForSupportedDataClasses, SchedulerUtils.getDataclasses((String[]) event.getPropertyByName("SYNC_DATACLASSES")));
        getSession().save("smDataClasses", supportedDataClasses);
        String convertedBoxUrl = getConvertedBoxUrl(getSession().getString("smSyncBoxUrl", ""));
        if (isBoxURLConnection(convertedBoxUrl)) {
            // A null property table is replaced so that the connection URL can be attached.
            if (event.getProperties() == null) {
                event.setProperties(new Hashtable<>());
            }
            event.getProperties().put("sm_connection_url", convertedBoxUrl);
            event2 = performSync(event);
            // If the box-URL attempt ends with result 3 and the server echoes back the same box
            // URL, the sync is run again without the override.
            if (3 == event2.getOperationResult() && convertedBoxUrl.equals(event2.getPropertyByName("smSyncBoxUrl"))) {
                event.getProperties().remove("sm_connection_url");
                event2 = performSync(event);
            }
        } else {
            event2 = performSync(event);
        }
        // Must follow the sync: the saved result and time feed isBoxURLConnection on the next run.
        updateSessionPreferences(event, event2);
        // Success deletes the stored box URL. On failure a returned URL is stored for the next
        // attempt unless it carries SYNC_NO_URI_REUSE; a null one leaves the stored value as it
        // is.
        if (event.getResult().getOperationResult() == 0) {
            log.d(LOG_TAG, "SyncHandler|SYNC: Synchronization finished");
            getSession().delete("smSyncBoxUrl");
        } else {
            String str = (String) event2.getPropertyByName("smSyncBoxUrl");
            if (str != null) {
                if (str.indexOf(SYNC_NO_URI_REUSE) > 0) {
                    getSession().delete("smSyncBoxUrl");
                } else {
                    getSession().save("smSyncBoxUrl", str);
                }
            }
            log.e(LOG_TAG, "SyncHandler|SYNC: Synchronization failed. Error code is %s ", event2.getPropertyByName("resultCode"));
        }
        // Requested after all of the session writes above, on the success and failure paths alike.
        Event event4 = new Event("sp/action/sessionManagement/store", null, null, event.getProgressListener(), null);
        bundleContext.sendEvent(event4);
    }

    /**
     * Saves the sync mode only when the sync returned one; the result code comes from the original
     * event, which performSync filled in.
     */
    private void updateSessionPreferences(Event event, Event event2) {
        if (event2.getPropertyByName("smSyncMode") != null) {
            getSession().save("smSyncMode", ((Integer) event2.getPropertyByName("smSyncMode")).intValue());
        }
        getSession().save(LAST_SYNC_RESULT, event.getResult().getOperationResult());
        getSession().save(LAST_SYNC_TIME, System.currentTimeMillis());
        log.d(LOG_TAG, "SyncHandler|SYNC-MODE::" + event2.getPropertyByName("smSyncMode"));
    }

    /**
     * Checks that the sync type is one of the three initiators, else error 28; a device that is
     * not provisioned then gets error 1. A missing sync type fails the first test, because equals
     * returns false for null.
     */
    public void checkForInvalidStatesAndThrowException(Event event) {
        try {
            Object propertyByName = event.getPropertyByName(EXTRA_SYNC_TYPE);
            if (!SyncSettings.InfoSIRP.INITIATOR_MANUAL.equals(propertyByName) && !SyncSettings.InfoSIRP.INITIATOR_SCHEDULED.equals(propertyByName) && !SyncSettings.InfoSIRP.INITIATOR_WAKEUP_SMS.equals(propertyByName)) {
                throw new SyncPlatformServiceException(28);
            } else if (!isStateProvisioned()) {
                throw new SyncPlatformServiceException(1);
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Reuses the caller's property table, progress listener and API handle, so a property added
     * before sending, such as the connection URL, travels with the sync request.
     */
    public Event getEvent(Event event) {
        return new Event(SyncManager.SM_EVENT_START_SYNC, null, event.getProperties(), event.getProgressListener(), event.getNabRetrofitApi());
    }

    @Override // com.torsavio.android.handler.AbstractHandler
    public void handleEventInternal(Event event, ServiceReference serviceReference) {
        // Other topics are ignored.
        if ("sp/action/sync".equals(event.getTopic())) {
            startSynchronization(event);
        } else if ("sp/action/cancel".equals(event.getTopic())) {
            bundleContext.sendEvent(new Event(SyncManager.SM_EVENT_CANCEL_SYNC, null, null, event.getProgressListener(), null));
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
