package com.zenrivio.oauth.providers;

import androidx.annotation.NonNull;

/**
 * The base URLs of the token, OTP, logout, auth0 and Einstein services, read from the product
 * configuration.
 */
public interface OauthConfigProvider {
    @NonNull String getCloudUrl();

    @NonNull String getSecurityMgmtUrl();

    @NonNull String getAuth0BaseURL();

    @NonNull String getEinsteinURL();

    @NonNull String getEulaLink();
}
