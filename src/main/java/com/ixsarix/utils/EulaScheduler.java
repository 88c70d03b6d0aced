package com.ixsarix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.wsstorage.StorageSettings;

/**
 * Schedules the EULA work: the legal document links the welcome screen shows, and the report of
 * an accepted EULA (by type) to the tracker. Reports stay pending until the EULA is accepted and
 * the scheduler has been started; each type is sent once.
 */
public class EulaScheduler {

	private static final String PREFS = "eula_scheduler";
	private static final String KEY_STARTED = "started";
	private static final String KEY_PENDING = "pending_type";
	private static final String KEY_SENT_PREFIX = "sent_";
	/** EULA type reported when the scheduler starts with nothing scheduled. */
	private static final String DEFAULT_TYPE = "1";

	private final Context mContext;
	private final SharedPreferences mPrefs;

	public EulaScheduler(Context context) {
		mContext = context.getApplicationContext();
		mPrefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** Starts the scheduler: from now on accepted-EULA reports are sent. */
	public void start() {
		mPrefs.edit().putBoolean(KEY_STARTED, true).apply();
		String pending = mPrefs.getString(KEY_PENDING, null);
		schedule(TextUtils.isEmpty(pending) ? DEFAULT_TYPE : pending);
	}

	public boolean isStarted() {
		return mPrefs.getBoolean(KEY_STARTED, false);
	}

	/** Schedules the report of the accepted EULA of the given type. */
	public void schedule(final String eulaType) {
		mPrefs.edit().putString(KEY_PENDING, eulaType).apply();
		if (!isStarted() || !StorageSettings.getInstance(mContext).isEulaAccepted()) {
			return;
		}
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				send(eulaType);
			}
		});
	}

	private synchronized void send(String eulaType) {
		if (mPrefs.getBoolean(KEY_SENT_PREFIX + eulaType, false)) {
			return;
		}
		new EulaTracker(mContext).sendEula(eulaType);
		SharedPreferences.Editor editor = mPrefs.edit().putBoolean(KEY_SENT_PREFIX + eulaType, true);
		if (eulaType.equals(mPrefs.getString(KEY_PENDING, null))) {
			editor.remove(KEY_PENDING);
		}
		editor.apply();
	}

	/** The EULA link: the one stored in the settings. */
	public String getEulaUrl() {
		return StorageSettings.getInstance(mContext).getEulaUrl();
	}

	/** The privacy notice link: the one stored in the settings, else the privacy policy link. */
	public String getPrivacyUrl() {
		StorageSettings settings = StorageSettings.getInstance(mContext);
		String url = settings.getPrivacyUrl();
		return TextUtils.isEmpty(url) ? settings.getPrivacyPolicyUrl() : url;
	}
}
