package com.minonia.android.auth.saml.controllers;

import android.os.Bundle;

import com.minonia.android.auth.saml.listeners.SamlWebViewStatusListener;
import com.minonia.android.auth.saml.widgets.SamlAuthView;
import com.minonia.android.util.Log;

/**
 * The Interactor of MVP for saml authentication
 * This handles the upper level linking between web view and the web view client.
 */

interface SamlAuthInteractor {
    /**
     * It removes the javascript interface, web view client and its handling elements
     * @param samlAuthView
     */
    void destroySamlView(SamlAuthView samlAuthView);

    /**
     * loads the given SP url and reports the response to the listener
     * @param samlAuthView
     * @param listener
     * @param bundle
     * @param log
     */
    void loadSamlView(SamlAuthView samlAuthView, SamlWebViewStatusListener listener, Bundle bundle, Log log);
}
