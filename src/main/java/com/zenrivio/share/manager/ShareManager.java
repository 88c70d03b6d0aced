package com.zenrivio.share.manager;

import android.content.Context;

import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.storage.SettingsStorage;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the share prompts' state ("share.state"): for each share key the count at which the
 * share prompt is offered.
 */
public final class ShareManager {

    static final String STATE_NAME = "share.state";
    private static final String THRESHOLD_SUFFIX = ".threshold";
    private static final String COUNT_SUFFIX = ".count";

    private static volatile ShareManager sInstance;

    private final Context mContext;
    private final CopyOnWriteArrayList<ShareListener> mListeners = new CopyOnWriteArrayList<ShareListener>();

    private ShareManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ShareManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ShareManager.class) {
                if (sInstance == null) {
                    sInstance = new ShareManager(context);
                }
            }
        }
        return sInstance;
    }

    private BrandingStore state() {
        return new BrandingStore(mContext, STATE_NAME);
    }

    /** Sets the count at which the share prompt of the given key is offered. */
    public void setShareThreshold(String shareKey, int threshold) {
        state().edit().putInt(shareKey + THRESHOLD_SUFFIX, threshold).commit();
    }

    /** The count set for the given key, or defValue when none was set. */
    public int getShareThreshold(String shareKey, int defValue) {
        return state().getInt(shareKey + THRESHOLD_SUFFIX, defValue);
    }

    /**
     * Adds to the count of the share key; once the count reaches the key's threshold (when one is
     * set) the listeners are told that the share prompt is due.
     */
    public void increaseCount(String shareKey, long delta) {
        BrandingStore store = state();
        long count = store.getLong(shareKey + COUNT_SUFFIX, 0L) + delta;
        store.edit().putLong(shareKey + COUNT_SUFFIX, count).commit();
        int threshold = getShareThreshold(shareKey, 0);
        if (threshold > 0 && count >= threshold) {
            notifyShareTriggered(shareKey);
        }
    }

    public void addListener(ShareListener listener) {
        if (listener != null) {
            mListeners.addIfAbsent(listener);
        }
    }

    public void removeListener(ShareListener listener) {
        mListeners.remove(listener);
    }

    /** Tells the listeners that the share prompt of the key is due. */
    void notifyShareTriggered(String shareKey) {
        for (ShareListener listener : mListeners) {
            listener.onShareTriggered(shareKey);
        }
    }

    /** The promotion state stored for the share key (1 = promotion on, 0 = off), or defValue when none was stored. */
    public static long getPromotionStatus(Context context, String shareKey, long defValue) {
        return new BrandingStore(context, STATE_NAME).getLong(shareKey + ".promotion", defValue);
    }

    /** Whether the key's count has reached its threshold (a threshold must be set). */
    public boolean isTriggered(String shareKey) {
        int threshold = getShareThreshold(shareKey, 0);
        return threshold > 0 && state().getLong(shareKey + COUNT_SUFFIX, 0L) >= threshold;
    }

    /** Whether the share prompt of the key is on (its promotion state, on by default). */
    public boolean isShareEnabled(String shareKey) {
        return isPromotionEnabled(getPromotionStatus(mContext, shareKey, 1L));
    }

    /** Whether a promotion state read by {@link #getPromotionStatus} turns the promotion on. */
    public static boolean isPromotionEnabled(long status) {
        return status == 1L;
    }

    private static final String PROMOTION_SUFFIX = ".promotion";
    private static final String KEY_SHARE_REQUESTED = "share.requested";

    /** Drops the share prompts that are due: the count of each triggered key starts again. */
    public void cancelPendingShare() {
        BrandingStore store = state();
        SettingsStorage.Transaction transaction = store.edit();
        for (String key : store.getAll().keySet()) {
            if (key.endsWith(COUNT_SUFFIX)) {
                String shareKey = key.substring(0, key.length() - COUNT_SUFFIX.length());
                if (isTriggered(shareKey)) {
                    transaction.putLong(key, 0L);
                }
            }
        }
        transaction.commit();
    }

    /** Clears the state of the last share round (the request flag and the last referrer). */
    public void resetShareState() {
        state().edit().remove(KEY_SHARE_REQUESTED).remove(ShareLauncher.KEY_LAST_REFERRER).commit();
    }

    /** Records whether the user asked for the share sheet from the prompt. */
    public void setShareRequested(boolean requested) {
        state().edit().putBoolean(KEY_SHARE_REQUESTED, requested).commit();
    }

    /** Turns the promotion off for every share key, so no share prompt is offered again. */
    public void disableSharePrompt() {
        BrandingStore store = state();
        java.util.Set<String> shareKeys = new java.util.HashSet<String>();
        for (String key : store.getAll().keySet()) {
            if (key.endsWith(COUNT_SUFFIX)) {
                shareKeys.add(key.substring(0, key.length() - COUNT_SUFFIX.length()));
            } else if (key.endsWith(THRESHOLD_SUFFIX)) {
                shareKeys.add(key.substring(0, key.length() - THRESHOLD_SUFFIX.length()));
            }
        }
        SettingsStorage.Transaction transaction = store.edit();
        for (String shareKey : shareKeys) {
            transaction.putLong(shareKey + PROMOTION_SUFFIX, 0L);
        }
        transaction.commit();
    }
}
