/*
 * A JobIntentService that receives the Intents enqueued by GoogleFCMMessageReceiver. onHandleWork
 * initializes the framework, copies non-empty extras, and passes them to
 * MessagingManagerDelegate.onMessage as "FCM".
 */
package com.zenrivio.messaging.google;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.JobIntentService;

import com.zenrivio.android.framework.FrameworkHelper;
import com.zenrivio.messaging.MessagingManager;
import com.zenrivio.messaging.MessagingManagerDelegate;

public class GoogleMessgeJobHandler extends JobIntentService {
	
	static void enqueue(Context context, Intent work) {
		// JobIntentService needs the same job ID on every enqueue for one service class, so 1010
		// must stay fixed.
		enqueueWork(context, GoogleMessgeJobHandler.class, 1010, work);
	}
	
	@Override
	protected void onHandleWork(Intent work) {
		FrameworkHelper.getInstance(this).ensureInitialized();
		Bundle extras = work.getExtras();
		if (!extras.isEmpty()) {
			if ("FCM".equals("FCM")) {
				final Bundle b = new Bundle(extras);
				MessagingManager handler = new MessagingManagerDelegate(this);
				handler.onMessage("FCM", b);
			}
		}
	}

}
