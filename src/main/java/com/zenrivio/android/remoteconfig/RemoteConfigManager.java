package com.zenrivio.android.remoteconfig;

import androidx.annotation.Nullable;

/**
 * The "mfe.remoteconfig" service: fetches the remote configuration and tells the listener when the
 * fetch is over.
 */
public interface RemoteConfigManager {

    /** Told once per fetch, on a background thread. */
    interface OnFetchedListener {
        void onFetched(boolean success);
    }

    /** Fetches the configuration, giving up after the timeout. */
    void fetch(long timeOutInMilliseconds, @Nullable OnFetchedListener listener);

    /** Fetches the configuration with the implementation's default timeout. */
    void fetch(@Nullable OnFetchedListener listener);
}
