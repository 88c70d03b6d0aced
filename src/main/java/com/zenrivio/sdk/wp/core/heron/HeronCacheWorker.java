/*
 * Background WorkManager job that refreshes the HTI URL cache. If the feature is disabled, it
 * succeeds at once with time 0 and the disabled TTL as its result. Otherwise it renews the CSP
 * bearer token when the stored one has expired, times updateUrlEvergreen, and reports the time and
 * result in its output.
 */
package com.zenrivio.sdk.wp.core.heron;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.heron.HtiCache;
import com.zenrivio.sdk.wp.core.storage.SaLicense;

public final class HeronCacheWorker extends BaseWorker {
    private static final String TAG = "HeronCacheWorker";

    private static final String KEY_RESULT = "kr";

    public HeronCacheWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /**
     * Gets the cache result.
     *
     * @param data the {@link Data} object.
     * @return the cache result.
     * @see HtiCache#updateUrlEvergreen()
     */
    public static long getResult(@NonNull Data data) {
        // Returns -1 when the output has no result entry.
        return data.getLong(KEY_RESULT, -1);
    }

    @NonNull
    @Override
    public final Result doWork() {
        McLog.INSTANCE.d(TAG, "cache work start");

        Context ctx = getApplicationContext();
        HeronManager manager = HeronManager.getInstance(ctx);
        if (!manager.isFeatureEnabled()) {
            long ttl = SaLicense.getDisabledTtl(ctx);
            McLog.INSTANCE.i(TAG, "disabled ttl: " + ttl + "s");
            Data data = setTime(new Data.Builder(), 0).putLong(KEY_RESULT, ttl).build();
            return Result.success(data);
        }

        HeronConfig config = HeronConfig.getInstance(ctx);
        if (config.getToken().isExpired()) {
            CspToken csp = new CspToken(ctx);
            CspToken.Token token = csp.getToken();
            // The fetched token is passed even when it is invalid, for example with expiresIn -1
            // after a failed request.
            manager.updateToken(token.accessToken, token.expiresIn);
        }

        HtiCache cache = new HtiCache(ctx, config.getConfig());
        long time = System.currentTimeMillis();
        long result = cache.updateUrlEvergreen();
        time = System.currentTimeMillis() - time;

        McLog.INSTANCE.i(TAG, "cache time: " + time + " ms");
        McLog.INSTANCE.i(TAG, "cache result: " + result);

        Data data = setTime(new Data.Builder(), time).putLong(KEY_RESULT, result).build();

        // A negative cache result marks the work as failed, yet still carries the time and result.
        if (result < 0) {
            return Result.failure(data);
        }

        return Result.success(data);
    }
}
