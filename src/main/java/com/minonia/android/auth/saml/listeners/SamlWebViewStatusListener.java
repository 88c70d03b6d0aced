package com.minonia.android.auth.saml.listeners;

/**
 * Listener for the page loading state, errors and saml response of the web view
 */
public interface SamlWebViewStatusListener {
    /**
     * Reported only for non-response pages that loaded without error.
     */
    void onPageLoadFinished();

    void onPageLoadStarted();

    void onSamlError(int Error);

    void onSamlResponse(String samlResponse);
}
