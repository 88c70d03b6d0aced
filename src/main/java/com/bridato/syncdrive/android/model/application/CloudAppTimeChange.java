/*
 * Extends the base timestamp refresh with one more preference key, the screenshots data-change
 * timestamp. A single update call first moves the base keys to the given time, then applies the
 * same nonzero check to the screenshots key.
 */
package com.bridato.syncdrive.android.model.application;

import androidx.annotation.VisibleForTesting;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CloudAppTimeChange extends TimeChange {

	@Inject
	public CloudAppTimeChange(PreferencesEndPoint preferencesEndPoint) {
		super(preferencesEndPoint);
	}

	@VisibleForTesting
	@ExcludeNotGeneratedFromCodeCoverage
	public void superUpdateDataChangeTimeToCurrentSystemTimeIfNeeded(long timeMillis) {
		super.updateDataChangeTimeToCurrentSystemTimeIfNeeded(timeMillis);
	}

	@Override
	public void updateDataChangeTimeToCurrentSystemTimeIfNeeded(long timeMillis) {
		superUpdateDataChangeTimeToCurrentSystemTimeIfNeeded(timeMillis);

		long screenshot_timestamp = mPreferencesEndPoint.getLongPreference("data_change_type_screenshots_timestamp", 0);
		// The key is read with default 0, so a missing key and a stored 0 are both left alone. For
		// example, a stored 1500 with timeMillis 2000 becomes 2000.
		if (0 != screenshot_timestamp) {
			mPreferencesEndPoint.saveLongPreference("data_change_type_screenshots_timestamp", timeMillis);
		}

	}
}
