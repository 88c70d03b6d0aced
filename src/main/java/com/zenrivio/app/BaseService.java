package com.zenrivio.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.plugin.PluginService;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * A base service which stops itself when the local service shutdown broadcast is received.
 */
public abstract class BaseService extends PluginService {
	public static final String TAG = BaseService.class.getSimpleName();

	/**
	 * Registered in onCreate and unregistered in onDestroy, so it is live only between them.
	 */
	private ShutdownReceiver mShutdownReceiver;

	@Override
	public void onCreate() {
		super.onCreate();
		if (Logger.isLoggable(TAG, 3))
			Logger.debug(TAG, "onCreate() called ::" + getClass().getSimpleName());
		//Register for local service shutdown broadcasts
		mShutdownReceiver = new ShutdownReceiver();
		// The broadcast is local to the app, so only senders in this process can stop the service.
		LocalBroadcastManager.getInstance(this).registerReceiver(mShutdownReceiver, new IntentFilter(QuaveVexIntents.SERVICE_SHUTDOWN.toString()));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (Logger.isLoggable(TAG, 3))
			Logger.debug(TAG, "onDestroy() called ::" + getClass().getSimpleName());
		//Unregister from getting further notifications
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mShutdownReceiver);
	}

	public class ShutdownReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (Logger.isLoggable(TAG, 3))
				Logger.debug(TAG, "ShutdownReceiver::" + getClass().getSimpleName() + "onReceive() called with: context = [" + context + "], intent = [" + intent + "]");
			//When we get a shutdown broadcast, just stop
			stopSelf();
		}
	}
}
