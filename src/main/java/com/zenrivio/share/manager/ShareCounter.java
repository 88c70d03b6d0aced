package com.zenrivio.share.manager;

import android.content.Context;

import com.zenrivio.android.config.BrandingStore;

/**
 * Counts the events of each share key in the share state ("share.state"). When a count reaches the
 * key's threshold (see {@link ShareManager#getShareThreshold}), the count starts again and the
 * share listeners hear the key.
 */
public final class ShareCounter {

    private static final String COUNT_SUFFIX = ".count";
    /** Threshold of a key for which none was set. */
    private static final int DEFAULT_THRESHOLD = 3;

    private ShareCounter() {
    }

    public static void increment(Context context, String shareKey, long amount) {
        ShareManager manager = ShareManager.getInstance(context);
        boolean triggered = false;
        synchronized (ShareCounter.class) {
            BrandingStore state = new BrandingStore(context, ShareManager.STATE_NAME);
            long count = state.getLong(shareKey + COUNT_SUFFIX, 0L) + amount;
            int threshold = manager.getShareThreshold(shareKey, DEFAULT_THRESHOLD);
            if (threshold > 0 && count >= threshold) {
                count = 0L;
                triggered = true;
            }
            state.edit().putLong(shareKey + COUNT_SUFFIX, count).commit();
        }
        if (triggered) {
            manager.notifyShareTriggered(shareKey);
        }
    }
}
