/*
 * Keeps block tokens in a named preferences file, mapping each key (a URL or token string) to a
 * long, with 0 meaning no entry. Each write is its own single-key transaction, and reads use the
 * inherited getters with that 0 default.
 */
package com.zenrivio.sdk.wp.core.storage;

import android.content.Context;

import com.zenrivio.android.storage.PreferencesSettings;

import java.util.Map;

public class BlockTokenStorage extends PreferencesSettings {
    public static final long BLOCK_DEFAULT_TIME = 0;
    public static final String BLOCK_TOKEN_STORAGE_NAME = "mfe.gti.block.token";

    public BlockTokenStorage(Context context) {
        super(context, BLOCK_TOKEN_STORAGE_NAME);
    }

    public Map<String, Long> getAllToken() {
        return (Map<String, Long>) getAll();
    }

    public long getTokenTime(String url) {
        return getLong(url, BLOCK_DEFAULT_TIME);
    }

    public boolean isTokenCached(String url) {
        final long tt = getLong(url, BLOCK_DEFAULT_TIME);
        // A stored value of exactly 0 counts as not cached, so after putToken(url, 0)
        // isTokenCached(url) returns false just as if nothing had been stored.
        return BLOCK_DEFAULT_TIME != tt;
    }

    public void putToken(String token, long timeout) {
        transaction().putLong(token, timeout).apply();
    }

    public void removeToken(String token) {
        transaction().remove(token).apply();
    }
}
