/*
 * Keeps the signed-in user's tokens and account flags in two places. Persistent values go to the
 * "ch_prefs" file through PreferenceManager; other state lives only in memory, for as long as this
 * singleton lasts. The short lived and context tokens pass through PreferenceManager's encrypted
 * read and save, while the user id, expiry and overlay are stored as plain strings. clear() resets
 * both kinds of state in one call.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the signed-in user's tokens and account state. Tokens are kept encrypted in the NAB
 * preferences ("sl_token", "refresh_token"), the user id as "lcid", so they survive a restart.
 */
@Singleton
public class AuthenticationStorage {

    private static final String LOG_TAG = "AuthenticationStorage";

    static final String KEY_SHORT_LIVED_TOKEN = "sl_token";
    static final String KEY_CONTEXT_TOKEN = "refresh_token";
    static final String KEY_DV_USER_UID = "lcid";
    static final String KEY_SNC_OVERLAY = "snc_overlay";
    static final String KEY_EXPIRATION_TIME = "expiration_time";

    protected final PreferenceManager mPreferenceManager;
    protected final Log mLog;

    protected String mEmail;
    /** Time (ms) at which the current short lived token was stored. */
    protected long mTokenRequestedIn;
    /** Lifetime (ms) of the current short lived token. */
    protected long mTokenExpiresIn;

    /**
     * Volatile, so a value set on one thread is seen by readers on other threads. clear() does not
     * reset it.
     */
    private volatile boolean mUserEndPointRunning;
    /**
     * Synchronized set held only in memory, so it is empty after a restart and after clear().
     * Until then it grows with each distinct token added.
     */
    private final Set<String> mExpiredAccessTokens = Collections.synchronizedSet(new HashSet<String>());

    @Inject
    public AuthenticationStorage(PreferenceManager preferenceManager, Log log) {
        this.mPreferenceManager = preferenceManager;
        this.mLog = log;
    }

    public String getShortLivedToken() {
        return mPreferenceManager.readEncryptedNabPref(KEY_SHORT_LIVED_TOKEN);
    }

    public void setShortLivedToken(String token) {
        mPreferenceManager.saveEncryptedNabPref(KEY_SHORT_LIVED_TOKEN, token);
        // The time is taken when the token is stored, so it marks when this copy was saved, not
        // when the server issued it.
        mTokenRequestedIn = System.currentTimeMillis();
    }

    public String getContextToken() {
        return mPreferenceManager.readEncryptedNabPref(KEY_CONTEXT_TOKEN);
    }

    public void setContextToken(String token) {
        mPreferenceManager.saveEncryptedNabPref(KEY_CONTEXT_TOKEN, token);
    }

    public String getDvUserUid() {
        return mPreferenceManager.getNABPreference().getString(KEY_DV_USER_UID, null);
    }

    public void setDvUserUid(String dvUserUid) {
        mPreferenceManager.getNABPreference().edit().putString(KEY_DV_USER_UID, dvUserUid).apply();
    }

    /**
     * Token lifetime in seconds, as given by the server.
     */
    public String getExpirationTime() {
        return mPreferenceManager.getNABPreference().getString(KEY_EXPIRATION_TIME, null);
    }

    public void setExpirationTime(String expiresInSeconds) {
        mPreferenceManager.getNABPreference().edit().putString(KEY_EXPIRATION_TIME, expiresInSeconds)
                .apply();
        // Converts seconds to milliseconds, e.g. "3600" gives 3,600,000. Null or a non-numeric
        // string leaves 0, and the raw string is stored in every case.
        try {
            mTokenExpiresIn = expiresInSeconds == null ? 0L : Long.parseLong(expiresInSeconds) * 1000L;
        } catch (NumberFormatException e) {
            mLog.w(LOG_TAG, "invalid expiration time %s", expiresInSeconds);
            mTokenExpiresIn = 0L;
        }
    }

    public boolean isDvAccountDeactivated() {
        return mPreferenceManager.readDvAccountDeactivated();
    }

    public void setDvAccountDeactivated(boolean deactivated) {
        mPreferenceManager.saveDvAccountDeactivated(deactivated);
    }

    public String getSncOverlay() {
        return mPreferenceManager.getNABPreference().getString(KEY_SNC_OVERLAY, null);
    }

    public void saveSncOverlay(String sncOverlay) {
        mPreferenceManager.getNABPreference().edit().putString(KEY_SNC_OVERLAY, sncOverlay).apply();
    }

    public void saveLoginStatus(boolean loggedIn) {
        mPreferenceManager.saveUserLoginStatus(loggedIn);
    }

    public boolean isUserEndPointRunning() {
        return mUserEndPointRunning;
    }

    public void setUserEndPointRunning(boolean running) {
        mUserEndPointRunning = running;
    }

    /**
     * Remembers an access token that the server rejected as expired.
     */
    public void addExpiredAccessToken(String accessToken) {
        // Null is never added, and isAccessTokenKnownToBeExpired reports null as not expired.
        if (accessToken != null) {
            mExpiredAccessTokens.add(accessToken);
        }
    }

    public boolean isAccessTokenKnownToBeExpired(String accessToken) {
        return accessToken != null && mExpiredAccessTokens.contains(accessToken);
    }

    /**
     * Forgets tokens, user id and expiry (logout).
     */
    public void clear() {
        mLog.d(LOG_TAG, "clear");
        // Removes only these five keys. The deactivated flag and the login status, which
        // PreferenceManager stores, stay as they are.
        mPreferenceManager.getNABPreference().edit()
                .remove(KEY_SHORT_LIVED_TOKEN)
                .remove(KEY_CONTEXT_TOKEN)
                .remove(KEY_DV_USER_UID)
                .remove(KEY_EXPIRATION_TIME)
                .remove(KEY_SNC_OVERLAY)
                .apply();
        mEmail = null;
        mTokenRequestedIn = 0L;
        mTokenExpiresIn = 0L;
        mExpiredAccessTokens.clear();
    }
}
