package com.bridato.syncdrive.android.model.util;

import com.minonia.android.util.Log;
import com.minonia.mockable.java.lang.SystemUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Cloud specific class that works with authentication storage features.
 */
@Singleton
public class CloudAppAuthenticationStorage extends AuthenticationStorage {

    private final SystemUtils systemUtils;

    @Inject
    public CloudAppAuthenticationStorage(PreferenceManager preferenceManager, Log log, SystemUtils systemUtils) {
        super(preferenceManager, log);
        this.systemUtils = systemUtils;
    }

    /**
     * Exposes the email field inherited from AuthenticationStorage.
     */
    public String getEmail() {
        return mEmail;
    }

    /**
     * Tells whether the token has expired or not.
     *
     * @return true in case of expired, false in case of token is not expired.
     */
    public boolean isTokenExpired(int extraMargin) {
        // A zero margin becomes 1 to avoid integer division by zero; the full lifetime is then
        // used.
        if (extraMargin == 0) {
            extraMargin = 1;
        }

        // Expiry comes earlier as the margin grows: lifetime 3600000 with margin 2 counts as
        // expired after 1800000 ms.
        return systemUtils.currentTimeMillis() > (mTokenRequestedIn + (mTokenExpiresIn / extraMargin));
    }
}
