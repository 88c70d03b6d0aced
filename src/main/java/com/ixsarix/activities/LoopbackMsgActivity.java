/*
 * Displays a server-provided loopback message in a WebView. onCreate bumps a stored sequence
 * number and builds the message URL from the configured base, the encryption key id and the device
 * locale. It then shows a cancelable wait dialog, starts loading and starts a TimeoutThread. The
 * nested WebViewClient ends the wait on page finish or error and cancels the timer, while a
 * timeout goes through showNetworkError to an error dialog that finishes the activity. loadDone
 * records a completed or user-cancelled load, and onDestroy rewrites the DataStorage state while
 * it is still false.
 */
package com.ixsarix.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.core.TimeoutThread;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.utils.DialogUtils;

import java.util.Locale;

public class LoopbackMsgActivity extends BaseActivity implements ActivityListener, TimeoutThread.TimeoutListener {

	private static final String TAG = "LoopbackMsgActivity";
	
	/**
	 * Handles the page-load callbacks and shares the outer activity's waitDialog, timeoutTimer and
	 * loadDone fields.
	 */
	public class LoopbackWebViewClient extends WebViewClient {
		
	    @Override
	    public void onPageFinished(WebView view, String url) {
	        Logger.debug(TAG, "Loopback msg loaded.");
	        //Close the progress dialog and free
	        dismissWaitDialog();
			
	        // We'are done, cancels the timeout.
			if (timeoutTimer != null) {
				timeoutTimer.cancel();
				timeoutTimer = null;
			}
			// Marks a normal completion, so onDestroy leaves the stored state untouched.
			loadDone = true;
	    }
	    
