/*
 * Keeps per-dataclass sync statistics in the session and reports item counts. After a sync event,
 * it records each dataclass's last status and sync time. On success it also records the last
 * successful time and the synced-record count taken from that dataclass's database. For a count
 * request it writes total and pending item counts into the request event's properties for the
 * caller. The dataclass list comes from the event or, when the event has none, from the supported
 * value stored in the session. Each database is opened for one dataclass and closed after use.
 */
package com.torsavio.android.handler;

import com.torsavio.android.Scheduler.SchedulerUtils;
import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;
import com.torsavio.syncml.sdk.configurator.ConfigurationException;
import com.torsavio.syncml.sdk.database.Database;
import com.torsavio.syncml.sdk.database.DatabaseException;
import com.torsavio.syncml.sdk.database.DatabaseFactory;
import com.minonia.android.preferences.session.SessionManager;

import app.util.StringHashes;

/**
 * The DataclassStatisticHandler Take care of Events <code>sp/action/sync</code> and
 * <code>sp/action/updateItemsCountDataclassStatistics</code> and stores the per dataclass statistics.
 */
public class DataclassStatisticsHandler extends AbstractHandler {

    public DataclassStatisticsHandler() {
        super("sp/action/updateDataclassStatistics/complete");
    }

    private static final String LOG_TAG = DataclassStatisticsHandler.class.getSimpleName();

    /**
     * Returns null when the factory throws ConfigurationException, which is logged, and callers
     * then skip that dataclass. Any other exception is rethrown unchanged.
     */
    private Database getDatabase(String dataclass, String accountName)  {
        DatabaseFactory contactFacotry = (DatabaseFactory) bundleContext
                                        .getService(com.torsavio.syncml.sdk.database.DatabaseFactory.class.getName());
        Database mDb = null;
        try {
            mDb = contactFacotry.getDatabase(dataclass, accountName);
        } catch (Exception ex) {
            // getDatabase does not declare ConfigurationException, so only that one is handled here
            if (!(ex instanceof ConfigurationException)) {
                throw DataclassStatisticsHandler.<RuntimeException>rethrow(ex);
            }
            log.e(LOG_TAG, "Exception at getDatabase: ", ex);
        }
        return mDb;
    }

    /**
     * Phones always use the "Backup Assistant" account; tablets use the event's accountName as
     * given, which may be null.
     */
    private String getDatabaseAccountName(String accountName) {
        if (!getSession().getBoolean("device_tablet_type", false)) {
            accountName = "Backup Assistant";
        }
        return accountName;
    }


    /**
     * Checks the requested dataclasses against the supported value in the session (0 when unset)
     * and fails with error code 4 if the check rejects them. When the event names none, the list
     * is derived from that supported value.
     */
    private String[] getDataclassNames(Event event, SessionManager session) throws SyncPlatformServiceException  {
        int supportedDataClasses  = session.getInt("smSupportedDataClasses", 0);
        String[] dataclasses = (String[]) event.getPropertyByName("SYNC_DATACLASSES");

        if (dataclasses != null) {
            // requested dataclasses must all be supported
            if (!SchedulerUtils.isSupportedDataclasses(SchedulerUtils.getDataclasses(dataclasses),
                    supportedDataClasses)) {
                throw new SyncPlatformServiceException(4);
            }
        } else {
            dataclasses = SchedulerUtils.getDataclasses(supportedDataClasses);
        }
        return dataclasses;
    }

    @Override
    public void handleEventInternal(Event event, ServiceReference ref) throws SyncPlatformServiceException, DatabaseException {
        String topic = event.getTopic();
        if ("sp/action/sync".equals(topic)) {


            // One timestamp is taken for the whole sync, so every dataclass gets the same time.
            long currentTime = System.currentTimeMillis();
            String[] dataclasses = getDataclassNames(event, getSession());
            for (String dataclass : dataclasses) {
                String accountName = (String)event.getPropertyByName("accountName");
                // The sync event must already carry a result; otherwise this throws
                // NullPointerException, which the base class reports as code 11. For example, a
                // successful contacts sync at time t stores status 0, t under
                // lastSyncTime_contacts and lastSuccessfulSyncTime_contacts, and a count under
                // syncedItems_contacts.
                getSession().save(StringHashes.concat("lastSyncStatus_", dataclass), event
                        .getResult().getOperationResult());
                // Recorded on every outcome, whereas the successful time and synced count below
                // are recorded only when the result is 0.
                getSession().save("lastSyncTime_" + dataclass, currentTime);
                if (event.getResult().getOperationResult() == 0) {
                    getSession().save("lastSuccessfulSyncTime_" + dataclass, currentTime);


                    Database database = getDatabase(dataclass,getDatabaseAccountName(accountName));

                    if (database != null) {
                        try {
                            getSession().save("syncedItems_" + dataclass, database.getSyncedRecordsCount());
                        } finally {
                            database.close();
                        }
                    }
                }
            }
        } else if ("sp/action/updateItemsCountDataclassStatistics".equals(topic)) {
            String[] dataclasses = getDataclassNames(event, getSession());
            String accountName = (String)event.getPropertyByName("accountName");
            for (String dataclass : dataclasses) {
                Database database = getDatabase(dataclass, getDatabaseAccountName(accountName));

                if (database != null) {
                    try {
                        // Counts go into the request event's own properties, not its result, so
                        // the caller reads them from the event it sent. For example, dataclass
                        // contacts gives totalItems_contacts and pendingItems_contacts.
                        event.getProperties().put("totalItems_" + dataclass, database.getRecordsCount());
                        event.getProperties().put("pendingItems_" + dataclass, database.getModifiedRecordsCount());
                    } finally {
                        database.close();

                    }
                }
            }
        }
    }

    // Rethrows an exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the exception is thrown exactly as it was passed in.
        throw (T) thrown;
    }
}
