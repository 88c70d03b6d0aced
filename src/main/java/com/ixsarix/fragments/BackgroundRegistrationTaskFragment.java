/*
 * Runs as a task step that finishes at once unless RegistrationStorage reports a pending
 * background registration. In that case it registers a receiver for a login-result broadcast,
 * shows an indeterminate progress dialog and starts a TimeoutThread. Either the broadcast arriving
 * or the thread exiting with status 1 leads to startNormalRegistration. That method posts to the
 * handler created at start, which dismisses the dialog, unregisters the receiver and calls
 * notifyFinished. The context set in onCreate is used throughout, so onCreate must run before
 * execute.
 */
package com.ixsarix.fragments;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.core.TimeoutThread;

public class BackgroundRegistrationTaskFragment extends TaskFragment implements TimeoutThread.TimeoutListener, TimeoutThread.ProgressListener 
{
	private static final String TAG = BackgroundRegistrationTaskFragment.class.getSimpleName();
  	private BackgroundRegistrationReceiver receiver;
	private IntentFilter intentFilter;
	private Handler handler;
	private TimeoutThread timeoutThread;
	private ProgressDialog progressDialog;
	private Context context;
	
	
	// Ends the wait once the setup wizard reports the login result
	class BackgroundRegistrationReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			if(Logger.isLoggable(TAG, 3))
			{
				Logger.debug("RegResultReceiver", " action :" + intent.getAction());
			}
			
			// Any other action is only logged; the login result cancels and clears the pending
			// timeout thread before finishing.
			if("com.vodafone.setupwizard.LOGINRESULT".equals(intent.getAction()))
			{
				Logger.debug("RegResultReceiver", " background reg finish");
				if(null != timeoutThread)
				{
					timeoutThread.cancel();
					timeoutThread = null;
				}
				startNormalRegistration();	
			}			
		}
	}
	
	private void startBackgroundRegistration()
	{
		Logger.debug(TAG, " checBackgrondReg called");
		// The Handler binds to the calling thread's looper, so the finishing steps posted later
		// run on this thread whichever path triggers them.
		handler = new Handler();
	    receiver = new BackgroundRegistrationReceiver();
	    intentFilter = new IntentFilter();
	    intentFilter.addAction("com.vodafone.setupwizard.LOGINRESULT");
	    intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
	    context.registerReceiver(receiver, intentFilter);
	    
	    progressDialog = ProgressDialog.show(context,
	    		 getString(R.string.ws_activation_prog_registration_title), 
	    		 getString(R.string.ws_bg_registration_progress),
	               true);
	    
	    ConfigManager configManager = ConfigManager.getInstance(context);
	    // The wait length is the configured loop-back timeout multiplied by 2000, so a setting of
	    // 30 gives 60000.
	    timeoutThread = new TimeoutThread(configManager.getConfigInt(ConfigManager.Configuration.LOOP_BACK_TIMEOUT_SECS)*2000, 1, this, null);
	    timeoutThread.start();
	}
	
	private void startNormalRegistration()
	{
		Logger.debug(TAG, " startNormalReg called:");
		// If startBackgroundRegistration never ran, handler is null and nothing is dismissed,
		// unregistered or reported as finished.
		if(null != handler)
		{
			handler.post(new Runnable(){
				public void run() {
					if(null != progressDialog)
					{
						progressDialog.dismiss();
						progressDialog=null;
					}
					if (null != receiver) 
					{
						Logger.debug(TAG, " unregister bg reg Receiver ");
						// The receiver is unregistered through the same application context that
						// registered it, as Android requires.
						context.unregisterReceiver(receiver);
					}
					notifyFinished();
				}
			});
		}
		else
		{
			Logger.debug(TAG, " handler null, some problem");
		}
	}
	
	@Override
	public void onStop5() {
		super.onStop5();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Later calls use this application context, so execute must not run before onCreate.
		context = getActivity().getApplicationContext();
	}

	@Override
	public void onTimeoutExit(int nExitStatus) {
		if (Logger.isLoggable(TAG, 3)) {
			Logger.debug(TAG," timeoutThreadExit called:" + nExitStatus);
		}
		// Only exit status 1 finishes the task; other statuses leave the dialog open and the
		// receiver registered.
		if (1 == nExitStatus) {
			startNormalRegistration();
		}

	}

	/**
	 * Progress values are ignored because the dialog is indeterminate.
	 */
	@Override
	public void onTimeoutProgress(int value) {
		
	}

	@Override
	public void execute() {
	
	   boolean lIsBackgroundReg = RegistrationStorage.getInstance(getActivity()).isBackgroundRegistration();
	   
	   if(Logger.isLoggable(TAG, 3)) {
		   Logger.debug(TAG, "checBackgrondReg: lIsBackgroundReg:" +
				lIsBackgroundReg);
	   }
	   
	   // Without a pending background registration the task finishes immediately, with no dialog
	   // or receiver.
	   if(true == lIsBackgroundReg) {
		   startBackgroundRegistration();
	   }	
	   else {
		   notifyFinished();
	   }
	}
}
