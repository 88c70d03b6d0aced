/*
 * An IntentService that hands a non-empty extras Bundle to MessagingManagerDelegate.onMessage
 * under the "FCM" type.
 */
package com.zenrivio.messaging.google;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.zenrivio.android.framework.FrameworkHelper;
import com.zenrivio.messaging.MessagingManager;
import com.zenrivio.messaging.MessagingManagerDelegate;

public class GoogleMessageHandler extends IntentService {

	public GoogleMessageHandler() {
		super(GoogleMessageHandler.class.getSimpleName());
		// Redeliver the intent if the process is killed before it has been handled.
		setIntentRedelivery(true);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		
		// The framework must be initialized before dispatch, because the service may start in a
		// fresh process.
		FrameworkHelper.getInstance(this).ensureInitialized();
		
		Bundle extras = intent.getExtras();
		if (!extras.isEmpty()) {
			if ("FCM".equals("FCM")) {
				// The delegate receives a copy of the extras, not the Intent's own Bundle.
				final Bundle b = new Bundle(extras);
				MessagingManager handler = new MessagingManagerDelegate(this);
				handler.onMessage("FCM", b);
			}
		}
		
	}
}
