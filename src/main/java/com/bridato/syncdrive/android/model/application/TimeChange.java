/*
 * Keeps a fixed set of seven data-change timestamps in preferences up to date. Each update reads
 * every key and overwrites only those already holding a nonzero value with the given time, so
 * unset keys stay unset. The no-argument update takes its time from getCurrentTimeInMillis, which
 * a subclass can override. Subclasses can extend the key set through the shared protected
 * preferences endpoint.
 */
package com.bridato.syncdrive.android.model.application;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TimeChange implements Constants {
    /**
     * Shared with subclasses so they can refresh their own keys under the same rules.
     */
    protected final PreferencesEndPoint mPreferencesEndPoint;

    @Inject
    public TimeChange(PreferencesEndPoint preferencesEndPoint) {
        mPreferencesEndPoint = preferencesEndPoint;
    }

    /**
     * Uses the overridable clock method rather than calling System.currentTimeMillis directly, so
     * a subclass can supply the time.
     */
    public void updateDataChangeTimeToCurrentSystemTimeIfNeeded() {
        updateDataChangeTimeToCurrentSystemTimeIfNeeded(getCurrentTimeInMillis());
    }

    /**
     * Each key is read with default 0, so a missing key and a stored 0 both count as unset and are
     * never written. For example, a stored album value of 1000, a delete value of 0 and timeMillis
     * 5000 give album 5000, with delete left at 0. Keys are handled one by one, each with its own
     * read and save.
     */
    public void updateDataChangeTimeToCurrentSystemTimeIfNeeded(long timeMillis) {

        long all_timestamp = mPreferencesEndPoint.getLongPreference("data_change_type_all_timestamp", 0);
        if (0 != all_timestamp) {
            mPreferencesEndPoint.saveLongPreference("data_change_type_all_timestamp", timeMillis);
        }

        long album_timestamp = mPreferencesEndPoint.getLongPreference("data_change_type_album_timestamp", 0);
        if (0 != album_timestamp) {
            mPreferencesEndPoint.saveLongPreference("data_change_type_album_timestamp", timeMillis);
        }

        long delete_timestamp = mPreferencesEndPoint.getLongPreference("data_change_type_delete_timestamp", 0);
        if (0 != delete_timestamp) {
            mPreferencesEndPoint.saveLongPreference("data_change_type_delete_timestamp", timeMillis);
        }

        long favorite_timestamp = mPreferencesEndPoint.getLongPreference("data_change_type_favorite_timestamp", 0);
        if (0 != favorite_timestamp) {
            mPreferencesEndPoint.saveLongPreference("data_change_type_favorite_timestamp", timeMillis);
        }

        long upload_timestamp = mPreferencesEndPoint.getLongPreference("data_change_type_upload_timestamp", 0);
        if (0 != upload_timestamp) {
            mPreferencesEndPoint.saveLongPreference("data_change_type_upload_timestamp", timeMillis);
        }

        long share_timestamp = mPreferencesEndPoint.getLongPreference("data_change_type_share_timestamp", 0);
        if (0 != share_timestamp) {
            mPreferencesEndPoint.saveLongPreference("data_change_type_share_timestamp", timeMillis);
        }

        long print_folder_timestamp = mPreferencesEndPoint.getLongPreference("data_change_type_print_folder_timestamp", 0);
        if (0 != print_folder_timestamp) {
            mPreferencesEndPoint.saveLongPreference("data_change_type_print_folder_timestamp", timeMillis);
        }

    }

    /**
     * Wall-clock milliseconds since the epoch, which can jump if the device clock is changed.
     */
    public long getCurrentTimeInMillis() {
        return System.currentTimeMillis();
    }
}
