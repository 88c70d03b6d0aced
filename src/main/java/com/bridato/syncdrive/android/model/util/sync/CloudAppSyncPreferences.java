/*
 * Holds the cloud app's sync preferences as a singleton. It passes its three dependencies straight
 * to SyncPreferences and adds one accessor for the SharedPreferences behind the inherited
 * preferences endpoint.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CloudAppSyncPreferences extends SyncPreferences {

    @Inject
    public CloudAppSyncPreferences(PreferencesEndPoint preferencesEndPoint, AnalyticsBackup analytics,
            SyncState syncState) {
        super(preferencesEndPoint, analytics, syncState);
    }

    /**
     * Hands out the endpoint's own SharedPreferences, so reads and writes here share storage with
     * the inherited preference methods.
     */
    public SharedPreferences getSharedPreferences() {
        return mPreferencesEndPoint.getSharedPreferences();
    }
}
