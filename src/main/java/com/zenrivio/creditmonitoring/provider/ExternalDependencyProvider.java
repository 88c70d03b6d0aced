package com.zenrivio.creditmonitoring.provider;

/**
 * What credit monitoring takes from the app: the partner id, the client id, the user's culture and
 * the server it talks to.
 */
public interface ExternalDependencyProvider {
    int getAffId();

    String getCSPAppId();

    String getCulture();

    String getEinsteinBaseUrl();
}
