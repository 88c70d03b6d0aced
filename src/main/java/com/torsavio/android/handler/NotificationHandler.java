/*
 * Turns notifications into sync requests. An SMS broadcast triggers a clientSync event typed as an
 * SMS wakeup, carrying the session phone number as the account name. A sync action records the
 * event's sync type in the session.
 */
package com.torsavio.android.handler;

import androidx.camera.camera2.internal.CameraStrings;

import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;
import com.torsavio.syncml.sdk.core.ProgressListener;
import com.torsavio.syncml.sdk.core.SyncSettings;

import java.util.Hashtable;

public class NotificationHandler extends AbstractHandler {

    private static final String LOG_TAG = "NotificationHandler";

    public NotificationHandler() {
        super("com.torsavio.android.sync.extra.SYNC_TYPE");
    }

    private static final String SYNC_ACCOUNT_NAME = "com.minonia.android.sync.extra.ACCOUNT_NAME";

    @Override
    public void handleEventInternal(Event event, ServiceReference eventHandler) {

        if ("sp/broadcast/sms".equals(event.getTopic())) {
            String accountId = readStringFromSessionPrefs("phoneNumber");
            sendSyncPending(SyncSettings.InfoSIRP.INITIATOR_WAKEUP_SMS, accountId,
                    (ProgressListener) event.getProgressListener());
        } else if ("sp/action/sync".equals(event.getTopic())) {
            setSessionSyncInitiator(event);
        }
    }

    /**
     * The account name is added only for the SMS wakeup type; Hashtable rejects null values, so
     * accountId must be non-null in that case.
     */
    private void sendSyncPending(final Integer syncType, final String accountId, final ProgressListener progressListener) {

        Hashtable<String, Object> hashtable = new Hashtable<>();
        hashtable.put("com.torsavio.android.sync.extra.SYNC_TYPE", syncType);
        // in case its not sms bc change sync command, no need to pass the accountId here
        if (syncType.equals(SyncSettings.InfoSIRP.INITIATOR_WAKEUP_SMS)) {
            hashtable.put(SYNC_ACCOUNT_NAME, accountId);
        }

        bundleContext.sendEvent(new Event("sp/action/clientSync", null, hashtable, progressListener, null));
    }

    /**
     * Ignores an absent or non-Integer sync type. Every Integer type is saved as
     * smSyncInitiatorID, and an SMS wakeup is also saved as syncTypeInProgress.
     */
    private void setSessionSyncInitiator(Event event) {

        Object obj = event
                .getPropertyByName("com.torsavio.android.sync.extra.SYNC_TYPE");
        if (obj instanceof Integer) {

            if (SyncSettings.InfoSIRP.INITIATOR_WAKEUP_SMS.equals(obj)) {
                getSession().save("syncTypeInProgress",
                        SyncSettings.InfoSIRP.INITIATOR_WAKEUP_SMS.intValue());
            }

            log.i(LOG_TAG, CameraStrings.appendValue(obj, "NotificationHandler|" + "SYNC: "));
            getSession().save("smSyncInitiatorID", ((Integer) obj).intValue());
        }
    }
}
