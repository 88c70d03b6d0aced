/*
 * Handles a broadcast by stopping logging and resetting the session whose id comes in the intent's
 * extra, but only after its injected fields have been filled.
 */
package com.minonia.android.applogs;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.common.injection.InjectedBroadcastReceiver;
import com.minonia.android.util.Log;

import javax.inject.Inject;

public class LoggingTimeOutReceiver extends InjectedBroadcastReceiver {

	private static final String LOG_TAG = "LoggingTimeOutReceiver";

    @Inject
    Log log;

    @Inject
    LogWriter logWriter;

	@Override
	public void onReceive(Context context, Intent intent) {
        // If injection fails, the fields stay unset, so the broadcast is ignored.
        if (!injectApp(context)) {
            return;
        }
		log.d(LOG_TAG, "onReceive() called");
		logWriter.reset(intent.getStringExtra("intent_extra_current_session_id"));
	}
}
