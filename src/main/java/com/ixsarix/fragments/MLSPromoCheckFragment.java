/*
 * Recomputes the stored MLS promo display state each time this task fragment executes, from
 * configured limits, stored counters, registration and version data. execute hands the activity to
 * ensureInitialized, which moves the state one step per run: 5 is final, 0 moves to 1, 2 moves to
 * 3 and counts one more promo display, and 3 moves to 4 after enough scans. The result is written
 * to DataStorage and notifyFinished reports the task done.
 */
package com.ixsarix.fragments;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.utils.Version;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.mls.MLSFlowHelper;

public class MLSPromoCheckFragment extends TaskFragment {

	private final String logTag = MLSPromoCheckFragment.class.getSimpleName();

	/**
	 * ensureInitialized obtains both singletons through these two methods, so overriding them
	 * changes what it reads.
	 */
	public MLSFlowHelper getMlsHelper() {
		return MLSFlowHelper.getInstance();
	}
	public ConfigManager getConfigManager(Context context) {
		return ConfigManager.getInstance(context);

	}
	public MLSPromoCheckFragment() {
	}

	@Override
	public void execute() {
		// Without an activity nothing is recomputed and notifyFinished is not called.
		final FragmentActivity activity = getActivity();
		if (activity != null) {
			ensureInitialized(activity);
		}
	}

	/**
	 * Updates the stored promo display state and scan count.
	 */
	public void ensureInitialized(Context context) {
		ConfigManager configManager = getConfigManager(context);
		MLSFlowHelper mlsHelper = getMlsHelper();
		boolean isMlsProcessing = mlsHelper.isVerifyStatusDone(context);

		DataStorage dataStorage = DataStorage
				.getInstance(context);
		int displayState = dataStorage.getMlsDisplayState();
		int scanCount = dataStorage.getMlsScanCount();
		int mlsDisplayCount = configManager
				.getMlsDisplayCount();
		if(Logger.isLoggable(logTag, 3))
            Logger.d(logTag, "mlsDisplayCount  = " + mlsDisplayCount);

		boolean isRegistered = mlsHelper.isMlsRegistered(context);
		int mlsPromoDisplayCount = dataStorage.getMlsPromoDisplayCount();
		if(Logger.isLoggable(logTag, 3))
            Logger.d(logTag, "mlsPromoDisplayCount  = "
							+ mlsPromoDisplayCount);

		// A state-5 install still under the display limit can be reopened at state 4 in two cases:
		// the stored old version compares greater than the current one, or no old version is
		// stored and forced registration is configured.
		if (mlsPromoDisplayCount < mlsDisplayCount
				&& displayState == 5) {

			String oldVersion = dataStorage.getOldVersion();
			String currentVersion = mlsHelper.getCurrentVersion(context);
			Version oldVer = new Version(oldVersion);
			Version curVersion = new Version(currentVersion);
			boolean forceRegistration = configManager
					.getBooleanConfig(ConfigManager.Configuration.FORCE_REGISTRATION);

			if(Logger.isLoggable(logTag, 3))
            Logger.d(logTag, "Old Version " + oldVer + " Current Version = "
							+ curVersion);

			if (!TextUtils.isEmpty(oldVersion)
					&& !TextUtils.isEmpty(currentVersion)
					&& oldVer.compareTo(curVersion) > 0) {
                if(Logger.isLoggable(logTag, 3))
                    Logger.d(logTag, "Upgrade handling");

                displayState = 4;
			}

			else if (forceRegistration == true
					&& TextUtils.isEmpty(oldVersion))
			{
				displayState = 4;

			}
		}
		// Any of these ends at state 5 with the scan count left unchanged, e.g. a display limit of
		// 0, or 3 promos already shown against a limit of 3. A state set to 4 above passes this
		// check because it is no longer 5.
		if (isMlsProcessing
				|| isRegistered
				|| displayState == 5
				|| mlsDisplayCount <= 0
				|| mlsPromoDisplayCount >= mlsDisplayCount) {
			displayState = 5;
		} else {

			int mlsFirstCount = configManager
					.getMlsFirstCount();
            if(Logger.isLoggable(logTag, 3))
                Logger.d(logTag, "mlsFirstCount  = " + mlsFirstCount);

            int mlsTriggerDiff = configManager
					.getMlsTriggerDiff();
            if(Logger.isLoggable(logTag, 3))
                Logger.d(logTag, "mlsTriggerDiff  = " + mlsTriggerDiff);

            // Every run that reaches this branch counts one scan, and the incremented value is
            // what the thresholds below compare against.
            scanCount++;

			switch (displayState) {
			// Example: mlsFirstCount 3 and a stored scan count of 2 give 3 here, so 0 moves to 1;
			// the version comparison moves it to 1 whatever the count.
			case 0:
				String oldVersion = dataStorage.getOldVersion();
				String currentVersion = mlsHelper.getCurrentVersion(context);
				Version oldVer = new Version(oldVersion);
				Version curVersion = new Version(currentVersion);
				if (!TextUtils.isEmpty(oldVersion)
						&& !TextUtils.isEmpty(currentVersion)
						&& oldVer.compareTo(curVersion) > 0) {
					displayState = 1;
				} else if (scanCount >= mlsFirstCount) {
					displayState = 1;
				}
				break;
			// The promo display count is saved at once, and the scan count restarts at 1 rather
			// than 0.
			case 2:
				mlsPromoDisplayCount++;
				displayState = 3;
				scanCount = 1;

				dataStorage.setMlsPromoDisplayCount(mlsPromoDisplayCount);

				break;
			case 3:
				// Example: trigger diff 2 and a stored scan count of 1 give 2 here, so 3 becomes
				// 4. States 1 and 4 match no case and only get the new scan count.
				if (scanCount >= mlsTriggerDiff) {
					displayState = 4;
				}
				break;
			}

			dataStorage.setMlsScanCount(scanCount);
		}
		if(Logger.isLoggable(logTag, 3))
            Logger.d(logTag, "mlsDisplayState  = " + displayState);

        // Written on every path, including when the state is unchanged.
        dataStorage.setMlsDisplayState(displayState);

		notifyFinished();
	}

}
