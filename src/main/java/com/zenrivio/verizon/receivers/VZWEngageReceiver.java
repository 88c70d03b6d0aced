/*
 * Broadcast receiver that logs every broadcast it gets. For the Engage registration-status action,
 * it also reads the user id, event, status, user state and message extras, and logs the message
 * and status. Any other action is logged only by the entry line.
 */
package com.zenrivio.verizon.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.diagnostics.DebugLog;
import com.cybemex.engage.EngageMessage;
import com.cybemex.engage.EngageRegistrationStatus;

public class VZWEngageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		DebugLog.log("VZWEngageReceiver: onReceive()");
		String regStatus = null;
		String action = intent.getAction();
		if ("com.cybemex.engage.action.registration.status".equals(action)) {
			String userId = null;
			String event = null;
			String userState = null;
			// Serializable extras are turned into strings with toString, and a missing extra stays
			// null. getSerializableExtra is called twice, once to test the value and once to read
			// it.
			userId = intent.getSerializableExtra("userId") != null ?
					intent.getSerializableExtra("userId").toString() : null;
			event = intent.getStringExtra("event");
			regStatus = intent.getStringExtra("status");
			userState = intent.getSerializableExtra("userState") != null ?
					intent.getSerializableExtra("userState").toString() : null;
			String message = intent.getStringExtra("message");
			DebugLog.log("VZWEngageReceiver: onReceive(): message: " + message + ", status: " + regStatus);
			if (EngageMessage.INVALID_API_KEY.toString().equals(message) == true
					|| EngageMessage.AUTHENTICATION_FAILED.toString().equals(message) == true) {
			}
			if (EngageRegistrationStatus.REMOVED.toString().equals(regStatus)) {
			}
		}
	}



}
