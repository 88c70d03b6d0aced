/*
 * Shows a web page built from the configured platform URL in a web view, switching between
 * loading, page and error layouts. onCreate checks for an active network. Without one it shows the
 * error layout; otherwise it enables JavaScript, installs the two clients and loads the URL from
 * buildPageUrl. ProgressWebViewClient shows the loading layout while a page loads and, after a
 * load or SSL error, sets errorOccurred so that later switches show the error layout. Errors are
 * reported through CdcEventReporter with codes 2007 to 2009. PromptChromeClient answers every
 * JavaScript prompt with a cancel and closes the screen when the prompt message is "close".
 */
package com.ixsarix.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.alvavo.cdc.CdcEventReporter;
import com.alvavo.core.policy.PolicyManager;
import com.alvavo.csp.CSPUtility;
import com.alvavo.csp.reportevent.CSPReportEventTask;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.unifiedregistration.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.CommonPhoneUtils;

import java.net.URLEncoder;

public class OneClickDownloadActivity extends BaseActivity {

    private WebView webView;
    private ActionMode actionMode;
    /**
     * Only ever set to true here, so after the first error every showLoading(false) shows the
     * error layout instead of the page.
     */
    private boolean errorOccurred = false;

    /**
     * A missing web view or any exception from loading shows the error layout and reports code
     * 2009. An empty URL from buildPageUrl is still passed on to loadUrl.
     */
    private void loadUrl(String url) {
        try {
            if (webView != null) {
                webView.loadUrl(url);
            }
            else {
                showErrorPage();
                reportError("Webview is null", "2009");
            }
        }

        catch (Exception e) {
            showErrorPage();
            reportError("Exception in loadurl for webview", "2009");
        }
    }

    /**
     * Every report uses the same event type, the same two labels and an empty last argument; only
     * the message and the code vary.
     */
    private void reportError(String errorMessage, String ErrorCode) {
        CdcEventReporter.reportEvent(this, CSPReportEventTask.EventType.exception,
                "MMS Webview UI", "MMS Webview UI", errorMessage, ErrorCode, "");
    }

