/*
 * An activity that shows a server-hosted page in a WebView with JavaScript enabled. The page URL
 * is the SERVER_LOGIN_URL config value followed by "/mobile/mmcinfo.aspx". Through
 * PurchaseInterface, exposed to the page as "MMCControlInterface", the page can open a store
 * listing and close this activity. The WebView is stopped and destroyed in onDestroy. Any active
 * action mode is tracked through the start and finish callbacks and is ended in onPause.
 */
package com.zenrivio.mmc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ActionMode;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.framework.resources.R;
import com.zenrivio.wsstorage.ConfigManager;

public class MMCMainFragment extends BaseActivity
{
	/**
	 * Static, so one reference is shared by every instance of this activity. onDestroy clears it.
	 */
	private static WebView webView = null;
	private ActionMode actionMode;
	private Context context = null;
	
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.mmclayout);
		webView = (WebView) findViewById(R.id.mmcLayoutView);
		webView.setNetworkAvailable(true);
		webView.setAlwaysDrawnWithCacheEnabled(true);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		// Setting these only above fixed SDK levels keeps the calls off older releases that lack
		// them.
		if (android.os.Build.VERSION.SDK_INT > 6) {
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setAppCacheEnabled(true);
		}
		if (android.os.Build.VERSION.SDK_INT > 4) {
			webView.setScrollbarFadingEnabled(false);
			webView.getSettings().setDatabaseEnabled(true);
		}
		webView.setWebChromeClient(new ChromeClient());
		webView.setWebViewClient(new WebClient());
		// Every public method marked @JavascriptInterface on this object can be called by the
		// loaded page under this name.
		webView.addJavascriptInterface(new PurchaseInterface(this), "MMCControlInterface");
		String mbsHostName = ConfigManager.getInstance(context).getStringConfig(ConfigManager.Configuration.SERVER_LOGIN_URL);
		String mmcInfoUrl = mbsHostName + "/mobile/mmcinfo.aspx";
		webView.loadUrl(mmcInfoUrl);
	}
	public class PurchaseInterface {
		public PurchaseInterface(Context context) {
		}

		@JavascriptInterface
		public void PurchaseMMC() {
			// WebView calls bridge methods on a thread other than the UI thread, so starting the
			// activity and finishing are handed to TaskRunner.
			TaskRunner.post(new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zenrivio.example.ui"));
					MMCMainFragment.this.startActivity(intent);
					MMCMainFragment.this.finish();
				}
			});

		}
	}
	
	public class ChromeClient extends WebChromeClient
    {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
        {
            // Returning false lets the WebView handle JavaScript alerts in its default way.
            return false;
        }
        @Override
        public void onProgressChanged (WebView view, int newProgress)
        {
        }
        @Override
        public void onReceivedTitle (WebView view, String title)
        {
        }

    }
	public class WebClient extends WebViewClient {
		 @Override
		 public void onPageFinished(WebView view, String url) 
      {
      }
		 @Override
	    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

	    }
	}
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The WebView is stopped before it is destroyed, and the static reference is nulled so it
		// does not outlive the activity.
		if (webView != null) {
			webView.stopLoading();
			webView.destroy();
			webView = null;
		}
	}

	private void redirectToOnboardingIfNeeded() {
		// actionMode is set only between onActionModeStarted and onActionModeFinished, so this
		// ends a selection or action mode still open when the activity pauses.
		if (null != actionMode) {
			actionMode.finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		redirectToOnboardingIfNeeded();
	}



	@Override
	public void onActionModeFinished(ActionMode mode) {
		super.onActionModeFinished(mode);
		actionMode = null;
	}

	@Override
	public void onActionModeStarted(ActionMode mode) {
		super.onActionModeStarted(mode);
		this.actionMode = mode;
	}
}
