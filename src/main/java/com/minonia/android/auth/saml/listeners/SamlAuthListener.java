package com.minonia.android.auth.saml.listeners;

/**
 * The Listener interface to handle saml response and errors
 *
 */
public interface SamlAuthListener {
    /**
     * Error is an int error code, such as 49 for a timeout.
     */
    void onSamlError(int Error);

    void onSamlResponse(String samlResponse);

}
