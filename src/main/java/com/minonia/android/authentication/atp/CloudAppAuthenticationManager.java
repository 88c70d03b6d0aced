/*
 * Adds to AuthenticationManager a method that turns a short-lived token into an Authorization
 * header value.
 */
package com.minonia.android.authentication.atp;

public interface CloudAppAuthenticationManager extends AuthenticationManager{

    String getAuthorizationHeader(String shortLivedToken);
}
