/*
 * Logs the "Command" extra of an incoming push broadcast, or notes that it is empty, then
 * readdresses that same intent to GoogleMessageHandler in this package and starts it through
 * WakefulBroadcastReceiver.startWakefulService. An ordered broadcast is answered with RESULT_OK.
 */
package com.zenrivio.messaging.google;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import androidx.legacy.content.WakefulBroadcastReceiver;
import android.text.TextUtils;

import com.zenrivio.android.debug.Tracer;

public class GoogleMessageReceiver extends WakefulBroadcastReceiver {
	
	private static final String TAG = "GoogleMessageReceiver";


	@Override
	public void onReceive(Context context, Intent intent) {
		ComponentName cn = new ComponentName(context.getPackageName(),
				GoogleMessageHandler.class.getName());
		
		String cmd = intent.getExtras().getString("Command");
		if(TextUtils.isEmpty(cmd)) {
			Tracer.d(TAG, "Empty command from server.");
		}
		else {
			Tracer.d(TAG, "Command from server: " + cmd);
		}

		startWakefulService(context, (intent.setComponent(cn)));

		if (isOrderedBroadcast()) {
			setResultCode(Activity.RESULT_OK);
		}
	}
}
