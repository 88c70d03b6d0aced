/*
 * Writes dataclass sync status to the content provider around a sync. The base constructor
 * receives "sp/action/sync/complete", but handleEventInternal acts only on the topic
 * "sp/action/sync" and branches on whether the service PID equals STAGE_PRE_SYNC or
 * STAGE_POST_SYNC. The pre-sync stage resets the session retry count to 3 and records a starting
 * row for each supported dataclass. The post-sync stage removes "syncTypeInProgress" from the
 * session and records the contacts results stored there.
 */
package com.torsavio.android.sync.service.impl.handler;

import android.content.ContentResolver;
import android.content.Context;

import com.torsavio.android.Scheduler.SchedulerUtils;
import com.torsavio.android.handler.AbstractHandler;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;
import com.minonia.android.settings.utils.ContentProviderUtils;

public class PostSyncHandler extends AbstractHandler {

    /**
     * Each PID is the class name plus a suffix, for example
     * "com.torsavio.android.sync.service.impl.handler.PostSyncHandler/pre_sync", and is compared
     * with service.getServicePid().
     */
    public static final String STAGE_PRE_SYNC =
            PostSyncHandler.class.getName().concat("/pre_sync");
    public static final String STAGE_POST_SYNC =
            PostSyncHandler.class.getName().concat("/post_sync");

    public PostSyncHandler() {
        super("sp/action/sync/complete");
    }

    private void resynchronizeDataClasses(final Event event, final ContentResolver contentResolver) {
        final String dc = "contacts";
        getSession().delete("syncTypeInProgress");

        // When the session has no values, the defaults are status 3, last sync time 0, last
        // successful sync time -1 and synced items -1.
        final int lastSyncStatus = getSession().getInt("lastSyncStatus_contacts", 3);
        final long lastSyncTime = getSession().getLong("lastSyncTime_contacts", 0L);
        final long lastSuccessfulSyncTime = getSession().getLong("lastSuccessfulSyncTime_contacts", -1L);
        final int syncedItems = getSession().getInt("syncedItems_contacts", -1);
        // a successful sync leaves no pending items
        int pendingItems;
        // Only a status of exactly 0 gives 0 pending items. Any other status, including the
        // default 3, passes -1.
        if(lastSyncStatus == 0) {
            pendingItems = 0;
        } else{
            pendingItems = -1;
        }

        // The total item count is always passed as -1, so this call records sync status but no
        // total.
        ContentProviderUtils.synchronizeDataclass(contentResolver, dc,
                event.getPropertyByName("accountName") != null ? (String) event.getPropertyByName("accountName") : "",
                lastSyncStatus, lastSyncTime, lastSuccessfulSyncTime, syncedItems,
                -1, pendingItems, androidContext);
    }

    @Override
    public void handleEventInternal(final Event event, final ServiceReference service) {
        final String topic = event.getTopic();
        if ("sp/action/sync".equals(topic)) {
            final ContentResolver contentResolver =
                    ((Context) bundleContext.getService(Context.class.getName())).getContentResolver();
            // A PID matching neither stage leaves the event unhandled.
            if (STAGE_POST_SYNC.equals(service.getServicePid())) {
                resynchronizeDataClasses(event, contentResolver);
            } else if (STAGE_PRE_SYNC.equals(service.getServicePid())) {
                // reset number of retries on sync start
                getSession().save("network_retries_count_int", 3);
                // The session value, which defaults to 0, is turned into dataclass names by
                // SchedulerUtils.getDataclasses, and the loop writes one row per name returned.
                final int smSupportedDataClasses = getSession().getInt("smSupportedDataClasses", 0);
                final String[] supportedDataClasses = SchedulerUtils.getDataclasses(smSupportedDataClasses);
                for (final String dc : supportedDataClasses) {
                    // Every dataclass gets status 3 and the current time, with -1 for the
                    // remaining times and counts.
                    ContentProviderUtils.synchronizeDataclass(contentResolver, dc,
                            event.getPropertyByName("accountName") != null ?
                                    (String) event.getPropertyByName("accountName") : "",
                            3, System.currentTimeMillis(), -1L, -1, -1, -1,
                            androidContext);
                }
            }
        }
    }
}
