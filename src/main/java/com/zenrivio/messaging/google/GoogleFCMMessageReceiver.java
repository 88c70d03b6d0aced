/*
 * Turns each incoming Firebase data message into an Intent and hands it to GoogleMessgeJobHandler
 * for background processing. The message's string map is copied key by key into a Bundle, which
 * becomes the Intent's extras.
 */
package com.zenrivio.messaging.google;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenrivio.android.logging.Logger;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class GoogleFCMMessageReceiver extends FirebaseMessagingService {
	private static final String TAG = GoogleFCMMessageReceiver.class.getSimpleName();

	public GoogleFCMMessageReceiver() {
		
	}

	/**
	 * A null map gives null. If copying throws, the error is logged and the partly filled Bundle
	 * is still returned.
	 */
	public Bundle convertMapToBundle(Map<String, String> data) {
		if (data == null)
            return null;

        Bundle bundle = new Bundle();
        try {
            Set<Entry<String, String>> entrySet = data.entrySet();
            for(Entry<String, String> entry : entrySet) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            Logger.d("convertMapToBundle", "Command from server: " + e);
        }
        return bundle;
	}
	
	@Override
	public void onMessageReceived(RemoteMessage message) {
		Logger.d("GoogleFCMMessageReceiver", ""+message);
		// Only the data payload is forwarded; the rest of the RemoteMessage is logged and then
		// dropped.
		Bundle extras = convertMapToBundle(message.getData());

		Intent intent = new Intent();
		intent.putExtras(extras);

		GoogleMessgeJobHandler.enqueue(getApplicationContext(), intent);
	}
}
