/*
 * Supplies the SAML login and response URL paths and a login time-out value.
 */
package com.minonia.android.auth;

public interface AuthConfiguration {
    String getSamlLoginUrlPath();
    String getSamlResponseUrlPath();
    long getSamlTimeoutValue();
}
