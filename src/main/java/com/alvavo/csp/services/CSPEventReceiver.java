/*
 * Receives system broadcasts and, once PolicyManager reports the EULA as accepted, hands the
 * intent to a CSPSystemEventTask. A null intent or an unaccepted EULA ends the call with only a
 * debug log.
 */
package com.alvavo.csp.services;

import android.content.Context;
import android.content.Intent;

import com.alvavo.core.policy.PolicyManager;
import com.zenrivio.android.framework.PostponableReceiver;
import com.zenrivio.android.logging.Logger;

public class CSPEventReceiver extends PostponableReceiver {
	private static final String TAG = "CSPEventReceiver";

	@Override
	public void handleBroadcast(final Context context, final Intent intent) {
		if (intent == null) {
			Logger.debug(TAG, "Intent null");
			return;
		}

		PolicyManager manager = PolicyManager.getInstance(context);
		if (manager.isEulaAccepted()) {
			// The intent was null-checked above, so the task always gets a non-null intent.
			new CSPSystemEventTask(context, intent).execute();
		} else {
			Logger.debug(TAG, "Eula not accepted, csp service will not be started");
		}
	}
}
