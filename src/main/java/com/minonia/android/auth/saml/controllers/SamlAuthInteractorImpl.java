package com.minonia.android.auth.saml.controllers;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.minonia.android.auth.saml.errors.SamlErrorHandler;
import com.minonia.android.auth.saml.listeners.SamlWebViewStatusListener;
import com.minonia.android.auth.saml.model.SamlAuthModel;
import com.minonia.android.auth.saml.widgets.SamlAuthView;
import com.minonia.android.auth.saml.widgets.SamlWebViewClient;
import com.minonia.android.util.Log;

/**
 * The implementation of SamlAuthInteractor
 * This handles the upper level linking between web view and the web view client.
 */

public class SamlAuthInteractorImpl implements SamlAuthInteractor {
    /**
     * Used when the arguments carry no "time_out" value; 300000 ms is five minutes.
     */
    private static final int DEFAULT_TIME_OUT=300000;
    /**
     * The page script calls the response handler under this name, so it must match the name in the
     * injected javascript URL.
     */
    private static final String HTML_VIEWER = "HtmlViewer";
    SamlErrorHandler samlErrorHandler;
    SamlWebViewClient webViewClient;

    @Override
    public void destroySamlView(SamlAuthView samlAuthView) {
        // destroySamlView must follow loadSamlView; before that webViewClient is null and this
        // method throws.
        WebView webView = samlAuthView.getWebView();
        webView.removeJavascriptInterface(HTML_VIEWER);
        // The error handler is detached before the client is cleared so that a late callback on
        // the old client finds no handler.
        webViewClient.setSamlErrorHandler(null);
        webView.setWebViewClient(null);
        samlErrorHandler=null;
        webViewClient=null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void loadSamlView(SamlAuthView samlAuthView, SamlWebViewStatusListener listener, Bundle bundle, Log log) {
        //Create saml auth model with the service provider url
        SamlAuthModel samlAuthModel = new SamlAuthModel();
        // A missing "sp_url" falls back to an empty string rather than null.
        String spUrl = bundle.getString("sp_url","");
        samlAuthModel.setSPUrl(spUrl);
        //clear cookies from web view
        samlAuthView.removeCookies();
        //get web view
        WebView webView = samlAuthView.getWebView();
        //initialize saml error handler
        long timeOutValue = bundle.getLong("time_out", DEFAULT_TIME_OUT);
        // Each load creates a new error handler and client, replacing the ones from any earlier
        // load.
        samlErrorHandler = new SamlErrorHandler(timeOutValue,listener);
        //set webview client for web view
        webViewClient = new SamlWebViewClient(listener, bundle.getString("response_url",null), log);
        // The client dereferences this handler in every page callback, so it has to be set before
        // the client is attached to the web view.
        webViewClient.setSamlErrorHandler(samlErrorHandler);
        //get setting for web view
        WebSettings webSettings = webView.getSettings();

        // JavaScript is needed both to run the identity provider pages and to call back into
        // SamlResponseHandler.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //set web view client for webview
        webView.setWebViewClient(webViewClient);
        //set java script interface for web view
        webView.addJavascriptInterface(new SamlResponseHandler(listener, webViewClient), HTML_VIEWER);

        // Clearing history stops the back key from returning to pages from an earlier session.
        webView.clearHistory();
        //load url javascript
        webView.loadUrl(samlAuthModel.getSPUrl(),samlAuthModel.buildHeaders(bundle));
    }
}
