/*
 * Keeps one WebReputationManager for the service's lifetime: it is created and started in
 * onCreate, handed out as the binder in onBind, and stopped and released in onDestroy.
 */
package com.telteno.ucf.services.browser.connection;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class WebReputationService extends Service
{

	/** Implementation of component interface to link to component. */
	private WebReputationManager mWebMan;

	public WebReputationService()
	{
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return mWebMan;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		mWebMan = new WebReputationManager();
		mWebMan.start();
	}

	@Override
	public void onDestroy()
	{
		mWebMan.stop();
		mWebMan = null;

		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// START_STICKY asks the system to recreate the service after it is killed.
		return WebReputationService.START_STICKY;
	}

}
