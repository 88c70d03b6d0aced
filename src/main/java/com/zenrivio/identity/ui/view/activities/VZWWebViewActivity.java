/*
 * Shows a web page in a WebView under a custom toolbar. The page address and the toolbar title
 * come from the launching intent's "url" and "title" extras. onCreate wires the toolbar,
 * configures the WebView and starts the load behind a loading panel. The nested PageWebViewClient
 * ends the loading state when the page finishes or fails, and the shared pageError flag then
 * decides whether the page or the error panel is revealed. The back key first walks the WebView
 * history, and leaving the screen can first open the dashboard or the identity overview, depending
 * on intent extras.
 */
package com.zenrivio.identity.ui.view.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenrivio.activityplugins.ActivityPluginHost;
import com.zenrivio.android.debug.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.identity.R;
import com.zenrivio.verizon.view.VZWTextView;
import com.ixsarix.utils.QuaveVexIntents;

public class VZWWebViewActivity extends AppCompatActivity
        implements ActivityPluginHost {

    private static final String TAG = VZWWebViewActivity.class.getSimpleName();
    /**
     * Set to true by the client on a page or SSL error and never reset, so once it is set every
     * later showLoading(false) shows the error panel instead of the page.
     */
    private boolean pageError = false;
    private WebView webView;
    private VZWTextView titleView;
    /**
     * Sends the toolbar back arrow through onBackPressed, so unlike the hardware back key it skips
     * the WebView history and leaves the screen directly.
     */
    private final View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vz_web_view_url);

        Toolbar toolbar = findViewById(R.id.webToolbar);
        setSupportActionBar(toolbar);
        ImageView backButton = findViewById(R.id.customToolbarBack);
        backButton.setOnClickListener(backClickListener);
        titleView = findViewById(R.id.customToolbarTitle);

        webView = findViewById(R.id.webview);
        Intent intent = getIntent();
        if ((intent != null)) {
            String title = intent.getStringExtra("title");
            titleView.setText(title);
        }
        // configureWebView runs before the load so that the client which ends the loading state is
        // installed before any page callback can fire.
        configureWebView();
        loadUrlFromIntent();

    }


    private void loadUrlFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("url");
            webView.loadUrl(url);
            // Hides the WebView and shows the loading panel until PageWebViewClient calls
            // showLoading(false).
            showLoading(true);
        } else {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "Webview called without url");
            }
            showErrorPage();
        }
    }

    private void configureWebView() {
        webView.setVerticalScrollBarEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            String appCachePath = getCacheDir().getAbsolutePath();
            webView.getSettings().setAppCachePath(appCachePath);
            webView.getSettings().setAppCacheEnabled(true);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Installs the client whose callbacks set pageError and end the loading state.
        webView.setWebViewClient(new PageWebViewClient());

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through the WebView history first, and falls through to the
        // default handling only when there is no page to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Stops the load, clears the cache including disk files and destroys the WebView
            // before the activity itself is torn down.
            webView.stopLoading();
            webView.clearCache(true);
            webView.destroy();
        }
        super.onDestroy();

    }

    /**
     * Shows the loading view, or hides it and shows either the
     * web page or the error page.
     *
     * @param on True to show the loading view, false when loading is done.
     */

    private void showLoading(boolean on) {
        LinearLayout loading = (LinearLayout) findViewById(R.id.loading);
        if (on) {
            webView.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
            // pageError is read at this point, so an error callback must set the flag before it
            // calls showLoading(false), as onReceivedError does.
            if (pageError) {
                showErrorPage();
            } else {
                showWebPage();
            }
        }
    }


    private void showErrorPage() {
        LinearLayout errorPage = (LinearLayout) findViewById(R.id.error_page);
        if (null != webView) {
            webView.setVisibility(View.GONE);
        }
        errorPage.setVisibility(View.VISIBLE);
    }

    private void showWebPage() {
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // return to the dashboard or the identity overview when requested
        Intent intent = getIntent();
        if (intent != null) {
            // The dashboard extra wins: an intent that has both "dashboard" true and the overview
            // trigger opens the dashboard. In every case super.onBackPressed then runs and leaves
            // this screen.
            if (intent.getBooleanExtra("dashboard", false)) {
                openDashboard();
            } else if (hasOverviewTrigger()) {
                openIdentityOverview();
            }
        }

        super.onBackPressed();
    }

    private void openDashboard() {
        // CLEAR_TOP brings an existing dashboard forward and removes the activities above it, and
        // NO_ANIMATION suppresses the transition.
        startActivity(IntentFactory.create(getApplicationContext(), "mcafee.vzwmms.intent.action.dashboard")
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION));
    }

    public class PageWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // An SSL error only records the flag, and the panels switch on the next
            // showLoading(false).
            pageError = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning false lets the WebView load every link itself, inside this screen.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            showLoading(false);
        }

        @Override
        public void onReceivedError(WebView view, int errCode, String
                description, String
                                            failingUrl) {
            // Marks the error and ends the loading state at once, so the error panel replaces the
            // spinner without waiting for onPageFinished.
            pageError = true;
            showLoading(false);
        }
    }

    private void openIdentityOverview() {
        Intent dashboardIntent = QuaveVexIntents.IDENTITY_COMPONENTS_ACTIVITY.createIntent(getApplicationContext());
        dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(dashboardIntent);
    }

    private boolean hasOverviewTrigger() {
        // True only when the trigger-action extra is present and equals the overview-page string.
        // The hasExtra check comes first, so a missing extra never reaches equals.
        return getIntent() != null
                && getIntent().hasExtra(getString(R.string.identity_overview_trigger_action))
                && getIntent().getStringExtra(getString(R.string.identity_overview_trigger_action))
                .equals(getString(R.string.identity_overview_page));
    }
}
