/*
 * Clears locally stored sync state when an event with topic "sp/action/reset" arrives, unless the
 * event carries a "resettoken" property. The reset goes in a fixed order: the settings table, the
 * three Dataclasses provider tables, the "last_sync_dates" shared preferences, app.state set to 0,
 * two SettingsStorage sections, every file in internal storage, and finally the
 * PreferencesService. The Context, SettingsStorage and PreferencesService are each looked up from
 * bundleContext by class name at the moment they are needed.
 */
package com.torsavio.android.sync.service.impl.handler;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import com.torsavio.android.dsp.service.prefs.AndroidPreferencesService;
import com.torsavio.android.handler.AbstractHandler;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;
import com.torsavio.dsp.service.prefs.PreferencesService;
import com.torsavio.syncml.sdk.settingsstorage.SettingsStorage;
import com.torsavio.syncml.sdk.settingsstorage.SettingsStorageException;
import com.minonia.android.settings.provider.dataclasses.Dataclasses;

/**
 * Resets the local settings, dataclass tables, stored files and preferences
 * when a reset event is received.
 */
public class PostConfigHandler extends AbstractHandler {

    private static final String LOG_TAG = PostConfigHandler.class.getSimpleName();

    public PostConfigHandler() {
        super(null);
    }

    /**
     * Each section is opened, cleared, saved and closed before the next is opened. Any
     * SettingsStorageException is logged and ends the method, so a failure while handling
     * "AMALARMHT" leaves "AMTIMESTAMP" untouched and skips the close call for the section that
     * failed.
     */
    private void clearSettings(SettingsStorage settingsStorage) {
        try {
            settingsStorage.open("AMALARMHT");
            settingsStorage.clear();
            settingsStorage.save();
            settingsStorage.close();
            settingsStorage.open("AMTIMESTAMP");
            settingsStorage.clear();
            settingsStorage.save();
            settingsStorage.close();
        } catch (SettingsStorageException se) {
            log.e(LOG_TAG, "SettingsStorageException ", se);
        }
    }

    @Override
    public void handleEventInternal(Event event, ServiceReference service) {
        // Events with any other topic fall through and change nothing.
        if ("sp/action/reset".equals(event.getTopic())) {
            log.d(LOG_TAG, "PostConfigHandler: reset");
            // Only the presence of the key is checked, not its value, and nothing has been cleared
            // yet when this returns.
            if (event.getProperties().containsKey("resettoken")) {
                // don't do any special handling here.
                return;
            }
            Context context = (Context) bundleContext.getService(Context.class.getName());
            ContentResolver contentResolver = context.getContentResolver();

            // reset local database
            settingsDatabaseWrapper.clearSettingsTable();
            // A null selection and null arguments make each delete remove every row in that table.
            contentResolver.delete(Dataclasses.Dataclass.getContentUri(context), null, null);
            contentResolver.delete(Dataclasses.DataclassSettings.getContentUri(context), null, null);
            contentResolver.delete(Dataclasses.DataclassStatistics.getContentUri(context), null, null);

            // reset send breadcrumb flag
            final String breadcrumbSettings = "last_sync_dates";
            final SharedPreferences sharedPreferences =
                    context.getSharedPreferences(breadcrumbSettings, Context.MODE_PRIVATE);
            // The clear removes every key in the "last_sync_dates" file, and apply writes the
            // change in the background rather than before this method continues.
            sharedPreferences.edit().clear().apply();

            // perform things that you need to do to reset
            settingsDatabaseWrapper.setSettingAsInt("app.state", 0);

            // alarm and timestamp settings are kept in SettingsStorage, so they have to be cleared manually
            SettingsStorage timestampSettings = (SettingsStorage) bundleContext.getService(SettingsStorage.class.getName());
            // Errors from the storage are logged inside clearSettings, so the file and preference
            // cleanup below still runs.
            clearSettings(timestampSettings);

            // clean up the files written to the app's internal storage
            Context c = (Context) bundleContext.getService(Context.class.getName());
            // fileList returns the names of the private files in the app's files directory, and
            // the null check keeps the loop from throwing when no array is returned.
            String[] files = c.fileList();
            if (files != null) {
                for (String filename : files) {
                    c = (Context) bundleContext.getService(Context.class.getName());
                    c.deleteFile(filename);
                }
            }

            AndroidPreferencesService prefSrvc =
                    (AndroidPreferencesService) bundleContext.getService(PreferencesService.class.getName());
            // This runs after the files are deleted, so preferences are reset even though their
            // backing data may already be gone.
            prefSrvc.resetPrefernces();
        }
    }
}
