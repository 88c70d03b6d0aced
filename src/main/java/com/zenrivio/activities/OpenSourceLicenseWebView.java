/*
 * Shows the open-source license page in a full-screen WebView. With no network it loads a bundled
 * HTML asset. Online, it loads the URL from the intent extra keyed by the open_source_license
 * string and shows a progress dialog that the WebViewClient dismisses when the page finishes or
 * fails. onCreate must create the WebView before loadLicensePage configures and loads it, and only
 * then sets it as the content view.
 */
package com.zenrivio.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseActivity;
import com.ixsarix.network.NetworkUtils;
import com.ixsarix.activities.WSProgressDialog;
import com.quavevex.suite.R;

public class OpenSourceLicenseWebView extends BaseActivity {

    public static final String TAG = OpenSourceLicenseWebView.class.getSimpleName();
    /**
     * Static, so each onCreate replaces the view held for the whole class.
     */
    private static WebView webView = null;

    private WSProgressDialog progressDialog;

    @SuppressLint("SetJavaScriptEnabled")
    private void loadLicensePage() {

        Intent intent = getIntent();
        // Stays null when there is no intent or the extra is absent.
        String url= null;
        if(intent != null){
            url = intent.getStringExtra(getString(R.string.open_source_license));
        }
        // Scale 1 with overview mode and a wide viewport starts the page zoomed out to fit the
        // screen width; the zoom controls let the user enlarge it.
        webView.setInitialScale(1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // The offline path uses the packaged asset and never creates the progress dialog, and the
        // client whose callbacks touch that dialog is installed only on the online path.
        if (!NetworkUtils.isConnected(getApplicationContext())) {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG," offline view shown");
            }
            webView.loadUrl("file:///android_asset/open_source_license.html");

        } else {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG," online webview view shown");
            }
            progressDialog = new WSProgressDialog(this);
            progressDialog.setMessage(getString(R.string.progress_dialog_loading));
            progressDialog.show();
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {

                    // Dismissed only if still showing, because this callback and the error
                    // callback may both run for the same load.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (Logger.isLoggable(TAG, 3)) {
                        Logger.debug(TAG,"on page finished");
                    }

                }
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (Logger.isLoggable(TAG, 3)) {
                        Logger.debug(TAG,"on Received Error"+errorCode);
                    }

                }

                @Override
                public boolean shouldOverrideUrlLoading (WebView view, String url)
                {
                    // Every link opens inside this WebView, and returning true marks the
                    // navigation as handled here.
                    view.loadUrl(url);
                    return true;
                }
            });
            webView.loadUrl(url);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        webView = new WebView(this);
        loadLicensePage();
        setContentView(webView);
    }
}
