package com.ixsarix.backup.reminder;

import android.content.Context;
import android.content.Intent;

/**
 * Brings up the backup check prompt once the scheduled check finds the home screen in front.
 */
public class BackupCheckHelper {

	private static final String POPUP_CLASS = "com.ixsarix.backup.reminder.BackupCheckPopupWindow";

	private static BackupCheckHelper sInstance;

	private final Context mContext;

	private BackupCheckHelper(Context context) {
		mContext = context.getApplicationContext();
	}

	public static synchronized BackupCheckHelper getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new BackupCheckHelper(context);
		}
		return sInstance;
	}

	public void onHomeScreenShowing() {
		Intent intent = new Intent();
		intent.setClassName(mContext, POPUP_CLASS);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}
}
