package com.zenrivio.oauth.providers;

import androidx.annotation.NonNull;

/** What the oauth services read from, and write back to, the app's user and token state. */
public interface ExternalDataProviders {
    @NonNull String getCSPClientID();

    @NonNull String getLocale();

    @NonNull String getAppId();

    @NonNull String getAppID();

    @NonNull String getAffId();

    @NonNull String getAccessToken();

    void setAccessToken(@NonNull String accessToken, @NonNull String refreshToken, @NonNull String idToken);

    void setUpdatePhoneNumberSuccess(boolean success);
}
