/*
 * Carries the SAML response text from page script, through the JavaScript bridge, to the listener.
 */
package com.minonia.android.auth.saml.controllers;

import android.webkit.JavascriptInterface;

import com.minonia.android.auth.saml.listeners.SamlWebViewStatusListener;
import com.minonia.android.auth.saml.widgets.SamlWebViewClient;

/**
 * This is a java script interface where the service provider response is handled
 *
 */
public class SamlResponseHandler {

    private SamlWebViewStatusListener listener;
    private SamlWebViewClient webViewClient;

    public SamlResponseHandler(SamlWebViewStatusListener listener) {
        this.listener = listener;
    }

    public SamlResponseHandler(SamlWebViewStatusListener listener, SamlWebViewClient webViewClient) {
        this.listener = listener;
        this.webViewClient = webViewClient;
    }

    @JavascriptInterface
    public void retrieveXML(final String samlResponse) {
        // With a client present, the text is passed on only if the response page has just finished
        // loading, and takeResponsePageLoaded clears that state, so a repeat call for the same
        // load is dropped; the one-argument constructor leaves no client, so every call passes.
        if (webViewClient != null && !webViewClient.takeResponsePageLoaded()) {
            return;
        }
        listener.onSamlResponse(samlResponse);
    }
}
