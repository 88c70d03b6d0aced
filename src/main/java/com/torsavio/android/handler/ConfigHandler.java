/*
 * Handles the reset event in one of two ways: it either blanks the stored auth tokens or wipes
 * local state and reloads the session. A full reset clears the contacts sync database, the
 * settings table, the session, selected shared preferences and two document stores. It then sends
 * a session load event and fails if that event has no successful result. Other topics are ignored,
 * though the base class still returns a result with this handler's response topic.
 */
package com.torsavio.android.handler;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;
import com.torsavio.syncml.sdk.database.Database;
import com.torsavio.syncml.sdk.database.DatabaseFactory;
import com.minonia.android.preferences.CustomSharedPreferenceDocumentStore;

/**
 * ConfigHandler handles the event "sp/action/reset".
 */

public class ConfigHandler extends AbstractHandler {

    private static final String LOG_TAG = ConfigHandler.class.getSimpleName();

    public ConfigHandler() {
        super("sp/action/configHandler/complete");
    }

    /**
     * Handle event.
     *
     * @param event
     *            the event
     * @param ref
     *            the ref
     */

    @Override
    public void handleEventInternal(Event event, ServiceReference ref)  {
        String topic = event.getTopic();
        if ("sp/action/reset".equals(topic)) {
            // Only the presence of the key matters; its value is never read.
            if (event.getProperties().containsKey("resettoken")) {
                resetToken();
            } else {
                reset(event);
            }

        }
    }

    /**
     * Fails with a SyncPlatformServiceException carrying the given code when the event has no
     * result or a non-zero operation result. rethrow lets the exception leave a method that
     * declares none, and AbstractHandler.handleEvent turns it into an error result with that code.
     */
    private void checkEventResult(Event event, String msg, int code) {
        if (event.getResult() == null || event.getResult().getOperationResult() != 0) {
            throw ConfigHandler.<RuntimeException>rethrow(new SyncPlatformServiceException(code, msg));
        }
    }

    /**
     * Sets the three stored tokens to empty strings; nothing else is cleared.
     */
    private void resetToken() {
        log.d(LOG_TAG, "resetToken deleting account name ");
        appTokenStore.setNabToken("");
        appTokenStore.setDvToken("");
        appTokenStore.setRefreshToken("");
    }

    public void reset(Event event) {
        log.d(LOG_TAG, "reset invoked");

        // The database account is "Backup Assistant" on phones and the stored phone number on
        // tablets. Both session values are read here, ahead of the session reset below.
        String dbAccountName = "Backup Assistant";
        if (getSession().getBoolean("device_tablet_type", false)) {
            dbAccountName = getSession().getString("phoneNumber", "");
        }
        DatabaseFactory contactFacotry = (DatabaseFactory) bundleContext.getService(DatabaseFactory.class.getName());
        Database contactsDb = contactFacotry.getDatabase("contacts", dbAccountName);
        // A missing database is skipped; an existing one is reset and then closed.
        if (contactsDb != null) {
            contactsDb.reset();
            contactsDb.close();
        }

        settingsDatabaseWrapper.clearSettingsTable();
        getSession().reset();
        clearVobsPrefs();
        clearTreasurePrefs();


        log.d(LOG_TAG, "session handler event triggered");
        // Reuses the reset event's properties, progress listener and API object for the load
        // request.
        Event sessionEvent = new Event("sp/action/sessionManagement/load", null, event.getProperties(), event
                .getProgressListener(), event.getNabRetrofitApi());
        bundleContext.sendEvent(sessionEvent);
        // Error code 11 is the same generic-failure code that AbstractHandler uses.
        checkEventResult(sessionEvent, "ConfigHandler: SESSION_EVENT_LOAD failed!", 11);
    }


    private void clearVobsPrefs() {
        log.d(LOG_TAG, "<<<remove VOBS prefs with AuthType also");
        // Refreshes the shared androidContext field from the bundle context; clearTreasurePrefs,
        // which runs next, reads that same field.
        androidContext = (Context) bundleContext.getService(Context.class.getName());
        SharedPreferences.Editor edit = androidContext.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE).edit();
        edit.remove("client_status_code");
        edit.remove("linkaccountsuccess");
        edit.remove("authtype");
        edit.remove("lobIndicator");
        // apply commits the removals asynchronously.
        edit.apply();
    }

    public void clearTreasurePrefs() {

        // Empties the "Account_props" and "DocumentStore" stores.
        CustomSharedPreferenceDocumentStore.Companion.getDocumentStore(androidContext, "Account_props").reset();
        CustomSharedPreferenceDocumentStore.Companion.getDocumentStore(androidContext, "DocumentStore").reset();

    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