    /**
     * true hides the page and shows the spinner layout; false hides the spinner and shows either
     * the page or the error layout, depending on errorOccurred.
     */
    private void showLoading(boolean isPageLoading) {
        LinearLayout loadingLayout = (LinearLayout) findViewById(R.id.loading);
        if (isPageLoading) {
            webView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        }
        else {
            loadingLayout.setVisibility(View.GONE);
            if (errorOccurred) {
                showErrorPage();
            }
            else {
                webView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only ends the action mode recorded by onActionModeStarted, if one is active.
     */
    private void redirectToOnboardingIfNeeded() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    /**
     * Returns an empty string when no platform URL is configured. Otherwise the first "ce=1&" is
     * swapped for "pm=1&" and the query from initDecorView is appended with no separator, so
     * "...?ce=1&" becomes "...?pm=1&clientid=...". The configured URL must therefore end where
     * another parameter can follow.
     */
    private String buildPageUrl() {
        if (TextUtils.isEmpty(ConfigManager.getInstance(this)
                .getConfigString(ConfigManager.Configuration.CDC_PLATFORM_URL))) {
            return "";
        }
        return (ConfigManager.getInstance(this)
                .getConfigString(ConfigManager.Configuration.CDC_PLATFORM_URL)).replace(
                "ce=1&", "pm=1&")
                + initDecorView();
    }

    private void initRebuildTask() {
        webView.setVerticalScrollBarEnabled(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new ProgressWebViewClient());
        webView.setWebChromeClient(new PromptChromeClient());
    }

    private void showErrorPage() {
        LinearLayout errorLayout = (LinearLayout) findViewById(R.id.error_page);
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * True only when an active network exists and reports itself available; getActiveNetworkInfo
     * gives null when there is no default network.
     */
    private boolean rebuildOptionMenu2() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }

    // Builds the query string of the protect-more page.
    private String initDecorView() {
        // Only the product key is URL-encoded, with the one-argument URLEncoder.encode; the other
        // values go in as they are. cid is always the literal "TBD", and callertype comes last, so
        // the string has no trailing "&".
        String deviceId = PolicyManager.getInstance(this).getDeviceId();
        String appId = ConfigManager.getInstance(this)
                .getCdcApplicationId();
        String culture = CSPUtility.getCulture();
        String affiliateId = CommonPhoneUtils.getAffId(this);
        String emailAddress = PolicyManager.getInstance(this).getAccountId();
        String packageId = CSPUtility.getPackageId(this);
        String productKey = URLEncoder.encode(PolicyManager.getInstance(this)
                .getProductKey());
        String userEmail = StorageSettings.getInstance(this).getUserEmail();
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append("clientid=").append(deviceId).append("&")
                .append("appId=").append(appId).append("&").append("email=")
                .append(userEmail).append("&").append("culture=")
                .append(culture).append("&").append("affid=")
                .append(affiliateId).append("&")
                .append("cid=").append("TBD").append("&")
                .append("accTd=").append(emailAddress).append("&")
                .append("pKey=").append(productKey).append("&")
                .append("pkgid=").append(packageId).append("&")
                .append("callertype=").append("mms");

        Logger.debug("OneClickDownloadActivity", "appended url built");
        return requestUrl.toString();
    }

    @Override
    public void onActionModeFinished(ActionMode paramActionMode) {
        super.onActionModeFinished(paramActionMode);
        this.actionMode = null;
    }

    @Override
    public void onActionModeStarted(ActionMode paramActionMode) {
        super.onActionModeStarted(paramActionMode);
        this.actionMode = paramActionMode;
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.protect_more);
        webView = (WebView) findViewById(R.id.webview);
        // The network is checked only here; losing it later surfaces through the web view's error
        // callback.
        if (!rebuildOptionMenu2()) {
            showErrorPage();
        }
        else {
            initRebuildTask();
            // JavaScript and both clients are set before loading, so the first page already gets
            // loading tracking and prompt handling.
            loadUrl(buildPageUrl());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        redirectToOnboardingIfNeeded();
        // Hides the loading layout and shows either the page or the error layout, so the screen is
        // not left on the spinner.
        this.showLoading(false);
    }

    public class PromptChromeClient extends WebChromeClient {

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                String defaultValue, android.webkit.JsPromptResult result) {
            // The default handling's return value is ignored; returning true below means the web
            // view shows no prompt dialog of its own.
            super.onJsPrompt(view, url, message, defaultValue, result);

            // Cancel the prompt
            result.cancel();
            // Finish the activity, if close message is received
            if (message.toLowerCase().equals("close")) {
                finish();
            }
            return true;
        }
    }

    public class ProgressWebViewClient extends WebViewClient {

        /**
         * Holds the start time in milliseconds until the page finishes, then is overwritten with
         * the elapsed time: a start at 1000 and a finish at 1450 log 450. A redirect calls
         * onPageStarted again and resets the start.
         */
        long loadStartTime;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadStartTime = System.currentTimeMillis() - loadStartTime;
            Logger.info("OneClickDownloadActivity", "Protect more loaded: " + url);
            Logger.info("OneClickDownloadActivity", "Protect more loaded time: "
                    + loadStartTime);
            showLoading(false);
        }

        @Override
        public void onPageStarted(WebView arg1, String url, Bitmap arg2) {
            Logger.info("OneClickDownloadActivity", "Protect more launched: "
                    + url);
            loadStartTime = System.currentTimeMillis();
            super.onPageStarted(arg1, url, arg2);
            showLoading(true);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                String description, String failingUrl) {
            Logger.info("OneClickDownloadActivity", "Error received : "
                    + errorCode + " :" + description);
            reportError("Error received in webview: " + errorCode + " :"
                    + description, "2007");
            // Set before showLoading so that call shows the error layout and not the page.
            errorOccurred = true;
            showLoading(false);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                SslError error) {
            reportError("SSl Error received in wevbiew: " + error, "2008");
            // Reports code 2008 and shows the error layout, in the same way as a load error.
            errorOccurred = true;
            showLoading(false);
            Logger.info("OneClickDownloadActivity", "SSl Error received: "
                    + error);
        }
    }
}
