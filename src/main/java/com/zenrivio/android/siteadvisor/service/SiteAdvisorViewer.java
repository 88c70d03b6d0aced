package com.zenrivio.android.siteadvisor.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.sdk.wp.core.gti.BlockPageImpl;
import com.zenrivio.sdk.wp.core.siteadvisor.service.SiteAdvisorManager;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.sdk.wp.core.salive.utils.WhiteListingUtils;
import com.zenrivio.android.util.AccessibilityUtil;
import com.zenrivio.app.ToastHelper;

// Handles links of the SiteAdvisor scheme that carry "url" and "token" parameters.
// When the token is accepted, the url is opened in the browser; otherwise the link is blocked.
public class SiteAdvisorViewer extends Activity  {
	
	// Open the url in the browser.
	private void openInBrowser(String url) {
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}

		try {
			final String browserPkg = SiteAdvisorController.getInstance(this).getBrowserPackage();
			 AccessibilityUtil.launchBrowser(this, browserPkg, url);
		}
		catch (Exception ex) {
			if (Logger.isLoggable("SiteAdvisorViewer", Log.DEBUG)) {
				Logger.debug("SiteAdvisorViewer", "Unable to send intent to browser in visitAnyway", ex);
			}
		}
	}

    @Override
    public void onCreate(Bundle savedInstance) {
  	  super.onCreate(savedInstance);
  	  onNewIntent(getIntent());
    	
    }
    
    @Override
	public void onNewIntent(Intent intent) {
    	final SiteAdvisorController c = SiteAdvisorController.getInstance(this);
    	if (intent == null) {
    		finish();
    	}
		else {
			final Uri data = intent.getData();
			if (data == null) {
				// No data was present in the intent
				finish();
			}
			else {
				final String scheme = c.getScheme();
				if (TextUtils.isEmpty(scheme)) {
					finish();
				}
				else {
					
					final String prefix = (scheme + ":");
					final String dataStr = intent.getData().toString();
					if (dataStr == null || !dataStr.startsWith(prefix)) {
						// This intent wasn't intended for us
						finish();
					}
					else {
						final String url = WhiteListingUtils.getInstance(getApplicationContext()).handleIntentUri(data, "url");
						final String token = WhiteListingUtils.getInstance(getApplicationContext()).handleIntentUri(data, "token");
						if (TextUtils.isEmpty(url) || TextUtils.isEmpty(token)) {
							finish();
							return;
						}

						BlockPageImpl checker = new BlockPageImpl(getApplicationContext());
						if (!checker.verifyUrlToken(dataStr, token)) {
							// The link was not accepted - show error
						   	 ToastHelper.makeText(getApplicationContext(), "For your safety, we\u2019ve stopped this link from working.", Toast.LENGTH_SHORT).show();							
						}
						else {
							// Open the url and report the visit from a worker thread.
							BackgroundExecutor.execute(new Runnable() {
								public void run() {
									WhiteListingUtils.getInstance(getApplicationContext()).addToWhitelist(data);
									openInBrowser(url);
									SiteAdvisorManager.getInstance(getApplicationContext()).notifyOpenAnyClick(url);
								}
							});
						}
						
						// We're done with this intent.
						finish();
					}
				}				
			}
		}
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		finish();
	}
}
