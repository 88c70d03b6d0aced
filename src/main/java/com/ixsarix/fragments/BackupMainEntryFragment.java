/*
 * Backup entry on the feature list. onInitialize sets its icon, title and target fragment, and
 * stores the application context and StorageSettings in static fields that onResume, onPause and
 * getPermissions read, so it must run before them. Between onResume and onPause the entry observes
 * BackupManager's backup state, and each change reruns updateSummary on the UI thread. A static
 * WifiStateHelper is created in onResume when isCreatePin holds, and onStop5 uses it to restore
 * the earlier Wi-Fi state before releasing it.
 */
package com.ixsarix.fragments;

import android.app.Activity;
import androidx.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.network.WifiStateHelper;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.backup.BackupManager;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.utils.DateFormatter;
import com.ixsarix.utils.QuaveVexIntents;

public class BackupMainEntryFragment extends FeatureFragment {

	private static WifiStateHelper wifiManager = null;
	private static Context context = null;
	private static StorageSettings configManager = null;

	private final Handler handler = BackgroundExecutor.getHandler();

	private final Observer<Boolean> observer = new Observer<Boolean>() {
		@Override
		public void onChanged(Boolean aBoolean) {
			Activity activity = getActivity();
			// getActivity is null once the fragment is detached, so the update is dropped then;
			// otherwise it is moved to the UI thread because title and summary are set from it.
			if (activity != null) activity.runOnUiThread(updateRunnable3);
		}
	};

	private final Runnable updateRunnable3 = new Runnable() {
		@Override
		public void run() {
			updateSummary();
		}
	};

	private void updateSummary() {
		Activity activity = getActivity();
		if (activity != null) {

			// Backup state 2 shows the in-progress title and hint; any other state shows the
			// normal title and clears the summary.
			if (DataStorage.getInstance(activity).getBackupState() == 2) {
				setTitle(activity.getString(R.string.ws_initial_backup_in_progress));
				setSummary(activity.getString(R.string.ws_initial_backup_to_see_more));
			} else {
				setTitle(activity.getString(R.string.ws_backup_fragment_title));
				setSummary(null);
			}

			if (!isFeatureAvailable()) {
				// Overrides the summary set above. Masking with 0xffffff drops the alpha byte, so
				// %06X prints RRGGBB: 0xFF808080 becomes 808080.
				setSummary(Html.fromHtml(String.format(
						"<font color=\"#%06X\">%s</font>",
						activity.getResources().getColor(
								R.color.subtext_disabled_feature)
								& 0xffffff, activity
								.getString(R.string.feature_expired_subtext))));
			}

			long tsLast = getLatestTimestamp(activity);
			int bg = (0L == tsLast || DateFormatter.daysSince(tsLast) > 1) ? R.drawable.bg_entry
					: R.drawable.bg_entry;
			updateBackground(bg, 1);
		}
	}

	private static final long getLatestTimestamp(Context context) {
		long lastBackupTs = DataStorage.getInstance(context)
				.getBackupTimestamp();
		long lastRestoreTs = DataStorage.getInstance(context)
				.getRestoreTimestamp();
		// Newest of the three stored times: backup 100, restore 250 and sync 0 give 250.
		return Math.max(DataStorage.getInstance(context).getSyncTimestamp(),
				Math.max(lastBackupTs, lastRestoreTs));
	}

	@Override
	public String getTitle() {
		return "Backup";
	}

	@Override
	public void onResume() {
		super.onResume();
		Activity fr = getActivity();
		Intent intent = QuaveVexIntents.PROGRESS_DIALOG_POPUP.createIntent(context);
		context.stopService(intent);		

		// The null check keeps a single helper until onStop5 releases it, so a second resume does
		// not replace the one holding the saved state.
		if(configManager.isCreatePin() && wifiManager==null)
		{
			wifiManager = new WifiStateHelper(context);
			if(!wifiManager.isWifiEnabled())
			{
				Logger.debug("BackupMainEntryFragment", "Attempt to turn WiFi On");
				startActivity(intent);
			}
		}
		// This fragment is the lifecycle owner; onPause removes this same observer instance.
		BackupManager.getInstance(context, null).getBackupState().observe(this, observer);

		// Runs once now so the entry is current before any state change arrives.
		updateSummary();
	}

	@Override
	public void onStop5() {
		super.onStop5();
		if(wifiManager!=null)
		{
			Logger.debug("BackupMainEntryFragment", "Restore WiFi State to before");
			wifiManager.restoreWifiState();
			// Cleared so the next onResume can create a fresh helper.
			wifiManager = null;
		}
	}

	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);

		this.featureUri = context.getString(R.string.feature_backup);
		this.iconResId = R.drawable.ws_backup;
		this.disabledIcon = R.drawable.ws_backup_disabled;
		this.titleText = context.getText(R.string.ws_backup_fragment_title);
		actionFragmentName = "com.ixsarix.fragments.BackupMenuFragment";
		BackupMainEntryFragment.context = context.getApplicationContext();
		BackupMainEntryFragment.configManager = StorageSettings.getInstance(BackupMainEntryFragment.context);
		reservedFlag = true;

	}	

	@Override
	public void onPause() {
		super.onPause();
		BackupManager.getInstance(context, null).getBackupState().removeObserver(observer);
	}

	@Override
	public String[] getPermissions() {
		return BackupManager.getRequiredPermissions(context);
	}
}