	    @Override
	    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		    if (Logger.isLoggable(TAG, 3)) {
		    	Logger.debug(TAG, "Error received : " + errorCode + " :" + description);
		    }
		    dismissWaitDialog();
		    // We'are done, cancels the timeout.
			if (timeoutTimer != null) {
				timeoutTimer.cancel();
				timeoutTimer = null;
			}
			// An error does not set loadDone, so closing through this dialog makes onDestroy
			// rewrite the stored state.
			errorDialog = DialogUtils.showAlertDialog(appContext, DataStorage.getInstance(appContext).getAppTitle(),
					appContext.getResources().getString(R.string.ws_purchase_error_network),
					new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            errorDialog = null;
                            finish();
                        }
                    });
		}
		
	}
	
	private WebView webView = null;
	private CheckingUpdateDialog waitDialog = null;
	private Context appContext = null;
	private TimeoutThread timeoutTimer = null;
	private String loopbackUrl = null;
	private boolean loadDone = false;
	private ActionMode actionMode;
	/**
	 * Static, so one dialog reference is shared by all instances of this activity. Each OK handler
	 * clears it before finishing.
	 */
	private static Dialog errorDialog = null;
	
	private void showWaitDialog(Context context, String title, String message) {
		// Guarded so that repeated calls reuse the existing dialog rather than stacking a second
		// one.
		if (waitDialog == null) {
			waitDialog = CheckingUpdateDialog.show(context, title, message, false, false, null, 
				appContext.getString(R.string.ws_cancel), new android.content.DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Cancel counts as done, so onDestroy does not treat it as an abnormal quit.
					loadDone = true;
					finish();
				}
				
			});
		}
	}
	
	private void finishActionMode() {
        if(actionMode != null){
            actionMode.finish();
        }
    }

	private void dismissWaitDialog() {
		// Skipped while the activity is finishing, and the reference is cleared only when the
		// dismissal actually runs.
		if (!isFinishing() && waitDialog != null) {
			waitDialog.dismiss();
			waitDialog = null;
		}
	}
	
	@Override
	public void onProgress(int total, int current) {
		// Do nothing
	}


	@Override
	public void onLoadStatus(String status, int errCode) {
		// Do nothing
	}

	@Override
	public void onTimeoutExit(int taskId) {
		// A timeout shows the same network error as a failed page load.
		showNetworkError(0);
	}

	@Override
	public void showNetworkError(int errCode) {
		Logger.debug(TAG, "timeout close webview");
		// Dialog work is posted to the UI thread, so this method can be called from the timer
		// callback as well as from the UI thread.
		runOnUiThread(new Runnable() {

            @Override
            public void run() {
                dismissWaitDialog();
                String message = appContext.getResources().getString(R.string.ws_purchase_error_network);
                String title = DataStorage.getInstance(appContext).getAppTitle();
                errorDialog = DialogUtils.showAlertDialog(LoopbackMsgActivity.this, title, message,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                errorDialog = null;
                                finish();
                            }

                        });
            }
        });
	}

	@Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        this.actionMode = null;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        this.actionMode = mode;
    }
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.loopback_msg_activity);
    	
    	// Only a fresh start bumps the sequence number, so a restore does not count twice. A
    	// negative stored value restarts at 1: -1 becomes 1, while 5 becomes 6.
    	if (savedInstanceState == null) {
			StorageSettings ss = StorageSettings.getInstance(this.getApplicationContext());
	    	long sn = 0L;
			sn = ss.getSequenceNumber();
			if(sn < 0){
				sn = 1;
			}
			else{
				sn ++;
			}
			ss.setSequenceNumber(sn);
    	}
    	
    	webView = (WebView)findViewById(R.id.loopbackWebview);

		// Get the app key id for communication with loopback msg handler.
		String keyId = null;
		ConfigManager cfg = ConfigManager.getInstance(getApplicationContext());
		// Without a key id the URL cannot be built, so the activity finishes and returns before
		// any loading or timer setup.
		try {
			keyId = cfg.getConfigValue(ConfigManager.Configuration.ENC_KEY_ID).getValue();
		} catch (Exception e) {
			Logger.debug(TAG, "Cannot retreive user key id, abort from loopback message");
			finish();
			return;
		}

		String lang = Locale.getDefault().getLanguage();
		String country = Locale.getDefault().getCountry();
		String culture = null;
		// Culture is language-country when a country is set (en and US give en-US); otherwise it
		// is just the language, e.g. en.
		country = country.length() > 0 ? lang+"-"+country : lang;
		culture = country;

		// The key id and culture are appended to the query as they are, without URL encoding.
		loopbackUrl = cfg.getConfigString(ConfigManager.Configuration.LOOPBACK_MESSAGE_URL) + "?k="+keyId+"&Culture="+culture;
		if (Logger.isLoggable(TAG, 3)) {
			Logger.debug(TAG, "Load loopback msg url: " + loopbackUrl);
		}
		
        Button l_btnHeClose= (Button) findViewById(R.id.id_btn_help_viewer_close);
        if(l_btnHeClose !=null)
        {
            l_btnHeClose.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }


		appContext = this.getApplicationContext();
		webView.setWebViewClient(new LoopbackWebViewClient());
		// A restored WebView reuses its saved state, so neither the wait dialog nor the timer is
		// started again.
		if (savedInstanceState != null) {
		    webView.restoreState(savedInstanceState);
		} else {
			showWaitDialog(this, DataStorage.getInstance(appContext).getAppTitle(),
				appContext.getResources().getString(R.string.ws_purchase_wait_title));
			// Start loading
			webView.loadUrl(loopbackUrl);
			// Start a timeout timer, if the webviews cannot load the URL, it will time out.
			if (timeoutTimer == null) {
				// The timeout is the configured server timeout plus 10 seconds, in milliseconds:
				// 30 seconds gives (30+10)*1000 = 40000.
				timeoutTimer = new TimeoutThread(
						(cfg.getConfigInt(ConfigManager.Configuration.SERVER_TIMEOUT_SECS)+10)*1000, 
						0, this, null);
				timeoutTimer.start();
			}
		}
    }
    
    @Override
    public void onDestroy() {
    	// An unfinished load flips the stored state: a positive value becomes -2, and zero or
    	// negative becomes 1.
    	if (!loadDone) {
    		// Abnormal quit, change the state based on the last state.
    		DataStorage ds  = DataStorage.getInstance(appContext);
    		long oldState = ds.getState();
    		if (oldState > 0) {
    			ds.setState(-2L);
    		} else {
    			ds.setState(1L);
    		}
    	}
    	super.onDestroy();
    }

    @Override
    protected void onPause(){
        super.onPause();
        finishActionMode();
    }

    @Override
    public void onSaveInstanceState (Bundle outState) {
    	if (webView != null) {
    		// Saves the WebView state so that onCreate can restore it instead of reloading the
    		// URL.
    		webView.saveState(outState);
    	}
    }
}
