/*
 * Holds one process-wide settings snapshot and one mutable access token for URL queries. The
 * constructor reads the product, license and storage values once, and the fields stay fixed after
 * that. getConfig returns an HtiConfig view over those fields. Its getToken reads the current
 * token on every call, so a later setToken shows through to views handed out earlier. setToken
 * swaps the in-memory token and writes its value and time to HeronStorage, and the constructor
 * restores that pair in the next process. Token.isExpired tells callers when a new token is
 * needed.
 */
package com.zenrivio.sdk.wp.core.heron;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.android.heron.HtiConfig;
import com.zenrivio.sdk.wp.core.storage.HeronStorage;
import com.zenrivio.sdk.wp.core.storage.SaLicense;
import com.zenrivio.sdk.wp.core.util.Utils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class HeronConfig {
    private static final String FLAG_INTERNAL = "1";

    public static final long TOKEN_INVALID_TIME = -1;

    public static final String TOKEN_INVALID_VALUE = "";

    private static HeronConfig sInstance = null;
    /**
     * Upper bound used by isExpired: a stored expiry more than two days ahead of now counts as
     * expired, just like one already past.
     */
    public static final long TOKEN_THRESHOLD_TIME = TimeUnit.DAYS.toMillis(2);  // 2 days

    private final Context mContext;
    private final String mProductVersion;
    private final String mProductName;
    private final boolean mDebug;
    private final String mHeronHost;
    private final boolean mHeronCache;
    private final String mProductId;
    private final String mAffId;
    private final String mClientId;
    private final String mHeronAuth;
    private final String mHeronFlag;

    /**
     * Starts as the invalid pair and is overwritten in the constructor with the stored pair. Reads
     * and writes also go through the synchronized getToken/setToken.
     */
    private final AtomicReference<Token> mToken = new AtomicReference<>(new Token());

    public static class Token {
        final String value;
        final long time;

        public Token() {
            this(TOKEN_INVALID_VALUE, TOKEN_INVALID_TIME);
        }

        public Token(String value, long time) {
            this.value = value;
            this.time = time;
        }

        public boolean isExpired() {
            // a token is only valid if its expiry lies within the next TOKEN_THRESHOLD_TIME
            if (TOKEN_INVALID_VALUE.equals(this.value) || TOKEN_INVALID_TIME == this.time) {
                return true;
            }
            long nowTime = System.currentTimeMillis();
            // time is an absolute epoch time in milliseconds. Example with now = 1,000,000: time
            // 999,000 is expired because it is already past; time now + 3 days is expired because
            // it lies beyond the threshold; time now + 1 hour is valid.
            return (this.time <= nowTime || this.time > (nowTime + TOKEN_THRESHOLD_TIME));
        }
    }

    /**
     * Uses the application context, so the singleton does not keep an Activity alive. Every field
     * is final and read only here, so later license or storage changes, including a client ID
     * written afterwards, are not seen by this instance.
     */
    private HeronConfig(@NonNull Context context) {
        mContext = context.getApplicationContext();
        mProductVersion = Utils.getProductVersion(mContext);
        mProductName = Utils.getProductName(mContext);
        mDebug = SaLicense.isDebug(mContext);
        mHeronHost = SaLicense.getHeronHost(mContext);
        mHeronCache = SaLicense.isCacheEnabled(mContext);
        mProductId = SaLicense.getProductId(mContext);
        mAffId = SaLicense.getAffId(mContext);
        mClientId = HeronStorage.getClientId(mContext);
        mToken.set(new Token(HeronStorage.getTokenValue(mContext),
                HeronStorage.getTokenTime(mContext)));
        mHeronAuth = SaLicense.getHeronAuth(mContext);
        mHeronFlag = SaLicense.getHeronFlag(mContext);
    }

    /**
     * Only the first caller's context is used; contexts passed to later calls are ignored.
     */
    public static synchronized HeronConfig getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HeronConfig(context);
        }
        return sInstance;
    }

    @NonNull
    public final HtiConfig getConfig() {
        return new HtiConfig() {
            @NonNull @Override public String getProductId() {
                return mProductId;
            }

            @Nullable @Override public String getAffId() {
                return mAffId;
            }

            @NonNull @Override public String getClientId() {
                return mClientId;
            }

            // Unlike the other getters, this one goes through the outer getToken on each call, so
            // it returns whatever token was last set.
            @NonNull @Override public String getToken() {
                return HeronConfig.this.getToken().value;
            }

            @NonNull @Override public String getProductVersion() {
                return mProductVersion;
            }

            @NonNull @Override public String getProductName() {
                return mProductName;
            }

            @NonNull @Override public String getQueryHost() {
                return mHeronHost;
            }

            @Override public String getHeronAuthValue() {
                return mHeronAuth;
            }

            @Nullable @Override public String getFlag() {
                // A debug license always reports the internal flag and overrides the configured
                // flag.
                return mDebug ? FLAG_INTERNAL : mHeronFlag;
            }
        };
    }

    public final synchronized Token getToken() {
        return mToken.get();
    }

    /**
     * The in-memory token is replaced before it is persisted, so readers see the new token even
     * while the storage writes are still running.
     */
    public final synchronized void setToken(String token, long time) {
        Token newToken = new Token(token, time);
        mToken.set(newToken);
        HeronStorage.setTokenValue(mContext, newToken.value);
        HeronStorage.setTokenTime(mContext, newToken.time);
    }

    public final boolean isCacheEnabled() {
        return mHeronCache;
    }
}
