package com.minonia.android.auth.saml.widgets;

/**
 * The SamlCustomComponentsInjector adds the login elements to widget
 */
public interface SamlCustomComponentsInjector {
    /**
     * Adds the login elements to the given view.
     */
    void inject(SamlAuthView samlAuthView);
}
